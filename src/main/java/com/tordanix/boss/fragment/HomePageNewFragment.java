/*
 * Serves as the employer-side home screen: it fills a banner, a five-column module grid, two
 * rotating status tickers and a tabbed pager of work lists, all through the data-bound layout.
 * onActivityCreated runs initView and then initData, and initData starts every server fetch.
 * Several results land in shared static fields of Constant (work-type lists, background paths,
 * status, page counters) rather than in this fragment. The work-type response reaches the Handler
 * as message 202, and only then is the ViewPager built and linked to the TabLayout. Each onResume
 * reloads the grid layout, picks which ticker runs from Constant.status and compares the server's
 * version code with the installed one.
 */
package com.tordanix.boss.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.activity.BannerDetailActivity;
import com.tordanix.boss.activity.home.HelpActivity;
import com.tordanix.boss.activity.home.LawActivity;
import com.tordanix.boss.activity.home.MoreModuleActivity;
import com.tordanix.boss.activity.home.RescueActivity;
import com.tordanix.boss.adapter.HomeLayoutAdapter;
import com.tordanix.boss.bean.AppVersionBean;
import com.tordanix.boss.bean.BackgroundBean;
import com.tordanix.boss.bean.BannerListBean;
import com.tordanix.boss.bean.HomeLayoutBean;
import com.tordanix.boss.bean.MachineTypeNewBean;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.boss.dotwork.DingBanActivity;
import com.tordanix.boss.dotwork.DotWorkNewActivity;
import com.tordanix.databinding.FragmentHomePageNewBinding;
import com.tordanix.friendscircle.CircleListActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.sharejob.RecruitActivity;
import com.tordanix.sharemodel.ExperienceAdapter;
import com.tordanix.sharemodel.ShareActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.Event;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.worker.activity.fragment.AllWorkFragment;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.transformer.CubeOutTransformer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import util.UpdateAppUtils;

public class HomePageNewFragment extends Fragment implements HomeLayoutAdapter.OnItemClickListener {

    private static final String TAG = "HomePageNewFragment";
    /**
     * Assigned in onCreateView. Every later view access goes through it, so the lifecycle methods
     * below only touch views after that point.
     */
    private FragmentHomePageNewBinding mBinding;

    /**
     * changeStatus maps BOSS to Constant.status 0 and any other value to 1. onResume reads that
     * number to choose a ticker.
     */
    enum Identity {
        BOSS,
        WORKER
    }

    /**
     * Tab titles for the pager. MyPagerAdapter takes its page count and titles from this list, so
     * initData must fill it before the Handler builds the adapter.
     */
    private List<String> listWorker;

    /**
     * Work-type id to name map. It is rebuilt from an empty map on every successful work-type
     * response.
     */
    private Map<Integer, String> workerType;
    private int heigth;
    private int width;
    /**
     * The 19 grid labels, added once in initCollections in the same order as imageResourseArray.
     */
    private ArrayList<String> layoutNameList = new ArrayList<>();
    /**
     * Module types returned by the server. The adapter holds this same list object, so
     * getModuleList clears and refills it in place instead of replacing it.
     */
    private ArrayList<Integer> layoutList = new ArrayList<>();
    private List<Integer> imageResourseList;
    private Integer[] imageResourseArray;
    private HomeLayoutAdapter homeLayoutAdapter;
    /**
     * Last value read from the "push" preference. "1" is shown as push stopped and "0" as push
     * started.
     */
    private String push;
    private int previousStatus;

    /**
     * 必须要有无参构造方法
     */
    public HomePageNewFragment() {
    }

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned root
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_page_new, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Snapshot of the global identity status at the moment the fragment is created.
        previousStatus = Constant.status;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // By this point the view is inflated and the activity is attached, so initView and
        // initData can use both mBinding and getActivity().
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the grid picks up layout changes made on the server while
        // another screen was in front.
        getModuleList();

