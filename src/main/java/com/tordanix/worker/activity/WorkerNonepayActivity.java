/*
 * Shows a finished job order to the worker, fills in its details from the server and lets the
 * worker confirm receipt of an offline payment or navigate to the job site. onCreate reads the
 * saved alc value and the order_id extra, starts requestBossBillStatus, binds the views, then
 * starts two Baidu location clients and the map. The status callback fills the text views and
 * stores isPayOffline, status, phone, userid, name and the target coordinates, which the click
 * handlers read later, so taps made before it arrives find nulls or defaults. Confirming payment
 * calls setPayOffline, which opens the next screen on success.
 */
package com.tordanix.worker.activity;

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
import com.tordanix.boss.activity.worker.PayOrderMapActivity;
import com.tordanix.boss.bean.PayOrderOneBean;
import com.tordanix.boss.bean.PayOrderTwoBean;
import com.tordanix.boss.bean.WorkBillStatusBean;
import com.tordanix.boss.dialog.NavigationDialog;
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

/**
 * Acts as the click listener for every view bound in initView, dispatching by view id in onClick;
 * all server calls here are OkGo POSTs that send alc, client_id and client_name and parse the
 * reply with Gson inside the success callback.
 */
public class WorkerNonepayActivity extends BaseActivity {

    /**
     * getClass().toString() yields the text class followed by the full class name, and every Log
     * and LogUtils call here uses that as its tag.
     */
    private String TAG = getClass().toString();

    /**
     * Loaded in onCreate from the alc preference, empty when unset; each request sends it with a
     * suffix appended, .1 for the info and confirm calls and .4 for the payment-path call.
     */
    private String malc ;
    private ImageView mim_return;
    private ImageView mim_phone;
    private ImageView mim_ms;
    /**
     * Target latitude and longitude kept as the server's strings; they are parsed only when a
     * navigation option is chosen, where a null or non-numeric value ends in the route-planning
     * error toast.
     */
    private String mubiaoTlatitude;
    private String mubiaoTlongitude;
    private TextView mtv_service;
    private TextView mtv_daohang;
    private TextView mtv_receipt;
    private RelativeLayout mrl_nobill;
    private TextView mtv_nobill;
    private LinearLayout ml_chat;
    /**
     * Read from the order_id extra; it is appended after a dot to the endpoint paths and forwarded
     * under the same key to the next screens. A missing extra leaves it null, and string
     * concatenation then writes null into the URL.
     */
    private String morder_id;
    private TextView mtv_details;
    private TextView mtv_remark;
    private TextView mtv_workertime;
    private TextView mtv_paytime;
    private TextView mtv_name;
    private CircleImageView miv_tx;
    private TextView mtv_money;
    private TextView mtv_location;
    private TextView tv_money;
    /**
     * phone, userid and name stay null until requestBossBillStatus succeeds with data; the dial
     * button checks phone, while the chat button passes userid and name as they are.
     */
    private String phone;
    private String orderAllMoney;
    private String userid;
    private String name;
    private Button bt_zhifu;
    private ImageView iv_zfb;
    private ImageView iv_wx;
    private LinearLayout l_zfb;
    private LinearLayout l_wx;
    private ImageView iv_zfbc;
    private ImageView iv_wxc;
    private Dialog dialog;
    private int who = 0;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    //定位相关
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Listener of the first location client created in onCreate; onDestroy unregisters it from
     * that client.
     */
    private BDLocationListener mBDLocationListener;
    /**
     * Holds the onCreate client once initMap has put a new client into mLocationClient;
     * MyBDLocationListener stops it on its first fix and onDestroy stops it again.
     */
    private LocationClient mFirstLocationClient;
    //是否是第一次定位
    private boolean isFirstLoc = true;
    private LatLng latLng;
    private Dialog daohangdialog;
    private TextView mtv_navigation;
    /**
     * isPayOffline and status are copied from the last status response that carried data; until
     * then they stay false and 0, so a tap on tv_nobill does nothing.
     */
    private boolean isPayOffline;
    private int status;

    /**
     * Empty; the order data comes instead from the asynchronous status request that onCreate
     * starts.
     */
    @Override
    protected void initData() {

    }

