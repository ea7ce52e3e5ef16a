/*
 * Shows one existing day-labour order to its owner and lets them change it. On start it fetches
 * the order by the id from the launching intent and fills in the address, fee total, start time,
 * payment terms, note and a work summary, while a map view follows the device location. The edit
 * dialog, the thank-money picker and the cancel action each post to the server, and on a reply
 * with code 0 they fetch the order again so the screen is refilled. Editing and cancelling first
 * go through ActivityUtils.isRealId and go ahead only on its success callback. Two location
 * clients run: one started in onCreate, which is stopped at its first non-null fix, and one
 * created in initMap that feeds the map.
 */
package com.tordanix.boss.dotwork;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.tordanix.boss.bean.OrderThankMoneyBean;
import com.tordanix.boss.dotwork.bean.DotOrderMessagBean;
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
 * Implements Observer only to log updates, and OnClickListener to route every click on the main
 * screen through one onClick; the fields below hold the views, both location clients and the two
 * counters the edit dialog works on.
 */
public class DotSendOrderActivity extends BaseActivity implements Observer, View.OnClickListener {
    private TextView mtv_location;
    private RelativeLayout mrl_editOrder;
    private RelativeLayout mrl_xiangqing;
    private RelativeLayout mrl_beizhu;
    private RelativeLayout mrl_ygshijian;
    private RelativeLayout mrl_zfshijian;
    /**
     * Runtime class name, used as the tag for every log line in this class.
     */
    private String TAG = getClass().toString();

