/*
 * Shows one accepted work order, fetched by the "id" intent extra, and lets the user call or chat
 * with the accepting worker, change the number of people or days, cancel the order, or pay it
 * through Alipay or WeChat. Every HTTP call goes through OkHttpUtils with a MyStringCallBack, and
 * the request id (100 to 600) decides which getResult method parses the reply. getResult stores
 * the order in fields, fills the page, posts message 1011 to draw a driving route on the Baidu
 * map, and then calls request1 to load the worker's profile. A payment starts when ordertyp and
 * zhifu are set, continues through dialog() and a channel choice that sets who, and ends in
 * zhifu(). An Alipay result comes back to mHandler as message 1.
 */
package com.tordanix.gongzuo.activity;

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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.alipay.PayResult;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.view.MyDialog1;
import com.tordanix.utils.overlayutil.DrivingRouteOverlay;
import com.tordanix.utils.overlayutil.OverlayManager;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is the click listener both for the page's views and for the views inside the
 * payment dialog, so onClick handles ids from both layouts.
 */
public class JXZDDXQActivity extends BaseActivity implements View.OnClickListener {
    private Button bt_peoj;
    private Button bt_peoz;
    private Button bt_dayj;
    private Button bt_dayz;
    private Button bt_qrxg;
    private Button bt_zhifu;
    private TextView tv_peonum;
    private TextView tv_days;
    private TextView tv_qx;
    private ImageView iv_delete;
    private ImageView iv_tx;
    private TextView tv_likf;
    private TextView tv_ddxq;
    private TextView tv_ddbz;
    private TextView tv_ygsj;
    private TextView tv_adress;
    private LinearLayout l_callphone;
    private LinearLayout l_chat;
    private LinearLayout l_back;
    private TextView tv_xgdd;
    private TextView tv_qxdd;
    private LinearLayout l_zfdd;
    private TextView tv_timed;
    private Dialog xgdddialog;
    private MyDialog1 myDialog;
    private String ygtime;
    private String name;
    private TextView tv_money;
    private String jiage;
    private String chefei;
    private String zj;
    private String peonum;
    private String days;
    private String hours;
    private String gongzuo;
    private String beizhu;
    private String ddbianhao;
    private LinearLayout l_zfb;
    private ImageView iv_zfb;
    private ImageView iv_zfbc;
    private ImageView iv_wx;
    private ImageView iv_wxc;
    private LinearLayout l_wx;
    private Dialog dialog;
    /**
     * Selected payment channel: 0 means none, 1 means Alipay and 2 means WeChat. zhifu() sends
     * nothing while it is 0.
     */
    private int who = 0;
    /**
     * Resolved color int, set in inntView and applied to the pay button text once a channel is
     * picked.
     */
    private int write;
    /**
     * Amount text shown in the payment dialog: the order total zj for a normal payment, or "99"
     * for the overtime payment. It is only displayed; the pay request sends orderNo, tradeType and
     * payChannel.
     */
    private String zhifu;
    private String ddID;
    private String image;
    private String token;
    private String phone;
    /**
     * 1 while the detail panel l_dis is shown and 2 while it is collapsed; the l_arrow click flips
     * it.
     */
    private int i = 1;
    private LinearLayout l_arrow;
    private ImageView iv_arrow;
    private LinearLayout l_dis;
    private String acceptUser;
    private String payTime;
    /**
     * 0 when the modify dialog may be opened, and 1 while it is open or after its values were
     * submitted.
     */
    private int xgddPending = 0;
    /**
     * tradeType sent to /api/pay/pay: "ORDER" for the order itself or "OVERTIMEPAY" for the
     * overtime charge from the cancel flow.
     */
    private String ordertyp;
    private SharedPreferences preferences;
    /**
     * Order coordinates kept as strings from the order response. They form the route's end point
     * and must be non-empty before message 1011 plans a route.
     */
    private String Latitude;
    @Override
    public void onLocationListener() {
        mHandler.sendEmptyMessage(1011);

    }
    @Override
    protected void innt() {
        // The order of steps matters: ddID and token must be read before request() sends them, and
        // inntView must create myDialog and bind the views before any response or the title
        // setting below can use them.
        setContentView(R.layout.activity_jxzddxq);
        if (mLocationClient != null) {
            boolean started = mLocationClient.isStarted();
            if (!started) {
                mLocationClient.start();
            }
        }
        // The order id. The detail, modify and cancel endpoints all send it as "id".
        ddID = getIntent().getStringExtra("id");
        // The token comes from the "dlcg" preferences and is an empty string if it was never
        // saved. It goes out as the x-token header on every request.
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        token = preferences.getString("token", "");
        inntView();
        request();
        // Drops the title bar from the progress dialog. This has to happen before its first show,
        // and that show only follows a user action.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void request1() {
        // Loads the accepting user's profile. It runs only from getResult, after acceptUser has
        // been set, and id 600 routes the reply to getResult6.
        OkHttpUtils.post().url(MyApplication.net + "/api/user/findUserByID").addHeader("x-token", token).addParams("id", acceptUser).id(600).build().execute(new MyStringCallBack());
    }

