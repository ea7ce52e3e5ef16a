/*
 * Shows a paged list of orders in an XRecyclerView and lets the user open one or accept it. Each
 * list request posts to the same list endpoint with a page size of 7 and appends each returned
 * order whose creator id differs from the stored id to one shared list that the adapter displays.
 * The first page after create, pull-to-refresh or a reloading start decides the order of sources:
 * the city list with tab 0, then, if that page is short, the province list, then, if that runs
 * short, the tab -1 list, with mHandler starting each next request. The flags ifProvince and isone
 * pick the source that load-more pages from, and mPage goes back to 1 at each switch.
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's click callbacks; the three that act on an item subtract one from the
 * position to index workerSendOrdersList, so position 1 maps to list item 0.
 */
public class RebarFragment extends Fragment implements WorkerViewOnclickInterface{

    private String TAG = getClass().toString();
    private XRecyclerView mRecyclerview;
    private WorkerRecyclerViewAdapter mAdapter;
    /**
     * Shared by the adapter and every request callback: requests append to it, while refresh, a
     * reloading start and onStop clear it.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    private String order_id;
    /**
     * Read once in onCreateView from the stored "alc" value, empty if none; each request sends it
     * with ".1" appended.
     */
    private String accountCode;
    /**
     * Stored id, -1 if none; orders whose creator has this id are left out of the list.
     */
    private int id;
    /**
     * Page of the source now being loaded. Request callbacks write it through RebarFragment.this
     * because their own parameter of the same name shadows it.
     */
    private int mPage;
    /**
     * Size of the last page as returned, before orders by the stored id are filtered out, so a
     * page of 7 with two filtered still counts as full.
     */
    private int mPageSize;
    private final int success = 202;
    private final int successNoe = 203;
    private final int successYetOrder = 204;
    /**
     * When ifProvince is true, load-more goes to the province list instead of the city list.
     */
    private boolean ifProvince, ifProvinceData;
    /**
     * True until the first city reply after create, refresh or a reloading start has chosen the
     * fallback.
     */
    private boolean oneInto = false;
    /**
     * When true, city load-more pages use tab -1 instead of 0; set once the province list runs
     * short.
     */
    private boolean isone = false;
    /**
     * Lets onStart tell the start right after onCreateView, which has already loaded page 1, from
     * a later return.
     */
    private boolean viewJustCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rebar, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        workerSendOrdersList = new ArrayList<>();
        oneInto = true;
        ifProvince = false;
        isone = false;
        viewJustCreated = true;
        // Both reads are cast, so a stored value of another type would throw a ClassCastException
        // here.
        accountCode = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);

        // initData needs mRecyclerview, the list and id set above, so it runs last.
        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        // Built before the first request, so the reply's getData only notifies it instead of
        // creating a second adapter.
        mAdapter = new WorkerRecyclerViewAdapter(6, id, getActivity(), workerSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        // Page 1 of the city list with tab 0; its reply chooses the fallback because oneInto was
        // just set to true.
        requestOtherList(accountCode + ".1", mPage, 7, 0,
                Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 2);
        mAdapter.setOnItemClickLitener(this);

        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        // Pull-to-refresh restarts the whole chain from the city list; load-more continues
        // whichever source the flags point at.
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                mPage = 1;
                //刷新之前集合清空
                oneInto = true;
                ifProvince = false;
                isone = false;
                // Cleared before the request so the first page is not appended after old rows; the
                // notify below drops the old rows at once.
                workerSendOrdersList.clear();
                requestOtherList(accountCode + ".1", mPage, 7, 0,
                        Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 2);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // The page number is advanced before the request and stepped back if the request
                // fails.
                mPage += 1;
                // Example: after the province fallback, a load-more asks the province list for
                // page 2; once the province list has run short, isone makes the city list use tab
                // -1 instead.
                if (ifProvince) {
                    LogUtils.i(TAG, "----获取全省的数据----onLoadMore------");

                    requestOtherProvinceList(accountCode + ".1", mPage, 7, 0,
                            Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 2);
                } else {
                    LogUtils.i(TAG, "----获取本市的数据---onLoadMore------");

                    requestOtherList(accountCode + ".1", mPage, 7, isone ? -1 : 0,
                            Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 2);
                }
                // Notifies right away; the new rows appear when the reply's getData notifies
                // again.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        //fragment已经滑出屏幕，集合内容要清空，要不然再来一次就重复了
        workerSendOrdersList.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests tagged with this fragment and drops queued handler messages, so
        // no reply touches the destroyed view and no queued message starts the next request.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Constant.isRebar is a static flag. The reload runs only when it is already true and the
        // view was not just built, and it resets the same state as onRefresh.
        if (Constant.isRebar && !viewJustCreated) {
            mPage = 1;
            oneInto = true;
            ifProvince = false;
            isone = false;
            workerSendOrdersList.clear();
            requestOtherList(accountCode + ".1", mPage, 7, 0,
                    Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 2);
        }
        // mAdapter exists here because initData, called from onCreateView, built it.
        mAdapter.notifyDataSetChanged();
        // Set after the check. The start right after onCreateView never reloads, since
        // onCreateView has already requested page 1.
        Constant.isRebar = true;
        viewJustCreated = false;
    }

    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        //需要同时传订单编号和用户id

        Intent intent = new Intent(getActivity(), OrderBillActivity.class);
        // The bill screen gets the order id and the id of its creator, both as strings taken from
        // list item position - 1.
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));

        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int position) {
        //立即响应绑定的条目点击事件
        Constant.isList = true;
        LogUtils.i(TAG, "RebarFragment-------onEvaluateItemClick-----position--" + position);
        // Only a logged-in user sends the accept request; otherwise a toast is shown and the login
        // screen opens.
        if (ActivityUtils.isLogin()) {
            requestWorkerAcceptOrder(accountCode + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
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
        //需要同时传订单编号和用户id

        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色已经被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        // Orders already taken open ByYetOrderActivity instead, with the same two extras as
        // onItemClick; the order id is also kept in the order_id field.
        Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);


    }

    private void requestWorkerAcceptOrder(String accountCode, final String order_id) {
        LogUtils.e(TAG, "------alc------" + accountCode + "---order_id-------" + order_id);
        // The order id is appended to the path after "accept."; the tag lets onDestroyView cancel
        // the request.
        OkGo.post(HttpUtil.host + "/order/bang/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AcceptOrderBean acceptOrderBean = new Gson().fromJson(s, AcceptOrderBean.class);
                        // Code 0 opens the bill screen (while this screen is open) with order_id
                        // only, unlike onItemClick, which also passes userId. 600 and 601 only
                        // show a toast. Any other code is only logged.
                        if (acceptOrderBean.getCode() == 0) {
                            Tostutils.showLong(MyApplication.getAppContext(), "接单成功");
                            if (getActivity() == null) {
                                return; // the screen was left while the request ran: no bill screen to open from it
                            }
                            //跳转到订单详细界面
                            Intent intent = new Intent(getActivity(), OrderBillActivity.class);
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
                        // Any failure shows the same toast and changes no state.
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }

    /**
     * Fetches one page of the city list. On code 0 it appends the kept orders and, for the first
     * page after a reset, starts the province fallback; 401 and 409 send the user to the login
     * screen.
     */
    public void requestOtherList(String accountCode, int mPage, int pageSize, int tab, String mainPagerCityCode, String country, String mainPagerProvinceCode, int inProvince, int workType) {
        OkGo.post(HttpUtil.host + "/order/bang/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", mPage)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", mainPagerCityCode)
                .params("country", country)
                .params("province", mainPagerProvinceCode)
                .params("wtype", workType)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            // getInt throws JSONException when code is missing or not a number;
                            // the catch below then only stops the refresh indicator.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.optString("message");
                            // Codes other than 0, 401 and 409 match no case, so the list stays as
                            // it is.
                            switch (code) {
                                case 0:

                                    WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int j = 0; j < workerOrderListOrdersBean.getData().getLst().size(); j++) {

                                        // Example: with id 5, a page of 7 orders where two have
                                        // creator 5 adds only 5 to the list.
                                        if (workerOrderListOrdersBean.getData().getLst().get(j).getCreator().getId() != id) {
                                            //需要添加的
                                            workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(j));
                                        }

                                        LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(j).getCreator().getNickname());
                                    }
                                    // The adapter is notified before the fallback check, so kept
                                    // city orders show while the next source loads.
                                    getData();
                                    if (!TextUtils.isEmpty(String.valueOf(workerOrderListOrdersBean.getData().getLst().size()))) {
                                        // mPageSize takes the page size before filtering, so the
                                        // 7-order example above still counts as a full page.
                                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                                    } else {
                                        if (ifProvince) {
                                            mHandler.sendEmptyMessage(successYetOrder);
                                        }
                                    }

                                    // Only the first page after create, refresh or start decides
                                    // the fallback. Example: the city page returns 4 orders, 4 <
                                    // 7, so mPage goes back to 1, ifProvince is set and province
                                    // page 1 is requested through successNoe. If that returns 3,
                                    // ifProvince is cleared and the tab -1 list is requested from
                                    // page 1.
                                    if (oneInto) {
                                        // Empty and short pages take the same path. A full page of
                                        // 7 leaves ifProvince false, so load-more stays on the
                                        // city list.
                                        if (mPageSize == 0) {

                                            LogUtils.e(TAG, "---oneInto---true---mPageSize--");
                                            //展示全省的数据
                                            RebarFragment.this.mPage = 1;
                                            ifProvince = true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        } else if (mPageSize < 7) {
                                            //展示全省的数据
                                            RebarFragment.this.mPage = 1;
                                            ifProvince = true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        } else if (mPageSize < 6) {
                                            mHandler.sendEmptyMessage(success);
                                        }
                                        // Cleared whatever the outcome, so later load-more replies
                                        // never restart the fallback.
                                        oneInto = false;
                                    }
                                    // Each handled case ends with refreshComplete so the refresh
                                    // indicator stops.
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");//设置显示的文字
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 401:
                                    // Both 401 and 409 show a toast and open SMSLoginActivity; the
                                    // list is left unchanged.
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;

                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intent1 = new Intent(getActivity(), SMSLoginActivity.class);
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
                        // Steps back the page that onLoadMore advanced, so the next load-more asks
                        // for it again; page 1 is never lowered to 0.
                        if (RebarFragment.this.mPage > 1) {
                            RebarFragment.this.mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");//设置显示的文字
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

    /**
     * Creates and attaches an adapter only when none exists; otherwise it just notifies the
     * existing one of the changed list.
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
     * Sends the same request as requestOtherList plus in_province. Its reply has no code switch,
     * only a null check on the parsed bean and its data.
     */
    public void requestOtherProvinceList(String accountCode, int mPage, int pageSize, int tab, String mainPagerCityCode, String country, String mainPagerProvinceCode, int inProvince, int workType) {
        OkGo.post(HttpUtil.host + "/order/bang/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", mPage)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", mainPagerCityCode)
                .params("country", country)
                .params("province", mainPagerProvinceCode)
                .params("in_province", inProvince)
                .params("wtype", workType)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        WorkerOrderListOrdersBean workerOrderListOrdersBean = new Gson().fromJson(s, WorkerOrderListOrdersBean.class);
                        // A reply without data (an error code such as not logged in) only stops
                        // the refresh indicator.
                        if (workerOrderListOrdersBean == null || workerOrderListOrdersBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Raw page size before filtering, compared with 7 below.
                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();

                        for (int j = 0; j < workerOrderListOrdersBean.getData().getLst().size(); j++) {
                            if (workerOrderListOrdersBean.getData().getLst().get(j).getCreator().getId() != id) {
                                //需要添加的
                                workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(j));
                            }

                            LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(j).getCreator().getNickname());
                        }
                        getData();
                        // Unlike the city list, a short page on any page number ends the province
                        // source: page 3 returning 5 orders also switches to the tab -1 list.
                        if (mPageSize < 7) {
                            LogUtils.e(TAG, "-----获取已接单的数据-------");
                            ifProvince = false;
                            mHandler.sendEmptyMessage(successYetOrder);
                        } else {
                            // A full page posts success, which only refreshes the adapter; the next
                            // province page comes from onLoadMore.
                            mHandler.sendEmptyMessage(success);
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");//设置显示的文字
                        mRecyclerview.refreshComplete();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        LogUtils.e(TAG, "------onError------");
                        // Same step-back of the page as in the city list's onError.
                        if (RebarFragment.this.mPage > 1) {
                            RebarFragment.this.mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");//设置显示的文字
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });


    }

    /**
     * Message codes 202, 203 and 204 chain the requests. successNoe moves on to the province list,
     * and successYetOrder moves on to the tab -1 list from its page 1. Both read accountCode from
     * the field when the message is handled.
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
                // Requests the province list with the current mPage, which the city callback has
                // just reset to 1.
                case successNoe:
                    if (mAdapter != null) {
                        requestOtherProvinceList(accountCode + ".1", mPage, 7, 0,
                                Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 2);
                    }
                    break;
                case successYetOrder:
                    // isone is set only while an adapter exists, but the tab -1 request is sent
                    // either way; load-more follows the tab -1 list once isone is true.
                    if (mAdapter != null) {
                        isone = true;
                    }
                    // The tab -1 reply is handled by requestOtherList's callback with oneInto
                    // already false, so it adds rows but never restarts the fallback.
                    mPage = 1;
                    requestOtherList(accountCode + ".1", mPage, 7, -1,
                            Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 2);

                    break;
            }
        }
    };
}
