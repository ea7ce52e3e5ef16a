/*
 * Shows one unpaid order and lets the user pay it through Alipay or WeChat, while drawing a
 * driving route on a Baidu map between the order's location and the accepting worker's location.
 * On start the page is filled from intent extras, then the order is fetched by id; that reply
 * overwrites most fields, posts message 1011 to plan the route and triggers a lookup of the
 * accepting user's name, phone and avatar. Every HTTP call shares one callback class that routes
 * each reply by its request id (100 to 600) to a matching getResult method. Paying opens a bottom
 * sheet whose channel choice sets `who`; its pay button posts the order number and trade type, and
 * the server's reply is handed to the chosen payment SDK.
 */
package com.tordanix.newpack;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import com.tordanix.gongzuo.activity.KFZXActivity;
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
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for one unpaid order; it is its own click listener for both the page views and the
 * views of the payment sheet built in dialog().
 */
public class UnpaidActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout l_back, l_dis, l_arrow;
    private LinearLayout l_chat, l_callphone, l_zfdd, l_zfb, l_wx;
    private ImageView iv_tx, iv_arrow, iv_delete;
    private ImageView iv_zfb, iv_zfbc, iv_wx, iv_wxc;
    private TextView tv_timed, tv_likf, tv_ddxq, tv_ddbz, tv_money,  tv_qx;
    private TextView tv_xgdd, tv_qxdd,tv_ygsj,tv_peonum,tv_days,tv_adress,tv_name,mtv_paytime;
    /**
     * Colour int resolved once from R.color.write in inntView and applied as the pay button's text
     * colour when a channel is picked.
     */
    private int write;
    /**
     * Selected payment channel: 0 means none, 1 Alipay, 2 WeChat; zhifu() sends nothing while it
     * is 0.
     */
    private int who = 0;
    /**
     * i tracks the collapsible details block: 1 while it is visible, 2 while it is hidden.
     */
    private int i = 1, i1 = 0;
    private String ygtime,payTime;
    private Button bt_peoj, bt_peoz, bt_dayj, bt_dayz, bt_qrxg, bt_zhifu;

    /**
     * dialog is the payment sheet, xgdddialog the edit-order dialog, paydialog the pay prompt
     * shown after a cancel attempt; each is rebuilt on every open.
     */
    private Dialog dialog, xgdddialog,paydialog;
    private MyDialog1 myDialog;

    /**
     * Order fields are filled by getResult from the order reply; ordertyp and zhifu are set just
     * before the payment sheet opens and give the trade type and the amount it shows.
     */
    private String peonum, days, gongzuo, jiage, hours, chefei, zj, zhifu, beizhu, ddbianhao, dizhi, phone, image, name, ordertyp,Latitude,Longitude,acceptLatitude,acceptLongitude,acceptUser;

    /**
     * The m-prefixed fields come from intent extras in initData; getResult later overwrites
     * morderContent and mname with server values.
     */
    private String token, ddID,mbgtime,mbeizhu,mid,mddbianhao,mdizhi,mzj,mpayTime,morderContent,mname;
    private SharedPreferences preferences;

    /**
     * Lifecycle entry called by the base class. setContentView must come before inntView so the
     * view lookups find the layout, and myDialog only exists after inntView, so
     * requestWindowFeature has to follow it. The order fetch is asynchronous, so its reply
     * normally lands after initData has shown the intent values, and the server values replace
     * them.
     */
    @Override
    protected void innt() {
        setContentView(R.layout.activity_unpaid);
        ddID = getIntent().getStringExtra("id");
        NettyLog.e("UnpaidActivity执行了------------");
        // Starts the inherited location client if it is idle; its fixes reach onLocationListener,
        // which asks for a route plan.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        ddID = getIntent().getStringExtra("id");
        // Token saved in the "dlcg" preferences; an empty string is used when none is stored, and
        // it is sent as the x-token header on every request.
        preferences = getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
        inntView();
        request();
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initData();
    }

    /**
     * Shows the values passed by the launching screen so the page is filled before the server
     * reply arrives.
     */
    private void initData(){
        mbgtime = getIntent().getStringExtra("bgtime");
        beizhu = getIntent().getStringExtra("beizhu");
        mid = getIntent().getStringExtra("id");
        mddbianhao = getIntent().getStringExtra("ddbianhao");
        mdizhi = getIntent().getStringExtra("dizhi");
        mzj = getIntent().getStringExtra("zj");
        mpayTime = getIntent().getStringExtra("payTime");
        morderContent = getIntent().getStringExtra("orderContent");
        mname = getIntent().getStringExtra("name");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String pytime = "";
        // payTime may be absent or the literal text "null"; either way the pay time label is left
        // empty instead of parsing it.
        if (!TextUtils.isEmpty(mpayTime) && !TextUtils.equals(mpayTime, "null")) {
            long time = Long.valueOf(mpayTime);
            pytime = sdf.format(new java.util.Date(time));
        }
        // bgtime has no such guard: it must be present and numeric, because Long.valueOf throws
        // NumberFormatException on null or non-digit text.
        long timebt = Long.valueOf(mbgtime);
        String time1bt = sdf.format(new java.util.Date(timebt));

        tv_ddxq.setText(morderContent);
        tv_ddbz.setText(beizhu);
        tv_ygsj.setText(time1bt);
        tv_adress.setText(mdizhi);
        tv_name.setText(mname);
        mtv_paytime.setText(pytime);
        // Shows the zj extra as the amount; getResult later replaces it with totalAmount.
        tv_money .setText(mzj);

        NettyLog.e("qweqweqweqweqwe----"+ygtime+"-------"+payTime);
    }

    /**
     * Fetches the accepting user's profile with request id 600, which routes the reply to
     * getResult6. acceptUser is set by getResult, so this only runs after the order reply.
     */
    private void request1() {
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/user/findUserByID")
                .addHeader("x-token",token)
                .addParams("id", acceptUser)
                .id(600)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Binds the page views and registers clicks. The payment-channel views are not bound here,
     * because they live in the payment sheet and dialog() binds them each time it opens.
     */
    private void inntView() {
        // Created first because innt calls requestWindowFeature on it right after this method
        // returns.
        myDialog = new MyDialog1(this);
        l_arrow = (LinearLayout) find(R.id.l_arrow);
        iv_tx = (ImageView) find(R.id.iv_tx);
        tv_timed = (TextView) find(R.id.tv_timed);

        l_back = (LinearLayout) find(R.id.l_back);
        iv_arrow = (ImageView) find(R.id.iv_arrow);
        l_dis = (LinearLayout) find(R.id.l_dis);
        l_chat = (LinearLayout) find(R.id.l_chat);
        l_callphone = (LinearLayout) find(R.id.l_callphone);

        tv_likf = (TextView) find(R.id.tv_likf);
        l_zfdd = (LinearLayout) find(R.id.l_zfdd);
        tv_xgdd = (TextView) find(R.id.tv_xgdd);
        tv_qxdd = (TextView) find(R.id.tv_qxdd);
        mtv_paytime = (TextView) findViewById(R.id.tv_paytime);
        tv_money = (TextView) find(R.id.tv_money);

        tv_ddxq = (TextView) find(R.id.tv_ddxq);
        tv_ddbz = (TextView) find(R.id.tv_ddbz);

        tv_ygsj = (TextView) find(R.id.tv_ygsj);
        tv_adress = (TextView) find(R.id.tv_adress);
        tv_name = (TextView) find(R.id.tv_name);

        // Resolved once so the click handler does not look the colour up on each channel tap.
        write = ContextCompat.getColor(this, R.color.write);

        l_arrow.setOnClickListener(this);
        l_back.setOnClickListener(this);
        l_chat.setOnClickListener(this);
        tv_xgdd.setOnClickListener(this);
        tv_likf.setOnClickListener(this);
        l_callphone.setOnClickListener(this);
        l_zfdd.setOnClickListener(this);
        tv_qxdd.setOnClickListener(this);
        mMapView = (MapView) findViewById(R.id.bmapView);
        // baiduMap is handed to the route overlay when a driving result arrives.
        baiduMap = mMapView.getMap();

    }

    //按接单位置和订单位置规划驾车路线
    private void plan() {
        // Any parse failure, such as a null or non-numeric coordinate, is caught here and silently
        // leaves the map without a route.
        try {
            loc_start = new LatLng(Double.valueOf(acceptLatitude), Double.valueOf(acceptLongitude));
            loc_end = new LatLng(Double.valueOf(Latitude), Double.valueOf(Longitude));
            // Message 1011 can arrive several times, from the order reply and from each location
            // fix, so the previous search and drawn route are released first to keep a single
            // route on the map.
            if (mSearch != null) {
                mSearch.destroy();
            }
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }
            mSearch = RoutePlanSearch.newInstance();
            // Results arrive through DrivingRouteResult, which draws the first route line.
            mSearch.setOnGetRoutePlanResultListener(new DrivingRouteResult());
            PlanNode stNode = PlanNode.withLocation(new LatLng(loc_start.latitude, loc_start.longitude));
            PlanNode enNode = PlanNode.withLocation(new LatLng(loc_end.latitude, loc_end.longitude));
            mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
            setStopMap();
        } catch (Exception e) {

        }
    }

    /**
     * One dispatcher for the page buttons and the payment sheet views, since dialog() registers
     * this activity on l_zfb, l_wx and bt_zhifu.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l_back:
                finish();
                break;

            case R.id.l_callphone:
                // phone is filled by getResult6, so the dialer gets the accepting user's number
                // only once that reply has arrived.
                Intent callp = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                callp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callp);
                break;

            case R.id.l_chat:
                NettyLog.e("JXZDDXQActivity---------------信封被点击了------l_chat");
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                // Opens a private chat with the accepting user id, titled with the nickname from
                // getResult6.
                RongIM.getInstance().startPrivateChat(this, acceptUser, name);
                break;

            case R.id.l_arrow:
                // Flips the details block: with i at 1 it hides it and sets i to 2; the next tap
                // shows it again and resets i to 1.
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
                // On this page the edit button only shows a toast; the edit dialog is not opened
                // from here.
                Toast.makeText(this, "已经不可以修改订单了！", Toast.LENGTH_SHORT).show();
                break;

            case R.id.tv_qxdd:
                // The cancel button likewise only shows a toast asking the user to pay.
                Toast.makeText(this, "请支付订单！", Toast.LENGTH_SHORT).show();
                break;

            case R.id.l_zfdd:

                NettyLog.e("支付订单被点击了---------33--------");
                // A plain order payment: trade type ORDER, with the order total from getResult as
                // the amount the sheet displays.
                ordertyp = "ORDER";
                zhifu = zj;
                dialog();
                break;

            case R.id.l_zfb:
                // clean() greys out both channels first, so after this tap only Alipay is
                // highlighted and who is 1.
                clean();
                who = 1;
                iv_zfb.setBackgroundResource(R.drawable.zfb_green);
                iv_zfbc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;

            case R.id.l_wx:
                // Same as the Alipay branch, but selects WeChat and sets who to 2.
                clean();
                who = 2;
                iv_wx.setBackgroundResource(R.drawable.wx_green);
                iv_wxc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;

            case R.id.bt_zhifu:
                // The pay button is only enabled after a channel is tapped, so who is 1 or 2 here
                // unless the views were reset.
                zhifu();
                break;
        }
    }

    /**
     * Confirmation before cancelling the order; the positive button shows the progress dialog and
     * posts the cancel request.
     */
    private void dialog1() {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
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
        normalDialog.create().show();
    }

    /**
     * Posts the cancel request with request id 500; getResult5 handles the reply and dismisses the
     * progress dialog.
     */
    private void qxdd() {
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/order/postAcceptedCancel")
                .addHeader("x-token",token)
                .addParams("id", ddID)
                .id(500)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Builds the edit dialog for head count and days, prefilled from peonum and days of the last
     * order reply; plus and minus buttons change the numbers in place.
     */
    private void xgdd() {
        View view = View.inflate(this, R.layout.xgdd_dialog, null);
        xgdddialog = new Dialog(this, R.style.CenterDialogStyle);
        xgdddialog.setContentView(view);
        xgdddialog.show();

        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        bt_peoj = (Button) view.findViewById(R.id.bt_peoj);
        bt_peoz = (Button) view.findViewById(R.id.bt_peoz);
        bt_dayj = (Button) view.findViewById(R.id.bt_dayj);
        bt_dayz = (Button) view.findViewById(R.id.bt_dayz);
        bt_qrxg = (Button) view.findViewById(R.id.bt_qrxg);
        tv_peonum = (TextView)view.findViewById(R.id.tv_peonum);
        tv_days = (TextView)view.findViewById(R.id.tv_days);
        tv_peonum.setText(peonum);
        tv_days.setText(days);
        tv_qx = (TextView) view.findViewById(R.id.tv_qx);

        bt_peoj.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                jian(tv_peonum);
            }
        });

        bt_peoz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                jia(tv_peonum);
            }
        });

        bt_dayj.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                jian(tv_days);
            }
        });

        bt_dayz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                jia(tv_days);
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xgdddialog.dismiss();
            }
        });

        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xgdddialog.dismiss();
            }
        });

        bt_qrxg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both values must be non-empty and not "0"; the non-short-circuit | is harmless
                // here because both sides are plain equals checks.
                String renshu = tv_peonum.getText().toString();
                String tianshu = tv_days.getText().toString();
                if (renshu.equals("") | renshu.equals("0")) {
                    Toast.makeText(UnpaidActivity.this, "请输入人数！", Toast.LENGTH_SHORT).show();
                } else if (tianshu.equals("") | tianshu.equals("0")) {
                    Toast.makeText(UnpaidActivity.this, "请输入天数！", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the new numbers, then keeps the progress dialog non-cancelable until
                    // getResult1 dismisses it.
                    request(renshu, tianshu);
                    xgdddialog.dismiss();
                    myDialog.show();
                    myDialog.setCancelable(false);
                }
            }
        });

    }

    /**
     * Posts the edited head count and days for this order with request id 200, handled by
     * getResult1.
     */
    private void request(String renshu, String tianshu) {
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/order/update")
                .addHeader("x-token",token)
                .addParams("number", renshu)
                .addParams("days", tianshu)
                .addParams("id", ddID)
                .id(200)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Fetches the full order with request id 100, handled by getResult; getResult1 calls it again
     * after a successful edit to refresh the page.
     */
    private void request() {
        NettyLog.e("request走了-------ddID----" + ddID);
        OkHttpUtils
                .get()
                .url(MyApplication.net + "/api/order/get")
                .addHeader("x-token",token)
                .addParams("id", ddID)
                .id(100)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Handles the Alipay pay reply: when success is "true", data.result is the order string handed
     * to the Alipay SDK; otherwise the server message is shown.
     */
    private void getResult3(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            String success = jsonObject.getString("success");
            if (success.equals("true")) {
                String data = jsonObject.getString("data");
                JSONObject mJsonObject = new JSONObject(data);
                final String payInfo = mJsonObject.getString("result");

                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 blocks while the Alipay screen is open, which is why it runs on
                        // its own thread; the second argument asks the SDK to show its loading
                        // indicator.
                        PayTask alipay = new PayTask(UnpaidActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        // The result map travels back to the main thread as message 1 so that
                        // mHandler can show toasts and finish the activity.
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
                toast.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread; it handles Alipay
     * results (what 1) and route-plan requests (what 1011).
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A confirmed payment closes this page.
                        finish();
                        Toast.makeText(UnpaidActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(UnpaidActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就判断为支付失败
                            Toast.makeText(UnpaidActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case 1011:
                    // Both the order reply and location fixes post 1011, so whichever arrives last
                    // triggers plan; planning waits until the order coordinates are present and
                    // the inherited LATITUDE and LONGITUDE are non-zero.
                    if (TextUtils.isEmpty(Latitude) || TextUtils.isEmpty(Longitude) || LATITUDE == 0 || LONGITUDE == 0) {

                    } else {
                        plan();
                    }
                    break;

            }

        }
    };

    /**
     * Fills the accepting user's nickname, phone and avatar from the id 600 reply.
     */
    private void getResult6(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mJsonObject = new JSONObject(data);
            image = mJsonObject.getString("avatarUrl");
            phone = mJsonObject.getString("phone");
            name = mJsonObject.getString("nickname");
            tv_name.setText(name);
            // "http:" is prepended, so avatarUrl is expected to start with "//"; the image is
            // resized to 34 by 34 pixels, with a grey placeholder when loading fails.
            Picasso.with(this).load("http:" + image)
                    .resize(34,34)
                    .error(R.drawable.tx_bghuise)
                    .into(iv_tx);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the cancel reply by its code. Every branch first dismisses the progress dialog; 614
     * opens the pay prompt, 615 shows the message and closes the page, 616 adds a "cannot cancel"
     * suffix, and any other code just shows the message.
     */
    private void getResult5(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            String message = jsonObject.getString("message");
            String code = jsonObject.getString("code");

            if (code.equals("616")) {
                myDialog.dismiss();
                Toast.makeText(this, message + ",不能取消！", Toast.LENGTH_SHORT).show();
            } else if (code.equals("614")) {
                myDialog.dismiss();
                zfdialog();
            } else if (code.equals("615")) {
                myDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                myDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompt shown for code 614; its confirm button sets up a separate payment with trade type
     * OVERTIMEPAY before opening the payment sheet.
     */
    private void zfdialog() {
        View view = View.inflate(this, R.layout.qxdd_paydilog, null);
        paydialog = new Dialog(this, R.style.CenterDialogStyle);
        // Local view that shadows the field of the same name; it belongs to this prompt only.
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        Button bt_ljcz = (Button) view.findViewById(R.id.bt_ljcz);
        TextView tv_xczs = (TextView) view.findViewById(R.id.tv_xczs);
        paydialog.setContentView(view);
        paydialog.getWindow().setGravity(Gravity.CENTER);
        paydialog.show();

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paydialog.dismiss();
            }
        });

        tv_xczs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paydialog.dismiss();
            }
        });

        bt_ljcz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NettyLog.e("立即充值被点击了------------3-----------");
                ordertyp = "OVERTIMEPAY";
                // The sheet shows this fixed text "99" as the amount; the server receives only the
                // order number and trade type.
                zhifu = "99";
                dialog();
                // The new payment sheet is already showing by the time the prompt closes.
                paydialog.dismiss();
            }
        });

    }
    /**
     * Handles the WeChat pay reply: the fields of data are copied into a PayReq and sent through
     * the app-wide WeChat API; the payment outcome is not delivered to this method.
     */
    private void getResult2(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            String success = jsonObject.getString("success");
            if (success.equals("true")) {
                String data = jsonObject.getString("data");
                JSONObject mJsonObject = new JSONObject(data);
                PayReq req = new PayReq();
                req.appId = mJsonObject.getString("appid");
                req.partnerId = mJsonObject.getString("partnerid");
                req.prepayId = mJsonObject.getString("prepayId");
                // Fixed package value set locally instead of read from the reply.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = mJsonObject.getString("nonceStr");
                req.timeStamp = mJsonObject.getString("timestamp");
                req.sign = mJsonObject.getString("sign");
                MyApplication.mWxApi.sendReq(req);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the edit reply: on success it refetches the order so the page shows the new head
     * count, days and total.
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
            e.printStackTrace();
        }
    }

    /**
     * Parses the id 100 order reply into the fields, updates the page, posts 1011 to plan the
     * route and then fetches the accepting user.
     */
    private void getResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mJsonObject = new JSONObject(data);
            String type = mJsonObject.getString("type");
            // Maps the numeric type 1 to 8 to a trade name; any other value leaves gongzuo
            // unchanged from the previous reply, or null on the first one.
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
            // getString throws JSONException when a key is missing, which skips every later line,
            // including the route request and the user lookup.
            peonum = mJsonObject.getString("number");
            days = mJsonObject.getString("days");
            jiage = mJsonObject.getString("unitPrice");
            hours = mJsonObject.getString("whenLong");
            chefei = mJsonObject.getString("fare");
            zj = mJsonObject.getString("totalAmount");
            beizhu = mJsonObject.getString("remark");
            ddbianhao = mJsonObject.getString("orderNo");
            morderContent = mJsonObject.getString("orderContent");
            Latitude = mJsonObject.getString("latitude");
            Longitude = mJsonObject.getString("longitude");
            acceptLatitude = mJsonObject.getString("acceptLatitude");
            acceptLongitude = mJsonObject.getString("acceptLongitude");
            ygtime = mJsonObject.getLong("workStartTime") + "";
            dizhi = mJsonObject.getString("address");
            mname = mJsonObject.getString("name");
            acceptUser = mJsonObject.getString("acceptUser");
            payTime = mJsonObject.getString("payTime");

            // For example type "1", number "2", days "3" and fare "50" give "木工2人，工作3天。车费：50".
            String xq = gongzuo + peonum + "人，工作" + days + "天。车费：" + chefei;
            tv_ddxq.setText(xq);
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            // A payTime that is empty or not all digits is treated as 0 instead of being parsed.
            long time3 = TextUtils.isEmpty(payTime) || !TextUtils.isDigitsOnly(payTime) ? 0 : Long.valueOf(payTime);
            String time3s = sdf1.format(new java.util.Date(time3));

            // The server may send the literal text "null" for no remark; both that and an empty
            // remark show "无".
            if (TextUtils.isEmpty(beizhu) || TextUtils.equals(beizhu, "null")) {
                tv_ddbz.setText("无");
            } else {
                tv_ddbz.setText(beizhu);
            }

            tv_money.setText(zj);

            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            long ygtime1 = Long.valueOf(ygtime);
            // This local ygtime shadows the field, which keeps the raw millisecond string.
            String ygtime = sdf.format(new java.util.Date(ygtime1));
            tv_ygsj.setText(ygtime);
            tv_adress.setText(dizhi);

            // The order coordinates are now set, so the handler can plan the route if a location
            // fix is already known.
            mHandler.sendEmptyMessage(1011);
            request1();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the pay request for the selected channel: who 1 sends ALIPAY with request id 400, who
     * 2 sends WEIXIN with request id 300 once the WeChat app is found, and who 0 sends nothing.
     */
    private void zhifu() {
        if (who == 1) {
            OkHttpUtils
                    .post()
                    .url(MyApplication.net + "/api/pay/pay")
                    .addHeader("x-token",token)
                    .addParams("orderNo", ddbianhao)
                    .addParams("tradeType", ordertyp)
                    .addParams("payChannel", "ALIPAY")
                    .id(400)
                    .build()
                    .execute(new MyStringCallBack());
        } else if (who == 2) {
            if (!MyApplication.mWxApi.isWXAppInstalled()) {
                Toast.makeText(UnpaidActivity.this.getApplicationContext(), "您还未安装微信客户端!",Toast.LENGTH_SHORT).show();
            } else {
                OkHttpUtils
                        .post()
                        .url(MyApplication.net + "/api/pay/pay")
                        .addHeader("x-token",token)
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
     * Builds a full-width bottom payment sheet. The channel views are re-pointed at this sheet's
     * views every time it opens; its amount view stays local, so tv_money stays on the page.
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
        // Forces the sheet to the full display width so it spans the bottom edge.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);

        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        l_zfb = (LinearLayout) view.findViewById(R.id.l_zfb);
        iv_zfb = (ImageView) view.findViewById(R.id.iv_zfb);
        iv_zfbc = (ImageView) view.findViewById(R.id.iv_zfbc);
        l_wx = (LinearLayout) view.findViewById(R.id.l_wx);
        iv_wx = (ImageView) view.findViewById(R.id.iv_wx);
        iv_wxc = (ImageView) view.findViewById(R.id.iv_wxc);
        bt_zhifu = (Button) view.findViewById(R.id.bt_zhifu);

        // Shows zhifu, which the caller set just before opening: the order total or the fixed
        // "99".
        tv_money.setText(zhifu);

        l_zfb.setOnClickListener(this);
        l_wx.setOnClickListener(this);
        bt_zhifu.setOnClickListener(this);
        // Starts disabled so nothing is paid until a channel tap enables it.
        bt_zhifu.setEnabled(false);
    }

    /**
     * Greys both channel views and clears who; it relies on dialog() having bound these views, so
     * it only runs while a payment sheet exists.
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
     * Adds one to the number shown: empty text becomes "1", "2" becomes "3"; non-numeric text
     * throws NumberFormatException.
     */
    private void jia(TextView e) {
        if (e.getText().toString().equals("")) {
            e.setText("1");
        } else {
            e.setText(Integer.toString(Integer.valueOf(e.getText().toString()) + 1));
        }
    }

    /**
     * Subtracts one but never goes below zero: empty text or "0" gives "0", "3" gives "2".
     */
    private void jian(TextView e) {
        if (e.getText().toString().equals("") | e.getText().toString().equals("0")) {
            e.setText("0");
        } else {
            e.setText(Integer.toString(Integer.valueOf(e.getText().toString()) - 1));
        }
    }

    /**
     * Called by the base class on a location update; it only posts 1011, so the handler decides
     * whether a route can be planned.
     */
    @Override
    public void onLocationListener() {
        mHandler.sendEmptyMessage(1011);
    }

    /**
     * Map state shared by plan, the route listener and onDestroy; loc_start is the accepting
     * location and loc_end the order location.
     */
    private MapView mMapView = null;
    public BaiduMap baiduMap = null;
    private RoutePlanSearch mSearch;
    private RouteLine route = null;
    private LatLng loc_start;
    private LatLng loc_end;
    private OverlayManager routeOverlay = null;

    /**
     * Stops location updates, releases the route search and destroys the map view so none outlive
     * the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stop();
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        mMapView.onDestroy();
    }

    /**
     * Route listener that handles driving results only; the other route kinds are never requested
     * by plan.
     */
    public class DrivingRouteResult implements OnGetRoutePlanResultListener {

        @Override
        public void onGetDrivingRouteResult(com.baidu.mapapi.search.route.DrivingRouteResult result) {
            try {
                // Takes the first route line; a failed search with no lines throws here and the
                // catch shows the route-planning error toast.
                route = result.getRouteLines().get(0);
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap);
                // Kept so the next plan call can remove this overlay before drawing a new route.
                routeOverlay = overlay;
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            } catch (Exception e) {
                Toast.makeText(UnpaidActivity.this, "路径规划异常", Toast.LENGTH_SHORT).show();
            }
        }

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
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    }

    /**
     * Driving overlay that swaps the default start and end markers for the app's own icons.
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
     * Shared callback for every request. Failures are only logged, so no getResult runs and any
     * progress dialog is left to the user; successful replies are routed by request id.
     */
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            NettyLog.e("订单信息失败-----------" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            NettyLog.e("订单信息------------" + response);
            // Request ids: 100 order fetch, 200 edit, 300 WeChat pay, 400 Alipay pay, 500 cancel,
            // 600 user lookup; any other id is ignored.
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
}
