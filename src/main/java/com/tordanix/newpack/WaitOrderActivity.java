/*
 * Shows one work order on a map page and sends the order's actions to the server: accept, confirm
 * start, complete, cancel, answer a modification and pay. innt reads the token and phone from
 * shared preferences and the order fields from the intent, and fills the views from those extras.
 * It then fetches the order detail, and getResult6 refills the same views. Requests sent with
 * MyStringCallBack carry an id that onResponse uses to pick the matching getResult method;
 * accepting an order uses its own callback instead. Message 1011 on mHandler plans a driving route
 * once the destination and the current location are both known, and message 1 carries an Alipay
 * result back to the main thread.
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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.gson.Gson;
import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.alipay.PayResult;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.activity.KFZXActivity;
import com.tordanix.gongzuo.bean.OrderBean;
import com.tordanix.gongzuo.untils.Constant;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.untils.SysUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.gongzuo.view.MyDialog;
import com.tordanix.gongzuo.view.MyDialog1;
import com.tordanix.utils.overlayutil.DrivingRouteOverlay;
import com.tordanix.utils.overlayutil.OverlayManager;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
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

/**
 * BaseActivity supplies find, mLocationClient, LATITUDE and LONGITUDE, which this class reads but
 * does not declare; innt is the setup hook it overrides.
 */
public class WaitOrderActivity extends BaseActivity implements View.OnClickListener{

    private final String TAG = getClass().getSimpleName();

    private LinearLayout l_callphone, l_chat, l_zfb, l_wx, l_back;
    private ImageView iv_tx, iv_zfb, iv_zfbc, iv_wx, iv_wxc;
    private Button bt_order, bt_zhifu;
    /**
     * i is the fold state of the detail block, 1 shown and 2 hidden. who is the chosen payment
     * channel: 0 none, 1 Alipay, 2 WeChat. write holds the colour int set on the pay button text.
     */
    private int i = 1, who = 0, write;
    /**
     * Order fields are first filled from intent extras in intent(), and getResult6 overwrites part
     * of them once the server detail arrives. token and phone1 come from shared preferences and go
     * out with requests.
     */
    private String token, phone1, mId, image, name, type, morderContent, ddID;
    private String zj, ygtime, beizhu, zftime, userid, hours, bgtime, adress,
            gongzuo, dizhi, days, phone, mLatitude, mLongitude, money, peonum, isStart,
            elatitude, elongitude,zfddbianhao;
    private TextView tv_name, tv_adress, tv_money, tv_ddxq, tv_ddbzhu, tv_ddbz, tv_ygsj;
    private TextView tv_likf, tv_qxdd, tv_gd;
    /**
     * daohangdialog offers the navigation apps, dialog is the bottom payment sheet and paydialog
     * is the top-up prompt; each is rebuilt every time it is shown.
     */
    private Dialog daohangdialog, dialog, paydialog;
    public BaiduMap mBaiduMap = null;
    public MapView mapView = null;
    private LinearLayout l_qrwc,l_qrsg;
    private LinearLayout l_arrow;
    private ImageView iv_arrow;
    private LinearLayout l_dis;

    private SharedPreferences preferences;

