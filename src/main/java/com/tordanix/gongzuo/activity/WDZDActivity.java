/*
 * Sets up a two-tab screen: a back button that finishes, and a ViewPager whose fragments and
 * titles FragmentAdapterDD pairs by index, with a fixed-mode TabLayout linked to the pager.
 */
package com.tordanix.gongzuo.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.gongzuo.adapter.FragmentAdapterDD;
import com.tordanix.gongzuo.fragment.WDZDSRFragment;
import com.tordanix.gongzuo.fragment.WDZDZCFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * My bill: income and withdrawal records in two tabs.
 */
public class WDZDActivity extends BaseActivity {

    @Override
    protected void innt() {
        setContentView(R.layout.activity_wddd);
        find(R.id.l_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The titles "Income" and "Expenditure" must stay in the same order as the fragments
        // below.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("收入");
        titleList.add("支出");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new WDZDSRFragment());
        fragments.add(new WDZDZCFragment());
        ViewPager vp = find(R.id.vp);
        vp.setAdapter(new FragmentAdapterDD(getSupportFragmentManager(), titleList, fragments));
        TabLayout tabLayout = find(R.id.sliding_tabs);
        // Fixed mode shows both tabs at once, without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Linking after setAdapter lets the tabs take their labels from the adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(vp);
    }
}
