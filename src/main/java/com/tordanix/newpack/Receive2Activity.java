/*
 * Shows one order, identified by the intent's "id" extra, and lets the user act on it: confirm
 * that work has started or finished, edit the head count and days, cancel, pay through Alipay or
 * WeChat, chat with the other party or call them. innt() starts the flow. It schedules request()
 * (id 100), and MyStringCallBack routes that response to getResult. getResult fills the shared
 * string fields, posts 1011 (driving route) and TIMEIN (countdown) to mHandler, and then calls
 * request1() (id 600) for the other party's profile. The isStart/isFinished pair decides, through
 * initWork, what the confirm button says and whether it is enabled. Each push notification
 * received through update() reloads the order.
 */
package com.tordanix.newpack;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.alipay.PayResult;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.activity.KFZXActivity;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.untils.SysUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.gongzuo.view.MyDialog1;
import com.tordanix.utils.overlayutil.DrivingRouteOverlay;
import com.tordanix.utils.overlayutil.OverlayManager;
import com.tordanix.receiver.JPushObservable;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Observer so JPushObservable can push order notifications into update(). As the
 * OnClickListener it handles clicks from the main layout and from the payment dialog's views in
 * one onClick.
 */
public class Receive2Activity extends BaseActivity implements Observer,View.OnClickListener {

    private final String TAG = getClass().getSimpleName();

    private LinearLayout l_dis;
    private LinearLayout l_chat;
    private LinearLayout l_arrow;
    private LinearLayout l_back;
    private LinearLayout l_callphone;
    private LinearLayout l_zfdd;
    private ImageView iv_arrow;
    private ImageView iv_tx;
    private TextView tv_timed;
    private TextView tv_adress;
    private TextView tv_money;
    private TextView tv_name;
    private TextView tv_up;

    private LinearLayout l_onup_surewore;

    private LinearLayout l_zfb;
    private ImageView iv_zfb;
    private ImageView iv_zfbc;
    private LinearLayout l_wx;
    private ImageView iv_wx;
    private ImageView iv_wxc;
    private Button bt_zhifu;
    private TextView tv_likf;
    private TextView tv_xgdd;
    private TextView tv_qxdd;

    private LinearLayout l_onentire_surewore;

    private LinearLayout l_offentire_surewore;

    private LinearLayout l_offup_surewore;

    private LinearLayout l_onpay_surewore;


    private SharedPreferences preferences;
    private String hours;
    private String days;
    private String peonum;
    private String gongzuo;
    private String acceptUser;
    private String token;
    private String jiage;
    private String chefei;
    private String zj;
    private String beizhu;
    private String ddbianhao;
    private String orderContent;
    private String name;
    private String phone;
    private String ygtime;
    private String payTime;
    private String surplusTime;
    private String dizhi;
    private String ddID;
    private String acceptLatitude;
    private String acceptLongitude;
    private String Latitude;
    private String Longitude;
    /**
     * Amount text shown in the payment dialog: zj for an order payment, or the fixed "99" set in
     * zfdialog.
     */
    private String zhifu;
    private String image;
    /**
     * tradeType sent to /api/pay/pay: "ORDER" from the l_zfdd click, "OVERTIMEPAY" from zfdialog.
     */
    private String ordertyp;
    /**
     * Status strings copied from the order response. initWork maps the isFinished/isStart pair to
     * the confirm button's text, background and enabled state. Both are null until the first order
     * response arrives.
     */
    private String isFinished;
    private String isStart;
    private TextView tv_ddxq;
    private TextView tv_ddbz;
    private TextView tv_ygsj;
    private Button bt_dayz;
    private Button bt_dayj;
    private Button bt_qrxg;
    private Button bt_peoz;
    private Button bt_peoj;
    private TextView tv_days;
    private TextView tv_peonum;
    private TextView tv_qx;
    private ImageView iv_delete;

    /**
     * Payment channel picked in the payment dialog: 0 none, 1 Alipay, 2 WeChat. clean() resets it
     * to 0 and zhifu() branches on it.
     */
    private int who=0;
    /**
     * Toggle for the l_dis detail panel: 1 while it is visible, 2 while it is hidden.
     */
    private int i=1;
    private int xgddPending=0;
    private static int oneClick=0;
    private static int oneUpClick=0;
    private Dialog dialog;
    private Dialog xgdddialog;
    private Dialog paydialog;

    //百度地图相关信息初始化
    private MapView mMapView = null;
    public BaiduMap baiduMap = null;
    private LatLng loc_start;
    private LatLng loc_end;
    private RouteLine route = null;
    private OverlayManager routeOverlay = null;
    private RoutePlanSearch mSearch;
    private RelativeLayout countDown;

