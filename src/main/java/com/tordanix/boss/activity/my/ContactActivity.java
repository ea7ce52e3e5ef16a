/*
 * Lets the user change a stored contact mobile number and send it to the server. The field is
 * prefilled from SharedPreferences key "call_mobile" and checked on every edit, which also sets
 * whether the confirm button is enabled. Confirm copies the text into the shared static
 * Constant.setPhone, which savaPhoneNumberData sends as "mobile". On a 200 reply that value is
 * saved back to "call_mobile" and the screen closes. initView must run before initData, because
 * initData uses the field that initView looks up.
 */
package com.tordanix.boss.activity.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactActivity extends BaseActivity {

    /**
     * Class.toString() adds a "class " prefix to the full class name, so log lines carry that
     * whole string as their tag.
     */
    private String TAG = this.getClass().toString();
    private ImageView mim_return;
    private TextView mtv_sure;
    private EditText met_phone;
    private LinearLayout llDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // These window flags exist from API 19, so older devices keep solid system bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Log.e(TAG, "执行了-----------------");
        initView();
        initData();
    }


    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mtv_sure = $(R.id.tv_sure);
        met_phone = $(R.id.et_phone);
        // The default "" keeps setSelection valid when nothing is stored: the cursor goes to
        // position 0, otherwise to the end of the saved number.
        String string =(String) SPUtils.get(this, "call_mobile", "");
        met_phone.setText(string);
        met_phone.setSelection(string.length());
        // Confirm starts enabled in white whatever the prefilled text is. The watcher is added
        // later in initData, so the setText above does not fire it, and the button only changes
        // after the first edit.
        mtv_sure.setTextColor(getResources().getColor(R.color.write));
        mtv_sure.setEnabled(true);
        llDelete = findViewById(R.id.ll_delete);
        mim_return.setOnClickListener(this);
        mtv_sure.setOnClickListener(this);
        met_phone.setOnClickListener(this);
        llDelete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        // The hint comes from the launching intent's "phone" extra and is visible only while the
        // field is empty.
        met_phone.setHint(phone);
        met_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With exactly 11 characters, confirm is enabled only if isMobile accepts the
                // text. A rejected 11-character entry gets a toast and disables confirm. Longer
                // text warns and disables on every keystroke; shorter text disables
                // without a toast.
                if (s.length() == 11) {
                    if (isMobile(met_phone.getText().toString())) {
                        mtv_sure.setTextColor(getResources().getColor(R.color.black));
                        mtv_sure.setEnabled(true);
                    } else {
                        Tostutils.showLong(ContactActivity.this, "您输入的手机号不正确，请重新输入！");
                        mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                        mtv_sure.setEnabled(false);
                    }
                } else if (s.length() > 11) {
                    Tostutils.showLong(ContactActivity.this, "您输入的手机号不正确，请重新输入！");
                    mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                    mtv_sure.setEnabled(false);
                } else {
                    mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                    mtv_sure.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.tv_sure:
                Log.e(TAG, "im_return点击了-------");
                // This is written before the checks below, so Constant.setPhone holds the field
                // text even when the request is not sent.
                Constant.setPhone = met_phone.getText().toString();
                // On click only emptiness and a length of 11 are checked. The isMobile check
                // happens only in the text watcher.
                if (met_phone.getText().toString().isEmpty() == false) {
                    if (met_phone.getText().toString().length() == 11) {
                        savaPhoneNumberData();
                    } else {
                        Tostutils.showShort(getApplicationContext(), "手机号码位数错误");
                    }
                } else {
                    Tostutils.showShort(getApplicationContext(), "手话号码不能为空");
                }
                break;
            case R.id.et_name:
                Log.e(TAG, "im_return点击了-------");
                break;
            // Clearing the text brings the length to 0, so the watcher turns confirm off again.
            case R.id.ll_delete:
                met_phone.setText("");
                break;
        }
    }

    /**
     * Builds form parameters from stored session values and Constant fields, then posts them
     * without blocking. The result is handled only in the callbacks below, and this method returns
     * before they run.
     */
    private void savaPhoneNumberData() {
        Map<String, String> params = new HashMap<>();
        params.put("alc", (String)SPUtils.get(MyApplication.getAppContext(),"alc","") + ".4");
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        // The -1 default is joined into a string, so a missing uid is sent as "-1".
        params.put("uid", SPUtils.get(MyApplication.getAppContext(), "uid", -1) + "");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        params.put("mobile", Constant.setPhone);

        OkHttpUtils
                .post()
                .params(params)
                .url(HttpUtil.user_info_edit)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        Tostutils.showShort(getApplicationContext(), "出错了~");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            // A missing or wrongly typed "code" or "message" throws JSONException,
                            // which the catch below only prints, so the user sees no toast.
                            JSONObject resultObj = new JSONObject(response);
                            int code = resultObj.getInt("code");
                            String message = resultObj.getString("message");
                            switch (code) {
                                // Only this case stores the number under "call_mobile", which
                                // initView reads the next time the screen opens.
                                case 200:
                                    Log.e(TAG, "onResponse: " + response);
                                    Tostutils.showShort(getApplicationContext(), "联系方式修改成功~");
                                    SPUtils.put(ContactActivity.this, "call_mobile", Constant.setPhone);
                                    ContactActivity.this.finish();
                                    break;
                                // The server message is shown with the application context, so the
                                // toast can outlive this activity when ActivityUtils.loginOut is
                                // called next.
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(ContactActivity.this);
                                    break;
                                // Behaves the same as the default case: it only shows the server's
                                // message.
                                case 403:
                                    Tostutils.showShort(getApplicationContext(), message);
                                    break;
                                default:
                                    Tostutils.showShort(getApplicationContext(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
