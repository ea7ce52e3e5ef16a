/*
 * Shows one order, fetched by the order_id extra, with its address, creator avatar and name, note,
 * net amount, start time, payment terms and a composed detail sentence, and centers a Baidu map on
 * the device. onCreate reads stored credentials, binds views and the work-type list, then posts
 * the info request; its callback fills the views and, through setOrderMessage, registers both
 * parties so RongIM can resolve them via getUserInfo. Two location clients run: one logs a single
 * fix and stops, the other keeps the map marker current. Accepting the order and buying VIP use
 * chained POST requests that branch on the server's result code.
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
import com.zhy.http.okhttp.builder.PostFormBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks arrive through the View.OnClickListener contract that onClick overrides from
 * BaseActivity. The activity becomes RongIM's user-info provider only once setOrderMessage
 * registers it.
 */
public class DotByYetOrderActivity extends BaseActivity implements Observer,RongIM.UserInfoProvider{
    /**
     * getClass().toString() yields "class " followed by the fully qualified name, so every log
     * line from this screen carries that text as its tag.
     */
    private String TAG = getClass().toString();
    //更改左上角的图标、地址、距离
    private ImageView mim_godown;
    private ImageView mim_goUp;
    private ImageView mim_return;
    private CircleImageView miv_tx;
    private TextView mtv_location;
    private TextView mtv_moneya;
    private TextView mtv_name;
    private TextView mtv_money;
    private Button mbt_yetorder;
    private TextView mtv_nobill;
    private TextView mtv_remark;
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
    private TextView mtv_details;
    /**
     * Order id from the launching intent, appended after a dot to the info and accept endpoint
     * paths; a missing extra concatenates as the text "null" into the URL.
     */
    private String order_id;
    private TextView mtv_billthanka;
    private String id;
    /**
     * User id read through SPUtils under the key "id", or -1 when there is none; compared with the
     * order's creator and worker ids to decide whether money figures are shown.
     */
    private int ids;

