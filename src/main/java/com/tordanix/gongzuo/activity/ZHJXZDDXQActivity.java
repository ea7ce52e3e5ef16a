/*
 * Loads one order's details from the server by the id passed in the Intent, fills the screen with
 * them, and draws a driving route on the embedded map from the device position to the order's
 * coordinates. Taps send further server calls: cancel, confirm the start of work, confirm
 * completion, answer a change to the order, and pay through Alipay or WeChat. Each call carries a
 * numeric request id, and MyStringCallBack uses that id to pass the response to the matching
 * getResult method. Route planning runs through mHandler message 1011, which is sent both after
 * the details are parsed and on each location update; Alipay results come back through the same
 * handler as message 1. Fields filled from the details response (phone, userid, coordinates,
 * orderNo, isStart) are read later by the click handlers, so those actions depend on request1
 * having answered.
 */
package com.tordanix.gongzuo.activity;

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
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.view.MyDialog;
import com.tordanix.gongzuo.view.MyDialog1;
import com.tordanix.utils.overlayutil.DrivingRouteOverlay;
import com.tordanix.utils.overlayutil.OverlayManager;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZHJXZDDXQActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Collapse state of l_dis: 1 means shown and 2 means hidden. onClick flips it on each tap of
     * l_arrow.
     */
    private int i = 1;
    private LinearLayout l_back;
    private LinearLayout l_arrow;
    private LinearLayout l_dis;
    private LinearLayout l_callphone;
    private LinearLayout l_chat;
    private SharedPreferences preferences;
    private ImageView iv_tx;
    private ImageView iv_arrow;
    private TextView tv_name;
    private TextView tv_adress;
    private TextView tv_money;
    private TextView tv_ddxq;
    private TextView tv_ddbz;
    private TextView tv_ygsj;
    private TextView tv_likf;
    private TextView tv_qxdd;
    /**
     * Read from the "dlcg" preferences and sent as the x-token header on every request. It is the
     * empty string if nothing was stored.
     */
    private String token;
    /**
     * Starts as the Intent extra and is overwritten by the id field of the details response, so
     * later calls use the server's value.
     */
    private String id;
    private LinearLayout l_qrwc;
    private MyDialog1 myDialog;
    private LinearLayout l_qrsg;
    /**
     * Null until the details arrive. The value "N" makes l_qrsg confirm the start of work before
     * offering navigation.
     */
    private String isStart;
    private ImageView iv_zfb;
    private LinearLayout l_zfb;
    private ImageView iv_zfbc;
    private LinearLayout l_wx;
    private ImageView iv_wx;
    private ImageView iv_wxc;
    private Button bt_zhifu;
    private Dialog dialog;
    /**
     * Selected payment channel: 0 none, 1 Alipay, 2 WeChat. Set in onClick, reset to 0 by clean(),
     * and read by zhifu().
     */
    private int who = 0;
    /**
     * The orderNo from the details response, sent as orderNo to the pay endpoint.
     */
    private String zfddbianhao;
    private String zftime;
    /**
     * Resolved color int for R.color.write, used as the pay button's text color once a channel is
     * chosen.
     */
    private int write;
    private Dialog paydialog;
    private String userid;
    private String name;
    private String image;
    private String gongzuo;
    private String peonum;
    private String days;
    private String ygtime;
    private String phone;
    private String dizhi;
    private String elatitude;
    private String elongitude;
    private String beizhu;
    /**
     * totalAmount minus fee, kept as text for tv_money.
     */
    private String zj;
    /**
     * Comes from the Intent. onResume treats "508" as a pending change to the order and shows
     * xgts().
     */
    private String type;
    /**
     * Proposed worker count and day count from the Intent. They are shown in the change prompt and
     * sent back unchanged with the answer.
     */
    private String xgnumber;
    private String xgdays;
    private Dialog dia;
    private String chefei;
    private String cheshu;
    private TextView tv_gd;
    private String hours;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_zhjxzdd);
        // The location client starts before the details request, so a position fix and the details
        // can arrive in either order. Message 1011 waits for both.
        if(mLocationClient != null && !mLocationClient.isStarted()){
            mLocationClient.start();
        }
        preferences=getSharedPreferences("dlcg",MODE_PRIVATE);
        token =preferences.getString("token", "");
        // A missing extra gives null here. A null type later makes onResume's equals call throw,
        // and its catch swallows that.
        try {
            id = getIntent().getStringExtra("id");
            xgnumber = getIntent().getStringExtra("number");
            xgdays = getIntent().getStringExtra("days");
            type = getIntent().getStringExtra("type");
        }catch (Exception e){

        }
        // Views and myDialog must exist before request1, because every response path dismisses
        // myDialog and writes to the views.
        inntView();
        request1();
        // This runs before the dialog is first shown, which is when Android requires window
        // features to be requested.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


    }

    /**
     * Builds a centered prompt that shows the proposed count and days. Refuse sends "N" and accept
     * sends "Y" through request5. The dialog is kept in dia so getResult7 can close it on success.
     * Each call builds a new dialog and replaces dia.
     */
    private void xgts() {
        View view=View.inflate(this,R.layout.zhxgdddialog,null);
        dia = new Dialog(ZHJXZDDXQActivity.this, R.style.CenterDialogStyle);
        TextView tv_ts=view.findViewById(R.id.tv_ts);
        TextView tv_dagree=view.findViewById(R.id.tv_dagree);
        TextView tv_agree=view.findViewById(R.id.tv_agree);
        tv_ts.setText("用工方正在修改订单：用工人数："+xgnumber+"人，用工天数："+xgdays+"天。");
        dia.setContentView(view);
        dia.getWindow().setGravity(Gravity.CENTER);
        dia.show();
        tv_dagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request5(xgnumber,xgdays,"N");
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request5(xgnumber,xgdays,"Y");
            }
        });
    }

    /**
     * Posts the answer to a proposed change together with the order id, using the parameter names
     * the endpoint expects. Request id 700 sends the response to getResult7.
     */
    private void request5(String xgnumber, String xgdays, String isSubmit) {
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/order/submitModifyOrder")
                .addHeader("x-token", token)
                .addParams("id", id)
                .addParams("number", xgnumber)
                .addParams("days", xgdays)
                .addParams("isSbumit", isSubmit)
                .id(700)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * GETs the order details. Request id 600 sends the response to getResult6. It runs again after
     * a change answer succeeds, so the screen shows the updated order.
     */
    private void request1() {
        OkHttpUtils
                .get()
                .url(MyApplication.net + "/api/order/get")
                .addHeader("x-token", token)
                .addParams("id", id)
                .id(600)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Current route search. Each plan() destroys it and makes a new one, and onDestroy releases
     * it.
     */
    private RoutePlanSearch mSearch;
    private LatLng loc_end;
    //初始化百度地图对象
    public BaiduMap baiduMap=null;
    public MapView mapView=null;
    private RouteLine route = null;
    /**
     * The overlay from the last plan is kept so the next plan can remove it before drawing a new
     * route.
     */
    private OverlayManager routeOverlay = null;
    /**
     * Parses the stored destination strings into a LatLng and starts from the inherited
     * LATITUDE/LONGITUDE fields. The previous search and overlay are cleared first, so repeated
     * 1011 messages replace the route instead of stacking routes on the map.
     */
    private void plan() {
        //定位结束地点
        loc_end=new LatLng(Double.valueOf(elatitude),Double.valueOf(elongitude));
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(new DrivingRouteResult());
        PlanNode stNode = PlanNode.withLocation(new LatLng(LATITUDE, LONGITUDE));
        PlanNode enNode = PlanNode.withLocation(new LatLng(loc_end.latitude, loc_end.longitude));
        // The driving search is asynchronous. Its result arrives in
        // DrivingRouteResult.onGetDrivingRouteResult.
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));
        setStopMap();
    }

    /**
     * Only the driving callback does work, because plan() issues only drivingSearch. The other
     * route types never arrive and are left empty.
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
        public void onGetDrivingRouteResult(com.baidu.mapapi.search.route.DrivingRouteResult drivingRouteResult) {
            /**
             * 导航路线规划结果路线数据
             */
            try {
                // Takes the first suggested route. A null result or an empty route list throws
                // here, and the catch turns that into the "route planning error" toast.
                route = drivingRouteResult.getRouteLines().get(0);
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap);
                routeOverlay = overlay;
                overlay.setData(drivingRouteResult.getRouteLines().get(0));
                overlay.addToMap();
                // Moves and zooms the map so the whole route fits on screen.
                overlay.zoomToSpan();
            }catch (Exception e){
                Toast.makeText(ZHJXZDDXQActivity.this, "路径规划异常", Toast.LENGTH_SHORT).show();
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
     * Draws the route with the app's own start and end marker drawables instead of the overlay's
     * defaults.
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

    private Dialog daohangdialog;

    /**
     * Serves the main screen views and the payment sheet views (l_zfb, l_wx, bt_zhifu), which
     * dialog() registers with this same listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.l_back:
                finish();
                break;
            case R.id.l_callphone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed. The number comes from the details
                // response.
                Intent callp = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                callp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callp);
                break;
            case R.id.l_chat:
                Log.e("qwe", "ZHJXZDDXQActivity---------------信封被点击了------l_chat");
                // Opens a private chat with the order's userId, titled with the contact name. Both
                // come from the details response.
                RongIM.getInstance().startPrivateChat(this, userid, name);
                break;
            case R.id.l_arrow:
                // Hides or shows the detail block and swaps the arrow icon, keeping i in step with
                // what is visible.
                if (i==1){
                    l_dis.setVisibility(View.GONE);
                    iv_arrow.setBackgroundResource(R.mipmap.shou);
                    i=2;
                }else {
                    l_dis.setVisibility(View.VISIBLE);
                    iv_arrow.setBackgroundResource(R.mipmap.xiala);
                    i=1;
                }
                break;
            case R.id.tv_likf:
                Intent intent=new Intent(this,KFZXActivity.class);
                startActivity(intent);
                break;
            // Cancelling asks for confirmation first. The request itself is sent from dialog1's
            // positive button.
            case R.id.tv_qxdd:
                dialog1();
                break;
            // isStart comes from the details response. "N" first reports the start of work (id
            // 400) and then offers navigation. Any other value only offers navigation. Until the
            // details have answered there is none, and the tap only says so.
            case R.id.l_qrsg:
                if (isStart == null) {
                    Toast.makeText(this, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
                } else if (isStart.equals("N")){
                    myDialog.show();
                    request();
                    daohang();
                }else {
                    daohang();
                }
                break;
            case R.id.l_qrwc:
                // Shows the progress dialog, then posts completion. getResult5 closes this screen
                // if the call succeeds.
                myDialog.show();
                qrwc();
                break;
            case R.id.l_zfb:
                // clean() resets both channels first, so only the tapped channel is highlighted
                // and who holds exactly one choice.
                clean();
                who=1;
                iv_zfb.setBackgroundResource(R.drawable.zfb_green);
                iv_zfbc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;
            case R.id.l_wx:
                clean();
                who=2;
                iv_wx.setBackgroundResource(R.drawable.wx_green);
                iv_wxc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;
            // The pay button is disabled until a channel is tapped, so when this runs who is
            // normally 1 or 2.
            case R.id.bt_zhifu:
                zhifu();
                break;
        }
    }

    /**
     * Posts order completion. Request id 500 sends the response to getResult5.
     */
    private void qrwc() {
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/order/complete")
                .addHeader("x-token", token)
                .addParams("id", id)
                .id(500)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Offers two external navigation apps and a cancel option. Each app option first checks that
     * its package is installed and shows a toast if it is not.
     */
    private void daohang() {
        View view1 = View.inflate(this, R.layout.daohang_dialog, null);
        daohangdialog = new MyDialog(this, view1);
        TextView tv_bd=view1.findViewById(R.id.tv_bd);
        TextView tv_gd=view1.findViewById(R.id.tv_gd);
        TextView tv_qx=view1.findViewById(R.id.tv_qx);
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
                boolean t = isAvilible(getApplicationContext(), "com.baidu.BaiduMap");
                if (t) {
                    try {
                        // Intent.getIntent parses an intent: URI into an Intent aimed at the Baidu
                        // map package, with the stored coordinates passed unchanged as a driving
                        // destination. A parse error or a missing target activity lands in the
                        // catch.
                        Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                + Double.parseDouble(elatitude) + ","
                                + Double.parseDouble(elongitude)
                                + "|name:终点&mode=driving&&"
                                + "src=" + "com.tordanix" + "#Intent;"
                                + "scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (Exception e) {
                        Toast.makeText(ZHJXZDDXQActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    }
                } else {//未安装
                    Toast.makeText(ZHJXZDDXQActivity.this, "未安装百度地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean t = isAvilible(getApplicationContext(), "com.autonavi.minimap");
                // The coordinate conversion runs whether or not the app is installed. It removes
                // the fixed offsets, corrects the radius and the angle with small sine and cosine
                // terms, and converts back to longitude and latitude. For example, a stored
                // longitude of 0.0065 and latitude of 0.006 give x = y = 0, so z = 0 and both
                // results are 0.
                double x_pi = 52.35987755982988;
                double tempLat = 0;
                double tempLon = 0;
                //将bd-09经纬度转换为gcj-02
                double x = Double.parseDouble(elongitude) - 0.0065;
                double y = Double.parseDouble(elatitude) - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
                tempLon = z * Math.cos(theta);
                tempLat = z * Math.sin(theta);
                if (t) {
                    //startPoiname destPoiname 可以传空串
                    StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                            .append("com.tordanix");
                    stringBuffer.append("&poiname=").append("");
                    stringBuffer.append("&lat=").append(tempLat)
                            .append("&lon=").append(tempLon)
                            .append("&dev=").append(0)
                            .append("&style=").append(0);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else {
                    Toast.makeText(ZHJXZDDXQActivity.this, "未安装高德地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Lists every installed package and checks whether the list contains the given name. A null
     * package list yields false.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<>();//用于存储所有已安装程序的包名
        //从packageInfos中将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * GETs the start-of-work confirmation. Request id 400 sends the response to getResult4. The
     * caller opens the navigation dialog right away without waiting for this answer.
     */
    private void request() {
        OkHttpUtils
                .get()
                .url(MyApplication.net + "/api/order/confirmStartWork")//l_qrsg
                .addHeader("x-token", token)
                .addParams("id", id)
                .id(400)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Confirmation dialog for cancelling. Only the positive button shows progress and sends
     * qxdd().
     */
    private void dialog1() {

                AlertDialog.Builder normalDialog =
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

    /**
     * Posts the cancel request. Request id 100 sends the response to getResult, which branches on
     * the response code.
     */
    private void qxdd() {
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/order/postAcceptedCancel")
                .addHeader("x-token", token)
                .addParams("id", id)
                .id(100)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * On success it closes the change prompt and reloads the details so the new count and days
     * appear. Any other success value shows nothing and leaves the prompt open. A missing key
     * throws JSONException, which is only printed.
     */
    private void getResult7(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String data=jsonObject.getString("data");
            String message=jsonObject.getString("message");
            String success=jsonObject.getString("success");
            if (success.equals("true")){
                dia.dismiss();
                request1();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the data object and stores the values the rest of the screen uses. Each getString
     * throws if its key is missing, which skips everything after it, including the 1011 message,
     * so no route is planned for that response.
     */
    private void getResult6(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String data=jsonObject.getString("data");
            JSONObject mJsonObject=new JSONObject(data);
            image=mJsonObject.getString("avatarUrl");
            name=mJsonObject.getString("contacts");
            String type=mJsonObject.getString("type");
            peonum=mJsonObject.getString("number");
            days=mJsonObject.getString("days");
            // Replaces the Intent's id with the server's id, and every later request sends this
            // one.
            id=mJsonObject.getString("id");
            ygtime=mJsonObject.getString("workStartTime");
            phone=mJsonObject.getString("contactsPhone");
            dizhi=mJsonObject.getString("address");
            elatitude=mJsonObject.getString("latitude");
            elongitude=mJsonObject.getString("longitude");
            beizhu=mJsonObject.getString("remark");
            zfddbianhao=mJsonObject.getString("orderNo");
            zftime=mJsonObject.getString("payTime");
            userid=mJsonObject.getString("userId");
            isStart=mJsonObject.getString("isStart");
            double jiage=Double.parseDouble(mJsonObject.getString("totalAmount"));
            double fee=Double.valueOf(mJsonObject.getString("fee"));
            // For example, totalAmount "120" and fee "20" give 100.0, so tv_money shows "100.0",
            // because a double concatenated with "" keeps its decimal part.
            double z=jiage-fee;
            zj=z+"";
            // Maps type codes 1 to 8 to trade names. Any other code leaves gongzuo as it was
            // before this response.
            if (type.equals("1")){
                gongzuo="木工";
            }else if (type.equals("2")){
                gongzuo="钢筋工";
            }else if (type.equals("3")){
                gongzuo="内架子工";
            }else if (type.equals("4")){
                gongzuo="外架子工";
            }else if (type.equals("5")){
                gongzuo="泥工";
            }else if (type.equals("6")){
                gongzuo="水电工";
            }else if (type.equals("7")){
                gongzuo="电焊工";
            }else if (type.equals("8")){
                gongzuo="小工";
            }
            // Loads "http:" followed by the avatarUrl value, resized to 34 by 34, and shows
            // tx_bghuise if the load fails.
            Picasso.with(this)
                    .load("http:" + image)
                    .resize(34, 34)
                    .error(R.drawable.tx_bghuise)
                    .into(iv_tx);
            tv_name.setText(name);
            tv_adress.setText(dizhi);
            tv_money.setText(zj);
            String xq=gongzuo+peonum+"人，工作"+days+"天。";
            tv_ddxq.setText(xq);
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            // payTime is read as epoch milliseconds and shown as month and day in the device
            // locale. An empty value or the text "null" leaves the date blank.
            String t3 = "";
            if (!TextUtils.isEmpty(zftime) && !zftime.equals("null")) {
                long time3 = Long.valueOf(zftime);
                t3 = sdf1.format(new Date(time3));  //此处对应获取到的时间戳
            }
            // The note line is the remark, followed by the payment date if there is one, followed
            // by "支付。".
            tv_ddbz.setText(beizhu+t3+"支付。");
            // workStartTime is read as epoch milliseconds and formatted in the device time zone.
            // For example, 0 in a UTC zone shows "01-01 00:00". An empty value or "null" clears
            // the field.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            if (TextUtils.isEmpty(ygtime) || ygtime.equals("null")){
                tv_ygsj.setText("");
            }else {
                long ygtime1 = Long.valueOf(ygtime);
                String ygtime= sdf.format(new Date(ygtime1));  //此处对应获取到的时间戳
                tv_ygsj.setText(ygtime);
            }

            // Tells the handler the destination is now known. plan() runs only if a device
            // position already exists.
            mHandler.sendEmptyMessage(1011);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationListener() {
        mHandler.sendEmptyMessage(1011);
    }

    /**
     * Handles completion. On success it shows the server message and closes the screen; otherwise
     * it shows the message and stays. The progress dialog is dismissed on both branches.
     */
    private void getResult5(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String code=jsonObject.getString("code");
            String data=jsonObject.getString("data");
            String message=jsonObject.getString("message");
            String success=jsonObject.getString("success");
            if (success.equals("true")){
                myDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                finish();
            }else {
                myDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other handlers, this one judges the start confirmation by code "200" instead of
     * the success field.
     */
    private void getResult4(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String message=jsonObject.getString("message");
            String code=jsonObject.getString("code");
            if (code.equals("200")){
                myDialog.dismiss();
                Toast.makeText(this, "确认成功，请赶快出发！", Toast.LENGTH_SHORT).show();
            }else {
                myDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, data.result is the order string for Alipay. payV2 blocks until the user
     * finishes, so it runs on a new thread, and its result map is posted to mHandler as
     * SDK_PAY_FLAG to reach the main thread.
     */
    private void getResult3(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message=jsonObject.getString("message");
            String success=jsonObject.getString("success");
            if (success.equals("true")){
                String data = jsonObject.getString("data");
                JSONObject json = new JSONObject(data);
                final String payInfo = json.getString("result");
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ZHJXZDDXQActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it copies the server's fields into a PayReq, with packageValue fixed to
     * "Sign=WXPay", and hands the request to the WeChat app through the shared API. No payment
     * result comes back to this screen.
     */
    private void getResult2(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message=jsonObject.getString("message");
            String success=jsonObject.getString("success");
            if (success.equals("true")){
                String data = jsonObject.getString("data");
                JSONObject json = new JSONObject(data);
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayId");
                req.packageValue = "Sign=WXPay";
                req.nonceStr = json.getString("nonceStr");
                req.timeStamp = json.getString("timestamp");
                req.sign = json.getString("sign");
                MyApplication.mWxApi.sendReq(req);
            }else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom payment sheet stretched to the display width. It assigns the channel views and the
     * pay button that onClick and clean() use, so those handlers only work after this has run
     * once. The pay button starts disabled until a channel is chosen.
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
        tv_money.setText(99+"");
        dialog.show();
        // 弹出框宽度
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is set after show(), once the window and its attributes exist.
        lp.width = display.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Routes the cancel response by code: 616 reports that the order cannot be cancelled, 614
     * opens the payment prompt, 615 shows the message and closes the screen, and any other code
     * only shows the message.
     */
    private void getResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            String message = jsonObject.getString("message");
            String code = jsonObject.getString("code");
            if (code.equals("616")) {
                myDialog.dismiss();
                Toast.makeText(this, message+",不能取消！", Toast.LENGTH_SHORT).show();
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
     * Centered prompt reached from cancel code 614. The close icon and tv_xczs only dismiss it,
     * while bt_ljcz opens the payment sheet and then dismisses this prompt.
     */
    private void zfdialog() {
        View view = View.inflate(this, R.layout.qxdd_paydilog, null);
        paydialog = new Dialog(this, R.style.CenterDialogStyle);
        ImageView iv_delete=(ImageView) view.findViewById(R.id.iv_delete);
        Button bt_ljcz=view.findViewById(R.id.bt_ljcz);
        TextView tv_xczs=view.findViewById(R.id.tv_xczs);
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
                NettyLog.e("立即充值被点击了-----------------------");
                dialog();
                paydialog.dismiss();
            }
        });
    }

    /**
     * Both channels post the same orderNo and trade type to the same endpoint. They differ only in
     * payChannel and in request id: 300 goes to getResult3 for Alipay and 200 goes to getResult2
     * for WeChat. Any who other than 1 takes the WeChat branch, which first checks that the WeChat
     * app is installed.
     */
    private void zhifu() {
        if (who == 1) {//支付宝

            OkHttpUtils
                    .post()
                    .url(MyApplication.net + "/api/pay/pay")//支付
                    .addHeader("x-token", token)
                    .addParams("orderNo", zfddbianhao)
                    .addParams("tradeType", "OVERTIMEPAY")
                    .addParams("payChannel", "ALIPAY")
                    .id(300)
                    .build()
                    .execute(new MyStringCallBack());
        } else {
            if (!MyApplication.mWxApi.isWXAppInstalled()) {
                Toast.makeText(getApplicationContext(), "您还未安装微信客户端!",Toast.LENGTH_SHORT).show();
            }else {
                //微信支付

                OkHttpUtils
                        .post()
                        .url(MyApplication.net + "/api/pay/pay")//支付
                        .addHeader("x-token", token)
                        .addParams("orderNo", zfddbianhao)
                        .addParams("tradeType", "OVERTIMEPAY")
                        .addParams("payChannel", "WEIXIN")
                        .id(200)
                        .build()
                        .execute(new MyStringCallBack());
            }
        }
    }


    /**
     * The msg.what value the Alipay thread in getResult3 uses, set to 1 there directly.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Greys out both channels and disables the pay button, returning the sheet to its
     * nothing-selected state.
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
     * 支付宝支付结果与路线规划
     *
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(ZHJXZDDXQActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ZHJXZDDXQActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(ZHJXZDDXQActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                // Route planning starts only when both the order's coordinates (from the details
                // response) and the device position (LATITUDE/LONGITUDE, zero meaning no fix yet)
                // are present. Both the details parser and the location callback send 1011, so
                // whichever arrives second triggers plan(), and every 1011 that passes these
                // checks replaces the previous search and route.
                case 1011:

                    if (TextUtils.isEmpty(elatitude) || TextUtils.isEmpty(elongitude)) {
                    } else {
                        if (LATITUDE == 0 || LONGITUDE == 0) {

                        } else {
                            plan();
                        }
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Binds the layout views, registers this activity as their click listener, and gets the map
     * that the route overlays draw on. It also creates the progress dialog shared by every
     * request.
     */
    private void inntView() {
        myDialog=new MyDialog1(this);
        write = ContextCompat.getColor(this, R.color.write);
        l_back=find(R.id.l_back);
        l_arrow=find(R.id.l_arrow);
        l_callphone=find(R.id.l_callphone);
        l_chat=find(R.id.l_chat);
        l_dis=find(R.id.l_dis);
        l_qrwc=find(R.id.l_qrwc);
        l_qrsg=find(R.id.l_qrsg);
        iv_tx=find(R.id.iv_tx);
        iv_arrow=find(R.id.iv_arrow);
        tv_name=find(R.id.tv_name);
        tv_adress=find(R.id.tv_adress);
        tv_money=find(R.id.tv_money);
        tv_ddxq=find(R.id.tv_ddxq);
        tv_ddbz=find(R.id.tv_ddbz);
        tv_ygsj=find(R.id.tv_ygsj);
        tv_likf=find(R.id.tv_likf);
        tv_qxdd=find(R.id.tv_qxdd);
        tv_gd=find(R.id.tv_gd);
        l_back.setOnClickListener(this);
        l_arrow.setOnClickListener(this);
        l_callphone.setOnClickListener(this);
        l_chat.setOnClickListener(this);
        tv_likf.setOnClickListener(this);
        tv_qxdd.setOnClickListener(this);
        tv_gd.setOnClickListener(this);
        l_qrwc.setOnClickListener(this);
        l_qrsg.setOnClickListener(this);
        mapView=(MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
    }

    /**
     * Shows the change prompt on each resume while the Intent's type is "508". A null type throws,
     * and the catch ignores it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            if (type.equals("508")){
                xgts();
            }
        }catch (Exception e){

        }

    }

    /**
     * One callback type serves every request. The id argument is the value given to .id() when the
     * request was built, and onResponse uses it to pick the parser.
     */
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Any network failure dismisses the progress dialog and shows a generic toast,
            // whichever request failed.
            myDialog.dismiss();
            Toast.makeText(ZHJXZDDXQActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            NettyLog.e("获取订单详情数据了----------------");
            if (id == 100) {//取消订单
                getResult(response);
            } else if (id == 200) {//微信支付
                getResult2(response);
            } else if (id == 300) {//支付
                getResult3(response);
            }else if (id == 400) {//确认上工
                getResult4(response);
            }else if (id == 500) {//确认完工
                getResult5(response);
            }else if (id == 600) {//订单详情
                getResult6(response);
            }else if (id == 700){
                getResult7(response);
            }
        }
    }

    /**
     * Stops location updates and releases the route search and the map view so they do not outlive
     * the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stop();
        if (mSearch != null) {
            mSearch.destroy();
        }
        mapView.onDestroy();
        baiduMap.setMyLocationEnabled(false);

    }

}
