package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

public abstract class ActivityIdentitySureBinding extends ViewDataBinding {
    @NonNull
    public final View ivBack;
    @NonNull
    public final ImageView ivPhoto1;
    @NonNull
    public final ImageView ivPhoto2;
    @NonNull
    public final ImageView ivPhoto3;
    @NonNull
    public final View llFailure;
    @NonNull
    public final View llPhoto1;
    @NonNull
    public final View llPhoto2;
    @NonNull
    public final View llPhoto3;
    @NonNull
    public final View llProgressing;
    @NonNull
    public final View llSuccess;
    @NonNull
    public final View tvCommit;
    @NonNull
    public final TextView tvPaperType;

    protected ActivityIdentitySureBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View ivBack
            , ImageView ivPhoto1
            , ImageView ivPhoto2
            , ImageView ivPhoto3
            , View llFailure
            , View llPhoto1
            , View llPhoto2
            , View llPhoto3
            , View llProgressing
            , View llSuccess
            , View tvCommit
            , TextView tvPaperType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivPhoto1 = ivPhoto1;
        this.ivPhoto2 = ivPhoto2;
        this.ivPhoto3 = ivPhoto3;
        this.llFailure = llFailure;
        this.llPhoto1 = llPhoto1;
        this.llPhoto2 = llPhoto2;
        this.llPhoto3 = llPhoto3;
        this.llProgressing = llProgressing;
        this.llSuccess = llSuccess;
        this.tvCommit = tvCommit;
        this.tvPaperType = tvPaperType;
    }
    @NonNull
    public static ActivityIdentitySureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIdentitySureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityIdentitySureBinding>inflateInternal(inflater, R.layout.activity_identity_sure, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityIdentitySureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIdentitySureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityIdentitySureBinding>inflateInternal(inflater, R.layout.activity_identity_sure, null, false, bindingComponent);
    }
    public static ActivityIdentitySureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityIdentitySureBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityIdentitySureBinding)bind(bindingComponent, view, R.layout.activity_identity_sure);
    }
}
