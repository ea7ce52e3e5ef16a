/*
 * Shows three message tabs (system messages, new friends and feedback) as pages of a ViewPager
 * tied to a TabLayout. initData fills the fragment list and the matching title list, then builds
 * the pager adapter from both and links the tabs to the pager. The back row finishes the activity.
 */
package com.tordanix.boss.rongchat;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tordanix.R;
import com.tordanix.worker.activity.dot.adapter.MyPagerAdapter;
import com.tordanix.boss.fragment.FeedbackNewFragment;
import com.tordanix.boss.fragment.NewFriendsMessageFragment;
import com.tordanix.boss.fragment.SystemPushMessageFragment;

import java.util.ArrayList;

public class ConversationListNewActivity extends AppCompatActivity implements View.OnClickListener {


    private static final String TAG = "ConversationListActivit";
    private TabLayout tabTitle;
    private ViewPager vpList;
    private LinearLayout llBack;

    /**
     * Pages in display order; entry i pairs with title i in tabList, so both lists must keep the
     * same length and order.
     */
    private ArrayList<Fragment> fragmentArrayList;
    private ArrayList<String> tabList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist_new);

        // Translucent status and navigation bars are only requested on KitKat and later, where
        // these window flags exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        initView();
        initData();

    }

    private void initView() {
        tabTitle = findViewById(R.id.tab_title);
        vpList = findViewById(R.id.vp_list);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
    }

    private void initData() {
        // Both lists are built before initPagerAdapter because the adapter is created from them.
        initFragmentList();
        initTabData();
        initPagerAdapter();
    }

    private void initTabData() {
        tabList = new ArrayList<>();
        tabList.add("系统消息");
        tabList.add("新的朋友");
        tabList.add("意见反馈");
    }

    private void initFragmentList() {
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(SystemPushMessageFragment.newInstance());
        fragmentArrayList.add(NewFriendsMessageFragment.newInstance());
        fragmentArrayList.add(FeedbackNewFragment.newInstance());
    }

    private void initPagerAdapter() {
        MyPagerAdapter conversationListAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentArrayList, tabList);
        vpList.setAdapter(conversationListAdapter);
        // With three pages, a limit of 3 keeps every page alive, so swiping never recreates a
        // fragment.
        vpList.setOffscreenPageLimit(3);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // the setAdapter call above.
        tabTitle.setupWithViewPager(vpList);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }

    }
}
