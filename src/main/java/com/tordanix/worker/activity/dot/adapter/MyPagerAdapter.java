/*
 * Fragment pager that takes its pages and tab titles from two lists supplied by the caller and
 * kept in parallel. The page count comes from the title list, so the fragment list needs at least
 * as many entries.
 */
package com.tordanix.worker.activity.dot.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> dataList;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> dataList) {
        super(fm);
        this.dataList = dataList;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataList.get(position);
    }
}
