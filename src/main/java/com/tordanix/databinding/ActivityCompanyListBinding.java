package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordanix.R;

public abstract class ActivityCompanyListBinding extends ViewDataBinding {
    @NonNull
    public final View llAddCompany;
    @NonNull
    public final View llBack;
    @NonNull
    public final RecyclerView rvCompanyList;

    protected ActivityCompanyListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View llAddCompany
            , View llBack
            , RecyclerView rvCompanyList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAddCompany = llAddCompany;
        this.llBack = llBack;
        this.rvCompanyList = rvCompanyList;
    }
    @NonNull
    public static ActivityCompanyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCompanyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityCompanyListBinding>inflateInternal(inflater, R.layout.activity_company_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCompanyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityCompanyListBinding>inflateInternal(inflater, R.layout.activity_company_list, null, false, bindingComponent);
    }
    public static ActivityCompanyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCompanyListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityCompanyListBinding)bind(bindingComponent, view, R.layout.activity_company_list);
    }
}
