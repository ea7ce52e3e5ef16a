/*
 * Lets a user pick projects from a four-column grid and delete them in one request. The list is
 * fetched once in onCreate; each reply fills dataList and resets mapData, which holds one entry
 * per row keyed by its index as a string, with false meaning not selected. The adapter shares both
 * collections, and getChooseData puts the count of true entries in the title. deleteProjects turns
 * the selected rows into a bracketed id list, posts it with the user id, and closes the screen on
 * success.
 */
package com.tordanix.kuaijijob;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.DeleteProjectAdapter;
import com.tordanix.boss.bean.ProjectDataBean;
import com.tordanix.databinding.ActivityDeleteProjectKuaijiBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeleteProjectKuaiJiActivity extends AppCompatActivity {
    private ActivityDeleteProjectKuaijiBinding deleteProjectBinding;

    private static final String TAG = "DeleteProjectActivity";

    private int uid;
    private ArrayList<String> dataList = new ArrayList<>();
    private DeleteProjectAdapter projectListAdapter;
    /**
     * Selection state shared with the adapter: the key is the row index in dataList as a string,
     * the value is whether that row is selected.
     */
    private HashMap<String, Boolean> mapData = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deleteProjectBinding = DataBindingUtil.setContentView(this, R.layout.activity_delete_project_kuaiji);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        uid = getIntent().getIntExtra("uid", 0);
        initView();
        initData();
    }

    public static void startActivity(Context context, int uid) {
        Intent intent = new Intent(context, DeleteProjectKuaiJiActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    private void initView() {
        // Four items per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        deleteProjectBinding.rvPersonList.setLayoutManager(manager);
        projectListAdapter = new DeleteProjectAdapter(this, dataList, mapData);
        deleteProjectBinding.rvPersonList.setAdapter(projectListAdapter);
    }

    private void initData() {
        // Fetched only here and not on resume, so the list loads once per screen instance.
        getProjectList(String.valueOf(uid));
        //返回
        deleteProjectBinding.llBack.setOnClickListener(view -> finish());

        //删除
        deleteProjectBinding.llDelete.setOnClickListener(view -> deleteProjects());
    }

    /**
     * 获取工程列表
     */
    private void getProjectList(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttp.getWithParams(DeleteProjectKuaiJiActivity.this, HttpUtil.getProjectListKuaiJi, map, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int uid) {
                Gson gson = new Gson();
                ProjectDataBean projectData = gson.fromJson(result, ProjectDataBean.class);
                List<String> data = projectData.getData();
                // refreshData runs before initHashMap, so the rows and the reset selection come
                // from the same reply.
                refreshData(data);
                initHashMap(data);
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
        if (data.size() != 0) {
            dataList.clear();
            dataList.addAll(data);
            projectListAdapter.notifyDataSetChanged();
        } else {
            // On an empty reply dataList keeps any earlier rows; only the toast is shown.
            ToastUtils.showLong(DeleteProjectKuaiJiActivity.this, "当前用户还没有添加做过的工程哦");
        }
    }

    //初始化HashMap<String,Boolean>数据HashMap
    private void initHashMap(List<String> data) {
        mapData.clear();
        for (int i = 0; i < data.size(); i++) {
            // Keys "0" to "n-1" match positions in dataList, and deleteProjects parses them back
            // with Integer.valueOf.
            mapData.put(String.valueOf(i), false);
        }
    }

    public void getChooseData(HashMap<String, Boolean> mapData) {
        Log.e(TAG, "getChooseData:选择需要删除的工程文件 " + mapData);
        int chooseNum = 0;
        Iterator<Map.Entry<String, Boolean>> it = mapData.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Boolean> entry = it.next();
            // Counts only entries set to true; {"0":true,"1":false,"2":true} gives 2.
            if (entry.getValue()) {
                chooseNum++;
            }
        }
        deleteProjectBinding.tvTitle.setText("已选择" + chooseNum + "张");
    }

    /**
     * 删除选择的工程
     */
    public void deleteProjects() {
        String dataString = "";
        Set<Map.Entry<String, Boolean>> entrySet = mapData.entrySet();
        Iterator<Map.Entry<String, Boolean>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry entry = it.next();
            String key = (String) entry.getKey();
            Boolean value = (Boolean) entry.getValue();
            if (value) {
                // Looks up the row by the numeric value of the key.
                String projectItem = dataList.get(Integer.valueOf(key));
                String[] split = projectItem.split("_");
                //第4个字段为pid
                String pid = split[3];
                // Drops everything from the first dot: an item "a_b_c_57.png" splits into a, b, c
                // and 57.png, giving pid 57.
                String[] splitPid = pid.split("\\.");
                pid = splitPid[0];
                // Each id gets a trailing comma, and the order follows HashMap iteration, not grid
                // order.
                dataString = dataString + pid + ",";
            }
        }

        if (!dataString.isEmpty()) {
            // Removes the last comma and wraps the ids in brackets, so "57,63," becomes "[57,63]".
            dataString = "[" + dataString.substring(0, dataString.length() - 1) + "]";
        } else {
            // With nothing selected, a toast is shown and no request is sent.
            ToastUtils.showLong(DeleteProjectKuaiJiActivity.this, "您还没有选择要删除的工程哦~~~");
            return;
        }

        Log.e(TAG, "deleteTeamPerson: 选择删除的id：" + dataString);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pid_list", dataString);
        params.put("id", "" + uid);
        // Posts the id list and the user id together in one request.
        OkHttp.post(DeleteProjectKuaiJiActivity.this, HttpUtil.deleteProjectKuaiJi, params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int uid) {
                ToastUtils.showLong(DeleteProjectKuaiJiActivity.this, "删除成功！");
                // On success the screen closes. On failure a toast is shown, and the selection
                // stays.
                finish();
            }

            @Override
            public void onNetError(String result) {
                ToastUtils.showLong(DeleteProjectKuaiJiActivity.this, "网络不可用，工程删除失败，请检查网络后重试");
            }

            @Override
            public void onServerError(String result, int code) {

            }
        });
    }
}
