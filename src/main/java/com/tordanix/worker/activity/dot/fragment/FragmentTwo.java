/*
 * Shows a paged, pull-to-refresh list of orders that the user can tap to open, accept, or view
 * once someone else has taken them. Each reload starts with page 1 of the city list. When that
 * page has fewer than 7 orders, a Handler message starts the province list. When a province page
 * is short, another message loads the tab -1 list from page 1. Every response appends to one
 * shared list that the adapter shows, skipping orders created by the stored user id. Load-more
 * asks for the next page of the city or the province list, depending on ifProvince. Destroying the
 * view cancels the tagged requests and any queued fallback messages.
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
 * 待接单
 */
public class FragmentTwo extends Fragment implements WorkerViewOnclickInterface {

    /**
     * Class.toString() yields text such as "class
     * com.tordanix.worker.activity.dot.fragment.FragmentTwo", and every log call here uses it.
     */
    private String TAG = getClass().toString();
    private XRecyclerView mRecyclerview;
    /**
     * Passed to the adapter when it is built; responses append to this same list and then notify
     * the adapter, and refresh, onStop and onStart empty it in place.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    private DotWorkerRecyclerViewAdapter mAdapter;

    /**
     * One-based page of the next request. Load-more raises it before sending, and both request
     * methods lower it again on error, so a failed page is asked for once more.
     */
    private int mPage;
    /**
     * Size of the last returned page, counted before orders created by the user are dropped; it is
     * compared with the page size 7 to choose the next fallback.
     */
    private int mPageSize;
    /**
     * Read once in onCreateView; every request sends it with ".1" appended, so "abc" is sent as
     * "abc.1".
     */
    private String alc;

    /**
     * Written only by onByYetOrderItemClick; the accept request uses its own parameter of the same
     * name.
     */
    private String order_id;
    /**
     * Stored user id, -1 when none is saved; orders whose creator has this id are kept out of the
     * list.
     */
    private int id;

    /**
     * Set true after a short first city page so that load-more asks the province list; a short
     * province page sets it back to false.
     */
    private boolean ifProvince;//判断是否在本市筛选还是全省
    private boolean ifProvinceData;

    /**
     * Handler message codes: success only refreshes the adapter, while the other two each start
     * the next request in the fallback chain.
     */
    private final int success = 202;//第一次请求成功后的操作
    private final int successNoe = 203;//如果本市不足一页，请求全省的接口
    private final int successYetOrder = 204;//如果全省不足一页，请求已接单的数据

