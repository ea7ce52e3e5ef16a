/*
 * Shows one order's details to a worker, with a Baidu map of the device's position, and holds the
 * requests for accepting the order and buying VIP. onCreate reads the stored token and user id and
 * the order id from the intent. It binds the views and fills the worker-type labels, then posts
 * the order-info request; that request's callback fills in the views. Two location clients run:
 * the first logs one fix and stops itself, and the second keeps the map's position layer current
 * until onDestroy stops both. requestWorkerAcceptOrder opens vipDialog on code 601, and the
 * dialog's pay button chains getVipPath into getVipNow, which posts to the path the first call
 * returns.
 */
package com.tordanix.worker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.bean.AcceptOrderBean;
import com.tordanix.boss.bean.OrderMessagBean;
import com.tordanix.boss.bean.VipBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.Tostutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ByYetOrderActivity extends BaseActivity {

    /**
     * getClass().toString() yields "class " followed by the full class name, and every log line in
     * the activity uses that text as its tag.
     */
    private String TAG = getClass().toString();

    private ImageView mim_return;
    private TextView mtv_nobill;
    private ImageView mim_godown;
    private CircleImageView miv_tx;
    private ImageView mim_goUp;
    private TextView mtv_location;
    private TextView mtv_name;
    private TextView mtv_details;
    private TextView mtv_moneyan;
    private TextView mtv_money;
    private TextView mtv_workertime;
    private TextView mtv_paytime;
    private RelativeLayout mrl_service;
    private RelativeLayout mrl_thankMoney;
    private RelativeLayout mrl_xiangqing;
    private RelativeLayout mrl_editOrder;
    private RelativeLayout mrl_beizhu;
    private RelativeLayout mrl_ygshijian;
    private RelativeLayout mrl_zfshijian;
    private RelativeLayout mrl_nobill;
    private Button mbt_yetorder;
    private MapView mMapView;
    private TextView mtv_billthanka;
    private TextView mtv_remark;
    private BaiduMap mBaiduMap;
    /**
     * Filled by initData, so index i-1 holds the label for worker type i, which is the lookup
     * setWorkerType relies on.
     */
    private ArrayList<String> arrayList;
    /**
     * Set to 0 when the first price image is picked and to 1 for the second; it starts at 0, so
     * paying without picking takes the "1" path.
     */
    private int vipCode = 0;
    /**
     * Token read from preferences in onCreate; the order-info request gets ".1" appended, while
     * both VIP requests read it again and append ".4".
     */
    private String alc;
    /**
     * Comes from the intent extra and is appended to both order request URLs, so a missing extra
     * puts "null" into the URL.
     */
    private String order_id;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_yet_order);
        //透明通知栏
        Log.e(TAG,"执行了------------");
        // The translucent status and navigation flags exist only from KitKat on, so older versions
        // keep opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Constant.initNUm = 1;
        //用户标识
        alc = (String) SPUtils.get(this, "alc", "");
        //订单号
        order_id = getIntent().getStringExtra("order_id");
        userId = getIntent().getStringExtra("userId");
        // A missing stored id gives -1; ids is compared with the order's creator and worker ids to
        // decide whether prices are shown, and id holds the same value as text.
        ids = (int)SPUtils.get(MyApplication.getAppContext(),"id",-1);
        id = String.valueOf(ids);
        //初始化控件
        initView();
        //初始化数据
        initData();
        LogUtils.i(TAG, "---order_id----" + order_id);
        // The ".1" suffix is added only for this request; the field alc itself stays unchanged.
        String t = alc + ".1";
        //请求订单信息
        requestWorkerOrderMessage(t);
        //定位
        mLocationClient = new LocationClient(getApplicationContext());
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);
        getLocation();
        initMap();
    }

    //获取经纬度
    public void getLocation() {
        // Configures and starts whichever client mLocationClient holds at the time of the call;
        // from onCreate that is the first client, whose listener stops it after the first non-null
        // fix, so the 5000 ms repeat lasts only until that fix arrives.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，默认gcj02，设置返回的定位结果坐标系
        option.setCoorType("bd09ll");
        //可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setScanSpan(5000);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Created with the instance itself, so it already exists when initMap registers it on the
     * second client.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Cleared by the first map fix, so the map is centered and location errors are reported only
     * once per activity.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    private LatLng latLng;

    /**
     * Needs initView to have bound mMapView and onCreate to have built the first client; the map
     * type and the position layer are set before any fix can arrive.
     */
    private void initMap() {
        // 地图初始化
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        // This new client replaces the one created in onCreate, which is kept in
        // mFirstLocationClient with its own listener and options.
        mFirstLocationClient = mLocationClient;
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        // Runs after the new client is created and before start, because it writes its options
        // into whatever mLocationClient holds.
        initLocation();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        // Asks for a fix right after start instead of waiting for the first 1000 ms interval.
        mLocationClient.requestLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops both clients so that neither keeps delivering fixes to the listeners of a finished
        // activity; both were assigned in onCreate, so neither is null here.
        super.onDestroy();
        mLocationClient.stop();
        mFirstLocationClient.stop();
        mMapView.onDestroy();
    }

    private void initLocation() {
        // Options for the map's client: a 1000 ms repeat with GPS on and address, description and
        // POI results requested; setOpenGps(true) is set twice with the same value.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // 可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用
        // ，建议设置为bd09ll;
        int span = 1000;
        option.setScanSpan(span);
        // 可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);
        // 可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);
        // 可选，默认false,设置是否使用gps
        option.setLocationNotify(true);
        // 可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        // 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe
        // 里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);
        // 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoi()中获取
        option.setIgnoreKillProcess(false);
        // 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Runs on every fix from the map client, roughly once per second. It pushes position and
         * accuracy radius onto the position layer with a fixed direction of 100. Only on the first
         * fix does it center the map at zoom 18 and check the fix for errors.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Only server, network and criteria error types get a toast; any other type, and
                // every error after the first fix, shows nothing.
                if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(ByYetOrderActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(ByYetOrderActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(ByYetOrderActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void initView() {
        // Each view is bound with $; nine of them get this activity as click listener, but onClick
        // has cases for just im_return and bt_yetorder, so clicks on the other seven match no
        // case.
        mim_return = $(R.id.im_return);
        mtv_nobill = $(R.id.tv_nobill);
        mim_godown = $(R.id.im_godown);
        miv_tx = $(R.id.iv_tx);
        mim_goUp = $(R.id.im_goUp);
        mtv_location = $(R.id.tv_location);
        mtv_moneyan = $(R.id.tv_moneya);
        mtv_name = $(R.id.tv_name);
        mtv_money = $(R.id.tv_money);
        mtv_details = $(R.id.tv_details);
        mtv_remark = $(R.id.tv_remark);
        mtv_billthanka = $(R.id.tv_billthanka);
        mtv_workertime = $(R.id.tv_workertime);
        mtv_paytime = $(R.id.tv_paytime);
        mrl_service = $(R.id.rl_service);
        mrl_thankMoney = $(R.id.rl_thankMoney);
        mrl_xiangqing = $(R.id.rl_xiangqing);
        mrl_editOrder = $(R.id.rl_editOrder);
        mrl_beizhu = $(R.id.rl_beizhu);
        mrl_ygshijian = $(R.id.rl_ygshijian);
        mrl_zfshijian = $(R.id.rl_zfshijian);
        mrl_nobill = $(R.id.rl_nobill);
        mbt_yetorder = $(R.id.bt_yetorder);
        mMapView = $(R.id.bmapView);
        //设置点击事件
        mim_return.setOnClickListener(this);
        mtv_nobill.setOnClickListener(this);
        mbt_yetorder.setOnClickListener(this);
        mrl_nobill.setOnClickListener(this);
        mrl_editOrder.setOnClickListener(this);
        mim_godown.setOnClickListener(this);
        mim_goUp.setOnClickListener(this);
        mrl_service.setOnClickListener(this);
        mrl_thankMoney.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The order matters: setWorkerType maps type 1 to the first label and type 7 to the last,
        // and it must be filled before the order-info callback runs.
        arrayList = new ArrayList<>();
        arrayList.add("木工");
        arrayList.add("泥工");
        arrayList.add("钢筋工");
        arrayList.add("架子工");
        arrayList.add("水电工");
        arrayList.add("电焊工");
        arrayList.add("小工");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                //点击回退图片
                finish();
                break;
            // The accept button case only writes a log line.
            case R.id.bt_yetorder://接单
                LogUtils.i(TAG, "rl_nobill-----点击了------");
                break;
        }
    }


    //接单
    private void requestWorkerAcceptOrder(String alc) {
        LogUtils.e(TAG, "---order_id-------" + order_id);
        // Posts the accept request to the order's URL with the token passed in by the caller and
        // the stored device id and name; it shares the cache key "orderMessageKey" with the
        // order-info request.
        OkGo.post(HttpUtil.host + "/order/bang/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AcceptOrderBean acceptOrderBean = new Gson().fromJson(s, AcceptOrderBean.class);
                        // Code 0 opens YetBillActivity with only order_id as extra and finishes
                        // this screen; 600 shows a toast; 601 opens the VIP dialog and shows a
                        // toast; any other code is only logged.
                        if (acceptOrderBean.getCode() == 0) {
                            Tostutils.showLong(ByYetOrderActivity.this, "接单成功");
                            Intent intent = new Intent(ByYetOrderActivity.this, YetBillActivity.class);//进来接单就转跳到进行中界面
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                            finish();
                        } else if (acceptOrderBean.getCode() == 600) {
                            Tostutils.showLong(ByYetOrderActivity.this, "操作次数过多");
                        } else if (acceptOrderBean.getCode() == 601) {
                            vipDialog();
                            Tostutils.showLong(ByYetOrderActivity.this, "操作超频，但是开通VIP后会有改善");
                        }
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---"
                                + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Tostutils.showLong(ByYetOrderActivity.this, "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);

                    }
                });
    }

    //点击接单提示用户升级VIP
    private void vipDialog() {
        // Builds the VIP dialog: its width is 75% of the screen width and its minimum height 23%
        // of the screen height, so a 1080 by 1920 screen gives 810 px wide and at least 441 px
        // tall (441.6 truncated).
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        final View view = View.inflate(this, R.layout.dialog_vip, null);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        final ImageView iv_399 = (ImageView) view.findViewById(R.id.iv_399);
        final ImageView iv_1888 = (ImageView) view.findViewById(R.id.iv_1888);
        TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获得dialog的window窗口

        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f);//宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        //将属性设置给窗体
        window.setAttributes(lp);
        // A view keeps one click listener, so the shared listener set further down replaces this
        // one; both dismiss the dialog, so the result is the same.
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Picking a price swaps the two images so that one shows as chosen, and records the choice
        // in vipCode; pay dismisses the dialog and passes "1" for code 0 or "12" for code 1, which
        // later goes out as the count parameter.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_399:
                        iv_399.setImageResource(R.mipmap.icon_price_choose399);
                        iv_1888.setImageResource(R.mipmap.icon_price_unchoose1888);
                        vipCode = 0;
                        break;
                    case R.id.iv_1888:
                        iv_399.setImageResource(R.mipmap.icon_price_unchoose399);
                        iv_1888.setImageResource(R.mipmap.icon_price_choose1888);
                        vipCode = 1;
                        break;
                    case R.id.tv_pay:
                        dialog.dismiss();
                        if (vipCode == 0) {
                            getVipPath("1");
                        } else {
                            getVipPath("12");
                        }
                        break;
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        };
        iv_cancel.setOnClickListener(onClickListener);
        iv_399.setOnClickListener(onClickListener);
        iv_1888.setOnClickListener(onClickListener);
        tv_pay.setOnClickListener(onClickListener);

        dialog.show();

    }

    //请求连接
    private void getVipPath(String t) {
        // Reads the token again and appends ".4". t is copied into the final local finalTt so that
        // the anonymous callback can hand it on to getVipNow.
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";
        Map<String, String> params = new HashMap<>();
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        final String finalTt = t;
        OkHttpUtils.post().params(params)
                .url(HttpUtil.getVip)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "onError:getvipPath " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e(TAG, "onResponse: getvipPath" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // message is read before the switch, so a response without it throws
                            // JSONException, which is caught and printed, and no branch runs.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Code 0 does nothing, 409 shows the server's message and logs the
                            // user out, 901 carries the payment path on to getVipNow; any other
                            // code is ignored.
                            switch (code) {
                                case 0:
                                    break;
                                case 409: //token过期
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(ByYetOrderActivity.this);
                                    break;
                                case 901:
                                    Gson gson = new Gson();
                                    VipBean vipBean = gson.fromJson(response, VipBean.class);
                                    // The path is relative; getVipNow prepends HttpUtil.host to
                                    // build the full URL.
                                    String path = vipBean.getData().getPath();
                                    getVipNow(path, finalTt);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getVipNow(String path, String t) {
        // Posts to the path from getVipPath with the same ".4" token and the count chosen in the
        // dialog.
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";
        Map<String, String> params = new HashMap<>();
        params.put("alc", alc);
        params.put("count", t);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        PostFormBuilder builder = OkHttpUtils.post().url(HttpUtil.host + path);
        builder.params(params)
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, "onError: vipResult" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e(TAG, "onResponse:vipResult " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Code 0 stores is_vip as true in preferences after the toast; 409 logs out as
                    // in getVipPath; other codes are ignored, and a missing message aborts as it
                    // does there.
                    switch (code) {
                        case 0:
                            Toast.makeText(ByYetOrderActivity.this, "您已经成功开通VIP啦~~~", Toast.LENGTH_SHORT).show();
                            SPUtils.put(ByYetOrderActivity.this, "is_vip", true);
                            break;
                        case 409: //token过期
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(ByYetOrderActivity.this);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Numeric user id from preferences, -1 when none is stored.
     */
    private int ids;
    private String id;
    /**
     * First holds the client created in onCreate, then, after initMap, the map's client.
     */
    private LocationClient mLocationClient;
    /**
     * The onCreate client, which MyBDLocationListener stops after its first non-null fix.
     */
    private LocationClient mFirstLocationClient;
    private BDLocationListener mBDLocationListener;

    //获取订单信息
    private void requestWorkerOrderMessage(String alc) {
        // Posts the order-info request with the token it is given; the callback runs after
        // initView and initData, so every view and label it uses is ready.
        OkGo.post(HttpUtil.host + "/order/bang/info." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OrderMessagBean orderMessagBean = new Gson().fromJson(s, OrderMessagBean.class);
                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess------order_id-----alc------" + order_id
                                + "-----alc------" + "s---" + s + "---response----" + response);

                        // Without data the method returns here, so every view keeps its layout
                        // text.
                        if (orderMessagBean.getData() == null) {
                            return;
                        }
                        mtv_location.setText(orderMessagBean.getData().getTaddress());// 目的地
                        // A null or empty head image skips the load, so the avatar keeps its
                        // layout image.
                        if (!TextUtils.isEmpty(orderMessagBean.getData().getCreator().getHead_img()))
                            Glide.with(ByYetOrderActivity.this).load(orderMessagBean.getData().getCreator().getHead_img()).into(miv_tx);
                        // A null or empty note shows the fixed text for "no special requirements".
                        if (TextUtils.isEmpty(orderMessagBean.getData().getNote())) {
                            mtv_remark.setText("无特殊要求");
                        } else {
                            mtv_remark.setText(orderMessagBean.getData().getNote());
                        }
                        mtv_name.setText(orderMessagBean.getData().getCreator().getNickname());
                        // Four texts come from two choices: whether stay info exists, and whether
                        // this user is the order's creator or worker. Only those two see the
                        // per-person price, cast to int so that 180.9 shows as 180. For example
                        // type 1, 3 workers, 2 days, 8 hours and price 200.0, with no stay info,
                        // gives the first label followed by the counts and "每人200元".
                        if (!TextUtils.isEmpty(orderMessagBean.getData().getStay_info())) {
                            if (ids == orderMessagBean.getData().getCreator().getId() ||
                                    ids == orderMessagBean.getData().getWorker().getId()) {
                                mtv_details.setText(setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作"
                                        + orderMessagBean.getData().getWdays() + "天，每天工作" +
                                        orderMessagBean.getData().getWhours() + "小时，每人" +
                                        (int) orderMessagBean.getData().getUnit_price() + "元," + orderMessagBean.getData().getStay_info());
                            } else {
                                mtv_details.setText(setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作"
                                        + orderMessagBean.getData().getWdays() + "天，每天工作" +
                                        orderMessagBean.getData().getWhours() + "小时，" + orderMessagBean.getData().getStay_info());
                            }
                        } else {
                            if (ids == orderMessagBean.getData().getCreator().getId() ||
                                    ids == orderMessagBean.getData().getWorker().getId()) {
                                mtv_details.setText(setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作"
                                        + orderMessagBean.getData().getWdays() + "天，每天工作" +
                                        orderMessagBean.getData().getWhours() + "小时，每人" +
                                        (int) orderMessagBean.getData().getUnit_price() + "元");
                            } else {
                                mtv_details.setText(setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作"
                                        + orderMessagBean.getData().getWdays() + "天，每天工作" +
                                        orderMessagBean.getData().getWhours() + "小时");
                            }
                        }
                        // A zero amount leaves tv_billthanka with its layout text.
                        if (orderMessagBean.getData().getRedenvelope() != 0) {
                            mtv_billthanka.setText(String.valueOf(orderMessagBean.getData().getRedenvelope()));
                        }
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------"
                                + Double.toString(orderMessagBean.getData().getWork_fee()) + "----" +
                                Integer.toString(orderMessagBean.getData().getTraffic_fee()) + "----"
                                + Double.toString(orderMessagBean.getData().getRedenvelope()));
                        // The rake is a percentage and is divided by 100, so a rake of 5 becomes
                        // 0.05.
                        double rake = Double.parseDouble(String.valueOf(orderMessagBean.getData().getRake())) / 100;
                        // Sums work fee, traffic fee and bonus before the rake is taken off: 300.0
                        // + 20 + 10 = 330.0.
                        double sum = Double.valueOf(orderMessagBean.getData().getWork_fee())
                                + orderMessagBean.getData().getTraffic_fee() + orderMessagBean.getData().getRedenvelope();
                        LogUtils.e(TAG, "----money---" + sum);
                        // 扣除抽成后的净额
                        sum = sum - sum * rake;
                        LogUtils.e(TAG, "----money---" + sum);
                        LogUtils.e(TAG, "----rake---" + orderMessagBean.getData().getRake() + "---/100---" + rake);
                        // Users who are neither creator nor worker see neither the amount nor its
                        // label.
                        if (ids == orderMessagBean.getData().getCreator().getId() ||
                                ids == orderMessagBean.getData().getWorker().getId()) {
                            mtv_money.setText("" + sum);
                        } else {
                            mtv_moneyan.setVisibility(View.GONE);
                            mtv_money.setVisibility(View.GONE);
                        }
                        // Keeps the first 16 characters, so a "yyyy-MM-dd HH:mm:ss" value becomes
                        // "yyyy-MM-dd HH:mm"; a value shorter than 16 characters throws
                        // StringIndexOutOfBoundsException.
                        mtv_workertime.setText(String.valueOf(orderMessagBean.getData().getBegin_time()).substring(0, 16));
                        // Only 0, 7 and 15 days have texts; any other value leaves the layout
                        // text.
                        if (orderMessagBean.getData().getPay_days() == 0) {
                            mtv_paytime.setText("帮工结束立即支付");
                        } else if (orderMessagBean.getData().getPay_days() == 7) {
                            mtv_paytime.setText("延后7天支付");
                        } else if (orderMessagBean.getData().getPay_days() == 15) {
                            mtv_paytime.setText("延后15天支付");
                        }
                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess---s---" +
                                s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "--requestWorkerOrderMessage-------onError----response------" + response);
                    }
                });
    }

    //设置工人类型
    private String setWorkerType(int wtype) {
        // Scans types 1 to 7 and takes label wtype-1, so wtype 3 gives the third label; a type
        // outside 1 to 7 returns the empty string.
        String str = "";
        for (int i = 1; i < 8; i++) {
            if (i == wtype) {
                str = arrayList.get(i - 1);
            }
        }
        return str;
    }

    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, so the first client keeps running until a non-null one
            // arrives.
            if (null != location) {

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                location.getCity();
                location.getCountry();
                location.getProvince();
                String addrStr = location.getAddrStr();
                Log.e(TAG, "address:" + addrStr + " latitude:" + latitude
                        + " longitude:" + longitude + "----getCity-----"
                        + location.getCity() + "----getCountry------" + location.getCountry()
                        + "-----getProvince-----" + location.getProvince());
                // The stop goes to the client created in onCreate, not to the map's client.
                if (mFirstLocationClient.isStarted()) {
                    mFirstLocationClient.stop();
                }
            }
        }
    }
}
