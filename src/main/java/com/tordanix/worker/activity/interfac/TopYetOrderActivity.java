/*
 * Shows one order's details to a worker, tracks the device on a Baidu map, and holds the request
 * chains for accepting the order and for buying VIP. onCreate reads the stored alc value and user
 * id plus the order_id extra, binds views, fetches the order with OkGo and fills the address,
 * avatar, details, fee and pay-time views from the Gson-parsed reply. Two LocationClient instances
 * run side by side: one logs the first address it resolves and then stops itself, while the other
 * keeps feeding the map's location layer. An accept reply can open the VIP dialog, whose pay
 * button chains getVipPath into getVipNow over OkHttpUtils.
 */
package com.tordanix.worker.activity.interfac;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.tordanix.worker.activity.YetBillActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView registers this activity as the click listener of several views, so every tap on them
 * arrives in onClick below.
 */
public class TopYetOrderActivity extends BaseActivity{

    private ImageView mim_return;
    private Button mbt_yetorder;
    private RelativeLayout mrl_nobill;
    /**
     * getClass().toString() yields the class name with a leading "class " prefix, and that whole
     * string is used as the log tag.
     */
    private String TAG = TopYetOrderActivity.this.getClass().toString();
    /**
     * Read once in onCreate; each request sends it as the alc parameter with its own suffix, ".1"
     * for the order info and ".4" for the VIP calls.
     */
    private String alc;
    private String order_id;
    private TextView mtv_location, mtv_money, mtv_nobill, mtv_moneyan,
            mtv_paytime, mtv_workertime, mtv_details, mtv_name, mtv_remark,mtv_billthanka;
    private ImageView mim_godown,mim_goUp;
    private RelativeLayout mrl_editOrder, mrl_beizhu, mrl_xiangqing, mrl_ygshijian,mrl_thankMoney,
            mrl_zfshijian,mrl_service;
    private CircleImageView miv_tx;
    /**
     * Worker-type labels filled by initData, where a server type number n maps to index n - 1.
     */
    private ArrayList<String> arrayList;
    private String id;
    private LatLng latLng;
    private MapView mMapView;

    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * After initMap runs, this holds the client created in onCreate, and mLocationClient holds the
     * map's client.
     */
    private LocationClient mFirstLocationClient;
    private BDLocationListener mBDLocationListener;
    private String userId;
    /**
     * Stored user id, or -1 when none is saved; it is compared with the order's creator and worker
     * ids to decide whether prices are shown.
     */
    private int ids;
    /**
     * 0 selects the first VIP plan and 1 the second; being a field, the last choice carries over
     * to a later dialog.
     */
    private int vipCode = 0;

    /**
     * 定位监听器
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Cleared on the first fix so that the map is centred and errors are reported only once.
     */
    private boolean isFirstLoc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_yet_order);
        Log.e(TAG, "执行了------------");
        // On API 19 and above, the status and navigation bars are made translucent so the layout
        // can extend behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏和导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Constant.initNUm = 1;
        alc = (String) SPUtils.get(this, "alc", "");
        order_id = this.getIntent().getStringExtra("order_id");
        userId = this.getIntent().getStringExtra("userId");
        // The cast requires the "id" entry to be stored as an int; with no entry the default -1
        // can match no real creator or worker id.
        ids = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        id = String.valueOf(ids);
        // initView must run before initMap, which reads mMapView, and initData must fill the
        // labels before the order reply reaches setWorkerType.
        initView();
        initData();
        LogUtils.i(TAG, "---order_id----" + order_id);
        // The reply arrives asynchronously, so the views keep their layout text until onSuccess
        // fills them.
        requestWorkerOrderMessage(alc + ".1");
        // getLocation must start this client before initMap runs, because initMap moves it into
        // mFirstLocationClient and builds a new one; in the other order the 5000 ms options would
        // land on the map's client instead.
        mLocationClient = new LocationClient(getApplicationContext());
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);    //注册监听函数

        getLocation();
        initMap();
    }

    /**
     * Configures the first client for high-accuracy bd09ll fixes with an address every 5 seconds
     * and starts it; MyBDLocationListener stops it after the first non-null fix.
     */
    public void getLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode
                .Hight_Accuracy
        );
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(5000);

        option.setIsNeedAddress(true);

        //可选，设置是否需要设备方向结果
        option.setNeedDeviceDirect(true);

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Enables the location layer, then swaps clients: the running first client is kept in
     * mFirstLocationClient and a new 1000 ms client, listened to by myListener, takes over
     * mLocationClient.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
