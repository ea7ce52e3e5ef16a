/*
 * Holds four views of a layout as final fields: one CircleImageView from the hdodenhof library and
 * three plain Views. The protected constructor first runs ViewDataBinding's constructor with
 * component, root and field count, then assigns each view once.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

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
}
