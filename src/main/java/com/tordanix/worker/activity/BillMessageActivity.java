/*
 * Shows one offered job order and lets a worker accept it. onCreate loads the order with a POST
 * and fills the views, including the net pay after the platform rake. The accept button sends a
 * second POST after the own-order and real-id checks, and one reply code opens a VIP dialog. That
 * dialog chains two more requests: one fetches a payment path, the next posts to it. Two Baidu
 * location clients run side by side: the first logs an address and stops itself, and the second
 * keeps the map's location layer updated and centres the map on its first fix.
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
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.RealIdFinish;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接单消息界面
 */
public class BillMessageActivity extends BaseActivity {

    /**
     * Holds the first client until initMap runs, then the continuous map client; onDestroy stops
     * whichever client this field holds by then.
     */
    private LocationClient mLocationClient;
    /**
     * Stays null until initMap copies the first client into it, so anything that reads it before
     * initMap would see null.
     */
    private LocationClient mFirstLocationClient;
    /**
     * Stops mFirstLocationClient after a non-null fix (see MyBDLocationListener).
     */
    private BDLocationListener mBDLocationListener;

    private ImageView mim_return;
    private TextView mtv_nobill;
    private ImageView mim_godown;
    private ImageView mim_goUp;
    private RelativeLayout mrl_service, mrl_thankMoney;
    private RelativeLayout mrl_xiangqing, mrl_editOrder, mrl_beizhu, mrl_ygshijian, mrl_zfshijian;
    private RelativeLayout mrl_nobill;
    private TextView mtv_money, mtv_remark, mtv_details;
    private TextView mtv_name, mtv_location;
    private TextView mtv_billthanka;
    private TextView mtv_workertime, mtv_paytime;
    private Button mbt_yetorder;
    private CircleImageView miv_tx;

    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private LatLng latLng;
    /**
     * getClass().toString() yields "class " followed by the full class name, and that string is
     * used as the log tag.
     */
    private String TAG = BillMessageActivity.this.getClass().toString();
    /**
     * Read once in onCreate, with "" when nothing is stored; both order requests send it with ".1"
     * appended.
     */
    private String alc;
    /**
     * Taken from the launching intent and concatenated into both order URLs; a missing extra is
     * null and becomes the text "null" in the path.
     */
    private String order_id;
    /**
     * Local user id as a string; when no id is stored the default -1 gives "-1", which never
     * equals a real creator id.
     */
    private String id;
    /**
     * Id of the order's creator from the intent, compared with id in onClick to block taking one's
     * own order.
     */
    private String userId;
    /**
     * 0 or 1, set by the two option images in vipDialog and read by its pay button; being a field,
     * it keeps the last choice when the dialog is opened again.
     */
    private int vipCode = 0;
    /**
     * Listener for the second, continuous client; it is created with the activity, so it exists
     * before initMap registers it.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Cleared by the first fix MyLocationListener receives, so only that fix moves the camera and
     * can show an error toast.
     */
    private boolean isFirstLoc = true;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before setContentView because the inflated layout contains the MapView (bmapView),
        // and the Baidu map SDK must be initialised before a MapView is created.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_bill_message);
        Log.e(TAG, "执行了------------");
        // The translucent status and navigation flags exist from API 19 on, so older devices skip
        // them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Constant.initNUm = 1;
        alc = (String) SPUtils.get(BillMessageActivity.this, "alc", "");
        order_id = getIntent().getStringExtra("order_id");
        userId = getIntent().getStringExtra("userId");
        // SPUtils.get returns an Object here that is unboxed to int, so a stored value of another
        // type would throw ClassCastException.
        id = String.valueOf((int) SPUtils.get(MyApplication.getAppContext(), "id", -1));
        // The views must be bound before requestWorkerOrderMessage, because its callback writes
        // straight into them.
        initView();//初始化控件
        initData();

