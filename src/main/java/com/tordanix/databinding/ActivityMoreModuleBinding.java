/*
 * Gives typed access to 43 views of the activity_more_module layout: a root relative layout, 18
 * frame layouts, 19 image views, two linear layouts and three text views. The numbered items form
 * two parallel sets of 18, flItem1–18 and ivOption1–18, alongside a back image, two linear
 * containers and edit, save and title text views. The static inflate methods create the tree, and
 * bind wraps an existing one. Both routes go through the data-binding base class, which builds the
 * concrete subclass and calls the protected constructor with every view it found.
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
 * All 43 fields are final and annotated non-null, so a subclass must supply each view exactly
 * once, at construction.
 */
public abstract class ActivityMoreModuleBinding extends android.databinding.ViewDataBinding {
  /**
   * Root of the layout, listed first.
   */
  @NonNull
  public final android.widget.RelativeLayout activitySetName;
  /**
   * The frame layouts are declared in name order as strings, not numeric order: flItem1, then
   * flItem10 to flItem18, then flItem2 to flItem9. Any code that pairs them by position must
   * follow that order.
   */
  @NonNull
  public final android.widget.FrameLayout flItem1;
  @NonNull
  public final android.widget.FrameLayout flItem10;
  @NonNull
  public final android.widget.FrameLayout flItem11;
  @NonNull
  public final android.widget.FrameLayout flItem12;
  @NonNull
  public final android.widget.FrameLayout flItem13;
  @NonNull
  public final android.widget.FrameLayout flItem14;
  @NonNull
  public final android.widget.FrameLayout flItem15;
  @NonNull
  public final android.widget.FrameLayout flItem16;
  @NonNull
  public final android.widget.FrameLayout flItem17;
  @NonNull
  public final android.widget.FrameLayout flItem18;
  /**
   * flItem2 comes after flItem18 because of the string ordering described above.
   */
  @NonNull
  public final android.widget.FrameLayout flItem2;
  @NonNull
  public final android.widget.FrameLayout flItem3;
  @NonNull
  public final android.widget.FrameLayout flItem4;
  @NonNull
  public final android.widget.FrameLayout flItem5;
  @NonNull
  public final android.widget.FrameLayout flItem6;
  @NonNull
  public final android.widget.FrameLayout flItem7;
  @NonNull
  public final android.widget.FrameLayout flItem8;
  @NonNull
  public final android.widget.FrameLayout flItem9;
  /**
   * The back image sits between the frame layouts and the option images because its name sorts
   * there.
   */
  @NonNull
  public final android.widget.ImageView ivBack;
  /**
   * The option images follow the same string ordering as the frame layouts: ivOption1, ivOption10
   * to ivOption18, then ivOption2 to ivOption9.
   */
  @NonNull
  public final android.widget.ImageView ivOption1;
  @NonNull
  public final android.widget.ImageView ivOption10;
  @NonNull
  public final android.widget.ImageView ivOption11;
  @NonNull
  public final android.widget.ImageView ivOption12;
  @NonNull
  public final android.widget.ImageView ivOption13;
  @NonNull
  public final android.widget.ImageView ivOption14;
  @NonNull
  public final android.widget.ImageView ivOption15;
  @NonNull
  public final android.widget.ImageView ivOption16;
  @NonNull
  public final android.widget.ImageView ivOption17;
  @NonNull
  public final android.widget.ImageView ivOption18;
  @NonNull
  public final android.widget.ImageView ivOption2;
  @NonNull
  public final android.widget.ImageView ivOption3;
  @NonNull
  public final android.widget.ImageView ivOption4;
  @NonNull
  public final android.widget.ImageView ivOption5;
  @NonNull
  public final android.widget.ImageView ivOption6;
  @NonNull
  public final android.widget.ImageView ivOption7;
  @NonNull
  public final android.widget.ImageView ivOption8;
  @NonNull
  public final android.widget.ImageView ivOption9;
  /**
   * The two linear layouts and three text views close the list, still in name order.
   */
  @NonNull
  public final android.widget.LinearLayout llContent;
  @NonNull
  public final android.widget.LinearLayout llGroup;
  @NonNull
  public final android.widget.TextView tvEdit;
  @NonNull
  public final android.widget.TextView tvSave;
  @NonNull
  public final android.widget.TextView tvTitle;
  /**
   * Takes the three base-class arguments and then 43 views in exactly the field declaration order.
   * A subclass that passes two views of the same type in swapped positions would compile but bind
   * the wrong view, for example flItem2 in place of flItem10.
   */
  protected ActivityMoreModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull
      android.widget.RelativeLayout activitySetName,
      @NonNull
      android.widget.FrameLayout flItem1,
      @NonNull
      android.widget.FrameLayout flItem10,
      @NonNull
      android.widget.FrameLayout flItem11,
      @NonNull
      android.widget.FrameLayout flItem12,
      @NonNull
      android.widget.FrameLayout flItem13,
      @NonNull
      android.widget.FrameLayout flItem14,
      @NonNull
      android.widget.FrameLayout flItem15,
      @NonNull
      android.widget.FrameLayout flItem16,
      @NonNull
      android.widget.FrameLayout flItem17,
      @NonNull
      android.widget.FrameLayout flItem18,
      @NonNull
      android.widget.FrameLayout flItem2,
      @NonNull
      android.widget.FrameLayout flItem3,
      @NonNull
      android.widget.FrameLayout flItem4,
      @NonNull
      android.widget.FrameLayout flItem5,
      @NonNull
      android.widget.FrameLayout flItem6,
      @NonNull
      android.widget.FrameLayout flItem7,
      @NonNull
      android.widget.FrameLayout flItem8,
      @NonNull
      android.widget.FrameLayout flItem9,
      @NonNull
      android.widget.ImageView ivBack,
      @NonNull
      android.widget.ImageView ivOption1,
      @NonNull
      android.widget.ImageView ivOption10,
      @NonNull
      android.widget.ImageView ivOption11,
      @NonNull
      android.widget.ImageView ivOption12,
      @NonNull
      android.widget.ImageView ivOption13,
      @NonNull
      android.widget.ImageView ivOption14,
      @NonNull
      android.widget.ImageView ivOption15,
      @NonNull
      android.widget.ImageView ivOption16,
      @NonNull
      android.widget.ImageView ivOption17,
      @NonNull
      android.widget.ImageView ivOption18,
      @NonNull
      android.widget.ImageView ivOption2,
      @NonNull
      android.widget.ImageView ivOption3,
      @NonNull
      android.widget.ImageView ivOption4,
      @NonNull
      android.widget.ImageView ivOption5,
      @NonNull
      android.widget.ImageView ivOption6,
      @NonNull
      android.widget.ImageView ivOption7,
      @NonNull
      android.widget.ImageView ivOption8,
      @NonNull
      android.widget.ImageView ivOption9,
      @NonNull
      android.widget.LinearLayout llContent,
      @NonNull
      android.widget.LinearLayout llGroup,
      @NonNull
      android.widget.TextView tvEdit,
      @NonNull
      android.widget.TextView tvSave,
      @NonNull
      android.widget.TextView tvTitle) {
    // The base class is set up before any view is stored; each assignment then copies its
    // parameter unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySetName = activitySetName;
    // Each assignment stores the parameter of the same name, so the string ordering carries over
    // from the parameter list.
    this.flItem1 = flItem1;
    this.flItem10 = flItem10;
    this.flItem11 = flItem11;
    this.flItem12 = flItem12;
    this.flItem13 = flItem13;
    this.flItem14 = flItem14;
    this.flItem15 = flItem15;
    this.flItem16 = flItem16;
    this.flItem17 = flItem17;
    this.flItem18 = flItem18;
    this.flItem2 = flItem2;
    this.flItem3 = flItem3;
    this.flItem4 = flItem4;
    this.flItem5 = flItem5;
    this.flItem6 = flItem6;
    this.flItem7 = flItem7;
    this.flItem8 = flItem8;
    this.flItem9 = flItem9;
    this.ivBack = ivBack;
    this.ivOption1 = ivOption1;
    this.ivOption10 = ivOption10;
    this.ivOption11 = ivOption11;
    this.ivOption12 = ivOption12;
    this.ivOption13 = ivOption13;
    this.ivOption14 = ivOption14;
    this.ivOption15 = ivOption15;
    this.ivOption16 = ivOption16;
    this.ivOption17 = ivOption17;
    this.ivOption18 = ivOption18;
    this.ivOption2 = ivOption2;
    this.ivOption3 = ivOption3;
    this.ivOption4 = ivOption4;
    this.ivOption5 = ivOption5;
    this.ivOption6 = ivOption6;
    this.ivOption7 = ivOption7;
    this.ivOption8 = ivOption8;
    this.ivOption9 = ivOption9;
    // The containers and text views are stored last, matching their place in the parameter list.
    this.llContent = llContent;
    this.llGroup = llGroup;
    this.tvEdit = tvEdit;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }
  @NonNull
  public static ActivityMoreModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() when the caller gives no component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityMoreModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.activity_more_module and attaches it to root only when attachToRoot is
    // true; the cast succeeds because that layout's binding extends this class.
    return (ActivityMoreModuleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_more_module, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMoreModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityMoreModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false create the tree without attaching it or taking layout parameters
    // from a parent.
    return (ActivityMoreModuleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_more_module, null, false, bindingComponent);
  }
  public static ActivityMoreModuleBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityMoreModuleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind looks the binding up by R.layout.activity_more_module, so the view must be the
    // root of a tree inflated from that layout.
    return (ActivityMoreModuleBinding)bind(bindingComponent, view, R.layout.activity_more_module);
  }
}
