/*
 * Lets a user reset the payment password with an SMS code sent to the mobile number saved in
 * SPUtils. initData sends the first code as soon as the screen opens, and the resend link sends
 * another one. The SMS helper reports back through the SendSmsCodeResultInterface methods: success
 * starts the 60-second countdown and failure shows the message. Two text watchers keep the next
 * button enabled only while the code has exactly 5 characters and the password has at least 6.
 * Submitting posts the mobile, the code and the encoded password, and closes the screen on
 * success.
 */
package com.tordanix.boss.activity.my;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.SendSmsCodeResultInterface;
import com.tordanix.boss.bean.NewAutoRegisterBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.MyCountDownTimer;

import java.util.HashMap;

public class ResetPayPasswordActivity extends AppCompatActivity implements View.OnClickListener, SendSmsCodeResultInterface {
    private TextView mtv_phone;//手机号
    private EditText med_code;//验证码输入框
    private EditText med_password;//密码
    private TextView mtv_time;//重新获取定时器
    private ImageView mim_return;//返回键
    private ImageView mim_show;//显示隐藏密码
    private Button mbt_next;//下一步
    private String strPhone;//手机号
    private String TAG = getClass().toString();//名称
    /**
     * 1 means the password is shown, matching the visible input type set in initData; each tap on
     * the eye icon flips it between 1 and 0.
     */
    private int VISIBLE = 1;//是否可见
    private TextView tvCode;
    /**
     * Counts down 60 seconds in 1-second steps on tvCode; it is started only from sendSuccess and
     * cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_password);
        deleteTitle();
        initView();
        initData();
    }

    //加载试图
    private void initView() {
        mim_return = findViewById(R.id.im_return);
        mtv_phone = findViewById(R.id.tv_phone);
        med_code = findViewById(R.id.ed_code);
        med_password = findViewById(R.id.ed_password);
        mtv_time = findViewById(R.id.tv_time);
        mim_show = findViewById(R.id.im_show);
        mbt_next = findViewById(R.id.bt_next);
        tvCode = findViewById(R.id.tv_code);
        tvCode.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mim_show.setOnClickListener(this);
        mbt_next.setOnClickListener(this);
    }

    private void initData() {
        //设置默认可见
        med_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        //60秒定时
        myCountDownTimer = new MyCountDownTimer(60000L, 1000L, tvCode);
        setButton();
        //获取手机号
        strPhone = (String) SPUtils.get(this, "mobile", "");
        // The number shown here is also where the "PAY_CODE" SMS is sent next; if nothing is
        // stored, an empty string is shown and used.
        mtv_phone.setText(strPhone);
        //发短信
        ActivityUtils.sendSMSCode(strPhone, this, "PAY_CODE");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from ticking on after the screen is gone; the null check
        // covers the case where the timer was never created.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                Log.e(TAG, "im_return点击了-----------------");
                finish();
                break;
            case R.id.im_show:
                Log.e(TAG, "im_show点击了-----------------");
                if (VISIBLE == 1) {
                    VISIBLE = 0;
                } else {
                    VISIBLE = 1;
                }
                // The new value is passed to ActivityUtils.changePasswordStatus together with the
                // tapped icon view.
                ActivityUtils.changePasswordStatus(VISIBLE, med_password, v);
                Log.e(TAG, "onClick:s是否可见 " + VISIBLE);
                break;
            case R.id.bt_next:
                Log.e(TAG, "bt_next点击了-----------------");
                commitRevisePassword();
                break;
            case R.id.tv_code:
                Log.e(TAG, "onClick: 获取验证码被点击");
                // Resending does not restart the countdown by itself; that happens only when
                // sendSuccess is called back.
                ActivityUtils.sendSMSCode(strPhone, this, "PAY_CODE");
                break;
        }
    }

    private void setButton() {

        med_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only for a 5-character code together with a password of 6
                // or more characters. For example, code "12345" with "abcdef" enables it, while
                // "1234" or "abcde" disables it. Both watchers check the pair, so editing either
                // field re-evaluates the button.
                if (s.length() == 5) {
                    if (med_password.getText().toString().length() >= 6) {
                        mbt_next.setBackgroundResource(R.drawable.button);
                        mbt_next.setEnabled(true);
                    } else {
                        mbt_next.setBackgroundResource(R.drawable.beginbutton);
                        mbt_next.setEnabled(false);
                    }
                } else {
                    mbt_next.setBackgroundResource(R.drawable.beginbutton);
                    mbt_next.setEnabled(false);
                }
            }
        });


        med_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the code watcher, checked from the password side.
                if (s.length() >= 6) {
                    if (med_code.getText().toString().length() == 5) {
                        mbt_next.setBackgroundResource(R.drawable.button);
                        mbt_next.setEnabled(true);
                    } else {
                        mbt_next.setBackgroundResource(R.drawable.beginbutton);
                        mbt_next.setEnabled(false);
                    }
                } else {
                    mbt_next.setBackgroundResource(R.drawable.beginbutton);
                    mbt_next.setEnabled(false);
                }
            }
        });
    }

    //提交修改支付密码请求
    private void commitRevisePassword() {

        // The mobile is read again at submit time; an empty value stops the request with an error
        // toast, and nothing is sent.
        String mobile = (String) SPUtils.get(getApplicationContext(), "mobile", "");
        HashMap<String, String> paramMap = new HashMap<>();
        if (mobile.isEmpty()) {
            Tostutils.showShort(getApplicationContext(), "出错啦~");
        } else {
            paramMap.put("mobile", mobile);
            // The typed SMS code goes under the "token" key, and the password is passed through
            // ActivityUtils.UTF8ToBase64 before it is sent as "wdcode".
            paramMap.put("token", med_code.getText().toString());
            paramMap.put("wdcode", ActivityUtils.UTF8ToBase64(med_password.getText().toString()));
            // Posts to the setPayPassword base with "update" appended. Only success is handled
            // here, with a toast and then finish; network and server errors add no handling of
            // their own.
            OkHttp.post(this, HttpUtil.setPayPassword + "update", paramMap, new HttpCallBack() {
                @Override
                public void onSuccess(String success, int id) {
                    ToastUtils.showLong(ResetPayPasswordActivity.this, "支付密码修改成功");
                    finish();
                }

                @Override
                public void onNetError(String info) {

                }

                @Override
                public void onServerError(String info, int code) {

                }
            });
        }
    }

    //沉浸状态栏
    public void deleteTitle() {
        // From KitKat on, the status and navigation bars are made translucent so the layout draws
        // behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void sendSuccess() {
        myCountDownTimer.start();
    }

    @Override
    public void sendFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * This screen ignores the auto-registration and network-error callbacks from the SMS helper.
     */
    @Override
    public void sendAutoRegister(NewAutoRegisterBean bean) {

    }

    @Override
    public void netError() {

    }
}
