/*
 * Fragment pager adapter that serves pages straight from a caller-supplied list, without titles.
 */
package com.tordanix.gongzuo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Main tabs: one page per fragment.
 */
public class FragmentAdapterZH extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public FragmentAdapterZH(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The base class calls this only when the manager holds no fragment for the position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
