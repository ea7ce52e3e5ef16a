/*
 * Runs the app's main screen. A bottom bar of tabs swaps fragments into R.id.ly_content, and
 * curentFragment records which fragment is shown so that a repeated tap is ignored.
 * setBottomProint, setPoint, setTextColour and setTitle restyle the bar and header on every
 * switch. onCreate and initData start the background work: the chat token and RongIM connection,
 * the work type lists, permissions, an activity refresh and the price list. Publishing a demand
 * runs through SendTaskDialog, SelectWorkTypeActivityNew via onActivityResult,
 * SendTaskCheckPersonDialog and sendMydemand, then SendTaskDialogPay when the server returns a
 * positive price.
 */
package com.tordanix.boss.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.OnPopupCloseListener;
import com.tordanix.boss.Interface.PayResultListener;
import com.tordanix.boss.activity.base.BaseDefActivity;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.boss.adapter.CirclePageIndicator;
import com.tordanix.boss.bean.CheckAppUpdateBean;
import com.tordanix.boss.bean.Friend;
import com.tordanix.boss.bean.RongTokenBean;
import com.tordanix.boss.bean.SendDemandBean;
import com.tordanix.boss.bean.ServiceCenterBean;
import com.tordanix.boss.bean.SystemMessageCountBean;
import com.tordanix.boss.bean.VipPriceBean;
import com.tordanix.boss.bean.WeatherBean;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.boss.dialog.CheckAppUpdateDialog;
import com.tordanix.boss.dotwork.fragment.ContractorWorkFragment;
import com.tordanix.boss.dotwork.fragment.ContractorWorkerFragment;
import com.tordanix.boss.dotwork.fragment.DotWorkFragment;
import com.tordanix.boss.dotwork.fragment.DotWorkerFragment;
import com.tordanix.boss.dotwork.fragment.TopWorkFragment;
import com.tordanix.boss.dotwork.fragment.TopWorkerFragment;
import com.tordanix.boss.fragment.BookHallFragment;
import com.tordanix.boss.fragment.CircleFragment;
import com.tordanix.boss.fragment.FastWorkHelpFragment;
import com.tordanix.boss.fragment.LookingGroupFragment;
import com.tordanix.boss.fragment.MyPageFragment;
import com.tordanix.boss.fragment.TaskHallFragment;
import com.tordanix.boss.fragment.WorkFragment;
import com.tordanix.boss.rongchat.ConversationActivity;
import com.tordanix.boss.rongchat.ConversationListNewActivity;
import com.tordanix.boss.rongchat.LoginInterface;
import com.tordanix.boss.rongchat.MessageStateInterface;
import com.tordanix.boss.rongchat.YetOrderMapListender;
import com.tordanix.http.HttpUtil;
import com.tordanix.kuaijijob.FindFriendsActivity;
import com.tordanix.login.FriendsManagement;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.login.SelectWorkTypeActivityNew;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.DataBaseUtils;
import com.tordanix.utils.GsonHelper;
import com.tordanix.utils.LocationOptionUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.PayUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.SystemUtil;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.worker.activity.fragment.WorkerFragment;
import com.lzy.okgo.OkGo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import customview.ConfirmDialog;

import feature.Callback;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View.OnClickListener sends every tab and header view to one onClick switch keyed by view id.
 * IUnReadMessageObserver is met through onCountChanged.
 */
