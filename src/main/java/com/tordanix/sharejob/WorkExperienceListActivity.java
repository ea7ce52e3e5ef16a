/*
 * Lists the work experiences of the user whose id is stored in shared preferences, and links to
 * the editor for adding one. onCreate binds the layout through data binding and attaches a
 * WorkExperienceAdapter over the data list. onResume then fetches the list from the server each
 * time the screen becomes visible, so entries added or changed in the editor appear on return.
 */
package com.tordanix.sharejob;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.WorkExperienceAdapter;
import com.tordanix.boss.bean.ExperienceDataBean;
import com.tordanix.databinding.ActivityWorkExperienceListBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkExperienceListActivity extends AppCompatActivity {

    private ActivityWorkExperienceListBinding experienceListBinding;
    /**
     * Shared with the adapter, which reads it directly, so the fetch below replaces its contents
     * in place instead of assigning a new list.
     */
    private List<ExperienceDataBean.DataBean> data = new ArrayList<>();
    private WorkExperienceAdapter workExperienceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        experienceListBinding = DataBindingUtil.setContentView(this, R.layout.activity_work_experience_list);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();
        initData();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WorkExperienceListActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        experienceListBinding.llBack.setOnClickListener(v -> finish());
        // Opens the editor with the arguments 2 and null, and the list reloads through onResume
        // once the editor closes.
        experienceListBinding.tvAdd.setOnClickListener(v -> EditWorkExperienceActivity.startActivity(this, 2, null));
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        experienceListBinding.rvExperiences.setLayoutManager(layoutManager);
        workExperienceAdapter = new WorkExperienceAdapter(this, data);
        experienceListBinding.rvExperiences.setAdapter(workExperienceAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list after returning from the editor,
        // and it also covers the first start, since onResume follows onCreate.
        getExperienceList();
    }

    private void getExperienceList() {
        // The stored value is cast to int, so it must have been saved as an Integer. A missing
        // preference yields -1, which is sent as the string "-1".
        int uid = (int) SPUtils.get(this, "id", -1);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        OkHttp.getWithParams(this, HttpUtil.getJobExperience, params, new HttpCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                ExperienceDataBean experienceDataBean = new Gson().fromJson(response, ExperienceDataBean.class);
                List<ExperienceDataBean.DataBean> data = experienceDataBean.getData();
                // An empty list from the server clears the previously shown items.
                if (data != null) {
                    WorkExperienceListActivity.this.data.clear();
                    WorkExperienceListActivity.this.data.addAll(data);
                    workExperienceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onServerError(String error, int code) {

            }

            @Override
            public void onNetError(String msg) {

            }
        });
    }
}
