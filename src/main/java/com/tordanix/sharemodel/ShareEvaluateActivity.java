/*
 * Shows a paged list of evaluations for one user, with the total count above it. onCreate reads
 * the uid extra, links the list view to an adapter over evaluationList, and asks for the first
 * page. Every request goes through getEvaluationList. Its type flag sends the parsed reply either
 * to refreshData, which replaces the rows, or to loadMoreData, which appends to them. Both
 * handlers move currentPage only when rows arrive. The adapter holds this same list object, so
 * each change is followed by notifyDataSetChanged.
 */
package com.tordanix.sharemodel;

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
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareEvaluateActivity extends AppCompatActivity {

    private String TAG = getClass().toString();
    private TextView tv_num;
    private XRecyclerView rcylv;
    private List<EvaluationBean.DataBean.InfoBean> evaluationList = new ArrayList<>();
    private ShareEvaluateAdapter mAdapter;
    /**
     * Page number of the next page to request. A non-empty refresh sets it to 2. It goes up only after a
     * non-empty page is shown, so an empty or failed reply leaves it unchanged.
     */
    private int currentPage = 1;
    private int currentPageSize = 10;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_evaluate);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The uid is sent as a string: an int extra of 42 becomes "42", and a missing extra
        // becomes "-1".
        uid = "" + getIntent().getIntExtra("uid", -1);
        Log.e(TAG, "onCreate: 获取uid==" + uid);
        initView();
        initData();
    }

    /**
     * Puts the uid as the only extra, which is the only one onCreate reads.
     */
    public static void startActivity(Context context, int uid) {
        Intent intent = new Intent(context, ShareEvaluateActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    private void initView() {
        findViewById(R.id.im_return).setOnClickListener(view -> finish());
        findViewById(R.id.im_returna).setOnClickListener(view -> finish());
        tv_num = (TextView) findViewById(R.id.tv_num);
        rcylv = (XRecyclerView) findViewById(R.id.rcylv);
    }

    private void initData() {
        // The adapter is given evaluationList itself, so refreshData and loadMoreData change what
        // it shows by editing that list in place.
        mAdapter = new ShareEvaluateAdapter(this, evaluationList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcylv.setLayoutManager(layoutManager);
        rcylv.setAdapter(mAdapter);

        //设置刷新进度样式
        rcylv.setRefreshProgressStyle(3);
        rcylv.setLoadingMoreProgressStyle(3);
        rcylv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // Refresh always asks for page 1. The counter is set only once that page is shown.
                getEvaluationList(1, uid, 1, currentPageSize);
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Asks for currentPage. That is 2 after the first non-empty page and goes up by
                // one after each non-empty appended page.
                getEvaluationList(2, uid, currentPage, currentPageSize);
            }
        });
        // First load: currentPage is still 1 here, and type 1 routes the reply to refreshData.
        getEvaluationList(1, uid, currentPage, currentPageSize);
    }

    /**
     * type 1 means refresh and any other value means load more; it only picks which handler gets
     * the reply. The parameters hide the fields of the same names, so the page posted is the
     * argument given by the caller.
     */
    private void getEvaluationList(final int type, String uid, int currentPage, int currentPageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", String.valueOf(currentPage));
        map.put("pagesize", String.valueOf(currentPageSize));
        OkHttp.post(this, HttpUtil.personEvaluation, map, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int statusCode) {
                EvaluationBean evaluationBean = new Gson().fromJson(result, EvaluationBean.class);
                EvaluationBean.DataBean data = evaluationBean.getData();
                int count = data.getCount();
                // The count comes from the reply and is written on every success, including when
                // the page itself is empty.
                tv_num.setText(count + "条");
                if (type == 1) {
                    refreshData(data);
                } else {
                    loadMoreData(data);
                }
            }

            @Override
            public void onNetError(String error) {
                // This callback cannot tell which kind of request failed, so it stops both
                // spinners. The rows and currentPage stay as they were.
                rcylv.refreshComplete();
                rcylv.loadMoreComplete();
            }

            @Override
            public void onServerError(String failure, int statusCode) {
                rcylv.refreshComplete();
                rcylv.loadMoreComplete();
            }
        });
    }

    private void refreshData(EvaluationBean.DataBean data) {
        rcylv.refreshComplete();
        List<EvaluationBean.DataBean.InfoBean> info = data.getInfo();
        // An empty reply keeps the rows already shown and leaves currentPage as it was; only a
        // toast appears.
        if (info.size() == 0) {
            ToastUtils.showLong(this, "当前还没有数据哦~~~");
        } else {    //评论数据有数据，做数据刷新操作
            // Replaces rather than appends, so a refresh drops every page loaded before it.
            evaluationList.clear();
            evaluationList.addAll(info);
            mAdapter.notifyDataSetChanged();
            currentPage = 2;
        }
    }

    private void loadMoreData(EvaluationBean.DataBean data) {
        rcylv.loadMoreComplete();
        List<EvaluationBean.DataBean.InfoBean> info = data.getInfo();
        // An empty page keeps the rows and does not raise currentPage, so the next load more asks
        // for the same page again.
        if (info.size() == 0) {
            Toast.makeText(this, "没有更多数据了~", Toast.LENGTH_SHORT).show();
        } else {    //评论数据有数据，做数据刷新操作
            // Appends after the rows already shown. With page size 10 and two full pages, the list
            // holds 20 rows and currentPage becomes 3.
            evaluationList.addAll(info);
            mAdapter.notifyDataSetChanged();
            currentPage++;
        }
    }
}
