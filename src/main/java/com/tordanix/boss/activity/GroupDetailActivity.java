/*
 * Shows one chat group's details. The group id comes from the launching intent, and initData posts
 * it with the saved token and the current coordinates. The JSON reply fills the title, the group
 * name and a five-column member grid. At first only the first 15 members are shown. The check-all
 * view, visible only when there are more, swaps the adapter to the full list kept in listBeans.
 */
package com.tordanix.boss.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.adapter.GroupUserAdapter;
import com.tordanix.boss.bean.GroupInfoBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_group_detail;
    private TextView tv_check_all_user;
    private TextView tv_group_name;
    private RecyclerView rv_group_user;
    private GroupUserAdapter adapter;
    /**
     * Full member list from the last successful reply. It is null until then, so the adapter is
     * first built with null and only gets data through setNewData.
     */
    private List<GroupInfoBean.DataBean.GroupUserListBean> listBeans;
    private ImageView iv_group_cancel;
    private ImageView iv_group_qr;
    private String groupid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        initView();
        initData();
    }

    private void initView() {
        tv_group_detail = findViewById(R.id.tv_group_detail);
        tv_check_all_user = findViewById(R.id.tv_check_all_user);
        tv_group_name = findViewById(R.id.tv_group_name);
        rv_group_user = findViewById(R.id.rv_group_user);
        iv_group_cancel = findViewById(R.id.iv_group_cancel);
        iv_group_qr = findViewById(R.id.iv_group_qr);
        iv_group_cancel.setOnClickListener(this);
        iv_group_qr.setOnClickListener(this);
        tv_check_all_user.setOnClickListener(this);
        // The span of 1 given to the constructor is replaced by 5 right after, so the grid lays
        // out five members per row and 15 visible members fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanCount(5);
        rv_group_user.setLayoutManager(gridLayoutManager);
        adapter = new GroupUserAdapter(listBeans);
        rv_group_user.setAdapter(adapter);
    }

    private void initData() {
        groupid = getIntent().getStringExtra("groupid");
        Map<String, String> params = new HashMap<>();
        // Token read from shared preferences under "mtoken"; an empty string is sent when none is
        // stored.
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        params.put("groupid", groupid);
        params.put("log", Constant.longitude);
        params.put("lat", Constant.latitude);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.getGroupInfoByGid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("httpurl==onError==", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 200 is handled, and any other code leaves the screen as laid out.
                    // getInt throws JSONException when "code" is missing, which the catch below
                    // absorbs.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        GroupInfoBean bean = new Gson().fromJson(response, GroupInfoBean.class);
                        // A 200 reply without data hides the check-all view and leaves the title,
                        // name and grid unchanged.
                        if (bean.getData() == null) {
                            tv_check_all_user.setVisibility(View.GONE);
                            return;
                        }
                        // The count in the title is the full member count, not the number shown in
                        // the grid.
                        tv_group_detail.setText("聊天信息（" + bean.getData().getGroupUserList().size() + "）");
                        tv_group_name.setText(bean.getData().getGroupname());
                        listBeans = bean.getData().getGroupUserList();
                        if (listBeans.size() > 15) {
                            tv_check_all_user.setVisibility(View.VISIBLE);
                        } else {
                            tv_check_all_user.setVisibility(View.GONE);
                        }
                        // Example: 20 members show members 0 to 14 and make the check-all view
                        // visible, while 15 or fewer show all and hide it. subList is a view over
                        // listBeans, not a copy.
                        adapter.setNewData(listBeans.size() > 15 ? listBeans.subList(0, 15) : listBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_group_cancel:
                finish();
                break;
            case R.id.iv_group_qr:
                break;
            case R.id.tv_check_all_user:
                // Replaces the truncated 15-item view with the whole list stored by the last
                // reply.
                adapter.setNewData(listBeans);
                break;
        }
    }
}