        //更新招工人滚动条
        if (Constant.status == 0) {
            // Status 0 (boss) shows filpper0, which holds the order-taking lines, and stops the
            // other ticker. INVISIBLE, unlike GONE, keeps the hidden ticker's space in the layout.
            mBinding.filpper.stopFlipping();
            mBinding.filpper.setVisibility(View.INVISIBLE);
            mBinding.filpper0.setVisibility(View.VISIBLE);
            mBinding.filpper0.startFlipping();
        } else {
            mBinding.filpper0.stopFlipping();
            mBinding.filpper0.setVisibility(View.INVISIBLE);
            mBinding.filpper.setVisibility(View.VISIBLE);
            mBinding.filpper.startFlipping();
        }
        // Runs on every resume, so returning to this screen rechecks for a newer version.
        checkAppVersion();
    }

    private void initView() {
        // An empty placeholder. initData later calls setOnClickListener again with setPush, and
        // that call replaces this listener.
        mBinding.btSwitch.setOnClickListener(v -> {

        });
    }

    private void initData() {
        // Starts the background-image request first. Its result goes only into Constant.pathList
        // and is independent of the views set up below.
        background();
        mBinding.btSwitch.setSelected(true);
        // Appends the fixed suffix ".4" to the stored "alc" value and keeps the result globally in
        // Constant.malc.
        Constant.malc = SPUtils.get(getActivity(), "alc", "") + ".4";
        push = ((String) SPUtils.getOtherMessage(getActivity(), "push", ""));
        // Any stored value other than "1" or "0", such as the empty default before the switch was
        // ever used, leaves the button selected with its layout text.
        if (push.equals("1")) {
            mBinding.btSwitch.setSelected(false);
            mBinding.btSwitch.setText("已停止推送");
        } else if (push.equals("0")) {
            mBinding.btSwitch.setSelected(true);
            mBinding.btSwitch.setText("已开启推送");
        }
        // Five titles whose positions (0 to 4) become both Constant.workerCode and the index
        // passed to AllWorkFragment.newInstance.
        listWorker = new ArrayList<>();
        listWorker.add("全部");
        listWorker.add("特种工种");
        listWorker.add("帮工");
        listWorker.add("点工（长期）");
        listWorker.add("小包工");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        heigth = dm.heightPixels;
        width = dm.widthPixels;
        //TabLayout监听
        mBinding.viewpagertab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // On a tab change, stores the new position globally, posts an event, and resets the
            // four list page counters to 1.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Constant.workerCode = tab.getPosition();
                LogUtils.e(TAG, "onTabSelected:tab.getPosition()-111-- " + tab.getPosition());
                EventBus.getDefault().post(new Event("208", "210", "", "", "", null));
                Constant.bang_page = 1;
                Constant.bao_page = 1;
                Constant.dian_page = 1;
                Constant.ding_page = 1;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The unselected and reselected callbacks only read or log the position. No state
                // changes here.
                int pos = tab.getPosition();//上一次的位置
                LogUtils.e(TAG, "onTabSelected:tab.getPosition()-222-- " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int pos = tab.getPosition(); //选中的位置
            }
        });
        //接单推送停止,
        mBinding.btSwitch.setOnClickListener(v -> setPush());
        //设置菊花颜色
        mBinding.swipeRefreshLayout.setColorSchemeColors(Color.YELLOW);
        //解决滑动冲突
        mBinding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0). For
            // example, an offset of -50 with a scroll range of 300 falls into the else branch and
            // disables it, so pulling while collapsed scrolls instead of refreshing.
            boolean enable = false;
            if (i == 0) {
                enable = true;
            } else if (Math.abs(i) >= mBinding.appBarLayout.getTotalScrollRange()) {
                enable = false;
            } else {
                enable = false;
            }
            mBinding.swipeRefreshLayout.setEnabled(enable);
        });
        // A refresh only posts an event with codes "301"/"110" for subscribers to reload, then
        // turns the spinner on and straight off again. This fragment does not wait for any reload
        // to finish.
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new Event("301", "110"));
                mBinding.swipeRefreshLayout.setRefreshing(true);
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }
        });
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });
        // initCollections must come before initRecyclerView, because the adapter constructor
        // receives imageResourseList, which is null until initCollections assigns it.
        initCollections();
        getBannerList();
        initRecyclerView();
        initDataFlipper();
        getWorkTypeData();
        getTopWorkTypeData();
        getMachineWorkTypeData();
    }

    /**
     * Re-reads the stored flag instead of trusting the button text. A guest is sent to SMS login
     * and nothing is written.
     */
    private void setPush() {
        Set<String> tag = new HashSet<String>();
        tag.clear();
        String text = mBinding.btSwitch.getText().toString();
        push = ((String) SPUtils.getOtherMessage(getActivity(), "push", ""));
        if (ActivityUtils.isLogin()) {
            // Swaps the flag and the JPush tags together. With city code "101", for example,
            // stopped→started stores "0" and sets the tags {allow_push, C101}. setTags replaces
            // the device's whole tag set, which is why the city tag is added again each time.
            if (push.equals("1")) {
                mBinding.btSwitch.setSelected(true);
                mBinding.btSwitch.setText("已开启推送");
                SPUtils.putOtherMessage(getActivity(), "push", "0");
                tag.add("allow_push");
                tag.add("C" + Constant.mainPagerCityCode);
                JPushInterface.setTags(getActivity(), 101, tag);
            } else if (push.equals("0")) {
                mBinding.btSwitch.setSelected(false);
                mBinding.btSwitch.setText("已停止推送");
                SPUtils.putOtherMessage(getActivity(), "push", "1");
                tag.add("stop_push");
                tag.add("C" + Constant.mainPagerCityCode);
                JPushInterface.setTags(getActivity(), 101, tag);
            }
        } else {
            startActivity(new Intent(getContext(), SMSLoginActivity.class));
        }
        // Reloads the field from the preference so it matches what was just written, or stays
        // unchanged when nothing was.
        push = ((String) SPUtils.getOtherMessage(getActivity(), "push", ""));
    }

    private void initRecyclerView() {
        // Five columns, so the 19 possible modules take up to four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        mBinding.rvLayout.setLayoutManager(gridLayoutManager);
        // The adapter gets the same list objects held in these fields. Refilling layoutList and
        // calling notifyDataSetChanged is enough to redraw the grid.
        homeLayoutAdapter = new HomeLayoutAdapter(layoutList, imageResourseList, layoutNameList, getActivity());
        homeLayoutAdapter.setOnItemClickListener(this);
        mBinding.rvLayout.setAdapter(homeLayoutAdapter);
        mBinding.rvLayout.setHasFixedSize(true);
    }

    private void initCollections() {
        imageResourseArray = new Integer[]{R.mipmap.icon_edit_1, R.mipmap.icon_edit_2, R.mipmap.icon_edit_3, R.mipmap.icon_edit_4,
                R.mipmap.icon_edit_5, R.mipmap.icon_edit_6, R.mipmap.icon_edit_7, R.mipmap.icon_edit_8, R.mipmap.icon_edit_9,
                R.mipmap.icon_edit_10, R.mipmap.icon_edit_11, R.mipmap.icon_edit_12, R.mipmap.icon_edit_13, R.mipmap.icon_edit_14,
                R.mipmap.icon_edit_15, R.mipmap.icon_edit_16, R.mipmap.icon_edit_17, R.mipmap.icon_edit_18,R.mipmap.icon_edit_more};

        // Arrays.asList returns a fixed-size list backed by imageResourseArray, so adding or
        // removing icons means editing the array literal.
        imageResourseList = Arrays.asList(imageResourseArray);
        // Keep this list index-aligned with imageResourseArray. "更多" (more) pairs with
        // icon_edit_more as the 19th entry.
        Collections.addAll(layoutNameList, new String[]{"发布特种岗位", "发布帮工", "发布点工", "发布小包工 ", "找帮工", "找点工", "找小包工", "找老板",
                "建筑招聘", "快机租赁", "驾驶员招聘", "快工圈","快工帮购","快工助学","快工救援","快工保险","企业招聘","法律援助","更多"});
    }

    private void initBanner(List<BannerListBean.DataBean> dataBeans) {
        // Builds two parallel lists from the same beans, so the image at position i and the link
        // at position i always come from one banner entry.
        List<String> pictureBanner=new ArrayList<String>();
        List<String> bannerListUrl=new ArrayList<String>();
        for (int i = 0; i < dataBeans.size(); i++) {
            BannerListBean.DataBean result = dataBeans.get(i);
            String headUrl = result.getHeadUrl();
            String htmlUrl = result.getHtmlUrl();
            pictureBanner.add(headUrl);
            bannerListUrl.add(htmlUrl);
        }
        //设置样式，里面有很多种样式可以自己都看看效果
        mBinding.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // MyLoader casts each entry to String, which holds because only URL strings are put into
        // pictureBanner.
        mBinding.banner.setImageLoader(new MyLoader());
        mBinding.banner.setImages(pictureBanner);

        // The cube transition, a 3000 ms auto-play interval and the center indicator are all
        // configured before start(), which applies them.
        mBinding.banner.setBannerAnimation(CubeOutTransformer.class);
        //设置轮播时间
        mBinding.banner.setDelayTime(3000);
        //设置是否自动轮播（不设置则默认自动）
        mBinding.banner.isAutoPlay(true);
        //设置指示器的位置，小点点，左中右
        mBinding.banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        mBinding.banner.start();
        //轮播点击监听
        mBinding.banner.setOnBannerListener(position -> {
            // Uses the clicked index against bannerListUrl to hand that banner's HTML link to the
            // detail screen.
            Intent intent = new Intent(MyApplication.getAppContext(), BannerDetailActivity.class);
            intent.putExtra("htmlUrl", bannerListUrl.get(position));
            getActivity().startActivity(intent);
        });
    }

    private void getBannerList() {
        final Map<String, String> params;
        params = new HashMap<>();
        // The banner request is scoped to the city currently selected for the main page.
        params.put("cityId", Constant.mainPagerCityCode);
        Log.e(TAG, "getBannerList:城市id：" + Constant.mainPagerCityCode);
        OkHttp.post(getActivity(), HttpUtil.getBanner, params, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String response, int code) {
                BannerListBean bannerListBean = new Gson().fromJson(response, BannerListBean.class);
                List<BannerListBean.DataBean> dataBeans = bannerListBean.getData();
                // An empty banner list leaves the banner unconfigured rather than starting it with
                // nothing.
                if (dataBeans.size() > 0) {
                    initBanner(dataBeans);
                }
            }
        });
    }

    private void getModuleList() {
        OkHttp.post(getActivity(), HttpUtil.getHomeLayout, null, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String response, int code) {
                // Replaces the whole module list with the server's order each time. An empty
                // server list empties the grid.
                HomeLayoutBean homeLayoutBean = new Gson().fromJson(response, HomeLayoutBean.class);
                ArrayList<Integer> layout = homeLayoutBean.getData().getLayout();
                layoutList.clear();
                layoutList.addAll(layout);
                homeLayoutAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(int position, Integer type) {
        // Every module requires login. A guest goes to SMS login before any type is checked.
        if (!ActivityUtils.isLogin()) {
            startActivity(new Intent(getActivity(), SMSLoginActivity.class));
            return;
        }
        // The route is chosen by the module's type, not its grid position. Types 1–4 are publish
        // actions and mark the user as boss first. Types 2–4 open the same screen, differing only
        // in the "from" extra 1–3, and type 2 also sets Constant.initNUm to 2.
        switch (type) {
            case 1:
                changeStatus(Identity.BOSS);
                DingBanActivity.startActivity(getActivity());
                break;
            case 2:
                changeStatus(Identity.BOSS);
                Intent intent1 = new Intent(getActivity(), DotWorkNewActivity.class);
                intent1.putExtra("from", 1);
                getActivity().startActivity(intent1);
                Constant.initNUm = 2;
                break;
            case 3:
                changeStatus(Identity.BOSS);
                Intent intent2 = new Intent(getActivity(), DotWorkNewActivity.class);
                intent2.putExtra("from", 2);
                getActivity().startActivity(intent2);
                break;
            case 4:
                changeStatus(Identity.BOSS);
                Intent intent3 = new Intent(getActivity(), DotWorkNewActivity.class);
                intent3.putExtra("from", 3);
                getActivity().startActivity(intent3);
                break;
            case 5:
                // Types 5–8 differ only in the value written to Constant.bossCode (1 to 4) before
                // ShareActivity opens.
                Constant.bossCode = 1;
                Constant.isFollow = false;
                ActivityUtils.skipActivity(getActivity(), ShareActivity.class);
                break;
            case 6:
                Constant.bossCode = 2;
                Constant.isFollow = false;
                ActivityUtils.skipActivity(getActivity(), ShareActivity.class);
                break;
            case 7:
                Constant.bossCode = 3;
                Constant.isFollow = false;
                ActivityUtils.skipActivity(getActivity(), ShareActivity.class);
                break;
            case 8:
                Constant.bossCode = 4;
                Constant.isFollow = false;
                ActivityUtils.skipActivity(getActivity(), ShareActivity.class);
                break;
            case 9:
                ActivityUtils.skipActivity(getActivity(), RecruitActivity.class);
                break;
            // Types 10 and 11 both open LawActivity.
            case 10:
                ActivityUtils.skipActivity(getActivity(), LawActivity.class);
                break;
            case 11:
                ActivityUtils.skipActivity(getActivity(), LawActivity.class);
                break;
            case 12: // 快工圈
                CircleListActivity.startActivity(getActivity());
                break;
            case 13: // 快工帮购
                // Types 13, 16 and 17 only show a notice that the module is still under
                // development. Types not listed, such as 18, fall to default and do nothing.
                ToastUtils.showLong(getActivity(),"当前模块正在开发中，敬请期待~");
                break;
            case 14: // 快工助学
                Intent mIntent = new Intent(getActivity(), HelpActivity.class);
                getActivity().startActivity(mIntent);
                break;
            case 15: // 快工救援
                ActivityUtils.skipActivity(getActivity(), RescueActivity.class);
                break;
            case 16: // 快工保险
                ToastUtils.showLong(getActivity(),"当前模块正在开发中，敬请期待~");
                break;
            case 17: // 企业招聘
                ToastUtils.showLong(getActivity(),"当前模块正在开发中，敬请期待~");
                break;
            case 100:
                MoreModuleActivity.startActivity(getActivity());
                break;

            default:
                break;
        }
    }

    /**
     * Fills both tickers with fixed lines. The local listWorker here shadows the field, so the tab
     * titles are not affected.
     */
    private void initDataFlipper() {
        List<String> listBoss = new ArrayList<>();
        List<String> listWorker = new ArrayList<>();
        Collections.addAll(listBoss, new String[]{"钱**已经开始发单了", "赵**已经开始发单了", "孙**已经开始发单了",
                "李**已经开始发单了", "吴**已经开始发单了", "毛**已经开始发单了", "郑**已经开始发单了",
                "刘**已经开始发单了"});

        Collections.addAll(listWorker, new String[]{"吴**已经开始接单了", "范**已经开始接单了", "程**已经开始接单了",
                "陈**已经开始接单了", "景**已经开始接单了", "马**已经开始接单了", "龚**已经开始接单了",
                "张**已经开始接单了"});

        //将集合元素随机排即可完成数据的随机排列
        Collections.sort(listBoss, (o1, o2) -> {
            // The comparator returns a random sign on each comparison, so the displayed order of
            // the lines varies between runs.
            int i = Math.random() > 0.5 ? 1 : -1;
            return i;
        });
        Collections.sort(listWorker, (o1, o2) -> {
            int i = Math.random() > 0.5 ? 1 : -1;
            return i;
        });

        for (int i = 0; i < listBoss.size(); i++) {
            // Passing the flipper as parent with attachToRoot false gives each TextView the
            // flipper's layout params. The view is then added explicitly.
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_textview, mBinding.filpper, false);
            textView.setText(listBoss.get(i));
            mBinding.filpper.addView(textView);
        }
        for (int i = 0; i < listWorker.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_textview, mBinding.filpper0, false);
            textView.setText(listWorker.get(i));
            mBinding.filpper0.addView(textView);
        }
        // Both tickers start here. The first onResume stops whichever one does not match
        // Constant.status.
        mBinding.filpper.startFlipping();
        mBinding.filpper0.startFlipping();
    }

    private void changeStatus(Identity identity) {
        // Only BOSS is ever passed in the shown calls, so from this file the status only moves to
        // 0.
        if (identity == Identity.BOSS) {
            Constant.status = 0;
        } else {
            Constant.status = 1;
        }
    }

    private void getWorkTypeData() {
        String alc = SPUtils.get(getActivity(), "alc", "") + ".4";
        Map<String, String> params = new HashMap<>();
        // The branch is chosen by the code argument supplied by OkHttp.get. On 0 it stores the
        // lists and signals the Handler, and on 409 it logs the user out. Any other code is
        // ignored.
        OkHttp.get(MyApplication.mpContext, HttpUtil.getWorkType, new HttpCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                Log.e(TAG, "onResponse: " + "获取工种类型" + response);

                workerType = new HashMap<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without a "message" key throws JSONException here, so even a
                    // code-0 reply would skip the switch and never build the pager.
                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 0:
                            WorkTypeNewBean workTypeNewBean = new Gson().fromJson(response, WorkTypeNewBean.class);
                            for (int i = 0; i < workTypeNewBean.getData().getLst().size(); i++) {
                                workerType.put(workTypeNewBean.getData().getLst().get(i).getId(), workTypeNewBean.getData().getLst().get(i).getName());
                            }
                            Constant.lst = workTypeNewBean.getData().getLst();
                            LogUtils.e("HomePageNewFragment", "加载数据了么======1111111111==获取工种了=====");
                            // 202 matches the success constant that the Handler checks for.
                            mHandler.sendEmptyMessage(202);
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(getActivity()); //登录过期操作
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServerError(String e, int code) {
                Log.e(TAG, "onError: " + e);
            }

            @Override
            public void onNetError(String e) {
            }
        });
    }

    //点工热门工种
    private void getTopWorkTypeData() {
        // Unlike the other two type fetches, this one reads code from the JSON body itself. On 0
        // it stores only Constant.toplst.
        String alc = SPUtils.get(getActivity(), "alc", "") + ".4";
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.post().url(HttpUtil.getTopWorkType).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + "获取工种类型" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 0:
                            WorkTypeNewBean workTypeNewBean = new Gson().fromJson(response, WorkTypeNewBean.class);
                            Constant.toplst = workTypeNewBean.getData().getLst();
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(getActivity()); //登录过期操作
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 快机工种
    private void getMachineWorkTypeData() {
        // Same flow as getWorkTypeData, but it parses MachineTypeNewBean and stores only
        // Constant.machinelst, with no Handler signal.
        String alc = SPUtils.get(getActivity(), "alc", "") + ".4";
        Map<String, String> params = new HashMap<>();
        OkHttp.get(MyApplication.mpContext, HttpUtil.getMachineWorkType, new HttpCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                Log.e(TAG, "onResponse: " + "获取快机工种类型" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 0:
                            MachineTypeNewBean machineTypeNewBean = new Gson().fromJson(response, MachineTypeNewBean.class);
                            Constant.machinelst = machineTypeNewBean.getData().getLst();
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(getActivity()); //登录过期操作
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServerError(String e, int code) {
                Log.e(TAG, "onError: " + e);
            }

            @Override
            public void onNetError(String e) {
            }
        });
    }


    /**
     * The Handler is created on the main thread with the default constructor, so handleMessage
     * runs there and can touch views. The isAdded check skips the pager build if the fragment was
     * detached while the request was in flight.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == success) {
                LogUtils.e(TAG, "加载数据了么======222222222=====更新了===1====");
                if (isAdded()) {
                    LogUtils.e(TAG, "加载数据了么======222222222=====更新了===2====");
                    MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
                    mBinding.vpViewPagerWorker.setAdapter(myPagerAdapter);
                    // Converts 4 dp to pixels for the gap between pages. At density 3.0, for
                    // example, that is 12 px.
                    int pageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            4, getResources().getDisplayMetrics());
                    mBinding.vpViewPagerWorker.setPageMargin(pageWidth);
                    // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, so the
                    // titles come from listWorker.
                    mBinding.viewpagertab.setupWithViewPager(mBinding.vpViewPagerWorker);
                    myPagerAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Message code that triggers the pager build. The Handler compares msg.what against it.
     */
    private final int success = 202;

    /**
     * With five titles this yields five AllWorkFragment pages, each created from its tab index.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return listWorker.size();
        }

        @Override
        public Fragment getItem(int position) {
            LogUtils.e(TAG, "getItem-------------position------" + position);
            return AllWorkFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            LogUtils.e(TAG, "getPageTitle-------------position------" + position);
            return listWorker.get(position);
        }

        /**
         * Leaving out the super call means FragmentPagerAdapter never detaches a page that scrolls
         * out of range, so its fragment and views stay alive.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁页面
        }
    }

    //自定义图片加载
    private class MyLoader extends ImageLoader {
        /**
         * Banner images are loaded by URL through Glide into the banner's ImageView.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            String imagUrl = (String) path;
            Glide.with(context).load(imagUrl).into(imageView);
        }
    }
    //检查版本升级
    public void checkAppVersion(){
        // On code 0, an update prompt appears only when the server's android_code parses to a
        // number greater than the installed versionCode. For example, a server "12" against a
        // local 11 triggers it, while 11 or 10 does not. Parse or other errors in that step are
        // swallowed.
        OkHttpUtils.get().url(HttpUtil.hostAppCode).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError:检查版本更新失败，请检查网络是否可用~ ");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 0:
                            AppVersionBean appVersionBean = new Gson().fromJson(response, AppVersionBean.class);
                            LogUtils.e(TAG,"android------------------"+appVersionBean.getData().getAndroid());
                            LogUtils.e(TAG,"getLocalVersionName------------------"+getLocalVersionName(MyApplication.getAppContext()));
                            try{
                                int android_code = Integer.parseInt(appVersionBean.getData().getAndroid_code());
                                int localVersion = getLocalVersion(getActivity());
                                if (android_code > localVersion){
                                    updat1(appPath,appVersionBean.getData().getAndroid_code(),appVersionBean.getData().getAndroid());
                                }
                            }catch (Exception e){

                            }
                            break;
                        default:
                            // Any non-zero code only shows the server's message as a toast.
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Download location passed to updat1 as the APK path when a newer version is found.
     */
    private String appPath = "https://files.example/release.apk";
    private String codePath = "https://files.example/android/version_api.json";
    //app背景图片
    private void background() {
        // On code 0, Constant.pathList is cleared and refilled with each entry's head URL in
        // server order. Any other code, or a failed request, leaves the earlier list untouched.
        Map<String, String> map = new HashMap<>();
        map.put("status ", "2");
        OkHttp.postUserStatus(getActivity(), HttpUtil.topBannerHost + "/api/second/getTui", map, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String response, int code) {
                LogUtils.e(TAG, "获取背景图片路径==code===" + code + "----" + response);
                if (code == 0) {
                    //得到数据解析得到数据
                    BackgroundBean backgroundBean1 = new Gson().fromJson(response, BackgroundBean.class);
                    //获得集体的值
                    Constant.pathList.clear();
                    for (int i = 0; i < backgroundBean1.getData().size(); i++) {
                        Constant.pathList.add(backgroundBean1.getData().get(i).getHeadUrl());
                    }
                }
            }

            @Override
            public void onServerError(String e, int code) {
            }

            @Override
            public void onNetError(String e) {
            }
        });

    }
    private void updat1(String url, String verCode, String verName) {
        // The code string is parsed again here. It already parsed in checkAppVersion, so this call
        // does not fail on it. The update text is a fixed string, not taken from the server.
        UpdateAppUtils.from(getActivity())
                .serverVersionCode(Integer.parseInt(verCode))//线上应用版本号
                .serverVersionName(verName)//线上版本号名称,如1.0.1
                .apkPath(url)//下载路径
                .updateInfo("1.优化快工圈功能\n2.优化建筑招聘模块\n3.优化若干bug")//新版本的更新内容
                .downloadBy(1004)//下载方式
                .update();
    }
    /**
     * 获取本软件的版本号。
     */
    public static int getLocalVersion(Context ctx) {
        // Returns 0 when the package cannot be found, so any positive server code would then count
        // as newer.
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
            LogUtils.e("TAG", "本软件的版本号。。------" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
    /**
     * 获取本软件的版本号名称。
     */
    public static String getLocalVersionName(Context ctx) {
        // Returns the empty string when the package lookup fails. In this file the result is only
        // logged.
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
            LogUtils.e("TAG", "本软件的版本号。。..." + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}
