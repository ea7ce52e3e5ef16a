/*
 * Runs the app's home screen, which has two roles: boss mode (Constant.status 0) and worker mode
 * (status 1). The role relabels four order tiles, swaps their icons and sends their clicks either
 * to publishing screens or to order lists. When the view is created it fetches three work-type
 * lists into static Constant fields and posts an active.refresh request. Each time the page
 * resumes it fixes up the stored push flag, checks the server version, loads the banner, rerolls
 * the displayed head counts and, in worker mode only, fetches the unread-order badges. A nine-item
 * radial menu opens around the one-call button, and each item posts a call request with its own wt
 * value. State is shared through Constant, SPUtils preferences and the fields below, so the
 * lifecycle order matters: onCreateView, then onActivityCreated (which binds views in initView),
 * then onResume.
 */
package com.tordanix.boss.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.activity.BannerDetailActivity;
import com.tordanix.boss.activity.home.LawActivity;
import com.tordanix.boss.activity.home.RescueActivity;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.boss.bean.AppVersionBean;
import com.tordanix.boss.bean.BannerListBean;
import com.tordanix.boss.bean.CirclePositionBean;
import com.tordanix.boss.bean.DataBean;
import com.tordanix.boss.bean.MachineTypeNewBean;
import com.tordanix.boss.bean.UnreadOrderCountBean;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.boss.dotwork.DingBanActivity;
import com.tordanix.boss.dotwork.DotWorkNewActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.sharejob.RecruitActivity;
import com.tordanix.sharemodel.ShareActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.view.SpringScaleInterpolator;
import com.tordanix.worker.activity.WorkerBillActivity;
import com.tordanix.worker.activity.dot.activity.ContractorOrderActivity;
import com.tordanix.worker.activity.dot.activity.DotOrderActivity;
import com.tordanix.worker.activity.dot.activity.TopOrderActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import util.UpdateAppUtils;

public class HomePageFragment extends Fragment implements View.OnClickListener{

    /**
     * Class.toString() returns "class " followed by the fully qualified class name, so every log
     * line from this fragment carries that prefix; a subclass would log under its own name
     * instead.
     */
    private String TAG = getClass().toString();
    private View view;
    private LinearLayout mrl_helpwork;
    private LinearLayout mrl_dotwork;
    private Banner banner; //广告轮播图
    /**
     * Holds the two android.resource URIs that banner() shows when the server banner list cannot
     * be used; it is replaced by a new list on each fallback.
     */
    private ArrayList<String> list_path;
    private ImageView mim_boss,mim_worker;
    private ImageView im_billthankb,im_billthankw;
    private TextView mtv_helpwork;
    private TextView mtv_helpworkbc;
    private TextView mtv_dotwork;
    private TextView mtv_dotworkc;
    private ImageView mim_hpwk,mim_dotwk;
    /**
     * Replaced by a new empty map on every response that reaches getWorkTypeData's onSuccess, and
     * filled with id-to-name pairs only when that response's code is 0.
     */
    private Map<Integer,String>workerType;
    /**
     * Its scroll events drive the centerX/centerY update installed in initData.
     */
    private ScrollView scrollViewRoot;
    /**
     * Screen coordinates of the one-call button's centre, used by showEnterAnim as the pivot for
     * the radial menu.
     */
    private int centerX;
    private int centerY;
    private LinearLayout rlXiaoBaoGong;
    private TextView tvBaoGongTitle;
    private TextView tvBaoGongContent;
    private TextView tvBaoGongMessage;
    private ImageView ivBaoGongThink;
    /**
     * Bound in initView, where they first get this fragment as listener; initData then replaces
     * that with one anonymous listener per button, so onClick(View) never receives their clicks.
     */
    private Button mll_1,mll_2,mll_3,mll_4,mll_5,mll_6,mll_7;
    /**
     * APK location handed to UpdateAppUtils by updat1; the server's version reply supplies only
     * the code and name, not this path.
     */
    private String appPath = "https://downloads.example/app.apk";
    /**
     * viewFlipper holds the boss-side lines (发单) and is the one shown in worker mode; viewFlipper0
     * holds the worker-side lines (接单) and is shown in boss mode; see initViewFlipper.
     */
    private ViewFlipper viewFlipper,viewFlipper0;
    private Button btSwitch;

    /**
     * Backdrop made visible while the radial menu is open; its touch listener closes the menu on
     * press and marks every touch as handled.
     */
    private LinearLayout llBG;
    /**
     * flBang, flDian, flBaoGong and flDing are the badge containers over the four tiles;
     * refreshOrderCount decides their visibility, and boss mode hides all four.
     */
    private FrameLayout flBang;
    private FrameLayout flDian;
    private TextView tvBang,tvDian;
    private FrameLayout flDing;
    private TextView tvDing;
    private FrameLayout flBaoGong;
    private ImageView ivBaoBongHead;
    private TextView tvBao;
    private LinearLayout llDingBan;
    private TextView tvDingBanTitle;
    private TextView tvDingBanMessage;
    private ImageView ivDingBan;
    private ImageView ivDingBanThank;
    private TextView tvDingBanCount;

    private List<DataBean> dataList;
    /**
     * Read from SPUtils in onCreateView and passed to requestOtherList; the other requests read
     * the preference again rather than use this field.
     */
    private String alc;

