/*
 * Shows an employer's in-progress order on a Baidu map, with the assigned worker's details, the
 * order cost and a pay or confirm-payment button. onCreate requests the order status from
 * /order/bang/info, binds the views and starts two location clients: one logs a single address fix
 * and stops itself, the other keeps the map's own-location marker current. Each status response
 * fills the shared fields name, userid, phone and isPayOffline, which the call, chat and pay
 * buttons read. Online payment goes through a real-name check, then /order/bang/pay, then a second
 * POST to the path that call returns. Offline orders post to ensure_pay instead, and a successful
 * confirmation or thank-fee edit fetches the status again to redraw the screen.
 */
package com.tordanix.boss.activity.worker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.obritor.library.utils.SelectHelperUtils;
import com.obritor.library.view.SelectMoreTypeDialogNew;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.ServiceActivity;
import com.tordanix.boss.bean.OrderThankMoneyBean;
import com.tordanix.boss.bean.PayOrderOneBean;
import com.tordanix.boss.bean.PayOrderTwoBean;
import com.tordanix.boss.bean.WorkBillStatusBean;
import com.tordanix.boss.rongchat.ConversationActivity;
import com.tordanix.boss.rongchat.OrderBillMessageListender;
import com.tordanix.boss.rongchat.YetOrderMapListender;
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

import okhttp3.Call;
import okhttp3.Response;

/*

任务进行中：显示地图订单，订单进行中
 */
public class YetOrderMapActivity extends BaseActivity {
    private String TAG = this.getClass().toString();
    /**
     * Holds the bottom payment dialog that payDialog builds and shows.
     */
    private Dialog dialog;
    // 声明微信，支付宝图片按钮
    private ImageView iv_zfb, iv_zfbc, iv_wx, iv_wxc;
    private Button bt_zhifu;
    private LinearLayout l_zfb, l_wx;
    /**
     * Selected payment method; clean puts it back to 0 at the same time as it greys the icons and
     * disables the pay button.
     */
    private int who = 0;
    private TextView tv_money;
    // map
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Latest position from MyLocationListener, overwritten on every callback.
     */
    private LatLng latLng;
    /**
     * Listener of the first, address-logging client; onDestroy unregisters it from
     * mFirstLocationClient.
     */
    private BDLocationListener mBDLocationListener;
    /**
     * Receives the client started by getLocation when initMap replaces mLocationClient with the
     * map client; MyBDLocationListener stops it after its first real fix.
     */
    private LocationClient mFirstLocationClient;
    /**
     * Drives the own-location marker; initMap registers it on the second client it creates.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * malc comes from preferences and morder_id from the launching intent. name, phone, userid and
     * orderAllMoney are filled by each status response and stay null until the first one arrives.
     */
    private String malc, morder_id, name, phone, orderAllMoney, userid;
    //标志位
    private boolean isPayOffline;

    private ImageView mim_return, mim_phone, mim_ms;
    private CircleImageView miv_tx;
    private TextView mtv_nobill, mtv_details, mtv_remark, mtv_navigation, mtv_workertime, mtv_billthanka, mtv_name, mtv_location,
            mtv_paytime, mtv_money, mtv_service, mtv_paytext;
    private LinearLayout ml_chat;
    private RelativeLayout mrl_nobill;

    /**
     * Message code that mHandler answers by fetching the order status again; setPayOffline sends
     * it after a code-0 reply.
     */
    private final int success = 202;
    // 是否首次定位
    private boolean isFirstLoc = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView inflates the layout that holds bmapView, because the map SDK
        // has to be initialized before a MapView is created.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_yet_order_map);
        Log.e(TAG, "执行了------------");
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and up, status and navigation bars become translucent so the layout draws
            // behind them.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        //获取alc
        malc = (String) SPUtils.get(this, "alc", "");
        ////获取老板订单状态信息
        morder_id = getIntent().getStringExtra("order_id");

        LogUtils.i(TAG, "order_id================" + morder_id);

