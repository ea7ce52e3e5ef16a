/*
 * Abstract holder for a back view and an XRecyclerView from one layout, both set once in the
 * constructor.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class ActivityNewFriendsMessageBinding extends ViewDataBinding {
    @NonNull
    public final View ivBack;
    @NonNull
    public final XRecyclerView xrvMessageResult;

    protected ActivityNewFriendsMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View ivBack
            , XRecyclerView xrvMessageResult) {
        // The base class is initialized with the local field count before the two views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.xrvMessageResult = xrvMessageResult;
    }
}
