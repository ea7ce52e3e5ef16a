/*
 * Builds a list of twenty placeholder rows, the strings "0" through "19", and hands them to
 * WorkerWorkRecyclerViewAdapter with this fragment as its click listener. Pull-to-refresh leaves
 * the rows unchanged: it sleeps two seconds on a background thread, then on the main thread shows
 * a toast and stops the spinner. onCreateView must find both views before initData runs, because
 * initData configures them directly.
 */
package com.tordanix.worker.activity.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.view.VpSwipeRefreshLayout;
import com.tordanix.worker.activity.PayOrderActivity;
import com.tordanix.worker.activity.adapter.WorkerWorkRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Worker tab showing a fixed set of rows. Every tap opens the payment order screen through the
 * context passed to the constructor, or through the host activity when none was given.
 */
public class FouthWorkerFragment extends Fragment implements MyRecyclerViewOnclickInterface {
    private List<String> stringList;
    private RecyclerView mRecyclerview;
    private String TAG = getClass().toString();
    private WorkerWorkRecyclerViewAdapter mAdapter;
    private VpSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set only by the second constructor. When the system recreates the fragment through the
     * no-argument constructor, this stays null and onItemClick falls back to getActivity().
     */
    private Context context;

    public FouthWorkerFragment() {
    }

    public FouthWorkerFragment(Context context) {
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_worker_fouth, container,
                false);
        Log.e(TAG,"执行了-----------------------");
        mRecyclerview = (RecyclerView) view.findViewById(R.id.id_recyclerview);
        mSwipeRefreshLayout = (VpSwipeRefreshLayout) view.findViewById(R.id.srl);
        initData();
        return view;
    }


    private void initData() {
        // Rebuilt on each onCreateView, so a recreated view always starts from the same twenty
        // entries.
        stringList=new ArrayList<>();
        for (int i=0;i<20;i++){
            stringList.add(String.valueOf(i));
        }
        mAdapter = new WorkerWorkRecyclerViewAdapter(getActivity(), stringList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // 设置下拉刷新的监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // doInBackground runs off the main thread, so the two-second sleep does not block
                // the UI. onPostExecute runs back on the main thread, where the views may be
                // touched.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        SystemClock.sleep(2000); // 模拟刷新处理数据
                        Log.e(TAG, "mSwipeRefreshLayout---------下拉刷新-----doInBackground------");
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        Log.e(TAG, "mSwipeRefreshLayout---------下拉刷新成功-----------");
                        // The fragment may have been detached during the sleep. In that case
                        // getActivity() is null and the toast is skipped, but the spinner is still
                        // stopped.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "刷新成功",Toast.LENGTH_SHORT)
                                    .show();
                        }
                        // 刷新完毕设置为false, 取消刷新动画
                        mSwipeRefreshLayout.setRefreshing(false);
                    };
                }.execute();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.e(TAG, "条目点击了------------------------");
        // position and view are not read, so every row leads to the same screen. Constant.initNUm
        // is set to 2 after the start call has been made.
        ActivityUtils.setActivity(context != null ? context : getActivity(), PayOrderActivity.class);
        Constant.initNUm = 2;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    /**
     * Evaluate clicks from the adapter are accepted and ignored.
     */
    @Override
    public void onEvaluateItemClick(int position, int data) {

    }

}
