/*
 * Resets a forgotten password in two server calls: one asks for an SMS code for the entered phone
 * number, the other sends the phone, the code and the new password. The three text watchers enable
 * the commit button only while all three fields are non-empty, using checkData, and onClick checks
 * checkData again before submitting. A successful SMS request starts a 60-second countdown on the
 * code button. The timer is cancelled in onDestroy, and a successful reset closes the screen.
 */
package com.tordanix.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.MyCountDownTimer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgePasswordtActivity extends BaseActivity {
    private ImageView mim_return;
    private TextView tvCode, tvCommit;
    private EditText etPhone, etIdCode, etNewPassword;
    private MyCountDownTimer myCountDownTimer;
    private String TAG = this.getClass().toString();//页面名称，打印log用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forge_passwordt);
        Log.e(TAG, "执行了-----------------");
        // Sets the shared static Constant.initNUm to 1 every time this screen is created.
        Constant.initNUm = 1;
        deleteTitle();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return = (ImageView) $(R.id.im_return);
        etPhone = findViewById(R.id.et_phone);
        etIdCode = findViewById(R.id.et_id_code);
        etNewPassword = findViewById(R.id.et_new_password);
        tvCommit = findViewById(R.id.tv_commit);
        tvCode = findViewById(R.id.tv_code);

        // Runs for 60000 ms with a tick every 1000 ms and drives tvCode. It is only created here;
        // it is started after the server confirms an SMS was sent.
        myCountDownTimer = new MyCountDownTimer((long) 60 * 1000, 1000, tvCode);
    }

    @Override
    protected void initData() {
        //如果从登录页面带来了手机号码,直接填充上
        String str = (String) SPUtils.getOtherMessage(this, "currentPhone", "");
        // The phone number stored under "currentPhone" is pre-filled when it is not empty. An
        // empty default means the field is left blank.
        if (!str.isEmpty()) {
            etPhone.setText(str);
        }
        // 设置输入框格式为可见密码格式
        etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        //设置监听  返回   提交   获取验证码
        mim_return.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        tvCode.setOnClickListener(this);

        //设置3个输入框的输入监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (checkData()) {
                    tvCommit.setBackgroundResource(R.drawable.button);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.beginbutton);
                    tvCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etIdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (checkData()) {
                    tvCommit.setBackgroundResource(R.drawable.button);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.beginbutton);
                    tvCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (checkData()) {
                    tvCommit.setBackgroundResource(R.drawable.button);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.beginbutton);
                    tvCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from ticking on tvCode after the activity is gone. The null
        // check covers destruction before initView has run.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.tv_commit:
                // Checked again here as well as in the watchers, so the button handler does not
                // rely on the enabled state alone.
                if (checkData()) {
                    //提交数据
                    commitReset();

                } else {
                    Tostutils.showShort(this, "输入信息不完整");
                }

                break;
            case R.id.tv_code:
                String phone = etPhone.getText().toString();
                if (!phone.isEmpty()) {
                    // Only the length is checked: any 11-character input is sent. Both a wrong
                    // length and an empty field show the same toast.
                    if (phone.length() == 11) {
                        //发送短信验证码
                        sendSMSCode(phone);
                    } else {
                        Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;

        }


    }

    /**
     * 提交重置的新密码
     */
    private void commitReset() {
        // 发送重置密码请求
        HashMap<String, String> map = new HashMap<>();
        // The SMS code is sent under the key "token", together with the phone, the new password
        // and the device id and name from Constant.
        map.put("mobile", etPhone.getText().toString());
        map.put("token", etIdCode.getText().toString());
        map.put("password", etNewPassword.getText().toString());
        map.put("client_id", Constant.phoneID);//设备id
        map.put("client_name", Constant.phoneName);//设备name

        ((PostFormBuilder) OkHttpUtils.post().url(HttpUtil.resetPassword)).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Tostutils.showShort(ForgePasswordtActivity.this, "出错啦~");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // This endpoint uses code 0 for success. On any other code the
                            // server's own message is shown and the screen stays open so the user
                            // can retry.
                            if (code != 0) {
                                Toast.makeText(ForgePasswordtActivity.this, message, Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(ForgePasswordtActivity.this, "成功设置了新密码，现在可以登录了~", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or lacks "code" or "message", is
                            // only logged; the user sees no toast.
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * 检查数据完整性
     */
    private boolean checkData() {

        // Checks only that each field is non-empty; it does not check format or length.
        return !etIdCode.getText().toString().isEmpty()
                && !etPhone.getText().toString().isEmpty() && !etNewPassword.getText().toString().isEmpty();
    }

    /**
     * 发送短信验证码
     */
    private boolean sendSMSCode(final String phone) {
        // The request is sent asynchronously, so the method returns before the reply arrives. The
        // outcome reaches the user only through toasts and the countdown.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        OkHttpUtils.post()
                .params(map)
                .url(HttpUtil.sendCode + "reset_password")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // The application context is used for this toast instead of the activity.
                        Toast.makeText(MyApplication.getAppContext(), "网络异常，请重试", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response );
                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code != 0) {
                                Toast.makeText(ForgePasswordtActivity.this, message, Toast.LENGTH_SHORT).show();

                            } else {
                                // The countdown starts only when the server reports code 0, so a
                                // refused request leaves the code button ready to tap again.
                                myCountDownTimer.start();
                                Toast.makeText(ForgePasswordtActivity.this, "短信验证码发送成功，请注意查收哦~", Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            // Unlike commitReset, a parse failure here does show the user a retry
                            // message.
                            Toast.makeText(ForgePasswordtActivity.this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
                        }


                    }
                });


        return false;
    }


}
