/*
 * Shows a pull-to-refresh, paged list of orders from the order list endpoint and lets the
 * signed-in worker open an order or accept it. onCreateView reads the stored login code and user
 * id and calls initData, which installs the adapter over workerSendOrdersList and requests page 1.
 * Refresh, load-more and the onStart reload reset or advance mPage and call requestOtherList or
 * requestOtherProvinceList; their callbacks append orders not created by the user and post
 * messages to mHandler that chain the next request. A short first page switches to the province
 * list, and a short province page falls back to the plain list with tab -1, with mPage, mPageSize,
 * oneInto and ifProvince shared between the callbacks, the loading listener and the handler.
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
 * Receives the adapter's click callbacks; the ones that read an order turn the given position into
 * a list index by subtracting 1.
 */
public class FragmentSix extends Fragment implements WorkerViewOnclickInterface {
    private String TAG = this.getClass().toString();
    private XRecyclerView mRecyclerview;
    /**
     * Orders on screen, handed to the adapter; the request callbacks append to it, while refresh,
     * the onStart reload and onStop clear it.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    /**
     * mPage is the 1-based page last requested; mPageSize is the number of orders the last page
     * returned, counted before the user's own orders are filtered out.
     */
    private int mPageSize, mPage;
    private DotWorkerRecyclerViewAdapter mAdapter;
    private String loginCode, order_id;
    /**
     * Message codes for mHandler: success only redraws, successNoe starts the province list at
     * mPage, successYetOrder starts the tab -1 plain list at page 1.
     */
    private final int success = 202, successNoe = 203, successYetOrder = 204;
    /**
     * oneInto stays true until the first plain-list success after create, refresh or the onStart
     * reload, and only then can a short page switch to the province list. ifProvince routes
     * load-more to the province list. viewLoadPending stays true from onCreateView until the first
     * onStart, so onStart does not repeat initData's request.
     */
    private boolean oneInto, ifProvince, ifProvinceData, viewLoadPending;
    /**
     * Signed-in user's id, -1 when none is stored; orders whose creator has this id are left out
     * of the list.
     */
    private int id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment6, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = view.findViewById(R.id.id_recyclerview);
        // The list must exist before initData, because the adapter built there is given it.
        workerSendOrdersList = new ArrayList<>();
        oneInto = true;
        viewLoadPending = true;
        // Login code stored under "alc", empty when absent; every request sends it with ".1"
        // appended.
        loginCode = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        // Runs after loginCode and id are read, because the first request and the adapter use
        // both.
        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        // The adapter is installed before the first request, so the response finds mAdapter set
        // and getData only notifies it.
        mAdapter = new DotWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList,
                new HashMap<>(), 1);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        // First page: 7 orders per page, tab 0, with the city and province codes held in Constant;
        // the later list calls pass the same arguments apart from page and tab.
        requestOtherList(loginCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333",
                Constant.mainPagerProvinceCode, 1, 6);
        mAdapter.setOnItemClickLitener(this);
        //设置刷新箭头、小点
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {  //下拉刷新
                // Refresh restarts the whole chain: page 1, oneInto true so a short first page can
                // again switch to the province list, and ifProvince false so load-more goes back
                // to the plain list.
                mPage = 1;
                oneInto = true;
                ifProvince = false;
                // The list is emptied before the request, so the new first page is appended to an
                // empty list; the notify below draws the empty list at once.
                workerSendOrdersList.clear();
                requestOtherList(loginCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode,
                        "003333", Constant.mainPagerProvinceCode, 1, 6);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                // mPage is advanced before the request; the error callbacks step it back when it
                // is above 1, so a failed page is asked for again. Example: page 3 fails, mPage
                // drops to 2, the next load-more asks for 3 again.
                mPage++;
                // ifProvince is set when a short first page switched to the province list, and
                // cleared when a province page came back short.
                if (ifProvince) {
                    requestOtherProvinceList(loginCode + ".1", mPage, 7, 0,
                            Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 6);
                } else {
                    requestOtherList(loginCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode,
                            "003333", Constant.mainPagerProvinceCode, 1, 6);
                }
                // Nothing new has arrived yet; the page is appended and redrawn in the response
                // callback.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // If onStart later skips its reload, the notify there draws this emptied list.
        workerSendOrdersList.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The reload only happens while the flag is true and the new view has not just sent its
        // own first request. It is set back to true afterwards, so
        // clearing it elsewhere skips exactly one reload.
        if (Constant.isElectric && !viewLoadPending) {  //刷新数据
            mPage = 1;
            oneInto = true;
            workerSendOrdersList.clear();
            requestOtherList(loginCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode,
                    "003333", Constant.mainPagerProvinceCode, 1, 6);
        }
        mAdapter.notifyDataSetChanged();
        Constant.isElectric = true;
        viewLoadPending = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the list and accept requests still running that were tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
        // Drops queued handler messages, so no chained province or tab -1 request starts after the
        // view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(View view, int position) {  //点击条目进入订单详情
        Constant.isList = true;
        // Positions arrive one higher than the list index, so position 1 is index 0 of
        // workerSendOrdersList.
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "条目点击了---------order_id-----------" + order_id + "--------userId----" +
                String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        // The bill screen gets the order id and the creator's user id, both as strings.
        Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position -
                1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position -
                1).getCreator().getId()));
        startActivity(intent);
    }

    //直接接单
    @Override
    public void onEvaluateItemClick(int position) {
        Constant.isList = true;
        LogUtils.i(TAG, "MudFragment-------onEvaluateItemClick-----position--" + position + "---alc--" + loginCode + "--oid--" + workerSendOrdersList.get(position - 1).getId());
        // The accept request is sent only when ActivityUtils.isLogin() is true; otherwise the
        // login screen opens and nothing is sent.
        if (ActivityUtils.isLogin()) {
            requestWorkerAcceptOrder(loginCode + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        } else {
            Tostutils.showLong(getActivity(), "请先登录");
            startActivity(new Intent(getActivity(), SMSLoginActivity.class));
        }
    }

    //灰色的已被接单点击
    @Override
    public void onByYetOrderItemClick(int position) {
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色的已被接单条目点击了---------order_id-----------" + order_id + "--------userId----" +
                String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        // Orders shown in grey open ByYetOrderActivity with the same two extras as a normal click.
        Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position -
                1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position -
                1).getCreator().getId()));
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    /**
     * 工人接单
     */
    private void requestWorkerAcceptOrder(String loginCode, final String order_id) {
        // The order id is joined onto the path after "accept.", so order 42 posts to
        // /order/dian/accept.42 on HttpUtil.host.
        OkGo.<String>post(HttpUtil.host + "/order/dian/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", loginCode)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The whole body is mapped onto AcceptOrderBean, and only its code is read
                        // below.
                        AcceptOrderBean acceptOrderBean = new Gson().fromJson(s, AcceptOrderBean.class);

                        // Code 0 opens the bill screen with only order_id, while this screen is
                        // open. Codes 600 and 601 show a toast. Any other code only gets logged
                        // below.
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

                        // Reached for every code except a code 0 that returned early above.
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network or HTTP failure only shows a toast; nothing is retried.
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常，稍后再试");
                    }
                });
    }

    /**
     * Requests one page of the plain order list and appends it; it reads the response code before
     * parsing the list, and on the first response after a reset it may hand over to the province
     * list through mHandler.
     */
    public void requestOtherList(String code, int page, int pageSize, int tab, String city, String country,
                                 String province, int in_province, int wType) {
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", code)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .params("wtype", wType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getInt and getString throw JSONException when the key is missing.
                            // That lands in the catch, which skips the list update and ends the
                            // indicator with a failure hint.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    // Only code 0 parses the full body into
                                    // WorkerOrderListOrdersBean.
                                    WorkerOrderListOrdersBean bean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < bean.getData().getLst().size(); i++) {
                                        // Orders created by the signed-in user are skipped. An id
                                        // of -1 filters nothing unless a creator also has that id.
                                        // On the tab -1 list, orders already in the list are
                                        // skipped too.
                                        if (bean.getData().getLst().get(i).getCreator().getId() != id
                                                && (tab != -1 || !isOrderShown(bean.getData().getLst().get(i)))) {
                                            workerSendOrdersList.add(bean.getData().getLst().get(i));
                                        }
                                        LogUtils.e(TAG, "---getName----" + bean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    // Redraws once all orders of the page have been added.
                                    getData();
                                    if (!TextUtils.isEmpty(String.valueOf(bean.getData().getLst().size()))) {
                                        // Counts every order the server returned, including the
                                        // user's own ones skipped above.
                                        mPageSize = bean.getData().getLst().size();
                                    } else if (ifProvince) {
                                        mHandler.sendEmptyMessage(successYetOrder);
                                    }
                                    // Only the first response after create, refresh or the onStart
                                    // reload takes this branch; oneInto is cleared at its end, so
                                    // later pages, including the tab -1 list the chain requests,
                                    // never switch to the province list.
                                    if (oneInto) {
                                        // A page of 0 to 6 orders is short: mPage goes back to 1
                                        // and the handler requests province page 1, after which
                                        // load-more follows the province list. Example: 4 orders
                                        // returned, mPageSize 4, province page 1 requested. A full
                                        // page of 7 keeps the plain list.
                                        if (mPageSize == 0) {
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
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                // Codes 401 and 409 both show a toast and open the SMS login
                                // screen, leaving the list as it was.
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    //跳转到登录界面
                                    Intent intent1 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent1);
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
                        // Only a page after the first is stepped back, so a failed refresh or
                        // first page stays at 1.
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
     * Runs the follow-up requests posted by the list callbacks; Handler() with no Looper binds to
     * the thread that creates the fragment, and each case checks mAdapter first.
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
                        // Uses the current mPage, which the plain-list callback has just set to 1.
                        requestOtherProvinceList(loginCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode,
                                "003333", Constant.mainPagerProvinceCode, 1, 6);
                    }
                    break;
                case successYetOrder:
                    if (mAdapter != null) {
                        // After the province list is used up, the chain goes back to the plain
                        // list with tab -1, from page 1.
                        mPage = 1;
                        requestOtherList(loginCode + ".1", mPage, 7, -1, Constant.mainPagerCityCode,
                                "003333", Constant.mainPagerProvinceCode, 1, 6);
                    }
                    break;
            }
        }
    };

    /**
     * Installs a new adapter over workerSendOrdersList when none exists yet, otherwise notifies
     * the existing one; both list callbacks call it after appending a page.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new DotWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList,
                    new HashMap<>(), 1);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan comparing ids, one pass over the shown list per incoming order; called only for
     * tab -1 pages.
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
     * Same endpoint and cache key as requestOtherList, but it also sends in_province and maps the
     * body straight into WorkerOrderListOrdersBean without reading its code first.
     */
    public void requestOtherProvinceList(String code, int page, int pageSize, int tab, String city, String country,
                                         String province, int in_province, int wType) {
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", code)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("in_province", in_province)
                .params("wtype", wType)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        WorkerOrderListOrdersBean bean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        // A body without data ends the indicator and adds nothing; no handler
                        // message is sent, so the chain stops here.
                        if (bean == null || bean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Counted before own orders are filtered out, as in requestOtherList.
                        mPageSize = bean.getData().getLst().size();
                        for (int i = 0; i < bean.getData().getLst().size(); i++) {
                            // Only the creator filter applies here, with no duplicate check as on
                            // the tab -1 list.
                            if (bean.getData().getLst().get(i).getCreator().getId() != id) {
                                workerSendOrdersList.add(bean.getData().getLst().get(i));
                            }
                        }
                        getData();
                        // A short province page clears ifProvince and moves on to the tab -1 list.
                        // A full page of 7 only redraws and waits for the next load-more, which
                        // requests the next province page.
                        if (mPageSize < 7) {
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
                        // As in requestOtherList, a failed page after the first is stepped back so
                        // the next load-more asks for it again.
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
