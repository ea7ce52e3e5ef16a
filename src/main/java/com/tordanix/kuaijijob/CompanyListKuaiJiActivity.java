/*
 * Lists one user's companies in a vertical list and, when opened with from 1, shows an add button
 * that opens the edit screen in add mode. The adapter is built once over dataList and keeps that
 * same list, so each reply is copied into it before notifyDataSetChanged. The list is fetched in
 * onResume rather than onCreate, so it loads on first show and again each time the screen returns
 * to the front, such as after adding a company.
 */
package com.tordanix.kuaijijob;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.CompanyListKuaiJiAdapter;
import com.tordanix.boss.bean.CompanyDataBean;
import com.tordanix.databinding.ActivityCompanyListKuaijiBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyListKuaiJiActivity extends AppCompatActivity {
    private ActivityCompanyListKuaijiBinding companyListBinding;

    private static final String TAG = "CompanyListActivity";

    private int from;//1自己 2别人
    /**
     * Sent as the id parameter and passed to the adapter and the add screen; 0 when the extra is
     * absent.
     */
    private int uid;
    /**
     * Shared with the adapter; it is cleared and refilled in place, never replaced.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private CompanyListKuaiJiAdapter projectListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyListBinding = DataBindingUtil.setContentView(this, R.layout.activity_company_list_kuaiji);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        // Both extras default to 0, so a missing from hides the add button, just as a from of 2
        // does.
        from = intent.getIntExtra("from", 0);
        uid = intent.getIntExtra("uid", 0);
        Log.e(TAG, "onCreate:来源from以及uid " + from + "====" + uid);
        initView();
        initData();
    }

    //来源 from 1 自己 2 别人
    public static void startActivity(Context context, int uid, int from) {
        Intent intent = new Intent(context, CompanyListKuaiJiActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also performs the first load, since onCreate does not fetch.
        getCompanyList(String.valueOf(uid));
    }

    private void initView() {
        if (from == 1) {
            companyListBinding.llAddCompany.setVisibility(View.VISIBLE);
        } else {
            companyListBinding.llAddCompany.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        companyListBinding.rvCompanyList.setLayoutManager(manager);
        // The adapter also receives from and uid along with the shared list.
        projectListAdapter = new CompanyListKuaiJiAdapter(this, dataList, from, uid);
        companyListBinding.rvCompanyList.setAdapter(projectListAdapter);
    }

    /**
     * Sets only the click handlers, and data loading is left to onResume; the add button passes
     * "1", null and uid to the edit screen.
     */
    private void initData() {
        //返回
        companyListBinding.llBack.setOnClickListener(view -> finish());

        //添加
        companyListBinding.llAddCompany.setOnClickListener(view -> EditOrAddCompanyKuaiJiActivity.startActivity(CompanyListKuaiJiActivity.this, "1", null, uid));
    }

    /**
     * 获取公司列表
     */
    private void getCompanyList(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // Sends the id as a query parameter and parses the reply as CompanyDataBean, using only
        // its list of strings.
        OkHttp.getWithParams(CompanyListKuaiJiActivity.this, HttpUtil.getCompanyKuaiJiInfo, map, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int uid) {
                Gson gson = new Gson();
                CompanyDataBean companyData = gson.fromJson(result, CompanyDataBean.class);
                List<String> data = companyData.getData();
                refreshData(data);
            }

            @Override
            public void onNetError(String result) {

            }

            @Override
            public void onServerError(String result, int code) {

            }
        });
    }

    private void refreshData(List<String> data) {
        // An empty response clears the previous rows and shows a toast.
        if (data.size() != 0) {
            // Copies into the list the adapter already holds, so notifyDataSetChanged shows the
            // new rows.
            dataList.clear();
            dataList.addAll(data);
            projectListAdapter.notifyDataSetChanged();
        } else {
            dataList.clear();
            projectListAdapter.notifyDataSetChanged();
            ToastUtils.showLong(CompanyListKuaiJiActivity.this, "当前用户还没有添加公司！");
        }
    }
}
