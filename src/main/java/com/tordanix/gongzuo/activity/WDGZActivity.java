/*
 * Builds a two-page screen in which a fixed-mode TabLayout is linked to a ViewPager holding two
 * work fragments. initContent sets the layout, binds the views (which also wires the back
 * control), fills the pager, and then links the tabs to it. A posted task afterwards reaches into
 * the tab strip by reflection and gives each tab equal width with fixed side margins.
 */
package com.tordanix.gongzuo.activity;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.gongzuo.adapter.TabPagerAdapter;
import com.tordanix.gongzuo.fragment.WorkTabOneFragment;
import com.tordanix.gongzuo.fragment.WorkTabTwoFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的工作
 */
public class WDGZActivity extends BaseActivity {

    private LinearLayout backLayout;

    //tab
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_wdgz);
        bindViews();
        // The adapter is set before setupWithViewPager, so the tabs are built from its pages right
        // away.
        setupPager();
        tabLayout.setupWithViewPager(viewPager);
        // Posting defers the margin change to a later message on the UI thread, after initContent
        // returns, when the tab views created by setupWithViewPager already exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //将tab设置平分宽
                setTabStripMargins(tabLayout, 40, 40);
            }
        });
    }

    private void setupPager() {
        // List order sets tab order: position 0 is WorkTabOneFragment and position 1 is
        // WorkTabTwoFragment.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new WorkTabOneFragment());
        fragments.add(new WorkTabTwoFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the pager to the page just selected; only positions 0 and 1 are handled,
                // matching the two fragments added above.
                switch (position) {
                    case 0:
                        viewPager.setCurrentItem(0);
                        break;
                    case 1:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reaches TabLayout's private slidingTabIndicator by reflection and gives every tab view equal weight,
     * no padding and fixed side margins. The dp values are converted with the system display
     * metrics. For example, 40 dp at a density of 2.0 gives 80 px on each side.
     */
    public void setTabStripMargins(TabLayout layout, int left, int right) {
        Class<?> tabLayout = layout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout linearLayout = null;
        try {
            linearLayout = (LinearLayout) tabStrip.get(layout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int dp_left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, Resources.getSystem().getDisplayMetrics());
        int dp_right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip's leftover width evenly; with two tabs on a
            // strip W px wide and 80 px margins on each side, each tab view is (W − 320) / 2 px
            // wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = dp_left;
            params.rightMargin = dp_right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void bindViews() {
        backLayout = (LinearLayout) findView(R.id.l_back);
        viewPager = (ViewPager) findView(R.id.vp);
        tabLayout = (TabLayout) findView(R.id.sliding_tabs);
        // Fixed mode lays all tabs out across the strip without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
