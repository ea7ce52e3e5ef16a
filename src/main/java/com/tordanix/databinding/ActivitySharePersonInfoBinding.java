package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tordanix.R;

public abstract class ActivitySharePersonInfoBinding extends ViewDataBinding {
    @NonNull
    public final View ivBack;
    @NonNull
    public final WebView webView;

    protected ActivitySharePersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View ivBack
            , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.webView = webView;
    }
    @NonNull
    public static ActivitySharePersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySharePersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySharePersonInfoBinding>inflateInternal(inflater, R.layout.activity_share_person_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySharePersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySharePersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySharePersonInfoBinding>inflateInternal(inflater, R.layout.activity_share_person_info, null, false, bindingComponent);
    }
    public static ActivitySharePersonInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySharePersonInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySharePersonInfoBinding)bind(bindingComponent, view, R.layout.activity_share_person_info);
    }
}
