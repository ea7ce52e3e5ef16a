/*
 * Builds the order screen: a top image carousel above a tabbed pager of work-type pages, led by a
 * "全部" tab. Creation binds the views and starts separate requests for work types and banner
 * entries. The work-type reply is saved into the shared Constant.lst, then mHandler installs a
 * pager adapter. The adapter reads that list for its page count and titles. Banner images and
 * their html links are collected in parallel lists, so a slide tap opens the link at the same
 * index.
 */
package com.tordanix.worker.activity.dot.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.activity.BannerDetailActivity;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.bean.TopBannerBean;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.worker.activity.dot.fragment.FragmentAll;
import com.tordanix.worker.activity.dot.fragment.FragmentFive;
import com.tordanix.worker.activity.dot.fragment.FragmentFour;
import com.tordanix.worker.activity.dot.fragment.FragmentOne;
import com.tordanix.worker.activity.dot.fragment.FragmentSix;
import com.tordanix.worker.activity.dot.fragment.FragmentSmall;
import com.tordanix.worker.activity.dot.fragment.FragmentThree;
import com.tordanix.worker.activity.dot.fragment.FragmentTwo;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DotOrderActivity extends BaseActivity {
    /**
     * getClass().toString() gives "class " followed by the runtime class name, and it tags every
     * log line in this class.
     */
    private String TAG = getClass().toString();
    private ImageView mim_return, mim_returna;
    private FragmentOne fragmentOne;
    private FragmentTwo fragmentTwo;
    private FragmentThree fragmentThree;
    private FragmentFour fragmentFour;
    private FragmentFive fragmentFive;
    private FragmentSix fragmentSix;
    private FragmentSmall fragmentSmall;
    private FragmentAll fragmentAll;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    private TabLayout viewPagerTab;
    private Banner bannerTop;
    /**
     * Refilled on each work-type reply with 0 → "全部" plus id → name for each listed type, e.g. {0:
     * 全部, 5: X} for a single type {5, X}.
     */
    private Map<Integer, String> workerType;
    /**
     * Links the work-type callback to mHandler: only messages with this value build the pager.
     */
    private final int success = 202;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Index-aligned with the banner images, so the tapped slide's position selects its link.
     */
    private ArrayList<String> htmlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_order);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Resets the shared Constant.initNUm to 1 each time the screen is created, before any page
        // fragment is made.
        Constant.initNUm = 1;
        Log.e(TAG, "执行了-----------------");
        deleteTitle();
        // Must precede initData: the network callbacks use the pager, tab layout and banner views
        // bound here.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mim_returna = $(R.id.im_returna);
        pager = $(R.id.vp_ViewPagerWorker);
        viewPagerTab = $(R.id.viewpagertab);
        bannerTop = findViewById(R.id.banner);
        mim_return.setOnClickListener(this);
        mim_returna.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The two requests do not wait for each other, so the tabs and the banner may appear in
        // either order.
        getWorkTypeData();
        //工单顶部广告位获取
        getBannerData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
            case R.id.im_returna:
                finish();
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Marks the shared Constant.status as 1 whenever the screen stops being visible.
        Constant.status = 1;
    }

    /**
     * Sends an empty-parameter POST to HttpUtil.getWorkType and parses the reply in the callback.
     */
    private void getWorkTypeData() {
        String type = SPUtils.get(this, "alc", "") + ".4";
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .post()
                .url(HttpUtil.getWorkType)
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: 获取工种类型" + response);
                        workerType = new HashMap<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // 409 shows the returned message and logs the user out through
                            // ActivityUtils.loginOut. Codes other than 409 and 0 do nothing, so no
                            // adapter is set.
                            if (code == 409) {
                                Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                //退出登录到登录页面
                                ActivityUtils.loginOut(DotOrderActivity.this);
                            } else if (code == 0) {
                                WorkTypeNewBean workTypeNewBean = new Gson().fromJson(response, WorkTypeNewBean.class);
                                workerType.put(0, "全部");
                                for (int a = 0; a < workTypeNewBean.getData().getLst().size(); a++) {
                                    workerType.put(workTypeNewBean.getData().getLst().get(a).getId(),
                                            workTypeNewBean.getData().getLst().get(a).getName());
                                }
                                // Must be stored before sending the message, since the adapter's
                                // getCount and getPageTitle read Constant.lst.
                                Constant.lst = workTypeNewBean.getData().getLst();
                                mHandler.sendEmptyMessage(success);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sets up and starts the carousel. A tap uses its position to fetch htmlList's entry, which
     * assumes both lists were filled in step.
     */
    private void initBanner(ArrayList<String> imageList) {
        //设置banner样式
        bannerTop.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        bannerTop.setImageLoader(new MyLoader());
        //设置图片集合
        bannerTop.setImages(imageList);
        //设置banner动画效果
        bannerTop.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        bannerTop.setDelayTime(3000);
        //设置是否自动轮播（不设置则默认自动）
        bannerTop.isAutoPlay(true);
        //设置指示器的位置，小点点，左中右。
        bannerTop.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        bannerTop.start();
        //点击跳转事件
        bannerTop.setOnBannerListener(position -> {
            Intent intent = new Intent(MyApplication.getAppContext(), BannerDetailActivity.class);
            intent.putExtra("htmlUrl", htmlList.get(position));
            startActivity(intent);
        });
    }

    /**
     * Asks for banner entries in Constant.mainPagerCityCode with type "0". Each entry's head URL
     * and html URL are appended at the same index.
     */
    private void getBannerData() {
        Map<String, String> params = new HashMap<>();
        params.put("cityid", Constant.mainPagerCityCode);
        params.put("type", "0");
        OkHttp.post(this, HttpUtil.orderTopBannerList, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data, int state) {
                TopBannerBean topBannerBean = new Gson().fromJson(data, TopBannerBean.class);
                List<TopBannerBean.DataBean> topBannerBeanList = topBannerBean.getData();
                ArrayList<String> imageList = new ArrayList<>();
                htmlList = new ArrayList<>();
                for (TopBannerBean.DataBean dataBean : topBannerBeanList) {
                    imageList.add(dataBean.getHeadUrl());
                    htmlList.add(dataBean.getHtmlUrl());
                }
                //把图片添加到轮播图
                initBanner(imageList);
            }

            // Failures are ignored here, leaving the banner without images.
            @Override
            public void onNetError(String code) {

            }

            @Override
            public void onServerError(String msg, int state) {

            }
        });
    }

    /**
     * Each banner path is one of the URL strings from the image list, so it is cast to String and
     * loaded with Glide.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    /**
     * Bound to the thread that creates the activity, so the view changes happen on that thread.
     * Every success message replaces the adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == success) {
                adapter = new MyPagerAdapter(getSupportFragmentManager());

                pager.setAdapter(adapter);

                // Converts 4 dp to whole pixels, e.g. 4 × 3.0 = 12 px at density 3.0.
                final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        4, getResources().getDisplayMetrics());
                pager.setPageMargin(pageMargin);

                // Runs after setAdapter, so the tabs are populated from the adapter's page titles.
                viewPagerTab.setupWithViewPager(pager);
            }
        }
    };

    /**
     * Holds one leading "全部" page plus one page per Constant.lst entry; position n > 0 refers to
     * entry n − 1.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"Categories", "Home", "Top Paid", "Top Free", "Top Grossing", "Top New Paid", "Top New Free", "Trending"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            LogUtils.e(TAG, "getPageTitle-------------position------" + position);
            // For Constant.lst = [A, B, C], positions 0 to 3 return 全部, A, B and C.
            if (position == 0) {
                return "全部";
            }
            return Constant.lst.get(position - 1).getName();
        }

        @Override
        public int getCount() {
            // Adds one for the "全部" page, so three work types give four tabs.
            return Constant.lst.size() + 1;
        }

        @Override
        public Fragment getItem(int position) {
            LogUtils.e(TAG, "getItem-------------position------" + position);
            // Each page is built from its pager position alone, with 0 standing for the "全部" tab.
            return FragmentAll.newInstance(position);
        }
    }
}
