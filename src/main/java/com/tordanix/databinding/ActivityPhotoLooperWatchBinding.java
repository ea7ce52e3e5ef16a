/*
 * Gives typed access to the eight views of the activity_photo_looper_watch layout, among them a
 * ViewPager, so callers need no findViewById. An instance comes from inflate, which builds a new
 * view tree from the layout, or from bind, which wraps a tree that is already inflated. Both paths
 * end in ViewDataBinding, which creates the concrete subclass for this layout id and lets it fill
 * the fields once in its constructor. The fields are final, so they point at the same views for
 * the binding's whole life.
 */
package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanix.R;

/**
 * Abstract so that callers depend only on the view fields, while the subclass decides how each
 * view is found in the tree.
 */
public abstract class ActivityPhotoLooperWatchBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout activitySetName;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final RelativeLayout rlEditnc;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager vpPhoto;
    /**
     * Passes the component, root and observed-field count to ViewDataBinding first, then stores
     * each view in parameter order.
     */
    protected ActivityPhotoLooperWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout activitySetName, LinearLayout llContent, RelativeLayout rlEditnc, TextView tvBack,
            TextView tvCancel, TextView tvContent, TextView tvTitle, ViewPager vpPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activitySetName = activitySetName;
        this.llContent = llContent;
        this.rlEditnc = rlEditnc;
        this.tvBack = tvBack;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vpPhoto = vpPhoto;
    }
    @NonNull
    public static ActivityPhotoLooperWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with whatever DataBindingUtil currently holds as its default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPhotoLooperWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityPhotoLooperWatchBinding>inflateInternal(inflater, R.layout.activity_photo_looper_watch, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhotoLooperWatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPhotoLooperWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the caller must attach the returned root itself,
        // for example through setContentView.
        return ViewDataBinding.<ActivityPhotoLooperWatchBinding>inflateInternal(inflater, R.layout.activity_photo_looper_watch, null, false, bindingComponent);
    }
    public static ActivityPhotoLooperWatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPhotoLooperWatchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks the binding up by this layout id; the cast holds because that id selects this
        // binding type.
        return (ActivityPhotoLooperWatchBinding)bind(bindingComponent, view, R.layout.activity_photo_looper_watch);
    }
}
