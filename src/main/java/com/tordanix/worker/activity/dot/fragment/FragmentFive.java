/*
 * Shows a paged list of orders from /order/dian/list in an XRecyclerView, hides orders created by
 * the stored user id, and lets the user open an order or accept it through /order/dian/accept.
 * Loading runs as a chain. First comes a tab 0 page. When the first such page after creation,
 * refresh or a restart refetch holds fewer than 7 orders, the same list is requested with
 * in_province set, and when that runs short, a tab -1 list is requested from page 1 with already
 * shown orders skipped. Each step hands off to the next through mHandler messages, while the
 * ifProvince and oneInto flags decide which request load-more sends and whether a response may
 * switch lists. workerSendOrdersList is shared with the adapter, which is notified after requests
 * append to it, and every request is tagged with the fragment so onDestroyView can cancel them.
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
 * Implements the adapter's click callbacks; initData registers this fragment on the adapter
 * through setOnItemClickLitener.
 */
public class FragmentFive extends Fragment implements WorkerViewOnclickInterface {
    /**
     * Holds the runtime class's toString, which is "class " followed by the full class name, and
     * is used as the log tag.
     */
    private String TAG = this.getClass().toString();
    private XRecyclerView mRecyclerview;
    private DotWorkerRecyclerViewAdapter mAdapter;
    /**
     * Current 1-based page of whichever list is loading; load-more increments it and each list
     * request's onError steps it back when it is above 1.
     */
    private int mPage;


    /**
     * Rows shown by the adapter, which receives this same list in its constructor, so requests
     * append here and then notify rather than handing over a new list.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;


    /**
     * Read from preferences in onCreateView with an empty default; every request sends it with
     * ".1" appended.
     */
    private String alc;
    /**
     * Current user's id from preferences, -1 when absent; both list responses drop orders whose
     * creator has this id.
     */
    private int id;
    /**
     * Set only when a row for an already accepted order is clicked.
     */
    private String order_id;

    /**
     * What-codes for mHandler: a plain adapter refresh, the start of province loading, and the
     * start of the tab -1 list.
     */
    private final int success = 202;
    private final int successNoe = 203;
    private final int successYetOrder = 204;

    /**
     * Item count of the latest list response, counted before own orders are filtered out and
     * compared with the page size 7 to spot a short page.
     */
    private int mPageSize;

    /**
     * True after view creation, refresh or onStart's refetch, until a requestOtherList response
     * with code 0 clears it; only that response may switch into province loading.
     */
    private boolean oneInto = false;
    private boolean ifProvinceData;
    /**
     * Chooses which request load-more sends, true meaning the in_province list; a short first page
     * sets it, and refresh or a short province page clears it.
     */
    private boolean ifProvince;
    /**
     * Lets the first onStart after onCreateView skip its refetch, since initData has already
     * requested page 1.
     */
    private boolean viewJustCreated = false;


    /**
     * Bound to the looper of the thread that constructs the fragment; a posted message runs after
     * the current network callback returns, so each follow-up request starts after that callback
     * has set the footer hint and ended the refresh indicator.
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
                        // The sender has just reset mPage to 1, so province loading starts at its
                        // first page with tab 0 and in_province 1.
                        requestOtherProvinceList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 5);
                    }
                    break;
                case successYetOrder:
                    if (mAdapter != null) {
                        // tab -1 also includes orders already accepted, as the request method's
                        // comment states. It always starts at page 1 of that list.
                        mPage = 1;
                        requestOtherList(alc + ".1", mPage, 7, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 5);
                    }
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment5, container, false);
        Log.e(TAG, "\u6267\u884c\u4e86-----------------------");

        mRecyclerview = (XRecyclerView) view.findViewById(R.id.rv_order);
        workerSendOrdersList = new ArrayList<>();
        // A new view starts a fresh chain: the first response may switch into province loading,
        // and the onStart that follows will not fetch page 1 a second time.
        oneInto = true;
        viewJustCreated = true;
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        // initData needs mRecyclerview and the list to exist already, because the adapter is built
        // over this list.
        initData();
        return view;
    }

    private void initData() {
        mPage = 1;

        // The adapter gets the stored user id and the shared list; the first page is requested
        // right after it is attached.
        mAdapter = new DotWorkerRecyclerViewAdapter(id, FragmentFive.this.getActivity(), workerSendOrdersList, new HashMap<>(), 1);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 5);
        mAdapter.setOnItemClickLitener(this);

        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts the whole chain at the tab 0 list: page 1, province mode off,
                // and oneInto on so a short first page starts province loading again. The list is
                // emptied and the adapter notified so the old rows disappear before the response
                // arrives.
                mPage = 1;
                oneInto = true;
                ifProvince = false;
                workerSendOrdersList.clear();
                requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 5);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                // Continues whichever list is active. Each switch resets mPage to 1, so the first
                // load-more after a switch asks the new list for page 2.
                mPage++;
                if (ifProvince) {
                    requestOtherProvinceList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 5);
                } else {
                    requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 5);
                }
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the OkGo requests tagged with this fragment and drops queued handler messages,
        // so in-flight requests and queued chain steps stop when the view goes away.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The shared list is emptied here; onStart fetches it again only when Constant.isWood is
        // true, and not on the start right after view creation, which has already requested
        // page 1.
        workerSendOrdersList.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On a restart with Constant.isWood true, page 1 of the tab 0 list is fetched again, and
        // oneInto is set so a short page can start province loading once more.
        if (Constant.isWood && !viewJustCreated) {
            mPage = 1;
            oneInto = true;
            workerSendOrdersList.clear();
            requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 5);
        }
        // Cleared on each start, so the skip for a fresh view covers just one start; isWood is
        // then set true, so the next start refetches unless isWood is false by then.
        viewJustCreated = false;
        mAdapter.notifyDataSetChanged();
        Constant.isWood = true;
    }

    /**
     * 条目点击的接口
     */
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;

