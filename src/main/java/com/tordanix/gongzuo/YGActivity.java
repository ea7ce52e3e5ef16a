/*
 * Runs a screen for composing and posting a labour order. innt builds it in a fixed order and
 * fires requests for the user profile, the work types and a fare value. MyStringCallBack routes
 * their answers by request id into shared fields that the tab listener, onClick and sendRequst
 * read later. The user picks a type tab, headcount, days, price, site, start time and payment
 * delay, and sendRequst posts the order and opens SendOrderActivity with its id. The payment time
 * is computed from the start time, so the start time must be chosen first.
 */
package com.tordanix.gongzuo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.denglu.DengluActivity;
import com.tordanix.gongzuo.activity.FBYGActivity;
import com.tordanix.gongzuo.activity.GRXXActivity;
import com.tordanix.gongzuo.activity.IdeaActivity;
import com.tordanix.gongzuo.activity.IdeaSetActivity;
import com.tordanix.gongzuo.activity.KFZXActivity;
import com.tordanix.gongzuo.activity.MapActivity;
import com.tordanix.gongzuo.activity.SZActivity;
import com.tordanix.gongzuo.activity.WDDDActivity;
import com.tordanix.gongzuo.adapter.HorizontalScrollViewAdapter;
import com.tordanix.gongzuo.bean.OrderBean;
import com.tordanix.gongzuo.bean.VipBean;
import com.tordanix.gongzuo.untils.Constant;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.untils.SysUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.gongzuo.view.AutoScrollTextView;
import com.tordanix.gongzuo.view.MyDialog;
import com.tordanix.gongzuo.view.MyDialog1;
import com.tordanix.gongzuo.view.MyHorizontalScrollView;
import com.tordanix.newpack.SendOrderActivity;
import com.squareup.picasso.Picasso;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for every view in click(); onClick dispatches on the view id.
 */
public class YGActivity extends BaseActivity implements View.OnClickListener {
    private AutoScrollTextView textView;
    private MyHorizontalScrollView mHorizontalScrollView;
    private String jiage;
    private HorizontalScrollViewAdapter mAdapter;
    private DrawerLayout drawwer_main;
    private View drawer_left;
    private float textSize;
    private TextView tv_comperney;
    private int black1, who = 0;
    private EditText ev_jiage, et_ddbz, et_peonum, et_days;
    private TabLayout tabLayout;
    private TextView tv_chefei, tv_cNum;
    /**
     * Guide prices as strings, appended in the same order getResult adds tabs, so index n belongs
     * to tab n; the tab listener reads it by position.
     */
    private List list;
    /**
     * job is the numeric type code sent as "type", set from the tab name (1 to 8); woodPrice is
     * parsed when the 木工 type arrives and stays 0 until then.
     */
    private int job, woodPrice;
    private ImageView iv_byng, iv_fywz, iv_dianxian, iv_byxg, iv_dianzuan, iv_diaoxian, iv_ddbs, iv_stj;
    private Button bt_jiagej;
    private Button bt_jiagez;
    private Button bt_peoj;
    private Button bt_peoz;
    private Button bt_dayj;
    private Button bt_dayz;
    private LinearLayout mll_set;
    private TextView tv_xzyg;
    private TextView tv_wddd;
    private RelativeLayout.LayoutParams rl_begintime_params;
    private RelativeLayout rl_begintime;
    private RelativeLayout.LayoutParams rl_mtime_params;
    private RelativeLayout rl_mtime;
    private RelativeLayout.LayoutParams rl_loca_params;
    private RelativeLayout rl_loca;

    private TextView l_qrdd, tv_begintime, tv_money, l_mtime;
    private Dialog fkfsdialog, ygtimedialog;
    /**
     * begintime1 holds the chosen start as epoch milliseconds in string form, and begintime holds
     * the same instant as "yyyy-MM-dd HH:mm:ss". date1 and natian track the day currently selected
     * in the start-time dialog.
     */
    private String mtime, begintime, begintime1, mtime1, date1, natian;

    private String name, phone, address, hours, gongzuo, days, chefei, dayday,allchefei;
    private String avatarUrl, nickname, sex, mNickName, mUserId;
    private String token, tokens, cNum, phon, peonum;
    /**
     * Option strings start empty, so getRemark adds nothing for an option that was never tapped.
     */
    private String beizhu = "", byng = "", fywz = "", dianxian = "", byxg = "", dianzuan = "", diaoxian = "",
            ddbs = "", stj = "";
    private String latitude, longitude, vipstyle = "", vipddbh = "";
    /**
     * Each toggle is 1 while its option is off and 2 while it is on; toggleOption flips it
     * together with the matching string and icon.
     */
    private int byngToggle = 1, fywzToggle = 1, dianxianToggle = 1, byxgToggle = 1, dianzuanToggle = 1,
            diaoxianToggle = 1, ddbsToggle = 1, stjToggle = 1;

    private TextView tv_title;
    private String startHour, startMinute;
    private TextView et_name, et_phone, tv_location;
    private SharedPreferences preferences;
    private Boolean loggedIn;
    private LinearLayout l_grxx, l_denglv, l_ljdl, l_wddd, l_kfzx, l_gdsz;
    private LinearLayout L_xxk, L_chat,idea_chat;
    private ImageView iv_tx;
    private TextView tv_sure, tv_cancel;
    private final String TAG = getClass().getSimpleName();
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always count as the first of a pair.
     */
    private long firstTime = 0L;
    /**
     * Vehicle count as a string, kept in step with the headcount by the TextWatcher in inntView;
     * sendRequst briefly replaces it with the total fare.
     */
    private String mFare = "0";
    /**
     * Payment deadline as "yyyy-MM-dd HH:mm:ss", set only when the payment dialog is confirmed;
     * sent as both lastPayTime and payTime.
     */
    private String mPayTime;
    private MyDialog1 myDialog;
    /**
     * Width of tv_location as first measured, captured once by the layout listener in inntView.
     */
    private int mDefaultWidth;
    /**
     * Extra days before payment, chosen in the payment dialog: 0, 7 or 15.
     */
    private int payDelayDays;
    private RelativeLayout l_loca;
    private SharedPreferences ruserinfo;
    private boolean hasMeasured = false;
    private Banner banner;
    private List<String> list_path;
    private String vippice;
    private int zj;

    @Override
    protected void innt() {
        // mLocationClient is inherited; it is stopped here only when it exists.
        if (mLocationClient != null) {
            mLocationClient.stop();  // 停止定位
        }
        // Replaces the 1080 default with the real screen width; the width-fitting listeners scale
        // their 120 px padding by this width / 1080.
        mDefauWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Only sends a request, so it can run before setContentView; its answer fills
        // Constant.atIsVip and Constant.testers whenever it arrives.
        setAtVip();
        setContentView(R.layout.activity_yg);
        // Login flag and token live in the "dlcg" preferences under the keys "dlcg" and "token";
        // an absent flag reads as logged out.
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        loggedIn = preferences.getBoolean("dlcg", false);
        token = preferences.getString("token", "");

        ruserinfo = getSharedPreferences("ruserinfo", MODE_PRIVATE);
        mUserId = ruserinfo.getString("ruserid", "");
        mNickName = ruserinfo.getString("rusername", "");
        // Created before tab() fires the work-type request, whose response appends to it.
        list = new ArrayList();
        // Must run after setContentView, since it looks views up, and before any use of myDialog,
        // which it creates.
        inntView();
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The loading dialog stays up until shezhi, getResult (when the 木工 type arrives) or a
        // failed request in MyStringCallBack dismisses it.
        myDialog.show();
        click();                              //点击事件
        setupScrollText();               //顶部滚动条
        tab();
        setupCategoryScroll();            //顶部工种选择；
        // Runs after inntView so the drawer views exist; onResume calls it again with a freshly
        // read login flag.
        shezhi(loggedIn);                          //刷新界面
        banner();
        // Puts all eight option icons in their off images, matching the toggles' initial value of
        // 1.
        shezhi();
        NettyLog.e("首页的车费--aa---mFare---" + mFare + "---chefei--" + chefei + "---days--" + days);
    }

