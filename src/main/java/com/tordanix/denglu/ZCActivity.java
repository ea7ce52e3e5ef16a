/*
 * Runs the first registration step: a phone field, a code field, a "get code" button and a Next
 * button. Both buttons start disabled. The text watchers enable "get code" once the phone has 11
 * characters, and enable Next when the phone has 11 and the code has 4. Tapping "get code" checks
 * the network and the phone, then calls request. request posts an MD5-signed SMS request and
 * starts a 60-second countdown that locks the button. MyStringCallBack toasts the server message;
 * on error it ends the countdown at once. Next sends the phone and code as the extras "phone" and
 * "yzm" to RegisterActivityNew.
 */
package com.tordanix.denglu;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.login.RegisterActivityNew;
import com.tordanix.titlebar.SystemBarTintManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First registration step. It collects an 11-digit phone and a 4-character code, then hands both
 * to RegisterActivityNew.
 */
public class ZCActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout Lin_zcfh;
    private TextView tv_hqyzm;
    private EditText et_yzm;
    private EditText et_sjh;
    /**
     * Live Editable from the phone watcher; it stays null until the phone text first changes.
     */
    private Editable phonenumber;
    /**
     * Live Editable from the code watcher; it is null until the code text first changes, which is
     * why the phone watcher checks it for null.
     */
    private Editable yzm;
    private Button bt_xyb;
    /**
     * Color int resolved once in inntView and reused whenever a button is switched to its active
     * look.
     */
    private int write;
    private TimeCount time;
    private String phone;
    private String yzm1;

    @Override
    protected void innt() {
        applyStatusBarTint();
        setContentView(R.layout.activity_zc);
        inntView();// 查找控件
        // 60000 ms in total with a tick every 1000 ms. The label shows whole seconds, for example
        // 59400 ms left gives "59".
        time = new TimeCount(60000, 1000);

        // This must come after inntView, because setOnClickListener makes a view clickable again.
        // Both buttons would start enabled if these calls ran first.
        tv_hqyzm.setClickable(false);

        bt_xyb.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the timer does not update views of a destroyed activity.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, including Back. Next therefore sends the text as it
        // stands at the moment of the tap.
        phone = et_sjh.getText().toString();
        yzm1 = et_yzm.getText().toString();
        switch (v.getId()) {
            case R.id.Lin_zcfh:
                finish();
                break;
            case R.id.tv_hqyzm:
                if (isNetworkAvailable(getApplicationContext())) {
                    // This uses the watcher's phonenumber, not phone. The button only becomes
                    // clickable from the 11-character branch of that watcher, so the value is set
                    // by then.
                    boolean judge = isMobile(phonenumber.toString());
                    if (judge) {
                        request(phone);
                        // The countdown starts as soon as the request is queued, without waiting
                        // for a reply. onError is what unlocks the button early.
                        time.start();
                    } else {
                        Toast.makeText(this,"手机号不合法！",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this,"当前网络不可用！",Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.bt_xyb:
                Intent intent = new Intent(this, RegisterActivityNew.class);
                intent.putExtra("phone", phone);
                intent.putExtra("yzm", yzm1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a signature for the SMS request and posts it; the reply goes to MyStringCallBack.
     */
    private void request(String phone) {
        // System.currentTimeMillis() 是获取当前系统时间 返回毫秒
        long l = System.currentTimeMillis();

        // The signed text joins the phone, the literal "LOGIN", the millisecond timestamp and the
        // secret key with no separators. The same l is sent as the timestamp parameter, so the
        // same input can be rebuilt from the request.
        String string = phone + "LOGIN" + l + MyApplication.secretKey;
        byte[] digest = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            digest = md5.digest(string.toString().getBytes("UTF-8"));

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Converts the 16-byte MD5 digest to 32 lowercase hex characters. Each byte is masked to
        // 0..255 and padded when only one digit results: byte -1 gives "ff", byte 10 gives "a",
        // padded to "0a".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            String hex = Integer.toHexString(digest[i] & 0xff);
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex);
        }
        // Form POST with phone, type, timestamp and signature. id(100) is passed back unchanged as
        // the id argument of the callback.
        OkHttpUtils.post().url(MyApplication.net + "/api/sms/applySMSCode").addParams("phone", phone).addParams("type", "LOGIN")
                .addParams("timestamp", "" + l).addParams("signature", sb.toString()).id(100).build()
                .execute(new MyStringCallBack());
    }


    /**
     * Handles the SMS request result. Neither path changes the fields or Next; only the countdown
     * button is touched on error.
     */
    public class MyStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // cancel alone does not call onFinish. Calling it directly restores the clickable
            // "重新获取" state immediately instead of after 60 s.
            time.cancel();
            time.onFinish();
            Toast.makeText(ZCActivity.this, "获取验证码失败，请稍后重试！", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onResponse(String response, int id) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                // JSONObject.getString coerces a boolean true to "true". A missing key throws
                // JSONException, which is caught below, and then no toast appears.
                String success1 = jsonObject.getString("success");
                String message1 = jsonObject.getString("message");
                // Both branches show the server message, so the success flag does not change what
                // the user sees.
                if (success1.equals("true")) {
                    Toast.makeText(ZCActivity.this, message1, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ZCActivity.this, message1, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    protected void inntView() {
        Lin_zcfh = (LinearLayout) find(R.id.Lin_zcfh);
        tv_hqyzm = (TextView) find(R.id.tv_hqyzm);
        et_sjh = (EditText) find(R.id.et_sjh);
        et_yzm = (EditText) find(R.id.et_yzm);
        bt_xyb = (Button) find(R.id.bt_xyb);
        write = ContextCompat.getColor(ZCActivity.this,R.color.write);
        Lin_zcfh.setOnClickListener(this);
        tv_hqyzm.setOnClickListener(this);
        bt_xyb.setOnClickListener(this);
        et_sjh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The reference is kept so the code watcher can later read the current phone
                // length without touching the EditText.
                phonenumber = s;
                // Only the length is checked here; isMobile checks the format on tap. Any other
                // length only restores the grey background of the code button and does not touch
                // its clickability; Next is disabled.
                if (s.length() == 11) {
                    tv_hqyzm.setBackgroundResource(R.drawable.hese_bg);
                    tv_hqyzm.setTextColor(write);
                    tv_hqyzm.setClickable(true);
                    // Next is enabled only if the code already has 4 characters; otherwise it
                    // keeps its earlier state.
                    if (yzm != null && yzm.length() == 4) {
                        bt_xyb.setBackgroundResource(R.drawable.hese_bg);
                        bt_xyb.setTextColor(write);
                        bt_xyb.setClickable(true);
                    }
                } else {
                    tv_hqyzm.setBackgroundResource(R.drawable.dl_bg);
                    bt_xyb.setBackgroundResource(R.drawable.dl_bg);
                    bt_xyb.setClickable(false);
                }
            }
        });
        et_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Mirrors the phone watcher: Next needs exactly 4 code characters and exactly 11
                // phone characters, and any other combination disables it.
                yzm = s;
                if (yzm.length() == 4 && phonenumber != null && phonenumber.length() == 11) {
                    bt_xyb.setBackgroundResource(R.drawable.hese_bg);
                    bt_xyb.setTextColor(write);
                    bt_xyb.setClickable(true);
                } else {
                    bt_xyb.setBackgroundResource(R.drawable.dl_bg);
                    bt_xyb.setClickable(false);
                }

            }
        });
    }

    /**
     * 设置 Activity标题栏颜色
     */
    private void applyStatusBarTint() {
        // API 19 is the first level with FLAG_TRANSLUCENT_STATUS; on older devices the status bar
        // is left as it is.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.write);
        }
    }


    //    设置对应控件app的样式和颜色(1)
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Countdown for the "get code" button. It keeps the button disabled while running and
     * re-enables it at the end.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The grey look and disabled state are reapplied on every tick, so a watcher that
            // re-enables the button mid-countdown is overridden within a second.
            tv_hqyzm.setBackgroundResource(R.drawable.dl_bg);
            tv_hqyzm.setClickable(false);
            tv_hqyzm.setText((millisUntilFinished / 1000) + ""); //按秒显示倒计时
        }

        @Override
        public void onFinish() {
            // Restores the active look, which is also reached early through the error callback.
            tv_hqyzm.setBackgroundResource(R.drawable.hese_bg);
            tv_hqyzm.setTextColor(write);
            tv_hqyzm.setText("重新获取");
            tv_hqyzm.setClickable(true);
        }
    }

}
