/*
 * Phone confirmation step of the card flow; bankphone, bankname, banknum and username come from
 * the starting intent. Tapping tv_hqyzm posts a signed request to /api/sms/applySMSCode for
 * bankphone and starts a 60 second TimeCount. The timer disables tv_hqyzm and counts down on it,
 * and the server message is shown as a toast. Pressing bt_xyb takes the typed yzm and, if it is
 * not empty, starts SZTXMMActivity with it and the four intent values. One onClick handles all
 * three views by id.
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

import org.json.JSONException;
import org.json.JSONObject;

public class TJYZMActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout l_back;
    private EditText et_yzm;
    private Button bt_xyb;
    private String bankname;
    private String banknum;
    private String username;
    private String yzm;
    private String bankphone;
    @Override
    protected void innt() {
        setContentView ( R.layout.activity_tjyzm );
        bankphone= getIntent ().getStringExtra ( "bankphone" );
        bankname = getIntent ().getStringExtra ( "bankname" );
        banknum = getIntent ().getStringExtra ( "banknum" );
        username = getIntent ().getStringExtra ( "username" );
        // The timer is created before any click so that onClick and onDestroy can use it; 60000 ms
        // in 1000 ms steps gives about sixty ticks.
        time = new TimeCount ( 60000,1000 );
        inntView();
        tv_hqyzm.setBackgroundResource( R.drawable.hese_bg );
        tv_hqyzm.setTextColor(write);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        // Cancelling stops pending ticks from updating tv_hqyzm after the screen is gone.
        time.cancel ();
    }

    private int write;
    private TextView tv_hqyzm;
    private void inntView() {
        write = ContextCompat.getColor( TJYZMActivity.this,R.color.write );
        tv_hqyzm = (TextView) find(R.id.tv_hqyzm);
        et_yzm = (EditText) find(R.id.et_yzm);
        bt_xyb = (Button) find(R.id.bt_xyb);
        l_back = (LinearLayout) find(R.id.l_back);
        l_back.setOnClickListener ( this );
        tv_hqyzm.setOnClickListener ( this );
        bt_xyb.setOnClickListener ( this );
    }
    private TimeCount time;
    @Override
    public void onClick(View view) {
        switch (view.getId ()){
            case R.id.l_back:
                finish ();
                break;
            case R.id.tv_hqyzm:
                // The code request is sent before the countdown starts. tv_hqyzm is made
                // unclickable in onTick, not here.
                request(bankphone);
                time.start ();
                break;
            case R.id.bt_xyb:
             yzm = et_yzm.getText ().toString ();
                // Only emptiness is checked: yzm is passed on as typed and is not compared with
                // anything on this screen.
                if(yzm.equals ( "" )){
                    Toast.makeText(TJYZMActivity.this,"输入验证码！",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(TJYZMActivity.this, SZTXMMActivity.class);
                    intent.putExtra ( "bankname",bankname );
                    intent.putExtra ( "bankphone",bankphone );
                    intent.putExtra ( "banknum",banknum );
                    intent.putExtra ( "username",username );
                    intent.putExtra ( "yzm",yzm );
                    startActivity ( intent );
                }
                break;
        }
    }
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super ( millisInFuture, countDownInterval );
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_hqyzm.setBackgroundResource( R.drawable.huise_bg );
             tv_hqyzm.setClickable(false);//设置按钮为灰色，这时是不能点击的
             // Integer division drops the fraction, so 42700 ms left shows "42".
             tv_hqyzm.setText (millisUntilFinished / 1000 +"");
        }

        @Override
        public void onFinish() {
            // Restores the look set in innt and re-enables tv_hqyzm so another code can be
            // requested.
            tv_hqyzm.setBackgroundResource( R.drawable.hese_bg );
            tv_hqyzm.setTextColor(write);
            tv_hqyzm.setText("重新获取");
            tv_hqyzm.setClickable ( true );
        }
    }
    private void request(String bankphone) {
        // The same timestamp is both hashed into the signature and sent as a parameter, so the two
        // always agree.
        long timestamp = System.currentTimeMillis();
        StringBuilder stringBuilder = new StringBuilder();
        // The signed text is the phone, the type string that is also sent as type, the timestamp
        // and MyApplication.secretKey, joined with no separators.
        stringBuilder.append ( bankphone );
        stringBuilder.append ( "DRAW_BANK_PWD" );
        stringBuilder.append ( timestamp );
        stringBuilder.append ( MyApplication.secretKey );

        byte[] digest = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance ( "MD5" );
            digest = md5.digest ( stringBuilder.toString ().getBytes ( "UTF-8" ) );
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace ();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace ();
        }
        StringBuilder sign = new StringBuilder ();
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255 before hex conversion, so -1
            // becomes 255, which is "ff". Values below 16 get a leading 0, so 10 gives "0a", and
            // each byte yields exactly two lowercase hex characters.
            int number = digest[i] & 0xFF;
            String str = Integer.toHexString ( number );
            if (str.length () == 1) {
                sign.append ( "0" );
            }
            sign.append ( str );
        }

        OkHttpUtils.post ().url ( MyApplication.net + "/api/sms/applySMSCode" )
                .addParams ( "phone", bankphone )
                .addParams ( "type", "DRAW_BANK_PWD" )
                .addParams ( "timestamp", timestamp + "" )
                .addParams ( "signature", sign.toString () )
                .id ( 100 )
                .build ().execute ( new MyStringCallBack () );
    }
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
        }

        @Override
        public void onResponse(String s, int i) {
            try {
                JSONObject jsonObject = new JSONObject ( s );
                Object success = jsonObject.getString ( "success" );
                Object message =  jsonObject.getString ( "message" );
                // Both branches show the server message for the long duration. A reply without
                // success or message throws, and the exception is only printed.
                if (success.equals ( "true" )) {
                  Toast.makeText ( TJYZMActivity.this,message + "",Toast.LENGTH_LONG ).show ();
                } else {
                    Toast.makeText ( TJYZMActivity.this,message + "",Toast.LENGTH_LONG ).show ();
                }
            } catch (JSONException e) {
                e.printStackTrace ();
            }
        }
    }
}
