/*
 * Fragment pager adapter over a fragment list and a parallel title list; each page and its tab
 * label come from the same position in the two lists.
 */
package com.tordanix.gongzuo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Order tabs: one fragment per title, at the same index.
 */
public class FragmentAdapterDD extends FragmentPagerAdapter {
    private final ArrayList<String> titles;
    private final List<Fragment> fragments;

    public FragmentAdapterDD(FragmentManager fm, ArrayList<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, so titles needs at least as many entries or
        // getPageTitle throws for the extra positions.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
