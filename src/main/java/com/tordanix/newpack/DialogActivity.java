/*
 * Shows a notification about an order as a dialog screen, choosing its text, buttons and tap
 * action from the intent extras and a JSON content string. onCreate reads the extras, parses
 * number, days and type from the content, derives fare with getFare, and shows either a two-button
 * confirm/refuse bar or one action button. A tap posts the boss's decision, opens a screen picked
 * from mMap, or fetches the order and forwards its fields. Network callbacks store replies in
 * mResponse and post codes to mHandler, which chains bossConfirmEndWork into getOrder and getOrder
 * into responseOrder.
 */
package com.tordanix.newpack;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.activity.ZHWZFDDXQActivity;
import com.tordanix.gongzuo.untils.SysUtils;
import com.tordanix.utils.Tostutils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据type显示不同的对话框内容和按钮
 */
public class DialogActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    /**
     * Maps the value of the activityName extra to the screen class that responseOrder and onClick
     * open; only the five names put in onCreate resolve to a class.
     */
    private Map<String, Class> mMap;
    private Button mbt_dialog_click;
    private LinearLayout mbt_dialog_click1;
    private String mActivityName;
    private String mContent;
    private TextView tv_mydialog_content;
    private Button bt_mydialog_click;
    private Button bt_dialog_click;
    private String mClickName;
    private String mID;
    private Button mbt_cancle;
    private Button mbt_sure;
    private View ll_bt;
    private String mtyp;
    /**
     * Last server reply, written by a network callback just before it posts a message to mHandler,
     * which reads it back; a newer reply overwrites it.
     */
    private String mResponse;
    private String token;
    /**
     * number, days and fare come from the content JSON in onCreate and are sent unchanged by
     * setOrder; responseOrder later overwrites days with the server's value.
     */
    private String number;
    private String days;
    private String fare;
    /**
     * Message codes for mHandler: ISFINISHED follows a bossConfirmEndWork reply, ORDER follows a
     * getOrder reply.
     */
    private final int ISFINISHED = 1;
    private final int ORDER = 101;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and can start
     * activities; the HTTP callbacks only set mResponse and post a code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ISFINISHED:
                    Log.e(TAG, "isFinished" + mResponse);
                    // The end-of-work confirmation is followed by a fresh order fetch, whose reply
                    // comes back here as ORDER.
                    getOrder(mID);
                    break;
                case ORDER:
                    responseOrder(mResponse);
                    break;
            }
        }
    };

    /**
     * Starts as the type extra from initData, then is replaced by the content JSON's type when
     * parsing reaches that key.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        mMap = new HashMap<>();
        mMap.put("Receive2Activity", Receive2Activity.class);
        mMap.put("SendOrderActivity", SendOrderActivity.class);
        mMap.put("YetOrderActivity", YetOrderActivity.class);
        mMap.put("DetailsActivity", DetailsActivity.class);
        mMap.put("ZHWZFDDXQActivity", ZHWZFDDXQActivity.class);
        // initData must run before the parsing below, which needs mContent, and initView before
        // the branches, which touch the views.
        initData();
        initView();
        try {
            // Keys are read in order; a missing key throws JSONException and leaves the later
            // fields, including fare, unset, so type keeps its intent value if number or days is
            // missing.
            JSONObject json = new JSONObject(mContent);
            number = json.getString("number");
            days = json.getString("days");
            type = json.getString("type");
            fare = getFare(number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Types 914 (order changed) and 905 (worker says work started) need a yes/no answer, so
        // they show the two-button bar and hide the single action button.
        if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "914")) {
            ll_bt.setVisibility(View.VISIBLE);
            bt_dialog_click.setVisibility(View.GONE);
            tv_mydialog_content.setText("您的订单已被修改:木工:" + number + "人,工作" + days + "天,每天9小时");
            mbt_sure.setOnClickListener(this);
            mbt_cancle.setOnClickListener(this);
        } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "905")) {
            ll_bt.setVisibility(View.VISIBLE);
            bt_dialog_click.setVisibility(View.GONE);
            tv_mydialog_content.setText("工人已确认上工，请您确认工人已上工");
            mbt_sure.setOnClickListener(this);
            mbt_cancle.setOnClickListener(this);
        }

//============================类型type用来区分不同的消息============================================
        else if (TextUtils.equals(type, "915")) {
            ll_bt.setVisibility(View.GONE);
            bt_dialog_click.setVisibility(View.VISIBLE);
            tv_mydialog_content.setText(mContent);
            bt_dialog_click.setText(mClickName);
            bt_dialog_click.setOnClickListener(this);

        } else if (TextUtils.equals(type, "916")) {
            ll_bt.setVisibility(View.GONE);
            bt_dialog_click.setVisibility(View.VISIBLE);
            tv_mydialog_content.setText(mContent);
            bt_dialog_click.setText(mClickName);
            bt_dialog_click.setOnClickListener(this);
        } else if (TextUtils.equals(type, "901")) {
            ll_bt.setVisibility(View.GONE);
            bt_dialog_click.setVisibility(View.VISIBLE);
            tv_mydialog_content.setText(mContent);
            bt_dialog_click.setText(mClickName);
            bt_dialog_click.setOnClickListener(this);
        } else if (TextUtils.equals(type, "908")) {
            ll_bt.setVisibility(View.GONE);
            bt_dialog_click.setVisibility(View.VISIBLE);
            tv_mydialog_content.setText(mContent);
            bt_dialog_click.setText(mClickName);
            bt_dialog_click.setOnClickListener(this);
        } else if (TextUtils.equals(type, "910")) {
            ll_bt.setVisibility(View.GONE);
            bt_dialog_click.setVisibility(View.VISIBLE);
            tv_mydialog_content.setText(mContent);
            bt_dialog_click.setText(mClickName);
            bt_dialog_click.setOnClickListener(this);
        } else {
            ll_bt.setVisibility(View.GONE);
            bt_dialog_click.setVisibility(View.VISIBLE);
            tv_mydialog_content.setText(mContent);
            bt_dialog_click.setText(mClickName);
            bt_dialog_click.setOnClickListener(this);
        }
    }

    //===================获取车费=========================
    private String getFare(String number) {
        // Fare tiers by head count: under 4 gives 0, 4 to 7 gives 1, above 7 gives num/7 rounded
        // up; for example 10 gives 10/7 ≈ 1.43, ceil 2, and 15 gives 3.
        int num = Integer.valueOf(number);
        String mFare;
        if (num < 4) {
            mFare = "0";
        } else if (num >= 4 && num <= 7) {
            mFare = "1";
        } else {
            Double p = (double) num;
            double l = p / 7;
            int ye = (int) Math.ceil(l);
            mFare = ye + "";
        }

        return mFare;
    }

    //=======================  ************** get请求获取订单信息**************=========================
    private void getOrder(String id) {
        // Fetches the order by mID with the saved token; the reply is logged, stored in mResponse
        // and handed to responseOrder through an ORDER message rather than handled inside the
        // callback.
        OkHttpUtils
                .get()
                .url(MyApplication.net + "/api/order/get")
                .addHeader("x-token", token)
                .addParams("id", mID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures only show a toast; no message reaches mHandler, so the handler
                        // chain stops here.
                        Tostutils.showShort(SysUtils.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response + "\n" + " id:" + id);
                        mResponse = response;
                        mHandler.sendEmptyMessage(ORDER);
                    }
                });
    }

    //=============================  根据response的值进行跳转  ==============================================
    private void responseOrder(String response) {
        // The target screen comes from mMap using the activityName extra; the order fields sit in
        // a JSON object stored as a string under data, so it is parsed a second time.
        Intent intent = new Intent(DialogActivity.this, mMap.get(mActivityName));
        Log.e(TAG, "获取订单详情数据了---------" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mJsonObject = new JSONObject(data);
            String avatarUrl = mJsonObject.getString("avatarUrl");
            String contacts = mJsonObject.getString("contacts");
            String workType = mJsonObject.getString("type");
            String number = mJsonObject.getString("number");
            // Overwrites the days field with the server's value, so details below uses it instead
            // of the content's days.
            days = mJsonObject.getString("days");
            String id = mJsonObject.getString("id");
            // getLong needs a number here; any missing or mistyped key jumps to the catch, which
            // shows a failure toast and opens nothing.
            String workStartTime = mJsonObject.getLong("workStartTime") + "";
            String contactsPhone = mJsonObject.getString("contactsPhone");
            String address = mJsonObject.getString("address");
            String latitude = mJsonObject.getString("latitude");
            String longitude = mJsonObject.getString("longitude");
            String remark = mJsonObject.getString("remark");
            String orderNo = mJsonObject.getString("orderNo");
            String payTime = mJsonObject.getString("payTime");
            //工作内容
            String orderContent = mJsonObject.getString("orderContent");
            //用户ID
            String userId = mJsonObject.getString("userId");
            //工人是否上工
            String isStart = mJsonObject.getString("isStart");
            //工作总价
            double jiage = Double.parseDouble(mJsonObject.getString("totalAmount"));
            //车费
            double fee = Double.valueOf(mJsonObject.getString("fee"));
            String updateTime = mJsonObject.getString("updateTime");
            double d = jiage - fee; //去掉车费

            // Maps trade codes 1 to 8 to their names; any other code leaves gongzuo empty.
            String gongzuo = "";
            //工作内容
            if (workType.equals("1")) {
                gongzuo = "木工";
            } else if (workType.equals("2")) {
                gongzuo = "钢筋工";
            } else if (workType.equals("3")) {
                gongzuo = "内架子工";
            } else if (workType.equals("4")) {
                gongzuo = "外架子工";
            } else if (workType.equals("5")) {
                gongzuo = "泥工";
            } else if (workType.equals("6")) {
                gongzuo = "水电工";
            } else if (workType.equals("7")) {
                gongzuo = "电焊工";
            } else if (workType.equals("8")) {
                gongzuo = "小工";
            }
            // Example: workType 2, number 3, days 5 and fare 0 give 钢筋工3人，工作5天。车费：0. fare is the
            // value getFare derived in onCreate, not the server's fee.
            String details = gongzuo + number + "人，工作" + days + "天。车费：" + fare;

            // Each type fills a different set of extra keys for its target screen: 915 passes raw
            // fields plus fare, 916 uses renamed keys and the total price, and all others get the
            // summary string details.
            if (TextUtils.equals(type, "915")) {
                intent.putExtra("id", id);
                intent.putExtra("number", number);
                intent.putExtra("days", days);
                intent.putExtra("type", type);
                intent.putExtra("workStartTime", workStartTime);
                intent.putExtra("avatarUrl", avatarUrl);
                intent.putExtra("contacts", contacts);
                intent.putExtra("address", address);
                intent.putExtra("remark", remark);
                intent.putExtra("payTime", payTime);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("fare", fare);

            } else if (TextUtils.equals(type, "916")) {
                intent.putExtra("image", avatarUrl);
                intent.putExtra("id", id);
                intent.putExtra("name", contacts);
                intent.putExtra("phone", contactsPhone);
                intent.putExtra("bgtime", workStartTime);
                intent.putExtra("dizhi", address);
                intent.putExtra("gongzuo", gongzuo);
                intent.putExtra("peonum", number);
                intent.putExtra("days", days);
                // jiage is a double, so a total of 300 is sent as the string 300.0.
                intent.putExtra("jiage", jiage + "");
                intent.putExtra("beizhu", remark);
                intent.putExtra("jdtime", updateTime);
                intent.putExtra("zftime", payTime);
                intent.putExtra("ddbh", orderNo);//订单编号
            } else {
                intent.putExtra("bgtime", workStartTime);
                intent.putExtra("beizhu", remark);
                intent.putExtra("id", id);
                intent.putExtra("ddbianhao", orderNo);
                intent.putExtra("dizhi", address);
                intent.putExtra("zj", jiage + "");
                intent.putExtra("payTime", payTime);
                intent.putExtra("orderContent", details); //工作内容、人数、车费  字段   orderContent
                intent.putExtra("name", contacts);
                intent.putExtra("id", id);
            }
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            Tostutils.showShort(SysUtils.getContext(), "获取订单信息失败，请稍后重试");
        }
    }

    //==================************************  老板确认工人是否上工 *************************====================
    private void confirmNoStartWork(String isWorkout) {
        // Sends the boss's answer to a type 905 notification, YES or NO as isWorkout, for order
        // mID; the reply is only logged and toasted.
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/order/confirmNoStartWork")
                .addHeader("x-token", token)
                .addParams("id", mID)
                .addParams("isWorkout", isWorkout)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Tostutils.showShort(SysUtils.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response + "\n" + " id:" + id);
                        Tostutils.showShort(DialogActivity.this, "成功");
                    }
                });
    }

    //==================*********************要求修改订单******************======================
    private void setOrder(String orno) {
        // Answers a type 914 change request with orno, Y from the sure button and N from the
        // cancel button, sent as isSbumit together with the number, days and fare parsed from the
        // content.
        Log.e(TAG, "请求参数：  id：" + mID + "    number:" + number + "   days:" + days + "   fare:" + fare + "   orno:" + orno);
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/order/submitModifyOrder")
                .addHeader("x-token", token)
                .addParams("id", mID)
                .addParams("number", number)
                .addParams("days", days)
                .addParams("fare", fare)
                .addParams("isSbumit", orno)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Tostutils.showShort(SysUtils.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        Tostutils.showShort(DialogActivity.this, "成功");
                    }
                });
    }

    private void initData() {
        Intent intent = getIntent();
        mContent = intent.getStringExtra("content");
        mID = intent.getStringExtra("orderId");
        mClickName = intent.getStringExtra("clickName");
        type = intent.getStringExtra("type");
        Log.e(TAG, "mClickName:" + mClickName);

        mActivityName = intent.getStringExtra("activityName");
        // The token comes from the dlcg preferences; with no saved token the x-token header is
        // sent as an empty string.
        token = this.getSharedPreferences("dlcg", this.MODE_PRIVATE).getString("token", "");
    }

    private void initView() {
        tv_mydialog_content = (TextView) findViewById(R.id.tv_dialog_content);
        bt_dialog_click = (Button) findViewById(R.id.bt_dialog_click);
        ll_bt = findViewById(R.id.ll_bt);
        mbt_cancle = (Button) findViewById(R.id.bt_cancle);
        mbt_sure = (Button) findViewById(R.id.bt_sure);
        // The close icon is routed to onClick, where no case matches it, so it only reaches
        // finish.
        findViewById(R.id.iv_dialog_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Types 916 and 915 fetch the order first so responseOrder can fill the extras; 910
            // confirms end of work, which also ends in an order fetch; the rest open the mapped
            // screen with just the id.
            case R.id.bt_dialog_click:
                if (TextUtils.equals(type, "916")) {
                    getOrder(mID);
                } else if (TextUtils.equals(type, "901")) {
                    Intent intent = new Intent(DialogActivity.this, mMap.get(mActivityName));
                    intent.putExtra("id", mID);
                    startActivity(intent);
                } else if (TextUtils.equals(type, "908")) {
                    Intent intent = new Intent(DialogActivity.this, mMap.get(mActivityName));
                    intent.putExtra("id", mID);
                    startActivity(intent);
                } else if (TextUtils.equals(type, "915")) {
                    getOrder(mID);
                } else if (TextUtils.equals(type, "910")) {
                    bossConfirmEndWork("YES");
                } else {
                    Intent intent = new Intent(DialogActivity.this, mMap.get(mActivityName));
                    intent.putExtra("id", mID);
                    startActivity(intent);
                }
                break;

            case R.id.bt_sure:  //老板确认进入现场
                if (TextUtils.equals(type, "905")) { //老板确认进入现场
                    // Both buttons are disabled before the request so the choice cannot be sent
                    // twice.
                    mbt_sure.setEnabled(false);
                    mbt_cancle.setEnabled(false);
                    confirmNoStartWork("YES");
                } else if (TextUtils.equals(type, "914")) { //要求修改
                    mbt_sure.setEnabled(false);
                    mbt_cancle.setEnabled(false);
                    setOrder("Y");
                }
                break;

            case R.id.bt_cancle:  //老板确认未进入进入现场
                if (TextUtils.equals(type, "905")) { //老板确认未进入现场
                    mbt_sure.setEnabled(false);
                    mbt_cancle.setEnabled(false);
                    confirmNoStartWork("NO");
                } else if (TextUtils.equals(type, "914")) { //拒绝修改
                    mbt_sure.setEnabled(false);
                    mbt_cancle.setEnabled(false);
                    setOrder("N");
                }
                break;
        }
        // Runs after every click, so the screen closes right away rather than waiting for the
        // request's reply.
        finish();
    }

    //======================  *********** 老板确认收工、验收**********************============
    private void bossConfirmEndWork(String isFinished) {
        // Confirms end of work for mID; onClick only ever passes YES. On success the reply goes to
        // mResponse and an ISFINISHED message makes mHandler call getOrder.
        Log.e(TAG, "请求参数：  id：" + mID + "    isFinished:" + isFinished);
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/order/bossConfirmEndWork")
                .addHeader("x-token", token)
                .addParams("id", mID)
                .addParams("isFinished", isFinished)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Tostutils.showShort(SysUtils.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mResponse = response;
                        mHandler.sendEmptyMessage(ISFINISHED);
                    }
                });
    }
}
