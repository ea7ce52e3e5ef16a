/*
 * Shows one accepted work order to the worker and drives its workflow: loading the details,
 * confirming start and finish of work, cancelling, navigation, chat and paying. request1 fetches
 * the details by id; the response is stored in mRespone and handed to mHandler as ORDERINFO, where
 * getOrderInfo parses it into the order fields and initData and initWork fill the views and set
 * the action button's state. The same handler runs a start-time countdown (TIMEIN/TIMEOUT), plans
 * a driving route once both the site coordinates and the current location are known (1011), and
 * reports Alipay results (1). Most other requests tag themselves with an id (100–700) that
 * MyStringCallBack maps to one getResult method. inntView must run before any response arrives,
 * because the handlers write to the views and myDialog it creates; the push observer registered in
 * innt is removed in onDestroy.
 */
package com.tordanix.newpack;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.tordanix.gongzuo.untils.SysUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.gongzuo.view.MyDialog;
import com.tordanix.gongzuo.view.MyDialog1;
import com.tordanix.utils.overlayutil.DrivingRouteOverlay;
import com.tordanix.utils.overlayutil.OverlayManager;
import com.tordanix.receiver.JPushObservable;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the Observer that reloads the details on each push notification, and as the single click
 * listener for the page and for the payment-method dialog built in dialog().
 */
