/*
 * Shows a paged list of orders from the server's order list endpoint, with pull-to-refresh and
 * load-more, and lets a signed-in user accept an order or open its bill. Paging runs as a chain.
 * City pages with tab 0 come first. When the first reply of a load is shorter than seven, paging
 * moves to province pages. When a province page is shorter than seven, the city list is asked once
 * more with tab -1 and appended. The listeners, the network callbacks and mHandler share the order
 * list, the page counter and the flags oneInto and ifProvince, and mHandler starts each follow-up
 * request.
 */
package com.tordanix.worker.activity.dot.fragment;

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
import com.tordanix.boss.bean.AcceptOrderBean;
import com.tordanix.boss.bean.WorkerOrderListOrdersBean;
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.DotWorkerRecyclerViewAdapter;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.worker.activity.ByYetOrderActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets item, accept and taken-order clicks from the adapter through WorkerViewOnclickInterface,
 * and each click handler reads the order at list index position - 1.
 */
public class FragmentThree extends Fragment implements WorkerViewOnclickInterface {
    private String TAG = getClass().toString();
    private XRecyclerView mRecyclerview;
    /**
     * Backing list shared with the adapter. It is only cleared and appended in place, so
     * notifyDataSetChanged on that adapter always sees the current rows.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    private DotWorkerRecyclerViewAdapter mAdapter;
    private String alc;
    /**
     * Signed-in id from preferences, compared with each order's creator id so the user's own
     * orders are dropped from every page.
     */
    private int id;
    /**
     * Number of the last requested page. Load-more raises it before the request, and a failed
     * request lowers it again, never below 1.
     */
    private int mPage;
    private String order_id;
    /**
     * Size of the last server page before filtering. It is compared with 7, the page size sent
     * with every list request, to decide whether paging moves on to the next source.
     */
    private int mPageSize;
    /**
     * Message codes for mHandler: 202 only refreshes the adapter, 203 asks for a province page,
     * and 204 asks for the tab -1 city list from page 1.
     */
    private final int success = 202;
    private final int successNoe = 203;
    private final int successYetOrder = 204;
    private boolean ifProvinceData;
    /**
     * When true, load-more asks for province pages instead of city pages. A short first city reply
     * sets it, and refresh or a short province page clears it.
     */
    private boolean ifProvince;
    /**
     * Only while this is true does a city reply decide whether to switch to province pages. The
     * first successful city reply clears it, so later city replies never start the chain.
     */
    private boolean oneInto = false;// 是否首次加载
    private boolean viewJustCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment3, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) rootView.findViewById(R.id.rv_order);
        workerSendOrdersList = new ArrayList<WorkerOrderListOrdersBean.DataBean.LstBean>();
        oneInto = true;
        viewJustCreated = true;
        // alc is read only here, so a sign-in made while this view exists is not used until the
        // view is created again.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        initData();
        return rootView;
    }

    private void initData() {
        mPage = 1;
        mAdapter = new DotWorkerRecyclerViewAdapter(id,getActivity(), workerSendOrdersList, new HashMap<String, Integer>(), 1);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        // First load asks for city page 1 with seven orders and tab 0.
        requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);
        mAdapter.setOnItemClickLitener(this);
        /*
        下拉刷新上拉加载
         */
        mRecyclerview.setRefreshProgressStyle(3);//设置刷新类型
        mRecyclerview.setLoadingMoreProgressStyle(3);//设置加载动画
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                mPage = 1;
                oneInto = true;
                ifProvince = false;
                // Clearing before the request and notifying right after shows an empty list until
                // the reply appends page 1. With ifProvince false, the next load-more pages the
                // city list again.
                workerSendOrdersList.clear();
                requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // The page number rises before the request, and the onError handlers undo it on
                // failure. For example, a failed page 3 sets mPage back to 2, so the next
                // load-more asks for page 3 again.
                mPage++;
                if (ifProvince) {
                    LogUtils.i(TAG, "----获取全省的数据----onLoadMore------");
                    requestOtherProvinceList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);
                } else {
                    LogUtils.i(TAG, "----获取本市的数据---onLoadMore------");
                    requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /*
    item条目点击事件
     */
    @Override
    public void onItemClick(View view, int position) {
        Log.e(TAG, "条目点击了------------------------");
        Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
        // Position 1 opens the first order. The bill screen gets the order id and its creator's id
        // as strings.
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The list is emptied without telling the adapter. onStart then either reloads page 1 or
        // notifies the adapter of the empty list, so coming back with Constant.isShelf false shows
        // nothing until a pull-to-refresh.
        workerSendOrdersList.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A reload happens only while Constant.isShelf is true, and not on the start right after
        // view creation, which has already requested page 1. The flag is set back to true
        // afterwards, so only a change made elsewhere between starts can skip the next reload.
        if(Constant.isShelf && !viewJustCreated){
            mPage = 1;
            oneInto = true;
            workerSendOrdersList.clear();
            requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);
        }
        viewJustCreated = false;
        mAdapter.notifyDataSetChanged();
        Constant.isShelf=true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests tagged with this fragment and drops queued handler messages, so
        // pending list requests and queued follow-up requests stop with the view.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 点击接单
     */
    @Override
    public void onEvaluateItemClick(int position) {
        // Constant.isList is set before the login check, so it is true even when the user is sent
        // to sign in.
        Constant.isList = true;
        LogUtils.i(TAG, "MudFragment-------onEvaluateItemClick-----position--" + position + "--oid--" + workerSendOrdersList.get(position - 1).getId());
        if (ActivityUtils.isLogin()) {
            // The order id goes both into the accept URL and to the bill screen opened on success.
            requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        } else {
            Tostutils.showLong(getActivity(), "请先登录");
            Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 灰色的已被接单的条目点击了
     *
     * @param position
     */
    @Override
    public void onByYetOrderItemClick(int position) {
        Constant.isList = true;
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色的已被接单条目点击了---------order_id-----------" + order_id +
                "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }
    /**
     * 工匠接单
     *
     * @param alc 密钥
     * @param order_id 订单id
     */
    private void requestWorkerAcceptOrder(String alc, final String order_id) {
        LogUtils.e(TAG, "---order_id-------" + order_id);
        // The order id follows a dot in the URL, so order 57 posts to host +
        // /order/dian/accept.57. The alc argument already ends in .1 from the caller.
        OkGo.post(HttpUtil.host + "/order/dian/accept." + order_id).tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        AcceptOrderBean acceptOrderBean = gson.fromJson(s, AcceptOrderBean.class);
                        // Only codes 0, 600 and 601 show a message. Any other code is just logged.
                        // The bill screen opens only on 0, while this screen is open, and gets the
                        // order id without a userId.
                        if (acceptOrderBean.getCode() == 0) {
                            Tostutils.showLong(MyApplication.getAppContext(), "接单成功");
                            if (getActivity() == null) {
                                return; // the screen was left while the request ran: no bill screen to open from it
                            }
                            Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        } else if (acceptOrderBean.getCode() == 600) {
                            Tostutils.showLong(MyApplication.getAppContext(), "操作次数过多");
                        } else if (acceptOrderBean.getCode() == 601) {
                            Tostutils.showLong(MyApplication.getAppContext(), "操作超频，但是开通VIP后会有改善");
                        }
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Uses the application context, so the toast still shows after the screen
                        // has been left.
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }
    /**
     * Requests one page of the city order list and appends its rows. isread is sent as tab and
     * service_id as wtype, so the usual call ending in 1, 3 sends wtype 3. A successful reply
     * while oneInto is set may start the province chain through mHandler.
     */
    public void requestOtherList(String alc, int page, int pagesize, int isread, String city, String country, String province, int client_type, int service_id) {
        OkGo.post(HttpUtil.host + "/order/dian/list").tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", isread)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("wtype", service_id)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A body without "code" or "message" throws here. The catch prints
                            // the trace and ends the indicator with a failure hint.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Codes other than 0, 401 and 409 fall to default, change nothing and
                            // leave the indicator running.
                            switch (code) {
                                case 0:
                                    WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                                        // Orders whose creator id equals the signed-in id are left
                                        // out. That id defaults to -1 when none is stored. So a
                                        // page can add fewer than seven rows, while mPageSize
                                        // still counts the full server list. On the tab -1 list,
                                        // orders already in the list are left out too.
                                        if(workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getId()!=id
                                                && (isread != -1 || !isOrderShown(workerOrderListOrdersBean.getData().getLst().get(i)))){
                                            workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                                        }
                                        LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    getData();
                                    if (!TextUtils.isEmpty(String.valueOf(workerOrderListOrdersBean.getData().getLst().size()))) {
                                        // Counts the server page before filtering. A page of seven
                                        // orders all created by the user adds no rows but still
                                        // sets mPageSize to 7.
                                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                                    } else {
                                        if (ifProvince) {
                                            mHandler.sendEmptyMessage(successYetOrder);
                                        }
                                    }
                                    // Picks the next source only on the first reply of a load. A
                                    // first page of 4 orders sets mPage to 1 and ifProvince to
                                    // true and queues 203, which asks for province page 1. A full
                                    // first page of 7 queues nothing, and load-more stays on city
                                    // pages.
                                    if (oneInto) {
                                        if (mPageSize == 0) {
                                            LogUtils.e(TAG, "---oneInto---true---mPageSize--");
                                            mPage = 1;
                                            ifProvince = true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        } else if (mPageSize < 7) {
                                            mPage = 1;
                                            ifProvince = true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        } else if (mPageSize < 6) {
                                            mHandler.sendEmptyMessage(success);
                                        }
                                        oneInto = false;
                                    }
                                    // Set after both refresh and load-more replies, since one
                                    // callback serves both.
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 401:
                                    //用户未登录
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 409:
                                    //异地登录
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intentP = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intentP);
                                    mRecyclerview.refreshComplete();
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                            mRecyclerview.refreshComplete();
                            Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        // Undoes the load-more increment so the failed page is asked for again,
                        // while page 1 stays at 1.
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
     * Refreshes the list view after rows are appended. The adapter is built here only if none
     * exists yet.
     */
    private void getData() {
        if (this.mAdapter == null) {
            mAdapter = new DotWorkerRecyclerViewAdapter(id,getActivity(), workerSendOrdersList, new HashMap<String, Integer>(), 1);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear search by order id over the rows already shown. Only tab -1 replies use it, so the
     * extra city list cannot repeat a row.
     */
    private boolean isOrderShown(WorkerOrderListOrdersBean.DataBean.LstBean order) {
        for (WorkerOrderListOrdersBean.DataBean.LstBean shown : workerSendOrdersList) {
            if (shown.getId() == order.getId()) {
                return true;
            }
        }
        return false;
    }
    /**
     * Runs follow-up requests after the current callback returns, because sendEmptyMessage only
     * queues the message. Each case checks mAdapter first.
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
                    break;
                case successNoe:
                    if (mAdapter != null) {
                        // The city reply that queued this message set mPage to 1, so this asks for
                        // province page 1. Later province pages come from onLoadMore.
                        requestOtherProvinceList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);
                    }
                    break;
                case successYetOrder:
                    if (mAdapter != null) {
                        // Tab -1 in place of 0 asks the city list for the other set of orders,
                        // from page 1.
                        mPage = 1;
                        requestOtherList(alc + ".1", mPage, 7, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 3);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Requests one page of the province order list from the same endpoint, marked by in_province.
     * Here the last argument, client_type, is sent as wtype, so the usual call ending in 1, 3
     * sends in_province 1 and wtype 3.
     */
    public void requestOtherProvinceList(String alc, int page, int pagesize, int isread, String city, String country, String province, int in_province, int client_type) {
        OkGo.post(HttpUtil.host + "/order/dian/list").tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", isread)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("in_province", in_province)
                .params("wtype", client_type)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        // The body is parsed straight into the bean, with no check of its code
                        // field. A reply without a data object only ends the indicator.
                        WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        if (workerOrderListOrdersBean == null || workerOrderListOrdersBean.getData() == null) {
                            mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Unlike the city reply, every province reply sets mPageSize, before
                        // filtering, so seven orders all created by the user still count as a full
                        // page.
                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                        for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                            if(workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getId()!=id){
                                workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                            }
                            LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();
                        // A province page shorter than seven ends province paging. It clears
                        // ifProvince and asks for the list again with tab -1, which the log names
                        // as taken orders. That reply arrives with oneInto false, so it is only
                        // appended and starts no further chain. A full page waits for the next
                        // load-more.
                        if (mPageSize < 7) {
                            LogUtils.e(TAG, "-----获取已接单的数据-------");
                            ifProvince = false;
                            mHandler.sendEmptyMessage(successYetOrder);
                        } else {
                            // A full page only refreshes the adapter through 202 and leaves
                            // ifProvince set for the next load-more.
                            mHandler.sendEmptyMessage(success);
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                        mRecyclerview.refreshComplete();
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        // As with the city list, a failed province page is asked for again on the
                        // next load-more, with ifProvince unchanged.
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
