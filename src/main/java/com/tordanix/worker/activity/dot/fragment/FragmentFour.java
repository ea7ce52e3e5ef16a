/*
 * Shows a pageable list of orders from the server's order list endpoint in an XRecyclerView, and
 * lets the user open an order or accept one. Loading starts with page 1 of the city list. If the
 * first response after a reset has fewer than 7 orders, a Handler message switches load-more to
 * the province list. When a province page comes back short, the city list is fetched again from
 * page 1 with tab -1, and only orders not already in the list are added. The requests, their
 * callbacks and mHandler all read and change the shared fields mPage, ifProvince, oneInto and
 * workerSendOrdersList. Neither response handler adds an order whose creator id equals the stored
 * user id.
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFour extends Fragment implements WorkerViewOnclickInterface{
    private String TAG = getClass().toString();
    private XRecyclerView mRecyclerview;

    /**
     * Message codes for mHandler. success only refreshes the adapter. successNoe requests a
     * province page at mPage. successYetOrder restarts the city list at page 1 with tab -1.
     */
    private final int success = 202;
    private final int successNoe = 203;
    private final int successYetOrder = 204;
    /**
     * Current page for whichever list load-more is following. It is reset to 1 when the list
     * restarts or changes phase. The error callbacks step it back by one when a request for a page
     * above 1 fails.
     */
    private int mPage;
    private DotWorkerRecyclerViewAdapter mAdapter;
    private int id;
    /**
     * Backing list shared with the adapter by reference. It must be cleared and appended in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    private String order_id;
    /**
     * Example: a page of 7 orders where 2 are the user's own shows 5 rows, but mPageSize is 7.
     */
    private int mPageSize;//请求到的条目个数
    /**
     * When true, onLoadMore asks for the province list instead of the city list. The first short
     * city page sets it; a refresh or a short province page clears it.
     */
    private boolean ifProvince;//是否在加载全省的数据
    /**
     * Read once in onCreateView. Every request sends it with ".1" appended.
     */
    private String alc;
    private boolean ifProvinceData;
    /**
     * Marks that the next code 0 city response is the first one after a reset. Only that response
     * may switch to the province list, and handling it clears the flag.
     */
    private boolean oneInto = false;
    private boolean viewJustCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment4,container,false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.rv_order);
        workerSendOrdersList = new ArrayList<>();
        oneInto = true;
        viewJustCreated = true;
        // These fall back to an empty string and -1 when nothing is stored. With id -1, the
        // creator check excludes only orders whose creator id is -1.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        // Must run after mRecyclerview and workerSendOrdersList are set, because it binds the
        // adapter to both.
        initData();
        return view;
    }


    /**
     * Binds the layout manager and adapter, requests the first city page, and installs the item
     * click and loading listeners that drive later pages.
     */
    private void initData() {
        mPage = 1;
        Map<String, String> listMapTag = new HashMap<>();

        // The adapter holds the list itself, so later adds only need notifyDataSetChanged. The tag
        // map starts empty.
        mAdapter = new DotWorkerRecyclerViewAdapter(id,getActivity(), workerSendOrdersList, listMapTag,1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setAdapter(mAdapter);
        // First city page: page 1, 7 orders per page, tab 0.
        requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);

        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // A refresh restarts the whole sequence. It returns to page 1 of the city list and
                // sets oneInto, so a short first page can switch to the province list again.
                mPage = 1;
                oneInto = true;
                ifProvince = false;
                // Cleared before the request, so the old orders disappear as soon as the adapter
                // is notified below.
                workerSendOrdersList.clear();
                requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // The page advances before the request. If the request fails, the error callbacks
                // step it back, so the same page is asked for again. Example: page 2 fails, mPage
                // drops back to 1, and the next load-more asks for page 2 again.
                mPage++;
                if (ifProvince) {
                    LogUtils.i(TAG, "----获取全省的数据----onLoadMore------");
                    requestOtherProvinceList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
                } else {
                    LogUtils.i(TAG, "----获取本市的数据---onLoadMore------");
                    requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
                }
                // Runs before the response arrives. The response callbacks notify the adapter
                // again after they add orders.
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        workerSendOrdersList.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop has already cleared the list. If Constant.isWater is false it is not refilled
        // here, and the flag is then set back to true so only one return skips the reload. The
        // start right after view creation does not reload, as the view has already requested
        // page 1.
        if (Constant.isWater && !viewJustCreated) {
            mPage = 1;
            oneInto = true;
            workerSendOrdersList.clear();
            requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
        }
        viewJustCreated = false;
        // Notified even when no reload was started, so the adapter reflects the list that onStop
        // emptied.
        mAdapter.notifyDataSetChanged();
        Constant.isWater = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests tagged with this fragment and drops any queued Handler messages.
        // This stops callbacks and follow-up requests from touching the released view.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * fragment. Response callbacks post the next phase here instead of sending the next request
     * themselves.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success://刷新列表
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case successNoe://加载全省的数据
                    if (mAdapter != null) {
                        // mPage was set to 1 before successNoe was sent, so the province phase
                        // starts at its first page, still with tab 0.
                        requestOtherProvinceList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
                    }
                    break;
                case successYetOrder://加载已接单的数据
                    if (mAdapter != null) {
                        // Restarts paging for the tab -1 city list. Its orders are appended after
                        // the existing rows, and any order already in the list is skipped.
                        mPage = 1;
                        requestOtherList(alc + ".1", mPage, 7, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
                    }
                    break;
            }
        }
    };
    //条目的监听点击事件
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
        // The position is one past the list index: position 1 opens workerSendOrdersList.get(0). A
        // position of 0 would make get throw IndexOutOfBoundsException.
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        // userId is the order creator's id, sent as a string.
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }
    //  未接单的条目的监听点击事件
    @Override
    public void onEvaluateItemClick(int position) {
        Constant.isList = true;
        LogUtils.i(TAG, "MudFragment-------onEvaluateItemClick-----position--"+position+"---alc--"+alc+"--oid--"+workerSendOrdersList.get(position - 1).getId());
        // Accepting needs a logged-in user. Otherwise a toast and the SMS login screen are shown,
        // and no request is sent.
        if (ActivityUtils.isLogin()) {
            // The order id is read from the current list at click time, so the position must still
            // match the list contents.
            requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        }else {
            Tostutils.showLong(getActivity(),"请先登录");
            Intent intent = new Intent(getActivity(),SMSLoginActivity.class);
            startActivity(intent);
        }
    }

    //  已被接单的条目的监听点击事件
    @Override
    public void onByYetOrderItemClick(int position) {
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色的已被接单条目点击了---------order_id-----------" + order_id+"--------userId----"+String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        // Already-taken orders open ByYetOrderActivity with the same two string extras as
        // onItemClick.
        Intent it = new Intent(getActivity(), ByYetOrderActivity.class);
        it.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        it.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(it);

    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Long clicks only log.
        Log.e(TAG, "条目长安了------------------------");
    }

    //  接单的网络请求
    private void requestWorkerAcceptOrder(final String alc, final String order_id) {
        // This alc parameter already carries the ".1" suffix added by the caller, and it hides the
        // field of the same name.
        LogUtils.e(TAG, "------alc------" + alc + "---order_id-------" + order_id);
        // The order id is appended to the accept path after a dot. The fragment tag lets
        // onDestroyView cancel the request.
        OkGo.<String>post(HttpUtil.host + "/order/dian/accept" + "." + order_id).tag(this)//
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        // Gson maps the whole body to AcceptOrderBean. A body that is not valid
                        // JSON makes fromJson throw rather than reach onError.
                        AcceptOrderBean bean = gson.fromJson(s, AcceptOrderBean.class);
                        // Code 0 opens DotOrderBillActivity with only order_id. Codes 600 and 601
                        // show rate-limit toasts. Any other code shows nothing and is only logged.
                        if (bean.getCode() == 0) {
                            Tostutils.showLong(getActivity(), "接单成功");
                            Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        } else if (bean.getCode() == 600) {
                            Tostutils.showLong(getActivity(), "操作次数过多");
                        } else if (bean.getCode() == 601) {
                            Tostutils.showLong(getActivity(), "操作超频，但是开通VIP后会有改善");
                        }
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }

    /**
     * Posts one page of the order list and appends the kept orders to workerSendOrdersList. The
     * code is read first with JSONObject, so codes 401 and 409 can send the user to login without
     * building the bean. Only code 0 parses the full WorkerOrderListOrdersBean.
     */
    public void requestOtherList(String alc, int page, int pagesize, int tab, String city, String country, String province, int inprovince ,int wtype) {
        // Shares the cache key listOtherKey with requestOtherProvinceList.
        OkGo.<String>post(HttpUtil.host + "/order/dian/list").tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .params("wtype", wtype)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // getString throws JSONException when message is missing. That reaches
                            // the catch below even when code is 0.
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    WorkerOrderListOrdersBean bean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < bean.getData().getLst().size(); i++) {
                                        // Orders created by the logged-in user are left out of the
                                        // list. mPageSize still counts every order the server
                                        // returned, so the page-size checks below use the server
                                        // count, not the shown count. On the tab -1 list, orders
                                        // already in the list are left out too.
                                        if (bean.getData().getLst().get(i).getCreator().getId() != id
                                                && (tab != -1 || !isOrderShown(bean.getData().getLst().get(i)))) {
                                            workerSendOrdersList.add(bean.getData().getLst().get(i));
                                        }
                                        LogUtils.e(TAG, "---getName----" + bean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    // Called after the whole page is appended, so one notify
                                    // covers every row added.
                                    getData();

                                    if (!TextUtils.isEmpty(String.valueOf(bean.getData().getLst().size()))) {
                                        mPageSize = bean.getData().getLst().size();
                                    } else if (ifProvince) {
                                        mHandler.sendEmptyMessage(successYetOrder);
                                    }

                                    // Example: 4 orders come back, so mPageSize is 4. mPage goes
                                    // to 1, ifProvince becomes true, and successNoe asks for
                                    // province page 1. With 7 orders, this block only clears
                                    // oneInto, and load-more stays on the city list.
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

                                    // The footer hint is set after each page that is handled
                                    // successfully.
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                // Codes 401 and 409 both send the user to SMSLoginActivity and
                                // leave the list unchanged.
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent i = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(i);
                                    mRecyclerview.refreshComplete();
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
                        // Steps back the page that onLoadMore advanced, so the next load-more asks
                        // for the failed page again. Page 1 is never reduced.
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
     * Builds the adapter only when none exists; otherwise it only notifies the existing one. The
     * adapter is handed the same list instance that the callbacks append to.
     */
    private void getData() {
        if (mAdapter == null) {
            Map<String, String> listMapTag = new HashMap<>();
            mAdapter = new DotWorkerRecyclerViewAdapter(id,getActivity(), workerSendOrdersList, listMapTag,1);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A linear scan by id over the whole list, so each tab -1 order costs one pass. A page of 7
     * checked against 14 rows takes up to 98 comparisons.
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
     * Uses the same endpoint and paging as requestOtherList and also sends in_province. The body
     * is parsed straight into the bean without reading code. A null bean or null data only ends
     * the refresh and leaves mPage and ifProvince as they were.
     */
    public void requestOtherProvinceList(String alc, int page, int pagesize, int tab, String city, String country, String province, int inProvince,int wtype) {
        OkGo.<String>post(HttpUtil.host + "/order/dian/list").tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("in_province", inProvince)
                .params("wtype", wtype)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        WorkerOrderListOrdersBean bean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        if (bean == null || bean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Counted before the creator filter, the same way as in the city list.
                        mPageSize = bean.getData().getLst().size();
                        for (int i = 0; i < bean.getData().getLst().size(); i++) {
                            // Adds every order not created by the user. Province pages are not
                            // checked against orders already in the list.
                            if (bean.getData().getLst().get(i).getCreator().getId() != id) {
                                workerSendOrdersList.add(bean.getData().getLst().get(i));
                            }
                            LogUtils.e(TAG, "---getName----" + bean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();

                        // Fewer than 7 province orders ends the province phase. ifProvince is
                        // cleared, and successYetOrder requests the city list again with tab -1
                        // for orders that were already accepted. A full page waits for the next
                        // load-more.
                        if (mPageSize < 7) {
                            LogUtils.e(TAG, "-----获取已接单的数据-------");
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
                        // The same rollback as the city list. A failed province page is asked for
                        // again on the next load-more, because ifProvince stays true.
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
