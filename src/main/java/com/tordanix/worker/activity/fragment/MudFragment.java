/*
 * Shows a paged list of orders fetched from the /order/bang/list endpoint, leaves out any order
 * whose creator id equals the id stored in preferences, and lets the user accept an order or open
 * its detail screen. Loading runs in up to three stages: the city list with tab 0, then a province
 * list when the city's first page has fewer than 7 rows, then a tab -1 list once a province page
 * comes back short. The shared flags oneInto, ifProvince and isone track the stage, and the
 * switches between stages pass through mHandler messages. onCreateView, pull-to-refresh and a
 * reloading onStart each reset these flags and start again from city page 1.
 */
package com.tordanix.worker.activity.fragment;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MudFragment extends Fragment implements WorkerViewOnclickInterface {
    /**
     * The adapter is built on this same list, so replies append to it and then notify instead of
     * replacing it. It is emptied on refresh, on a reloading onStart and in onStop.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    private WorkerRecyclerViewAdapter mAdapter;
    private XRecyclerView mRecyclerview;
    private String TAG = getClass().toString();

    private String order_id;
    /**
     * Row count of the most recent page as the server returned it, counted before the user's own
     * orders are filtered out. A page of 7 rows, 2 of them the user's own, still counts as full.
     */
    private int mPageSize;
    /**
     * Page number within the stage currently being read. It is set to 1 when a stage starts,
     * raised by onLoadMore, and lowered again by onError while above 1.
     */
    private int mPage;
    /**
     * Read from preferences in onCreateView, and sent with ".1" appended by every request.
     */
    private String alc;
    /**
     * Stored user id, with a default of -1 passed to the read. Orders whose creator has this id
     * are not added to the list.
     */
    private int id;
    private boolean ifProvinceData = false;
    /**
     * True while pages come from the province request, which decides where onLoadMore sends the
     * next page.
     */
    private boolean ifProvince;


    /**
     * Message codes for mHandler: success redraws the adapter, successNoe starts the province
     * stage, and successYetOrder starts the tab -1 stage.
     */
    private final int success = 202, successNoe = 203, successYetOrder = 204;
    /**
     * True until the first city reply after a reset has been handled. Only that reply may switch
     * to the province stage.
     */
    private boolean oneInto = false;
    /**
     * True once the tab -1 stage has begun, so onLoadMore asks for tab -1 instead of tab 0.
     */
    private boolean isone=false;
    private boolean viewJustCreated=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mud, container,
                false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        workerSendOrdersList = new ArrayList<>();
        oneInto = true;
        ifProvince = false;
        isone = false;
        viewJustCreated = true;
        // Both values are read once per view, and the requests and the creator filter use these
        // copies until the view is recreated.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        // Built before the first request, so getData finds it and only notifies. The adapter holds
        // the list itself, so appended rows appear after notifyDataSetChanged.
        mAdapter = new WorkerRecyclerViewAdapter(6, id, getActivity(), workerSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        // City stage, page 1, with a page size of 7 and tab 0. The in_province argument of 1 is
        // accepted by requestOtherList but never sent.
        requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // Repeats the onCreateView reset: the flags return to the city stage, the list is
                // emptied, and page 1 is requested.
                mPage = 1;
                oneInto=true;
                ifProvince = false;
                isone = false;
                workerSendOrdersList.clear();
                requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                // The request is asynchronous, so this notify shows the emptied list at once, and
                // the reply notifies again through getData.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Load-more follows whichever source is active: the province list after the
                // fallback, the tab -1 list after that, the city list otherwise. The page is
                // stepped back if the request fails.
                mPage++;
                if (ifProvince) {
                    LogUtils.i(TAG, "----获取全省的数据----onLoadMore------");
                    requestOtherProvinceList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                } else {
                    LogUtils.i(TAG, "----获取本市的数据---onLoadMore------");
                    requestOtherList(alc + ".1", mPage, 7, isone ? -1 : 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                }
                // Runs before the reply arrives, so it only redraws the current rows. The new page
                // is drawn later by getData.
                mAdapter.notifyDataSetChanged();
            }
        });
    }




    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;

                case successNoe:
                    if (mAdapter != null) {
                        // mPage is read when the message is handled. The sender sets it to 1 just
                        // before sending, so the province stage starts at its first page.
                        requestOtherProvinceList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                    }
                    break;

                case successYetOrder:
                    if (mAdapter != null) {
                        isone=true;
                    }
                    // The tab -1 request is sent even when mAdapter is null, from its first page.
                    // Only isone depends on the adapter.
                    mPage = 1;
                    requestOtherList(alc + ".1", mPage, 7, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Constant.isMud gates the reload. While it is true, every start reloads page 1, except
        // the start right after onCreateView, which has already requested it. It is set back to
        // true after each start, so clearing it elsewhere skips exactly one reload.
        if (Constant.isMud==true && !viewJustCreated){
            mPage=1;
            oneInto=true;
            ifProvince = false;
            isone = false;
            workerSendOrdersList.clear();
            requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        // Runs on every start, reload or not, so the adapter is redrawn against the current
        // contents of the list.
        mAdapter.notifyDataSetChanged();
        Constant.isMud=true;
        viewJustCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The argument is ignored: the superclass is always told the fragment is visible.
        super.setUserVisibleHint(true);
        Log.e(TAG,"执行了-------setUserVisibleHint----------------");
    }

    @Override
    public void onStop() {
        super.onStop();
        // The list is emptied on every stop, and a reloading onStart fills it again from page 1.
        workerSendOrdersList.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending stage-switch messages so none of them starts a request after the view is
        // gone. Also cancels every OkGo request tagged with this fragment, which covers all three
        // request methods here.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position from the adapter is one ahead of the list index, so position 1 is
        // workerSendOrdersList.get(0). The creator's id is sent along as userId.
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Constant.isList = true;
        Log.e(TAG, "条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf((workerSendOrdersList.get(position - 1)).getCreator().getId()));
        Intent intent = new Intent(getActivity(), OrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int position) {
        Constant.isList = true;
        LogUtils.i(TAG,"MudFragment-------onEvaluateItemClick-----position--"+position);
        // Accepting needs a login. Without one, a toast is shown, the SMS login screen opens, and
        // no request is made.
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
        // This row kind opens ByYetOrderActivity instead of the bill screen, with the same order
        // and creator extras and the same one-place position offset.
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色已经被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf((workerSendOrdersList.get(position - 1)).getCreator().getId()));
        Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    /**
     * 接单
     */
    private void requestWorkerAcceptOrder(String alc, final String order_id) {
        LogUtils.e(TAG, "---order_id-------" + order_id);
        // The order id is placed in the URL path after "accept.". Code 0 opens the bill for that
        // order while this screen is open, 600 and 601 each show their own toast, and any other
        // code is only logged.
        OkGo.<String>post(HttpUtil.host + "/order/bang/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is mapped straight to AcceptOrderBean. The toasts use the
                        // application context, so they can show even after the fragment has been
                        // detached.
                        AcceptOrderBean acceptOrderBean = new Gson().fromJson(s, AcceptOrderBean.class);
                        if (acceptOrderBean.getCode() == 0) {
                            Tostutils.showLong(MyApplication.getAppContext(), "接单成功");
                            if (getActivity() == null) {
                                return; // the screen was left while the request ran: no bill screen to open from it
                            }
                            Intent intent = new Intent(getActivity(), OrderBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        }else if (acceptOrderBean.getCode()==600){
                            Tostutils.showLong(MyApplication.getAppContext(), "操作次数过多");
                        }else if (acceptOrderBean.getCode()==601){
                            Tostutils.showLong(MyApplication.getAppContext(), "操作超频，但是开通VIP后会有改善");
                        }
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network or HTTP failures give one generic toast and change no list
                        // state.
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }

    /**
     * 获取本市的数据
     */
    public void requestOtherList(String alc, final int page, final int pageSize, int tab, String city,
                                 String country, String province, int in_province, int wtype) {
        // Shares its endpoint and cache key with requestOtherProvinceList, but sends no
        // in_province. The final page is captured for the callback, but the callback changes
        // mPage, not this value.
        OkGo.<String>post(HttpUtil.host + "/order/bang/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("wtype", wtype)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        try {
                            JSONObject object = new JSONObject(s);
                            // The code is read with org.json before anything is mapped, and only
                            // code 0 is then parsed into WorkerOrderListOrdersBean. A code other
                            // than 0, 401 or 409 matches no case and leaves both the list and the
                            // refresh indicator unchanged.
                            int code = object.getInt("code");
                            String message = object.optString("message");
                            switch (code) {
                                case 0:
                                    WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                                        // Each order created by the stored user id is skipped, but
                                        // it still counts toward mPageSize below.
                                        if (workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getId() != id) {
                                            workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                                        }
                                        LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    getData();
                                    if (!TextUtils.isEmpty(String.valueOf(workerOrderListOrdersBean.getData().getLst().size()))) {
                                        // mPageSize takes the raw size of this page, before
                                        // filtering, and the stage decision below uses it.
                                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                                    }else{
                                        if (ifProvince) {
                                            mHandler.sendEmptyMessage(successYetOrder);
                                        }
                                    }
                                    // Only the first reply after a reset decides the stage.
                                    // Example: it returns 5 rows, and since 5 < 7, mPage goes to
                                    // 1, ifProvince turns true and successNoe starts province page
                                    // 1. With 7 rows it stays in the city stage, and load-more
                                    // asks for city page 2. oneInto is then cleared, so later
                                    // replies, the tab -1 ones included, never fall back again.
                                    if (oneInto){
                                        if (mPageSize==0){
                                            LogUtils.e(TAG,"---oneInto---true---mPageSize--");
                                            mPage=1;
                                            ifProvince = true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        }else{
                                            if (mPageSize < 7) {
                                                mPage=1;
                                                ifProvince = true;
                                                mHandler.sendEmptyMessage(successNoe);
                                            }else{
                                                mHandler.sendEmptyMessage(success);
                                            }
                                        }
                                        oneInto=false;
                                    }

                                    // Sets the footer hint and stops the pull or load-more
                                    // indicator that started this request.
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                // Codes 409 and 401 each show their own toast, open the SMS login
                                // screen and stop the indicator, without adding rows.
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intentNo = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intentNo);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                            }
                        } catch (JSONException e) {
                            // getInt throws when the body is not JSON or lacks a code field, and
                            // this stops the indicator without touching the list.
                            e.printStackTrace();
                            mRecyclerview.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        // A failed load-more from page 3 returns mPage to 2, so the next load-more
                        // asks for page 3 again. Page 1 is never lowered.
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
     * Creates and attaches the adapter only if none exists. Otherwise it notifies the existing
     * one, which happens after the new rows are appended.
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
     * 获取全省的数据
     */
    public void requestOtherProvinceList(String alc, int page, final int pageSize, int tab, String city,
                                         String country, String province, int in_province, int wtype) {
        // Same endpoint and cache key as the city request, plus in_province. The body goes
        // straight to the bean with no code switch, so a reply without data is caught by the null
        // check below.
        OkGo.<String>post(HttpUtil.host + "/order/bang/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("in_province", in_province)
                .params("wtype", wtype)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        // A reply without data (an error code such as not logged in) only stops
                        // the refresh indicator.
                        if (workerOrderListOrdersBean == null || workerOrderListOrdersBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Example: a province page of 7 rows sends success, and load-more then
                        // asks for province page 2. If page 2 holds 3 rows, ifProvince clears,
                        // successYetOrder restarts at page 1 with tab -1, and load-more afterwards
                        // asks for tab -1 page 2.
                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                        for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                            if (workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getId() != id) {
                                workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                            }
                            LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();
                        // A short province page (fewer than 7) ends province mode and triggers the
                        // tab -1 request. A full page sends success, which refreshes the adapter;
                        // the next province page comes from onLoadMore.
                        if (mPageSize < 7) {
                            LogUtils.e(TAG,"-----获取已接单的数据-------");
                            ifProvince = false;
                            mHandler.sendEmptyMessage(successYetOrder);
                        }else{
                            mHandler.sendEmptyMessage(success);
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                        mRecyclerview.refreshComplete();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        // Same rollback as the city request. While ifProvince stays true,
                        // onLoadMore sends the retry back to this method.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

}