    /**
     * Order coordinates as strings. The accept pair is the route's start point and the
     * Latitude/Longitude pair is its end point.
     */
    private String Longitude;
    private String acceptLatitude;
    private String acceptLongitude;

    private void inntView() {
        // A single progress dialog shared by the modify and cancel flows. Their result handlers
        // dismiss it.
        myDialog = new MyDialog1(this);

        l_arrow = find(R.id.l_arrow);
        iv_tx = find(R.id.iv_tx);
        tv_timed = find(R.id.tv_timed);
        l_back = find(R.id.l_back);
        iv_arrow = find(R.id.iv_arrow);
        l_dis = find(R.id.l_dis);

        l_chat = find(R.id.l_chat);
        l_callphone = find(R.id.l_callphone);
        tv_likf = find(R.id.tv_likf);
        l_zfdd = find(R.id.l_zfdd);
        tv_xgdd = find(R.id.tv_xgdd);
        tv_qxdd = find(R.id.tv_qxdd);
        tv_money = find(R.id.tv_money);
        tv_ddxq = find(R.id.tv_ddxq);
        tv_ddbz = find(R.id.tv_ddbz);
        tv_ygsj = find(R.id.tv_ygsj);
        tv_adress = find(R.id.tv_adress);
        tv_name = find(R.id.tv_name);


        write = ContextCompat.getColor(this, R.color.write);

        l_arrow.setOnClickListener(this);
        l_back.setOnClickListener(this);
        l_chat.setOnClickListener(this);
        tv_xgdd.setOnClickListener(this);
        tv_likf.setOnClickListener(this);
        l_callphone.setOnClickListener(this);
        l_zfdd.setOnClickListener(this);
        tv_qxdd.setOnClickListener(this);
        // The map view and its BaiduMap. The overlays from route planning are drawn onto baiduMap.
        mMapView = findViewById(R.id.bmapView);

        baiduMap = mMapView.getMap();
    }


    private MapView mMapView = null;
    public BaiduMap baiduMap = null;

    private RoutePlanSearch mSearch;
    private LatLng loc_start;
    private LatLng loc_end;
    private RouteLine route = null;
    private OverlayManager routeOverlay = null;