    /**
     * Set again by refresh and by the onStart reload, and cleared by the first city response, so
     * the city-to-province check runs once per reload.
     */
    private boolean oneInto = false;//第一次进入的时候请求数据，后续的都是下拉刷新
    /**
     * Lets the first onStart after view creation skip its reload, since initData has already sent
     * page 1; onStart clears it.
     */
    private boolean viewJustCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment2, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.rv_order);
        // A fresh list for each view, so a recreated view starts empty.
        workerSendOrdersList = new ArrayList<>();
        oneInto = true;
        viewJustCreated = true;
        // SPUtils.get returns an Object; the casts rely on the stored values having the same types
        // as the defaults "" and -1.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        // initData both sets up the adapter and sends the first request, so mRecyclerview, the
        // list, alc and id must be set before this call.
        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        mAdapter = new DotWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList, new HashMap<>(), 1);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));//控制显示形式
        mRecyclerview.setAdapter(mAdapter);

        // Page 1 of the city list, 7 rows, tab 0; the result arrives later in requestOtherList's
        // success callback.
        requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333",
                Constant.mainPagerProvinceCode, 1, 2);
        mAdapter.setOnItemClickLitener(this);

        mRecyclerview.setRefreshProgressStyle(3);//刷新的形式
        mRecyclerview.setLoadingMoreProgressStyle(3);//加载的形式
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // A refresh returns to the city list at page 1 and re-enables the first-load
                // fallback.
                mPage = 1;
                oneInto = true;
                ifProvince = false;
                // Cleared before the request so that the response appends to an empty list and not
                // to old rows.
                workerSendOrdersList.clear();
                requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333",
                        Constant.mainPagerProvinceCode, 1, 2);
                // Notifies at once so the emptied list shows until the new page arrives.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Example: mPage 2 becomes 3; if that request fails, onError sets it back to 2,
                // and the next load-more asks for page 3 again.
                mPage++;
                // True only after a short first city page; a short province page or a refresh
                // makes later load-more calls use the city list again.
                if (ifProvince) {//获取全省的数据
                    LogUtils.i(TAG, "----获取全省的数据----onLoadMore------");
                    requestOtherProvinceList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333",
                            Constant.mainPagerProvinceCode, 1, 2);
                } else {//获取本市的数据
                    LogUtils.i(TAG, "----获取本市的数据---onLoadMore------");
                    requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333",
                            Constant.mainPagerProvinceCode, 1, 2);
                }
                // New rows are not here yet; getData notifies the adapter again once the response
                // has been appended.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.e(TAG, "---------onStop---------");
        // Empties the list without notifying; onStart notifies the adapter, and it refills only if
        // that onStart reloads.
        workerSendOrdersList.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Constant.isRebar is set back to true after every start, so clearing it elsewhere skips
        // the reload for one start only. The start right after view creation does not reload, as
        // the view has already requested page 1.
        if (Constant.isRebar && !viewJustCreated) {
            mPage = 1;
            oneInto = true;
            workerSendOrdersList.clear();
            requestOtherList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333",
                    Constant.mainPagerProvinceCode, 1, 2);
        }
        viewJustCreated = false;
        // Always notifies so the adapter catches up with the clearing done in onStop.
        mAdapter.notifyDataSetChanged();
        Constant.isRebar = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every queued message, so no province or tab -1 request starts after
        // the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        // All three request methods tag their calls with this fragment, so this cancels any of
        // them still in flight.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        //item的点击事件
        Log.e(TAG, "条目点击了------------------------");
        Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
        // The position passed in is one more than the list index, so position 1 opens the first
        // order; both ids are sent as strings.
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int position) {
        Constant.isList = true;
        //评价button的点击事件
        LogUtils.i(TAG, "MudFragment-------onEvaluateItemClick-----position--" + position + "---alc--" + alc + "--oid--" + workerSendOrdersList.get(position - 1).getId());
        // Whatever the listener's name, this press accepts the order at position - 1 for a
        // logged-in user; otherwise it shows a toast and opens the login screen.
        if (ActivityUtils.isLogin()) {
            requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        } else {
            Tostutils.showLong(getActivity(), "请先登录");
            startActivity(new Intent(getActivity(), SMSLoginActivity.class));
        }
    }

    @Override
    public void onByYetOrderItemClick(int position) {
        //灰色状态已被抢单的条目点击
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色的已被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + workerSendOrdersList.get(position - 1).getCreator().getId());
        Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    /**
     * A long press only writes a log line.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        //item的长安事件
        Log.e(TAG, "条目长安了------------------------");
    }

    /**
     * Accepts one order. Code 0 opens the bill screen for that order while this screen is open,
     * 600 and 601 only show a toast, and any other code shows nothing and is only logged.
     */
    private void requestWorkerAcceptOrder(String alc, final String order_id) {
        LogUtils.e(TAG, "------alc------" + alc + "---order_id-------" + order_id);
        // The order id is part of the path after "accept.", so order 42 posts to host +
        // "/order/dian/accept.42"; alc here is the argument, which callers build as the field plus
        // ".1".
        OkGo.<String>post(HttpUtil.host + "/order/dian/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id",Constant.phoneID)//设备ID
                .params("client_name",Constant.phoneName)//设备名称
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        // The code field alone picks the outcome; the rest of the bean is not
                        // read.
                        AcceptOrderBean bean = gson.fromJson(s, AcceptOrderBean.class);
                        if (bean.getCode() == 0) {//抢单成功
                            // Uses the application context so the toast can show even after the
                            // fragment has left its activity.
                            Tostutils.showLong(MyApplication.getAppContext(), "接单成功");
                            if (getActivity() == null) {
                                return; // the screen was left while the request ran: no bill screen to open from it
                            }
                            Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        } else if (bean.getCode() == 600) {//操作次数过多
                            Tostutils.showLong(MyApplication.getAppContext(), "操作次数过多");
                        } else if (bean.getCode() == 601) {//操作过于频繁，会员有改善
                            Tostutils.showLong(MyApplication.getAppContext(), "操作超频，但是开通VIP后会有改善");
                        }
                        // Logs the raw body for every code, including those that show nothing.
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Nothing is retried; the user has to press accept again.
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }

    /**
     * Loads one page of the list and appends the orders it keeps. Only the first response after a
     * reload can start the province fallback. Code 0 fills the list, 401 and 409 open the login
     * screen, and a body that does not parse ends the spinner with an error hint.
     */
    public void requestOtherList(String alc, int page, int pageSize, int tab, String city, String country, String province,
                                 int inProvince, int wtype) {
        // Same endpoint and cache key as the province request, which differs only by also sending
        // in_province.
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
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
                .params("client_id",Constant.phoneID)//设备ID
                .params("client_name",Constant.phoneName)//设备名称
                .params("wtype", wtype)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            // Parsed twice: JSONObject reads code and message, and getInt or
                            // getString throw JSONException when a field is missing, which lands
                            // in the catch; Gson then reads the page for code 0.
                            JSONObject object = new JSONObject(s);
                            int number = object.getInt("code");
                            String message = object.getString("message");
                            switch (number) {
                                case 0:
                                    WorkerOrderListOrdersBean bean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < bean.getData().getLst().size(); i++) {
                                        // Orders created by the current user are skipped, so fewer
                                        // than 7 rows may be added even from a full page. On the
                                        // tab -1 list, orders already in the list are skipped too.
                                        if (bean.getData().getLst().get(i).getCreator().getId() != id
                                                && (tab != -1 || !isOrderShown(bean.getData().getLst().get(i)))) {
                                            workerSendOrdersList.add(bean.getData().getLst().get(i));
                                        }
                                        LogUtils.e(TAG, "---getName----" + bean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    // getData notifies the adapter about the rows just appended.
                                    getData();

                                    if (!TextUtils.isEmpty(String.valueOf(bean.getData().getLst().size()))) {
                                        // Counts returned orders and not kept ones: 7 returned
                                        // with 2 by the user gives mPageSize 7 and adds 5 rows, so
                                        // no fallback starts.
                                        mPageSize = bean.getData().getLst().size();
                                    } else {
                                        if (ifProvince) {
                                            mHandler.sendEmptyMessage(successYetOrder);
                                        }
                                    }
                                    // Only the first response after a reload decides; later city
                                    // pages and the tab -1 request skip this block.
                                    if (oneInto) {
                                        // The empty case and the 1 to 6 case act the same.
                                        // Example: 4 city orders set mPage to 1 and ifProvince to
                                        // true, and successNoe asks for province page 1.
                                        if (mPageSize == 0) {
                                            LogUtils.e(TAG, "---oneInto---true---mPageSize--");
                                            mPage = 1;
                                            ifProvince = true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        } else if (mPageSize < 7) {
                                            mPage = 1;
                                            ifProvince = true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        } else {
                                            // A full city page only refreshes the adapter, and
                                            // load-more continues with city page 2.
                                            mHandler.sendEmptyMessage(success);
                                        }
                                        // Cleared in this callback before the queued message runs,
                                        // so the chained requests arrive with oneInto already
                                        // false.
                                        oneInto = false;
                                    }
                                    // The footer hint and refreshComplete end the pull or load
                                    // spinner shown by XRecyclerView.
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();//刷新完成
                                    break;
                                // Not logged in: shows a toast and opens the SMS login screen, and
                                // the list stays as it is.
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                                // The account has signed in on another phone; the user is sent to
                                // log in again.
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intent2 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent2);
                                    mRecyclerview.refreshComplete();
                                    break;
                            }

                        } catch (JSONException e) {
                            // Reached when the body is not JSON or lacks code or message; the list
                            // is left as it was.
                            e.printStackTrace();
                            mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                            mRecyclerview.refreshComplete();//刷新完成
                            Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        // Rolls back the load-more step so the failed page is requested again;
                        // page 1 stays at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();//刷新完成
                    }
                });
    }

    /**
     * Lets a response callback start the next request in the fallback chain. successNoe loads the
     * province list at mPage, and successYetOrder loads tab -1 from page 1.
     */
    private Handler mHandler = new Handler() {
        // The no-argument Handler uses the Looper of the thread that builds the fragment, and
        // callbacks post here instead of calling the next request directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    // Each branch checks mAdapter, which initData sets before any request is sent.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();//更新信息
                    }
                    break;

                case successNoe:
                    if (mAdapter != null) {
                        // Uses mPage as the response left it; the first city response sets it to 1
                        // before sending this message.
                        requestOtherProvinceList(alc + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333",
                                Constant.mainPagerProvinceCode, 1, 2);
                    }
                    break;
                case successYetOrder:
                    if (mAdapter != null) {
                        // Resets the page because the tab -1 list always starts from its first
                        // page.
                        mPage = 1;
                        requestOtherList(alc + ".1", mPage, 7, -1, Constant.mainPagerCityCode, "003333",
                                Constant.mainPagerProvinceCode, 1, 2);
                    }
                    break;
            }
        }
    };

    /**
     * Builds and attaches the adapter if none exists, otherwise notifies it about appended rows.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new DotWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList, new HashMap<>(), 1);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan by id over the shown rows, used only for tab -1 orders so one already added from
     * the city or province list is not added twice.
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
     * Loads one province page and appends the orders not created by the user. A short page ends
     * province paging and asks the tab -1 list; a full page waits for load-more.
     */
    public void requestOtherProvinceList(String alc, int page, int pageSize, int tab, String city, String country, String province,
                                         int inProvince, int wtype) {
        // Sends the same parameters as the city request plus in_province.
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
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
                .params("client_id",Constant.phoneID)//设备ID
                .params("client_name",Constant.phoneName)//设备名称
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        // The code field is not checked here; any body whose data object parses is
                        // treated as a page.
                        WorkerOrderListOrdersBean bean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        // With no data the spinner stops and neither the list nor mPage changes.
                        if (bean == null || bean.getData() == null) {
                            mRecyclerview.refreshComplete();//刷新完成
                            return;
                        }
                        // Taken before filtering, as in the city request.
                        mPageSize = bean.getData().getLst().size();
                        for (int i = 0; i < bean.getData().getLst().size(); i++) {
                            // Orders created by the user are dropped here; there is no duplicate
                            // check as in the tab -1 list.
                            if (bean.getData().getLst().get(i).getCreator().getId() != id) {
                                workerSendOrdersList.add(bean.getData().getLst().get(i));
                            }
                            LogUtils.e(TAG, "---getName----" + bean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();
                        // Example: the province returns 3 orders. Since 3 < 7, ifProvince becomes
                        // false and the next request is the tab -1 list from page 1. A full page
                        // waits for the next load-more.
                        if (mPageSize < 7) {
                            LogUtils.e(TAG, "-----获取已接单的数据-------");
                            ifProvince = false;
                            mHandler.sendEmptyMessage(successYetOrder);
                        } else {
                            mHandler.sendEmptyMessage(success);
                        }
                        // Ends the spinner whichever message was queued above.
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                        mRecyclerview.refreshComplete();//刷新完成
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        // Same rollback as the city request, so the next load-more asks for the
                        // failed province page again.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();//刷新完成
                    }
                });
    }

}
