/*
 * Holds final references to an add-company view, a back view and a RecyclerView list of companies,
 * set once by the concrete subclass's constructor.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ActivityCompanyListKuaijiBinding extends ViewDataBinding {
    @NonNull
    public final View llAddCompany;
    @NonNull
    public final View llBack;
    @NonNull
    public final RecyclerView rvCompanyList;

    /**
     * The arguments must arrive in the same order as the bindings array slots the subclass reads.
     */
    protected ActivityCompanyListKuaijiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View llAddCompany
            , View llBack
            , RecyclerView rvCompanyList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAddCompany = llAddCompany;
        this.llBack = llBack;
        this.rvCompanyList = rvCompanyList;
    }
}
