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

public abstract class ActivitySearchNewFriendsTwoBinding extends ViewDataBinding {
    @NonNull
    public final View btCommit;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final RecyclerView rvPersonList;
    @NonNull
    public final View tvCancel;

    protected ActivitySearchNewFriendsTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View btCommit
            , EditText etSearch
            , RecyclerView rvPersonList
            , View tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCommit = btCommit;
        this.etSearch = etSearch;
        this.rvPersonList = rvPersonList;
        this.tvCancel = tvCancel;
    }
    @NonNull
    public static ActivitySearchNewFriendsTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySearchNewFriendsTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySearchNewFriendsTwoBinding>inflateInternal(inflater, R.layout.activity_search_new_friends_two, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchNewFriendsTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySearchNewFriendsTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySearchNewFriendsTwoBinding>inflateInternal(inflater, R.layout.activity_search_new_friends_two, null, false, bindingComponent);
    }
    public static ActivitySearchNewFriendsTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySearchNewFriendsTwoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySearchNewFriendsTwoBinding)bind(bindingComponent, view, R.layout.activity_search_new_friends_two);
    }
}
