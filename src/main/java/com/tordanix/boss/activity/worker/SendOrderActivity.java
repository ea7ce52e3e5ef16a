/*
 * Shows one worker-accepted order to the boss and lets the boss edit it, add thank money or cancel
 * it. On create it reads alc from preferences and order_id from the Intent. requestOrderMessage
 * then posts to the order info endpoint with OkGo and fills the views from the Gson-parsed reply.
 * Edit, thank-money and cancel requests post their own changes; a reply code of 0 counts as
 * success and triggers a fresh info request, so the screen redraws from the server's values.
 * Editing and cancelling first pass ActivityUtils.isRealId. Two map SDK location clients run
 * alongside: one logs an address once and stops, the other drives the map's location layer.
 */
package com.tordanix.boss.activity.worker;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.obritor.library.utils.SelectHelperUtils;
import com.obritor.library.view.SelectMoreTypeDialogNew;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.activity.my.ServiceActivity;
import com.tordanix.boss.bean.CancelOrderBean;
import com.tordanix.boss.bean.EditOrderBean;
import com.tordanix.boss.bean.OrderMessagBean;
import com.tordanix.boss.bean.OrderThankMoneyBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能:老板派单，首页，已接单
 */
public class SendOrderActivity extends BaseActivity implements Observer {
    /**
     * Log tag built from the runtime class, so it reads as "class " followed by the full class
     * name, the way Class.toString formats it.
     */
    private String TAG = getClass().toString();
    private TextView mtv_location;
    private TextView mtv_money;
    private TextView mtv_details;
    private TextView mtv_remark;
    private TextView mtv_billthanka;
    private TextView mtv_workertime;
    private TextView mtv_paytime;
    private RelativeLayout mrl_editOrder;
    private RelativeLayout mrl_beizhu;
    private RelativeLayout mrl_ygshijian;
    private RelativeLayout mrl_zfshijian;
    private RelativeLayout mrl_nobill;
    private RelativeLayout mrl_service;
    private RelativeLayout mrl_thankMoney;
    private RelativeLayout mrl_xiangqing;
    private TextView mtv_nobill;
    private ImageView mim_return;
    private ImageView mim_godown;
    private ImageView mim_goUp;
    private Dialog edtiOrderDialog;
    private Button mbt_sure;
    private Button mBt_peersonReduce;    //减号
    private Button mbt_personadd;        //加号
    private Button mbt_dayreduce;        //减号
    private Button mbt_dayadd;            //加号
    private TextView mtv_personnum;        //人数
    private TextView mtv_daynumber;        //天数
    private ImageView mim_cancel;
    /**
     * Holds the first location client until initMap runs, then the map client that initMap
     * creates; getLocation and onDestroy act on whichever one it refers to at that moment.
     */
    private LocationClient mLocationClient;
    /**
     * Copied from mLocationClient in onCreate before initMap replaces that field, so it keeps the
     * first client, the one MyBDLocationListener stops after its first result.
     */
    private LocationClient mAddressClient;

    /**
     * Last position received by MyLocationListener, replaced on every fix.
     */
    private LatLng latLng;
    /**
     * Listener for the map client registered in initMap; it moves the map's location dot on each
     * fix.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Listener for the first client, kept in a field so onDestroy can unregister the same
     * instance.
     */
    private BDLocationListener mBDLocationListener;


    private MapView mMapView;
    private BaiduMap mBaiduMap;

    /**
     * Read from shared preferences under the key "alc", empty if never stored; every request sends
     * it with ".4" appended.
     */
    private String alc;
    /**
     * Order id from the launching Intent; each request appends it to its URL path after a dot,
     * e.g. id 123 gives /order/bang/info.123.
     */
    private String order_id;
    private boolean isFirstLoc = true;// 是否首次定位

