/*
 * Shows one posted work order on a detail page and lets the user amend, cancel or pay for it. innt
 * reads the stored token and fetches the order by id. getResult fills the page and the map, then
 * starts the user lookup so the other party's name, phone and avatar appear. Every HTTP call
 * reports to MyStringCallBack, which routes each reply by request id (100 detail, 200 amend, 300
 * and 400 pay, 500 cancel, 600 user) to its own getResult method. Paying takes two steps: a
 * channel click sets who, then the pay button sends ordertyp and the order number. The reply goes
 * either to the WeChat API as a PayReq or to an Alipay PayTask run on a worker thread.
 */
package com.tordanix.newpack;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.alipay.PayResult;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.activity.KFZXActivity;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.untils.OrderPushUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.gongzuo.view.MyDialog1;
import com.tordanix.utils.overlayutil.OverlayManager;
import com.tordanix.receiver.JPushObservable;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the one click listener for both the page and the payment sheet, and as an Observer of
 * JPushObservable for push messages.
 */
public class SendOrderActivity extends BaseActivity implements Observer, View.OnClickListener {
    /**
     * Order coordinates kept as text from the detail response; plan parses them, so they must hold
     * numbers before plan runs.
     */
    private String Latitude;
    private String Longitude;
    private RoutePlanSearch mSearch;//规划路线
    private SharedPreferences preferences;//读取存储对象
    private String token;   //token令牌
    private String ddID;    //订单id
    private String ddbianhao;
    private final String TAG = getClass().getSimpleName();
    private String payTime;
    private String name;//对方的名字
    private String image;//对方的图像地址
    private String ygtime;//预计
    private LatLng loc_start;//初始位置
    private LatLng loc_end;//目的地位置
    private String acceptLatitude;//对方的地点
    private String acceptLongitude;//对方的地点
    private String phone;//电话
    private String acceptUser;
    private String dizhi;//地址
    /**
     * Chosen payment channel: 0 means none, 1 means Alipay and 2 means WeChat; zhifu sends nothing
     * while it is 0.
     */
    private int who = 0;
    /**
     * Expand state of the l_dis panel: 1 means shown, 2 means hidden; it starts at 1, so the first
     * arrow tap hides the panel.
     */
    private int i = 1;
    /**
     * 0 or 1; guards tv_xgdd so a second amend dialog cannot open while one is pending.
     */
    private int xgddPending = 0;
    private MyDialog1 myDialog;
    private MapView mMapView = null;
    public BaiduMap mBaiduMap = null;
    private RouteLine route = null;
    private OverlayManager routeOverlay = null;
    /**
     * Color int resolved once in inntView and used as the pay button's text color once a channel
     * is picked.
     */
    private int write;
    private LinearLayout l_wx;
    private LinearLayout l_zfb;
    private ImageView iv_wx;
    private ImageView iv_wxc;
    private ImageView iv_zfb;
    private ImageView iv_zfbc;

    private android.app.Dialog dialog;
    private Dialog paydialog;
    private Dialog xgdddialog;
    private Button bt_zhifu;
    private TextView tv_money;
    private ImageView iv_arrow;
    private ImageView iv_delete;//删除按键对象
    private ImageView iv_tx;
    private TextView tv_days;//天数选择对象
    private TextView tv_peonum;//人数选择对象
    private TextView tv_timed;
    private TextView tv_name;
    private TextView tv_qxdd;
    private TextView tv_likf;
    private TextView tv_xgdd;
    private TextView tv_qx;
    private LinearLayout l_arrow;
    private LinearLayout l_back;
    private LinearLayout l_zfdd;
    private LinearLayout l_dis;
    private LinearLayout l_chat;
    private LinearLayout l_callphone;
    private TextView tv_ddxq;
    private TextView tv_ddbz;
    private TextView tv_zfsj;
    private TextView tv_ygsj;
    private TextView tv_adress;
    private Button bt_peoj;
    private Button bt_peoz;
    private Button bt_dayj;
    private Button bt_dayz;
    private Button bt_qrxg;
    private String gongzuo;
    private String peonum;//人工工作招聘人数
    private String days;//人工工作天数
    private String jiage;//单价
    private String hours;//工作时长
    private String chefei;//车费
    private String zj;//总价
    /**
     * Amount text shown in the payment sheet; it is assigned just before dialog() reads it, either
     * from zj or from zfdialog.
     */
    private String zhifu;//要支付的价格
    private String beizhu;//备注
    /**
     * what-code of the Alipay result message; mHandler acts only on this code.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Trade type sent with the pay request: "ORDER" from the page's pay button or "OVERTIMEPAY"
     * from zfdialog.
     */
    private String ordertyp;   //支付的交易类型

