/*
 * Shows customer-service contacts for the current main-page city: phone numbers, WeChat ids and
 * company mailboxes. initData issues a GET with the city code appended to the service-center URL.
 * On code 0 the reply is parsed with Gson, and refreshData inflates one row per contact into three
 * containers. Only the phone rows react to taps; a tap opens a confirm popup, and its second
 * button places the call. deleteTitle is inherited from BaseActivity.
 */
package com.tordanix.boss.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.OnPopupCloseListener;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.bean.ServiceCenterBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActivity extends BaseActivity {

    private String TAG = getClass().toString();//名称
    private ImageView mim_return;
    private String number;
    private LinearLayout llPhone, llWechat, llEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        Log.e(TAG, "执行了-----------------");
        deleteTitle();
        initView();
        initData();
    }

    @Override
    protected void initView() {

        mim_return = $(R.id.im_return);
        // The back icon is the only view routed to this activity's onClick; phone rows get their
        // own listeners in refreshData.
        mim_return.setOnClickListener(this);
        llPhone = findViewById(R.id.ll_phone);
        llWechat = findViewById(R.id.ll_wechat);
        llEmail = findViewById(R.id.ll_email);
    }

    @Override
    protected void initData() {
        // The city code is read once when the screen opens; a later change to it does not reload
        // the contacts.
        getLocalData(Constant.mainPagerCityCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                finish();
                break;
        }
    }

    //打电话功能
    public void callPhoneNow(String number, View view) {

        // The number doubles as the popup text, with "取消" as the cancel label and "呼叫" as the
        // confirm label; cancel only dismisses the popup.
        ActivityUtils.showPopuwindow(view, this, number, "取消", "呼叫", new OnPopupCloseListener() {
            @Override
            public void onCancel(PopupWindow popuwindow, String taskStatus) {
                popuwindow.dismiss();
            }

            @Override
            public void onSure(PopupWindow popuwindow, String taskStatus) {
                popuwindow.dismiss();
                // ACTION_CALL places the call directly instead of opening the dialer, using the
                // number as a tel: URI.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                startActivity(intent);
            }
        });
    }

    //加载网络数据
    public void getLocalData(String scrEning) {
        // Here code 0 marks success. Any other code shows the server's message, a request failure
        // shows a fixed network toast, and a malformed body is only printed.
        Log.e(TAG, "getLocalData: 所在城市码" + scrEning);
        OkHttpUtils
                .get()
                .url(HttpUtil.getServiceCenterData + scrEning)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(ServiceActivity.this, "服务器异常，请检查网络是否可用", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e(TAG, "onResponse: " + s);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // This variable holds the server's message text, which becomes the
                            // toast for a non-zero code.
                            String newsDetailUrl = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    Gson gson = new Gson();
                                    ServiceCenterBean serviceCenterBean = gson.fromJson(s, ServiceCenterBean.class);
                                    //加载联系方式
                                    refreshData(serviceCenterBean);
                                    break;
                                default:
                                    Toast.makeText(ServiceActivity.this, newsDetailUrl, Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //根据电话，邮箱，微信的数量加载数据
    public void refreshData(ServiceCenterBean serviceCenterBean) {
        // Rows are appended to the containers rather than replacing existing ones, so a second
        // call would add every contact again; an empty list adds no rows.
        ServiceCenterBean.DataBean serverData = serviceCenterBean.getData();
        List<String> mobiles = serverData.getMobiles();
        List<String> wechat = serverData.getWechat();
        List<String> mail = serverData.getMail();
        for (int i = 0; i < mobiles.size(); i++) {
            // Inflated with the container as parent but not attached, so the row takes the
            // container's layout params and is added exactly once by addView.
            LinearLayout llTemp = (LinearLayout) getLayoutInflater().inflate(R.layout.item_server_center, llPhone, false);
            TextView titleTemp = llTemp.findViewById(R.id.tv_title);
            TextView contentTemp = llTemp.findViewById(R.id.tv_content);
            // Copied into a local so that each row's listener captures its own number rather than
            // the changing loop index.
            String phoneNumber = mobiles.get(i);
            // Titles count from 1: for two numbers, the first row's title ends in 1 and the second
            // in 2.
            titleTemp.setText("客服电话" + (i + 1));
            contentTemp.setText(mobiles.get(i));
            llPhone.addView(llTemp);
            llTemp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhoneNow(phoneNumber, llTemp);
                }
            });
        }
        // WeChat rows only display the id and get no click handler.
        for (int i = 0; i < wechat.size(); i++) {
            LinearLayout llTemp = (LinearLayout) getLayoutInflater().inflate(R.layout.item_server_center, llWechat, false);
            TextView titleTemp = llTemp.findViewById(R.id.tv_title);
            TextView contentTemp = llTemp.findViewById(R.id.tv_content);
            titleTemp.setText("客服微信" + (i + 1));
            contentTemp.setText(wechat.get(i));
            llWechat.addView(llTemp);
        }
        for (int i = 0; i < mail.size(); i++) {
            LinearLayout llTemp = (LinearLayout) getLayoutInflater().inflate(R.layout.item_server_center, llEmail, false);
            TextView titleTemp = llTemp.findViewById(R.id.tv_title);
            TextView contentTemp = llTemp.findViewById(R.id.tv_content);
            // A single mailbox gets an unnumbered title; two or more are numbered from 1, like the
            // phone and WeChat rows.
            if (mail.size() == 1) {
                titleTemp.setText("企业邮箱");
            } else {
                titleTemp.setText("企业邮箱" + (i + 1));
            }
            contentTemp.setText(mail.get(i));
            llEmail.addView(llTemp);
        }
    }
}