//      设置开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
//        开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // Without this hand-off the first client's reference would be lost, and neither onDestroy
        // nor MyBDLocationListener could stop it.
        mFirstLocationClient = mLocationClient;
        mLocationClient = new LocationClient(getApplicationContext());
        initLocation();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both clients are stopped here, which relies on initMap having already assigned
        // mFirstLocationClient during onCreate.
        mLocationClient.stop();
        mFirstLocationClient.stop();
        // Forwards the lifecycle event so the MapView releases its map resources along with the
        // activity.
        mMapView.onDestroy();
    }


    /**
     * Builds the options for the map's client: one fix per second, GPS on, and address,
     * description and POI results requested.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(1000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.setOpenGps(true);//可选，默认false，设置是否开启Gps定位
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);

    }


    @Override
    protected void initView() {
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
        // The order here defines the type mapping: type 1 gets the first label and type 7 the
        // last.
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
        // im_return closes the screen; bt_yetorder only writes a log line; no other id has a case.
        switch (v.getId()) {
            case R.id.im_return:
                this.finish();
                break;
            case R.id.bt_yetorder:
                LogUtils.i(TAG, "rl_nobill-----点击了------");
                break;

        }
    }

    /**
     * 给工人接单
     *
     * @param alc
     */
    private void requestWorkerAcceptOrder(String alc) {
        LogUtils.e(TAG, "---order_id-------" + order_id);
        // The order id is appended directly to the path. This request uses the same cache key as
        // the info request, and it sends client_id and client_name from Constant.
        OkGo.post(HttpUtil.host + "/order/ding/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc) // 网络请求添加alc
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AcceptOrderBean acceptOrderBean = new Gson().fromJson(s, AcceptOrderBean.class);
                        // Code 0 opens YetBillActivity for the same order and finishes this
                        // screen; 600 only shows a toast; 601 opens the VIP dialog and shows a
                        // toast; any other code is only logged.
                        if (acceptOrderBean.getCode() == 0) {//接单成功
                            Tostutils.showLong(TopYetOrderActivity.this, "接单成功");
                            Intent intent = new Intent(TopYetOrderActivity.this, YetBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                            TopYetOrderActivity.this.finish();
                        } else if (acceptOrderBean.getCode() == 600) {
                            Tostutils.showLong(TopYetOrderActivity.this, "操作次数过多");
                        } else if (acceptOrderBean.getCode() == 601) {
                            vipDialog();
                            Tostutils.showLong(TopYetOrderActivity.this, "操作超频，但是开通VIP后会有改善");
                        }

                        // Runs after every branch, including after finish() has been called on
                        // success.
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure only shows a retry toast; the screen stays as it was.
                        super.onError(call, response, e);
                        Tostutils.showLong(TopYetOrderActivity.this, "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }

    /**
     * 开通VIP的对话框
     */
    private void vipDialog() {
        // Builds a centred dialog with a cancel icon, two plan images that can be toggled, and a
        // pay button that chains into getVipPath.
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View view = View.inflate(this, R.layout.dialog_vip, null);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ImageView iv399 = view.findViewById(R.id.iv_399);
        ImageView iv1888 = view.findViewById(R.id.iv_1888);
        TextView tv_pay = view.findViewById(R.id.tv_pay);

        dialog.setContentView(view);//将布局设置给Dialog
        dialog.setCanceledOnTouchOutside(true);//点击加载框以外的区域
        //处理弹出屏幕的高度,如果要调试高度直接把乘号后面的数调大即可;
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));

        //处理尺寸，位置
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a screen 1080 px wide gives a dialog 810 px wide.
        int width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f);    //宽度
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch ((v.getId())) {
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;
                    // Tapping a plan swaps both images so that only the tapped plan appears
                    // selected, and records the choice in vipCode.
                    case R.id.iv_399:
                        iv399.setImageResource(R.mipmap.icon_price_choose399);
                        iv1888.setImageResource(R.mipmap.icon_price_unchoose1888);
                        vipCode = 0;
                        break;
                    case R.id.iv_1888:
                        iv399.setImageResource(R.mipmap.icon_price_unchoose399);
                        iv1888.setImageResource(R.mipmap.icon_price_choose1888);
                        vipCode = 1;
                        break;
                    case R.id.tv_pay:
                        dialog.dismiss();
                        // Plan 0 requests a count of "1" and plan 1 requests "12"; that count is
                        // passed unchanged through getVipPath into getVipNow.
                        if (vipCode == 0) {
                            getVipPath("1");
                        } else {
                            getVipPath("12");
                        }
                        break;
                }
            }
        };
        // Calling setOnClickListener again replaces the listener set earlier; the shared
        // listener's iv_cancel case also dismisses the dialog, so the cancel behaviour stays the
        // same.
        ivCancel.setOnClickListener(onClickListener);
        iv399.setOnClickListener(onClickListener);
        iv1888.setOnClickListener(onClickListener);
        tv_pay.setOnClickListener(onClickListener);
        //最后在show出来,这样才会有高和宽;
        dialog.show();
    }

    /**
     * 获取开通VIP的数据
     *
     * @param count VIP会员的数量
     */
    private void getVipPath(final String count) {
        // Reads alc fresh from preferences rather than from the field, and appends ".4".
        String alc1 = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        String alc = alc1 + "." + 4;
        HashMap<String, String> map = new HashMap<>();
        map.put("alc", alc);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        OkHttpUtils.post()
                .params(map)
                .url(HttpUtil.getVip)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError:getvipPath " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: getvipPath" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Code 409 shows the server's message and logs the user out; code 901
                            // parses the reply as a VipBean and passes its path on; any other code
                            // is ignored. A reply without code or message throws JSONException,
                            // which is caught and printed.
                            switch (code) {
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(TopYetOrderActivity.this);
                                    break;
                                case 901:
                                    VipBean vipBean = new Gson().fromJson(response, VipBean.class);
                                    // The path is relative; getVipNow prefixes it with
                                    // HttpUtil.host.
                                    String path = vipBean.getData().getPath();
                                    getVipNow(path, count);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 根据path地址，开通VIP会员
     *
     * @param vipPath VIP会员的地址
     * @param count   VIP会员的数量
     */
    private void getVipNow(String vipPath, String count) {
        // Second step of the purchase: posts the chosen count to the path obtained by getVipPath,
        // with the same ".4" alc suffix.
        String alc1 = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        String alc = alc1 + "." + 4;
        HashMap<String, String> map = new HashMap<>();
        map.put("alc", alc);
        map.put("count", count);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        OkHttpUtils.post()
                .url(HttpUtil.host + vipPath)
                .params(map)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: vipResult" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse:vipResult " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Code 0 stores is_vip as true in preferences; code 409 shows the
                            // message and logs out; other codes do nothing.
                            switch (code) {
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(TopYetOrderActivity.this);
                                    break;
                                case 0:
                                    Toast.makeText(TopYetOrderActivity.this, "您已经成功开通VIP啦~~~", Toast.LENGTH_SHORT).show();
                                    SPUtils.put(TopYetOrderActivity.this, "is_vip", true);
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 获取工人界面的订单详细信息
     *
     * @param alc
     */
    private void requestWorkerOrderMessage(String alc) {
        // Fetches the order and fills the views. Both fee display and price text depend on whether
        // ids equals the creator's or the worker's id.
        OkGo.post(HttpUtil.host + "/order/ding/info." + order_id)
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
                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess------order_id-----alc------" + order_id + "-----alc------s---" + s + "---response----" + response);
                        // A reply without data leaves every view at its layout default.
                        if (orderMessagBean.getData() == null) {
                            return;
                        }
                        mtv_location.setText(orderMessagBean.getData().getTaddress());
                        // Any exception raised while reading the creator or loading the avatar is
                        // caught and ignored, so the remaining views are still filled.
                        try {
                            if (!TextUtils.isEmpty(orderMessagBean.getData().getCreator().getHead_img()))
                                Glide.with(TopYetOrderActivity.this).load(orderMessagBean.getData().getCreator().getHead_img()).into(miv_tx);
                        } catch (Exception e) {

                        }
                        // An empty or null note falls back to the fixed "no special requirements"
                        // text.
                        if (TextUtils.isEmpty(orderMessagBean.getData().getNote())) {
                            mtv_remark.setText("无特殊要求");
                        } else {
                            mtv_remark.setText(orderMessagBean.getData().getNote());
                        }
                        mtv_name.setText(orderMessagBean.getData().getCreator().getNickname());
                        // Four variants are possible: stay info present or absent, combined with
                        // whether the viewer is the creator or the worker, who also sees the
                        // per-person price.
                        if (!TextUtils.isEmpty(orderMessagBean.getData().getStay_info())) {
                            // 只有订单创建者或接单工人才显示单价
                            if (ids == orderMessagBean.getData().getCreator().getId()
                                    ||ids == orderMessagBean.getData().getWorker().getId() ) {
                                // The (int) cast truncates the unit price, so 250.8 is displayed
                                // as 250.
                                mtv_details.setText(setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，" + "工作" + orderMessagBean.getData().getWdays() + "天，" + "每天工作" + orderMessagBean.getData().getWhours() + "小时，" +
                                        "每人"+(int)(orderMessagBean.getData().getUnit_price())+"元,"+ orderMessagBean.getData().getStay_info());
                            } else {
                                mtv_details.setText(setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，" + "工作" + orderMessagBean.getData().getWdays() + "天，" + "每天工作" + orderMessagBean.getData().getWhours() + "小时，" +orderMessagBean.getData().getStay_info());
                            }

                        } else {
                            if (ids == orderMessagBean.getData().getCreator().getId()
                                    ||ids == orderMessagBean.getData().getWorker().getId() ) {
                                mtv_details.setText(setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，" + "工作" + orderMessagBean.getData().getWdays() + "天，" + "每天工作" + orderMessagBean.getData().getWhours() + "小时，" +
                                        "每人"+(int)(orderMessagBean.getData().getUnit_price())+"元");
                            } else {
                                mtv_details.setText(setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，" + "工作" + orderMessagBean.getData().getWdays() + "天，" + "每天工作" + orderMessagBean.getData().getWhours() + "小时");
                            }

                        }
                        // When the red envelope is 0, the view keeps whatever text the layout
                        // gives it.
                        if (orderMessagBean.getData().getRedenvelope() != 0) {
                            mtv_billthanka.setText(String.valueOf(orderMessagBean.getData().getRedenvelope()));
                        }
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" + Double.toString(orderMessagBean.getData().getWork_fee()) + "----" + Integer.toString(orderMessagBean.getData().getTraffic_fee()) + "----" + Double.toString(orderMessagBean.getData().getRedenvelope()));
                        // The rake is a percentage and is divided by 100. For example, a rake of
                        // 5 becomes 0.05.
                        double rake = Double.parseDouble(String.valueOf(orderMessagBean.getData().getRake())) / 100;
                        double work_fee = Double.valueOf(orderMessagBean.getData().getWork_fee());
                        double traffic_fee = orderMessagBean.getData().getTraffic_fee();
                        double redenvelope = orderMessagBean.getData().getRedenvelope();
                        double money = work_fee + traffic_fee + redenvelope;
                        LogUtils.e(TAG, "----money---" + money);

                        // 扣除抽成后的金额
                        double moneys = money - (money * rake);
                        LogUtils.e(TAG, "----money---" + moneys);
                        LogUtils.e(TAG, "----rake---" + orderMessagBean.getData().getRake() + "---/100---" + rake);

                        // Anyone other than the creator or the worker sees neither the amount nor
                        // its label.
                        if (ids == orderMessagBean.getData().getCreator().getId()
                                ||ids == orderMessagBean.getData().getWorker().getId()) {
                            mtv_money.setText(moneys + "");
                        } else {
                            mtv_moneyan.setVisibility(View.GONE);
                            mtv_money.setVisibility(View.GONE);
                        }
                        // Keeps the first 16 characters of the begin time, so the value must be at
                        // least 16 characters long.
                        mtv_workertime.setText(String.valueOf(orderMessagBean.getData().getBegin_time()).substring(0, 16));

                        // If days are whole numbers, integer division sends 30 to 59 days to the
                        // pay-at-end text, while 20 or 60 days show the monthly text.
                        if (orderMessagBean.getData().getWdays() / 30 == 1) {
                            mtv_paytime.setText("顶班结束立即支付");
                        } else {
                            mtv_paytime.setText("每月15号支付");
                        }

                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "--requestWorkerOrderMessage-------onError----response------" + response);

                    }
                });
    }


    /**
     * 判断工人类型
     *
     * @param type
     * @return
     */
    private String setWorkerType(int type) {
        // Scans 1 to 7 for a match, so for example type 3 returns the third label; a type of 0, a
        // negative type or one above 7 returns an empty string.
        String vn = "";
        for (int i = 1; i < 8; i++) {
            if (i == type) {
                vn = arrayList.get(i - 1);
            }
        }
        return vn;
    }

    /**
     * Called for each fix from the 1000 ms client; it records latLng and moves the location marker
     * every time.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            /**
             * 5.	private int locType	获取错误码
             * 61 ： GPS定位结果，GPS定位成功
             * 161： 网络定位结果，网络定位成功
             * 167： 服务端定位失败，请您检查是否禁用获取位置信息权限，尝试重新请求定位。
             * 63：  网络不同导致定位失败，请检查网络是否通畅。
             * 66：  离线定位结果。通过requestOfflineLocaiton调用时对应的返回结果
             * 62:   无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机。
             */
            latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            /**
             * 定义地图状态
             */
            MyLocationData locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(100).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
            // The direction is fixed at 100 rather than taken from the fix, while accuracy uses
            // the fix radius.
            mBaiduMap.setMyLocationData(locData);

            // Only the first fix centres the map at zoom 18 and checks for errors; later fixes
            // only update the marker.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // A toast appears only for server, network or criteria errors on that first fix;
                // any other failure type shows nothing.
                if (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                        && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
                        && bdLocation.getLocType() != BDLocation.TypeOffLineLocation) {
                    if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                        Toast.makeText(TopYetOrderActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                    } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                        Toast.makeText(TopYetOrderActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                    } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                        Toast.makeText(TopYetOrderActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Listener of the first client; it logs the resolved address parts once and then shuts that
     * client down.
     */
    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location neither logs nor stops the client, so it keeps scanning every 5
            // seconds.
            if (location != null) {
                double latitude = location.getLatitude();    //获取纬度信息
                double longitude = location.getLongitude();    //获取经度信息
                String city = location.getCity();    //获取城市
                String district = location.getCountry();    //获取国家
                String province = location.getProvince();
                String address = location.getAddrStr();    //获取详细地址信息
                Log.e(TAG, "address:" + address + " latitude:" + latitude + " longitude:" + longitude + "----getCity-----" + city + "----getCountry------" + district + "-----getProvince-----" + province);
                // This stops the client created in onCreate when a non-null location arrives.
                if (mFirstLocationClient.isStarted()) {
                    mFirstLocationClient.stop();
                }
            }
        }
    }

}
