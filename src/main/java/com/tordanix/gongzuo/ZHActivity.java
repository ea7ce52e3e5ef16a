/*
 * Runs the main screen. It has four fragment pages in a NoScrollViewPager and four bottom tabs; a
 * tab tap calls Select with the tapped view's id, which resets the icons, highlights one and
 * switches the page. The chat entry reads the saved login flag from the "dlcg" preferences. It
 * opens the RongIM conversation list if the flag is set and the login screen if not, and onResume
 * refreshes the flag. Location starts in innt through the inherited client. onLocationListener
 * caches CITY in "localCityInfo" and stops the client, and onResume shows the cached city before
 * the live value. Back must be pressed twice within 2 seconds to finish.
 */
package com.tordanix.gongzuo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.denglu.DengluActivity;
import com.tordanix.gongzuo.adapter.FragmentAdapterZH;
import com.tordanix.gongzuo.fragment.FXGZFragment;
import com.tordanix.gongzuo.fragment.QBFragment;
import com.tordanix.gongzuo.fragment.WOFragment;
import com.tordanix.gongzuo.fragment.ZHWDGZFragment;
import com.tordanix.gongzuo.view.NoScrollViewPager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZHActivity extends BaseActivity implements View.OnClickListener {

    private NoScrollViewPager viewPager;


    private LinearLayout l_wyzh, l_wdgz, l_xsp, l_wd, L_chat;

    private ImageView iv_wyzh, iv_wdgz, iv_wd, iv_xsp;

    private TextView tv_loca;

    /**
     * Time of the last Back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long firstTime = 0;

    private SharedPreferences mSp;
    private SharedPreferences preferences;
    /**
     * Read in innt and again in every onResume, so a login on another screen is seen when the user
     * returns.
     */
    private Boolean loggedIn;

    @Override
    protected void innt() {
        if (null != mLocationClient) {
            mLocationClient.start();//启动定位
        }
        setContentView(R.layout.activity_zh);
        inntView();
        inntViewPager();
        //读取登录状态
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        mSp = getSharedPreferences("localCityInfo", MODE_PRIVATE);
        loggedIn = preferences.getBoolean("dlcg", false);
        //点击聊天列表
        L_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at tap time, so it reflects the most recent onResume.
                if (loggedIn) {
                    HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
                    hashMap.put(Conversation.ConversationType.PRIVATE.getName(), false);//设置私聊会话非聚合显示
                    // Push-service and system conversations are shown aggregated, unlike private
                    // ones.
                    hashMap.put(Conversation.ConversationType.PUSH_SERVICE.getName(), true);
                    hashMap.put(Conversation.ConversationType.SYSTEM.getName(), true);
                    RongIM.getInstance().startConversationList(ZHActivity.this, hashMap);
                } else {
                    Intent mintent = new Intent(ZHActivity.this, DengluActivity.class);
                    // NEW_TASK is added to the login intent; the chat list above is started
                    // without it.
                    mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ZHActivity.this.startActivity(mintent);
                }
            }
        });
    }

    //    设置适配器
    private void inntViewPager() {
        // The list order sets the page indexes 0 to 3 that Select passes to setCurrentItem.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new FXGZFragment());
        fragments.add(new ZHWDGZFragment());
        fragments.add(new QBFragment());
        fragments.add(new WOFragment());
        FragmentAdapterZH adapterHomeZH = new FragmentAdapterZH(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapterHomeZH);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //    选择项
    private void Select(int position) {

        // The cases are the ids of the four tab containers. Each case clears all icons, highlights
        // one and moves to page 0, 1, 2 or 3; an unknown value changes nothing.
        switch (position) {
            case R.id.l_wyzh:
                clean();
                iv_wyzh.setBackgroundResource(R.drawable.wyzh_hbg);
                viewPager.setCurrentItem(0);
                break;
            case R.id.l_wdgz:
                clean();
                iv_wdgz.setBackgroundResource(R.drawable.wdgz_hbg);
                viewPager.setCurrentItem(1);
                break;
            case R.id.l_xsp:
                clean();
                iv_xsp.setBackgroundResource(R.drawable.qb_hbg);
                viewPager.setCurrentItem(2);
                break;
//            我的
            case R.id.l_wd:
                clean();
                iv_wd.setBackgroundResource(R.drawable.wd_hbg);
                viewPager.setCurrentItem(3);
                break;
        }
    }

    private void inntView() {
        viewPager = (NoScrollViewPager) find(R.id.vp);
        tv_loca = (TextView) find(R.id.tv_loca);
        L_chat = (LinearLayout) find(R.id.L_chat);
//定义监听
        l_wyzh = (LinearLayout) find(R.id.l_wyzh);
        l_wdgz = (LinearLayout) find(R.id.l_wdgz);
        l_xsp = (LinearLayout) find(R.id.l_xsp);
        l_wd = (LinearLayout) find(R.id.l_wd);

        iv_wyzh = (ImageView) find(R.id.iv_wyzh);
        iv_wdgz = (ImageView) find(R.id.iv_wdgz);
        iv_xsp = (ImageView) find(R.id.iv_xsp);
        iv_wd = (ImageView) find(R.id.iv_wd);

//        添加对布局的单击监听
        l_wyzh.setOnClickListener(this);
        l_wdgz.setOnClickListener(this);
        l_xsp.setOnClickListener(this);
        l_wd.setOnClickListener(this);
//        首页默认选中的
        iv_wyzh.setBackgroundResource(R.drawable.wyzh_hbg);
        viewPager.setCurrentItem(0);

    }

    /**
     * 把图像设置为白色
     */
    private void clean() {
        // Puts all four tabs back in the unselected look so that only one icon is highlighted
        // after Select.
        iv_wyzh.setBackgroundResource(R.drawable.wyzh_wbg);
        iv_wdgz.setBackgroundResource(R.drawable.wdgz_wbg);
        iv_xsp.setBackgroundResource(R.drawable.qb_wbg);
        iv_wd.setBackgroundResource(R.drawable.wd_wbg);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // For example, a press at t shows the toast and stores t. A second press at t+1500
                // is within 2000 ms and finishes the activity, while one at t+2500 shows the toast
                // again and stores the new time.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(ZHActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    // Returning true consumes the key, so the base class does not handle this Back
                    // press.
                    return true;
                } else {
                    // After finish the code falls through to super.onKeyUp, so the base class also
                    // sees the second press.
                    finish();
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient.isStarted())
            mLocationClient.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //读取登录状态
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        loggedIn = preferences.getBoolean("dlcg", false);
        // A cached city takes priority. An empty value falls back to the inherited CITY, or to a
        // placeholder while it is still null.
        String city = mSp.getString("city", "");
        if (!TextUtils.isEmpty(city)) {
            tv_loca.setText(city);
        } else {
            if (CITY == null) {
                tv_loca.setText("正在获取城市信息...");
            } else {
                tv_loca.setText(CITY);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Passes the tapped view's id, which matches one of the tab ids handled in Select.
        Select(v.getId());
    }

    @Override
    public void onLocationListener() {
        super.onLocationListener();
        // The client is stopped only in the else branch. When CITY is null it keeps running and
        // the label shows "无法获取".
        if (CITY == null) {
            tv_loca.setText("无法获取");
        } else {
            //实例化城市sp，将城市数据put，并提交数据
            mSp = getSharedPreferences("localCityInfo", MODE_PRIVATE);
            SharedPreferences.Editor edit = mSp.edit();
            // Caches the city so a later onResume can show it before a new location arrives.
            edit.putString("city", CITY);
            edit.apply();
            tv_loca.setText(CITY);
            // Stops the location client after the first non-null city, so the label and cache are
            // not updated again during this session.
            mLocationClient.stop();//停止定位
        }
    }
}
