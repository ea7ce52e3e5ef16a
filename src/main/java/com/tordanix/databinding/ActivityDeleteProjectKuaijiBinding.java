/*
 * Holds final references to a back view, a delete view, a RecyclerView of people and a title
 * TextView. All four are assigned once by the concrete subclass through the protected constructor.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityDeleteProjectKuaijiBinding extends ViewDataBinding {
    @NonNull
    public final View llBack;
    @NonNull
    public final View llDelete;
    @NonNull
    public final RecyclerView rvPersonList;
    @NonNull
    public final TextView tvTitle;

    /**
     * The arguments follow the slot order 1 to 4 used by the subclass. Two of them are plain View,
     * so an order slip would go unnoticed by the compiler.
     */
    protected ActivityDeleteProjectKuaijiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View llBack
            , View llDelete
            , RecyclerView rvPersonList
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBack = llBack;
        this.llDelete = llDelete;
        this.rvPersonList = rvPersonList;
        this.tvTitle = tvTitle;
    }
}
