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

public abstract class ActivityWorkExperienceListBinding extends ViewDataBinding {
    @NonNull
    public final View llBack;
    @NonNull
    public final RecyclerView rvExperiences;
    @NonNull
    public final View tvAdd;

    protected ActivityWorkExperienceListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View llBack
            , RecyclerView rvExperiences
            , View tvAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBack = llBack;
        this.rvExperiences = rvExperiences;
        this.tvAdd = tvAdd;
    }
    @NonNull
    public static ActivityWorkExperienceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWorkExperienceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityWorkExperienceListBinding>inflateInternal(inflater, R.layout.activity_work_experience_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWorkExperienceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWorkExperienceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityWorkExperienceListBinding>inflateInternal(inflater, R.layout.activity_work_experience_list, null, false, bindingComponent);
    }
    public static ActivityWorkExperienceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWorkExperienceListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityWorkExperienceListBinding)bind(bindingComponent, view, R.layout.activity_work_experience_list);
    }
}
