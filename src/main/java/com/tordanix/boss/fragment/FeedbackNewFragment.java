/*
 * Shows the feedback list fetched from the server five items per page, with pull-to-refresh and
 * load-more on an XRecyclerView. Every request goes through getFeedbackData as a GET with page and
 * pagesize parameters. A response for page 1 replaces dataList, and any later page is appended.
 * Load-more advances currentPager before requesting, and rollBackPager steps it back on failure.
 * dataList is never reassigned: it is only cleared and refilled or appended to, then the adapter
 * is notified.
 */
package com.tordanix.boss.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.FeedbackNewAdapter;
import com.tordanix.boss.bean.FeedbackBean;
import com.tordanix.databinding.FragmentFeedbackNewBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackNewFragment extends Fragment {
    private FragmentFeedbackNewBinding feedbackNewBinding;
    private FeedbackNewAdapter feedbackNewAdapter;
    /**
     * The same list instance is given to the adapter at setup, and refreshData and loadMoreData
     * change it in place.
     */
    private ArrayList<FeedbackBean.DataBean> dataList = new ArrayList<>();
    /**
     * Last page requested; it starts at 1, so the first load from initData takes the refresh path.
     */
    private int currentPager = 1;
    private int currentPagerSize = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        feedbackNewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_new, container, false);
        return feedbackNewBinding.getRoot();
    }

    public static FeedbackNewFragment newInstance() {
        return new FeedbackNewFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        feedbackNewBinding.rvFeedbackList.setLoadingMoreEnabled(true);
        feedbackNewBinding.rvFeedbackList.setPullRefreshEnabled(true);
        feedbackNewBinding.rvFeedbackList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, and the response for page 1 clears
                // dataList.
                currentPager = 1;
                getFeedbackData(currentPager, currentPagerSize);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request and decremented again on failure, so the next
                // load-more asks for the failed page again.
                currentPager++;
                getFeedbackData(currentPager, currentPagerSize);
            }
        });
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        feedbackNewAdapter = new FeedbackNewAdapter(getActivity(), dataList);
        feedbackNewBinding.rvFeedbackList.setLayoutManager(linearLayoutManager);
        feedbackNewBinding.rvFeedbackList.setAdapter(feedbackNewAdapter);
        getFeedbackData(currentPager, currentPagerSize);
    }

    /**
     * The parameters shadow the fields, so the callbacks below branch on the page this request
     * asked for, not on whatever the field holds when the response arrives.
     */
    private void getFeedbackData(int currentPager, int currentPagerSize) {
        String pager = String.valueOf(currentPager);
        String pagerSize = String.valueOf(currentPagerSize);
        HashMap<String, String> map = new HashMap<>();
        map.put("page", pager);
        map.put("pagesize", pagerSize);

        OkHttp.getWithParams(getActivity(), HttpUtil.getFeedbackList, map, new HttpCallBack() {
            @Override
            public void onNetError(String url) {
                // A failure on page 1 only ends the refresh indicator; there is no increment to
                // undo.
                if (currentPager == 1) {
                    feedbackNewBinding.rvFeedbackList.refreshComplete();
                } else {
                    rollBackPager(currentPager);
                    feedbackNewBinding.rvFeedbackList.loadMoreComplete();
                }
            }

            @Override
            public void onServerError(String e, int errorCode) {
                if (currentPager == 1) {
                    feedbackNewBinding.rvFeedbackList.refreshComplete();
                } else {
                    rollBackPager(currentPager);
                    feedbackNewBinding.rvFeedbackList.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(String result, int code) {
                // Routing by the requested page means the initial load and a pull-to-refresh take
                // the same replace path.
                FeedbackBean feedbackBean = new Gson().fromJson(result, FeedbackBean.class);
                if (currentPager == 1) {
                    refreshData(feedbackBean);
                } else {
                    loadMoreData(feedbackBean);
                }
            }
        });
    }

    /**
     * Steps back only if the field still equals the failed page. For example, if page 3 fails
     * while currentPager is 3, the field becomes 2 and the next load-more asks for 3 again. If a
     * refresh has meanwhile reset it to 1, nothing changes.
     */
    private void rollBackPager(int failedPager) {
        if (currentPager == failedPager) {
            currentPager--;
        }
    }

    /**
     * The refresh indicator is ended first. Clear followed by addAll keeps dataList the same
     * object.
     */
    private void refreshData(FeedbackBean feedbackBean) {
        feedbackNewBinding.rvFeedbackList.refreshComplete();
        List<FeedbackBean.DataBean> data = feedbackBean.getData();
        dataList.clear();
        dataList.addAll(data);
        feedbackNewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the new page after the existing items, then redraws the whole list rather than only
     * the added range.
     */
    private void loadMoreData(FeedbackBean feedbackBean) {
        feedbackNewBinding.rvFeedbackList.loadMoreComplete();
        List<FeedbackBean.DataBean> data = feedbackBean.getData();
        dataList.addAll(data);
        feedbackNewAdapter.notifyDataSetChanged();
    }
}
