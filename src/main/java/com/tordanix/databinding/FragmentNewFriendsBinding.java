/*
 * Wraps a layout whose only id-bearing view is an XRecyclerView, held as a final reference that
 * the subclass constructor sets once.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class FragmentNewFriendsBinding extends ViewDataBinding {
    @NonNull
    public final XRecyclerView xRecyclerView;

    /**
     * The single argument comes from bindings[1] in the subclass.
     */
    protected FragmentNewFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , XRecyclerView xRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.xRecyclerView = xRecyclerView;
    }
}
