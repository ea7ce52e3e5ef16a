/*
 * Holds twelve view references for one layout as public final fields: three ImageViews, one
 * TextView and eight plain Views. A subclass passes them to the protected constructor, which
 * initializes ViewDataBinding with the root and local field count and then stores each one.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActivityIdentitySureBinding extends ViewDataBinding {
    @NonNull
    public final View ivBack;
    /**
     * Typed as ImageView, so an image can be set on them without a cast, unlike llPhoto1 to
     * llPhoto3, which are plain Views.
     */
    @NonNull
    public final ImageView ivPhoto1;
    @NonNull
    public final ImageView ivPhoto2;
    @NonNull
    public final ImageView ivPhoto3;
    @NonNull
    public final View llFailure;
    @NonNull
    public final View llPhoto1;
    @NonNull
    public final View llPhoto2;
    @NonNull
    public final View llPhoto3;
    @NonNull
    public final View llProgressing;
    @NonNull
    public final View llSuccess;
    /**
     * tvCommit is typed as View, not TextView, so its text is not reachable without a cast.
     */
    @NonNull
    public final View tvCommit;
    @NonNull
    public final TextView tvPaperType;

    protected ActivityIdentitySureBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View ivBack
            , ImageView ivPhoto1
            , ImageView ivPhoto2
            , ImageView ivPhoto3
            , View llFailure
            , View llPhoto1
            , View llPhoto2
            , View llPhoto3
            , View llProgressing
            , View llSuccess
            , View tvCommit
            , TextView tvPaperType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivPhoto1 = ivPhoto1;
        this.ivPhoto2 = ivPhoto2;
        this.ivPhoto3 = ivPhoto3;
        this.llFailure = llFailure;
        this.llPhoto1 = llPhoto1;
        this.llPhoto2 = llPhoto2;
        this.llPhoto3 = llPhoto3;
        this.llProgressing = llProgressing;
        this.llSuccess = llSuccess;
        this.tvCommit = tvCommit;
        this.tvPaperType = tvPaperType;
    }
}
