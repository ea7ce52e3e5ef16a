/*
 * Lists the signed-in user's work experience entries and opens the editor to add a new one. The
 * list is fetched in onResume rather than onCreate, so it is loaded again every time the screen
 * comes back into view, including on return from the editor. The fetched entries replace the
 * contents of the list the adapter was built on.
 */
package com.tordanix.kuaijijob;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.WorkExperienceAdapter;
import com.tordanix.boss.bean.ExperienceDataBean;
import com.tordanix.databinding.ActivityWorkExperienceListKuaijiBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 工作经验列表页面
 */
public class WorkExperienceListKuaiJiActivity extends AppCompatActivity {
    private ActivityWorkExperienceListKuaijiBinding experienceListBinding;
    /**
     * The adapter is built on this list object, so updates clear and refill it in place rather
     * than replacing it.
     */
    private List<ExperienceDataBean.DataBean> data = new ArrayList<>();
    private WorkExperienceAdapter workExperienceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        experienceListBinding = DataBindingUtil
                .setContentView(this, R.layout.activity_work_experience_list_kuaiji);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();
        initData();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WorkExperienceListKuaiJiActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        experienceListBinding.llBack.setOnClickListener(v -> finish());

        // Opens the editor with 2 and a null entry. Whatever is saved there shows up on return
        // through the onResume reload.
        experienceListBinding.tvAdd.setOnClickListener(v -> EditWorkExperienceKuaiJiActivity.startActivity(WorkExperienceListKuaiJiActivity.this, 2, null));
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
        // Reloading here keeps the list current after the editor screen closes, without passing
        // any result back.
        getExperienceList();
    }

    /**
     * 从网络中获取工作经验列表
     *
     */
    private void getExperienceList() {
        // The user id is read from the stored value under "id"; if nothing is stored, -1 is sent
        // as the uid.
        int uid = (int) SPUtils.get(this, "id", -1);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid + "");
        OkHttp.getWithParams(this, HttpUtil.getJobExperienceKuaiJi, map, new HttpCallBack() {
            // Network and server errors are ignored, so the list keeps whatever was shown before.
            @Override
            public void onNetError(String json) {
            }

            @Override
            public void onServerError(String json, int code) {
            }

            @Override
            public void onSuccess(String json, int id) {
                Gson gson = new Gson();
                ExperienceDataBean dataBean = gson.fromJson(json, ExperienceDataBean.class);
                // This local list hides the field named data, which is why the field is reached
                // through WorkExperienceListKuaiJiActivity.this below.
                List<ExperienceDataBean.DataBean> data = dataBean.getData();
                // An empty list from the server clears the previously shown entries.
                if (data != null) {
                    WorkExperienceListKuaiJiActivity.this.data.clear();
                    WorkExperienceListKuaiJiActivity.this.data.addAll(data);
                    workExperienceAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
