/*
 * Holds the views of the activity_ding_ban layout as public final fields, so callers use them
 * directly without findViewById. The static inflate and bind factories all lead to
 * ViewDataBinding.inflateInternal or bind with this layout's id, which returns the concrete
 * binding built through the protected constructor. The overloads that are not deprecated fill in
 * DataBindingUtil.getDefaultComponent(), so a caller normally supplies only a LayoutInflater or an
 * inflated view. Each field is assigned once, in the constructor, and is never reassigned.
 */
package com.tordanix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityDingBanBinding extends android.databinding.ViewDataBinding {
    /**
     * Root RelativeLayout of the layout. The concrete binding passes slot 0 of its bindings array
     * here, which is the root view itself.
     */
    @NonNull
    public final android.widget.RelativeLayout activityDotWork;
    @NonNull
    public final com.baidu.mapapi.map.MapView bmapView;
    @NonNull
    public final android.widget.Button btNext;
    @NonNull
    public final android.widget.ImageView imAlter;
    @NonNull
    public final android.widget.ImageView imComment;
    @NonNull
    public final android.widget.ImageView imMes;
    @NonNull
    public final android.widget.ImageView imPaytime;
    @NonNull
    public final android.widget.ImageView imPerson;
    @NonNull
    public final android.widget.ImageView imPrice;
    @NonNull
    public final android.widget.ImageView imTime;
    @NonNull
    public final android.widget.ImageView imWorkertime;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivLocalAddress;
    @NonNull
    public final android.widget.ImageView ivOrderPrice;
    @NonNull
    public final android.widget.ImageView ivOrderWhy;
    @NonNull
    public final android.widget.ImageView ivTravelMoney;
    @NonNull
    public final android.widget.ImageView ivWelfare;
    @NonNull
    public final android.widget.LinearLayout ll;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final android.widget.LinearLayout llGroup;
    @NonNull
    public final android.widget.LinearLayout llLocalAddress;
    @NonNull
    public final android.widget.LinearLayout llPaytime;
    @NonNull
    public final android.widget.LinearLayout llTime;
    @NonNull
    public final android.widget.RelativeLayout rlAddMore;
    @NonNull
    public final android.widget.RelativeLayout rlEdittitle;
    /**
     * Typed LinearLayout despite the rl prefix. The concrete binding casts bindings[43] to
     * LinearLayout, so the layout element, this field and that cast have to change together.
     */
    @NonNull
    public final android.widget.LinearLayout rlOrderPrices;
    @NonNull
    public final android.widget.RelativeLayout rlPayTime;
    @NonNull
    public final android.widget.RelativeLayout rlPerson;
    @NonNull
    public final android.widget.RelativeLayout rlPersonNumber;
    @NonNull
    public final android.widget.RelativeLayout rlPrice;
    @NonNull
    public final android.widget.RelativeLayout rlReviseContact;
    @NonNull
    public final android.widget.RelativeLayout rlTime;
    @NonNull
    public final android.widget.RelativeLayout rlTravelMoney;
    @NonNull
    public final android.widget.RelativeLayout rlTv;
    @NonNull
    public final android.widget.RelativeLayout rlWelfare;
    @NonNull
    public final android.widget.RelativeLayout rlWorkDate;
    @NonNull
    public final android.widget.RelativeLayout rlWorkDays;
    @NonNull
    public final android.widget.RelativeLayout rlWorkertime;
    /**
     * TabLayout from the design support library, filled from bindings[4].
     */
    @NonNull
    public final android.support.design.widget.TabLayout tabItem;
    @NonNull
    public final android.widget.TextView tvAddMore;
    @NonNull
    public final android.widget.TextView tvLocalAddress;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvOrderPrices;
    @NonNull
    public final android.widget.TextView tvPayTime;
    @NonNull
    public final android.widget.TextView tvPersonNumber;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvReviseContact;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTravelMoney;
    @NonNull
    public final android.widget.TextView tvWelfare;
    @NonNull
    public final android.widget.TextView tvWorkDate;
    @NonNull
    public final android.widget.TextView tvWorkDays;
    /**
     * These three are typed as plain View, so only View methods are reachable without a further
     * cast.
     */
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.view.View viewLine2;
    @NonNull
    public final android.view.View viewc;
    /**
     * Parameters come in a fixed order, and the concrete binding's super call matches it argument
     * by argument. If two arguments of the same type swap, the fields silently point at the wrong
     * views. A type mismatch fails to compile. Adding or removing a view means editing this list,
     * the field list and that super call together.
     */
    protected ActivityDingBanBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.RelativeLayout activityDotWork
        , com.baidu.mapapi.map.MapView bmapView
        , android.widget.Button btNext
        , android.widget.ImageView imAlter
        , android.widget.ImageView imComment
        , android.widget.ImageView imMes
        , android.widget.ImageView imPaytime
        , android.widget.ImageView imPerson
        , android.widget.ImageView imPrice
        , android.widget.ImageView imTime
        , android.widget.ImageView imWorkertime
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivLocalAddress
        , android.widget.ImageView ivOrderPrice
        , android.widget.ImageView ivOrderWhy
        , android.widget.ImageView ivTravelMoney
        , android.widget.ImageView ivWelfare
        , android.widget.LinearLayout ll
        , android.widget.LinearLayout llBottom
        , android.widget.LinearLayout llGroup
        , android.widget.LinearLayout llLocalAddress
        , android.widget.LinearLayout llPaytime
        , android.widget.LinearLayout llTime
        , android.widget.RelativeLayout rlAddMore
        , android.widget.RelativeLayout rlEdittitle
        , android.widget.LinearLayout rlOrderPrices
        , android.widget.RelativeLayout rlPayTime
        , android.widget.RelativeLayout rlPerson
        , android.widget.RelativeLayout rlPersonNumber
        , android.widget.RelativeLayout rlPrice
        , android.widget.RelativeLayout rlReviseContact
        , android.widget.RelativeLayout rlTime
        , android.widget.RelativeLayout rlTravelMoney
        , android.widget.RelativeLayout rlTv
        , android.widget.RelativeLayout rlWelfare
        , android.widget.RelativeLayout rlWorkDate
        , android.widget.RelativeLayout rlWorkDays
        , android.widget.RelativeLayout rlWorkertime
        , android.support.design.widget.TabLayout tabItem
        , android.widget.TextView tvAddMore
        , android.widget.TextView tvLocalAddress
        , android.widget.TextView tvMessage
        , android.widget.TextView tvOrderPrices
        , android.widget.TextView tvPayTime
        , android.widget.TextView tvPersonNumber
        , android.widget.TextView tvPrice
        , android.widget.TextView tvReviseContact
        , android.widget.TextView tvTitle
        , android.widget.TextView tvTravelMoney
        , android.widget.TextView tvWelfare
        , android.widget.TextView tvWorkDate
        , android.widget.TextView tvWorkDays
        , android.view.View view
        , android.view.View viewLine2
        , android.view.View viewc
    ) {
        // _localFieldCount is the number of observable fields the base class tracks. The concrete
        // binding passes 0 because the layout has none.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityDotWork = activityDotWork;
        this.bmapView = bmapView;
        this.btNext = btNext;
        this.imAlter = imAlter;
        this.imComment = imComment;
        this.imMes = imMes;
        this.imPaytime = imPaytime;
        this.imPerson = imPerson;
        this.imPrice = imPrice;
        this.imTime = imTime;
        this.imWorkertime = imWorkertime;
        this.ivBack = ivBack;
        this.ivLocalAddress = ivLocalAddress;
        this.ivOrderPrice = ivOrderPrice;
        this.ivOrderWhy = ivOrderWhy;
        this.ivTravelMoney = ivTravelMoney;
        this.ivWelfare = ivWelfare;
        this.ll = ll;
        this.llBottom = llBottom;
        this.llGroup = llGroup;
        this.llLocalAddress = llLocalAddress;
        this.llPaytime = llPaytime;
        this.llTime = llTime;
        this.rlAddMore = rlAddMore;
        this.rlEdittitle = rlEdittitle;
        this.rlOrderPrices = rlOrderPrices;
        this.rlPayTime = rlPayTime;
        this.rlPerson = rlPerson;
        this.rlPersonNumber = rlPersonNumber;
        this.rlPrice = rlPrice;
        this.rlReviseContact = rlReviseContact;
        this.rlTime = rlTime;
        this.rlTravelMoney = rlTravelMoney;
        this.rlTv = rlTv;
        this.rlWelfare = rlWelfare;
        this.rlWorkDate = rlWorkDate;
        this.rlWorkDays = rlWorkDays;
        this.rlWorkertime = rlWorkertime;
        this.tabItem = tabItem;
        this.tvAddMore = tvAddMore;
        this.tvLocalAddress = tvLocalAddress;
        this.tvMessage = tvMessage;
        this.tvOrderPrices = tvOrderPrices;
        this.tvPayTime = tvPayTime;
        this.tvPersonNumber = tvPersonNumber;
        this.tvPrice = tvPrice;
        this.tvReviseContact = tvReviseContact;
        this.tvTitle = tvTitle;
        this.tvTravelMoney = tvTravelMoney;
        this.tvWelfare = tvWelfare;
        this.tvWorkDate = tvWorkDate;
        this.tvWorkDays = tvWorkDays;
        this.view = view;
        this.viewLine2 = viewLine2;
        this.viewc = viewc;
    }
    @NonNull
    public static ActivityDingBanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDingBanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityDingBanBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.tordanix.R.layout.activity_ding_ban, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDingBanBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDingBanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null and false, the same as inflating with no parent and no attach.
        return (ActivityDingBanBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.tordanix.R.layout.activity_ding_ban, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityDingBanBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDingBanBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Passing the layout id lets the base class pick the binding for activity_ding_ban, and
        // the cast relies on that choice.
        return (ActivityDingBanBinding)bind(bindingComponent, view, com.tordanix.R.layout.activity_ding_ban);
    }
}