    private long mDay = 1;
    private long mHour;
    private long mMin;
    private long mSecond;
    private boolean isRun = true;
    /**
     * TIMEOUT and TIMEIN are message codes for mHandler, not durations. TIMEIN equals 60, the
     * literal that the countdown reschedules and onDestroy removes.
     */
    private final int TIMEOUT = 58;
    private final int TIMEIN = 60;
    /**
     * Milliseconds left until the work start time. Every TIMEIN message recomputes it from ygtime
     * before it is shown, so the initial value is never displayed.
     */
    long mTime = 323456789;

    private int write;

    private MyDialog1 myDialog;

    /**
     * Created in a field initializer during activity construction, so it binds to the main looper.
     * Messages sent from the pay thread or from delayed posts are therefore handled on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the Map that PayTask.payV2 returned on the background thread
                    // started in getResult3.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Receive2Activity.this.finish();
                        Toast.makeText(Receive2Activity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(Receive2Activity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(Receive2Activity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case TIMEOUT:
                    tv_timed.setText("项目开工时间已到。");
                    break;

                case TIMEIN:
                    // ygtime stays null until getResult has parsed an order, so an earlier TIMEIN
                    // message is ignored.
                    if (ygtime != null) {
                        try {
                            Date currentTime = new Date();
                            long time1 = currentTime.getTime();
                            // ygtime holds epoch milliseconds. Example: a start two hours away
                            // gives mTime of about 7,200,000, which is under the nine-hour limit
                            // of 32,400,000, so getTimer shows "2小时：0分".
                            long workStartTime = Long.parseLong(ygtime);
                            long time2 = currentTime.getTime();
                            mTime = workStartTime - time2;
                            // 距离开工还有1秒以上
                            if (mTime >= 1001) {
                                // 不足9小时
                                if (mTime < 60 * 60 * 9 * 1000) {
                                    tv_timed.setText(getTimer(mTime));
                                } else {
                                    tv_timed.setText("开工倒计时>9小时");
                                }

                                mTime -=1000;
                                // 60 is TIMEIN, so the handler re-posts itself roughly once a
                                // second. When mTime drops below 1001 ms it sends TIMEOUT once and
                                // the chain stops.
                                mHandler.sendEmptyMessageDelayed(60, 999);
                            }else {
                                mHandler.sendEmptyMessage(TIMEOUT);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 1011:
                    // 1011 arrives both after an order is parsed and from onLocationListener. The
                    // route is therefore planned once the order coordinates are non-empty and
                    // LATITUDE and LONGITUDE are nonzero, whichever condition is met last. plan()
                    // itself draws from acceptLatitude/acceptLongitude, not from
                    // LATITUDE/LONGITUDE.
                    if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude) && LATITUDE != 0 && LONGITUDE != 0) {
                        plan();
                    }
                    break;


            }
        }
    };

    @Override
    protected void innt() {
        setContentView(R.layout.activity_receive2);

        // Starts the location client only if it exists and is not already running. Its callbacks
        // reach onLocationListener, which retries route planning.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }

        // Order id sent by every order request in this screen: get, update, cancel and both
        // confirm calls.
        ddID = getIntent().getStringExtra("id");

        // Registration is paired with deleteObserver in onDestroy. Between the two, each
        // notification calls update().
        JPushObservable.getInstance().addObserver(this);

        Log.e(TAG, "id:" + ddID);
        preferences = getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
        // Must run before myDialog.requestWindowFeature below, because inntView is where myDialog
        // is created.
        inntView();

        // The first order fetch is posted to the main looper with a 200 ms delay, not made
        // directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                request();
            }
        },200);


        // The no-title feature is set here, before any show() call on this dialog.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        NettyLog.e("Receive2Activity---------执行了--------");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Half a second after each resume, a loaded order whose isFinished is "2" closes the
        // screen with a toast. Before the first response isFinished is null and nothing happens.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (TextUtils.equals(isFinished, "2")){
                    Tostutils.showShort(SysUtils.getContext(), "订单已完成");
                    finish();
                }
            }
        }, 500);

    }

    /**
     * Fetches the profile of acceptUser. It is called only from getResult, after acceptUser has
     * been assigned. The response (id 600) goes to getResult6, which sets name and phone for the
     * chat and call actions.
     */
    private void request1() {

        OkHttpUtils.post()
                .url(MyApplication.net + "/api/user/findUserByID")
                .addHeader("x-token", token)
                .addParams("id", acceptUser)
                .id(600)
                .build()
                .execute(new MyStringCallBack());
    }