public class BossActivity extends BaseDefActivity implements View.OnClickListener, IUnReadMessageObserver {
    private ImageView mim_seat;
    private TextView mbtn_groupright, mtv_top, mtv_help, mtv_teamGroup, mtv_bar, mtv_workpage, mtv_upload;
    private TextView mtv_head, mtv_worker, mtv_circle, mtv_im, mtv_me, mtv_mypage;
    private RelativeLayout rl_headpage, rl_workpage, rl_mypage, rl_circle, rl_top_navibar;
    private ImageView mim_pull, mim_message;
    private ImageView mim_hdpg, mim_wkpg, mim_impg, mim_mypg, mim_circle;
    private TextView tv_send;
    private LinearLayout llMessage, llPhone, ll_and;
    /**
     * Holds the fragment last committed into R.id.ly_content. Each tab handler tests it with
     * instanceof and returns early on a match, and onResume reads it to decide whether the top bar
     * shows. It stays null until the first switch commits.
     */
    private Fragment curentFragment;
    /**
     * getClass().toString() yields "class " followed by the fully qualified class name, so log
     * lines carry that longer text, not the simple name.
     */
    private String TAG = getClass().toString();
    /**
     * getWorkTypeData replaces this with a new empty map on every onSuccess call, whatever the
     * code. It is filled, id to name, only when the code is 0, so an error reply leaves it empty.
     */
    private Map<Integer, String> workerType;
    private CirclePageIndicator indicator;
    /**
     * These codes go to ActivityCompat.requestPermissions. onRequestPermissionsResult switches on
     * the literal values 100, 102, 103 and 104, so changing a value here without changing the
     * matching case breaks the routing.
     */
    private static int REQUEST_CODE_ASK_ALL = 100;
    private static int REQUEST_CODE_ASK_LOCATION = 102;
    private static int REQUEST_CODE_ASK_READ_PHONE_STATE = 103;
    private static int REQUEST_CODE_ASK_CALL_PHONE = 104;
    /**
     * These listeners live in static fields set through the static setters below. One value is
     * therefore shared by every instance of this activity and outlives each of them.
     */
    private static MessageStateInterface mmessageStateInterface;
    private static YetOrderMapListender myetOrderMapListener;
    private String head_img;
    private String name;
    private int id;
    private long mExitTime;
    private LookingGroupFragment lookingGroupFragment;
    /**
     * Read by ifHasNewMessage: when the system message count is zero, this flag alone chooses
     * between the badge icon messagec and the plain messagea. The listener installed in onCreate
     * clears it.
     */
    private boolean hasChatMessage = false;
    /**
     * Filled by getLocalData once a city is resolved. The phone row click and the CALL_PHONE
     * permission result both read its first mobile number.
     */
    private ServiceCenterBean serviceCenterBean;
    private Uri uri;
    /**
     * These fields carry the demand publishing flow across separate callbacks. The tv_send click
     * sets mToken and mSenduserid. SendTaskDialog sets mDemandtype, mDescribe and mCallmobile, and
     * onActivityResult sets mRemark. SendTaskCheckPersonDialog sets pre_one to pre_three and mNum,
     * and sendMydemand sets the location fields and precent.
     */
    private String mToken, mSenduserid, mCity, mProvince, mArea, mRemark, mDescribe, mDemandtype, mCallmobile, mNum, pre_one, pre_two, pre_three, precent;
    /**
     * Static, and written only by the static getPriceList on a 200 reply. A fetch started from any
     * context therefore changes the value that SendTaskCheckPersonDialog reads in every instance.
     */
    private static VipPriceBean vipPriceBean;
    /**
     * Response data from the last successful sendMydemand. The pay button in SendTaskDialogPay
     * reads its demandId, so it must be set before that dialog opens, which sendMydemand does
     * before calling it.
     */
    private SendDemandBean.Data demand;
    /**
     * Created in initView and given the current user as its first entry in initData. initView has
     * to run first, or the add in initData would hit a null list.
     */
    private List<Friend> userIdList;
    /**
     * Read from preferences in initData and mirrored into Constant.malc. onCreate passes it to
     * requestIMToken right after initData returns, and onEvent passes the same stored value again
     * on each login_succeed event.
     */
    private String alc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            //在使用SDK各组件之前初始化context信息，传入ApplicationContext
            //注意该方法要再setContentView方法之前实现
            SDKInitializer.initialize(getApplicationContext());
        }
        setContentView(R.layout.activity_boss);
        // Location options are set up on every creation, before any permission answer. The
        // combined permission result (code 100) sets them up again once location is granted.
        LocationOptionUtils.initLocationOption(getApplicationContext());
        // Registration lets onEvent and LookingGroup receive String posts. onDestroy unregisters,
        // and the two calls must stay paired or the bus keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this);
        Constant.initNUm = 1;
        // On API 19 and above the status and navigation bars are made translucent, so the layout
        // draws beneath them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // initView must run before initData. initData calls onClick on rl_impage and adds to
        // userIdList, and both rely on views and the list that initView creates.
        initView();
        initData();
        requestIMToken(alc);
        // Whenever ConversationActivity reports a message state change, this listener resets the
        // message icon to its plain image and clears hasChatMessage.
        ConversationActivity.setAppOnMsgReceiveListener(new MessageStateInterface() {
            @Override
            public void messageState() {
                mim_message.setImageResource(R.mipmap.messagea);
                hasChatMessage = false;
            }
        });
        // When SMSLoginActivity reports that the account logged in elsewhere, runOnUiThread makes
        // the toast (the account is signed in on another device) and the jump to the login screen
        // run on the main thread, whatever thread calls login().
        SMSLoginActivity.setlogin(new LoginInterface() {
            @Override
            public void login() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tostutils.showLong(MyApplication.getAppContext(), "该账号已在其他设备登陆");
                        Intent intent = new Intent(BossActivity.this, SMSLoginActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * 登录成功后重新获取融云token
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // TextUtils.equals accepts a null event without throwing. Only the exact "login_succeed"
        // string triggers a new token request, and it uses the alc value read in initData, not a
        // fresh read.
        if (TextUtils.equals(event, "login_succeed")) {
            requestIMToken(alc);
        }
    }

    @Override
    public Resources getResources() {//还原字体大小
        // Each call builds a default Configuration and applies it with the current display
        // metrics, so settings such as the user font scale are reset on every lookup. With a
        // system font scale of 1.3, text here still renders at 1.0. This runs on every
        // getResources call, including each getColor in this class.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 接口的设置
     */
    public static void setAppOnMsgReceiveListener(MessageStateInterface listener) {
        // Stores the listener in the static field, replacing any earlier one; passing null clears
        // it.
        mmessageStateInterface = listener;
    }

    public static void setYetOrderMapListener(YetOrderMapListender listener) {
        myetOrderMapListener = listener;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread check runs only for a logged-in user, because its request is built from the
        // stored alc.
        if (ActivityUtils.isLogin()) {
            ifHasNewMessage();
        }
        // The top bar shows only while TaskHallFragment is current; any other fragment hides it.
        // This restores the bar to what each tab expects after returning from another activity.
        if (null != curentFragment) {
            if (curentFragment instanceof TaskHallFragment) {
                rl_top_navibar.setVisibility(View.VISIBLE);
            } else {
                rl_top_navibar.setVisibility(View.GONE);
            }
        }
        // The CheckAppUpdate preference defaults to 1. Any value other than 2 triggers a server
        // update check, so with the key unset the check runs every time the screen resumes.
        int check_new_version = (int) SPUtils.get(this, "CheckAppUpdate", 1);
        if (check_new_version != 2) {
            checkAppUpdate();
        }

    }

    private void initView() {
        userIdList = new ArrayList<Friend>();
        mim_seat = (ImageView) findViewById(R.id.im_seat);
        mbtn_groupright = (TextView) findViewById(R.id.btn_groupright);
        mim_pull = (ImageView) findViewById(R.id.im_pull);
        mim_message = (ImageView) findViewById(R.id.im_message);

        mtv_bar = (TextView) findViewById(R.id.tv_bar);
        mtv_mypage = (TextView) findViewById(R.id.tv_mypage);
        mtv_top = (TextView) findViewById(R.id.tv_top);
        mtv_help = (TextView) findViewById(R.id.tv_help);
        mtv_teamGroup = (TextView) findViewById(R.id.tv_teamGroup);
        mtv_workpage = (TextView) findViewById(R.id.tv_workpage);
        mtv_upload = (TextView) findViewById(R.id.tv_upload);
        tv_send = (TextView) findViewById(R.id.tv_send);
        rl_headpage = (RelativeLayout) findViewById(R.id.rl_headpage);
        mim_hdpg = (ImageView) findViewById(R.id.im_hdpg);
        mtv_head = (TextView) findViewById(R.id.tv_head);

        rl_workpage = (RelativeLayout) findViewById(R.id.rl_workpage);
        rl_circle = (RelativeLayout) findViewById(R.id.rl_circle);
        mim_wkpg = (ImageView) findViewById(R.id.im_wkpg);
        mtv_worker = (TextView) findViewById(R.id.tv_worker);
        mtv_im = (TextView) findViewById(R.id.tv_im);
        mtv_circle = (TextView) findViewById(R.id.tv_circle);

        rl_mypage = (RelativeLayout) findViewById(R.id.rl_mypage);
        mim_mypg = (ImageView) findViewById(R.id.im_mypg);
        mim_impg = (ImageView) findViewById(R.id.im_impg);
        mim_circle = (ImageView) findViewById(R.id.im_circle);
        mtv_me = (TextView) findViewById(R.id.tv_me);
        llMessage = (LinearLayout) findViewById(R.id.ll_message);
        llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        RelativeLayout rl_impage = (RelativeLayout) findViewById(R.id.rl_impage);
        rl_top_navibar = (RelativeLayout) findViewById(R.id.rl_title);

        ll_and = (LinearLayout) findViewById(R.id.ll_and);

        // Only the views wired here and the four header tabs wired in initData reach onClick. A
        // view without a listener never arrives at the switch.
        rl_impage.setOnClickListener(this);
        // The top bar starts hidden; the rl_impage branch of onClick shows it once
        // TaskHallFragment is installed.
        rl_top_navibar.setVisibility(View.GONE);
        mbtn_groupright.setOnClickListener(this);
        rl_headpage.setOnClickListener(this);
        rl_workpage.setOnClickListener(this);
        mtv_upload.setOnClickListener(this);
        rl_circle.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        rl_mypage.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        ll_and.setOnClickListener(this);

        // setBottomProint puts every tab back to unselected, then the next lines mark the head tab
        // as selected. The onClick call in initData replaces this selection for a logged-in user;
        // for a logged-out user that branch returns before restyling, so the head tab stays
        // marked.
        setBottomProint();
        mim_message.setImageResource(R.mipmap.messagea);
        mim_hdpg.setImageResource(R.mipmap.headpageb);
        mtv_head.setTextColor(getResources().getColor(R.color.red));
        // The phone row does nothing until getLocalData has loaded serviceCenterBean with at least
        // one number. It then offers the first number through callPhoneNow, anchored on llPhone.
        llPhone.setOnClickListener((view) -> {
            if (serviceCenterBean != null && serviceCenterBean.getData().getMobiles().size() > 0) {
                final String phoneNumber = serviceCenterBean.getData().getMobiles().get(0);
                Log.e(TAG, "initView: phoneNumber===" + serviceCenterBean.getData().getMobiles().get(0));
                callPhoneNow(phoneNumber, this.llPhone);
            }
        });

    }

    private void initData() {
        alc = (String) SPUtils.get(this, "alc", "");
        Constant.malc = alc;
        head_img = (String) SPUtils.get(this, "head_img", "");
        name = (String) SPUtils.get(this, "nickname", "");
        // The id default of -1 flows into the userIdList entry below as both the id text and part
        // of the avatar address.
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        mtv_mypage.setOnClickListener(this);
        mtv_help.setOnClickListener(this);
        mtv_top.setOnClickListener(this);
        mtv_teamGroup.setOnClickListener(this);
        // A simulated click on rl_impage selects the task hall tab at start-up. For a logged-out
        // user that branch opens SMSLoginActivity instead, so the login screen appears over this
        // one straight away.
        onClick(findViewById(R.id.rl_impage));

        // The fetches after this call start at once and do not wait for any permission answer.
        // requestOtherList sends whatever coordinates and city Constant holds at this moment.
        requestPermissions();
        getWorkTypeData();
        getTopWorkTypeData();
        requestOtherList(alc);
        userIdList.add(new Friend(String.valueOf(id), name, "http://avatars.example/DEV-UH-" + String.valueOf(id) + ".png"));

    }

    /**
     * Puts all five tab icons into their unselected images and all five labels back to black.
     * Every tab switch calls this first and then highlights one tab, so a new tab left out of this
     * method would keep its highlight after another tab is chosen.
     */
    private void setBottomProint() {
        mim_hdpg.setImageResource(R.mipmap.headpage);
        mim_wkpg.setImageResource(R.mipmap.work);
        mim_circle.setImageResource(R.mipmap.icon_im_uncheck);
        mim_impg.setImageResource(R.mipmap.circle);
        mim_mypg.setImageResource(R.mipmap.mybottomheada);
        mtv_head.setTextColor(getResources().getColor(R.color.black));
        mtv_worker.setTextColor(getResources().getColor(R.color.black));
        mtv_im.setTextColor(getResources().getColor(R.color.black));
        mtv_circle.setTextColor(getResources().getColor(R.color.black));
        mtv_me.setTextColor(getResources().getColor(R.color.black));
    }

    private void setTextColour(TextView textView, int colr) {
        textView.setTextColor(getResources().getColor(colr));
    }

    /**
     * The second argument is a drawable resource id, which becomes the image.
     */
    private void setPoint(ImageView imageView, int colr) {
        imageView.setImageResource(colr);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-empty statuCar extra changes the screen. This path installs a fresh
        // LookingGroupFragment without the login check or the already-showing check that the
        // rl_circle branch applies.
        String statuCar = intent.getStringExtra("statuCar");
        if (!TextUtils.isEmpty(statuCar)) {
            setBottomProint();
            setPoint(mim_circle, R.mipmap.icon_im_check);
            setTextColour(mtv_circle, R.color.red);
            // The value 8 is View.GONE, so all three header groups are hidden.
            setTitle(8, 8, 8);
            mtv_upload.setVisibility(View.GONE);
            tv_send.setVisibility(View.GONE);
            mtv_bar.setText("找群");
            mtv_bar.setVisibility(View.VISIBLE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            lookingGroupFragment = new LookingGroupFragment();
            // The assignment inside replace also publishes the new fragment through
            // Constant.lookingGroupFragment, so code reading that static sees the instance now on
            // screen.
            fragmentTransaction.replace(R.id.ly_content, Constant.lookingGroupFragment = lookingGroupFragment);
            curentFragment = lookingGroupFragment;
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onClick(View v) {
        Log.e(TAG, "点击了-----");
        // Each tab branch follows the same order: login check, already-showing check, then
        // setBottomProint and one highlight, header visibility, and finally a replace transaction
        // with curentFragment updated. Keeping curentFragment in step with the commit is what
        // makes the instanceof guards work.
        switch (v.getId()) {
            case R.id.btn_groupright:
                // While the button still shows the literal "地点" (place), a tap only shows a toast
                // about location permission. Any other text opens CityChooseActivity with the
                // current address, and the chosen city returns through onActivityResult under
                // REQUEST_CODE.
                if (mbtn_groupright.getText().equals("地点")) {
                    Toast.makeText(BossActivity.this, "暂时无法使用定位功能，请确保APP拥有定位权限，如果没有定位权限可以到设置中开启~", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent1 = new Intent(this, CityChooseActivity.class);
                    intent1.putExtra("locationAddress", Constant.locationAddress);
                    startActivityForResult(intent1, REQUEST_CODE);
                }
                break;

            case R.id.rl_impage://用工找活
                // The price list is fetched before the login check, so it loads even for
                // logged-out users. SendTaskCheckPersonDialog depends on this fetch having
                // completed; when it has not, it asks again and stops with a message.
                getPriceList("sendusers", this);
                // The send button is made visible before the login check. After a logged-out tap
                // it is therefore already shown beneath the login screen.
                tv_send.setVisibility(View.VISIBLE);
                if (!ActivityUtils.isLogin()) {
                    Intent start = new Intent(this, SMSLoginActivity.class);
                    startActivity(start);
                    return;
                }
                if (curentFragment instanceof TaskHallFragment) {
                    return;
                }
                mtv_upload.setVisibility(View.GONE);
                setBottomProint();
                setPoint(mim_impg, R.mipmap.circlea);
                setTextColour(mtv_im, R.color.red);
                setTitle(8, 8, 8);
                mtv_bar.setText("用工找活");
                mtv_bar.setVisibility(View.VISIBLE);
                rl_top_navibar.setVisibility(View.VISIBLE);
                ll_and.setVisibility(View.GONE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Fragment taskHallFragment = new TaskHallFragment();
                fragmentTransaction.replace(R.id.ly_content, taskHallFragment);
                curentFragment = taskHallFragment;
                fragmentTransaction.commit();
                break;
            case R.id.tv_send:
                // Token and sender id are captured when publishing starts, and sendMydemand later
                // sends exactly these values. The uid default of -1 becomes the string "-1"
                // through the concatenation.
                mToken = (String) SPUtils.get(this, "mtoken", "");
                mSenduserid = (SPUtils.get(MyApplication.getAppContext(), "uid", -1) + "");
                SendTaskDialog();
                break;
            case R.id.ll_and:
                Intent intent3 = new Intent(this, FindFriendsActivity.class);
                // The REQUEST_CODE_FIND branch of onActivityResult rebuilds the contacts tab for
                // any result code, including a cancel.
                startActivityForResult(intent3, REQUEST_CODE_FIND);
                break;
            case R.id.ll_message:
                // A logged-in user goes to the conversation list; anyone else is sent to the login
                // screen and the list is not opened afterwards.
                if (ActivityUtils.isLogin()) {
                    Intent intent = new Intent(this, ConversationListNewActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, SMSLoginActivity.class));
                }
                break;

            case R.id.rl_headpage: {//聊天

                // This is the one bottom tab without a login check, so it also works for a
                // logged-out user.
                if (curentFragment instanceof FastWorkHelpFragment) {
                    return;
                }
                setBottomProint();
                setPoint(mim_hdpg, R.mipmap.headpageb);
                mtv_bar.setText("聊天");
                setTextColour(mtv_head, R.color.red);
                setTitle(8, 8, 8);
                rl_top_navibar.setVisibility(View.GONE);
                mtv_upload.setVisibility(View.GONE);
                tv_send.setVisibility(View.GONE);
                ll_and.setVisibility(View.GONE);
                FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
                Fragment fastWorkHelpFragment = new FastWorkHelpFragment();
                fragmentTransaction2.replace(R.id.ly_content, fastWorkHelpFragment);
                curentFragment = fastWorkHelpFragment;
                rl_top_navibar.setVisibility(View.GONE);
                fragmentTransaction2.commit();
            }
            break;
            case R.id.rl_workpage://通讯录
                tv_send.setVisibility(View.GONE);
                // tv_send is hidden before the login check, so a logged-out tap hides it even
                // though the tab does not change.
                if (!ActivityUtils.isLogin()) {
                    Intent start = new Intent(this, SMSLoginActivity.class);
                    startActivity(start);
                    return;
                }
                if (curentFragment instanceof BookHallFragment) {
                    return;
                }
                mtv_upload.setVisibility(View.GONE);
                setBottomProint();
                setPoint(mim_wkpg, R.mipmap.workb);
                setTextColour(mtv_worker, R.color.red);
                setTitle(8, 8, 8);
                mtv_bar.setText("通讯录");
                // Here the title text and the find-friends row are hidden. The REQUEST_CODE_FIND
                // return path installs the same fragment with both visible.
                mtv_bar.setVisibility(View.GONE);
                rl_top_navibar.setVisibility(View.GONE);
                ll_and.setVisibility(View.GONE);
                FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                Fragment bookHallFragment = new BookHallFragment();
                fragmentTransaction1.replace(R.id.ly_content, bookHallFragment);
                curentFragment = bookHallFragment;
                fragmentTransaction1.commit();
                break;

            case R.id.rl_circle://找群

                tv_send.setVisibility(View.GONE);
                if (!ActivityUtils.isLogin()) {
                    Intent start = new Intent(this, SMSLoginActivity.class);
                    startActivity(start);
                    return;
                }

                if (curentFragment instanceof LookingGroupFragment) {
                    return;
                }
                setBottomProint();
                setPoint(mim_circle, R.mipmap.icon_im_check);
                setTextColour(mtv_circle, R.color.red);
                setTitle(8, 8, 8);
                mtv_upload.setVisibility(View.GONE);
                mtv_bar.setText("找群");
                mtv_bar.setVisibility(View.VISIBLE);
                rl_top_navibar.setVisibility(View.GONE);
                ll_and.setVisibility(View.GONE);

                FragmentTransaction fragmentTransaction11 = getSupportFragmentManager().beginTransaction();
                lookingGroupFragment = new LookingGroupFragment();
                fragmentTransaction11.replace(R.id.ly_content, Constant.lookingGroupFragment = lookingGroupFragment);
                curentFragment = lookingGroupFragment;
                fragmentTransaction11.commit();
                break;

            case R.id.rl_mypage://个人中心
                mtv_upload.setVisibility(View.GONE);
                tv_send.setVisibility(View.GONE);
                // This tab checks for an already-showing fragment before checking login, the
                // reverse of the other tabs. A logged-out user therefore always reaches the login
                // screen, since MyPageFragment cannot be current.
                if (curentFragment instanceof MyPageFragment) {
                    return;
                }
                if (ActivityUtils.isLogin()) {
                    setBottomProint();
                    setPoint(mim_mypg, R.mipmap.mybottom);
                    setTextColour(mtv_me, R.color.red);
                    // setTitle(8, 8, 0) hides the first two header groups and leaves only
                    // mtv_workpage visible (0 is View.VISIBLE).
                    setTitle(8, 8, 0);
                    ll_and.setVisibility(View.GONE);
                    rl_top_navibar.setVisibility(View.GONE);
                    FragmentTransaction fragmentTransaction5 = getSupportFragmentManager().beginTransaction();
                    Fragment myPageFragment = new MyPageFragment();
                    fragmentTransaction5.replace(R.id.ly_content, myPageFragment);
                    curentFragment = myPageFragment;
                    fragmentTransaction5.commit();

                } else {
                    Intent intent5 = new Intent(this, SMSLoginActivity.class);
                    startActivity(intent5);
                }
                break;

            case R.id.tv_top:
                // Each header tab sets Constant.bosshelp to its own code: tv_top 0, tv_help 1,
                // tv_teamGroup 2, tv_mypage 3. It clears the four shared Constant.is*Fragment
                // flags before setWorkType chooses a fragment from that code.
                Constant.bosshelp = 0;
                Constant.isOneFragment = false;
                Constant.isTwoFragment = false;
                Constant.isThreeFragment = false;
                Constant.isFouthFragment = false;
                setWorkType();
                break;


            case R.id.tv_help:
                Constant.bosshelp = 1;
                Constant.isOneFragment = false;
                Constant.isTwoFragment = false;
                Constant.isThreeFragment = false;
                Constant.isFouthFragment = false;
                setWorkType();
                break;

            case R.id.tv_teamGroup:
                Constant.isOneFragment = false;
                Constant.isTwoFragment = false;
                Constant.isThreeFragment = false;
                Constant.isFouthFragment = false;
                Constant.bosshelp = 2;
                setWorkType();
                break;

            case R.id.tv_mypage:
                Constant.bosshelp = 3;
                Constant.isOneFragment = false;
                Constant.isTwoFragment = false;
                Constant.isThreeFragment = false;
                Constant.isFouthFragment = false;
                // Only this header tab also recolours the bottom labels: the head label red and
                // the other four black.
                setTextHue(R.color.red, R.color.black, R.color.black, R.color.black, R.color.black, 3);
                setWorkType();
                break;
        }
    }

    /**
     * boss页面跳转到城市选择
     */
    private int REQUEST_CODE = 2;
    /**
     * Request codes for startActivityForResult: REQUEST_CODE (2) for the city picker, 3 for the
     * work type picker in the publish flow, and 4 for FindFriendsActivity. onActivityResult
     * branches on these three.
     */
    private int REQUEST_CODE_SEND = 3;
    private int REQUEST_CODE_FIND = 4;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e(TAG, "onActivityResult: 生命周期");
        if (requestCode == REQUEST_CODE) {
            // The city picker reports success with resultCode 1, not RESULT_OK (which is -1).
            // cityName is stored, drives refreshMainPagerLocationInfo and becomes the button text.
            // cityCode is only logged; the codes used afterwards come from the local database
            // lookup.
            if (resultCode == 1) {
                Bundle bundle = intent.getExtras();
                String cityName = bundle.getString("cityName");
                Constant.mainPagerChooseCity = cityName;
                refreshMainPagerLocationInfo(cityName);
                mbtn_groupright.setText(cityName);
                String cityCode = bundle.getString("cityCode");
                Log.e(TAG, "onActivityResult: 在bossactivity中得到选择的城市" + cityName + "====" + cityCode);
            } else {
                Log.e(TAG, "onActivityResult: 没有选择城市");
            }
        } else if (requestCode == REQUEST_CODE_SEND) {
            // On RESULT_OK the returned name becomes mRemark and the next publish dialog opens.
            // The returned id is read into a local only and is not passed on.
            if (resultCode == RESULT_OK) {
                Log.d("onActivityResult===", "返回");
                mRemark = intent.getStringExtra("name");
                int id = intent.getIntExtra("id", 0);
                SendTaskCheckPersonDialog();
            }

        } else if (requestCode == REQUEST_CODE_FIND) {
            // Runs for any result code and builds a new BookHallFragment even if one is showing.
            // It leaves the title, top bar and find-friends row visible.
            mtv_upload.setVisibility(View.GONE);
            setBottomProint();
            setPoint(mim_wkpg, R.mipmap.workb);
            setTextColour(mtv_worker, R.color.red);
            setTitle(8, 8, 8);
            mtv_bar.setText("通讯录");
            mtv_bar.setVisibility(View.VISIBLE);
            rl_top_navibar.setVisibility(View.VISIBLE);
            ll_and.setVisibility(View.VISIBLE);
            FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
            Fragment bookHallFragment = new BookHallFragment();
            fragmentTransaction1.replace(R.id.ly_content, bookHallFragment);
            curentFragment = bookHallFragment;
            fragmentTransaction1.commit();
        }

    }

    /**
     * 设置选择工种
     */
    private void setWorkType() {
        // Picks a fragment pair by Constant.bosshelp (0 to 3), then one member of that pair by
        // Constant.status: 0 gives the first, 1 the second. For example, bosshelp 2 with status 1
        // installs DotWorkerFragment. Any other status commits an empty transaction and leaves
        // curentFragment as it was. A bosshelp outside 0 to 3 changes nothing.
        if (Constant.bosshelp == 1) {
            setBottomProint();
            setPoint(mim_wkpg, R.mipmap.work);
            // Every branch restores the unselected worker icon, paints its label R.color.write and
            // calls setTitle(8, 0, 8), which shows only the four header tabs.
            setTextColour(mtv_worker, R.color.write);
            setTitle(8, 0, 8);
            FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
            if (Constant.status == 0) {//零工
                // The early return comes after setBottomProint and setTitle, so a repeated tap
                // still restyles the bar and header. The fragment stays, and the opened
                // transaction is never committed.
                if (curentFragment instanceof WorkFragment) {
                    return;
                }
                Fragment workFragment = new WorkFragment();
                fragmentTransaction2.replace(R.id.ly_content, workFragment);
                curentFragment = workFragment;
            } else if (Constant.status == 1) {
                if (curentFragment instanceof WorkerFragment) {
                    return;
                }
                Fragment workerFragment = new WorkerFragment();
                fragmentTransaction2.replace(R.id.ly_content, workerFragment);
                curentFragment = workerFragment;
            }
            fragmentTransaction2.commit();

        } else if (Constant.bosshelp == 2) {
            setBottomProint();
            setPoint(mim_wkpg, R.mipmap.work);
            setTextColour(mtv_worker, R.color.write);
            setTitle(8, 0, 8);
            FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
            if (Constant.status == 0) {//零工
                if (curentFragment instanceof DotWorkFragment) {
                    return;
                }
                Fragment dotWorkFragment = new DotWorkFragment();
                fragmentTransaction2.replace(R.id.ly_content, dotWorkFragment);
                curentFragment = dotWorkFragment;
            } else if (Constant.status == 1) {
                if (curentFragment instanceof DotWorkerFragment) {
                    return;
                }
                Fragment dotWorkerFragment = new DotWorkerFragment();
                fragmentTransaction2.replace(R.id.ly_content, dotWorkerFragment);
                curentFragment = dotWorkerFragment;
            }
            fragmentTransaction2.commit();

        } else if (Constant.bosshelp == 3) {
            setBottomProint();
            setPoint(mim_wkpg, R.mipmap.work);
            setTextColour(mtv_worker, R.color.write);
            setTitle(8, 0, 8);
            FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
            if (Constant.status == 0) {//零工
                if (curentFragment instanceof ContractorWorkFragment) {
                    return;
                }
                Fragment contractorWorkFragment = new ContractorWorkFragment();
                fragmentTransaction2.replace(R.id.ly_content, contractorWorkFragment);
                curentFragment = contractorWorkFragment;
            } else if (Constant.status == 1) {
                if (curentFragment instanceof ContractorWorkerFragment) {
                    return;
                }
                Fragment contractorWorkerFragment = new ContractorWorkerFragment();
                fragmentTransaction2.replace(R.id.ly_content, contractorWorkerFragment);
                curentFragment = contractorWorkerFragment;
            }
            fragmentTransaction2.commit();

        } else if (Constant.bosshelp == 0) {
            setBottomProint();
            setPoint(mim_wkpg, R.mipmap.work);
            setTextColour(mtv_worker, R.color.write);
            setTitle(8, 0, 8);
            FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
            if (Constant.status == 0) {//零工
                if (curentFragment instanceof TopWorkFragment) {
                    return;
                }
                Fragment topWorkFragment = new TopWorkFragment();
                fragmentTransaction2.replace(R.id.ly_content, topWorkFragment);
                curentFragment = topWorkFragment;
            } else if (Constant.status == 1) {
                if (curentFragment instanceof TopWorkerFragment) {
                    return;
                }
                Fragment topWorkerFragment = new TopWorkerFragment();
                fragmentTransaction2.replace(R.id.ly_content, topWorkerFragment);
                curentFragment = topWorkerFragment;
            }
            fragmentTransaction2.commit();
        }
    }

    private void setTextHue(int headColor, int workerColor, int imColor, int circleColor, int mineColor, int index) {
        // Arguments run head, worker, im, circle, mine: the third colours mtv_im and the fourth
        // mtv_circle, not the other way round.
        mtv_head.setTextColor(getResources().getColor(headColor));
        mtv_worker.setTextColor(getResources().getColor(workerColor));
        mtv_circle.setTextColor(getResources().getColor(circleColor));
        mtv_im.setTextColor(getResources().getColor(imColor));
        mtv_me.setTextColor(getResources().getColor(mineColor));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event (repeat count 0) reaches exit. Key repeats from a held
        // button go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // The first press, or any press more than 2000 ms after the recorded one, shows the toast
        // and records the time. Presses at 10000 and 11500 ms differ by 1500, so the second one
        // exits. Presses at 10000 and 12500 ms differ by 2500, so the second one only toasts
        // again. mExitTime starts at 0, so the first press always toasts.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit(0) ends the whole process after finish, not only this activity.
            System.exit(0);
        }
    }

    /**
     * Each argument is a View visibility constant (0 VISIBLE, 8 GONE). The first covers the
     * location, message, title and phone group, the second the four header tabs, and the third
     * mtv_workpage alone.
     */
    private void setTitle(int one, int two, int three) {
        mim_seat.setVisibility(one);
        mbtn_groupright.setVisibility(one);
        mim_pull.setVisibility(one);
        mim_message.setVisibility(one);
        llMessage.setVisibility(one);
        mtv_bar.setVisibility(one);
        llPhone.setVisibility(one);

        mtv_help.setVisibility(two);
        mtv_top.setVisibility(two);
        mtv_teamGroup.setVisibility(two);
        mtv_mypage.setVisibility(two);

        mtv_workpage.setVisibility(three);

    }

    @Override
    protected void onDestroy() {
        finish();
        // Unregistering matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 检测App是否有升级
     */
    private void checkAppUpdate() {
        Map<String, String> params = new HashMap<>();
        // Sends the fixed oldVersion "2.6.9". Only code 0 with parsable data opens
        // CheckAppUpdateDialog with the description; network and parse errors are printed and
        // otherwise ignored.
        params.put("oldVersion", "2.6.9");
        params.put("appType", "1");//appType 1-安卓、2-IOS
        OkHttpUtils
                .post()
                .params(params)
                .url(HttpUtil.checkAppUpdate)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("OkHttp", "onResponse: 获取工种类型" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    String data = object.getString("data");
                    if (code == 0) {
                        CheckAppUpdateBean bean = GsonHelper.fromJson(data, CheckAppUpdateBean.class);
                        if (bean != null) {
                            new CheckAppUpdateDialog(BossActivity.this, bean.getDesc()).show();
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取工种类型
     */
    private void getWorkTypeData() {
        String mtoken = SPUtils.get(this, "alc", "") + ".4";

        HashMap<String, String> params = new HashMap<>();
        // The project OkHttp wrapper hands back did, and the switch treats it as the response
        // code. Code 0 fills the id-to-name map and Constant.lst; 409 shows the server message and
        // logs out; 200 and 1 do nothing.
        OkHttp.get(MyApplication.mpContext, HttpUtil.getWorkType, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int did) {
                Log.e(TAG, "onResponse: 获取工种类型" + result);
                workerType = new HashMap<>();
                try {
                    // message is read before the switch. A reply without that key throws
                    // JSONException and skips even the code 0 case.
                    String info = new JSONObject(result).getString("message");
                    switch (did) {
                        case 200:
                            break;
                        case 0:
                            Gson gson = new Gson();
                            WorkTypeNewBean workTypeBean = gson.fromJson(result, WorkTypeNewBean.class);
                            for (int i = 0; i < workTypeBean.getData().getLst().size(); i++) {
                                workerType.put(workTypeBean.getData().getLst().get(i).getId(), workTypeBean.getData().getLst().get(i).getName());
                            }
                            Constant.lst = workTypeBean.getData().getLst();
                            break;
                        case 1:
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), info, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(BossActivity.this);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServerError(String e, int did) {
                Log.e(TAG, "onError: " + e);
            }

            @Override
            public void onNetError(String e) {

            }
        });
    }

    /**
     * Same flow as getWorkTypeData, but a POST through OkHttpUtils, and the code comes from the
     * JSON body. Code 0 stores the list in Constant.toplst without building a map.
     */
    private void getTopWorkTypeData() {
        String mtoken = SPUtils.get(this, "alc", "") + ".4";
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils
                .post()
                .url(HttpUtil.getTopWorkType)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e(TAG, "onResponse: 获取工种类型" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    String info = object.getString("message");
                    switch (code) {
                        case 200:
                            break;
                        case 0:
                            Gson gson = new Gson();
                            WorkTypeNewBean TopWorkBean = gson.fromJson(s, WorkTypeNewBean.class);
                            Constant.toplst = TopWorkBean.getData().getLst();
                            break;
                        case 1:
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), info, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(BossActivity.this);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取token
     */
    private void requestIMToken(String alc) {
        // Starts loading friends with a null callback before asking for the chat token. It posts
        // uid, a fixed logo image address, the nickname ("ffff" when absent) and the token. Code
        // 200 with a non-null token calls connet; any other code shows a toast that the token has
        // expired.
        FriendsManagement.getInstance().getFriends(null);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(SPUtils.get(this, "uid", -1)));
        params.put("headImage", "http://static.example/static/logo.png");
        params.put("name", String.valueOf(SPUtils.get(this, "nickName", "ffff")));
        params.put("token", String.valueOf(SPUtils.get(this, "mtoken", "")));
        Log.d("url==", HttpUtil.getRongyunToken);
        OkHttpUtils.post()
                .url(HttpUtil.getRongyunToken)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, "onError: " + e.getMessage());
                Tostutils.showLong(BossActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e(TAG, "onResponse: " + s);
                try {
                    JSONObject object = new JSONObject(s);
                    // getString returns a numeric JSON value as text, so both 200 and "200" parse
                    // to the same int.
                    int code = Integer.parseInt(object.getString("code"));
                    String message = object.getString("message");
                    switch (code) {
                        case 200:
                            Gson gson = new Gson();
                            RongTokenBean bean = gson.fromJson(s, RongTokenBean.class);
                            String token = bean.getData().getToken();
                            if (token != null)
                                connet(token);
                            break;
                        default:
                            Tostutils.showLong(BossActivity.this, "您的token已失效，请重新登录!");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void connet(String token1) {
        // RongIM.connect is asynchronous, so the push registration below is sent without waiting
        // for the connection result. Success posts "connect_success" on EventBus, failure only
        // logs, and onTokenIncorrect does nothing.
        RongIM.connect(token1, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.e(TAG, "融云连接成功---------------");
                Log.i("1111111111" + TAG, "融云连接成功---------------");

                EventBus.getDefault().post("connect_success");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e(TAG, "融云连接失败-----------------");
                Log.i("1111111111" + TAG, "融云连接失败---------------");
            }

            @Override
            public void onTokenIncorrect() {
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(getBaseContext(), "mtoken", ""));
        // The push registration id is cached in preferences, and JPushInterface is asked only when
        // the cache is empty. Its answer is saved even when it is empty, so an empty answer is
        // fetched again on the next connect.
        String mRegId = SPUtils.get(this, "regId", "").toString();
        if (TextUtils.isEmpty(mRegId)) {
            mRegId = JPushInterface.getRegistrationID(this);
            SPUtils.put(this, "regId", mRegId);
        }
        params.put("pushId", mRegId);
        OkHttpUtils.post()
                .url(HttpUtil.push_info_update)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * 获取消息个数
     */

    private void ifHasNewMessage() {
        HashMap<String, String> params = new HashMap<>();
        // The stored alc gets a ".4" suffix before it is sent.
        String alcMain = SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";
        params.put("alc", alcMain);
        OkHttpUtils.post()
                .url(HttpUtil.getMessageCount)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    String message = object.getString("message");
                    switch (code) {
                        case 0:
                            Gson gson = new Gson();
                            SystemMessageCountBean bean = gson.fromJson(response, SystemMessageCountBean.class);
                            // A count above zero always shows the badge. At zero, hasChatMessage
                            // decides. Code 409 logs out, and other codes leave the icon
                            // unchanged.
                            if (bean.getData().getCount() > 0) {
                                mim_message.setImageResource(R.mipmap.messagec);
                            } else {
                                if (hasChatMessage) {//如果有聊天消息未读
                                    mim_message.setImageResource(R.mipmap.messagec);
                                } else {
                                    mim_message.setImageResource(R.mipmap.messagea);
                                }
                            }
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(BossActivity.this);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 6.0以上版本的集合方法，先选择权限需要的权限，然后提示用户授权
     */
    private void requestPermissions() {
        // android 版本>=6.0时
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When both are missing, one combined request (100) asks for location and phone state.
            // When one is missing, a request for that one alone is sent (102 or 103). When neither
            // is missing, the device id and model are read at once. Below API 23 permissions are
            // granted at install, so the values are read directly.
            int checkCallPhonePermission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int checkCallPhonePermission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            Log.e(TAG, "requestPermissions:获取权限状态 " + checkCallPhonePermission1 + "====" + checkCallPhonePermission2);
            //权限未授予
            if (checkCallPhonePermission1 != PackageManager.PERMISSION_GRANTED && checkCallPhonePermission2 != PackageManager.PERMISSION_GRANTED) {
                // The order in this array matters: the code 100 result handler treats position 0
                // as location and position 1 as phone state.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                                , Manifest.permission.READ_PHONE_STATE}
                        , REQUEST_CODE_ASK_ALL);
            } else if (checkCallPhonePermission1 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}
                        , REQUEST_CODE_ASK_LOCATION);
            } else if (checkCallPhonePermission2 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}
                        , REQUEST_CODE_ASK_READ_PHONE_STATE);
            } else {
                Constant.phoneID = SystemUtil.getIMEI(MyApplication.getAppContext());
                Constant.phoneName = SystemUtil.getSystemModel();
            }
        } else {//系统低于6.0直接执行
            Constant.phoneID = SystemUtil.getIMEI(MyApplication.getAppContext());
            Constant.phoneName = SystemUtil.getSystemModel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调");
        switch (requestCode) {
            case 1:
                // On denial, ConfirmDialog offers to open this app's settings page when its
                // callback value is 1. The case ends with break, not return, so the location block
                // after the switch also runs for this code.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    new ConfirmDialog(this, new Callback() {
                        @Override
                        public void callback(int value) {
                            if (value == 1) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }
                    }).setContent("暂无读写SD卡权限\n是否前往设置？").show();
                }
                break;
            case 100://同时申请定位和手机状态权限的回调
                // Results are matched by position, as requested above. If both are denied, the
                // settings screen is started twice, once per denial.
                for (int i = 0; i < permissions.length; i++) {
                    if (i == 0) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            //权限申请成功后，在允许权限的基础上调用后续操作
                            LocationOptionUtils.initLocationOption(this.getApplicationContext());
                        } else {
                            ToastUtils.showLong(this, "请在设置中开启定位权限");
                            startActivity(ActivityUtils.getAppDetailSettingIntent(this));
                        }
                    } else {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Constant.phoneID = SystemUtil.getIMEI(MyApplication.getAppContext());
                            Constant.phoneName = SystemUtil.getSystemModel();
                        } else {
                            ToastUtils.showLong(this, "请在设置中开启访问手机权限");
                            startActivity(ActivityUtils.getAppDetailSettingIntent(this));
                        }
                    }
                }

                // return keeps the block after the switch from running a second time for these
                // results.
                return;
            case 102:
                // Code 102 breaks out of the switch, so the block after it checks the single
                // location result.
                break;
            case 103:
                // The length check covers a cancelled request, where grantResults is empty.
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Log.e(TAG, "onRequestPermissionsResult: 有访问手机权限");
                    Constant.phoneID = SystemUtil.getIMEI(MyApplication.getAppContext());
                    Constant.phoneName = SystemUtil.getSystemModel();

                } else {
                    Log.e(TAG, "onRequestPermissionsResult: 没有获取手机信息权限");
                    ToastUtils.showLong(this, "请在设置中开启访问手机权限");
                    startActivity(ActivityUtils.getAppDetailSettingIntent(this));

                }
                return;
            case 104:
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Log.e(TAG, "onRequestPermissionsResult: 有打电话权限");
                    // In this class the 104 request comes from callPhoneNow, reached through the
                    // phone row, which requires a loaded serviceCenterBean. The decor view stands
                    // in as the popup anchor.
                    callPhoneNow(serviceCenterBean.getData().getMobiles().get(0), getWindow().getDecorView());

                } else {
                    Log.e(TAG, "onRequestPermissionsResult: 没有打电话权限");
                    ToastUtils.showLong(this, "请在设置中开启打电话权限");
                    startActivity(ActivityUtils.getAppDetailSettingIntent(this));
                }
                return;
            default:
                return;
        }
        //定位权限处理
        if ((grantResults.length > 0)
                && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            Log.e(TAG, "onRequestPermissionsResult: 有定位权限");
            Constant.phoneID = SystemUtil.getIMEI(MyApplication.getAppContext());
            Constant.phoneName = SystemUtil.getSystemModel();
        } else {
            Log.e(TAG, "onRequestPermissionsResult: 没有定位权限");
            ToastUtils.showLong(this, "请在设置中开启定位权限");
            startActivity(ActivityUtils.getAppDetailSettingIntent(this));

        }
    }

    public void refreshMainPagerLocationInfo(String city) {
        Log.e(TAG, "定位的城市refreshMainPagerLocationInfo: " + city);
        // queryCityData on china.db returns either the text "null" or a string of the form
        // "province_city". For "P_C", the split stores "P" as the province code and "C" as the
        // city code. The city code then drives the service center lookup, and the name drives the
        // weather lookup.
        String cityData = DataBaseUtils.queryCityData(this, "china.db", city);
        if (cityData.equals("null")) {
            ToastUtils.showLong(this, "很抱歉，当前城市暂未支持~");
        } else {
            String[] citys = cityData.split("_");
            String provinceCode = citys[0];
            String cityCode = citys[1];
            Constant.mainPagerProvinceCode = provinceCode;
            Constant.mainPagerCityCode = cityCode;
            getLocalData(cityCode);
            getWeatherData(city);
        }


    }

    /**
     * 获取天气温度
     *
     * @param city
     */
    public void getWeatherData(final String city) {
        // The city name goes as a query parameter. Any exception while parsing is only logged,
        // network errors are ignored, and success stores the temperature text in
        // Constant.temperation.
        HashMap<String, String> params = new HashMap<>();
        params.put("city", city);
        OkHttpUtils.get()
                .url("http://wthrcdn.etouch.cn/weather_mini")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    WeatherBean bean = gson.fromJson(response, WeatherBean.class);
                    String wendu = bean.getData().getWendu();
                    Log.e(TAG, "onResponse: 温度：" + city + "======" + wendu);
                    Constant.temperation = wendu;
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: 天气数据解析异常：" + response);
                }


            }
        });
    }

    /**
     * 刷新活跃状态
     *
     * @param alcData
     */
    public void requestOtherList(String alcData) {
        LogUtils.e(TAG, "requestOtherList---malc================" + alcData + "-----alc==========" + alc);
        // The loc parameter joins Constant longitude and latitude with a comma, so 116.4 and 39.9
        // give "116.4,39.9". The request is tagged with this activity.
        OkGo.post(HttpUtil.activeHost + "/active.refresh")
                .tag(this)
                .params("alc", alcData)
                .params("loc", (Constant.longitude + ",") + Constant.latitude)
                .params("city", Constant.mainPagerChooseCity)
                .execute(new com.lzy.okgo.callback.StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "--requestOtherList--2222--onSuccess---s====" + s + "---response====" + response);
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = object.getInt("code");
                            String data = object.getString("data");
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


    public void getLocalData(String cityCode) {
        Log.e(TAG, "getLocalData: 所在城市码" + cityCode);
        // The city code is appended directly to the base address. Code 0 stores the bean, and
        // Constant.phoneNumber when the list is not empty. Other codes show the server message,
        // and a network error shows a generic toast.
        OkHttpUtils.get()
                .url(HttpUtil.getServiceCenterData + cityCode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(BossActivity.this, "服务器异常，请检查网络是否可用", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    String message = object.getString("message");
                    switch (code) {
                        case 0:
                            Gson gson = new Gson();
                            serviceCenterBean = gson.fromJson(response, ServiceCenterBean.class);
                            if (!serviceCenterBean.getData().getMobiles().isEmpty()) {
                                Constant.phoneNumber = serviceCenterBean.getData().getMobiles().get(0);
                            }
                            break;
                        default:
                            Toast.makeText(BossActivity.this, message, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 拨打电话
     *
     * @param number
     */
    public void callPhoneNow(final String number, View view) {
        // The popup offers cancel or call, and both callbacks use the captured number, not their
        // phoneNumber argument. On API 23 and above without CALL_PHONE, the built intent is
        // dropped and code 104 is requested. The result handler then calls callPhoneNow again, so
        // the user confirms in a second popup.
        ActivityUtils.showPopuwindow(view, this, number, "取消", "呼叫", new OnPopupCloseListener() {
            @Override
            public void onCancel(PopupWindow popupWindow, String phoneNumber) {
                popupWindow.dismiss();
            }

            @Override
            public void onSure(PopupWindow popupWindow, String phoneNumber) {
                popupWindow.dismiss();
                Intent phoneIntent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + number));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(BossActivity.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BossActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
                    } else {
                        startActivity(phoneIntent);
                    }
                } else {
                    startActivity(phoneIntent);
                }
            }
        });
    }

    /**
     * 融云相关
     */
    public void initIM() {
        // Builds the conversation list address with the rong scheme and this package name. The
        // query flags aggregate group conversations and leave private, discussion and system ones
        // separate. The result is kept in the uri field.
        uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//设置群组会话聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();
    }

    @Override
    public void onCountChanged(int i) {
    }


    /**
     * 发布需求的弹窗，填写需求内容和联系电话后选择工种
     */
    private void SendTaskDialog() {
        // Each opening starts as demand type "0", matching the left option checked below.
        mDemandtype = "0";
        View inflate = View.inflate(this, R.layout.pop_one, null);
        ImageView iv_add_group_cancel = (ImageView) inflate.findViewById(R.id.iv_add_group_cancel);
        Button bt_commit_next = (Button) inflate.findViewById(R.id.bt_commit_next);
        TextView tv_left = (TextView) inflate.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) inflate.findViewById(R.id.tv_right);
        CheckBox cb_demand = (CheckBox) inflate.findViewById(R.id.cb_demand);
        EditText et_pop_xuqiu = (EditText) inflate.findViewById(R.id.et_pop_xuqiu);
        EditText et_pop_phone = (EditText) inflate.findViewById(R.id.et_pop_phone);


        // Both checkboxes are disabled, so taps on them do nothing; tv_left and tv_right are the
        // controls. Each handler keeps exactly one box checked: left means mDemandtype "0", right
        // means "1".
        cb_demand.setEnabled(false);
        cb_demand.setChecked(true);
        tv_left.setTextColor(getResources().getColor(R.color.share_red));
        tv_right.setTextColor(getResources().getColor(R.color.graytext));
        CheckBox cb_seeking_party = (CheckBox) inflate.findViewById(R.id.cb_seeking_party);
        cb_seeking_party.setEnabled(false);
        cb_seeking_party.setChecked(false);
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        iv_add_group_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_commit_next.setOnClickListener(new View.OnClickListener() {

            // Strips every non-digit and counts what remains, so the digits need not be adjacent.
            // "需要3个人，电话1234567" leaves "31234567", eight digits, which is over 6 and rejected.
            private boolean hasSeriesNum(String content) {
                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher matcher = pattern.matcher(content);
                content = matcher.replaceAll("");
                return content.length() > 6;
            }

            @Override
            public void onClick(View v) {
                // Checks run in order: non-empty content, at most six digits, non-empty phone,
                // then exactly 11 characters. The phone check counts characters only, so any
                // 11-character text passes.
                if (et_pop_xuqiu.getText().toString().trim().isEmpty()) {
                    Tostutils.showLong(BossActivity.this, "请填写需求内容");
                    return;
                }
                if (hasSeriesNum(et_pop_xuqiu.getText().toString().trim())) {
                    Tostutils.showLong(BossActivity.this, "需求内容数字不能超过6个");
                    return;
                }

                if (et_pop_phone.getText().toString().trim().isEmpty()) {
                    Tostutils.showLong(BossActivity.this, "请填写手机号");
                    return;
                }
                mCallmobile = et_pop_phone.getText().toString().trim();
                if (mCallmobile.length() != 11) {
                    Tostutils.showLong(BossActivity.this, "请输入正确的手机号");
                    return;
                }

                // The description and phone stay in fields for sendMydemand. The dialog closes
                // before the picker opens, and the flow resumes in onActivityResult under
                // REQUEST_CODE_SEND.
                mDescribe = et_pop_xuqiu.getText().toString().trim();
                dialog.dismiss();
                // The intent is built with the application context but started from this activity,
                // so the result comes back here.
                Intent intent = new Intent(MyApplication.getAppContext(), SelectWorkTypeActivityNew.class);
                startActivityForResult(intent, REQUEST_CODE_SEND);
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_demand.isChecked()) {
                    cb_demand.setChecked(false);
                    tv_left.setTextColor(getResources().getColor(R.color.graytext));
                    tv_right.setTextColor(getResources().getColor(R.color.share_red));
                    cb_seeking_party.setChecked(true);
                    mDemandtype = "1";
                } else {
                    tv_left.setTextColor(getResources().getColor(R.color.share_red));
                    tv_right.setTextColor(getResources().getColor(R.color.graytext));
                    cb_demand.setChecked(true);
                    mDemandtype = "0";
                    cb_seeking_party.setChecked(false);
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_seeking_party.isChecked()) {
                    tv_left.setTextColor(getResources().getColor(R.color.share_red));
                    tv_right.setTextColor(getResources().getColor(R.color.graytext));
                    cb_seeking_party.setChecked(false);
                    cb_demand.setChecked(true);
                    mDemandtype = "0";
                } else {
                    tv_left.setTextColor(getResources().getColor(R.color.graytext));
                    tv_right.setTextColor(getResources().getColor(R.color.share_red));
                    cb_seeking_party.setChecked(true);
                    cb_demand.setChecked(false);
                    mDemandtype = "1";
                }
            }
        });
        // The width is applied after show, reading the dialog's current attributes, so the dialog
        // spans the full display width. An outside tap does not close it.
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wLayoutParams = dialog.getWindow().getAttributes();
        wLayoutParams.width = display.getWidth();//设置宽度
        dialog.getWindow().setAttributes(wLayoutParams);
    }

    private void SendTaskCheckPersonDialog() {
        View inflate = View.inflate(this, R.layout.pop_two, null);
        ImageView iv_add_group_cancel = (ImageView) inflate.findViewById(R.id.iv_add_group_cancel);
        EditText et_pop_custom = (EditText) inflate.findViewById(R.id.et_pop_custom);
        Button bt_onw = (Button) inflate.findViewById(R.id.bt_onw);
        Button bt_two = (Button) inflate.findViewById(R.id.bt_two);
        Button bt_three = (Button) inflate.findViewById(R.id.bt_three);
        TextView tv_one = (TextView) inflate.findViewById(R.id.tv_one);
        TextView tv_two = (TextView) inflate.findViewById(R.id.tv_two);
        TextView tv_three = (TextView) inflate.findViewById(R.id.tv_three);
        // The publish flow does not continue from here. Once the price list arrives, the user has
        // to start again from tv_send, which overwrites the earlier inputs.
        if (vipPriceBean == null) {
            getPriceList("sendusers", this);
            Tostutils.showLong(this, "获取价格失败，请稍后重试");
            return;
        }
        List<VipPriceBean.DataBean> data = vipPriceBean.getData();
        // Only the first three entries are used, and each of their paynames must contain "/". The
        // part before it labels the button and the part after it fills the reach text. For
        // example, "100人/约80人" gives the button "100人" and the text "预计本次发布会有约80人收到".
        for (int i = 0; i < data.size(); i++) {
            String payName = data.get(i).getPayname();
            String[] parts = payName.split("/");
            if (i == 0) {
                String string1 = parts[0];
                String string2 = parts[1];
                bt_onw.setText(string1);
                tv_one.setText("预计本次发布会有" + string2 + "收到");
                pre_one = data.get(0).getPrice();
            } else if (i == 1) {
                String string1 = parts[0];
                String string2 = parts[1];
                bt_two.setText(string1);
                tv_two.setText("预计本次发布会有" + string2 + "收到");
                pre_two = data.get(1).getPrice();
            } else if (i == 2) {
                String string1 = parts[0];
                String string2 = parts[1];
                bt_three.setText(string1);
                tv_three.setText("预计本次发布会有" + string2 + "收到");
                pre_three = data.get(2).getPrice();
            }
        }
        // The first option starts selected and mNum defaults to its price value. Each button click
        // restyles all three and sets mNum to its own option.
        bt_onw.setBackgroundResource(R.drawable.button);
        bt_two.setBackgroundResource(R.drawable.button_gray);
        bt_three.setBackgroundResource(R.drawable.button_gray);
        bt_onw.setTextColor(getResources().getColor(R.color.white));
        bt_two.setTextColor(getResources().getColor(R.color.graytext));
        bt_three.setTextColor(getResources().getColor(R.color.graytext));
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        mNum = pre_one;
        bt_onw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_onw.setBackgroundResource(R.drawable.button);
                bt_two.setBackgroundResource(R.drawable.button_gray);
                bt_three.setBackgroundResource(R.drawable.button_gray);
                bt_onw.setTextColor(getResources().getColor(R.color.white));
                bt_two.setTextColor(getResources().getColor(R.color.graytext));
                bt_three.setTextColor(getResources().getColor(R.color.graytext));
                mNum = pre_one;
            }
        });
        bt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_onw.setBackgroundResource(R.drawable.button_gray);
                bt_two.setBackgroundResource(R.drawable.button);
                bt_three.setBackgroundResource(R.drawable.button_gray);
                bt_onw.setTextColor(getResources().getColor(R.color.graytext));
                bt_two.setTextColor(getResources().getColor(R.color.white));
                bt_three.setTextColor(getResources().getColor(R.color.graytext));
                mNum = pre_two;
            }
        });
        bt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_onw.setBackgroundResource(R.drawable.button_gray);
                bt_two.setBackgroundResource(R.drawable.button_gray);
                bt_three.setBackgroundResource(R.drawable.button);
                bt_onw.setTextColor(getResources().getColor(R.color.graytext));
                bt_two.setTextColor(getResources().getColor(R.color.graytext));
                bt_three.setTextColor(getResources().getColor(R.color.white));
                mNum = pre_three;
            }
        });
        Button bt_commit_pay = (Button) inflate.findViewById(R.id.bt_commit_pay);
        bt_commit_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty custom quantity must parse as an int of at least 50: "30" is
                // rejected, and "120" replaces mNum. An empty box keeps the selected option's
                // value, so num carries either an option price or the typed count.
                if (!et_pop_custom.getText().toString().trim().isEmpty()) {
                    int customNum;
                    try {
                        customNum = Integer.parseInt(et_pop_custom.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Tostutils.showLong(BossActivity.this, "请输入正确的自定义数量");
                        return;
                    }
                    if (customNum < 50) {
                        Tostutils.showLong(BossActivity.this, "自定义数量不能低于50");
                        return;
                    }
                    mNum = et_pop_custom.getText().toString().trim();
                }

                // The dialog is passed on so that sendMydemand can close it when its request
                // finishes.
                sendMydemand(dialog);
            }
        });
        iv_add_group_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wLayoutParams = dialog.getWindow().getAttributes();
        wLayoutParams.width = display.getWidth();//设置宽度
        dialog.getWindow().setAttributes(wLayoutParams);
    }


    private void sendMydemand(Dialog dialog) {
        // The location is read from Constant at send time, not when the dialog opened.
        mCity = Constant.locationAddressCity;
        mProvince = Constant.locationAddressProvince;
        mArea = Constant.locationAddressArea;

        Map<String, String> params = new HashMap<>();
        params.put("token", mToken);
        params.put("senduserid", mSenduserid);

        // customerName and demandtype both carry mDemandtype. remark is the name returned by the
        // work type picker.
        params.put("customerName", mDemandtype);
        params.put("demandtype", mDemandtype);
        params.put("remark", mRemark);

        params.put("city", mCity);
        params.put("province", mProvince);
        params.put("area", mArea);
        params.put("describe", mDescribe);
        params.put("call_mobile", mCallmobile);
        params.put("num", mNum);
        Log.d("url==", HttpUtil.getWorkTypeData);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.sendMyDemand)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, "onError: 获取失败" + e.getMessage());
                dialog.dismiss();
                ToastUtils.showLong(BossActivity.this, "发布失败");
            }


            @Override
            public void onResponse(String s, int i) {
                // The dialog closes on every reply, success or not.
                dialog.dismiss();

                Log.e(TAG, "onResponse: " + s);
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    String message = object.getString("message");
                    // Any code other than 200 shows the generic failure toast.
                    if (code == 200) {
                        Gson gson = new Gson();
                        SendDemandBean sendDemandBean = gson.fromJson(s, SendDemandBean.class);
                        demand = sendDemandBean.getData();
                        precent = demand.getPrice();

                        // An empty price, or one whose value is at most zero, counts as already
                        // published: a toast shows and "messageEvent" is posted. "0.00" compares
                        // equal to 0 and is treated as free, while "5" opens the payment dialog. A
                        // non-numeric price makes BigDecimal throw, and the catch only prints it.
                        if (TextUtil.isEmpty(precent) || new BigDecimal(precent).compareTo(new BigDecimal(0)) <= 0) {
                            Toast.makeText(MyApplication.getAppContext(), "您已经添加成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post("messageEvent");
                        } else {
                            SendTaskDialogPay();
                        }
                    } else {
                        Log.e(TAG, "onError: 获取失败");
                        ToastUtils.showLong(BossActivity.this, "获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void SendTaskDialogPay() {
        View inflate = View.inflate(this, R.layout.dialog_add_send_pay, null);
        ImageView iv_add_group_cancel = (ImageView) inflate.findViewById(R.id.iv_add_group_cancel);
        TextView tv_pay_add_group = (TextView) inflate.findViewById(R.id.tv_pay_add_group);
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        RelativeLayout rl_add_pay_wechat = inflate.findViewById(R.id.rl_add_pay_wechat);
        RelativeLayout rl_add_pay_ali = inflate.findViewById(R.id.rl_add_pay_ali);
        CheckBox iv_pay_ali = inflate.findViewById(R.id.iv_pay_ali);
        TextView tv_open_vip = inflate.findViewById(R.id.tv_open_vip);

        // isvip defaults to -1. Only 0 gets the plain text; any other value, including the
        // default, gets the offer text with the styled link.
        int isvip = (int) SPUtils.get(MyApplication.getAppContext(), "isvip", -1);
        CheckBox iv_pay_wechat = inflate.findViewById(R.id.iv_pay_wechat);
        iv_pay_wechat.setEnabled(false);
        iv_pay_ali.setEnabled(false);
        if (isvip == 0) {
            tv_open_vip.setText("本次花费" + precent + "元作为需求发布");
        } else {
            Log.d("BossActivity====", String.valueOf(precent.length()));
            tv_open_vip.setText("本次花费" + precent + "元作为需求发布，也可以开通VIP，拥有长期特权。");
            //创建一个 SpannableString对象
            SpannableString sp = new SpannableString(tv_open_vip.getText());
            // The styled range is "开通VIP". It begins after "本次花费" (4 chars), the price (L chars)
            // and "元作为需求发布，也可" (11 chars), so it starts at 15 + L and runs five chars. A
            // one-character price gives 16 to 21 and a two-character price 17 to 22. Prices over
            // ten characters get no style.
            switch (precent.length()) {
                case 1:
                    //设置下划线
                    sp.setSpan(new UnderlineSpan(), 16, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置字体颜色
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 16, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    sp.setSpan(new UnderlineSpan(), 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    sp.setSpan(new UnderlineSpan(), 18, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 18, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 4:
                    sp.setSpan(new UnderlineSpan(), 19, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 19, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 5:
                    sp.setSpan(new UnderlineSpan(), 20, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 20, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 6:
                    sp.setSpan(new UnderlineSpan(), 21, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 21, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 7:
                    sp.setSpan(new UnderlineSpan(), 22, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 22, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 8:
                    sp.setSpan(new UnderlineSpan(), 23, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 23, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 9:
                    sp.setSpan(new UnderlineSpan(), 24, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 24, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 10:
                    sp.setSpan(new UnderlineSpan(), 25, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 25, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
            ClickableSpan clickableSp = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    //去掉可点击文字的下划线
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    dialog.dismiss();
                    Intent intent = new Intent(BossActivity.this, VipRechargeActivity.class);
                    startActivity(intent);
                }
            };

            // The clickable range is fixed at 17 to 25 whatever the price length. For a
            // two-character price it covers "开通VIP，拥有".
            sp.setSpan(clickableSp, 17, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //去掉点击后字体下面出现的背景色块
            tv_open_vip.setHighlightColor(Color.parseColor("#00FFFFFF"));

            //设置到控件中
            tv_open_vip.setText(sp);
            //开始响应点击事件
            tv_open_vip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        rl_add_pay_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two pay rows flip both boxes together, so after any row tap exactly one
                // method is checked. The boxes themselves are disabled, so only the rows change
                // them.
                if (iv_pay_wechat.isChecked()) {
                    iv_pay_wechat.setChecked(false);
                    iv_pay_ali.setChecked(true);
                } else {
                    iv_pay_wechat.setChecked(true);
                    iv_pay_ali.setChecked(false);
                }
            }
        });
        rl_add_pay_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_pay_ali.isChecked()) {
                    iv_pay_ali.setChecked(false);
                    iv_pay_wechat.setChecked(true);
                } else {
                    iv_pay_ali.setChecked(true);
                    iv_pay_wechat.setChecked(false);
                }
            }
        });
        iv_add_group_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_pay_add_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked ali box pays through PayUtils.alipay with the server price. In every
                // other case, including neither box checked, kgWechatPay runs. Success in either
                // path posts "messageEvent" and closes the dialog.
                String demandId = demand.getDemandId();
                if (iv_pay_ali.isChecked()) {
                    PayUtils.alipay("demand", "", demandId, "", precent + "", BossActivity.this, null, new PayResultListener() {
                        @Override
                        public void paySuccessed() {
                            Toast.makeText(MyApplication.getAppContext(), "您已经添加成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            EventBus.getDefault().post("messageEvent");
                        }

                        @Override
                        public void payFailed() {
                            Toast.makeText(MyApplication.getAppContext(), "发布需求失败", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                } else {
                    kgWechatPay(precent, demandId, dialog);
                }
            }
        });

        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wLayoutParams = dialog.getWindow().getAttributes();
        wLayoutParams.width = display.getWidth();
        dialog.getWindow().setAttributes(wLayoutParams);
    }

    /**
     * 通过EventBus机制通知显示找群页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LookingGroup(String s) {
        // Both subscribers here receive every String posted on EventBus, and each acts only on its
        // own value.
        if ("LookingGroup".equals(s)) {
            if (!ActivityUtils.isLogin()) {
                Intent start = new Intent(this, SMSLoginActivity.class);
                startActivity(start);
                return;
            }
            // The guard tests for CircleFragment while this branch installs LookingGroupFragment.
            // Repeating the event while the group tab shows therefore replaces it with a fresh
            // instance.
            if (curentFragment instanceof CircleFragment) {
                return;
            }
            setBottomProint();
            setPoint(mim_circle, R.mipmap.icon_im_check);
            setTextColour(mtv_circle, R.color.red);
            setTitle(8, 8, 8);
            mtv_upload.setVisibility(View.GONE);
            mtv_bar.setText("找群");
            mtv_bar.setVisibility(View.VISIBLE);
            rl_top_navibar.setVisibility(View.GONE);
            LogUtils.e(TAG, "快工圈点击了-------------------");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            lookingGroupFragment = new LookingGroupFragment();
            fragmentTransaction.replace(R.id.ly_content, Constant.lookingGroupFragment = lookingGroupFragment);
            curentFragment = lookingGroupFragment;
            fragmentTransaction.commit();
        }
    }

    /**
     * 微信支付
     *
     * @param money
     * @param demandId
     * @param dialog
     */
    private void kgWechatPay(String money, String demandId, Dialog dialog) {

        Map<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        params.put("uid", String.valueOf(SPUtils.get(MyApplication.getAppContext(), "uid", 0)));
        params.put("msum", money);
        params.put("paytype", "demand");
        params.put("demandid", demandId);
        // client_id and client_name come from the stored mobile and call_mobile preferences, not
        // from the phone typed into the publish dialog.
        params.put("client_id", (String) SPUtils.get(MyApplication.getAppContext(), "mobile", ""));
        params.put("client_name", (String) SPUtils.get(MyApplication.getAppContext(), "call_mobile", ""));


        Log.d("httpurl==", HttpUtil.paymentKgWxPay);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.paymentKgWxPay)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Errors are only logged, so the pay dialog stays open for another try.
                Log.d("httpurl==onError==", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    String message = object.getString("message");
                    // On 200 the whole reply text goes to wechatpayNow, which drives the payment.
                    // Other codes are ignored and the dialog stays open.
                    if (code == 200) {
                        PayUtils.wechatpayNow(s, new PayResultListener() {
                            @Override
                            public void paySuccessed() {
                                Toast.makeText(MyApplication.getAppContext(), "您已经添加成功", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                EventBus.getDefault().post("messageEvent");
                            }

                            @Override
                            public void payFailed() {
                                Toast.makeText(MyApplication.getAppContext(), "发布需求失败", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取价格列表
     *
     * @param priceid
     * @param context
     */
    public static void getPriceList(String priceid, Context context) {
        // Always asks for page 1 with 12 entries. Only a 200 reply replaces the static bean;
        // errors and other codes leave any earlier list in place.
        String mtoken = (String) SPUtils.get(context, "mtoken", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("priceid", priceid);
        params.put("token", mtoken);
        params.put("pageNum", "1");
        params.put("pageSize", "12");
        OkHttpUtils
                .get()
                .url(HttpUtil.getPriceListApi)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    String message = object.getString("message");
                    String data = object.getString("data");
                    switch (code) {
                        case 200:
                            Gson gson = new Gson();
                            vipPriceBean = gson.fromJson(s, VipPriceBean.class);
                            vipPriceBean.getData();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
