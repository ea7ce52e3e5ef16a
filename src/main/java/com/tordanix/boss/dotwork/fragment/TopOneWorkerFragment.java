/*
 * Shows a paged list of orders from the /order/ding/list endpoint, requested with tab 3 and the
 * ".1" key, and lets each row start or finish work on an order. onCreateView reads the account
 * code and calls initData, which sets up the XRecyclerView and requests page 1. Pull-to-refresh
 * resets mPage and load-more raises it, and both then call requestOtherList. Each list reply
 * appends rows to workSendOrdersList and posts a message to mHandler, which redraws the list and
 * shows the empty view when no rows remain. onStop empties the list, and onStart reloads page 1
 * according to mViewJustCreated and the shared Constant.isOneFragment flag.
 */
package com.tordanix.boss.dotwork.fragment;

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
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.dotwork.activity.TopOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.TopWorkerFragmentAdapter;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the adapter's row callbacks; every handler subtracts one from the position it gets, so
 * positions arrive one above the list index.
 */
public class TopOneWorkerFragment extends Fragment implements MyRecyclerViewOnclickInterface {

    private XRecyclerView mRecyclerview;
    private TopWorkerFragmentAdapter mAdapter;
    /**
     * Handed to the adapter at construction. Requests append to it, while refresh, onStart and
     * onStop clear it, and the handler picks the empty view from its size.
     */
    private List<ContractorListBean.DataBean.LstBean> workSendOrdersList;
    private String TAG = getClass().toString();
    /**
     * Page of the latest load request. It is stepped back when a later page fails or comes back
     * empty, so the next load-more asks for that page again.
     */
    private int mPage;//请求页数
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private RelativeLayout mrl_none;
    /**
     * Read once in onCreateView from SPUtils key "alc", with an empty string as the default.
     */
    private String accountCode;
    /**
     * Id of the order whose action button was last tapped. requestBeginWork and requestFinishWork
     * read it when they build the URL and again when their reply opens the bill screen.
     */
    private String order_id;
    /**
     * The only message code mHandler acts on. List replies, list failures and successful start or
     * finish requests all send it.
     */
    private final int success = 102;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment; messages with any other what value are ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == success){
                if (mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
                // The empty view is chosen from the list size after each reply, so a failed page-1
                // load on a cleared list shows it.
                if (workSendOrdersList.size()>0){
                    mrl_none.setVisibility(View.GONE);
                }else {
                    mrl_none.setVisibility(View.VISIBLE);
                }
            }
        }

    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topworker_one, container, false);
        Log.e(TAG,"执行了-----------------------");
        mRecyclerview = (XRecyclerView)view.findViewById(R.id.id_recyclerview);
        mrl_none = (RelativeLayout)view.findViewById(R.id.rl_none);
        workSendOrdersList = new ArrayList<ContractorListBean.DataBean.LstBean>();
        accountCode = (String) SPUtils.get(MyApplication.getAppContext(),"alc","");
        // Cleared so that the first onStart after this creation skips its own reload, because
        // initData already requests page 1.
        Constant.isOneFragment = false;
        initData();

        return view;
    }

    /**
     * 初始化列表并请求数据
     */
    private void initData() {

        // Must run after onCreateView has assigned the views and created the list, since it hands
        // the list to the adapter and fires the first request.
        mPage = 1;
        mViewJustCreated = true;
        mAdapter = new TopWorkerFragmentAdapter(getActivity(),workSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        // Page 1 with 7 rows per page. Being a page-1 request, it raises mListGeneration, so
        // replies to requests made for an earlier view are dropped.
        requestOtherList(accountCode+".1",mPage,7,3,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
        mAdapter.setOnItemClickLitener(this);

        //设置刷新样式
        mRecyclerview.setRefreshProgressStyle(3);
        //设置加载更多样式
        mRecyclerview.setLoadingMoreProgressStyle(3);
        //设置下拉刷新，上拉加载
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG,"setLoadingListener-----onRefresh--------");
                // Reset before the request so it counts as page 1, which starts a new generation
                // and makes any load-more still in flight stale.
                mPage = 1;
                workSendOrdersList.clear();
                requestOtherList(accountCode+".1",mPage,7,3,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG,"setLoadingListener-----onLoadMore--------");
                // Raised before the request; the callbacks step it back on an empty or failed
                // page. Example: mPage goes 2 → 3, page 3 returns no rows → mPage 2, and the next
                // load-more asks for 3 again.
                mPage++;
                requestOtherList(accountCode+".1",mPage,7,3,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start after initData reloads page 1 only while the shared flag is set. Every
        // later start follows an onStop that emptied the list, so it reloads page 1 whatever other
        // code has done to the flag.
        if(Constant.isOneFragment || !mViewJustCreated){
            mPage=1;
            workSendOrdersList.clear();
            requestOtherList(accountCode+".1",mPage,7,3,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
        }
       // Runs whether or not a reload was started, so rows cleared by onStop vanish from the
       // screen at once.
       mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isOneFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Emptied on every stop, which is why every later onStart must reload page 1.
        workSendOrdersList.clear();
    }


    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG,"条目点击了------------------------");
        // Index is position - 1, so position 1 maps to the first row of workSendOrdersList.
        order_id =String.valueOf(workSendOrdersList.get(position-1).getId());
        Intent intent = new Intent(getActivity(), TopOrderBillActivity.class);
        intent.putExtra("order_id",String.valueOf(workSendOrdersList.get(position-1).getId()));
        startActivity(intent);
    }

    /**
     *条目的点击事件
     * @param action
     */
    @Override
    public void onEvaluateItemClick(int position,int action) {
        // Stored first because both follow-up requests read the order id from the field, not from
        // a parameter.
        order_id =String.valueOf(workSendOrdersList.get(position-1).getId());
        Constant.isList = true;
        // Action 1 starts work only after the real-ID check succeeds, and action 3 finishes work
        // with no check; other actions do nothing. The check's failure callbacks are empty, so a
        // failed check gives no feedback.
        if (action==1){
            //确认上工
            ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                @Override
                public void RealIdSuccess() {
                    requestBeginWork(accountCode+".1");
                }

                @Override
                public void ReadIdFailed() {

                }

                @Override
                public void RealIdMessageLack() {

                }

                @Override
                public void RealIdProcessing() {

                }
            });

        }else if (action == 3){
            //确认完工
            requestFinishWork(accountCode+".1");
        }

    }

    @Override
    public void onItemLongClick(View view,int position) {
        Log.e(TAG,"条目长安了------------------------");
    }



