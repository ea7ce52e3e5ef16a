/*
 * Exposes the thirteen views of the activity_publish_news layout as non-null public fields: text
 * input, a TagFlowLayout from the com.zhy flowlayout library, a FrameLayout with an ImageView, a
 * RecyclerView, and several text views and containers. Callers get an instance by inflating the
 * layout or by binding a tree that already exists. Both routes reach ViewDataBinding, which
 * creates the concrete subclass for this layout id. That subclass locates the views and passes
 * them once to the constructor, so the fields never change afterwards.
 */
package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Callers hold this abstract type, which carries only the view fields; a subclass provides the
 * views.
 */
public abstract class ActivityPublishNewsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout activitySetName;
    @NonNull
    public final EditText etContent;
    /**
     * A TagFlowLayout from the com.zhy flowlayout library, stored like any other view.
     */
    @NonNull
    public final TagFlowLayout flSkills;
    @NonNull
    public final FrameLayout flVideo;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llLocation;
    @NonNull
    public final RelativeLayout rlEditnc;
    @NonNull
    public final RecyclerView rvPhotoList;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvPublish;
    @NonNull
    public final TextView tvTitle;
    /**
     * The thirteen parameters follow the same order as the fields, so a subclass must pass views
     * in exactly that order or the casts there will mismatch types.
     */
    protected ActivityPublishNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout activitySetName, EditText etContent, TagFlowLayout flSkills, FrameLayout flVideo,
            ImageView ivVideo, LinearLayout llContent, LinearLayout llLocation, RelativeLayout rlEditnc,
            RecyclerView rvPhotoList, TextView tvBack, TextView tvLocation, TextView tvPublish, TextView tvTitle) {
        // The parent must be initialised before the final fields are set; each view is stored as
        // given, with no copying or checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.activitySetName = activitySetName;
        this.etContent = etContent;
        this.flSkills = flSkills;
        this.flVideo = flVideo;
        this.ivVideo = ivVideo;
        this.llContent = llContent;
        this.llLocation = llLocation;
        this.rlEditnc = rlEditnc;
        this.rvPhotoList = rvPhotoList;
        this.tvBack = tvBack;
        this.tvLocation = tvLocation;
        this.tvPublish = tvPublish;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityPublishNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_publish_news; with attachToRoot true the tree joins root, and
        // with false root only supplies layout parameters.
        return ViewDataBinding.<ActivityPublishNewsBinding>inflateInternal(inflater, R.layout.activity_publish_news, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPublishNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Adds the default component, then inflates without a parent through the two-argument
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached tree, which the caller must add
        // to a window or container.
        return ViewDataBinding.<ActivityPublishNewsBinding>inflateInternal(inflater, R.layout.activity_publish_news, null, false, bindingComponent);
    }
    public static ActivityPublishNewsBinding bind(@NonNull View view) {
        // Wraps a tree that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPublishNewsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The lookup is keyed on activity_publish_news, so the result is cast to this type; a view
        // from a different layout does not resolve to this binding.
        return (ActivityPublishNewsBinding)bind(bindingComponent, view, R.layout.activity_publish_news);
    }
}
