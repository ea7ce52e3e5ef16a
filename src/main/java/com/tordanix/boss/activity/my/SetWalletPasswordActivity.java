/*
 * Collects a wallet password in two rounds on one PasswordInputEdt and posts it to the server. The
 * "from" extra picks the mode: 1 sets a password by typing it twice and comparing both entries on
 * the device, while any other value first sends round one's entry to the check endpoint and, once
 * the server accepts it, takes round two as the new password. isNext marks the active round, and
 * firstPassword and secondPassword hold the two entries. The input listener enables the next
 * button, onClick moves round one to round two, and a round-two click calls
 * commitSetWalltePassword, which stores pay_code 1 on success.
 */
package com.tordanix.boss.activity.my;

import android.content.Context;
import android.content.Intent;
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
import com.tordanix.utils.KeyBoardUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.view.PasswordInputEdt;

import java.util.HashMap;

public class SetWalletPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "SetPayPasswordActivity";
    private PasswordInputEdt passwordInputEdt;
    private TextView tvTitle, tvAlertFirst, tvAlertSecond;
    private Button btNext;
    private ImageView ivBack;
    /**
     * Mode taken from the intent; -1 when the extra is absent, and -1 follows the change path
     * because only 1 is treated as setting.
     */
    private int from;
    private String firstPassword = "", secondPassword = "";
    /**
     * False while the first entry is typed; set to true by onClick in set mode or by a successful
     * old-password check, and never set back to false.
     */
    private boolean isNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallet_password);
        deleteTitle();
        // Read before initView, because initView uses it to pick the prompt labels.
        from = getIntent().getIntExtra("from", -1);
        initView();
        initData();
    }

    private void initData() {
    }

    /**
     * Static launcher; callers pass 1 to set a password or another value to change it.
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, SetWalletPasswordActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }


    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvAlertFirst = (TextView) findViewById(R.id.tv_alert_first);
        tvAlertSecond = (TextView) findViewById(R.id.tv_alert_second);
        Log.e(TAG, "initView: " + from);
        // Only 2 relabels the screen; other non-1 values keep the layout's labels but still run
        // the change flow.
        if (from == 2) {
            tvAlertFirst.setText("请输入旧密码");
            tvAlertSecond.setText("请输入新秘密");
            tvTitle.setText("修改进入钱包密码");
        }
        btNext = (Button) findViewById(R.id.bt_next);
        ivBack = (ImageView) findViewById(R.id.im_return);
        btNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        passwordInputEdt = (PasswordInputEdt) findViewById(R.id.et_password);
        //矩形输入框样式
        passwordInputEdt.setRectStroke(3);
        passwordInputEdt.setIsPwd(true);
        passwordInputEdt.setFocus(true);
        passwordInputEdt.setTxtSize(80);
        passwordInputEdt.setTextColor(0xFFFF5959);
        // Opens the keyboard at once so the first entry can be typed without tapping the field.
        KeyBoardUtils.openKeybord(passwordInputEdt, this);
        passwordInputEdt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String text) {
                Log.e(TAG, "onInputOver: 完成, length " + text.length());
                // Round one only stores the text and enables next; nothing is compared or sent
                // until the button is clicked.
                if (!isNext) {
                    firstPassword = text;
                    btNext.setClickable(true);
                    btNext.setBackgroundResource(R.drawable.button);
                } else {
                    if (isNext) {
                        secondPassword = text;
                        // Both entries are parsed with Integer.valueOf and compared as numbers, so
                        // the input is expected to be digits.
                        int mfirstPassword = Integer.valueOf(firstPassword);
                        int msecondPassword = Integer.valueOf(secondPassword);
                        Log.e(TAG, "onInputOver: " + (mfirstPassword == msecondPassword));
                        // Only set mode compares; in change mode the second entry is the new
                        // password, so the finish button is enabled directly.
                        if (from == 1) {
                            if (mfirstPassword == msecondPassword) {
                                ToastUtils.showLong(SetWalletPasswordActivity.this, "密码比对成功！");
                                btNext.setBackgroundResource(R.drawable.button);
                                btNext.setClickable(true);
                            } else {
                                ToastUtils.showLong(SetWalletPasswordActivity.this, "输入内容和第一次输入不同，请重新输入");
                                // On a mismatch the field is cleared after 300 ms by task; the
                                // button stays disabled because onInputProgress disabled it while
                                // typing.
                                handler.postDelayed(task, 300);
                            }
                        } else {
                            btNext.setBackgroundResource(R.drawable.button);
                            btNext.setClickable(true);
                        }
                    }
                }
            }

            @Override
            public void onInputProgress(String text) {
                Log.e(TAG, "onInputProgress: 进行中, length " + text.length());
                // Any entry shorter than 6 characters disables next, so only onInputOver turns it
                // back on.
                if (text.length() < 6) {
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.beginbutton);
                }
            }
        });
    }

    /**
     * Created when the activity is constructed on the main thread, so task runs on the UI thread.
     */
    private final Handler handler = new Handler();
    private final Runnable task = new Runnable() {
        public void run() {
            passwordInputEdt.inputPasswordAgain();
        }
    };

    //取消标题
    public void deleteTitle() {
        //android 4.4及以上版本添加透明状态栏样式
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.bt_next:
                if (!isNext) {
                    if (from == 1) {
                        isNext = true;
                        // Clears the field so the second entry starts empty, while firstPassword
                        // keeps the first one for the comparison.
                        passwordInputEdt.inputPasswordAgain();
                        tvAlertFirst.setVisibility(View.INVISIBLE);
                        tvAlertSecond.setVisibility(View.VISIBLE);
                        btNext.setText("完成");
                        // Disabled until onInputOver reports a complete second entry.
                        btNext.setClickable(false);
                        btNext.setBackgroundResource(R.drawable.beginbutton);
                        KeyBoardUtils.openKeybord(passwordInputEdt, this);
                    } else {
                        // Change mode waits for the server; the success callback in
                        // checkOldPassword does the same round-two switch as the branch above.
                        checkOldPassword(firstPassword);
                    }
                } else {
                    // Second-round click submits; "update" is appended to the setWalletPassword
                    // URL in both modes.
                    commitSetWalltePassword("update");
                }
                break;
        }
    }


    public void commitSetWalltePassword(String url) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // In set mode only the first entry is sent, as wdcode, since it already matched the
        // second. In change mode the first entry goes as ocode and the second as wdcode, each
        // passed through ActivityUtils.MD5Word.
        String newCode = ActivityUtils.MD5Word(firstPassword);
        String oldCode = ActivityUtils.MD5Word(secondPassword);
        if (from == 1) {
            paramMap.put("wdcode", newCode);
        } else {
            paramMap.put("ocode", newCode);
            paramMap.put("wdcode", oldCode);
        }
        OkHttp.post(this, HttpUtil.setWalletPassword + url, paramMap, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int resultCode) {
                if (from == 1) {
                    ToastUtils.showLong(SetWalletPasswordActivity.this, "进入钱包密码设置成功！");
                } else {
                    ToastUtils.showLong(SetWalletPasswordActivity.this, "进入钱包密码修改成功！");
                }
                // Stored after a success in both modes.
                SPUtils.put(SetWalletPasswordActivity.this, "pay_code", 1);
                finish();
            }

            // Both error callbacks only close the screen, so pay_code is left unchanged.
            @Override
            public void onNetError(String e) {
                finish();
            }

            @Override
            public void onServerError(String result, int stateCode) {
                finish();
            }
        });
    }


    /**
     * Sends the entry through ActivityUtils.MD5Word under the key "code"; success switches the
     * screen to round two.
     */
    public void checkOldPassword(String oldPassword) {
        Log.e(TAG, "checkOldPassword");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        String oldCode = ActivityUtils.MD5Word(oldPassword);
        paramMap.put("code", oldCode);
        OkHttp.post(this, HttpUtil.checkWalletPassword, paramMap, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int resultCode) {
                ToastUtils.showLong(SetWalletPasswordActivity.this, "旧密码校验成功");
                isNext = true;
                passwordInputEdt.inputPasswordAgain();
                tvAlertFirst.setVisibility(View.INVISIBLE);
                tvAlertSecond.setVisibility(View.VISIBLE);
                btNext.setText("完成");
                btNext.setClickable(false);
                btNext.setBackgroundResource(R.drawable.beginbutton);
                KeyBoardUtils.openKeybord(passwordInputEdt, SetWalletPasswordActivity.this);
            }

            // A network error does nothing; isNext stays false, so next can be clicked again to
            // resend the same entry.
            @Override
            public void onNetError(String e) {

            }

            @Override
            public void onServerError(String result, int stateCode) {
                // Only 401 discards the first entry and clears the field; other server codes keep
                // firstPassword so it can be sent again.
                if (stateCode == 401) {
                    firstPassword = "";
                    passwordInputEdt.inputPasswordAgain();
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.beginbutton);
                }
            }
        });
    }

}
