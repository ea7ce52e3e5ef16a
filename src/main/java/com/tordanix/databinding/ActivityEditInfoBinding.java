/*
 * Holds the views of the activity_edit_info layout as public final fields: row containers, text
 * views, a circular head image and a RadioGroup with two RadioButtons. The static inflate and bind
 * factories pass the layout id to ViewDataBinding.inflateInternal or bind and cast the result to
 * this type. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent(). Each field
 * is set once, in the protected constructor.
 */
package com.tordanix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityEditInfoBinding extends android.databinding.ViewDataBinding {
    /**
     * One of the two RadioButtons declared next to sexRg. The names famaleRb and maleRb are used
     * as they stand.
     */
    @NonNull
    public final android.widget.RadioButton famaleRb;
    @NonNull
    public final android.widget.ImageView imReturn;
    /**
     * Typed as CircleImageView from de.hdodenhof.circleimageview, so callers can reach that
     * class's methods without a cast.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivHead;
    @NonNull
    public final android.widget.LinearLayout llBack;
    @NonNull
    public final android.widget.LinearLayout llContract;
    @NonNull
    public final android.widget.LinearLayout llEge;
    @NonNull
    public final android.widget.LinearLayout llHeadPicture;
    @NonNull
    public final android.widget.LinearLayout llHeight;
    @NonNull
    public final android.widget.LinearLayout llName;
    @NonNull
    public final android.widget.LinearLayout llNation;
    @NonNull
    public final android.widget.LinearLayout llProject;
    @NonNull
    public final android.widget.LinearLayout llWorkType;
    @NonNull
    public final android.widget.RadioButton maleRb;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    /**
     * RadioGroup exposed next to the two RadioButtons above.
     */
    @NonNull
    public final android.widget.RadioGroup sexRg;
    @NonNull
    public final android.widget.TextView tvAge;
    @NonNull
    public final android.widget.TextView tvChatMessage;
    @NonNull
    public final android.widget.TextView tvContract;
    @NonNull
    public final android.widget.TextView tvHeight;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNation;
    @NonNull
    public final android.widget.TextView tvProject;
    @NonNull
    public final android.widget.TextView tvWorkType;
    /**
     * Parameter order is the contract with the concrete binding's super call. Swapping two
     * arguments of the same type would silently bind the wrong views, so the fields, this list and
     * that call have to change together.
     */
    protected ActivityEditInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.RadioButton famaleRb
        , android.widget.ImageView imReturn
        , de.hdodenhof.circleimageview.CircleImageView ivHead
        , android.widget.LinearLayout llBack
        , android.widget.LinearLayout llContract
        , android.widget.LinearLayout llEge
        , android.widget.LinearLayout llHeadPicture
        , android.widget.LinearLayout llHeight
        , android.widget.LinearLayout llName
        , android.widget.LinearLayout llNation
        , android.widget.LinearLayout llProject
        , android.widget.LinearLayout llWorkType
        , android.widget.RadioButton maleRb
        , android.widget.RelativeLayout rlTitle
        , android.widget.RadioGroup sexRg
        , android.widget.TextView tvAge
        , android.widget.TextView tvChatMessage
        , android.widget.TextView tvContract
        , android.widget.TextView tvHeight
        , android.widget.TextView tvName
        , android.widget.TextView tvNation
        , android.widget.TextView tvProject
        , android.widget.TextView tvWorkType
    ) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.famaleRb = famaleRb;
        this.imReturn = imReturn;
        this.ivHead = ivHead;
        this.llBack = llBack;
        this.llContract = llContract;
        this.llEge = llEge;
        this.llHeadPicture = llHeadPicture;
        this.llHeight = llHeight;
        this.llName = llName;
        this.llNation = llNation;
        this.llProject = llProject;
        this.llWorkType = llWorkType;
        this.maleRb = maleRb;
        this.rlTitle = rlTitle;
        this.sexRg = sexRg;
        this.tvAge = tvAge;
        this.tvChatMessage = tvChatMessage;
        this.tvContract = tvContract;
        this.tvHeight = tvHeight;
        this.tvName = tvName;
        this.tvNation = tvNation;
        this.tvProject = tvProject;
        this.tvWorkType = tvWorkType;
    }
    @NonNull
    public static ActivityEditInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Deprecated overload with an explicit component. The cast relies on inflateInternal
        // receiving activity_edit_info's layout id.
        return (ActivityEditInfoBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.tordanix.R.layout.activity_edit_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityEditInfoBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.tordanix.R.layout.activity_edit_info, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityEditInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditInfoBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id passed here decides which binding the base class returns, and the cast
        // depends on it.
        return (ActivityEditInfoBinding)bind(bindingComponent, view, com.tordanix.R.layout.activity_edit_info);
    }
}
