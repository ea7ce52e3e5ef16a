/*
 * Sets up three tabs over a ViewPager, each page backed by one fragment built here in init. The
 * tab labels come from TITLES by position.
 */
package com.tordanix.gongzuo.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tordanix.BaseFragment;
import com.tordanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的工作 (worker side): the taken orders in progress, unpaid and done, one tab each.
 */
public class ZHWDGZFragment extends BaseFragment {

    /**
     * Indexed by page position, so this order must match the order in which init adds the
     * fragments.
     */
    private static final String[] TITLES = {"进行中", "未支付", "已完成"};

    @Override
    public void init() {
        setFragmentView(R.layout.fragment_zhwdgz);
        TabLayout tabLayout = find(R.id.zhwdgz_tabs);
        ViewPager viewPager = find(R.id.zhwdgz_vp);
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ZHJXZFragment());
        fragments.add(new ZHWZFFragment());
        fragments.add(new ZHYWCFragment());
        // A limit equal to the page count keeps all three pages alive when the user switches tabs,
        // instead of recreating them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Uses the child fragment manager because the pages live inside this fragment. getItem
        // returns the prebuilt instance for each position.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
                return TITLES[position];
            }
        });
        // Must come after setAdapter, because the tabs are built from the adapter's count and page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
