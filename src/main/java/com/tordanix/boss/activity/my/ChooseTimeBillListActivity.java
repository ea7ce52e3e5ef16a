/*
 * Shows a paged bill list for one date received in the "time" extra, using pull-to-refresh and
 * load-more. getBillList posts the date, page and page size to moneyList. Its flag argument
 * decides what happens on success: flag 1 hands the page to refreshData, which replaces the list.
 * Any other flag hands it to loadMoreData, which appends. Failures and unexpected codes only stop
 * the active indicator through stopLoading, while code 409 logs the user out. currentPage is
 * shared state: refresh resets it to 1, and each non-empty page advances it.
 */
package com.tordanix.boss.activity.my;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.adapter.BillListNewAdapter;
import com.tordanix.boss.bean.BillListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.DateListUtils;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：选择时间之后，跳转到该时间的账单列表，页面逻辑等于账单列表页面
 */
public class ChooseTimeBillListActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ChooseTimeBillListActiv";
    private ImageView ivBack;
    private XRecyclerView xRecyclerView;
    /**
     * The backing list is shared with the adapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<BillListBean.DataBean.LstBean> dataList = new ArrayList<>();
    private BillListNewAdapter billListAdapter;
    /**
     * The next page to request; it advances only after a non-empty page arrives.
     */
    private int currentPage = 1;    //当前是第几页
    private int pagesize = 15;  //每页15条
    private int currentMonth = DateListUtils.getMonth();    //当前月份
    /**
     * The "time" extra is shown in the header and sent as the date filter on every request.
     */
    private String chooseTime;  //从上个页面传递过来的时间dete
    private RelativeLayout rlEmpty;
    private TextView tvData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_time_bill_list);
        // Translucent status and navigation bars are applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        chooseTime = getIntent().getStringExtra("time");

        initView();
        initData();
    }


    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvData=(TextView)findViewById(R.id.tv_time);
        xRecyclerView = (XRecyclerView) findViewById(R.id.rv_bill);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);

        ivBack.setOnClickListener(this);
    }

    private void initData() {
        tvData.setText(chooseTime);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        billListAdapter = new BillListNewAdapter(dataList, ChooseTimeBillListActivity.this);
        billListAdapter.setFrom(1);
        xRecyclerView.setAdapter(billListAdapter);
        // The first load uses flag 1, so it goes through refreshData like a pull-to-refresh.
        getBillList(currentPage, pagesize, 1);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The reset happens before the request, so a refresh always fetches page 1.
                currentPage = 1;
                getBillList(currentPage, pagesize, 1);
            }

            @Override
            public void onLoadMore() {
                // Uses currentPage as left by the last successful load, so after the first 15-row
                // page this asks for page 2.
                getBillList(currentPage, pagesize, 2);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /*************************************************根据时间选择，获取账单列表**********************************************/
    private void getBillList(final int page, int pageSize, final int flag) {
        // alc is the stored value with ".4" appended; page and pageSize are sent as strings, with
        // pageSize always 15 here.
        String alc = String.valueOf(SPUtils.get(MyApplication.getAppContext(), "alc", ""));
        HashMap<String, String> map = new HashMap<>();
        String newAlc = alc + ".4";
        map.put("alc", newAlc);
        map.put("page", page + "");
        map.put("pagesize", pageSize + "");
        map.put("date", chooseTime);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        OkHttpUtils.post()
                .url(HttpUtil.moneyList)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: "+e.getMessage() );
                        Toast.makeText(ChooseTimeBillListActivity.this, "出错了", Toast.LENGTH_SHORT).show();
                        // Ending the indicator on failure lets the user pull or load again.
                        stopLoading(flag);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (code == 0) {
                                BillListBean billListBean = new Gson().fromJson(response, BillListBean.class);
                                List<BillListBean.DataBean.LstBean> billListInfo = billListBean.getData().getLst();
                                // Flag 1 replaces the list; any other flag appends.
                                if (flag == 1) {
                                    //刷新
                                    refreshData(billListInfo);

                                } else {
                                    //加载更多数据
                                    loadMoreData(billListInfo);
                                }
                            } else if (code == 409) {
                                // Code 409 toasts through the application context, calls
                                // ActivityUtils.loginOut, and returns without calling stopLoading.
                                Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                ActivityUtils.loginOut(ChooseTimeBillListActivity.this);
                                return;
                            } else {
                                // Other nonzero codes show no message and just end the indicator.
                                stopLoading(flag);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            stopLoading(flag);
                        }
                    }
                });
    }

    /**************************************************刷新数据*************************************************/
    private void refreshData(List<BillListBean.DataBean.LstBean> lstBeanList) {
        // The refresh indicator stops first. An empty page hides the list and shows rlEmpty but
        // leaves dataList and currentPage as they were.
        xRecyclerView.refreshComplete();
        Log.e(TAG, "refreshData:刷新数据： " + lstBeanList);
        if (lstBeanList.size() == 0) {
            Toast.makeText(this, "该日期下暂无账单数据~", Toast.LENGTH_SHORT).show();
            rlEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            rlEmpty.setVisibility(View.INVISIBLE);
            xRecyclerView.setVisibility(View.VISIBLE);
            // Clearing before addAll makes a refresh replace the rows instead of duplicating them.
            dataList.clear();
            dataList.addAll(lstBeanList);
            // After a refresh currentPage was 1, so a non-empty reply makes it 2, ready for
            // load-more.
            currentPage++;
            billListAdapter.notifyDataSetChanged();
        }
    }

    /********************************************加载更多数据*************************************************/
    private void loadMoreData(List<BillListBean.DataBean.LstBean> lstBeanList) {
        Log.e(TAG, "refreshData:加载更多数据： " + lstBeanList);
        xRecyclerView.loadMoreComplete();
        // A page with 15 rows moves currentPage from 2 to 3. A page with fewer rows also advances
        // it. Only an empty reply leaves it unchanged, so the next load-more asks for the same
        // page again.
        if (lstBeanList.size() > 0) {
            dataList.addAll(lstBeanList);
            billListAdapter.notifyDataSetChanged();
            currentPage++;
        } else {
            Toast.makeText(this, "没有更多数据了~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The flag chooses which indicator to end: 1 ends the refresh indicator, and anything else
     * ends load-more.
     */
    private void stopLoading(int flag) {
        if (flag == 1) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
    }

}
