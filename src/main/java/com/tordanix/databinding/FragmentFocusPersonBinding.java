/*
 * Holds final references to two id-bearing views of one layout, a View and a RecyclerView,
 * assigned once in the order llEmpty, rvFocusPerson.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FragmentFocusPersonBinding extends ViewDataBinding {
    @NonNull
    public final View llEmpty;
    @NonNull
    public final RecyclerView rvFocusPerson;

    /**
     * The subclass supplies bindings[1] and bindings[2] in this order.
     */
    protected FragmentFocusPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View llEmpty
            , RecyclerView rvFocusPerson) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmpty = llEmpty;
        this.rvFocusPerson = rvFocusPerson;
    }
}