        Constant.initNUm = 1;
        // Every server call here sends the stored alc with ".4" appended. The request is
        // asynchronous and its callback runs on the main thread after onCreate returns, so the
        // views bound by initView below are ready when the response fills them.
        requestBossBillStatus(malc + ".4");

        initView();
        // initData has no body, so no other data is loaded here.
        initData();
        //定位
        mLocationClient = new LocationClient(getApplicationContext());
        // This first client only logs one address fix and then stops itself.
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);
        // getLocation configures and starts the client just created. initMap has to come after it,
        // because it moves mLocationClient into mFirstLocationClient and builds a fresh client for
        // the map.
        getLocation();
        initMap();

        //聊天监听
        BossActivity.setYetOrderMapListener(new YetOrderMapListender() {
            @Override
            public void yetOrderMapListender() {
                // BossActivity calls this back on a new chat message; the chat icon switches to
                // the chatc image to flag it.
                LogUtils.e(TAG, "容云收到新的聊天消息了-----2-----");
                mim_ms.setImageResource(R.mipmap.chatc);
            }
        });

        // ConversationActivity calls this back when an order-paid message arrives, switching the
        // chat icon to chatb.
        ConversationActivity.setOrderBillListener(new OrderBillMessageListender() {
            @Override
            public void orderBillMessageListender() {
                //订单已支付消息监听
                mim_ms.setImageResource(R.mipmap.chatb);
            }
        });

    }

    @Override
    protected void initView() {

        mim_return = $(R.id.im_return);
        mim_phone = $(R.id.im_phone);
        mim_ms = $(R.id.im_ms);
        mrl_nobill = $(R.id.rl_nobill);
        mtv_nobill = $(R.id.tv_nobill);
        mtv_paytext = $(R.id.tv_paytext);
        mtv_details = $(R.id.tv_details);
        mtv_remark = $(R.id.tv_remark);
        mtv_workertime = $(R.id.tv_workertime);
        mtv_paytime = $(R.id.tv_paytime);
        mtv_name = $(R.id.tv_name);
        mtv_service = $(R.id.tv_service);
        mtv_billthanka = $(R.id.tv_billthanka);
        miv_tx = $(R.id.iv_tx);
        mtv_money = $(R.id.tv_money);
        mtv_location = $(R.id.tv_location);
        /////地图
        mMapView = (MapView) $(R.id.bmapView);

        // All six views route their clicks to onClick below; the other text views only display
        // data.
        mtv_service.setOnClickListener(this);
        mtv_billthanka.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mim_phone.setOnClickListener(this);
        mrl_nobill.setOnClickListener(this);
        mim_ms.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service:
                startActivity(new Intent(this, ServiceActivity.class));
                break;
            case R.id.tv_billthanka:
                // Opens a wheel of thank-fee amounts; picking one sends it to the server at once.
                setAddThankMoney();
                break;
            case R.id.im_return://返回
                finish();
                break;

            case R.id.im_phone://电话
                // ACTION_DIAL opens the dialer and needs no runtime permission. The phone number
                // is filled only by the status response.
                if (TextUtils.isEmpty(phone)) {
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
                break;


            //聊天
            case R.id.im_ms:
                LogUtils.e(TAG, "im_ms-----点击了-----");
                // userid and name come from the last status response, so both are null if it has
                // not arrived yet.
                RongIM.getInstance().startPrivateChat(this, userid, name);
                break;
            case R.id.rl_nobill:
                LogUtils.i(TAG, "rl_nobill-------点击了-------");
                // isPayOffline comes from the last status response. Offline orders confirm that
                // payment was received, and online ones go through the confirm dialog and the
                // real-name check.
                if (isPayOffline) {
                    setPayOffline(malc + ".4", morder_id);
                } else {
                    setpayment();
                }

                break;
        }
    }

    /**
     * 线下付款设置
     *
     * @param alc
     * @param order_id
     */
    private void setPayOffline(String alc, String order_id) {

        LogUtils.e(TAG, "--alc---" + alc + "---oid----" + order_id);
        // The order id is part of the path. alc, device id and device name go as form params, the
        // same trio every request in this class sends.
        String urlheader = HttpUtil.host + "/order/bang/ensure_pay." + order_id;
        PostRequest post1 = OkGo.<String>post(urlheader);
        post1.tag(this)
                .cacheKey("cancelOrderKey")            //设置Tag的作用是可以取消
                .cacheMode(CacheMode.DEFAULT)

                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---setPayOffline---onSuccess---s---" + s + "---response----" + response);
                        Gson mgson = new Gson();
                        // ensure_pay's reply is read through PayOrderOneBean, and only its code is
                        // checked.
                        PayOrderOneBean mPayOrderOneBean = mgson.fromJson(s, PayOrderOneBean.class);
                        // Only code 0 counts as success. It posts the success message so mHandler
                        // fetches the status again and the button is redrawn from the new status;
                        // other codes show nothing.
                        if (mPayOrderOneBean.getCode() == 0) {
                            mHandler.sendEmptyMessage(success);
                            Tostutils.showLong(YetOrderMapActivity.this, "确认成功");
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestPayOrder---onError------");

                    }
                });

    }

    /**
     * Turns the success message into a status request on the main looper; every other message code
     * is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == success) {
                requestBossBillStatus(malc + ".4");
            }
        }
    };
    /**
     * 确认支付
     */
    private void setpayment() {
        // Asks for confirmation first, and only the positive button starts the real-name check.
        new AlertDialog.Builder(this)
                .setMessage("是否确定支付？")

                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //确认
                        //需要实名认证
                        ActivityUtils.isRealId(YetOrderMapActivity.this, new RealIdFinish() {
                            @Override
                            public void RealIdSuccess() {

                                //支付
                                requestPayOrder(malc + ".4", morder_id);
                            }

                            @Override
                            public void ReadIdFailed() {

                            }

                            @Override
                            public void RealIdProcessing() {

                            }

                            @Override
                            public void RealIdMessageLack() {

                            }
                        });



                        // Closes the confirm dialog as soon as isRealId returns, without waiting
                        // for one of the result callbacks.
                        dialog.dismiss();
                    }
                }).create().show();
    }

    //获取订单状态信息
    public void requestBossBillStatus(String alc) {
        // The order id comes from morder_id; only alc is passed in as a parameter.
        String urlheader = HttpUtil.host + "/order/bang/info." + morder_id;
        PostRequest post = OkGo.<String>post(urlheader);
        post.tag(this)
                .cacheKey("beginWorkrKey")            //设置Tag的作用是可以取消
                .cacheMode(CacheMode.DEFAULT)

                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Gson mGson = new Gson();
                        LogUtils.e(TAG, "------onSuccess---s---" + s + "---response----" + response);
                        try {
                            // Everything below sits in one try with an empty catch. An exception
                            // at any step, such as a missing data or worker object, stops the
                            // remaining view updates silently, while fields already assigned keep
                            // their new values.
                            WorkBillStatusBean mWorkBillStatusBean = mGson.fromJson(s, WorkBillStatusBean.class);
                            // orderAllMoney holds only the thank fee (redenvelope), not the summed
                            // total shown in tv_money.
                            orderAllMoney = String.valueOf(mWorkBillStatusBean.getData().getRedenvelope());
                            ///////工人数据
                            name = mWorkBillStatusBean.getData().getWorker().getNickname();
                            // The worker's numeric id is kept as a string because the chat button
                            // passes it to RongIM as the target id.
                            userid = String.valueOf(mWorkBillStatusBean.getData().getWorker().getId());
                            phone = mWorkBillStatusBean.getData().getWorker().getCall_mobile();
                            // A null or empty head_img skips the load, so miv_tx keeps its
                            // layout image.
                            if (!TextUtils.isEmpty(mWorkBillStatusBean.getData().getWorker().getHead_img())) {
                                Glide.with(YetOrderMapActivity.this).load(mWorkBillStatusBean.getData().getWorker().getHead_img()).into(miv_tx);
                            }

                            //订单状态
                            if (mWorkBillStatusBean.getData().isPay_offline()) {
                                if (mWorkBillStatusBean.getData().getStatus() == 5) {
                                    mtv_paytext.setText("您已确认完工，请您尽快联系工\n人支付款项。");
                                    mtv_nobill.setText("确认付款");
                                    mrl_nobill.setBackgroundResource(R.drawable.button);
                                } else if (mWorkBillStatusBean.getData().getStatus() == 8) {
                                    mtv_paytext.setText("您已确认完工，请您尽快联系工\n人支付款项。");
                                    mtv_nobill.setText("等待确认");
                                    mrl_nobill.setBackgroundResource(R.drawable.beginbutton);
                                }

                            } else {
                                mtv_paytext.setText("您已确认完工，请您尽快支付\n款项。");
                                mtv_nobill.setText("支付");
                            }
                            // Set after the texts; onClick reads it to choose between
                            // setPayOffline and setpayment.
                            isPayOffline = mWorkBillStatusBean.getData().isPay_offline();
                            LogUtils.e(TAG, "--------getStatus-------------" + mWorkBillStatusBean.getData().getStatus());

                            try {
                                if (!(mWorkBillStatusBean.getData().getWorker().getNickname() == null) || !"".contains(mWorkBillStatusBean.getData().getWorker().getNickname())) {
                                    mtv_name.setText(mWorkBillStatusBean.getData().getWorker().getNickname());
                                }
                            } catch (Exception e) {
                                LogUtils.e(TAG, "getNickname==========null" + mWorkBillStatusBean.getData().getCreator().getNickname());
                            }
                            // A redenvelope of 0 leaves tv_billthanka with its current text.
                            if (mWorkBillStatusBean.getData().getRedenvelope() != 0) {
                                mtv_billthanka.setText(String.valueOf(mWorkBillStatusBean.getData().getRedenvelope()));

                            }
                            mtv_location.setText(mWorkBillStatusBean.getData().getTaddress());

                            /////订单详情
                            setOrderMessage(mWorkBillStatusBean);
                            LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" + Double.toString(mWorkBillStatusBean.getData().getWork_fee()) + "----"
                                    + Integer.toString(mWorkBillStatusBean.getData().getTraffic_fee()) + "----" + Double.toString(mWorkBillStatusBean.getData().getRedenvelope()));
                            if (mWorkBillStatusBean.getData().getNote() != null && !mWorkBillStatusBean.getData().getNote().equals("")) {
                                mtv_remark.setText(mWorkBillStatusBean.getData().getNote().toString());
                            } else {
                                mtv_remark.setText("无特殊要求");
                            }
                            // The fees are summed in full. For example, work_fee 300.8,
                            // traffic_fee 20 and redenvelope 100 show "420.8".
                            mtv_money.setText(BigDecimal.valueOf(mWorkBillStatusBean.getData().getWork_fee()).add(BigDecimal.valueOf(mWorkBillStatusBean.getData().getTraffic_fee())).add(BigDecimal.valueOf(mWorkBillStatusBean.getData().getRedenvelope())).stripTrailingZeros().toPlainString());
                            // begin_time is shown exactly as the server sends it, with no
                            // formatting.
                            mtv_workertime.setText(String.valueOf(mWorkBillStatusBean.getData().getBegin_time()));
                            // Only 0, 7 and 15 pay days have a label; any other value leaves
                            // tv_paytime unchanged.
                            if (mWorkBillStatusBean.getData().getPay_days() == 0) {
                                mtv_paytime.setText("帮工结束立即支付");
                            } else if (mWorkBillStatusBean.getData().getPay_days() == 7) {
                                mtv_paytime.setText("延后7天支付");
                            } else if (mWorkBillStatusBean.getData().getPay_days() == 15) {
                                mtv_paytime.setText("延后15天支付");
                            }
                        } catch (Exception e) {

                        }


                    }


                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "----requestBeginWork------onError---response---" + response);


                    }
                });

    }

    /**
     * Builds the order summary line. A non-empty sub_wtype becomes the trade label, and the daily
     * unit price is appended after it, cut to an int. For example, sub_wtype 木工, wnum 3, wdays 5,
     * unit_price 350.9 and no stay_info give 木工3人，工作5天，每天工作9小\n时每人350元. Without sub_wtype, the
     * label comes from wtype 1 to 7 and no price is shown; any other wtype leaves tv_details
     * unchanged. A non-empty stay_info is appended after a comma in both cases.
     */
    public void setOrderMessage(WorkBillStatusBean mWorkBillBean) {
        if (!TextUtils.isEmpty(mWorkBillBean.getData().getSub_wtype())) {
            if (!TextUtils.isEmpty(mWorkBillBean.getData().getStay_info())) {
                mtv_details.setText(mWorkBillBean.getData().getSub_wtype() + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小\n时每人" + (int) mWorkBillBean.getData().getUnit_price() + "元," + mWorkBillBean.getData().getStay_info());
            } else {
                mtv_details.setText(mWorkBillBean.getData().getSub_wtype() + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小\n时每人" + (int) mWorkBillBean.getData().getUnit_price() + "元");
            }
        } else {
            if (!TextUtils.isEmpty(mWorkBillBean.getData().getStay_info())) {
                //1木工，2泥工，3钢筋 4 架子工 5 水电工  6电焊   7 小工"
                if (mWorkBillBean.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillBean.getData().getStay_info());
                } else if (mWorkBillBean.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillBean.getData().getStay_info());
                } else if (mWorkBillBean.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillBean.getData().getStay_info());
                } else if (mWorkBillBean.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillBean.getData().getStay_info());
                } else if (mWorkBillBean.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillBean.getData().getStay_info());
                } else if (mWorkBillBean.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillBean.getData().getStay_info());
                } else if (mWorkBillBean.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillBean.getData().getStay_info());
                }
            } else {
                //1木工，2泥工，3钢筋 4 架子工 5 水电工  6电焊   7 小工"
                if (mWorkBillBean.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时");
                } else if (mWorkBillBean.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时");
                } else if (mWorkBillBean.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时");
                } else if (mWorkBillBean.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时");
                } else if (mWorkBillBean.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时");
                } else if (mWorkBillBean.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时");
                } else if (mWorkBillBean.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + mWorkBillBean.getData().getWnum() + "人，工作" + mWorkBillBean.getData().getWdays() + "天，每天工作9小时");
                }
            }
        }
    }

    //支付订单
    public void requestPayOrder(String alc, String order_id) {
        // First step of online payment; the code in the server's reply decides what happens next.
        String urlheader = HttpUtil.host + "/order/bang/pay." + order_id;
        PostRequest post1 = OkGo.<String>post(urlheader);
        post1.tag(this)
                .cacheKey("cancelOrderKey")            //设置Tag的作用是可以取消
                .cacheMode(CacheMode.DEFAULT)

                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson mgson = new Gson();
                        PayOrderOneBean mOrderOneBean = mgson.fromJson(s, PayOrderOneBean.class);
                        // 901 carries a path for the second request. 903 means the balance is too
                        // low, so a toast shows and the wallet opens. Any other code is only
                        // logged.
                        if (mOrderOneBean.getCode() == 901) {
                            // data.path is relative to HttpUtil.host; the second request posts
                            // there with the order id as oid.
                            requestPayOrderMoney(malc + ".4", mOrderOneBean.getData().getPath(), morder_id);
                        } else if (mOrderOneBean.getCode() == 903) {///余额不足
                            Tostutils.showLong(YetOrderMapActivity.this, "余额不足请先充值");

                            //-余额不足的话跳转
                            ActivityUtils.skipActivity(YetOrderMapActivity.this, MyWalletActivity.class);
                        }
                        LogUtils.e(TAG, "---requestPayOrder---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestPayOrder---onError------");

                    }
                });

    }

    /**
     * Second payment step. It posts to host plus the path from requestPayOrder and sends the order
     * id as the oid param rather than in the URL.
     */
    public void requestPayOrderMoney(String alc, String path, String order_id) {
        PostRequest post = OkGo.<String>post(HttpUtil.host + path);
        post.tag(this)
                .cacheKey("cancelOrderKey")            //设置Tag的作用是可以取消
                .cacheMode(CacheMode.DEFAULT)

                .params("alc", alc)
                .params("oid", order_id)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestPayOrderMoney---onSuccess---s---" + s + "---response----" + response);
                        Gson mgson = new Gson();
                        PayOrderTwoBean mOrderTwoBean = mgson.fromJson(s, PayOrderTwoBean.class);

                        // Code 0 opens PayOrderMapActivity for the same order and finishes this
                        // activity, so Back does not return to the unpaid screen. 903 opens the
                        // wallet, and other codes do nothing beyond the log.
                        if (mOrderTwoBean.getCode() == 0) {
                            Tostutils.showShort(YetOrderMapActivity.this, "支付成功");

                            //跳转到支付完成界面
                            Intent intent = new Intent(YetOrderMapActivity.this, PayOrderMapActivity.class);
                            intent.putExtra("order_id", morder_id);
                            startActivity(intent);
                            finish();
                        } else if (mOrderTwoBean.getCode() == 903) {//余额不足

                            Tostutils.showShort(YetOrderMapActivity.this, "余额不足请先充值");

                            //-余额不足的话跳转
                            ActivityUtils.skipActivity(YetOrderMapActivity.this, MyWalletActivity.class);
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestPayOrderMoney---onError------");
                        // A network failure here is shown to the user; the status, pay and
                        // ensure_pay requests only log theirs.
                        Tostutils.showShort(YetOrderMapActivity.this, "网络异常，支付失败，请稍后重试");
                    }
                });
    }

    /////控制支付Dialog
    private void payDialog() {

        // Inflates the payment layout into a dialog pinned to the bottom that outside taps cannot
        // dismiss.
        View view = View.inflate(this, R.layout.dialog_paydialog, null);
        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // 获取屏幕宽
        Display d = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

        // The width is set after show, from the display width, so the dialog spans the screen;
        // setAttributes applies it to the live window.
        p.width = d.getWidth();

        dialog.getWindow().setAttributes(p);   //设置生效

    }

    private void clean() {
        // Resets the payment-method choice: who goes back to 0, the Alipay and WeChat icons and
        // their check marks turn grey, and the pay button is greyed and disabled.
        who = 0;
        iv_zfb.setBackgroundResource(R.mipmap.zfb_huise);
        iv_zfbc.setBackgroundResource(R.mipmap.choose_hui);
        iv_wx.setBackgroundResource(R.mipmap.wx_huise);
        iv_wxc.setBackgroundResource(R.mipmap.choose_hui);
        bt_zhifu.setBackgroundResource(R.color.dengl_huise);
        bt_zhifu.setEnabled(false);
    }

    ///////定位
    public void getLocation() {
        //////百度地图
        LocationClientOption option = new LocationClientOption();
        //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，默认gcj02，设置返回的定位结果坐标系
        option.setCoorType("bd09ll");
        //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setScanSpan(5000);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        //设置是否需要设备方向
        option.setNeedDeviceDirect(true);
        //设置locationClientOption
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止定位
        mLocationClient.stop();
        // By now mLocationClient is the map client and mFirstLocationClient the address client, so
        // both location clients are stopped before the map view is torn down.
        mFirstLocationClient.stop();
        //取消监听函数
        if (mLocationClient != null) {
            mFirstLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
    }

    /**
     * 定位初始化
     */
    private void initLocation() {
        // Configures whatever client mLocationClient holds at call time. initMap calls this right
        // after creating the map client, so the 1 s interval, GPS, address, description and POI
        // options apply to that client, not the address client.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);

    }

    // 显示地图
    private void initMap() {
        // Turns on the own-location layer so that setMyLocationData in MyLocationListener draws a
        // marker.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        // 百度地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        // Keeps the client started by getLocation under mFirstLocationClient so onDestroy and
        // MyBDLocationListener can still stop it, then builds the map client in its place.
        mFirstLocationClient = mLocationClient;
        mLocationClient = new LocationClient(getApplicationContext());
        initLocation();
        // 注册监听函数
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        // Asks the started client for a fix straight away.
        mLocationClient.requestLocation();

    }


    /**
     * 实现实位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Runs for every fix from the map client. Each fix updates latLng and the marker's
         * position and accuracy circle, with the direction fixed at 100. Only the first fix,
         * guarded by isFirstLoc, animates the camera to it at zoom 18 and reports server, network
         * or airplane-mode errors as toasts; GPS, network and offline results need no message.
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
                LatLng latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(YetOrderMapActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT)
                            .show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(YetOrderMapActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT)
                            .show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(YetOrderMapActivity.this, "手机模式错误，请检查是否飞行",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    protected void initData() {

    }

    //设置感谢费对话框
    private void setAddThankMoney() {
        // Offers 30 amounts from 100 to 3000 in steps of 100: i = 0 gives 100元 and i = 29 gives
        // 100 + 2900 = 3000元.
        final ArrayList<String> mDatas = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            mDatas.add((100 + 100 * i) + "元");
        }
        SelectHelperUtils.selectMoreTypeDialog(this, mDatas, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int postion) {
                //切割 获取金额
                String strMoney = mDatas.get(postion);
                // Splitting 500元 on 元 leaves 500 in parts[0], the bare number that the edit
                // request sends as redenvelope.
                String[] parts = strMoney.split("元");
                Log.e("qwe", "选择条件点击了----------strMoney[0]-----------" + parts[0]);
                // As in every request here, the order id comes from morder_id and alc from malc.
                requestEditOrderThankMoney(malc + ".4", parts[0], morder_id);
            }
        });
    }

    /**
     * 编辑订单感谢费
     */
    public void requestEditOrderThankMoney(String alc, String redenvelope, String order_id) {
        LogUtils.e(TAG, "----alc---" + alc + "---order_id---" + order_id + "---redenvelope--" + redenvelope
                + "----client_id--" + Constant.phoneID + "---client_name---" + Constant.phoneName);
        // The order id goes in the path and the chosen amount as the redenvelope param.
        String urlheader = HttpUtil.host + "/order/bang/edit." + order_id;
        PostRequest post = OkGo.<String>post(urlheader);
        post.tag(this)
                .cacheKey("editOrderMessageKey")            //设置Tag的作用是可以取消
                .cacheMode(CacheMode.DEFAULT)

                .params("alc", alc)
                .params("redenvelope", redenvelope)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson mGson = new Gson();
                        OrderThankMoneyBean mMessage = mGson.fromJson(s, OrderThankMoneyBean.class);
                        // On code 0 the status is fetched again with the same alc, so
                        // tv_billthanka and the total in tv_money show the new fee. Any other code
                        // only shows a failure toast.
                        if (mMessage.getCode() == 0) {
                            Tostutils.showShort(YetOrderMapActivity.this, "添加感谢费成功");
                            //重新获取订单数据
                            requestBossBillStatus(alc);
                        } else {
                            Tostutils.showShort(YetOrderMapActivity.this, "添加感谢费失败，请重新添加");
                        }
                        LogUtils.e(TAG, "---requestEditOrderThankMoney---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestEditOrderMessage---onError------");
                        Tostutils.showShort(YetOrderMapActivity.this, "网络异常，感谢费添加失败，请稍后重试");

                    }
                });
    }

    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are ignored and leave the client running; the first real fix is logged
            // with its address parts.
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String city = location.getCity();
                String country = location.getCountry();
                String province = location.getProvince();
                String address = location.getAddrStr();
                Log.e(TAG, "address:" + address + " latitude:" + latitude + " longitude:" + longitude +
                        "----getCity-----" + city + "----getCountry------" + country + "-----getProvince-----" + province);
                // This stops the client this listener is registered on, not the map's client.
                if (mFirstLocationClient.isStarted()) {
                    // The isStarted check means a later callback, if one still arrives, skips the
                    // stop.
                    mFirstLocationClient.stop();
                }

            }
        }
    }

}
