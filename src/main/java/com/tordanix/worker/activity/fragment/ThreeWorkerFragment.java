/*
 * Shows one tab of order entries fetched page by page from the order/bang/list endpoint with tab
 * 7, and opens an order's bill or evaluation screen when an entry is tapped. onCreateView finds
 * the views and loads the saved alc value, then initData sets up the adapter and fetches page 1;
 * pull-to-refresh and load-more call requestOtherList again with mPage reset or advanced. The
 * network callbacks append results to workSendOrdersList, the list handed to the adapter, and post
 * a message so mHandler refreshes the adapter and shows rl_none when the list is empty. onStop
 * empties the list and onStart refetches page 1, gated by mViewJustCreated and the shared
 * Constant.isThreeFragment flag.
 */
package com.tordanix.worker.activity.fragment;

import android.app.Activity;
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
import com.tordanix.worker.activity.WorkerLookEvaluateActivity;
import com.tordanix.worker.activity.adapter.ThreeWorkerFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThreeWorkerFragment extends Fragment implements MyRecyclerViewOnclickInterface {
    private String TAG = this.getClass().toString();
    private Context context;
    private RelativeLayout mrl_none;
    private XRecyclerView mRecyclerview;
    /**
     * One-based number of the page most recently requested; load-more raises it before asking, and
     * onRequestFailed lowers it again when that page fails.
     */
    private int mPage;
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private ThreeWorkerFragmentAdapter mAdapter;
    /**
     * The same list object is given to the adapter in initData; after onCreateView this class only
     * clears and appends to it and never reassigns it, so each change must be followed by a
     * notify.
     */
    private List<BossSendOrdersBean.DataBean.LstBean> workSendOrdersList;
    private String order_id;
    /**
     * The what code of the only message mHandler acts on; it is posted after every response,
     * whether the request succeeded or failed.
     */
    private final int success = 102;
    private String alc;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_worker_three, container, false);
        Log.e(TAG,"执行了-----------------------");
        mRecyclerview=(XRecyclerView)view.findViewById(R.id.id_recyclerview);
        mrl_none=(RelativeLayout)view.findViewById(R.id.rl_none);
        workSendOrdersList=new ArrayList<>();
        alc = (String) SPUtils.get(getActivity(), "alc", "");
        // Cleared here so the onStart that follows this creation does not repeat the page-1
        // request that initData already sends.
        Constant.isThreeFragment = false;
        initData();
        return view;
    }

    private void initData() {
        mPage=1;
        mViewJustCreated = true;
        mAdapter=new ThreeWorkerFragmentAdapter(getActivity(),workSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        // Requests page 1 with page size 7 and tab 7; rows arrive later through the callbacks in
        // requestOtherList.
        requestOtherList(alc + ".1", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage=1;
                // Emptied before the request because onSuccess only appends, so page 1 would
                // otherwise land after the stale rows.
                workSendOrdersList.clear();
                requestOtherList(alc+".1",mPage,7,7,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
                // Notified at once so the cleared list is drawn while the request is still
                // running.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG,"setLoadingListener-----onLoadMore--------");
                // Advanced before the request; if this page fails, onRequestFailed steps it back
                // so the next load-more asks for the same page again.
                mPage+=1;
                requestOtherList(alc+".1",mPage,7,7,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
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
        if(Constant.isThreeFragment || !mViewJustCreated){
            mPage=1;
            workSendOrdersList.clear();
            requestOtherList(alc+".1",mPage,7,7,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
        }
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isThreeFragment=true;
    }
    @Override
    public void onStop() {
        super.onStop();
        // Rows are dropped without notifying the adapter; the notify in the next onStart brings
        // the view back in line.
        workSendOrdersList.clear();
    }
    @Override
    public void onItemClick(View view, int position) {
        //        直接跳转到详情页面
        Constant.isList=true;
        Log.e(TAG,"条目点击了---------------order_id---------"+order_id);
        // Adapter positions run one past list indices, so position 1 maps to element 0 of
        // workSendOrdersList.
        order_id=String.valueOf(workSendOrdersList.get(position-1).getId());
        skipActivity(new OrderBillActivity(),order_id);
    }

    /**
     * 跳转页面
     * @param activity
     */
    private void skipActivity(Activity activity,String order_id) {
        // Only the class of the passed instance is used to build the explicit intent; the order id
        // travels as the order_id extra.
        Intent intent=new Intent(getActivity(), activity.getClass());
        intent.putExtra("order_id",order_id);
        getActivity().startActivity(intent);
    }

    /**
     * 评价查看和跳转
     * @param position
     * @param type
     */
    @Override
    public void onEvaluateItemClick(int position, int type) {
        Constant.isList=true;
        order_id=String.valueOf(workSendOrdersList.get(position-1).getId());
        // Types 0 and 2 open the order bill and types 1 and 3 open the evaluation view; any other
        // type only records order_id and sets Constant.isList.
        if (type == 0 || type == 2){
           skipActivity(new OrderBillActivity(),order_id);
        }else if(type == 1 || type ==3){
            //          评价查看-------------------
            Intent intent = new Intent(getContext(), WorkerLookEvaluateActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        }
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
        // The request body carries only these six fields and is sent through OkHttp.postUserStatus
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
                // Only result code 0 changes the list. Other codes, network errors and server
                // errors leave it as it was, step the page number back and update the empty view.
                if (i == 0) {
                    BossSendOrdersBean bossSendOrdersBean = new Gson().fromJson(s, BossSendOrdersBean.class);
                    // Notifies before the new rows are added; the success message posted after the
                    // loop notifies again once they are in.
                    getData();
                    // Appends every parsed entry; an empty page adds nothing and leaves the rows
                    // of earlier pages in place.
                    for (int j = 0; j < bossSendOrdersBean.getData().getLst().size(); j++) {
                        workSendOrdersList.add(bossSendOrdersBean.getData().getLst().get(j));
                        LogUtils.e(TAG, "---getName----" + bossSendOrdersBean.getData().getLst().get(j).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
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
        // Steps back only while the failed page is still the current one, so a refresh that reset
        // mPage to 1 meanwhile is not undone. Example: load-more raises mPage from 2 to 3, page 3
        // fails, and mPage returns to 2; a failed page 1 leaves mPage at 1.
        if (page > 1 && mPage == page) {
            mPage--;
        }
        // Posted on failure too, so the empty view matches whatever rows remain.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }
    /**
     * 更新数据
     */
    private void getData() {
        // initData creates mAdapter before its first request, so by the time a callback runs this
        // takes the notify branch.
        if (mAdapter == null) {
            mAdapter = new ThreeWorkerFragmentAdapter(getActivity(), workSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Built with no looper argument, so it runs on the looper of the thread that constructs the
     * fragment; it refreshes the adapter and shows rl_none only when no rows are loaded.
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
