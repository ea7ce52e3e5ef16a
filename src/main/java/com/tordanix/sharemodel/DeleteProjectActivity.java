/*
 * Shows a user's project entries in a four-column grid, lets the user mark entries and deletes the
 * marked ones in one request. mapData holds one Boolean per list position, keyed by the position
 * as a string. It is shared with the adapter and rebuilt after each fetch. getChooseData counts
 * the true values to update the title. deleteProjects turns each marked position into an id cut
 * from that entry's string, posts the ids as a bracketed comma list and closes the screen on
 * success.
 */
package com.tordanix.sharemodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.DeleteProjectAdapter;
import com.tordanix.boss.bean.ProjectDataBean;
import com.tordanix.databinding.ActivityDeleteProjectBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 删除项目列表
 */
public class DeleteProjectActivity extends AppCompatActivity {
    private static final String TAG = "DeleteProjectActivity";
    private ActivityDeleteProjectBinding deleteProjectBinding;

    /**
     * This list and mapData are passed to the adapter and only changed in place, so positions in
     * both stay aligned.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private DeleteProjectAdapter projectListAdapter;
    private int uid;

    /**
     * 记录需要删除item索引
     */
    private HashMap<String, Boolean> mapData = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deleteProjectBinding = DataBindingUtil.setContentView(this, R.layout.activity_delete_project);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        uid = intent.getIntExtra("uid", 0);
        initView();
        initData();
    }

    public static void startActivity(Context context, int uid) {
        Intent intent = new Intent(context, DeleteProjectActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    private void initView() {
        //RecyclerView控制器初始化
        GridLayoutManager projectListManager = new GridLayoutManager(this, 4);
        deleteProjectBinding.rvPersonList.setLayoutManager(projectListManager);
        // The adapter receives the same map that getChooseData and deleteProjects read, so
        // selections made in the grid reach those methods without being copied.
        projectListAdapter = new DeleteProjectAdapter(this, dataList,mapData);
        deleteProjectBinding.rvPersonList.setAdapter(projectListAdapter);
    }

    private void initData() {
        //刷新数据
        getProjectList(String.valueOf(uid));
        deleteProjectBinding.llBack.setOnClickListener(v -> finish());
        deleteProjectBinding.llDelete.setOnClickListener(v -> {
            deleteProjects();
        });
    }

    /**
     * 获取已做项目
     */
    private void getProjectList(String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        OkHttp.getWithParams(this, HttpUtil.getProjectList, params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int id) {
                Gson gson = new Gson();
                ProjectDataBean bean = gson.fromJson(result, ProjectDataBean.class);
                List<String> proData = bean.getData();
                refreshData(proData);
                // The map is reset after the rows are replaced, so every entry starts unmarked.
                // For an empty result the map is cleared, but the old rows stay in place.
                initHashMap(proData);
            }

            @Override
            public void onNetError(String errorMsg) {

            }

            @Override
            public void onServerError(String errorMsg, int errorCode) {

            }
        });
    }

    private void refreshData(List<String> data) {
        // An empty result keeps the previous rows and only shows a toast.
        if (data.size() != 0) {
            dataList.clear();
            dataList.addAll(data);
            projectListAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showLong(this, "当前用户还没有添加做过的工程哦");
        }
    }
    /**
     * 初始化mapData
     */
    private void initHashMap(List<String> data) {
        mapData.clear();
        for (int i = 0; i < data.size(); i++) {
            mapData.put(String.valueOf(i), false);
        }
    }
    /**
     * The parameter shadows the field. The method counts true values, so
     * {"0":true,"1":false,"2":true} sets the title to "已选择2张".
     */
    public void getChooseData(HashMap<String, Boolean> mapData) {
        Log.e(TAG, "getChooseData:选择需要删除的工程文件 "+mapData);
        //遍历所有的已选项目数,
        int chooseItem = 0;
        for (Map.Entry<String, Boolean> entry : mapData.entrySet()) {
            Boolean value = entry.getValue();
            if (value) {
                //累加已选项目
                chooseItem++;
            }
        }
        deleteProjectBinding.tvTitle.setText("已选择" + chooseItem + "张");
    }
    /**
     * 删除项目
     */
    public void deleteProjects() {
        // Collects the marked ids as a comma-terminated string; the trailing comma is removed
        // below.
        String chooseIdList = "";
        //获取选中对象在List中 position
        for (Map.Entry<String, Boolean> entry : mapData.entrySet()) {
            //key
            String key = entry.getKey();
            //value
            Boolean value = entry.getValue();
            if (value) {
                // The key is parsed back into a position. The id is the fourth "_" part of that
                // entry with everything from the first "." removed. For example, "a_b_c_42.png"
                // gives "42". The ids come out in HashMap iteration order, not in grid order.
                chooseIdList +=
                        dataList.get(Integer.valueOf(key)).split("_")[3].split("\\.")[0] + ",";
            }
        }
        if (chooseIdList.isEmpty()) {
            ToastUtils.showLong(this, "您还没有选择要删除的工程哦~~~");
            return;
        }
        // This drops the final comma and adds brackets, so "42,7," becomes "[42,7]".
        int endIndex = chooseIdList.length() - 1;
        chooseIdList = chooseIdList.substring(0, endIndex);
        chooseIdList = "[" + chooseIdList + "]";
        Log.e(TAG, "deleteTeamPerson: 选择删除的id：" + chooseIdList);
        HashMap<String, String> params = new HashMap<>();
        params.put("pid_list", chooseIdList);
        // On success the screen closes; a failed request leaves it open without a message.
        OkHttp.post(this, HttpUtil.deleteProject, params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int id) {
                ToastUtils.showLong(DeleteProjectActivity.this, "删除成功！");
                DeleteProjectActivity.this.finish();
            }

            @Override
            public void onNetError(String errorMsg) {

            }

            @Override
            public void onServerError(String errorMsg, int errorCode) {

            }
        });
    }
}
