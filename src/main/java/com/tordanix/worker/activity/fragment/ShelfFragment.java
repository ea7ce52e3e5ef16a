/*
 * Shows a pull-to-refresh list of orders posted by other users and lets the worker open or accept
 * them. A load runs in up to three stages against the same list endpoint, all appended to one list
 * that the adapter shows. The city orders come first with tab 0. When the first city reply after a
 * reset has fewer than 7 orders, the province orders follow with in_province set. Once a province
 * page is short, the orders already taken follow with tab -1. The flags oneInto, ifProvince and
 * isone track the stage and mPage the page, while mHandler starts each next stage; onCreateView,
 * refresh and onStart reset everything to city page 1.
 */
package com.tordanix.worker.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.WorkerViewOnclickInterface;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.bean.AcceptOrderBean;
import com.tordanix.boss.bean.WorkerOrderListOrdersBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.worker.activity.ByYetOrderActivity;
import com.tordanix.worker.activity.adapter.WorkerRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接单界面
 */
public class ShelfFragment extends Fragment implements WorkerViewOnclickInterface {
    private String TAG = getClass().toString();
    private XRecyclerView mRecyclerview;
    private WorkerRecyclerViewAdapter mAdapter;
    /**
     * Passed to the adapter at construction and filled only by the two list callbacks, which skip
     * orders whose creator id equals id; refresh, onStart and onStop empty it.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    /**
     * Set to 1 on every reset and at each stage change; load-more raises it before sending, and a
     * failed request lowers it again, never below 1.
     */
    private int mPage;// recyclerView需要用到的页数参数
    /**
     * Counts every order in the last reply, including those dropped as the worker's own, so a
     * reply of 7 orders of which 2 are own still counts as a full page.
     */
    private int mPageSize;// 当前页返回的数据条数
    /**
     * Set when the first city reply is short and cleared when a province page is short; load-more
     * reads it to pick the request.
     */
    private boolean ifProvince;//是否需要省范围的数据
    private boolean ifProvinceData;
    /**
     * Only written by onByYetOrderItemClick, for its log line.
     */
    private String order_id;// 点击条目的所需要的订单信息
    /**
     * Read from SPUtils in onCreateView; every request sends it with ".1" appended.
     */
    private String alc;
    /**
     * Defaults to -1 when nothing is stored; orders created by this id are never added to the
     * list.
     */
    private int id;//用户id
    /**
     * Message codes for mHandler: success only refreshes the adapter, successNoe starts the
     * province stage and successYetOrder the taken-orders stage.
     */
    private final int success = 202;//请求访问网络成功
    private final int successNoe = 203;//请求省级数据
    private final int successYetOrder = 204;//已接单
    /**
     * Lets only the first city reply after a reset decide whether to move on to the province
     * stage; that reply clears it.
     */
    private boolean oneInto = false;//是否是第一次进入
    /**
     * Once the taken-orders stage has started, load-more sends tab -1 instead of 0.
     */
    private boolean isone = false;
    /**
     * onStart clears it at its end, so only the start right after view creation skips the reload.
     */
    private boolean viewCreated = false;//onCreateView已发出首页请求

