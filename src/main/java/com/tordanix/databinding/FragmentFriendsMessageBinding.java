package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordanix.R;

public abstract class FragmentFriendsMessageBinding extends ViewDataBinding {

    protected FragmentFriendsMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static FragmentFriendsMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFriendsMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentFriendsMessageBinding>inflateInternal(inflater, R.layout.fragment_friends_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFriendsMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFriendsMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentFriendsMessageBinding>inflateInternal(inflater, R.layout.fragment_friends_message, null, false, bindingComponent);
    }
    public static FragmentFriendsMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFriendsMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentFriendsMessageBinding)bind(bindingComponent, view, R.layout.fragment_friends_message);
    }
}
