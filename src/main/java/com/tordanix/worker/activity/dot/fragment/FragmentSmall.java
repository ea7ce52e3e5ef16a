/*
 * Shows a paged list of orders from the server's order list endpoint, hides orders created by the
 * stored user id, and lets the user open an order or accept it. onCreateView reads the stored
 * prefix and user id, and initData sets up the adapter and the pull and load-more listeners, then
 * requests page 1 of the city list with tab 0. The first successful city response can switch
 * paging to the province list through mHandler. A province page shorter than 7 then switches to
 * page 1 of the tab -1 city list. Every response appends to the shared workerSendOrdersList that
 * the adapter displays, while mPage, ifProvince and oneInto carry the paging state between
 * callbacks.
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
 * 小件
 */
public class FragmentSmall extends Fragment implements WorkerViewOnclickInterface {

    private String TAG=getClass().toString();
    /**
     * Wraps the same workerSendOrdersList instance, so rows appended to that list appear once
     * notifyDataSetChanged runs.
     */
    private DotWorkerRecyclerViewAdapter mAdapter;
    /**
     * orderCodePrefix is the stored "alc" value; each request sends it with ".1" appended, so a
     * stored value X goes out as "X.1". order_id keeps the id of the order last clicked.
     */
    private String order_id,orderCodePrefix;
    /**
     * Stored user id, -1 when none is stored; orders whose creator has this id are filtered out of
     * every list response.
     */
    private int id;
    private XRecyclerView mRecyclerview;
    /**
     * Page number sent in the next list request, starting at 1. Refresh, onStart reloads and each
     * switch of list source reset it to 1; load-more raises it before requesting, and a failed
     * request lowers it again.
     */
    private int mPage;
    /**
     * Size of the last page as the server sent it, before own orders are filtered out; 7 is the
     * page size every request asks for, so a value under 7 marks a short page.
     */
    private int mPageSize;
    /**
     * Chooses the request that load-more sends: true for the province list, false for the city
     * list.
     */
    private boolean ifProvince;
    private boolean ifProvinceData;
    /**
     * What codes for mHandler: success only refreshes the adapter, successNoe requests a province
     * page at the current mPage, and successYetOrder requests the tab -1 city list from page 1.
     */
    private final int success=202,successNoe=203,successYetOrder=204;
    /**
     * Rows shown by the adapter. Refresh, onStart reloads and onStop clear it; both list callbacks
     * append to it; the item handlers read it at position-1.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    /**
     * Only the first code 0 city response after this is set may switch to the province list; that
     * response clears it again.
     */
    private boolean oneInto=false;//判断是否是在第一次刚进入只刷新一次数据
    /**
     * Set when the view is built and cleared by onStart, so the start that follows creation does
     * not send a second page 1 request.
     */
    private boolean viewJustCreated=false;

