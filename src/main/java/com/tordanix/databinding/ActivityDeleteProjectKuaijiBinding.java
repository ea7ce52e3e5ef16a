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

public abstract class ActivityDeleteProjectKuaijiBinding extends ViewDataBinding {
    @NonNull
    public final View llBack;
    @NonNull
    public final View llDelete;
    @NonNull
    public final RecyclerView rvPersonList;
    @NonNull
    public final TextView tvTitle;

    protected ActivityDeleteProjectKuaijiBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static ActivityDeleteProjectKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeleteProjectKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityDeleteProjectKuaijiBinding>inflateInternal(inflater, R.layout.activity_delete_project_kuaiji, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeleteProjectKuaijiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeleteProjectKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityDeleteProjectKuaijiBinding>inflateInternal(inflater, R.layout.activity_delete_project_kuaiji, null, false, bindingComponent);
    }
    public static ActivityDeleteProjectKuaijiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeleteProjectKuaijiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityDeleteProjectKuaijiBinding)bind(bindingComponent, view, R.layout.activity_delete_project_kuaiji);
    }
}
