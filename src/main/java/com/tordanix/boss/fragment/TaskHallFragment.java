/*
 * Shows a paged, filterable list of demands loaded from the all_demand endpoint, and opens
 * CheckDemandActivity for a tapped row. The filters live in fields: the work type chosen by the
 * three tabs, an all-roles flag with an optional role, a search keyword and the page number. Most
 * tabs, buttons, refresh, load-more, the chooser result and any String EventBus event update these
 * fields and then call getDatalist. getDatalist sends one GET request. Its callback clears the
 * shared data list for page 0 or appends to it for later pages, then notifies the adapter. A
 * generation counter, raised on every page-0 request, makes responses from earlier searches drop
 * out.
 */
package com.tordanix.boss.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.CheckDemandActivity;
import com.tordanix.boss.adapter.TaskHallAdapter;
import com.tordanix.boss.bean.HallDataBean;
import com.tordanix.boss.bean.TaskHallListBean;
import com.tordanix.databinding.ActivityTaskHallBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SelectWorkTypeActivityNew;
import com.tordanix.utils.AppUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskHallFragment extends Fragment implements View.OnClickListener {
    /**
     * When true, requests leave out the "remark" role filter. The my-role and choose-role buttons
     * set it false; the all-roles button and a bus event set it true again.
     */
    private boolean isall = true;
    /**
     * Labels for the three tabs, in tab order. onTabSelected maps positions 0, 1 and 2 to worktype
     * "all", "0" and "1".
     */
    private List<String> listWorker;
    /**
     * The user's own work type, read from the "worktype" preference. It is copied into
     * mCurrentRole when the my-role button is pressed.
     */
    private String mworkType;
    private ActivityTaskHallBinding mBinding;
    private TaskHallAdapter taskHallAdapter;
    /**
     * The worktype query value sent with each request. It starts as "all" to match the first tab.
     */
    private String mWorktype = "all";
    private String mCity;
    /**
     * Zero-based page index sent as pageNum. Every filter change resets it to 0, and only
     * load-more raises it.
     */
    private int mPageNum = 0;
    private int mPageSize = 20;
    /**
     * Search term. It is sent only when non-empty, and pull-to-refresh clears it.
     */
    private String keyword = "";
    private String mCurrentRole;
    /**
     * Counts page-0 requests. A response is applied only if no newer page-0 request was sent after
     * its own.
     */
    private int mRequestGeneration = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_task_hall, container, false);
        return mBinding.getRoot();
    }

    /**
     * The list the adapter is built over. The response callback clears and fills this same list,
     * then calls notifyDataSetChanged.
     */
    List<HallDataBean> data;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initData must run before initView, because initView builds the tabs from the listWorker
        // list that initData fills.
        initData();
        initView();
        data = new ArrayList<>();
        taskHallAdapter = new TaskHallAdapter(MyApplication.getAppContext(), data);
        mBinding.lvData.setAdapter(taskHallAdapter);
        mPageNum = 0;
        // isall is still true here, so the checkPo text passed as the role is not sent; only
        // worktype "all" and page 0 go out.
        getDatalist("all", mCity, isall, mBinding.checkPo.getText().toString().trim());
        mBinding.lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same data list the adapter was built from.
                String demandId = data.get(position).getDemandId();
                Intent intent = new Intent(MyApplication.getAppContext(), CheckDemandActivity.class);
                intent.putExtra("id", demandId);
                intent.putExtra("senduserid", data.get(position).getSenduserid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TaskHallFragment=", "onResume");
    }

    private void initData() {
        // The guard avoids registering twice if onViewCreated runs again on this instance, since
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        listWorker = new ArrayList<>();
        listWorker.add("全 部");
        listWorker.add("招 工");
        listWorker.add("找 活");
        // Defaults to an empty string when no work type has been saved.
        mworkType = (String) SPUtils.get(MyApplication.getAppContext(), "worktype", "");
        mCity = Constant.locationAddressCity;

    }

    private void initView() {
        // Tab m gets the label listWorker.get(m). The selection listener is added only after this
        // loop.
        for (int m = 0; m < listWorker.size(); m++) {     //在viewPager的Tab中初始化类型
            mBinding.viewpagertab.addTab(mBinding.viewpagertab.newTab());
            mBinding.viewpagertab.getTabAt(m).setText(listWorker.get(m));
        }
        mBinding.viewpagertab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Each tab change starts again at page 0, so the callback clears the list instead
                // of appending to it.
                mPageNum = 0;
                Log.d("onTabSelected==1", String.valueOf(position));
                if (position == 0) {
                    mWorktype = "all";
                } else if (position == 1) {
                    mWorktype = "0";
                } else if (position == 2) {
                    mWorktype = "1";
                }
                // The current role and flag are passed along, so switching tabs keeps the role
                // filter.
                getDatalist(mWorktype, mCity, isall, mCurrentRole);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }
        });
        mBinding.checkPo.setOnClickListener(this);
        mBinding.tvMypo.setOnClickListener(this);
        mBinding.titlePo.setOnClickListener(this);
        mBinding.tvLookSearch.setOnClickListener(this);
        mBinding.tvMypo.setText("我的角色");

        mBinding.rsrRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh also drops the search keyword, then reloads page 0 with the current tab
                // and role filters.
                mPageNum = 0;
                keyword = "";
                getDatalist(mWorktype, mCity, isall, mCurrentRole);
                // The indicator is finished as soon as the request is queued, not when its
                // response arrives.
                refreshlayout.finishRefresh();
            }
        });
        mBinding.rsrRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request. For example, with pages 0 and 1
                // shown (40 rows), mPageNum becomes 2 and its 20 rows are appended for 60.
                mPageNum++;
                getDatalist(mWorktype, mCity, isall, mCurrentRole);
                refreshlayout.finishLoadMore();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mypo:
                // Highlights the my-role button, resets the other two, and filters by the stored
                // own work type.
                mPageNum = 0;
                mBinding.tvMypo.setTextColor(Color.WHITE);
                mBinding.tvMypo.setBackgroundResource(R.drawable.task_task_bg_red);
                mBinding.titlePo.setTextColor(Color.BLACK);
                mBinding.titlePo.setBackgroundResource(R.drawable.task_hall_backrop);
                mBinding.checkPo.setTextColor(Color.BLACK);
                mBinding.checkPo.setBackgroundResource(R.drawable.task_hall_backrop);
                isall = false;
                //改成自己的角色
                mCurrentRole = mworkType;
                getDatalist(mWorktype, mCity, isall, mCurrentRole);
                mBinding.tvCheckJs.setText("(当前为" + mBinding.tvMypo.getText().toString().trim() + ")");
                break;
            case R.id.check_po:
                mBinding.tvMypo.setTextColor(Color.BLACK);
                mBinding.tvMypo.setBackgroundResource(R.drawable.task_hall_backrop);
                mBinding.titlePo.setTextColor(Color.BLACK);
                mBinding.titlePo.setBackgroundResource(R.drawable.task_hall_backrop);
                mBinding.checkPo.setTextColor(Color.WHITE);
                mBinding.checkPo.setBackgroundResource(R.drawable.task_task_bg_red);
                // The page is not reset and nothing is requested here; loading waits for
                // onActivityResult with request code 101.
                isall = false;
                Intent intent = new Intent(MyApplication.getAppContext(), SelectWorkTypeActivityNew.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.title_po:
                mPageNum = 0;
                mBinding.titlePo.setTextColor(Color.WHITE);
                mBinding.titlePo.setBackgroundResource(R.drawable.task_task_bg_red);
                mBinding.tvMypo.setTextColor(Color.BLACK);
                mBinding.tvMypo.setBackgroundResource(R.drawable.task_hall_backrop);
                mBinding.checkPo.setTextColor(Color.BLACK);
                mBinding.checkPo.setBackgroundResource(R.drawable.task_hall_backrop);
                isall = true;
                mCurrentRole = mBinding.titlePo.getText().toString().trim();
                getDatalist(mWorktype, mCity, isall, mCurrentRole);
                mBinding.tvCheckJs.setText("(当前为全部角色)");
                break;
            case R.id.tv_look_search:
                keyword = mBinding.etLookName.getText().toString();
                mPageNum = 0;
                getDatalist(mWorktype, mCity, isall, mCurrentRole);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 from the choose-role button is handled, and resultCode is not
        // checked.
        if (requestCode == 101) {
            // If the chooser returns no Intent or no "name" extra, the exception is caught here
            // and the filters stay as they were.
            try {
                Log.d("onActivityResult===", "返回");
                String getdata = data.getStringExtra("name");
                int worktype = data.getIntExtra("id", 0);

                // An empty name falls back to a fixed label on the button, which is then read back
                // as the role.
                if (getdata.isEmpty()) {
                    mBinding.checkPo.setText("其他");
                    mBinding.tvCheckJs.setText("(当前为其他)");
                    mCurrentRole = mBinding.checkPo.getText().toString().trim();
                } else {
                    mCurrentRole = getdata;
                    // The button shows AppUtils.getText of the name, while the summary line and
                    // the request use the raw name.
                    String text = AppUtils.getText(getdata);
                    mBinding.checkPo.setText(text);
                    mBinding.tvCheckJs.setText("(当前为" + getdata + ")");
                }
                mPageNum = 0;
                getDatalist(mWorktype, mCity, isall, mCurrentRole);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Receives any String posted on the default EventBus, on the main thread; the event's value is
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Success(String event) {
        Log.d("onActivityResult===", "threadMode");
        mBinding.titlePo.setTextColor(Color.WHITE);
        mBinding.titlePo.setBackgroundResource(R.drawable.task_task_bg_red);
        mBinding.tvMypo.setTextColor(Color.BLACK);
        mBinding.tvMypo.setBackgroundResource(R.drawable.task_hall_backrop);
        mBinding.checkPo.setTextColor(Color.BLACK);
        mBinding.checkPo.setBackgroundResource(R.drawable.task_hall_backrop);
        isall = true;
        // mCurrentRole is filled from the button text only when it is empty. It is not sent while
        // isall is true.
        if (TextUtil.isEmpty(mCurrentRole)) {
            mCurrentRole = mBinding.checkPo.getText().toString().trim();
        }
        mPageNum = 0;
        getDatalist(mWorktype, mCity, isall, mCurrentRole);
        mBinding.tvCheckJs.setText("(当前为全部角色)");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData and runs in onDestroy, not onDestroyView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The parameters shadow the fields of the same names, and the passed values are the ones used.
     * keyword, mPageNum and mPageSize are read from the fields.
     */
    private void getDatalist(String worktype, String mCity, boolean isall, String mCurrentRole) {
        HashMap<String, String> params = new HashMap<>();
        if (!isall) {
            params.put("remark", mCurrentRole);
        }
        // The token comes from the "mtoken" preference and is empty if none is stored.
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        params.put("worktype", worktype);
        if (!TextUtil.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("pageNum", String.valueOf(mPageNum));
        // Page and generation are captured now so the async callback knows which request produced
        // the response, even if the fields have changed since.
        final int requestPage = mPageNum;
        // Only page 0 starts a new generation; load-more pages share the generation of the search
        // they extend. For example, page 0 is sent as generation 4 and load-more sends page 1 also
        // as 4. If a tab switch then sends page 0 as generation 5 before page 1 returns, that
        // page-1 response is discarded.
        if (requestPage == 0) {
            mRequestGeneration++;
        }
        final int requestGeneration = mRequestGeneration;
        params.put("pageSize", String.valueOf(mPageSize));
        Log.d("httpurl==", HttpUtil.all_demand);
        // 日志中不输出token
        HashMap<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        Log.d("params==", new Gson().toJson(loggedParams));
        OkHttpUtils.get()
                .params(params)
                .url(HttpUtil.all_demand)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged; the list and mPageNum keep their current values.
                        Log.d("httpurl==onError==", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (requestGeneration != mRequestGeneration) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw JSONException if a key is missing. The
                            // catch below leaves the list unchanged.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                // Only code 200 changes the list; every other code is ignored.
                                case 200:
                                    TaskHallListBean bean = new Gson().fromJson(response, TaskHallListBean.class);
                                    List<HallDataBean> items = bean.getData();
                                    // The page is the one the request was sent for. For
                                    // example, page 0 gives 20 items, then
                                    // page 1 appends 20 more for 40.
                                    if (requestPage == 0) {
                                        data.clear();
                                    }
                                    data.addAll(items);
                                    if (taskHallAdapter == null) {
                                        taskHallAdapter = new TaskHallAdapter(getContext(), data);
                                    }
                                    taskHallAdapter.notifyDataSetChanged();
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
