/*
 * Shows one order at its payment stage to the worker: the employer's name, avatar and address, the
 * work details, the total fee, the payment terms and the state of payment. onCreate reads the
 * order id from the launching Intent, asks the server for the order, and fills the views from the
 * reply; that reply also sets status and isPayOffline, which decide whether the confirm-receipt
 * button does anything. Two Baidu location clients run: the one made first logs a single fix and
 * stops, and the one made in initMap drives the location dot on the map. Confirming receipt calls
 * the server and, on code 0, opens DotWorkerPayOrderMapActivity with the same order id. The
 * navigation dialog hands the destination to an installed Baidu or Amap app, converting
 * coordinates for Amap.
 */
package com.tordanix.boss.dotwork.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.ServiceActivity;
import com.tordanix.boss.bean.PayOrderOneBean;
import com.tordanix.boss.bean.PayOrderTwoBean;
import com.tordanix.boss.dialog.NavigationDialog;
import com.tordanix.boss.dotwork.bean.DotWorkBillStatusBean;
import com.tordanix.boss.rongchat.ConversationActivity;
import com.tordanix.boss.rongchat.MessageStateInterface;
import com.tordanix.boss.rongchat.OrderBillMessageListender;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DotWorkerNonepayActivity extends BaseActivity {
    /**
     * getClass().toString() yields "class " followed by the full class name, so every log line
     * from this screen carries that prefix.
     */
    private String TAG = getClass().toString();
    private TextView mtv_daohang;
    private TextView mtv_service;
    private ImageView mim_return;
    private ImageView mim_ms;
    private LinearLayout ml_chat;
    private ImageView mim_phone;
    /**
     * The destination coordinates come as strings from the order reply and are parsed only when a
     * navigation app is chosen; before the reply they are null, Double.parseDouble throws, and the
     * catch shows the "路线规划错误" toast.
     */
    private String mubiaoTlatitude;  // 目的地纬度
    private String mubiaoTlongitude; // 目的地经度
    private BDLocationListener mBDLocationListener;
    private LocationClient mFirstLocationClient;
    private TextView mtv_money;
    private TextView tv_money;
    private RelativeLayout mrl_nobill;
    private TextView mtv_receipt;
    private TextView mtv_nobill;
    private TextView mtv_details;
    private TextView mtv_remark;
    private TextView mtv_workertime;
    private TextView mtv_paytime;
    private TextView mtv_name;
    private CircleImageView miv_tx;
    private TextView mtv_location;
    private Dialog dialog;
    private Dialog daohangdialog;
    private ImageView iv_zfbc;
    private ImageView iv_zfb;
    private ImageView iv_wxc;
    private ImageView iv_wx;
    private LinearLayout l_zfb;
    private LinearLayout l_wx;
    private Button bt_zhifu;
    /**
     * who is set back to 0 by clean(); no other shown code reads or writes it.
     */
    private int who = 0;
    /**
     * Holds only the red-envelope amount from the order reply, not the sum shown in mtv_money.
     */
    private String orderAllMoney;
    private String order_id;
    /**
     * Order id from the "order_id" extra of the launching Intent; it is appended to each request
     * path and passed on to the map screen. If the extra is missing it is null and string
     * concatenation puts "null" into the paths.
     */
    private String morder_id;
    private MapView mMapView;
    /**
     * Value stored under "alc" by SPUtils; each request sends it with a numeric suffix, e.g. a
     * stored value "k" becomes "k.1" for the order request and "k.4" for the second payment step.
     */
    private String malc;
    //百度地图
    private BaiduMap mBaiduMap;
    private String phone;
    /**
     * status and isPayOffline are written only at the end of a successful order reply; until then
     * they are 0 and false, so tapping confirm-receipt does nothing.
     */
    private int status;
    private boolean isPayOffline;
    private String userid;
    private String name;
    /**
     * Registered on the client built in initMap; it feeds the map's location layer on every fix.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Cleared on the first fix so the camera moves to the user only once; later fixes just move
     * the dot.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    private TextView mtv_navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK has to be initialized before setContentView inflates the layout that
        // holds the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_dot_worker_nonepay);

        Log.e(TAG, "执行了------------");
        // On API 19 and above the status and navigation bars are made translucent so the layout is
        // drawn beneath them.
        if (Build.VERSION.SDK_INT >= 19) {
            //可以让整体的布局以状态栏的下方开始
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        malc = (String) SPUtils.get(this, "alc", "");

        // Read before the order request is built, because requestBossBillStatus puts morder_id
        // into its path.
        morder_id = getIntent().getStringExtra("order_id");
        LogUtils.i(TAG, "order_id================" + morder_id);

        Constant.initNUm = 1;


        //请求订单数据
        requestBossBillStatus(malc + "." + 1);
        //初始化视图
        initView();
        //初始化程序内需要处理的数据
        initData();
        //初始化定位
        mLocationClient = new LocationClient(getApplicationContext());
        // The client created just above is configured and started by getLocation with
        // MyBDLocationListener; initMap then moves it into mFirstLocationClient and builds a new
        // one, so getLocation has to run before initMap. The order request above is sent before
        // initView, but its reply is handled asynchronously, after the views are bound.
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);
        getLocation();

        //初始化地图
        initMap();


        // Both listeners are handed to other screens through static setters: a new chat message
        // switches the chat icon to chatc, and the order-bill callback switches it to chatb.
        BossActivity.setAppOnMsgReceiveListener(new MessageStateInterface() {
            @Override
            public void messageState() {
                LogUtils.e(TAG, "容云收到新的聊天消息了-----3-----");
                mim_ms.setImageResource(R.mipmap.chatc);
            }
        });

        ConversationActivity.setOrderBillListener(new OrderBillMessageListender() {
            @Override
            public void orderBillMessageListender() {
                mim_ms.setImageResource(R.mipmap.chatb);
            }
        });


    }

    @Override
    protected void initView() {
        // $ looks views up by id; every field bound here is used by onClick and by the order
        // reply.
        mim_return = $(R.id.im_return);
        mim_phone = $(R.id.im_phone);
        mim_ms = $(R.id.im_ms);
        mtv_service = $(R.id.tv_service);
        mtv_daohang = $(R.id.tv_daohang);
        mrl_nobill = $(R.id.rl_nobill);
        mtv_receipt = $(R.id.tv_receipt);
        mtv_nobill = $(R.id.tv_nobill);
        mtv_details = $(R.id.tv_details);
        mtv_remark = $(R.id.tv_remark);
        mtv_workertime = $(R.id.tv_workertime);
        mtv_paytime = $(R.id.tv_paytime);
        mtv_name = $(R.id.tv_name);
        miv_tx = $(R.id.iv_tx);
        mtv_money = $(R.id.tv_money);
        mtv_location = $(R.id.tv_location);
        mMapView = $(R.id.bmapView);

        // This activity is the click listener for all seven views; onClick tells them apart by
        // view id.
        mtv_daohang.setOnClickListener(this);
        mtv_service.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mim_phone.setOnClickListener(this);
        mrl_nobill.setOnClickListener(this);
        mim_ms.setOnClickListener(this);
        mtv_nobill.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nobill:

                // The server is called only when the last order reply reported offline payment and
                // status 8. With status 5 the button shows the same label but a tap is ignored,
                // and with online payment the label reads "等待收款" and nothing happens.
                if (isPayOffline) {
                    LogUtils.e(TAG, "tv_nobill---确认收款点击了--2-------");
                    if (status == 8) {
                        LogUtils.e(TAG, "tv_nobill---确认收款点击了---3------");
                        // The same ".1" suffix as the order request is used for the confirm call.
                        setPayOffline(malc + "." + 1, morder_id);
                    }
                }
                break;
            case R.id.tv_daohang:
                LogUtils.e(TAG, "标题栏的导航点击了-----------");
                daohang();
                break;
            case R.id.tv_service:
                Intent intent = new Intent(this, ServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.im_return:
                finish();
                break;
            case R.id.im_phone:
                // phone comes from the order-info response and is empty before that. ACTION_DIAL
                // opens the dialer and needs no runtime permission.
                if (TextUtils.isEmpty(phone)) {
                    break;
                }
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent2);
                break;
            case R.id.im_ms:
                LogUtils.e(TAG, "im_ms-----点击了-----");
                // userid and name come from the creator in the order reply; the chat opens with
                // whatever they hold at tap time.
                RongIM.getInstance().startPrivateChat(this, userid, name);
                break;
        }
    }

    /**
     * 进入订单开始请求数据
     */
    public void requestBossBillStatus(String alc) {
        // The order id follows the path after a dot, e.g. order "123" posts to host +
        // "/order/dian/info.123"; alc and the device id and name go as form parameters.
        OkGo.<String>post(HttpUtil.host + "/order/dian/info." + morder_id)
                .tag(this)
                .cacheKey("beginWorkrKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any code other than 0 returns before a field or view is touched, so the
                        // screen keeps its layout defaults and status stays 0.
                        DotWorkBillStatusBean bean = new Gson().fromJson(s, DotWorkBillStatusBean.class);
                        if (bean.getCode() != 0) {
                            return;
                        }

                        // Only the red envelope is kept here; the displayed total is computed
                        // separately below.
                        orderAllMoney = String.valueOf(bean.getData().getRedenvelope());
                        name = bean.getData().getCreator().getNickname();
                        userid = String.valueOf(bean.getData().getCreator().getId());
                        phone = bean.getData().getCreator().getCall_mobile();

                        //头像
                        if (!TextUtils.isEmpty(bean.getData().getCreator().getHead_img())) {
                            Glide.with(DotWorkerNonepayActivity.this)
                                    .load(bean.getData().getCreator().getHead_img())
                                    .into(miv_tx);
                        }

                        // Stored as strings for daohang(), which parses them only when a
                        // navigation option is tapped.
                        mubiaoTlatitude = bean.getData().getTlatitude();
                        mubiaoTlongitude = bean.getData().getTlongitude();

                        LogUtils.e(TAG, "--------getStatus-------------" + bean.getData().getStatus());
                        //姓名
                        try {
                            // A failure while reading the nickname is caught and logged, so the
                            // rest of the reply is still applied.
                            if (!(bean.getData().getCreator().getNickname() == null) || !"".contains(bean.getData().getCreator().getNickname())) {
                                mtv_name.setText(bean.getData().getCreator().getNickname());
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "getNickname==========null" + bean.getData().getCreator().getNickname());
                        }

                        //地点
                        mtv_location.setText(bean.getData().getTaddress());

                        // Fills mtv_details from the work type, head count, days, unit price and
                        // stay info.
                        setOrderMessage(bean);

                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" +
                                Double.toString(bean.getData().getWork_fee()) + "----" + Integer.toString(bean.getData().getTraffic_fee()) + "----" + Double.toString(bean.getData().getRedenvelope()));

                        // A null or empty note is shown as "无特殊要求".
                        if (bean.getData().getNote() != null && !bean.getData().getNote().equals("")) {
                            mtv_remark.setText(bean.getData().getNote());
                        } else {
                            mtv_remark.setText("无特殊要求");
                        }
                        // The sum is shown in full: work fee 150.5 + traffic fee 20 + red
                        // envelope 9.8 = 180.3, shown as "180.3".
                        mtv_money.setText(BigDecimal.valueOf(bean.getData().getWork_fee()).add(BigDecimal.valueOf(bean.getData().getTraffic_fee())).add(BigDecimal.valueOf(bean.getData().getRedenvelope())).stripTrailingZeros().toPlainString());
                        // begin_time is shown as its raw String.valueOf text, with no date
                        // formatting.
                        mtv_workertime.setText(String.valueOf(bean.getData().getBegin_time()));

                        //支付期限
                        if (bean.getData().getPay_days() == 0) {
                            mtv_paytime.setText("帮工结束立即支付");
                        } else if (bean.getData().getPay_days() == 7) {
                            mtv_paytime.setText("延后7天支付");
                        } else if (bean.getData().getPay_days() == 15) {
                            mtv_paytime.setText("延后15天支付");
                        }

                        // Offline payment with status 8 means the employer reports payment made:
                        // the confirm label gets the active "button" background. Status 5 shows
                        // the same label on "beginbutton" with a waiting message. Other statuses
                        // under offline payment leave these views unchanged, and online payment
                        // always shows the waiting-for-payment text.
                        if (bean.getData().isPay_offline()) {
                            if (bean.getData().getStatus() == 8) {
                                mtv_nobill.setText("确认收款");
                                mtv_receipt.setText("招工方已经付款，\n请您确认是否收到款项。");
                                mrl_nobill.setBackgroundResource(R.drawable.button);
                            } else if (bean.getData().getStatus() == 5) {
                                mtv_nobill.setText("确认收款");
                                mtv_receipt.setText("对方已确认您已完工，\n等待支付。");
                                mrl_nobill.setBackgroundResource(R.drawable.beginbutton);
                            }
                        } else {
                            mtv_nobill.setText("等待收款");
                            mtv_receipt.setText("对方已确认您已完工，\n等待收款。");
                            mrl_nobill.setBackgroundResource(R.drawable.beginbutton);
                        }

                        // These are written after the views, so onClick sees the state that
                        // matches the button just drawn.
                        isPayOffline = bean.getData().isPay_offline();
                        status = bean.getData().getStatus();
                        LogUtils.e(TAG, "------onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "----requestBeginWork------onError---response---" + response);
                    }
                });
    }

    /**
     * Builds the single work-detail line. With a sub-type, e.g. sub_wtype "木工", wnum 10, wdays 3,
     * unit_price 50.9, the text is "木工10人，工作3天，每天工作9小\n时每人50元"; the (int) cast drops the fraction,
     * and stay info is appended after a comma when present.
     */
    public void setOrderMessage(DotWorkBillStatusBean bean) {
        // 木工10人，工作3天，每天工作9小时,每人50元。场地情况：有床铺大
        if (!TextUtils.isEmpty(bean.getData().getSub_wtype())) {
            if (!TextUtils.isEmpty(bean.getData().getStay_info())) {
                mtv_details.setText(bean.getData().getSub_wtype() + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays() + "天，每天工作9小\n" +
                        "时每人" + (int) bean.getData().getUnit_price() + "元,"
                        + bean.getData().getStay_info());
            } else {
                mtv_details.setText(bean.getData().getSub_wtype() + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays() + "天，每天工作9小\n" +
                        "时每人" + (int) bean.getData().getUnit_price() + "元");
            }

        } else {
            // Without a sub-type, wtype 1 to 7 picks a fixed trade name and no price is shown; any
            // other wtype leaves mtv_details as it was.
            if (!TextUtils.isEmpty(bean.getData().getStay_info())) {
                if (bean.getData().getWtype() == 1){
                    mtv_details.setText("木工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时," + bean.getData().getStay_info());
                }else if(bean.getData().getWtype() == 2){
                    mtv_details.setText("泥工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时," + bean.getData().getStay_info());
                }else if(bean.getData().getWtype() == 3){
                    mtv_details.setText("钢筋工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时," + bean.getData().getStay_info());
                }else if(bean.getData().getWtype() == 4){
                    mtv_details.setText("架子工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时," + bean.getData().getStay_info());
                }else if(bean.getData().getWtype() == 5){
                    mtv_details.setText("水电工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时," + bean.getData().getStay_info());
                }else if(bean.getData().getWtype() == 6){
                    mtv_details.setText("电焊工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时," + bean.getData().getStay_info());
                }else if(bean.getData().getWtype() == 7){
                    mtv_details.setText("小工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时," + bean.getData().getStay_info());
                }
            } else {
                if (bean.getData().getWtype() == 1){
                    mtv_details.setText("木工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时");
                }else if(bean.getData().getWtype() == 2){
                    mtv_details.setText("泥工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时");
                }else if(bean.getData().getWtype() == 3){
                    mtv_details.setText("钢筋工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时");
                }else if(bean.getData().getWtype() == 4){
                    mtv_details.setText("架子工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时");
                }else if(bean.getData().getWtype() == 5){
                    mtv_details.setText("水电工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时");
                }else if(bean.getData().getWtype() == 6){
                    mtv_details.setText("电焊工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时");
                }else if(bean.getData().getWtype() == 7){
                    mtv_details.setText("小工" + bean.getData().getWnum() + "人，工作" + bean.getData().getWdays()
                            + "天，每天工作9小时");
                }
            }
        }
    }

    //确认收款
    private void setPayOffline(String alc, String oid) {
        // oid is morder_id, passed from onClick; the path follows the same dot-suffix pattern as
        // the info request, on ensure_pay.
        LogUtils.e(TAG, "---oid----" + oid);
        // Only code 0 opens the map screen; any other code leaves this one as it is. This screen
        // stays open underneath the map screen.
        OkGo.<String>post(HttpUtil.host + "/order/dian/ensure_pay." + oid)
                .tag(this)
                .cacheKey("cancelOrderKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---setPayOffline---onSuccess---s---" + s + "---response----" + response);
                        // Only the code of the reply is read here; on 0 the order id is handed to
                        // the map screen below.
                        PayOrderOneBean bean = new Gson().fromJson(s, PayOrderOneBean.class);
                        if (bean.getCode() != 0) {
                            return;
                        }
                        Intent intent = new Intent(DotWorkerNonepayActivity.this, DotWorkerPayOrderMapActivity.class);
                        intent.putExtra("order_id", morder_id);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestPayOrder---onError------");
                    }
                });
    }


    //第一次支付请求
    public void requestPayOrder(String alc, String oid) {

        // First of two payment steps: code 901 carries a path for the second request, code 903
        // means the balance is too low and sends the user to the wallet, and any other code is
        // only logged.
        OkGo.<String>post(HttpUtil.host + "/order/dian/pay." + oid)
                .tag(this)
                .cacheKey("cancelOrderKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        PayOrderOneBean bean = new Gson().fromJson(s, PayOrderOneBean.class);
                        if (bean.getCode() == 901) {
                            // The second step uses the ".4" suffix and the path returned by the
                            // server.
                            requestPayOrderMoney(malc + "." + 4, bean.getData().getPath(), morder_id);
                        } else if (bean.getCode() == 903) {
                            Tostutils.showLong(DotWorkerNonepayActivity.this, "余额不足请先充值");
                            ActivityUtils.skipActivity(DotWorkerNonepayActivity.this, MyWalletActivity.class);
                        }

                        LogUtils.e(TAG, "---requestPayOrder---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestPayOrder---onError------");
                    }
                });
    }


    //第二次支付请求
    public void requestPayOrderMoney(String alc, String path, String oid) {

        // The URL is host plus the path from the 901 reply; the order id goes as the oid parameter
        // here instead of in the path.
        OkGo.<String>post(HttpUtil.host + path)
                .tag(this)
                .cacheKey("cancelOrderKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("oid", oid)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestPayOrderMoney---onSuccess---s---" + s + "---response----" + response);
                        PayOrderTwoBean bean = new Gson().fromJson(s, PayOrderTwoBean.class);
                        // Code 0 opens the map screen and finishes this one; 903 again leads to
                        // the wallet, and other codes do nothing visible.
                        if (bean.getCode() == 0) {
                            Tostutils.showShort(DotWorkerNonepayActivity.this, "支付成功");
                            Intent intent = new Intent(DotWorkerNonepayActivity.this, DotWorkerPayOrderMapActivity.class);
                            intent.putExtra("order_id", morder_id);
                            startActivity(intent);
                            finish();
                        } else if (bean.getCode() == 903) {
                            Tostutils.showShort(DotWorkerNonepayActivity.this, "余额不足请先充值");
                            ActivityUtils.skipActivity(DotWorkerNonepayActivity.this, MyWalletActivity.class);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestPayOrderMoney---onError------");
                        // A network failure is reported to the user with a toast, not only in the
                        // log.
                        Tostutils.showShort(DotWorkerNonepayActivity.this, "网络异常，支付失败，请稍后重试");
                    }
                });
    }

    /**
     * Builds a dialog from dialog_paydialog in MyDialogStyle, anchored to the bottom of the
     * window. The layout params are read before show and given the display width after show, and
     * setAttributes applies them to the shown window so the dialog spans the full width.
     */
    private void payDialog() {
        //1.得到布局视图
        View view = View.inflate(this, R.layout.dialog_paydialog, null);
        //2.初始化Dialog，设置style
        dialog = new Dialog(this, R.style.MyDialogStyle);
        //3.填充视图
        dialog.setContentView(view);
        //4.拿到Dialog所在窗口
        Window window = dialog.getWindow();
        //5.拿到窗口布局参数
        WindowManager.LayoutParams params = window.getAttributes();
        //6.设置他的Gravity
        window.setGravity(Gravity.BOTTOM);
        //8.显示出Dialog
        dialog.show();
        //11.设置参数给窗口的布局
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getWidth gives the screen width in pixels, so the dialog is as wide as the
        // display.
        params.width = display.getWidth();
        window.setAttributes(params);
    }

    private void clean() {
        // Puts the payment choice back to its neutral state: who 0, both option icons and check
        // marks grey, and the pay button grey and disabled.
        who = 0;
        iv_zfb.setBackgroundResource(R.mipmap.zfb_huise);
        iv_zfbc.setBackgroundResource(R.mipmap.choose_hui);
        iv_wx.setBackgroundResource(R.mipmap.wx_huise);
        iv_wxc.setBackgroundResource(R.mipmap.choose_hui);
        bt_zhifu.setBackgroundResource(R.color.dengl_huise);
        bt_zhifu.setEnabled(false);
    }

    /**
     * Shows a NavigationDialog with Baidu, Amap and cancel options. The listeners are attached
     * after show and read the destination fields at tap time, so they use whatever the order reply
     * has set by then.
     */
    private void daohang() {
        //1.得到布局视图
        View view = View.inflate(this, R.layout.daohang_dialog, null);
        //2.初始化Dialog，设置有style
        daohangdialog = new NavigationDialog(this, view);
        //3.初始化控件
        TextView bd = view.findViewById(R.id.tv_bd);
        TextView gd = view.findViewById(R.id.tv_gd);
        TextView qx = view.findViewById(R.id.tv_qx);
        //显示出对话框
        daohangdialog.show();

        //设置监听
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daohangdialog.dismiss();
            }
        });

        bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Baidu Maps is checked by package name first; the destination is passed as
                // received, in Baidu coordinates, with driving mode. Intent.getIntent parses the
                // intent: URI, and any parse or launch exception becomes the "路线规划错误" toast.
                if (isAvilible(getApplicationContext(), "com.baidu.BaiduMap")) {//传入指定应用包名
                    try {
                        double endLat = Double.parseDouble(mubiaoTlatitude);
                        double endLng = Double.parseDouble(mubiaoTlongitude);
                        Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                + endLat + "," + endLng + "|name:终点&mode=driving&" +
                                "&src=com.tordanix#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (Exception e) {
                        Toast.makeText(DotWorkerNonepayActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    }
                } else {//未安装
                    Toast.makeText(DotWorkerNonepayActivity.this, "未安装百度地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installation is checked up front, but the coordinates are parsed before that
                // result is used, so bad coordinates give the route-error toast even when Amap is
                // missing.
                boolean isAvilible = isAvilible(getApplicationContext(), "com.autonavi.minimap");
                // 百度坐标(bd09)转换为高德坐标(gcj02)
                double lon;
                double lat;
                try {
                    lon = Double.parseDouble(mubiaoTlongitude);
                    lat = Double.parseDouble(mubiaoTlatitude);
                } catch (Exception e) {
                    Toast.makeText(DotWorkerNonepayActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The Baidu point is shifted by fixed offsets, turned into a radius and an angle,
                // each nudged by a small sine or cosine term, and turned back into longitude and
                // latitude for Amap.
                double x = lon - 0.0065;
                double y = lat - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
                double gg_lng = z * Math.cos(theta);
                double gg_lat = z * Math.sin(theta);
                // The URI carries the converted lat and lon, an empty poiname, dev=0 and style=0;
                // setPackage makes sure only Amap handles it.
                if (isAvilible) {
                    //style=0(速度优先)；style=1(费用优先)；style=2(距离优先)
                    StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                            .append("com.tordanix")
                            .append("&poiname=")
                            .append("")
                            .append("&lat=")
                            .append(gg_lat)
                            .append("&lon=")
                            .append(gg_lng)
                            .append("&dev=").append(0)
                            .append("&style=").append(0);
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else {//未安装
                    Toast.makeText(DotWorkerNonepayActivity.this, "未安装高德地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 验证手机设备是否安装了指定包名的应用
     *
     * @param context
     * @param packageName 应用对应的包名
     * @return
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取系统Package管理器
        final PackageManager packageManager = context.getPackageManager();
        //获取系统已安装的包集合
        List<PackageInfo> packInfos = packageManager.getInstalledPackages(0);
        // Collects the name of every package the PackageManager returns and checks for an exact
        // match; a null list gives false. On Android 11 and later the list holds only packages
        // visible to this app.
        List<String> packageNames = new ArrayList<>();
        //判断结果是否为null
        if (packInfos != null) {
            for (int i = 0; i < packInfos.size(); i++) {
                //从结果集中取所有包名转为String放在packageNames中
                String packName = packInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both location clients are stopped before the map view is destroyed, so no further fix
        // reaches the map after it is torn down.
        mLocationClient.stop();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);//注销掉监听
        }
        // mFirstLocationClient is assigned in initMap, so this relies on initMap having run during
        // onCreate.
        mFirstLocationClient.stop();
        mFirstLocationClient.unRegisterLocationListener(mBDLocationListener);
        // The MapView has to be destroyed with the activity to release its map resources.
        mMapView.onDestroy(); // 销毁地图
    }

    /**
     * Runs on each fix from the client built in initMap. It keeps the point in latLng and pushes
     * it to the map's location layer, with the fix radius as accuracy.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 构造定位数据
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The direction is fixed at 100, so the location arrow does not follow the device's
            // heading.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            // 首次定位时把地图移到当前位置
            if (isFirstLoc) {
                // Only the first fix moves the camera, animating to the fix at zoom 18. The
                // location type is checked only here, so a server, network or airplane-mode error
                // shows a toast just once, and later errors are silent.
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // GPS, network and offline results need no message; only the three error types
                // below raise a toast.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    // 当前为GPS定位结果，无需提示
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    // 当前为网络定位结果，无需提示
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    // 当前为离线定位结果，无需提示
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(DotWorkerNonepayActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(DotWorkerNonepayActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(DotWorkerNonepayActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 初始化定位参数配置
     */
    public void getLocation() {
        // Sets up the client created in onCreate: high accuracy, Baidu lat/long coordinates, a
        // request every 5000 ms, with address and device direction, and starts it. Its listener is
        // MyBDLocationListener, which stops it after the first fix.
        LocationClientOption locationOption = new LocationClientOption();
        //设置定位模式，高精度，低功耗，仅设备
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        locationOption.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        locationOption.setScanSpan(5000);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效

        locationOption.setIsNeedAddress(true);
        //可选，设置是否需要地址信息

        locationOption.setNeedDeviceDirect(true);
        //可选，设置是否需要设备方向结果

        mLocationClient.setLocOption(locationOption);
        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用

        mLocationClient.start();
        //调用LocationClient的start()方法，便可发起定位请求

    }

    private void initLocation() {
        // Options for the map client built in initMap: a 1000 ms span, GPS on, address, location
        // description and POI list. It only sets options; initMap starts the client.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02

        int span = 1000;
        // Per the note below, non-zero spans under 1000 ms are not honored, so 1000 is the fastest
        // repeat this client can use.
        option.setScanSpan(span);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效

        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息

        option.setOpenGps(true);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true

        option.setLocationNotify(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

        option.setIsNeedLocationDescribe(true);
        //可选，是否需要位置描述信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的位置信息，此处必须为true

        option.setIsNeedLocationPoiList(true);
        //可选，是否需要位置POI信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的POI信息，此处必须为true

        option.setIgnoreKillProcess(false);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.setOpenGps(true); // 打开gps

        option.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false

        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false

        mLocationClient.setLocOption(option);
    }

    private void initMap() {

        // The map shows the normal type and has its location layer on before myListener starts
        // sending data.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);

        // This replaces the client created in onCreate, which is kept in mFirstLocationClient for
        // MyBDLocationListener's stop and onDestroy; mLocationClient refers to this client.
        mFirstLocationClient = mLocationClient;
        mLocationClient = new LocationClient(getApplicationContext());
        initLocation();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        // requestLocation asks for a fix right after start, so the first map update need not wait
        // for the span.
        mLocationClient.requestLocation();
    }

    /**
     * Written by MyLocationListener on every fix; no shown code reads it.
     */
    private LatLng latLng;

    /**
     * Logs the address of the first non-null fix, then stops the client created in onCreate.
     */
    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null fix is ignored, and the first client stays running until a non-null one
            // arrives.
            if (null != location) {

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();

                String city = location.getCity();
                String country = location.getCountry();
                String province = location.getProvince();
                // 详细地址
                String address = location.getAddrStr();

                Log.e(TAG, "address:" + address + " latitude:" + latitude + " longitude:" + longitude
                        + "----getCity-----" + location.getCity() + "----getCountry------" + location.getCountry() + "-----getProvince-----"
                        + location.getProvince());

                // The isStarted check means a fix that arrives after the client has stopped does
                // not call stop again.
                if (mFirstLocationClient.isStarted()) {
                    //停止定位服务
                    mFirstLocationClient.stop();
                }
            }
        }


    }
}
