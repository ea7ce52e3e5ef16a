/*
 * Keeps four views of a layout in public final fields: a RecyclerView, a TextView and two plain
 * Views. The protected constructor lets only subclasses build it; it hands component, root and
 * watched-field count to ViewDataBinding, then assigns each field once.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityTeamPersonBinding extends ViewDataBinding {
    @NonNull
    public final View llAddPerson;
    @NonNull
    public final View llBack;
    @NonNull
    public final RecyclerView rvPersonList;
    @NonNull
    public final TextView tvTitle;

    protected ActivityTeamPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View llAddPerson
            , View llBack
            , RecyclerView rvPersonList
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAddPerson = llAddPerson;
        this.llBack = llBack;
        this.rvPersonList = rvPersonList;
        this.tvTitle = tvTitle;
    }
}
