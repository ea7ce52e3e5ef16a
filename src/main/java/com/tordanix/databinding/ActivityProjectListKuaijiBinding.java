/*
 * Gives typed access to the five views of the activity_project_list_kuaiji layout, including a
 * RecyclerView, through non-null public fields. Its field set matches the activity_project_list
 * binding, but every method here resolves against its own layout id. Callers obtain an instance
 * through inflate or bind, and ViewDataBinding then builds the concrete subclass that fills the
 * fields once. Because the fields are final, they stay fixed for the binding's lifetime.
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
 * Abstract so callers rely only on the fields; the concrete subclass fills them.
 */
public abstract class ActivityProjectListKuaijiBinding extends ViewDataBinding {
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
     * The views are stored in parameter order after the parent has taken the component, root and
     * field count.
     */
    protected ActivityProjectListKuaijiBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
    public static ActivityProjectListKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Applies DataBindingUtil's default component, then defers to the overload that names it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProjectListKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_project_list_kuaiji and, if attachToRoot is true, adds the
        // new tree to root.
        return ViewDataBinding.<ActivityProjectListKuaijiBinding>inflateInternal(inflater, R.layout.activity_project_list_kuaiji, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProjectListKuaijiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProjectListKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses no parent, so the caller must attach the returned root itself.
        return ViewDataBinding.<ActivityProjectListKuaijiBinding>inflateInternal(inflater, R.layout.activity_project_list_kuaiji, null, false, bindingComponent);
    }
    public static ActivityProjectListKuaijiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityProjectListKuaijiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the layout id being activity_project_list_kuaiji, which selects this
        // binding type.
        return (ActivityProjectListKuaijiBinding)bind(bindingComponent, view, R.layout.activity_project_list_kuaiji);
    }
}
