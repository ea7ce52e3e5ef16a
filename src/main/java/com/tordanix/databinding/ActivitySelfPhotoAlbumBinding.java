package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordanix.R;

public abstract class ActivitySelfPhotoAlbumBinding extends ViewDataBinding {

    protected ActivitySelfPhotoAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivitySelfPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelfPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySelfPhotoAlbumBinding>inflateInternal(inflater, R.layout.activity_self_photo_album, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelfPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelfPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySelfPhotoAlbumBinding>inflateInternal(inflater, R.layout.activity_self_photo_album, null, false, bindingComponent);
    }
    public static ActivitySelfPhotoAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelfPhotoAlbumBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySelfPhotoAlbumBinding)bind(bindingComponent, view, R.layout.activity_self_photo_album);
    }
}
