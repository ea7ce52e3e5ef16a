package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;

public abstract class ActivityNewFriendsMessageBinding extends ViewDataBinding {
    @NonNull
    public final View ivBack;
    @NonNull
    public final XRecyclerView xrvMessageResult;

    protected ActivityNewFriendsMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View ivBack
            , XRecyclerView xrvMessageResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.xrvMessageResult = xrvMessageResult;
    }
    @NonNull
    public static ActivityNewFriendsMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewFriendsMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityNewFriendsMessageBinding>inflateInternal(inflater, R.layout.activity_new_friends_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewFriendsMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewFriendsMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityNewFriendsMessageBinding>inflateInternal(inflater, R.layout.activity_new_friends_message, null, false, bindingComponent);
    }
    public static ActivityNewFriendsMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewFriendsMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityNewFriendsMessageBinding)bind(bindingComponent, view, R.layout.activity_new_friends_message);
    }
}
