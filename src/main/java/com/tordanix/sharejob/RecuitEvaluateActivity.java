/*
 * Shows a paged, pull-to-refresh list of evaluations for one user, whose uid arrives in the
 * launching intent. onCreate binds the views, then initData connects the list to an adapter over
 * evaluationList and requests the first page. Later pulls and scrolls go through the same
 * getEvaluationList call, which posts uid, page and pagesize to the server. On success the
 * callback parses the JSON, shows the count and hands the page to refreshData or loadMoreData.
 * Those two update the shared list and advance currentPage, while failures only stop the list's
 * loading indicators.
 */
package com.tordanix.sharejob;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.bean.EvaluationBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：招人的评价界面
 */
public class RecuitEvaluateActivity extends AppCompatActivity {
    private String TAG = this.getClass().toString();

    private String uid;
    private List<EvaluationBean.DataBean.InfoBean> evaluationList = new ArrayList<>();
    private TextView tv_num;
    private XRecyclerView rcylv;

    /**
     * Next page to request, starting at 1. It advances only after a page that returned items, so
     * an empty or failed page is asked for again on the next load.
     */
    private int currentPage = 1;
    private int currentPageSize = 10;
    private RecuitEvaluateAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recuit_evaluate);
        // Translucent status and navigation bars need API 19 or later, so older devices keep
        // opaque bars.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // A missing extra yields the default -1, so the request then carries the string "-1" as
        // uid.
        uid = getIntent().getIntExtra("uid", -1) + "";

        Log.e(TAG, "onCreate: 获取uid==" + uid);

        initView();
        initData();
    }

    /**
     * 传递uid的方法
     */
    public static void startActivity(Context context, int uid) {
        Intent intent = new Intent(context, RecuitEvaluateActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    private void initView() {
        findViewById(R.id.im_return).setOnClickListener(v -> finish());
        findViewById(R.id.im_returna).setOnClickListener(v -> finish());
        tv_num = (TextView) findViewById(R.id.tv_num);
        rcylv = (XRecyclerView) findViewById(R.id.rcylv);
    }


    private void initData() {
        mAdapter = new RecuitEvaluateAdapter(this, evaluationList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcylv.setLayoutManager(mLayoutManager);
        rcylv.setAdapter(mAdapter);

        rcylv.setRefreshProgressStyle(3);
        rcylv.setLoadingMoreProgressStyle(3);
        rcylv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----" + "onRefresh--------");
                // A refresh restarts from page 1 so that the result replaces the list. For
                // example, after pages 1 and 2 have loaded currentPage is 3, and it drops back to
                // 1 here.
                currentPage = 1;
                getEvaluationList(1, uid, currentPage, currentPageSize);
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----" + "onLoadMore--------");
                // Requests currentPage as it stands, which already points one past the last page
                // that returned items.
                getEvaluationList(2, uid, currentPage, currentPageSize);
            }
        });
        // The initial load goes down the refresh path with currentPage still at 1.
        getEvaluationList(1, uid, currentPage, currentPageSize);
    }

    /**
     * 获取个人评价列表
     */
    private void getEvaluationList(final int what, String uid, int page, int pagesize) {//what=1代表的是刷新，what=2代表的是加载更多
        // what chooses how the response is merged: 1 replaces the list, and any other value
        // appends to it.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pagesize));
        OkHttp.post(this, HttpUtil.personEvaluation, map, new HttpCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                EvaluationBean evaluationBean = new Gson().fromJson(response, EvaluationBean.class);
                EvaluationBean.DataBean data = evaluationBean.getData();
                int count = data.getCount();
                // The label is rewritten on every successful response, for refresh and load more
                // alike, and it is taken from the count field rather than from the size of
                // evaluationList.
                tv_num.setText(count + "条");
                if (what == 1) {
                    refreshData(data);
                } else {
                    loadMoreData(data);
                }
            }

            @Override
            public void onServerError(String error, int code) {
                // Both indicators are stopped whichever request failed, and the list and
                // currentPage stay as they were.
                rcylv.refreshComplete();
                rcylv.loadMoreComplete();
            }

            @Override
            public void onNetError(String msg) {
                rcylv.refreshComplete();
                rcylv.loadMoreComplete();
            }
        });

    }

    private void refreshData(EvaluationBean.DataBean data) {
        rcylv.refreshComplete();
        List<EvaluationBean.DataBean.InfoBean> info = data.getInfo();
        // An empty page here keeps whatever was shown before and leaves currentPage unchanged.
        if (info.size() == 0) {
            ToastUtils.showLong(this, "当前还没有数据哦~~~");
        } else {
            // Clearing before addAll makes the fetched page replace the contents, which the
            // adapter sees because it holds this same list object.
            evaluationList.clear();
            evaluationList.addAll(info);
            mAdapter.notifyDataSetChanged();
            // After page 1 arrives currentPage becomes 2, which is the page onLoadMore asks for
            // next.
            currentPage++;
        }
    }

    private void loadMoreData(EvaluationBean.DataBean data) {
        rcylv.loadMoreComplete();
        List<EvaluationBean.DataBean.InfoBean> info = data.getInfo();
        if (info.size() == 0) {
            Toast.makeText(RecuitEvaluateActivity.this, "没有更多数据了~", Toast.LENGTH_SHORT).show();
        } else {
            // Pages are appended in arrival order, and each non-empty page moves currentPage on by
            // one, for example from 2 to 3.
            evaluationList.addAll(info);
            mAdapter.notifyDataSetChanged();
            currentPage++;
        }
    }
}
