package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;

public abstract class ActivityUpdataProgressBinding extends ViewDataBinding {
    @NonNull
    public final View btFailureCallPhone;
    @NonNull
    public final View btFailureUpdateAgain;
    @NonNull
    public final View btProgressVipRecharge;
    @NonNull
    public final View btSuccessCallPhone;
    @NonNull
    public final View btSuccessCheck;
    @NonNull
    public final View ivBack;
    @NonNull
    public final View llFailure;
    @NonNull
    public final View llProgress;
    @NonNull
    public final View llSuccess;
    @NonNull
    public final TextView tvTitle;

    protected ActivityUpdataProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View btFailureCallPhone
            , View btFailureUpdateAgain
            , View btProgressVipRecharge
            , View btSuccessCallPhone
            , View btSuccessCheck
            , View ivBack
            , View llFailure
            , View llProgress
            , View llSuccess
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btFailureCallPhone = btFailureCallPhone;
        this.btFailureUpdateAgain = btFailureUpdateAgain;
        this.btProgressVipRecharge = btProgressVipRecharge;
        this.btSuccessCallPhone = btSuccessCallPhone;
        this.btSuccessCheck = btSuccessCheck;
        this.ivBack = ivBack;
        this.llFailure = llFailure;
        this.llProgress = llProgress;
        this.llSuccess = llSuccess;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityUpdataProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUpdataProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityUpdataProgressBinding>inflateInternal(inflater, R.layout.activity_updata_progress, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUpdataProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUpdataProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityUpdataProgressBinding>inflateInternal(inflater, R.layout.activity_updata_progress, null, false, bindingComponent);
    }
    public static ActivityUpdataProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUpdataProgressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityUpdataProgressBinding)bind(bindingComponent, view, R.layout.activity_updata_progress);
    }
}