    /**
     * The steps depend on each other: the map SDK is initialised before setContentView inflates
     * the layout holding the MapView, the first location client must exist and be started before
     * initMap moves it into mFirstLocationClient, and the status request may be sent before
     * initView because its callback is delivered later on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_worker_nonepay);
        Log.e(TAG,"执行了------------");

        Log.e(TAG,"执行了------------");

        // On API 19 and up the status and navigation bars become translucent so the layout draws
        // behind them; older versions keep opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow()
                    .addFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        malc = (String) SPUtils.get(this, "alc", "");
        morder_id = getIntent().getStringExtra("order_id");
        LogUtils.i(TAG, "order_id================" + morder_id);

        Constant.initNUm=1;
        // Fetches the order with the .1 suffix on the stored alc; the reply fills the screen and
        // sets the payment flags.
        requestBossBillStatus(malc+".1");
        initView();
        initData();

        //初始化定位
        mLocationClient = new LocationClient(getApplicationContext());
        // This client reports to MyBDLocationListener; getLocation sets a 5000 ms interval and
        // starts it, and the listener stops it after the first fix.
        mBDLocationListener = new MyBDLocationListener();
        //注册监听函数
        mLocationClient.registerLocationListener(mBDLocationListener);
        getLocation();

        //初始化地图
        initMap();

        // New-message reports from BossActivity switch the chat icon to the chatc image; the
        // ConversationActivity order-bill callback below switches it to chatb.
        BossActivity.setAppOnMsgReceiveListener(new MessageStateInterface() {
            @Override
            public void messageState() {
                LogUtils.e(TAG,"容云收到新的聊天消息了-----3-----");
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



    /**
     * Binds the views and registers this activity as their click listener. rl_nobill gets a
     * listener but has no case in onClick, so only a tap on tv_nobill itself can confirm payment.
     */
    @Override
    protected void initView() {
        mim_return = (ImageView) $(R.id.im_return);
        mim_phone = (ImageView) $(R.id.im_phone);
        mim_ms = (ImageView) $(R.id.im_ms);
        mtv_service = (TextView) $(R.id.tv_service);
        mtv_daohang = (TextView) $(R.id.tv_daohang);

        mtv_receipt = (TextView) $(R.id.tv_receipt);
        mtv_nobill = (TextView) $(R.id.tv_nobill);

        mrl_nobill = (RelativeLayout) $(R.id.rl_nobill);

        mtv_details = (TextView) $(R.id.tv_details);

        mtv_remark = (TextView) $(R.id.tv_remark);

        mtv_workertime = (TextView) $(R.id.tv_workertime);

        mtv_paytime = (TextView) $(R.id.tv_paytime);

        mtv_name = (TextView) $(R.id.tv_name);

        miv_tx = (CircleImageView) $(R.id.iv_tx);

        mtv_money = (TextView) $(R.id.tv_money);

        mtv_location = (TextView) $(R.id.tv_location);
        mMapView = (MapView) $(R.id.bmapView);

        mtv_daohang.setOnClickListener(this);
        mtv_service.setOnClickListener(this);
        mtv_nobill.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mim_phone.setOnClickListener(this);
        mrl_nobill.setOnClickListener(this);
        mim_ms.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                startActivity(new Intent(this, ServiceActivity.class));
                break;
            case R.id.im_phone:
                // phone stays null until requestBossBillStatus succeeds. ACTION_DIAL opens the
                // dialer and needs no runtime permission.
                if (TextUtils.isEmpty(phone)) {
                    break;
                }
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
            case R.id.tv_daohang:
                LogUtils.e(TAG, "标题栏的导航点击了-----------");
                // The dialog can open before the coordinates arrive; each map option then meets
                // the null strings in its own parse step and shows the route-planning toast.
                daohang();
                break;
            case R.id.im_ms:
                LogUtils.e(TAG, "im_ms-----点击了-----");
                // userid and name come from the status response and are still null if it has not
                // arrived.
                RongIM.getInstance().startPrivateChat(this, userid, name);
                break;
            case R.id.im_return:
                finish();
                break;
            // Acts only when the last status response reported an offline payment with status 8,
            // the state in which the label reads 确认收款 on the active button background; status 5
            // shows that label too, but a tap there does nothing.
            case R.id.tv_nobill:
                LogUtils.e(TAG, "tv_nobill---确认收款点击了---1------");
                if (isPayOffline) {
                    LogUtils.e(TAG, "tv_nobill---确认收款点击了--2-------");
                    if (status == 8) {
                        LogUtils.e(TAG, "tv_nobill---确认收款点击了---3------");
                        setPayOffline(malc +".1", morder_id);
                    }
                }
                break;
        }
    }

    //线下支付，确认收款
    private void setPayOffline(final String alc, String oid) {
        LogUtils.e(TAG, "---oid----" + oid);
        // The order id follows the endpoint after a dot, for example order 42 posts to
        // /order/bang/ensure_pay.42 on HttpUtil.host; the request is tagged with this activity and
        // shares the cacheKey cancelOrderKey with both pay requests.
        PostRequest post = OkGo.post(HttpUtil.host + "/order/bang/ensure_pay." + oid)
                .tag(this)
                .cacheKey("cancelOrderKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id",Constant.phoneID)
                .params("client_name",Constant.phoneName);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, "---setPayOffline---onSuccess---s---" + s + "---response----" + response);

                Gson gson = new Gson();

                PayOrderOneBean payOrderOneBean = gson.fromJson(s, PayOrderOneBean.class);

                // Only code 0 opens the next screen; any other code leaves this one as it is.
                // This activity is not finished, so Back returns here.
                if (payOrderOneBean.getCode() != 0) {
                    return;
                }
                // Forwards the order id under the order_id key, the same key this screen reads;
                // unlike requestPayOrderMoney, this path opens WorkerPayOrderMapActivity.
                Intent intent = new Intent(WorkerNonepayActivity.this,WorkerPayOrderMapActivity.class);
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

    /**
     * POSTs to the order info endpoint built from morder_id, using the alc passed in, and turns
     * the reply into WorkBillStatusBean. A reply without data returns before anything changes, so
     * the layout keeps its defaults and the payment flags stay as they were.
     */
    public void requestBossBillStatus(String alc) {

        final PostRequest post = OkGo.post(HttpUtil.host + "/order/bang/info." + morder_id)
                .tag(this)
                .cacheKey("beginWorkrKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id",Constant.phoneID)
                .params("client_name",Constant.phoneName);
        post.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                WorkBillStatusBean workBillStatusBean = gson.fromJson(s, WorkBillStatusBean.class);
                if (workBillStatusBean.getData() == null) {
                    return;
                }
                // Holds the redenvelope amount alone, not the total that tv_money shows.
                orderAllMoney = String.valueOf(workBillStatusBean.getData().getRedenvelope());
                name = workBillStatusBean.getData().getCreator().getNickname();
                userid = String.valueOf(workBillStatusBean.getData().getCreator().getId());
                phone = workBillStatusBean.getData().getCreator().getCall_mobile();

                // A null or empty avatar URL skips the Glide load, so the layout's default image stays.
                if (!TextUtils.isEmpty(workBillStatusBean.getData().getCreator().getHead_img())) {
                    Glide.with(WorkerNonepayActivity.this).
                            load(workBillStatusBean.getData().getCreator().getHead_img()).into(miv_tx);
                }

                // Kept for daohang, which parses them only when a map app is launched.
                mubiaoTlatitude =   workBillStatusBean.getData().getTlatitude();
                mubiaoTlongitude =  workBillStatusBean.getData().getTlongitude();

                LogUtils.e(TAG, "--------getStatus-------------" + workBillStatusBean.getData().getStatus());

                // With a null nickname the first test fails and the second throws inside contains,
                // and the catch turns that into a log line; any non-null nickname, empty or not,
                // is shown.
                try {
                    if (workBillStatusBean.getData().getCreator().getNickname() != null ||
                            !"".contains(workBillStatusBean.getData().getCreator().getNickname())) {
                        mtv_name.setText(workBillStatusBean.getData().getCreator().getNickname());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "getNickname==========null" +
                            workBillStatusBean.getData().getCreator().getNickname());
                }

                mtv_location.setText(workBillStatusBean.getData().getTaddress());

                setOrderMessage(workBillStatusBean);

                LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" +
                        Double.toString(workBillStatusBean.getData().getWork_fee()) + "----" +
                        Integer.toString(workBillStatusBean.getData().getTraffic_fee()) + "----" +
                        Double.toString(workBillStatusBean.getData().getRedenvelope()));

                // An absent or empty note shows the fixed text 无特殊要求 instead.
                if (workBillStatusBean.getData().getNote() != null && !workBillStatusBean.getData().getNote().equals("")) {
                    mtv_remark.setText(workBillStatusBean.getData().getNote().toString());
                } else {
                    mtv_remark.setText("无特殊要求");
                }


                // The fees are summed in full: work_fee 150.8, traffic_fee 20 and redenvelope 5
                // show as 175.8.
                mtv_money.setText(BigDecimal.valueOf(workBillStatusBean.getData().getWork_fee()).add(BigDecimal.valueOf(workBillStatusBean.getData().getTraffic_fee())).add(BigDecimal.valueOf(workBillStatusBean.getData().getRedenvelope())).stripTrailingZeros().toPlainString());

               // The raw begin_time value is shown through String.valueOf without any date
               // formatting.
               mtv_workertime.setText(String.valueOf(workBillStatusBean.getData().getBegin_time()));


                // Only 0, 7 and 15 days have a label; any other value leaves tv_paytime as the
                // layout set it.
                if (workBillStatusBean.getData().getPay_days() == 0) {
                    mtv_paytime.setText("帮工结束立即支付");
                } else if (workBillStatusBean.getData().getPay_days() == 7) {
                    mtv_paytime.setText("延后7天支付");
                } else if (workBillStatusBean.getData().getPay_days() == 15) {
                    mtv_paytime.setText("延后15天支付");
                }

                // Offline payment with status 8 asks for confirmation on the button background,
                // status 5 shows the same label on beginbutton with a waiting message, and any
                // other status leaves the three views unchanged; online payment always shows the
                // waiting state.
                if(workBillStatusBean.getData().isPay_offline()){
                    if (workBillStatusBean.getData().getStatus()==8) {
                        mtv_nobill.setText("确认收款");
                        mtv_receipt.setText("招工方已经付款，\n请您确认是否收到款项。");
                        mrl_nobill.setBackgroundResource(R.drawable.button);
                    }else if (workBillStatusBean.getData().getStatus()==5) {
                        mtv_nobill.setText("确认收款");
                        mtv_receipt.setText("对方已确认您已完工，\n等待支付。");
                        mrl_nobill.setBackgroundResource(R.drawable.beginbutton);
                    }
                }else {
                    mtv_nobill.setText("等待收款");
                    mtv_receipt.setText("对方已确认您已完工，\n等待收款。");
                    mrl_nobill.setBackgroundResource(R.drawable.beginbutton);
                }

                // Stored after the views are updated; onClick reads both to decide whether
                // tv_nobill may call setPayOffline.
                isPayOffline = workBillStatusBean.getData().isPay_offline();
                status = workBillStatusBean.getData().getStatus();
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
     * Builds the one-line job summary in tv_details. A non-empty sub_wtype is used as the trade
     * name and the unit price is added; otherwise wtype 1 to 7 picks a fixed trade name and no
     * price is shown, and any other wtype leaves the text unchanged. A non-empty stay_info is
     * appended after a comma in every case.
     */
    public void setOrderMessage(WorkBillStatusBean billOddBean) {

        if (!TextUtils.isEmpty(billOddBean.getData().getSub_wtype())) {
            if (!TextUtils.isEmpty(billOddBean.getData().getStay_info())) {
                // The int cast drops the fraction: sub_wtype 木工, wnum 3, wdays 5, unit_price 300.9
                // and stay_info 包住 give 木工3人，工作5天，每天工作9小 then a line break, then 时每人300元,包住.
                mtv_details.setText(billOddBean.getData().getSub_wtype() +
                        billOddBean.getData().getWnum() + "人" + "，" +
                        "工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小\n时每人" + (int) billOddBean.getData().getUnit_price() + "元," + billOddBean.getData().getStay_info());
            } else {
                mtv_details.setText(billOddBean.getData().getSub_wtype() +
                        billOddBean.getData().getWnum() + "人" + "，" +
                        "工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小\n时每人" + (int) billOddBean.getData().getUnit_price() + "元");
            }
        } else if (!TextUtils.isEmpty(billOddBean.getData().getStay_info())) {
            // Each wtype code from 1 to 7 maps to its own trade name; this branch appends
            // stay_info, and the final else branch repeats the same mapping without it.
            if (billOddBean.getData().getWtype() == 1) {
                mtv_details.setText("木工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时," + billOddBean.getData().getStay_info());
            } else if (billOddBean.getData().getWtype() == 2) {
                mtv_details.setText("泥工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时," + billOddBean.getData().getStay_info());
            } else if (billOddBean.getData().getWtype() == 3) {
                mtv_details.setText("钢筋工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时," + billOddBean.getData().getStay_info());
            } else if (billOddBean.getData().getWtype() == 4) {
                mtv_details.setText("架子工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时," + billOddBean.getData().getStay_info());
            } else if (billOddBean.getData().getWtype() == 5) {
                mtv_details.setText("水电工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时," + billOddBean.getData().getStay_info());
            } else if (billOddBean.getData().getWtype() == 6) {
                mtv_details.setText("电焊工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时," + billOddBean.getData().getStay_info());
            } else if (billOddBean.getData().getWtype() == 7) {
                mtv_details.setText("小工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时," + billOddBean.getData().getStay_info());
            }
        } else {
            if (billOddBean.getData().getWtype() == 1) {
                mtv_details.setText("木工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时");
            } else if (billOddBean.getData().getWtype() == 2) {
                mtv_details.setText("泥工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时");
            } else if (billOddBean.getData().getWtype() == 3) {
                mtv_details.setText("钢筋工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时");
            } else if (billOddBean.getData().getWtype() == 4) {
                mtv_details.setText("架子工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时");
            } else if (billOddBean.getData().getWtype() == 5) {
                mtv_details.setText("水电工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时");
            } else if (billOddBean.getData().getWtype() == 6) {
                mtv_details.setText("电焊工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时");
            } else if (billOddBean.getData().getWtype() == 7) {
                mtv_details.setText("小工" + billOddBean.getData().getWnum() +
                        "人，工作" + billOddBean.getData().getWdays() + "天，" +
                        "每天工作9小时");
            }
        }
    }


    /**
     * Starts the wallet payment for order oid. Code 901 continues with requestPayOrderMoney on the
     * path the server returns, code 903 shows the low-balance toast and opens MyWalletActivity,
     * and any other code is only logged.
     */
    public void requestPayOrder(String alc, String oid) {

        final PostRequest post = OkGo.post(HttpUtil.host + "/order/bang/pay." + oid)
                .tag(this)
                .cacheKey("cancelOrderKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id",Constant.phoneID)
                .params("client_name",Constant.phoneName);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {


                Gson gson = new Gson();

                final PayOrderOneBean payOrderOneBean = gson.fromJson(s, PayOrderOneBean.class);

                if (payOrderOneBean.getCode() == 901) {

                    // The follow-up uses the stored alc with .4 appended rather than the alc
                    // passed in, and data.path is appended to HttpUtil.host as its URL.
                    requestPayOrderMoney(malc +".4", payOrderOneBean.getData().getPath(), morder_id);

                } else if (payOrderOneBean.getCode() == 903) {
                    Tostutils.showLong(WorkerNonepayActivity.this, "余额不足请先充值");
                    ActivityUtils.skipActivity(WorkerNonepayActivity.this, MyWalletActivity.class);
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

    /**
     * Sends the second payment step to host plus path with oid as a parameter. Code 0 shows
     * success, opens PayOrderMapActivity and finishes this screen so Back skips it; code 903 goes
     * to the wallet; other codes do nothing; a network error shows a retry toast.
     */
    public void requestPayOrderMoney(String alc, String path, String oid) {

        final PostRequest post = OkGo.post(HttpUtil.host + path)
                .tag(this)
                .cacheKey("cancelOrderKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("oid", oid)
                .params("client_id",Constant.phoneID)
                .params("client_name",Constant.phoneName);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, "---requestPayOrderMoney---onSuccess---s---" + s + "---response----" + response);
                Gson gson = new Gson();
                final PayOrderTwoBean payOrderTwoBean = gson.fromJson(s, PayOrderTwoBean.class);
                if (payOrderTwoBean.getCode() == 0) {

                    Tostutils.showShort(WorkerNonepayActivity.this, "支付成功");

                    Intent intent = new Intent(WorkerNonepayActivity.this, PayOrderMapActivity.class);
                    intent.putExtra("order_id", morder_id);
                    startActivity(intent);
                    finish();
                }else if (payOrderTwoBean.getCode() == 903) {
                    Tostutils.showShort(WorkerNonepayActivity.this, "余额不足请先充值");
                    ActivityUtils.skipActivity(WorkerNonepayActivity.this, MyWalletActivity.class);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e(TAG, "---requestPayOrderMoney---onError------");
                Tostutils.showShort(WorkerNonepayActivity.this, "网络异常，支付失败，请稍后重试");
            }
        });
    }


    private void payDialog() {

        View dialogView = View.inflate(this, R.layout.dialog_paydialog, null);

        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        // 获取屏幕管理器
        Display d = getWindowManager().getDefaultDisplay();
        // 获取dialog对话框当前的参数值
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // 宽度为屏幕宽度
        p.width = d.getWidth();

        dialog.getWindow().setAttributes(p);

    }

    private void clean() {
        who = 0;
        iv_zfb.setBackgroundResource(R.mipmap.zfb_huise);
        iv_zfbc.setBackgroundResource(R.mipmap.choose_hui);
        iv_wx.setBackgroundResource(R.mipmap.wx_huise);
        iv_wxc.setBackgroundResource(R.mipmap.choose_hui);
        bt_zhifu.setBackgroundResource(R.color.dengl_huise);
        bt_zhifu.setEnabled(false);
    }

    /**
     * Configures and starts the first client with high accuracy, bd09ll coordinates, a 5000 ms
     * interval, address and device direction. It relies on mLocationClient having been created and
     * given MyBDLocationListener in onCreate just before.
     */
    public void getLocation() {
        LocationClientOption option = new LocationClientOption();
        //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        option.setCoorType("bd09ll");
        //可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setScanSpan(5000);
        // 可选，设置是否需要地址信息，默认不需要，设置为true之后，定位回调的Location （BDLocation）才能获得反地址编码信息。
        option.setIsNeedAddress(true);
        //可选，设置是否需要设备方向结果，默认不需要
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
        //启动定位SDK
        mLocationClient.start();
    }

    /**
     * mLocationClient refers by now to the client created in initMap, so both clients are stopped
     * here, and the MapView is destroyed together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时需销毁定位
        mLocationClient.stop();
        mFirstLocationClient.stop();
        if (mLocationClient != null) {
            mFirstLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
        mMapView.onDestroy();
    }

    /**
     * Configures whichever client mLocationClient holds, which is the new one created in initMap:
     * high accuracy, bd09ll, a 1000 ms interval, GPS on, address, location description and POI
     * list.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效

        option.setIsNeedAddress(true);//可选，设置是否需要地址信息

        option.setOpenGps(true);//可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true

        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述

        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果

        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个SERVICE，并放到了独立进程。
        //此处设置为在stop的时候杀死这个进程

        option.setOpenGps(true);//可选，默认false,设置是否使用gps

        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集

        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要

        mLocationClient.setLocOption(option);

    }

    /**
     * Must run after the first client exists, since it moves that client into
     * mFirstLocationClient, which MyBDLocationListener and onDestroy both dereference; it then
     * builds, configures and starts the second client that feeds the map's location layer.
     */
    private void initMap() {
        //获取地图控件引用
        mBaiduMap = mMapView.getMap();
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        //开启地图的定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //定位初始化
        mFirstLocationClient = mLocationClient;
        // From here on mLocationClient is the map client, which reports to MyLocationListener
        // about once per second.
        mLocationClient = new LocationClient(getApplicationContext());

        initLocation();
        //通过LocationClientOption设置LocationClient相关参数
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        mLocationClient.start();

        //发起定位请求
        mLocationClient.requestLocation();

    }


    /**
     * Attached only to the first client; it logs the fix with its address fields and never touches
     * the map.
     */
    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {

                double latitude = location.getLatitude();//获取纬度信息
                double longitude = location.getLongitude();//获取经度信息
                String city = location.getCity();
                String country = location.getCountry();
                String province = location.getProvince();
                String address = location.getAddrStr();
                Log.e(TAG, "address:" + address
                        + " latitude:" + latitude
                        + " longitude:" + longitude+
                        "----getCity-----"+location.getCity()+
                        "----getCountry------"+country+
                        "-----getProvince-----"+province );

                // Logs the first non-null fix and then stops the client created in onCreate, so the
                // 5000 ms repeat never gets a second round here.
                if (mFirstLocationClient.isStarted()) {
                    // 若定位服务已开启
                    // 关闭定位服务
                    mFirstLocationClient.stop();
                }

            }
        }
    }

    /**
     * 定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Runs on every fix of the map client: it moves the location marker with accuracy from
         * getRadius and a fixed direction of 100, and on the first call also centres the camera at
         * zoom 18 and checks the fix type.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                //定位未成功时提示原因
                int errorCode = location.getLocType();
                // Any locType other than 61, 161 and 66 counts as a failure; 167, 63 and 62 each
                // get a toast and the rest pass silently. As isFirstLoc is already cleared, a
                // failed first fix still uses up the single camera move.
                if (errorCode != 61 && errorCode != 161 && errorCode != 66) {
                    if (errorCode == 167) {
                        Toast.makeText(WorkerNonepayActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                    } else if (errorCode == 63) {
                        Toast.makeText(WorkerNonepayActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                    } else if (errorCode == 62) {
                        Toast.makeText(WorkerNonepayActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                    }
                }

            }


        }


    }

    /**
     * Shows a choice of two map apps plus cancel; each app choice checks that its package is
     * installed before launching and otherwise shows a not-installed toast.
     */
    private void daohang() {
        View dialogView = View.inflate(this, R.layout.daohang_dialog, null);
        daohangdialog = new NavigationDialog(this, dialogView);
        TextView tv_bd = (TextView) dialogView.findViewById(R.id.tv_bd);
        TextView tv_gd = (TextView) dialogView.findViewById(R.id.tv_gd);
        TextView tv_qx = (TextView) dialogView.findViewById(R.id.tv_qx);
        daohangdialog.show();
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daohangdialog.dismiss();
            }
        });

        tv_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The target coordinates go into the intent URI unconverted, with driving mode; a
                // null or non-numeric coordinate throws in parseDouble and the catch shows the
                // route-planning error toast.
                if (isAvilible(getApplicationContext(), "com.baidu.BaiduMap")) {
                    try {
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + Double.parseDouble(mubiaoTlatitude) + "," + Double.parseDouble(mubiaoTlongitude) + "|name:终点" +        //终点
                                "&mode=driving" +          //导航路线方式
                                "&&src=com.tordanix#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用

                    } catch (Exception e) {
                        Toast.makeText(WorkerNonepayActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    }

                } else {//未安装
                    Toast.makeText(WorkerNonepayActivity.this, "未安装百度地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAvilible = isAvilible(getApplicationContext(), "com.autonavi.minimap");
                // 百度坐标(bd09ll)转高德坐标(gcj02)
                double x;
                double y;
                try {
                    // Shifting comes first, so longitude 116.4105 and latitude 39.921 become x
                    // 116.404 and y 39.915; a parse failure shows the route-planning toast and
                    // returns before any launch.
                    x = Double.parseDouble(mubiaoTlongitude) - 0.0065;
                    y = Double.parseDouble(mubiaoTlatitude) - 0.0060;
                } catch (Exception e) {
                    Toast.makeText(WorkerNonepayActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    return;
                }


                // The shifted point is turned into a radius and an angle, each nudged by a small
                // sine or cosine term, and lng and lat are read back from them.
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
                double lng = z * Math.cos(theta);
                double lat = z * Math.sin(theta);
                if (isAvilible) {
                    // The converted lat and lon go into a navi URI with an empty poiname and dev
                    // and style fixed at 0; setPackage keeps the intent on that one app.
                    StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("com.tordanix");
                    stringBuffer.append("&poiname=").append("");
                    stringBuffer.append("&lat=").append(lat);
                    stringBuffer.append("&lon=").append(lng);
                    stringBuffer.append("&dev=").append(0);
                    stringBuffer.append("&style=").append(0);
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else {
                    Toast.makeText(WorkerNonepayActivity.this, "未安装高德地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Collects the package name of every installed package and reports whether packageName is
     * among them; on Android 11 and later the list holds only packages this app may see. A null
     * list counts as not installed.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }







}
