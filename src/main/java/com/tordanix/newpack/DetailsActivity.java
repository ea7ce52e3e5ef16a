/*
 * Shows the details of one order: the order id comes from the launching intent, and the saved
 * login token goes into the request. onCreate binds the views, then sends one GET request; its
 * success callback hands the body to getResult, which parses the order into fields and fills the
 * text views. getResult also sets up the pay button only after a successful parse, passing the
 * parsed fields on to UnpaidActivity. Until that point, tapping the pay button does nothing.
 */
package com.tordanix.newpack;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.untils.NettyLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsActivity extends AppCompatActivity {

    /**
     * Log tag taken from the runtime class name.
     */
    private final String TAG = this.getClass().getSimpleName();
    private LinearLayout ml_back;
    private TextView mtv_ddxq;
    private TextView mtv_ddbz;
    private TextView mtv_ygsj;
    private TextView mtv_paytime;
    private TextView mtv_paymoney;
    private TextView mtv_ordernum;
    private TextView mtv_name;
    private TextView mtv_adress;
    /**
     * Same "dlcg" preferences file that stores the login token.
     */
    private SharedPreferences preferences;
    private String token;
    /**
     * Order id taken from the launching intent; it is sent to the server and passed on to
     * UnpaidActivity.
     */
    private String mid;
    private String mzj;
    private String mbeizhu;
    private String mddbianhao;
    private String mbgtime;
    private String mdizhi;
    private String mpayTime;
    private String mname;
    private String morderContent;
    /**
     * Pay button; it has no listener until getResult succeeds.
     */
    private LinearLayout mll_gopay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NettyLog.e("DetailsActivity-----执行了---------");
        setContentView(R.layout.activity_details);
        // An empty token is still sent as the x-token header if none is stored.
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        token = preferences.getString("token", "");
        // Views must be bound before the request, because the response handler writes to them.
        initView();
        mid = getIntent().getStringExtra("id");
        request1();
    }

    private void initData() {

    }

    private void initView() {
        mll_gopay = (LinearLayout) findViewById(R.id.ll_gopay);
        ml_back = (LinearLayout) findViewById(R.id.l_back);
        mtv_ddxq = (TextView) findViewById(R.id.tv_ddxq);
        mtv_ddbz = (TextView) findViewById(R.id.tv_ddbz);
        mtv_ygsj = (TextView) findViewById(R.id.tv_ygsj);
        mtv_paytime = (TextView) findViewById(R.id.tv_paytime);
        mtv_paymoney = (TextView) findViewById(R.id.tv_paymoney);
        mtv_ordernum = (TextView) findViewById(R.id.tv_ordernum);
        mtv_name = (TextView) findViewById(R.id.tv_name);
        mtv_adress = (TextView) findViewById(R.id.tv_adress);
        ml_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void request1() {
        Log.e(TAG, "DetailsActivity---订单详情----   id:" + mid);


        // The request id of 600 is passed back to both callbacks, which ignore it.
        OkHttpUtils.get()
                .url(MyApplication.net + "/api/order/get")
                .addHeader("x-token", token)
                .addParams("id", mid)
                .id(600)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the screen keeps its layout defaults and the pay button stays
                        // inactive.
                        Log.e(TAG, "订单详情获取失败-----response----" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "订单详情获取成功-----response----" + response);
                        getResult(response);
                    }
                });
    }

    private void getResult(String response) {
        try {
            // Any missing key or wrong type throws JSONException, which aborts the whole update,
            // so no view is changed and the pay listener is not set.
            JSONObject jsonObject = new JSONObject(response);
            // "data" is read as a string and parsed again; this works whether the server nests an
            // object or sends it as an encoded string.
            String data = jsonObject.getString("data");
            JSONObject mJsonObject = new JSONObject(data);
            String type = mJsonObject.getString("type");
            String peonum = mJsonObject.getString("number");
            String days = mJsonObject.getString("days");
            String chefei = mJsonObject.getString("fare");
            mzj = mJsonObject.getString("totalAmount");
            mbeizhu = mJsonObject.getString("remark");
            mddbianhao = mJsonObject.getString("orderNo");
            // workStartTime must be numeric; it is kept as text so it can go into the intent
            // extras.
            mbgtime = mJsonObject.getLong("workStartTime") + "";
            mdizhi = mJsonObject.getString("address");
            mpayTime = mJsonObject.getString("payTime");
            mname = mJsonObject.getString("contacts");
            morderContent = mJsonObject.getString("orderContent");
            // Codes 1 to 8 map to fixed labels, and any other code falls back to the label for
            // code 1.
            String gongzuo = "木工";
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
            // Replaces the server's orderContent with a summary built from trade, head count, days
            // and fare, so UnpaidActivity receives this summary.
            morderContent = gongzuo + peonum + "人，工作" + days + "天。车费:" + chefei;
            mll_gopay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DetailsActivity.this,UnpaidActivity.class);
                    intent.putExtra("bgtime",mbgtime);
                    intent.putExtra("beizhu",mbeizhu);
                    intent.putExtra("ddbianhao",mddbianhao);
                    intent.putExtra("dizhi",mdizhi);
                    intent.putExtra("zj",mzj);
                    intent.putExtra("payTime",mpayTime);
                    intent.putExtra("name",mname);
                    intent.putExtra("orderContent",morderContent);
                    intent.putExtra("id",mid);
                    startActivity(intent);
                }
            });
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            String pytime = "";
            // The server may send payTime as empty or as the literal text "null" for unpaid
            // orders; in that case the pay-time view is left blank.
            if (!TextUtils.isEmpty(mpayTime) && !TextUtils.equals(mpayTime, "null")) {
                long time = Long.valueOf(mpayTime);
                pytime = sdf.format(new Date(time));
            }
            // Times are epoch milliseconds shown as "yyyy-MM-dd HH:mm" in the device's default
            // locale and time zone.
            long timebt =Long.valueOf(mbgtime);
            String time1bt = sdf.format(new Date(timebt));
            mtv_ddxq.setText(morderContent);
            Log.e(TAG,"测试备注信息："+mbeizhu);
            // A blank or "null" remark is shown as the fixed fallback text.
            if (TextUtils.isEmpty(mbeizhu) || TextUtils.equals(mbeizhu,"null")){
                mtv_ddbz.setText("无");
            }else {
                mtv_ddbz.setText(mbeizhu);
            }

            mtv_ygsj.setText(time1bt);
            mtv_paytime.setText(pytime);
            // The amount is shown with a leading minus, so "120" displays as "-120".
            mtv_paymoney.setText("-" + mzj);
            mtv_ordernum.setText(mddbianhao);
            mtv_name.setText(mname);
            mtv_adress.setText(mdizhi);
            Log.e(TAG, "-2222---金额----" + mzj + "---id---" + mid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
