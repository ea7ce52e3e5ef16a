/*
 * Abstract holder for two plain views, a TextView and a ViewPager from one layout, all assigned
 * once by the constructor.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityPhotoLooperBinding extends ViewDataBinding {
    @NonNull
    public final View tvBack;
    @NonNull
    public final View tvCancel;
    @NonNull
    public final TextView tvTitle;
    /**
     * The pager is exposed as is; this class never sets its adapter.
     */
    @NonNull
    public final ViewPager vpPhoto;

    protected ActivityPhotoLooperBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View tvBack
            , View tvCancel
            , TextView tvTitle
            , ViewPager vpPhoto) {
        // Base class setup with the local field count runs before the fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBack = tvBack;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.vpPhoto = vpPhoto;
    }
}