        LogUtils.i(TAG, "---order_id----" + order_id);
        // Asynchronous; the views stay at their layout defaults until onSuccess fills them.
        requestWorkerOrderMessage(alc + ".1");//请求订单详情
        mLocationClient = new LocationClient(getApplicationContext());
        // This listener stops the client created here after its first non-null fix.
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);
        // getLocation has to run before initMap: it configures and starts whatever mLocationClient
        // holds, and initMap replaces that field.
        getLocation();
        initMap();
    }

    /**
     * Sets up the first client: one fix every 5000 ms with address and device direction, repeating
     * until MyBDLocationListener stops it.
     */
    public void getLocation() {

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        option.setCoorType("bd09ll");

        option.setScanSpan(5000);

        // Address data is needed because MyBDLocationListener logs the city, province, country and
        // address string.
        option.setIsNeedAddress(true);

        option.setNeedDeviceDirect(true);

        mLocationClient.setLocOption(option);

        mLocationClient.start();
    }

    private void initMap() {
        // initMap assigns a new LocationClient to mLocationClient; the one started in getLocation
        // is kept in mFirstLocationClient.
        mBaiduMap = mMapView.getMap();
        //设置地图为普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //设置普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //声明定位客户端
        mFirstLocationClient = mLocationClient;
        // A fresh client keeps the map updates separate from the one-shot address client, which
        // stops itself.
        mLocationClient = new LocationClient(getApplicationContext());
        //初始化定位参数
        initLocation();
        //注册定位回调监听器
        mLocationClient.registerLocationListener(myListener);
        //开启定位
        mLocationClient.start();
        //请求一次定位
        mLocationClient.requestLocation();

    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, and cleanup follows in the order requests, location clients,
        // map view.
        super.onDestroy();
        // Cancels only the OkGo requests tagged with this activity (order info and accept), so
        // their callbacks do not write to views after destruction.
        OkGo.getInstance().cancelTag(this);
        // These stop calls need initMap to have run, since mFirstLocationClient is only set there;
        // stopping the first client again is harmless because MyBDLocationListener may already
        // have stopped it.
        mLocationClient.stop();
        mFirstLocationClient.stop();
        mMapView.onDestroy();
    }

    //初始化定位参数
    private void initLocation() {

        // Applied only to the second client; with a 1000 ms interval, MyLocationListener is called
        // about once a second until onDestroy stops the client.
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式

        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度

        option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms

        option.setIsNeedAddress(true);//返回的定位结果包含地址信息

        option.setOpenGps(true);//打开GPS

        option.setLocationNotify(true);//设置是否在GPS有效时通知定位结果

        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到

        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList里得到

        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程

        option.setOpenGps(true);//打开GPS


        option.SetIgnoreCacheException(false);//设置是否收集cache中的GPS信息

        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果

        mLocationClient.setLocOption(option);//定位参数加到client中
    }

    @Override
    protected void initView() {
        mim_return = (ImageView) $(R.id.im_return);
        mtv_nobill = (TextView) $(R.id.tv_nobill);
        mim_godown = (ImageView) $(R.id.im_godown);
        miv_tx = (CircleImageView) $(R.id.iv_tx);
        mim_goUp = (ImageView) $(R.id.im_goUp);
        mtv_location = (TextView) $(R.id.tv_location);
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
        // initMap reads mMapView right after this method, so it must be bound here.
        mMapView = (MapView) $(R.id.bmapView);

        // The activity registers itself as the listener for all nine views; onClick acts only on
        // im_return and bt_yetorder, and clicks on the others fall through its switch and do
        // nothing.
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

    }

    /**
     * Only two view ids are handled; every other id falls through the switch silently.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.bt_yetorder:
                LogUtils.i(TAG, "rl_nobill-----点击了------");
                // A null userId makes equals return false, so the request goes ahead in that case.
                if (id.equals(userId)) {
                    Tostutils.showLong(BillMessageActivity.this, "不能接自己的单");
                } else {
                    // Only the RealIdSuccess callback sends the accept request; the processing,
                    // failed and missing-data callbacks leave the screen unchanged.
                    ActivityUtils.isRealId(this, new RealIdFinish() {
                        @Override
                        public void RealIdSuccess() {
                            requestWorkerAcceptOrder(alc + ".1");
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

                }

                break;
        }
    }

    /**
     * Posts to the accept endpoint with order_id appended after a dot, so order "57" goes to host
     * + "/order/bang/accept.57". The request is tagged with this activity so that onDestroy can
     * cancel it.
     */
    private void requestWorkerAcceptOrder(String alcNum) {
        LogUtils.e(TAG, "---order_id-------" + order_id + "phoneID:" + Constant.phoneID + "   phoneName:" + Constant.phoneName);
        OkGo.<String>post(HttpUtil.host + "/order/bang/accept." + order_id)//接口
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alcNum)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                        // Gson throws a JsonSyntaxException on a body that is not JSON, and
                        // nothing here catches it.
                        AcceptOrderBean acceptOrderBean = new Gson().fromJson(s, AcceptOrderBean.class);
                        // Code 0 opens YetBillActivity for the same order and closes this screen;
                        // 600, 408 and 601 show their toasts, 601 also opens the VIP dialog, and
                        // any other code does nothing.
                        if (acceptOrderBean.getCode() == 0) {
                            Tostutils.showLong(BillMessageActivity.this, "接单成功");
                            Intent intent = new Intent(BillMessageActivity.this, YetBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                            finish();
                        } else if (acceptOrderBean.getCode() == 600) {
                            Tostutils.showLong(BillMessageActivity.this, "操作次数过多");
                        } else if (acceptOrderBean.getCode() == 408) {
                            Tostutils.showLong(BillMessageActivity.this, "该账号未实名认证，请先实名认证");
                        } else if (acceptOrderBean.getCode() == 601) {
                            vipDialog();
                            Tostutils.showLong(BillMessageActivity.this, "操作超频，但是开通VIP后会有改善");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any transport failure shows the same toast, and the screen stays open so
                        // the user can tap again.
                        Tostutils.showLong(BillMessageActivity.this, "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }

    /**
     * Builds a dialog sized from the screen: width is 75% of screen width and minimum height 23%
     * of screen height, so 1080 by 1920 pixels gives 810 wide and at least 441 high (441.6
     * truncated).
     */
    private void vipDialog() {
        //对话框
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View view1 = View.inflate(this, R.layout.dialog_vip, null);
        ImageView ivCancel = view1.findViewById(R.id.iv_cancel);
        final ImageView iv399 = view1.findViewById(R.id.iv_399);
        final ImageView iv1888 = view1.findViewById(R.id.iv_1888);
        TextView tvPay = view1.findViewById(R.id.tv_pay);
        dialog.setContentView(view1);
        dialog.setCanceledOnTouchOutside(true);
        view1.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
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
                switch (v.getId()) {
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;
                    // The two option images behave like radio buttons: each click swaps both
                    // images and records the choice in vipCode.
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
                    // The dialog closes before the request starts; vipCode 1 sends count "12",
                    // anything else sends "1".
                    case R.id.tv_pay:
                        dialog.dismiss();
                        if (1 == vipCode) {
                            getVipPath("12");
                        } else {
                            getVipPath("1");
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
     * 获取开通VIP的支付路径
     */
    private void getVipPath(final String count) {
        // This local alc shadows the field and is read fresh from preferences with ".4" appended
        // instead of ".1".
        String alc = SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";
        Map<String, String> params = new HashMap<>();
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        // Sent through OkHttpUtils without this activity as a tag, so the cancelTag call in
        // onDestroy does not reach it.
        OkHttpUtils.post().params(params).url(HttpUtil.getVip).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError:getvipPath " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: getvipPath" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "message" is read before the code is checked, so a reply without it throws
                    // JSONException and ends in the catch, even when the code is 901.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // 409 shows the server message and logs the user out; 901 passes the returned
                    // path and the chosen count on to getVipNow; any other code does nothing.
                    if (code == 409) {
                        Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                        ActivityUtils.loginOut(BillMessageActivity.this);
                    } else if (code == 901) {
                        //处理获取成功的数据
                        Gson gson = new Gson();
                        VipBean vipBean = gson.fromJson(response, VipBean.class);
                        // A 901 reply without a data object makes getData() return null, and the
                        // NullPointerException is not caught by the JSONException handler.
                        String path = vipBean.getData().getPath();
                        //按支付路径开通VIP
                        getVipNow(path, count);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 按支付路径开通VIP
     *
     * @param path
     */
    private void getVipNow(String path, String count) {
        String alc = SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";
        Map<String, String> params = new HashMap<>();
        params.put("alc", alc);
        params.put("count", count);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(HttpUtil.host + path);
        postFormBuilder.params(params).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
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
                    // Code 0 stores is_vip as true in preferences after the toast; 409 logs the
                    // user out; any other code only gets logged.
                    if (code == 0) {
                        Toast.makeText(BillMessageActivity.this, "您已经成功开通VIP啦~~~", Toast.LENGTH_SHORT).show();
                        SPUtils.put(BillMessageActivity.this, "is_vip", true);
                    } else if (code == 409) {
                        Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                        ActivityUtils.loginOut(BillMessageActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Posts to the info endpoint with order_id after a dot, like the accept request, and is
     * cancelled by the same tag in onDestroy.
     */
    private void requestWorkerOrderMessage(String alcNum) {
        OkGo.<String>post(HttpUtil.host + "/order/bang/info." + order_id)//接口
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alcNum)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        OrderMessagBean orderMessagBean = new Gson().fromJson(s, OrderMessagBean.class);
                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess------order_id-----alc------" + order_id + "-----alc------s---" + s + "---response----" + response);
                        // The views are filled straight from the response. A response without
                        // data (an error code) leaves them as they are.
                        if (orderMessagBean.getData() == null) {
                            return;
                        }
                        mtv_location.setText(orderMessagBean.getData().getTaddress());
                        // The avatar is loaded only for a non-empty URL; otherwise the
                        // CircleImageView keeps its layout image.
                        if (!TextUtils.isEmpty(orderMessagBean.getData().getCreator().getHead_img())) {
                            Glide.with(BillMessageActivity.this).load(orderMessagBean.getData().getCreator().getHead_img()).into(miv_tx);

                        }
                        // Both null and empty notes show the fixed "no special requirements" text.
                        if (TextUtils.isEmpty(orderMessagBean.getData().getNote())) {
                            mtv_remark.setText("无特殊要求");
                        } else
                            mtv_remark.setText(orderMessagBean.getData().getNote());
                        mtv_name.setText(orderMessagBean.getData().getCreator().getNickname());
                        // Work types 1 to 6 each get a trade label; for example wtype 2 with wnum
                        // 3 and wdays 5 shows "泥工3人，工作5天，每天工作9小时". Any other value leaves the
                        // details text unchanged.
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
                        }

                        // A red envelope of 0 keeps the layout's text for that row.
                        if (orderMessagBean.getData().getRedenvelope() != 0) {
                            mtv_billthanka.setText(String.valueOf(orderMessagBean.getData().getRedenvelope()));
                        }
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" + Double.toString(orderMessagBean.getData().getWork_fee()) + "----"
                                + Integer.toString(orderMessagBean.getData().getTraffic_fee()) + "----" + Double.toString(orderMessagBean.getData().getRedenvelope()));
                        // The rake is a percentage and is divided by 100, so a rake of
                        // 5 becomes 0.05. With work_fee 300, traffic_fee 20 and redenvelope 10,
                        // money is 330, and the shown amount is 330 - 330 * 0.05 = 313.5.
                        double rake = Double.parseDouble(String.valueOf(orderMessagBean.getData().getRake())) / 100;
                        // work_fee is a double and traffic_fee an int, so the sum is a double.
                        double money = Double.valueOf(orderMessagBean.getData().getWork_fee()) + orderMessagBean.getData().getTraffic_fee() + orderMessagBean.getData().getRedenvelope();
                        LogUtils.e(TAG, "----money---" + money);
                        money = money - money * rake;
                        LogUtils.e(TAG, "----money---" + money);
                        LogUtils.e(TAG, "----rake---" + orderMessagBean.getData().getRake() + "---/100---" + rake);
                        // Concatenating with "" uses Double.toString, so 313.5 shows as "313.5"
                        // and a whole 300 shows as "300.0".
                        mtv_money.setText(money + "");
                        // Keeps the first 16 characters, which drops a trailing ":ss" from a
                        // "yyyy-MM-dd HH:mm:ss" string. A value shorter than 16 characters,
                        // including a null one turned into "null", throws
                        // StringIndexOutOfBoundsException.
                        mtv_workertime.setText(String.valueOf(orderMessagBean.getData().getBegin_time()).substring(0, 16));
                        // Only 0, 7 and 15 days have labels; any other value leaves the pay-time
                        // text as it was.
                        if (orderMessagBean.getData().getPay_days() == 0) {
                            mtv_paytime.setText("帮工结束立即支付");
                        } else if (orderMessagBean.getData().getPay_days() == 7) {
                            mtv_paytime.setText("延后7天支付");
                        } else if (orderMessagBean.getData().getPay_days() == 15) {
                            mtv_paytime.setText("延后15天支付");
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

    // 定位监听，更新地图上的位置
    public class MyLocationListener implements BDLocationListener {

        /**
         * Runs for every fix of the second client: each fix refreshes latLng and the map's
         * location dot, with the accuracy circle taken from the fix radius and a fixed direction
         * of 100.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // The camera moves only once, to zoom 18 on the first fix, so later fixes move the dot
            // without pulling the view back if the user has panned away.
            if (isFirstLoc) {
                isFirstLoc = false;
                //设置并显示中心点
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                //给地图设置状态
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                // Because this check sits inside the first-fix block, the error toasts can only
                // appear for the first fix; GPS, network and offline results show nothing.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    //GPS定位结果

                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    //网络定位结果

                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    //离线定位结果

                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(BillMessageActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(BillMessageActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(BillMessageActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                }

            }
        }

    }

    // 定位监听，记录一次位置后停止定位
    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix is ignored, and the first client goes on reporting every 5 s until a
            // non-null one arrives.
            if (bdLocation != null) {
                double latitude = bdLocation.getLatitude();
                double longitude = bdLocation.getLongitude();
                String city = bdLocation.getCity();
                String country = bdLocation.getCountry();
                String province = bdLocation.getProvince();
                String addr = bdLocation.getAddrStr();
                Log.e(TAG, "address:" + addr + " latitude:" + latitude + " longitude:" + longitude + "----getCity-----" + city + "----getCountry------" + country + "-----getProvince-----" + province);

                //停止定位
                if (mFirstLocationClient.isStarted()) {
                    mFirstLocationClient.stop();
                }
            }
        }
    }

}
