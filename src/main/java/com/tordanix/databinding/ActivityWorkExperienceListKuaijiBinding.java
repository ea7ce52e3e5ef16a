/*
 * Keeps final, typed references to three id-bearing views of one layout, two Views and a
 * RecyclerView, which the subclass constructor assigns once in the order llBack, rvExperiences,
 * tvAdd.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ActivityWorkExperienceListKuaijiBinding extends ViewDataBinding {
    @NonNull
    public final View llBack;
    @NonNull
    public final RecyclerView rvExperiences;
    @NonNull
    public final View tvAdd;

    /**
     * The subclass passes bindings[1] to [3] in this exact parameter order.
     */
    protected ActivityWorkExperienceListKuaijiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View llBack
            , RecyclerView rvExperiences
            , View tvAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBack = llBack;
        this.rvExperiences = rvExperiences;
        this.tvAdd = tvAdd;
    }
}
