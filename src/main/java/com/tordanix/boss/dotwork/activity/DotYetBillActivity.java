/*
 * Shows one casual-work order from the worker's side. On create it reads the stored alc value and
 * the order_id extra, posts to the order info endpoint and fills the screen from the reply, then
 * chains a request for the time left until the start. The status from that reply is kept in
 * orderStatus and decides the button look and which request the main button sends (start, finish
 * or cancel), each after an ActivityUtils.isRealId check. A successful start or finish posts to
 * mHandler, which reloads the order info. Two Baidu location clients run alongside, and the
 * navigation dialog passes the order's target coordinates to the Baidu or Amap app.
 */
package com.tordanix.boss.dotwork.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.ServiceActivity;
import com.tordanix.boss.bean.CancelOrderBean;
import com.tordanix.boss.bean.ReciprocalTimeBean;
import com.tordanix.boss.dialog.NavigationDialog;
import com.tordanix.boss.dotwork.bean.DotBeginWorkBean;
import com.tordanix.boss.dotwork.bean.DotFinishWorkkBean;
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DotYetBillActivity extends BaseActivity {
    private ImageView mim_return;
    /**
     * Runtime class string, used as the log tag by every log call in this class.
     */
    private String TAG = getClass().toString();
    private CircleImageView miv_tx;
    private ImageView mim_hone;
    private ImageView mim_billaltera;
    private TextView mtv_billaltera;
    private TextView mtv_daohang;
    private LinearLayout ml_chat;
    private RelativeLayout mrl_more, mrl_xiangqing, mrl_beizhu, mrl_ygshijian, mrl_zfshijian, mrl_navigation, mrl_nobill, mrl_service;
    private TextView mtv_navigation, mtv_nobill, mtv_remark, mtv_name, mtv_details, mtv_money, mtv_workertime, mtv_paytime, mtv_time, mtv_location;
    private ImageView mim_godown, mim_goUp, mim_ms;
    /**
     * Built anew on each daohang call, so its cancel button always dismisses the most recently
     * built dialog.
     */
    private Dialog daohangdialog;
    /**
     * Contact number from the latest order info reply: the order's mobile if non-empty, else the
     * creator's call_mobile. It stays null until the first reply, which the dial case in onClick
     * checks for.
     */
    private String phone;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    //定位SDK定位服务的核心API
    private LocationClient mLocationClient;
    /**
     * After initMap reassigns mLocationClient, this field is the only reference left to the first
     * client created in onCreate, so MyBDLocationListener and onDestroy reach that client through
     * it.
     */
    private LocationClient mAddressClient;
    /**
     * Registered on the second client, which initMap creates. It drives the map's location layer.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Cleared on the first fix, so the map is centred, and location errors are toasted, only once
     * per activity instance.
     */
    private boolean isFirstLoc = true;
    private BDLocationListener mBDLocationListener;
    /**
     * Read from SharedPreferences under the key "alc", defaulting to an empty string. Every
     * request here sends it with ".1" appended.
     */
    private String alc;
    private String order_id;
    /**
     * Status from the latest order info reply. It keeps the int default 0 until that reply
     * arrives, and onClick and setCancelorder treat 0 as a startable, cancellable status.
     */
    private int orderStatus;
    /**
     * Latest device position, overwritten by MyLocationListener on every fix.
     */
    private LatLng latLng;
    /**
     * Target coordinates as strings from the order info reply. They are null until the reply
     * arrives and are parsed with Double.parseDouble only when a navigation app is picked.
     */
    private String mubiaoTlatitude;
    private String mubiaoTlongitude;
    /**
     * Seconds until the start time as returned by the time-diff endpoint. setHour converts it to
     * hours, and the branches in requestReciprocalTime treat negative values as already passed.
     */
    private int workTime;
    /**
     * Chat target id and display name, both taken from the order creator in the info reply. They
     * are null until then, and the chat case passes them to RongIM as they are.
     */
    private String userid;
    private String name;
    /**
     * Message what value posted to mHandler after a successful start or finish. mHandler answers
     * it by reloading the order info.
     */
    private final int success = 202;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_yet_bill);
        Log.e(TAG, "执行了------------");
        // The translucent status and navigation bar flags exist only from API 19, so older devices
        // keep opaque bars.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Constant.initNUm = 1;
        alc = (String) SPUtils.get(this, "alc", "");
        // This id is appended to the start, finish, info and cancel endpoint paths and is sent as
        // "oid" when paying the cancellation penalty.
        order_id = getIntent().getStringExtra("order_id");
        LogUtils.i(TAG, "----alc----" + alc + "---order_id----" + order_id);
        // initView must run before initMap and before any reply handler, because both use the
        // views it binds.
        initView();
        initData();
        // This runs before the info request below is even sent, so it always logs the default 0.
        LogUtils.i(TAG, "---------orderStatus----" + orderStatus);
        // The reply handler fills the views, sets orderStatus, phone, userid, name and the target
        // coordinates, and then chains requestReciprocalTime.
        requestWorkBillStatus(alc + ".1");

        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        mBDLocationListener = new MyBDLocationListener();
        // The reference is kept here because initMap later overwrites mLocationClient with a
        // second client.
        mAddressClient = mLocationClient;
        //注册监听函数
        mLocationClient.registerLocationListener(mBDLocationListener);

        // getLocation configures whatever mLocationClient holds at call time, so it must run
        // before initMap replaces that client.
        getLocation();
        initMap();
        // Callback registered with BossActivity: when a new chat message arrives, the chat icon
        // switches to the chatc image.
        BossActivity.setAppOnMsgReceiveListener(new MessageStateInterface() {
            @Override
            public void messageState() {
                LogUtils.e(TAG, "容云收到新的聊天消息了-----3-----");
                mim_ms.setImageResource(R.mipmap.chatc);
            }
        });
        // Callback registered with ConversationActivity that switches the chat icon to the chatb
        // image.
        ConversationActivity.setOrderBillListener(new OrderBillMessageListender() {
            @Override
            public void orderBillMessageListender() {
                mim_ms.setImageResource(R.mipmap.chatb);
            }
        });
    }

    /**
     * 接收服务器返回的定位的结果
     */
    private class MyBDLocationListener implements BDLocationListener {
        /**
         * Logs the first non-null result's coordinates and address, then stops the client through
         * mAddressClient. Although getLocation asks for a fix every 5000 ms, this client therefore
         * normally reports once. A null result is skipped and the client keeps running.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // 纬度
                double latitude = bdLocation.getLatitude();
                // 经度
                double longitude = bdLocation.getLongitude();
                String city = bdLocation.getCity();     //获取城市
                String country = bdLocation.getCountry();
                String province = bdLocation.getProvince();
                // 街道地址信息
                String address = bdLocation.getAddrStr();
                Log.e(TAG, "address:" + address + " latitude:" + latitude + " longitude:" + longitude
                        + "----getCity-----" + bdLocation.getCity() + "----getCountry------" + bdLocation.getCountry()
                        + "-----getProvince-----" + bdLocation.getProvince());
                // 停止定位
                if (mAddressClient.isStarted()) {
                    mAddressClient.stop();
                }
            }
        }
    }

    // 百度地图使用
    public void getLocation() {
        // Uses high accuracy, bd09ll coordinates, address data and device direction, with a
        // request every 5000 ms. A non-zero scan span must exceed 1000 ms to take effect.
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式 高精度 低功耗 仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 可选，设置发起定位请求的间隔，int类型，单位ms 如果设置为0，则代表单次定位，即仅定位一次，默认为0 如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(5000);
        // 需要地址信息
        option.setIsNeedAddress(true);
        // 需要设备方向结果
        option.setNeedDeviceDirect(true);
        // The options are applied before start() so that the first request already uses them.
        mLocationClient.setLocOption(option);
        // 开始定位
        mLocationClient.start();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        //普通地图
        mBaiduMap = mMapView.getMap();
        // The map type and location layer calls below set the same values twice. Only the layer
        // being enabled matters for setMyLocationData in MyLocationListener.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        //设置定位的相关配置
        initLocation();
        //注册定位监听
        mLocationClient.registerLocationListener(myListener);
        //开始定位
        mLocationClient.start();
        // Asks for a fix right away instead of waiting for the first scan interval to pass.
        mLocationClient.requestLocation();
    }

    /**
     * Configures the client currently in mLocationClient, which is the second client by the time
     * initMap calls this. It uses high accuracy, bd09ll, a 1000 ms interval, GPS, and address,
     * location description and POI data. Cached exceptions and simulated GPS are not ignored.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        //设置定位模式：高精度、低功耗、仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔，单位ms
        option.setScanSpan(1000 * 1);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        //可选，默认false,设置是否使用gps
        option.setOpenGps(true);
        //可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //可选，默认true，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
        //可选，默认false，设置是否收集CRASH信息，默认收集
        option.SetIgnoreCacheException(false);
        //可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        option.setEnableSimulateGps(false);
        //可选，默认false，设置是否需要位置语义化结果，可以在BDLocation
        //.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationDescribe(true);
        //可选，默认false，设置是否需要POI结果，可以在BDLocation
        //.getPoiList里得到
        option.setIsNeedLocationPoiList(true);
        //设置使用gps
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mim_ms = $(R.id.im_ms);
        mrl_service = $(R.id.rl_service);
        miv_tx = $(R.id.iv_tx);
        mim_hone = $(R.id.im_hone);
        mim_billaltera = $(R.id.im_billaltera);
        mtv_billaltera = $(R.id.tv_billaltera);
        mtv_daohang = $(R.id.tv_daohang);
        ml_chat = $(R.id.l_chat);
        mrl_more = $(R.id.rl_more);
        mrl_xiangqing = $(R.id.rl_xiangqing);
        mrl_beizhu = $(R.id.rl_beizhu);
        mrl_ygshijian = $(R.id.rl_ygshijian);
        mrl_zfshijian = $(R.id.rl_zfshijian);
        mrl_navigation = $(R.id.rl_navigation);
        mtv_navigation = $(R.id.tv_navigation);
        mtv_nobill = $(R.id.tv_nobill);
        mrl_nobill = $(R.id.rl_nobill);
        mtv_remark = $(R.id.tv_remark);
        mim_godown = $(R.id.im_godown);
        mim_goUp = $(R.id.im_goUp);
        mtv_location = $(R.id.tv_location);
        mtv_name = $(R.id.tv_name);
        mtv_details = $(R.id.tv_details);
        mtv_money = $(R.id.tv_money);
        mtv_workertime = $(R.id.tv_workertime);
        mtv_paytime = $(R.id.tv_paytime);
        mtv_time = $(R.id.tv_time);
        mMapView = $(R.id.bmapView);
        mtv_daohang.setOnClickListener(this);
        mrl_service.setOnClickListener(this);
        mtv_nobill.setOnClickListener(this);
        mim_hone.setOnClickListener(this);
        mim_goUp.setOnClickListener(this);
        ml_chat.setOnClickListener(this);
        mrl_navigation.setOnClickListener(this);
        mrl_nobill.setOnClickListener(this);
        mim_godown.setOnClickListener(this);
        mrl_more.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mtv_time.setVisibility(View.GONE);
        mtv_daohang.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_service:
                LogUtils.i(TAG, "---rl_service----点击了-------");
                startActivity(new Intent(this, ServiceActivity.class));
                break;
            case R.id.im_return:
                finish();
                break;
            case R.id.l_chat://聊天
                LogUtils.i(TAG, "l_chat点击了--------------------------");
                // userid and name are null until the first info reply has arrived.
                RongIM.getInstance().startPrivateChat(this, userid, name);
                break;
            case R.id.rl_more://取消订单
                // The cancel request goes out only after a confirmation dialog and a successful
                // real-name check, and only when the status is 0 or 1.
                setCancelorder();
                break;
            case R.id.im_goUp:
                LogUtils.e(TAG, "im_goUp点击了--------------------------");
                // im_goUp hides the up arrow, shows the down arrow and shows the four detail rows.
                // im_godown does the reverse.
                setHideVisible(View.GONE, View.VISIBLE, View.VISIBLE);
                break;
            case R.id.im_godown:
                LogUtils.e(TAG, "im_godown点击了--------------------------");
                setHideVisible(View.VISIBLE, View.GONE, View.GONE);
                break;
            case R.id.im_hone://电话
                LogUtils.i(TAG, "im_hone---点击了---------");
                // phone is null until the status reply arrives. ACTION_DIAL opens the dialer and
                // needs no runtime permission.
                if (TextUtils.isEmpty(phone)) {
                    break;
                }
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
            case R.id.rl_navigation:
                LogUtils.e(TAG, "rl_navigation点击了--------------------------");
                daohang();
                break;
            case R.id.tv_daohang:
                LogUtils.e(TAG, "标题栏的导航点击了-----------");
                daohang();
                break;
            case R.id.tv_nobill://开始和完工
                LogUtils.e(TAG, "rl_nobill点击了-----------" + "orderStatus-------" + orderStatus);
                // The request is sent only from RealIdSuccess. The other three callbacks are
                // empty, so without verified identity a click has no effect.
                ActivityUtils.isRealId(this, new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        // Status 0 or 1 sends a start request and status 3 sends a finish request.
                        // Statuses 2, 4, 5 and any other value send nothing. Because orderStatus
                        // defaults to 0, a click before the first info reply sends a start
                        // request.
                        if (orderStatus == 1) { //开始
                            LogUtils.e(TAG, "rl_nobill点击了-----------" + "orderStatus-------" + orderStatus);
                            requestBeginWork(alc + ".1");
                        } else if (orderStatus == 0) {
                            LogUtils.e(TAG, "rl_nobill点击了-----------" + "orderStatus-------" + orderStatus);
                            requestBeginWork(alc + ".1");
                        } else if (orderStatus == 3) {//完工
                            LogUtils.e(TAG, "rl_nobill点击了-----------" + "orderStatus-------" + orderStatus);
                            requestFinishWork(alc + ".1");
                        }
                    }

                    @Override
                    public void ReadIdFailed() {
                    }

                    @Override
                    public void RealIdMessageLack() {
                    }

                    @Override
                    public void RealIdProcessing() {
                    }
                });
                break;
        }
    }

    /**
     * 取消订单
     **/

    private void setCancelorder() {
        // Asks for confirmation first. "取消" only closes the dialog, and "确定" runs the real-name
        // check and then the cancel request.
        new AlertDialog.Builder(this).setMessage("是否取消订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityUtils.isRealId(DotYetBillActivity.this, new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        //  取消订单
                        if (DotYetBillActivity.this.orderStatus == 1 || DotYetBillActivity.this.orderStatus == 0) {
                            requestCancelOrder(DotYetBillActivity.this.alc + ".1", DotYetBillActivity.this.order_id);
                        }
                    }

                    @Override
                    public void ReadIdFailed() {
                    }

                    @Override
                    public void RealIdMessageLack() {
                    }

                    @Override
                    public void RealIdProcessing() {
                    }
                });

                // The dialog closes right away, while the real-name check and any cancel request
                // carry on without it.
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * goUp and goDown set the two arrows. rlVisible is applied to all four detail rows, so they
     * always show or hide together.
     */
    private void setHideVisible(int goUp, int goDown, int rlVisible) {
        mim_goUp.setVisibility(goUp);
        mim_godown.setVisibility(goDown);
        mrl_xiangqing.setVisibility(rlVisible);
        mrl_beizhu.setVisibility(rlVisible);
        mrl_ygshijian.setVisibility(rlVisible);
        mrl_zfshijian.setVisibility(rlVisible);
    }

    /**
     * 显示pop
     *
     * @param v
     */
    private void initPopWindow(View v) {
        // 引入窗口配置文件
        View view = LayoutInflater.from(this).inflate(R.layout.pop_more, null, false);
        // 创建PopupWindow对象
        RelativeLayout mrl_alter = (RelativeLayout) view.findViewById(R.id.rl_alter);
        RelativeLayout mrl_call = (RelativeLayout) view.findViewById(R.id.rl_call);
        // focusable is true, and together with the transparent background below this lets a touch
        // outside the popup dismiss it.
        final PopupWindow popWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置动画效果
        popWindow.setAnimationStyle(R.anim.anim_pop);
        popWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's own views as normal.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The popup opens below the anchor v, shifted 170 pixels to the left.
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /**
         * popWindow.showAsDropDown(v, 左右距离, 上下距离);
         */
        popWindow.showAsDropDown(v, -170, 0);
        /**
         * 设置点击事件
         */
        mrl_alter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "mrl_alter点击了---------------");
                // Both menu items only log and close the popup.
                popWindow.dismiss();
            }
        });
        mrl_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "mrl_call点击了---------------");
                popWindow.dismiss();
            }
        });
    }

    /**
     * 完工请求
     **/
    public void requestFinishWork(String alc) {
        // Posts to the finish endpoint. On code 0 it shows a toast and posts success to mHandler,
        // which reloads the status. Any other code is only logged, and the screen is left as it
        // was. The parameter alc shadows the field, so the caller decides which value is sent.
        OkGo.<String>post(HttpUtil.host + "/order/dian/finish." + order_id)
                .tag(this)
                .cacheKey("beginWorkrKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        // Parses the body with Gson into DotFinishWorkkBean, and only its code is
                        // read.
                        DotFinishWorkkBean dotFinishWorkkBean = gson.fromJson(s, DotFinishWorkkBean.class);
                        if (dotFinishWorkkBean.getCode() == 0) {
                            Tostutils.showLong(DotYetBillActivity.this, "确认完工成功");
                            mHandler.sendEmptyMessage(success);
                        }
                        LogUtils.e(TAG, "----requestFinishWork--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "----requestFinishWork------onError---response---" + response);
                    }
                });
    }

    /**
     * 开始请求
     **/
    public void requestBeginWork(String alc) {
        // Works like requestFinishWork, but posts to the start endpoint and shows a different
        // toast on code 0.
        OkGo.<String>post(HttpUtil.host + "/order/dian/start." + order_id)
                .tag(this)
                .cacheKey("beginWorkrKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        // Parses the body with Gson into DotBeginWorkBean, and only its code is
                        // read.
                        DotBeginWorkBean dotBeginWorkBean = gson.fromJson(s, DotBeginWorkBean.class);
                        if (dotBeginWorkBean.getCode() == 0) {
                            Tostutils.showLong(DotYetBillActivity.this, "确认上工成功");
                            mHandler.sendEmptyMessage(success);
                        }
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
     * This Handler is created with the activity on the main thread and is bound to that thread's
     * looper. Posting success to it reloads the order info with the same alc + ".1" value that
     * onCreate sends.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == success) {
                requestWorkBillStatus(alc + "." + "1");
            }
        }
    };

    /**
     * 订单详情请求
     **/
    public void requestWorkBillStatus(String alc) {
        // Central refresh for this screen. It parses the order info reply and, only when the code
        // is 0, updates the contact fields, status, buttons, details, address, note, money, start
        // time and pay terms, then chains the countdown request.
        OkGo.<String>post(HttpUtil.host + "/order/dian/info." + order_id)
                .tag(this)
                .cacheKey("beginWorkrKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "------onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        DotWorkBillStatusBean dotWorkBillStatusBean = gson.fromJson(s, DotWorkBillStatusBean.class);
                        // A non-zero code leaves every view and field unchanged, including
                        // orderStatus.
                        if (dotWorkBillStatusBean.getCode() != 0) {
                            return;
                        }
                        // The name shows the order's own name when it is non-empty and otherwise
                        // falls back to the creator's nickname.
                        if (!TextUtils.isEmpty(dotWorkBillStatusBean.getData().getName())) {
                            mtv_name.setText(dotWorkBillStatusBean.getData().getName());
                        } else {
                            mtv_name.setText(dotWorkBillStatusBean.getData().getCreator().getNickname());
                        }
                        if (!TextUtils.isEmpty(dotWorkBillStatusBean.getData().getMobile())) {
                            phone = dotWorkBillStatusBean.getData().getMobile();
                        } else {
                            phone = dotWorkBillStatusBean.getData().getCreator().getCall_mobile();
                        }
                        // Chat always uses the creator's nickname and id, whichever name is shown
                        // above.
                        name = dotWorkBillStatusBean.getData().getCreator().getNickname();
                        userid = String.valueOf(dotWorkBillStatusBean.getData().getCreator().getId());
                        // The avatar is loaded only for a non-empty URL. Otherwise miv_tx keeps
                        // whatever image the layout gave it.
                        if (!TextUtils.isEmpty(dotWorkBillStatusBean.getData().getCreator().getHead_img())) {
                            Glide.with(DotYetBillActivity.this).load(dotWorkBillStatusBean.getData().getCreator().getHead_img()).into(miv_tx);
                        }
                        mubiaoTlatitude = dotWorkBillStatusBean.getData().getTlatitude();
                        mubiaoTlongitude = dotWorkBillStatusBean.getData().getTlongitude();
                        // orderStatus is updated before the buttons change, so the next tv_nobill
                        // click acts on the new status.
                        orderStatus = dotWorkBillStatusBean.getData().getStatus();
                        LogUtils.e(TAG, "--------getStatus-------------" + dotWorkBillStatusBean.getData().getStatus());
                        // Statuses 0 and 1 give the same look: a deep blue navigation button
                        // labelled "导航". Status 2 shows title-bar navigation and a waiting text,
                        // and labels the main button "确认完工". Status 3 changes the main button's
                        // background. Status 4 waits for the other side. Status 5 only shows
                        // title-bar navigation. Any other value changes no buttons.
                        if (dotWorkBillStatusBean.getData().getStatus() == 1) {//已招到工
                            mrl_navigation.setBackgroundResource(R.drawable.button_bluedeep);
                            mrl_nobill.setBackgroundResource(R.drawable.button);
                            mtv_navigation.setText("导航");
                            mtv_navigation.setTextColor(getResources().getColor(R.color.write));
                        } else if (dotWorkBillStatusBean.getData().getStatus() == 0) {//待招工
                            mrl_navigation.setBackgroundResource(R.drawable.button_bluedeep);
                            mrl_nobill.setBackgroundResource(R.drawable.button);
                            mtv_navigation.setText("导航");
                            mtv_navigation.setTextColor(getResources().getColor(R.color.write));
                        } else if (dotWorkBillStatusBean.getData().getStatus() == 2) {//待上工
                            mtv_daohang.setVisibility(View.VISIBLE);
                            mrl_navigation.setBackgroundResource(R.drawable.button_bluedeep_write);
                            mrl_nobill.setBackgroundResource(R.drawable.beginbutton);
                            mtv_navigation.setText("等待招工方确认上工。");
                            mtv_nobill.setText("确认完工");
                            mtv_nobill.setTextColor(getResources().getColor(R.color.write));
                            mtv_navigation.setTextColor(getResources().getColor(R.color.black1));
                        } else if (dotWorkBillStatusBean.getData().getStatus() == 3) {//上工中
                            mtv_daohang.setVisibility(View.VISIBLE);
                            mrl_navigation.setBackgroundResource(R.drawable.button_bluedeep_write);
                            mrl_nobill.setBackgroundResource(R.drawable.button);
                            mtv_nobill.setText("确认完工");
                            mtv_nobill.setTextColor(getResources().getColor(R.color.write));
                            mtv_navigation.setText("请您确认完工后，等待招工方确认您完工.");
                            mtv_navigation.setTextColor(getResources().getColor(R.color.black1));
                        } else if (dotWorkBillStatusBean.getData().getStatus() == 4) {//待完工
                            mtv_daohang.setVisibility(View.VISIBLE);
                            mrl_navigation.setBackgroundResource(R.drawable.button_bluedeep_write);
                            mrl_nobill.setBackgroundResource(R.drawable.beginbutton);
                            mtv_navigation.setText("等待对方确认完工.");
                            mtv_nobill.setText("等待确认完工");
                            mtv_nobill.setTextColor(getResources().getColor(R.color.write));
                            mtv_navigation.setTextColor(getResources().getColor(R.color.black1));
                        } else if (dotWorkBillStatusBean.getData().getStatus() == 5) {//已完工
                            mtv_daohang.setVisibility(View.VISIBLE);
                        }
                        // setOrderMessage fills the detail line from the work type, headcount,
                        // days and stay info.
                        setOrderMessage(dotWorkBillStatusBean);
                        mtv_location.setText(dotWorkBillStatusBean.getData().getTaddress());
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" + Double.toString(dotWorkBillStatusBean.getData().getWork_fee()) + "----" + Integer.toString(dotWorkBillStatusBean.getData().getTraffic_fee()) + "----" + Double.toString(dotWorkBillStatusBean.getData().getRedenvelope()));
                        // Only a null note shows the default text. An empty note is shown as
                        // empty.
                        if (dotWorkBillStatusBean.getData().getNote() == null) {
                            mtv_remark.setText("无特殊要求");
                        } else {
                            mtv_remark.setText(dotWorkBillStatusBean.getData().getNote());
                        }
                        // The rake is a percentage and is divided by 100. For example, a
                        // rake of 5 gives rakeRate = 0.05.
                        double rakeRate = Double.parseDouble(String.valueOf(dotWorkBillStatusBean.getData().getRake())) / 100;
                        double work_fee = dotWorkBillStatusBean.getData().getWork_fee();
                        // traffic_fee is an int and is widened to double here.
                        double traffic_fee = dotWorkBillStatusBean.getData().getTraffic_fee();
                        double redenvelope = dotWorkBillStatusBean.getData().getRedenvelope();
                        double totalFee = work_fee + traffic_fee + redenvelope;
                        LogUtils.e(TAG, "----rake---" + dotWorkBillStatusBean.getData().getRake() + "---/100---" + rakeRate);
                        // The amount shown is the three fees minus the rake share. For example,
                        // work 300 + traffic 20 + red envelope 10 = 330, and with rakeRate = 0.05
                        // this shows 330 - 16.5 = 313.5.
                        mtv_money.setText((totalFee - totalFee * rakeRate) + "");
                        // Shows the first 16 characters of begin_time. The string needs at least
                        // 16 characters, because substring(0, 16) throws on anything shorter.
                        mtv_workertime.setText(String.valueOf(dotWorkBillStatusBean.getData().getBegin_time()).substring(0, 16));
                        // A pay_days of 0 means pay right away, 30 means one month later, 90 means
                        // three months later, and -1 means to be agreed. Any other value leaves
                        // the previous text in place.
                        if (dotWorkBillStatusBean.getData().getPay_days() == 0) {//立即支付文本显示
                            mtv_paytime.setText("点工结束立即支付");
                        } else if (dotWorkBillStatusBean.getData().getPay_days() == 30) {
                            mtv_paytime.setText("延后1个月支付");
                        } else if (dotWorkBillStatusBean.getData().getPay_days() == 90) {
                            mtv_paytime.setText("延后3个月支付");
                        } else if (dotWorkBillStatusBean.getData().getPay_days() == -1) {
                            mtv_paytime.setText("面议");
                        }
                        // Statuses 0 and 1 give the alteration item the billnob image and graybt
                        // text colour. Every other status gives it billnoa and graytime.
                        if (orderStatus == 1 || orderStatus == 0) {
                            mtv_billaltera.setTextColor(getResources().getColor(R.color.graybt));
                            mim_billaltera.setBackgroundResource(R.mipmap.billnob);
                        } else {
                            mim_billaltera.setBackgroundResource(R.mipmap.billnoa);
                            mtv_billaltera.setTextColor(getResources().getColor(R.color.graytime));
                        }
                        // Chained here so that the begin_time from this reply can be sent to the
                        // time-diff endpoint. The field alc is used, not the parameter.
                        requestReciprocalTime(DotYetBillActivity.this.alc + ".1", dotWorkBillStatusBean.getData().getBegin_time());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "----requestBeginWork------onError---response---" + response);
                    }
                });
    }

    /**
     * When sub_wtype is non-empty it becomes the label, and the unit price is added, cast to int
     * so it truncates (350.8 shows as "350元"). Otherwise wtype 1 to 7 picks a fixed label, and the
     * text stays unchanged for any other wtype. A non-empty stay_info is appended after a comma in
     * both paths.
     */
    public void setOrderMessage(DotWorkBillStatusBean dotWorkBillStatusBean) {
        if (!TextUtils.isEmpty(dotWorkBillStatusBean.getData().getSub_wtype())) {
            if (!TextUtils.isEmpty(dotWorkBillStatusBean.getData().getStay_info())) {
                mtv_details.setText(dotWorkBillStatusBean.getData().getSub_wtype() + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小\n" + "时每人" + (int) dotWorkBillStatusBean.getData().getUnit_price() + "元," + dotWorkBillStatusBean.getData().getStay_info());
            } else {
                mtv_details.setText(dotWorkBillStatusBean.getData().getSub_wtype() + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小\n" + "时每人" + (int) dotWorkBillStatusBean.getData().getUnit_price() + "元");
            }
        } else {
            if (!TextUtils.isEmpty(dotWorkBillStatusBean.getData().getStay_info())) {
                // Label table: 1 carpenter, 2 mason, 3 rebar worker, 4 scaffolder, 5
                // plumber-electrician, 6 welder, 7 helper. The same mapping repeats in the branch
                // below, just without stay_info.
                if (dotWorkBillStatusBean.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时" + "," + dotWorkBillStatusBean.getData().getStay_info());
                } else if (dotWorkBillStatusBean.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时" + "," + dotWorkBillStatusBean.getData().getStay_info());
                } else if (dotWorkBillStatusBean.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时" + "," + dotWorkBillStatusBean.getData().getStay_info());
                } else if (dotWorkBillStatusBean.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时" + "," + dotWorkBillStatusBean.getData().getStay_info());
                } else if (dotWorkBillStatusBean.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时" + "," + dotWorkBillStatusBean.getData().getStay_info());
                } else if (dotWorkBillStatusBean.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时" + "," + dotWorkBillStatusBean.getData().getStay_info());
                } else if (dotWorkBillStatusBean.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时" + "," + dotWorkBillStatusBean.getData().getStay_info());
                }
            } else {
                if (dotWorkBillStatusBean.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时");
                } else if (dotWorkBillStatusBean.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时");
                } else if (dotWorkBillStatusBean.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时");
                } else if (dotWorkBillStatusBean.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时");
                } else if (dotWorkBillStatusBean.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时");
                } else if (dotWorkBillStatusBean.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时");
                } else if (dotWorkBillStatusBean.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天" + "工作9小时");
                }
            }
        }
    }

    /**
     * 距离开工时间请求
     **/
    public void requestReciprocalTime(String alc, String datetime) {
        // Posts the start time to the time-diff endpoint and turns the returned difference into
        // one of three countdown texts.
        OkGo.<String>post(HttpUtil.host + "/other/timediff")
                .tag(this)
                .cacheKey("reciprocalTimeKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("datetime", datetime)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        ReciprocalTimeBean reciprocalTimeBean = gson.fromJson(s, ReciprocalTimeBean.class);
                        // diff is read as seconds, and setHour converts it to whole hours.
                        workTime = reciprocalTimeBean.getData().getDiff();
                        LogUtils.e(TAG, "---requestReciprocalTime---onSuccess---s---" + s + "---response----" + response);
                        // Worked examples: 43200 gives 12 hours, so the "more than 9 hours" text.
                        // 7200 gives 2, which matches no branch and leaves the text unchanged.
                        // -1800 gives 0, because integer division truncates toward zero, so "start
                        // time reached". -3600 gives -1, so "already passed".
                        if (setHour(workTime) == 0) {
                            mtv_time.setText("开工时间到");
                        } else if (setHour(workTime) < 0) {
                            mtv_time.setText("开工时间已过");
                        } else if (setHour(workTime) > 9) {
                            mtv_time.setText("距离开工时间大于9小时");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestReciprocalTime---onError------");
                        Tostutils.showShort(DotYetBillActivity.this, "网络异常，取消订单失败，请稍后重试");
                    }
                });
    }

    // 秒转换为小时
    private int setHour(int time) {
        // Integer division truncates toward zero, so 5400 becomes 1 and -5400 becomes -1. Any
        // value strictly between -3600 and 3600 becomes 0.
        return time / 60 / 60;
    }

    //发送取消订单请求
    public void requestCancelOrder(String alc, String order_id) {
        LogUtils.e(TAG, "alc  :  " + alc + "   order_id  :" + order_id);
        // On code 0 it shows a toast and moves to BossActivity through ActivityUtils.setActivity.
        // Codes 901 and 902 both open the penalty dialog with the server's path and amount. Any
        // other code shows a failure toast.
        OkGo.<String>post(HttpUtil.host + "/order/dian/cancel." + order_id)
                .tag(this)
                .cacheKey("cancelOrderKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        CancelOrderBean cancelOrderBean = gson.fromJson(s, CancelOrderBean.class);
                        if (cancelOrderBean.getCode() == 0) {
                            Tostutils.showShort(DotYetBillActivity.this, "取消订单成功");
                            ActivityUtils.setActivity(DotYetBillActivity.this, BossActivity.class);
                        } else if (cancelOrderBean.getCode() == 902) {
                            // The server-supplied path becomes the endpoint that requestBreakMoney
                            // posts to.
                            setDialog(cancelOrderBean.getData().getPath(), cancelOrderBean.getData().getMsum());
                        } else if (cancelOrderBean.getCode() == 901) {
                            setDialog(cancelOrderBean.getData().getPath(), cancelOrderBean.getData().getMsum());
                        } else {
                            Tostutils.showShort(DotYetBillActivity.this, "取消订单失败");
                        }
                        LogUtils.e(TAG, "---requestCancelOrder---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestCancelOrder---onError------");
                        Tostutils.showShort(DotYetBillActivity.this, "网络异常，取消订单失败，请稍后重试");
                    }
                });
    }

    /*
    取消订单弹出dialog
     */
    private void setDialog(final String path, final String money) {
        // The penalty amount is shown exactly as the server sent it. Confirming posts to the given
        // path with the field alc plus ".1" and order_id, and declining only shows a toast.
        new AlertDialog.Builder(this).setTitle("取消订单")
                .setMessage("若您要取消订单，您将支付\n" + money + "元违约金才能取消订单")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(DotYetBillActivity.this, "未支付违约金", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestBreakMoney(alc + ".1", order_id, path);
                LogUtils.i(TAG, "------点击了确定的按钮--------");
                dialog.dismiss();
            }
        }).create().show();
    }

    /*
    请求支付违约金
     */
    public void requestBreakMoney(String alc, String order_id, String path) {
        // Posts to host + path, sending the order id as "oid". The reply is read with JSONObject
        // rather than Gson. Code 0 shows a toast and closes this screen, code 903 opens the
        // wallet, and any other code only logs.
        OkGo.<String>post(HttpUtil.host + path)
                .tag(this)
                .cacheKey("requestBreakMoneyKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("oid", order_id)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // getInt throws JSONException when "code" is missing or not numeric.
                            // That exception is caught below, so nothing is shown to the user.
                            int code = object.getInt("code");
                            if (code == 0) {
                                Tostutils.showLong(DotYetBillActivity.this, "取消成功");
                                finish();
                            } else if (code == 903) {
                                Tostutils.showLong(DotYetBillActivity.this, "余额不足请先充值");
                                ActivityUtils.skipActivity(DotYetBillActivity.this, MyWalletActivity.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtils.e(TAG, "---requestBreakMoney---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestBreakMoney---onError------");
                        Tostutils.showLong(DotYetBillActivity.this, "网络异常，支付失败");
                    }
                });
    }

    /**
     * 定义定位监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Runs for every fix from the second client, about once per second.
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Centres the map on the first fix at zoom level 18 with an animation.
                builder.target(latLng).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // GPS, network and offline results need no action. Server, network and criteria
                // errors show a toast. Because this block runs only on the first fix, errors on
                // later fixes are silent.
                if (location.getLocType() == BDLocation.TypeGpsLocation){//当前GPS定位结果

                }else if (location.getLocType() == BDLocation.TypeNetWorkLocation){//当前网络定位结果

                }else if (location.getLocType() == BDLocation.TypeOffLineLocation){//当前离线定位结果

                }else if (location.getLocType() == BDLocation.TypeServerError){
                    Toast.makeText(DotYetBillActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                }else if (location.getLocType() == BDLocation.TypeNetWorkException ){
                    Toast.makeText(DotYetBillActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                }else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(DotYetBillActivity.this, "手机模式错误，请检查是否飞行",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    private void daohang() {

        // A new dialog and view are inflated on each call, so the listeners below always belong to
        // the dialog that is showing.
        View view = View.inflate(this, R.layout.daohang_dialog, null);
        daohangdialog = new NavigationDialog(this, view);
        TextView tv_bd = (TextView) view.findViewById(R.id.tv_bd);
        TextView tv_gd = (TextView) view.findViewById(R.id.tv_gd);
        TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);

        daohangdialog.show();

        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daohangdialog.dismiss();
            }
        });

        //百度
        tv_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double.parseDouble sits inside the try, so null or non-numeric target
                // coordinates end in the catch and the route error toast.
                if (isAvilible(getApplicationContext(), "com.baidu.BaiduMap")) {//传入指定应用包名
                    try {
                        // Intent.getIntent parses the intent: URI into an Intent for the Baidu
                        // Maps package using the bdapp scheme, with driving directions to the
                        // target.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + Double.parseDouble(mubiaoTlatitude) + "," + //终点纬度
                                Double.parseDouble(mubiaoTlongitude) + "|name:终点" +         //终点经度
                                "&mode=driving&" +          //导航路线方式
                                "&src=com.tordanix#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (Exception e) {
                        Toast.makeText(DotYetBillActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();


                    }
                } else {//未安装
                    Toast.makeText(DotYetBillActivity.this, "未安装百度地图！", Toast.LENGTH_SHORT).show();


                }
            }
        });

        //高德
        tv_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install check runs first, but the coordinate check returns before any
                // parsing. There is no try here, so this check is what keeps parseDouble from
                // seeing empty strings.
                boolean installed = isAvilible(getApplicationContext(), "com.autonavi.minimap");
                if (TextUtils.isEmpty(mubiaoTlatitude) || TextUtils.isEmpty(mubiaoTlongitude)) {
                    Toast.makeText(DotYetBillActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                double lat = Double.parseDouble(mubiaoTlatitude); //目标纬度
                double lon = Double.parseDouble(mubiaoTlongitude); //目标经度
                // 百度坐标(bd09)转换为高德坐标(gcj02)
                double xPi = Math.PI * 3000.0 / 180.0;
                double x = lon - 0.0065;
                double y = lat - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
                // distlon is the converted longitude and distlat is the converted latitude.
                double distlon = z * Math.cos(theta);
                double distlat = z * Math.sin(theta);
                if (installed) {
                    // The local names are swapped, but the two appends also swap them back, so the
                    // URI gets lat=distlat and lon=distlon.
                    double latitude = distlon;
                    double longitude = distlat;
                    StringBuffer stringBuffer = new StringBuffer()
                            .append("androidamap://navi?sourceApplication=").append("com.tordanix")
                            .append("&poiname=").append("")
                            .append("&lat=").append(longitude)
                            .append("&lon=").append(latitude)
                            .append("&dev=").append(0)
                            .append("&style=").append(0);

                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                    // setPackage limits the VIEW intent to the Amap app. It is launched only after
                    // the install check above.
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent); // 启动调用
                } else {
                    Toast.makeText(DotYetBillActivity.this, "未安装高德地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //验证对应的app是否存在
    private boolean isAvilible(Context context, String packageName) {
        // Collects the names of all installed packages, with flags 0, and checks whether
        // packageName is among them. A null list gives an empty name list, so the result is false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    @Override
    protected void onDestroy() {
        // mAddressClient is the first client and mLocationClient is the second. Both have their
        // listener unregistered and are stopped.
        mAddressClient.unRegisterLocationListener(mBDLocationListener);
        mAddressClient.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        // The location layer is switched off and the MapView destroyed before super.onDestroy
        // runs.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initData() {
    }
}