    private void inntView() {

        // myDialog is the blocking progress dialog shown during cancel and edit. getResult1,
        // getResult5 and MyStringCallBack.onError dismiss it.
        myDialog = new MyDialog1(this);

        l_arrow = (LinearLayout) find(R.id.l_arrow);

        iv_tx = (ImageView) find(R.id.iv_tx);

        l_onup_surewore = (LinearLayout) find(R.id.l_onup_surewore);

        tv_timed = (TextView) find(R.id.tv_time);

        tv_up = (TextView) find(R.id.tv_up);

        l_back = (LinearLayout) find(R.id.l_back);

        iv_arrow = (ImageView) find(R.id.iv_arrow);

        l_dis = (LinearLayout) find(R.id.l_dis);

        l_chat = (LinearLayout) find(R.id.l_chat);

        l_callphone = (LinearLayout) find(R.id.l_callphone);

        tv_likf = (TextView) find(R.id.tv_likf);

        l_zfdd = (LinearLayout) find(R.id.l_zfdd);

        tv_xgdd = (TextView) find(R.id.tv_xgdd);

        tv_qxdd = (TextView) find(R.id.tv_qxdd);

        tv_money = (TextView) find(R.id.tv_money);

        tv_ddxq = (TextView) find(R.id.tv_ddxq);

        tv_ddbz = (TextView) find(R.id.tv_ddbz);

        tv_ygsj = (TextView) find(R.id.tv_ygsj);

        tv_adress = (TextView) find(R.id.tv_adress);

        tv_name= (TextView) find(R.id.tv_name);

        // Resolved color int, applied as the pay button's text color once a channel has been
        // chosen.
        write = ContextCompat.getColor(this, R.color.write);


        // Each of these views is handled by this activity's onClick and distinguished by view id.
        l_arrow.setOnClickListener(this);
        l_back.setOnClickListener(this);
        l_chat.setOnClickListener(this);
        tv_xgdd.setOnClickListener(this);
        tv_likf.setOnClickListener(this);
        l_callphone.setOnClickListener(this);
        l_zfdd.setOnClickListener(this);
        l_onup_surewore.setOnClickListener(this);
        tv_qxdd.setOnClickListener(this);

        mMapView = (MapView) findViewById(R.id.bmapView);
        // baiduMap is the map that MyDrivingRouteOverlay draws the planned route onto.
        baiduMap = mMapView.getMap();

    }

