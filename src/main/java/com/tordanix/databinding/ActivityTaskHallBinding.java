/*
 * Exposes nine views of a layout as public final fields: five TextViews, a ListView, a
 * SmartRefreshLayout, a TabLayout and one plain View. Only a subclass can create it, through the
 * protected constructor, which passes component, root and watched-field count to ViewDataBinding
 * before storing the views.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityTaskHallBinding extends ViewDataBinding {
    @NonNull
    public final TextView checkPo;
    @NonNull
    public final TextView etLookName;
    @NonNull
    public final ListView lvData;
    @NonNull
    public final SmartRefreshLayout rsrRefreshLayout;
    @NonNull
    public final TextView titlePo;
    @NonNull
    public final TextView tvCheckJs;
    @NonNull
    public final View tvLookSearch;
    @NonNull
    public final TextView tvMypo;
    @NonNull
    public final TabLayout viewpagertab;

    /**
     * Parameters follow the order of the fields, and a subclass must pass them in that order:
     * several share the TextView type, so a swap would still compile but wire the wrong views.
     */
    protected ActivityTaskHallBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView checkPo
            , TextView etLookName
            , ListView lvData
            , SmartRefreshLayout rsrRefreshLayout
            , TextView titlePo
            , TextView tvCheckJs
            , View tvLookSearch
            , TextView tvMypo
            , TabLayout viewpagertab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkPo = checkPo;
        this.etLookName = etLookName;
        this.lvData = lvData;
        this.rsrRefreshLayout = rsrRefreshLayout;
        this.titlePo = titlePo;
        this.tvCheckJs = tvCheckJs;
        this.tvLookSearch = tvLookSearch;
        this.tvMypo = tvMypo;
        this.viewpagertab = viewpagertab;
    }
}
