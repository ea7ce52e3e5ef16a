/*
 * Shows the "about" page with rows for version, customer service, rating, user agreement and
 * privacy agreement, and fills in a version label from a server call. onCreate sets the layout,
 * binds the views and registers this activity as the click listener for each row, and only then
 * calls initData. initData must come after initView because the response writes into tvAppVersion.
 * onClick either starts one of the other screens or opens a store address saved in shared
 * preferences.
 */
package com.tordanix.boss.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.bean.VersionListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:老板  关于我们
 */
public class AboutMeActivity extends BaseActivity {

    private String TAG = this.getClass().toString();
    private ImageView mim_return;
    private RelativeLayout mrl_version;//版本
    private RelativeLayout mrl_service;
    private RelativeLayout mrl_grade;//为我们打分
    private RelativeLayout mrl_deal;//用户服务协议
    private TextView tvAppVersion;
    private RelativeLayout mrl_guarddeal;//隐私服务协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or every lookup of a view returns null.
        setContentView(R.layout.activity_about_me);
        Log.e(TAG, "执行了-----------------");
        deleteTitle();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mrl_version = $(R.id.rl_version);
        mrl_service = $(R.id.rl_service);
        mrl_grade = $(R.id.rl_grade);
        mrl_deal = $(R.id.rl_deal);
        mrl_guarddeal = $(R.id.rl_guarddeal);

        // Looked up but never given a click listener; only getVersionList writes to it.
        tvAppVersion = (TextView) findViewById(R.id.tv_app_version);

        mim_return.setOnClickListener(this);
        mrl_version.setOnClickListener(this);
        mrl_service.setOnClickListener(this);
        mrl_grade.setOnClickListener(this);
        mrl_deal.setOnClickListener(this);
        mrl_guarddeal.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getVersionList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.rl_version:
                Log.e(TAG, "rl_version点击了--------------------------");
                ActivityUtils.setActivity(this, VersionCodeActivity.class);//检查版本
                break;
            case R.id.rl_service:
                Log.e(TAG, "rl_service点击了--------------------------");
                ActivityUtils.setActivity(this, ServiceActivity.class);//联系客服
                break;
            case R.id.rl_grade:
                Log.e(TAG, "rl_grade点击了--------------------------");
                // An implicit VIEW intent, so the system chooses the app that opens the saved
                // address.
                Intent intent2= new Intent();
                intent2.setAction("android.intent.action.VIEW");

                // Read from shared preferences under "appDowloadAddress" with an empty default. An
                // empty result shows a toast and returns before startActivity is reached.
                String url = (String) SPUtils.getOtherMessage(MyApplication.getAppContext(), "appDowloadAddress", "");
                if (url.isEmpty()) {
                    Toast.makeText(AboutMeActivity.this, "无法获取APP应用商店地址", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // startActivity throws ActivityNotFoundException if no installed app handles
                    // the parsed URI.
                    intent2.setData(Uri.parse(url));
                    startActivity(intent2);
                }
                break;
            case R.id.rl_deal:
                Log.e(TAG, "rl_deal点击了--------------------------");
                Intent mintent_service1 = new Intent(this, ServiceAgreementActivity.class);//用户服务协议
                startActivity(mintent_service1);
                break;
            case R.id.rl_guarddeal:
                Log.e(TAG, "rl_guarddeal点击了--------------------------");
                Intent mintent_service2 = new Intent(this, ProtectActivity.class);//隐私协议
                startActivity(mintent_service2);
                break;
        }
    }


    /**
     * @Description:查看版本
     */
    private void getVersionList() {
        // The device id and name from Constant are sent as query parameters of the GET request.
        HashMap<String, String> param = new HashMap<>();
        param.put("client_id", Constant.phoneID);
        param.put("client_name", Constant.phoneName);

        GetBuilder getBuilder = OkHttpUtils.get().url(HttpUtil.getVersion);
        getBuilder.params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, so the label keeps the text from the layout.
                Log.e(TAG, "onError: " + e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when "code" is missing or not a number; the
                    // catch below then leaves the label unchanged.
                    int code = jsonObject.getInt("code");
                    // Only code 0 is parsed into VersionListBean; any other code leaves the label
                    // as it was.
                    if (code == 0) {
                        Gson gson = new Gson();
                        VersionListBean listBean = gson.fromJson(response, VersionListBean.class);
                        // A non-empty versions list makes the label show Constant.versonCode, and
                        // an empty one shows the fixed literal.
                        if (listBean.getData().getVersions().size() > 0) {
                            String s = listBean.getData().getVersions().get(0);
                            tvAppVersion.setText(Constant.versonCode);
                        } else {
                            tvAppVersion.setText("2.1");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