    private ImageView mim_return;
    private ImageView mim_godown;
    private ImageView mim_goUp;
    /**
     * Value stored under "alc" in SPUtils, or "" when absent; every request sends it with ".4"
     * appended as the alc parameter.
     */
    private String accountCode;
    private TextView mtv_money;
    private TextView mtv_workertime;
    private TextView mtv_paytime;
    private RelativeLayout mrl_service;
    private RelativeLayout mrl_thankMoney;
    private RelativeLayout mrl_nobill;
    private TextView mtv_details;
    private TextView mtv_remark;
    private TextView mtv_nobill;
    private TextView mtv_billthanka;

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Holds the client built in onCreate until initMap moves it into mFirstLocationClient and
     * replaces it with the map client, so code that runs after initMap reaches the map client
     * here.
     */
    private LocationClient mLocationClient;
    /**
     * Set only in initMap and null before it runs; MyBDLocationListener and onDestroy both read
     * it.
     */
    private LocationClient mFirstLocationClient;
    //定义一个经纬度
    private LatLng latLng;
    private BDLocationListener mBDLocationListener;
    /**
     * Listener for the map client: it pushes each fix onto the map's location layer and centres
     * the view on the first one.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Cleared by the first fix MyLocationListener receives, so later fixes move the location
     * marker but not the camera.
     */
    private boolean isFirstLoc = true;
    /**
     * Order id from the launching intent's "order_id" extra; it is joined into every request path,
     * so a missing extra yields a path ending in "null".
     */
    private String order_id;
    private Dialog edtiOrderDialog;
    private Button mBt_peersonReduce;
    private Button mbt_personadd;
    private Button mbt_dayreduce;
    private Button mbt_dayadd;
    private Button mbt_sure;
    private TextView mtv_personnum;
    private TextView mtv_daynumber;
    private ImageView mim_cancel;
    /**
     * Worker count shown in the edit dialog: it starts at 1, is overwritten by wnum on each order
     * reply, is changed by the dialog buttons and is reset to 1 by the dialog's close icon.
     */
    private int personWorkerNum = 1;
    /**
     * Day count for the edit dialog, kept under the same rules as personWorkerNum but fed from
     * wdays.
     */
    private int personWorkerday = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_dot_send_order);
        Log.e(TAG, "执行了------------");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上版本
            // On API 19 and above these flags make the status and navigation bars translucent, so
            // the layout can draw behind them.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        Constant.initNUm = 1;
        accountCode = (String) SPUtils.get(DotSendOrderActivity.this, "alc", "");
        order_id = getIntent().getStringExtra("order_id");
        LogUtils.i(TAG, "order_id================" + order_id);
        // Views are bound before the order request goes out, because its reply writes into them.
        initView();
        initData();

        //请求订单数据
        requestOrderMessage(accountCode + ".4");

        // This first client is configured and started by getLocation, and its fixes go only to
        // MyBDLocationListener, which logs them.
        mLocationClient = new LocationClient(getApplicationContext());//声明LocationClient类
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);//注册监听函数


        // getLocation has to run before initMap: it configures and starts the client held in
        // mLocationClient, which initMap then moves into mFirstLocationClient before it replaces
        // the field.
        getLocation();
        initMap();


    }

    //    初始化定位
    public void getLocation() {
        // Configures and starts whichever client mLocationClient holds; when called from onCreate
        // that is the first client, asking for high-accuracy bd09ll fixes with address and device
        // direction every 5000 ms.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setScanSpan(5000);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效

        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要

        option.setNeedDeviceDirect(true);
        //可选，设置是否需要设备方向

        mLocationClient.setLocOption(option);
        //调用LocationClient的start()方法，便可发起定位请求

        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        // Stops both clients and tears down the map view; it reads mFirstLocationClient, which
        // initMap set during onCreate.
        super.onDestroy();
        //如果客户端正在定位则停止定位
        mLocationClient.stop();
        mFirstLocationClient.stop();
        if (mLocationClient != null) {
            //注销监听
            mFirstLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    //    观察者回调
    @Override
    public void update(Observable o, Object arg) {
        // Observer callback: it only logs the argument and changes nothing on screen.
        LogUtils.e(TAG, "SendOrderActivity---update-----o---" + arg.toString());
    }


    @Override
    protected void initView() {
        // Each view is looked up once here; the click listeners set below all route to onClick in
        // this activity.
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
//        地图
        mMapView = (MapView) $(R.id.bmapView);


        // rl_nobill is registered as well but has no case in onClick, so only tv_nobill starts a
        // cancel.
        mtv_nobill.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mrl_nobill.setOnClickListener(this);
        mrl_editOrder.setOnClickListener(this);
        mim_godown.setOnClickListener(this);
        mim_goUp.setOnClickListener(this);
        mrl_service.setOnClickListener(this);
        mrl_thankMoney.setOnClickListener(this);

    }

    /**
     * Left empty; the screen is filled from the requestOrderMessage reply instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; an id without a case does nothing.
        switch (v.getId()) {
//            展开详情
            case R.id.im_goUp:
                LogUtils.i(TAG, "im_goUp点击了-----------");
                // The two arrows swap places so only the one that reverses the current state is
                // visible, and the four detail rows follow it.
                mim_godown.setVisibility(View.VISIBLE);
                mim_goUp.setVisibility(View.GONE);
                mrl_xiangqing.setVisibility(View.VISIBLE);
                mrl_beizhu.setVisibility(View.VISIBLE);
                mrl_ygshijian.setVisibility(View.VISIBLE);
                mrl_zfshijian.setVisibility(View.VISIBLE);
                break;
//            收起详情
            case R.id.im_godown:
                LogUtils.i(TAG, "im_godown点击了-----------");
                mim_godown.setVisibility(View.GONE);
                mim_goUp.setVisibility(View.VISIBLE);
                mrl_xiangqing.setVisibility(View.GONE);
                mrl_beizhu.setVisibility(View.GONE);
                mrl_ygshijian.setVisibility(View.GONE);
                mrl_zfshijian.setVisibility(View.GONE);
                break;
            case R.id.im_return:
                // Closes the screen; onDestroy then stops both location clients and the map view.
                finish();
                break;

            case R.id.rl_editOrder:
                LogUtils.i(TAG, "rl_editOrder点击了-----------");

                // The edit dialog opens only from the success callback; the failed, processing and
                // missing-info callbacks do nothing here.
                ActivityUtils.isRealId(DotSendOrderActivity.this, new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        setEdtiOrder();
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

                break;

            case R.id.rl_service:
                LogUtils.i(TAG, "rl_service点击了-----------");
                startActivity(new Intent(DotSendOrderActivity.this, ServiceActivity.class));

                break;

            case R.id.rl_thankMoney:
                LogUtils.i(TAG, "rl_thankMoney点击了-----------");
                setAddThankMoney();

                break;

            case R.id.tv_nobill:
                LogUtils.i(TAG, "rl_nobill点击了-----------");

                // Sends the cancel only after the same identity check as editing; the other three
                // outcomes are ignored.
                ActivityUtils.isRealId(DotSendOrderActivity.this, new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        requestCancelOrder(accountCode + ".4", order_id);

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
                break;
        }

    }

    //    添加感谢费
    private void setAddThankMoney() {
        // Builds 30 options from 100元 to 3000元 in steps of 100: i = 0 gives 100元 and i = 29 gives
        // 3000元.
        ArrayList<String> mDatas = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            mDatas.add((i * 100 + 100) + "元");
        }

        SelectHelperUtils.selectMoreTypeDialog(DotSendOrderActivity.this, mDatas, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int id) {
                // The wheel index reads straight from mDatas; for id 4 the item is "500元",
                // splitting on 元 gives ["500"] because Java drops the trailing empty string, and
                // "500" is sent as the redenvelope value.
                String strMoney = mDatas.get(id);
                String strMoney1[] = strMoney.split("元");
                Log.e("qwe", "选择条件点击了----------strMoney[0]-----------" + strMoney1[0]);
                requestEditOrderThankMoney(accountCode + ".4", strMoney1[0], order_id);


            }
        });
    }

    private void initMap() {
        // Turns on the my-location layer, then swaps in a second location client whose fixes go to
        // MyLocationListener.
        mBaiduMap = mMapView.getMap();
        /*地图导航样式：
           普通地图    : BaiduMap.MAP_TYPE_NORMAL
           卫星图     : BaiduMap.MAP_TYPE_SATELLITE
           空白地图, 基础地图瓦片将不会被渲染。在地图类型中设置为NONE，将不会使用流量下载基础地图瓦片图层。使用场景：与瓦片图层一起使用，节省流量，提升自定义瓦片图下载速度。   : BaiduMap.MAP_TYPE_NONE
        */
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);


        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // This reassigns mLocationClient. The first client is kept in mFirstLocationClient,
        // which MyBDLocationListener stops and onDestroy releases.
        mFirstLocationClient = mLocationClient;
        // initLocation configures whatever mLocationClient holds, so it must run after this
        // reassignment for its options to reach the new client and not the first one.
        mLocationClient = new LocationClient(getApplicationContext());
        initLocation();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        mLocationClient.requestLocation();

    }

    private void initLocation() {
        // Options for the map client: high-accuracy bd09ll fixes every 1000 ms with GPS, address,
        // location description and nearby POIs, in the same coordinate type as the first client.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//        设置定位模式，默认高精度
//        LocationMode.Hight_Accuracy：高精度；
// LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
//可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(1000);
//可选，设置发起定位请求的间隔，int类型，0为单次定位，大于等于1000ms才有效

        option.setIsNeedAddress(true);
//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);
//开启gps
        option.setLocationNotify(true);
//可选，设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);
//可选，是否需要位置描述信息，默认为不需要，即参数为false
        option.setIsNeedLocationPoiList(true);
//可选，是否需要周边POI信息，默认为不需要，即参数为false
        option.setIgnoreKillProcess(false);
//可选，定位SDK内部是一个service，并放到了独立进程。
// 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.setOpenGps(true);
// 可选，默认false，设置是否开启Gps定位

        option.SetIgnoreCacheException(false);
//可选，是否收集Crash信息，默认收集，即参数为false

        option.setEnableSimulateGps(false);
//可选，默认false，设置是否需要过滤Gps仿真结果，默认需要，即参数为false

        mLocationClient.setLocOption(option);
    }


    //    通过网络请求刷新页面的数据
    public void requestOrderMessage(String accountCode) {
        // Posts to /order/dian/info.<order_id> with the caller's alc value; the reply refills the
        // order fields on screen and reseeds the edit dialog counters. It is called once from
        // onCreate and again after each successful edit, thank-money change or cancel.
        OkGo.<String>post(HttpUtil.host + "/order/dian/info." + order_id).tag(this)//
                .cacheKey("orderMessageKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params("alc", accountCode)
                .params("client_id", Constant.phoneID)//
                .params("client_name", Constant.phoneName)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //s 即为所需要的结果
                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess---s---" + s.toString() + "---response----" + response);
                        // An error reply (a code other than 0) leaves the screen as it is; every
                        // later line reads the order from getData().
                        DotOrderMessagBean dotOrderMessagBean = new Gson().fromJson(s, DotOrderMessagBean.class);//解析json
                        if (dotOrderMessagBean.getCode() != 0) {
                            return;
                        }
                        mtv_location.setText(dotOrderMessagBean.getData().getTaddress());
                        // setOrderMessage builds the worker summary line from the same parsed
                        // reply.
                        setOrderMessage(dotOrderMessagBean);

                        // A red envelope of 0 leaves the thank-money label as the layout or an
                        // earlier reply set it.
                        if (dotOrderMessagBean.getData().getRedenvelope() != 0) {
                            mtv_billthanka.setText(String.valueOf(dotOrderMessagBean.getData().getRedenvelope()));
                        }
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" + Double.toString(dotOrderMessagBean.getData().getWork_fee()) + "----" + Integer.toString(dotOrderMessagBean.getData().getTraffic_fee()) + "----" + Double.toString(dotOrderMessagBean.getData().getRedenvelope()));
                        // The fees are summed in full. For example, 850.9 + 50 + 100 is shown as
                        // 1000.9.
                        mtv_money.setText(BigDecimal.valueOf(dotOrderMessagBean.getData().getWork_fee()).add(BigDecimal.valueOf(dotOrderMessagBean.getData().getTraffic_fee())).add(BigDecimal.valueOf(dotOrderMessagBean.getData().getRedenvelope())).stripTrailingZeros().toPlainString());

                        // Keeps the first 16 characters of begin_time, so the value must be at
                        // least that long or substring throws.
                        mtv_workertime.setText(String.valueOf(dotOrderMessagBean.getData().getBegin_time()).substring(0, 16));
                        // Only the payment terms 0, 30, 90 and -1 days have a label; any other
                        // value keeps the previous text.
                        if (dotOrderMessagBean.getData().getPay_days() == 0) {
                            mtv_paytime.setText("点工结束立即支付");
                        } else if (dotOrderMessagBean.getData().getPay_days() == 30) {
                            mtv_paytime.setText("延后一个月支付");
                        } else if (dotOrderMessagBean.getData().getPay_days() == 90) {
                            mtv_paytime.setText("延后3个月支付");
                        } else if (dotOrderMessagBean.getData().getPay_days() == -1) {
                            mtv_paytime.setText("面议");
                        }
                        // A null note leaves the label unchanged.
                        String note = dotOrderMessagBean.getData().getNote();
                        if (note != null) {
                            mtv_remark.setText(note);
                        }

                        // These two fields seed the edit dialog. Days are kept as plain days, as
                        // the details text shows them, and the confirm button sends them as they
                        // are.
                        personWorkerNum = dotOrderMessagBean.getData().getWnum();
                        personWorkerday = dotOrderMessagBean.getData().getWdays();

                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");

                    }

                });

    }


    //刷新数据
    public void setOrderMessage(DotOrderMessagBean dotOrderMessagBean) {

        // When sub_wtype is set, it leads the summary and the unit price follows, cast to int so
        // 350.8 becomes 350; otherwise wtype picks a fixed trade name and no price is shown. In
        // each branch a non-empty stay_info is added after a comma.
        if (!TextUtils.isEmpty(dotOrderMessagBean.getData().getSub_wtype())) {
            if (!TextUtils.isEmpty(dotOrderMessagBean.getData().getStay_info())) {
                // The newline sits between 小 and 时, so the summary breaks onto a second line
                // inside that word.
                mtv_details.setText(dotOrderMessagBean.getData().getSub_wtype() + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小" + "\n时每人" + (int) dotOrderMessagBean.getData().getUnit_price() + "元," + dotOrderMessagBean.getData().getStay_info());

            } else {
                mtv_details.setText(dotOrderMessagBean.getData().getSub_wtype() + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小" + "\n时每人" + (int) dotOrderMessagBean.getData().getUnit_price() + "元");

            }
        } else {
            if (!TextUtils.isEmpty(dotOrderMessagBean.getData().getStay_info())) {
                // A wtype outside 1 to 7 matches no branch and leaves the previous summary in
                // place.
                if (dotOrderMessagBean.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时," + dotOrderMessagBean.getData().getStay_info());
                } else if (dotOrderMessagBean.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时," + dotOrderMessagBean.getData().getStay_info());

                } else if (dotOrderMessagBean.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时," + dotOrderMessagBean.getData().getStay_info());

                } else if (dotOrderMessagBean.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时," + dotOrderMessagBean.getData().getStay_info());

                } else if (dotOrderMessagBean.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时," + dotOrderMessagBean.getData().getStay_info());

                } else if (dotOrderMessagBean.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时," + dotOrderMessagBean.getData().getStay_info());

                } else if (dotOrderMessagBean.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时," + dotOrderMessagBean.getData().getStay_info());

                }

            } else {
                if (dotOrderMessagBean.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时");
                } else if (dotOrderMessagBean.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时");

                } else if (dotOrderMessagBean.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时");

                } else if (dotOrderMessagBean.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时");

                } else if (dotOrderMessagBean.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时");

                } else if (dotOrderMessagBean.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时");

                } else if (dotOrderMessagBean.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时");

                }
            }

        }

    }


    //    打开编辑订单的对话框
    private void setEdtiOrder() {
        // A fresh dialog and fresh views are built on every open, while the counters live in
        // fields, so it shows the last server values or whatever an earlier dialog left.
        View view = View.inflate(DotSendOrderActivity.this, R.layout.dialog_edit_dotorder, null);
        edtiOrderDialog = new Dialog(DotSendOrderActivity.this, R.style.CenterDialogStyle);
        edtiOrderDialog.setContentView(view);


        edtiOrderDialog.show();
        // Touching outside does not close it; the close icon resets the counters to 1, while the
        // dismissal after an edit reply keeps them.
        edtiOrderDialog.setCanceledOnTouchOutside(false);

        mBt_peersonReduce = (Button) view.findViewById(R.id.bt_peersonreduce);
        mbt_personadd = (Button) view.findViewById(R.id.bt_personadd);
        mbt_dayreduce = (Button) view.findViewById(R.id.bt_dayreduce);
        mbt_dayadd = (Button) view.findViewById(R.id.bt_dayadd);
        mbt_sure = (Button) view.findViewById(R.id.bt_sure);
        mtv_personnum = (TextView) view.findViewById(R.id.tv_personnum);
        mtv_daynumber = (TextView) view.findViewById(R.id.tv_daynumber);
//刷新界面
        mtv_personnum.setText(personWorkerNum + "");
        mtv_daynumber.setText(personWorkerday + "");

        mim_cancel = (ImageView) view.findViewById(R.id.im_cancel);
        mBt_peersonReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                减少人员
                if (personWorkerNum >= 1) {
                    personWorkerNum = personWorkerNum - 1;
                }
                // The label is rewritten even when the floor blocks the change, so after each
                // press it matches the field.
                mtv_personnum.setText(String.valueOf(personWorkerNum));
                LogUtils.i(TAG, "---------mBt_peersonReduce--点击了-----------");

            }
        });
        mbt_personadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                增加人员
                LogUtils.i(TAG, "---------mbt_personadd--点击了-----------");
                // Adds one whenever the count is 0 or more; there is no upper limit.
                if (personWorkerNum >= 0) {
                    personWorkerNum = personWorkerNum + 1;
                }
                mtv_personnum.setText(String.valueOf(personWorkerNum));

            }
        });

        mbt_dayreduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "---------mbt_dayreduce--点击了-----------");
                //                减少天数
                if (personWorkerday >= 1) {
                    personWorkerday = personWorkerday - 1;
                }
                mtv_daynumber.setText(String.valueOf(personWorkerday));
            }
        });

        mbt_dayadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "---------mbt_dayadd--点击了-----------");
