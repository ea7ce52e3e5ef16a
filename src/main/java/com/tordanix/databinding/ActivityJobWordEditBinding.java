/*
 * Provides typed references to the seven views of the activity_job_word_edit layout: two relative
 * layouts, an edit text, two image views and two text views. Inflate overloads create the views,
 * and the bind overloads attach to an existing tree. In every case the data-binding base class
 * produces the concrete subclass and supplies the located views to the protected constructor,
 * which stores them in final fields.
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
 * The fields are annotated non-null, so every one of the seven views must exist in the layout.
 */
public abstract class ActivityJobWordEditBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout activitySetName;
  @NonNull
  public final android.widget.EditText etName;
  @NonNull
  public final android.widget.ImageView ivBack;
  @NonNull
  public final android.widget.ImageView ivDelete;
  @NonNull
  public final android.widget.RelativeLayout rlTitle;
  @NonNull
  public final android.widget.TextView tvSure;
  @NonNull
  public final android.widget.TextView tvTitle;
  /**
   * The parameters are ordered like the field declarations: activitySetName first, then etName,
   * and so on through tvTitle.
   */
  protected ActivityJobWordEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull
      android.widget.RelativeLayout activitySetName,
      @NonNull
      android.widget.EditText etName,
      @NonNull
      android.widget.ImageView ivBack,
      @NonNull
      android.widget.ImageView ivDelete,
      @NonNull
      android.widget.RelativeLayout rlTitle,
      @NonNull
      android.widget.TextView tvSure,
      @NonNull
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySetName = activitySetName;
    this.etName = etName;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.rlTitle = rlTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }
  @NonNull
  public static ActivityJobWordEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component through DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityJobWordEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.activity_job_word_edit and attaches it to root only when attachToRoot is
    // true; the cast relies on that layout's binding being this type.
    return (ActivityJobWordEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_job_word_edit, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityJobWordEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityJobWordEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflating with a null root and false produces an unattached tree without parent layout
    // parameters.
    return (ActivityJobWordEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_job_word_edit, null, false, bindingComponent);
  }
  public static ActivityJobWordEditBinding bind(@NonNull View view) {
    // Same default component as the inflate path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityJobWordEditBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind finds the binding for R.layout.activity_job_word_edit, so the view must have
    // been inflated from it.
    return (ActivityJobWordEditBinding)bind(bindingComponent, view, R.layout.activity_job_word_edit);
  }
}