    /**
     * Parses the four coordinate strings with Double.valueOf. A null or non-numeric value throws,
     * the catch skips the request, and no route is drawn. The previous search is destroyed and the
     * previous overlay removed first, so repeated 1011 messages replace the route instead of
     * stacking it. The result arrives later in DrivingRouteResult.onGetDrivingRouteResult.
     */
    private void plan() {
        try {
            loc_start = new LatLng(Double.valueOf(acceptLatitude), Double.valueOf(acceptLongitude));
            loc_end = new LatLng(Double.valueOf(Latitude), Double.valueOf(Longitude));
            if (mSearch != null) {
                mSearch.destroy();
            }
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(new DrivingRouteResult());
            PlanNode stNode = PlanNode.withLocation(new LatLng(loc_start.latitude, loc_start.longitude));
            PlanNode enNode = PlanNode.withLocation(new LatLng(loc_end.latitude, loc_end.longitude));
            mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
            setStopMap();
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l_back:
                finish();
                break;
            case R.id.l_callphone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. phone is filled by getResult6.
                Intent callp = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                callp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callp);
                break;
            case R.id.l_chat:
                NettyLog.e("JXZDDXQActivity---------------信封被点击了------l_chat");
                // Opens a private chat with acceptUser and uses name as the title. Both are set
                // only after the order and profile responses.
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                RongIM.getInstance().startPrivateChat(this, acceptUser, name);
                break;
            case R.id.l_arrow:
                // Collapses the detail panel when it is shown, or expands it when it is collapsed,
                // and swaps the arrow icon to match.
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
                // xgddPending keeps the modify dialog from reopening once it has been submitted.
                // Closing it without submitting resets xgddPending, so only taps after a submit
                // show the toast.
                if (xgddPending == 0) {
                    xgddPending = 1;
                    xgdd();
                } else {
                    Toast.makeText(this, "已经提交了，别点了！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_qxdd:
                dialog1();
                break;
            case R.id.l_zfdd:
                NettyLog.e("支付订单被点击了-----44------------");
                // A normal order payment displays the full total zj in the payment dialog.
                ordertyp = "ORDER";
                zhifu = zj;
                dialog();
                break;
            case R.id.l_zfb:
                // clean() greys out both channels before this one is highlighted, so at most one
                // channel looks selected and who holds only the last choice.
                clean();
                who = 1;
                iv_zfb.setBackgroundResource(R.drawable.zfb_green);
                iv_zfbc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;
            case R.id.l_wx:
                // Same as the Alipay case, but it selects WeChat (who = 2).
                clean();
                who = 2;
                iv_wx.setBackgroundResource(R.drawable.wx_green);
                iv_wxc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;
            // bt_zhifu stays disabled until a channel is selected, so zhifu() only runs with who
            // set to 1 or 2.
            case R.id.bt_zhifu:
                zhifu();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before cancelling. Only the positive button shows the progress dialog
     * and posts the cancel request.
     */
    private void dialog1() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定取消该订单？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        myDialog.show();
                        qxdd();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        normalDialog.create().dismiss();
                    }
                });
        // 显示
        normalDialog.create().show();
    }

    private void qxdd() {
        // Posts the cancel request. Id 500 routes the reply to getResult5, which also closes the
        // progress dialog.
        OkHttpUtils.post().url(MyApplication.net + "/api/order/postAcceptedCancel").addHeader("x-token", token).
                addParams("id", ddID).id(500).build().execute(new MyStringCallBack());
    }

    /**
     * Inflates a new modify dialog on each call and points the counter fields at its views. The
     * counters start from the loaded peonum and days. The cancel listener resets xgddPending when
     * the dialog is cancelled by back or by a tap outside; dismiss() calls do not run it.
     */
    private void xgdd() {
        View view = View.inflate(this, R.layout.xgdd_dialog, null);
        xgdddialog = new Dialog(this, R.style.CenterDialogStyle);
        xgdddialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                xgddPending = 0;
            }
        });
        xgdddialog.setContentView(view);
        xgdddialog.show();
        iv_delete = view.findViewById(R.id.iv_delete);
        bt_peoj = view.findViewById(R.id.bt_peoj);
        bt_peoz = view.findViewById(R.id.bt_peoz);
        bt_dayj = view.findViewById(R.id.bt_dayj);
        bt_dayz = view.findViewById(R.id.bt_dayz);
        bt_qrxg = view.findViewById(R.id.bt_qrxg);
        tv_peonum = view.findViewById(R.id.tv_peonum);
        tv_days = view.findViewById(R.id.tv_days);
        tv_peonum.setText(peonum);
        tv_days.setText(days);
        tv_qx = view.findViewById(R.id.tv_qx);

        // The minus and plus buttons change the shown counts through jian and jia. Nothing is sent
        // until the confirm button is pressed.
        bt_peoj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Submitting closes the dialog with dismiss(), which leaves xgddPending at 1. It then
        // shows the progress dialog as non-cancelable until getResult1 dismisses it.
        bt_qrxg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String renshu = tv_peonum.getText().toString();
                String tianshu = tv_days.getText().toString();
                // An empty or "0" count is refused with a toast and the dialog stays open. For
                // example, people "3" and days "0" pass the first check and stop at the days
                // toast.
                if (renshu.equals("") | renshu.equals("0")) {
                    Toast.makeText(JXZDDXQActivity.this, "请输入人数！", Toast.LENGTH_SHORT).show();
                } else if (tianshu.equals("") | tianshu.equals("0")) {
                    Toast.makeText(JXZDDXQActivity.this, "请输入天数！", Toast.LENGTH_SHORT).show();
                } else {
                    request(renshu, tianshu);
                    xgdddialog.dismiss();
                    myDialog.show();
                    myDialog.setCancelable(false);
                }
            }
        });
    }

    /**
     * Posts the new number of people and days for this order. Id 200 routes the reply to
     * getResult1.
     */
    private void request(String renshu, String tianshu) {
        OkHttpUtils.post().url(MyApplication.net + "/api/order/update").addHeader("x-token", token).addParams("number", renshu).addParams("days", tianshu).addParams("id", ddID).id(200).build().execute(new MyStringCallBack());
    }

    /**
     * Loads the order details with a GET. Id 100 routes the reply to getResult.
     */
    private void request() {
        OkHttpUtils.get().url(MyApplication.net + "/api/order/get").addHeader("x-token", token).addParams("id", ddID).id(100).build().execute(new MyStringCallBack());
    }

    private String dizhi;

    /**
     * Reads the Alipay order string from data.result. payV2 blocks until the Alipay flow ends, so
     * it runs on a new thread, and its result map is posted as message 1 for mHandler to handle on
     * the main thread.
     */
    private void getResult3(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            final String message = jsonObject.getString("message");
            String success = jsonObject.getString("success");
            // getString turns a JSON boolean true into "true", so a boolean flag and a string flag
            // both pass this check.
            if (success.equals("true")) {
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                final String payInfo = jsonObject1.getString("result");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(JXZDDXQActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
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
     * Reads the accepting user's avatar, phone and nickname without checking success. If a key is
     * missing, the JSONException leaves those fields as they were.
     */
    private void getResult6(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject jsonObject1 = new JSONObject(data);
            image = jsonObject1.getString("avatarUrl");
            phone = jsonObject1.getString("phone");
            name = jsonObject1.getString("nickname");
            tv_name.setText(name);
            // The avatar value gets "http:" in front, so the server is expected to send it without
            // a scheme, such as "//host/a.png". The image is resized to 34 by 34 pixels, and a
            // grey placeholder is shown if loading fails.
            Picasso.with(this).load("http:" + image).resize(34, 34).error(R.drawable.tx_bghuise).into(iv_tx);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel response: code 616 refuses, 614 offers the overtime payment dialog, and 615 confirms
     * and closes the screen, and any other code shows the server message. Each branch dismisses
     * the progress dialog itself.
     */
    private void getResult5(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            String message = jsonObject.getString("message");
            // getString also converts a numeric code, so a JSON 616 compares equal to "616".
            String code = jsonObject.getString("code");
            if (code.equals("616")) {
                myDialog.dismiss();
                Toast.makeText(this, message + ",不能取消！", Toast.LENGTH_SHORT).show();
            } else if (code.equals("614")) {
                myDialog.dismiss();
                // This opens the overtime payment prompt, whose top-up button starts an
                // OVERTIMEPAY payment.
                zfdialog();
            } else if (code.equals("615")) {
                myDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                // A successful cancel closes the screen after the toast.
                finish();
            } else {
                myDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Even on unparseable JSON the progress dialog is dismissed, so the screen does not
            // stay blocked.
            myDialog.dismiss();
            Toast.makeText(this, "取消失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private Dialog paydialog;

    /**
     * Both the close icon and tv_xczs only dismiss the prompt. bt_ljcz switches the payment to
     * OVERTIMEPAY with "99" as the displayed amount and then opens the channel chooser.
     */
    private void zfdialog() {
        View view = View.inflate(this, R.layout.qxdd_paydilog, null);
        paydialog = new Dialog(this, R.style.CenterDialogStyle);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        Button bt_ljcz = view.findViewById(R.id.bt_ljcz);
        TextView tv_xczs = view.findViewById(R.id.tv_xczs);
        paydialog.setContentView(view);
        paydialog.getWindow().setGravity(Gravity.CENTER);
        paydialog.show();
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paydialog.dismiss();
            }
        });
        tv_xczs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paydialog.dismiss();
            }
        });
        bt_ljcz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NettyLog.e("立即充值被点击了------------3-----------");
                ordertyp = "OVERTIMEPAY";
                zhifu = "99";
                dialog();
                paydialog.dismiss();
            }
        });
    }

    /**
     * Builds the WeChat PayReq from the server's signed data and hands it to the app-wide mWxApi.
     * packageValue is the constant "Sign=WXPay" and is not read from the response. The result of
     * the WeChat payment is not handled in this activity.
     */
    private void getResult2(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            String success = jsonObject.getString("success");
            if (success.equals("true")) {
                String data = jsonObject.getString("data");
                JSONObject json = new JSONObject(data);
                final PayReq req = new PayReq();
                req.appId = json.getString("appid");// 应用APPID
                req.partnerId = json.getString("partnerid");// 微信支付分配的商户号
                req.prepayId = json.getString("prepayId");// 微信返回的支付交易会话ID
                req.packageValue = "Sign=WXPay"; // 固定值 Sign=WXPay
                req.nonceStr = json.getString("nonceStr");// 随机字符串
                req.timeStamp = json.getString("timestamp");// 时间戳
                req.sign = json.getString("sign");// 签名

                MyApplication.mWxApi.sendReq(req);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A successful modify reloads the order through request(), so the page shows the new counts
     * and total.
     */
    private void getResult1(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            String success = jsonObject.getString("success");
            if (success.equals("true")) {
                myDialog.dismiss();
                Toast.makeText(this, "请求已发送！", Toast.LENGTH_SHORT).show();
                request();
            } else {
                myDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            myDialog.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Parses the order and fills the page. type "1" to "8" maps to a trade name. Any other type
     * keeps the previous gongzuo value, which is null on the first load.
     */
    private void getResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mJsonObject = new JSONObject(data);
            String type = mJsonObject.getString("type");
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
            // The values are stored as strings. For example, type "2", number "3" and days "5"
            // produce the description "钢筋工3人，工作5天。".
            peonum = mJsonObject.getString("number");
            days = mJsonObject.getString("days");
            jiage = mJsonObject.getString("unitPrice");
            hours = mJsonObject.getString("whenLong");
            chefei = mJsonObject.getString("fare");
            zj = mJsonObject.getString("totalAmount");
            beizhu = mJsonObject.getString("remark");
            ddbianhao = mJsonObject.getString("orderNo");
            Latitude = mJsonObject.getString("latitude");
            Longitude = mJsonObject.getString("longitude");
            acceptLatitude = mJsonObject.getString("acceptLatitude");
            acceptLongitude = mJsonObject.getString("acceptLongitude");
            // workStartTime is read as a long and turned into a string here, then parsed back to a
            // long below for formatting.
            ygtime = mJsonObject.getLong("workStartTime") + "";
            dizhi = mJsonObject.getString("address");
            acceptUser = mJsonObject.getString("acceptUser");
            payTime = mJsonObject.getString("payTime");
            String xq = gongzuo + peonum + "人，工作" + days + "天。";
            tv_ddxq.setText(xq);
            // payTime holds epoch milliseconds. It is formatted as month and day and appended to
            // the remark, ending with "支付。".
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            long time3 = Long.valueOf(payTime);
            String t3 = sdf1.format(new Date(time3));
            tv_ddbz.setText(beizhu + t3 + "支付。");
            tv_money.setText(zj);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            long ygtime1 = Long.valueOf(ygtime);
            // This local ygtime hides the field, so the field keeps the raw milliseconds and only
            // the label gets the "MM-dd HH:mm" text.
            String ygtime = sdf.format(new Date(ygtime1));
            tv_ygsj.setText(ygtime);
            tv_adress.setText(dizhi);
            // Route planning runs only after the coordinates are loaded. The profile lookup needs
            // acceptUser, which is set above.
            mHandler.sendEmptyMessage(1011);
            request1();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * One callback class serves every request, and the id given to the request builder picks the
     * parser. Errors are reported only for ids 200 and 500, the two requests that show myDialog.
     * Errors for other ids are ignored.
     */
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            if (id == 200 || id == 500) {
                myDialog.dismiss();
                Toast.makeText(JXZDDXQActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResponse(String response, int id) {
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
     * Created on the main thread as a field, so both the Alipay result (message 1) and route
     * planning (message 1011) run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A 9000 status closes the screen, because the order has been paid.
                        finish();
                        Toast.makeText(JXZDDXQActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {

                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(JXZDDXQActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(JXZDDXQActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case 1011:
                    // 1011 comes both from location updates and from getResult. The route is
                    // planned only when the order's coordinates are loaded and both LATITUDE and
                    // LONGITUDE are non-zero.
                    if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude) && LATITUDE.doubleValue() != 0.0 && LONGITUDE.doubleValue() != 0.0) {
                        plan();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Both channels call the same endpoint with the same orderNo and tradeType and differ only in
     * payChannel and the reply id: 400 goes to getResult3 for Alipay and 300 goes to getResult2
     * for WeChat. WeChat is checked for installation first, and when it is missing nothing is
     * sent.
     */
    private void zhifu() {
        if (who == 1) {
            OkHttpUtils.post().url(MyApplication.net + "/api/pay/pay").addHeader("x-token", token).addParams("orderNo", ddbianhao)
                    .addParams("tradeType", ordertyp).addParams("payChannel", "ALIPAY")
                    .id(400).build().execute(new MyStringCallBack());
        } else if (who == 2) {
            boolean wxAppInstalled = MyApplication.mWxApi.isWXAppInstalled();
            if (!wxAppInstalled) {
                Toast.makeText(getApplicationContext(), "您还未安装微信客户端!", Toast.LENGTH_SHORT).show();
            } else {
                OkHttpUtils.post().url(MyApplication.net + "/api/pay/pay").addHeader("x-token", token).addParams("orderNo", ddbianhao)
                        .addParams("tradeType", ordertyp).addParams("payChannel", "WEIXIN")
                        .id(300).build().execute(new MyStringCallBack());
            }
        }
    }

    /**
     * Shows the channel chooser as a full-width dialog at the bottom of the screen. Each call
     * inflates a new view and repoints the channel fields, so clean() and the onClick cases act on
     * the latest dialog.
     */
    private void dialog() {
        View view = View.inflate(this, R.layout.gongzizhifu_dialog, null);
        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog width is set to the display width so the sheet spans the whole screen.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        // This local tv_money is the dialog's amount view; the field keeps pointing at the page's
        // amount.
        TextView tv_money = view.findViewById(R.id.tv_money);
        l_zfb = view.findViewById(R.id.l_zfb);
        iv_zfb = view.findViewById(R.id.iv_zfb);
        iv_zfbc = view.findViewById(R.id.iv_zfbc);
        l_wx = view.findViewById(R.id.l_wx);
        iv_wx = view.findViewById(R.id.iv_wx);
        iv_wxc = view.findViewById(R.id.iv_wxc);
        bt_zhifu = view.findViewById(R.id.bt_zhifu);
        tv_money.setText(zhifu);
        l_zfb.setOnClickListener(this);
        l_wx.setOnClickListener(this);
        bt_zhifu.setOnClickListener(JXZDDXQActivity.this);
        // The pay button starts disabled, and only a channel click enables it.
        bt_zhifu.setEnabled(false);
    }

    /**
     * Greys out both channel options, resets who and disables pay. It uses the dialog views, so it
     * requires dialog() to have run first.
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
     * An empty field becomes "1"; otherwise the value goes up by one, for example "4" to "5".
     */
    private void jia(TextView e) {
        if (e.getText().toString().equals("")) {
            e.setText("1");
        } else {
            e.setText(Integer.toString(Integer.valueOf(e.getText().toString()).intValue() + 1));
        }

    }

    /**
     * Counts never go below zero: empty or "0" becomes "0", and "1" becomes "0".
     */
    private void jian(TextView e) {
        if (e.getText().toString().equals("") | e.getText().toString().equals("0")) {
            e.setText("0");
        } else {
            e.setText(Integer.toString(Integer.valueOf(e.getText().toString()).intValue() - 1));
        }

    }

    /**
     * Location updates, the route search and the map view are released together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stop();
        if (mSearch != null) {
            mSearch.destroy();
        }
        mMapView.onDestroy();
    }

    /**
     * Overlay that draws the route with the app's own start and end icons in place of the default
     * markers.
     */
    public class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_star);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_end);
        }
    }

    /**
     * plan() requests only driving routes, so only the driving callback has a body.
     */
    public class DrivingRouteResult implements OnGetRoutePlanResultListener {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        }


        @Override
        public void onGetDrivingRouteResult(com.baidu.mapapi.search.route.DrivingRouteResult result) {
            try {
                // The first route line is drawn and the map zooms to fit it. A null result or an
                // empty route list throws and ends in the "路径规划异常" toast. The overlay is kept in
                // routeOverlay so the next plan() can remove it.
                route = result.getRouteLines().get(0);
                MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap);
                routeOverlay = overlay;
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            } catch (Exception e) {
                Toast.makeText(JXZDDXQActivity.this, "路径规划异常", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    }

    /**
     * The nickname label. inntView binds it and getResult6 fills it.
     */
    private TextView tv_name;
}
