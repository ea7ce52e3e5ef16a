/*
 * Loads the quick-worker list once when the screen is created and shows it in an XRecyclerView. If
 * the request fails or returns no entries, an empty-state layout is shown instead. Pull-to-refresh
 * and load-more are off, so this single request is the only thing that changes the list. The
 * adapter holds the same dataList that refreshData clears and refills before it notifies the
 * adapter.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.adapter.QuickWorkerAdapter;
import com.tordanix.boss.bean.QuickWorkerListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 快工人队列
 */

public class QuickPersonActivity extends BaseActivity{
    private  String TAG=this.getClass().toString();
    private ListView mlv_person;
    private ImageView mim_return;
    private RelativeLayout rlEmpty;


    private XRecyclerView xRecyclerView;
    private QuickWorkerAdapter quickWorkerAdapter;
    /**
     * The adapter keeps this same list instance, so it is changed in place and never reassigned.
     */
    private List<QuickWorkerListBean.DataBean.LstBean> dataList = new ArrayList<>();
    private List<String>num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_person);
        Log.e(TAG, "执行了-----------------" );
        deleteTitle();
        initView();
        initData();
    }

    @Override
    protected void initView() {

        mim_return=$(R.id.im_return);
        mlv_person=$(R.id.lv_person);
        xRecyclerView = (XRecyclerView) findViewById(R.id.rv_quick_person);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mim_return.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // With refresh and load-more off, the list changes only through getQuickWorkerList.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        quickWorkerAdapter = new QuickWorkerAdapter(this, dataList);
        xRecyclerView.setAdapter(quickWorkerAdapter);

        // Fetched only once here; the list is not reloaded on resume.
        getQuickWorkerList();


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.im_return:
                Log.e(TAG, "im_return点击了-----------------" );
                finish();
                break;
        }
    }

    private void getQuickWorkerList() {
        // The value sent as "alc" is the saved alc string with ".4" appended, the same rule as the
        // password reset request.
        String uid = SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";
        Map<String, String> param = new HashMap<>();
        param.put("alc", uid);
        param.put("client_id", Constant.phoneID);
        param.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .url(HttpUtil.getQuickWorkerList)
                .params(param)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        Toast.makeText(QuickPersonActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        // On a network failure, the empty-state layout replaces the list.
                        rlEmpty.setVisibility(View.VISIBLE);
                        xRecyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            // Only codes 0 and 409 are handled; any other code does nothing, so
                            // the current view stays as it is.
                            switch (code) {
                                case 0:
                                    // The body is parsed a second time with Gson into the typed
                                    // bean.
                                    QuickWorkerListBean quickWorkerListBean = new Gson().fromJson(response, QuickWorkerListBean.class);
                                    refreshData(quickWorkerListBean);

                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(QuickPersonActivity.this);
                                    break;
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, so the user sees no
                            // change.
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void refreshData(QuickWorkerListBean quickWorkerListBean) {
        List<QuickWorkerListBean.DataBean.LstBean> lst = quickWorkerListBean.getData().getLst();
        // An empty result shows the empty state and leaves dataList as it was.
        if (lst.size()==0){
            Toast.makeText(this,"快工人数据暂时没有哦",Toast.LENGTH_SHORT).show();
            rlEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }else {
            rlEmpty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
            // Clears the list, refills it, then notifies the adapter so it redraws from the shared
            // list.
            dataList.clear();
            dataList.addAll(lst);
            quickWorkerAdapter.notifyDataSetChanged();
        }
    }
}