        Log.e(TAG, "\u6761\u76ee\u70b9\u51fb\u4e86------------------------");

        // Adapter positions run one ahead of list indices, so position 1 opens
        // workerSendOrdersList.get(0); the order id and the creator id are passed as strings.
        Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int position) {
        Constant.isList = true;
        LogUtils.i(TAG, "MudFragment-------onEvaluateItemClick-----position--" + position
                + "---alc--" + alc + "--oid--" + workerSendOrdersList.get(position - 1).getId());

        // Accepting needs a login; otherwise a toast is shown and the SMS login screen opens. The
        // order is looked up with the same one-position offset as row clicks.
        if (ActivityUtils.isLogin()) {

            requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        } else {
            Tostutils.showLong(getActivity(), "\u8bf7\u5148\u767b\u5f55");
            startActivity(new Intent(getActivity(), SMSLoginActivity.class));
        }
    }

    @Override
    public void onItemLongClick(View view, int postion) {
        Log.e(TAG, "\u6761\u76ee\u957f\u5b89\u4e86------------------------");

    }

    @Override
    public void onByYetOrderItemClick(int position) {
        // Keeps the clicked order id in the field, then opens ByYetOrderActivity with the order
        // and creator ids, using the same one-position offset.
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "\u7070\u8272\u7684\u5df2\u88ab\u63a5\u5355\u6761\u76ee\u70b9\u51fb\u4e86---------order_id-----------" + order_id + "--------userId----" + workerSendOrdersList.get(position - 1).getCreator().getId());

        Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }


    /**
     * 接单
     */

    private void requestWorkerAcceptOrder(final String code, final String order_id) {
        LogUtils.e(TAG, "------alc------" + code + "---order_id-------" + order_id);
        // The order id goes into the path after "accept.", and alc, the device id and the device
        // name go as form parameters; the fragment tag lets onDestroyView cancel the request.
        OkGo.<String>post(HttpUtil.host + "/order/dian/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", code)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AcceptOrderBean acceptOrderBean = new Gson().fromJson(s, AcceptOrderBean.class);
                        // Code 0 opens the order detail page with the accepted order_id while this
                        // screen is open. Codes 600 and 601 each show their own toast, and any other
                        // code shows nothing.
                        if (acceptOrderBean.getCode() == 0) {
                            Tostutils.showLong(MyApplication.getAppContext(), "\u63a5\u5355\u6210\u529f");
                            if (FragmentFive.this.getActivity() == null) {
                                return; // the screen was left while the request ran: no bill screen to open from it
                            }

                            // 接单成功后，进入到订单的详情页面
                            Intent intent = new Intent(FragmentFive.this.getActivity(), DotOrderBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        } else if (acceptOrderBean.getCode() == 600) {
                            Tostutils.showLong(MyApplication.getAppContext(), "\u64cd\u4f5c\u6b21\u6570\u8fc7\u591a");
                        } else if (acceptOrderBean.getCode() == 601) {
                            Tostutils.showLong(MyApplication.getAppContext(), "\u64cd\u4f5c\u8d85\u9891\uff0c\u4f46\u662f\u5f00\u901aVIP\u540e\u4f1a\u6709\u6539\u5584");
                        }

                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s
                                + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network failure only shows a toast, using the application context rather
                        // than the fragment's activity.
                        Tostutils.showLong(MyApplication.getAppContext(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u7a0d\u540e\u518d\u8bd5");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }


    /**
     * tab = -1 全部（包括已接单的）
     * tab =  0 不包括已接单的
     */
    public void requestOtherList(String alc, final int page, final int pagesize, final int tab, final String city, final String country, final String province, int inProvince, int wtype) {
        // Posts one page of the list. Its response appends to the shared list and, when it is the
        // first response after a reset, can hand off to province loading.
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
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

                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Reads code and message before mapping the bean, so only code 0 is
                            // mapped. A missing field throws JSONException, which is caught below,
                            // where the indicator is ended with a failure hint.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                                        // Skips orders created by the current user. When no id is
                                        // stored, id is -1 and only creators with id -1 are
                                        // skipped. On the tab -1 list, orders already in the list
                                        // are skipped too.
                                        if (workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getId() != id
                                                && (tab != -1 || !isOrderShown(workerOrderListOrdersBean.getData().getLst().get(i)))) {
                                            workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                                        }
                                        LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());

                                    }
                                    // Notifies the adapter once, after all rows of this page have
                                    // been appended.
                                    getData();

                                    if (TextUtils.isEmpty((workerOrderListOrdersBean.getData().getLst().size() + ""))) {
                                        if (ifProvince) {
                                            mHandler.sendEmptyMessage(successYetOrder);
                                        }
                                    } else {
                                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                                    }

                                    // Only the first response after a reset decides the mode. For
                                    // example, page 1 returns 3 orders, so mPageSize is 3, mPage
                                    // goes back to 1, ifProvince turns on and successNoe requests
                                    // province page 1. With 7 orders no branch runs and load-more
                                    // stays on this list. oneInto is cleared in both cases, so
                                    // later responses of this list do not switch.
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

                                    mRecyclerview.getDefaultFootView().setNoMoreHint("\u5237\u65b0\u6210\u529f");
                                    mRecyclerview.refreshComplete();
                                    break;
                                // Codes 409 and 401 each show their own toast, open the SMS login
                                // screen and end the indicator; any other code matches no case of
                                // the switch.
                                case 409:
                                    Tostutils.showLong(FragmentFive.this.getActivity(), "\u8be5\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u624b\u673a\u767b\u9646");
                                    Intent intent1 = new Intent(FragmentFive.this.getActivity(), SMSLoginActivity.class);
                                    startActivity(intent1);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 401:
                                    Tostutils.showLong(FragmentFive.this.getActivity(), "\u8bf7\u5148\u767b\u5f55");
                                    Intent intent = new Intent(FragmentFive.this.getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRecyclerview.getDefaultFootView().setNoMoreHint("\u5237\u65b0\u5931\u8d25");
                            mRecyclerview.refreshComplete();
                            Tostutils.showLong(FragmentFive.this.getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u7a0d\u540e\u518d\u8bd5");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        // Steps a failed load-more back so the next one asks for the same page
                        // again: a failed page 3 leaves mPage at 2, and the next load-more
                        // requests page 3. Page 1 stays at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("\u5237\u65b0\u5931\u8d25");
                        mRecyclerview.refreshComplete();
                        Tostutils.showLong(FragmentFive.this.getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u7a0d\u540e\u518d\u8bd5");
                    }
                });
    }

    private void getData() {
        // Builds and attaches an adapter only when none exists; with the adapter created in
        // initData it just notifies.
        if (mAdapter == null) {
            mAdapter = new DotWorkerRecyclerViewAdapter(id, FragmentFive.this.getActivity(), workerSendOrdersList, new HashMap<>(), 1);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan by id over the rows already shown, used so the tab -1 list does not repeat
     * orders loaded earlier in the chain; each incoming order costs one pass over the list.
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
     * 带 in_province 参数请求订单列表
     */
    public void requestOtherProvinceList(String alc, final int page, final int pagesize, final int tab, final String city, final String country, final String province, int inProvince, int wtype) {
        // Same endpoint and cache key as requestOtherList, with in_province added; the response
        // goes straight to Gson without a check of its code field.
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
                .tag(this)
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

                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s
                                + "---response----" + response);

                        Gson gson = new Gson();
                        WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        // Gson returns null for an empty body, and a body without data leaves
                        // getData() null. Either case ends the indicator and returns without
                        // posting a message, so the chain stops there.
                        if (workerOrderListOrdersBean == null || workerOrderListOrdersBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Counted before filtering, so a page of 7 that contains the user's own
                        // orders still counts as full.
                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                        for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {

                            // Unlike the tab -1 list, this loop does no duplicate check against
                            // rows already shown.
                            if (workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getId() != id) {
                                workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                            }
                            LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();

                        // A short province page ends province mode and posts successYetOrder,
                        // which asks for page 1 with tab -1. A full page of 7 posts
                        // success, which notifies the adapter and waits for the next load-more.
                        if (mPageSize < 7) {
                            LogUtils.e(TAG, "-----\u83b7\u53d6\u5df2\u63a5\u5355\u7684\u6570\u636e-------");
                            ifProvince = false;
                            mHandler.sendEmptyMessage(successYetOrder);
                        } else {
                            mHandler.sendEmptyMessage(success);
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("\u5237\u65b0\u6210\u529f");
                        mRecyclerview.refreshComplete();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("\u5237\u65b0\u5931\u8d25");
                        Tostutils.showLong(FragmentFive.this.getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u7a0d\u540e\u518d\u8bd5");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

}
