/*
 * Holds final references to eight views: a search EditText, a return ImageView, two LinearLayouts,
 * a RelativeLayout title bar, a RecyclerView of people and two TextViews. All are passed once to
 * the protected constructor. Unlike the other bindings here, every field has its concrete widget
 * type, so callers need no casts.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityDeleteTeamPersonBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView imReturn;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvPerson;
    @NonNull
    public final TextView tvComplete;
    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter order is fixed, and a caller building this binding must pass the views in this
     * exact sequence.
     */
    protected ActivityDeleteTeamPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etSearch
            , ImageView imReturn
            , LinearLayout llBack
            , LinearLayout llTitle
            , RelativeLayout rlTitle
            , RecyclerView rvPerson
            , TextView tvComplete
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.imReturn = imReturn;
        this.llBack = llBack;
        this.llTitle = llTitle;
        this.rlTitle = rlTitle;
        this.rvPerson = rvPerson;
        this.tvComplete = tvComplete;
        this.tvTitle = tvTitle;
    }
}
