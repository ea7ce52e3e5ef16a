/*
 * Settings screen that shows the cache size, sends each row to its screen, clears the cache after
 * a confirmation dialog, logs out, and toggles a private/public switch. The switch state is kept
 * in SPUtils under is_private, where 1 means open; onResume re-reads it through
 * refreshLoginStatus, and refreshOpenStatus redraws the icon and writes the value back. Toggling
 * posts to the user_info_edit switch_private endpoint and flips isOpen only when the reply's code
 * is 0. initData also reads the stored push status into isPull.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.dialog.CacheDialog;
import com.tordanix.boss.rongchat.GlobalData;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.CacheUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 设置界面
 */

public class SettingActivity extends BaseActivity {

    private ImageView mim_return, ivOpen;
    private RelativeLayout mrl_password, mrl_money, mrl_idea, mrl_clear, mrl_about, mrl_exit,rlOpen;
    private TextView mtv_cache, tvIfLogin;
    private CacheDialog selfDialog;
    private String TAG = getClass().toString();
    /**
     * isPull mirrors push_status and isOpen mirrors is_private; both start true.
     */
    private boolean isPull = true, isOpen = true;
    /**
     * Defaults to 1, the open state, both here and when logged out.
     */
    private int pushStatus,is_private = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Log.e(TAG, "执行了-----------------");
        deleteTitle();
        initView();
        // initView must run first, because initData writes into mtv_cache.
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout done in another screen shows up when
        // returning here.
        refreshLoginStatus();
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mrl_password = $(R.id.rl_password);
        mrl_money = $(R.id.rl_money);
        mrl_idea = $(R.id.rl_idea);
        mrl_clear = $(R.id.rl_clear);
        mtv_cache = $(R.id.tv_cache);
        mrl_about = $(R.id.rl_about);
        tvIfLogin = (TextView) findViewById(R.id.tv_if_login);
        mrl_exit = $(R.id.rl_exit);
        rlOpen = (RelativeLayout) findViewById(R.id.rl_open);
        ivOpen = (ImageView) findViewById(R.id.iv_open);
        rlOpen.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mrl_clear.setOnClickListener(this);
        mrl_password.setOnClickListener(this);
        mrl_money.setOnClickListener(this);
        mrl_idea.setOnClickListener(this);
        mrl_about.setOnClickListener(this);
        mrl_exit.setOnClickListener(this);
    }

    /**
     * Logged in: reads is_private (default 1) and redraws the switch. Logged out: resets the
     * fields to open and shows the login label, but leaves the icon and the stored value as they
     * are.
     */
    public void refreshLoginStatus() {
        if (ActivityUtils.isLogin()) {
            tvIfLogin.setText("退出登录");
            is_private = (int)SPUtils.get(MyApplication.getAppContext(),"is_private",1);
            Log.e(TAG, "refreshLoginStatus:设置中onresome的公开状态 " + is_private);
            if (is_private==1){
                isOpen = true;
            }else {
                isOpen = false;
            }
            refreshOpenStatus(isOpen);

        } else {
            is_private = 1;
            isOpen = true;
            // Only the logged-out branch sets this background; the logged-in branch leaves the
            // row's background unchanged.
            mrl_exit.setBackground(getResources().getDrawable(R.drawable.shape_login));
            tvIfLogin.setText("登录");
        }
    }


    @Override
    protected void initData() {
        // If computing the size throws, the error is printed and the label keeps its layout text.
        try {
            mtv_cache.setText(CacheUtil.getTotalCacheSize(this));
        }  catch (Exception e) {
            e.printStackTrace();
        }
        int status = Constant.status;

        // Read with default 1; a value other than 0 or 1 matches no case, so isPull keeps its
        // initial true.
        pushStatus = (int) SPUtils.getOtherMessage(MyApplication.getAppContext(), "push_status", 1);
        Log.e(TAG, "initData: 首次推送状态" + pushStatus);
        switch (pushStatus) {
            case 0:
                isPull = false;
                break;
            case 1:
                isPull = true;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.rl_password:
                Log.e(TAG, "rl_password点击了--------------------------");
                ActivityUtils.setActivity(this, SetPasswordActivity.class);
                Constant.initNUm = 2;
                break;
            case R.id.rl_money:
                Log.e(TAG, "rl_money点击了--------------------------");
                ActivityUtils.setActivity(this, FeeScaleActivity.class);
                break;
            case R.id.rl_idea:
                Log.e(TAG, "rl_idea点击了--------------------------");
                // Feedback opens only for a logged-in user; everyone else is sent to the SMS login
                // screen.
                if (ActivityUtils.isLogin()) {
                    ActivityUtils.setActivity(this, IdeaActivity.class);
                } else {
                    ActivityUtils.setActivity(this, SMSLoginActivity.class);
                }
                Constant.initNUm = 2;
                break;
            case R.id.rl_clear:
                Log.e(TAG, "rl_clear点击了----------------------");
                setDialogShow();
                break;
            case R.id.rl_about:
                Log.e(TAG, "rl_about点击了--------------------------");
                ActivityUtils.setActivity(this, AboutMeActivity.class);
                Constant.initNUm = 2;
                break;
            case R.id.rl_exit:
                // Logout starts the login screen and finishes this one, then shows the toast,
                // calls SPUtils.clear, and resets GlobalData with an empty string.
                if (ActivityUtils.isLogin()) {
                    Log.e(TAG, "rl_exit点击了--------------------------");
                    ActivityUtils.setActivity(this, SMSLoginActivity.class);
                    finish();
                    Tostutils.showShort(getApplicationContext(), "退出登录成功");
                    SPUtils.clear(getApplicationContext());
                    GlobalData.getInstance().reset("");
                    Constant.initNUm = 2;
                } else {
                    ActivityUtils.setActivity(this, SMSLoginActivity.class);
                }
                break;
            case R.id.rl_open:
                // The toggle needs a login; otherwise no request is sent and the login screen
                // opens.
                if (ActivityUtils.isLogin()) {
                    changeOpenStasus();
                } else {
                    ActivityUtils.setActivity(this, SMSLoginActivity.class);
                }
                break;
        }
    }

    /**
     * A new dialog is built on each click; confirming clears the cache, recomputes the size label
     * and dismisses it.
     */
    private void setDialogShow() {
        selfDialog = new CacheDialog(this);
        selfDialog.setYesOnclickListener("确定", new CacheDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Log.e(TAG, "selfDialog点击了-----------------");
                CacheUtil.clearAllCache(SettingActivity.this);
                Toast.makeText(SettingActivity.this, "缓存已清理", Toast.LENGTH_SHORT).show();
                try {
                    mtv_cache.setText(CacheUtil.getTotalCacheSize(SettingActivity.this));
                }  catch (Exception e) {
                    e.printStackTrace();
                }

                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("取消", new CacheDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                Log.e(TAG, "selfDialog点击了-----------------");
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    private void changeOpenStasus() {
        // The alc value from SPUtils (empty by default) gets ".4" appended and is sent with the
        // client id and name from Constant.
        HashMap map = new HashMap();
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        map.put("alc", alc + ".4");
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        OkHttpUtils.post().params(map).url(HttpUtil.user_info_edit + "switch_private").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
                Tostutils.showShort(getApplicationContext(), "出错了~");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing code or message field throws JSONException, which is caught below,
                    // so the switch stays as it was.
                    int code = json.getInt("code");
                    String message = json.getString("message");
                    switch (code) {
                        case 0:
                            Log.e(TAG, "onResponse: " + response);
                            // Flips and persists the state; for example, isOpen true becomes
                            // false, refreshOpenStatus shows icon_switch_off and stores is_private
                            // 0.
                            isOpen = !isOpen;
                            refreshOpenStatus(isOpen);

                            break;
                        // 403 shows the server's message and 409 shows it and then calls
                        // ActivityUtils.loginOut; any other code shows a generic toast.
                        case 403:
                            Toast.makeText(SettingActivity.this, message, Toast.LENGTH_SHORT).show();
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(SettingActivity.this);
                            break;
                        default:
                            Toast.makeText(SettingActivity.this, "出错了", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The parameter shadows the field; writing 1 or 0 to is_private lets the next
     * refreshLoginStatus restore the same state.
     */
    private void refreshOpenStatus(boolean isOpen) {
        if (isOpen){
            ivOpen.setImageResource(R.mipmap.icon_switch_no);
            SPUtils.put(MyApplication.getAppContext(), "is_private", 1);
        }else {
            ivOpen.setImageResource(R.mipmap.icon_switch_off);
            SPUtils.put(MyApplication.getAppContext(), "is_private", 0);
        }
    }
}
