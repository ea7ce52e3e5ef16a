package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordanix.R;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySharePersonPhotoBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView imPersonhead;
    @NonNull
    public final View imReturn;
    @NonNull
    public final View rlChoosePhoto;
    @NonNull
    public final View rlTakePhoto;

    protected ActivitySharePersonPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CircleImageView imPersonhead
            , View imReturn
            , View rlChoosePhoto
            , View rlTakePhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imPersonhead = imPersonhead;
        this.imReturn = imReturn;
        this.rlChoosePhoto = rlChoosePhoto;
        this.rlTakePhoto = rlTakePhoto;
    }
    @NonNull
    public static ActivitySharePersonPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySharePersonPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySharePersonPhotoBinding>inflateInternal(inflater, R.layout.activity_share_person_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySharePersonPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySharePersonPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySharePersonPhotoBinding>inflateInternal(inflater, R.layout.activity_share_person_photo, null, false, bindingComponent);
    }
    public static ActivitySharePersonPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySharePersonPhotoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySharePersonPhotoBinding)bind(bindingComponent, view, R.layout.activity_share_person_photo);
    }
}
