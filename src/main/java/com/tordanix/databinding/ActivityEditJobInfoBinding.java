/*
 * Declares the typed handle for the activity_edit_job_info layout. It has one final field per
 * identified view, filled once through the protected constructor. It also holds four bindable
 * values (a handler activity, a JobInfoBean, an int age and an image URL string), whose setters a
 * subclass must supply. Callers get an instance through the static inflate or bind methods, which
 * pass the layout id to ViewDataBinding and cast the result back to this type. The getters only
 * read the protected fields, so they return whatever the subclass setters last stored.
 */
package com.tordanix.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanix.sharejob.EditJobInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityEditJobInfoBinding extends android.databinding.ViewDataBinding {

    /**
     * Each view field below is final and is set once in the constructor from the argument of the
     * same name.
     */
    @NonNull
    public final RadioButton famaleRb;
    @NonNull
    public final ImageView imReturn;
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    public final ImageView ivIdentity;
    @NonNull
    public final ImageView ivWorkExperience;
    @NonNull
    public final LinearLayout llAddress;
    @NonNull
    public final LinearLayout llAge;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final LinearLayout llBelief;
    @NonNull
    public final LinearLayout llHeadPicture;
    @NonNull
    public final LinearLayout llHeight;
    @NonNull
    public final LinearLayout llIdentity;
    @NonNull
    public final LinearLayout llMoney;
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final LinearLayout llNation;
    @NonNull
    public final LinearLayout llNativePlace;
    @NonNull
    public final LinearLayout llPhoneNumber;
    @NonNull
    public final LinearLayout llProfession;
    @NonNull
    public final LinearLayout llWorkExperience;
    @NonNull
    public final LinearLayout llWorkingYear;
    @NonNull
    public final RadioButton maleRb;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RadioGroup sexRg;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvBelief;
    @NonNull
    public final TextView tvChatMessage;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvHeight;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNation;
    @NonNull
    public final TextView tvNativePlace;
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final TextView tvProfession;
    @NonNull
    public final TextView tvWorkingYear;
    /**
     * The four bindable fields start at null, null, 0 and null. Subclasses write them through the
     * abstract setters, and the getters below read them directly.
     */
    @Bindable
    protected EditJobInfoActivity mHandlers;
    @Bindable
    protected com.tordanix.boss.bean.JobInfoBean mUser;
    @Bindable
    protected int mAge;
    @Bindable
    protected String mImageURL;

    /**
     * Parameter order is fixed and positional. A subclass must pass views in exactly this order,
     * because shifting one argument among same-typed neighbours, such as the LinearLayouts, still
     * compiles but wires the wrong view to the field.
     */
    protected ActivityEditJobInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton famaleRb
        , ImageView imReturn
        , CircleImageView ivHead
        , ImageView ivIdentity
        , ImageView ivWorkExperience
        , LinearLayout llAddress
        , LinearLayout llAge
        , LinearLayout llBack
        , LinearLayout llBelief
        , LinearLayout llHeadPicture
        , LinearLayout llHeight
        , LinearLayout llIdentity
        , LinearLayout llMoney
        , LinearLayout llName
        , LinearLayout llNation
        , LinearLayout llNativePlace
        , LinearLayout llPhoneNumber
        , LinearLayout llProfession
        , LinearLayout llWorkExperience
        , LinearLayout llWorkingYear
        , RadioButton maleRb
        , RelativeLayout rlTitle
        , RadioGroup sexRg
        , TextView tvAddress
        , TextView tvAge
        , TextView tvBelief
        , TextView tvChatMessage
        , TextView tvCommit
        , TextView tvHeight
        , TextView tvMoney
        , TextView tvName
        , TextView tvNation
        , TextView tvNativePlace
        , TextView tvPhoneNumber
        , TextView tvProfession
        , TextView tvWorkingYear
    ) {
        // The observable-field count goes to the superclass first, as Java requires, before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.famaleRb = famaleRb;
        this.imReturn = imReturn;
        this.ivHead = ivHead;
        this.ivIdentity = ivIdentity;
        this.ivWorkExperience = ivWorkExperience;
        this.llAddress = llAddress;
        this.llAge = llAge;
        this.llBack = llBack;
        this.llBelief = llBelief;
        this.llHeadPicture = llHeadPicture;
        this.llHeight = llHeight;
        this.llIdentity = llIdentity;
        this.llMoney = llMoney;
        this.llName = llName;
        this.llNation = llNation;
        this.llNativePlace = llNativePlace;
        this.llPhoneNumber = llPhoneNumber;
        this.llProfession = llProfession;
        this.llWorkExperience = llWorkExperience;
        this.llWorkingYear = llWorkingYear;
        this.maleRb = maleRb;
        this.rlTitle = rlTitle;
        this.sexRg = sexRg;
        this.tvAddress = tvAddress;
        this.tvAge = tvAge;
        this.tvBelief = tvBelief;
        this.tvChatMessage = tvChatMessage;
        this.tvCommit = tvCommit;
        this.tvHeight = tvHeight;
        this.tvMoney = tvMoney;
        this.tvName = tvName;
        this.tvNation = tvNation;
        this.tvNativePlace = tvNativePlace;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvProfession = tvProfession;
        this.tvWorkingYear = tvWorkingYear;
    }
    /**
     * Implemented by the subclass; getHandlers returns whatever was last stored in mHandlers, or
     * null.
     */
    public abstract void setHandlers(@Nullable EditJobInfoActivity Handlers);
    @Nullable
    public EditJobInfoActivity getHandlers() {
        return mHandlers;
    }

    public abstract void setUser(@Nullable com.tordanix.boss.bean.JobInfoBean User);
    @Nullable
    public com.tordanix.boss.bean.JobInfoBean getUser() {
        return mUser;
    }

    /**
     * Takes a primitive, so there is no unset state: getAge returns 0 until a value is stored.
     */
    public abstract void setAge(int Age);
    public int getAge() {
        return mAge;
    }

    public abstract void setImageURL(@Nullable String ImageURL);
    @Nullable
    public String getImageURL() {
        return mImageURL;
    }

    @NonNull
    public static ActivityEditJobInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. With attachToRoot false, root only supplies
        // layout parameters and the inflated view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditJobInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout by id and returns its binding as ViewDataBinding,
        // hence the cast.
        return (ActivityEditJobInfoBinding) ViewDataBinding.inflateInternal(inflater, com.tordanix.R.layout.activity_edit_job_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditJobInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the root view to a
        // hierarchy itself.
        return (ActivityEditJobInfoBinding) ViewDataBinding.inflateInternal(inflater, com.tordanix.R.layout.activity_edit_job_info, null, false, bindingComponent);
    }
    public static ActivityEditJobInfoBinding bind(@NonNull View view) {
        // Works on a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEditJobInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Calls the superclass's static bind with the component first and the layout id last, then
        // casts its result.
        return (ActivityEditJobInfoBinding)bind(bindingComponent, view, com.tordanix.R.layout.activity_edit_job_info);
    }
}
