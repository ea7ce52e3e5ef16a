/*
 * Loads the companies recorded for one user and shows them as a vertical list. The uid and from
 * extras are read in onCreate before initView, because initView uses from both to show or hide the
 * add-company row and to build the adapter. Every onResume fetches the list again, so returning
 * from EditOrAddCompanyActivity shows the new entry. Each successful response replaces the
 * contents of the same dataList handed to the adapter, which is then notified. Network and server
 * errors are ignored.
 */
package com.tordanix.sharemodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.CompanyListAdapter;
import com.tordanix.boss.bean.CompanyDataBean;
import com.tordanix.databinding.ActivityCompanyListBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//已做过的工程公司列表
public class CompanyListActivity extends AppCompatActivity {
    private static final String TAG = "CompanyListActivity";
    private ActivityCompanyListBinding companyListBinding;

    private ArrayList<String> dataList = new ArrayList<>();
    private CompanyListAdapter projectListAdapter;
    /**
     * Only the value 1 makes the add row visible. The value is also handed to CompanyListAdapter.
     */
    private int from; //为1时可添加公司
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyListBinding = DataBindingUtil.setContentView(this, R.layout.activity_company_list);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        // Missing extras default to 0, so the add row stays hidden and the request is sent with
        // uid "0".
        from = intent.getIntExtra("from", 0);
        uid = intent.getIntExtra("uid", 0);
        Log.e(TAG, "onCreate:来源from以及uid " + from + "====" + uid);
        initView();
        initData();
    }

    /**
     * The parameter order is uid, then from. This is the reverse of the order in which the extras
     * are put.
     */
    public static void startActivity(Context context, int uid, int from) {
        Intent intent = new Intent(context, CompanyListActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so this is where the first fetch happens; there
        // is no separate initial load.
        super.onResume();
        //刷新数据
        getCompanyList(String.valueOf(uid));
    }

    private void initView() {
        if (from == 1) {
            //显示
            companyListBinding.llAddCompany.setVisibility(View.VISIBLE);
        } else {
            companyListBinding.llAddCompany.setVisibility(View.GONE);
        }
        //RecyclerView控制器初始化
        LinearLayoutManager projectListManager = new LinearLayoutManager(this);
        projectListManager.setOrientation(LinearLayoutManager.VERTICAL);
        companyListBinding.rvCompanyList.setLayoutManager(projectListManager);
        // The adapter gets the dataList object itself, so refreshData changes that list in place
        // instead of assigning a new one.
        projectListAdapter = new CompanyListAdapter(this, dataList, from);
        companyListBinding.rvCompanyList.setAdapter(projectListAdapter);

    }

    private void initData() {
        companyListBinding.llBack.setOnClickListener(v -> finish());
        companyListBinding.llAddCompany.setOnClickListener(v -> {
            //添加公司
            EditOrAddCompanyActivity.startActivity(this,"1",null);
        });
    }

    /**
     * 获取已做公司
     */
    private void getCompanyList(String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // Only onSuccess changes the screen; after a failed request the rows already shown stay in
        // place.
        OkHttp.getWithParams(this, HttpUtil.getCompanyInfo, params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int id) {
                Gson gson = new Gson();
                CompanyDataBean bean = gson.fromJson(result, CompanyDataBean.class);
                List<String> proData = bean.getData();
                refreshData(proData);
            }

            @Override
            public void onNetError(String errorMsg) {

            }

            @Override
            public void onServerError(String errorMsg, int errorCode) {

            }
        });
    }

    /**
     * The list is cleared before addAll, so repeated fetches from onResume replace the rows rather
     * than adding them again.
     */
    private void refreshData(List<String> data) {
        // An empty result clears the previous rows and shows a toast.
        if (data.size() != 0) {
            dataList.clear();
            dataList.addAll(data);
            projectListAdapter.notifyDataSetChanged();
        } else {
            dataList.clear();
            projectListAdapter.notifyDataSetChanged();
            ToastUtils.showLong(this, "当前用户还没有添加公司！");
        }
    }
}
