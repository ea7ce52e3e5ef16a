/*
 * Fragment pager adapter for a caller-supplied list that labels the tabs from a fixed two-entry
 * title array.
 */
package com.tordanix.gongzuo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of 我的工作; the tab titles follow the page order.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * "In progress" and "Completed", in page order.
     */
    private static final String[] TITLES = {"进行中", "已完成"};
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages beyond the second get an empty title instead of an index error; for example, a
        // third fragment shows a blank tab.
        return position < TITLES.length ? TITLES[position] : "";
    }
}
