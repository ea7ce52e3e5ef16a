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

public abstract class FragmentFocusPersonBinding extends ViewDataBinding {
    @NonNull
    public final View llEmpty;
    @NonNull
    public final RecyclerView rvFocusPerson;

    protected FragmentFocusPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View llEmpty
            , RecyclerView rvFocusPerson) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmpty = llEmpty;
        this.rvFocusPerson = rvFocusPerson;
    }
    @NonNull
    public static FragmentFocusPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFocusPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentFocusPersonBinding>inflateInternal(inflater, R.layout.fragment_focus_person, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFocusPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFocusPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentFocusPersonBinding>inflateInternal(inflater, R.layout.fragment_focus_person, null, false, bindingComponent);
    }
    public static FragmentFocusPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFocusPersonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentFocusPersonBinding)bind(bindingComponent, view, R.layout.fragment_focus_person);
    }
}