    private BaiduMap mBaiduMap;
    /**
     * Choice in the VIP dialog: 0 after tapping iv_399 (also the starting value), 1 after tapping
     * iv_1888. Because it is a field, the last choice carries into the next dialog opened on this
     * activity, while that dialog's images start again from the layout.
     */
    private int vipCode = 0;
    /**
     * Starts as the one-shot lookup client from onCreate; after initMap it holds the map client,
     * and mFirstLocationClient holds the former. onDestroy stops both.
     */
    private LocationClient mLocationClient;
    private LocationClient mFirstLocationClient;
    private MapView mMapView;
    private LatLng latLng;
    private BDLocationListener mBDLocationListener;
    /**
     * Attached to the map client in initMap; each fix it receives moves the my-location marker.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Cleared by the first map fix, so only that fix moves the camera and reports location error
     * types.
     */
    private boolean isFirstLoc = true;
    /**
     * Platform cut from the last info reply: the rake percentage divided by 100, times the gross
     * order amount.
     */
    private double rakeMoney;
    //用数字来表示 木工、泥工、钢筋工、架子工、水电工、电焊工、小工
    private ArrayList<String> arrayList;
    /**
     * Contacts that getUserInfo searches. initData creates the list empty, and setOrderMessage
     * appends to it, so initData must run before the first info reply.
     */
    private List<Friend> userIdList;
    /**
     * Credential read from SPUtils under "alc" in onCreate. Requests append a suffix before
     * sending it: ".1" for the order info.
     */
    private  String alc;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_by_yet_order);
        Log.e(TAG, "执行了------------");
        // The translucent status and navigation bar flags exist from API 19, so older devices keep
        // opaque bars.
        if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Resets the static Constant.initNUm to 1 each time this screen is created.
        Constant.initNUm = 1;
        alc = (String) SPUtils.get(DotByYetOrderActivity.this,"alc","");
        order_id = getIntent().getStringExtra("order_id");
        userId = getIntent().getStringExtra("userId");
        // SPUtils.get returns an Object that is cast to int, so the stored "id" entry must be an
        // Integer. With no entry, the default -1 takes part in the creator and worker comparisons
        // in the info callback.
        ids = (int) SPUtils.get(MyApplication.getAppContext(),"id",-1);
        id = String.valueOf(ids);
        // initView must come before the request and initMap, because the callback and the map
        // setup use the views it binds. initData must come before the request, because
        // setOrderMessage appends to userIdList and setWorkerType reads arrayList.
        initView();
        initData();
        LogUtils.i(TAG,"----alc----"+ alc +"---order_id----"+order_id);
        // The order-info request sends alc with ".1" appended; both VIP requests send ".4"
        // instead.
        requestWorkerOrderMessage(alc+".1");
        mLocationClient = new LocationClient(getApplicationContext());
        //注册定位监听
        mBDLocationListener = new MyBDLocationListener();
        // The listener is registered before getLocation starts the client, so no fix is delivered
        // without a listener.
        mLocationClient.registerLocationListener(mBDLocationListener);
        // getLocation has to run before initMap. It configures and starts whatever mLocationClient
        // holds; initMap then moves that client to mFirstLocationClient and puts the map client in
        // its place.
        getLocation();
        //初始化地图
        initMap();



    }

    /**
     * Configures and starts the client currently held in mLocationClient: high-accuracy fixes
     * every 5000 ms, with address and heading. If called after initMap, it would act on the map
     * client and override its 1000 ms settings.
     */
    public void getLocation() {
        LocationClientOption opt = new LocationClientOption();
        opt.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Uses the same coordinate type as initLocation, so both clients report latitude and
        // longitude in one system.
        opt.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，
        //设置发起定位请求的间隔时间为5000ms
        opt.setScanSpan(5000);
        // The address is requested because MyBDLocationListener logs getAddrStr, getCity,
        // getCountry and getProvince.
        opt.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        //定位SDK返回的结果中会包含方向信息
        opt.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(opt);
        // Fixes from this client go to MyBDLocationListener, registered in onCreate.
        mLocationClient.start();//启动定位监听

    }
    //设置用户属性
    @Override
    public UserInfo getUserInfo(String s0) {
        // RongIM passes a user id. A linear scan returns a UserInfo built from the first Friend
        // with that id. Before the info reply arrives, or when setOrderMessage added no entries,
        // nothing matches and null is returned. Each further reply appends duplicates, and the
        // earliest entry wins.
        for (Friend friend : userIdList) {
            if (friend.getUserId().equals(s0)) {
                Log.e(TAG, friend.getPortraitUri());
                // The name and portrait come from the Friend entry, whose portrait URL
                // setOrderMessage builds from HttpUtil.IM and the user id rather than from
                // head_img.
                return new UserInfo(friend
                        .getUserId(), friend.getUserName(),
                        Uri.parse(friend
                                .getPortraitUri()));
            }
        }
        return null;
    }

    private void initMap() {
        //获取地图控制器
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        // From here on mLocationClient refers to this client, and mFirstLocationClient to the one
        // made in onCreate, which MyBDLocationListener stops when its fix arrives.
        mFirstLocationClient = mLocationClient;
        // initLocation must run after this assignment, because it configures whatever
        // mLocationClient refers to at the time.
        mLocationClient = new LocationClient(getApplicationContext());
        //设置定位的相关配置
        initLocation();
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //开始定位
        mLocationClient.start();
        // requestLocation is called after start, asking for a fix right away.
        mLocationClient.requestLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both clients are stopped so that neither keeps delivering fixes to this activity's
        // listeners once it is gone. mFirstLocationClient is only set in initMap, which onCreate
        // always calls.
        mLocationClient.stop();
        mFirstLocationClient.stop();
        // The map view is destroyed last, after no more fixes can reach setMyLocationData.
        mMapView.onDestroy();
    }

    private void initLocation() {
        // Settings for the map client: bd09ll high-accuracy fixes every 1000 ms with GPS, address,
        // location description and POI list.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        int span = 1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setOpenGps(true); //可选，默认false，设置是否开启Gps定位
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        // Applied to the current mLocationClient, which at this point is the map client just
        // created in initMap.
        mLocationClient.setLocOption(option);
    }


    @Override
    protected void initView() {
        // Binds every view this screen uses. The network callbacks and setOrderMessage write to
        // these fields without null checks, so this must run before any request is sent.
        mim_return = ($(R.id.im_return));
        mtv_nobill = ($(R.id.tv_nobill));
        mim_godown = $(R.id.im_godown);
        miv_tx = ($(R.id.iv_tx));
        mim_goUp = $(R.id.im_goUp);
        mtv_location = ($(R.id.tv_location));
        mtv_moneya = ($(R.id.tv_moneya));
        mtv_name = ($(R.id.tv_name));
        mtv_money = ($(R.id.tv_money));
        mtv_details = ($(R.id.tv_details));
        mtv_remark = ($(R.id.tv_remark));
        mtv_billthanka = ($(R.id.tv_billthanka));
        mtv_workertime = ($(R.id.tv_workertime));
        mtv_paytime = ($(R.id.tv_paytime));
        mrl_service = ($(R.id.rl_service));
        mrl_thankMoney = ($(R.id.rl_thankMoney));
        mrl_xiangqing = ($(R.id.rl_xiangqing));
        mrl_editOrder = ($(R.id.rl_editOrder));
        mrl_beizhu = ($(R.id.rl_beizhu));
        mrl_ygshijian = ($(R.id.rl_ygshijian));
        mrl_zfshijian = ($(R.id.rl_zfshijian));
        mrl_nobill = ($(R.id.rl_nobill));
        //获取抢单的按钮
        mbt_yetorder = ($(R.id.bt_yetorder));
        // The map view is looked up here but configured only in initMap.
        mMapView = $(R.id.bmapView);
        // Every registration routes to onClick, whose switch acts by view id; ids with no case
        // there produce no action.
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
        // Created before the info request is sent, so setOrderMessage and getUserInfo always find
        // a list.
        userIdList = new ArrayList<>();
        arrayList = new ArrayList<>();
        // Positions 0 to 6 hold the names for work-type codes 1 to 7, the mapping that
        // setWorkerType relies on; reordering or inserting entries changes the text shown for
        // existing codes.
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
            //顶部左上角图标
            case R.id.im_return:
                // Closing the screen leads to onDestroy, which stops both location clients.
                finish();
                break;

            case R.id.bt_yetorder:
                LogUtils.i(TAG, "rl_nobill-----点击了------");
                break;


        }
    }
    //请求接单，然后参数alc
    private void requestWorkerAcceptOrder(String alc) {
        // Posts acceptance of order_id with the given alc and this device's client id and name.
        // Code 0 opens YetBillActivity for the same order and closes this screen; 600 only shows a
        // toast; 601 opens the VIP dialog and shows a toast; any other code is only logged. A
        // transport failure shows a network-error toast and the screen stays open.
        LogUtils.e(TAG,"------alc------"+alc+"---order_id-------"+order_id);
        // The cache key is the same one the order-info request uses.
        OkGo.<String>post(HttpUtil.host+"/order/bang/accept."+order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson maps the body onto AcceptOrderBean; only its code is read.
                        AcceptOrderBean acceptOrderBean = new Gson().fromJson(s, AcceptOrderBean.class);
                        // The codes are tested in the order 0, 600, 601. The log after the chain
                        // runs for every code, including after finish() on success.
                        if (acceptOrderBean.getCode() == 0) {
                            Tostutils.showLong(DotByYetOrderActivity.this, "接单成功");
                            // The order id is passed on under the same extra name this screen
                            // reads.
                            Intent intent = new Intent(DotByYetOrderActivity.this, YetBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                            // finish() removes this screen, so going back from YetBillActivity
                            // does not return to it.
                            finish();
                        } else if (acceptOrderBean.getCode() == 600) {
                            Tostutils.showLong(DotByYetOrderActivity.this, "操作次数过多");
                        } else if (acceptOrderBean.getCode() == 601) {
                            //将vipdialog显示出来
                            vipDialog();
                            // The dialog is shown first and the toast after it, both on the same
                            // reply.
                            Tostutils.showLong(DotByYetOrderActivity.this, "操作超频，但是开通VIP后会有改善");
                        }
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        //抢单失败的弹框，不进行跳转
                        Tostutils.showLong(DotByYetOrderActivity.this, "网络异常，稍后再试");
                        LogUtils.e(TAG,"------onError-----response------"+response);
                    }
                });
    }
    /**
     * 购买vip
     */
    private void vipDialog() {
        // Builds a centered dialog from dialog_vip with two option images and a pay label. Tapping
        // an option swaps both images and sets vipCode. Tapping pay dismisses the dialog and
        // starts getVipPath. The cancel image or a touch outside dismisses it with no request.
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View inflate = View.inflate(this, R.layout.dialog_vip, null);
        ImageView ivCancel = inflate.findViewById(R.id.iv_cancel);
        final ImageView iv399 = inflate.findViewById(R.id.iv_399);
        final ImageView iv1888 = inflate.findViewById(R.id.iv_1888);
        TextView tvPay = inflate.findViewById(R.id.tv_pay);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        ScreenSizeUtils instance = ScreenSizeUtils.getInstance(this);
        // 根据屏幕上下超出多出部分设置 给一定的偏差
        int pH = instance.getScreenHeight();
        // The minimum height is 23% of the screen height and the width is 75% of the screen width.
        // On a 1080x1920 screen, that is a 441 px floor ((int) 441.6) and an 810 px width, with
        // the height wrapping the content.
        inflate.setMinimumHeight((int) (pH * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (instance.getScreenWidth() * 0.75f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // The changed layout parameters take effect only once written back to the dialog's window.
        dialogWindow.setAttributes(params);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.iv_399:
                        // Each option sets both images, so exactly one shows as chosen whichever
                        // was tapped before.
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
                        // The dialog is dismissed before the request, so it is gone whatever the
                        // network result. vipCode 0 sends count "1"; any other value sends "12".
                        dialog.dismiss();
                        if (vipCode == 0) {
                            getVipPath("1");
                        } else {
                            getVipPath("12");
                        }
                        break;
                }

            }
        };
        ivCancel.setOnClickListener(onClickListener);
        iv399.setOnClickListener(onClickListener);
        iv1888.setOnClickListener(onClickListener);
        tvPay.setOnClickListener(onClickListener);
        dialog.show();

    }
    /**
     * 第一步请求路径
     */
    private void getVipPath(final String count) {
        // alc is read again from storage with the application context, not taken from the field
        // set in onCreate; String.valueOf turns it into text before ".4" is appended.
        String string = String.valueOf(SPUtils.get(MyApplication.getAppContext(), "alc", ""));
        String alc = string + ".4";
        HashMap<String, String> map = new HashMap<>();
        map.put("alc", alc);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        // First of two requests. It posts alc, client id and client name to HttpUtil.getVip. A 901
        // reply carries a path in VipBean's data, and getVipNow posts to that path next, passing
        // count along; count is final so the callback can capture it. A 409 reply shows the
        // server's message and logs out. Other codes and network errors are only logged.
        OkHttpUtils
                .post()
                .params(map)
                .url(HttpUtil.getVip)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError:getvipPath " + e.getMessage() );
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: getvipPath" + response );
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // message is read before the switch, so a reply without it throws
                            // JSONException and is dropped, even when its code is 901.
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    // loginOut receives this activity; the server's message is
                                    // toasted with the application context first, so it stays on
                                    // screen after the activity goes.
                                    ActivityUtils.loginOut(DotByYetOrderActivity.this);
                                    break;
                                case 901:
                                    // For 901, the whole body is parsed a second time, into
                                    // VipBean, to reach data.path.
                                    VipBean vipBean = new Gson().fromJson(response, VipBean.class);
                                    String path = vipBean.getData().getPath();
                                    getVipNow(path,count);
                                    break;
                            }

                        } catch (JSONException e) {
                            // Bodies that are not JSON or lack code or message end here, with only
                            // a stack trace printed.
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 第二步获取结果
     */
    private void getVipNow(String path,String count) {
        // Second request. It posts alc with ".4", count, and the client id and name to
        // HttpUtil.host + path, so the path from the first step must fit straight after the host;
        // a path "/x" on host "h" gives "h/x". Code 0 toasts success and stores is_vip = true; 409
        // logs out; any other code and any error are only logged.
        String string = String.valueOf(SPUtils.get(MyApplication.getAppContext(), "alc", ""));
        String alc = string + ".4";
        HashMap<String, String> map = new HashMap<String,String>();
        map.put("alc", alc);
        map.put("count", count);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url((HttpUtil.host + path));
        postFormBuilder
                .params(map)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: vipResult" + e.getMessage() );
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse:vipResult " + response );
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // As in getVipPath, message is read before this switch, so a reply
                            // without it is dropped even when its code is 0.
                            switch (code) {
                                case 0:
                                    //充值成功之后
                                    Toast.makeText(DotByYetOrderActivity.this, "您已经成功开通VIP啦~~~", Toast.LENGTH_SHORT).show();
                                    // Only the stored is_vip flag changes; nothing on this screen
                                    // reacts to it here.
                                    SPUtils.put(DotByYetOrderActivity.this,"is_vip",true);
                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(DotByYetOrderActivity.this);
                                    break;
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private void requestWorkerOrderMessage(String alc) {
        // Posts for order_id's details and, on success, fills the screen in order: address,
        // avatar, note, creator name, detail sentence via setOrderMessage, red-envelope figure,
        // net amount, start time and payment terms. A failure is only logged.
        OkGo.<String>post(HttpUtil.host + "/order/dian/info." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson maps the whole body onto OrderMessagBean before anything is shown.
                        OrderMessagBean orderMessagBean = new Gson().fromJson(s, OrderMessagBean.class);
                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess------order_id-----alc------" + order_id + "-----alc------s---" + s + "---response----" + response);
                        // A reply with no data leaves every view with its layout text and adds no
                        // chat contacts.
                        if (orderMessagBean.getData() == null) {
                            return;
                        }
                        mtv_location.setText(orderMessagBean.getData().getTaddress());
                        try {
                            //头像，用户昵称
                            if (!TextUtils.isEmpty(orderMessagBean.getData().getCreator().getHead_img())) {
                                Glide.with(DotByYetOrderActivity.this)
                                        .load(orderMessagBean
                                                .getData().getCreator()
                                                .getHead_img())
                                        .into(miv_tx);

                            }

                        } catch (Exception e) {

                        }
                        // An empty or null note shows a fixed placeholder instead of blank text.
                        if (TextUtils.isEmpty(orderMessagBean.getData().getNote())) {
                            mtv_remark.setText("无特殊要求");
                        } else {
                            mtv_remark.setText(orderMessagBean.getData().getNote());
                        }
                        //名字
                        mtv_name.setText(orderMessagBean.getData().getCreator().getNickname());
                        //拼接字符串
                        setOrderMessage(orderMessagBean);
                        // Zero leaves the layout's text. Any other value is shown as
                        // String.valueOf renders it, e.g. 10.0 for a double.
                        if (orderMessagBean.getData().getRedenvelope() != 0) {
                            mtv_billthanka.setText(String.valueOf(orderMessagBean.getData().getRedenvelope()));
                        }
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------"+Double.toString(orderMessagBean.getData().getWork_fee())+"----"+Integer.toString(orderMessagBean.getData().getTraffic_fee())+"----"+ Double.toString(orderMessagBean.getData().getRedenvelope()));
                        //扣除平台费
                            double rakes = Double.parseDouble(String.valueOf(orderMessagBean.getData().getRake())) / 100;
                            // The gross amount is work_fee + traffic_fee + redenvelope, and the
                            // platform cut is rake percent of it. With work_fee 300, traffic_fee
                            // 20, redenvelope 10 and rake 5: the gross is 330, rakes is 0.05,
                            // rakeMoney is 16.5 and the displayed amount is "313.5".
                            double money = Double.valueOf(orderMessagBean.getData().getWork_fee()) + orderMessagBean.getData().getTraffic_fee() + orderMessagBean.getData().getRedenvelope();
                        LogUtils.e(TAG, "----money---" + money );
                            // rakeMoney is kept in the field as well as subtracted from the
                            // displayed amount.
                            rakeMoney = rakes * money;
                        money -=rakeMoney;
                        LogUtils.e(TAG, "----money---" + money );
                        LogUtils.e(TAG, "----rake---" + orderMessagBean.getData().getRake() + "---/100---" + rakes);
                        // Only a viewer whose stored id equals the creator's or the worker's id
                        // sees the amount. Anyone else, including the -1 default, gets both amount
                        // views hidden.
                        if (ids != orderMessagBean.getData().getCreator().getId() && ids != orderMessagBean.getData().getWorker().getId()) {
                            mtv_moneya.setVisibility(View.GONE);
                            mtv_money.setVisibility(View.GONE);
                        } else {
                            //添加订单金额
                            mtv_money.setText("" + money);
                        }
                        // Keeps the first 16 characters: for a value in the form yyyy-MM-dd
                        // HH:mm:ss, that is the date and the minute. A shorter string throws
                        // StringIndexOutOfBoundsException inside this callback.
                        mtv_workertime.setText(String.valueOf(orderMessagBean.getData().getBegin_time()).substring(0, 16));
                        //结算时间   0：点工结束立即 -1面议 30：一个月 90：三个月
                        if (orderMessagBean.getData().getPay_days() == 0) {
                            // Only 0, 30, 90 and negative pay_days set text. Any other value, such
                            // as 60, leaves the layout's text.
                            mtv_paytime.setText("点工结束立即支付");
                        } else if (orderMessagBean.getData().getPay_days() == 30) {
                            mtv_paytime.setText("延后一个月支付");
                        } else if (orderMessagBean.getData().getPay_days() == 90) {
                            mtv_paytime.setText("延后三个月支付");
                        } else if (orderMessagBean.getData().getPay_days() < 0) {
                            mtv_paytime.setText("面议");
                        }
                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Nothing is retried, and the views keep their layout placeholders.
                        LogUtils.e(TAG,"--requestWorkerOrderMessage-------onError----response------"+response);
                    }
                });
    }

    /**
     * Registers both parties for chat lookups and writes mtv_details. The sentence depends on
     * whether the viewer is the creator or worker (only they see the daily rate), whether
     * sub_wtype is present, whether stay_info is present, whether traffic_fee exceeds 1, and the
     * payment mode. Offline payment gets the offline suffix. Otherwise Constant.status 0 or 1
     * gives the online suffix, and any other status leaves the previous text.
     */
    public void setOrderMessage(OrderMessagBean orderMessagBean) {


        //添加头像
        if (!TextUtils.isEmpty(orderMessagBean.getData().getWorker().getHead_img())) {
            //添加用户信息
            userIdList.add(new Friend(String.valueOf(orderMessagBean.getData().getWorker().getId()), orderMessagBean.getData().getWorker().getNickname(), HttpUtil.IM + String.valueOf(orderMessagBean.getData().getWorker().getId()) + ".png"));
            // The creator's entry is added only when the worker has a head image, since both
            // additions sit under the worker's check. Each call appends, so a second reply
            // duplicates both entries. Portrait URLs are HttpUtil.IM + id + ".png".
            userIdList.add(new Friend(String.valueOf(orderMessagBean.getData().getCreator().getId()), orderMessagBean.getData().getCreator().getNickname(), HttpUtil.IM + orderMessagBean.getData().getCreator().getId() + ".png"));

        }
        // Registered on every info reply, after userIdList has received any entries.
        RongIM.setUserInfoProvider(this, true);
        String traffic_fee;
        // A fee of 1 or less counts as none: traffic_fee becomes empty, and every branch below
        // picks its no-fee wording by the same test. The empty string therefore never reaches a
        // sentence, while a fee of 25 prints as "25".
        if (orderMessagBean.getData().getTraffic_fee() > 1) {
            traffic_fee = String.valueOf(orderMessagBean.getData().getTraffic_fee());
        } else {
            traffic_fee = "";
        }

        //既不是发单人也不是接单人时不显示日薪
        if (ids != orderMessagBean.getData().getCreator().getId() && ids != orderMessagBean.getData().getWorker().getId()) {
            // Viewer is neither party, so no sentence here includes the unit price. With sub_wtype
            // present, the type name is followed by "-" and sub_wtype before the head count.
            if(!TextUtils.isEmpty(orderMessagBean.getData().getSub_wtype())){
                if(!TextUtils.isEmpty(orderMessagBean.getData().getStay_info())){
                    // The fee wording with its amount and stay_info, separated by commas, precede
                    // the payment suffix.
                    if (orderMessagBean.getData().getTraffic_fee()>1) {
                        //是否线下支付，
                        if(orderMessagBean.getData().isPay_offline()){
                            // Months are wdays / 30. If getWdays returns an integer type, 45 days
                            // show as 1 and 20 show as 0.
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元," + orderMessagBean.getData().getStay_info() + ";线下支付");

                            //是否抽成
                        }else if(orderMessagBean.getData().getRake()>0){
                            // The rake test only adds a level of nesting: both status values give
                            // the same online wording as the status branches after it, so the rake
                            // value itself changes nothing in the text.
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元," + orderMessagBean.getData().getStay_info() + ";线上支付");
                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元," + orderMessagBean.getData().getStay_info() + ";线上支付");
                            }
                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元," + orderMessagBean.getData().getStay_info() + ";线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元," + orderMessagBean.getData().getStay_info() + ";线上支付");

                        }
                    }else{
                        // With no fee, the no-fee phrase replaces the fee amount, and stay_info
                        // still follows it.
                        if(orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时,无车费," +orderMessagBean.getData().getStay_info() + ";线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时,无车费," +orderMessagBean.getData().getStay_info() + ";线上支付");

                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时,无车费," +orderMessagBean.getData().getStay_info() + ";线上支付");

                            }
                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时,无车费," +orderMessagBean.getData().getStay_info() + ";线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时,无车费," +orderMessagBean.getData().getStay_info() + ";线上支付");

                        }
                    }

                }else{
                    // Without stay_info, the fee amount is followed directly by the payment
                    // suffix.
                    if (orderMessagBean.getData().getTraffic_fee()>1) {
                        if(orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线上支付");

                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线上支付");

                            }

                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线上支付");

                        }
                    }else{
                        // With neither a fee nor stay_info, the no-fee phrase is followed directly
                        // by the payment suffix.
                        if(orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时,无车费;线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时,无车费;线上支付");

                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时,无车费;线上支付");

                            }
                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时,无车费;线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时,无车费;线上支付");

                        }
                    }

                }

            }else{
                // Without sub_wtype, the type name from setWorkerType is followed directly by the
                // head count, with no separator.
                if(!TextUtils.isEmpty(orderMessagBean.getData().getStay_info())){
                    if (orderMessagBean.getData().getTraffic_fee()>1) {
                        //是否线下支付，
                        if(orderMessagBean.getData().isPay_offline()){
                            // stay_info follows the fee text with no comma in this group, unlike
                            // the sub_wtype group.
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元" +orderMessagBean.getData().getStay_info() + ";线下支付");

                            //是否抽成
                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元" +orderMessagBean.getData().getStay_info() + ";线上支付");
                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元" +orderMessagBean.getData().getStay_info() + ";线上支付");
                            }
                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元" +orderMessagBean.getData().getStay_info() + ";线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元" +orderMessagBean.getData().getStay_info() + ";线上支付");

                        }
                    }else{
                        // The offline no-fee wording here uses an ASCII comma before the no-fee
                        // phrase, while the online ones use a full-width comma.
                        if(orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时,无车费," +orderMessagBean.getData().getStay_info() + ";线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费," +orderMessagBean.getData().getStay_info() + ";线上支付");

                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费," +orderMessagBean.getData().getStay_info() + ";线上支付");

                            }
                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费," +orderMessagBean.getData().getStay_info() + ";线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费," +orderMessagBean.getData().getStay_info() + ";线上支付");

                        }
                    }

                }else{
                    // Fee present, no stay_info: the fee amount ends the sentence before the
                    // payment suffix.
                    if (orderMessagBean.getData().getTraffic_fee()>1) {
                        if(orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线上支付");

                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线上支付");

                            }

                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线上支付");

                        }
                    }else{
                        if(orderMessagBean.getData().isPay_offline()){
                            // With no fee and no stay_info, the no-fee phrase keeps its trailing
                            // comma right before the semicolon of the suffix.
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费,;线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费,;线上支付");

                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费,;线上支付");

                            }
                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费,;线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费,;线上支付");

                        }
                    }

                }
            }
        } else {
            //发单人或接单人可以看到日薪
            if(!TextUtils.isEmpty(orderMessagBean.getData().getSub_wtype())){
                // Viewer is the creator or worker. Where sub_wtype is present, the daily rate is
                // inserted after the working hours.
                if(!TextUtils.isEmpty(orderMessagBean.getData().getStay_info())){
                    if (orderMessagBean.getData().getTraffic_fee()>1) {
                        if(orderMessagBean.getData().isPay_offline()){
                            // (int) truncates the unit price toward zero, so 180.9 shows as 180.
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天，车费" + traffic_fee + "元," + orderMessagBean.getData().getStay_info() + ";线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天，车费" + traffic_fee + "元," + orderMessagBean.getData().getStay_info() + ";线上支付");
                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天，车费" + traffic_fee + "元," + orderMessagBean.getData().getStay_info() + ";线上支付");
                            }
                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天，车费" + traffic_fee + "元," + orderMessagBean.getData().getStay_info() + ";线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天，车费" + traffic_fee + "元," + orderMessagBean.getData().getStay_info() + ";线上支付");

                        }
                    }else{
                        // No fee: the daily rate is followed by the no-fee phrase and then
                        // stay_info.
                        if(orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天,无车费," + orderMessagBean.getData().getStay_info() + ";线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天,无车费," + orderMessagBean.getData().getStay_info() + ";线上支付");

                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天,无车费," + orderMessagBean.getData().getStay_info() + ";线上支付");

                            }
                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天,无车费," + orderMessagBean.getData().getStay_info() + ";线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天,无车费," + orderMessagBean.getData().getStay_info() + ";线上支付");

                        }
                    }

                }else{
                    // No stay_info: the daily rate and fee amount close the sentence before the
                    // payment suffix.
                    if (orderMessagBean.getData().getTraffic_fee()>1) {
                        if(orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天，车费" + traffic_fee + "元;线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天，车费" + traffic_fee + "元;线上支付");

                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天，车费" + traffic_fee + "元;线上支付");

                            }

                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天，车费" + traffic_fee + "元;线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天，车费" + traffic_fee + "元;线上支付");

                        }
                    }else{
                        // Neither a fee nor stay_info: the daily rate is followed by the no-fee
                        // phrase and the suffix.
                        if(orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天,无车费;线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天,无车费;线上支付");

                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天,无车费;线上支付");

                            }
                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天,无车费;线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + "-" + orderMessagBean.getData().getSub_wtype() + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，" + (int) orderMessagBean.getData().getUnit_price() + "元/天,无车费;线上支付");

                        }
                    }

                }

            }else{
                // Without sub_wtype, the party sentences are the same as the non-party ones and
                // carry no daily rate.
                if(!TextUtils.isEmpty(orderMessagBean.getData().getStay_info())){
                    if (orderMessagBean.getData().getTraffic_fee()>1) {
                        if(orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元" +orderMessagBean.getData().getStay_info() + ";线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元" +orderMessagBean.getData().getStay_info() + ";线上支付");
                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元" +orderMessagBean.getData().getStay_info() + ";线上支付");
                            }
                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元" +orderMessagBean.getData().getStay_info() + ";线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元" +orderMessagBean.getData().getStay_info() + ";线上支付");

                        }
                    }else{
                        // Offline no-fee wording uses an ASCII comma here, the online variants a
                        // full-width one, as in the non-party group.
                        if(orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时,无车费," +orderMessagBean.getData().getStay_info() + ";线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费," +orderMessagBean.getData().getStay_info() + ";线上支付");

                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费," +orderMessagBean.getData().getStay_info() + ";线上支付");

                            }
                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费," +orderMessagBean.getData().getStay_info() + ";线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费," +orderMessagBean.getData().getStay_info() + ";线上支付");

                        }
                    }

                }else{
                    // Fee present, no stay_info, no sub_wtype: the type name, head count, months,
                    // hours and fee amount precede the suffix.
                    if (orderMessagBean.getData().getTraffic_fee()>1) {
                        if(orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线上支付");

                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线上支付");

                            }

                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，车费" + traffic_fee + "元;线上支付");

                        }
                    }else{
                        // The final group: no sub_wtype, no stay_info and no fee, so only the
                        // type, head count, months, hours, the no-fee phrase and the suffix
                        // remain.
                        if(orderMessagBean.getData().isPay_offline()){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费,;线下支付");

                        }else if(orderMessagBean.getData().getRake()>0){
                            if(Constant.status==0){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费,;线上支付");

                            }else if(Constant.status==1){
                                mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费,;线上支付");

                            }
                        }else if(Constant.status==0){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费,;线上支付");

                        }else if(Constant.status==1){
                            mtv_details.setText("需要" + setWorkerType(orderMessagBean.getData().getWtype()) + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() / 30 + "个月，每天工作" + orderMessagBean.getData().getWhours() + "小时，无车费,;线上支付");

                        }
                    }

                }
            }
        }
    }

    //设置具体工作
    private String setWorkerType(int type) {

        // Maps a work-type code to its name. Codes 1 through 7 return arrayList entry code-1 (3
        // gives the third entry). Any other code, such as 0 or 8, returns an empty string, and the
        // sentence then has no type name. The loop runs all seven steps even after a match.
        String worktype = "";
        for (int i = 1; i < 8; i++) {
            if (i == type) {
                worktype = arrayList.get(i - 1);
            }
        }
        return worktype;
    }

    @Override
    public void update(Observable observable, Object o) {
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        //接收位置
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix updates latLng and the my-location marker, using the fix's radius as
            // accuracy and a constant heading of 100. Only the first fix also animates the camera
            // to zoom 18 and checks the result type.
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // isFirstLoc is cleared before the camera move, so later fixes only move the marker.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Error types are reported only on this first fix; later fixes with an error type
                // raise no toast. GPS, network and offline results need no message.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {

                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {

                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {

                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(DotByYetOrderActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(DotByYetOrderActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(DotByYetOrderActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                }

            }
        }

    }
    /**
     * Logs the first non-null fix with its address, city, country and province, then stops the
     * client created in onCreate. This makes the 5000 ms interval from getLocation a one-shot
     * lookup. Null fixes are skipped and the client keeps running.
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                //获取经度和纬度
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                //city属性比较靠谱
                String city = location.getCity();
                String country = location.getCountry();
                String province = location.getProvince();
                String addrStr = location.getAddrStr();
                // Location fields are concatenated as they are, so a missing address or city shows
                // as "null" in the log.
                String message = "address:" + addrStr + " latitude:" + latitude + " longitude:" + longitude + "----getCity-----" + city + "----getCountry------" + country + "-----getProvince-----" + province;
                Log.e(TAG, message);
                // mFirstLocationClient is assigned in initMap, which onCreate calls right after
                // starting this client. The isStarted check skips stop() when another fix arrives
                // after the client has already been stopped.
                if (mFirstLocationClient.isStarted())
                    mFirstLocationClient.stop();
            }
        }
    }
}