    /**
     * Head count and days shown in the edit dialog; requestOrderMessage overwrites both with the
     * order's wnum and wdays, and the dialog's minus buttons stop at 0.
     */
    private int personWorkerNum = 1;
    private int personWorkerday = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在加载布局前用ApplicationContext初始化百度地图sdk
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_send_order);

        Log.e(TAG, "执行了------------");
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Constant.initNUm is a shared static field; this screen sets it to 1 each time it is
        // created.
        Constant.initNUm = 1;
        alc = (String) SPUtils.get(this, "alc", "");
        order_id = getIntent().getStringExtra("order_id");
        LogUtils.i(TAG, "order_id================" + order_id);
        // initView must run before requestOrderMessage, because the reply's callback writes into
        // the views it looks up.
        initView();
        initData();
        requestOrderMessage(alc + ".4");

        //获得位置客户端
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mBDLocationListener = new MyBDLocationListener();
        // This first client gets the 5000 ms options from getLocation and reports through
        // MyBDLocationListener, which only logs the address.
        mLocationClient.registerLocationListener(mBDLocationListener);
        //获取坐标
        getLocation();
        // Must come before initMap: initMap assigns a new client to mLocationClient, and this copy
        // keeps the first client reachable for stopping and unregistering.
        mAddressClient = mLocationClient;
        //初始化百度地图并且使用定位功能
        initMap();
    }



    /**
     * 获取当前经纬度
     */
    public void getLocation() {
        // Applies to whichever client mLocationClient holds when called; from onCreate that is the
        // first client, since initMap has not run yet. The options are set before start() is
        // called.
        LocationClientOption option = new LocationClientOption();
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回的结果是个bd09ll型的经纬度坐标系
        option.setCoorType("bd09ll");
        //定位请求间隔5000ms
        option.setScanSpan(5000);
        //需要详细地址
        option.setIsNeedAddress(true);
        //需要设备方向
        option.setNeedDeviceDirect(true);
        //设置以上基本设置
        mLocationClient.setLocOption(option);
        //开启定位
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the map client, now held in mLocationClient; the first client in mAddressClient is
        // stopped next and may already have been stopped by MyBDLocationListener.
        super.onDestroy();
        //当使用完定位后，将开启的服务停止
        mLocationClient.stop();
        mAddressClient.stop();
        //清除掉注册的监听
        if (mLocationClient != null) {
            // Only mBDLocationListener is removed, and from the first client, the one it was
            // registered on.
            mAddressClient.unRegisterLocationListener(mBDLocationListener);
        }
        //销毁地图
        mMapView.onDestroy();

    }

    @Override
    public void update(Observable o, Object arg) {
        // Observer callback; it only logs, and it calls toString on arg, so a null arg would throw
        // a NullPointerException.
        LogUtils.e(TAG, "SendOrderActivity" + "---update-----o---" + arg.toString());
    }

    @Override
    protected void initView() {
        // Looks up every view that the order info callback and the click handler use; each id must
        // exist in activity_send_order.
        mim_return = (ImageView) $(R.id.im_return);
        mim_godown = (ImageView) $(R.id.im_godown);
        mim_goUp = (ImageView) $(R.id.im_goUp);
        mtv_location = (TextView) $(R.id.tv_location);
        mtv_money = (TextView) $(R.id.tv_money);
        mtv_details = (TextView) $(R.id.tv_details);
        mtv_remark = (TextView) $(R.id.tv_remark);
        mtv_billthanka = (TextView) $(R.id.tv_billthanka);
        mtv_workertime = (TextView) $(R.id.tv_workertime);
        mtv_paytime = (TextView) $(R.id.tv_paytime);
        mrl_service = (RelativeLayout) $(R.id.rl_service);
        mrl_thankMoney = (RelativeLayout) $(R.id.rl_thankMoney);
        mrl_xiangqing = (RelativeLayout) $(R.id.rl_xiangqing);
        mrl_editOrder = (RelativeLayout) $(R.id.rl_editOrder);
        mrl_beizhu = (RelativeLayout) $(R.id.rl_beizhu);
        mrl_ygshijian = (RelativeLayout) $(R.id.rl_ygshijian);
        mrl_zfshijian = (RelativeLayout) $(R.id.rl_zfshijian);
        mrl_nobill = (RelativeLayout) $(R.id.rl_nobill);
        mtv_nobill = (TextView) $(R.id.tv_nobill);
        //获取地图View
        mMapView = (MapView) $(R.id.bmapView);

        //点击事件
        mtv_nobill.setOnClickListener(this);
        // Each of these routes to onClick below, which dispatches on the view id.
        mim_return.setOnClickListener(this);
        mrl_nobill.setOnClickListener(this);
        mrl_editOrder.setOnClickListener(this);
        mim_godown.setOnClickListener(this);
        mim_goUp.setOnClickListener(this);
        mrl_service.setOnClickListener(this);
        mrl_thankMoney.setOnClickListener(this);
    }

    /**
     * 启动百度地图MapView
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 停止百度地图MapView
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onClick(View v) {
        // Expanding and collapsing swap which arrow is visible and show or hide the four detail
        // rows together, so exactly one arrow is visible after either click.
        switch (v.getId()) {
            case R.id.im_goUp://向上翻
                LogUtils.i(TAG, "im_goUp点击了-----------");
                mim_godown.setVisibility(View.VISIBLE);
                mim_goUp.setVisibility(View.GONE);
                mrl_xiangqing.setVisibility(View.VISIBLE);
                mrl_beizhu.setVisibility(View.VISIBLE);
                mrl_ygshijian.setVisibility(View.VISIBLE);
                mrl_zfshijian.setVisibility(View.VISIBLE);
                break;
            case R.id.im_godown://向下翻
                LogUtils.i(TAG, "im_godown点击了-----------");
                mim_godown.setVisibility(View.GONE);
                mim_goUp.setVisibility(View.VISIBLE);
                mrl_xiangqing.setVisibility(View.GONE);
                mrl_beizhu.setVisibility(View.GONE);
                mrl_ygshijian.setVisibility(View.GONE);
                mrl_zfshijian.setVisibility(View.GONE);
                break;
            case R.id.im_return:
                finish();
                break;
            case R.id.rl_editOrder://修改订单
                LogUtils.i(TAG, "rl_editOrder点击了-----------");
                // The edit dialog opens only from the success callback; the failed, missing-info
                // and processing callbacks do nothing here.
                ActivityUtils.isRealId(this, new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        setEdtiOrder();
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
            case R.id.rl_service:
                LogUtils.i(TAG, "rl_service点击了-----------");
                startActivity(new Intent(this, ServiceActivity.class));
                break;
            case R.id.tv_nobill://取消订单
                LogUtils.i(TAG, "rl_nobill点击了-----------");
                // Cancelling is gated by the same real-ID check. Only tv_nobill is matched here;
                // it fills rl_nobill, whose own clicks would match no case.
                ActivityUtils.isRealId(this, new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        requestCancelOrder(alc + ".4", order_id);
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
            case R.id.rl_thankMoney://添加感谢费
                LogUtils.i(TAG, "rl_thankMoney点击了-----------");
                setAddThankMoney();
                break;
        }
    }


    /**
     * 添加谢意费
     */
    private void setAddThankMoney() {
        // Builds 30 labels from 100元 to 3000元 in steps of 100: i = 0 gives 100, and i = 29 gives
        // 29 * 100 + 100 = 3000.
        ArrayList<String> mDatas = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            mDatas.add((i * 100 + 100) + "元");
        }
        SelectHelperUtils.selectMoreTypeDialog(this, mDatas,
                new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // Splitting "300元" on 元 leaves ["300"], so only the digits go to the
                        // server; position indexes the same list, e.g. position 2 is 300.
                        String[] strMoney = mDatas.get(position).split("元");
                        Log.e("qwe", "选择条件点击了----------strMoney[0]-----------" + strMoney[0]);
                        requestEditOrderThankMoney(alc + ".4", strMoney[0], order_id);
                    }
                });
    }

    /**
     * 地图定位
     */
    private void initMap() {
        //获取地图控制器
        mBaiduMap = mMapView.getMap();
        // The location layer is turned on here, before the second client starts and before any fix
        // can reach MyLocationListener.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启对用户位置的追踪。
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 地图普通模式
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());

        // From here on mLocationClient is the second client, and initLocation configures it; the
        // first client stays reachable only through mAddressClient.
        initLocation();//设置定位配置
        // 注册监听函数,监听到位置改变的时候，回调函数就会自动去调用
        mLocationClient.registerLocationListener(myListener);
        // 开启定位
        mLocationClient.start();
        //请求定位
        mLocationClient.requestLocation();
    }

    /**
     * 设置定位属性
     */
    private void initLocation() {
        // Options for the map client: a 1000 ms interval, GPS on, and address, description and POI
        // results requested. They are set before initMap calls start().
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");
        // 可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(1000);
        // 可选，设置发起定位请求的间隔，int类型，单位ms，如果设置为0，则代表单次定位，即仅定位一次，默认为0
        // 如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);
        // 可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);
        // 可选，默认false，设置是否使用gps
        option.setLocationNotify(true);
        // 可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        // 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe
        // 里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);
        // 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        // 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，
        // 设置是否在stop的时候杀死这个进程，默认不杀死
        option.setOpenGps(true);
        // 可选，默认false，设置是否使用gps
        option.SetIgnoreCacheException(false);
        // 可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);
        // 可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);

    }

    /**
     * 定位回调监听
     */

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //当前的经纬度
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Runs on every fix, about every 1000 ms, and location must be non-null. Each fix
            // updates the map dot with the reported accuracy radius and a fixed direction of 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，
                    // 顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            //设置定位数据, 只有先允许定位图层后设置数据才会生效
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix centres the map, at zoom 18, and only then are error types turned
            // into toasts; later fixes move just the dot.
            if (isFirstLoc) {
                isFirstLoc = false;

                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();

                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
                // GPS, network and offline results need no action; server, network and criteria
                // errors each show a toast, and any other type is ignored.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    // GPS定位结果
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    // 网络定位结果

                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    // 离线定位结果
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(SendOrderActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(SendOrderActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(SendOrderActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Listener for the first client; unlike MyLocationListener it never touches the map.
     */
    private class MyBDLocationListener implements BDLocationListener {
        // 接收异步返回的定位结果
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results are skipped, and the client keeps polling every 5000 ms until a
            // non-null one arrives.
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String city = location.getCity();
                String country = location.getCountry();
                String province = location.getProvince();
                String address = location.getAddrStr();
                Log.e(TAG, "address:" + address + " latitude:" + latitude +
                        " longitude:" + longitude + "----getCity-----" + city +
                        "----getCountry------" + country + "-----getProvince-----" + province);
                //拿到一次结果后停止定位
                if (mAddressClient.isStarted()) {
                    // Stops through mAddressClient, which holds this listener's client; by now
                    // mLocationClient refers to the map client.
                    mAddressClient.stop();

                }
            }

        }
    }

    @Override
    protected void initData() {
    }

    /**
     * 设置数据
     * getWtype 工种类型。1:木工；2:泥工；3:钢筋工；4:架子工；5:水电工；6:电焊工；7:小工；
     */
    public void setOrderMessage(OrderMessagBean orderMessagBean) {
        // Two formats: a non-empty sub_wtype is used as the label and adds the per-person price,
        // truncated by the int cast (350.8 becomes 350); otherwise wtype 1 to 7 picks a fixed
        // label. In both, a non-empty stay_info is appended after a comma.
        if (!TextUtils.isEmpty(orderMessagBean.getData().getSub_wtype())) {
            if (!TextUtils.isEmpty(orderMessagBean.getData().getStay_info())) {
                // The newline splits 小时 across two lines, e.g. sub_wtype X, wnum 2, wdays 3 and
                // price 350 give X2人，工作3天，每天工作9小 followed by 时每人350元 on the next line.
                mtv_details.setText(orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小\n" +
                        "时" +
                        "每人" + (int) orderMessagBean.getData().getUnit_price() + "元" + "," + orderMessagBean.getData().getStay_info());
            } else {
                mtv_details.setText(orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小\n" +
                        "时" +
                        "每人" + (int) orderMessagBean.getData().getUnit_price() + "元");
            }
        } else {
            if (!TextUtils.isEmpty(orderMessagBean.getData().getStay_info())) {

                // A wtype outside 1 to 7 matches no branch, so the details text stays as it was.
                if (orderMessagBean.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时," + orderMessagBean.getData().getStay_info());
                } else if (orderMessagBean.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时," + orderMessagBean.getData().getStay_info());
                } else if (orderMessagBean.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时," + orderMessagBean.getData()
                            .getStay_info());
                } else if (orderMessagBean.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时," + orderMessagBean
                            .getData().getStay_info());
                } else if (orderMessagBean.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时," + orderMessagBean.getData()
                            .getStay_info());
                } else if (orderMessagBean.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时," + orderMessagBean.getData()
                            .getStay_info());
                } else if (orderMessagBean.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时," + orderMessagBean.getData()
                            .getStay_info());
                }

            } else {
                // Same labels as the branch above, without the stay_info suffix.
                if (orderMessagBean.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时");
                } else if (orderMessagBean.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时");
                } else if (orderMessagBean.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时");
                } else if (orderMessagBean.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时");
                } else if (orderMessagBean.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时");
                } else if (orderMessagBean.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时");
                } else if (orderMessagBean.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时");
                }
            }
        }
    }

    /**
     * 修改定单
     */
    private void setEdtiOrder() {
        // Inflates a new dialog on every call and rebinds the dialog fields to its views, so those
        // fields point at the latest dialog.
        View inflate = View.inflate(this, R.layout.dialog_edit_order, null);
        edtiOrderDialog = new Dialog(this, R.style.CenterDialogStyle);
        edtiOrderDialog.setContentView(inflate);
        edtiOrderDialog.show();
        // Touching outside does not close it; im_cancel or a parsed reply to the edit request
        // closes it.
        edtiOrderDialog.setCanceledOnTouchOutside(false);
        mBt_peersonReduce = (Button) inflate.findViewById(R.id.bt_peersonreduce);
        mbt_personadd = (Button) inflate.findViewById(R.id.bt_personadd);
        mbt_dayreduce = (Button) inflate.findViewById(R.id.bt_dayreduce);
        mbt_dayadd = (Button) inflate.findViewById(R.id.bt_dayadd);
        mbt_sure = (Button) inflate.findViewById(R.id.bt_sure);
        mtv_personnum = (TextView) inflate.findViewById(R.id.tv_personnum);
        mtv_daynumber = (TextView) inflate.findViewById(R.id.tv_daynumber);
        // Starts from the current counters: 1 at start and after im_cancel, the order's values
        // after an info load, or values left by earlier presses.
        mtv_personnum.setText(personWorkerNum + "");
        mtv_daynumber.setText(personWorkerday + "");

        mim_cancel = (ImageView) inflate.findViewById(R.id.im_cancel);
        mBt_peersonReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only from 1 or above, so the count stops at 0; e.g. 1 becomes 0, and
                // a further press keeps 0.
                if (personWorkerNum >= 1) {
                    personWorkerNum -= 1;
                }
                mtv_personnum.setText(String.valueOf(personWorkerNum));
                LogUtils.i(TAG, "---------mBt_peersonReduce--点击了-----------");
            }
        });
        mbt_personadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "---------mbt_personadd--点击了-----------");
                // Adds 1 for any count of 0 or more; e.g. 0 becomes 1.
                if (personWorkerNum >= 0) {
                    personWorkerNum += 1;
                }
                mtv_personnum.setText(String.valueOf(personWorkerNum));
            }
        });
        mbt_dayreduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "---------mbt_dayreduce--点击了-----------");
                // The days counter follows the same rule and stops at 0.
                if (personWorkerday >= 1) {
                    personWorkerday -= 1;
                }
                mtv_daynumber.setText(String.valueOf(personWorkerday));
            }
        });
        mbt_dayadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "---------mbt_dayadd--点击了-----------");
                if (personWorkerday >= 0) {
                    personWorkerday += 1;
                }
                mtv_daynumber.setText(String.valueOf(personWorkerday));
            }
        });
        mim_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "---------mim_cancel--点击了-----------");
                // Resets both counters to 1 before closing, so the next dialog shows 1 and 1
                // unless an info load runs in between.
                personWorkerNum = 1;
                personWorkerday = 1;
                edtiOrderDialog.dismiss();
            }
        });
        mbt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改定单
                mtv_personnum.getText().toString();
                // The values sent come from personWorkerNum and personWorkerday, not from these
                // text reads.
                mtv_daynumber.getText().toString();
                // Days are checked before head count, so with both at 0 only the days message
                // shows; the request goes out only when both are non-zero.
                if (personWorkerday == 0) {
                    Tostutils.showLong(SendOrderActivity.this, "请输入天数！");
                } else if (personWorkerNum == 0) {
                    Tostutils.showLong(SendOrderActivity.this, "请输入人数！");
                } else {
                    requestEditOrderMessage(alc + ".4", personWorkerNum, personWorkerday, order_id);
                }
            }

        });

    }

    /**
     * 修改订单信息
     */
    public void requestEditOrderMessage(String alc, int wnum, int wdays, String order_id) {
        // Posts to this order's edit endpoint; the caller passes alc already suffixed with .4. The
        // edit and thank-money requests share both this endpoint and the cache key
        // editOrderMessageKey.
        OkGo.post(HttpUtil.host
                + "/order/bang/edit." + order_id)
                .tag(this)
                .cacheKey("editOrderMessageKey")    //设置当前请求的缓存key
                .cacheMode(CacheMode.DEFAULT)       //缓存模式.DEFAULT 正常的http请求,按照标准的HTTP协议处理所有的缓存
                .params("alc", alc)
                .params("wnum", wnum)
                .params("wdays", wdays)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        EditOrderBean editOrderBean = gson.fromJson(s, EditOrderBean.class);
                        // A code of 0 means success and triggers a reload of the order info;
                        // SendOrderActivity.this.alc is used because the parameter alc shadows the
                        // field and already carries the suffix.
                        if (editOrderBean.getCode() == 0) {
                            Tostutils.showShort(SendOrderActivity.this, "修改订单成功");
                            requestOrderMessage(SendOrderActivity.this.alc + ".4");
                        } else {
                            Tostutils.showShort(SendOrderActivity.this, "修改订单失败，请重新修改");
                        }
                        // The dialog closes for any parsed reply, success or not; on a network
                        // error it stays open for another try.
                        edtiOrderDialog.dismiss();
                        LogUtils.e(TAG, "---requestEditOrderMessage---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestEditOrderMessage---onError------");
                        Tostutils.showShort(SendOrderActivity.this, "网络异常，修改订单失败，请稍后重试");
                    }
                });
    }


    /**
     * 添加感谢费
     */
    public void requestEditOrderThankMoney(String alc, String redenvelope, String order_id) {
        // Adds thank money through the same edit endpoint, sending only the chosen amount as
        // redenvelope, e.g. "300".
        OkGo.post(HttpUtil.host
                + "/order/bang/edit." + order_id)
                .tag(this)
                .cacheKey("editOrderMessageKey")    //设置当前请求的缓存key
                .cacheMode(CacheMode.DEFAULT)       //缓存模式.DEFAULT 正常的http请求,按照标准的HTTP协议处理所有的缓存
                .params("alc", alc)
                .params("redenvelope", redenvelope)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        OrderThankMoneyBean orderThankMoneyBean = gson.fromJson(s, OrderThankMoneyBean.class);
                        if (orderThankMoneyBean.getCode() == 0) {
                            Tostutils.showShort(SendOrderActivity.this, "添加感谢费成功");
                            // Reloads the order info so the thank money and the total are redrawn
                            // from the server's values.
                            requestOrderMessage(SendOrderActivity.this.alc + ".4");
                        } else {
                            Tostutils.showShort(SendOrderActivity.this, "添加感谢费失败，请重新添加");
                        }

                        LogUtils.e(TAG, "---requestEditOrderThankMoney---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestEditOrderMessage---onError------");
                        Tostutils.showShort(SendOrderActivity.this, "网络异常，感谢费添加失败，请稍后重试");
                    }
                });
    }

    /**
     * 取消订单
     */
    public void requestCancelOrder(String alc, String order_id) {
        // Posts to the cancel endpoint with only the alc and client fields.
        OkGo.post(HttpUtil.host
                + "/order/bang/cancel." + order_id)
                .tag(this)
                .cacheKey("cancelOrderKey")    //设置当前请求的缓存key
                .cacheMode(CacheMode.DEFAULT)       //缓存模式.DEFAULT 正常的http请求,按照标准的HTTP协议处理所有的缓存
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        CancelOrderBean cancelOrderBean = gson.fromJson(s, CancelOrderBean.class);
                        if (cancelOrderBean.getCode() == 0) {
                            Tostutils.showShort(SendOrderActivity.this, "取消订单成功");
                            // On success it hands off to ActivityUtils.setActivity with
                            // BossActivity, then still requests order info for this screen.
                            ActivityUtils.setActivity(SendOrderActivity.this, BossActivity.class);
                            requestOrderMessage(SendOrderActivity.this.alc + ".4");
                        } else {
                            Tostutils.showShort(SendOrderActivity.this, "取消订单失败");
                        }
                        LogUtils.e(TAG, "---requestCancelOrder---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestCancelOrder---onError------");
                        Tostutils.showShort(SendOrderActivity.this, "网络异常，取消订单失败，请稍后重试");
                    }
                });
    }

    /**
     * 工人接单老板收到消息的订单信息
     */
    public void requestOrderMessage(String alc) {
        // The URL takes order_id from the field, while alc comes from the argument; this is called
        // from onCreate and after each successful edit, thank-money or cancel request.
        OkGo.post(HttpUtil.host
                + "/order/bang/info." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")    //设置当前请求的缓存key
                .cacheMode(CacheMode.DEFAULT)       //缓存模式.DEFAULT 正常的http请求,按照标准的HTTP协议处理所有的缓存
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        OrderMessagBean orderMessagBean = gson.fromJson(s, OrderMessagBean.class);
                        // The reply's data object must be present, since every line below reads
                        // from it.
                        mtv_location.setText(orderMessagBean.getData().getTaddress());
                        setOrderMessage(orderMessagBean);

                        // A zero amount leaves mtv_billthanka as it was, so an earlier value or
                        // the layout's text stays.
                        if (orderMessagBean.getData().getRedenvelope() != 0) {
                            mtv_billthanka.setText(String.valueOf(orderMessagBean.getData().getRedenvelope()));
                        }
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------"
                                + Double.toString(orderMessagBean.getData().getWork_fee()) + "----"
                                + Integer.toString(orderMessagBean.getData().getTraffic_fee()) + "----"
                                + Double.toString(orderMessagBean.getData().getRedenvelope()));
                        // The sum is shown in full. For example, work fee 350.8, traffic fee 20 and
                        // thank money 100 show as 470.8.
                        mtv_money.setText(BigDecimal.valueOf(orderMessagBean.getData().getWork_fee()).add(BigDecimal.valueOf(orderMessagBean.getData().getTraffic_fee())).add(BigDecimal.valueOf(orderMessagBean.getData().getRedenvelope())).stripTrailingZeros().toPlainString());
                        // Shows the first 16 characters of begin_time; a shorter value would make
                        // substring throw StringIndexOutOfBoundsException.
                        mtv_workertime.setText(String.valueOf(orderMessagBean.getData().getBegin_time()).substring(0, 16));
                        // Only 0, 7 and 15 days have texts; any other value leaves mtv_paytime
                        // unchanged.
                        if (orderMessagBean.getData().getPay_days() == 0) {
                            mtv_paytime.setText("帮工结束立即支付");
                        }else if (orderMessagBean.getData().getPay_days()==7){
                            mtv_paytime.setText("延后7天支付");

                        }else if (orderMessagBean.getData().getPay_days()==15){
                            mtv_paytime.setText("延后15天支付");

                        }
                        String note = orderMessagBean.getData().getNote();
                        // A null note keeps the previous remark, while an empty string clears it.
                        if (note != null) {
                            mtv_remark.setText(note);
                        }
                        //修改订单需要，数值
                        personWorkerNum = orderMessagBean.getData().getWnum();
                        // The loaded counts become the start values for the next edit dialog and
                        // replace any unconfirmed presses.
                        personWorkerday = orderMessagBean.getData().getWdays();

                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network errors are only logged here; the views keep whatever they showed
                        // before.
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                    }
                });
    }


}
