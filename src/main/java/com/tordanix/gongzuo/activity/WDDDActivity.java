/*
 * Shows the user's orders as four swipeable fragment pages, with a fixed tab bar linked to the
 * ViewPager. innt finds the views first, then installs the adapter, then binds the tabs, so the
 * tab bar can take its tabs from an adapter that already exists. After binding, reflection narrows
 * each tab's underline by giving every tab view side margins.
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
import com.tordanix.gongzuo.adapter.FragmentAdapterDD;
import com.tordanix.gongzuo.fragment.JXZDDFragment;
import com.tordanix.gongzuo.fragment.WWCDDFragment;
import com.tordanix.gongzuo.fragment.WZFFragment;
import com.tordanix.gongzuo.fragment.YWCDDFragment;
import com.tordanix.gongzuo.untils.NettyLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

//我的订单界面
public class WDDDActivity extends BaseActivity {
    private ViewPager vp;
    private LinearLayout l_back;
    private TabLayout tabLayout;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_wddd);
        inntView();
        inntViewPager();
        tab();
    }

    private void tab() {
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(vp);
        // Posting runs setIndicator on a later turn of the main thread's message loop, after
        // setupWithViewPager has already created the tab views.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 20, 20);
            }
        });
    }

    //进入订单界面 切换页面
    private void inntViewPager() {
        // Titles and fragments are paired by list index. For example, "已接单" labels JXZDDFragment,
        // so both lists must keep the same order and length.
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("已接单");
        titleList.add("派单中");
        titleList.add("未支付");
        titleList.add("已支付");

        fragments.add(new JXZDDFragment());
        fragments.add(new WWCDDFragment());
        fragments.add(new WZFFragment());
        fragments.add(new YWCDDFragment());

        vp.setAdapter(new FragmentAdapterDD(getSupportFragmentManager(), titleList, fragments));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NettyLog.e("WDDDActivity------vp点击了-----");
                switch (position){
                    case 0:
                        NettyLog.e("WDDDActivity------vp点击了--0---");
                        vp.setCurrentItem(0);
                        break;
                    case 1:
                        NettyLog.e("WDDDActivity------vp点击了---1--");
                        vp.setCurrentItem(1);
                        break;
                    case 2:
                        NettyLog.e("WDDDActivity------vp点击了---2--");
                        vp.setCurrentItem(2);
                        break;
                    case 3:
                        NettyLog.e("WDDDActivity------vp点击了--3---");
                        vp.setCurrentItem(3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void inntView() {
        vp = (ViewPager) find(R.id.vp);
        l_back = (LinearLayout) find(R.id.l_back);
        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //调节下划线的位置和长度
    public void setIndicator(TabLayout tabs,int leftDip,int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The dp values are converted with the system display metrics and truncated to int. For
        // example, 20 dp at density 3.0 gives 60 px on each side.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 splits the bar equally among all tabs, whatever their
            // text length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
