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

public abstract class FragmentFeedbackNewBinding extends ViewDataBinding {
    @NonNull
    public final XRecyclerView rvFeedbackList;

    protected FragmentFeedbackNewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , XRecyclerView rvFeedbackList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFeedbackList = rvFeedbackList;
    }
    @NonNull
    public static FragmentFeedbackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFeedbackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentFeedbackNewBinding>inflateInternal(inflater, R.layout.fragment_feedback_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFeedbackNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFeedbackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentFeedbackNewBinding>inflateInternal(inflater, R.layout.fragment_feedback_new, null, false, bindingComponent);
    }
    public static FragmentFeedbackNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFeedbackNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentFeedbackNewBinding)bind(bindingComponent, view, R.layout.fragment_feedback_new);
    }
}
