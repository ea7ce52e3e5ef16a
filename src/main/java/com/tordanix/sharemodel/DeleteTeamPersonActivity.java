/*
 * Lists the team members fetched for one id, lets the user narrow the list by exact member id or
 * mobile number, mark members and delete them. mapData keys are positions in whichever list is on
 * screen. shownList records that list so deleteTeamPerson resolves each key against the same
 * positions the user marked. A fetch fills dataList and resets mapData. A search fills
 * dataListCopy, installs a new adapter over it and resets mapData, so earlier marks are dropped.
 * Deletion posts the marked share_team_id values and closes the screen on success.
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.DeleteTeamPersonAdapter;
import com.tordanix.boss.bean.TeamPersonBean;
import com.tordanix.databinding.ActivityDeleteTeamPersonBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 删除团队成员
 */
public class DeleteTeamPersonActivity extends AppCompatActivity {
    private static final String TAG = "DeleteTeamPersonActivit";
    private ActivityDeleteTeamPersonBinding activityDeleteTeamPersonBinding;
    private ArrayList<TeamPersonBean.DataBean> dataList = new ArrayList<>();

    private DeleteTeamPersonAdapter deleteTeamPersonAdapter;
    private int type;
    private int uid;

    /**
     * 记录需要删除item索引
     */
    private HashMap<String, Boolean> mapData = new HashMap<>();
    /**
     * This holds the matches of the latest search. It is cleared at the start of every search and
     * reused, so shownList can point at it.
     */
    private ArrayList<TeamPersonBean.DataBean> dataListCopy = new ArrayList<>();
    /**
     * The list whose positions the mapData keys currently refer to.
     */
    private ArrayList<TeamPersonBean.DataBean> shownList = dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityDeleteTeamPersonBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_delete_team_person);
        if (Build.VERSION.SDK_INT >= 19){
            Window window = getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明navigation栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        type = getIntent().getIntExtra("type", 0);
        uid = getIntent().getIntExtra("uid", 0);
        initView();
        initData();
    }

    /**
     * The id argument is stored as the "uid" extra and later sent as the sid request parameter.
     */
    public static void startActivity(Context context, int type, int id) {
        Intent intent = new Intent(context, DeleteTeamPersonActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", id);
        context.startActivity(intent);
    }

    private void initView() {
        // The first adapter wraps dataList; refreshData notifies it after refilling that list.
        deleteTeamPersonAdapter = new DeleteTeamPersonAdapter(this, dataList, mapData);
        LinearLayoutManager teamPersonManager = new LinearLayoutManager(this);
        teamPersonManager.setOrientation(LinearLayoutManager.VERTICAL);
        activityDeleteTeamPersonBinding.rvPerson.setLayoutManager(teamPersonManager);
        activityDeleteTeamPersonBinding.rvPerson.setAdapter(deleteTeamPersonAdapter);

        activityDeleteTeamPersonBinding.tvComplete.setOnClickListener(v -> {
            deleteTeamPerson();
        });
        activityDeleteTeamPersonBinding.llBack.setOnClickListener(v -> finish());
        // Only the search action is handled. Returning false leaves the event unconsumed.
        activityDeleteTeamPersonBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dataListCopy.clear();
                Log.e(TAG, "onEditorAction: 搜索按钮被点击");
                String searchInfo = v.getText().toString();
                Log.e(TAG, "initView: 本地成员搜索关键字：" + searchInfo);
                hideKeyboard(activityDeleteTeamPersonBinding.etSearch);
                // An empty query puts the full list back behind a new adapter, and all marks are
                // reset.
                if (searchInfo.isEmpty()) {
                    refreshLocalSearchData(dataList);
                } else {
                    // With no fetched members, a non-empty query redisplays nothing.
                    if (dataList.size() != 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            TeamPersonBean.DataBean dataBean = dataList.get(i);
                            String id = String.valueOf(dataBean.getMid());
                            String phone = dataBean.getMobile();
                            // The query must equal the mid or the mobile exactly, so "105" matches
                            // mid 105 but not 1050.
                            if (searchInfo.equals(id) || searchInfo.equals(phone)) {
                                dataListCopy.add(dataList.get(i));
                            }
                        }
                        Log.e(TAG, "initView: 筛选完成后集合：" + dataListCopy);
                        refreshLocalSearchData(dataListCopy);
                    }
                }
            }
            return false;
        });
    }

    private void initData() {
        //刷新数据
        getTeamPersonList(String.valueOf(uid));
    }

    /**
     * The id is posted as sid to the "info" endpoint, and the response's data list fills the
     * screen.
     */
    private void getTeamPersonList(String sid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", sid);
        OkHttp.post(DeleteTeamPersonActivity.this,
                HttpUtil.editTeamPerson + "info", params, new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, int id) {
                        Gson gson = new Gson();
                        TeamPersonBean personBean = gson.fromJson(result, TeamPersonBean.class);
                        List<TeamPersonBean.DataBean> data = personBean.getData();
                        //根据接口返回更新UI
                        refreshData(data);
                    }

                    @Override
                    public void onNetError(String result) {

                    }

                    @Override
                    public void onServerError(String result, int errorCode) {

                    }
                });
    }

    private void refreshData(List<TeamPersonBean.DataBean> data) {
        // An empty result keeps the rows and the map as they were and only shows a toast.
        if (data.size() != 0) {
            dataList.clear();
            dataList.addAll(data);
            deleteTeamPersonAdapter.notifyDataSetChanged();
            //建立集合记录索引
            initHashMap(dataList);
        } else {
            ToastUtils.showLong(DeleteTeamPersonActivity.this, "暂无团队成员");
        }
    }

    /**
     * 初始化mapData
     */
    private void initHashMap(ArrayList<TeamPersonBean.DataBean> dataList) {
        // The map is cleared first. Keys 0 to size-1 are then set to false.
        mapData.clear();
        for (int i = 0; i < dataList.size(); i++) {
            mapData.put(String.valueOf(i), false);
        }
    }

    /**
     * This only logs; unlike the project screen, no selection count is shown.
     */
    public void getChooseData(HashMap<String, Boolean> mapData) {
        Log.e(TAG, "getChooseData: " + mapData);
    }

    /**
     * 根据本地查询结果刷新列表组件
     */
    public void refreshLocalSearchData(ArrayList<TeamPersonBean.DataBean> dataList) {
        // A new adapter is built over the given list, sharing the same mapData, instead of
        // notifying the existing one.
        DeleteTeamPersonAdapter teamPersonAdapter = new DeleteTeamPersonAdapter(this, dataList,
                mapData);
        activityDeleteTeamPersonBinding.rvPerson.setAdapter(teamPersonAdapter);
        // This must be updated together with the adapter. For example, if the only match is
        // dataList position 3, it is shown at key "0", and resolving "0" against dataList would
        // send the wrong member's id.
        shownList = dataList;
        //建立集合记录索引
        initHashMap(dataList);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * 团队删除成员请求
     */
    public void deleteTeamPerson() {
        String chooseIdList = "";
        //获取选中对象在List中 position
        for (Map.Entry<String, Boolean> entry : mapData.entrySet()) {
            //key
            String key = entry.getKey();
            //value
            Boolean value = entry.getValue();
            if (value) {
                // Each key is resolved as an index into the list on screen. The value sent is
                // share_team_id, not mid.
                chooseIdList += String.valueOf(shownList.get(Integer.valueOf(key)).getShare_team_id()) + ",";
            }
        }
        if (chooseIdList.isEmpty()) {
            ToastUtils.showLong(this, "您还没有选择要删除的成员哦~~~");
            return;
        }
        // This drops the final comma and adds brackets, so "12,30," becomes "[12,30]", which is
        // sent as st_list.
        int endIndex = chooseIdList.length() - 1;
        chooseIdList = chooseIdList.substring(0, endIndex);
        chooseIdList = "[" + chooseIdList + "]";
        Log.e(TAG, "deleteTeamPerson: 选择删除的id：" + chooseIdList);
        HashMap<String, String> params = new HashMap<>();
        params.put("st_list", chooseIdList);
        // On success the screen closes; a failed request leaves it open without a message.
        OkHttp.post(this, HttpUtil.editTeamPerson + "del", params,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, int id) {
                        ToastUtils.showLong(DeleteTeamPersonActivity.this, "操作成功！");
                        DeleteTeamPersonActivity.this.finish();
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
     * The keyboard is hidden through the given view's window token. Nothing happens if the input
     * service is unavailable.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
