/*
 * Shows a paged list of evaluations for the user whose id comes in the launching intent, along
 * with the total count from the server. onCreate reads the id, wires the back buttons and the
 * XRecyclerView, then asks for page 1. Every request goes through getEvaluationList, whose reply
 * is routed by flowType either to refreshData, which replaces the list, or to loadMoreData, which
 * appends to it. Both share evaluationList, which the adapter displays, and currentPage, the next
 * page that load-more will ask for.
 */
package com.tordanix.kuaijijob;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.bean.EvaluationBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharejob.RecuitEvaluateAdapter;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 招聘评价页面
 */
public class RecuitEvaluateKuaiJiActivity extends AppCompatActivity {

    private TextView tv_num;
    private XRecyclerView rcylv;
    /**
     * The adapter is built on this same list object, so refresh and load-more change it in place
     * and then call notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<EvaluationBean.DataBean.InfoBean> evaluationList = new ArrayList<>();
    private RecuitEvaluateAdapter mAdapter;
    private String uid;
    private String TAG = this.getClass().toString();
    /**
     * The next page load-more will request: it starts at 1, becomes 2 after a non-empty refresh,
     * and goes up by one after each non-empty load-more.
     */
    private int currentPage = 1;
    private int currentPageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recuit_evaluate_kuaiji);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // A launch without the "uid" extra yields the string "-1", and that is sent to the server
        // as the uid.
        uid =  getIntent().getIntExtra("uid",-1)+"";
        Log.e(TAG, "onCreate: 获取uid==" + uid);
        initView();
        initData();
    }

    /**
     * Entry point for other screens; the int id is stored under "uid", the key onCreate reads
     * back.
     */
    public static void startActivity(Context context, int uid) {
        Intent intent = new Intent(context, RecuitEvaluateKuaiJiActivity.class);
        intent.putExtra("uid",uid);
        context.startActivity(intent);
    }

    private void initView() {
        findViewById(R.id.im_return).setOnClickListener(v -> finish());
        findViewById(R.id.im_returna).setOnClickListener(v -> finish());
        tv_num = findViewById(R.id.tv_num);
        rcylv = findViewById(R.id.rcylv);
    }

    private void initData() {
        mAdapter = new RecuitEvaluateAdapter(this, evaluationList);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcylv.setLayoutManager(manager);
        rcylv.setAdapter(mAdapter);

        rcylv.setRefreshProgressStyle(3);//设置下拉刷新的样式
        rcylv.setLoadingMoreProgressStyle(3);//设置上拉加载的样式

        rcylv.setLoadingListener(new XRecyclerView.LoadingListener() {//对刷新的监听
            @Override
            public void onRefresh() {//下拉刷新
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // Pull-to-refresh always asks for page 1; only a non-empty reply moves the
                // counter to 2.
                getEvaluationList(1, uid, 1, currentPageSize);
            }

            @Override
            public void onLoadMore() {//上拉加载
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Asks for currentPage, the first page not yet shown, because each successful
                // append has already advanced the counter.
                getEvaluationList(2, uid, currentPage, currentPageSize);
            }
        });
        // The first load uses flowType 1, so a non-empty first page goes through refreshData,
        // replaces the list and sets currentPage to 2.
        getEvaluationList(1, uid, currentPage, currentPageSize);

    }

    /**
     * 获取评价列表
     *
     */
    private void getEvaluationList(int flowType, String uid, int currentPage, int currentPageSize) {
        // The currentPage and currentPageSize parameters hide the fields of the same names, so the
        // request uses the values passed in and not the fields. A flowType of 1 means refresh; any
        // other value means append.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", String.valueOf(currentPage));
        params.put("pagesize", String.valueOf(currentPageSize));
        OkHttp.post(this, HttpUtil.personEvaluation, params, new HttpCallBack() {
            @Override
            public void onNetError(String json) {
                // Both the refresh and the load-more indicators are stopped whatever the flowType,
                // so a failed request never leaves a spinner running.
                rcylv.refreshComplete();
                rcylv.loadMoreComplete();
            }

            @Override
            public void onServerError(String json, int code) {
                rcylv.refreshComplete();
                rcylv.loadMoreComplete();
            }

            @Override
            public void onSuccess(String json, int id) {
                Gson gson = new Gson();
                EvaluationBean dataBean = gson.fromJson(json, EvaluationBean.class);
                EvaluationBean.DataBean data = dataBean.getData();
                // Shows the server's total count, not the size of the list loaded so far; for
                // example, it can read "35条" while only 10 rows are shown.
                int count = data.getCount();
                tv_num.setText(count + "条");

                if (flowType == 1) {
                    refreshData(data);
                } else {
                    loadMoreData(data);
                }
            }
        });
    }

    //下拉刷新的回调
    private void refreshData(EvaluationBean.DataBean data) {
        rcylv.refreshComplete();//结束刷新
        List<EvaluationBean.DataBean.InfoBean> info = data.getInfo();
        if (info.size() == 0) {//如果为空
            ToastUtils.showLong(this, "当前还没有数据哦~~~");
        } else {
            evaluationList.clear();
            evaluationList.addAll(info);
            mAdapter.notifyDataSetChanged();
            // With a page size of 10, a refresh that returns 10 rows sets the counter to 2, so the
            // next pull-up asks for page 2 rather than page 1 again.
            currentPage = 2;
        }
    }

    //上拉加载更多的回调
    private void loadMoreData(EvaluationBean.DataBean data) {
        rcylv.loadMoreComplete();
        List<EvaluationBean.DataBean.InfoBean> info = data.getInfo();
        if (info.size() == 0) {
            Toast.makeText(this, "没有更多数据了~", Toast.LENGTH_SHORT).show();
        } else {
            evaluationList.addAll(info);
            mAdapter.notifyDataSetChanged();
            // For example, page 2 returning rows moves the counter to 3; a later empty page only
            // shows the toast and leaves the counter at 3, so the next pull-up asks for page 3
            // again.
            currentPage++;
        }
    }
}
