/*
 * Wraps a layout whose only id-bearing view is an XRecyclerView, held as a final reference that
 * the subclass constructor sets once.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class FragmentFeedbackNewBinding extends ViewDataBinding {
    @NonNull
    public final XRecyclerView rvFeedbackList;

    /**
     * The single view argument comes from bindings[1] in the subclass.
     */
    protected FragmentFeedbackNewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , XRecyclerView rvFeedbackList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFeedbackList = rvFeedbackList;
    }
}