    private void banner() {
        banner = (Banner) (Banner) find(R.id.banner);
        list_path = new ArrayList<>();
        Resources r = getResources();
        Uri uri1 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_1)
                + "/" + r.getResourceTypeName(R.drawable.banner_1) + "/" + r.getResourceEntryName(R.drawable.banner_1));
        Uri uri2 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_2)
                + "/" + r.getResourceTypeName(R.drawable.banner_2) + "/" + r.getResourceEntryName(R.drawable.banner_2));
        Uri uri3 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_3)
                + "/" + r.getResourceTypeName(R.drawable.banner_3) + "/" + r.getResourceEntryName(R.drawable.banner_3));
        Uri uri4 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_4)
                + "/" + r.getResourceTypeName(R.drawable.banner_4) + "/" + r.getResourceEntryName(R.drawable.banner_4));
        Uri uri5 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_5)
                + "/" + r.getResourceTypeName(R.drawable.banner_5) + "/" + r.getResourceEntryName(R.drawable.banner_5));
        Uri uri6 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_6)
                + "/" + r.getResourceTypeName(R.drawable.banner_6) + "/" + r.getResourceEntryName(R.drawable.banner_6));
        Uri uri7 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_7)
                + "/" + r.getResourceTypeName(R.drawable.banner_7) + "/" + r.getResourceEntryName(R.drawable.banner_7));
        // Appending "" stores each Uri in string form; MyLoader casts the path back to String.
        list_path.add(uri1 + "");
        list_path.add(uri2 + "");
        list_path.add(uri3 + "");
        list_path.add(uri4 + "");
        list_path.add(uri5 + "");
        list_path.add(uri6 + "");
        list_path.add(uri7 + "");
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔和自动轮播
        banner.setDelayTime(3500);
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    //查询当前用户的VIP状态
    public void setAtVip() {
        // Reads token and phone from the "dlcg" preferences into fields; empty values are still
        // sent as they are.
        tokens = getSharedPreferences("dlcg", MODE_PRIVATE).getString("token", "");
        phon = getSharedPreferences("dlcg", MODE_PRIVATE).getString("phone", "");
        NettyLog.e("------phon-----" + phon);
        SharedPreferences srp = getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        String token = srp.getString("token", "");
        String id = srp.getString("id", "");
        // Posts the phone with the token in the x-token header; the answer only updates static
        // state in Constant, which onClick reads when the drawer opens.
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/judge/userVip")
                .addHeader("x-token", tokens)
                .addParams("phone", phon)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        NettyLog.e("获取VIP请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any parse failure, including a missing data object, is caught so
                        // Constant keeps its previous values; the log line after the catch still
                        // runs.
                        try {
                            Gson gson = new Gson();
                            VipBean info = gson.fromJson(response, VipBean.class);
                            String nowPlaceRegisterVip = info.getData().getNowPlaceRegisterVip();
                            Constant.atIsVip = nowPlaceRegisterVip;
                            // testers is compared with "Y" when the drawer opens, to show or hide
                            // the ll_set entry.
                            Constant.testers = info.getData().getTesters();
                            NettyLog.e("获取VIP请求成功---当前vip=====");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        NettyLog.e("获取VIP请求成功---当前vip=====" + Constant.atIsVip + "-------" + response);

                    }

                });
    }

    private void setupCategoryScroll() {
        // Titles and images are parallel lists: title i pairs with image i, so both must keep the
        // same length and order.
        List<Integer> image = new ArrayList<>();
        List<String> title = new ArrayList<>();
        title.add("快工邦");
        title.add("快工排");
        title.add("带班长");
        title.add("点工长");
        title.add("代发生活费");
        title.add("快工助学");
        title.add("保险");
        title.add("快工救援");
        title.add("法律援助");
        image.add(R.mipmap.kuaigongbang);
        image.add(R.drawable.gx_banzu);
        image.add(R.drawable.gx_dbanzhang);
        image.add(R.drawable.gx_dgongzhang);
        image.add(R.drawable.gx_shuofei);
        image.add(R.drawable.gx_zhuxue);
        image.add(R.drawable.gx_baoxian);
        image.add(R.drawable.gx_jiuyuan);
        image.add(R.drawable.gx_falv);
        mAdapter = new HorizontalScrollViewAdapter(BMapManager.getContext(), image, title);
        //添加适配器
        mHorizontalScrollView.initDatas(mAdapter);

        mHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Logged-in taps only write a log line per position; logged-out taps open the
                // login screen in a new task.
                if (loggedIn) {
                    if (position == 0) {
                        NettyLog.e("等待开放1！");
                    } else if (position == 1) {
                        NettyLog.e("等待开放2！");
                    } else {
                        NettyLog.e("等待开放3！");
                    }
                } else {
                    Intent mitent1 = new Intent(YGActivity.this, DengluActivity.class);
                    mitent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mitent1);
                }
            }
        });
    }

    private void tab() {
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // Scrollable mode lets any number of server-supplied types fit the strip.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Both requests answer asynchronously through MyStringCallBack with ids 200 and 300; the
        // tabs themselves are added in getResult.
        requst();
        request1();
        // Posted so it runs after layout; the server tabs may not exist yet at that point, which
        // is why getResult calls setIndicator again after adding them.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 10, 10);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // TabLayout selects the first tab it is given, so the first addTab in getResult
                // calls this before that entry's list.add and woodPrice assignment run; when the
                // first type is 木工, the branch in getResult then overwrites the price set here.
                gongzuo = tab.getText().toString();
                // Names map to fixed job codes 1 to 8; a name not listed leaves job and the price
                // unchanged.
                if (gongzuo.equals("木工")) {
                    job = 1;
                    ev_jiage.setText("" + woodPrice);
                    jiage = "" + woodPrice;
                } else if (gongzuo.equals("钢筋工")) {
                    job = 2;
                    // Reads list by fixed position, so this relies on the server listing 钢筋工
                    // second, 内架子工 third and so on through 小工 eighth. The cast truncates: a guide
                    // price of "350.5" shows as 350.
                    double num1 = Double.parseDouble(list.get(1).toString());
                    int i1 = (int) num1;
                    ev_jiage.setText("" + i1);
                    jiage = "" + i1;
                } else if (gongzuo.equals("内架子工")) {
                    job = 3;
                    double num1 = Double.parseDouble(list.get(2).toString());
                    int i1 = (int) num1;
                    ev_jiage.setText("" + i1);
                    jiage = "" + i1;
                } else if (gongzuo.equals("外架子工")) {
                    job = 4;
                    double num1 = Double.parseDouble(list.get(3).toString());
                    int i1 = (int) num1;
                    ev_jiage.setText("" + i1);
                    jiage = "" + i1;
                } else if (gongzuo.equals("泥工")) {
                    job = 5;
                    double num1 = Double.parseDouble(list.get(4).toString());
                    int i1 = (int) num1;
                    ev_jiage.setText("" + i1);
                    jiage = "" + i1;
                } else if (gongzuo.equals("水电工")) {
                    job = 6;
                    double num1 = Double.parseDouble(list.get(5).toString());
                    int i1 = (int) num1;
                    ev_jiage.setText("" + i1);
                    jiage = "" + i1;
                } else if (gongzuo.equals("电焊工")) {
                    job = 7;
                    double num1 = Double.parseDouble(list.get(6).toString());
                    int i1 = (int) num1;
                    ev_jiage.setText("" + i1);
                    jiage = "" + i1;
                } else if (gongzuo.equals("小工")) {
                    job = 8;
                    double num1 = Double.parseDouble(list.get(7).toString());
                    int i1 = (int) num1;
                    ev_jiage.setText("" + i1);
                    jiage = "" + i1;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Fills the drawer for the given login state. Logged in and online, it sends the profile
     * request, whose success does not dismiss the loading dialog; logged in but offline, it shows
     * the cached name and phone; logged out, it shows the login entry and hides the profile block.
     */
    private void shezhi(boolean tags) {
        if (tags) {
            l_ljdl.setVisibility(View.GONE);
            if (!isNetworkAvailable(BMapManager.getContext())) {
                avatarUrl = preferences.getString("avatarUrl", "");
                nickname = preferences.getString("nickname", "");
                phone = preferences.getString("phone", "");
                sex = preferences.getString("sex", "");
                Picasso.with(BMapManager.getContext()).load(R.drawable.tx_bghuise).into(iv_tx);
                // Only a non-empty phone replaces the text; it is read from the "phone" key, which
                // the profile response does not write.
                if (!phone.equals("")) {
                    String s = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    et_phone.setText(phone);
                }
                et_name.setText(nickname);
                myDialog.dismiss();
                Toast.makeText(BMapManager.getContext(), "当前网络不可用！", Toast.LENGTH_LONG).show();
            } else {
                request();
            }
        } else {
            // The offline toast is extra; the layout below switches to the logged-out state
            // whether or not the network is up.
            if (!isNetworkAvailable(BMapManager.getContext())) {
                myDialog.dismiss();
                Toast.makeText(BMapManager.getContext(), "当前网络不可用！", Toast.LENGTH_LONG).show();
            }
            Picasso.with(this).load(R.drawable.tx_bghuise).into(iv_tx);
            l_ljdl.setVisibility(View.VISIBLE);
            l_grxx.setVisibility(View.GONE);
            myDialog.dismiss();
        }
    }

    /**
     * Fetches the current user's profile with the stored token; id 100 routes the answer to the
     * profile branch of MyStringCallBack.
     */
    private void request() {
        OkHttpUtils.post()
                .url(MyApplication.net + "/api/user/getCurrentUser")
                .addHeader("x-token", token)
                .id(100)
                .build()
                .execute(new MyStringCallBack());
    }
    /**
     * Fetches the work-type list without a token; id 200 routes the answer to getResult.
     */
    private void requst() {
        OkHttpUtils.get()
                .url(MyApplication.net + "/api/workType/getList")
                .id(200)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * 基础车费；
     */
    private void request1() {
        // Id 300 routes the answer to the branch that sets chefei and startChefei.
        OkHttpUtils.get()
                .url(MyApplication.net + "/api/order/getFare")
                .id(300)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Expects {"data":[{"name":…,"guidePrice":…,"type":…}, …]}; each entry adds one tab and one
     * price, keeping list index equal to tab index. A JSON error stops the loop, leaving the tabs
     * added so far.
     */
    private void getResult(String response) {
        try {
            JSONArray date = new JSONObject(response).getJSONArray("data");
            for (int j = 0; j < date.length(); j++) {
                JSONObject mJsonObject = date.getJSONObject(j);
                String guidePrice = mJsonObject.getString("guidePrice");
                String name = mJsonObject.getString("name");
                String type = mJsonObject.getString("type");
                tabLayout.addTab(tabLayout.newTab().setText(name));
                list.add(guidePrice);
                if (name.equals("木工")) {
                    // Integer.valueOf needs a whole-number string here, unlike the Double parse
                    // used for the other types; this is the only place getResult dismisses the
                    // loading dialog.
                    woodPrice = Integer.valueOf(guidePrice);
                    ev_jiage.setText("" + woodPrice);
                    jiage = "" + woodPrice;
                    job = 1;
                    myDialog.dismiss();
                }
            }
            // Called again now that the tabs exist, since the posted call in tab() may have run
            // before any were added.
            setIndicator(tabLayout, 10, 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Runs for every click; ids other than the eight option icons match no case there and
        // change nothing.
        toggleOption(view.getId());
        // Reset on every click, so the whenLong sent by sendRequst and the hours passed to
        // FBYGActivity are always "9".
        hours = "9";
        switch (view.getId()) {
            case R.id.tv_begintime:
                ygtime();

                break;
            case R.id.l_mtime:
                NettyLog.e("付款时间点击了---------");
                // The payment time is computed from begintime1, so a start time must be chosen
                // first; an empty label means none was.
                if (tv_begintime.getText().toString().equals("")) {
                    Toast.makeText(this, "请先选择用工时间", Toast.LENGTH_LONG).show();
                    break;
                }
                showPaymentDialog();
                break;
            case R.id.l_qrdd:                   //发布订单；
                // Snapshot of the vehicle count, because sendRequst overwrites mFare with the
                // total fare and its callbacks restore it from this copy.
                startFare = mFare;
                NettyLog.e("首页的车费--cc---mFare---" + mFare + "---chefei--" + chefei + "---days--" + days);
                NettyLog.e("发布订单点击了---------");
                beizhu = et_ddbz.getText().toString();
                name = et_name.getText().toString();
                phone = et_phone.getText().toString();
                peonum = et_peonum.getText().toString();
                days = et_days.getText().toString();
                Log.e(TAG, "用功时间::"+begintime+"   支付时间::"+mPayTime+"   备注::"+beizhu+"   姓名::"+name+"   电话::"+phone);
                // Checks run in this order and stop at the first missing value: contact, phone,
                // address, start time, payment time, days.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入联系人！", Toast.LENGTH_LONG).show();
                    break;
                } else if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入电话！", Toast.LENGTH_LONG).show();
                    break;
                } else if (TextUtils.isEmpty(tv_location.getText().toString())) {
                    Toast.makeText(this, "请选择用工地址", Toast.LENGTH_SHORT).show();
                    break;
                } else if (TextUtils.isEmpty(begintime)) {
                    Toast.makeText(this, "请选择用工时间！", Toast.LENGTH_LONG).show();
                    break;
                } else if (TextUtils.isEmpty(l_mtime.getText().toString())) {
                    Toast.makeText(this, "请选择付款时间！", Toast.LENGTH_LONG).show();
                    break;
                } else if (TextUtils.isEmpty(days)) {
                    Toast.makeText(this, "请输入用工天数", Toast.LENGTH_LONG).show();
                    break;
                }
                if (!isNetworkAvailable(this)) {
                    Toast.makeText(this, "当前网络不可用！", Toast.LENGTH_LONG).show();
                    break;
                }
                // Shown here and dismissed by the sendRequst callbacks.
                myDialog.show();
                sendRequst();

                break;
            case R.id.L_chat:
                NettyLog.e("YGActivity---------------信封被点击了------l_chat");
                // Logged in opens the conversation list with the type map below; logged out opens
                // the login screen instead.
                if (loggedIn) {
                    HashMap<String, Boolean> hashMap = new HashMap<>();
                    hashMap.put(Conversation.ConversationType.PRIVATE.getName(), false);//屏蔽 私聊
                    hashMap.put(Conversation.ConversationType.PUSH_SERVICE.getName(), true);
                    hashMap.put(Conversation.ConversationType.SYSTEM.getName(), true);
                    RongIM.getInstance().startConversationList(this, hashMap);
                } else {
                    Intent mintent = new Intent(this, DengluActivity.class);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mintent);
                }
                break;
            case R.id.L_xxk:
                // Uses the value last stored by the setAtVip response.
                if (Constant.testers.equals("Y")) {
                    mll_set.setVisibility(View.VISIBLE);
                } else {
                    mll_set.setVisibility(View.GONE);
                }
                drawwer_main.openDrawer(drawer_left);
                break;
            case R.id.idea_chat:
                Intent ideaIntent = new Intent(this, IdeaActivity.class);
                startActivity(ideaIntent);
                NettyLog.e("YGActivity---------------意见反馈------idea_chat");

                break;

            case R.id.bt_jiagez:
                increaseByTen(ev_jiage);
                break;
            case R.id.bt_jiagej:
                decreaseByTen(ev_jiage);
                break;
            case R.id.bt_dayz:
                increaseValue(et_days);
                break;
            case R.id.bt_dayj:
                decreaseValue(et_days);
                break;
            case R.id.bt_peoz:
                increaseValue(et_peonum);
                break;
            case R.id.bt_peoj:
                decreaseValue(et_peonum);
                break;
            case R.id.rl_loca:
                // Request code 0; onActivityResult ignores it and reads the extras on any
                // RESULT_OK.
                Intent in = new Intent(this, MapActivity.class);
                startActivityForResult(in, 0);
                break;
            case R.id.tv_xzyg:
                NettyLog.e("发布用工点击了--a-------");
                peonum = et_peonum.getText().toString();
                days = et_days.getText().toString();
                // A local jiage that shadows the field, so this check uses the edited price rather
                // than the guide price.
                String jiage=ev_jiage.getText().toString();
                address = tv_location.getText().toString();
                if (loggedIn) {
                    // `|` evaluates both sides, which here only means both equals calls run; the
                    // rejected values are empty and "0".
                    if (peonum.equals("") | peonum.equals("0")) {
                        Toast.makeText(this, "请输入用工人数", Toast.LENGTH_SHORT).show();
                    } else if (days.equals("") | days.equals("0")) {
                        Toast.makeText(this, "请输入用工天数", Toast.LENGTH_SHORT).show();
                    } else if (jiage.equals("") | jiage.equals("0")) {
                        Toast.makeText(this, "请输入价格", Toast.LENGTH_SHORT).show();
                    } else if (address.equals("")) {
                        Toast.makeText(this, "请选择用工地址", Toast.LENGTH_SHORT).show();
                    } else {
                        // chefei comes from the fare response and gongzuo from a tab selection; if
                        // either is still null, only the toast shows.
                        if (chefei!=null&&gongzuo!=null){
                            Intent intent2 = new Intent(this, FBYGActivity.class);
                            intent2.putExtra("gongzuo", gongzuo);
                            intent2.putExtra("hours", hours);
                            intent2.putExtra("job", job);
                            intent2.putExtra("peonum", peonum);
                            intent2.putExtra("cNum", cNum);
                            intent2.putExtra("chefei", chefei);
                            intent2.putExtra("days", days);
                            intent2.putExtra("jiage", jiage);
                            intent2.putExtra("longitude", longitude);
                            intent2.putExtra("latitude", latitude);
                            intent2.putExtra("address", address);
                            startActivity(intent2);
                        }else {
                            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Intent intent2 = new Intent(this, DengluActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                }
                break;
            case R.id.tv_wddd:
            case R.id.l_wddd:
                if (loggedIn) {
                    Intent intent4 = new Intent(this, WDDDActivity.class);
                    startActivity(intent4);
                } else {
                    Intent intent2 = new Intent(this, DengluActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                }
                break;
            case R.id.l_denglv:         //登陆领取
                // Returns rather than breaking, so the drawer stays open while offline.
                if (!isNetworkAvailable(BMapManager.getContext())) {
                    Toast.makeText(this, "当前网络不可用！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (loggedIn) {
                    Intent mintent = new Intent(this, GRXXActivity.class);
                    mintent.putExtra("token", token);
                    startActivity(mintent);
                } else {
                    Intent mintent = new Intent(this, DengluActivity.class);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mintent);
                }
                drawwer_main.closeDrawer(drawer_left);
                break;
            case R.id.l_kfzx:
                Intent intent1 = new Intent(this, KFZXActivity.class);
                startActivity(intent1);
                drawwer_main.closeDrawer(drawer_left);
                break;
            case R.id.l_gdsz:
                Intent intent3 = new Intent(this, SZActivity.class);
                startActivity(intent3);
                drawwer_main.closeDrawer(drawer_left);
                break;
            case R.id.ll_set:
                NettyLog.e("YGActivity------------设置被点击了----------ll_set");
                Intent intenter = new Intent(this, IdeaSetActivity.class);
                startActivity(intenter);
                drawwer_main.closeDrawer(drawer_left);
                break;
        }
    }

    /**
     * 顶部消息条；
     */
    private void setupScrollText() {
        textView = (AutoScrollTextView) find(R.id.text);
        textView.init(getWindowManager());
        textView.startScroll();
        textView.setText("注：架子工每天用工8小时，其他工种每天9小时；7人为一辆车，4人以下免车费。");
        textView.init(getWindowManager());
    }

    private void increaseValue(EditText e) {
        // An empty field becomes "0" without counting the press; otherwise one is added and the
        // cursor moves to the end, so "5" becomes "6".
        if (e.getText().toString().equals("")) {
            e.setText("0");
        } else {
            int num = Integer.valueOf(e.getText().toString()) + 1;
            e.setText(Integer.toString(num));
            e.setSelection(Integer.toString(num).length());
        }
    }

    private void increaseByTen(EditText e) {
        // An empty field becomes "0"; otherwise 10 is added, so "300" becomes "310", with the
        // cursor at the end.
        if (e.getText().toString().equals("")) {
            e.setText("0");
        } else {
            int num = Integer.valueOf(e.getText().toString()) + 10;
            e.setText(Integer.toString(num));
            e.setSelection(Integer.toString(num).length());
        }
    }

    private void decreaseValue(EditText e) {
        // Empty or "1" becomes "1"; any other number drops by one, so "3" becomes "2".
        if (TextUtils.isEmpty(e.getText().toString()) || e.getText().toString().equals("1")) {
            e.setText("1");
        } else {
            int num = Integer.valueOf(e.getText().toString()) - 1;
            e.setText(Integer.toString(num));
            e.setSelection(Integer.toString(num).length());
        }
    }

    private void decreaseByTen(EditText e) {
        // The minus button never goes below jiage, the guide price of the selected tab, and an
        // empty field is set to it.
        // Both buttons step by 10, so stepping down from a price reached with plus lands on it
        // exactly: 300 → 310 → 300, then it stays at 300.
        if (TextUtils.isEmpty(e.getText().toString()) || e.getText().toString().equals(jiage)
                || (jiage != null && Integer.valueOf(e.getText().toString()) - 10 < Integer.valueOf(jiage))) {
            e.setText(jiage);
        } else {
            int num = Integer.valueOf(e.getText().toString()) - 10;
            e.setText(Integer.toString(num));
            e.setSelection(Integer.toString(num).length());
        }
    }

    private void inntView() {
        // Created first because innt shows it right after this method returns.
        myDialog = new MyDialog1(this);
        mHorizontalScrollView = (MyHorizontalScrollView) find(R.id.id_horizontalScrollView);
        drawwer_main = (DrawerLayout) find(R.id.drawwer_main);
        drawer_left = find(R.id.drawer_left);
        tv_comperney = (TextView) find(R.id.tv_comperney);
        black1 = ContextCompat.getColor(this, R.color.black1);
        ev_jiage = (EditText) find(R.id.ev_jiage);
        tv_chefei = (TextView) find(R.id.tv_chefei);//车费
        tv_cNum = (TextView) find(R.id.tv_cNum);//车辆数
        et_ddbz = (EditText) find(R.id.et_ddbz);
        l_mtime = (TextView) find(R.id.l_mtime);
        l_grxx = (LinearLayout) find(R.id.l_grxx);
        l_ljdl = (LinearLayout) find(R.id.l_ljdl);

        rl_begintime = (RelativeLayout) find(R.id.rl_begintime);
        // The three params objects are captured here; the width-fitting listeners read the current
        // params from the layouts again when they run.
        rl_begintime_params = (RelativeLayout.LayoutParams) rl_begintime.getLayoutParams();
        rl_mtime = (RelativeLayout) find(R.id.rl_mtime);
        rl_mtime_params = (RelativeLayout.LayoutParams) rl_mtime.getLayoutParams();
        rl_loca = (RelativeLayout) find(R.id.rl_loca);
        rl_loca_params = (RelativeLayout.LayoutParams) rl_loca.getLayoutParams();

        iv_byng = (ImageView) find(R.id.iv_byng);
        iv_fywz = (ImageView) find(R.id.iv_fywz);
        iv_dianxian = (ImageView) find(R.id.iv_dianxian);
        iv_byxg = (ImageView) find(R.id.iv_byxg);
        iv_dianzuan = (ImageView) find(R.id.iv_dianzuan);
        iv_diaoxian = (ImageView) find(R.id.iv_diaoxian);
        iv_ddbs = (ImageView) find(R.id.iv_ddbs);
        iv_stj = (ImageView) find(R.id.iv_stj);
        et_name = (TextView) find(R.id.et_name);
        l_qrdd = (TextView) find(R.id.l_qrdd);
        tv_begintime = (TextView) find(R.id.tv_begintime);

        et_phone = (TextView) find(R.id.et_phone);
        L_xxk = (LinearLayout) find(R.id.L_xxk);
        l_loca = (RelativeLayout) find(R.id.rl_loca);
        L_chat = (LinearLayout) find(R.id.L_chat);
        idea_chat = (LinearLayout) find(R.id.idea_chat);

        et_peonum = (EditText) find(R.id.et_peonum);
        et_days = (EditText) find(R.id.et_days);
        bt_jiagej = (Button) find(R.id.bt_jiagej);
        bt_jiagez = (Button) find(R.id.bt_jiagez);
        bt_peoj = (Button) find(R.id.bt_peoj);
        bt_peoz = (Button) find(R.id.bt_peoz);
        bt_dayj = (Button) find(R.id.bt_dayj);
        bt_dayz = (Button) find(R.id.bt_dayz);
        tv_xzyg = (TextView) find(R.id.tv_xzyg);
        tv_wddd = (TextView) find(R.id.tv_wddd);

        l_denglv = (LinearLayout) find(R.id.l_denglv);
        l_wddd = (LinearLayout) find(R.id.l_wddd);
        l_kfzx = (LinearLayout) find(R.id.l_kfzx);
        l_gdsz = (LinearLayout) find(R.id.l_gdsz);
        mll_set = (LinearLayout) find(R.id.ll_set);
        iv_tx = (ImageView) find(R.id.iv_tx);
        tv_location = (TextView) find(R.id.tv_location);
        // Records tv_location's first measured width; hasMeasured makes every later layout pass
        // skip, and the listener stays registered.
        tv_location.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!hasMeasured) {
                    mDefaultWidth = tv_location.getMeasuredWidth();
                    hasMeasured = true;
                }
            }
        });
        // Starts the vehicle count at "0" before any headcount is typed, matching mFare's initial
        // "0".
        tv_cNum.setText("0");
        cNum = "0";
        et_peonum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                peonum = et_peonum.getText().toString();
                // 人数为空时按0人处理
                int num = TextUtils.isEmpty(peonum) ? 0 : Integer.valueOf(peonum);
                // Vehicle count from headcount: under 4 is 0, 4 to 7 is 1, above 7 is ceil(num /
                // 7), so 8 gives 2 and 15 gives 3. mFare holds this count, not an amount of money.
                if (num < 4) {
                    tv_cNum.setText("0");
                    mFare="0";
                } else if (num >= 4 && num <= 7) {
                    tv_cNum.setText("1");
                    mFare="1";
                } else {
                    Double p = (double) num;
                    double l = p / 7;
                    int ye = (int) Math.ceil(l);
                    tv_cNum.setText("" + ye);
                    mFare="" + ye;
                }
            }
        });
        // CITY is inherited; null shows the head-office label, three listed city names get their
        // own labels, and any other value is shown as it is.
        if (CITY== null) {
            tv_comperney.setText("杭州总公司");
        } else if (CITY.equals("嘉兴市")) {
            tv_comperney.setText("嘉兴公司");
        } else if (CITY.equals("金华市")) {
            tv_comperney.setText("金华公司");
        } else if (CITY.equals("温州市")) {
            tv_comperney.setText("温州公司");
        } else {
            tv_comperney.setText(CITY);
        }

    }

    private void click() {
        iv_byng.setOnClickListener(this);
        iv_fywz.setOnClickListener(this);
        iv_dianxian.setOnClickListener(this);
        iv_byxg.setOnClickListener(this);
        iv_dianzuan.setOnClickListener(this);
        iv_diaoxian.setOnClickListener(this);
        iv_stj.setOnClickListener(this);
        iv_ddbs.setOnClickListener(this);
        rl_begintime.setOnClickListener(this);

        l_denglv.setOnClickListener(this);
        l_wddd.setOnClickListener(this);
        l_kfzx.setOnClickListener(this);
        l_gdsz.setOnClickListener(this);
        mll_set.setOnClickListener(this);
        L_xxk.setOnClickListener(this);
        L_chat.setOnClickListener(this);
        idea_chat.setOnClickListener(this);
        bt_jiagej.setOnClickListener(this);
        bt_jiagez.setOnClickListener(this);
        bt_peoj.setOnClickListener(this);
        bt_peoz.setOnClickListener(this);
        bt_dayj.setOnClickListener(this);
        bt_dayz.setOnClickListener(this);
        tv_xzyg.setOnClickListener(this);
        l_qrdd.setOnClickListener(this);
        l_mtime.setOnClickListener(this);
        tv_begintime.setOnClickListener(this);
        tv_wddd.setOnClickListener(this);
        // l_loca is the view with id rl_loca, so this is the click that opens the map.
        l_loca.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the flag so that returning from the login or profile screens updates the drawer
        // and the login checks in onClick.
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        loggedIn = preferences.getBoolean("dlcg", false);
        shezhi(loggedIn);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode only, so any screen started for a result here must return the
        // dizhi, Latitude and Longitude extras with RESULT_OK, and data must be non-null then.
        switch (resultCode)
        {
            case RESULT_OK:
                address = data.getStringExtra("dizhi");
                latitude = data.getStringExtra("Latitude");
                longitude = data.getStringExtra("Longitude");
                tv_location.setText(address);
                Log.e(TAG, "我的位置::"+address);
                // The flag and counter are fields shared by every listener this method has added.
                // Resetting them reactivates any listener from an earlier pick that is still
                // registered, and all of them count toward the five passes; each listener removes
                // itself once they are done.
                tv_location_count = 0;
                tv_location_Globa = false;
                tv_location.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!tv_location_Globa) {
                            tv_location_count++;
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_loca.getLayoutParams();
                            // Container width is text width plus 120 px scaled by screen width /
                            // 1080: on a 720 px screen, 300 px of text gives 300 + 80 = 380.
                            layoutParams.width = tv_location.getMeasuredWidth() + (int) ((mDefauWidth / 1080f) * 120);
                            rl_loca.setLayoutParams(layoutParams);
                            Log.e(TAG, "宽度::"+layoutParams.width+"   文字宽度::"+tv_location.getMeasuredWidth()+"   初始宽度::"+mDefaultWidth);
                            if (tv_location_count >= 5) {
                                tv_location_Globa = true;
                            }
                        }
                        if (tv_location_Globa) {
                            tv_location.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });

                break;
            default:
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Shared callback for the three setup requests, told apart by the id set on each builder;
     * onError dismisses the loading dialog for any of them.
     */
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            myDialog.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {
            if (id == 100) {
                try {
                    JSONObject mJsonObject = new JSONObject(response);
                    // data is read as a string and reparsed as its own object.
                    String data = mJsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    avatarUrl = jsonObject1.getString("avatarUrl");
                    nickname = jsonObject1.getString("nickname");
                    phone = jsonObject1.getString("phone");
                    sex = jsonObject1.getString("sex");
                    // Caches avatar, nickname and sex for the offline path in shezhi; commit
                    // writes synchronously.
                    SharedPreferences.Editor mEditor = preferences.edit();
                    mEditor.putString("avatarUrl", avatarUrl);
                    mEditor.putString("nickname", nickname);
                    mEditor.putString("sex", sex);
                    mEditor.commit();
                    // The stored avatarUrl is prefixed with "http:", so it must start with "//" to
                    // form a URL; tx_bghuise shows while loading and on error, and the image is
                    // resized to 70 by 70 px.
                    Picasso.with(YGActivity.this.getApplication()).load("http:" + avatarUrl).resize(70, 70).placeholder(R.drawable.tx_bghuise).error(R.drawable.tx_bghuise).into(iv_tx);
                    if (!phone.equals("")) {
                        String s = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                        et_phone.setText(phone);
                    }
                    et_name.setText(nickname);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (id == 200) {
                getResult(response);

            } else if (id == 300) {

                try {
                    JSONObject mJsonObject = new JSONObject(response);
                    String data = mJsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    // itemValue is later multiplied by the vehicle count and days in sendRequst
                    // with Integer.parseInt, so it must be a whole number; startChefei keeps a
                    // copy for restoring chefei after a post.
                    chefei = jsonObject1.getString("itemValue");
                    startChefei = jsonObject1.getString("itemValue");
                    tv_chefei.setText("辆x" + chefei + "元");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the support TabLayout's private slidingTabIndicator field by reflection. It gives every tab view
     * width 0 and weight 1, so the tabs share the strip equally, with the given side margins. The
     * dip values convert with the system display density: 10 dp at density 3 is 30 px. Only tab
     * views that exist when this runs are changed.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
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


        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());


        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so only the margins set below separate the tabs.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A press more than 2000 ms after the last counted one shows the toast and is
                // consumed; a second press within 2000 ms finishes the activity and still passes
                // the event to super. Because firstTime starts at 0, the first press always shows
                // the toast.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;//更新firstTime
                    return true;
                } else {//两次按键小于2秒时，退出应用
                    finish();
                }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void ygtime() {
        // Each call inflates a new dialog and rebinds the shared tv_title, tv_sure and tv_cancel
        // fields, then resets the selection to today, hour 1 and minute 00, matching the wheels'
        // initial positions.
        View view = View.inflate(this, R.layout.pickdatetime_view, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ygtimedialog = new MyDialog(this, view);
        tv_title.setText("选择用工时间：");
        LoopView loopView = (LoopView) view.findViewById(R.id.loopview);
        LoopView loopviewh = (LoopView) view.findViewById(R.id.loopviewh);
        LoopView loopviewm = (LoopView) view.findViewById(R.id.loopviewm);

        final List<String> date = new ArrayList<>();
        final List<String> hours = new ArrayList<>();
        final List<String> min = new ArrayList<>();

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        String today = df.format(c.getTime());
        final String today1 = df1.format(c.getTime());
        natian = "今天";
        date1 = today1;
        // Steps forward 24 hours at a time for five more days; df gives the wheel label and df1
        // the yyyy-MM-dd part used to build the start time.
        c.setTime(new Date(c.getTime().getTime() + 24 * 60 * 60 * 1000));
        String tomorrow = df.format(c.getTime());
        final String tomorrow1 = df1.format(c.getTime());
        c.setTime(new Date(c.getTime().getTime() + 24 * 60 * 60 * 1000));
        String houtian = df.format(c.getTime());
        final String houtian1 = df1.format(c.getTime());
        c.setTime(new Date(c.getTime().getTime() + 24 * 60 * 60 * 1000));
        String t = df.format(c.getTime());
        final String t1 = df1.format(c.getTime());
        c.setTime(new Date(c.getTime().getTime() + 24 * 60 * 60 * 1000));
        String tt = df.format(c.getTime());
        final String tt1 = df1.format(c.getTime());
        c.setTime(new Date(c.getTime().getTime() + 24 * 60 * 60 * 1000));
        String ttt = df.format(c.getTime());
        final String ttt1 = df1.format(c.getTime());


        // The first three entries are fixed words and the last three are month-day labels; index i
        // maps to the matching yyyy-MM-dd string in the listener below.
        date.add("今天");
        date.add("明天");
        date.add("后天");
        date.add(t);
        date.add(tt);
        date.add(ttt);
        loopView.setItems(date);
        loopView.setTextSize(18);
        loopView.setInitPosition(0);
        loopView.setNotLoop();
        loopView.setDividerColor(R.color.white);

        ygtimedialog.show();

        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                natian = date.get(index).toString();
                if (index == 0) {
                    date1 = today1;
                } else if (index == 1) {
                    date1 = tomorrow1;
                } else if (index == 2) {
                    date1 = houtian1;
                } else if (index == 3) {
                    date1 = t1;
                } else if (index == 4) {
                    date1 = tt1;
                } else if (index == 5) {
                    date1 = ttt1;
                }
            }
        });


        // Hours 1 to 24; SimpleDateFormat is lenient by default, so hour 24 parses as 00:00 of the
        // next day.
        for (int i = 1; i < 25; i++) {
            hours.add(i + "");
        }
        loopviewh.setItems(hours);
        loopviewh.setInitPosition(0);
        loopviewh.setNotLoop();
        loopviewh.setTextSize(18);
        loopviewh.setDividerColor(R.color.white);
        startHour = "1";
        loopviewh.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startHour = hours.get(index);
            }
        });

        min.add("00");
        // Minutes in steps of ten: "00", "10" through "50".
        for (int i = 10; i < 60; i += 10) {
            min.add(i + "");
        }
        loopviewm.setItems(min);
        loopviewm.setInitPosition(0);
        loopviewm.setNotLoop();
        loopviewm.setTextSize(18);
        loopviewm.setDividerColor(R.color.white);
        startMinute = "00";
        loopviewm.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startMinute = min.get(index);
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds yyyy-MM-dd-H:mm:ss, such as date1 + "-9:30:00"; the HH pattern also
                // accepts a one-digit hour.
                String time1 = date1 + "-" + startHour + ":" + startMinute + ":00";
                String timeStamp = null;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
                try {
                    Date d = sdf.parse(time1);
                    long l = d.getTime();
                    timeStamp = String.valueOf(l);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                begintime1 = timeStamp;
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // begintime is the same instant reformatted with a space separator for
                // workStartTime; the label uses the wheel's day word instead.
                long time3 = Long.valueOf(begintime1);
                begintime = sdf1.format(new Date(time3));
                tv_begintime.setText(natian + startHour + "时" + startMinute + "分");
                // Resets the shared flag and counter so the new listener fits rl_begintime over
                // the next five layout passes, with the same width formula as the location row.
                tv_begintime_Globa = false;
                tv_begintime_count = 0;
                tv_begintime.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!tv_begintime_Globa) {
                            tv_begintime_count++;
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_begintime.getLayoutParams();
                            layoutParams.width = tv_begintime.getMeasuredWidth() + (int) ((mDefauWidth / 1080f) * 120);
                            rl_begintime.setLayoutParams(layoutParams);
                            Log.e(TAG, "用工时间   宽度::"+layoutParams.width+"   文字宽度::"+tv_begintime.getMeasuredWidth()+"   文字大小："+tv_begintime.getTextSize()+"   初始宽度::"+mDefaultWidth);
                            if (tv_begintime_count >= 5) {
                                tv_begintime_Globa = true;
                            }
                        }
                        if (tv_begintime_Globa) {
                            tv_begintime.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
                ygtimedialog.dismiss();
            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ygtimedialog.dismiss();

            }
        });

    }

    /**
     * Posts the order with the x-token header. Before posting, mFare changes from vehicle count to
     * count × chefei × days: 10 people give 2 vehicles, and with chefei "50" and days "3" the fare
     * sent is 2 × 50 × 3 = "300". mFare, chefei and days must all be whole-number strings at this
     * point.
     */
    private void sendRequst() {
        NettyLog.e("发布订单请求-----------------");
        // Joins the typed note and the tapped options, or gives "无" when all are empty.
        String mRemake = getRemark();
        String log = "mNickName:" + mNickName + "\n" +
                "user_id:" + mUserId + "  \n" +
                "type:" + Integer.toString(job) + " \n" +
                " number:" + peonum + "   \n" +
                "days:" + days + "   \n" +
                "unit_price:" + ev_jiage.getText().toString() + "  \n" +
                " fare:" + mFare + "  \n" +
                " when_long:" + hours + "   \n" +
                "longitude:" + longitude + "    \n" +
                "latitude:" + latitude + "   \n" +
                " address:" + address + "  \n" +
                " remark:" + mRemake + " \n" +
                "  contacts:" + name + " \n" +
                "  contacts_phone:" + phone + "  \n" +
                " work_start_time:" + begintime + "  \n" +
                "last_pay_time:" + mPayTime + " \n" +
                "  pay_time:" + mPayTime;
        Log.e(TAG, "发布前的信息打印："+log);
        NettyLog.e("首页的车费-----mFare---" + mFare + "---chefei--" + chefei + "---days--" + days);
        int num=Integer.parseInt(mFare);
        int chefeiNum=Integer.parseInt(chefei);
        int daysNum=Integer.parseInt(days);
        int days1=num*chefeiNum*daysNum;
        mFare=String.valueOf(days1);

        OkHttpUtils.post()
                .url(MyApplication.net + "/api/order/create")
                .addHeader("x-token", token)
                .addParams("type", Integer.toString(job))
                .addParams("number", peonum)
                .addParams("days", days)//用工总天数
                .addParams("unitPrice", ev_jiage.getText().toString())//用功单价
                .addParams("fare", mFare)//车费
                .addParams("whenLong", hours)//时长
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .addParams("address", address)
                .addParams("remark", mRemake)//备注
                .addParams("contacts", name)
                .addParams("contactsPhone", phone)
                .addParams("workStartTime", begintime)//开始时间
                .addParams("lastPayTime", mPayTime)
                .addParams("payTime", mPayTime)
                .id(100)
                .build()
                .execute(new StringCallback() {
                    // On failure the dialog closes and mFare and chefei go back to their
                    // snapshots; days is cleared, which onClick refills from et_days before the
                    // next post.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        NettyLog.e("发布订单请求------失败-----------" + id);
                        myDialog.dismiss();
                        mFare=startFare;
                        days="";
                        chefei=startChefei;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NettyLog.e("发布订单请求-------成功----------" + response + "   id:" + id);
                        // The response is parsed before the id check; the total amount is only
                        // logged.
                        Gson gson = new Gson();
                        OrderBean detailsBean = gson.fromJson(response, OrderBean.class);
                        NettyLog.e("zhifujie--------YGActivity-------" + detailsBean.getData().getTotalAmount());
                        if (id == 100) {
                            // Server code "300" shows a toast, restores mFare only, and returns
                            // without opening the next screen.
                            if (detailsBean.getCode().equals("300")) {
                                Tostutils.showShort(SysUtils.getContext(), "用工时间已过");
                                myDialog.dismiss();
                                mFare=startFare;
                                return;
                            } else {
                                Tostutils.showShort(SysUtils.getContext(), "发布订单成功");
                                myDialog.dismiss();
                            }
                        }
                        // Any other code opens SendOrderActivity with code "2" and the new order
                        // id, then restores mFare and chefei and clears days as onError does.
                        Intent intent = new Intent(YGActivity.this, SendOrderActivity.class);
                        intent.putExtra("code", "2");
                        Log.e(TAG, "  id:"+detailsBean.getData().getId());
                        intent.putExtra("id", detailsBean.getData().getId() + "");
                        startActivity(intent);
                        mFare=startFare;
                        chefei=startChefei;
                        days="";
                    }
                });
    }

    /**
     * Sets all eight option icons to their off images; the toggles and option strings are left as
     * they are.
     */
    private void shezhi() {
        iv_byng.setBackgroundResource(R.drawable.byng_w);
        iv_fywz.setBackgroundResource(R.drawable.fywz_w);
        iv_dianxian.setBackgroundResource(R.drawable.dx_w);
        iv_byxg.setBackgroundResource(R.drawable.byxg_w);
        iv_dianzuan.setBackgroundResource(R.drawable.dz_w);
        iv_diaoxian.setBackgroundResource(R.drawable.diaoxian_w);
        iv_ddbs.setBackgroundResource(R.drawable.ddbs_w);
        iv_stj.setBackgroundResource(R.drawable.stj_w);

    }

    /**
     * Copies used to put mFare and chefei back after sendRequst overwrites mFare with the total;
     * startChefei is set together with chefei when the fare response arrives.
     */
    private String startFare;
    private String startChefei;
    /**
     * Screen width in pixels, replaced in innt; 1080 is the reference width that the 120 px
     * padding is scaled from.
     */
    private int mDefauWidth=1080;
    /**
     * Flag-and-counter pairs for the three width-fitting layout listeners: each listener adjusts
     * its container on up to five layout passes, then sets the flag and removes itself.
     */
    private boolean tv_location_Globa=false;
    private int tv_location_count=0;
    boolean tv_begintime_Globa=false;
    private int tv_begintime_count=0;
    private boolean l_mtime_Globa=false;
    private int l_mtime_count=0;

    /**
     * Builds a new dialog on each call and resets the choice to the first entry with no delay,
     * matching the wheel's initial position.
     */
    private void showPaymentDialog() {
        View view = View.inflate(this, R.layout.packview_layout, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        mtime1 = "工期结束立即支付";
        payDelayDays=0;
        fkfsdialog = new MyDialog(this, view);
        tv_title.setText("选择付款时间：");
        LoopView loopView = (LoopView) view.findViewById(R.id.loopview);
        loopView.setTextSize(18);
        final List<String> time = new ArrayList<>();
        time.add("工期结束立即支付");
        time.add("延后7天支付");
        time.add("延后15天支付");
        loopView.setItems(time);
        loopView.setNotLoop();
        loopView.setInitPosition(0);
        fkfsdialog.show();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mtime1 = time.get(index);
                if (index == 0) {
                    payDelayDays = 0;
                } else if (index == 1) {
                    payDelayDays = 7;
                } else {
                    payDelayDays = 15;
                }
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            private Long payTimeLong;

            @Override
            public void onClick(View view) {
                NettyLog.e("tv_sure-----点击了---");
                try {
                    Log.e(TAG, "延后的时间b:"+payDelayDays +"   天数days:"+et_days.getText().toString()+"   工作开始时间:"+begintime1);
                    // Deadline = start + (delay + days) days: with days "3" and a 7-day delay, 10
                    // × 86,400,000 ms is added to begintime1. 1000L makes the product a long
                    // before it grows. Non-numeric days show a toast and leave the dialog open.
                    payTimeLong = (payDelayDays+Integer.parseInt(et_days.getText().toString())) * 1000L * 60 * 60 * 24 + Long.valueOf(begintime1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(YGActivity.this, "请输入用工天数", Toast.LENGTH_SHORT).show();
                    return;
                }
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // Computed only on confirm, so later edits to et_days or the start time leave
                // mPayTime unchanged until this dialog is confirmed again.
                mPayTime = sdf1.format(new Date(payTimeLong));
                Log.e(TAG, "支付时间：："+mPayTime);
                l_mtime.setText(mtime1);
                // Same five-pass width fitting as the other rows, applied to rl_mtime.
                l_mtime_count=0;
                l_mtime_Globa = false;
                l_mtime.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!l_mtime_Globa) {
                            l_mtime_count++;
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_mtime.getLayoutParams();
                            layoutParams.width = l_mtime.getMeasuredWidth() + (int) ((mDefauWidth / 1080f) * 120);
                            rl_mtime.setLayoutParams(layoutParams);
                            Log.e(TAG, "支付时间   宽度::"+layoutParams.width+"   文字宽度::"+l_mtime.getWidth()+"   文字大小："+l_mtime.getTextSize()+"   初始宽度::"+mDefaultWidth);
                            if (l_mtime_count >= 5) {
                                l_mtime_Globa = true;
                            }
                        }
                        if (l_mtime_Globa) {
                            l_mtime.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
                fkfsdialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fkfsdialog.dismiss();
            }
        });
    }

    //切换附加要求选项的选中状态
    private void toggleOption(int id) {
        // Each option icon flips between its _h and _w images; when on, its string ends in a comma
        // so getRemark can join the strings directly.
        switch (id) {
            case R.id.iv_byng:
                if (byngToggle == 1) {
                    iv_byng.setBackgroundResource(R.drawable.byng_h);
                    byng = "不要女工,";
                    byngToggle = 2;
                } else {
                    iv_byng.setBackgroundResource(R.drawable.byng_w);
                    byng = "";
                    byngToggle = 1;
                }
                break;
            case R.id.iv_fywz:
                if (fywzToggle == 1) {
                    iv_fywz.setBackgroundResource(R.drawable.fywz_h);
                    fywz = "风雨无阻,";
                    fywzToggle = 2;
                } else {
                    iv_fywz.setBackgroundResource(R.drawable.fywz_w);
                    // Off stores spaces instead of an empty string; getRemark trims every part, so
                    // the result is the same.
                    fywz = "     ";
                    fywzToggle = 1;
                }
                break;
            case R.id.iv_dianxian:
                if (dianxianToggle == 1) {
                    iv_dianxian.setBackgroundResource(R.drawable.dx_h);
                    dianxian = "需要电线,";
                    dianxianToggle = 2;
                } else {
                    iv_dianxian.setBackgroundResource(R.drawable.dx_w);
                    dianxian = "";
                    dianxianToggle = 1;
                }
                break;
            case R.id.iv_byxg:
                if (byxgToggle == 1) {
                    iv_byxg.setBackgroundResource(R.drawable.byxg_h);
                    byxg = "不要小工,";
                    byxgToggle = 2;
                } else {
                    iv_byxg.setBackgroundResource(R.drawable.byxg_w);
                    byxg = "";
                    byxgToggle = 1;
                }
                break;
            case R.id.iv_dianzuan:
                if (dianzuanToggle == 1) {
                    iv_dianzuan.setBackgroundResource(R.drawable.dz_h);
                    dianzuan = "需要电钻,";
                    dianzuanToggle = 2;
                } else {
                    iv_dianzuan.setBackgroundResource(R.drawable.dz_w);
                    dianzuan = "";
                    dianzuanToggle = 1;
                }
                break;
            case R.id.iv_diaoxian:
                if (diaoxianToggle == 1) {
                    iv_diaoxian.setBackgroundResource(R.drawable.diaoxian_h);
                    diaoxian = "需要吊线,";
                    diaoxianToggle = 2;
                } else {
                    iv_diaoxian.setBackgroundResource(R.drawable.diaoxian_w);
                    diaoxian = "";
                    diaoxianToggle = 1;
                }
                break;
            case R.id.iv_ddbs:
                if (ddbsToggle == 1) {
                    iv_ddbs.setBackgroundResource(R.drawable.ddbs_h);
                    ddbs = "需要电动扳手,";
                    ddbsToggle = 2;
                } else {
                    iv_ddbs.setBackgroundResource(R.drawable.ddbs_w);
                    ddbs = "";
                    ddbsToggle = 1;
                }
                break;
            case R.id.iv_stj:
                if (stjToggle == 1) {
                    iv_stj.setBackgroundResource(R.drawable.stj_h);
                    stj = "需要手提锯,";
                    stjToggle = 2;
                } else {
                    iv_stj.setBackgroundResource(R.drawable.stj_w);
                    stj = "";
                    stjToggle = 1;
                }
                break;
        }
    }

    private String getRemark() {
        StringBuilder mRemark = new StringBuilder();
        // Joins the trimmed note and then the options in this fixed order: an empty note with two
        // options on gives "不要女工,需要电线,", trailing comma kept.
        for (Object s : Arrays.asList(beizhu.trim(), byng.trim(), fywz.trim(), dianxian.trim(), byxg.trim(), dianzuan.trim(), diaoxian.trim(), ddbs.trim(), stj.trim())) {
            if (s != null) {
                mRemark.append(s);
            }
        }
        return TextUtils.isEmpty(mRemark.toString()) ? "无" : mRemark.toString();
    }

    //图片自定义加载器；
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The banner here is given only the strings built in banner(), so the cast holds;
            // Glide loads each android.resource URI into the slide's ImageView.
            Glide.with(context).load((String) path).into(imageView);
        }
    }
}
