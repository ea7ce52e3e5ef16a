/*
 * Requests an SMS code of type DRAW_BANK_PWD for the bankphone extra as soon as the screen opens,
 * shows that number masked, and passes the typed code with the number to TJXGBKMMActivity.
 * request() signs each call with an MD5 over the phone, type, timestamp and
 * MyApplication.secretKey. TimeCount locks the resend label for 60 seconds after every request.
 * The timer is created in inntView and must exist before innt or tv_send calls start(), and
 * onDestroy cancels it.
 */
package com.tordanix.gongzuo.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;

public class XGTXMMActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout l_back;
    private String bankphone;
    private TextView tv_phone,tv_send;
    private int write,black;
    private EditText et_yzm;
    private Button bt_xyb;
    private TimeCount time;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_xgtxmm);
        bankphone=getIntent().getStringExtra("bankphone");
        inntView();
        // The first code is requested on open, and the countdown starts with it so the resend
        // label is locked at once.
        request();
        time.start();
    }


    private void request(){
        // The same millisecond value is hashed and sent as timestamp, so signature and timestamp
        // always belong together.
        long time=System.currentTimeMillis();
        String sign="";
        StringBuilder md=new StringBuilder();
        // The signed text is phone, DRAW_BANK_PWD, time and secretKey joined with no separators.
        md.append(bankphone).append("DRAW_BANK_PWD").append(time).append(MyApplication.secretKey);
        byte[] hash = null;
        try{
            MessageDigest digest = MessageDigest.getInstance("MD5");
            hash = digest.digest(md.toString().getBytes("UTF-8"));
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        // Builds lowercase hex at two characters per byte: 0xFF & removes the sign so byte -1
        // becomes ff, and a byte of 0x0a yields a and gets a leading 0, so the 16-byte MD5 gives
        // 32 characters.
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            String hx = Integer.toHexString(0xFF & hash[i]);
            if (hx.length() == 1) {
                hex.append("0");
            }
            hex.append(hx);
        }
        sign= hex.toString();

        OkHttpUtils.post()
                .url(MyApplication.net + "/api/sms/applySMSCode")
                .addParams("phone",bankphone)
                .addParams("type","DRAW_BANK_PWD")
                .addParams("timestamp",time+"")
                .addParams("signature",sign)
                .id(100)
                .build()
                .execute(new MyStringCallBack());
    }

    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {

        }

        @Override
        public void onResponse(String s, int i) {
        }
    }

    private void inntView() {
        l_back=(LinearLayout)find(R.id.l_back);
        tv_phone=(TextView)find(R.id.tv_phone);
        write=ContextCompat.getColor(this,R.color.write);
        black=ContextCompat.getColor(this,R.color.black1);
        et_yzm=(EditText) find(R.id.et_yzm);
        bt_xyb=(Button) find(R.id.bt_xyb);
        tv_send=(TextView) find(R.id.tv_send);


        // 60000 ms total with a tick every 1000 ms; it must be created here because innt calls
        // time.start() right after inntView.
        time=new TimeCount(60000,1000);
        l_back.setOnClickListener(this);
        bt_xyb.setOnClickListener(this);
        tv_send.setOnClickListener(this);

        //截取手机号
        String bankphone1=bankphone.substring(0,3)+"****"+bankphone.substring(7,bankphone.length());
        tv_phone.setText("绑定手机号"+bankphone1);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.l_back:
                finish();
                break;
            case R.id.bt_xyb:
                // Only emptiness is checked; the code is not verified here but forwarded with the
                // phone to the next screen.
                String yzm=et_yzm.getText().toString();
                if (yzm.equals("")){
                    Toast.makeText(this,"请输入验证码！",Toast.LENGTH_LONG).show();
                }else{
                    Intent intent=new Intent(this,TJXGBKMMActivity.class);
                    intent.putExtra("yzm",yzm);
                    intent.putExtra("bankphone",bankphone);
                    startActivity(intent);
                }
                break;
            case R.id.tv_send:
                // A resend repeats the signed request with a fresh timestamp and restarts the
                // countdown, and the label stays unclickable while the timer runs.
                request();
                time.start();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching tv_send after the activity is gone.
        if (time != null) {
            time.cancel();
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick reapplies the locked style and shows whole seconds left, e.g. 42500 ms
            // left shows 42.
            tv_send.setBackgroundResource(R.drawable.dl_bg);
            tv_send.setClickable(false);
            tv_send.setTextColor(black);
            tv_send.setText(millisUntilFinished / 1000 + "");// 设置倒计时时间
        }

        @Override
        public void onFinish() {
            // Restores the clickable style so tv_send can trigger request() again.
            tv_send.setBackgroundResource(R.drawable.hese_bg);
            tv_send.setTextColor(write);
            tv_send.setText("重新获取");
            tv_send.setClickable(true);
        }
    }
}
