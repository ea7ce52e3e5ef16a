/*
 * Abstract base exposing seven views of one layout as final fields, each set once in the
 * constructor; the generated Impl finds the views and passes them in, so callers read the fields
 * instead of calling findViewById.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public abstract class ActivityBookHallBinding extends ViewDataBinding {
    @NonNull
    public final TextView etLookName;
    @NonNull
    public final View ivWorkAdd;
    @NonNull
    public final ListView listOne;
    @NonNull
    public final ListView listTwo;
    @NonNull
    public final View tvFindGroup;
    @NonNull
    public final View tvFindPeople;
    @NonNull
    public final View tvSearch;

    /**
     * Parameter order must match the Impl's bindings[1] to bindings[7] casts; two same-typed
     * parameters swapped would still compile but wire the wrong views.
     */
    protected ActivityBookHallBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView etLookName
            , View ivWorkAdd
            , ListView listOne
            , ListView listTwo
            , View tvFindGroup
            , View tvFindPeople
            , View tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLookName = etLookName;
        this.ivWorkAdd = ivWorkAdd;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.tvFindGroup = tvFindGroup;
        this.tvFindPeople = tvFindPeople;
        this.tvSearch = tvSearch;
    }
}