    /**
     * Route overlay that changes only the start and end marker icons and keeps the parent's
     * drawing of the route itself.
     */
    public class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @SuppressWarnings("deprecation")
        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_star);
        }

        @SuppressWarnings("deprecation")
        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_end);
        }
    }


    // 获得从A到B的路线
    private void plan() {
        // The start node comes from acceptLatitude/acceptLongitude and the end node from
        // Latitude/Longitude. Coordinates that Double.valueOf cannot parse throw, and the empty
        // catch drops the error, so no route is drawn.
        try {
            loc_start = new LatLng(Double.valueOf(acceptLatitude), Double.valueOf(acceptLongitude));
            loc_end = new LatLng(Double.valueOf(Latitude), Double.valueOf(Longitude));
            // The previous search is destroyed and the previous overlay removed before a new
            // search starts. This keeps one search and one drawn route when 1011 arrives several
            // times.
            if (mSearch != null) {
                mSearch.destroy();
            }
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }
            mSearch = RoutePlanSearch.newInstance();
            // The search result arrives asynchronously in
            // DrivingRouteResult.onGetDrivingRouteResult, which stores the new overlay in
            // routeOverlay.
            mSearch.setOnGetRoutePlanResultListener(new DrivingRouteResult());
            PlanNode stNode = PlanNode.withLocation(new LatLng(loc_start.latitude, loc_start.longitude));
            PlanNode enNode = PlanNode.withLocation(new LatLng(loc_end.latitude, loc_end.longitude));
            mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));

            setStopMap();
        } catch (Exception e) {
        }

    }

    /**
     * Sets up the confirm button from the status pair. With isFinished "0": isStart "0" shows it
     * disabled while waiting, "1" enables it to confirm the start, "2" disables it. isFinished "1"
     * enables it to confirm completion, and "2" closes the screen. Any other combination leaves
     * the button as it was.
     */
    private void initWork() {
        if (TextUtils.equals(isFinished,"0")){
            switch (isStart) {
                case "0":
                    tv_up.setText("订单已被接单，等待对方开始上工后，再确认上工。");
                    l_onup_surewore.setBackgroundResource(R.drawable.sureup);
                    l_onup_surewore.setEnabled(false);
                    break;
                case "1":
                    tv_up.setText("对方已经确认上工，请尽快确认工人已上工。");
                    l_onup_surewore.setBackgroundResource(R.mipmap.surework);
                    l_onup_surewore.setEnabled(true);
                    break;
                case "2":
                    tv_up.setText("为保证您的权益，请在验收后确认工人完工。");
                    l_onup_surewore.setBackgroundResource(R.drawable.surew);
                    l_onup_surewore.setEnabled(false);
                    break;
                default:
                    break;
            }
        }else if (TextUtils.equals(isFinished,"1")){
            tv_up.setText("为保证您的权益，请在验收后确认工人完工。");
            l_onup_surewore.setBackgroundResource(R.mipmap.finshwork);
            l_onup_surewore.setEnabled(true);
        }else if (TextUtils.equals(isFinished,"2")){
            finish();
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l_back:
                finish();
                break;

            case R.id.l_callphone:
                // ACTION_DIAL opens the dialer with phone filled in. It does not place the call.
                // phone is set by getResult6.
                Intent callp = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                callp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callp);
                break;

            case R.id.l_chat:
                NettyLog.e("JXZDDXQActivity---------------信封被点击了------l_chat");
                //设置用户消息携带用户信息（名字和头像）
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                //启动私聊
                RongIM.getInstance().startPrivateChat(this, acceptUser, name);
                break;

            case R.id.l_arrow:
                // Each tap flips between a hidden and a shown detail panel and swaps the arrow
                // icon to match.
                if (i == 1) {
                    l_dis.setVisibility(View.GONE);
                    iv_arrow.setBackgroundResource(R.mipmap.shou);
                    i = 2;
                } else {
                    l_dis.setVisibility(View.VISIBLE);
                    iv_arrow.setBackgroundResource(R.mipmap.xiala);
                    i = 1;
                }
                break;

            case R.id.tv_likf:
                Intent intent = new Intent(this, KFZXActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_xgdd:
                // xgddPending = 1 means an edit is pending. It is reset when the edit dialog is
                // closed, on any network error, and when the update response arrives.
                if (xgddPending == 0) {
                    xgddPending = 1;
                    xgdd();
                } else {
                    Toast.makeText(this, "修改已经提交，请耐心等待", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_qxdd:
                dialog1();
                break;

            case R.id.l_zfdd:
                NettyLog.e("支付订单被点击了--11---------------");
                ordertyp = "ORDER";
                // Payment for the order itself uses the totalAmount parsed in getResult.
                zhifu = zj;
                dialog();
                break;

            case R.id.l_onup_surewore://确认上工或确认完工
                NettyLog.e("可点击的确认上工----点击了----");
                // Disabled at once so a second tap cannot send a second request. onError
                // re-enables it, and initWork sets it from the new state. If neither branch below
                // matches, it stays disabled until initWork runs again.
                l_onup_surewore.setEnabled(false);

                // These two pairs match the two states in which initWork enables the button: start
                // not yet confirmed, and completion not yet confirmed.
                if (TextUtils.equals(isStart, "1") && TextUtils.equals(isFinished,"0")) {
                    sendOrderRequst();
                } else if (TextUtils.equals(isStart, "2") && TextUtils.equals(isFinished,"1")) {
                    sendOffOrderRequst();
                }

                break;

            case R.id.l_zfb:
                // clean() greys out both channels before the tapped one is highlighted, so only
                // one channel looks selected and who holds a single value.
                clean();
                who = 1;
                iv_zfb.setBackgroundResource(R.drawable.zfb_green);
                iv_zfbc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;

            case R.id.l_wx:
                clean();
                who = 2;
                iv_wx.setBackgroundResource(R.drawable.wx_green);
                iv_wxc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;

            case R.id.bt_zhifu:
                // bt_zhifu is enabled only after l_zfb or l_wx has been tapped, so who is 1 or 2
                // when this click can happen.
                zhifu();
                break;

            default:
                break;

        }

    }

    /**
     * The response body is not inspected. Any successful HTTP reply sets isStart to "2", and
     * initWork then shows the completion text with the button disabled until the other side
     * reports the work done.
     */
    private void sendOrderRequst() {   //发送确认上工请求（订单未完工）
        OkHttpUtils.post().url(MyApplication.net+"/api/order/confirmNoStartWork")
                .addHeader("x-token", token)
                .addParams("id", ddID)
                .addParams("isWorkout", "YES")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        NettyLog.e("发单方确认上工接口请求失败------------");
                        Tostutils.showShort(Receive2Activity.this, "网络异常，请重新确认");
                        l_onup_surewore.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NettyLog.e("发单方确认上工接口请求成功------------" + response);

                        isStart="2";
                        initWork();
                    }
                });
    }


    /**
     * Any successful reply sets both flags to "2". initWork then takes the isFinished "2" branch
     * and closes the screen.
     */
    private void sendOffOrderRequst() {   //发送发单方确认完工的请求（订单已完工）
        OkHttpUtils.post().url(MyApplication.net+"/api/order/bossConfirmEndWork")    //发单方确认完工接口
                .addHeader("x-token", token)
                .addParams("id", ddID)
                .addParams("isFinished", "YES")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        NettyLog.e("发单方确认完工接口请求失败------------");
                        Tostutils.showShort(Receive2Activity.this, "网络异常，请重新确认");
                        l_onup_surewore.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        isStart="2";
                        isFinished="2";
                        initWork();
                    }
                });


    }

    /**
     * Asks for confirmation before cancelling. The positive button shows the progress dialog and
     * sends qxdd, whose response ends in getResult5.
     */
    private void dialog1() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定取消该订单？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        myDialog.show();

                        qxdd();

                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        normalDialog.create().dismiss();
                    }
                });
        // 显示
        normalDialog.create().show();
    }

    /**
     * Cancel request tagged 500, so MyStringCallBack hands the response to getResult5.
     */
    private void qxdd() {

        OkHttpUtils.post()
                .url(MyApplication.net + "/api/order/postAcceptedCancel")
                .addHeader("x-token", token)
                .addParams("id", ddID)
                .id(500)
                .build()
                .execute(new MyStringCallBack());

    }

    /**
     * Builds a new edit dialog on each call and rebinds the counter views to it. The counters are
     * prefilled with peonum and days from the last order response. Closing it through iv_delete or
     * tv_qx clears xgddPending so the edit can be opened again.
     */
    private void xgdd() {
        View view = View.inflate(this, R.layout.xgdd_dialog, null);
        xgdddialog = new Dialog(this, R.style.CenterDialogStyle);
        xgdddialog.setContentView(view);
        xgdddialog.show();
        xgdddialog.setCanceledOnTouchOutside(false);

        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);

        bt_peoj = (Button) view.findViewById(R.id.bt_peoj);

        bt_peoz = (Button) view.findViewById(R.id.bt_peoz);

        bt_dayj = (Button) view.findViewById(R.id.bt_dayj);

        bt_dayz = (Button) view.findViewById(R.id.bt_dayz);

        bt_qrxg = (Button) view.findViewById(R.id.bt_qrxg);

        tv_peonum = (TextView) view.findViewById(R.id.tv_peonum);

        tv_days = (TextView) view.findViewById(R.id.tv_days);

        tv_peonum.setText(peonum);

        tv_days.setText(days);

        tv_qx = (TextView) view.findViewById(R.id.tv_qx);


        // The four buttons change the head count and day counters by one through jia and jian. The
        // counters are never edited directly here.
        bt_peoj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jian(tv_peonum);
            }
        });

        bt_peoz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jia(tv_peonum);
            }
        });

        bt_dayj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jian(tv_days);
            }
        });

        bt_dayz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jia(tv_days);
            }
        });


        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                xgddPending=0;
                xgdddialog.dismiss();
            }
        });

        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xgddPending=0;
                xgdddialog.dismiss();
            }
        });

        bt_qrxg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String renshu = tv_peonum.getText().toString();
                String tianshu = tv_days.getText().toString();
                // An empty or zero head count or day count blocks submission with a toast, and the
                // dialog stays open.
                if (renshu.equals("") | renshu.equals("0")) {
                    Toast.makeText(Receive2Activity.this, "请输入人数！", Toast.LENGTH_SHORT).show();
                } else if (tianshu.equals("") | tianshu.equals("0")) {
                    Toast.makeText(Receive2Activity.this, "请输入天数！", Toast.LENGTH_SHORT).show();
                } else {
                    // The update goes out with id 200. The progress dialog is made non-cancelable
                    // so it stays up until getResult1 or onError dismisses it. xgddPending stays 1
                    // until then.
                    request(renshu, tianshu);
                    xgdddialog.dismiss();
                    myDialog.show();
                    myDialog.setCancelable(false);
                }
            }
        });

    }

    /**
     * Derives the fare from the head count. Fewer than 4 gives "0", 4 to 7 gives "1", and above
     * that it is ceil(n/7): 8 gives ceil(1.14) = 2, and 15 gives ceil(2.14) = 3.
     */
    private String getFare(String number) {

        String mFare = null;
        // Integer.valueOf throws NumberFormatException for text that is not an integer. The value
        // here comes from the counter that jia and jian maintain.
        int num = Integer.valueOf(number);
        if (num < 4) {
            mFare = "0";
        } else if (num >= 4 && num <= 7) {
            mFare = "1";
        } else {
            Double p = (double) num;
            double l = p / 7;
            int ye = (int) Math.ceil(l);
            mFare = "" + ye;
        }

        return mFare;

    }


    /**
     * Sends the edited head count and days, with the fare recomputed from the new head count,
     * tagged 200 for getResult1.
     */
    private void request(String renshu, String tianshu) {

        OkHttpUtils.post()
                .url(MyApplication.net + "/api/order/update")
                .addHeader("x-token", token)
                .addParams("number", renshu)
                .addParams("days", tianshu)
                .addParams("id", ddID)
                .addParams("fare",getFare(renshu))
                .id(200)
                .build()
                .execute(new MyStringCallBack());


    }


    // 获取订单详情
    private void request() {

        OkHttpUtils.get()
                .url(MyApplication.net + "/api/order/get")
                .addHeader("x-token", token)
                .addParams("id", ddID)
                .id(100)
                .build()
                .execute(new MyStringCallBack());

    }

    /**
     * 订单通知
     *
     * @param o   监听对象
     * @param arg 监听的信息
     */
    @Override
    public void update(Observable o, Object arg) {
        // Every notification reloads the order first, whatever its content. arg.toString() is then
        // parsed as JSON, and a body that does not parse, or lacks "type", is only logged.
        Log.e(TAG, o.toString());
        NettyLog.e("order---------" + arg.toString());
        request();
        try {
            JSONObject jsonObject=new JSONObject(arg.toString());
            // Type "504" opens SendOrderActivity for the orderId in the notification and closes
            // this screen.
            if (TextUtils.equals(jsonObject.getString("type"),"504")){
                Intent intent=new Intent(this,SendOrderActivity.class);
                intent.putExtra("id",""+jsonObject.getString("orderId"));
                startActivity(intent);
                finish();
                Tostutils.showShort(this,"您的订单已被工人取消");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the Alipay request (id 400). On success the signed order string in data.result goes
     * to PayTask.payV2 on a new thread, and the result map returns to mHandler as message 1. On
     * failure the server message is shown.
     */
    private void getResult3(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            final String message = jsonObject.getString("message");
            String code = jsonObject.getString("success");
            if (code.equals("true")) {
                String data = jsonObject.getString("data");

                JSONObject jsonObject1 = new JSONObject(data);
                final String payInfo = jsonObject1.getString("result");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(Receive2Activity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the profile lookup (id 600). It sets the nickname shown on screen and keeps phone
     * and name for the call and chat actions.
     */
    private void getResult6(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");

            JSONObject jsonObject1 = new JSONObject(data);
            image = jsonObject1.getString("avatarUrl");
            phone = jsonObject1.getString("phone");
            name = jsonObject1.getString("nickname");

            tv_name.setText(name);

            // The avatar URL is prefixed with "http:", resized to 34x34, and replaced by a grey
            // placeholder if loading fails.
            Picasso.with(this).load("http:" + image).resize(34, 34).error(R.drawable.tx_bghuise).into(iv_tx);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles cancellation (id 500). Whatever success holds, the progress dialog closes, the
     * server message is shown and the screen finishes. A body missing any of the three keys throws
     * before that and is only logged.
     */
    private void getResult5(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            String message = jsonObject.getString("message");
            String code = jsonObject.getString("code");
            myDialog.dismiss();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Dialog that offers a top-up. Its confirm button sets tradeType "OVERTIMEPAY" and amount "99"
     * and opens the same payment dialog as an order payment. The other two views just close it.
     */
    private void zfdialog() {
        View view = View.inflate(this, R.layout.qxdd_paydilog, null);
        paydialog = new Dialog(this, R.style.CenterDialogStyle);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        Button bt_ljcz = (Button) view.findViewById(R.id.bt_ljcz);
        TextView tv_xczs = (TextView) view.findViewById(R.id.tv_xczs);
        paydialog.setContentView(view);
        paydialog.getWindow().setGravity(Gravity.CENTER);
        paydialog.show();
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paydialog.dismiss();
            }
        });

        tv_xczs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paydialog.dismiss();
            }
        });

        bt_ljcz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NettyLog.e("立即充值被点击了------------3-----------");
                ordertyp = "OVERTIMEPAY";
                zhifu = "99";
                dialog();
                paydialog.dismiss();
            }
        });

    }

    /**
     * Handles the WeChat request (id 300). The fields of data are copied into a PayReq whose
     * packageValue is fixed to "Sign=WXPay", and the request is handed to the shared API object in
     * MyApplication.
     */
    private void getResult2(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            String code = jsonObject.getString("success");
            if (code.equals("true")) {
                String data = jsonObject.getString("data");

                JSONObject jsonObject1 = new JSONObject(data);
                PayReq req = new PayReq();
                req.appId = jsonObject1.getString("appid");
                req.partnerId = jsonObject1.getString("partnerid");
                req.prepayId = jsonObject1.getString("prepayId");
                req.packageValue = "Sign=WXPay";
                req.nonceStr = jsonObject1.getString("nonceStr");
                req.timeStamp = jsonObject1.getString("timestamp");
                req.sign = jsonObject1.getString("sign");
                MyApplication.mWxApi.sendReq(req);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears xgddPending before parsing, so even a malformed reply allows another edit. On success
     * the order is reloaded to show the new values.
     */
    private void getResult1(String response) {
        xgddPending = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            String code = jsonObject.getString("success");
            if (code.equals("true")) {
                myDialog.dismiss();
                Toast.makeText(this, "请求已发送！", Toast.LENGTH_SHORT).show();
                request();
            } else {
                myDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the order (id 100) into the shared fields and updates the screen. It then starts
     * route planning, the countdown and the profile lookup, in that order.
     */
    private void getResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");

            JSONObject jsonObject1 = new JSONObject(data);
            String type = jsonObject1.getString("type");
            // Maps type codes 1 to 8 to trade names. Any other code leaves gongzuo at its earlier
            // value, which starts as null.
            if (type.equals("1")) {
                gongzuo = "木工";
            } else if (type.equals("2")) {
                gongzuo = "钢筋工";
            } else if (type.equals("3")) {
                gongzuo = "内架子工";
            } else if (type.equals("4")) {
                gongzuo = "外架子工";
            } else if (type.equals("5")) {
                gongzuo = "泥工";
            } else if (type.equals("6")) {
                gongzuo = "水电工";
            } else if (type.equals("7")) {
                gongzuo = "电焊工";
            } else if (type.equals("8")) {
                gongzuo = "小工";
            }


            peonum = jsonObject1.getString("number");
            days = jsonObject1.getString("days");
            jiage = jsonObject1.getString("unitPrice");
            hours = jsonObject1.getString("whenLong");
            chefei = jsonObject1.getString("fare");
            zj = jsonObject1.getString("totalAmount");
            beizhu = jsonObject1.getString("remark");
            ddbianhao=jsonObject1.getString("orderNo");
            Latitude=jsonObject1.getString("latitude");
            Longitude=jsonObject1.getString("longitude");
            acceptLatitude=jsonObject1.getString("acceptLatitude");
            acceptLongitude=jsonObject1.getString("acceptLongitude");
            // workStartTime is read as a long and stored as its decimal text. The TIMEIN handler
            // and the formatting below parse it back to a long.
            ygtime = ""+jsonObject1.getLong("workStartTime");
            dizhi = jsonObject1.getString("address");
            acceptUser = jsonObject1.getString("acceptUser");
            payTime=jsonObject1.getString("payTime");
            surplusTime=jsonObject1.getString("surplusTime");
            isFinished=jsonObject1.getString("isFinished");
            isStart=jsonObject1.getString("isStart");

            // Example: type "1", number "3", days "2" and fare "0" give the trade name followed by
            // "3人，工作2天。车费:0".
            orderContent=gongzuo+peonum+"人，"+"工作"+days+"天。"+"车费:"+chefei;
            tv_ddxq.setText(orderContent);

            SimpleDateFormat sdf1=new SimpleDateFormat("MM月dd日",Locale.getDefault());
            long time3 = TextUtils.isEmpty(payTime) || !TextUtils.isDigitsOnly(payTime) ? 0 : Long.valueOf(payTime);
            String payTime1=sdf1.format(new Date(time3));

            Log.e(TAG, "测试备注信息：" + beizhu);

            // A JSON null read with getString comes back as the text "null", so that text is
            // treated like an empty remark.
            if (!TextUtils.isEmpty(beizhu)&&!TextUtils.equals(beizhu,"null")) {
                tv_ddbz.setText(beizhu);
            } else {
                tv_ddbz.setText("无");
            }

            tv_money.setText(zj);

            // The expected start time is shown as month-day hour:minute in the device's default
            // locale.
            SimpleDateFormat sdf=new SimpleDateFormat("MM-dd HH:mm",Locale.getDefault());
            long time2 = Long.valueOf(ygtime);
            String s=sdf.format(new Date(time2));
            tv_ygsj.setText(s);
            tv_adress.setText(dizhi);

            // Route planning and the countdown go through mHandler, so both run on the main thread
            // after this parse has finished.
            mHandler.sendEmptyMessage(1011);
            mHandler.sendEmptyMessage(TIMEIN);

            request1();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Listener for the route search started in plan(). Only the driving callback does any work.
     */
    public class DrivingRouteResult implements OnGetRoutePlanResultListener {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }


        @Override
        public void onGetDrivingRouteResult(com.baidu.mapapi.search.route.DrivingRouteResult result) {

            try {
                // Only the first route line is drawn. A result with no route list or an empty one
                // throws, and the user sees a planning error toast.
                route = result.getRouteLines().get(0);
                //创建DrivingRouteOvelray实例
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap);
                // Kept so that the next plan() call can remove this overlay before drawing a new
                // one.
                routeOverlay = overlay;
                overlay.setData(result.getRouteLines().get(0));
                //添加到地图
                overlay.addToMap();
                //显示全部
                overlay.zoomToSpan();
            } catch (Exception e) {
                Toast.makeText(Receive2Activity.this, "路径规划异常", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }

    }

    /**
     * One callback type serves all six requests. The id given to .id(...) when each request is
     * built selects the handler: 100 order, 200 edit, 300 WeChat, 400 Alipay, 500 cancel, 600
     * profile.
     */
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A failure of any request clears the edit lock and closes the progress dialog, even
            // if that request did not set them.
            xgddPending = 0;
            myDialog.dismiss();
            Toast.makeText(Receive2Activity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, "   修改订单：：" + response + "     " + "\nid" + id);
            // initWork runs before the id-specific handler, so it applies the status from earlier
            // responses. Statuses parsed from a 100 response are applied when the next response
            // arrives, for example the 600 reply that getResult triggers.
            initWork();
            if (id == 100) {
                getResult(response);
            } else if (id == 200) {
                getResult1(response);
            } else if (id == 300) {
                getResult2(response);
            }else if (id == 400) {
                getResult3(response);
            }else if (id == 500) {
                getResult5(response);
            }else if (id == 600) {
                getResult6(response);
            }
        }
    }



    /**
     * Both channels call the same endpoint with a different payChannel and a different callback
     * id. With who at 0 nothing is sent.
     */
    private void zhifu() {
        if (who == 1) {
            OkHttpUtils.post()
                    .url(MyApplication.net + "/api/pay/pay")
                    .addHeader("x-token", token)
                    .addParams("orderNo", ddbianhao)
                    .addParams("tradeType", ordertyp)
                    .addParams("payChannel", "ALIPAY")
                    .id(400)
                    .build()
                    .execute(new MyStringCallBack());
        } else if (who == 2) {
            // WeChat payment requires the client app, so without it the request is never made and
            // the user gets a toast.
            boolean isWXAppInstalled = MyApplication.mWxApi.isWXAppInstalled();
            if (!isWXAppInstalled) {
                Toast.makeText(getApplicationContext(), "您还未安装微信客户端!", Toast.LENGTH_SHORT).show();
            } else {
                OkHttpUtils.post()
                        .url(MyApplication.net + "/api/pay/pay")
                        .addHeader("x-token", token)
                        .addParams("orderNo", ddbianhao)
                        .addParams("tradeType", ordertyp)
                        .addParams("payChannel", "WEIXIN")
                        .id(300)
                        .build()
                        .execute(new MyStringCallBack());
            }
        }
    }


    /**
     * Opens the bottom payment sheet at the full display width. Its channel and pay views are
     * stored in fields so that onClick and clean() can reach them. The pay button starts disabled
     * until a channel is chosen.
     */
    private void dialog() {

        View view = View.inflate(this, R.layout.gongzizhifu_dialog, null);

        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        lp.width = d.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);

        // A local view for the amount field inside this dialog; the screen's tv_money stays bound
        // to the activity layout.
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);

        l_zfb = (LinearLayout) view.findViewById(R.id.l_zfb);

        iv_zfb = (ImageView) view.findViewById(R.id.iv_zfb);

        iv_zfbc = (ImageView) view.findViewById(R.id.iv_zfbc);

        l_wx = (LinearLayout) view.findViewById(R.id.l_wx);

        iv_wx = (ImageView) view.findViewById(R.id.iv_wx);

        iv_wxc = (ImageView) view.findViewById(R.id.iv_wxc);

        bt_zhifu = (Button) view.findViewById(R.id.bt_zhifu);

        tv_money.setText(zhifu);

        //为支付方式和支付按钮添加点击事件
        l_zfb.setOnClickListener(this);
        l_wx.setOnClickListener(this);
        bt_zhifu.setOnClickListener(this);
        bt_zhifu.setEnabled(false);


    }


    /**
     * Uses the views that dialog() binds. It is invoked only from clicks on those views, so they
     * are set by the time it runs.
     */
    private void clean() {
        who = 0;
        iv_zfb.setBackgroundResource(R.drawable.zfb_huise);
        iv_zfbc.setBackgroundResource(R.drawable.choose_hui);
        iv_wx.setBackgroundResource(R.drawable.wx_huise);
        iv_wxc.setBackgroundResource(R.drawable.choose_hui);
        bt_zhifu.setEnabled(false);
    }



    /**
     * Increments the counter's integer text by one, treating empty text as 0, so "" becomes "1"
     * and "4" becomes "5".
     */
    private void jia(TextView e) {
        if (e.getText().toString().equals("")) {
            e.setText("1");
        } else {
            e.setText(Integer.toString(Integer.valueOf(e.getText().toString()) + 1));
        }
    }

    /**
     * Decrements the counter by one but never below zero: "" or "0" stays at "0", and "3" becomes
     * "2".
     */
    private void jian(TextView e) {
        if (e.getText().toString().equals("") | e.getText().toString().equals("0")) {
            e.setText("0");
        } else {
            e.setText(Integer.toString(Integer.valueOf(e.getText().toString()) - 1));
        }
    }

    /**
     * Splits milliseconds into whole hours and remaining whole minutes and drops the seconds.
     * Example: 3,725,000 ms gives hour1 = 1, l1 = 125,000 and min2 = 2, so the text ends in
     * "1小时：2分".
     */
    private String getTimer(long time) {

        int hour1 = (int) (time / (60 * 60 * 1000));
        long l1 = time % (60 * 60 * 1000);

        int min2 = (int) (l1 / (60 * 1000));

        String hour;
        if (hour1 <= 0) {
            hour = "0";
        } else {
            hour = "" + hour1;
        }

        String min;
        if (min2 <= 0) {
            min = "0";
        } else {
            min = "" + min2;
        }

        return "距离开工还有：" + hour + "小时：" +min +"分";

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending 60 (TIMEIN) messages stops the countdown chain after the activity is
        // gone. The observer removal matches the registration made in innt.
        mHandler.removeMessages(60);
        mLocationClient.stop();
        mMapView.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        JPushObservable.getInstance().deleteObserver(this);
    }


    @Override
    public void onLocationListener() {
        mHandler.sendEmptyMessage(1011);
    }
}
