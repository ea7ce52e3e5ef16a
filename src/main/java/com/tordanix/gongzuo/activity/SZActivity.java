/*
 * Drives a settings screen whose actions are: back, opening work-type selection, changing the
 * password (only when logged in), opening GYKGActivity, a push on/off switch, and logging out.
 * Login state comes from the "dlcg" preferences file (token, type and the dlcg flag), and the push
 * switch writes to the "tuisong" file. Logging out follows a fixed chain: tapping l_tczh opens a
 * confirm dialog, confirming calls request, and a successful onResponse clears the login file,
 * resets the JPush alias and tags, logs out of RongIM and closes the screen. onResume reloads the
 * flag and token so the logout row follows logins made on other screens.
 */
package com.tordanix.gongzuo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.my.SetPasswordActivity;
import com.tordanix.login.SelectWorkTypeActivityNew;
import com.tordanix.gongzuo.untils.SysUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SZActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout L_szback, l_tczh;
    private RelativeLayout R_qhsf, R_sfbz, R_xgmm, R_gykg, r_ts;
    private Switch kaiguan;
    private String phone;
    /**
     * This mirrors the boolean "dlcg" key. It gates both the password-change entry and whether the
     * logout row is shown.
     */
    private Boolean loggedIn;
    private String token, type;
    /**
     * preference is the login file "dlcg", and sptuisong is the push file "tuisong".
     */
    private SharedPreferences preference, sptuisong;
    private SharedPreferences.Editor mEditor;
    private Boolean enabledFlag = true;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_sz);
        //初始化sharedPreferences
        preference = getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        sptuisong = getSharedPreferences("tuisong", Context.MODE_PRIVATE);
        token = preference.getString("token", "");
        phone = preference.getString("token", "");
        type = preference.getString("type", "");
        loggedIn = preference.getBoolean("dlcg", false);
        // One editor is kept for the push file and reused by every toggle of the switch.
        mEditor = sptuisong.edit();

        inntView();

        // tuisong must run after inntView, because it attaches its listener to kaiguan, which
        // inntView looks up.
        tuisong();

        if (loggedIn) {
            l_tczh.setVisibility(View.VISIBLE);
        } else {
            l_tczh.setVisibility(View.GONE);
        }

        // The r_ts row is always hidden on this screen.
        r_ts.setVisibility(View.GONE);

    }

    /**
     * Each toggle stores the new state under "kaiguan" and then resumes or stops JPush to match.
     */
    private void tuisong() {
        //推送开关设置
        kaiguan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEditor.putBoolean("kaiguan", true);
                    // commit writes synchronously, so the stored value is saved before the push
                    // call runs.
                    mEditor.commit();
                    JPushInterface.resumePush(getApplicationContext());

                } else {
                    mEditor.putBoolean("kaiguan", false);
                    mEditor.commit();
                    // Turning the switch off stops push delivery for the application context, not
                    // only for this screen.
                    JPushInterface.stopPush(getApplicationContext());

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.L_szback:
                finish();
                break;
            case R.id.R_qhsf:
                Intent intent = new Intent(SZActivity.this, SelectWorkTypeActivityNew.class);
                startActivity(intent);
                break;
            case R.id.R_sfbz:
                // This entry shows only a toast and opens no screen.
                Toast.makeText(SZActivity.this, "暂未开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.R_xgmm:
                // The token is passed on to SetPasswordActivity, and logged-out users get a toast
                // instead.
                if (loggedIn) {
                    Intent intent2 = new Intent(SZActivity.this, SetPasswordActivity.class);
                    intent2.putExtra("token", token);
                    startActivity(intent2);
                } else {
                    Toast.makeText(SZActivity.this, "您未登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.R_gykg:
                Intent intent2 = new Intent(SZActivity.this, GYKGActivity.class);
                startActivity(intent2);
                break;
            case R.id.l_tczh:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(SZActivity.this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定退出登录？");
        // Only the positive button sends the logout request. Cancelling leaves all state as it is.
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        normalDialog.create().dismiss();
                    }
                });
        normalDialog.create().show();
    }

    private void request() {
        // Posts to the logout endpoint with the stored token in the x-token header. The id 100 is
        // passed back to the callback unchanged.
        OkHttpUtils.post().url(MyApplication.net + "/api/login/logOut")
                .addHeader("x-token", token)
                .id(100)
                .build()
                .execute(new MyStringCallBack());
    }

    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // On a network failure only a toast is shown, and the login data and the screen stay
            // as they are.
            Toast.makeText(getApplicationContext(), "退出失败，请稍后重试", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws JSONException if either key is missing, and it turns a JSON
                // boolean true into the string "true" for the comparison below.
                String success = jsonObject.getString("success");
                String message = jsonObject.getString("message");

                if (success.equals("true")) {
                    SysUtils.setLoginSata(SysUtils.QUIT);
                    HashSet<String> set = new HashSet<String>();
                    set.add("");
                    // The result reported by JPush is ignored, so logout continues whatever it
                    // reports.
                    JPushInterface.setAliasAndTags(getApplicationContext(), "", set, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    // The whole login file is cleared and committed first. A fresh editor then
                    // writes dlcg=false, so later reads see an explicit logged-out flag.
                    preference.edit().clear().commit();
                    SharedPreferences.Editor mEditor = preference.edit();
                    mEditor.putBoolean("dlcg", false);
                    mEditor.commit();
                    //退出融云
                    RongIM.getInstance().logout();
                    // The screen closes only after every local logout step above has run.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A malformed response is only logged, so the user stays logged in and the screen
                // stays open.
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads the login flag and token each time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        preference = getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        loggedIn = preference.getBoolean("dlcg", false);
        token = preference.getString("token", "");
        // The logout row is shown or hidden again from the reloaded flag.
        l_tczh.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    private void inntView() {
        L_szback = (LinearLayout) find(R.id.L_szback);
        kaiguan = (Switch) find(R.id.kaiguan);
        l_tczh = (LinearLayout) find(R.id.l_tczh);
        R_qhsf = (RelativeLayout) find(R.id.R_qhsf);
        R_sfbz = (RelativeLayout) find(R.id.R_sfbz);
        R_xgmm = (RelativeLayout) find(R.id.R_xgmm);
        R_gykg = (RelativeLayout) find(R.id.R_gykg);
        r_ts = (RelativeLayout) find(R.id.r_ts);

        // Only these six views get this class as their click handler. kaiguan is handled through
        // tuisong, and r_ts gets no handler.
        L_szback.setOnClickListener(this);
        l_tczh.setOnClickListener(this);
        R_qhsf.setOnClickListener(this);
        R_sfbz.setOnClickListener(this);
        R_xgmm.setOnClickListener(this);
        R_gykg.setOnClickListener(this);
    }
}
