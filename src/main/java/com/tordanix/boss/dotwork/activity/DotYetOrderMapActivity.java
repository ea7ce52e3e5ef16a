/*
 * Shows one finished point-work order to the user who pays for it, and lets that user pay online,
 * confirm an offline payment or add a thank-you fee, while a map shows the device's own position.
 * onCreate reads the "alc" preference and the "order_id" extra, asks the server for the order
 * info, binds the views and starts two location clients. One client stops after its first fix; the
 * other keeps feeding the map. requestDotBossBillStatus fills the views and stores isPayOffline,
 * phone, userid and name, which the click handlers read later. Online payment goes through a
 * confirm dialog, a real-name check, then requestPayOrder and requestPayOrderMoney; offline
 * confirmation and thank-fee edits both end by fetching the order info again.
 */
package com.tordanix.boss.dotwork.activity;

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
import com.obritor.library.utils.SelectHelperUtils;
import com.obritor.library.view.SelectMoreTypeDialogNew;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.ServiceActivity;
import com.tordanix.boss.bean.OrderThankMoneyBean;
import com.tordanix.boss.bean.PayOrderOneBean;
import com.tordanix.boss.bean.PayOrderTwoBean;
import com.tordanix.boss.dotwork.bean.DotOrderMessagBean;
import com.tordanix.boss.dotwork.bean.DotPayOrderOneBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Screen for a single order whose id comes in as the "order_id" extra. Most state fields below
 * stay null or false until the first order info response has been handled.
 */
public class DotYetOrderMapActivity extends BaseActivity {

    /**
     * getClass().toString() yields "class " followed by the full class name, and that whole string
     * is the log tag.
     */
    private String TAG = getClass().toString();
    private ImageView mim_return;
    private TextView mtv_billthanka, mtv_service,mtv_nobill;
    //订单状态
    private RelativeLayout mrl_nobill;
    //完成工时，支付时间  总钱数  工作地点  名字
    private TextView mtv_workertime, mtv_paytime, mtv_money, mtv_location, mtv_name, mtv_paytext, mtv_details, mtv_remark;
    //头像   电话  短信
    private CircleImageView miv_tx;
    private ImageView mim_phone, mim_ms;
    //    判断是否是线下支付
    private boolean isPayOffline;
    //    将钱数转换成字符串
    private String orderAllMoney;
    //    获取姓名，手机，userID
    private String phone, userid;
    /**
     * Worker nickname from the last order info response; it is passed with userid to RongIM to
     * open the private chat.
     */
    private String name;
    /**
     * malc is the stored "alc" preference; every request sends it with ".4" appended. morder_id is
     * appended after a dot to each order URL, for example "/order/dian/info.<id>".
     */
    private String malc, morder_id;
    private LinearLayout l_zfb, l_wx;
    private ImageView iv_zfb, iv_zfbc, iv_wx, iv_wxc;
    private Button bt_zhifu;
    private Dialog dialog;
    /**
     * Only clean() touches this; it sets it back to 0.
     */
    private int who = 0;

