package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tordanix.R;

public abstract class ActivityEditOrAddCompanyKuaijiBinding extends ViewDataBinding {
    @NonNull
    public final EditText etName;
    @NonNull
    public final View ivBack;
    @NonNull
    public final View ivDelete;
    @NonNull
    public final TextView tvSure;
    @NonNull
    public final TextView tvTitle;

    protected ActivityEditOrAddCompanyKuaijiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etName
            , View ivBack
            , View ivDelete
            , TextView tvSure
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityEditOrAddCompanyKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditOrAddCompanyKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEditOrAddCompanyKuaijiBinding>inflateInternal(inflater, R.layout.activity_edit_or_add_company_kuaiji, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditOrAddCompanyKuaijiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditOrAddCompanyKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEditOrAddCompanyKuaijiBinding>inflateInternal(inflater, R.layout.activity_edit_or_add_company_kuaiji, null, false, bindingComponent);
    }
    public static ActivityEditOrAddCompanyKuaijiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEditOrAddCompanyKuaijiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityEditOrAddCompanyKuaijiBinding)bind(bindingComponent, view, R.layout.activity_edit_or_add_company_kuaiji);
    }
}
