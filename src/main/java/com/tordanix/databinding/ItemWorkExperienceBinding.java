package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;

public abstract class ItemWorkExperienceBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvTimeRange;

    protected ItemWorkExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvCompanyName
            , TextView tvTimeRange) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCompanyName = tvCompanyName;
        this.tvTimeRange = tvTimeRange;
    }
    @NonNull
    public static ItemWorkExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWorkExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemWorkExperienceBinding>inflateInternal(inflater, R.layout.item_work_experience, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWorkExperienceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWorkExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemWorkExperienceBinding>inflateInternal(inflater, R.layout.item_work_experience, null, false, bindingComponent);
    }
    public static ItemWorkExperienceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWorkExperienceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemWorkExperienceBinding)bind(bindingComponent, view, R.layout.item_work_experience);
    }
}
