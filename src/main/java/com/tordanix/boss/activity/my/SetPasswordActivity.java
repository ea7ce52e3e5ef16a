/*
 * Menu screen for login, pay and wallet passwords. Two stored flags decide which pay-password row
 * is visible and whether the wallet row reads as set or modify. The flags are read again on every
 * resume, so the rows follow changes made by the screens opened from here. Each row checks login
 * first and sends a logged-out user to SMS login instead.
 */
package com.tordanix.boss.activity.my;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.SPUtils;

public class SetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SetPasswordActivity";
    private LinearLayout llSetLoginPassword;
    private LinearLayout llSetPayPassword;
    private LinearLayout llResetPayPassword;
    private LinearLayout llSetWalletPassword;
    private TextView tvWalletPassword;
    /**
     * Kept from the last initData call so that onClick routes the wallet row in step with the
     * label on screen.
     */
    private int pay_code;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        deleteTitle();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the flags here rather than in onCreate refreshes the rows after a child screen
        // finishes. For example, the pay-password screen writes withdraw_passwd = 1 on success,
        // and this menu then shows the reset row.
        initData();
    }

    private void initView() {
        llSetLoginPassword = findViewById(R.id.ll_set_login_password);
        llSetPayPassword = findViewById(R.id.ll_set_pay_password);
        llResetPayPassword = findViewById(R.id.ll_reset_pay_password);
        llSetWalletPassword = findViewById(R.id.ll_set_wallet_password);
        tvWalletPassword = findViewById(R.id.tv_set_wallet_password);
        ivBack = findViewById(R.id.im_return);

        llSetLoginPassword.setOnClickListener(this);
        llSetPayPassword.setOnClickListener(this);
        llResetPayPassword.setOnClickListener(this);
        llSetWalletPassword.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private void initData() {
        //withdraw_passwd：0未设置支付密码  1已经设置支付密码
        int withdraw_passwd = (int) SPUtils.get(this, "withdraw_passwd", -1);
        //pay_code: 0去设置  1是去修改
        pay_code = (int) SPUtils.get(this, "pay_code", -1);
        Log.e(TAG, "initData: " + pay_code);
        if (withdraw_passwd == 1) {
            //已经设置了支付密码
            llSetPayPassword.setVisibility(View.GONE);
            llResetPayPassword.setVisibility(View.VISIBLE);
        } else {
            llSetPayPassword.setVisibility(View.VISIBLE);
            llResetPayPassword.setVisibility(View.GONE);
        }
        // Only an exact 0 gives the set label; 1 and the missing-key value -1 both show the modify
        // label.
        if (pay_code == 0) {
            tvWalletPassword.setText("设置进入钱包密码");
        } else {
            tvWalletPassword.setText("修改进入钱包密码");
        }
    }

    /**
     * Makes the status and navigation bars translucent on API 19 and above; older versions skip
     * it.
     */
    public void deleteTitle() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_set_login_password:
                // Every row except back repeats this login check, so a logged-out user always
                // lands on SMS login instead of the target screen.
                if (ActivityUtils.isLogin()) {
                    ActivityUtils.setActivity(this, PasswordActivity.class);
                } else {
                    ActivityUtils.setActivity(this, SMSLoginActivity.class);
                }
                break;
            case R.id.ll_set_pay_password:
                if (ActivityUtils.isLogin()) {
                    ActivityUtils.setActivity(this, SetPayPasswordActivity.class);
                } else {
                    ActivityUtils.setActivity(this, SMSLoginActivity.class);
                }
                break;
            case R.id.ll_reset_pay_password:
                if (ActivityUtils.isLogin()) {
                    ActivityUtils.setActivity(this, ResetPayPasswordActivity.class);
                } else {
                    ActivityUtils.setActivity(this, SMSLoginActivity.class);
                }
                break;
            case R.id.ll_set_wallet_password:
                if (ActivityUtils.isLogin()) {
                    // Mode 1 pairs with the set label and mode 2 with the modify label, using the
                    // same pay_code test as initData; a missing key (-1) opens mode 2.
                    if (pay_code == 0) {
                        SetWalletPasswordActivity.startActivity(this, 1);
                    } else {
                        SetWalletPasswordActivity.startActivity(this, 2);
                    }
                } else {
                    ActivityUtils.setActivity(this, SMSLoginActivity.class);
                }
                break;
            case R.id.im_return:
                finish();
                break;
        }
    }
}
