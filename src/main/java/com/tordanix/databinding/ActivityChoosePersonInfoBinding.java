/*
 * Abstract base exposing twenty-five views of one layout as final fields, each set once in the
 * constructor from views the generated Impl has already found. Each field's type sets what callers
 * can do without a cast: the EditText allows reading typed text, the ViewGroup fields allow adding
 * children, and View-typed fields allow only View methods.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActivityChoosePersonInfoBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSignature;
    @NonNull
    public final View ivBack;
    @NonNull
    public final ImageView ivGender;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final View llBossLayout;
    @NonNull
    public final View llCompanyList;
    /**
     * llProjectData and llTeamMember are the only ViewGroup fields; the other ll fields are plain
     * View.
     */
    @NonNull
    public final ViewGroup llProjectData;
    @NonNull
    public final View llProjectList;
    @NonNull
    public final ViewGroup llTeamMember;
    @NonNull
    public final View llUnBossLayout;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvConstellation;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvFocus;
    @NonNull
    public final TextView tvHeight;
    @NonNull
    public final TextView tvKuaiId;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNation;
    @NonNull
    public final TextView tvNationPlace;
    /**
     * tvNavigation is a plain View, so only View methods such as click listeners apply without a
     * cast.
     */
    @NonNull
    public final View tvNavigation;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWorkType;
    /**
     * The WebView is handed over as the layout created it; nothing here configures it or loads a
     * page.
     */
    @NonNull
    public final WebView webView;

    /**
     * Parameter order must match the Impl's casts of bindings[1] to bindings[25]; swapping two
     * same-typed parameters, such as tvAge and tvHeight, still compiles but wires the wrong views.
     */
    protected ActivityChoosePersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etSignature
            , View ivBack
            , ImageView ivGender
            , ImageView ivHead
            , View llBossLayout
            , View llCompanyList
            , ViewGroup llProjectData
            , View llProjectList
            , ViewGroup llTeamMember
            , View llUnBossLayout
            , TextView tvAddress
            , TextView tvAge
            , TextView tvConstellation
            , TextView tvDistance
            , TextView tvFocus
            , TextView tvHeight
            , TextView tvKuaiId
            , TextView tvName
            , TextView tvNation
            , TextView tvNationPlace
            , View tvNavigation
            , TextView tvStatus
            , TextView tvTitle
            , TextView tvWorkType
            , WebView webView) {
        // _localFieldCount goes straight to ViewDataBinding; the Impl passes 0, tracking no
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSignature = etSignature;
        this.ivBack = ivBack;
        this.ivGender = ivGender;
        this.ivHead = ivHead;
        this.llBossLayout = llBossLayout;
        this.llCompanyList = llCompanyList;
        this.llProjectData = llProjectData;
        this.llProjectList = llProjectList;
        this.llTeamMember = llTeamMember;
        this.llUnBossLayout = llUnBossLayout;
        this.tvAddress = tvAddress;
        this.tvAge = tvAge;
        this.tvConstellation = tvConstellation;
        this.tvDistance = tvDistance;
        this.tvFocus = tvFocus;
        this.tvHeight = tvHeight;
        this.tvKuaiId = tvKuaiId;
        this.tvName = tvName;
        this.tvNation = tvNation;
        this.tvNationPlace = tvNationPlace;
        this.tvNavigation = tvNavigation;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvWorkType = tvWorkType;
        this.webView = webView;
    }
}
