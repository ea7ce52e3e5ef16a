/*
 * Exposes the five views of the activity_picture_detail layout, including this app's
 * PhotoViewPager, as non-null public fields. Callers get an instance by inflating the layout or by
 * binding a tree that is already inflated. Both routes reach ViewDataBinding, which builds the
 * concrete subclass that locates the views and passes them to the constructor. After construction
 * the fields never change.
 */
package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.view.PhotoViewPager;

/**
 * Callers work with this abstract type; the concrete subclass supplies the views.
 */
public abstract class ActivityPictureDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final PhotoViewPager vpPictureList;
    /**
     * The parent constructor must run before the final fields are assigned; each view is kept
     * exactly as passed.
     */
    protected ActivityPictureDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, LinearLayout llBack, RelativeLayout rlTitle, TextView tvTitle,
            PhotoViewPager vpPictureList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llBack = llBack;
        this.rlTitle = rlTitle;
        this.tvTitle = tvTitle;
        this.vpPictureList = vpPictureList;
    }
    @NonNull
    public static ActivityPictureDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil and defers to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPictureDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the new tree is added to root; with false, root at most
        // supplies layout parameters.
        return ViewDataBinding.<ActivityPictureDetailBinding>inflateInternal(inflater, R.layout.activity_picture_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPictureDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the root returned is not attached anywhere yet.
        return ViewDataBinding.<ActivityPictureDetailBinding>inflateInternal(inflater, R.layout.activity_picture_detail, null, false, bindingComponent);
    }
    public static ActivityPictureDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPictureDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding for an existing tree keyed on activity_picture_detail; the cast
        // matches that key.
        return (ActivityPictureDetailBinding)bind(bindingComponent, view, R.layout.activity_picture_detail);
    }
}
