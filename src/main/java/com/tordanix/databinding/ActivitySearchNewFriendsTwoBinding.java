/*
 * Holds typed references to four views of a layout: an EditText, a RecyclerView and two plain
 * Views. A subclass supplies them through the protected constructor, which hands component, root
 * and watched-field count to ViewDataBinding and then stores each view once.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

public abstract class ActivitySearchNewFriendsTwoBinding extends ViewDataBinding {
    @NonNull
    public final View btCommit;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final RecyclerView rvPersonList;
    @NonNull
    public final View tvCancel;

    protected ActivitySearchNewFriendsTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View btCommit
            , EditText etSearch
            , RecyclerView rvPersonList
            , View tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCommit = btCommit;
        this.etSearch = etSearch;
        this.rvPersonList = rvPersonList;
        this.tvCancel = tvCancel;
    }
}