public class YetOrderActivity extends BaseActivity implements Observer, View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Toggle for the collapsible detail block: 1 means shown, 2 means hidden; flipped on each
     * l_arrow click.
     */
    private int i = 1;
    /**
     * Selected payment channel: 0 none, 1 Alipay, 2 WeChat. Set by the l_zfb/l_wx clicks, reset by
     * clean, read by zhifu.
     */
    private int who = 0;
    private LinearLayout l_back;
    private ImageView iv_tx, iv_arrow, iv_work;
    private TextView tv_name, tv_ddxq, tv_adress, tv_ddbz, tv_ygsj, tv_zfsj, tv_money, tv_likf, tv_work;
    private LinearLayout ll_text, l_dis, l_navigation, l_arrow, l_callphone, l_qrwc, l_chat, l_qrsg, l_state;
    private SharedPreferences preferences;
    private TextView tv_up, tv_below, tv_qxdd;
    private String token;
    private Dialog daohangdialog;
    /**
     * Raw strings copied from the details JSON. Any of them may hold the text "null" rather than a
     * value, which is why initData checks for that text.
     */
    private String isFinished, type, mId, days, gongzuo, xgnumber, xgdays;
    private Dialog dia, paydialog;
    private String phone, userid;
    private String elatitude, dizhi, elongitude;
    private ImageView iv_wx, iv_wxc;
    private MyDialog1 myDialog;
    private Dialog dialog;
    private LinearLayout l_zfb, l_wx;
    private ImageView iv_zfb, iv_zfbc;
    private Button bt_zhifu;
    /**
     * Resolved colour int for R.color.write, set in inntView and used as the pay button's text
     * colour once a channel is chosen.
     */
    private int write;
    private String beizhu, name, isStart;
    private String cheshu, peonum, image, chefei, hours;
    private String morderContent, ygtime, mFare;
    /**
     * zfddbianhao is the orderNo sent to the pay endpoint; zj is totalAmount minus fee as text,
     * computed in getOrderInfo.
     */
    private String zfddbianhao, zj;
    private TextView tv_timed;
    private String zftime;
    private String ddID;

    @Override
    public void onLocationListener() {
        // Posts 1011 so the route check runs on the handler. The order details also post 1011, so
        // whichever of location or coordinates arrives second triggers plan().
        mHandler.sendEmptyMessage(1011);
    }


    @Override
    protected void innt() {
        Log.e(TAG, "YetOrderActivity执行了---------------");
        setContentView(R.layout.activity_yet_order);

        // Starts the location client only when it exists and is not already running, so
        // re-entering innt does not restart it.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        // The token comes from the "dlcg" preferences, or is an empty string if absent. It is sent
        // as the x-token header on every request here.
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        token = preferences.getString("token", "");
        try {
            // Initial order id from the launching intent; getOrderInfo later overwrites it with
            // the id returned by the server.
            mId = getIntent().getStringExtra("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each notification from this observable calls update, which refetches the details. The
        // matching deleteObserver is in onDestroy; without it, notifications would keep reaching a
        // destroyed activity.
        JPushObservable.getInstance().addObserver(this);
        inntView();
        // The details fetch is posted 200 ms later, after inntView has bound the views that the
        // response handlers write to.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                request1();
            }
        }, 200);
        // myDialog is created in inntView, so this call must stay after inntView.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Log.e(TAG, "ZHJXZFragment-----xlv点击了--   id:" + mId + "   number:" + xgnumber + "   days:" + xgdays + "   type:" + type + "   支付时间:" + zftime);

    }

    /**
     * Fills the static order views from fields set by getOrderInfo; it is called only from the
     * ORDERINFO message, right after parsing.
     */
    private void initData() {
        // avatarUrl is stored without a scheme, so "http:" is prefixed. The image is scaled to
        // 34×34, and a grey placeholder is shown on load error.
        Picasso.with(this).load("http:" + image).resize(34, 34).error(R.drawable.tx_bghuise).into(iv_tx);
        tv_name.setText(name);
        tv_adress.setText(dizhi);

        // Example: gongzuo "木工", xgnumber "3", xgdays "5", mFare "200" gives "木工3人，工作5天。车费:200".
        String details = gongzuo + xgnumber + "人，工作" + xgdays + "天。车费:" + mFare;
        tv_ddxq.setText(details);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        Log.e(TAG, "测试时间2：：" + zftime);
        // payTime is a numeric millisecond string. As with workStartTime below, an empty value
        // or the text "null" is not parsed; the pay date is then left blank.
        String t3 = "";
        if (!TextUtils.isEmpty(zftime) && !zftime.equals("null")) {
            long time3 = Long.valueOf(zftime);
            t3 = sdf1.format(new java.util.Date(time3));
        }
        Log.e(TAG, "测试时间3：：" + zftime);
        // With a pay time of March 15 this shows ":03月15日支付。"; with a blank one it shows ":支付。".
        tv_zfsj.setText(":" + t3 + "支付。");
        // The button panel is updated before the time fields, so it reflects the new state even if
        // a later step fails.
        initWork();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        // workStartTime is a millisecond string. If it is empty or "null", an error hint is shown
        // instead of a date.
        if (TextUtils.isEmpty(ygtime) || ygtime.equals("null")) {
            tv_ygsj.setText("获取数据异常，请稍后重复");
        } else {
            long ygtime1 = Long.valueOf(ygtime);
            // This local shadows the field, so the field keeps the raw millisecond string that the
            // TIMEIN countdown parses.
            String ygtime = sdf.format(new Date(ygtime1));
            tv_ygsj.setText(ygtime);
        }

        // An empty or "null" remark is shown as "无".
        if (!TextUtils.isEmpty(beizhu) && !TextUtils.equals(beizhu, "null")) {
            tv_ddbz.setText(beizhu);
        } else {
            tv_ddbz.setText("无");
        }
    }

    /**
     * Maps isFinished and isStart to the panel state. With isFinished "0": isStart "0" enables the
     * start-work button, "1" shows a wait-for-employer message with the button disabled, and "2"
     * enables the finish-work button. isFinished "1" shows a waiting-for-payment message with the
     * button disabled. isFinished "2" closes the page. Any other value changes nothing. It runs
     * after each details load, and after the local start/finish confirmations set these fields.
     */
    private void initWork() {
        if (TextUtils.equals(isFinished, "0")) {
            // The String switch compares with equals; an isStart outside "0"–"2" leaves the button
            // as it was.
            switch (isStart) {
                case "0":
                    NettyLog.e("显示的文本内容--------------aaaaaaaa");
                    l_qrsg.setBackgroundResource(R.mipmap.startwork);
                    l_qrsg.setEnabled(true);
                    break;
                case "1":
                    NettyLog.e("显示的文本内容--------------bbbbbbbbb");
                    l_navigation.setVisibility(View.GONE);
                    ll_text.setVisibility(View.VISIBLE);
                    tv_up.setText("等待招工方确认您完工后，");
                    tv_below.setText("请您确认完工");
                    l_qrsg.setBackgroundResource(R.drawable.sureup);
                    l_qrsg.setEnabled(false);
                    break;
                case "2":
                    NettyLog.e("显示的文本内容--------------cccccccc");
                    l_navigation.setVisibility(View.GONE);
                    ll_text.setVisibility(View.VISIBLE);
                    tv_up.setText("招工方已确认您已完工，请");
                    tv_below.setText("您确认完工后，等待收款");
                    l_qrsg.setBackgroundResource(R.mipmap.finshwork);
                    l_qrsg.setEnabled(true);
                    break;
            }
        } else if (TextUtils.equals(isFinished, "1")) {
            NettyLog.e("显示的文本内容--------------ddddddd");
            l_navigation.setVisibility(View.GONE);
            ll_text.setVisibility(View.VISIBLE);
            tv_up.setText("招工方还未向公司付款，请");
            tv_below.setText("耐心等候");
            l_qrsg.setBackgroundResource(R.drawable.surew);
            l_qrsg.setEnabled(false);
        } else if (TextUtils.equals(isFinished, "2")) {
            // An order with isFinished "2" is complete, so the page closes as soon as the details
            // load.
            finish();
        }
    }

    /**
     * For orders whose type is "508", shows a dialog with the proposed worker count and days.
     * Refuse sends "N" and agree sends "Y" through request5. Any exception is swallowed, so a
     * missing type shows no dialog. The dialog is kept in dia so that getResult7 can close it.
     */
    private void xgts() {
        try {
            if (type.equals("508")) {
                View view = View.inflate(this, R.layout.zhxgdddialog, null);
                dia = new Dialog(this, R.style.CenterDialogStyle);
                TextView tv_ts = (TextView) view.findViewById(R.id.tv_ts);
                TextView tv_dagree = (TextView) view.findViewById(R.id.tv_dagree);
                TextView tv_agree = (TextView) view.findViewById(R.id.tv_agree);
                tv_ts.setText("用工方正在修改订单：用工人数：" + xgnumber + "人，用工天数：" + xgdays + "天。");
                dia.setContentView(view);
                dia.getWindow().setGravity(Gravity.CENTER);
                dia.show();
                tv_dagree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request5(xgnumber, xgdays, "N");
                    }
                });
                tv_agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request5(xgnumber, xgdays, "Y");
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Request id 700 routes the response to getResult7, which on success closes dia and reloads
     * the details.
     */
    private void request5(String xgnumber, String xgdays, String jiedan) {
        OkHttpUtils.post().url(MyApplication.net + "/api/order/submitModifyOrder").addHeader("x-token", token)
                .addParams("id", mId).addParams("number", xgnumber).addParams("days", xgdays)
                .addParams("isSbumit", jiedan).id(700).build().execute(new MyStringCallBack());
    }

    /**
     * Request id 600 is handled by OrderStringCallBack, which passes the body to getResult6. This
     * runs once at startup and again on every push update.
     */
    private void request1() {
        Log.e(TAG, "YetOrderActivity---订单详情----        x-token:" + token + "   id:" + mId);
        OkHttpUtils.get().url(MyApplication.net + "/api/order/get").addHeader("x-token", token)
                .addParams("id", mId).id(600).build().execute(new OrderStringCallBack());
    }

    /**
     * Plans a driving route from the current location to the order site. The result arrives
     * asynchronously in DrivingRouteResult. Any failure, such as unparsable coordinates, is caught
     * and only printed, leaving no route on the map.
     */
    private void plan() {
        Log.e(TAG, "路线规划--------");
        try {
            loc_end = new LatLng(Double.valueOf(elatitude), Double.valueOf(elongitude));
            // The previous search is destroyed and the previous overlay removed first. This way
            // repeated 1011 messages replace the route instead of stacking overlays or leaving old
            // searches alive.
            if (mSearch != null) {
                mSearch.destroy();
            }
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(new DrivingRouteResult());
            // The start point is the current location held in LATITUDE/LONGITUDE, which the 1011
            // check requires to be non-zero.
            PlanNode stNode = PlanNode.withLocation(new LatLng(LATITUDE, LONGITUDE));
            PlanNode enNode = PlanNode.withLocation(new LatLng(loc_end.latitude, loc_end.longitude));
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
            setStopMap();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Last destination point, its search object, and the raw details body passed from getResult6
     * to getOrderInfo.
     */
    private LatLng loc_end;
    private RoutePlanSearch mSearch;
    public BaiduMap baiduMap = null;
    private String mRespone;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l_back:
                finish();
                break;
            case R.id.l_callphone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent callp = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                callp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callp);
                break;
            case R.id.l_chat:
                Log.e(TAG, "ZHJXZDDXQActivity---------------信封被点击了------l_chat");
                // Opens a private chat keyed by the userId and contact name from the details.
                RongIM.getInstance().startPrivateChat(this, userid, name);
                break;
            case R.id.l_arrow:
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
            case R.id.tv_qxdd:
                dialog1();
                break;
            case R.id.l_qrsg:
                Log.e(TAG, "接单方确认上工点击---------");
                // The button is disabled at once to block a double tap. The request callbacks or
                // initWork enable it again; if neither state below matches, it stays disabled
                // until initWork next runs.
                l_qrsg.setEnabled(false);
                // Start and finish confirmations both require isFinished "0": isStart "0" confirms
                // the start, and isStart "2" confirms completion.
                if (TextUtils.equals(isStart, "0") && TextUtils.equals(isFinished, "0")) {
                    orderSureRequst();
                } else if (TextUtils.equals(isStart, "2") && TextUtils.equals(isFinished, "0")) {
                    qrwc();
                }
                break;
            case R.id.l_navigation:
                Log.e(TAG, "地图导航点击了-----------");
                daohang();
                break;
            case R.id.l_zfb:
                // clean greys out both channels first, so only the channel just picked is
                // highlighted and the pay button is enabled only after a choice.
                clean();
                who = 1;
                iv_zfb.setBackgroundResource(R.drawable.zfb_green);
                iv_zfbc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;
            case R.id.l_wx:
                clean();
                who = 2;
                iv_wx.setBackgroundResource(R.drawable.wx_green);
                iv_wxc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;
            case R.id.bt_zhifu:
                zhifu();
                break;
            default:
                break;
        }
    }
    /**
     * Posts the start-work confirmation. Any HTTP response counts as success without reading the
     * body: isStart is set to "1" locally and the panel is redrawn. On a network error a toast is
     * shown and the button is enabled again. The next details reload brings the server's own
     * value.
     */
    private void orderSureRequst( ) {
        Log.e(TAG, "确认上工--ddID--" + mId);
        OkHttpUtils.post().url(MyApplication.net + "/api/order/confirmIsStartWork").addHeader("x-token", token)
                .addParams("id", mId)
                .addParams("isWorkout", "YES")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                NettyLog.e("接单方确认上工接口请求失败a------------");
                Tostutils.showShort(YetOrderActivity.this, "网络异常，请重新确认");
                l_qrsg.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                NettyLog.e("接单方确认上工接口请求成功a------------" + response);
                isStart = "1";
                initWork();
            }
        });
    }

    /**
     * Same pattern as the start confirmation: any response sets isFinished to "1", which shows the
     * waiting-for-payment panel. An error only enables the button again.
     */
    private void qrwc() {
        Log.e(TAG, "确认完工--ddID--" + mId);
        OkHttpUtils.post().url(MyApplication.net + "/api/order/workerConfirmEndWork").addHeader("x-token", token)
                .addParams("id", mId)
                .addParams("isFinished", "YES")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                NettyLog.e("接单确认完工请求失败------------");
                l_qrsg.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                NettyLog.e("接单确认完工请求成功-------response-----" + response);
                Tostutils.showShort(getBaseContext(), "确认完工请求已发送");
                isFinished = "1";
                initWork();
            }
        });
    }


    /**
     * Opens a dialog that hands navigation to one of two external map apps, each checked by
     * package name first. The destination comes from the elatitude/elongitude strings loaded with
     * the details.
     */
    private void daohang() {
        View view1 = View.inflate(this, R.layout.daohang_dialog, null);
        daohangdialog = new MyDialog(this, view1);
        TextView tv_bd = (TextView) view1.findViewById(R.id.tv_bd);
        TextView tv_gd = (TextView) view1.findViewById(R.id.tv_gd);
        TextView tv_qx = (TextView) view1.findViewById(R.id.tv_qx);
        daohangdialog.show();
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daohangdialog.dismiss();

            }
        });
        tv_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Baidu map app is launched through an intent URI in its bdapp scheme, with
                // the destination coordinates and driving mode. Both the URI parse and the
                // activity start sit inside the try, so either failure shows "路线规划错误".
                boolean t = isAvilible(getApplicationContext(), "com.baidu.BaiduMap");
                if (t) {
                    try {
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + (Double.parseDouble(elatitude)) + "," + (Double.parseDouble(elongitude)) + "|name:终点&mode=driving&" +
                                "&src=com.tordanix" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (Exception e) {
                        Toast.makeText(YetOrderActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(YetOrderActivity.this, "未安装百度地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean t = isAvilible(getApplicationContext(), "com.autonavi.minimap");
                // Coordinate shift for the second app: subtract 0.0065 from longitude and 0.006
                // from latitude, take the polar radius z and angle theta with small sine/cosine
                // corrections, then turn them back into longitude and latitude. These values are
                // computed even when that app is not installed.
                double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
                double mLongitude = Double.parseDouble(elongitude) - 0.0065;
                double mLatitude = Double.parseDouble(elatitude) - 0.006;
                double z = Math.sqrt(mLongitude * mLongitude + mLatitude * mLatitude) - 0.00002 * Math.sin(mLatitude * x_pi);
                double theta = Math.atan2(mLatitude, mLongitude) - 0.000003 * Math.cos(mLongitude * x_pi);
                double tempLon = z * Math.cos(theta);
                double tempLat = z * Math.sin(theta);
                if (t) {
                    // Builds a navi URI with the shifted coordinates, an empty place name, and dev
                    // and style both 0.
                    StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                            .append("com.tordanix");
                    stringBuffer.append("&poiname=").append("");
                    stringBuffer.append("&lat=")
                            .append(tempLat)
                            .append("&lon=")
                            .append(tempLon)
                            .append("&dev=").append(0)
                            .append("&style=").append(0);
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
                    // setPackage limits the VIEW intent to that one app, so no chooser or other
                    // handler is offered.
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else {
                    Toast.makeText(YetOrderActivity.this, "未安装高德地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Collects the package name of every installed package the PackageManager lists, then checks
     * whether the target name is among them. A null list yields false.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    private void request() {
        // Request id 400 routes the response to getResult4.
        OkHttpUtils.get().url(MyApplication.net + "/api/order/confirmStartWork").addHeader("x-token", token)
                .addParams("id", mId).id(400).build().execute(new MyStringCallBack());
    }

    /**
     * Asks for confirmation before cancelling. Confirming shows the progress dialog and then calls
     * qxdd, whose callback always dismisses it.
     */
    private void dialog1() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定取消该订单？");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                myDialog.show();
                qxdd();
            }
        });
        normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                normalDialog.create().dismiss();
            }
        });
        normalDialog.create().show();
    }

    /**
     * Cancels the order. A response that holds success, message and code is handled by getResult
     * by its code. A response missing one of those keys only dismisses the progress dialog and
     * keeps the page open.
     */
    private void qxdd() {
        Log.e(TAG, "取消订单__token:" + token + "    \nid::" + mId);
        // The id 100 tag is set, but this inline callback, not MyStringCallBack, handles the
        // response; it calls getResult itself.
        OkHttpUtils.post().url(MyApplication.net + "/api/order/postAcceptedCancel").addHeader("x-token", token)
                .addParams("id", mId).id(100).build().execute(new StringCallback() {
            private int i1;

            @Override
            public void onError(Call call, Exception e, int id) {
                i1 = 0;
                Tostutils.showShort(SysUtils.getContext(), "网络故障，请稍后重试！");
                myDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "取消订单__response:" + response + "    \nid::" + id);
                myDialog.dismiss();
                i1 = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getString("success");
                    String message = jsonObject.getString("message");
                    String code = jsonObject.getString("code");
                    getResult(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void update(Observable observable, Object o ) {
        Log.e(TAG, o.toString());
        request1();
    }

    /**
     * Handles the reply to the order-change answer. On success "true" it closes the change dialog,
     * reloads the details and shows the message; other replies change nothing. A reply missing the
     * data key throws before the check, so nothing happens.
     */
    private void getResult7(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            String message = jsonObject.getString("message");
            String success = jsonObject.getString("success");
            if (success.equals("true")) {
                dia.dismiss();
                request1();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The body is stored and only a message is posted, so parsing and all view updates run in
     * handleMessage on the handler's thread.
     */
    private void getResult6(String response) {
        mRespone = response;
        mHandler.sendEmptyMessage(ORDERINFO);
    }

    /**
     * Handles responses tagged 500: the progress dialog closes and the message is shown either
     * way, and the page also closes on success.
     */
    private void getResult5(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            String data = jsonObject.getString("data");
            String message = jsonObject.getString("message");
            String success = jsonObject.getString("success");
            if (success.equals("true")) {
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
     * Handles the start-work response tagged 400: code "200" shows a fixed "set off now" toast,
     * and any other code shows the server message.
     */
    private void getResult4(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                myDialog.dismiss();
                Toast.makeText(this, "确认成功，请赶快出发！", Toast.LENGTH_SHORT).show();
            } else {
                myDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Alipay flow: the order string is in data.result. payV2 blocks until the user finishes
     * paying, so it runs on a new thread. Its result map is posted as message 1, and the handler
     * turns it into a toast.
     */
    private void getResult3(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            String success = jsonObject.getString("success");
            if (success.equals("true")) {
                String data = jsonObject.getString("data");
                JSONObject json = new JSONObject(data);
                String payInfo = json.getString("result");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(YetOrderActivity.this);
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
     * WeChat flow: builds a PayReq from the fields in data and hands it to the WeChat app through
     * mWxApi. The payment result does not come back through this class.
     */
    private void getResult2(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            String success = jsonObject.getString("success");
            if (success.equals("true")) {
                String data = jsonObject.getString("data");
                JSONObject json = new JSONObject(data);
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayId");
                // packageValue is the fixed value "Sign=WXPay" that WeChat app payments use, not a
                // server field.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = json.getString("nonceStr");
                req.timeStamp = json.getString("timestamp");
                req.sign = json.getString("sign");
                MyApplication.mWxApi.sendReq(req);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom-sheet payment-method dialog. It rebinds the shared l_zfb, l_wx, iv_* and bt_zhifu
     * fields each time, which onClick and clean then use. The pay button starts disabled until a
     * channel is chosen.
     */
    private void dialog() {
        View view = View.inflate(this, R.layout.shouxuzhifu_dialog, null);
        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        l_zfb = (LinearLayout) view.findViewById(R.id.l_zfb);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        l_wx = (LinearLayout) view.findViewById(R.id.l_wx);
        iv_zfb = (ImageView) view.findViewById(R.id.iv_zfb);
        iv_zfbc = (ImageView) view.findViewById(R.id.iv_zfbc);
        iv_wx = (ImageView) view.findViewById(R.id.iv_wx);
        iv_wxc = (ImageView) view.findViewById(R.id.iv_wxc);
        bt_zhifu = (Button) view.findViewById(R.id.bt_zhifu);
        l_zfb.setOnClickListener(this);
        l_wx.setOnClickListener(this);
        bt_zhifu.setOnClickListener(this);
        bt_zhifu.setEnabled(false);
        tv_money.setText("99");
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The width is set after show() to the display width, so the sheet spans the screen.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Acts on the cancel reply's code. "616" means the order cannot be cancelled; "614" opens the
     * pay prompt; "615" shows the message and closes the page; any other code only shows the
     * message. The getString calls throw JSONException if a key is missing, skipping all branches.
     */
    private void getResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject.getString("success");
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
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompt shown when cancelling needs a payment first. The close icon and the text link both
     * just dismiss it, and the recharge button opens the payment-method sheet before dismissing
     * this one.
     */
    private void zfdialog() {
        View view = View.inflate(this, R.layout.qxdd_paydilog, null);
        paydialog = new Dialog(this, R.style.CenterDialogStyle);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        Button bt_ljcz = (Button) view.findViewById(R.id.bt_ljcz);
        TextView tv_xczs = (TextView) view.findViewById(R.id.tv_xczs);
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
                Log.e(TAG, "立即充值被点击了-----------------------");
                dialog();
                paydialog.dismiss();
            }
        });
    }

    /**
     * The order number is sent with trade type OVERTIMEPAY. Alipay uses id 300, routed to
     * getResult3; WeChat uses id 200, routed to getResult2, and is sent only when the WeChat
     * client is installed. who is 1 or 2 here, because the pay button is enabled only after l_zfb
     * or l_wx sets it.
     */
    private void zhifu() {
        if (who == 1) {
            OkHttpUtils.post().url(MyApplication.net + "/api/pay/pay").addHeader("x-token", token)
                    .addParams("orderNo", zfddbianhao)
                    .addParams("tradeType", "OVERTIMEPAY")
                    .addParams("payChannel", "ALIPAY")
                    .id(300).build().execute(new MyStringCallBack());
        } else {
            if (!MyApplication.mWxApi.isWXAppInstalled()) {
                Toast.makeText(getApplicationContext(), "您还未安装微信客户端!", Toast.LENGTH_SHORT).show();
            } else {
                OkHttpUtils.post().url(MyApplication.net + "/api/pay/pay").addHeader("x-token", token)
                        .addParams("orderNo", zfddbianhao)
                        .addParams("tradeType", "OVERTIMEPAY")
                        .addParams("payChannel", "WEIXIN")
                        .id(200).build().execute(new MyStringCallBack());
            }
        }
    }

    /**
     * Resets both channel icons to grey, clears who and disables the pay button. It needs dialog()
     * to have bound these views first.
     */
    private void clean() {
        who = 0;
        iv_zfb.setBackgroundResource(R.drawable.zfb_huise);
        iv_zfbc.setBackgroundResource(R.drawable.choose_hui);
        iv_wx.setBackgroundResource(R.drawable.wx_huise);
        iv_wxc.setBackgroundResource(R.drawable.choose_hui);
        bt_zhifu.setBackgroundResource(R.color.dengl_huise);
        bt_zhifu.setEnabled(false);
    }

    /**
     * Creates the progress dialog, resolves the white text colour, binds the page views and sets
     * this activity as their click listener. Map access uses baiduMap, which plan, the route
     * overlay and onDestroy all rely on.
     */
    private void inntView() {
        myDialog = new MyDialog1(this);
        write = ContextCompat.getColor(this, R.color.write);
        l_back = (LinearLayout) find(R.id.l_back);
        ll_text = (LinearLayout) find(R.id.ll_text);
        l_arrow = (LinearLayout) find(R.id.l_arrow);
        l_navigation = (LinearLayout) find(R.id.l_navigation);
        l_callphone = (LinearLayout) find(R.id.l_callphone);
        l_chat = (LinearLayout) find(R.id.l_chat);
        l_dis = (LinearLayout) find(R.id.l_dis);
        l_qrwc = (LinearLayout) find(R.id.l_qrwc);
        // The countdown view is bound from R.id.tv_time; the TIMEIN and TIMEOUT messages write to
        // it.
        tv_timed = (TextView) find(R.id.tv_time);
        l_qrsg = (LinearLayout) find(R.id.l_qrsg);
        iv_tx = (ImageView) find(R.id.iv_tx);
        iv_arrow = (ImageView) find(R.id.iv_arrow);
        tv_name = (TextView) find(R.id.tv_name);
        tv_adress = (TextView) find(R.id.tv_adress);
        tv_money = (TextView) find(R.id.tv_money);
        tv_ddxq = (TextView) find(R.id.tv_ddxq);
        tv_ddbz = (TextView) find(R.id.tv_ddbz);
        tv_ygsj = (TextView) find(R.id.tv_ygsj);
        tv_zfsj = (TextView) find(R.id.tv_zfsj);
        tv_up = (TextView) find(R.id.tv_up);
        tv_below = (TextView) find(R.id.tv_below);
        tv_likf = (TextView) find(R.id.tv_likf);
        tv_qxdd = (TextView) find(R.id.tv_qxdd);
        iv_work = (ImageView) find(R.id.iv_work);
        l_back.setOnClickListener(this);
        l_arrow.setOnClickListener(this);
        l_callphone.setOnClickListener(this);
        l_chat.setOnClickListener(this);
        tv_likf.setOnClickListener(this);
        l_navigation.setOnClickListener(this);
        tv_qxdd.setOnClickListener(this);
        l_qrsg.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
    }

    /**
     * 500 ms after each resume, closes the page with an "order finished" toast if the last loaded
     * state is isFinished "2".
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(isFinished,"2")){
                    Tostutils.showShort(SysUtils.getContext(),"订单已完成");
                    finish();
                }
            }
        },500);
    }

    private static int oneUpClick = 0;
    private static int oneClick = 0;

    /**
     * Removes any pending TIMEIN, which ends the countdown loop because each tick re-posts the
     * next one. It also stops location, turns off the map's location layer, releases the map view
     * and route search, and unregisters the push observer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(TIMEIN);
        mLocationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        JPushObservable.getInstance().deleteObserver(this);
    }

    /**
     * Parses the stored body's data object into the order fields. getString throws JSONException
     * for any missing key; fields read before that point keep their new values, the rest keep old
     * ones, and neither handler message is sent. An empty body does nothing.
     */
    private void getOrderInfo() {
        boolean empty = TextUtils.isEmpty(mRespone);
        try {
            if (!empty){
                JSONObject jsonObject = new JSONObject(mRespone);
                String data = jsonObject.getString("data");
                JSONObject mJsonObject = new JSONObject(data);
                image = mJsonObject.getString("avatarUrl");
                name = mJsonObject.getString("contacts");
                isFinished = mJsonObject.getString("isFinished");
                isStart = mJsonObject.getString("isStart");
                type = mJsonObject.getString("type");
                xgnumber = mJsonObject.getString("number");
                xgdays = mJsonObject.getString("days");
                // The server's id replaces the one from the intent, so later requests use it.
                mId = mJsonObject.getString("id");
                ygtime = mJsonObject.getString("workStartTime");
                phone = mJsonObject.getString("contactsPhone");
                dizhi = mJsonObject.getString("address");
                elatitude = mJsonObject.getString("latitude");
                elongitude = mJsonObject.getString("longitude");
                beizhu = mJsonObject.getString("remark");
                zfddbianhao = mJsonObject.getString("orderNo");
                zftime = mJsonObject.getString("payTime");
                Log.e(TAG, "qweqwe----zftime----" + zftime);
                morderContent = mJsonObject.getString("orderContent");
                userid = mJsonObject.getString("userId");
                isStart = mJsonObject.getString("isStart");
                mFare = mJsonObject.getString("fare");

                // Worker amount = totalAmount minus fee. For example, "300" and "30" give 270.0,
                // shown as "270.0".
                double jiage = Double.parseDouble(mJsonObject.getString("totalAmount"));
                double fee = (Double.valueOf(mJsonObject.getString("fee")));

                double z = jiage - fee;
                zj = "" + z;

                // tv_money is written here rather than in initData, so inntView must already have
                // bound it.
                tv_money.setText(zj);

                // Types "1"–"8" map to a trade name; any other type leaves gongzuo unchanged.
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
                // Starts the countdown and requests the route check now that the start time and
                // coordinates are known.
                mHandler.sendEmptyMessage(TIMEIN);
                mHandler.sendEmptyMessage(1011);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Distinct message codes for the handler; they must not equal 1 or 1011, which the handler
     * also uses.
     */
    private final int ORDERINFO = 0x65;
    private final int TIMEOUT = 0x3A;
    private final int TIMEIN = 0x3C;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that built the
     * activity, and every case below runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Alipay result from getResult3's thread: status "9000" shows success, "8000"
                // shows pending confirmation, and anything else shows failure.
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(YetOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(YetOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(YetOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 1011:
                    // 终点坐标和当前定位都已就绪时规划路线
                    if (!TextUtils.isEmpty(elatitude) && !TextUtils.isEmpty(elongitude) && LATITUDE != 0D && LONGITUDE != 0D) {
                        plan();
                    }
                    break;
                case ORDERINFO:
                    /**
                     * 获取订单详情
                     * 初始化显示详情
                     */
                    getOrderInfo();
                    Log.e(TAG, "测试时间：：" + zftime);
                    initData();
                    break;
                // Each tick recomputes the remaining time from the current clock and re-posts
                // itself after 999 ms. For example, 2 h 30 min 15 s left gives mTime 9015000,
                // which is under 32400000 (9 h), so it shows "距离开工还有：2小时：30分". At 9 h or more, the
                // ">9小时" text is shown. At 1000 ms or less, TIMEOUT is posted and the loop stops.
                case TIMEIN:
                    if (ygtime != null){
                        try {
                            Date date = new Date();
                            date.getTime();
                            // A "null" or non-numeric start time throws NumberFormatException,
                            // which is caught, so no tick is re-posted.
                            long workStartTime = Long.parseLong(ygtime);
                            long newTime = date.getTime();
                            mTime = workStartTime - newTime;
                            if (mTime >= 1001) {
                                if (mTime < 32400000) {
                                    tv_timed.setText(getTimer(mTime));
                                } else {
                                    tv_timed.setText("开工倒计时>9小时");
                                }
                                mTime = mTime - 1000;
                                mHandler.sendEmptyMessageDelayed(TIMEIN, 999);
                            } else {
                                mHandler.sendEmptyMessage(TIMEOUT);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case TIMEOUT:
                    tv_timed.setText("项目开工时间已到。");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Placeholder start value; the first TIMEIN tick overwrites it.
     */
    long mTime = 323456789;

    /**
     * Splits milliseconds into whole hours and minutes; non-positive parts print as "0". For
     * example, 9015000 gives 2 hours, and the 1815000 remainder gives 30 minutes.
     */
    private String getTimer(long time1) {
        int hour = (int) time1 / (3600000);
        long l = time1 % 3600000;
        int min = (int) l / (60 * 1000);
        l = l % (3600000) % (60 * 1000);
        int mss = ((int) l / 1000);
        String mhour;
        if (hour <= 0) {
            mhour = "0";
        } else {
            mhour = "" + hour;
        }
        String mmin;
        if (min <= 0) {
            mmin = "0";
        } else {
            mmin = "" + min;
        }
        return "距离开工还有：" + mhour + "小时：" + mmin + "分";
    }

    /**
     * Route overlay that only swaps in this app's own start and end marker icons.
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
     * Only the driving callback has code, because plan() issues only drivingSearch.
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
                // The first route line is drawn and the map zoomed to fit it. A result with no
                // route lines throws inside the try, and a "路径规划异常" toast is shown instead.
                route = result.getRouteLines().get(0);
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap);
                // Stored so the next plan() can remove this overlay before drawing a new one.
                routeOverlay = overlay;
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            } catch (Exception e) {
                Toast.makeText(YetOrderActivity.this, "路径规划异常", Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }

    }

    private RouteLine route = null;
    private OverlayManager routeOverlay = null;
    public MapView mapView = null;

    /**
     * Handles only the details request (id 600). On error it logs only, and the views keep
     * whatever they showed.
     */
    public class OrderStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, "获取订单详情数据失败----------------" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, "获取订单详情数据了----------------" + response);
            if (id == 600) {
                getResult6(response);
            }
        }
    }

    /**
     * Routes responses by the id set on each request builder: 100 cancel, 200 WeChat pay, 300
     * Alipay, 400 confirm start, 500 getResult5, 600 details, 700 order change. Network errors are
     * ignored here.
     */
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, "获取订单详情数据了----------------response" + response + "    id:" + id);
            if (id == 100) {
                getResult(response);
            } else if (id == 200) {
                getResult2(response);
            } else if (id == 300) {
                getResult3(response);
            } else if (id == 400) {
                getResult4(response);
            } else if (id == 500) {
                getResult5(response);
            } else if (id == 600) {
                getResult6(response);
            } else if (id == 700) {
                getResult7(response);
            }
        }
    }
}
