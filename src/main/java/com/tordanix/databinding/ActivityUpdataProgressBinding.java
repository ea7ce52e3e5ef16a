/*
 * Holds ten views of a layout in public final fields, nine typed only as View and one as TextView,
 * so callers need no id lookups. The protected constructor passes component, root and
 * watched-field count to ViewDataBinding, then stores each argument in the field of the same name.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityUpdataProgressBinding extends ViewDataBinding {
    @NonNull
    public final View btFailureCallPhone;
    @NonNull
    public final View btFailureUpdateAgain;
    @NonNull
    public final View btProgressVipRecharge;
    @NonNull
    public final View btSuccessCallPhone;
    @NonNull
    public final View btSuccessCheck;
    @NonNull
    public final View ivBack;
    @NonNull
    public final View llFailure;
    @NonNull
    public final View llProgress;
    @NonNull
    public final View llSuccess;
    @NonNull
    public final TextView tvTitle;

    /**
     * Nine consecutive parameters share the View type, so a subclass that passes them out of order
     * still compiles but wires the wrong views to the fields.
     */
    protected ActivityUpdataProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View btFailureCallPhone
            , View btFailureUpdateAgain
            , View btProgressVipRecharge
            , View btSuccessCallPhone
            , View btSuccessCheck
            , View ivBack
            , View llFailure
            , View llProgress
            , View llSuccess
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btFailureCallPhone = btFailureCallPhone;
        this.btFailureUpdateAgain = btFailureUpdateAgain;
        this.btProgressVipRecharge = btProgressVipRecharge;
        this.btSuccessCallPhone = btSuccessCallPhone;
        this.btSuccessCheck = btSuccessCheck;
        this.ivBack = ivBack;
        this.llFailure = llFailure;
        this.llProgress = llProgress;
        this.llSuccess = llSuccess;
        this.tvTitle = tvTitle;
    }
}
