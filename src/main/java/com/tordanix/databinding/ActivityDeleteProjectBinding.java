package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;

public abstract class ActivityDeleteProjectBinding extends ViewDataBinding {
    @NonNull
    public final View llBack;
    @NonNull
    public final View llDelete;
    @NonNull
    public final RecyclerView rvPersonList;
    @NonNull
    public final TextView tvTitle;

    protected ActivityDeleteProjectBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View llBack
            , View llDelete
            , RecyclerView rvPersonList
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBack = llBack;
        this.llDelete = llDelete;
        this.rvPersonList = rvPersonList;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityDeleteProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeleteProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityDeleteProjectBinding>inflateInternal(inflater, R.layout.activity_delete_project, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeleteProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeleteProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityDeleteProjectBinding>inflateInternal(inflater, R.layout.activity_delete_project, null, false, bindingComponent);
    }
    public static ActivityDeleteProjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeleteProjectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityDeleteProjectBinding)bind(bindingComponent, view, R.layout.activity_delete_project);
    }
}
