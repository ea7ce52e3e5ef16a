/*
 * Holds typed references to the five views of the activity_project_list layout, among them a
 * RecyclerView, so callers use fields instead of id lookups. The static inflate methods create a
 * tree from that layout, and the bind methods wrap one that already exists. In both cases
 * ViewDataBinding builds the concrete subclass, which finds the views and passes them once to the
 * constructor. The fields are final, so each keeps pointing at the same view.
 */
package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanix.R;

/**
 * Keeps callers on this abstract type while the subclass supplies the views.
 */
public abstract class ActivityProjectListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvPersonList;
    @NonNull
    public final TextView tvTitle;
    /**
     * The super call comes first as Java requires; then each view is stored as given.
     */
    protected ActivityProjectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, LinearLayout llBack, RelativeLayout rlTitle, RecyclerView rvPersonList,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llBack = llBack;
        this.rlTitle = rlTitle;
        this.rvPersonList = rvPersonList;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and defers to the four-argument version.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Looks up the concrete class by R.layout.activity_project_list and returns it already
        // filled.
        return ViewDataBinding.<ActivityProjectListBinding>inflateInternal(inflater, R.layout.activity_project_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProjectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned tree is not attached anywhere.
        return ViewDataBinding.<ActivityProjectListBinding>inflateInternal(inflater, R.layout.activity_project_list, null, false, bindingComponent);
    }
    public static ActivityProjectListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityProjectListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks the binding class, which is why this cast holds.
        return (ActivityProjectListBinding)bind(bindingComponent, view, R.layout.activity_project_list);
    }
}
