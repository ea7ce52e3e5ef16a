/*
 * Abstract holder for an EditText, two plain views and a RecyclerView from one layout, all
 * assigned once in the constructor.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

public abstract class ActivitySearchNewFriendsOneBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    /**
     * llCleanHistory and tvCancel are typed only as View, so only View methods such as setting a
     * click listener are available without a cast.
     */
    @NonNull
    public final View llCleanHistory;
    @NonNull
    public final RecyclerView rvHistoryList;
    @NonNull
    public final View tvCancel;

    protected ActivitySearchNewFriendsOneBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etSearch
            , View llCleanHistory
            , RecyclerView rvHistoryList
            , View tvCancel) {
        // Base class setup runs before the fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.llCleanHistory = llCleanHistory;
        this.rvHistoryList = rvHistoryList;
        this.tvCancel = tvCancel;
    }
}