    /**
     * Cached copy of the "push" preference: "1" shows the switch as stopped and "0" as running,
     * and the bt_switch click flips between the two.
     */
    private String push;
    /**
     * Random head counts in the range 100 to 300, rerolled in every onResume. setWorkerText uses
     * One, two, six and five+10; setBossText uses Three, Fore, five and five+10.
     */
    private int randomDataOne;
    private int randomDatatwo;
    private int randomDataThree;
    private int randomDataFore;
    private int randomDatafive;
    private int randomDatasix;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; every findViewById in initView and initData
        // goes through this root.
        view = inflater.inflate(R.layout.hp_fragment, container, false);
        // The three type fetches write only static lists in Constant and show toasts, so they can
        // start before any view field is bound.
        getWorkTypeData();
        getTopWorkTypeData();
        getMachineWorkTypeData();
        // A missing preference yields the default empty string; the cast expects the stored value
        // to be a String.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        requestOtherList(alc);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView must come first, because initData and initDataFlipper use the view fields and
        // the imageViews list that it fills.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initDataFlipper();
    }


    /**
     * Posts the stored account value, the current location as "longitude,latitude" (for example
     * 120.1 and 30.2 give "120.1,30.2") and the chosen city to the active.refresh endpoint; the
     * reply is logged and its code and data fields are read.
     */
    public void requestOtherList(String malc){
        LogUtils.e(TAG,"requestOtherList---");
        // Tagging the request with this fragment lets OkGo cancel it by that tag.
        OkGo.post(HttpUtil.activeHost+"/active.refresh")
                .tag(this)
                .params("alc",malc)
                .params("loc",""+Constant.longitude+","+Constant.latitude)
                .params("city",Constant.mainPagerChooseCity)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "--requestOtherList--111111--onSuccess---s====" + s + "---response====" + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String data = jsonObject.getString("data");
                            }catch(Exception e){

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Fetches the general work-type list through the OkHttp wrapper. The switch tests the status
     * code the wrapper passes into onSuccess, not a field read from the body. Code 0 stores the
     * list in Constant.lst and fills workerType, 409 shows the server message and logs out, and
     * 405 or any other code does nothing.
     */
    private void getWorkTypeData() {
            String code = SPUtils.get(getActivity(), "alc", "") + ".4";
            //这里开始加载服务器数据
            Map<String, String> params = new HashMap<String, String>();
            OkHttp.get(MyApplication.mpContext, HttpUtil.getWorkType, new HttpCallBack() {

                @Override
                public void onServerError(String e, int code) {
                    Log.e(TAG, "onError: " + e);
                }


                @Override
                public void onSuccess(String s, int code) {
                    Log.e(TAG, "onResponse: 获取工种类型" + s);
                    workerType = new HashMap<Integer, String>();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // getString throws JSONException when "message" is absent, which skips the
                        // switch entirely, so even a code 0 reply is then dropped.
                        String message = jsonObject.getString("message");
                        switch (code) {
                            case 0:
                                WorkTypeNewBean workTypeBean = new Gson().fromJson(s, WorkTypeNewBean.class);
                                // Each entry maps its id to its name; if an id repeats, the last
                                // name wins.
                                for (int i = 0; i < workTypeBean.getData().getLst().size(); i++) {
                                    //向集合添加数据
                                    workerType.put(workTypeBean.getData().getLst().get(i).getId(), workTypeBean.getData().getLst().get(i).getName());
                                }

                                Constant.lst = workTypeBean.getData().getLst();
                                break;
                            case 409:
                                Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                ActivityUtils.loginOut(getActivity());
                                break;
                            case 405:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNetError(String e) {

                }

            });
        }


    /**
     * Same flow as getWorkTypeData, but sent through OkHttpUtils as a POST with an empty parameter
     * map, and the code comes from the JSON "code" field. On 0 the list is stored in
     * Constant.toplst.
     */
    private void getTopWorkTypeData() {
        String code = SPUtils.get(getActivity(), "alc", "") + ".4";
        //这里开始加载服务器数据
        Map<String, String> params = new HashMap<String, String>();
        OkHttpUtils.post()
                .url(HttpUtil.getTopWorkType)
                .params(params)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Log.e(TAG, "onResponse: 获取工种类型" + s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // Read before the switch, so a reply without "message" ends in the
                            // catch block even when code is 0.
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    WorkTypeNewBean workTypeBean = new Gson().fromJson(s, WorkTypeNewBean.class);
                                    Constant.toplst = workTypeBean.getData().getLst();
                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(getActivity());
                                    break;
                                case 405:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Fetches the machine work types with the OkHttp wrapper's GET. Like getWorkTypeData, it
     * switches on the wrapper's code and on 0 stores the list in Constant.machinelst.
     */
    private void getMachineWorkTypeData() {
        String code = SPUtils.get(getActivity(), "alc", "") + ".4";
        //这里开始加载服务器数据
        Map<String, String> params = new HashMap<String, String>();
        OkHttp.get(MyApplication.mpContext, HttpUtil.getMachineWorkType, new HttpCallBack() {
            @Override
            public void onServerError(String e, int code) {
                Log.e(TAG, "onError: "+e );
            }

            @Override
            public void onSuccess(String s, int code) {
                Log.e(TAG, "onResponse: 获取快机工种类型" + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 0:
                            MachineTypeNewBean machineTypeBean = new Gson().fromJson(s, MachineTypeNewBean.class);
                            Constant.machinelst = machineTypeBean.getData().getLst();
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(getActivity());
                            break;
                        case 405:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(String e) {

            }
        });
    }

    /**
     * Runs on every return to the page, so the version check, banner request, head-count reroll
     * and badge refresh repeat each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A stored flag containing neither "0" nor "1", such as the empty default on first launch,
        // is written back as "1". The push field still holds the value read before that write.
        push = (String) SPUtils.getOtherMessage(getActivity(),"push","");
        if(!push.contains("0")&&!push.contains("1")){
           SPUtils.putOtherMessage(getActivity(),"push","1");
        }
        checkAppVersion();
        //获取首页广告列表
        getBannerList();

        // The counts must be rerolled before setCutStatus, because setBossText and setWorkerText
        // read these fields when relabelling the tiles.
        randomDataOne = getRandomData();
        randomDatatwo =getRandomData();
        randomDataThree = getRandomData();
        randomDataFore =getRandomData();
        randomDatafive =getRandomData();
        randomDatasix =getRandomData();
        setCutStatus();
        // In boss mode all badges are hidden and no request is sent; in worker mode the server is
        // asked for unread counts in the current city.
        int status = Constant.status;
        if(status == 0){
            flBang.setVisibility(View.INVISIBLE);
            flDian.setVisibility(View.INVISIBLE);
            flBaoGong.setVisibility(View.INVISIBLE);
            flDing.setVisibility(View.INVISIBLE);
        }else {
            refreshOrderCount(Constant.mainPagerCityCode);
        }

    }

    //生成随机数
    public int getRandomData() {
        // Math.random() lies in [0,1), so the product lies in [0,201) and the sum in [100,301);
        // the int cast truncates this to 100..300. For example, 0.5 gives 200.5, which is stored
        // as 200.
        return (int) (Math.random()*201+100);
    }
    /**
     * Binds every view field and registers the first set of listeners. It must run before
     * initData, which reads these fields, and before any menu animation, which indexes imageViews.
     */
    private void initView() {
        mrl_helpwork = (LinearLayout) view.findViewById(R.id.rl_helpwork);
        mrl_dotwork = (LinearLayout) view.findViewById(R.id.rl_dotwork);
        banner = (Banner) view.findViewById(R.id.banner);
        mim_boss =(ImageView) view.findViewById(R.id.im_boss);
        mim_worker = (ImageView) view.findViewById(R.id.im_worker);
        im_billthankb = (ImageView)view.findViewById(R.id.im_billthankb);
        im_billthankw = (ImageView)view.findViewById(R.id.im_billthankw);
        mtv_helpwork = (TextView) view.findViewById(R.id.tv_helpwork);
        mtv_helpworkbc = (TextView)view.findViewById(R.id.tv_helpworkbc);
        mtv_dotwork = (TextView) view.findViewById(R.id.tv_dotwork);
        mtv_dotworkc = (TextView)view.findViewById(R.id.tv_dotworkc);
        mim_hpwk = (ImageView)view.findViewById(R.id.im_hpwk);
        mim_dotwk = (ImageView)view.findViewById(R.id.im_dotwk);
        scrollViewRoot = view.findViewById(R.id.sv_root);

        // Registered only so that its click reaches onClick, where it is just logged.
        LinearLayout ll_out = (LinearLayout) view.findViewById(R.id.ll_out);

        mll_1 =(Button) view.findViewById(R.id.ll_b1);
        mll_2 =(Button) view.findViewById(R.id.ll_b2);
        mll_3 =(Button) view.findViewById(R.id.ll_b3);
        mll_4 =(Button) view.findViewById(R.id.ll_b4);
        mll_5 =(Button) view.findViewById(R.id.ll_b5);
        mll_6 =(Button)view.findViewById(R.id.ll_b6);
        mll_7 =(Button)view.findViewById(R.id.ll_b7);

        viewFlipper = (ViewFlipper) view.findViewById(R.id.filpper);
        viewFlipper0 = (ViewFlipper) view.findViewById(R.id.filpper0);
        btSwitch = (Button)view.findViewById(R.id.bt_switch);

        llBG = (LinearLayout) view.findViewById(R.id.ll_bg);
        flBang = view.findViewById(R.id.fl_bang);
        flDian = view.findViewById(R.id.fl_dian);
        tvBang = view.findViewById(R.id.tv_bang);
        tvDian = view.findViewById(R.id.tv_dian);
        flDing = view.findViewById(R.id.fl_ding);
        tvDing = view.findViewById(R.id.tv_ding);
        //小包工
        rlXiaoBaoGong = (LinearLayout) view.findViewById(R.id.rl_baogong);
        tvBaoGongTitle = (TextView) view.findViewById(R.id.tv_baogong_title);
        tvBaoGongContent = view.findViewById(R.id.tv_baogong_content);
        tvBaoGongMessage = (TextView) view.findViewById(R.id.tv_baogong_message);
        ivBaoGongThink = (ImageView) view.findViewById(R.id.im_baogong_think);
        flBaoGong = view.findViewById(R.id.fl_baogong);
        tvBao = view.findViewById(R.id.tv_baogong);

        ivBaoBongHead = (ImageView) view.findViewById(R.id.im_baogong);

        //顶班司机
        ivDingBan = view.findViewById(R.id.iv_dingban);
        tvDingBanTitle = view.findViewById(R.id.tv_dingban_title);
        tvDingBanMessage = view.findViewById(R.id.tv_dingban_message);
        tvDingBanCount = view.findViewById(R.id.tv_dingban_count);
        ivDingBanThank = view.findViewById(R.id.im_billthankD);
        llDingBan = view.findViewById(R.id.ll_dingban);

        //初始化按钮的状态
        btSwitch.setSelected(true);
        btSwitch.setOnClickListener(this);
        //设置轮播按钮
        mll_1.setOnClickListener(this);
        mll_2.setOnClickListener(this);
        mll_3.setOnClickListener(this);
        mll_4.setOnClickListener(this);
        mll_5.setOnClickListener(this);
        mll_6.setOnClickListener(this);
        mll_7.setOnClickListener(this);

        ll_out.setOnClickListener(this);
        
        //初始化数据成员
        dataList = new ArrayList<>();
        // Cleared first so that a repeat call does not leave stale entries ahead of the new ones;
        // after the loop, index i matches res[i], and index 0 is the toggle button.
        imageViews.clear();
        // Every id in res must exist in hp_fragment, otherwise setOnClickListener on a null lookup
        // throws.
        for(int i = 0;i<res.length;i++){
            ImageView imageView = view.findViewById(res[i]);
            imageView.setOnClickListener(this);
            imageViews.add(imageView);
        }
        //设置背景点击监听
        llBG.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_DOWN closes the menu. Returning true for every event marks the touch
                // as handled by the backdrop.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(mMenuOpen){
                        showExitAnim(80);
                        Log.e(TAG, "onTouch: 关闭环形menu");
                    }
                }
                return true;
            }
        });
    }

    /**
     * Applies the stored push flag to the switch, shows the flipper for the current role and
     * installs the tile, scroll and mll_* listeners. The tile handlers read Constant.status at
     * click time, so a role switch does not need them registered again.
     */
    private void initData() {
        push = (String) SPUtils.getOtherMessage(getActivity(),"push","");
        LogUtils.e(TAG,"initData------push---1---"+push);
        // A flag other than "1" or "0" (on first launch onResume has not yet written one) leaves
        // the switch as initView set it.
        if( push.equals("1")) {
            btSwitch.setSelected(false);
            btSwitch.setText("已停止推送");
            LogUtils.e(TAG,"initData------push---2---"+push);
        }else if( push.equals("0")){
            btSwitch.setSelected(true);
            btSwitch.setText("已开启推送");
            LogUtils.e(TAG,"initData------push---3---"+push);
        }

        //设置首页滚动文字信息
        if (Constant.status == 0){
            initViewFlipper(0);
        }else if(Constant.status == 1){
            initViewFlipper(1);
        }
        //初始化一键接单框
        ImageView ivOneCall = view.findViewById(R.id.iv_one_call);
        ivOneCall.setOnClickListener(this);

        //设置点击事件
        mrl_helpwork.performClick();
        mrl_helpwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "mrl_helpwork执行了----------------------");
                    // Boss mode opens DotWorkNewActivity with from=1; the 点工 and 小包工 tiles open
                    // the same screen with from=2 and from=3, so the three tiles differ only in
                    // this extra.
                    if (Constant.status == 0){
                        Log.e(TAG, "mrl_helpwork点击了-----跳转老板方-------------");
                        Intent intent = new Intent(getActivity(),DotWorkNewActivity.class);
                        intent.putExtra("from",1);
                        getActivity().startActivity(intent);
                        Constant.initNUm = 2;
                    }else if (Constant.status == 1){
                        Log.e(TAG, "mrl_helpwork点击了---------跳转工人方---------");
                        // Clears the eight Constant.is* flags before opening the worker list; the
                        // same reset appears in each of the four worker-mode tile handlers.
                        Constant.isAllWork = false ;
                        Constant.isMud = false ;
                        Constant.isRebar = false ;
                        Constant.isShelf = false ;
                        Constant.isWater = false ;
                        Constant.isWood = false ;
                        Constant.isElectric = false;
                        Constant.isSmall = false;
                        ActivityUtils.setActivity(getActivity(), WorkerBillActivity.class);
                        Constant.initNUm = 2;
                    }
            }
        });
        //点工长期跳转
        mrl_dotwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.status == 0){
                    Log.e(TAG, "mrl_dotwork点击了---------跳转老板方发布点工---------");
                    Intent intent = new Intent(getActivity(),DotWorkNewActivity.class);
                    intent.putExtra("from",2);
                    getActivity().startActivity(intent);
                    Constant.initNUm = 2;
                }else if (Constant.status == 1){
                    Log.e(TAG, "mrl_dotwork点击了---------跳转工人方点工接单--------");
                    Constant.isAllWork = false ;
                    Constant.isMud = false ;
                    Constant.isRebar = false ;
                    Constant.isShelf = false ;
                    Constant.isWater = false ;
                    Constant.isWood = false ;
                    Constant.isElectric = false;
                    Constant.isSmall = false;
                    ActivityUtils.setActivity(getActivity(), DotOrderActivity.class);
                    Constant.initNUm = 2;
                }
            }
        });
        // Unlike the 帮工 and 点工 handlers above, this one leaves Constant.initNUm unchanged; so does
        // the 顶班 handler below.
        rlXiaoBaoGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.status == 0){
                    Log.e(TAG, "mrl_dotwork点击了---------跳转老板方发布小包工---------");
                    Intent intent = new Intent(getActivity(),DotWorkNewActivity.class);
                    intent.putExtra("from",3);
                    getActivity().startActivity(intent);
                }else if (Constant.status == 1){
                    Log.e(TAG, "mrl_dotwork点击了---------跳转工人方小包工接单--------");
                    Constant.isAllWork = false ;
                    Constant.isMud = false ;
                    Constant.isRebar = false ;
                    Constant.isShelf = false;
                    Constant.isWater = false;
                    Constant.isWood = false;
                    Constant.isElectric = false;
                    Constant.isSmall = false;
                    //跳转工人方信息
                    ActivityUtils.setActivity(getActivity(), ContractorOrderActivity.class);
                }
            }
        });
        // The lambda parameter shadows the fragment's view field inside this handler. In boss mode
        // the DingBanActivity starter is called instead of building an Intent with a from extra.
        llDingBan.setOnClickListener(view -> {
            if(Constant.status == 0){
                //跳转顶班司机方发布消息界面
                DingBanActivity.startActivity(getActivity());
            }else if(Constant.status == 1){
                //跳转顶班司机列表
                Constant.isAllWork = false;
                Constant.isMud = false;
                Constant.isRebar = false;
                Constant.isShelf = false;
                Constant.isWater = false;
                Constant.isWood = false;
                Constant.isElectric = false;
                Constant.isSmall = false;
                ActivityUtils.setActivity(getActivity(), TopOrderActivity.class);
            }
        });

        // centerX and centerY are written here on scroll. Until the ScrollView has scrolled at
        // least once they stay 0, and the iv_one_call click then takes them from the button.
        scrollViewRoot.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int[] points = new int[2];
                ivOneCall.getLocationOnScreen(points);
                // Half the measured size is added to the top-left corner: a 120 by 120 button at
                // (480, 1500) gives a centre of (540, 1560).
                int height = ivOneCall.getMeasuredHeight() / 2;
                int width = ivOneCall.getMeasuredWidth() / 2;
                centerX = points[0] + width;
                centerY = points[1] + height;
            }
        });


        // mll_1 to mll_4 differ only in the Constant.bossCode they write (1 to 4) before opening
        // ShareActivity, and each resets isFollow to false. Both values are written even when the
        // user is sent to the login screen instead.
        mll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(TAG,"mll_1-----------------");
                Constant.bossCode = 1;
                Constant.isFollow = false;
                if(ActivityUtils.isLogin()){
                    ActivityUtils.skipActivity(getActivity(), ShareActivity.class);
                }else {//没有登录就跳转到登陆界面
                    Intent intent1 = new Intent(getContext(), SMSLoginActivity.class);
                    startActivity(intent1);
                }
            }
        }); mll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.bossCode = 2;
                Constant.isFollow = false;
                if(ActivityUtils.isLogin()){
                    ActivityUtils.skipActivity(getActivity(), ShareActivity.class);
                }else {//没有登录就跳转到登陆界面
                    Intent intent2 = new Intent(getContext(), SMSLoginActivity.class);
                    startActivity(intent2);
                }
            }
        });
        mll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.bossCode = 3;
                Constant.isFollow = false;
                if(ActivityUtils.isLogin()){
                    ActivityUtils.skipActivity(getActivity(), ShareActivity.class);
                }else {//没有登录就跳转到登陆界面
                    Intent intent3 = new Intent(getContext(), SMSLoginActivity.class);
                    startActivity(intent3);
                }
            }
        });
        mll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.bossCode = 4;
                Constant.isFollow = false;
                if(ActivityUtils.isLogin()){
                    ActivityUtils.skipActivity(getActivity(), ShareActivity.class);
                }else {//没有登录就跳转到登陆界面
                    Intent intent4 = new Intent(getContext(), SMSLoginActivity.class);
                    startActivity(intent4);
                }
            }
        });
        //分享招聘
        mll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a login like mll_1 to mll_4, but writes no Constant fields.
                if (ActivityUtils.isLogin()){
                    ActivityUtils.skipActivity(getActivity(), RecruitActivity.class);
                }else {
                    Intent intent5 = new Intent(getContext(), SMSLoginActivity.class);
                    startActivity(intent5);
                }
            }
        });
        //法律援助
        mll_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mll_6 and mll_7 open their screens with no login check.
                ActivityUtils.skipActivity(getActivity(), LawActivity.class);
            }
        });
        mll_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.skipActivity(getActivity(), RescueActivity.class);
            }
        });
    }

    /**
     * Shows one flipper and stops the other: status 0 flips viewFlipper0, any other value flips
     * viewFlipper. The hidden one is set INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    private void initViewFlipper(int status) {
        if(status == 0){
            viewFlipper.stopFlipping();
            viewFlipper.setVisibility(View.INVISIBLE);
            viewFlipper0.setVisibility(View.VISIBLE);
            viewFlipper0.startFlipping();
        }else {
            viewFlipper0.stopFlipping();
            viewFlipper.setVisibility(View.VISIBLE);
            viewFlipper.startFlipping();
            viewFlipper0.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Fills each flipper with eight fixed lines and starts both. initData has already chosen which
     * one is visible, so the hidden one keeps flipping too, until a role switch calls
     * initViewFlipper again.
     */
    private void initDataFlipper() {
        ArrayList<String> bossList = new ArrayList<>();
        ArrayList<String> workerList = new ArrayList<>();
        bossList.add("钱**已经开始发单了");
        bossList.add("赵**已经开始发单了");
        bossList.add("孙**已经开始发单了");
        bossList.add("李**已经开始发单了");
        bossList.add("吴**已经开始发单了");
        bossList.add("毛**已经开始发单了");
        bossList.add("郑**已经开始发单了");
        bossList.add("刘**已经开始发单了");

        workerList.add("吴**已经开始接单了");
        workerList.add("范**已经开始接单了");
        workerList.add("程**已经开始接单了");
        workerList.add("陈**已经开始接单了");
        workerList.add("景**已经开始接单了");
        workerList.add("马**已经开始接单了");
        workerList.add("龚**已经开始接单了");
        workerList.add("张**已经开始接单了");
        Collections.sort(bossList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Math.random()>0.5?1:-1;
            }
        });
        Collections.sort(workerList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Math.random()>0.5?1:-1;
            }
        });
        for (int i = 0; i < bossList.size(); i++) {
            // Each TextView is inflated against viewFlipper only for its layout params and is then
            // added by hand; boss lines go to viewFlipper and worker lines go to viewFlipper0.
            TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_textview,viewFlipper,false);
            view.setText(bossList.get(i));
            viewFlipper.addView(view);
        }
        for (int i = 0; i < workerList.size(); i++) {
            TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_textview,viewFlipper,false);
            view.setText(workerList.get(i));
            viewFlipper0.addView(view);
        }
        viewFlipper.startFlipping();
        viewFlipper0.startFlipping();
    }

    /**
     * Fallback carousel built from two bundled mipmap images; getBannerList uses it when the
     * request fails or the reply code is nonzero.
     */
    private void banner() {
        list_path = new ArrayList<>();

        Resources resources =MyApplication.getAppContext().getResources();
        //url string字符串
        Uri baseUri0 = Uri.parse("android.resource://"+resources.getResourcePackageName(R.mipmap.banner_1)
                +"/"+resources.getResourceTypeName(R.mipmap.banner_1)
                +"/"+resources.getResourceEntryName(R.mipmap.banner_1)
        );

        Uri baseUri1 = Uri.parse("android.resource://"+resources.getResourcePackageName(R.mipmap.banner_4)
                +"/"+resources.getResourceTypeName(R.mipmap.banner_4)
                +"/"+resources.getResourceEntryName(R.mipmap.banner_4)
        );
        // Concatenating with an empty string calls Uri.toString(), which matches the String cast
        // in MyLoader.
        list_path.add(baseUri0+"");
        list_path.add(baseUri1+"");

        banner.setBannerStyle(com.youth.banner.BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new MyLoader());
        banner.setImages(list_path);
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        // 3000 ms between slides, autoplay on and indicator dots centred; refreshBannerData
        // applies the same settings to server images.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(com.youth.banner.BannerConfig.CENTER);
        banner.start();
    }

    /**
     * Requests banners for Constant.mainPagerCityCode. A transport error or any nonzero code falls
     * back to the bundled images. Code 0 with an empty list changes nothing, so the carousel keeps
     * what it showed before. A malformed body is only logged.
     */
    private void getBannerList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityId", Constant.mainPagerCityCode);
        Log.e(TAG, "getBannerList: bannerlist_cityid" + Constant.mainPagerCityCode);
        OkHttpUtils.post()
                .url(HttpUtil.getBanner)
                .params(params)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        //显示原来的banner图片
                        banner();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Log.e(TAG, "onResponse:bannerlist " + s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 0:
                                    BannerListBean bannerListBean = new Gson().fromJson(s, BannerListBean.class);
                                    //数据大于0时，刷新数据并展示
                                    if (bannerListBean.getData().size() > 0) {
                                        refreshBannerData(bannerListBean);
                                    }
                                    break;
                                default:
                                    //显示原来的banner图片
                                    banner();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows each entry's headUrl as a slide and, on tap, opens BannerDetailActivity with that
     * entry's htmlUrl. urls is filled in the bean's list order, and the listener uses the position
     * it receives as an index into that same list, so each slide opens its own entry's page.
     */
    private void refreshBannerData(BannerListBean bannerListBean) {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> htmlUrls = new ArrayList<>();
        List<BannerListBean.DataBean> data = bannerListBean.getData();
        for (BannerListBean.DataBean dataBean : data) {
            String headUrl = dataBean.getHeadUrl();
            String htmlUrl = dataBean.getHtmlUrl();
            urls.add(headUrl);
            htmlUrls.add(htmlUrl);
        }
        banner.setBannerStyle(com.youth.banner.BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new MyLoader());
        banner.setImages(urls);
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(com.youth.banner.BannerConfig.CENTER);
        banner.start();

        // The lambda keeps a reference to bannerListBean, so taps use the list from the latest
        // successful reply until the next refresh replaces the listener.
        banner.setOnBannerListener(position -> {
            Intent intent = new Intent(MyApplication.getAppContext(), BannerDetailActivity.class);
            intent.putExtra("htmlUrl",bannerListBean.getData().get(position).getHtmlUrl());
            getActivity().startActivity(intent);
        });

    }

    /**
     * Shared handler for the radial menu items, the push switch, the one-call button and ll_out.
     * The tiles and mll_* buttons have their own listeners, so their clicks never arrive here.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // circle_menu_button_1 is index 0 of res and is never repositioned. It toggles the
            // menu, after first sending users who are not logged in to the login screen.
            case R.id.circle_menu_button_1:
                if(!ActivityUtils.isLogin()){
                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                    startActivity(intent);
                    break;
                }
                if(!mMenuOpen) {
                    showEnterAnim(80);
                }else {
                    showExitAnim(80);
                }
                break;
            // Buttons 2 to 10 each close the menu and then post a call request with a fixed wt
            // value and label; for example, button 4 sends wt=3 with 钢筋工, and button 2 sends wt=-1
            // with 点工.
            case R.id.circle_menu_button_10:
                showExitAnim(80);
                getCallWorker(9,"其他");
                break;
            case R.id.circle_menu_button_2:
                showExitAnim(80);
                getCallWorker(-1,"点工");

                break;
            case R.id.circle_menu_button_3:
                showExitAnim(80);
                getCallWorker(6,"电焊工");
                break;
            case R.id.circle_menu_button_4:
                showExitAnim(80);
                getCallWorker(3,"钢筋工");
                break;
            case R.id.circle_menu_button_5:
                showExitAnim(80);
                getCallWorker(4,"架子工");
                break;
            case R.id.circle_menu_button_6:
                showExitAnim(80);
                getCallWorker(1,"木工");
                break;
            case R.id.circle_menu_button_7:
                showExitAnim(80);
                getCallWorker(2,"泥工");
                break;
            case R.id.circle_menu_button_8:
                showExitAnim(80);
                getCallWorker(5,"水电工");
                break;
            case R.id.circle_menu_button_9:
                showExitAnim(80);
                getCallWorker(8,"粉刷工");
                break;
            case R.id.ll_bg:

                break;
            case R.id.bt_switch:
                // Toggles the push flag only for logged-in users. "1" becomes "0" with the tags
                // allow_push plus "C" and the city code; "0" becomes "1" with stop_push and the
                // same city tag. With city code 123 the tags are {allow_push, C123}. Any other
                // stored value changes nothing.
                Set<String> tags = new HashSet<>();
                tags.clear();
                push = (String) SPUtils.getOtherMessage(getActivity(),"push","");
                LogUtils.e(TAG,"push-----bt_switch------"+push);
                String text = btSwitch.getText().toString();
                    if(ActivityUtils.isLogin()){
                        if(push.equals("1")){
                            btSwitch.setSelected(true);
                            btSwitch.setText("已开启推送");
                            SPUtils.putOtherMessage(getActivity(),"push","0");
                            //打开推送
                            tags.add("allow_push");
                            tags.add("C"+Constant.mainPagerCityCode);
                            JPushInterface.setTags(getActivity(),101,tags);
                        }else if(push.equals("0")){
                            btSwitch.setSelected(false);
                            btSwitch.setText("已停止推送");
                            SPUtils.putOtherMessage(getActivity(),"push","1");
                            //关闭推送
                            tags.add("stop_push");
                            tags.add("C"+Constant.mainPagerCityCode);
                            JPushInterface.setTags(getActivity(),101,tags);
                       }
                    }else {//没有登录就跳转到登陆界面
                        Intent intent5 = new Intent(getContext(), SMSLoginActivity.class);
                        startActivity(intent5);
                    }
                // Reads the preference again so the push field matches what was just stored.
                push = (String) SPUtils.getOtherMessage(getActivity(),"push","");
                LogUtils.e(TAG,"push-----bt_switch------"+push);
                break;

            case R.id.iv_one_call:
                if(!ActivityUtils.isLogin()){
                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // A zero centre means no scroll event has happened yet (see the scroll listener in
                // initData). The menu would otherwise be laid out around the screen corner, so
                // the centre is taken from the tapped button instead.
                if(centerX == 0||centerY == 0){
                    int[] points = new int[2];
                    view.getLocationOnScreen(points);
                    centerX = points[0] + view.getMeasuredWidth() / 2;
                    centerY = points[1] + view.getMeasuredHeight() / 2;
                }
                // Same toggle as circle_menu_button_1, so the one-call button and the centre item
                // both open and close the menu.
                if(!mMenuOpen) {
                    showEnterAnim(80);
                }else {
                    showExitAnim(80);
                }break;
            case R.id.ll_out:
                Log.e(TAG, "onClick: 外层是事件被拦截~");
                break;
        }
    }

    /**
     * Relabels the tiles for the current role, then installs the two role buttons' listeners,
     * replacing those set on the previous resume. Clicking the role that is already active returns
     * at once, so no animation or request repeats.
     */
    private void setCutStatus() {
        if (Constant.status == 0){
            setBossMesage();
        }else if (Constant.status == 1){
            setWorkerMessag();
        }
        //绑定点击事件

        mim_boss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.status == 0){
                    return;
                }
                // Switching to boss mode hides the four thank icons and all badges and swaps the
                // flippers; no badge request is sent.
                Constant.status = 0 ;
                Log.e(TAG, "mim_boss点击了-------------------");
                im_billthankb.setVisibility(View.GONE);
                im_billthankw.setVisibility(View.GONE);
                ivBaoGongThink.setVisibility(View.GONE);
                ivDingBanThank.setVisibility(View.GONE);
                setBossMesage();
                initViewFlipper(0);
                flBang.setVisibility(View.INVISIBLE);
                flDian.setVisibility(View.INVISIBLE);
                flBaoGong.setVisibility(View.INVISIBLE);
                flDing.setVisibility(View.INVISIBLE);
            }
        });
        mim_worker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Constant.status == 1){
                    return;
                }
                // Switching to worker mode shows each thank icon with a spring pop-in, then
                // fetches the badge counts for the current city.
                Constant.status = 1 ;
                Log.e(TAG, "mim_worker点击了-------------------");
                im_billthankb.setVisibility(View.VISIBLE);
                onScaleAnimationBySpringWayOne(im_billthankb);
                im_billthankw.setVisibility(View.VISIBLE);
                onScaleAnimationBySpringWayOne(im_billthankw);
                ivBaoGongThink.setVisibility(View.VISIBLE);
                onScaleAnimationBySpringWayOne(ivBaoGongThink);
                ivDingBanThank.setVisibility(View.VISIBLE);
                onScaleAnimationBySpringWayOne(ivDingBanThank);

                setWorkerMessag();
                initViewFlipper(1);
                refreshOrderCount(Constant.mainPagerCityCode);
            }
        });
    }

    /**
     * Scales both axes from 0.3 to 1 together over 500*3+100 = 1600 ms, with
     * SpringScaleInterpolator supplying the curve.
     */
    private void onScaleAnimationBySpringWayOne(ImageView imTring) {

        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(imTring, "scaleX", 0.3f, 1f);

        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(imTring, "scaleY", 0.3f, 1f);

        AnimatorSet animSet = new AnimatorSet();

        animSet.setDuration(500 * 3 + 100);
        //设置弹簧插值器
        animSet.setInterpolator(new SpringScaleInterpolator(0.4f));

        animSet.playTogether(objectAnimatorX, objectAnimatorY);
        animSet.start();


    }

    /**
     * Worker-mode look: worker texts, white tile backgrounds, the worker role icon shown as chosen
     * and the worker icon set on the four tiles.
     */
    private void setWorkerMessag() {
        setWorkerText();
        mrl_helpwork.setBackground(getResources().getDrawable(R.drawable.shape_home_white));
        mrl_dotwork.setBackground(getResources().getDrawable(R.drawable.shape_home_white));
        mim_boss.setBackgroundResource(R.mipmap.icon_boss_unchoose);
        mim_worker.setBackgroundResource(R.mipmap.icon_work_choose);
        //图标更换
        mim_hpwk.setBackgroundResource(R.mipmap.icon_home_bang);
        mim_dotwk.setBackgroundResource(R.mipmap.dotwork);
        ivBaoBongHead.setBackgroundResource(R.mipmap.icon_home_xiaobaogong_accept);
        ivDingBan.setBackgroundResource(R.mipmap.icon_dingban_accept);

    }

    /**
     * Boss-mode look: boss texts, the same white tile backgrounds, the boss role icon shown as
     * chosen and the send-style icons on the tiles.
     */
    private void setBossMesage() {
        setBossText();
        mrl_helpwork.setBackground(getResources().getDrawable(R.drawable.shape_home_white));
        mrl_dotwork.setBackground(getResources().getDrawable(R.drawable.shape_home_white));
        mim_boss.setBackgroundResource(R.mipmap.icon_boss_choose);
        mim_worker.setBackgroundResource(R.mipmap.icon_work_unchoose);
        //图标更换
        mim_hpwk.setBackgroundResource(R.mipmap.bosshelp);
        mim_dotwk.setBackgroundResource(R.mipmap.bossdot);
        ivBaoBongHead.setBackgroundResource(R.mipmap.icon_home_xiaobaogong_send);
        ivDingBan.setBackgroundResource(R.mipmap.icon_dingban_send);
    }
    private void setWorkerText() {
        //item文字更换
        mtv_helpwork.setText("工人接单（帮工）");
        mtv_helpworkbc.setText(randomDataOne + "人正在发单");
        mtv_dotwork.setText("工人接单（点工长期）");
        mtv_dotworkc.setText(randomDatatwo + "人正在发单");
        tvBaoGongTitle.setText("工人接单（小包工）");
        tvBaoGongMessage.setText(randomDatasix + "人正在发单");
        tvDingBanTitle.setText("工人接单（顶班司机）");
        // Example: with randomDatafive at 150, the 顶班 tile reads 160人正在发单.
        tvDingBanCount.setText((randomDatafive+10) + "人正在发单");
    }

    /**
     * randomDatafive is used twice here, so in boss mode the 顶班 count is always exactly 10 more
     * than the 小包工 count.
     */
    private void setBossText() {
        mtv_helpwork.setText("用工发布（帮工）");
        mtv_helpworkbc.setText(randomDataThree + "人正在找活");
        mtv_dotwork.setText("用工发布（点工长期）");
        mtv_dotworkc.setText(randomDataFore + "人正在找活");
        tvBaoGongTitle.setText("用工发布（小包工）");
        tvBaoGongMessage.setText(randomDatafive + "人正在找活");
        tvDingBanTitle.setText("用工发布（顶班司机）");
        tvDingBanCount.setText((randomDatafive+10) + "人正在找活");
    }

    /**
     * Starts false, so the first toggle click opens the menu.
     */
    private boolean mMenuOpen = false;
    /**
     * Ten ids in a fixed order: index 0 is the toggle, and indexes 1 to 9 are the items placed
     * around the circle. imageViews is filled in this same order.
     */
    private int[] res = {R.id.circle_menu_button_1, R.id.circle_menu_button_2,
            R.id.circle_menu_button_3, R.id.circle_menu_button_4, R.id.circle_menu_button_5,
            R.id.circle_menu_button_6, R.id.circle_menu_button_7, R.id.circle_menu_button_8,R.id.circle_menu_button_9,
            R.id.circle_menu_button_10};
    /**
     * Filled by initView from res. showEnterAnim and showExitAnim walk indexes 1 to res.length-1,
     * so they need all ten entries present.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * 控制展开
     *
     * @param distance
     */
    private void showEnterAnim(int distance) {
        // 逐个形成一个蜘蛛网状
        // 每个坐标相对于中心点的坐标
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
        // The 80 dp argument is converted to pixels by ActivityUtils.dip2px, so the radius scales
        // with screen density.
        distance = ActivityUtils.dip2px(getActivity(), distance);
        ArrayList<CirclePositionBean> itemListPosition = new ArrayList<>();
        // Nine offsets on a circle of radius distance, each a cosine/sine pair 40 degrees apart.
        // They start at the left point, go up over the top (negative y is up on screen) and come
        // round to the lower left. With a 240 px radius the first item sits at (-240, 0) and the
        // second at about (-184, -154).
        itemListPosition.add(new CirclePositionBean(-distance, 0));
        itemListPosition.add(new CirclePositionBean(-0.766 * distance, -distance * 0.642));
        itemListPosition.add(new CirclePositionBean(-0.173 * distance, -distance * 0.984));
        itemListPosition.add(new CirclePositionBean(0.499 * distance, -distance * 0.866));
        itemListPosition.add(new CirclePositionBean(0.939 * distance, -distance * 0.342));
        itemListPosition.add(new CirclePositionBean(0.939 * distance, distance * 0.342));
        itemListPosition.add(new CirclePositionBean(0.5 * distance, distance * 0.866));
        itemListPosition.add(new CirclePositionBean(-0.173 * distance, distance * 0.984));
        itemListPosition.add(new CirclePositionBean(-0.766 * distance, distance * 0.642));

        // mMenuOpen marks the menu as open. It is cleared only in the exit animations and is what both
        // toggle clicks test.
        mMenuOpen = true;
        // Item i takes offset i-1, so imageViews 1 to 9 map onto the nine offsets; all of them
        // share one Animation instance.
        for (int i = 1; i < res.length; i++) {
            setLayout(imageViews.get(i), centerX, centerY, itemListPosition.get(i - 1));
            imageViews.get(i).setVisibility(View.VISIBLE);
            imageViews.get(i).setAnimation(animation);
        }
        llBG.setVisibility(View.VISIBLE);
        llBG.setAnimation(new AlphaAnimation(0f, 1f));
        llBG.setAnimation(animation);
    }

    /**
     * 控制消失
     *
     * @param distance
     */
    private void showExitAnim2(int distance) {
        mMenuOpen = false;
        //设置动画
        for (int i = 1; i < res.length; i++) {

            //蜘蛛网动画收缩

            AnimatorSet set = new AnimatorSet();
            double v = -Math.cos(1.0 / 2 / (res.length - 2 * 1.0) * (i - 1) * Math.PI);
            double translateX = v * ActivityUtils.dip2px(getActivity(), distance);
            v = -Math.sin(1.0 / 2 / (res.length - 2 * 1.0) * (i - 1) * Math.PI);
            double translateY = v * ActivityUtils.dip2px(getActivity(), distance);
            set.playTogether(
                    ObjectAnimator.ofFloat(imageViews.get(i), "translationX", (float)translateX, (float)(translateX*0)),
                    ObjectAnimator.ofFloat(imageViews.get(i), "translationY", (float)translateY, (float)(translateY*0)),
                    ObjectAnimator.ofFloat(imageViews.get(i), "alpha", 1f, 0f).setDuration(20)
            );
            set.setInterpolator(new BounceInterpolator());
            set.setDuration(20).setStartDelay(i * 100);
            set.start();

        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageViews.get(0),"rotation",0f,45f).setDuration(300);
        animator.setInterpolator(new BounceInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        llBG.setVisibility(View.INVISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out);
        llBG.setAnimation(animation);
    }

    /**
     * 控制消失
     *
     * @param distance
     */
    private void showExitAnim(int distance) {
        // Closes the menu at once: items 1 to 9 and the backdrop become INVISIBLE with the
        // alpha_out animation attached, while the toggle at index 0 is left as it is.
        mMenuOpen = false;
        //设置动画
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out);
        for (int i = 1; i < res.length; i++) {

            //蜘蛛网动画收缩

            imageViews.get(i).setVisibility(View.INVISIBLE);
            imageViews.get(i).setAnimation(animation);

        }

        llBG.setVisibility(View.INVISIBLE);
        llBG.setAnimation(animation);
    }

    /**
     * Posts a call request for the given wt, with the stored alc plus ".4" (for example "u1"
     * becomes "u1.4") and the device id and name from Constant. Code 0 confirms with a toast, 407
     * says VIP is required and opens VipRechargeActivity, 409 shows the message and logs out, and
     * any other code shows the server message.
     */
    private void getCallWorker(int wt, final String wt_str) {
        String code = SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";
        Map<String, String> params = new HashMap<String, String>();
        params.put("alc", code);
        params.put("wt", "" + wt);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post()
                .url(HttpUtil.callWorker)
                .params(params)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Uses the application context, because getActivity() can be null if the
                        // fragment is detached when the callback arrives.
                        Toast.makeText(MyApplication.getAppContext(), "网络异常，请检查网络是否连接", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Log.e(TAG, "onResponse: " + s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    Toast.makeText(getActivity(), "顺达已收到您的呼叫，稍后客服将与您电话联系", Toast.LENGTH_SHORT).show();
                                    break;
                                case 407:
                                    ToastUtils.showLong(getActivity(), "该功能需要VIP用户才能使用！");
                                    Intent viptIntent = new Intent(getActivity(), VipRechargeActivity.class);
                                    startActivity(viptIntent);
                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(getActivity());
                                    break;
                                default:
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Places a menu item with margins so that it is centred horizontally on cx and sits its own
     * height plus 44 dp above cy, then shifted by the given offset. Example: cx 540, cy 1200, a 60
     * by 60 view, 44 dp as 132 px and offset (-240, 0) give left = 540-30-240 = 270 and top =
     * 1200-60-132+0 = 1008.
     */
    public void setLayout(View view, int cx, int cy, CirclePositionBean position) {
        int dip2px = ActivityUtils.dip2px(MyApplication.getAppContext(), 44);
        // getWidth and getHeight report the last laid-out size; before the first layout pass both
        // are 0.
        int size = view.getWidth();
        int size1 = view.getHeight();
        // cx and cy come from getLocationOnScreen, while these margins are measured from the
        // parent's top-left corner.
        int MarginLeft = (int) (cx - size/2 + position.getX());
        int MarginTop = (int) (cy - size1 - dip2px + position.getY());
        Log.e(TAG, "setLayout:传过来的xy "+cx+"======="+cy );
        Log.e(TAG, "setLayout:左右margin "+MarginLeft+"======="+MarginTop );
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(MarginLeft, MarginTop, MarginLeft + margin.width, MarginTop + margin.height);
        // Wrapping the margins in FrameLayout.LayoutParams means the item's parent must be a
        // FrameLayout for them to take effect.
        view.setLayoutParams(new FrameLayout.LayoutParams(margin));

    }

    //广告轮播图的加载
    private class MyLoader extends ImageLoader {

        /**
         * Every path given to the banner here is a String, either an android.resource URI or a
         * server headUrl, so the cast holds.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }
    }


    /**
     * 检查版本更新
     */
    public void checkAppVersion() {
        // Fetches version info from HttpUtil.hostStatic. On code 0 the server's android_code is
        // compared with the installed versionCode, and if it is larger, updat1 shows the updater.
        // For example, 25 against an installed 24 triggers it, but 24 against 24 does not. A
        // non-numeric android_code throws inside the inner try and is swallowed, so no prompt
        // appears.
        OkHttpUtils.get()
                .url(HttpUtil.hostStatic)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError:检查版本更新失败，请检查网络是否可用~ ");
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Log.e(TAG, "onResponse: " + s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    AppVersionBean bean = new Gson().fromJson(s, AppVersionBean.class);
                                    String android = bean.getData().getAndroid();
                                    LogUtils.e(TAG,"android------------------"+android);
                                    // The version name is only logged; the decision uses the
                                    // numeric versionCode.
                                    LogUtils.e(TAG,"getLocalVersionName------------------"+getLocalVersionName(MyApplication.getAppContext()));
                                    //截取服务器返回的版本号
                                    try {
                                        // Despite its name, localVersion holds the server's
                                        // android_code; the installed code comes from
                                        // getLocalVersion.
                                        int localVersion = Integer.parseInt(bean.getData().getAndroid_code());
                                        //判断是否需要更新版本
                                        if (localVersion > getLocalVersion(getActivity())) {
                                            LogUtils.e(TAG, "更新了-----");
                                            updat1(appPath,bean.getData().getAndroid_code(),bean.getData().getAndroid());
                                        }
                                    } catch (Exception e) {
                                    }
                                    break;
                                default:
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the update prompt from the server code and name, the fixed appPath and fixed release
     * notes. The parseInt here repeats one that already succeeded in checkAppVersion on the same
     * string.
     */
    private void updat1(String appPath, String a_code, String a_name) {
        LogUtils.e(TAG,"基本更新--2---");
        UpdateAppUtils.from(getActivity())
                .serverVersionCode(Integer.parseInt(a_code))
                .serverVersionName(a_name)
                .apkPath(appPath)
                .updateInfo("1.优化顶班司机接单功能\n2.美化部分页面\n3.优化若干bug")
                .downloadBy(1004)
                .update();
    }
    /**
     * Returns the installed versionCode, or 0 if the package lookup fails, in which case any
     * positive server code counts as newer.
     */
    public static int getLocalVersion(Context ctx) {
        int versionCode = 0;
        try {
            versionCode = ctx.getApplicationContext().getPackageManager().
                    getPackageInfo(ctx.getPackageName(), 0).versionCode;
            LogUtils.e("TAG", "本软件的版本号。。" + "------" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //本地的版本名 versionName 根据包名来得到对应App的版本名（这里是自己的包名）
    public static String getLocalVersionName(Context ctx) {

        // Stays empty if the package lookup throws.
        String versionName = "";

        try {
            versionName = ctx.getApplicationContext().getPackageManager().
                    getPackageInfo(ctx.getPackageName(), 0).versionName;
            LogUtils.e("TAG", "本软件的版本号。。" + "..." + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;

    }

    /**
     * Updates the four badges from the unread-count endpoint for the given city; with no stored
     * alc it hides all four and sends nothing. Each count follows the same rules. -1 keeps the
     * current text if there is any, else shows the cached preference value, else hides the badge.
     * 0 hides it and clears the cache. 1 to 99 is shown and cached. Above 99, "99+" is shown and
     * cached. A count below -1 leaves its badge untouched.
     */
    private void refreshOrderCount(String orderCityCode) {
        //先判断有没有登录
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        if(alc.isEmpty()){
            flBang.setVisibility(View.INVISIBLE);
            flDian.setVisibility(View.INVISIBLE);
            flBaoGong.setVisibility(View.INVISIBLE);
            flDing.setVisibility(View.INVISIBLE);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("cid", orderCityCode);
        OkHttp.post(getActivity(), HttpUtil.unReadOrderCount, params, new HttpCallBack() {
            @Override
            public void onServerError(String e, int code) {

            }

            @Override
            public void onSuccess(String s, int code) {
                Log.e(TAG, "onSuccess: 订单数量数据"+s );
                UnreadOrderCountBean unreadOrderCountBean = new Gson().fromJson(s, UnreadOrderCountBean.class);
                int bang = unreadOrderCountBean.getData().getBANG();
                int dian = unreadOrderCountBean.getData().getDIAN();
                int bao = unreadOrderCountBean.getData().getBAO();
                int ding = unreadOrderCountBean.getData().getDING();
                //判断是否登录
                if(bang == -1){
                    String orderCount = tvBang.getText().toString();
                    String orderCountBang = (String) SPUtils.getOtherMessage(MyApplication.getAppContext(), "orderCountBang","");
                    Log.e(TAG, "onSuccess:帮工当前显示的订单数量 "+orderCount);
                    if(orderCount.isEmpty()){
                        if(!orderCountBang.isEmpty()){
                            //展示缓存的消息数量
                            flBang.setVisibility(View.VISIBLE);
                            tvBang.setText(""+orderCountBang);
                        }else {
                            //不显示
                            flBang.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        flBang.setVisibility(View.VISIBLE);
                    }
                }else if(bang == 0){
                    // Clearing the cache here means a later -1 on a freshly created view, whose
                    // text is still empty, shows no badge.
                    flBang.setVisibility(View.INVISIBLE);
                    SPUtils.putOtherMessage(getActivity(),"orderCountBang","");
                }else if(bang>0&&bang<=99){
                    SPUtils.putOtherMessage(getActivity(),"orderCountBang",""+bang);
                    flBang.setVisibility(View.VISIBLE);
                    tvBang.setText(""+bang);
                }else if(bang>99){
                    SPUtils.putOtherMessage(getActivity(),"orderCountBang","99+");
                    flBang.setVisibility(View.VISIBLE);
                    tvBang.setText("99+");
                }

                // Same rules for the 点工 badge, cached under orderCountDian.
                if(dian ==-1){
                    String orderCount = tvDian.getText().toString();
                    Log.e(TAG, "onSuccess:点工当前显示的订单数量 "+orderCount);
                    String orderCountDian = (String) SPUtils.getOtherMessage(MyApplication.getAppContext(), "orderCountDian","");
                    if(orderCount.isEmpty()){
                        if(!orderCountDian.isEmpty()){
                            //展示缓存的消息数量
                            flDian.setVisibility(View.VISIBLE);
                            tvDian.setText(orderCountDian);
                        }else {
                            //不显示
                            flDian.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        flDian.setVisibility(View.VISIBLE);
                    }
                }else if(dian == 0){
                    flDian.setVisibility(View.INVISIBLE);
                    SPUtils.putOtherMessage(getActivity(),"orderCountDian","");
                }else if(dian>0&&dian<=99){
                    SPUtils.putOtherMessage(getActivity(),"orderCountDian",""+dian);
                    flDian.setVisibility(View.VISIBLE);
                    tvDian.setText(""+dian);
                }else if(dian>99){
                    SPUtils.putOtherMessage(getActivity(),"orderCountDian","99+");
                    flDian.setVisibility(View.VISIBLE);
                    tvDian.setText("99+");
                }

                // Same rules for the 小包工 badge, cached under orderCountBao.
                if(bao ==-1){
                    String orderCount = tvBao.getText().toString();
                    Log.e(TAG, "onSuccess:点工当前显示的订单数量 "+orderCount);
                    String orderCountBao = (String) SPUtils.getOtherMessage(MyApplication.getAppContext(), "orderCountBao","");

                    if(orderCount.isEmpty()){
                        if(!orderCountBao.isEmpty()){
                            //展示缓存的消息数量
                            flBaoGong.setVisibility(View.VISIBLE);
                            tvBao.setText(orderCountBao);
                        }else {
                            //不显示
                            flBaoGong.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        flBaoGong.setVisibility(View.VISIBLE);
                    }
                }else if(bao == 0){
                    flBaoGong.setVisibility(View.INVISIBLE);
                    SPUtils.putOtherMessage(getActivity(),"orderCountBao","");
                }else if(bao>0&&bao<=99){
                    SPUtils.putOtherMessage(getActivity(),"orderCountBao",""+bao);
                    flBaoGong.setVisibility(View.VISIBLE);
                    tvBao.setText(""+bao);
                }else if(bao>99){
                    SPUtils.putOtherMessage(getActivity(),"orderCountBao","99+");
                    flBaoGong.setVisibility(View.VISIBLE);
                    tvBao.setText("99+");
                }
                // Same rules for the 顶班 badge, cached under orderCountDing.
                if(ding ==-1){
                    String orderCount = tvDing.getText().toString();
                    Log.e(TAG, "onSuccess:顶班当前显示的订单数量 "+orderCount);
                    String orderCountDing = (String) SPUtils.getOtherMessage(MyApplication.getAppContext(), "orderCountDing","");

                    if(orderCount.isEmpty()){
                        if(!orderCountDing.isEmpty()){
                            //展示缓存的消息数量
                            flDing.setVisibility(View.VISIBLE);
                            tvDing.setText(orderCountDing);
                        }else {
                            //不显示
                            flDing.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        flDing.setVisibility(View.VISIBLE);
                    }
                }else if(ding == 0){
                    flDing.setVisibility(View.INVISIBLE);
                    SPUtils.putOtherMessage(getActivity(),"orderCountDing","");
                }else if(ding>0&&ding<=99){
                    SPUtils.putOtherMessage(getActivity(),"orderCountDing",""+ding);
                    flDing.setVisibility(View.VISIBLE);
                    tvDing.setText(""+ding);
                }else if(ding>99){
                    SPUtils.putOtherMessage(getActivity(),"orderCountDing","99+");
                    flDing.setVisibility(View.VISIBLE);
                    tvDing.setText("99+");
                }
            }

            @Override
            public void onNetError(String e) {

            }
        });
    }

}
