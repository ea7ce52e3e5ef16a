/*
 * Exposes the five views of the activity_job_self_info layout as final typed fields: two relative
 * layouts, an image view, a text view and a web view. The static inflate methods create a new view
 * tree from the layout, while bind wraps an existing one. Every entry point hands off to the
 * data-binding base class, which creates the concrete subclass and fills the protected
 * constructor's arguments with the views it located.
 */
package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordanix.R;

/**
 * Each field carries a non-null annotation, so the concrete subclass has to supply all five views.
 */
public abstract class ActivityJobSelfInfoBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout activitySetName;
  @NonNull
  public final android.widget.ImageView ivBack;
  @NonNull
  public final android.widget.RelativeLayout rlEditnc;
  @NonNull
  public final android.widget.TextView tvBar;
  @NonNull
  public final android.webkit.WebView webView;
  /**
   * The view parameters follow the field declaration order, and each is stored as given.
   */
  protected ActivityJobSelfInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull
      android.widget.RelativeLayout activitySetName,
      @NonNull
      android.widget.ImageView ivBack,
      @NonNull
      android.widget.RelativeLayout rlEditnc,
      @NonNull
      android.widget.TextView tvBar,
      @NonNull
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySetName = activitySetName;
    this.ivBack = ivBack;
    this.rlEditnc = rlEditnc;
    this.tvBar = tvBar;
    this.webView = webView;
  }
  @NonNull
  public static ActivityJobSelfInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component for callers that do not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityJobSelfInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflation uses R.layout.activity_job_self_info; the layout is added to root only if
    // attachToRoot is true.
    return (ActivityJobSelfInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_job_self_info, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityJobSelfInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityJobSelfInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflating with a null parent and false leaves the new tree unattached.
    return (ActivityJobSelfInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_job_self_info, null, false, bindingComponent);
  }
  public static ActivityJobSelfInfoBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityJobSelfInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind resolves the binding from R.layout.activity_job_self_info, so the view passed
    // in must come from that layout.
    return (ActivityJobSelfInfoBinding)bind(bindingComponent, view, R.layout.activity_job_self_info);
  }
}
