/*
 * Shows an order screen with a swipeable, tabbed ViewPager and an auto-playing image banner above
 * it. There is one tab for all work types, plus one tab for each type the server returns. onCreate
 * starts two separate POST requests. The work-type reply is parsed into Constant.toplst, and then
 * a message is posted to mHandler, which builds MyPagerAdapter and links the TabLayout to the
 * pager. The banner reply fills two parallel lists, one of image URLs and one of link URLs, so a
 * click on image n opens link n.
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
import com.tordanix.worker.activity.dot.fragment.TopFragmentAll;
import com.tordanix.worker.activity.fragment.ElectricFragment;
import com.tordanix.worker.activity.fragment.MudFragment;
import com.tordanix.worker.activity.fragment.RebarFragment;
import com.tordanix.worker.activity.fragment.ShelfFragment;
import com.tordanix.worker.activity.fragment.SmallFragment;
import com.tordanix.worker.activity.fragment.WaterFragment;
import com.tordanix.worker.activity.fragment.WoodFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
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

public class TopOrderActivity extends BaseActivity {
    private String TAG=getClass().toString();
    private ViewPager pager;
    private TabLayout viewPagerTab;
    private ImageView mim_return,mim_returna;

    /**
     * Maps each server work-type id to its name, with the all-types label under key 0. It is
     * replaced on every work-type reply.
     */
    private Map<Integer, String> workerType;
    private Banner bannerTop;
    /**
     * Link URLs kept in the same order as the banner images, so a click position indexes this list
     * directly. It is null until the first banner reply arrives.
     */
    private ArrayList<String> htmlList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_order);
        //版本4.4及以上才能执行
        if (Build.VERSION.SDK_INT >= 19) {
            // Translucent status and navigation bars let the layout draw behind the system bars on
            // API 19 and later.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        // Shared static field, set to 1 each time this screen is created and before any request is
        // sent.
        Constant.initNUm = 1;
        Log.e(TAG, "执行了-----------------");
        deleteTitle();
        // initView must run before initData, because the request callbacks use pager, viewPagerTab
        // and bannerTop, which are looked up there.
        initView();
        initData();

    }

    @Override
    protected void initView() {

        mim_return = (ImageView) $(R.id.im_return);//返回
        mim_returna = (ImageView) $(R.id.im_returna);//返回
        pager = (ViewPager) $(R.id.vp_ViewPagerWorker);//page页
        viewPagerTab = (TabLayout) $(R.id.viewpagertab);
        bannerTop = (Banner) findViewById(R.id.banner);

        mim_return.setOnClickListener(this);
        mim_returna.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getWorkTypeData();
        getBannerData();
    }

    @Override
    public void onClick(View view) {
        // Both back icons do the same thing and finish the activity.
        switch (view.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.im_returna:
                finish();
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets the shared static field to 1 whenever this screen stops being visible.
        Constant.status = 1;
    }

    /**
     * Used only as the Handler message "what" value that signals parsed work types. It is not
     * compared with any HTTP status.
     */
    private final int success = 202;
    private MyPagerAdapter adapter;
    /**
     * 获取工种列表数据
     */
    private void getWorkTypeData() {

        String shaType = SPUtils.get(this, "alc", "") + ".4";
        Map<String, String> params = new HashMap<>();

        // The params map stays empty, so the request carries no form fields.
        OkHttpUtils
                .post()
                .url(HttpUtil.getTopWorkType)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e(TAG, "onResponse: 获取工种类型" + response);
                        // The map is replaced before parsing. A reply that fails to parse, or has
                        // a non-zero code, leaves it empty or partly filled.
                        workerType = new HashMap<>();//后台返回工种类型名称
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            // Code 0 builds the tabs, and 409 shows the server message and calls
                            // ActivityUtils.loginOut. Any other code is ignored, so the pager gets
                            // no adapter.
                            switch (code) {
                                case 0://成功
                                    Gson gson = new Gson();
                                    WorkTypeNewBean bean = gson.fromJson(response, WorkTypeNewBean.class);
                                    // Key 0 is written first and server types go under their own
                                    // ids, so a server type with id 0 would replace this label.
                                    workerType.put(0, "全部");
                                    for (int ii = 0; ii < bean.getData().getLst().size(); ii++) {
                                        workerType.put(bean.getData().getLst().get(ii).getId(), bean.getData().getLst().get(ii).getName());
                                    }
                                    // Constant.toplst is set before the message is sent, because
                                    // the adapter's getCount and getPageTitle read it as soon as
                                    // it is attached.
                                    Constant.toplst = bean.getData().getLst();
                                    mHandler.sendEmptyMessage(success);
                                    break;
                                case 409://登录过期
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(TopOrderActivity.this);
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only printed, so no tabs are shown.
                            e.printStackTrace();
                        }

                    }
                });

    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    // A new adapter is built for every success message, so a repeated reply
                    // replaces the previous one.
                    adapter = new MyPagerAdapter(getSupportFragmentManager());
                    pager.setAdapter(adapter);
                    // 设置ViewPager页面之间的间距
                    int intervalDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                    // Converts 4 dp to pixels for the screen density, for example 8 px at density
                    // 2.0.
                    pager.setPageMargin(intervalDistance);
                    // 将tablayout和viewpager关联起来
                    viewPagerTab.setupWithViewPager(pager);
                    break;
            }
        }
    };

    /**
     * Page 0 is the all-types page, and page n shows type Constant.toplst.get(n-1). For example, 3
     * types give 4 pages, and page 2 is titled with toplst.get(1).getName(). getItem passes the
     * page position, not the type id, to TopFragmentAll.newInstance.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            LogUtils.e(TAG,"getPageTitle-------------position------"+position);
            if(position==0){
                return "全部";
            }
            return Constant.toplst.get(position-1).getName();
        }

        @Override
        public int getCount() {
            // The extra 1 is the all-types page at position 0.
            return Constant.toplst.size()+1;
        }

        @Override
        public Fragment getItem(int position) {
            LogUtils.e(TAG,"getItem-------------position------"+position);
            return TopFragmentAll.newInstance(position);
        }


    }

    private TopFragmentAll allWorkFragment;
    private ShelfFragment shelfFragment;//架子工
    private RebarFragment rebarFragment;//钢筋工
    private MudFragment mudFragment;//泥水工
    private ElectricFragment electricFragment;//电工
    private WaterFragment waterFragment;//水暖工
    private WoodFragment woodFragment;//木工
    private SmallFragment smallFragment;//小工

    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Each banner image is a URL string loaded by MyLoader, and the images rotate every 3000 ms. A
     * click at a given position opens BannerDetailActivity with the htmlList entry at that same
     * index.
     */
    private void initBanner(ArrayList<String> dataList) {
        bannerTop.setBannerStyle(1);
        bannerTop.setImageLoader(new MyLoader());
        bannerTop.setImages(dataList);
        bannerTop.setBannerAnimation(Transformer.Default);
        bannerTop.setDelayTime(3000);
        bannerTop.isAutoPlay(true);
        bannerTop.setIndicatorGravity(6);
        bannerTop.start();
        bannerTop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(MyApplication.getAppContext(), BannerDetailActivity.class);
                intent.putExtra("htmlUrl", htmlList.get(position));
                startActivity(intent);

            }
        });
    }

    /**
     * The path is cast to String because initBanner always passes a list of URL strings to
     * setImages.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }

    }

    /**
     * Sends the city code from Constant.mainPagerCityCode with type "0". Network and server errors
     * are ignored, so the banner stays without images.
     */
    private void getBannerData() {
        Map<String, String> params = new HashMap<>();
        params.put("cityid", Constant.mainPagerCityCode);
        params.put("type", "0");
        OkHttp.post(this, HttpUtil.orderTopBannerList, params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int msg) {
                Gson gson = new Gson();
                TopBannerBean topBannerBean = gson.fromJson(result, TopBannerBean.class);
                List<TopBannerBean.DataBean> beans = topBannerBean.getData();
                ArrayList<String> dataList = new ArrayList<>();
                htmlList = new ArrayList<>();
                // Both lists grow in the same loop, so index n in each refers to the same entry.
                // For example, 3 entries give images 0 to 2 and links 0 to 2.
                for (TopBannerBean.DataBean bean : beans) {
                    dataList.add(bean.getHeadUrl());
                    htmlList.add(bean.getHtmlUrl());
                }
                initBanner(dataList);
            }

            @Override
            public void onNetError(String error) {

            }

            @Override
            public void onServerError(String error, int code) {


            }
        });

    }
}
