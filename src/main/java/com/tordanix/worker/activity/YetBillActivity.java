/*
 * Shows one order the worker has taken and moves it through start, finish and cancellation.
 * onCreate reads the stored alc and the order_id extra, binds the views and requests the order
 * status. It then starts two location clients and the map. The status response fills the views,
 * sets orderStatus and chains a countdown request. The start/finish text and the cancel dialog act
 * only in the RealIdSuccess callback of ActivityUtils.isRealId, and they branch on orderStatus; a
 * successful start or finish posts a message to mHandler, which requests the status again. A
 * cancel reply with code 901 or 902 opens a penalty dialog that posts to a path the server
 * returns, while navigation hands the order's target coordinates to an external map app.
 */
package com.tordanix.worker.activity;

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
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.ServiceActivity;
import com.tordanix.boss.bean.BeginWorkBean;
import com.tordanix.boss.bean.CancelOrderBean;
import com.tordanix.boss.bean.FinishWorkkBean;
import com.tordanix.boss.bean.ReciprocalTimeBean;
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits $, the initView and initData hooks and onClick from BaseActivity; every view registered
 * with setOnClickListener(this) in initView is handled by the switch in onClick.
 */
public class YetBillActivity extends BaseActivity {
    /**
     * Class.toString prefixes the full class name with "class ", so every log line here carries
     * that text as its tag.
     */
    private String TAG = this.getClass().toString();
    /**
     * Bound once in initView; the rows xiangqing, beizhu, ygshijian and zfshijian are always shown
     * and hidden together by setHideVisible.
     */
    private RelativeLayout mrl_navigation, mrl_more, mrl_service, mrl_xiangqing, mrl_beizhu, mrl_ygshijian, mrl_zfshijian, mrl_nobill;
    private TextView mtv_details,mtv_time,mtv_daohang, mtv_navigation, mtv_location, mtv_name, mtv_nobill, mtv_billthanka, mtv_billaltera, mtv_remark, mtv_money, mtv_workertime, mtv_paytime;
    private ImageView mim_return, mim_ms, mim_hone, mim_billaltera;
    private LinearLayout ml_chat;
    private CircleImageView miv_tx;
    /**
     * Replaced by a new NavigationDialog on every daohang call, so the cancel button's handler
     * dismisses the dialog from the latest call.
     */
    private Dialog daohangdialog;
    private ImageView mim_godown, mim_goUp;
    /**
     * Copied from the status response and read by the start/finish and cancel handlers at the
     * moment they run; it stays 0 until the first response arrives, and 0 is handled exactly like
     * 1 throughout this class.
     */
    private int orderStatus;
    /**
     * name and userid come from the order creator and feed the private chat; phone comes from the
     * order's mobile field or, if that is empty, from the creator's call_mobile; all three are
     * null before the first status response.
     */
    private String name, phone, userid;
    /**
     * Read from SPUtils under the key "alc", defaulting to ""; each request in this class sends
     * this value with ".1" appended.
     */
    private String alc;
    /**
     * Target latitude and longitude as the server sends them, kept as strings and parsed only when
     * a navigation option is tapped; both are null until the status response arrives.
     */
    private String mubiaoTlatitude;
    private String mubiaoTlongitude;
    /**
     * Taken from the intent extra "order_id" and appended after a dot to the info, start, finish
     * and cancel URLs, so a missing extra puts the text "null" into those paths.
     */
    private String order_id;
    /**
     * Seconds until the order's begin time, as returned by the time-difference request; setHour
     * turns it into whole hours.
     */
    private int workTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** *******使用SDK各组件之前初始化context信息，传入ApplicationContext ******* */
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_yet_bill);
        Log.e(TAG, "执行了------------");
        // 以下2句代码实现沉侵式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Sets the shared static Constant.initNUm to 1 each time this screen is created.
        Constant.initNUm = 1;
        alc = (String) SPUtils.get(this, "alc", "");
        order_id = getIntent().getStringExtra("order_id");
        LogUtils.i(TAG, "----alc----" + alc + "---order_id----" + order_id);
        // Must run before initMap, which reads mMapView, and before any response handler writes to
        // the views.
        initView();
        initData();

        LogUtils.i(TAG, "---------orderStatus----" + orderStatus);
        // Sent before location starts; the reply arrives later on its callback and fills the
        // views, so they show layout defaults until then.
        requestWorkBillStatus(alc + ".1");
        /**
         * 定位SDK的核心类
         */
        mLocationClient = new LocationClient(getApplicationContext());
        // * 定位监听函数类，来接收异步返回的定位结果
        mBDLocationListener = new MyBDLocationListener();
        //注册监听
        mLocationClient.registerLocationListener(mBDLocationListener);
        // Applies the 5 second options to the client created just above and starts it. This must
        // happen before initMap, which moves this client into mFirstLocationClient and creates a
        // second client for the map.
        getLocation();
        initMap();

        // Registers a callback through a static setter on BossActivity; when it fires, the chat
        // icon is switched to chatc.
        BossActivity.setAppOnMsgReceiveListener(new MessageStateInterface() {
            @Override
            public void messageState() {
                LogUtils.e(TAG, "容云收到新的聊天消息了-----3-----");
                mim_ms.setImageResource(R.mipmap.chatc);
            }
        });
        // Registers a callback through ConversationActivity that switches the same chat icon to
        // chatb, so the two callbacks set the icon to one mipmap or the other.
        ConversationActivity.setOrderBillListener(new OrderBillMessageListender() {
            @Override
            public void orderBillMessageListender() {
                mim_ms.setImageResource(R.mipmap.chatb);
            }
        });

    }

    /**
     * *定位到当前的方法
     */
    public void getLocation() {
        //配置定位的参数
        LocationClientOption opt = new LocationClientOption();
        //可选，设置定位模式 LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；
        opt.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // * 可选，设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        opt.setCoorType("bd09ll");
        // The first client asks for a fix every 5000 ms, but MyBDLocationListener stops it after
        // its first non-null result, so in practice it reports once or only a few times.
        opt.setScanSpan(5000);
        //设置是否需要地址信息
        opt.setIsNeedAddress(true);
        //可选，设置是否需要设备方向结果
        opt.setNeedDeviceDirect(true);
        //设置locationClientOption
        mLocationClient.setLocOption(opt);
        //启动LocationClient就会开始调用onReceiveLocation方法
        mLocationClient.start();
    }

    /**
     * Set from mMapView in initMap before the map client's listener is registered, so
     * MyLocationListener always has a map to write to.
     */
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * Created with the activity; registered only with the map client that initMap creates, not
     * with the client from onCreate.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Points first to the client created in onCreate and, once initMap has run, to the map client.
     */
    private LocationClient mLocationClient;
    /**
     * Keeps the client from onCreate after initMap reuses mLocationClient; MyBDLocationListener
     * and onDestroy stop that client through this field.
     */
    private LocationClient mFirstLocationClient;
    /**
     * Overwritten with the latest map fix on every MyLocationListener callback.
     */
    private LatLng latLng;
    private BDLocationListener mBDLocationListener;
    /**
     * Cleared by the first map fix, which is the only one that moves the camera and shows error
     * toasts.
     */
    private boolean isFirstLoc = true;

    /**
     * Sets up the map and a second, faster location client. It turns on the my-location layer and
     * saves the onCreate client in mFirstLocationClient. It then creates a new client, gives it
     * the 1 second options from initLocation, registers myListener, starts it and requests a fix.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // * 普通地图 MAP_TYPE_NORMAL = 1; 卫星地图 MAP_TYPE_SATELLITE = 2
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        //****开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // * 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // * 定位的客户端
        mFirstLocationClient = mLocationClient;
        // The old client must be saved in mFirstLocationClient on the line above before this
        // assignment, or nothing could stop it later.
        mLocationClient = new LocationClient(getApplicationContext());//声明定位客户端
        // initLocation writes its options to whatever mLocationClient holds, so it has to follow
        // the new assignment; called earlier, it would overwrite the 5 second options of the first
        // client.
        initLocation();
        // * 注册定位监听接口
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        // Asks the started client for a fix right away, and the result reaches myListener.
        mLocationClient.requestLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both clients. The one in mFirstLocationClient may already have been stopped by
        // MyBDLocationListener after its first fix.
        mLocationClient.stop();
        mFirstLocationClient.stop();
        // Releases the map view together with the activity.
        mMapView.onDestroy();
    }

    /**
     * 定位的相关参数
     */
    private void initLocation() {

        // Options for the map client only: bd09ll coordinates, a request every 1000 ms, GPS on,
        // address, description and nearby POI data, and filtering of simulated GPS results.
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式 LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000);
        //可选，设置是否需要地址信息
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps
        option.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //可选，设置是否需要地址描述
        option.setIsNeedLocationDescribe(true);
        //可选，是否需要周边POI信息
        option.setIsNeedLocationPoiList(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true); // 打开gps
        option.SetIgnoreCacheException(false);
        //可选，设置是否需要过滤GPS仿真结果
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);//把这个配置对象给了mLocationClient
    }

    @Override
    protected void initView() {
        // Each view is found once through the inherited $ helper and cast to its widget type; the
        // Chinese remarks name each view's role on screen.
        mim_return = (ImageView) $(R.id.im_return); // * 返回
        mrl_service = (RelativeLayout) $(R.id.rl_service);
        mim_ms = (ImageView) $(R.id.im_ms); // * 信息
        mtv_time = (TextView) $(R.id.tv_time); // * 时间

        mtv_daohang = (TextView) $(R.id.tv_daohang); // * 导航
        miv_tx = (CircleImageView) $(R.id.iv_tx); // * 头像
        mim_hone = (ImageView) $(R.id.im_hone); // * 手机
        mim_billaltera = (ImageView) $(R.id.im_billaltera); // * 取消账单的图标
        ml_chat = (LinearLayout) $(R.id.l_chat); // 私聊
        mrl_more = (RelativeLayout) $(R.id.rl_more); // * 更多的点击事件
        mrl_xiangqing = (RelativeLayout) $(R.id.rl_xiangqing); // * 详情
        mrl_beizhu = (RelativeLayout) $(R.id.rl_beizhu); // * 备注
        mrl_ygshijian = (RelativeLayout) $(R.id.rl_ygshijian); // * 预估开工时间
        mrl_zfshijian = (RelativeLayout) $(R.id.rl_zfshijian); // * 支付时间
        mrl_navigation = (RelativeLayout) $(R.id.rl_navigation); // * 导航
        mtv_navigation = (TextView) $(R.id.tv_navigation); // * 导航时旁边的提示
        mtv_nobill = (TextView) $(R.id.tv_nobill); // * 上下工文字
        mtv_billthanka = (TextView) $(R.id.tv_billthanka); // * 取消账单的文字
        mrl_nobill = (RelativeLayout) $(R.id.rl_nobill); // * 上下工布局
        mtv_remark = (TextView) $(R.id.tv_remark); // * 备注
        mtv_billaltera = (TextView) $(R.id.tv_billaltera); // * 取消账单
        mim_godown = (ImageView) $(R.id.im_godown); // * im_godown
        mim_goUp = (ImageView) $(R.id.im_goUp); // * im_goUp
        mtv_location = (TextView) $(R.id.tv_location); // * 位置
        mtv_name = (TextView) $(R.id.tv_name); // * 姓名
        mtv_details = (TextView) $(R.id.tv_details); // * 详情
        mtv_money = (TextView) $(R.id.tv_money); // * 金额，真实金额x（1-平台抽成率）
        mtv_workertime = (TextView) $(R.id.tv_workertime); // * 预估工期
        mtv_paytime = (TextView) $(R.id.tv_paytime); // * 支付时间

        mMapView = (MapView) $(R.id.bmapView); // * 百度地图
        // Every listener below goes to onClick, which picks its case by view id.
        mtv_daohang.setOnClickListener(this);
        mrl_service.setOnClickListener(this);
        mtv_nobill.setOnClickListener(this);
        mim_hone.setOnClickListener(this);
        mim_goUp.setOnClickListener(this);
        ml_chat.setOnClickListener(this);
        mrl_navigation.setOnClickListener(this);
        // rl_nobill gets the listener too, but onClick has no case for its id, so only taps that
        // land on tv_nobill start or finish work.
        mrl_nobill.setOnClickListener(this);
        mim_godown.setOnClickListener(this);
        mrl_more.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        // Both start hidden. The status response makes mtv_daohang visible for statuses 2 to 5,
        // and no code in this class shows mtv_time again.
        mtv_time.setVisibility(View.GONE);
        mtv_daohang.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Only greys the thanka text; all order data is filled in later by the status response.
        mtv_billthanka.setTextColor(getResources().getColor(R.color.graytime));


    }

    /**
     * * 百度地图定位监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The field is refreshed on every fix, while the map camera moves only on the first
            // one.
            latLng = new LatLng(location.getLatitude(), location.getLongitude());// * 设置坐标
            // Accuracy comes from the fix radius, but the direction is fixed at 100, whatever the
            // device reports.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())// * 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);// * 设置定位数据

            // Runs once per activity: the first fix centers the map and is the only one checked
            // for errors, so later failures show nothing.
            if (isFirstLoc) {
                isFirstLoc = false;
                // * 首次定位时将地图移到当前位置
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 is a close street-level view centered on the first fix.
                builder.target(latLng).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                // GPS, network and offline results count as success; any other type not listed
                // below shows no message.
                if (location.getLocType() == BDLocation.TypeGpsLocation ||
                        location.getLocType() == BDLocation.TypeNetWorkLocation ||
                        location.getLocType() == BDLocation.TypeOffLineLocation) {
                    // 定位成功
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(YetBillActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(YetBillActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(YetBillActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Ids without a case, such as rl_nobill, fall out of the switch and do nothing.
        switch (view.getId()) {
            case R.id.im_return: // * 返回
                finish();
                break;
            case R.id.rl_service: // * 客服
                LogUtils.i(TAG, "---rl_service----点击了-------");
                startActivity(new Intent(this, ServiceActivity.class));
                break;
            case R.id.tv_daohang: // * 旁边的导航
                LogUtils.e(TAG,"标题栏的导航点击了-----------");
                // The title-bar link and the rl_navigation button both open the same navigation
                // dialog.
                daohang();
                break;
            case R.id.im_hone: // * 手机
                LogUtils.i(TAG, "im_hone---点击了---------");
                // ACTION_DIAL opens the dialer and needs no runtime permission. phone is set by
                // the status response and is null before it.
                if (TextUtils.isEmpty(phone)) {
                    break;
                }
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
            case R.id.im_goUp: // * 展开详情
                LogUtils.e(TAG, "im_goUp点击了--------------------------");
                // Expanding hides the up arrow and shows the down arrow and all four detail rows.
                setHideVisible(View.GONE, View.VISIBLE, View.VISIBLE);
                break;
            case R.id.l_chat: // * 私聊
                LogUtils.i(TAG, "l_chat点击了--------------------------");
                // userid and name are set by the status response, so they are null if this is
                // tapped before it arrives.
                RongIM.getInstance().startPrivateChat(this, userid, name);

                break;
            case R.id.rl_navigation: // * 导航
                LogUtils.e(TAG, "rl_navigation点击了--------------------------");
                daohang();
                break;
            case R.id.tv_nobill: // * 上下班
                LogUtils.e(TAG, "rl_nobill点击了-----------orderStatus-------" + orderStatus);
                // Only RealIdSuccess acts; the other three callbacks are empty, so any other
                // result of the check leaves the order unchanged without a message.
                ActivityUtils.isRealId(this, new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        // orderStatus is read when the callback runs. Statuses 0 and 1 send the
                        // start request and 3 sends the finish request; 2, 4 and 5 send nothing,
                        // even though the status response has set their labels.
                        if (orderStatus == 1) { // 要上工
                            LogUtils.e(TAG, "rl_nobill点击了-----------orderStatus-------" + orderStatus);
                            requestBeginWork(alc + ".1");
                        } else if (orderStatus == 0) {
                            LogUtils.e(TAG, "rl_nobill点击了-----------orderStatus-------" + orderStatus);
                            requestBeginWork(alc + ".1"); // * 上工
                        } else if (orderStatus == 3) {
                            LogUtils.e(TAG, "rl_nobill点击了-----------orderStatus-------" + orderStatus);
                            requestFinishWork(alc + ".1"); // * 下工
                        }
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
                break;
            case R.id.rl_more: // * 更多点击事件
                // Opens a confirmation dialog; the cancel request itself is sent only after the
                // check inside it.
                setCancelorder();
                break;
            case R.id.im_godown: // * im_godown收起《
                LogUtils.e(TAG, "im_godown点击了--------------------------");
                // Collapsing shows the up arrow and hides the down arrow and the four detail rows.
                setHideVisible(View.VISIBLE, View.GONE, View.GONE);
                break;
        }
    }

    /**
     * Confirmation dialog for cancelling. The negative button only closes it. The positive button
     * runs the same ActivityUtils.isRealId check as the start button and sends the cancel request
     * only in its success callback.
     */
    private void setCancelorder(){
        new AlertDialog.Builder(this).setMessage("是否取消订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogi, int which) {
                ActivityUtils.isRealId(YetBillActivity.this, new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        // Only statuses 0 and 1 can be cancelled here; any other status confirms
                        // silently with no request.
                        if (orderStatus == 1 || orderStatus == 0) {
                            requestCancelOrder(alc + ".1", order_id);
                        }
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
                // The dialog closes at once, without waiting for the check or any network reply.
                dialogi.dismiss();
            }
        }).create().show();
    }


    /**
     * First argument sets the up arrow, second the down arrow, third all four detail rows; onClick
     * passes either GONE, VISIBLE, VISIBLE to expand or VISIBLE, GONE, GONE to collapse.
     */
    private void setHideVisible(int goUp, int godown, int xiangqing) {
        mim_goUp.setVisibility(goUp);
        mim_godown.setVisibility(godown);
        mrl_xiangqing.setVisibility(xiangqing);
        mrl_beizhu.setVisibility(xiangqing);
        mrl_ygshijian.setVisibility(xiangqing);
        mrl_zfshijian.setVisibility(xiangqing);
    }

    /**
     * Builds a focusable popup from pop_more and shows it below v, shifted 170 px to the left.
     * Both of its items only log and close it.
     */
    private void initPopWindow(View v) {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_more, null, false);
        RelativeLayout mrl_alter, mrl_call;
        mrl_alter = (RelativeLayout) contentView.findViewById(R.id.rl_alter);
        mrl_call = (RelativeLayout) contentView.findViewById(R.id.rl_call);
        final PopupWindow popWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // The animation style is taken from R.anim.anim_pop.
        popWindow.setAnimationStyle(R.anim.anim_pop);
        popWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background drawable is set so that taps outside the popup close it; it is transparent
        // so nothing shows around the content.
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.showAsDropDown(v, -170, 0);

        mrl_alter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "mrl_alter点击了---------------");
                // The alter item has no action beyond closing the popup.
                popWindow.dismiss();
            }
        });
        mrl_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "mrl_call点击了---------------");
                popWindow.dismiss();
            }
        });
    }



    /**
     * 确认完工
     */

    private final int success = 202;
    private String beginTime = "";
    /**
     * Posts the finish request for order_id. Code 0 shows a toast and posts success to mHandler so
     * the status is reloaded; any other code, and any network error, is only logged.
     */
    public void requestFinishWork(String alc) {
        // The info, start and finish requests all share the cache key "beginWorkrKey" under
        // CacheMode.DEFAULT.
        OkGo.post(HttpUtil.host + "/order/bang/finish." + order_id)
                .tag(this)
                .cacheKey("beginWorkrKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        FinishWorkkBean finishWorkkBean = new Gson().fromJson(s, FinishWorkkBean.class);
                        if (finishWorkkBean.getCode() == 0) {
                            Tostutils.showLong(YetBillActivity.this, "确认完工成功");
                            // The reload goes through the handler, so it starts in a new message
                            // after this callback returns rather than inside it.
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
     * 确认上工
     */
    public void requestBeginWork(String alc) {

        // Posts the start request for order_id; a reply with code 0 reloads the status through
        // mHandler, and other codes and errors are only logged.
        OkGo.post(HttpUtil.host + "/order/bang/start." + order_id)
                .tag(this)
                .cacheKey("beginWorkrKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is parsed with Gson into BeginWorkBean; only its code is read.
                        BeginWorkBean beginWorkBean = new Gson().fromJson(s, BeginWorkBean.class);
                        if (beginWorkBean.getCode() == 0) {
                            Tostutils.showLong(YetBillActivity.this, "确认上工成功");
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


    // 上工或完工成功后重新拉取账单状态
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A Handler made without a Looper binds to the thread that creates it, here the one
            // building the activity, so handleMessage runs on the main thread.
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    // success is a final int with a constant value (202), which is why it can
                    // serve as a case label; the reload sends the field alc with ".1" appended.
                    requestWorkBillStatus(alc + ".1");
                    break;
            }
        }
    };


    /**
     * 账单状态
     */
    public void requestWorkBillStatus(String alc) {
        // Loads the order and refreshes nearly every view from it. It sets name, userid, phone,
        // the target coordinates and orderStatus, styles the buttons by status, fills the details,
        // remark, money, begin time and pay terms, and finally requests the countdown.
        OkGo.post(HttpUtil.host + "/order/bang/info." + order_id)
                .tag(this)
                .cacheKey("beginWorkrKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "------onSuccess---s---" + s + "---response----" + response);
                        // Parsed with Gson into WorkBillStatusBean; data is read through getData()
                        // on every line below.
                        WorkBillStatusBean workBillStatusBean = new Gson().fromJson(s, WorkBillStatusBean.class);
                        // A response without data (an error code) updates no view. These reads sit
                        // outside the try below, so a response with data must carry creator.
                        if (workBillStatusBean.getData() == null) {
                            return;
                        }
                        name = workBillStatusBean.getData().getCreator().getNickname();
                        // A numeric id becomes its decimal text, for example 42 gives "42", which
                        // is what the private chat uses.
                        userid = String.valueOf(workBillStatusBean.getData().getCreator().getId());
                        // Any exception in this block is swallowed. A null or empty mobile falls
                        // back to the creator's call_mobile.
                        try {
                            // The order's own name is shown when present; otherwise the creator's
                            // nickname is used.
                            if (!TextUtils.isEmpty(workBillStatusBean.getData().getName())){
                                mtv_name.setText(workBillStatusBean.getData().getName());
                            }else {
                                mtv_name.setText(workBillStatusBean.getData().getCreator().getNickname());
                            }
                            if (!TextUtils.isEmpty(workBillStatusBean.getData().getMobile())) {
                                phone = workBillStatusBean.getData().getMobile().toString();
                            }else {
                                phone = workBillStatusBean.getData().getCreator()
                                        .getCall_mobile();
                            }
                        } catch (Exception e) {
                        }

                        // A null or empty head_img is skipped.
                        if (!TextUtils.isEmpty(workBillStatusBean.getData().getCreator().getHead_img())) {
                            // Glide loads the creator's avatar in the background into miv_tx.
                            Glide.with(YetBillActivity.this).load(workBillStatusBean.getData().getCreator().getHead_img()).into(miv_tx);
                        }

                        // * 目标经纬度
                        mubiaoTlatitude = workBillStatusBean.getData().getTlatitude();
                        mubiaoTlongitude = workBillStatusBean.getData().getTlongitude();
                        // Updated before the branches, so any later tap on the start or cancel
                        // controls acts on this status.
                        orderStatus = workBillStatusBean.getData().getStatus();
                        LogUtils.e(TAG, "--------getStatus-------------" + workBillStatusBean.getData().getStatus());
                        // Statuses 0 and 1 are styled the same way; 2, 3 and 4 show mtv_daohang
                        // and set the button texts; 5 only shows mtv_daohang; any other value
                        // leaves the views as they were. No branch resets what an earlier response
                        // set, so mtv_daohang stays visible once shown.
                        if (workBillStatusBean.getData().getStatus() == 1) { // 未确定上工
                            mrl_navigation.setBackgroundResource(R.drawable.button_bluedeep);
                            mrl_nobill.setBackgroundResource(R.drawable.button);
                            mtv_navigation.setText("导航");
                            mtv_navigation.setTextColor(getResources().getColor(R.color.write));
                        } else if (workBillStatusBean.getData().getStatus() == 0) { // 未确定上工
                            mrl_navigation.setBackgroundResource(R.drawable.button_bluedeep);
                            mrl_nobill.setBackgroundResource(R.drawable.button);
                            mtv_navigation.setText("导航");
                            mtv_navigation.setTextColor(getResources().getColor(R.color.write));
                        } else if (workBillStatusBean.getData().getStatus() == 2) { // 等待招工方确认上工
                            // Status 2 shows the finish label on the beginbutton background, while
                            // the hint asks the worker to wait for the other side to confirm the
                            // start.
                            mtv_daohang.setVisibility(View.VISIBLE);
                            mrl_navigation.setBackgroundResource(R.drawable.button_bluedeep_write);
                            mrl_nobill.setBackgroundResource(R.drawable.beginbutton);
                            mtv_navigation.setText("等待招工方确认上工。");
                            mtv_nobill.setText("确认完工");
                            mtv_nobill.setTextColor(getResources().getColor(R.color.write));
                            mtv_navigation.setTextColor(getResources().getColor(R.color.black1));

                        } else if (workBillStatusBean.getData().getStatus() == 3) { // 要下工
                            // Status 3 is the only state where a tap on tv_nobill sends the finish
                            // request; it keeps the plain button background.
                            mtv_daohang.setVisibility(View.VISIBLE);
                            mrl_navigation.setBackgroundResource(R.drawable.button_bluedeep_write);
                            mrl_nobill.setBackgroundResource(R.drawable.button);
                            mtv_nobill.setText("确认完工");
                            mtv_nobill.setTextColor(getResources().getColor(R.color.write));
                            mtv_navigation.setText("请您确认完工后，等待招工方确认您完工.");
                            mtv_navigation.setTextColor(getResources().getColor(R.color.black1));
                        } else if (workBillStatusBean.getData().getStatus() == 4) {
                            // Status 4 uses the beginbutton background and a waiting label, and
                            // the start/finish tap sends nothing.
                            mtv_daohang.setVisibility(View.VISIBLE);
                            mrl_navigation.setBackgroundResource(R.drawable.button_bluedeep_write);
                            mrl_nobill.setBackgroundResource(R.drawable.beginbutton);
                            mtv_navigation.setText("等待对方确认完工.");
                            mtv_nobill.setText("等待确认完工");
                            mtv_nobill.setTextColor(getResources().getColor(R.color.write));
                            mtv_navigation.setTextColor(getResources().getColor(R.color.black1));

                        } else if (workBillStatusBean.getData().getStatus() == 5) { // 完结
                            mtv_daohang.setVisibility(View.VISIBLE);

                        }

// * 如果是1和0就变黑
                        if (orderStatus == 1 || orderStatus == 0) {
                            mtv_billaltera.setTextColor(getResources().getColor(R.color.graybt));
                            mim_billaltera.setBackgroundResource(R.mipmap.billnob);
                            LogUtils.e(TAG, "------------------11111");
                        } else {
                            mim_billaltera.setBackgroundResource(R.mipmap.billnoa);
                            mtv_billaltera.setTextColor(getResources().getColor(R.color.graytime));
                            LogUtils.e(TAG, "------------------222222");
                        }

                        mtv_location.setText(workBillStatusBean.getData().getTaddress());
                        // Builds the details line from the work type, worker count, days, unit
                        // price and stay info.
                        setOrderMessage(workBillStatusBean);
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" + Double.toString(workBillStatusBean.getData().getWork_fee())
                                + "----" + Integer.toString(workBillStatusBean.getData().getTraffic_fee()) + "----" + Double.toString(workBillStatusBean.getData().getRedenvelope()));
                        // A null or empty note shows the default no-special-requirement text.
                        if (workBillStatusBean.getData().getNote() != null && !workBillStatusBean.getData().getNote().equals("")) {
                            mtv_remark.setText(workBillStatusBean.getData().getNote().toString());
                        } else {
                            mtv_remark.setText("无特殊要求");
                        }
                        LogUtils.e(TAG, "----rake---" + workBillStatusBean.getData().getRake());
                        // The rake is a percentage and is divided by 100. For example, a rake
                        // of 5 gives 0.05 and a rake of 12 gives 0.12.
                        double rake = Double.parseDouble(String.valueOf(workBillStatusBean.getData().getRake())) / 100;  // 平台抽成
                        double work_fee = Double.valueOf(workBillStatusBean.getData().getWork_fee());  // 工资单价
                        double taairs_fee = Double.valueOf(workBillStatusBean.getData().getTraffic_fee()); // 公里数的补助
                        double r_fee = Double.valueOf(workBillStatusBean.getData().getRedenvelope()); // 红包
                        // The gross is wage plus travel allowance plus red envelope. For example,
                        // 300 + 20 + 0 gives 320.
                        double money = work_fee + taairs_fee + r_fee;
                        LogUtils.e(TAG, "----rake---" + workBillStatusBean.getData().getRake() + "---/100---" + rake);
                        // Displays money times (1 − rake). With 320 and a rake of 5, 320 − 0.05 ×
                        // 320 gives 304.0, and joining it with "" keeps the double's form,
                        // "304.0".
                        mtv_money.setText(money - (rake * money) + "");
                        // Keeps the first 16 characters of begin_time; a shorter string makes
                        // substring throw, which ends this callback before the pay terms and
                        // countdown below.
                        mtv_workertime.setText(String.valueOf(workBillStatusBean.getData().getBegin_time()).substring(0, 16));
                        // Only pay_days of 0, 7 and 15 have a text; any other value leaves
                        // mtv_paytime unchanged.
                        if (workBillStatusBean.getData().getPay_days() == 0) {
                            mtv_paytime.setText("帮工结束立即支付");
                        } else if (workBillStatusBean.getData().getPay_days() == 7) {
                            mtv_paytime.setText("延后7天支付");
                        } else if (workBillStatusBean.getData().getPay_days() == 15) {
                            mtv_paytime.setText("延后15天支付");
                        }

                        // Here alc is this method's parameter, which the callers already end with
                        // ".1", and the countdown is measured to the order's begin time.
                        requestReciprocalTime(alc, workBillStatusBean.getData().getBegin_time());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "----requestBeginWork------onError---response---" + response);
                    }
                });
    }

    /**
     * 设置工单信息
     */
    public void setOrderMessage(WorkBillStatusBean workBillStatusBean) {
        // A non-empty sub_wtype selects the odd-job text built from sub_wtype itself; otherwise
        // wtype picks one of seven fixed trade labels.
        if (!TextUtils.isEmpty(workBillStatusBean.getData().getSub_wtype())) { // * 打零工

            if (!TextUtils.isEmpty(workBillStatusBean.getData().getStay_info())) {
                // unit_price is cast to int, which truncates: 180.9 is shown as 180. Stay info,
                // when present, is added after a comma.
                mtv_details.setText(workBillStatusBean.getData().getSub_wtype() +
                        workBillStatusBean.getData().getWnum() +
                        "人，工作" + workBillStatusBean.getData().getWdays() +
                        "天，每天工作9小\n时每人" + (int) workBillStatusBean.getData().getUnit_price() + "元," + workBillStatusBean.getData().getStay_info());
            } else {
                mtv_details.setText(workBillStatusBean.getData().getSub_wtype() +
                        workBillStatusBean.getData().getWnum() +
                        "人，工作" + workBillStatusBean.getData().getWdays() +
                        "天，每天工作9小\n时每人" + (int) workBillStatusBean.getData().getUnit_price() + "元");
            }
        }else { // * 打大工
            if (!TextUtils.isEmpty(workBillStatusBean.getData().getStay_info())) {
                // Only wtype 1 to 7 have a label; any other value leaves mtv_details unchanged.
                if (workBillStatusBean.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时," + workBillStatusBean.getData().getStay_info());
                } else if (workBillStatusBean.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时," + workBillStatusBean.getData().getStay_info());
                } else if (workBillStatusBean.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时," + workBillStatusBean.getData().getStay_info());
                } else if (workBillStatusBean.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时," + workBillStatusBean.getData().getStay_info());
                } else if (workBillStatusBean.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时," + workBillStatusBean.getData().getStay_info());
                } else if (workBillStatusBean.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时," + workBillStatusBean.getData().getStay_info());
                } else if (workBillStatusBean.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时," + workBillStatusBean.getData().getStay_info());
                }
            } else {
                // Same trade labels as above, but without stay info.
                if (workBillStatusBean.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                } else if (workBillStatusBean.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                } else if (workBillStatusBean.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                } else if (workBillStatusBean.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                } else if (workBillStatusBean.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                } else if (workBillStatusBean.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                } else if (workBillStatusBean.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + workBillStatusBean.getData().getWnum() +
                            "人，工作" + workBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                }
            }
        }

    }

    /**
     * 倒计时时间差
     */
    public void requestReciprocalTime(String alc, String begin_time) {
        // Posts begin_time as datetime to the time-difference endpoint and stores the reply's diff
        // in workTime, in seconds, which setHour converts to hours.
        OkGo.post(HttpUtil.host + "/other/timediff")
                .tag(this)
                .cacheKey("reciprocalTimeKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("datetime", begin_time)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ReciprocalTimeBean reciprocalTimeBean = new Gson().fromJson(s, ReciprocalTimeBean.class);
                        workTime = reciprocalTimeBean.getData().getDiff();
                        // Whole hours, truncated toward zero: a diff from −3599 to 3599 gives 0
                        // and shows that work time has arrived; −3600 gives −1 and shows it has
                        // passed; 36000 gives 10 and shows more than 9 hours.
                        if (setHour(workTime) == 0) { // * 相应为0就是到时间了
                            mtv_time.setText("开工时间到");
                        }
                        else if (setHour(workTime) < 0){ // * 倒计时结束
                            mtv_time.setText("开工时间已过");
                        }else if (setHour(workTime) > 9){ // * 大于9小时
                            mtv_time.setText("距离开工时间大于9小时");
                        }
                        LogUtils.e(TAG, "---requestReciprocalTime---onSuccess---s---" + s + "---response----" + response);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestReciprocalTime---onError------");
                        Tostutils.showShort(YetBillActivity.this,"网络异常，取消订单失败，请稍后重试");
                    }
                });
    }

    /**
     * Integer division truncates toward zero, so 7199 seconds gives 1 and −3599 gives 0.
     */
    private int setHour(int workTime) {
        return workTime / 60 / 60;
    }


    /**
     * 取消订单
     */
    public void requestCancelOrder(String alc,String order_id) {
        // Posts the cancel request for the given order id. Code 0 returns to BossActivity, 901 and
        // 902 open the penalty dialog with the path and amount from the reply, and any other code
        // shows a failure toast.
        OkGo.post(HttpUtil.host + "/order/bang/cancel." + order_id)
                .tag(this)
                .cacheKey("cancelOrderKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CancelOrderBean cancelOrderBean = new Gson().fromJson(s,CancelOrderBean.class);
                        if (cancelOrderBean.getCode() == 0){
                            Tostutils.showShort(YetBillActivity.this,"取消订单成功");
                            // ActivityUtils.setActivity moves to BossActivity with this activity
                            // as the source.
                            ActivityUtils.setActivity(YetBillActivity.this,BossActivity.class);
                        }else if (cancelOrderBean.getCode() == 902){ // 帮工支付保证金
                            // Codes 902 and 901 take the same path: both pass data.path and
                            // data.msum to setDialog.
                            setDialog(cancelOrderBean.getData().getPath(),cancelOrderBean.getData().getMsum());
                        }else if (cancelOrderBean.getCode() == 901){
                            setDialog(cancelOrderBean.getData().getPath(),cancelOrderBean.getData().getMsum());
                        }else {
                            Tostutils.showShort(YetBillActivity.this,"取消订单失败");
                        }
                        LogUtils.e(TAG, "---requestCancelOrder---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestCancelOrder---onError------");
                        Tostutils.showShort(YetBillActivity.this,"网络异常，取消订单失败，请稍后重试");
                    }
                });
    }


    /**
     * 支付保证金取消订单
     */
    private void setDialog(final String pathMoney, String money){
        // Shows the penalty amount from the cancel reply; pathMoney is final so the positive
        // button's listener can use it.
        new AlertDialog.Builder(this).setTitle("取消订单").setMessage("若您要取消订单，您将支付\n" + money + "元违约金才能取消订单")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only shows a toast; the order stays as it was.
                        Toast.makeText(YetBillActivity.this, "未支付违约金", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogi, int which) {
                // Uses the fields alc, with ".1" appended, and order_id, together with the server
                // path received from the cancel reply.
                requestBreakMoney(alc + ".1", order_id, pathMoney);
                LogUtils.i(TAG, "------点击了确定的按钮--------");
                dialogi.dismiss();
            }
        }).create().show();
    }


    /**
     * 支付违约金
     */
    public void requestBreakMoney(String alc, String oid, String path) {
        // The URL is the host followed by the path from the cancel reply, and the order id is sent
        // as "oid".
        OkGo.post(HttpUtil.host + path)
                .tag(this)
                .cacheKey("requestBreakMoneyKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("oid", oid)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Read with JSONObject rather than Gson; a body without an int "code"
                            // throws JSONException, which is printed and leaves the screen
                            // unchanged.
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // Code 0 closes this screen; 903 opens MyWalletActivity; any other
                            // code is only logged.
                            if (code == 0) {
                                Tostutils.showLong(YetBillActivity.this, "取消成功");
                                finish();
                            } else if (code == 903) { // * 余额不足
                                Tostutils.showLong(YetBillActivity.this, "余额不足请先充值");
                                ActivityUtils.skipActivity(YetBillActivity.this, MyWalletActivity.class);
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
                        Tostutils.showLong(YetBillActivity.this, "网络异常，支付失败");

                    }
                });
    }


    /**
     * 确定导航
     */
    private void daohang() {
        // Each call inflates a fresh dialog view; the three text views inside it pick the first
        // map app, the second map app or cancel.
        View myView = View.inflate(this, R.layout.daohang_dialog, null);
        daohangdialog = new NavigationDialog(this, myView);
        TextView tv_bd, tv_gd, tv_qx;
        tv_bd = (TextView) myView.findViewById(R.id.tv_bd);
        tv_gd = (TextView) myView.findViewById(R.id.tv_gd);
        tv_qx = (TextView) myView.findViewById(R.id.tv_qx);
        // The dialog is shown before its listeners are attached, but they are set in this same
        // call, before any tap can be handled.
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
                // Acts only when the named package is among the installed packages listed by
                // isAvilible.
                if (isAvilible(getApplicationContext(), "com.baidu.BaiduMap")) {//传入指定应用包名
                    try {
                        // Parsing a null or malformed target coordinate throws inside this try, as
                        // does a malformed intent URI, and both show the route-planning toast.
                        Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:" + Double.parseDouble(mubiaoTlatitude) + "," + Double.parseDouble(mubiaoTlongitude)+
                                "|name:终点" + "&mode=driving&&" +
                                "src=com.tordanix#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent);//启动调用
                    } catch (Exception e) {
                        Toast.makeText(YetBillActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    }
                } else {//未安装
                    Toast.makeText(YetBillActivity.this, "未安装百度地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installation is checked before the coordinate check, but the result is used only
                // after it.
                boolean isGdMapInstalled = isAvilible(getApplicationContext(), "com.autonavi.minimap");//传入指定应用包名
                // Empty or null target coordinates stop here, before parseDouble could throw.
                if (TextUtils.isEmpty(mubiaoTlatitude) || TextUtils.isEmpty(mubiaoTlongitude)) {
                    Toast.makeText(YetBillActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 百度坐标(bd09ll)转高德坐标(gcj02)
                double dlat = Double.parseDouble(mubiaoTlongitude) - 0.0065;
                double dlon = Double.parseDouble(mubiaoTlatitude) - 0.006;
                double z = Math.sqrt(dlat * dlat + dlon * dlon) - 0.00002 * Math.sin(dlon * 52.35987755982988);
                double theta = Math.atan2(dlon, dlat) - 0.000003 * Math.cos(dlat * 52.35987755982988);
                double mLng = Math.cos(theta) * z;
                double mLat = Math.sin(theta) * z;
                if (isGdMapInstalled) {//传入指定应用包名
                    // The URI carries the source package, an empty poiname, the computed mLat and
                    // mLng, and dev and style both set to 0.
                    StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                            .append("com.tordanix")
                            .append("&poiname=")
                            .append("")
                            .append("&lat=")
                            .append(mLat)
                            .append("&lon=")
                            .append(mLng)
                            .append("&dev=")
                            .append("0")
                            .append("&style=")
                            .append("0");
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
                    // setPackage sends the intent only to that app, not to any other handler of
                    // the URI.
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else {//未安装
                    Toast.makeText(YetBillActivity.this, "未安装高德地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 判断app是否安装
     */
    private boolean isAvilible(Context context, String packageName) {
//获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
//获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
//用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
//从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Copies every installed package name into a list; the result is true only for an
            // exact name match.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Logs the address of a non-null fix and then stops its own client, the one created in onCreate;
     * it never touches the map.
     */
    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息

            if (location != null) {
                // These values are read only to build the log line below; nothing else in the
                // class uses them.
                double latitude = location.getLatitude();//获取纬度信息
                double longitude = location.getLongitude();//获取经度信息
                String city = location.getCity();
                String country = location.getCountry();
                String province = location.getProvince();
                String addr = location.getAddrStr();//获取详细地址信息

                // Logs the address, coordinates, city, country and province of the fix under TAG.
                Log.e(TAG, "address:" + addr + " latitude:" + latitude + " longitude:" +
                        longitude + "----getCity-----" + city + "----getCountry------" + country + "-----getProvince-----"
                        + province);

                // Stops the client created in onCreate, which initMap keeps in mFirstLocationClient
                // when it replaces mLocationClient.
                if (mFirstLocationClient.isStarted()) {
                    //      * 停止定位的方法,不再接收异步返回的定位结果。不再使用定位SDK时，必须在组件生命周期结束中调用此方法
                    //           * ***调用该方法后，需要重新start()才能进行定位
                    mFirstLocationClient.stop();
                }
            }
        }
    }


}
