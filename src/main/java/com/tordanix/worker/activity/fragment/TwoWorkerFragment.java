/*
 * Shows one tab of order entries fetched page by page from the order/bang/list endpoint with tab
 * 6, and opens an order's bill screen when an entry is tapped. onCreateView finds the views and
 * loads the saved alc value, then initData sets up the adapter and fetches page 1; pull-to-refresh
 * and load-more call requestOtherList again with mPage reset or advanced. The network callbacks
 * append to workSendOrdersList, the list handed to the adapter, and post a message so mHandler
 * refreshes the adapter and shows rl_none when nothing is loaded. onStop empties the list and
 * onStart refetches page 1, gated by mViewJustCreated and the shared Constant.isTwoFragment flag.
 */
package com.tordanix.worker.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.bean.BossSendOrdersBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.worker.activity.adapter.TwoWorkerFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TwoWorkerFragment extends Fragment implements MyRecyclerViewOnclickInterface {
    private String TAG = this.getClass().toString();
    private Context context;
    private RelativeLayout mrl_none;
    private XRecyclerView mRecyclerview;
    /**
     * One-based page number last requested; load-more increments it up front and onRequestFailed
     * decrements it when that page fails.
     */
    private int mPage;
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private TwoWorkerFragmentAdapter mAdapter;
    /**
     * Handed to the adapter in initData and afterwards only cleared or appended to, never
     * reassigned, so each change needs a notifyDataSetChanged.
     */
    private List<BossSendOrdersBean.DataBean.LstBean> workSendOrdersList;
    private String order_id;
    private final int success = 102;
    private String alc;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_worker_two, container, false);
        Log.e(TAG,"执行了-----------------------");
        mRecyclerview=(XRecyclerView)view.findViewById(R.id.id_recyclerview);
        mrl_none=(RelativeLayout)view.findViewById(R.id.rl_none);
        workSendOrdersList=new ArrayList<>();
        alc = (String) SPUtils.get(getActivity(), "alc", "");
        // Reset so the first onStart after this creation skips the page-1 request, since initData
        // has already sent one.
        Constant.isTwoFragment = false;
        initData();
        return view;
    }
    private void initData() {
        mPage=1;
        mViewJustCreated = true;
        mAdapter=new TwoWorkerFragmentAdapter(getActivity(),workSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        // Page 1, page size 7, tab 6; the rows come back asynchronously through the callbacks in
        // requestOtherList.
        requestOtherList(alc + ".1", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG,"setLoadingListener-----onRefresh--------");
                mPage=1;
                // Cleared first because onSuccess appends, so without this page 1 would be added
                // after the old rows.
                workSendOrdersList.clear();
                requestOtherList(alc+".1",mPage,7,6,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
                // Notifies right away so the emptied list shows while the request is in flight.
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onLoadMore() {
                LogUtils.e(TAG,"setLoadingListener-----onLoadMore--------");
                // Incremented before requesting; a failed page is stepped back by onRequestFailed
                // so the next load-more retries it.
                mPage+=1;
                requestOtherList(alc+".1",mPage,7,6,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    //    刷新页面
    @Override
    public void onStart() {
        super.onStart();
        // The first start after initData reloads page 1 only while the shared flag is set. Every
        // later start follows an onStop that emptied the list, so it reloads page 1 whatever other
        // code has done to the flag.
        if(Constant.isTwoFragment || !mViewJustCreated){
            mPage=1;
            workSendOrdersList.clear();
            requestOtherList(alc+".1",mPage,7,6,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
        }
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isTwoFragment=true;
    }
    @Override
    public void onStop() {
        super.onStop();
        // Clears without notifying; the next onStart notifies the adapter and refetches page 1.
        workSendOrdersList.clear();
    }
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList=true;
        Log.e(TAG,"条目点击了------------------------");
            // The tapped position is one past the list index, so position 1 is element 0.
            order_id=String.valueOf(workSendOrdersList.get(position-1).getId());
            Intent intent=new Intent(getActivity(), OrderBillActivity.class);
            // The order id is read again from the list for the extra, giving the same value stored
            // in order_id.
            intent.putExtra("order_id",String.valueOf(workSendOrdersList.get(position-1).getId()));
            startActivity(intent);
    }
    /**
     * 评价查看和跳转
     * @param position
     * @param type
     */
    @Override
    public void onEvaluateItemClick(int position, int type) {
        // On this tab an evaluation click only sets Constant.isList and opens nothing.
        Constant.isList=true;
    }
    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG,"条目长安了------------------------");
    }
    /**
     * 请求订单列表
     *
     * @param account
     * @param page
     * @param pageSize
     * @param tab
     * @param city
     * @param country
     * @param province
     * @param timetype
     * @param time
     */
    public void requestOtherList(String account, int page, int pageSize, int tab, String city, String country, String province, int timetype, int time) {
        // Only these six fields go into the request body, posted through OkHttp.postUserStatus
        // with the ".1" argument.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("tab", String.valueOf(tab));
        params.put("city", city);
        params.put("country", country);
        params.put("province", province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bang/list", params, ".1", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int i) {
                // Any result code other than 0, and both error callbacks, leave the list
                // unchanged, step the page number back and update the empty view.
                if (i == 0) {
                    BossSendOrdersBean bossSendOrdersBean = new Gson().fromJson(s, BossSendOrdersBean.class);
                    // This notify runs before the rows are appended; the success message posted
                    // after the loop notifies again with them in place.
                    getData();
                    // Each parsed entry is appended in order; an empty page adds nothing and keeps
                    // the earlier pages.
                    for (int j = 0; j < bossSendOrdersBean.getData().getLst().size(); j++) {
                        workSendOrdersList.add(bossSendOrdersBean.getData().getLst().get(j));
                        LogUtils.e(TAG, "---getName----" + bossSendOrdersBean.getData().getLst().get(j).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                    mRecyclerview.refreshComplete();
                } else {
                    onRequestFailed(page);
                }
            }
            @Override
            public void onNetError(String s) {
                Tostutils.showLong(MyApplication.getAppContext(), "网络异常，稍后再试");
                onRequestFailed(page);
            }

            @Override
            public void onServerError(String s, int i) {
                onRequestFailed(page);
            }
        });
    }

    private void onRequestFailed(int page) {
        // Only steps back while the failed page is still current, so a refresh that set mPage to 1
        // meanwhile is kept. Example: mPage goes from 3 to 4 on load-more, page 4 fails, and mPage
        // is 3 again; a failed page 1 stays at 1.
        if (page > 1 && mPage == page) {
            mPage--;
        }
        // Sent on failure as well, so rl_none reflects the rows still held.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }
    /**
     * 更新数据
     */
    private void getData() {
        // mAdapter is set in initData before any request is sent, so a callback reaching here
        // takes the notify branch.
        if (mAdapter == null) {
            mAdapter = new TwoWorkerFragmentAdapter(getActivity(), workSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * A no-argument Handler bound to the looper of the thread that builds the fragment; on the
     * success code it refreshes the adapter and shows rl_none only when the list is empty.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if(workSendOrdersList.size()>0){
                        mrl_none.setVisibility(View.GONE);
                    }else{
                        mrl_none.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
}
