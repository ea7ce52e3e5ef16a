/*
 * Keeps direct references to the sixteen views of one layout, so screen code can reach them
 * without looking views up. The concrete subclass finds the views and passes them to the protected
 * constructor, which stores each one in a final field. The references cannot change after
 * construction. The base ViewDataBinding gets the binding component, the root view and the local
 * field count, and it runs the rebind cycle.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActivityChoosePersonInfoKuaijiBinding extends ViewDataBinding {
    @NonNull
    public final TextView etSignature;
    /**
     * ivBack and several container fields are typed only as View, so callers must cast before
     * using any widget-specific method.
     */
    @NonNull
    public final View ivBack;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final View llBossLayout;
    @NonNull
    public final View llCompanyList;
    @NonNull
    public final ViewGroup llProjectData;
    @NonNull
    public final View llProjectList;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvFocus;
    @NonNull
    public final TextView tvKuaiId;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNationPlace;
    @NonNull
    public final TextView tvProject;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWorkType;

    /**
     * The arguments come in the same fixed order the subclass reads them from its bindings array.
     * Swapping two parameters of the same type would still compile but would attach a field to the
     * wrong view.
     */
    protected ActivityChoosePersonInfoKuaijiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView etSignature
            , View ivBack
            , ImageView ivHead
            , View llBossLayout
            , View llCompanyList
            , ViewGroup llProjectData
            , View llProjectList
            , TextView tvDistance
            , TextView tvFocus
            , TextView tvKuaiId
            , TextView tvName
            , TextView tvNationPlace
            , TextView tvProject
            , TextView tvStatus
            , TextView tvTitle
            , TextView tvWorkType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSignature = etSignature;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.llBossLayout = llBossLayout;
        this.llCompanyList = llCompanyList;
        this.llProjectData = llProjectData;
        this.llProjectList = llProjectList;
        this.tvDistance = tvDistance;
        this.tvFocus = tvFocus;
        this.tvKuaiId = tvKuaiId;
        this.tvName = tvName;
        this.tvNationPlace = tvNationPlace;
        this.tvProject = tvProject;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvWorkType = tvWorkType;
    }
}
