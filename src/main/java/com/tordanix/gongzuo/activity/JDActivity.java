/*
 * Shows one order's details passed in as Intent extras and lets a logged-in user accept it. innt
 * reads the token, phone and login flag from the "dlcg" preferences. It then runs inntView to
 * create the dialog and views, intent to copy the extras into fields, and shezhi to fill the views
 * from them. This order matters, because shezhi and the dialog call need objects made by inntView.
 * Tapping accept checks network and login, shows the dialog and posts the order id with the
 * coordinates in LONGITUDE and LATITUDE. MyStringCallBack reads code and message from the reply
 * and closes the dialog; on code 200 it opens the order detail screen and finishes.
 */
package com.tordanix.gongzuo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.untils.Constant;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.view.MyDialog1;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JDActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout jd_fh;
    private LinearLayout l_jd;
    private TextView tv_name;
    private TextView tv_dianhua;
    private TextView tv_time;
    private TextView tv_dizhi;
    private TextView tv_ddxq;
    private String token;
    private String phone;
    private String name;
    private String bgtime;
    private String image;
    /**
     * Order id from the "ddid" extra. It is sent to the accept endpoint and handed to
     * ZHJXZDDXQActivity on success.
     */
    private String ddID;
    private ImageView tv_image;
    private String adress;
    private LinearLayout l_dizhi;
    private String latitude;
    private String longitude;
    private TextView tv_ddbz;
    private String beizhu;
    private String peonum;
    private String gongzuo;
    private String days;
    private String hours;
    private String money;
    private String zftime;
    private SharedPreferences preferences;
    private String chefei;
    private MyDialog1 myDialog;
    /**
     * Read from the "dlcg" key of the preferences file of the same name, defaulting to false.
     */
    private Boolean loggedIn;
    /**
     * Phone of the current user, sent with the accept request and re-read in onResume.
     */
    private String phone1;
    private String vipstyle;
    private String vippice;
    private String userid;


    @Override
    protected void innt() {
        setContentView(R.layout.activity_jd);
        preferences = getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        token = preferences.getString("token","");
        NettyLog.e("token=======" + (token == null || token.isEmpty() ? "" : "***"));
        phone1 = preferences.getString("phone","");
        NettyLog.e("发单方的 手机号--phone1---" + phone1+"---Constant.orderPhone---" + Constant.orderPhone);
        loggedIn = preferences.getBoolean("dlcg", false);
        inntView();
        intent();
        shezhi();
        // Must follow inntView, which creates myDialog.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//除去Dialog标题


    }
    /**
     * Every value is read as a String extra and stays null for an absent key. shezhi needs phone,
     * bgtime and zftime to be present.
     */
    private void intent() {
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        bgtime = getIntent().getStringExtra("bgtime");
        adress = getIntent().getStringExtra("adress");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        beizhu = getIntent().getStringExtra("beizhu");
        peonum = getIntent().getStringExtra("peonum");
        gongzuo = getIntent().getStringExtra("gongzuo");
        days = getIntent().getStringExtra("days");
        hours = getIntent().getStringExtra("hours");
        zftime = getIntent().getStringExtra("zftime");
        ddID = getIntent().getStringExtra("ddid");
        // The total price comes from the "zj" extra.
        money = getIntent().getStringExtra("zj");
        userid = getIntent().getStringExtra("userid");

    }



    private void shezhi() {
        Picasso.with(this)
                .load("http:" + image)
                .resize(65, 65)
                .placeholder(R.drawable.tx_bghuise)
                .error(R.drawable.tx_bghuise)
                .into(tv_image);
        tv_name.setText(name);
        // Needs at least 7 characters. For 11 digits this keeps the first 3, adds four stars and
        // keeps the last 4; the view below shows this masked number.
        String s = phone.substring(0,3)+ "****"+phone.substring(7,phone.length());
        tv_dianhua.setText(s);
        //处理时间数据
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd HH:mm");
        // bgtime must be a decimal epoch-millisecond string, or Long.valueOf throws
        // NumberFormatException. It is shown as month-day hour:minute in the default time zone.
        long lcc  =  Long.valueOf(bgtime);
        String times = sdr.format(new Date(lcc));
        tv_time.setText(times);
        tv_dizhi.setText(adress);

        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日",Locale.getDefault());
        // zftime is parsed the same way and shown as month and day, so the label reads remark +
        // date + "支付。".
        long time3 = Long.valueOf(zftime);
        String t3 = sdf1.format(new Date(time3));
        tv_ddbz.setText(beizhu+t3+"支付。");
        // Example: gongzuo "搬运", peonum "3", days "2" and money "600" give "搬运3人，工作2天。共计：600元。".
        String ddxq = gongzuo+peonum+"人，工作"+days+"天。";
        tv_ddxq.setText(ddxq+"共计："+money+"元。");


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jd_fh:
                finish();
                break;
            case R.id.l_jd:
                // The dialog is shown before the request, and every path in MyStringCallBack
                // closes it.
                if (isNetworkAvailable(this)){
                    if (loggedIn) {
                        myDialog.show();
                        request();
                    } else{
                        Toast.makeText(this, "未登录",Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(this, "当前网络不可用！",Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.l_dizhi:
                // Passes the order's coordinates from the extras, still as strings.
                Intent intent = new Intent(this,MapViewActivity.class);
                intent.putExtra("latitude",latitude);
                intent.putExtra("longitude",longitude);
                startActivity(intent);
                break;
        }
    }

    /**
     * Handles the accept reply. It acts only on code and message and dismisses myDialog on each
     * path.
     */
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            myDialog.dismiss();
            Toast.makeText(JDActivity.this, "接单失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            NettyLog.e("接单请求返回数据-----------" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The value is discarded; the key only has to be present.
                jsonObject.getString("success");
                // getString throws JSONException when a key is absent; the catch prints it,
                // closes the dialog and tells the user.
                String code = jsonObject.getString("code");
                String message = jsonObject.getString("message");
                // Code 101 only shows the message here. It then falls into the else branch below,
                // which closes the dialog.
                if (code.equals("101")){
                    Toast.makeText(JDActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                // 200 means accepted: open the detail screen for ddID and close this one.
                if (code.equals("200")){
                    NettyLog.e("JDActivity----200----用户是会员-----"+message);
                    Toast.makeText(JDActivity.this, message, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(JDActivity.this,ZHJXZDDXQActivity.class);
                    intent.putExtra("id",ddID);
                    startActivity(intent);
                    myDialog.dismiss();
                    finish();
                }else {
                    myDialog.dismiss();
                    // Other codes close the dialog silently unless the message is exactly this
                    // string.
                    if (message.equals("用户不是会员")){
                        NettyLog.e("JDActivity--------用户不是会员-----"+message );
                        Toast.makeText(JDActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                myDialog.dismiss();
                Toast.makeText(JDActivity.this, "接单失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts to the accept endpoint under MyApplication.net with the stored token header. LONGITUDE
     * and LATITUDE become strings by concatenation with "". Constant.orderPhone is only logged;
     * the request carries phone1.
     */
    private void request() {
        NettyLog.e("接单 的发单方---phone1----" + Constant.orderPhone);
        OkHttpUtils.post()
                .url(MyApplication.net+"/api/order/accept")
                .addHeader("x-token", token)
                .addParams("id", ddID)
                .addParams("acceptLongitude", LONGITUDE+"")
                .addParams("acceptLatitude", LATITUDE+"")
                .addParams("phone",phone1)
                .id(200)
                .build()
                .execute(new MyStringCallBack());

    }


    /**
     * Creates myDialog and binds the views. Only jd_fh, l_jd and l_dizhi get this activity as
     * their listener, and onClick dispatches on their ids.
     */
    private void inntView() {
        myDialog = new MyDialog1(this);
        jd_fh = (LinearLayout) find(R.id.jd_fh);
        l_jd = (LinearLayout) find(R.id.l_jd);
        l_dizhi = (LinearLayout) find(R.id.l_dizhi);
        tv_image = (ImageView) find(R.id.tv_image);
        tv_name = (TextView) find(R.id.tv_name);
        tv_dianhua = (TextView) find(R.id.tv_dianhua);
        tv_time = (TextView) find(R.id.tv_time);
        tv_dizhi = (TextView) find(R.id.tv_dizhi);
        tv_ddxq = (TextView) find(R.id.tv_ddxq);
        tv_ddbz = (TextView) find(R.id.tv_ddbz);

        jd_fh.setOnClickListener(this);
        l_jd.setOnClickListener(this);
        l_dizhi.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the phone so that a value saved while this screen was in the background is sent
        // with the next accept.
        phone1 = preferences.getString("phone","");
    }
}
