package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tordanix.R;

public abstract class ActivitySearchNewFriendsOneBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final View llCleanHistory;
    @NonNull
    public final RecyclerView rvHistoryList;
    @NonNull
    public final View tvCancel;

    protected ActivitySearchNewFriendsOneBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etSearch
            , View llCleanHistory
            , RecyclerView rvHistoryList
            , View tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.llCleanHistory = llCleanHistory;
        this.rvHistoryList = rvHistoryList;
        this.tvCancel = tvCancel;
    }
    @NonNull
    public static ActivitySearchNewFriendsOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySearchNewFriendsOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySearchNewFriendsOneBinding>inflateInternal(inflater, R.layout.activity_search_new_friends_one, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchNewFriendsOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySearchNewFriendsOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySearchNewFriendsOneBinding>inflateInternal(inflater, R.layout.activity_search_new_friends_one, null, false, bindingComponent);
    }
    public static ActivitySearchNewFriendsOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySearchNewFriendsOneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySearchNewFriendsOneBinding)bind(bindingComponent, view, R.layout.activity_search_new_friends_one);
    }
}