//-------------------获取全部工头接单列表---------------------
    public void requestOtherList(String code, int page, int pageSize, int tab, String city, String country, String province,int category,int kind) {
        // Only page-1 requests open a new generation. A load-more keeps the current one, so a
        // refresh issued after it makes its reply stale.
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("tab", String.valueOf(tab));
        map.put("city",city);
        map.put("country",country);
        map.put("province",province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/ding/list", map, ".1", new HttpCallBack() {

            @Override
            public void onSuccess(String s, int StatusCode) {
                // A page-1 request was made after this one, and these rows must not be appended to
                // the list that request rebuilds. Only success replies are filtered; failures
                // still reach onRequestFailed.
                if (generation != mListGeneration) {
                    return;
                }
                /**
                 * status 0 表示成功
                 */
                if (StatusCode == 0) {

                    ContractorListBean listBean = new Gson().fromJson(s,ContractorListBean.class);
                    // initData has always made the adapter by now, so this only redraws. The rows
                    // appended next are drawn when the handler message runs.
                    getData();
                    for (int i = 0;i<listBean.getData().getLst().size();i++){
                        workSendOrdersList.add(listBean.getData().getLst().get(i));
                        LogUtils.e(TAG,"---getName----"+listBean.getData().getLst().get(i).getCreator().getNickname());
                    }

                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG,"---requestOtherList---onSuccess---s---"+s+"---response----"+s);

                    mRecyclerview.refreshComplete();
                    // An empty later page means no more rows, so mPage returns to page - 1.
                    // Example: page 3 comes back with 0 rows → mPage 2.
                    if (page > 1 && listBean.getData().getLst().isEmpty()) {
                        mPage = page - 1;
                    }
                } else {
                    onRequestFailed(page);
                }
            }

            @Override
            public void onNetError(String ErrorMessage) {
                onRequestFailed(page);
            }

            @Override
            public void onServerError(String ErrorMessage, int ErrorCode) {
                onRequestFailed(page);
            }
        });
    }

    /**
     * Steps the page back only while the failed request is still the latest load. Example: a
     * load-more of page 4 fails while mPage is 4 → 3; if a refresh already set mPage to 1, it
     * stays 1. Every failure still redraws and ends the refresh indicator.
     */
    private void onRequestFailed(int page) {
        if (page > 1 && mPage == page) {
            mPage--;
        }
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    //-------------------完工—————————————————

    public void requestFinishWork(String code){
        HashMap<String,String> map =  new HashMap<>();
        // The order id travels in the path and the map is empty. Only status 0 has an effect;
        // other statuses and both error callbacks do nothing.
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/ding/finish."+order_id, map, ".1", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int StatusCode) {
                if (StatusCode == 0){
                    // Uses the application context, so the toast does not depend on the fragment
                    // still being attached.
                    Tostutils.showLong(MyApplication.getAppContext(),"确认完工成功");
                    mHandler.sendEmptyMessage(success);
                    if (getContext() == null) {
                        return; // the screen was left while the request ran: no bill screen to open from it
                    }

                    Intent intent = new Intent(getContext(), TopOrderBillActivity.class);
                    intent.putExtra("order_id",order_id);
                    startActivity(intent);
                }
            }

            @Override
            public void onNetError(String ErrorMessage) {

            }

            @Override
            public void onServerError(String ErrorMessage, int ErrorCode) {

            }
        });
    }
    //-----------------------------------------------上工----------------------------------------------
    public void requestBeginWork(String code){
        HashMap<String,String> map = new HashMap<>();
    // Same flow as requestFinishWork, using the start path; it is reached only through a
    // successful real-ID check.
    OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/ding/start."+order_id, map, ".1", new HttpCallBack() {
        @Override
        public void onSuccess(String s, int StatusCode) {
            if (StatusCode ==  0){
                Tostutils.showLong(MyApplication.getAppContext(),"确认上工成功");
                mHandler.sendEmptyMessage(success);
                if (getContext() == null) {
                    return; // the screen was left while the request ran: no bill screen to open from it
                }

                Intent intent = new Intent(getContext(), TopOrderBillActivity.class);
                intent.putExtra("order_id",order_id);
                startActivity(intent);
            }
        }

        @Override
        public void onNetError(String ErrorMessage) {

        }

        @Override
        public void onServerError(String ErrorMessage, int ErrorCode) {

        }
    });

}

    /**
     * Creates and attaches an adapter only when none exists; otherwise it just redraws the current
     * rows.
     */
    private void getData() {
        if (mAdapter==null){

            mAdapter = new TopWorkerFragmentAdapter(getActivity(),workSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        }else {

            mAdapter.notifyDataSetChanged();
        }


    }
}
