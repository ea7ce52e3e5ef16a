/*
 * Shows a paged list of orders from the "/order/bang/list" endpoint, leaving out orders whose
 * creator id equals the stored user id, and lets the user open an order or accept it. Loading runs
 * as a chain over one shared row list and one shared mPage: first the tab 0 list; then, if its
 * first page holds fewer than 7 entries, the province list sent with in_province; then, once a
 * province page holds fewer than 7 entries, the tab -1 list. The flags oneInto, ifProvince and
 * isone record which step is active, and onLoadMore reads them to pick the next request. Moves
 * between lists go through mHandler messages sent from the response callbacks. Creating the view,
 * pull-to-refresh and onStart (under the conditions it checks) reset the flags and the rows and
 * restart the chain from page 1.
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

public class WaterFragment extends Fragment implements WorkerViewOnclickInterface {

    private String TAG = this.getClass().toString();

    private XRecyclerView mRecyclerview;
    /**
     * Rows currently shown, appended page by page by every list response and emptied on refresh,
     * reload and onStop; item clicks index it with the adapter position minus one.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    /**
     * Page number of whichever list is being paged, starting at 1; each switch to another list
     * sets it back to 1.
     */
    private int mPage;
    private WorkerRecyclerViewAdapter mAdapter;
    /**
     * Entry count of the last page received, taken before own orders are filtered out, and
     * compared with the requested page size of 7.
     */
    private int mPageSize;
    /**
     * Account code read from preferences under "alc"; every request sends it with ".1" appended.
     */
    private String accountCode;
    /**
     * Stored user id, -1 when none is stored; list entries whose creator has this id are not
     * shown.
     */
    private int id;
    private String order_id;
    /**
     * Message codes handled by mHandler: success only refreshes the adapter, successNoe starts the
     * province list and successYetOrder starts the tab -1 list.
     */
    private final int success = 202;
    private final int successNoe = 203;
    /**
     * True while the province list is being paged, so onLoadMore calls requestOtherProvinceList.
     */
    private boolean ifProvince;
    private final int successYetOrder = 204;
    private boolean ifProvinceData;
    /**
     * True from a reset until the first code 0 list response; only that response can switch to the
     * province list.
     */
    private boolean oneInto = false;
    /**
     * True once the tab -1 list has been started, so onLoadMore keeps requesting tab -1.
     */
    private boolean isone = false;
    /**
     * Set in onCreateView and cleared at the end of the first onStart, so that start does not
     * request page 1 a second time.
     */
    private boolean viewJustCreated = false;

    public WaterFragment() {
        // Required empty public constructor
    }

    /**
     * Resets the chain flags to their starting values and reads the account code and user id
     * before initData, because initData's first request sends both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_water, container,false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        workerSendOrdersList = new ArrayList<>();
        oneInto = true;
        ifProvince = false;
        isone = false;
        viewJustCreated = true;
        accountCode = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);

        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        mAdapter = new WorkerRecyclerViewAdapter(6, id, getActivity(), workerSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        // First request: page 1 of tab 0 with a page size of 7, the same size the responses
        // compare mPageSize with.
        requestOtherList(accountCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restores the same starting state as onCreateView, so the first response after a
                // refresh can start the province fallback again.
                mPage = 1;
                oneInto = true;
                ifProvince = false;
                isone = false;
                workerSendOrdersList.clear();
                requestOtherList(accountCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
                // Notified right after the clear, so the list shows empty until the new page
                // arrives.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                // Example: on page 2 of the province list, load-more asks for page 3; if that
                // request fails, mPage returns to 2 and the next load-more asks for page 3 again.
                mPage++;
                // While ifProvince is set, further pages come from the province request, which
                // also sends in_province; after it, isone pages tab -1. A failed request steps
                // the page back.
                if (ifProvince) {
                    requestOtherProvinceList(accountCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
                } else {
                    requestOtherList(accountCode + ".1", mPage, 7, isone ? -1 : 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Emptied whenever the fragment stops, so a reload in the next onStart starts from an
        // empty list.
        workerSendOrdersList.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The reload is skipped for one start when Constant.isWater is false. It is set back to
        // true just below, so the skip never carries over to the next start. The start right
        // after onCreateView never reloads, since initData has already requested page 1.
        if (Constant.isWater && !viewJustCreated) {
            mPage = 1;
            oneInto = true;
            ifProvince = false;
            isone = false;
            workerSendOrdersList.clear();
            requestOtherList(accountCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
        }
        // Runs whether or not a reload was started, so when the reload is skipped the list emptied
        // in onStop is shown empty.
        mAdapter.notifyDataSetChanged();
        Constant.isWater = true;
        viewJustCreated = false;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment and drops any queued handler messages, so
        // pending requests and chain steps are discarded once the view is destroyed.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        Intent intent = new Intent(getActivity(), OrderBillActivity.class);
        // Adapter positions run one ahead of list indices, so position 1 is index 0 of
        // workerSendOrdersList.
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int position) {
        Constant.isList = true;
        LogUtils.i(TAG, "WaterFragment-------onEvaluateItemClick-----position--" + position);
        // Accepting needs a login; without one the user is sent to the SMS login screen and
        // nothing is requested.
        if (ActivityUtils.isLogin()) {
            requestWorkerAcceptOrder(accountCode + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        } else {
            Tostutils.showLong(getActivity(), "请先登录");
            Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    @Override
    public void onByYetOrderItemClick(int position) {
        // Opens the screen for an order that is already taken, passing the same order id and
        // creator id as onItemClick.
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色已经被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    private void requestWorkerAcceptOrder(String accountCode, final String order_id) {
        // Posts the accept request with the order id in the path; it is tagged with this fragment
        // so onDestroyView can cancel it.
        OkGo.<String>post(HttpUtil.host + "/order/bang/accept." + order_id)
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
                        // Only code 0 opens the bill screen, while this screen is open. Codes 600
                        // and 601 show a notice, and any other code is only logged.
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
                        // The raw body and response are logged for every code, including the ones
                        // handled above.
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
     * Requests one page of the list without in_province, appends the entries not created by the
     * current user and refreshes the adapter; only the first code 0 response after a reset decides
     * whether to fall back to the province list.
     */
    public void requestOtherList(String accountCode, int mpage, int mpageSize, int mstatus, String mcityCode, String mcountryCode, String mprovinceCode, int inProvince, int mType) {
        OkGo.<String>post(HttpUtil.host + "/order/bang/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", mpage)
                .params("pagesize", mpageSize)
                .params("tab", mstatus)
                .params("city", mcityCode)
                .params("country", mcountryCode)
                .params("province", mprovinceCode)
                .params("wtype", mType)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            // The body is read as plain JSON first, so the code is checked before
                            // Gson maps the body into the bean, which happens only for code 0.
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.optString("message");
                            switch (code) {
                                case 0:
                                    WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                                        // An entry is skipped when its creator id equals the
                                        // stored id; with no id stored (-1), an entry is skipped
                                        // only if its creator id is -1.
                                        if (workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getId() != id) {
                                            workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                                        }
                                        LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    // getData runs after the new rows are added, so the adapter
                                    // is notified with this page included.
                                    getData();
                                    if (!TextUtils.isEmpty(String.valueOf(workerOrderListOrdersBean.getData().getLst().size()))) {
                                        // mPageSize gets the size of the page as returned, before
                                        // own entries were filtered out, so a page of 7 that loses
                                        // one own entry still counts as full.
                                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                                    } else {
                                        if (ifProvince) {
                                            mHandler.sendEmptyMessage(successYetOrder);
                                        }
                                    }

                                    // Example: the first page returns 4 entries, so mPageSize is
                                    // 4, below 7: mPage goes back to 1, ifProvince is set and
                                    // successNoe requests province page 1. A first page of 7 keeps
                                    // paging on tab 0. Either way oneInto is then cleared, so
                                    // later pages never make this choice again.
                                    if (oneInto) {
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

                                    // On code 0 the footer's no-more hint is set to a success text
                                    // and the refresh indicator is stopped.
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 401:
                                    // Codes 401 and 409 send the user to the SMS login screen with
                                    // different notices, and no rows are added.
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intent2 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent2);
                                    mRecyclerview.refreshComplete();
                                    break;
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON or lacks code is logged and the refresh
                            // indicator stopped.
                            e.printStackTrace();
                            mRecyclerview.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        // The page is stepped back only while above 1, so it never drops below the
                        // first page; then the failure text goes in the footer and the indicator
                        // is stopped.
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
     * Builds the adapter over workerSendOrdersList when none exists yet; otherwise it only
     * notifies the adapter that the rows changed.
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
     * Runs the chain steps sent by the list callbacks; each step is queued with sendEmptyMessage
     * and handled later by this handler rather than inside the callback that sent it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //获取成功，刷新界面
                case success:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                // Requests the tab -1 list from its first page. oneInto is already false by then,
                // so this response does not trigger the fallback again.
                case successYetOrder:
                    if (mAdapter != null) {
                        // isone is set only when an adapter exists, while the tab -1 request below
                        // is sent either way.
                        isone = true;
                    }
                    mPage = 1;
                    requestOtherList(accountCode + ".1", mPage, 7, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
                    break;
                // Starts the province list at the current mPage, which the first-response check
                // has just set to 1; without an adapter nothing is requested.
                case successNoe:
                    if (mAdapter != null) {
                        requestOtherProvinceList(accountCode + ".1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 4);
                    }
                    break;
            }
        }
    };

    /**
     * Sends the same request as requestOtherList plus the in_province field; each response decides
     * whether paging stays on the province list or moves to tab -1, with no first-response check.
     */
    public void requestOtherProvinceList(String accountCode, int mpage, int mpageSize, int mstatus, String mcityCode, String mcountryCode, String mprovinceCode, int inProvince, int mType) {
        OkGo.<String>post(HttpUtil.host + "/order/bang/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", mpage)
                .params("pagesize", mpageSize)
                .params("tab", mstatus)
                .params("city", mcityCode)
                .params("country", mcountryCode)
                .params("province", mprovinceCode)
                .params("in_province", inProvince)
                .params("wtype", mType)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        // The response code is not read; a reply without data (an error code such
                        // as not logged in) only stops the refresh indicator.
                        if (workerOrderListOrdersBean == null || workerOrderListOrdersBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Here mPageSize is taken before filtering.
                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                        // Same filter as in requestOtherList: entries created by the stored user
                        // id are dropped after the page has been counted.
                        for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                            if (workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getId() != id) {
                                workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                            }
                            LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        // The rows are never cleared when the chain moves on, so tab -1 rows are
                        // appended after the province rows, just as province rows follow the tab 0
                        // rows.
                        getData();

                        // A province page with fewer than 7 entries clears ifProvince, so later
                        // load-more calls use requestOtherList, and it requests the tab -1 list. A
                        // full page sends success, which only refreshes the adapter; the next
                        // province page comes from onLoadMore.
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
                        // Same step-back as in requestOtherList: a failed province page 3 returns
                        // mPage to 2, while a failed page 1 stays at 1.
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
