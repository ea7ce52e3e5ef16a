/*
 * Shows the members of a team in a four-column grid, and lets a viewer of their own team open
 * NewFriendsMessageActivity. Callers launch it through startActivity, which packs type, uid and
 * isSelf into the intent. onCreate reads them back, sets the add button's visibility from isSelf
 * and builds the adapter over the shared dataList. Each onResume posts the uid as sid to the
 * team-info endpoint. A successful reply replaces the contents of dataList, notifies the adapter
 * and writes the member count into the title.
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
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.TeamPersonHasAdapter;
import com.tordanix.boss.bean.TeamPersonBean;
import com.tordanix.databinding.ActivityTeamPersonBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeamPersonCountActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String  TAG = "TeamPersonCountActivity";

    /**
     * This exact list instance is handed to the adapter. refreshData must change it in place
     * (clear, then addAll) rather than reassign it, or the grid would keep showing the old list.
     */
    private ArrayList<TeamPersonBean.DataBean> dataList = new ArrayList<>();

    private ActivityTeamPersonBinding activityTeamPersonBinding;
    private GridLayoutManager gridLayoutManager;
    private TeamPersonHasAdapter teamPersonHasAdapter;
    private int type;
    private int uid;
    private boolean isSelf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityTeamPersonBinding = DataBindingUtil.setContentView(this, R.layout.activity_team_person);
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Missing extras fall back to 0 for type and uid and to false for isSelf. A launch without
        // these extras therefore requests sid "0" and hides the add button.
        type = getIntent().getIntExtra("type", 0);
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        if (isSelf) {
            activityTeamPersonBinding.llAddPerson.setVisibility(View.VISIBLE);
        } else {
            activityTeamPersonBinding.llAddPerson.setVisibility(View.GONE);
        }
        uid = getIntent().getIntExtra("uid", 0);
        Log.e(TAG, "onCreate: 当前查看用户uid和type" + uid + "=====" + type);
        initView();
        initData();
    }

    public static void startActivity(Context context, int type, int uid, boolean isSelf) {
        Intent intent = new Intent(context, TeamPersonCountActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        intent.putExtra("isSelf", isSelf);
        context.startActivity(intent);
    }

    private void initView() {
        gridLayoutManager = new GridLayoutManager(this, 4);
        activityTeamPersonBinding.rvPersonList.setLayoutManager(gridLayoutManager);
        teamPersonHasAdapter = new TeamPersonHasAdapter(this, dataList, type, uid, isSelf);
        activityTeamPersonBinding.rvPersonList.setAdapter(teamPersonHasAdapter);
    }

    private void initData() {
        activityTeamPersonBinding.llBack.setOnClickListener(this);
        activityTeamPersonBinding.llAddPerson.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in onCreate reloads the members each time the screen comes
        // back to the front, for example after returning from NewFriendsMessageActivity.
        getTeamPersonList(String.valueOf(uid));
    }

    private void getTeamPersonList(String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", uid);
        // The URL is HttpUtil.editTeamPerson with "info" appended. On success the raw result
        // string is parsed with Gson into TeamPersonBean, and its data list goes to refreshData.
        OkHttp.post(this, HttpUtil.editTeamPerson + "info", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                TeamPersonBean teamPersonBean = new Gson().fromJson(result, TeamPersonBean.class);
                List<TeamPersonBean.DataBean> data = teamPersonBean.getData();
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

    private void refreshData(List<TeamPersonBean.DataBean> data) {
        // Both branches rebuild the list and the title the same way; an empty reply also shows a
        // long toast. The title count follows the list size, so three members give "(3)" and an
        // empty reply gives "(0)".
        if (data.size() != 0) {
            dataList.clear();
            dataList.addAll(data);
            teamPersonHasAdapter.notifyDataSetChanged();
            int size = dataList.size();
            activityTeamPersonBinding.tvTitle.setText("团队成员(" + size + ")");
        } else {
            ToastUtils.showLong(this, "暂无团队成员");
            dataList.clear();
            dataList.addAll(data);
            teamPersonHasAdapter.notifyDataSetChanged();
            int size = dataList.size();
            activityTeamPersonBinding.tvTitle.setText("团队成员(" + size + ")");
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Only the back and add-person views are registered
        // with this listener, in initData.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add_person:
                NewFriendsMessageActivity.startActivity(this);
                break;
        }
    }
}
