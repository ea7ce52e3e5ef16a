/*
 * Hosts three order-list pages in a ViewPager under three text tabs. A tab click moves the pager.
 * Each page selection, by click or by swipe, recolours the tabs and stores the index in
 * Constant.workerBill. The pages are built in onCreateView and passed, through the child fragment
 * manager, to a FragmentStatePagerAdapter that serves them from the shared list.
 */
package com.tordanix.worker.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Worker's tab for helper ("bang") orders: three pages (taken / unpaid / paid) in a ViewPager,
 * as the dian, ding and bao worker tabs have. The page shown is kept in Constant.workerBill.
 */
public class WorkerFragment extends Fragment implements View.OnClickListener {

    private ViewPager vp;
    private TextView tv_yetbill, tv_noMoney, tv_yetmoney;
    /**
     * Cleared and refilled on each onCreateView, so a recreated view gets new page instances
     * rather than six entries; the adapter keeps this same list object.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private View view;

    public WorkerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_worker, container, false);
        tv_yetbill = (TextView) view.findViewById(R.id.tv_yetbill);
        tv_noMoney = (TextView) view.findViewById(R.id.tv_noMoney);
        tv_yetmoney = (TextView) view.findViewById(R.id.tv_yetmoney);
        tv_yetbill.setOnClickListener(this);
        tv_noMoney.setOnClickListener(this);
        tv_yetmoney.setOnClickListener(this);
        vp = (ViewPager) view.findViewById(R.id.vp_ViewPagerWorker);
        mFragmentList.clear();
        mFragmentList.add(new OneWorkerFragment());
        mFragmentList.add(new TwoWorkerFragment());
        mFragmentList.add(new ThreeWorkerFragment());
        // With three pages, a limit of 3 keeps every page attached while the user moves between
        // tabs.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragmentList));
        vp.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so that first selection never reaches
        // changeTextColor.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeTextColor(position);
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yetbill:
                vp.setCurrentItem(0, true);
                break;
            case R.id.tv_noMoney:
                vp.setCurrentItem(1, true);
                break;
            case R.id.tv_yetmoney:
                vp.setCurrentItem(2, true);
                break;
        }
    }

    /**
     * Stores the index where other code can read it, then gives the tab at position the
     * colorheadTitle colour and the other two graytext; for example, position 1 colours tv_noMoney
     * as the head.
     */
    private void changeTextColor(int position) {
        Constant.workerBill = position;
        TextView[] tabs = {tv_yetbill, tv_noMoney, tv_yetmoney};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.colorheadTitle : R.color.graytext));
        }
    }

    /**
     * Static, so it holds no reference to the enclosing fragment. getItem returns the pre-built
     * instances rather than creating new ones, so each position maps to one fixed page object.
     */
    private static class FragmentAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> fragmentList;

        FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