    //    声明百度地图
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Listener for the map client that initMap creates; it updates the location marker on every
     * fix.
     */
    public BDLocationListener myListener = new DotYetOrderMapActivity.MyLocationListener();
    /**
     * Stays true until the first fix reaches MyLocationListener, so the camera is centred only
     * once and later fixes move just the marker.
     */
    private boolean isFirstLoc = true;
    /**
     * Latest map fix; each callback overwrites it.
     */
    private LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK has to be initialised before setContentView inflates a layout that holds a
        // MapView, otherwise inflation of bmapView fails.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_dot_yet_order_map);
        Log.e(TAG, "执行了------------");
        // The translucent status and navigation flags exist from API 19, so older devices keep the
        // default window.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Defaults to "" when no "alc" was stored, in which case every request sends just ".4" as
        // alc.
        malc = (String) SPUtils.get(this, "alc", "");
        morder_id = getIntent().getStringExtra("order_id");
        LogUtils.i(TAG, "order_id================" + morder_id);
        Constant.initNUm = 1;
        // The request is asynchronous, and its response handler writes into views that initView
        // binds just below, so the views must be bound before that response is handled.
        requestDotBossBillStatus(malc + ".4");
        initView();
        initData();
        // First location client, driven by MyBDLocationListener and started by getLocation with a
        // 5 s span. The same object is kept in mOnceLocationClient because initMap later assigns a
        // second client to mLocationClient.
        mLocationClient = new LocationClient(getApplicationContext());
        mOnceLocationClient = mLocationClient;

        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);
        getLocation();


        // Needs mMapView, so it must come after initView.
        initMap();

    }

    /**
     * Kept so onDestroy can unregister it from the first client.
     */
    private BDLocationListener mBDLocationListener;
    private LocationClient mOnceLocationClient;
    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mtv_billthanka = $(R.id.tv_billthanka);
        mtv_service = $(R.id.tv_service);
        mrl_nobill = $(R.id.rl_nobill);
        mtv_nobill = $(R.id.tv_nobill);
        mtv_paytext = $(R.id.tv_paytext);
        mtv_details = $(R.id.tv_details);
        mtv_remark = $(R.id.tv_remark);

        mtv_workertime = $(R.id.tv_workertime);
        mtv_paytime = $(R.id.tv_paytime);
        mtv_money = $(R.id.tv_money);
        mtv_location = $(R.id.tv_location);
        //        名字
        mtv_name = $(R.id.tv_name);
        //        头像
        miv_tx = $(R.id.iv_tx);
        //        打电话
        mim_phone = $(R.id.im_phone);
        //        发信息
        mim_ms = $(R.id.im_ms);
        mMapView = (MapView) $(R.id.bmapView);

        // The activity itself is the listener, so each of these views is dispatched by id in
        // onClick below.
        mim_phone.setOnClickListener(this);
        mtv_service.setOnClickListener(this);
        mtv_billthanka.setOnClickListener(this);
        mim_ms.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mrl_nobill.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids without a case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.tv_service:
                startActivity(new Intent(DotYetOrderMapActivity.this, ServiceActivity.class));
                break;
            case R.id.tv_billthanka:
                setAddThankMoney();
                break;
            case R.id.im_ms:
                LogUtils.e(TAG, "im_ms-----点击了-----");
                // userid and name come from the last order info response; until it arrives both
                // are still null.
                RongIM.getInstance().startPrivateChat(DotYetOrderMapActivity.this, userid, name);
                break;
            case R.id.im_phone:
                LogUtils.e(TAG, "im_phone------点击了-------");
                // ACTION_DIAL opens the dialer and needs no runtime permission. The number comes
                // from the worker's call_mobile in the last order info response.
                if (TextUtils.isEmpty(phone)) {
                    break;
                }
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
            case R.id.rl_nobill:
                // isPayOffline is false until the order info response sets it, so a tap made
                // before then takes the online-payment path.
                if (isPayOffline) {
                    setPayOffline(malc + ".4", morder_id);
                } else {
                    setpayment();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 确认线下付款
     *
     * @param alc
     * @param oid
     */

    private void setPayOffline(String alc, String oid) {
        // Posts to ensure_pay with the order id appended after a dot. On code 0 it sends the
        // success message to mHandler, which fetches the order info again so the bottom button
        // changes, for example to the status-8 text. Other codes and network errors are only
        // logged; the user sees no message.
        LogUtils.e(TAG, "--alc---" + alc + "---oid----" + oid);
        OkGo.<String>post(HttpUtil.host + "/order/dian/ensure_pay" + "." + oid)//
                .tag(this)//
                .cacheKey("cancelOrderKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---setPayOffline---onSuccess---s---" + s + "---response----" + response);
                        PayOrderOneBean mPayOrderOneBean = new Gson().fromJson(s, PayOrderOneBean.class);
                        // The toast and the refresh only happen when code is 0.
                        if (mPayOrderOneBean.getCode() == 0) {
                            mHandler.sendEmptyMessage(success);
                            Tostutils.showLong(DotYetOrderMapActivity.this, "确认成功");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestPayOrder---onError------");
                    }
                });

    }

    /**
     * 弹出一个dialog
     */
    private void setpayment() {
        // Asks for confirmation before paying. The positive button runs the real-name check, and
        // only RealIdSuccess continues to requestPayOrder; the processing, failed and
        // missing-information outcomes do nothing here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否确定支付？")//设置显示的内容
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ActivityUtils.isRealId(DotYetOrderMapActivity.this, new RealIdFinish() {
                            @Override
                            public void RealIdSuccess() {
                                requestPayOrder(malc + ".4", morder_id);
                            }

                            @Override
                            public void RealIdProcessing() {

                            }

                            @Override
                            public void ReadIdFailed() {

                            }

                            @Override
                            public void RealIdMessageLack() {

                            }
                        });

                        // Runs as soon as isRealId returns, whether or not one of its callbacks
                        // has fired yet.
                        dialog.dismiss();
                    }
                });
        AlertDialog ad = builder.create();
        ad.show();
    }

    /**
     * 创建一个handler
     */
    private final int success = 202;
    /**
     * Created while the activity is being constructed on the main thread, so the no-argument
     * Handler binds to the main looper and handleMessage runs on the UI thread. The what value
     * only has to match the one sent in setPayOffline.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    // Fetches the order info again so the texts, the button and isPayOffline match
                    // the new server state.
                    requestDotBossBillStatus(malc + ".4");
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 这个是调订单支付接口
     *
     * @param alc
     * @param order_id
     */
    public void requestPayOrder(String alc, String order_id) {
        // First of two payment steps. Code 901 carries the path for the second step; code 903
        // means the balance is too low and opens the wallet screen. Any other code, and any
        // network error, is only logged.
        LogUtils.e(TAG, "alc:" + alc + "    order_id  :" + order_id);
        OkGo.<String>post(HttpUtil.host + "/order/dian/pay" + "." + order_id)//
                .tag(this)//
                .cacheKey("cancelOrderKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DotPayOrderOneBean mPayOrderOneBean = new Gson().fromJson(s, DotPayOrderOneBean.class);
                        if (mPayOrderOneBean.getCode() == 901) {

                            // The second-step URL is not fixed in this class: it is the host plus
                            // whatever path this response returned.
                            requestPayOrderMoney(malc + ".4", mPayOrderOneBean.getData().getPath(), morder_id);
                        } else if (mPayOrderOneBean.getCode() == 903) {
                            Tostutils.showLong(DotYetOrderMapActivity.this, "余额不足请先充值");
                            ActivityUtils.skipActivity(DotYetOrderMapActivity.this, MyWalletActivity.class);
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
     * 这个是调订单支付接口第二部分
     *
     * @param alc
     * @param path
     * @param orderId
     */
    public void requestPayOrderMoney(String alc, String path, String orderId) {
        // Second payment step. Here the order id travels as the "oid" parameter instead of in the
        // URL. On code 0 it opens DotPayOrderMapActivity for the same order and finishes this
        // screen so it leaves the back stack; code 903 again leads to the wallet screen.
        OkGo.<String>post(HttpUtil.host + path)//
                .tag(this)//
                .cacheKey("cancelOrderKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params("alc", alc)
                .params("oid", orderId)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestPayOrderMoney---onSuccess---s---" + s + "---response----" + response);
                        PayOrderTwoBean mPayOrderTwoBean = new Gson().fromJson(s, PayOrderTwoBean.class);
                        if (mPayOrderTwoBean.getCode() == 0) {
                            Tostutils.showShort(DotYetOrderMapActivity.this, "支付成功");
                            Intent intent = new Intent(DotYetOrderMapActivity.this, DotPayOrderMapActivity.class);
                            intent.putExtra("order_id",morder_id);
                            startActivity(intent);
                            finish();
                        } else if (mPayOrderTwoBean.getCode() == 903) {
                            Tostutils.showShort(DotYetOrderMapActivity.this, "余额不足请先充值");
                            ActivityUtils.skipActivity(DotYetOrderMapActivity.this, MyWalletActivity.class);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestPayOrderMoney---onError------");
                        // A network error here shows a toast, unlike the first payment step, which
                        // only logs.
                        Tostutils.showShort(DotYetOrderMapActivity.this, "网络异常，支付失败，请稍后重试");
                    }
                });

    }

    /**
     * 请求订单信息接口
     *
     * @param alc
     */
    public void requestDotBossBillStatus(String alc) {

        // The alc argument is sent as a parameter, but the order id is always read from morder_id.
        // Any non-zero code returns early and leaves all views and fields as they were.
        OkGo.<String>post(HttpUtil.host + "/order/dian/info" + "." + morder_id)//
                .tag(this)//
                .cacheKey("beginWorkrKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DotOrderMessagBean mOrderMessager = new Gson().fromJson(s, DotOrderMessagBean.class);
                        if (mOrderMessager.getCode() != 0) {
                            return;
                        }

                        // Holds only the thank-you fee, not the total shown in mtv_money.
                        orderAllMoney = String.valueOf(mOrderMessager.getData().getRedenvelope());
                        name = mOrderMessager.getData().getWorker().getNickname();
                        userid = String.valueOf(mOrderMessager.getData().getWorker().getId());

                        // Read by the dial button; an empty value makes that button do nothing.
                        phone =mOrderMessager.getData().getWorker().getCall_mobile();

                        // Glide is only called when there is an image URL, so the view keeps
                        // whatever image the layout gives it when there is none.
                        if (!TextUtils.isEmpty(mOrderMessager.getData().getWorker().getHead_img())) {
                            Glide.with(DotYetOrderMapActivity.this).load(mOrderMessager.
                                    getData().getWorker().getHead_img()).into(miv_tx);
                        }

                        LogUtils.e(TAG, "--------getStatus-------------" + mOrderMessager.getData().getStatus());
                        try {
                            if (mOrderMessager.getData().getWorker().getNickname() != null || !"".contains(mOrderMessager.getData().getWorker().getNickname())) {
                                mtv_name.setText(mOrderMessager.getData().getWorker().getNickname());
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "getNickname==========null" + mOrderMessager.getData().getCreator().getNickname());
                        }
                        mtv_location.setText(mOrderMessager.getData().getTaddress());
                        // Fills mtv_details from the work type, head count, days and price.
                        setOrderMessage(mOrderMessager);
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" + Double.toString(mOrderMessager.getData().getWork_fee()) + "----" + Integer.toString(mOrderMessager.getData().getTraffic_fee())+"----" + Double.toString(mOrderMessager.getData().getRedenvelope()));
                        // A null or empty note shows the fixed "no special request" text.
                        if (mOrderMessager.getData().getNote() != null && !mOrderMessager.getData().getNote().equals("")) {
                            mtv_remark.setText(mOrderMessager.getData().getNote());
                        } else {
                            mtv_remark.setText("无特殊要求");
                        }

                        // The total is work fee + traffic fee + thank-you fee added in BigDecimal
                        // so no double rounding noise shows up. For example 300.0 + 50 + 100.0
                        // gives 450.0 and then 550.0; stripTrailingZeros turns that into 5.5E+2,
                        // and toPlainString prints "550".
                        mtv_money.setText(BigDecimal.valueOf(mOrderMessager.getData().getWork_fee()).add(BigDecimal.valueOf(mOrderMessager.getData().getTraffic_fee())).add(BigDecimal.valueOf(mOrderMessager.getData().getRedenvelope())).stripTrailingZeros().toPlainString());
                        mtv_workertime.setText(String.valueOf(mOrderMessager.getData().getBegin_time()));
                        // Only 0, 7 and 15 days have a text; any other value leaves mtv_paytime as
                        // it was before.
                        if (mOrderMessager.getData().getPay_days()==0){
                            mtv_paytime.setText("帮工结束立即支付");
                        }else if(mOrderMessager.getData().getPay_days()==7){
                            mtv_paytime.setText("延后7天支付");
                        }else if(mOrderMessager.getData().getPay_days()==15){
                            mtv_paytime.setText("延后15天支付");
                        }


//                        线下支付时，按订单状态码（5或8）设置底部按钮文字和背景
                        if (mOrderMessager.getData().isPay_offline()) {
                            // Status 5 shows the confirm-payment button, status 8 the waiting one
                            // with a different background; any other status leaves the text and
                            // the background unchanged.
                            if (mOrderMessager.getData().getStatus() == 5){
                                mtv_paytext.setText("您已确认完工，请您尽快联系工\n人支付款项。");
                                mtv_nobill.setText("确认付款");
                                mrl_nobill.setBackgroundResource(R.drawable.button);
                            }else if (mOrderMessager.getData().getStatus() == 8){
                                mtv_paytext.setText("您已确认完工，请您尽快联系工\n人支付款项。");
                                mtv_nobill.setText("等待确认");
                                mrl_nobill.setBackgroundResource(R.drawable.beginbutton);
                            }

                        } else {
                            // The online branch sets only the texts, not the background.
                            mtv_paytext.setText("您已确认完工，请您尽快支付\n款项。");
                            mtv_nobill.setText("支付");
                        }
                        // Set after the texts are chosen; onClick reads it to choose between
                        // offline confirmation and online payment.
                        isPayOffline = mOrderMessager.getData().isPay_offline();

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
     * Builds the one-line work description. When sub_wtype is set, that name is used together with
     * the unit price; otherwise wtype is mapped to a fixed trade name and no price is shown.
     */
    public void setOrderMessage(DotOrderMessagBean mOrderMessagerTwo) {
        // Example: sub_wtype "X", wnum 3, wdays 2 and unit_price 280.5 give
        // "X3人，工作2天，每天工作9小\n时每人280元". The (int) cast drops the fraction, and stay_info is appended
        // after a comma when it is not empty.
        if (!TextUtils.isEmpty(mOrderMessagerTwo.getData().getSub_wtype())){
            if (!TextUtils.isEmpty(mOrderMessagerTwo.getData().getStay_info())) {
                mtv_details.setText(mOrderMessagerTwo.getData().getSub_wtype() + mOrderMessagerTwo.getData().getWnum() + "人，" +
                        "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小\n时每人" + (int) mOrderMessagerTwo.getData().getUnit_price() + "元," + mOrderMessagerTwo.getData().getStay_info());
            } else {
                mtv_details.setText(mOrderMessagerTwo.getData().getSub_wtype() + mOrderMessagerTwo.getData().getWnum() + "人，" +
                        "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小\n时每人" + (int) mOrderMessagerTwo.getData().getUnit_price() + "元");
            }
        }else {
            // Only wtype 1 to 7 have a trade name; any other value leaves mtv_details unchanged.
            if (!TextUtils.isEmpty(mOrderMessagerTwo.getData().getStay_info())) {
                if (mOrderMessagerTwo.getData().getWtype()==1){
                    mtv_details.setText("木工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时," + mOrderMessagerTwo.getData().getStay_info());

                }else if (mOrderMessagerTwo.getData().getWtype()==2){
                    mtv_details.setText("泥工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时," + mOrderMessagerTwo.getData().getStay_info());

                }else if (mOrderMessagerTwo.getData().getWtype()==3){
                    mtv_details.setText("钢筋工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时," + mOrderMessagerTwo.getData().getStay_info());

                }else if (mOrderMessagerTwo.getData().getWtype()==4){
                    mtv_details.setText("架子工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时," + mOrderMessagerTwo.getData().getStay_info());

                }else if (mOrderMessagerTwo.getData().getWtype()==5){
                    mtv_details.setText("水电工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时," + mOrderMessagerTwo.getData().getStay_info());

                }else if (mOrderMessagerTwo.getData().getWtype()==6){
                    mtv_details.setText("电焊工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时," + mOrderMessagerTwo.getData().getStay_info());

                }else if (mOrderMessagerTwo.getData().getWtype()==7){
                    mtv_details.setText("小工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时," + mOrderMessagerTwo.getData().getStay_info());

                }

            } else {
                // Same mapping as above, but without the stay_info suffix.
                if (mOrderMessagerTwo.getData().getWtype()==1){
                    mtv_details.setText("木工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时");

                }else if (mOrderMessagerTwo.getData().getWtype()==2){
                    mtv_details.setText("泥工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时");

                }else if (mOrderMessagerTwo.getData().getWtype()==3){
                    mtv_details.setText("钢筋工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时");

                }else if (mOrderMessagerTwo.getData().getWtype()==4){
                    mtv_details.setText("架子工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时");

                }else if (mOrderMessagerTwo.getData().getWtype()==5){
                    mtv_details.setText("水电工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时");

                }else if (mOrderMessagerTwo.getData().getWtype()==6){
                    mtv_details.setText("电焊工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时");

                }else if (mOrderMessagerTwo.getData().getWtype()==7){
                    mtv_details.setText("小工" + mOrderMessagerTwo.getData().getWnum() + "人，" +
                            "工作" + mOrderMessagerTwo.getData().getWdays() + "天，" + "每天工作9小时");

                }
            }
        }
    }

    /**
     * 弹出支付方式对话框
     */
    private void payDialog() {
        //1,初始化view
        View view = View.inflate(this, R.layout.dialog_paydialog, null);
        // Builds a dialog from dialog_paydialog and keeps it in the dialog field. It is anchored
        // to the bottom, does not close on an outside touch, and its width is set to the full
        // display width after show().
        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false); // 外部点击不取消
        // 设置宽度为屏宽, 靠近屏幕底部。
        dialog.show();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = defaultDisplay.getWidth(); // 设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 选择感谢费
     */
    private void setAddThankMoney() {
        // Offers 30 choices from 100 to 3000 in steps of 100. For i = 2, (2 * 100 + 100) is
        // computed as an int before the string is joined, which gives "300元".
        final List<String> mDatas = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            mDatas.add(i * 100 + 100 + "元");
        }
        SelectHelperUtils.selectMoreTypeDialog(this, mDatas, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                String stryearmonth = mDatas.get(position);
                // Splitting "300元" on "元" gives ["300"], so strMoney[0] is the bare number that is
                // sent.
                String[] strMoney = stryearmonth.split("元");
                Log.e("qwe", "选择条件点击了----------strMoney[0]-----------" + strMoney[0]);
                // The chosen amount is sent as the redenvelope value for this order.
                requestEditOrderThankMoney(malc + ".4", strMoney[0], morder_id);
            }

        });
    }


    /**
     * Changes the order's thank-you fee. On code 0 it fetches the order info again with the same
     * alc, so the total and orderAllMoney are refreshed; any other code shows a failure toast and
     * leaves the screen as it is.
     */
    public void requestEditOrderThankMoney(final String alc, String redenvelope, final String order_id) {

        LogUtils.e(TAG, "----alc---" + alc + "---order_id---" + order_id + "---redenvelope--" + redenvelope + "----client_id--" + Constant.phoneID + "---client_name---" + Constant.phoneName);
        OkGo.<String>post(HttpUtil.host + "/order/dian/edit" + "." + order_id)//
                .tag(this)//
                .cacheKey("editOrderMessageKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params("alc", alc)
                .params("redenvelope", redenvelope)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OrderThankMoneyBean mOrderEditMessageBean = new Gson().fromJson(s, OrderThankMoneyBean.class);
                        if (mOrderEditMessageBean.getCode() == 0) {
                            Tostutils.showShort(DotYetOrderMapActivity.this, "添加感谢费成功");
                            // The refresh reads morder_id, not order_id, for the URL.
                            requestDotBossBillStatus(alc);

                        } else {
                            Tostutils.showShort(DotYetOrderMapActivity.this, "添加感谢费失败，请重新添加");
                        }
                        LogUtils.e(TAG, "---requestEditOrderThankMoney---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestEditOrderMessage---onError------");
                        Tostutils.showShort(DotYetOrderMapActivity.this, "网络异常，感谢费添加失败，请稍后重试");
                    }
                });
    }


    /**
     * 重置支付方式为未选中状态
     */
    private void clean() {
        // Puts both payment-method choices back to grey, sets who back to 0 and disables the pay
        // button until a choice is made again.
        who = 0;
        iv_zfb.setBackgroundResource(R.mipmap.zfb_huise);
        iv_zfbc.setBackgroundResource(R.mipmap.choose_hui);
        iv_wx.setBackgroundResource(R.mipmap.wx_huise);
        iv_wxc.setBackgroundResource(R.mipmap.choose_hui);
        bt_zhifu.setBackgroundResource(R.color.dengl_huise);
        bt_zhifu.setEnabled(false);

    }


    /**
     * 获取定位
     */
    public void getLocation() {

        //初始化定位参数
        LocationClientOption mOption = new LocationClientOption();
        //设置定位模式
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回的定位结果是百度经纬度
        mOption.setCoorType("bd09ll");
        // 设置发起定位请求的间隔时间为5000ms
        mOption.setScanSpan(5000);
        //返回的定位结果包含地址信息
        mOption.setIsNeedAddress(true);
        //返回的定位结果包含手机机头的方向
        mOption.setNeedDeviceDirect(true);
        //设置定位参数
        mLocationClient.setLocOption(mOption);
        // 启动定位
        mLocationClient.start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // At this point mLocationClient holds the map client that initMap created, and
        // mOnceLocationClient holds the first client. Both are stopped, but only the first
        // client's listener is unregistered.
        mLocationClient.stop();
        if (mOnceLocationClient != null) {
            mOnceLocationClient.stop();
            mOnceLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
        // Releases the map view along with the activity.
        mMapView.onDestroy();
    }


    /**
     * 定位SDK监听函数
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are ignored. The values from a fix are only logged, and the first
            // non-null fix stops this client, so its 5 s polling ends after one result.
            if (location != null) {
                double latitude = location.getLatitude();    //获取纬度信息
                double longitude = location.getLongitude();    //获取经度信息
                String city = location.getCity();
                String country = location.getCountry();
                String province = location.getProvince();
                String address = location.getAddrStr();    //获取详细地址信息

                Log.e(TAG, "address:" + address + " latitude:" + latitude + " longitude:" + longitude + "----getCity-----" + location.getCity() + "----getCountry------" + location.getCountry() + "-----getProvince-----" + location.getProvince());

                // 取得一次位置后停止定位
                if (mOnceLocationClient.isStarted()) {
                    // The isStarted check skips the stop when the client has already been stopped.
                    mOnceLocationClient.stop();
                }
            }
        }

    }


    /**
     * 初始化定位参数
     *
     */
    private void initLocation() {

        // Applies to whatever client mLocationClient holds when it is called; initMap calls it
        // right after creating the map client. It uses a 1 s request interval with GPS on and
        // without simulated GPS.
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回百度经纬度坐标
        option.setCoorType("bd09ll");
        //定位请求的间隔，单位ms
        option.setScanSpan(1000);
        //需要地址信息
        option.setIsNeedAddress(true);
        //使用gps
        option.setOpenGps(true);
        //GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true);
        //需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        //需要周边POI信息
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        //不允许模拟GPS结果
        option.setEnableSimulateGps(false);
        // The options only take effect on the client at this moment; the first client keeps the
        // options from getLocation.
        mLocationClient.setLocOption(option);
    }

    /**
     * 百度地图初始化
     */
    private void initMap() {
        //获取地图控件引用
        mBaiduMap = mMapView.getMap();
        //设置普通地图(2是卫星地图)
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //显示当前定位位置
        mBaiduMap.setMyLocationEnabled(true);
        //设置默认地图（传统地图）

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //显示当前定位位置
        mBaiduMap.setMyLocationEnabled(true);
        // Replaces the reference that onCreate stored; the first client stays reachable only
        // through mOnceLocationClient.
        mLocationClient = new LocationClient(getApplicationContext());
        //初始化定位参数
        initLocation();

        //注册定位监听
        mLocationClient.registerLocationListener(myListener);
        //开启定位

        mLocationClient.start();
        // Asks for a fix right away instead of waiting for the first 1 s interval.
        mLocationClient.requestLocation();
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Runs on every fix, about once a second. The direction is always 100 whatever the
            // device heading is, and the accuracy circle uses the fix radius.
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    //设置定位精度值
                    .accuracy(location.getRadius())
                    //设置定位的手机方向信息 范围为0-360
                    .direction(100)
                    //设置纬度
                    .latitude(location.getLatitude())
                    //设置经度
                    .longitude(location.getLongitude()).build();
            //将自己的位置显示在地图上
            mBaiduMap.setMyLocationData(locData);


            /**
             * 设置地图的当前状态
             */
            if (isFirstLoc) {
                //设置是否第一次定位
                isFirstLoc = false;
                //定位成功回调信息，设置相关消息
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                // Moves the camera to the first fix at zoom 18; later fixes skip this block
                // because isFirstLoc is already false.
                MapStatus.Builder builder = new MapStatus.Builder();
                //设置定位信息
                builder.target(ll).zoom(18.0f);
                //修改地图状态
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                // GPS, network and offline fixes count as success and show nothing. Server,
                // network and criteria errors show a toast, but only for the first fix, because
                // this check sits inside the isFirstLoc block.
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation) {
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(DotYetOrderMapActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(DotYetOrderMapActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(DotYetOrderMapActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }


}
