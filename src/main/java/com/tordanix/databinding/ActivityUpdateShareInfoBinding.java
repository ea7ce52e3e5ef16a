package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordanix.R;

public abstract class ActivityUpdateShareInfoBinding extends ViewDataBinding {

    protected ActivityUpdateShareInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivityUpdateShareInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUpdateShareInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityUpdateShareInfoBinding>inflateInternal(inflater, R.layout.activity_update_share_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUpdateShareInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUpdateShareInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityUpdateShareInfoBinding>inflateInternal(inflater, R.layout.activity_update_share_info, null, false, bindingComponent);
    }
    public static ActivityUpdateShareInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUpdateShareInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityUpdateShareInfoBinding)bind(bindingComponent, view, R.layout.activity_update_share_info);
    }
}
