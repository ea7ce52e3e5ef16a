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

public abstract class FragmentNewFriendsBinding extends ViewDataBinding {
    @NonNull
    public final XRecyclerView xRecyclerView;

    protected FragmentNewFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , XRecyclerView xRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.xRecyclerView = xRecyclerView;
    }
    @NonNull
    public static FragmentNewFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentNewFriendsBinding>inflateInternal(inflater, R.layout.fragment_new_friends, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentNewFriendsBinding>inflateInternal(inflater, R.layout.fragment_new_friends, null, false, bindingComponent);
    }
    public static FragmentNewFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewFriendsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentNewFriendsBinding)bind(bindingComponent, view, R.layout.fragment_new_friends);
    }
}
