/*
 * A screen of five swipeable pages, each a FocusPersonFragment created with an argument from "1"
 * to "5", with a scrollable tab bar whose titles come from a matching list. The fragments and
 * titles are built first, and the pager adapter is built from both lists, so their order has to
 * match. The selected page is written to the shared Constant.bossCode as page position + 1, which
 * starts at 1 for the first page.
 */
package com.tordanix.boss.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tordanix.R;
import com.tordanix.worker.activity.dot.adapter.MyPagerAdapter;
import com.tordanix.boss.fragment.FocusPersonFragment;
import com.tordanix.utils.Constant;

import java.util.ArrayList;

public class FocusPersonActivity extends AppCompatActivity implements View.OnClickListener{

    private TabLayout tabTitle;
    private ViewPager vpList;
    private ArrayList<Fragment> fragmentArrayList;
    private ArrayList<String> tabList;
    private LinearLayout llBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_person);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // This sets the shared value for the first page before any swipe, because onPageSelected
        // is not called for the page shown at start.
        Constant.bossCode = 1;

        initView();
        initData();

    }

    /**
     * 外部帮助类跳转
     * @param activity
     */
    public static void startActivity(Context activity) {
        // Static helper so other screens can open this one from any Context.
        activity.startActivity(new Intent(activity, FocusPersonActivity.class));
    }

    private void initView() {
        tabTitle = (TabLayout) findViewById(R.id.tab_title);
        vpList = (ViewPager) findViewById(R.id.vp_list);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);

        vpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //当前viewpager的item位置
                Constant.bossCode = position+1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initData() {
        // The fragment and title lists must exist before initPagerAdapter builds the adapter from
        // them.
        initFragmentList();
        initTabData();
        initPagerAdapter();
    }

    /**
     * 添加fragment
     */
    private void initFragmentList() {
        fragmentArrayList = new ArrayList<>();
        // The list order is the page order, and each entry lines up with the title at the same
        // index in tabList.
        fragmentArrayList.add(FocusPersonFragment.newInstance("1"));
        fragmentArrayList.add(FocusPersonFragment.newInstance("2"));
        fragmentArrayList.add(FocusPersonFragment.newInstance("3"));
        fragmentArrayList.add(FocusPersonFragment.newInstance("4"));
        fragmentArrayList.add(FocusPersonFragment.newInstance("5"));
    }

    /**
     * 初始化tab数据
     */
    private void initTabData() {
        tabTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabList = new ArrayList<>();
        tabList.add("共享帮工");
        tabList.add("共享点工");
        tabList.add("共享小包工");
        tabList.add("共享老板");
        tabList.add("快机");
    }

    /**
     * 初始化适配器
     */
    private void initPagerAdapter() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentArrayList, tabList);
        vpList.setAdapter(adapter);
        // Up to three pages on each side of the current one stay alive, so with five pages, from
        // the first page the next three are kept.
        vpList.setOffscreenPageLimit(3);
        // This is called after setAdapter, so the tabs are built from the adapter that is already
        // set.
        tabTitle.setupWithViewPager(vpList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
