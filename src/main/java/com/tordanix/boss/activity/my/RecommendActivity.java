/*
 * Shows a paged list of recommended users fetched from the server, with pull-to-refresh and
 * load-more on an XRecyclerView. Both gestures call getRecommendListData with type 1 for refresh
 * or 2 for load more. The reply is routed to refreshData or loadMoreData, and on failure
 * stopLoading ends the matching indicator. currentPage is shared state: it holds the next page to
 * request, is reset to 1 on refresh and advances only after a page with rows arrives.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.adapter.RecommendPersonAdapter;
import com.tordanix.boss.bean.RecommendListNewBean;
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

public class RecommendActivity extends BaseActivity {
    private  String TAG=getClass().toString();
    private ImageView mim_return;
    private RelativeLayout rlEmpty;
    private XRecyclerView xRecyclerView ;
    private RecommendPersonAdapter recommendPersonAdapter;
    private ArrayList<RecommendListNewBean.DataBean.LstBean> dataList =new ArrayList<>();
    /**
     * The next page number to fetch; it starts at 1, so the first load asks for page 1 and a
     * successful page moves it to 2.
     */
    int currentPage =1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        Log.e(TAG,"执行了-----------------");
        // 初始化Title
        deleteTitle();
        initView();
        initData();
    }
    @Override
    protected void initView() {
        mim_return=(ImageView) $(R.id.im_return);
        xRecyclerView = (XRecyclerView) findViewById(R.id.rv_person_list);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mim_return.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        recommendPersonAdapter = new RecommendPersonAdapter(1, this);
        xRecyclerView.setAdapter(recommendPersonAdapter);
        // The first fetch uses type 1, so its reply replaces the list and controls the empty view
        // exactly as a pull-to-refresh would.
        getRecommendListData("" + currentPage, 1);


        //刷新加载监听
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so the refreshed list starts again at page 1;
                // refreshData then advances it to 2.
                currentPage = 1;
                getRecommendListData("" + currentPage, 1);

            }

            @Override
            public void onLoadMore() {
                // Requests the page after the last one that arrived: after a refresh of page 1,
                // currentPage is 2 here. It advances only when loadMoreData sees rows, so an error
                // or an empty page retries the same number next time.
                getRecommendListData("" + currentPage, 2);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_return:
                Log.e(TAG,"im_return点击了-----------------");
                finish();
                break;
        }
    }





    /**
     * 网络请求为账户列表
     * @param currentPage  页数
     * @param type 1 刷新 2 加载
     */
    private void getRecommendListData(String currentPage, int type) {

        // The page goes into the URL rather than the form body, so page 3 posts to topUsers
        // followed by '3'. The body carries the same alc, device id and name fields as the payment
        // requests.
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        Map<String, String> params = new HashMap();
        params.put("alc", alc + ".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.topUsers + currentPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are logged and the loading indicator is stopped.
                        Log.e(TAG, "onError: " + e.getMessage());
                        stopLoading(type);
                        Toast.makeText(RecommendActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            // Code 0 is success, and type decides whether the rows replace or
                            // extend the list. Codes other than 0 and 409 end the indicator and
                            // show the server's message.
                            switch (code) {
                                case 0:
                                    RecommendListNewBean recommendListNewBean = new Gson().fromJson(response, RecommendListNewBean.class);
                                    if (type == 1) {
                                        refreshData(recommendListNewBean);
                                    } else {
                                        if (type == 2) {
                                            loadMoreData(recommendListNewBean);
                                        }

                                    }
                                    break;

                                case 409:
                                    //另一台设备登陆
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(RecommendActivity.this);
                                    break;

                                default:
                                    stopLoading(type);
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON, or that lacks code or message, ends up
                            // here and only ends the indicator, with no toast.
                            stopLoading(type);
                        }
                    }
                });
    }

    /**
     * An empty page shows the empty view and leaves dataList and currentPage untouched. Otherwise
     * the list is replaced rather than appended to, and currentPage moves past the page just
     * shown.
     */
    private void refreshData(RecommendListNewBean recommendListNewBean) {
        if (recommendListNewBean.getData().getLst().size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.INVISIBLE);
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.INVISIBLE);
            xRecyclerView.refreshComplete();
            List<RecommendListNewBean.DataBean.LstBean> lstBeans = recommendListNewBean.getData().getLst();
            dataList.clear();
            dataList.addAll(lstBeans);
            currentPage++;
            recommendPersonAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Type 1 ends the pull-to-refresh indicator; any other type, including 2, ends the load-more
     * footer.
     */
    private void stopLoading(int type) {
        if (type == 1) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
    }

    private void loadMoreData(RecommendListNewBean recommendListNewBean) {
        // The footer is released before the rows are checked, so it stops even when the page is
        // empty.
        xRecyclerView.loadMoreComplete();
        List<RecommendListNewBean.DataBean.LstBean> lstBeans = recommendListNewBean.getData().getLst();
        // An empty page marks the end of the list: nothing is added and currentPage stays, so a
        // later load more asks for the same page again.
        if (lstBeans.size() > 0) {
            dataList.addAll(lstBeans);
            currentPage++;
            recommendPersonAdapter.notifyDataSetChanged();

        } else {
            Toast.makeText(RecommendActivity.this, "没有更多数据了~", Toast.LENGTH_SHORT).show();

        }
    }
}
