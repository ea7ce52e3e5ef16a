/*
 * Shows a tabbed list of work types under an auto-playing image banner. onCreate starts two
 * independent requests. The work-type request stores the returned list in the shared Constant.lst
 * and then posts a message to mHandler, which builds the pager adapter and links the tabs to it.
 * The adapter reads Constant.lst for its count and titles, so it must not exist before that list
 * is stored. The banner request fills the carousel with image URLs and keeps the matching page
 * URLs in htmlList, which the click listener later reads by slide index.
 */
package com.tordanix.worker.activity;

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
import com.tordanix.worker.activity.fragment.AllWorkFragment;
import com.tordanix.worker.activity.fragment.ElectricFragment;
import com.tordanix.worker.activity.fragment.MudFragment;
import com.tordanix.worker.activity.fragment.RebarFragment;
import com.tordanix.worker.activity.fragment.ShelfFragment;
import com.tordanix.worker.activity.fragment.SmallFragment;
import com.tordanix.worker.activity.fragment.WaterFragment;
import com.tordanix.worker.activity.fragment.WoodFragment;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerBillActivity extends BaseActivity {
    private String TAG = getClass().toString();
    private ViewPager pager;
    private ShelfFragment shelfFragment;
    private WoodFragment woodFragment;
    private RebarFragment rebarFragment;
    private ElectricFragment electricFragment;
    private WaterFragment waterFragment;
    private MudFragment mudFragment;
    private SmallFragment smallFragment;
    private AllWorkFragment allWorkFragment;
    private List<Fragment> mFragmentList = new ArrayList<>(); //定义要装fragment的列表
    private ImageView mim_return;
    private ImageView mim_returna;
    private TabLayout viewPagerTab;
    private Banner bannerTop;
    private MyPagerAdapter adapter;
    /**
     * Maps a work-type id to its name, with key 0 reserved for the "全部" entry; it is rebuilt on
     * every work-type response.
     */
    private Map<Integer, String> workerType;
    /**
     * Holds the page URLs in the same order as the banner images, so slide i opens
     * htmlList.get(i).
     */
    private ArrayList<String> htmlList;
    /**
     * Message code that getWorkTypeData sends once Constant.lst holds the fetched list.
     */
    private final int success = 202;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * adapter is built on that thread rather than inside the network callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == success) {
                // A new adapter is made for each success message; its page count comes from
                // Constant.lst at this moment.
                adapter = new MyPagerAdapter(getSupportFragmentManager());
                pager.setAdapter(adapter);
                //页面间距为4dp
                int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                        getResources().getDisplayMetrics());
                pager.setPageMargin(dp);
                //搭建ViewPager和Tablayout的桥梁

                viewPagerTab.setupWithViewPager(pager);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_bill);
        // The translucent status and navigation bar flags are only applied on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Sets the shared static Constant.initNUm to 1 each time this screen is created.
        Constant.initNUm = 1;
        Log.e(TAG, "执行了-----------------");
        deleteTitle();
        initView();
        // initView must run first, because the response callbacks write to pager, viewPagerTab and
        // bannerTop.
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
        getWorkTypeData();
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
        // Writes 1 into the shared Constant.status whenever this screen stops.
        Constant.status = 1;
    }

    /**
     * Posts an empty form to HttpUtil.getWorkType. On code 0 the list is parsed with Gson and
     * published to the pager. On code 409 the server message is shown and ActivityUtils.loginOut
     * is called. Other codes, request errors and JSON errors are only logged, and the pager is
     * left without an adapter.
     */
    private void getWorkTypeData() {
        String alc_index = ".4";
        final String alc = SPUtils.get(WorkerBillActivity.this, "alc", "") + alc_index;
        Map<String, String> typeList = new HashMap<>();
        OkHttpUtils.post().url(HttpUtil.getWorkType).params(typeList).build().execute(new StringCallback() {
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
                    switch (code) {
                        case 0:
                            Gson gson = new Gson();
                            WorkTypeNewBean workTypeNewBean = gson.fromJson(response, WorkTypeNewBean.class);
                            // Key 0 matches tab position 0, which the adapter always labels "全部".
                            workerType.put(0, "全部");
                            for (int i = 0; i < workTypeNewBean.getData().getLst().size(); i++) {
                                workerType.put(workTypeNewBean.getData().getLst().get(i).getId(),
                                        workTypeNewBean.getData().getLst().get(i).getName());
                            }
                            // The list is stored before the message is sent, so the handler's
                            // adapter sees the new list.
                            Constant.lst = workTypeNewBean.getData().getLst();
                            mHandler.sendEmptyMessage(success);
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(WorkerBillActivity.this);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Position 0 is the "全部" tab, and position p ≥ 1 maps to Constant.lst index p-1. For example,
     * with three types getCount is 4, and position 2 takes its title from lst.get(1).
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        //返回每个标题，第一个标题为0
        @Override
        public CharSequence getPageTitle(int position) {
            LogUtils.e(TAG, "getPageTitle-------------position------" + position);
            if (position == 0) {
                return "全部";
            } else {
                return Constant.lst.get(position - 1).getName();
            }
        }

        //返回fragment总个数
        @Override
        public int getCount() {
            return Constant.lst.size() + 1;
        }

        @Override
        public Fragment getItem(int position) {
            LogUtils.e(TAG, "getItem-------------position------" + position);
            // Every tab, including the first, gets an AllWorkFragment; only its position argument
            // differs.
            return AllWorkFragment.newInstance(position);
        }

    }

    /**
     * Sets the style, loader, images, animation, a 3000 ms interval and autoplay, then starts the
     * banner. start is called last, as the library's own comment requires.
     */
    private void initBanner(ArrayList<String> imageStrings) {
        //设置banner样式
        bannerTop.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器

        bannerTop.setImageLoader(new MyLoader());

        //设置图片集合
        bannerTop.setImages(imageStrings);
        //设置banner动画效果
        bannerTop.setBannerAnimation(Transformer.Default);

        //设置轮播时间
        bannerTop.setDelayTime(3000);
        //设置自动轮播
        bannerTop.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        bannerTop.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        bannerTop.start();
        // The banner's position indexes the image list, and htmlList was filled in the same loop,
        // so the same index gives the matching page URL.
        bannerTop.setOnBannerListener(position -> {
            Intent intent = new Intent(MyApplication.getAppContext(), BannerDetailActivity.class);
            intent.putExtra("htmlUrl", htmlList.get(position));
            startActivity(intent);
        });
    }

    /**
     * Requests banner entries for the city in Constant.mainPagerCityCode with type "0". Server and
     * network errors are ignored, so the banner then stays unconfigured.
     */
    private void getBannerData() {

        Map<String, String> params = new HashMap<>();
        params.put("cityid", Constant.mainPagerCityCode);
        params.put("type", "0");
        String post = HttpUtil.orderTopBannerList;
        OkHttp.post(WorkerBillActivity.this, post, params, new HttpCallBack() {
            @Override
            public void onSuccess(String responseBody, int id) {
                Gson gson = new Gson();
                TopBannerBean topBannerBean = gson.fromJson(responseBody, TopBannerBean.class);
                List<TopBannerBean.DataBean> data = topBannerBean.getData();
                ArrayList<String> strings = new ArrayList<>();
                // htmlList is replaced before the loop so its indices line up with the new strings
                // list.
                htmlList = new ArrayList<>();
                for (TopBannerBean.DataBean dataBean : data) {
                    strings.add(dataBean.getHeadUrl());
                    htmlList.add(dataBean.getHtmlUrl());
                }
                initBanner(strings);
            }

            @Override
            public void onServerError(String msg, int id) {

            }

            @Override
            public void onNetError(String msg) {

            }
        });
    }

    /**
     * path is cast to String because the images passed to setImages are URL strings from
     * getHeadUrl.
     */
    private class MyLoader extends ImageLoader {


        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }


    }
}
