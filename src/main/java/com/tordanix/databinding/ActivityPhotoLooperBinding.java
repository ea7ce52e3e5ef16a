package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;

public abstract class ActivityPhotoLooperBinding extends ViewDataBinding {
    @NonNull
    public final View tvBack;
    @NonNull
    public final View tvCancel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager vpPhoto;

    protected ActivityPhotoLooperBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View tvBack
            , View tvCancel
            , TextView tvTitle
            , ViewPager vpPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBack = tvBack;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.vpPhoto = vpPhoto;
    }
    @NonNull
    public static ActivityPhotoLooperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPhotoLooperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityPhotoLooperBinding>inflateInternal(inflater, R.layout.activity_photo_looper, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhotoLooperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPhotoLooperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityPhotoLooperBinding>inflateInternal(inflater, R.layout.activity_photo_looper, null, false, bindingComponent);
    }
    public static ActivityPhotoLooperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPhotoLooperBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityPhotoLooperBinding)bind(bindingComponent, view, R.layout.activity_photo_looper);
    }
}
