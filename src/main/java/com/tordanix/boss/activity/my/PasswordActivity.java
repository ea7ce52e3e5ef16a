/*
 * Resets the account password with an SMS code. On start it shows the saved mobile number and asks
 * for a "reset_password" code; when the send succeeds, sendSuccess starts a 60-second countdown on
 * the code text. Two text watchers keep the next button enabled only while the code is exactly 5
 * characters and the password at least 6. Next posts the mobile number, alc, code and password to
 * the resetpassword endpoint; code 0 closes the screen and 409 logs the user out. onDestroy
 * cancels the countdown.
 */
package com.tordanix.boss.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.SendSmsCodeResultInterface;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.bean.NewAutoRegisterBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.MyCountDownTimer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
修改密码界面
 */
public class PasswordActivity extends BaseActivity implements SendSmsCodeResultInterface {
    /**
     * Class.toString() adds a "class " prefix, so the log tag is "class " followed by the full
     * class name.
     */
    private String TAG = this.getClass().toString();
    private ImageView mim_return, mim_show;
    private TextView mtv_phone, mtv_time, tvCode;
    private EditText med_code, med_password;
    private Button mbt_next;
    /**
     * Switched between 1 and 0 by the show button and passed to
     * ActivityUtils.changePasswordStatus; it starts at 1.
     */
    private int VISIBLE = 1;
    private MyCountDownTimer myCountDownTimer;
    private String strPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        Log.e(TAG, "执行了-----------------");
        deleteTitle();
        initView();
        initData();
    }


    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mtv_phone = $(R.id.tv_phone);
        med_code = $(R.id.ed_code);
        med_password = $(R.id.ed_password);
        mtv_time = $(R.id.tv_time);
        mim_show = $(R.id.im_show);
        mbt_next = $(R.id.bt_next);
        tvCode = $(R.id.tv_code);

        tvCode.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mim_show.setOnClickListener(this);
        mbt_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The password field starts with the visible-password input type.
        med_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // A 60 000 ms countdown that ticks every 1 000 ms and is bound to the code text; it is
        // created here but started only in sendSuccess.
        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000, tvCode);
        // The watchers are attached before any typing, so the button state follows both fields
        // from the first keystroke.
        setButton();
        // If no number is saved, an empty string is shown and still passed to sendSMSCode.
        strPhone = (String) SPUtils.get(this, "mobile", "");
        mtv_phone.setText(strPhone);

        // Asks for a code as soon as the screen opens; the result comes back through sendSuccess,
        // sendFailure or netError on this activity.
        ActivityUtils.sendSMSCode(strPhone, this, "reset_password");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from writing to the code text after the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //下一步
            case R.id.bt_next:
                Log.e(TAG, "bt_next点击了-----------------");
                commitRevise();
                break;
            //返回
            case R.id.im_return:
                Log.e(TAG, "im_return点击了-----------------");
                finish();
                break;
            //密码可见
            case R.id.im_show:
                Log.e(TAG, "im_show点击了-----------------");
                // Each click flips the flag: the first click turns 1 into 0, the second turns it
                // back to 1.
                if (VISIBLE == 1) {
                    VISIBLE = 0;
                } else
                    VISIBLE = 1;

                ActivityUtils.changePasswordStatus(VISIBLE, med_password, v);
                Log.e(TAG, "onClick:s是否可见 " + VISIBLE);

                break;
            //获取验证码
            case R.id.tv_code:
                Log.e(TAG, "onClick: 获取验证码被点击");
                ActivityUtils.sendSMSCode(strPhone, this, "reset_password");
                break;

        }
    }

    /**
     * 在键盘以外的地方输入法隐藏
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent gets only touches that no view has used, so a press on empty space
        // hides the keyboard of the focused field.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 按钮是否可点击
     **/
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


                // Each watcher fires only for its own field and reads the other field's current
                // length. For example, code "12345" with password "abc123" enables the button,
                // while code "1234" disables it.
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


                // Mirrors the code watcher: the password must be at least 6 characters and the
                // code exactly 5 for the button to be enabled.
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

    /**
     * 修改密码
     */

    private void commitRevise() {
        Map<String, String> param = new HashMap<>();
        String mobile = (String) SPUtils.get(getApplicationContext(), "mobile", "");
        String localAlc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // With ".4" appended, alc is at least ".4" even when nothing is saved, so the check below
        // depends only on mobile.
        String alc = localAlc + ".4";
        param.put("alc", alc);

        if (!mobile.isEmpty() && !alc.isEmpty()) {

            param.put("mobile", mobile);
            param.put("alc", alc);
            // The SMS code the user typed is sent under the key "token".
            param.put("token", med_code.getText().toString());
            param.put("password", med_password.getText().toString());
            param.put("client_id", Constant.phoneID);
            param.put("client_name", Constant.phoneName);
            OkHttpUtils
                    .post()
                    .url(HttpUtil.user_info_edit + "resetpassword")
                    .params(param)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "onError: " + e.getMessage());
                            Tostutils.showShort(getApplicationContext(), "出错啦~");

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "onResponse: " + response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // This endpoint reads code as an int, and 0 means success.
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("message");
                                switch (code) {
                                    case 0:
                                        Tostutils.showShort(getApplicationContext(), "密码修改成功");
                                        finish();
                                        break;
                                    case 409:
                                        Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                        ActivityUtils.loginOut(PasswordActivity.this);
                                        break;
                                    // Any other code shows a failure toast and leaves the form as
                                    // it is for another try.
                                    default:
                                        Tostutils.showShort(getApplicationContext(), "密码修改失败");
                                }

                            } catch (JSONException e) {
                                // A body that is not valid JSON is only logged, so the user sees
                                // no message.
                                e.printStackTrace();
                            }

                        }
                    });
        } else
            Tostutils.showShort(getApplicationContext(), "出错啦~");

    }

    @Override
    public void sendSuccess() {
        // The countdown starts only once the server confirms the code was sent.
        myCountDownTimer.start();


    }

    @Override
    public void sendFailure(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void netError() {

    }

    @Override
    public void sendAutoRegister(NewAutoRegisterBean bean) {

    }
}
