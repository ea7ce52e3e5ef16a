/*
 * Shows a referral ranking screen: two list fragments in a ViewPager under two tabs, plus a header
 * with three slots for the top entries. onCreate registers the activity on the default EventBus,
 * makes the system bars translucent, binds the views, then builds the fragment list, the tab
 * titles and the adapter in that order. The header is filled only when a RecomendListEvent of type
 * "list" arrives through onEvent. The registration is dropped in onDestroy. getBannerData and
 * initBanner form a separate path that loads a city's banner images and opens the matching page
 * when one is tapped.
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
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.activity.BannerDetailActivity;
import com.tordanix.worker.activity.dot.adapter.MyPagerAdapter;
import com.tordanix.boss.bean.TopBannerBean;
import com.tordanix.boss.fragment.RecommendListFragment;
import com.tordanix.http.HttpUtil;
import com.tordanix.model.ReferrerBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.HttpPrefixProxyUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.RecomendListEvent;
import com.tordanix.utils.SPUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RecommendNewActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tabTitle;
    private ArrayList<String> tabList;
    private ArrayList<Fragment> fragmentArrayList;
    private ViewPager vpList;
    private ImageView ivBack;
    private Banner bannerTop;
    /**
     * Page URLs for the banner, filled in getBannerData in the same order as the images, so a
     * banner position indexes straight into it.
     */
    private ArrayList<String> htmlList;
    private String TAG = "11111111111111111111RecommendNewActivity";
    private CircleImageView im_myhead1, im_myhead2, im_myhead3;
    private TextView name1, name2, name3, total_num1, total_num2, total_num3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_new);
        // Paired with the unregister call in onDestroy; without that pair the bus would keep
        // delivering events to a finished activity.
        EventBus.getDefault().register(this);
        deleteTitle();
        initView();
        initData();
    }

    private void initView() {
        tabTitle = findViewById(R.id.tab_title);
        vpList = findViewById(R.id.vp_list);
        ivBack = findViewById(R.id.iv_back);
        bannerTop = findViewById(R.id.banner);
        im_myhead1 = findViewById(R.id.im_myhead1);
        im_myhead2 = findViewById(R.id.im_myhead2);
        im_myhead3 = findViewById(R.id.im_myhead3);
        name1 = findViewById(R.id.name1);
        name2 = findViewById(R.id.name2);
        name3 = findViewById(R.id.name3);
        total_num1 = findViewById(R.id.total_num1);
        total_num2 = findViewById(R.id.total_num2);
        total_num3 = findViewById(R.id.total_num3);
        ivBack.setOnClickListener(this);
    }

    /**
     * Order matters: the adapter is built from both lists, so the fragments and the titles must
     * exist before initPagerAdapter runs.
     */
    private void initData() {
        initFragmentList();
        initTabData();
        initPagerAdapter();
    }

    private void initTabData() {
        tabList = new ArrayList<>();
        // Titles are added in the same order as the fragments in initFragmentList, the monthly
        // ranking first and the overall ranking second, so index 0 lines up with newStance(0).
        tabList.add("月榜");
        tabList.add("总榜");
    }

    private void initFragmentList() {
        fragmentArrayList = new ArrayList<>();
        // The int passed to newStance is the only difference between the two pages; 0 and 1 match
        // the tab titles by index.
        fragmentArrayList.add(RecommendListFragment.newStance(0));
        fragmentArrayList.add(RecommendListFragment.newStance(1));
    }

    //获取价格展示列表数据
    public void getPriceList() {
        // Posts the stored login token with a fixed price id and asks for the first page of 13
        // items; when no token is stored, an empty string is sent, because "" is the default given
        // to SPUtils.
        Map<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        params.put("priceid", "vipprice");
        params.put("pageNum", "1");
        params.put("pageSize", "13");
        OkHttpUtils
                .post()
                .params(params)
                .url(HttpUtil.getVipPrices)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "onError: 登录失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e(TAG, "onResponse: " + s);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // The response body is not kept: code 200 ends quietly, 403 shows the
                            // server's message as a toast, and any other code is only logged. A
                            // body without "code" or "message" throws inside the try and is only
                            // printed.
                            switch (code) {
                                case 200:
                                    break;
                                case 403:
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    break;
                                //登录失败
                                default:
                                    Log.e(TAG, "onError: 登录失败");
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initPagerAdapter() {
        MyPagerAdapter listAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentArrayList, tabList);
        vpList.setAdapter(listAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while swiping, so neither
        // is rebuilt when the user switches tabs.
        vpList.setOffscreenPageLimit(2);
        // Called after setAdapter so that the tabs are created from the adapter's pages and follow
        // the pager's position.
        tabTitle.setupWithViewPager(vpList);
    }

    /**
     * Delivered on the main thread, so the header views can be set directly. Entries map to the
     * three slots by index: a list of five fills slots 1 to 3 and ignores the rest, while a list
     * of two leaves slot 3 as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecomendListEvent event) {
        if (event.getType().equals("list")) {
            List<ReferrerBean> recommendList = event.getRecommendList();
            for (int i = 0; i < recommendList.size(); i++) {
                ReferrerBean bean = recommendList.get(i);
                if (i == 0) {
                    name1.setText(bean.getNickname());
                    // Appending "" turns the total into text before it is passed to setText.
                    total_num1.setText(bean.getTotal() + "");
                    // If the avatar fails to load, the round launcher icon is shown in its place.
                    GlideApp.with(RecommendNewActivity.this).load(HttpPrefixProxyUtil.prefixProxy(bean.getHeadImg())).error(R.mipmap.ic_launcher_round).into(im_myhead1);
                }
                if (i == 1) {
                    name2.setText(bean.getNickname());
                    total_num2.setText(bean.getTotal() + "");
                    GlideApp.with(RecommendNewActivity.this).load(HttpPrefixProxyUtil.prefixProxy(bean.getHeadImg())).error(R.mipmap.ic_launcher_round).into(im_myhead2);
                }
                if (i == 2) {
                    name3.setText(bean.getNickname());
                    total_num3.setText(bean.getTotal() + "");
                    GlideApp.with(RecommendNewActivity.this).load(HttpPrefixProxyUtil.prefixProxy(bean.getHeadImg())).error(R.mipmap.ic_launcher_round).into(im_myhead3);
                }
            }
        }

    }

    /**
     * The click listener set at the end reads htmlList by position, so htmlList must be filled
     * before this runs; getBannerData assigns it before calling here.
     */
    private void initBanner(ArrayList<String> list) {
        //设置样式，里面有很多种样式可以自己都看看效果
        bannerTop.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        bannerTop.setImageLoader(new MyLoader());
        //设置图片网址或地址的集合
        bannerTop.setImages(list);
        //设置轮播的动画效果，里面有很多种特效，可以都看看效果。
        bannerTop.setBannerAnimation(Transformer.Default);
        //轮播间隔时间设置
        bannerTop.setDelayTime(3000);
        //设置为自动轮播
        bannerTop.isAutoPlay(true);
        //设置指示器的位置，小点点，居中显示
        bannerTop.setIndicatorGravity(BannerConfig.CENTER);

        //banner设置方法全部调用完毕时最后调用

        bannerTop.start();

        // The position indexes the image list passed in, which runs parallel to htmlList; for
        // example, tapping the second image opens htmlList.get(1) in BannerDetailActivity.
        bannerTop.setOnBannerListener(position -> {
            Intent intent = new Intent(MyApplication.getAppContext(), BannerDetailActivity.class);
            intent.putExtra("htmlUrl", htmlList.get(position));
            startActivity(intent);
        });
    }

    /**
     * Posts the current main-page city code, parses the reply with Gson into TopBannerBean, and
     * splits each entry into an image URL and a page URL kept at the same index. Network and
     * server errors get no handling here, so in those cases the banner is never set up.
     */
    private void getBannerData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", Constant.mainPagerCityCode);
        OkHttp.post(this, HttpUtil.recommendPersonTopBannerList, params, new HttpCallBack() {
            @Override
            public void onSuccess(String success, int id) {
                Gson gson = new Gson();
                TopBannerBean topBannerBean = gson.fromJson(success, TopBannerBean.class);
                List<TopBannerBean.DataBean> data = topBannerBean.getData();

                ArrayList<String> headImgList = new ArrayList<>();
                htmlList = new ArrayList<>();
                for (TopBannerBean.DataBean dataBean : data) {
                    headImgList.add(dataBean.getHeadUrl());
                    htmlList.add(dataBean.getHtmlUrl());
                }
                initBanner(headImgList);
            }

            @Override
            public void onNetError(String info) {

            }

            @Override
            public void onServerError(String info, int code) {

            }
        });
    }

    /**
     * Image loader for the banner; the cast to String holds because initBanner supplies only the
     * image URL strings.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    /**
     * From KitKat on, both system bars become translucent so the layout draws behind them; older
     * versions keep opaque bars.
     */
    public void deleteTitle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
