/*
 * Exposes 25 views of one layout as public final fields, twelve as plain View and thirteen as
 * TextView. ActivityEditWorkExperienceKuaijiBindingImpl locates and casts them and calls the
 * protected constructor. That constructor first initializes ViewDataBinding with the root and
 * local field count, then assigns each field once. Because the fields are final and set only here,
 * a binding's view references never change for its lifetime.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityEditWorkExperienceKuaijiBinding extends ViewDataBinding {
    /**
     * The ll-prefixed references are declared as View, so callers reach only View methods, such as
     * click listeners or visibility, without casting.
     */
    @NonNull
    public final View llArriveTime;
    @NonNull
    public final View llBack;
    @NonNull
    public final View llCompanyName;
    @NonNull
    public final View llCompanyResults;
    @NonNull
    public final View llCompanySize;
    @NonNull
    public final View llCompanyType;
    @NonNull
    public final View llDepartment;
    @NonNull
    public final View llIndustry;
    @NonNull
    public final View llLeaveTime;
    @NonNull
    public final View llPositionName;
    @NonNull
    public final View llProjectName;
    @NonNull
    public final View llSkills;
    /**
     * The tv-prefixed references are TextViews, so their text can be read or set without a cast.
     */
    @NonNull
    public final TextView tvArriveTime;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvCompanySize;
    @NonNull
    public final TextView tvCompanyType;
    @NonNull
    public final TextView tvDepartment;
    @NonNull
    public final TextView tvIndustry;
    @NonNull
    public final TextView tvLeaveTime;
    @NonNull
    public final TextView tvPositionName;
    @NonNull
    public final TextView tvProjectName;
    @NonNull
    public final TextView tvResults;
    @NonNull
    public final TextView tvSkills;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order is fixed by the subclass: it passes slot 1 first and slot 25 last, so the 12
     * View arguments come before the 13 TextView arguments; reordering two of the same type still
     * compiles but swaps the views.
     */
    protected ActivityEditWorkExperienceKuaijiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View llArriveTime
            , View llBack
            , View llCompanyName
            , View llCompanyResults
            , View llCompanySize
            , View llCompanyType
            , View llDepartment
            , View llIndustry
            , View llLeaveTime
            , View llPositionName
            , View llProjectName
            , View llSkills
            , TextView tvArriveTime
            , TextView tvCommit
            , TextView tvCompanyName
            , TextView tvCompanySize
            , TextView tvCompanyType
            , TextView tvDepartment
            , TextView tvIndustry
            , TextView tvLeaveTime
            , TextView tvPositionName
            , TextView tvProjectName
            , TextView tvResults
            , TextView tvSkills
            , TextView tvTitle) {
        // The root and field count go to ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.llArriveTime = llArriveTime;
        this.llBack = llBack;
        this.llCompanyName = llCompanyName;
        this.llCompanyResults = llCompanyResults;
        this.llCompanySize = llCompanySize;
        this.llCompanyType = llCompanyType;
        this.llDepartment = llDepartment;
        this.llIndustry = llIndustry;
        this.llLeaveTime = llLeaveTime;
        this.llPositionName = llPositionName;
        this.llProjectName = llProjectName;
        this.llSkills = llSkills;
        this.tvArriveTime = tvArriveTime;
        this.tvCommit = tvCommit;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanySize = tvCompanySize;
        this.tvCompanyType = tvCompanyType;
        this.tvDepartment = tvDepartment;
        this.tvIndustry = tvIndustry;
        this.tvLeaveTime = tvLeaveTime;
        this.tvPositionName = tvPositionName;
        this.tvProjectName = tvProjectName;
        this.tvResults = tvResults;
        this.tvSkills = tvSkills;
        this.tvTitle = tvTitle;
    }
}