    /**
     * Handles id 600, the order detail, which arrives as a nested JSON string under data. It
     * stores the fields, refreshes the views and then asks the handler to plan a route. A missing
     * key or a non-numeric amount or time throws; the throw is caught after the fields read so far
     * are set, and message 1011 is then not sent.
     */
    private void getResult6(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mJsonObject = new JSONObject(data);
            image = mJsonObject.getString("avatarUrl");
            name = mJsonObject.getString("contacts");
            // This local shadows the field type, so the field keeps the intent's value. onResume
            // compares that value with 508, and orderRequest forwards it.
            String type=mJsonObject.getString("type");
            peonum = mJsonObject.getString("number");
            days = mJsonObject.getString("days");
            mId = mJsonObject.getString("id");
            ygtime = mJsonObject.getString("workStartTime");
            phone = mJsonObject.getString("contactsPhone");
            dizhi = mJsonObject.getString("address");
            elatitude = mJsonObject.getString("latitude");
            elongitude = mJsonObject.getString("longitude");
            Log.e(TAG, "location  elatitude:" + elatitude + "    location elongitude" + elongitude);
            beizhu = mJsonObject.getString("remark");
            zfddbianhao=mJsonObject.getString("orderNo");
            zftime = mJsonObject.getString("payTime");
            userid = mJsonObject.getString("userId");
            isStart=mJsonObject.getString("isStart");




            // The page shows the amount less the fee. For example, totalAmount 300 and fee 20 give
            // 280.0, and concatenating the double keeps the .0.
            double jiage = Double.parseDouble(mJsonObject.getString("totalAmount"));//金额
            double fee = Double.valueOf(mJsonObject.getString("fee"));
            double z=jiage-fee;
            zj = z + "";


            // A code outside 1 to 8 leaves gongzuo at its intent value, which may be null and then
            // prints as null in the content line.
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



            Picasso.with(this).load("http:" + image).resize(34, 34).error(R.drawable.tx_bghuise).into(iv_tx);
            tv_name.setText(name);
            tv_adress.setText(dizhi);
            tv_money.setText (zj);
            // mFare comes from the fare intent extra, not from this response.
            morderContent=gongzuo+peonum+"人，工作"+days+"天。"+"车费："+mFare;
            tv_ddxq.setText(morderContent);

            if (!TextUtils.isEmpty(beizhu) && !TextUtils.equals(beizhu, "null")) {
                tv_ddbzhu.setText(beizhu);
            } else {
                tv_ddbzhu.setText("无");
            }

            SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            // An empty payTime or the text "null" leaves the pay date blank.
            String t3 = "";
            if (!TextUtils.isEmpty(zftime) && !zftime.equals("null")) {
                // payTime is read as epoch milliseconds; non-numeric text throws here and ends the
                // parse.
                long time3 = Long.valueOf(zftime);
                t3 = sdf1.format(new Date(time3));
            }
            tv_ddbz.setText(":" + t3 + "支付。");

            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            // workStartTime is also epoch milliseconds, shown as month-day hour:minute in the
            // device time zone.
            if (TextUtils.isEmpty(this.ygtime) || this.ygtime.equals("null")) {
                tv_ygsj.setText("获取数据异常，请稍后重复");
            } else {
                long time2 = Long.valueOf(this.ygtime);
                String ygtime = sdf.format(new Date(time2));
                tv_ygsj.setText(ygtime);
            }

            // The handler plans a route only if this destination and a non-zero current location
            // are both present.
            mHandler.sendEmptyMessage(1011);
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    //用支付宝充值
    private void zhifu() {

        // Both channels post the same order number to the same pay endpoint and differ only in
        // payChannel and request id: 300 routes the reply to getResult3 for Alipay, 200 to
        // getResult2 for WeChat. Any who other than 1 takes the WeChat branch. The pay button
        // stays disabled until l_zfb or l_wx sets who.
        if (who == 1) {
            //支付宝

            ((PostFormBuilder) OkHttpUtils.post().url(MyApplication.net + "/api/pay/pay")
                    .addHeader("x-token", token)
                    .addParams("orderNo", zfddbianhao)
                    .addParams("tradeType", "OVERTIMEPAY")
                    .addParams("payChannel", "ALIPAY"))
                    .id(300).build().execute(new MyStringCallBack());

        } else {
            //微信充值
            if (!MyApplication.mWxApi.isWXAppInstalled()) {
                // Without the WeChat app installed, no request is sent.
                Toast.makeText(this.getApplicationContext(), "您还未安装微信客户端!", Toast.LENGTH_SHORT).show();
                return;
            }

            ((PostFormBuilder) OkHttpUtils.post().url(MyApplication.net + "/api/pay/pay")
                    .addHeader("x-token", token)
                    .addParams("orderNo", zfddbianhao)
                    .addParams("tradeType", "OVERTIMEPAY")
                    .addParams("payChannel", "WEIXIN"))
                    .id(200).build().execute(new MyStringCallBack());
        }

    }

    /**
     * Resets the payment sheet to no channel chosen. l_zfb and l_wx call it before marking their
     * own row, so only one channel looks selected. It needs the views that dialog() finds.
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
     * Builds the bottom payment sheet fresh on each call and binds its channel rows and pay button
     * to onClick; the icon and button fields then point at the newest sheet's views.
     */
    private void dialog() {
        View view = View.inflate(this, R.layout.shouxuzhifu_dialog, null);
        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        l_zfb = (LinearLayout) view.findViewById(R.id.l_zfb);
        // The dialog's own amount view is kept local, so the tv_money field stays on the page
        // and later writes to it, such as the net amount in getResult6, land on the page.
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

        //获取屏幕的宽度
        WindowManager windowManager = getWindowManager();
        // After show(), the window width is set to the display width so the sheet spans the
        // screen.
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Marks the order complete. Id 500 routes the reply to getResult5, which closes the page on
     * success. Callers show myDialog first.
     */
    private void qrwc() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(MyApplication.net + "/api/order/complete")
                .addHeader("x-token", token)
                .addParams("id", mId))
                .id(500)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Confirms the start of work with a GET; id 400 routes the reply to getResult4.
     */
    private void request() {

        OkHttpUtils.get()
                .url(MyApplication.net + "/api/order/confirmStartWork")
                .addHeader("x-token", token)
                .addParams("id", mId)
                .id(400)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Cancels the accepted order; id 100 routes the reply to getResult, which decides by code.
     */
    private void qxdd() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(MyApplication.net + "/api/order/postAcceptedCancel")
                .addHeader("x-token", token)
                .addParams("id", mId))
                .id(100)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Answers the pending modification with isSubmit Y or N; id 700 routes the reply to
     * getResult7.
     */
    private void request5(String number, String days,String isSubmit) {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(MyApplication.net + "/api/order/submitModifyOrder")
                .addHeader("x-token", token)
                .addParams("id", mId)
                .addParams("number", number)
                .addParams("days", days)
                .addParams("isSbumit", isSubmit)
                .id(700))
                .build()
                .execute(new MyStringCallBack());
    }
    /**
     * Accepts the order unless the stored phone equals Constant.orderPhone. This request has its
     * own callback, so its id 200 never reaches getResult2. On success it forwards the order
     * fields to YetOrderActivity and finishes.
     */
    private void orderRequest() {

        NettyLog.e("发单方电话---phone1----"+ Constant.orderPhone);
        if(TextUtils.equals(Constant.orderPhone,phone1)){
            Tostutils.showShort(SysUtils.getContext(),"您不能接自己发的订单");
        }else{
            myDialog.show();
            Log.e(TAG, "id：" + mId + "   acceptLongitude：" + LONGITUDE + "   acceptLatitude：" + LATITUDE
                    + "   接单的电话---phone1：" +phone1);
            ((PostFormBuilder) OkHttpUtils.post()
                    .url(MyApplication.net + "/api/order/accept")
                    .addHeader("x-token", token)
                    .addParams("id", mId)
                    .addParams("acceptLongitude", LONGITUDE + "")
                    .addParams("acceptLatitude", LATITUDE + "")
                    .addParams("phone", phone1))
                    .id(200)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            Tostutils.showShort(SysUtils.getContext(), "网络异常，请检查网络");
                            myDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "接单成功----response----" + response + "  ID：" + id);
                            myDialog.dismiss();
                            // An empty body gives a null bean and a null code makes equals throw;
                            // both raise NullPointerException and show the data-error toast below.
                            Gson gson = new Gson();
                            try {
                                OrderBean orderBean = gson.fromJson(response, OrderBean.class);
                                // Code "101" shows the message and stays on this page. Every
                                // other response that parses goes on to open YetOrderActivity and
                                // close this page.
                                if (orderBean.getCode().equals("101")) {
                                    Tostutils.showShort(WaitOrderActivity.this, orderBean.getMessage());
                                    return;
                                }
                                Intent intent = new Intent(WaitOrderActivity.this, YetOrderActivity.class);
                                intent.putExtra("id", mId);
                                intent.putExtra("avatarUrl", image);//头像
                                intent.putExtra("contacts", name);//名字
                                intent.putExtra("phone", phone);//电话
                                // bgtime and adress come from the intent, not from the detail's
                                // workStartTime and address.
                                intent.putExtra("workStartTime", bgtime);//开工时间
                                intent.putExtra("address", adress);//地址
                                intent.putExtra("latitude", mLatitude);
                                intent.putExtra("longitude", mLongitude);

                                intent.putExtra("remark", beizhu);//备注
                                intent.putExtra("number", peonum);//人数
                                intent.putExtra("type", type);

                                // days comes from the days intent extra, held in xgdays.
                                intent.putExtra("days", xgdays);
                                intent.putExtra("whenLong", hours);
                                intent.putExtra("payTime", zftime);
                                intent.putExtra("fare", mFare);
                                intent.putExtra("userid", userid);
                                intent.putExtra("morderContent", morderContent);
                                startActivity(intent);
                                finish();
                            } catch (NullPointerException e) {
                                Tostutils.showShort(SysUtils.getContext(), "数据异常，请稍后重试");
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    //取消订单返回
    private void getResult(String response) {
        // The success, message and code keys must all be present. A missing one throws
        // JSONException before any branch runs, so myDialog is not dismissed.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            String message = jsonObject.getString("message");

            String code = jsonObject.getString("code");

            // Each cancel result code has its own outcome. 616 shows the message with a
            // cannot-cancel suffix, 614 opens the top-up prompt, and 615 shows the message and
            // closes the page. Any other code dismisses the loading dialog and shows the toast.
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
     * Handles id 300. On success, data.result holds the order string for the Alipay SDK; otherwise
     * the server message is shown.
     */
    private void getResult3(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            String success = jsonObject.getString("success");

            if (success.equals("true")) {
                String data = jsonObject.getString("data");

                JSONObject jsonObject1 = new JSONObject(data);
                final String payInfo = jsonObject1.getString("result");

                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(WaitOrderActivity.this);
                        // payV2 blocks until the payment flow ends. Its result map goes to
                        // mHandler as what 1 so that the toast is shown on the main thread.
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
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles id 200 from zhifu. It copies appid, partnerid, prepayId, nonceStr, timestamp and
     * sign into a PayReq with a fixed package value and hands it to the WeChat API. The outcome of
     * the payment is not reported back to this method.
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
     * Handles id 700. On success it closes the modification prompt and re-fetches the order so
     * getResult6 redraws the page. On failure nothing is shown and the prompt stays open. The data
     * key must be present even though only success and message decide.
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
     * Handles id 500. Success shows the message and closes the page; any other result only shows
     * the message.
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

    //再次确认开工返回
    private void getResult4(String response) {
        // Decides on code 200 rather than success; in both branches the loading dialog shown by
        // the l_qrsg click is dismissed.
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

    @Override
    protected void onResume() {
        // Runs on every resume, so while the intent type is 508, each return to the page shows a
        // new modification prompt. A null type makes equals throw; the empty catch swallows it,
        // and no prompt appears.
        super.onResume();
        try {
            if (type.equals("508")) {
                xgts();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Offers two navigation apps for the destination elatitude, elongitude. Each button first
     * checks that the app's package is installed.
     */
    private void daohang() {
        View view = View.inflate(this, R.layout.daohang_dialog, null);
        daohangdialog = new MyDialog(this, view);
        TextView tv_bd = (TextView) view.findViewById(R.id.tv_bd);
        TextView tv_gd = (TextView) view.findViewById(R.id.tv_gd);
        TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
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
                        // The destination is passed as parsed doubles, so an unparsable coordinate
                        // throws and shows the route-error toast instead of launching.
                        Intent intent = Intent.getIntent("intent://map/direction?" + "destination=latlng:" + Double.parseDouble(elatitude) + "," + Double.parseDouble(elongitude) + "|name:终点&mode=driving&&src=com.tordanix#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (Exception e) {
                        Toast.makeText(WaitOrderActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(WaitOrderActivity.this, "未安装百度地图！", Toast.LENGTH_SHORT).show();
                }

            }
        });

        tv_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean t = isAvilible(getApplicationContext(), "com.autonavi.minimap");
                // The destination is shifted before it goes to com.autonavi.minimap: 0.0065 and
                // 0.006 are subtracted, then the radius and angle are adjusted by small sine and
                // cosine terms. For example, longitude 0.0065 and latitude 0.006 give x and y of
                // 0, z of 0 and theta of -0.000003, so tempLon and tempLat are both 0.
                double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
                double x = Double.parseDouble(elongitude) - 0.0065;
                double y = Double.parseDouble(elatitude) - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
                double tempLon = z * Math.cos(theta);
                double tempLat = z * Math.sin(theta);
                if (t) {
                    StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                            .append("com.tordanix");
                    stringBuffer.append("&poiname=").append("");
                    stringBuffer.append("&lat=").append(tempLat)
                            .append("&lon=").append(tempLon)
                            .append("&dev=").append(0)
                            .append("&style=").append(0);
                    // Setting the package makes only that app handle the URI.
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else {
                    Toast.makeText(WaitOrderActivity.this, "未安装高德地图！", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 判断地图是否安装
     *
     * @param context
     * @param packageName 地图包名
     */
    private boolean isAvilible(Context context, String packageName) {
        // Builds the full list of installed package names and checks it for the given name; a null
        // list from the package manager yields false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Fetches the order detail; id 600 routes the reply to getResult6. innt calls it, and
     * getResult7 calls it again after a modification is answered.
     */
    private void request1() {
        OkHttpUtils.get()
                .url(MyApplication.net + "/api/order/get")
                .addHeader("x-token", token)
                .addParams("id", mId)
                .id(600)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * The current route search; plan() destroys it before creating a new one, and onDestroy
     * destroys the last one.
     */
    private RoutePlanSearch mSearch;
    /**
     * route and routeOverlay hold the last drawn driving route; plan() removes routeOverlay from
     * the map before searching again.
     */
    private RouteLine route = null;
    private OverlayManager routeOverlay = null;
    /**
     * The destination, parsed from elatitude and elongitude on each plan.
     */
    private LatLng loc_end;

    /**
     * Each call makes a new RoutePlanSearch and listener, after destroying the previous search and
     * taking its overlay off the map.
     */
    private void plan() {
        // The handler only checks that the coordinate strings are non-empty, so they must also be
        // numeric or valueOf throws here.
        loc_end = new LatLng(Double.valueOf(elatitude), Double.valueOf(elongitude));
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        // The listener is a new DrivingRouteResult, whose callback draws the first route and
        // stores its overlay.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(new DrivingRouteResult());
        Log.e(TAG, "location  LATITUDE:" + LATITUDE + "    location LONGITUDE:" + LONGITUDE);
        // The start point is the inherited LATITUDE and LONGITUDE, not the intent's latitude used
        // for the location marker.
        final PlanNode stNode = PlanNode.withLocation(new LatLng(LATITUDE, LONGITUDE));
        Log.e(TAG, "location  loc_end.longitude:" + loc_end.latitude + "    location loc_end.longitude:" + loc_end.longitude);
        final PlanNode enNode = PlanNode.withLocation(new LatLng(loc_end.latitude, loc_end.longitude));
        mSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(stNode)
                .to(enNode));

        setStopMap();
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        // One handler serves the page views bound in inntView and the payment-sheet views bound in
        // dialog().
        switch (view.getId()) {
            case R.id.l_back:
                finish();
                break;
            case R.id.l_callphone:

               // ACTION_DIAL only opens the dialer with the number filled in; it does not place
               // the call.
               Intent  callp = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                callp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callp);
                break;
            case R.id.l_chat:
                Log.e("qwe", "ZHJXZDDXQActivity---------------被点击了------l_chat");
                // Opens a private chat with the order's userid, titled with the contact name.
                RongIM.getInstance().startPrivateChat(WaitOrderActivity.this, userid, name);
                break;

            case R.id.l_arrow:
                // i records whether the detail block is shown, so each click flips it.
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
                intent = new Intent(this, KFZXActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_qxdd:
                dialog1();
                break;

            case R.id.l_qrsg:
                // isStart is set only by getResult6, so it is null until the detail has loaded. N
                // sends the start confirmation and opens navigation; any other value opens
                // navigation only.
                if (isStart == null) {
                    Tostutils.showShort(SysUtils.getContext(), "数据异常，请稍后重试");
                } else if (isStart.equals("N")) {
                    myDialog.show();
                    request();
                    daohang();
                } else {
                    daohang();
                }
                break;

            case R.id.bt_order:
                NettyLog.e("我要接单点击了-------------");
                orderRequest();
                break;

            case R.id.l_qrwc:
                myDialog.show();
                qrwc();
                break;

            case R.id.l_zfb:
                // clean() clears both rows first; this row is then marked and the pay button
                // enabled with the write colour on its text.
                clean();
                who = 1;
                iv_zfb.setBackgroundResource(R.drawable.zfb_green);
                iv_zfbc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;

            case R.id.l_wx:
                // Same as the Alipay row, but who becomes 2 and the WeChat icons are marked.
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

        }

    }

    private void dialog1() {
        // Asks before cancelling. Confirming shows the loading dialog and sends the cancel
        // request, whose reply getResult handles.
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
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
        // 显示
        normalDialog.create().show();
    }

    @Override
    protected void onDestroy() {
        // Stops the inherited location client and releases the map and the route search. mapView
        // and mBaiduMap must already be set by inntView.
        super.onDestroy();
        mLocationClient.stop();
        mapView.onDestroy();
        mBaiduMap.setMyLocationEnabled(false);
        if (mSearch != null) {
            mSearch.destroy();
        }
    }



    @Override
    public void onLocationListener() {
        // Overrides a BaseActivity hook and reuses message 1011, so a route is planned once both
        // ends are known.
        mHandler.sendEmptyMessage(1011);
    }

    /**
     * Fare text from the fare intent extra. It appears in the content line and the modification
     * prompt and is forwarded when the order is accepted.
     */
    private String mFare;


    @Override
    protected void innt() {
        // Order matters here. intent() must fill the fields before initData and getLocalInfo read
        // them, and inntView must create the views and myDialog before initData or any reply uses
        // them. getLocalInfo parses the latitude and longitude extras, so they must be numeric
        // strings.
        NettyLog.e("待接单界面-----执行了----");

        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }


        setContentView(R.layout.activity_wait_order2);
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        phone1 = preferences.getString("phone", "");
        token = preferences.getString("token", "");
        intent();
        inntView();
        request1();
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initData();

        getLocalInfo();//定位


    }

    private void initData() {
        // Fills the views from the intent values before the server detail arrives; getResult6
        // later overwrites the same views. Unlike getResult6, it shows adress from the intent and
        // leaves tv_money untouched.
        Picasso.with(this).load("http:" + image).resize(34, 34).error(R.drawable.tx_bghuise).into(iv_tx);
        tv_name.setText(name);
        tv_adress.setText(adress);
        tv_ddxq.setText(morderContent);

        if (!TextUtils.isEmpty(beizhu) && !TextUtils.equals(beizhu, "null")) {
            tv_ddbzhu.setText(beizhu);
        } else {
            tv_ddbzhu.setText("无");
        }

        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        // An empty or missing zftime or the text "null" leaves the pay date blank.
        String t3 = "";
        if (!TextUtils.isEmpty(zftime) && !zftime.equals("null")) {
            long time3 = Long.valueOf(zftime);
            t3 = sdf1.format(new Date(time3));
        }
        tv_ddbz.setText(":" + t3 + "支付。");

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        if (TextUtils.isEmpty(this.ygtime) || this.ygtime.equals("null")) {
            tv_ygsj.setText("获取数据异常，请稍后重复");
        } else {
            long time2 = Long.valueOf(this.ygtime);
            String ygtime = sdf.format(new Date(time2));
            tv_ygsj.setText(ygtime);
        }
    }

    public String getTime1(long time) {
        // Formats epoch milliseconds as year-month-day in the device time zone and logs the text;
        // for example, 0 gives 1970-01-01 in a UTC zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 这个是你要转成后的时间的格式
        Date d1 = new Date(time);// 时间戳-精确到毫秒
        String t1 = format.format(d1);
        Log.e("msg", t1);
        return t1;
    }

    private void intent() {
        // Copies the order extras into fields, and any missing extra reads as null. ygtime comes
        // from the same zftime extra, so both times start equal until getResult6 sets them from
        // the detail.
        try {
            Intent intent = getIntent();
            mId = intent.getStringExtra("ddid");
            xgnumber = intent.getStringExtra("number");
            xgdays = intent.getStringExtra("days");
            type=intent.getStringExtra("type");
            mFare=intent.getStringExtra("fare");
            image = intent.getStringExtra("image");
            name = intent.getStringExtra("name");
            phone = intent.getStringExtra("phone");
            morderContent=intent.getStringExtra("orderContent");
            bgtime = intent.getStringExtra("bgtime");
            adress = intent.getStringExtra("adress");
            mLatitude = intent.getStringExtra("latitude");
            mLongitude = intent.getStringExtra("longitude");
            beizhu = intent.getStringExtra("beizhu");
            peonum = intent.getStringExtra("peonum");
            gongzuo = intent.getStringExtra("gongzuo");
            days = intent.getStringExtra("days");
            hours = intent.getStringExtra("hours");//工作小时
            zftime = intent.getStringExtra("zftime");
            ygtime = zftime;//预估时间
            money = intent.getStringExtra("zj");//总金额
            userid = intent.getStringExtra("userid");
        } catch (Exception e) {

        }

        NettyLog.e("1111---image---" + image + "--bgtime--" + bgtime + "---adress--" + adress + "--latitude--" + mLatitude);
        NettyLog.e("111----name---" + name + "----longitude----" + mLongitude + "--beizhu---" + beizhu + "---peonum--" + peonum);
        NettyLog.e("111----phone---" + phone + "---gongzuo---" + gongzuo + "---days--" + days + "--hours--" + hours + "--zftime---" + zftime + "---zj---" + money);
    }

    /**
     * xgnumber and xgdays hold the proposed number and days from the intent; xgts shows them and
     * request5 sends them back.
     */
    private String xgnumber, xgdays, chefei;
    /**
     * The modification prompt; getResult7 closes it on success.
     */
    private Dialog dia;

    private void xgts() {
        // Shows the proposed modification. Disagree and agree send the same number and days with N
        // or Y, and the prompt stays open until getResult7 succeeds.
        View view = View.inflate(this, R.layout.zhxgdddialog, null);
        dia = new Dialog(this, R.style.CenterDialogStyle);
        TextView tv_ts = (TextView) view.findViewById(R.id.tv_ts);
        TextView tv_dagree = (TextView) view.findViewById(R.id.tv_dagree);
        TextView tv_agree = (TextView) view.findViewById(R.id.tv_agree);


        tv_ts.setText("用工方正在修改订单：用工人数：" + xgnumber + "人，用工天数：" + xgdays + "天。车费：" + mFare);

        dia.setContentView(view);
        Window window = dia.getWindow();
        window.setGravity(Gravity.CENTER);
        dia.show();


        tv_dagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                request5(xgnumber, xgdays,"N");
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                request5(xgnumber, xgdays,"Y");
            }
        });

    }

    private void zfdialog() {
        // Top-up prompt shown when a cancel returns code 614. Its recharge button opens the
        // payment sheet and then closes this prompt; the other two controls only close it.
        View view = View.inflate(this, R.layout.qxdd_paydilog, null);
        paydialog = new Dialog(this, R.style.CenterDialogStyle);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        Button bt_ljcz = (Button) view.findViewById(R.id.bt_ljcz);
        TextView tv_xczs = (TextView) view.findViewById(R.id.tv_xczs);
        paydialog.setContentView(view);
        Window window = paydialog.getWindow();
        window.setGravity(Gravity.CENTER);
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

    private void inntView() {
        // Creates myDialog and looks up the page views, binding the clickable ones to onClick.
        // mBaiduMap comes from the layout's map view and is used by getLocalInfo, plan and the
        // route overlay.
        myDialog = new MyDialog1(this);
        write = ContextCompat.getColor(this, R.color.write);
        l_back = (LinearLayout) find(R.id.l_back);
        l_arrow = (LinearLayout) find(R.id.l_arrow);
        l_callphone = (LinearLayout) find(R.id.l_callphone);
        l_chat = (LinearLayout) find(R.id.l_chat);
        l_dis = (LinearLayout) find(R.id.l_dis);
        l_qrwc = (LinearLayout) find(R.id.l_qrwc);
        l_qrsg = (LinearLayout) find(R.id.l_qrsg);
        iv_tx = (ImageView) find(R.id.iv_tx);
        iv_arrow = (ImageView) find(R.id.iv_arrow);
        tv_name = (TextView) find(R.id.tv_name);
        tv_adress = (TextView) find(R.id.tv_adress);
        tv_money = (TextView) find(R.id.tv_money);
        bt_order = (Button) find(R.id.bt_order);
        tv_ddxq = (TextView) find(R.id.tv_ddxq);
        tv_ddbzhu = (TextView) find(R.id.tv_ddbzhu);
        tv_ddbz = (TextView) find(R.id.tv_ddbz);
        tv_ygsj = (TextView) find(R.id.tv_ygsj);
        tv_likf = (TextView) find(R.id.tv_likf);
        tv_qxdd = (TextView) find(R.id.tv_qxdd);
        tv_gd = (TextView) find(R.id.tv_gd);
        l_back.setOnClickListener(this);
        l_arrow.setOnClickListener(this);
        l_callphone.setOnClickListener(this);
        l_chat.setOnClickListener(this);
        bt_order.setOnClickListener(this);
        tv_likf.setOnClickListener(this);
        tv_qxdd.setOnClickListener(this);
        tv_gd.setOnClickListener(this);
        l_qrwc.setOnClickListener(this);
        l_qrsg.setOnClickListener(this);
        // 获取地图控件引用
        mapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mapView.getMap();
    }


    private MyDialog1 myDialog;

    // 点的展示
    public void getLocalInfo() {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(0.01f)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(Double.parseDouble(mLatitude))
                .longitude(Double.parseDouble(mLongitude)).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);

        // The marker shows the order's latitude and longitude from the intent, not a device fix,
        // in compass mode with a custom icon.
        MyLocationConfiguration.LocationMode mCurrentMode;
        BitmapDescriptor mCurrentMarker;
        // 修改为自定义marker
        mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map);
        MyLocationConfiguration config = new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfiguration(config);

    }

    /**
     * Routes each reply by the request id set when it was sent: 100 cancel, 200 WeChat pay, 300
     * Alipay, 400 start confirmation, 500 complete, 600 detail and 700 modification answer. Any
     * other id is ignored.
     */
    public class MyStringCallBack extends StringCallback {


        /**
         * Network errors show a toast and dismiss any loading dialog shown before the request.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Tostutils.showShort(SysUtils.getContext(), "网络异常，请检查网络");
            myDialog.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {
            NettyLog.e("获取接单详情数据了-----response------" + response + "    \nid:" + id);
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

    /**
     * 通过Handler发送信息到主线程进行显示
     */
    private Handler mHandler = new Handler() {
        // The handler is created with the activity, so it runs on the main thread, and the Alipay
        // thread posts here to touch views. what 1 carries the Alipay result map; what 1011
        // requests route planning.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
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


                        Toast.makeText(WaitOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(WaitOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(WaitOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;

                // Plans a route only when both destination strings are non-empty and neither
                // inherited coordinate is exactly 0, then falls into default and stops.
                case 1011:
                    if (!TextUtils.isEmpty(elatitude) && !TextUtils.isEmpty(elongitude) && !(LATITUDE == 0) && !(LONGITUDE == 0)) {
                        plan();
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Only the driving callback does any work; plan() requests no other route kind.
     */
    public class DrivingRouteResult implements
            OnGetRoutePlanResultListener {

        public DrivingRouteResult() {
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
        public void onGetDrivingRouteResult(com.baidu.mapapi.search.route.DrivingRouteResult result) {
            // Draws the first route and zooms to it. A null route list or an empty one throws, and
            // the route-error toast is shown instead.
            try {
                route = result.getRouteLines().get(0);
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(
                        mBaiduMap);
                routeOverlay = overlay;
                overlay.setData((DrivingRouteLine) result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();


            } catch (Exception e) {
                Toast.makeText(WaitOrderActivity.this, "路径规划异常", Toast.LENGTH_SHORT).show();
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
     * The standard driving overlay with its own start and end icons.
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

}
