/*
 * Shows one work order to a worker and lets the worker act on it. On creation it reads the stored
 * user id and alc token, posts the order id to the order-info endpoint, and fills the address,
 * avatar, nickname, remark, red envelope, net amount, start time, pay terms and a generated
 * description from the parsed OrderMessagBean. The same response builds the Friend entries that
 * getUserInfo hands to Rong IM. Two Baidu location clients run side by side: the first logs an
 * address and stops after its first result, and the second feeds the map's my-location layer and
 * centres the camera once. The accept path can open a VIP dialog whose pay button chains
 * getVipPath into getVipNow.
 */
package com.tordanix.worker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import com.tordanix.boss.bean.Friend;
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 描    述：订单详情
 */


public class Wrapctivity extends BaseActivity implements Observer, RongIM.UserInfoProvider {
    /**
     * Class.toString gives "class " plus the full name, so log lines carry "class
     * com.tordanix.worker.activity.Wrapctivity".
     */
    private String TAG = this.getClass().toString();
    /**
     * Logged-in user id read from preferences, or -1 when none is stored. The order-info callback
     * and setOrderMessage compare it with the order's creator and worker ids to decide whether the
     * amount is shown and which description layout is used.
     */
    private int ids;
    /**
     * String form of ids, taken once in onCreate, so a stored -1 becomes "-1".
     */
    private String id;
    /**
     * VIP plan picked in the dialog: 0 after tapping iv_399, 1 after tapping iv_1888. The pay
     * button turns 0 into count "1" and 1 into count "12" for getVipPath. It is a field, so the
     * last pick survives when the dialog is opened again, and it starts at 0 before any pick.
     */
    private int vipCode = 0;
    private String order_id;
    /**
     * Token from preferences, empty when none is stored. The order-info request sends it with ".1"
     * appended, so "abc" goes out as "abc.1" and an empty token as ".1".
     */
    private String alc;
    private TextView mtv_nobill;
    private TextView mtv_location;
    private TextView mtv_money;
    private TextView mtv_details;
    private TextView mtv_remark;
    private TextView mtv_billthanka;
    private TextView mtv_workertime;
    private TextView mtv_paytime;
    private TextView mtv_moneya;
    private TextView mtv_name;
    private ImageView mim_return,mim_goUp,mim_godown;
    private RelativeLayout mrl_nobill;
    private RelativeLayout mrl_xiangqing;
    private RelativeLayout mrl_beizhu;
    private RelativeLayout mrl_editOrder;
    private RelativeLayout mrl_service;
    private CircleImageView miv_tx;
    private RelativeLayout mrl_thankMoney;
    private RelativeLayout mrl_zfshijian, mrl_ygshijian;
    private Button mbt_yetorder;
    /**
     * Coordinate of the latest fix from MyLocationListener, replaced on every result.
     */
    private LatLng latLng;
    /**
     * Listener for the second location client, the one that drives the map layer. It is created
     * with the activity, so it already exists when initMap registers it.
     */
    public BDLocationListener myListener = new MyLocationListener();
    private String userId;
    /**
     * Friend entries built in setOrderMessage and searched by getUserInfo. initData creates it
     * empty, so getUserInfo returns null for every id until the order info has arrived.
     */
    private List<Friend> userIdList;
    /**
     * Worker type names, looked up by type code minus one in setWorkerType.
     */
    private ArrayList<String> arrayList;
    /**
     * Commission part of the order total, written by the order-info callback each time a response
     * with data arrives.
     */
    private double rakeMoney;
    /**
     * True until MyLocationListener handles its first fix, so the camera move and the fix-type
     * check happen once per activity.
     */
    private boolean isFirstLoc = true;
    /**
     * Holds the first client until initMap moves it to mFirstLocationClient and puts a new
     * map-driving client here. onDestroy stops whichever client it holds by then.
     */
    private LocationClient mLocationClient;
    /**
     * After initMap, the first client, configured by getLocation. MyBDLocationListener stops it
     * after its first non-null result.
     */
    private LocationClient mFirstLocationClient;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private BDLocationListener mBDLocationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrapctivity);
        Log.e(TAG,"执行了------------");
        // Translucent status and navigation bars are requested only from KitKat on, the level
        // where these window flags are available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window=    getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//设置透明导航栏
        }
        Constant.initNUm = 1;
        // Falls back to an empty string, so without a stored token the order-info request sends
        // only the ".1" suffix.
        alc = (String) SPUtils.get(this,"alc", "");
        order_id = getIntent().getStringExtra("order_id");
        userId = getIntent().getStringExtra("userId");
        // The stored id is cast to int; the -1 default marks a user with no stored id.
        ids =(int) SPUtils.get(MyApplication.getAppContext(),"id",-1);
        id = String.valueOf(ids);
        // Views and lists must exist before the request below, since its callback writes into them
        // when the response arrives.
        initView();
        initData();
        LogUtils.i(TAG,"---order_id----"+order_id);
        // Starts the order-info request; its callback fills the screen and calls setOrderMessage.
        requestWorkerOrderMessage(alc+".1");

        // 获取百度地图定位实例
        mLocationClient = new LocationClient(getApplicationContext());
        // 新建百度地图监听类
        mBDLocationListener = new MyBDLocationListener();
        // 注册百度地图定位监听
        mLocationClient.registerLocationListener(mBDLocationListener);
        // getLocation configures and starts the client created just above. It must run before
        // initMap, which moves this client to mFirstLocationClient and creates a new one in
        // mLocationClient, so swapping the two calls would put the wrong options on the wrong
        // client.
        getLocation();
        initMap();
    }

    //注册地图监听
    public void getLocation() {
        // Options must be set before start(). The 5000 ms span would repeat, but
        // MyBDLocationListener stops this client after its first non-null result, so in practice
        // it delivers one logged address.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度模式(混合定位[Gps&&网络])
        option.setCoorType("bd09ll");//bd09ll 百度经纬度坐标，新版本，设置这个参数后getLatitude、getLongitude返回的就是百度里面的经纬度
        option.setScanSpan(5000);// 定位请求间隔,int类型，单位ms
        option.setIsNeedAddress(true);// 设置是否需要地址,百度地图详细信息
        option.setNeedDeviceDirect(true);// 设置是否需要设备方向结果
        mLocationClient.setLocOption(option);// 将配置好的定位参数设置给百度地图定位监听实例
        mLocationClient.start();// 开启百度地图定位
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        // Linear search by exact id string. The first match wins, so if the order info loads more
        // than once and the list holds duplicates, the earliest entry is returned. An id with no
        // entry, or an empty list, gives null.
        for (Friend friend : userIdList) {
            if (friend.getUserId().equals(userId)) {
                Log.e(TAG, friend.getPortraitUri());
                // The portrait URI is the string built in setOrderMessage, parsed unchanged.
                return new UserInfo(friend.getUserId(), friend.getUserName(), Uri.parse(friend.getPortraitUri()));
            }
        }
        return null;
    }

    private void initMap() {
        // Needs mMapView, so initView must have run before this.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Enabling the my-location layer lets setMyLocationData in MyLocationListener draw the
        // position on the map.
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //通过LocationClient发起定位
        // 百度地图定位接口
        mFirstLocationClient = mLocationClient;
        // The client started in getLocation is kept in mFirstLocationClient so onDestroy can still
        // stop it. The new client in mLocationClient is configured by initLocation and reports to
        // myListener.
        mLocationClient = new LocationClient(getApplicationContext());
        // //通过LocationClientOption设置LocationClient相关参数
        initLocation();
        // Registered before start() so the first fix already reaches MyLocationListener.
        mLocationClient.registerLocationListener(myListener);//注册监听函数
        //开启地图定位图层
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both clients are stopped here; this relies on initMap having run in onCreate, since
        // mFirstLocationClient is set only there.
        mLocationClient.stop();
        mFirstLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        // The map view is told the activity is gone so it can release its resources.
        mMapView.onDestroy();
    }
    //设置相关参数
    private void initLocation() {
        // 百度地图定位参数配置对象
        LocationClientOption option = new LocationClientOption();
        // Called after mLocationClient is replaced in initMap and before start(), so these options
        // land on the map-driving client and not on the one from getLocation.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度模式(混合定位[Gps&&网络])
        option.setCoorType("bd09ll");//bd09ll 百度经纬度坐标，新版本，设置这个参数后getLatitude、getLongitude返回的就是百度里面的经纬度
        //int型，设置发起定位请求的间隔time<1000(1s)时为手动定位一次，大于1000(1s)会定时定位
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);// 设置是否需要地址,百度地图详细信息
        option.setOpenGps(true);// 设置是否开启Gps定位
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认为false
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到，默认false
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void initView() {
        // Binds every view that later callbacks write to; the order-info callback and initMap
        // depend on this having run first.
        mim_return = (ImageView) $(R.id.im_return);
        mtv_nobill = (TextView) $(R.id.tv_nobill);
        mim_godown = (ImageView) $(R.id.im_godown);
        miv_tx = (CircleImageView) $(R.id.iv_tx);
        mim_goUp = (ImageView) $(R.id.im_goUp);
        mtv_location = (TextView) $(R.id.tv_location);
        mtv_moneya = (TextView) $(R.id.tv_moneya);
        mtv_name = (TextView) $(R.id.tv_name);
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
        mbt_yetorder = (Button) $(R.id.bt_yetorder);
        // The map view used by initMap.
        mMapView = (MapView) $(R.id.bmapView);
        // This activity is the click listener for the views below; onClick dispatches on the view
        // id.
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
        // Both lists start empty each time this runs, so Friend entries from an earlier load are
        // dropped.
        userIdList = new ArrayList<>();
        arrayList = new ArrayList<>();
        // Order matters: the position plus one is the wtype code, so code 1 maps to 木工, 3 to 钢筋工
        // and 7 to 小工.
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
        // Ids come from the listeners set in initView; im_return closes the screen and bt_yetorder
        // logs.
        switch (v.getId()) {
            case R.id.im_return:
                //返回
                finish();
                break;
            case R.id.bt_yetorder:
                LogUtils.i(TAG,"rl_nobill-----点击了------");
                break;
        }
    }

    //接单
    private void requestWorkerAcceptOrder(String alc){
        LogUtils.e(TAG,"---order_id-------"+order_id);
        // The order id is appended to the path after a dot, so order 42 posts to host +
        // "/order/bang/accept.42". The alc argument is sent as given, without a suffix added here.
        OkGo.post(HttpUtil.host+"/order/bang/accept."+order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc",alc)
                .params("client_id", Constant.phoneID)
                .params("client_name",Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson maps the whole body; a body that is not valid JSON makes fromJson
                        // throw inside this callback.
                        AcceptOrderBean acceptOrderBean = new Gson().fromJson(s, AcceptOrderBean.class);
                        // Code 0 means accepted: YetBillActivity receives the same order_id and
                        // this screen finishes, so going back does not return to it.
                        if (acceptOrderBean.getCode() == 0){
                            Tostutils.showLong(Wrapctivity.this,"接单成功");
                            Intent intent = new Intent(Wrapctivity.this,YetBillActivity.class);
                            intent.putExtra("order_id",order_id);
                            startActivity(intent);
                            finish();
                        } else if (acceptOrderBean.getCode() == 600){
                            Tostutils.showLong(Wrapctivity.this,"操作次数过多");
                        } else if (acceptOrderBean.getCode() == 601){
                            vipDialog();
                            Tostutils.showLong(Wrapctivity.this,"操作超频，但是开通VIP后会有改善");
                        }
                        LogUtils.e(TAG,"----requestWorkerAcceptOrder--onSuccess---s---"+s+"---response----"+response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network or HTTP failures show one toast; the request is not retried.
                        Tostutils.showLong(Wrapctivity.this,"网络异常，稍后再试");
                        LogUtils.e(TAG,"------onError-----response------"+response);
                    }
                });
    }

    private void vipDialog() {
        // A new dialog is built on each call; the listeners capture it as a final local so they
        // can dismiss it.
        final Dialog vipDialog = new Dialog(this, R.style.NormalDialogStyle);
        View vipView = View.inflate(this, R.layout.dialog_vip, null);
        ImageView mimCancel = vipView.findViewById(R.id.iv_cancel);
        final ImageView miv399 = vipView.findViewById(R.id.iv_399);
        final ImageView miv1888 = vipView.findViewById(R.id.iv_1888);
        TextView mtvPay = vipView.findViewById(R.id.tv_pay);
        vipDialog.setContentView(vipView);
        vipDialog.setCanceledOnTouchOutside(true);

        /**
         * 自定义我们dialog的大小,由于android中的dialog并不能设置内容间距，
         * 所以当我们需要自定义内容间距时，我们可以设置内部元素的margin值或者padding值来调整
         */
        vipView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        // Size goes on the window attributes after setContentView: width is 75% of the screen
        // width and height wraps content above a minimum of 23% of the screen height, so a 1080 x
        // 1920 screen gives 810 px wide and at least 441 px tall.
        Window dialogWindow = vipDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // A view keeps one click listener, so the shared listener set further down replaces this
        // one; both dismiss the dialog.
        mimCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog.dismiss();
            }
        });
        // One listener for the four dialog views, choosing its action by view id.
        View.OnClickListener onClickListener = (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_cancel:
                        vipDialog.dismiss();
                        break;
                    case R.id.iv_1888:
                        // Tapping an option swaps both images so only one shows as chosen, and
                        // records the pick in vipCode for the pay button.
                        miv399.setImageResource(R.mipmap.icon_price_unchoose399);
                        miv1888.setImageResource(R.mipmap.icon_price_choose1888);
                        vipCode = 1;
                        break;
                    case R.id.iv_399:
                        miv399.setImageResource(R.mipmap.icon_price_choose399);
                        miv1888.setImageResource(R.mipmap.icon_price_unchoose1888);
                        vipCode = 0;
                        break;
                    // Pay closes the dialog first, then maps vipCode 0 to count "1" and any other
                    // value to "12" before asking the server for the payment path.
                    case R.id.tv_pay:
                        vipDialog.dismiss();
                        if (vipCode == 0) {
                            getVipPath("1");
                        } else {
                            getVipPath("12");
                        }
                        break;
                }
            }

        });
        mimCancel.setOnClickListener(onClickListener);
        miv399.setOnClickListener(onClickListener);
        miv1888.setOnClickListener(onClickListener);
        mtvPay.setOnClickListener(onClickListener);
        vipDialog.show();
    }

    private void getVipPath(final String count) {
        // Re-reads alc from preferences instead of using the field and appends ".4", so an empty
        // stored token sends just ".4".
        final String alc = SPUtils.get(MyApplication.getAppContext(),"alc","") + ".4";
        Map<String, String> map = new HashMap<>();
        map.put("alc", alc);
        map.put("client_id", Constant.phoneID);
        map.put("client_name",Constant.phoneName);
        // count is final so the anonymous callback can pass it on to getVipNow.
        OkHttpUtils
                .post()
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
                            // getInt and getString throw JSONException when code or message is
                            // missing; the catch below only prints it, which ends the chain
                            // without any message to the user.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                // 409 shows the server's message and logs the user out through
                                // ActivityUtils.
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(Wrapctivity.this);
                                    break;
                                // 901 carries the path for the payment step, which getVipNow
                                // appends to host. Any other code is only logged above.
                                case 901:
                                    Gson gson = new Gson();
                                    VipBean bean = gson.fromJson(response, VipBean.class);
                                    String vipPath = bean.getData().getPath();
                                    getVipNow(vipPath,count);
                                    break;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Second step of the VIP chain: posts the same identity fields plus count to host followed by
     * the path returned by getVipPath.
     */
    private void getVipNow(final String vipPath, String count) {
        final String alc = SPUtils.get(MyApplication.getAppContext(),"alc","") + ".4";
        Map<String, String> map = new HashMap<>();
        map.put("alc", alc);
        map.put("count",count);
        map.put("client_id", Constant.phoneID);
        map.put("client_name",Constant.phoneName);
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
                            switch (code) {
                                // Code 0 means the VIP was opened; is_vip=true is written to
                                // preferences.
                                case 0:
                                    //开通成功
                                    Toast.makeText(Wrapctivity.this, "您已经成功开通VIP啦~~~", Toast.LENGTH_SHORT).show();
                                    SPUtils.put(Wrapctivity.this,"is_vip",true);
                                    break;
                                // 409 is handled as in getVipPath: the server message is shown and
                                // the user is logged out.
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(Wrapctivity.this);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }



    //获取订单信息
    private void requestWorkerOrderMessage(String alc) {
        // Same URL pattern as the accept request, on the bao/info path, e.g. order 42 posts to
        // host + "/order/bao/info.42". The cacheKey is the same one the accept request uses, so
        // both share one OkGo cache entry.
        OkGo.post(HttpUtil.host + "/order/bao/info." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name",Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The fields below assume that a response with data has creator and
                        // worker objects; one without data (an error code) changes nothing.
                        OrderMessagBean orderMessagBean = new Gson().fromJson(s, OrderMessagBean.class);
                        // Logs the order id and raw body before any field is read.
                        LogUtils.e(TAG,"----requestOrderMessage--onSuccess------order_id-----alc------"+order_id+"-----alc------s---"+s+"---response----"+response);
                        if (orderMessagBean.getData() == null) {
                            return;
                        }

                        //地址
                        mtv_location.setText(orderMessagBean.getData().getTaddress());

                        //头像
                        try {
                            // Exceptions while loading the avatar, such as a missing creator
                            // object, are swallowed so the remaining fields still fill.
                            if (!TextUtils.isEmpty(orderMessagBean.getData().getCreator().getHead_img())){
                                Glide.with(Wrapctivity.this).load(orderMessagBean.getData().getCreator().getHead_img()).into(miv_tx);
                            }
                        } catch (Exception e){
                        }

                        //备注
                        if (TextUtils.isEmpty(orderMessagBean.getData().getNote())){
                            // A null or empty note shows a fixed placeholder text.
                            mtv_remark.setText("无特殊要求");
                        } else {
                            mtv_remark.setText(orderMessagBean.getData().getNote());
                        }
                        //昵称
                        mtv_name.setText(orderMessagBean.getData().getCreator().getNickname());

                        // Runs before the money fields, so the description and Friend list are set
                        // even if a later step throws.
                        setOrderMessage(orderMessagBean);

                        //红包
                        if (orderMessagBean.getData().getRedenvelope() != 0) {
                            // Shown only when non-zero; at zero the view keeps its layout text.
                            mtv_billthanka.setText(String.valueOf(orderMessagBean.getData().getRedenvelope()));
                        }

                        LogUtils.e(TAG,"getWork_fee------getTraffic_fee------getRedenvelope---------"+Double.toString(orderMessagBean.getData().getWork_fee())+"----"+Integer.toString(orderMessagBean.getData().getTraffic_fee())+"----"+Double.toString(orderMessagBean.getData().getRedenvelope()));
                        //提成比例
                        double rake = Double.parseDouble(String.valueOf(orderMessagBean.getData().getRake())) / 100;
                        //人工费
                        double v1 = Double.valueOf(orderMessagBean.getData().getWork_fee());
                        //车费
                        double v2 = orderMessagBean.getData().getTraffic_fee();
                        //红包
                        double v3 = orderMessagBean.getData().getRedenvelope();

                        // Gross total is work fee plus traffic fee plus red envelope, e.g. 300 +
                        // 50 + 10 = 360.
                        double money = v1+v2+v3;

                        LogUtils.e(TAG,"----money---"+money);

                        // Commission is the gross times rake/100; with rake 10 that is 360 x 0.1 =
                        // 36, kept in rakeMoney.
                        rakeMoney = money*rake;

                        // Net amount shown to the user: 360 - 36 = 324, printed as "324.0" because
                        // a double is concatenated with a string.
                        money = money - rakeMoney;

                        LogUtils.e(TAG,"----money---"+money);

                        LogUtils.e(TAG,"----rake---"+orderMessagBean.getData().getRake()+"---/100---"+rake);

                        // Only the order's creator or worker sees the amount; for anyone else,
                        // including a user with no stored id, both money views are hidden.
                        if (ids != orderMessagBean.getData().getCreator().getId() && ids != orderMessagBean.getData().getWorker().getId()){
                            mtv_moneya.setVisibility(View.GONE);
                            mtv_money.setVisibility(View.GONE);
                        } else {
                            //金额
                            mtv_money.setText(money+"");
                        }

                        //点工时间
                        mtv_workertime.setText(String.valueOf(orderMessagBean.getData().getBegin_time()).substring(0,16));

                        // Pay terms: 0, 30, 90 and any negative value each have a text; any other
                        // value leaves the view with its previous text.
                        if (orderMessagBean.getData().getPay_days() == 0){
                            //点工支付时间
                            mtv_paytime.setText("点工结束立即支付");
                        } else if (orderMessagBean.getData().getPay_days() == 30){
                            mtv_paytime.setText("延后一个月支付");
                        }  else if (orderMessagBean.getData().getPay_days() == 90){
                            mtv_paytime.setText("延后三个月支付");
                        } else if (orderMessagBean.getData().getPay_days() < 0){
                            mtv_paytime.setText("面议");
                        }

                        LogUtils.e(TAG,"----requestOrderMessage--onSuccess---s---"+s+"---response----"+response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Failures are only logged; the screen keeps its layout defaults and no
                        // retry follows.
                        LogUtils.e(TAG,"--requestWorkerOrderMessage-------onError----response------"+response);
                    }
                });
    }

    //解析我们服务器给我们的订单信息
    public void setOrderMessage(OrderMessagBean orderMessagBean){
        //融云用户信息
        if (!TextUtils.isEmpty(orderMessagBean.getData().getWorker().getHead_img())){
            // Both Friend entries are added only when the worker has a head image. Portrait URIs
            // are HttpUtil.IM plus the id plus ".png", so id 7 gives IM + "7.png". A second call
            // with the same order adds the pair again.
            userIdList.add(new Friend(String.valueOf(orderMessagBean.getData().getWorker().getId()),orderMessagBean.getData().getWorker().getNickname(), HttpUtil.IM+String.valueOf(orderMessagBean.getData().getWorker().getId())+".png"));
            userIdList.add(new Friend(String.valueOf(orderMessagBean.getData().getCreator().getId()),orderMessagBean.getData().getCreator().getNickname(),HttpUtil.IM+orderMessagBean.getData().getCreator().getId()+".png"));
        }

        // Registers this activity so Rong IM asks getUserInfo for names and portraits.
        RongIM.setUserInfoProvider(this, true);

        // Filled only for fees above 1, and every branch that prints it also checks fee > 1, so it
        // is never printed empty. Fees of 0 or 1 take the 无车费 text.
        String traffic_free = "";

        if (orderMessagBean.getData().getTraffic_fee() > 1){
            traffic_free = String.valueOf(orderMessagBean.getData().getTraffic_fee());
        }

        // Outer split: anyone who is neither creator nor worker gets text without a unit price;
        // the creator or worker, in the else branch, also sees the unit price per day, cast to int
        // so 350.8 shows as 350.
        if (ids != orderMessagBean.getData().getCreator().getId() && ids != orderMessagBean.getData().getWorker().getId()){
            // Below this, each level adds one piece: a sub type adds "-" and its name after the
            // type name, stay info is appended when present, and a traffic fee above 1 prints the
            // fee while lower fees print 无车费.
            if (!TextUtils.isEmpty(orderMessagBean.getData().getSub_wtype())){
                if (!TextUtils.isEmpty(orderMessagBean.getData().getStay_info())){
                    if (orderMessagBean.getData().getTraffic_fee() > 1){
                        // Offline payment ends the text with 线下支付. Online orders end with 线上支付
                        // whatever the rake and whether Constant.status is 0 or 1; any other
                        // status leaves the view with its previous text.
                        if (orderMessagBean.getData().isPay_offline()){
                            // Months are wdays divided by 30, and the type name comes from
                            // setWorkerType, which returns an empty string for unknown codes.
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元,"+orderMessagBean.getData().getStay_info()+";线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            }
                        }
                    } else {
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时,无车费,"+orderMessagBean.getData().getStay_info()+";线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时,无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时,无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时,无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时,无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            }
                        }
                    }
                } else {
                    // Sub type present but no stay info: the fee or 无车费 ends the text right before
                    // the payment part.
                    if (orderMessagBean.getData().getTraffic_fee() > 1){
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线上支付");
                                }
                            }
                        }
                    } else {
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时,无车费;线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时,无车费;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时,无车费;线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时,无车费;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时,无车费;线上支付");
                                }
                            }
                        }
                    }
                }
            } else {
                // No sub type: the type name is followed directly by the head count, with no dash.
                if (!TextUtils.isEmpty(orderMessagBean.getData().getStay_info())){
                    if (orderMessagBean.getData().getTraffic_fee() > 1){
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元"+orderMessagBean.getData().getStay_info()+";线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            }
                        }
                    } else {
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时,无车费,"+orderMessagBean.getData().getStay_info()+";线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            }
                        }
                    }
                } else {
                    // Neither sub type nor stay info: only type, count, months, hours and fee
                    // remain.
                    if (orderMessagBean.getData().getTraffic_fee() > 1){
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线上支付");
                                }
                            }
                        }
                    } else {
                        if (orderMessagBean.getData().isPay_offline()){
                            // With no stay info and no fee above 1, the text carries "无车费,;" with
                            // an empty slot between the comma and the payment part.
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,;线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,;线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,;线上支付");
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Creator or worker view: the same tree as above, with the per-day unit price inserted
            // after the hours.
            if (!TextUtils.isEmpty(orderMessagBean.getData().getSub_wtype())){
                if (!TextUtils.isEmpty(orderMessagBean.getData().getStay_info())){
                    if (orderMessagBean.getData().getTraffic_fee() > 1){
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天，车费"+traffic_free+"元,"+orderMessagBean.getData().getStay_info()+";线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天，车费"+traffic_free+"元,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天，车费"+traffic_free+"元,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天，车费"+traffic_free+"元,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天，车费"+traffic_free+"元,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            }
                        }
                    } else {
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天,无车费,"+orderMessagBean.getData().getStay_info()+";线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天,无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天,无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天,无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天,无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            }
                        }
                    }
                } else {
                    // Sub type present but no stay info in the creator or worker view; the unit
                    // price still follows the hours.
                    if (orderMessagBean.getData().getTraffic_fee() > 1){
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天，车费"+traffic_free+"元;线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天，车费"+traffic_free+"元;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天，车费"+traffic_free+"元;线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天，车费"+traffic_free+"元;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天，车费"+traffic_free+"元;线上支付");
                                }
                            }
                        }
                    } else {
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天,无车费;线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天,无车费;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天,无车费;线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天,无车费;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+"-"+orderMessagBean.getData().getSub_wtype()+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，"+(int)orderMessagBean.getData().getUnit_price()+"元/天,无车费;线上支付");
                                }
                            }
                        }
                    }
                }
            } else {
                // No sub type in the creator or worker view: the type name is followed by the head
                // count, with no dash.
                if (!TextUtils.isEmpty(orderMessagBean.getData().getStay_info())){
                    if (orderMessagBean.getData().getTraffic_fee() > 1){
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元"+orderMessagBean.getData().getStay_info()+";线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            }
                        }
                    } else {
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时,无车费,"+orderMessagBean.getData().getStay_info()+";线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,"+orderMessagBean.getData().getStay_info()+";线上支付");
                                }
                            }
                        }
                    }
                } else {
                    // Neither sub type nor stay info in the creator or worker view.
                    if (orderMessagBean.getData().getTraffic_fee() > 1){
                        if (orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，车费"+traffic_free+"元;线上支付");
                                }
                            }
                        }
                    } else {
                        if (orderMessagBean.getData().isPay_offline()){
                            // Same "无车费,;" ending as the outsider view when there is no stay info
                            // and no fee above 1.
                            mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,;线下支付");
                        } else {
                            if (orderMessagBean.getData().getRake() > 0){
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,;线上支付");
                                }
                            } else {
                                if (Constant.status == 0){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,;线上支付");
                                } else if (Constant.status == 1){
                                    mtv_details.setText("需要"+setWorkerType(orderMessagBean.getData().getWtype())+orderMessagBean.getData().getWnum()+"人，工作"+orderMessagBean.getData().getWdays()/30+"个月，每天工作"+orderMessagBean.getData().getWhours()+"小时，无车费,;线上支付");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private String setWorkerType(int workerType) {

        // Codes 1 to 7 pick arrayList entry code-1, e.g. 3 gives 钢筋工; 0, negatives and codes above
        // 7 return an empty string, so the description starts with just "需要" followed by the next
        // part.
        String value = "";

        // Scans every code instead of indexing; within 1 to 7 the result equals
        // arrayList.get(workerType - 1), and out of range it never touches the list.
        for (int i = 1; i < 8; i++) {
            if (i == workerType) {
                value = arrayList.get(i-1);
            }
        }

        return value;
    }

    /**
     * SDK内部对象位置定位回调监听类，用于接收异步返回的定位结果，包括POI检索回调信息等；
     *
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null results are ignored, which leaves the first client running until a non-null one
            // arrives.
            if (bdLocation != null) {
                String address = bdLocation.getAddrStr();
                double latitude = bdLocation.getLatitude();
                double longitude = bdLocation.getLongitude();
                String getCity = bdLocation.getCity();
                String getCountry = bdLocation.getCountry();

                String getProvince = bdLocation.getProvince();//省
                Log.e(TAG, "address:" + address + " latitude:"
                        + latitude + " longitude:" + longitude+"----getCity-----"+getCity+"----getCountry------"+getCountry+"-----getProvince-----"+getProvince);
                //拿到定位结果后停止定位
                if (mFirstLocationClient.isStarted()) {
                    mFirstLocationClient.stop();
                }
            }
        }
    }

    /**
     * Observer callback; the empty body makes every notification a no-op.
     */
    @Override
    public void update(Observable o, Object arg) {

    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix refreshes latLng and the my-location data: accuracy is the fix radius and
            // direction is a fixed 100 rather than the device heading.
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // Visible because initMap enabled the my-location layer before starting this client.
            mBaiduMap.setMyLocationData(locData);

            // The flag is cleared before the camera move, so later fixes only update the location
            // data and never move the camera again.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // The first fix centres the map on the device at zoom 18.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                int getLocType = location.getLocType();
                // 61/161/66 为定位成功，其余按错误类型提示
                if (getLocType != 61 && getLocType != 161 && getLocType != 66) {
                    // Only 167, 63 and 62 have messages; other failure codes pass without one, and
                    // this check runs only on the first fix.
                    if (getLocType == 167) {
                        Toast.makeText(Wrapctivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();// 服务器错误
                    } else if (getLocType == 63) {
                        Toast.makeText(Wrapctivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();//网络错误,
                    } else if (getLocType == 62) {
                        Toast.makeText(Wrapctivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();//手机模式错误,
                    }
                }
            }
        }
    }
}
