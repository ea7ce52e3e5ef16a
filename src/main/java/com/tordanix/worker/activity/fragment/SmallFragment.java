/*
 * Shows a paged, pull-to-refresh list of orders fetched from the server, hides the ones created by
 * the stored user id, and lets the user open an order or accept it. Loading runs in up to three
 * stages that share mPage, mPageSize and the flags ifProvince and isone. The first stage is the
 * city request with tab 0. If the first city page is short, the province request with in_province
 * follows, and once a province page is short, the city request with tab -1. Network callbacks hand
 * each stage change to mHandler, whose messages start the next request. onCreateView,
 * pull-to-refresh and some onStart calls reset the flags and restart from page 1, and
 * onDestroyView cancels the requests tagged with this fragment.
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
 * Implements the adapter's click callbacks; every callback receives a position one above the index
 * in workerSendOrdersList.
 */
public class SmallFragment extends Fragment implements WorkerViewOnclickInterface {

    private XRecyclerView mRecyclerview;
    private String TAG = getClass().toString();
    private WorkerRecyclerViewAdapter mAdapter;
    /**
     * Created once in onCreateView and afterwards only appended to and cleared, never reassigned;
     * requests append to it and the click handlers index into it.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    private String order_id;
    /**
     * mPage is the page last requested for the current source, advanced by onLoadMore and stepped
     * back by failed requests; mPageSize is the unfiltered size of the last page received and is
     * compared with the page size 7 to decide when a source is exhausted; id is the stored user
     * id, -1 if none is stored.
     */
    private int id, mPage, mPageSize;
    private String accountCode;
    /**
     * While true, onLoadMore pages the province request instead of the city one; it is set when
     * the first city page comes back short and cleared when a province page comes back short.
     */
    private boolean ifProvince;// 是否本省的标识
    private boolean ifProvinceData;
    /**
     * Message ids for mHandler: success only redraws, successNoe starts the province request and
     * successYetOrder starts the tab -1 city request.
     */
    private final int success = 202, successNoe = 203, successYetOrder = 204;
    /**
     * Only the city response that arrives while this is true can switch to the province stage, and
     * that response clears it.
     */
    private boolean oneInto = false;//是否是第一次进来
    /**
     * Once set, city requests from onLoadMore use tab -1 instead of 0; it is set when the province
     * stage ends.
     */
    private boolean isone = false;
    /**
     * Lets onStart skip the reload on the start that directly follows onCreateView.
     */
    private boolean viewJustCreated = false;
    /**
     * Stage changes are queued here, so the next request starts only after the current network
     * callback has returned.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case successNoe:
                    if (null != mAdapter) {
                        // The province stage starts from mPage, which the city callback has just
                        // set to 1, with tab 0 and in_province 1.
                        requestOtherProvinceList(accountCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 7);
                    }
                    break;
                case successYetOrder:
                    if (mAdapter != null) {
                        // From now on onLoadMore requests tab -1 pages.
                        isone = true;
                    }
                    // The tab -1 list starts from its first page; load-more pages on through it.
                    mPage = 1;
                    requestOtherList(accountCode + ".1", mPage, 7, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 7);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_small, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        workerSendOrdersList = new ArrayList<>();
        // Resetting the flags here means a recreated view runs the full city, province, tab -1
        // sequence again.
        oneInto = true;
        ifProvince = false;
        isone = false;
        viewJustCreated = true;
        // Read from the preferences key alc each time the view is created, empty if unset; every
        // request sends it with .1 appended.
        accountCode = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // With no stored id this is -1, and then no order is filtered out unless its creator id is
        // also -1.
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        initData();
        return view;
    }

    /**
     * Builds the adapter on workerSendOrdersList, attaches the listeners and sends the first city
     * request; it must run after mRecyclerview and the list are set in onCreateView.
     */
    private void initData() {
        mPage = 1;
        mAdapter = new WorkerRecyclerViewAdapter(6, id, getActivity(), workerSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        requestOtherList(accountCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 7);
        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                mPage = 1;
                oneInto = true;
                ifProvince = false;
                isone = false;
                workerSendOrdersList.clear();
                requestOtherList(accountCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 7);
                // Redraws the now empty list at once; the entries reappear when the response is
                // appended.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // The page advances before the request and applies to whichever source ifProvince
                // currently selects; after the province list, isone pages tab -1. The page is
                // stepped back if the request fails.
                mPage++;
                if (ifProvince) {
                    LogUtils.i(TAG, "----获取全省的数据----onLoadMore------");
                    requestOtherProvinceList(accountCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 7);
                } else {
                    LogUtils.i(TAG, "----获取本市的数据---onLoadMore------");
                    requestOtherList(accountCode + ".1", mPage, 7, isone ? -1 : 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 7);
                }
                // Redraws the current entries before the new page arrives; the response callback
                // redraws again through getData.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        workerSendOrdersList.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This reloads page 1 only while Constant.isSmall is true, then sets the flag back to
        // true. Another screen can therefore skip exactly one reload by clearing it. The start
        // right after onCreateView never reloads, since initData has already requested page 1.
        if (Constant.isSmall && !viewJustCreated) {
            mPage = 1;
            oneInto = true;
            ifProvince = false;
            isone = false;
            workerSendOrdersList.clear();
            requestOtherList(accountCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 7);
        }
        // Redraws in every case, so the list cleared by onStop is shown even when no reload was
        // sent.
        mAdapter.notifyDataSetChanged();
        Constant.isSmall = true;
        viewJustCreated = false;
    }

    /**
     * 群主还未接单的条目点击事件监听
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "条目点击了---------order_id-----------" + order_id + "--------userId----" + workerSendOrdersList.get(position - 1).getCreator().getId());
        Intent intent = new Intent(getActivity(), OrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    /**
     * 按钮接单条目监听
     *
     * @param position
     */
    @Override
    public void onEvaluateItemClick(int position) {
        Constant.isList = true;
        LogUtils.i(TAG, "MudFragment-------onEvaluateItemClick-----position--" + position);
        if (ActivityUtils.isLogin()) {
            requestWorkerAcceptOrder(accountCode + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        } else {
            Tostutils.showLong(getActivity(), "请先登录");
            Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 条目长按
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    @Override
    public void onByYetOrderItemClick(int position) {
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色已经被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + workerSendOrdersList.get(position - 1).getCreator().getId());
        Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    /*
    工人接单请求
     */
    private void requestWorkerAcceptOrder(String accountCode, String order_id) {
        LogUtils.e(TAG, "------alc------" + accountCode + "---order_id-------" + order_id);

        // Tagged with this fragment so onDestroyView can cancel it; the cache key is fixed and so
        // is the same for every order id.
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
                        // The body is mapped onto AcceptOrderBean, and only its code decides the
                        // outcome.
                        AcceptOrderBean bean = new Gson().fromJson(s, AcceptOrderBean.class);
                        // Code 0 opens the order bill while this screen is open, and codes 600 and
                        // 601 show a toast. Any other code gives no feedback apart from the log.
                        if (bean.getCode() == 0) {
                            Tostutils.showLong(MyApplication.getAppContext(), "接单成功");
                            if (getActivity() == null) {
                                return; // the screen was left while the request ran: no bill screen to open from it
                            }
                            Intent intent = new Intent(getActivity(), OrderBillActivity.class);
                            // Opens the bill with only order_id, unlike onItemClick, which also
                            // passes userId.
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        } else if (bean.getCode() == 600) {
                            Tostutils.showLong(MyApplication.getAppContext(), "操作次数过多");
                        } else if (bean.getCode() == 601) {
                            Tostutils.showLong(MyApplication.getAppContext(), "操作超频，但是开通VIP后会有改善");
                        }
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any transport failure only shows a toast; the list and page are left as
                        // they were.
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }

    /*
    获取本市列表数据----从服务器获取
     */
    public void requestOtherList(String accountCode, int page, int pagesize, int tab, String city, String country, String province, int inProvince, int wtype) {
        OkGo.post(HttpUtil.host + "/order/bang/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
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
                        LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        try {
                            JSONObject object = new JSONObject(s);
                            // A missing code field throws JSONException, which the catch below
                            // ends by stopping the refresh indicator. A code other than 0, 401 or
                            // 409 leaves the refresh indicator running.
                            int code = object.getInt("code");
                            String message = object.optString("message");
                            switch (code) {
                                case 0:
                                    // Creators matching the stored id are skipped, but mPageSize
                                    // takes the full server count, so a page of 7 containing 2 of
                                    // the user's own orders still counts as full.
                                    WorkerOrderListOrdersBean bean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < bean.getData().getLst().size(); i++) {
                                        if (bean.getData().getLst().get(i).getCreator().getId() != id) {
                                            workerSendOrdersList.add(bean.getData().getLst().get(i));
                                        }
                                        LogUtils.e(TAG, "---getName----" + bean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    getData();
                                    if (TextUtils.isEmpty(String.valueOf(bean.getData().getLst().size()))) {
                                        if (ifProvince) {
                                            mHandler.sendEmptyMessage(successYetOrder);
                                        }
                                    } else {
                                        mPageSize = bean.getData().getLst().size();
                                    }
                                    // Example: the first city page has 4 orders, so mPageSize 4 is
                                    // below 7, which sets ifProvince, resets mPage to 1 and posts
                                    // successNoe for province page 1. A first page of 7 keeps the
                                    // city list, and later short pages don't switch stages,
                                    // because oneInto is already false.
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
                                    // Sets the footer hint, then refreshComplete stops the refresh
                                    // indicator.
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                // Both login codes open the SMS login screen and stop the
                                // indicator; entries already in the list are kept.
                                case 401:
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
                        // Steps back the page that onLoadMore advanced, so the next load-more
                        // retries the same page; mPage never goes below 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

    /*
    重构的mRecyclerview里面的内容
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new WorkerRecyclerViewAdapter(6, id, getActivity(), workerSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /*
    获取全省列表数据----从服务器获取
    */
    public void requestOtherProvinceList(String accountCode, int page, int pagesize, int tab, String city, String country, String province, int inProvince, int wtype) {
        OkGo.post(HttpUtil.host + "/order/bang/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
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
                        // A body that maps to no data only stops the indicator; the stage and the
                        // page stay as they were.
                        if (bean == null || bean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Taken before the user's own orders are skipped, so the threshold
                        // reflects the server page size.
                        mPageSize = bean.getData().getLst().size();
                        for (int i = 0; i < bean.getData().getLst().size(); i++) {
                            if (bean.getData().getLst().get(i).getCreator().getId() != id) {
                                workerSendOrdersList.add(bean.getData().getLst().get(i));
                            }
                            LogUtils.e(TAG, "---getName----" + bean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();
                        // A province page of fewer than 7 ends the province stage and requests the
                        // tab -1 list. Because ifProvince is now false, later onLoadMore calls ask
                        // the city request for tab -1. A full page only refreshes the adapter; the
                        // next province page comes from onLoadMore.
                        if (mPageSize < 7) {
                            LogUtils.e(TAG, "-----获取已接单的数据-------");
                            ifProvince = false;
                            // Example: province pages 1 and 2 return 7 and 3 orders; the 3 posts
                            // successYetOrder, which resets mPage to 1 and requests tab -1 page 1.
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
                        // As in requestOtherList, a failed province page is stepped back, so
                        // load-more retries it while ifProvince is still set.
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
