/*
 * Shows the full details of one order: onCreate reads the saved login token and the order id,
 * binds the views, starts an asynchronous GET for that order, then copies display values from the
 * launching Intent's extras. When the response arrives, getResult parses it and fills the screen.
 * Server values replace the extras for remark, order number, start time, address and pay time. The
 * phone number and accept time still come from the extras. The call button dials the phone number
 * taken from the extras.
 */
package com.tordanix.gongzuo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZHWZFDDXQActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();
    private ImageView IV_touxiang;

    /**
     * Shared between intent() and getResult(): intent() fills these from extras, and getResult()
     * later overwrites beizhu, ddbh, bgtime, dizhi and zftime with server values while still
     * reading phone and jdtime as the extras left them.
     */
    private String name, phone, bgtime, dizhi, gongzuo, peonum, days, jiage, beizhu, jdtime, zftime, ddbh,image;
    private TextView tv_name, tv_phone, tv_jiage, tv_begintime, tv_dizhi, tv_ddxq, tv_ddbz;
    private TextView tv_jdtime, tv_zftime, tv_ddbh;
    /**
     * Order id taken from the "id" extra and sent as the id query parameter of the order lookup.
     */
    private String mId;
    private SharedPreferences preferences;
    private LinearLayout l_back, l_call;
    private String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhwzfddxq);
        // A missing token yields "", which is still sent as the x-token header.
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        token = preferences.getString("token", "");
        mId = getIntent().getStringExtra("id");
        // IntView must run before the request so the view fields exist when the response is
        // applied; intent() runs right after the request is queued and supplies the phone and
        // jdtime that getResult reads.
        IntView();
        initData();
        intent();
        shezhi();
    }

    private void initData() {

        request1();


    }

    /**
     * Sends GET MyApplication.net + "/api/order/get?id=<mId>" with the x-token header and passes
     * the raw body to getResult on success; on failure the error is only logged and the views keep
     * their layout defaults.
     */
    private void request1() {
        Log.e(TAG, "DetailsActivity---订单详情----   id:" + mId);

        OkHttpUtils
                .get()
                .url(MyApplication.net + "/api/order/get")
                .addHeader("x-token", token)
                .addParams("id", mId)

                .id(600)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "订单详情获取失败-----response----" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "订单详情获取成功-----response----" + response);
                        getResult(response);
                    }
                });

    }

    /**
     * Parses the "data" member as a nested JSON string and sets the views step by step; a missing
     * key (JSONException) or an unparsable time (NumberFormatException) stops at that point, so
     * only the views set before it change.
     */
    private void getResult(String response) {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mJsonObject = new JSONObject(data);
            String mname = mJsonObject.getString("contacts");
            String type = mJsonObject.getString("type");
            String peonum = mJsonObject.getString("number");
            String days = mJsonObject.getString("days");
            String chefei = mJsonObject.getString("fare");
            String mzj = mJsonObject.getString("totalAmount");
            beizhu = mJsonObject.getString("remark");
            ddbh = mJsonObject.getString("orderNo");
            // workStartTime is read as a number and turned back into text so it can be parsed with
            // Long.valueOf like the other epoch-millisecond times.
            bgtime = mJsonObject.getLong("workStartTime") + "";
            dizhi = mJsonObject.getString("address");
            zftime = mJsonObject.getString("payTime");
            String image = mJsonObject.getString("avatarUrl");
            String morderContent = mJsonObject.getString("orderContent");

            // Maps the numeric type codes "1" to "8" to trade names; any other code keeps the
            // first name as the default.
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

            // Replaces the server's orderContent with a built summary, e.g. type "2", number "5",
            // days "3", fare "100" gives "钢筋工5人，工作3天。车费:100".
            morderContent = gongzuo + peonum + "人，工作" + days + "天。车费:" + chefei;

            // The "http:" prefix means avatarUrl is expected in scheme-relative form such as
            // "//host/a.png"; the image is scaled to 50x50, and the grey placeholder is shown if
            // loading fails.
            Picasso.with(this)
                    .load("http:" + image)
                    .resize(50, 50)
                    .error(R.drawable.tx_bghuise)
                    .into(IV_touxiang);
            tv_name.setText(mname);


            // Masks the middle four digits, e.g. "13812345678" becomes "138****5678"; phone must
            // have at least seven characters.
            String s = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());

            tv_phone.setText(s);

            // Formats epoch milliseconds in the device's default time zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

            long time = Long.valueOf(bgtime);
            String time1 = sdf.format(new Date(time));
            tv_begintime.setText(time1);
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());

            // org.json's getString returns the text "null" for a JSON null, so both an empty
            // remark and "null" show "无".
            if (!TextUtils.isEmpty(beizhu) && !TextUtils.equals(beizhu,"null")) {
                tv_ddbz.setText(beizhu);
            } else {
                tv_ddbz.setText("无");
            }
            // jdtime comes from the "jdtime" extra, not the response; if that extra is absent,
            // Long.valueOf(null) throws NumberFormatException and the views below are left unset.
            long time2 = Long.valueOf(jdtime);
            String time3 = sdf1.format(new Date(time2));
            tv_jdtime.setText(time3);
            // An unpaid order has a null payTime, read as the text "null"; the pay time stays blank.
            if (!TextUtils.equals(zftime, "null")) {
                long time4 = Long.valueOf(zftime);
                String time5 = sdf.format(new Date(time4));
                tv_zftime.setText(time5);
            }
            tv_dizhi.setText(dizhi);
            tv_ddbh.setText(ddbh);

            // The total amount is shown with a leading plus sign, e.g. "350" becomes "+350".
            tv_jiage.setText("+"+mzj);
            tv_ddxq.setText(morderContent);
            Log.e(TAG, "-2222---金额----" + mzj + "---id---" + mId);


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called last in onCreate but has no body; all display work happens in getResult.
     */
    private void shezhi() {

    }

    /**
     * Copies the launch extras into fields; any extra that was not supplied stays null.
     */
    private void intent() {
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        bgtime = getIntent().getStringExtra("bgtime");
        dizhi = getIntent().getStringExtra("dizhi");
        gongzuo = getIntent().getStringExtra("gongzuo");
        peonum = getIntent().getStringExtra("peonum");
        days = getIntent().getStringExtra("days");
        jiage = getIntent().getStringExtra("jiage");
        beizhu = getIntent().getStringExtra("beizhu");
        jdtime = getIntent().getStringExtra("jdtime");
        zftime = getIntent().getStringExtra("zftime");
        ddbh = getIntent().getStringExtra("ddbh");
    }

    private void IntView() {
        l_back = (LinearLayout) findViewById(R.id.l_back);
        l_call = (LinearLayout) findViewById(R.id.l_call);
        IV_touxiang = (ImageView) findViewById(R.id.v_tx);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_jiage = (TextView) findViewById(R.id.tv_jiage);
        tv_begintime = (TextView) findViewById(R.id.tv_gongzuotime);
        tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
        tv_ddxq = (TextView) findViewById(R.id.tv_ddxq);
        tv_ddbz = (TextView) findViewById(R.id.tv_ddbz);
        tv_jdtime = (TextView) findViewById(R.id.tv_jiedantime);
        tv_zftime = (TextView) findViewById(R.id.tv_zftime);
        tv_ddbh = (TextView) findViewById(R.id.tv_ddbh);

        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        l_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the unmasked number filled in; the user still
                // has to place the call.
                Intent callp = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                callp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callp);
            }
        });
    }
}
