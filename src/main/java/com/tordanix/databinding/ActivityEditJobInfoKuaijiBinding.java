/*
 * Declares the typed handle for the activity_edit_job_info_kuaiji layout. It holds final fields
 * for the layout's identified views, set once by the protected constructor. It also holds four
 * bindable values whose setters are left abstract for a subclass. The handler value is typed as
 * EditJobInfoKuaiJiActivity, and the data value is a JobInfoBean from the boss bean package. The
 * static inflate and bind helpers pass this layout's id to ViewDataBinding and cast the returned
 * binding to this class.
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

import com.tordanix.kuaijijob.EditJobInfoKuaiJiActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityEditJobInfoKuaijiBinding extends android.databinding.ViewDataBinding {

    /**
     * Each view reference is final and is assigned once in the constructor below from the argument
     * of the same name.
     */
    @NonNull
    public final RadioButton famaleRb;
    @NonNull
    public final ImageView imReturn;
    @NonNull
    public final CircleImageView ivHead;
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
     * Bindable state starts as null, null, 0 and null. Only subclass setters change it, and the
     * getters read the fields as they stand.
     */
    @Bindable
    protected EditJobInfoKuaiJiActivity mHandlers;
    @Bindable
    protected com.tordanix.boss.bean.JobInfoBean mUser;
    @Bindable
    protected int mAge;
    @Bindable
    protected String mImageURL;

    /**
     * Views are taken positionally. A subclass that shifts one argument among same-typed
     * neighbours, such as the TextViews, still compiles but wires the wrong view to the field.
     */
    protected ActivityEditJobInfoKuaijiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton famaleRb
        , ImageView imReturn
        , CircleImageView ivHead
        , ImageView ivWorkExperience
        , LinearLayout llAddress
        , LinearLayout llAge
        , LinearLayout llBack
        , LinearLayout llBelief
        , LinearLayout llHeadPicture
        , LinearLayout llHeight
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
        // The superclass constructor runs with the local field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.famaleRb = famaleRb;
        this.imReturn = imReturn;
        this.ivHead = ivHead;
        this.ivWorkExperience = ivWorkExperience;
        this.llAddress = llAddress;
        this.llAge = llAge;
        this.llBack = llBack;
        this.llBelief = llBelief;
        this.llHeadPicture = llHeadPicture;
        this.llHeight = llHeight;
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
     * A subclass implements this; getHandlers returns the last stored reference, or null before
     * any set.
     */
    public abstract void setHandlers(@Nullable EditJobInfoKuaiJiActivity Handlers);
    @Nullable
    public EditJobInfoKuaiJiActivity getHandlers() {
        return mHandlers;
    }

    public abstract void setUser(@Nullable com.tordanix.boss.bean.JobInfoBean User);
    @Nullable
    public com.tordanix.boss.bean.JobInfoBean getUser() {
        return mUser;
    }

    /**
     * Primitive int: getAge yields 0 before any value is set.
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
    public static ActivityEditJobInfoKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditJobInfoKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent and attachToRoot go straight to inflation; the cast is needed because
        // inflateInternal returns ViewDataBinding.
        return (ActivityEditJobInfoKuaijiBinding) ViewDataBinding.inflateInternal(inflater, com.tordanix.R.layout.activity_edit_job_info_kuaiji, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditJobInfoKuaijiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view comes back detached and the caller must
        // place it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditJobInfoKuaijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityEditJobInfoKuaijiBinding) ViewDataBinding.inflateInternal(inflater, com.tordanix.R.layout.activity_edit_job_info_kuaiji, null, false, bindingComponent);
    }
    public static ActivityEditJobInfoKuaijiBinding bind(@NonNull View view) {
        // Binds an existing view of this layout using the default component, instead of inflating
        // a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEditJobInfoKuaijiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes this layout's id with the view to the superclass's static bind, then casts the
        // result to this class.
        return (ActivityEditJobInfoKuaijiBinding)bind(bindingComponent, view, com.tordanix.R.layout.activity_edit_job_info_kuaiji);
    }
}
