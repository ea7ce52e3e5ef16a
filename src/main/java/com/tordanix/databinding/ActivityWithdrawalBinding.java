/*
 * Holds typed, final references to the fifteen id-bearing views of one layout, so callers reach
 * them without looking each one up by id. The class stores only what a subclass constructor passes
 * in: ActivityWithdrawalBindingImpl finds the views, casts them and supplies them in a fixed
 * order. Each field is set once and never reassigned for the life of the binding.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class ActivityWithdrawalBinding extends ViewDataBinding {
    /**
     * Only etCount is an EditText; etName and etPhone are declared as TextView, so code that needs
     * an editable field gets it from etCount alone.
     */
    @NonNull
    public final EditText etCount;
    @NonNull
    public final TextView etName;
    @NonNull
    public final TextView etPhone;
    @NonNull
    public final View ivAlipay;
    @NonNull
    public final View ivBank;
    @NonNull
    public final View ivWechat;
    @NonNull
    public final View llAlipay;
    @NonNull
    public final View llBack;
    @NonNull
    public final View llBank;
    @NonNull
    public final View llChooseCard;
    @NonNull
    public final View llWechat;
    @NonNull
    public final View tvAllWithdrawal;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvBankMessage;
    @NonNull
    public final View tvCommit;

    /**
     * Parameter order must match the order in which the subclass passes its cast views; swapping
     * two parameters of the same type would compile but bind the wrong view. The first three
     * arguments go straight to ViewDataBinding.
     */
    protected ActivityWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etCount
            , TextView etName
            , TextView etPhone
            , View ivAlipay
            , View ivBank
            , View ivWechat
            , View llAlipay
            , View llBack
            , View llBank
            , View llChooseCard
            , View llWechat
            , View tvAllWithdrawal
            , TextView tvBalance
            , TextView tvBankMessage
            , View tvCommit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCount = etCount;
        this.etName = etName;
        this.etPhone = etPhone;
        this.ivAlipay = ivAlipay;
        this.ivBank = ivBank;
        this.ivWechat = ivWechat;
        this.llAlipay = llAlipay;
        this.llBack = llBack;
        this.llBank = llBank;
        this.llChooseCard = llChooseCard;
        this.llWechat = llWechat;
        this.tvAllWithdrawal = tvAllWithdrawal;
        this.tvBalance = tvBalance;
        this.tvBankMessage = tvBankMessage;
        this.tvCommit = tvCommit;
    }
}
