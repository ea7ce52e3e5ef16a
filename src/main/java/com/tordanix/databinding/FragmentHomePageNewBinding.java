/*
 * Holds final, typed references to nine id-bearing views of one layout: an AppBarLayout, a Banner,
 * a TextView, two ViewFlippers, a RecyclerView, a SwipeRefreshLayout, a TabLayout and a ViewPager.
 * The subclass constructor finds and casts the views and passes them in once. Each reference then
 * stays fixed for the life of the binding.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.youth.banner.Banner;

public abstract class FragmentHomePageNewBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView btSwitch;
    /**
     * filpper and filpper0 are two separate ViewFlipper instances, found under the ids filpper and
     * filpper0.
     */
    @NonNull
    public final ViewFlipper filpper;
    @NonNull
    public final ViewFlipper filpper0;
    @NonNull
    public final RecyclerView rvLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TabLayout viewpagertab;
    @NonNull
    public final ViewPager vpViewPagerWorker;

    /**
     * The parameter order must match the subclass's bindings[1] to [9]. The two ViewFlipper
     * parameters share a type, so swapping them would still compile but wire the wrong flipper.
     */
    protected FragmentHomePageNewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , Banner banner
            , TextView btSwitch
            , ViewFlipper filpper
            , ViewFlipper filpper0
            , RecyclerView rvLayout
            , SwipeRefreshLayout swipeRefreshLayout
            , TabLayout viewpagertab
            , ViewPager vpViewPagerWorker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.btSwitch = btSwitch;
        this.filpper = filpper;
        this.filpper0 = filpper0;
        this.rvLayout = rvLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewpagertab = viewpagertab;
        this.vpViewPagerWorker = vpViewPagerWorker;
    }
}
