/*
 * Shows the screen opened by the add button on the check-in home screen. It has a back icon and a
 * RecyclerView filled through AttendanceAdapter from a fixed two-item list in a vertical layout.
 * getcheckIn posts an attendance query to HttpUtil.attendanceList and handles the reply in an
 * anonymous HttpCallBack.
 */
package com.tordanix.boss.activity.checkin;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.adapter.AttendanceAdapter;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInNowActivity extends BaseActivity {

    private String TAG = this.getClass().toString();
    private TabLayout viewpagertab;
    private RecyclerView rv_layout;
    private ImageView iv_back;
    private AttendanceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mian_check_in_now);
        Log.e(TAG,"执行了------------");

        initView();
        initData();


    }

    @Override
    protected void initView() {
        rv_layout = $(R.id.rv_layout);
        iv_back = $(R.id.iv_back);
        // Only iv_back gets this activity as its click listener here, so it is the one view
        // initView wires to onClick.
        iv_back.setOnClickListener(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {

        // The rows come from this fixed list, not from the server reply.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("aaa");
        arrayList.add("bb");
        mAdapter = new AttendanceAdapter(mContext, arrayList, 2, 1);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_layout.setLayoutManager(manager);
        rv_layout.setAdapter(mAdapter);
    }


    /**
     * All three form fields are fixed strings; nothing from the screen goes into the request.
     */
    private void getcheckIn() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token","YOUR_TOKEN");
        map.put("attendance_id","1");
        map.put("time","2020-1-8");
        OkHttp.post(MyApplication.mpContext, HttpUtil.attendanceList, map, new HttpCallBack() {

            @Override
            public void onServerError(String errorMessage, int code) {
                Log.e(TAG, "onError: " + errorMessage);
            }

            // A network failure is neither logged nor shown.
            @Override
            public void onNetError(String errorMessage) {

            }

            @Override
            public void onSuccess(String msg, int code) {
                Log.e(TAG, "onResponse: 获取工种类型" + msg);
                try {
                    // If the body is not JSON or lacks a message key, JSONException skips the
                    // whole switch. The catch only prints the stack trace.
                    JSONObject json = new JSONObject(msg);
                    String message = json.getString("message");
                    // The 200 branch parses the body into a WorkTypeNewBean. The 409 branch shows
                    // the server's message in a short toast, and other codes do nothing.
                    switch (code) {
                        case 200:
                            WorkTypeNewBean workTypeBean = new Gson().fromJson(msg, WorkTypeNewBean.class);
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    @Override
    public void onClick(View view) {
        // The back icon closes the screen. The add_attendance case has an empty body, so it takes
        // no action.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.add_attendance:

                break;
        }


    }
}