    /**
     * Builds the list before initData runs, because the adapter created there wraps this exact
     * list instance.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        //绑定布局
        View view = layoutInflater.inflate(R.layout.fragment_dotall, viewGroup, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = view.findViewById(R.id.rv_order);
        workerSendOrdersList = new ArrayList<>();
        oneInto=true;
        viewJustCreated=true;
        // SPUtils.get returns the given default when nothing is stored, and the casts assume the
        // stored values have these types.
        orderCodePrefix = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        initData();
        return view;
    }

    /**
     * 描述：页面初始化
     */
    private void initData() {

        mPage=1;
        // The adapter gets the same list instance that the callbacks append to, so it needs no new
        // list after each page.
        mAdapter = new DotWorkerRecyclerViewAdapter(id,getActivity(), workerSendOrdersList, new HashMap<>(),1);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerview.setAdapter(mAdapter);
        // City list, page 1, 7 per page, tab 0. Every city request in this class passes these same
        // arguments and differs only in page and tab.
        requestOtherList(orderCodePrefix + ".1",mPage,7,0,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,7);
        mAdapter.setOnItemClickLitener(this);
        //设置刷新回调
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        // Both callbacks notify the adapter right after sending the request, so the list is
        // redrawn before the response arrives.
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            //下拉刷新
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                mPage=1;
                oneInto=true;
                ifProvince=false;
                // Clearing before the request keeps the new page 1 from being appended below the
                // old rows; the list shows empty until the response comes.
                workerSendOrdersList.clear();
                requestOtherList(orderCodePrefix + ".1",mPage,7,0,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,7);
                mAdapter.notifyDataSetChanged();
            }
            //上拉加载更多
            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------" );
                // Incremented before the request; if the request fails, onError lowers it again so
                // the next load-more asks for the same page.
                mPage++;
                // ifProvince was set by the response callbacks, so the next page comes from
                // whichever list paging last moved to.
                if(ifProvince){
                    LogUtils.i(TAG,"----获取全省的数据----onLoadMore------");
                    requestOtherProvinceList(orderCodePrefix + ".1",mPage,7,0,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,7);
                }else{
                    LogUtils.i(TAG,"----获取本市的数据---onLoadMore------");
                    requestOtherList(orderCodePrefix + ".1",mPage,7,0,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,7);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onStop() {
        // Emptying the list here means its rows are rebuilt only if the next onStart reloads page
        // 1.
        super.onStop();
        workerSendOrdersList.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A list is reloaded only when Constant.isSmall is true at start. It is set true
        // afterwards, so any later start reloads unless it is false by then. The start right after
        // view creation does not reload, as the view has already requested page 1.
        if(Constant.isSmall && !viewJustCreated){
            mPage=1;
            oneInto=true;
            workerSendOrdersList.clear();
            requestOtherList(orderCodePrefix + ".1",mPage,7,0,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,7);
        }
        viewJustCreated=false;
        mAdapter.notifyDataSetChanged();
        Constant.isSmall=true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every request in this class is tagged with this fragment, so this cancels all of them.
        OkGo.getInstance().cancelTag(this);
        // Drops queued handler messages, so no province or tab -1 request starts once the view is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }



    /**
     * 描述：点击抢单界面条目点击
     */
    @Override
    public void onItemClick(View view, int position) {
        // Set before the position check, so a click at position 0 still sets it.
        Constant.isList=true;
        LogUtils.e(TAG,"-----position---"+position);
        // Adapter positions run one ahead of list indexes: position 1 is workerSendOrdersList
        // index 0, and position 0 holds no order.
        if(position==0){
            return;
        }
        // Opens the bill screen with the order id and the id of the order's creator.
        order_id = String.valueOf(workerSendOrdersList.get(position-1).getId());
        Log.e(TAG, "条目点击了---------order_id-----------" + order_id + "--------userId----" + workerSendOrdersList.get(position-1).getCreator().getId());
        Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position-1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position-1).getCreator().getId()));
        startActivity(intent);
    }





    /**
     * 描述：点击抢单按钮条目
     */
    @Override
    public void onEvaluateItemClick(int position) {
        Constant.isList=true;
        // Uses the same position-1 mapping as onItemClick.
        LogUtils.i(TAG,"MudFragment-------onEvaluateItemClick-----position--" + position + "---alc--" + orderCodePrefix + "--oid--" + this.workerSendOrdersList.get(position-1).getId());
        // Only a logged-in user sends the accept request; otherwise a toast is shown and the SMS
        // login screen opens.
        if (ActivityUtils.isLogin()) {
            requestWorkerAcceptOrder(orderCodePrefix + ".1", String.valueOf(this.workerSendOrdersList.get(position-1).getId()));
        } else {
            Tostutils.showLong(getActivity(), "请先登录");
            Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
            startActivity(intent);
        }
    }


    /**
     * 描述：点击已接单条目
     */
    @Override
    public void onByYetOrderItemClick(int position) {
        // Same position-1 mapping. This opens ByYetOrderActivity instead of the bill screen, with
        // the same two ids.
        order_id = String.valueOf(workerSendOrdersList.get(position-1).getId());
        Log.e(TAG, "灰色的已被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position-1).getCreator().getId()));
        Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position-1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position-1).getCreator().getId()));
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    /**
     * 描述：请求接单
     */

    private void requestWorkerAcceptOrder(String alc, String order_id) {
        LogUtils.e(TAG, "------alc------" + alc + "---order_id-------" + order_id);

        // The order id goes into the path after "accept.", so order 15 posts to host +
        // "/order/dian/accept.15".
        OkGo.<String>post(HttpUtil.host + "/order/dian/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();


                        // Only the code field of the parsed bean decides what happens next.
                        AcceptOrderBean acceptOrderBean = gson.fromJson(s, AcceptOrderBean.class);
                        // Only code 0 opens the bill screen, while this screen is open. 600 and
                        // 601 show a toast, and any other code is only logged.
                        if (acceptOrderBean.getCode() == 0) {
                            Tostutils.showLong(MyApplication.getAppContext(), "接单成功");
                            if (getActivity() == null) {
                                return; // the screen was left while the request ran: no bill screen to open from it
                            }
                            Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        } else if (acceptOrderBean.getCode() == 600) {
                            //操作次数过多
                            Tostutils.showLong(MyApplication.getAppContext(), "操作次数过多");
                        } else if (acceptOrderBean.getCode() == 601) {
                            //操作超频，但是开通VIP后会有改善
                            Tostutils.showLong(MyApplication.getAppContext(), "操作超频，但是开通VIP后会有改善");

                        }
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed accept only shows a toast; nothing retries it and the list is
                        // left as it was.
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }

                });

    }


    /**
     * 描述：获取其他列表，根据待接单和已接单
     */
    public void requestOtherList(String alc, int page, int pagesize, int tab, String city, String country, String province, int in_province,int wtype) {
        // Posts the list query and appends the matching orders from the response. tab 0 is the
        // normal city list and -1 is the list that mHandler requests.
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
                .tag(this)
                .cacheKey("listOtherKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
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
                            // A missing code or message throws JSONException. That drops the whole
                            // page, and the catch ends the indicator with a failure hint.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");


                            // Only codes 0, 401 and 409 are handled; any other code takes no
                            // action.
                            switch (code) {
                                case 0:
                                    //获取成功
                                    WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    // Iterates over the raw page, so the nickname is logged for
                                    // every order, including the ones filtered out.
                                    for (int a = 0; a < workerOrderListOrdersBean.getData().getLst().size(); a++) {
                                        // Orders whose creator id equals the stored user id are
                                        // never shown. mPageSize still counts the unfiltered page,
                                        // so a page of 7 that includes own orders counts as full.
                                        // On the tab -1 list, orders already in the list are
                                        // skipped too.
                                        if(workerOrderListOrdersBean.getData().getLst().get(a).getCreator().getId()!=id
                                                && (tab!=-1 || !isOrderShown(workerOrderListOrdersBean.getData().getLst().get(a)))){
                                            workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(a));
                                        }
                                        LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(a).getCreator().getNickname());
                                    }
                                    // Runs after all rows of the page are appended, so one notify
                                    // shows the whole page.
                                    getData();
                                    if(!TextUtils.isEmpty(String.valueOf(workerOrderListOrdersBean.getData().getLst().size()))){
                                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                                    }else{
                                        if(ifProvince){
                                            mHandler.sendEmptyMessage(successYetOrder);
                                        }
                                    }
                                    // Example: a first city page of 4 orders gives mPageSize 4,
                                    // under 7, so mPage becomes 1, ifProvince true, and the
                                    // handler requests province page 1. A full page of 7 leaves
                                    // paging on the city list.
                                    if(oneInto){
                                        if(mPageSize==0){
                                            //获取全省的数据
                                            LogUtils.e(TAG,"---oneInto---true---mPageSize--");
                                            mPage=1;
                                            ifProvince=true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        }else if(mPageSize<7){
                                            //获取全省的数据
                                            mPage=1;
                                            ifProvince=true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        }else if(mPageSize<6){
                                            mHandler.sendEmptyMessage(success);
                                        }
                                        // Cleared whatever the page size, so later load-more
                                        // responses from the city list never switch to the
                                        // province list.
                                        oneInto=false;
                                    }



                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 401:
                                    // 401 shows a toast and opens the SMS login screen; 409 below
                                    // does the same with a different message.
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
                            mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                            mRecyclerview.refreshComplete();
                            Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        }

                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------" );
                        // Example: a load-more for page 3 fails, mPage returns to 2, and the next
                        // load-more asks for page 3 again. Page 1 is never lowered.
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
     * Follow-up requests are started from messages handled here, not inside the response callbacks
     * that decide on them.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    // Each case acts only once an adapter exists.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case successNoe:
                    //获取全省
                    if (mAdapter != null) {
                        // Sends mPage as it stands when the message is handled; the sender set it
                        // to 1 just before.
                        requestOtherProvinceList(orderCodePrefix + ".1",mPage,7,0,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,7);
                    }
                    break;
                case successYetOrder:
                    //已接单
                    if (mAdapter != null) {
                        // A tab of -1 is the only change from the normal city request. The
                        // response goes through the same code 0 path, where oneInto is already
                        // false. It starts at page 1 of that list.
                        mPage=1;
                        requestOtherList(orderCodePrefix + ".1",mPage,7,-1,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,7);
                    }
                    break;
            }
        }

    };

    /**
     * Builds the adapter only if none exists yet; otherwise it just notifies. It runs after the
     * new page is appended.
     */
    private void getData() {
        // initData builds the adapter before its first request, so responses to those requests
        // take the notify branch.
        if(mAdapter==null){
            mAdapter = new DotWorkerRecyclerViewAdapter(id,getActivity(), workerSendOrdersList, new HashMap<>(),1);
            mRecyclerview.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan by order id. It is called for each order on a tab -1 page, so the cost grows
     * with the list length times 7.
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
     * 描述：获取其他列表，根据待接单和已接单
     */
    public void requestOtherProvinceList(String alc, int page, int pagesize, int tab, String city, String country, String province, int in_province,int wtype) {
        // Same endpoint, cache key and arguments as requestOtherList, plus in_province; this is
        // the request sent while ifProvince is true.
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
                .tag(this)
                .cacheKey("listOtherKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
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
                        Gson gson = new Gson();
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);


                        // A null bean or missing data ends the refresh indicator and leaves the
                        // list and paging state as they were.
                        WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        if (workerOrderListOrdersBean == null || workerOrderListOrdersBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Counts the unfiltered page, as in requestOtherList. Unlike the tab -1
                        // path, province rows are not checked against rows already shown.
                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();

                        for (int a = 0; a < workerOrderListOrdersBean.getData().getLst().size(); a++) {
                            // Own orders are dropped here as in the city list; their nicknames are
                            // still logged.
                            if(workerOrderListOrdersBean.getData().getLst().get(a).getCreator().getId()!=id){
                                workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(a));
                            }
                            LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(a).getCreator().getNickname());
                        }

                        getData();
                        // A province page shorter than 7 ends province paging: ifProvince goes
                        // false, and page 1 is requested from the city list with tab -1. The
                        // comment above calls this the accepted-order list. A full page waits for
                        // the next load-more.
                        if (mPageSize < 7) {
                            //全省数据不足一页，加载已接单的数据
                            LogUtils.e(TAG, "-----获取已接单的数据-------");
                            ifProvince=false;
                            mHandler.sendEmptyMessage(successYetOrder);
                        } else {
                            // A full page only refreshes the adapter; the next province page comes
                            // from the next load-more.
                            mHandler.sendEmptyMessage(success);
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                        mRecyclerview.refreshComplete();
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------" );
                        // Same rollback as in requestOtherList, so a failed province load-more is
                        // retried at the same page.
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
