/*
 * Gives named, typed access to the nine views of the activity_job_photo_kuaiji layout, among them
 * a circular image, several relative layouts, an image view and three text views. An instance
 * comes from a static inflate method, which creates the view tree, or from bind, which wraps a
 * tree already inflated from this layout. Both paths run through the data-binding base class,
 * which builds the concrete subclass and passes the views it finds to the protected constructor.
 * The fields are final, so each view reference is fixed once construction ends.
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
 * Abstract, so only a subclass that locates the views can create it; each field is annotated
 * non-null, so that subclass must find every one of them in the layout.
 */
public abstract class ActivityJobPhotoKuaijiBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout activityPersonPhoto;
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView imPersonhead;
  @NonNull
  public final android.widget.ImageView imReturn;
  @NonNull
  public final android.widget.RelativeLayout rlChoosePhoto;
  @NonNull
  public final android.widget.RelativeLayout rlEdittitle;
  @NonNull
  public final android.widget.RelativeLayout rlTakePhoto;
  @NonNull
  public final android.widget.TextView tvBar;
  @NonNull
  public final android.widget.TextView tvPhoto;
  @NonNull
  public final android.widget.TextView tvPhotograph;
  /**
   * The nine view arguments come in the same order as the fields are declared and are stored
   * unchanged; _localFieldCount goes straight to the base class.
   */
  protected ActivityJobPhotoKuaijiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull
      android.widget.RelativeLayout activityPersonPhoto,
      @NonNull
      de.hdodenhof.circleimageview.CircleImageView imPersonhead,
      @NonNull
      android.widget.ImageView imReturn,
      @NonNull
      android.widget.RelativeLayout rlChoosePhoto,
      @NonNull
      android.widget.RelativeLayout rlEdittitle,
      @NonNull
      android.widget.RelativeLayout rlTakePhoto,
      @NonNull
      android.widget.TextView tvBar,
      @NonNull
      android.widget.TextView tvPhoto,
      @NonNull
      android.widget.TextView tvPhotograph) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPersonPhoto = activityPersonPhoto;
    this.imPersonhead = imPersonhead;
    this.imReturn = imReturn;
    this.rlChoosePhoto = rlChoosePhoto;
    this.rlEdittitle = rlEdittitle;
    this.rlTakePhoto = rlTakePhoto;
    this.tvBar = tvBar;
    this.tvPhoto = tvPhoto;
    this.tvPhotograph = tvPhotograph;
  }
  @NonNull
  public static ActivityJobPhotoKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When no component is given, DataBindingUtil.getDefaultComponent() supplies the app-wide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityJobPhotoKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_job_photo_kuaiji and adds it to root only when
    // attachToRoot is true; the cast holds because this layout's binding is a subclass of this
    // type.
    return (ActivityJobPhotoKuaijiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_job_photo_kuaiji, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityJobPhotoKuaijiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityJobPhotoKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false inflate the layout detached, with no parent to supply layout
    // parameters.
    return (ActivityJobPhotoKuaijiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_job_photo_kuaiji, null, false, bindingComponent);
  }
  public static ActivityJobPhotoKuaijiBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityJobPhotoKuaijiBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must have been inflated from this layout, because the base bind looks the binding
    // up by R.layout.activity_job_photo_kuaiji before the result is cast.
    return (ActivityJobPhotoKuaijiBinding)bind(bindingComponent, view, R.layout.activity_job_photo_kuaiji);
  }
}
