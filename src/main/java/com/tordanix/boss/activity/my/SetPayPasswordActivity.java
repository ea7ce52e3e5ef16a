/*
 * Runs a two-step pay-password entry on a PasswordInputEdt and submits the result. The first full
 * entry is kept and enables Next. Pressing Next sets isNext, clears the input and shows the second
 * prompt. The second full entry is compared with the first: a match makes the button pressable,
 * and a mismatch clears the input 300 ms later. A final press posts the first entry. On success it
 * stores withdraw_passwd = 1, which the password menu reads on resume, and every outcome closes
 * the screen.
 */
package com.tordanix.boss.activity.my;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.view.PasswordInputEdt;

import java.util.HashMap;
import java.util.Map;

public class SetPayPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SetPayPasswordActivity";
    private TextView tvAlertFirst, tvAlertSecond;
    private Button btNext;
    private ImageView ivBack;
    private PasswordInputEdt passwordInputEdt;
    /**
     * Each holds the last full entry of its step. They start empty, and firstPassword is
     * overwritten on every full entry until Next is pressed.
     */
    private String firstPassword = "";
    private String secondPassword = "";

    //判断是否是点的下一步按钮
    private boolean isNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
        deleteTitle();
        initView();
        initData();
    }

    private void initView() {
        tvAlertFirst = findViewById(R.id.tv_alert_first);
        tvAlertSecond = findViewById(R.id.tv_alert_second);
        btNext = findViewById(R.id.bt_next);
        ivBack = findViewById(R.id.im_return);
        btNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);


        passwordInputEdt = (PasswordInputEdt) findViewById(R.id.et_password);
        passwordInputEdt.setRectStroke(3);
        passwordInputEdt.setIsPwd(true);
        passwordInputEdt.setFocus(true);
        passwordInputEdt.setTxtSize(80);
        passwordInputEdt.setTextColor(0xFFFF5959);

        passwordInputEdt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String text) {
                Log.e(TAG, "onInputOver: 完成text");

                // Before Next is pressed, each full entry replaces firstPassword, so re-typing the
                // first password simply overwrites it.
                if (!isNext) {
                    firstPassword = text;
                    btNext.setClickable(true);
                    btNext.setBackgroundResource(R.drawable.button);

                } else if (isNext) {
                    secondPassword = text;
                    // Both entries are compared as integers. 123456 against 123456 matches and
                    // makes the finish button pressable again; 123456 against 123465 shows the
                    // mismatch toast and queues the reset.
                    int firstTime = Integer.valueOf(firstPassword);
                    int secondTime = Integer.valueOf(secondPassword);
                    Log.e(TAG, "onInputOver: " + (firstTime == secondTime));
                    if (firstTime == secondTime) {
                        ToastUtils.showLong(SetPayPasswordActivity.this, "密码比对成功！");
                        btNext.setBackgroundResource(R.drawable.button);
                        btNext.setClickable(true);
                    } else {
                        ToastUtils.showLong(SetPayPasswordActivity.this, "输入内容和第一次输入不同，请重新输入");
                        // The input is cleared 300 ms later on the main thread; secondPassword
                        // keeps the mismatched value until the next full entry replaces it.
                        handler.postDelayed(task,300);
                    }
                }
            }

            @Override
            public void onInputProgress(String text) {
                Log.e(TAG, "onInputProgress: 进行中text" + text.length());
                // Any partial entry, in either step, makes the button unclickable with the
                // inactive background, so both Next and finish need a complete entry.
                if (text.length() < 6) {
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.beginbutton);
                }
            }
        });


    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so task touches the input view there.
     */
    private final Handler handler = new Handler();
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            passwordInputEdt.inputPasswordAgain();
        }
    };

    private void initData() {

    }

    public void deleteTitle() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                // The first press switches to the confirm step. It clears the input, swaps the
                // prompts and relabels the button, then disables the button until a matching entry
                // makes it pressable.
                if (!isNext) {
                    isNext = true;
                    //重新输入
                    passwordInputEdt.inputPasswordAgain();
                    tvAlertFirst.setVisibility(View.INVISIBLE);
                    tvAlertSecond.setVisibility(View.VISIBLE);
                    btNext.setText("完成");
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.beginbutton);
                } else {
                    // Reached only by a press after the switch, which the match branch above
                    // allows by making the button clickable.
                    commitSetPayPassword();
                }
                break;
            case R.id.im_return:
                finish();
                break;
        }
    }

    public void commitSetPayPassword() {
        Map map = new HashMap<String, Object>();
        // Only firstPassword is sent, Base64-encoded under the form key wdcode; the second entry
        // had to match it for the button to be pressable.
        map.put("wdcode", ActivityUtils.UTF8ToBase64(firstPassword));
        // The stored flag is written only in onSuccess. Server and network errors close the screen
        // with no message here, so the menu still shows the set row afterwards.
        OkHttp.post(this, HttpUtil.setPayPassword + "set", map, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int result_code) {
                ToastUtils.showLong(SetPayPasswordActivity.this, "支付密码设置成功！");
                SPUtils.put(SetPayPasswordActivity.this, "withdraw_passwd", 1);
                finish();
            }

            @Override
            public void onServerError(String ServerError_msg, int ServerError_code) {
                finish();
            }

            @Override
            public void onNetError(String NetError_msg) {
                finish();
            }
        });
    }
}