    @Override
    protected void innt() {
        setContentView(R.layout.activity_send_order);
        // mLocationClient belongs to BaseActivity; it is started here only when it is not already
        // running.
        if (mLocationClient != null && !mLocationClient.isStarted()) {

            mLocationClient.start();
        }
        // Order id from the launching Intent; the detail, amend and cancel requests all send it as
        // "id".
        ddID = getIntent().getStringExtra("id");
        Log.e(TAG, "id" + ddID);
        // If no token is stored, an empty x-token header is sent.
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        token = preferences.getString("token", "");
        // Must run before the requestWindowFeature call below, because it creates myDialog.
        inntView();
        // Asynchronous; the page is filled later by getResult when the id-100 reply arrives.
        request(); //获取详情
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题栏
        /**
         * 添加观察者--用于接收推送消息
         */
        JPushObservable.getInstance().addObserver(this);
    }

    /**
     * 查找用户信息
     */
    private void request1() {
        // Called from getResult once acceptUser has been parsed; id 600 routes the reply to
        // getResult6.
        OkHttpUtils
                .post()//
                .url(MyApplication.net + "/api/user/findUserByID")
                .addHeader("x-token", token)
                .addParams("id", acceptUser)
                .id(600)
                .build()//
                .execute(new MyStringCallBack());
    }

    private void inntView() {
        // Progress dialog shown while the cancel and amend requests run; onError and the result
        // handlers dismiss it.
        myDialog = new MyDialog1(this);//进度条
        l_arrow = (LinearLayout) find(R.id.l_arrow);
        iv_tx = (ImageView) find(R.id.iv_tx);
        tv_timed = (TextView) find(R.id.tv_timed);
        l_back = (LinearLayout) find(R.id.l_back);
        iv_arrow = (ImageView) find(R.id.iv_arrow);
        l_dis = (LinearLayout) find(R.id.l_dis);
        l_chat = (LinearLayout) find(R.id.l_chat);
        l_callphone = (LinearLayout) find(R.id.l_callphone);
        tv_likf = (TextView) find(R.id.tv_likf);//客服
        l_zfdd = (LinearLayout) find(R.id.l_zfdd);//支付订单
        tv_xgdd = (TextView) find(R.id.tv_xgdd);//修改订单
        tv_qxdd = (TextView) find(R.id.tv_qxdd);//取消订单
        tv_money = (TextView) find(R.id.tv_money);//钱数
        tv_ddxq = (TextView) find(R.id.tv_ddxq);
        tv_ddbz = (TextView) find(R.id.tv_ddbz);
        tv_ygsj = (TextView) find(R.id.tv_ygsj);
        tv_adress = (TextView) find(R.id.tv_adress);//地址
        tv_name = (TextView) find(R.id.tv_name);
        tv_zfsj = (TextView) find(R.id.tv_zfsj);
        write = ContextCompat.getColor(SendOrderActivity.this, R.color.write);
        l_arrow.setOnClickListener(this);
        l_back.setOnClickListener(this);
        l_chat.setOnClickListener(this);
        tv_xgdd.setOnClickListener(this);
        tv_likf.setOnClickListener(this);
        l_callphone.setOnClickListener(this);
        tv_qxdd.setOnClickListener(this);
        l_zfdd.setOnClickListener(this);
        // Map view that plan later centers on the order's own coordinates.
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
    }

