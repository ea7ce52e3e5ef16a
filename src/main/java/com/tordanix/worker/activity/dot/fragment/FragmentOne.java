/*
 * Lists orders published by service points for a worker in a pull-to-refresh XRecyclerView, and
 * lets the worker open an order or accept one. Page 1 of the city list (tab 0) is requested first.
 * If that first response has fewer than 7 rows, mHandler chains to the province list, and a
 * province page shorter than 7 chains to the tab -1 list of already-taken orders. All three
 * responses append to the one shared workerSendOrdersList, which the adapter shows. mPage,
 * mPageSize, ifProvince and oneInto carry the paging state between the callbacks and load-more,
 * and clicks arrive through WorkerViewOnclickInterface.
 */
package com.tordanix.worker.activity.dot.fragment;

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
 * 网点发布的单
 */
public class FragmentOne extends Fragment implements WorkerViewOnclickInterface {
    /**
     * Holds the class string, that is "class " followed by the full class name, and tags the log
     * lines written here.
     */
    private String TAG = getClass().toString();
    /**
     * Id of the last clicked order, as text; set by the two click handlers that open a detail
     * screen.
     */
    private String order_id;
    private DotWorkerRecyclerViewAdapter mAdapter;
    private XRecyclerView mRecyclerview;
    /**
     * The rows on screen, in the order they were appended from city, province and taken-order
     * pages. Cleared on refresh, on stop and before an onStart reload; a new list is made on each
     * onCreateView.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    /**
     * Read from SPUtils on view creation; every request sends it with ".1" appended.
     */
    private String alc;
    /**
     * Signed-in user id from SPUtils, -1 when none is stored. Orders whose creator has this id are
     * never appended to the list.
     */
    private int id;
    /**
     * Row count of the last page the server returned, counted before the creator filter; set by
     * both list requests and compared against the page size 7.
     */
    private int mPageSize;
    /**
     * Page number of the current request. Load-more adds one, refresh and each phase change reset
     * it to 1, and a failed request steps it back unless it is already 1.
     */
    private int mPage;
    /**
     * True while load-more should fetch province pages; set when a first city page is short,
     * cleared by refresh or by a short province page.
     */
    private boolean ifProvince;
    private boolean ifProvinceData;
    /**
     * Message codes used only by mHandler: 202 just redraws, 203 starts the province list, 204
     * starts the taken-order list.
     */
    private final int success = 202;
    private final int successNoe = 203;
    private final int successYetOrder = 204;
    /**
     * Only a city response that arrives while this is true may switch to the province list. Set on
     * view creation, refresh and the onStart reload; cleared by every city-list success.
     */
    private boolean oneInto = false;
    /**
     * Lets the first onStart after onCreateView skip its reload, since initData has already
     * requested page 1.
     */
    private boolean viewJustCreated = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    // The null checks make a message do nothing when no adapter has been made.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case successNoe:
                    // Requests province page mPage; both places that send this message reset mPage
                    // to 1 first.
                    if (mAdapter != null) {
                        //获取全省的数据
                        requestOtherProvinceList(alc + "." + 1, mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                    }
                    break;
                case successYetOrder:
                    if (mAdapter != null) {
                        // Tab -1 asks for the grey, already-taken orders. It always starts at
                        // page 1 of that list.
                        mPage = 1;
                        requestOtherList(alc + "." + 1, mPage, 7, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment1, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) v.findViewById(R.id.rv_order);
        // A new list for each view; initData passes this same list object to the adapter.
        workerSendOrdersList = new ArrayList<>();
        // Both flags are set before initData, so the first city response may chain to the province
        // list and the onStart that follows does not request page 1 again.
        oneInto = true;
        viewJustCreated = true;
        // SPUtils.get returns Object, so these casts need alc stored as a String and id as an int.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        initData();
        return v;
    }

    /**
     * Builds the adapter, requests city page 1, and installs the refresh and load-more listeners
     * on the XRecyclerView.
     */
    private void initData() {
        mPage = 1;
        mAdapter = new DotWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList, new HashMap<String, String>(), 1);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        requestOtherList(alc + "." + 1, mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        // Refresh restarts the whole chain: city page 1 with oneInto set, so a short first page
        // moves on to the province list again.
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                //加载最新的数据
                mPage = 1;
                oneInto = true;
                ifProvince = false;
                // The list is cleared before the request, so the redraw below shows an empty list
                // until the response arrives.
                workerSendOrdersList.clear();

                requestOtherList(alc + "." + 1, mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // mPage is raised before the request; if that request fails, onError lowers it
                // again, so the next load-more retries the same page. For example, page 3 fails,
                // mPage goes back to 2, and the next load-more asks for 3 again.
                mPage += 1;
                // Once the province phase has ended, ifProvince is false and load-more uses the
                // city list, counting on from the page 1 set for the taken-order request, so the
                // next load-more asks for city page 2.
                if (ifProvince) {
                    LogUtils.i(TAG, "----获取全省的数据----onLoadMore------");
                    //获取全省的数据
                    requestOtherProvinceList(alc + "." + 1, mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

                } else {
                    LogUtils.i(TAG, "----获取本市的数据---onLoadMore------");
                    //获取本市的数据
                    requestOtherList(alc + "." + 1, mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

                }

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The list is emptied whenever the fragment stops; onStart then either reloads page 1 or,
        // when Constant.isMud is false, redraws the empty list.
        workerSendOrdersList.clear();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the list and accept requests tagged with this fragment, and removing the
        // handler's messages keeps a queued province or taken-order request from starting after
        // the view is gone.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // When Constant.isMud is false, the reload is skipped for this one start. It is then set
        // back to true, so the next start reloads. The start right after view creation does not
        // reload either, as the view has already requested page 1.
        if (Constant.isMud && !viewJustCreated) {
            mPage = 1;
            oneInto = true;
            workerSendOrdersList.clear();
            requestOtherList(alc + "." + 1, mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        viewJustCreated = false;
        // Redraws in every case, so after onStop the emptied list is shown until a reload response
        // fills it.
        mAdapter.notifyDataSetChanged();
        Constant.isMud = true;

    }

    //条目点击事件
    @Override
    public void onItemClick(View view, int position) {
        // Constant.isList is set even for position 0, which opens nothing.
        Constant.isList = true;
        LogUtils.e(TAG, "-----position---" + position);
        // Position 0 maps to no order; other positions are offset by one, so position 3 opens item
        // 2 of workerSendOrdersList.
        if (position == 0) {
            return;
        }
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
        // DotOrderBillActivity receives both the order id and its creator's id as strings.
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    //抢单按钮条目点击事件
    @Override
    public void onEvaluateItemClick(int position) {
        // Uses the same position-minus-one index as onItemClick; only a logged-in worker sends the
        // accept request, others are sent to SMS login.
        Constant.isList = true;
        LogUtils.i(TAG, "MudFragment-------onEvaluateItemClick-----position--" + position + "---alc--" + alc + "--oid--" + workerSendOrdersList.get(position - 1).getId());
        if (ActivityUtils.isLogin()) {
            requestWorkerAcceptOrder(alc + "." + 1, String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        } else {
            Tostutils.showLong(getActivity(), "请先登录");
            startActivity(new Intent(getActivity(), SMSLoginActivity.class));
        }
    }

    //已被抢单的条目点击事件
    @Override
    public void onByYetOrderItemClick(int position) {
        // Same lookup as onItemClick, but opens ByYetOrderActivity for a grey, already-taken
        // order.
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色的已被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);

    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Long presses only write a log line.
        Log.e(TAG, "条目长安了------------------------");
    }

    /**
     * 网点工人点击接单
     *
     * @param alc      alc
     * @param order_id order_id
     */
    private void requestWorkerAcceptOrder(String alc, final String order_id) {
        LogUtils.e(TAG, "------alc------" + alc + "---order_id-------" + order_id);
        // The order id is part of the path, so order 58 posts to /order/dian/accept.58. The tag
        // lets onDestroyView cancel the request.
        OkGo.post(HttpUtil.host + "/order/dian/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AcceptOrderBean acceptOrderBean = new Gson().fromJson(s, AcceptOrderBean.class);
                        // Code 0 opens the order bill while this screen is open, and 600 and 601
                        // show a rate-limit message.
                        // Any other code shows nothing to the user.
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
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }

    /**
     * 网点发布的单
     *
     * @param alc        alc
     * @param page       page
     * @param pageSize   pagesize
     * @param tab        tab，-1:灰色的已被接单
     * @param city       city
     * @param country    country
     * @param province   province
     * @param inProvince 未发送
     * @param wtype      wtype
     */
    public void requestOtherList(String alc, int page, int pageSize, int tab, String city, String country, String province, int inProvince, int wtype) {

        // The tag ties the request to this fragment for cancellation, and the cache key is shared
        // with the province request.
        OkGo.post(HttpUtil.host + "/order/dian/list")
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
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .params("wtype", wtype)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // On success the body is read twice: once as a JSONObject for code and
                        // message, and, for code 0, again by Gson into the typed bean.
                        Gson gson = new Gson();
                        JSONObject jsonObject;
                        try {

                            jsonObject = new JSONObject(s);
                            // getString throws when "message" is absent. The whole response is
                            // then dropped in the catch, which only ends the indicator.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                                        // Orders created by the signed-in user are not listed.
                                        // mPageSize still counts every row the server returned, so
                                        // a full page of 7 can add fewer than 7 rows here. On the
                                        // tab -1 list, orders already in the list are skipped too.
                                        if (workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getId() != id
                                                && (tab != -1 || !isOrderShown(workerOrderListOrdersBean.getData().getLst().get(i)))) {
                                            workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                                        }
                                        LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    // getData redraws before the phase checks below, so the new
                                    // rows appear even when a province request follows.
                                    getData();
                                    //判断是否有数据
                                    if (!TextUtils.isEmpty(String.valueOf(workerOrderListOrdersBean.getData().getLst().size()))) {
                                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                                    } else {
                                        if (ifProvince) {//获取已接单的数据
                                            mHandler.sendEmptyMessage(successYetOrder);
                                        }
                                    }

                                    // Only the first city response after a reset may switch
                                    // phases. For example, 4 rows (or none) set mPage to 1 and
                                    // ifProvince to true and queue successNoe, so province page 1
                                    // is fetched next. 7 rows stay on the city list, and later
                                    // city pages never switch phases, even when short.
                                    if (oneInto) {
                                        if (mPageSize == 0) {
                                            LogUtils.e(TAG, "---oneInto---true---mPageSize--");
                                            mPage = 1;
                                            //获取全省的数据
                                            ifProvince = true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        } else if (mPageSize < 7) {
                                            //通知handler,获取全省的订单数据
                                            mPage = 1;
                                            //获取全省的数据
                                            ifProvince = true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        } else {
                                            mHandler.sendEmptyMessage(success);
                                        }
                                    }

                                    // Cleared on every success, including tab -1 and load-more
                                    // responses, so later city pages are not treated as first
                                    // pages.
                                    oneInto = false;
                                    // The footer hint and refreshComplete end the pull or
                                    // load-more indicator for this response.
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");

                                    mRecyclerview.refreshComplete();

                                    break;
                                // 401 and 409 both send the user to SMS login and end the
                                // indicator; other codes match no case and leave the list and
                                // indicator as they are.
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent inent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(inent);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");

                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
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
                        // Steps mPage back so the failed page is requested again on the next
                        // load-more; page 1 is never lowered to 0.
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
     * This makes sure an adapter is attached to the list, and notifies it of the rows just added to
     * workerSendOrdersList.
     */
    private void getData() {
        // Both list callbacks call this after appending rows and before deciding on the next
        // phase.
        if (mAdapter == null) {
            mAdapter = new DotWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList, new HashMap<String, String>(), 1);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Linear scan by order id over the rows already shown. It is called only for tab -1 pages, so
     * a taken order that is already listed is not added twice; its cost grows with the length of
     * the list.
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
     * 将全省的数据加载进去
     *
     * @param alc        alc
     * @param page       page
     * @param pageSize   pagesize
     * @param tab        tab
     * @param city       city
     * @param country    country
     * @param province   province
     * @param inProvince in_province
     * @param wtype      wtype
     */
    public void requestOtherProvinceList(String alc, int page, int pageSize, int tab, String city, String country, String province,
                                         int inProvince, int wtype) {

        // Same endpoint as the city list, with in_province added; tab is 0 from both callers, the
        // mHandler message and load-more.
        OkGo.post(HttpUtil.host + "/order/dian/list")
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
                .params("in_province", inProvince)
                .params("wtype", wtype)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        // Gson returns null for an empty body, so the null checks end the
                        // indicator and return without touching the list.
                        WorkerOrderListOrdersBean workerOrderListOrdersBean = new Gson().fromJson(s, WorkerOrderListOrdersBean.class);
                        if (workerOrderListOrdersBean == null || workerOrderListOrdersBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Unlike the city list, any province page, not only the first, can end the
                        // province phase. There is no oneInto check here and no duplicate check
                        // before appending.
                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                        for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                            if (workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getId() != id) {
                                workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                            }
                            LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();
                        // A province page shorter than 7 ends the province phase. For example, 3
                        // rows sets ifProvince to false, and the tab -1 list of already-taken
                        // orders is requested next. A full page waits for the next load-more.
                        if (mPageSize < 7) {
                            //将已接单的加载进去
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
                        if (mPage > 1) {
                            mPage--;
                        }
                        // A failed page stops the refresh indicator and shows a network toast.
                        // ifProvince is left as it was; mPage steps back to the page before.
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();

                    }
                });
    }


}