    /**
     * The stage flags, alc and id are set before initData sends the first request, because that
     * request sends alc and its callback reads the flags and filters by id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View shelfView = inflater.inflate(R.layout.fragment_shelf, container, false);
        Log.e(TAG, "执行了-----------------------");

        mRecyclerview = (XRecyclerView) shelfView.findViewById(R.id.id_recyclerview);
        workerSendOrdersList = new ArrayList<>();

        oneInto = true;
        ifProvince = false;
        isone = false;
        viewCreated = true;
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        initData();

        return shelfView;
    }

    /**
     * Builds the adapter over the shared list, sends the first city page and installs the refresh
     * and load-more listeners.
     */
    private void initData() {
        mPage = 1;
        mAdapter = new WorkerRecyclerViewAdapter(6, id, getActivity(), workerSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerview.setAdapter(mAdapter);

        // City page 1 with page size 7, tab 0 and wtype 3.
        requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);

        mAdapter.setOnItemClickLitener(this);
        //设置刷新样式
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);

        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                oneInto = true;
                ifProvince = false;
                isone = false;
                workerSendOrdersList.clear();
                requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);

                // Shows the emptied list at once; the reply appends and notifies again through
                // getData.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request is sent and is stepped back
                // if the request fails. ifProvince decides whether the next page comes from the
                // city list or the province list; after the province list, isone pages tab -1.
                mPage++;
                if (ifProvince) {
                    // Province pages from load-more send wtype 1, while the handler's first
                    // province request sends wtype 3; both send in_province 1.
                    requestOtherProvinceList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                } else {
                    requestOtherList(alc + ".1", mPage, 7, isone ? -1 : 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Empties the list without notifying the adapter; onStart notifies at its end whether or not
     * it reloads.
     */
    @Override
    public void onStop() {
        super.onStop();
        workerSendOrdersList.clear();
    }

    /**
     * Cancels requests tagged with this fragment, which all three request methods use, and removes
     * queued handler messages so no new stage request starts after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop always empties the list, but onStart refills it only while Constant.isShelf is
        // true and the view was not just created, since onCreateView already sent that request.
        // The flag is set true after every start, so the next start reloads unless other
        // code clears the flag in between. In that case the view stays empty until the user pulls
        // to refresh.
        if (Constant.isShelf && !viewCreated) {
            mPage = 1;
            oneInto = true;
            ifProvince = false;
            isone = false;
            workerSendOrdersList.clear();
            requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);
        }
        // Runs on every start, so when no reload is sent the list emptied by onStop is shown
        // empty.
        mAdapter.notifyDataSetChanged();
        Constant.isShelf = true;
        viewCreated = false;
    }

    /**
     * 打开订单详情
     */
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        Intent intent = new Intent(getActivity(), OrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position -1).getCreator().getId()));
        startActivity(intent);
    }

    /**
     * 接单，未登录时跳转登录
     */
    @Override
    public void onEvaluateItemClick(int position) {
        Constant.isList = true;
        LogUtils.i(TAG, "ShelfFragment-------onEvaluateItemClick-----position--" + position);
        if (ActivityUtils.isLogin()) {
            requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        } else {
            Tostutils.showLong(getActivity(), "请先登录");
            startActivity(new Intent(getActivity(), SMSLoginActivity.class));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    @Override
    public void onByYetOrderItemClick(int position) {
        /**灰色已经被接单条目击*/
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色已经被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + workerSendOrdersList.get(position - 1).getCreator().getId());
        Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position -1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position -1).getCreator().getId()));
        startActivity(intent);
    }


    /**
     * 接单
     */
    private void requestWorkerAcceptOrder(String alc, final String order_id) {
        // The order id is joined to the path after a dot, while alc and the client id and name go
        // as form parameters; the tag lets onDestroyView cancel the request.
        OkGo.<String>post(HttpUtil.host + "/order/bang/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")    //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT) //缓存模式
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        AcceptOrderBean acceptOrderBean = gson.fromJson(s, AcceptOrderBean.class);
                        // Only code 0 opens the bill screen, while this screen is open. Codes 600
                        // and 601 show a toast, and any other code is only logged.
                        if (acceptOrderBean.getCode() == 0) {
                            Tostutils.showLong(MyApplication.getAppContext(), "接单成功");
                            if (getActivity() == null) {
                                return; // the screen was left while the request ran: no bill screen to open from it
                            }
                            Intent intent = new Intent(getActivity(), OrderBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        } else if (acceptOrderBean.getCode() == 600) {
                            Tostutils.showLong(MyApplication.getAppContext(), "操作次数过多");
                        } else if (acceptOrderBean.getCode() == 601) {
                            Tostutils.showLong(MyApplication.getAppContext(), "操作超频，但是开通VIP后会有改善");
                        }
                        // The raw reply is logged for every code, including those that show a
                        // toast.
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常，稍后再试");
                    }
                });
    }

    /**
     * 工人来访界面的接口，查询推荐 参数页数、订单类型、是否被接单、发单人
     */
    public void requestOtherList(String alc, int page, int pagesize, int tab, String city, String country, String procince,
                                 int intProcince, int imWtype) {
        // Posts one page of the list request and serves both the city stage (tab 0) and the
        // taken-orders stage (tab -1); its callback appends the orders and may move the stage on.
        OkGo.<String>post(HttpUtil.host + "/order/bang/list")
                .tag(this)
                .cacheKey("listOtherKey")    //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT) //缓存模式
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", procince)
                .params("wtype", imWtype)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A missing or non-integer code throws JSONException and lands in the
                            // catch, like a reply that is not JSON.
                            int code = jsonObject.getInt("code");
                            // optString gives an empty string when "message" is missing. A reply
                            // that is not valid JSON ends in the catch, which stops the refresh
                            // indicator.
                            jsonObject.optString("message");
                            // Codes other than 409, 0 and 401 are ignored, and the refresh
                            // indicator is left running for them. 409 and 401 stop it.
                            switch (code) {
                                // 409 and 401 both open the SMS login screen; 409 tells the user
                                // the account is signed in on another phone.
                                case 409:
                                    Tostutils.showLong(getActivity(),"该账号已在其他手机登陆");
                                    Intent intent=new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 0:
                                    WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    // Every returned order is logged, but only those whose creator
                                    // id differs from id are appended, so a page can add fewer
                                    // rows than it had orders.
                                    for (int x = 0; x < workerOrderListOrdersBean.getData().getLst().size(); x++) {
                                         if (workerOrderListOrdersBean.getData().getLst().get(x).getCreator().getId() != id){
                                             workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(x));
                                         }
                                        LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(x).getCreator().getNickname());
                                    }
                                    // The adapter is refreshed before the stage checks, so the new
                                    // rows show even when another request follows.
                                    getData();
                                    if (!TextUtils.isEmpty(String.valueOf(workerOrderListOrdersBean.getData().getLst().size()))) {
                                        // Takes the unfiltered count. Example: a first city reply
                                        // with 4 orders gives 4 < 7, so the page goes back to 1,
                                        // ifProvince turns true and successNoe asks for province
                                        // page 1. A reply of 7 keeps the city stage, and load-more
                                        // then asks for city page 2.
                                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                                        if (oneInto) {
                                            if (mPageSize == 0) {
                                                LogUtils.e(TAG, "---oneInto---true---mPageSize--");
                                                mPage = 1;
                                                ifProvince = true;
                                                // 请求全省的单
                                                mHandler.sendEmptyMessage(successNoe);
                                            } else if (mPageSize < 7) {
                                                mPage = 1;
                                                ifProvince = true;
                                                // 请求全省的单
                                                mHandler.sendEmptyMessage(successNoe);
                                            } else if (mPageSize < 6){
                                                mHandler.sendEmptyMessage(success);
                                            }
                                            // Cleared after the first reply, so later city pages,
                                            // however short, never switch to the province stage.
                                            oneInto = false;
                                        }
                                    } else if (ifProvince) { // 获取省级已接单的数据
                                        mHandler.sendEmptyMessage(successYetOrder);
                                    }
                                    // The footer hint is set on every code 0 reply before the
                                    // indicator stops.
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 401:
                                    Tostutils.showLong(getActivity(),"请先登录");
                                    Intent intent1=new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent1);
                                    mRecyclerview.refreshComplete();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRecyclerview.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        mRecyclerview.refreshComplete();
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                    }
                });
    }

    /**
     * Builds and attaches an adapter only when none exists; otherwise, as after initData, it only
     * notifies that the shared list changed.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new WorkerRecyclerViewAdapter(6, id, getActivity(), workerSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取省级数据
     */
    public void requestOtherProvinceList(String alc, int page, int pagesize, int tab, String city, String country, String procince,
                                         int intProcince, int imWtype) {
        // Same endpoint, cache key and parameters as requestOtherList plus in_province; this
        // callback parses with Gson only and checks no code.
        OkGo.<String>post(HttpUtil.host + "/order/bang/list")
                .tag(this)
                .cacheKey("listOtherKey")    //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT) //缓存模式
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", procince)
                .params("in_province", intProcince)
                .params("wtype", imWtype)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        // A reply that parses to null or has no data stops the indicator and
                        // leaves the stage and the page unchanged.
                        if (workerOrderListOrdersBean == null || workerOrderListOrdersBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Counted before filtering, as in requestOtherList, so own orders still
                        // count toward a full page of 7.
                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                        for (int x = 0; x < workerOrderListOrdersBean.getData().getLst().size(); x++) {
                            if (workerOrderListOrdersBean.getData().getLst().get(x).getCreator().getId() != id){
                                workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(x));
                            }
                            LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(x).getCreator().getNickname());
                        }
                        getData();

                        // A province page with fewer than 7 orders ends province mode. The handler
                        // then fetches tab -1 from page 1, and load-more pages on through it. A
                        // full page posts success, which only refreshes the adapter; the next
                        // province page comes from onLoadMore.
                        if (mPageSize < 7) {
                            /**
                             * 获取已接单的数据
                             */
                            LogUtils.e(TAG,"-----获取已接单的数据-------");
                            ifProvince = false;
                            mHandler.sendEmptyMessage(successYetOrder);
                        } else {
                            mHandler.sendEmptyMessage(success);
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                        mRecyclerview.refreshComplete();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the fragment; each message either refreshes the adapter or sends the first
     * request of the next stage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success: // 初始化网络请求成功
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case successNoe:
                    if (mAdapter != null) {
                        // Uses mPage, which the list reply set to 1 just before posting
                        // successNoe, so the province stage starts at page 1; nothing is sent when
                        // the adapter is null.
                        requestOtherProvinceList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);
                    }
                    break;
                case successYetOrder: // 已接单
                    if (mAdapter != null) {
                        // isone is set only when an adapter exists, but the tab -1 request below
                        // is sent either way.
                        isone = true;
                    }
                    // tab -1 asks for orders already taken, from its first page. They are
                    // appended to the same list after the open ones.
                    mPage = 1;
                    requestOtherList(alc + ".1", mPage, 7, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);
                    break;
            }
        }
    };

}