    private void plan() {
        try {
            // Location display is turned on before the location data is set. Double.parseDouble
            // throws on a null or non-numeric Latitude or Longitude, and the empty catch then
            // leaves the map without a location.
            mBaiduMap.setMyLocationEnabled(true);
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0.01f)
                    // 方向信息，顺时针0-360
                    .direction(100)
                    .latitude(Double.parseDouble(Latitude))
                    .longitude(Double.parseDouble(Longitude)).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
            MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
            // Custom icon for the location layer; COMPASS mode together with the true flag lets
            // the direction value turn it.
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_map);
            MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
            mBaiduMap.setMyLocationConfiguration(config);
            setStopMap();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Shared handler: l_zfb, l_wx and bt_zhifu exist only after dialog() has inflated the
        // payment sheet and set this listener on them.
        switch (v.getId()) {
            case R.id.l_back:

                finish();
                break;
            case R.id.l_callphone://打电话
                // ACTION_DIAL only opens the dialer with the number filled in; phone comes from
                // getResult6.
                Intent callp = new Intent(
                        Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                callp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callp);
                break;
            case R.id.l_chat: //点击聊天
                NettyLog.e("JXZDDXQActivity---------------信封被点击了------l_chat");
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                // acceptUser is the chat target id and name is the title; both are set by the
                // detail and user replies.
                RongIM.getInstance().startPrivateChat(SendOrderActivity.this, acceptUser, name);
                break;
            case R.id.l_arrow:
                // Toggle: with i at 1 the panel hides and the arrow swaps to shou; the next tap
                // restores the panel and xiala.
                if (i == 1) {
                    l_dis.setVisibility(View.GONE);
                    iv_arrow.setBackgroundResource(R.mipmap.shou);

                    i = 2;
                } else {
                    l_dis.setVisibility(View.VISIBLE);
                    iv_arrow.setBackgroundResource(R.mipmap.xiala);
                    i = 1;
                }
                break;
            case R.id.tv_likf:
                Intent intent = new Intent(this, KFZXActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_xgdd:
                // xgddPending is 1 while an amendment is in progress. It is reset to 0 when the
                // dialog is closed without amending, by the amend and cancel responses, and by
                // onError.
                if (xgddPending == 0) { //避免多次提交
                    xgddPending = 1;
                    //修改订单的执行
                    xgdd();
                } else {
                    Toast.makeText(this, "已经提交了,请耐心等待", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_qxdd: //点击取消

                dialog1();

                break;
            case R.id.l_zfdd: //支付订单
                NettyLog.e("支付订单被点击了------22-----------");
                // Both fields must be set before dialog(), which shows zhifu; zhifu() later sends
                // ordertyp.
                ordertyp = "ORDER";
                zhifu = zj;
                dialog();
                break;
            case R.id.l_zfb://支付宝icon点击
                // Greys both channels and resets who before this one is highlighted, so only one
                // channel ever looks selected.
                clean();
                who = 1;
                iv_zfb.setBackgroundResource(R.drawable.zfb_green);
                iv_zfbc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                // The pay button stays disabled from dialog() until a channel is picked here.
                bt_zhifu.setEnabled(true);
                break;
            case R.id.l_wx://微信图标点击
                clean();
                who = 2;
                iv_wx.setBackgroundResource(R.drawable.wx_green);
                iv_wxc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;
            case R.id.bt_zhifu://支付按键点击
                zhifu();
                break;
            default:
                break;
        }
    }

    /**
     * 取消订单的询问
     */
    private void dialog1() {
        // Confirmation before cancelling; only the positive button shows progress and sends qxdd,
        // whose reply getResult5 handles.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(
                this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定取消该订单？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        myDialog.show();
                        qxdd();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        normalDialog.create().dismiss();
                    }
                });
        // 创建实例并显示
        normalDialog.create().show();
    }

    /**
     * 取消订单的执行
     */
    private void qxdd() {
        // Cancel request; id 500 routes to getResult5, which closes this activity.
        OkHttpUtils
                .post()//
                .url(MyApplication.net + "/api/order/cancel")
                .addHeader("x-token", token)
                .addParams("id", ddID)
                .id(500)
                .build()//
                .execute(new MyStringCallBack());
    }

    /**
     * 修改订单的对话框
     */
    private void xgdd() {
        // A new dialog and fresh views are built on each call, and the tv_peonum, tv_days and
        // button fields are rebound to them.
        View view = View.inflate(this, R.layout.xgdd_dialog, null);
        xgdddialog = new Dialog(this, R.style.CenterDialogStyle);
        xgdddialog.setContentView(view);
        xgdddialog.show();
        // Touching outside does nothing, but the back key still cancels the dialog, which runs the
        // OnCancelListener and clears xgddPending.
        xgdddialog.setCanceledOnTouchOutside(false);
        xgdddialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                xgddPending = 0;
            }
        });
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);//dialog的删除键
        bt_peoj = (Button) view.findViewById(R.id.bt_peoj);
        bt_peoz = (Button) view.findViewById(R.id.bt_peoz);
        bt_dayj = (Button) view.findViewById(R.id.bt_dayj);
        bt_dayz = (Button) view.findViewById(R.id.bt_dayz);
        bt_qrxg = (Button) view.findViewById(R.id.bt_qrxg);
        tv_peonum = (TextView) view.findViewById(R.id.tv_peonum);
        tv_days = (TextView) view.findViewById(R.id.tv_days);
        // Prefilled with the count and days from the last detail reply.
        tv_peonum.setText(peonum);
        tv_days.setText(days);
        tv_qx = (TextView) view.findViewById(R.id.tv_qx);
        bt_peoj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus and plus for the people count; the day buttons below do the same for
                // tv_days through jian and jia.
                jian(tv_peonum);
            }
        });
        bt_peoz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jia(tv_peonum);
            }
        });
        bt_dayj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jian(tv_days);
            }
        });
        bt_dayz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jia(tv_days);
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() does not fire the OnCancelListener, so the flag is cleared here by
                // hand.
                xgddPending = 0;
                xgdddialog.dismiss();

            }
        });
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                xgddPending = 0;
                xgdddialog.dismiss();

            }
        });
        bt_qrxg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects empty text or "0". For example, a count of 3 and 0 days shows the days
                // toast and keeps the dialog open.
                String renshu = tv_peonum.getText().toString();//人数
                String tianshu = tv_days.getText().toString();//天数
                if (renshu.equals("") | renshu.equals("0")) {
                    Toast.makeText(SendOrderActivity.this, "请输入人数！", Toast.LENGTH_SHORT).show();

                } else if (tianshu.equals("") | tianshu.equals("0")) {

                    Toast.makeText(SendOrderActivity.this, "请输入天数！", Toast.LENGTH_SHORT).show();
                } else {

                    // The flag stays at 1 after this, until getResult1 or onError clears it. The
                    // progress dialog is made non-cancelable, so the page cannot be used while the
                    // amendment runs.
                    request(renshu, tianshu);//修改订单的执行
                    xgdddialog.dismiss();//修改订单dialog消失
                    myDialog.show();//显示加载进度条
                    myDialog.setCancelable(false);//屏蔽进度条以外的对象点击事件。
                }

            }
        });
    }

    //修改订单
    private void request(String renshu, String tianshu) {
        // Amend request carrying the new count and days; id 200 routes to getResult1.
        OkHttpUtils
                .post()//
                .url(MyApplication.net + "/api/order/amendOrder")
                .addHeader("x-token", token)
                .addParams("number", renshu)
                .addParams("days", tianshu)
                .addParams("id", ddID)
                .id(200)
                .build()//
                .execute(new MyStringCallBack());
    }

    /**
     * GET for the order detail; id 100 routes to getResult. It is called on start and again after
     * a successful amendment.
     */
    private void request() {
        Log.e(TAG, "获取订单详情前的准备：：" + ddID);
        OkHttpUtils
                .get()//
                .url(MyApplication.net + "/api/order/get")
                .addHeader("x-token", token)
                .addParams("id", ddID)
                .id(100)
                .build()//
                .execute(new MyStringCallBack());
    }

    /**
     * Push callback from JPushObservable. Only a message whose type equals BOSS_SUCCESSFUL_ORDERS
     * acts: it opens Receive2Activity for that orderId and closes this page.
     */
    @Override
    public void update(Observable o, Object arg) {
        JSONObject jsonObject = null;
        try {
            // A payload that is not JSON, or has no type, throws JSONException, which is only
            // printed.
            jsonObject = new JSONObject(arg.toString());
            String type = jsonObject.getString("type");
            if (TextUtils.equals(type, OrderPushUtils.BOSS_SUCCESSFUL_ORDERS)) {
                Intent intent = new Intent(this, Receive2Activity.class);
                // Concatenating with "" turns any JSON value of orderId into a String extra.
                intent.putExtra("id", "" + jsonObject.get("orderId"));
                startActivity(intent);
                finish();
                Tostutils.showShort(this, "您的订单已被工人接单");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Alipay reply (id 400). getString turns a boolean true into "true", so both forms of success
     * match. The order string under data.result goes to PayTask.
     */
    private void getResult3(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            if (jsonObject.getString("success").equals("true")) {
                String data = jsonObject.getString("data");
                JSONObject mJsonObject = new JSONObject(data);
                String payInfo = mJsonObject.getString("result");

                // payV2 blocks until the payment UI returns, so it runs on a new thread and hands
                // its result map to mHandler.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(SendOrderActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * User reply (id 600). It stores avatar, phone and nickname for the call and chat actions,
     * then shows the name and image.
     */
    private void getResult6(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String data1 = jsonObject.getString("data"); //获取用户的信息
            JSONObject jsonObject1 = new JSONObject(data1);
            image = jsonObject1.getString("avatarUrl"); //头像网址
            phone = jsonObject1.getString("phone");//电话
            name = jsonObject1.getString("nickname");//名字
            tv_name.setText(name);
            // "http:" is put in front of the avatar value; a failed load shows tx_bghuise, and
            // resize works in pixels.
            Picasso.with(this).load("http:" + image).resize(34, 34).error(R.drawable.tx_bghuise).into(iv_tx);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancel reply (id 500). Whatever success says, the progress dialog closes, the server message
     * is toasted and the activity finishes. A missing key throws first and leaves the page open.
     */
    private void getResult5(String response) {
        Log.e(TAG, "取消订单：：：" + response);
        xgddPending = 0;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            String message = jsonObject.getString("message");
            String code = jsonObject.getString("code");
            myDialog.dismiss();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 超时支付的提示，可立即充值
     */
    private void zfdialog() {
        // Payment prompt with a top-up button. The top-up path sets ordertyp and zhifu before
        // dialog(), because dialog() reads zhifu.
        View view = View.inflate(this, R.layout.qxdd_paydilog, null);
        paydialog = new Dialog(this, R.style.CenterDialogStyle);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        Button bt_ljcz = (Button) view.findViewById(R.id.bt_ljcz);
        TextView tv_xczs = (TextView) view.findViewById(R.id.tv_xczs);
        paydialog.setContentView(view);
        Window dialogWindow = paydialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        paydialog.show();
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paydialog.dismiss();  //Dialog消失

            }
        });
        tv_xczs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paydialog.dismiss();  //Dialog消失
            }
        });
        bt_ljcz.setOnClickListener(new View.OnClickListener() {   //平台立即充值
            @Override
            public void onClick(View v) {
                NettyLog.e("立即充值被点击了------------3-----------");
                ordertyp = "OVERTIMEPAY";
                // The sheet amount is set to the fixed text 99 here, not taken from zj.
                zhifu = "99";
                dialog();
                paydialog.dismiss();  //Dialog消失
            }
        });
    }

    /**
     * WeChat reply (id 300). It copies the prepay fields from data into a PayReq.
     */
    private void getResult2(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            if (jsonObject.getString("success").equals("true")) {
                String data = jsonObject.getString("data");
                JSONObject data2 = new JSONObject(data);


                PayReq req = new PayReq();
                req.appId = data2.getString("appid");
                req.partnerId = data2.getString("partnerid");
                req.prepayId = data2.getString("prepayId");
                // packageValue is a fixed string, not read from the server reply.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = data2.getString("nonceStr");
                req.timeStamp = data2.getString("timestamp");
                req.sign = data2.getString("sign");
                // The request is handed over and nothing is awaited here; this method returns at
                // once.
                MyApplication.mWxApi.sendReq(req);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Amend reply (id 200). The flag clears in both outcomes. On success the detail is fetched
     * again, so the page and the dialog's prefill values show the amendment.
     */
    private void getResult1(String response) {
        xgddPending = 0;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            if (jsonObject.getString("success").equals("true")) {
                myDialog.dismiss();
                Toast.makeText(this, "订单修改成功", Toast.LENGTH_SHORT).show();
                request();//重新更新界面
            } else {
                myDialog.dismiss();
                Toast.makeText(this, "订单修改失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detail reply (id 100). It stores the order fields used by the amend, pay and chat actions,
     * fills the text views, chains request1 and draws the map.
     */
    private void getResult(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mJsonObject = new JSONObject(data);
            String type =
                    mJsonObject.getString("type");
            // Maps type codes "1" to "8" to fixed labels; any other code leaves gongzuo at its
            // previous value.
            if (type.equals("1")) {
                gongzuo = "木工";
            } else if (type.equals("2")) {
                gongzuo = "钢筋工";
            } else if (type.equals("3")) {
                gongzuo = "内架子工";
            } else if (type.equals("4")) {
                gongzuo = "外架子工";
            } else if (type.equals("5")) {
                gongzuo = "泥工";
            } else if (type.equals("6")) {
                gongzuo = "水电工";
            } else if (type.equals("7")) {
                gongzuo = "电焊工";
            } else if (type.equals("8")) {
                gongzuo = "小工";
            }
            // Kept as text for the amend dialog's prefill.
            peonum = mJsonObject.getString("number");
            days = mJsonObject.getString("days");
            jiage = mJsonObject.getString("unitPrice");
            hours = mJsonObject.getString("whenLong");
            chefei = mJsonObject.getString("fare");//车费
            zj = mJsonObject.getString("totalAmount");//总价
            NettyLog.e("zhifujie---cc---------" + zj);
            beizhu = mJsonObject.getString("remark");
            ddbianhao = mJsonObject.getString("orderNo");
            Latitude = mJsonObject.getString("latitude");
            Longitude = mJsonObject.getString("longitude");
            acceptLatitude = mJsonObject.getString("acceptLatitude");
            acceptLongitude = mJsonObject.getString("acceptLongitude");
            Log.e(TAG, "acceptLatitude:" + acceptLatitude + "   acceptLongitude:" + acceptLongitude);
            // getLong throws JSONException when the value is missing or not a number, so ygtime
            // always holds digits when Long.valueOf reads it below.
            ygtime = mJsonObject.getLong("workStartTime") + "";
            dizhi = mJsonObject.getString("address");
            // acceptUser must be assigned before request1, which sends it.
            acceptUser = mJsonObject.getString("acceptUser");
            request1();
            payTime = mJsonObject.getString("payTime");
            // For example, label 木工, 3 people, 5 days and fare 20 give "木工3人，工作5天。车费：20".
            String xq = gongzuo + peonum + "人，工作" + days + "天。车费：" + chefei;
            tv_ddxq.setText(xq);
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            // payTime and workStartTime are epoch milliseconds, as Date(long) expects. An empty
            // payTime or the text "null" leaves the pay date blank.
            String t3 = "";
            if (!TextUtils.isEmpty(payTime) && !payTime.equals("null")) {
                long time3 = Long.valueOf(payTime);
                t3 = sdf1.format(new Date(time3));
            }
            // A missing remark is shown as 无, whether it arrives as an empty string or as the text
            // "null".
            if (TextUtils.isEmpty(beizhu) || TextUtils.equals(beizhu, "null")) {
                tv_ddbz.setText("无");
            } else {
                tv_ddbz.setText(beizhu);
            }
            tv_zfsj.setText(t3 + "支付。");
            NettyLog.e("zhifujie---aa---------" + zj);
            tv_money.setText(zj);
            // Formatted in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            long ygtime1 = Long.valueOf(ygtime);
            String ygtime = sdf.format(new Date(ygtime1));
            tv_ygsj.setText(ygtime);
            tv_adress.setText(dizhi);
            //加载地图展示
            plan();


        } catch (JSONException e) {
            // A missing key throws at that point, so the views and fields after it keep their old
            // values and plan is not called.
            e.printStackTrace();
        }
    }

    /**
     * BaseActivity location hook; message 1011 has no case in mHandler and falls to its default
     * branch.
     */
    @Override
    public void onLocationListener() {
        mHandler.sendEmptyMessage(1011);

    }

    /**
     * One callback type for every request; the int id given to each builder picks the handler.
     */
    public class MyStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // Runs for a failure of any request id. It closes progress and clears xgddPending so
            // an amendment can be tried again.
            myDialog.dismiss();
            Tostutils.showShort(getBaseContext(), "服务器异常请稍后重试");
            xgddPending = 0;
            Log.e(TAG, "  onError    \nid:" + id + "    订单号：" + ddID);
        }

        @Override
        public void onResponse(String response, int id) { //响应的执行
            Log.e(TAG, "  订单数据获取：" + response + "   \nid:" + id);
            // Ids other than these six are ignored.
            if (id == 100) {
                getResult(response);
            } else if (id == 200) {
                getResult1(response);
            } else if (id == 300) {
                getResult2(response);
            } else if (id == 400) {
                getResult3(response);
            } else if (id == 500) {
                getResult5(response);
            } else if (id == 600) {
                getResult6(response);
            }
        }
    }

    /**
     * Created on the thread that builds the activity, so the Alipay result from the worker thread
     * is handled there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // obj is the map that payV2 returned; PayResult reads the result and status
                    // from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        SendOrderActivity.this.finish();
                        Toast.makeText(SendOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(SendOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        Toast.makeText(SendOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the pay request from who. Both channels send the same orderNo and tradeType and
     * differ only in payChannel and id (400 Alipay, 300 WeChat). With who at 0 nothing is sent.
     */
    private void zhifu() {
        if (who == 1) {//支付宝
            OkHttpUtils
                    .post()
                    .url(MyApplication.net + "/api/pay/pay")
                    .addHeader("x-token", token)
                    .addParams("orderNo", ddbianhao)
                    .addParams("tradeType", ordertyp)
                    .addParams("payChannel", "ALIPAY")
                    .id(400)
                    .build()
                    .execute(new MyStringCallBack());
        } else if (who == 2) {
            // WeChat is checked for before any request goes out; without it only a toast appears.
            if (!MyApplication.mWxApi.isWXAppInstalled()) {
                Toast.makeText(getApplicationContext(), "您还未安装微信客户端!", Toast.LENGTH_SHORT).show();
            } else {

                OkHttpUtils //微信
                        .post()
                        .url(MyApplication.net + "/api/pay/pay")
                        .addHeader("x-token", token)
                        .addParams("orderNo", ddbianhao)
                        .addParams("tradeType", ordertyp)
                        .addParams("payChannel", "WEIXIN")
                        .id(300)
                        .build()
                        .execute(new MyStringCallBack());
            }
        }
    }

    /**
     * The amount view inside the payment sheet is kept local, so tv_money stays on the page's
     * amount view.
     */
    private void dialog() {
        // Bottom sheet for choosing a channel; it shows zhifu, so callers set zhifu and ordertyp
        // first.
        View view = View.inflate(this, R.layout.gongzizhifu_dialog, null);
        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Widens the dialog window to the full display width.
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        l_zfb = (LinearLayout) view.findViewById(R.id.l_zfb);
        iv_zfb = (ImageView) view.findViewById(R.id.iv_zfb);
        iv_zfbc = (ImageView) view.findViewById(R.id.iv_zfbc);
        l_wx = (LinearLayout) view.findViewById(R.id.l_wx);
        iv_wx = (ImageView) view.findViewById(R.id.iv_wx);
        iv_wxc = (ImageView) view.findViewById(R.id.iv_wxc);
        bt_zhifu = (Button) view.findViewById(R.id.bt_zhifu);
        NettyLog.e("zhifujie----bb--------" + zhifu);
        tv_money.setText(zhifu);
        l_zfb.setOnClickListener(this);
        l_wx.setOnClickListener(this);
        bt_zhifu.setOnClickListener(this);
        // Disabled until l_zfb or l_wx is clicked.
        bt_zhifu.setEnabled(false);
    }

    /**
     * Uses the sheet's views, so it can run only after dialog() has inflated them.
     */
    private void clean() {
        who = 0;
        iv_zfb.setBackgroundResource(R.drawable.zfb_huise);
        iv_zfbc.setBackgroundResource(R.drawable.choose_hui);
        iv_wx.setBackgroundResource(R.drawable.wx_huise);
        iv_wxc.setBackgroundResource(R.drawable.choose_hui);
        bt_zhifu.setEnabled(false);
    }

    /**
     * Plus step on a counter text: "" becomes "1" and "3" becomes "4".
     */
    private void jia(TextView e) {

        if (e.getText().toString().equals("")) {
            e.setText("1");

        } else {
            e.setText(Integer.toString(Integer.valueOf(e.getText().toString()) + 1));
        }

    }

    /**
     * Minus step that stops at zero: "3" becomes "2", and "1", "0" or "" all become "0".
     */
    private void jian(TextView e) {
        if (!e.getText().toString().equals("") && !e.getText().toString().equals("0")) {
            e.setText(Integer.toString(Integer.valueOf(e.getText().toString()) - 1));
        } else {
            e.setText("0");
        }

    }

    /**
     * Undoes what innt set up: the push observer, the location client and the map view.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Removes this activity from JPushObservable so later pushes no longer reach it.
        JPushObservable.getInstance().deleteObserver(this);
        mLocationClient.stop();
        // MapView needs its onDestroy called from the activity's onDestroy.
        mMapView.onDestroy();

    }


}