//                增加天数
                if (personWorkerday >= 0) {
                    personWorkerday = personWorkerday + 1;
                }
                mtv_daynumber.setText(String.valueOf(personWorkerday));

            }
        });

        mim_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "---------mim_cancel--点击了-----------");

                // Closing without sending resets both counters to 1, not to the server's wnum and
                // wdays; the next order reply restores those.
                personWorkerNum = 1;
                personWorkerday = 1;


                edtiOrderDialog.dismiss();
            }
        });

        mbt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String editperson = mtv_personnum.getText().toString();
                String editDay = mtv_daynumber.getText().toString();
                // Days are checked before persons, so a dialog with both at 0 reports the missing
                // days first. Both counters must be non-zero before a request goes out.
                if (personWorkerday == 0) {
                    Tostutils.showLong(DotSendOrderActivity.this, "请输入天数！");
                } else if (personWorkerNum == 0) {
                    Tostutils.showLong(DotSendOrderActivity.this, "请输入人数！");
                } else {
                    // The dialog stays open after this call; the edit reply dismisses it.
                    requestEditOrderMessage(accountCode + ".4", personWorkerNum, personWorkerday, order_id);
                }


            }
        });
    }

    //通过网络请求编辑订单的数据
    public void requestEditOrderMessage(String accountCode, int wnum, int wdays, String orderId) {
        // Posts the new worker count and days to /order/dian/edit.<orderId>; the thank-money
        // request uses the same path and cache key but sends redenvelope instead.
        OkGo.<String>post(HttpUtil.host + "/order/dian/edit." + orderId).tag(this)//
                .cacheKey("editOrderMessageKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params("alc", accountCode)
                .params("wnum", wnum)
                .params("wdays", wdays)

                .params("client_id", Constant.phoneID)//
                .params("client_name", Constant.phoneName)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //s 即为所需要的结果
                        EditOrderBean editOrderBean = new Gson().fromJson(s, EditOrderBean.class);//解析json

                        if (editOrderBean.getCode() == 0) {
                            // On code 0 the order is fetched again with the parameter accountCode,
                            // which shadows the field and already ends in .4, so the suffix is not
                            // added twice.
                            Tostutils.showShort(DotSendOrderActivity.this, "修改订单成功");
//                        重新请求刷新数据
                            requestOrderMessage(accountCode);
                        } else {
                            Tostutils.showShort(DotSendOrderActivity.this, "修改订单失败，请重新修改");

                        }


                        // The dialog closes on any parsed reply, success or not; a network error
                        // skips onSuccess and leaves it open for another try.
                        edtiOrderDialog.dismiss();

                        LogUtils.e(TAG, "---requestEditOrderMessage---onSuccess---s---" + s.toString() + "---response----" + response);

                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
//                          请求网络数据出现错误时提示用户
                        LogUtils.e(TAG, "---requestEditOrderMessage---onError------");
                        Tostutils.showShort(DotSendOrderActivity.this, "网络异常，修改订单失败，请稍后重试");

                    }

                });

    }


    //通过网络请求添加感谢费
    public void requestEditOrderThankMoney(String accountCode, String orderThankMoney, String orderId) {
        // Sends only the chosen amount as redenvelope; no dialog is involved, so nothing has to
        // close on either outcome.
        OkGo.<String>post(HttpUtil.host + "/order/dian/edit." + orderId).tag(this)//
                .cacheKey("editOrderMessageKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params("alc", accountCode)
                .params("client_id", Constant.phoneID)//
                .params("client_name", Constant.phoneName)//
                .params("redenvelope", orderThankMoney)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //s 即为所需要的结果
                        OrderThankMoneyBean editOrderBean = new Gson().fromJson(s, OrderThankMoneyBean.class);//解析json

                        // On code 0 the order is fetched again, which rewrites the thank-money
                        // label and the fee total.
                        if (editOrderBean.getCode() == 0) {
                            Tostutils.showShort(DotSendOrderActivity.this, "添加感谢费成功");
//                        重新请求刷新数据
                            requestOrderMessage(accountCode);
                        } else {
                            Tostutils.showShort(DotSendOrderActivity.this, "添加感谢费失败，请重新添加");

                        }

                        LogUtils.e(TAG, "---requestEditOrderThankMoney---onSuccess---s---" + s.toString() + "---response----" + response);

                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
//                          请求网络数据出现错误时提示用户
                        LogUtils.e(TAG, "---requestEditOrderMessage---onError------");
                        Tostutils.showShort(DotSendOrderActivity.this, "网络异常，感谢费添加失败，请稍后重试");

                    }

                });

    }


    //取消订单
    public void requestCancelOrder(String accountCode, String orderId) {
        // Posts to /order/dian/cancel.<orderId>; once the identity check passes, no confirmation
        // step comes before the request.
        OkGo.<String>post(HttpUtil.host + "/order/dian/cancel." + orderId).tag(this)//
                .cacheKey("cancelOrderKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params("alc", accountCode)
                .params("client_id", Constant.phoneID)//
                .params("client_name", Constant.phoneName)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //s 即为所需要的结果
                        CancelOrderBean cancelOrderBean = new Gson().fromJson(s, CancelOrderBean.class);//解析json

                        if (cancelOrderBean.getCode() == 0) {
                            Tostutils.showShort(DotSendOrderActivity.this, "取消订单成功");
                            // On code 0 it opens BossActivity through ActivityUtils.setActivity
                            // and still fetches this order again.
                            ActivityUtils.setActivity(DotSendOrderActivity.this, BossActivity.class);

//                        重新请求刷新数据
                            requestOrderMessage(accountCode);
                        } else {
                            Tostutils.showShort(DotSendOrderActivity.this, "取消订单失败");
                        }

                        LogUtils.e(TAG, "---requestCancelOrder---onSuccess---s---" + s.toString() + "---response----" + response);

                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
//                          请求网络数据出现错误时提示用户
                        LogUtils.e(TAG, "---requestCancelOrder---onError------");
                        Tostutils.showShort(DotSendOrderActivity.this, "网络异常，取消订单失败，请稍后重试");

                    }

                });

    }


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }


    /**
     * Listener for the first client: it only logs each fix and then shuts that client down.
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are ignored. A non-null fix is logged, and then the client created in
            // onCreate is stopped if it is running.
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String city = location.getCity();
                String country = location.getCountry();
                String province = location.getProvince();
                String address = location.getAddrStr();
                Log.e(TAG, "address:" + address + " latitude:" + latitude + " longitude:" + longitude + "----getCity-----" + location.getCity() + "----getCountry------" + location.getCountry() + "-----getProvince-----" + location.getProvince());

                // mFirstLocationClient is set in initMap, which runs during onCreate right after
                // this client is started.
                if (mFirstLocationClient.isStarted()) {
                    mFirstLocationClient.stop();
                }

            }
        }
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Each fix updates the marker, with the reported radius as accuracy and a fixed
            // direction of 100; only the first fix also moves the camera.
            latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                //设置为第一次定位
                isFirstLoc = false;
//                获取坐标点
                LatLng latLngm = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                //移动地图到我的坐标中心，并设置地图的缩放比例
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 centres closely on the first fix, and later fixes leave the camera where
                // the user has moved it.
                builder.target(latLngm).zoom(18.0f);

                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                if (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                        && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
                        && bdLocation.getLocType() != BDLocation.TypeOffLineLocation
                        && bdLocation.getLocType() != BDLocation.TypeServerError
                        && bdLocation.getLocType() != BDLocation.TypeNetWorkException
                ) {
                    bdLocation.getLocType();
                }
            }
        }

    }
}
