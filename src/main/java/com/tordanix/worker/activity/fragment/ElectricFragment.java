/*
 * Shows a pull-to-refresh list of open orders of work type 6 and lets the user open an order or
 * accept it. A load or refresh first fetches the city list with tab 0. If that first reply has
 * fewer than 7 orders, paging switches to the province list; once a province page comes back
 * short, it switches back to the city list with tab -1, starting again at page 1. Network
 * callbacks append to one list that is shared with the adapter, and they post message codes to
 * mHandler, which sends the next request in the chain. The page counter mPage and the mode flags
 * ifProvince, oneInto and isone are shared by onLoadMore, the callbacks and the handler, and are
 * reset together on create, refresh and restart.
 */
package com.tordanix.worker.activity.fragment;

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
 * Receives the adapter's item callbacks; initData registers it through setOnItemClickLitener.
 */
public class ElectricFragment extends Fragment implements WorkerViewOnclickInterface {
    /**
     * Holds the orders on screen; the same list object is handed to the adapter, so new rows
     * appear by appending to it and notifying. Orders created by the current user are never added.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    private String TAG=this.getClass().toString();
    private XRecyclerView mRecyclerview;
    private WorkerRecyclerViewAdapter mAdapter;
    /**
     * Token read from preferences when the view is created; every request sends it with ".1"
     * appended.
     */
    private String alc;
    /**
     * Page to request next; onLoadMore raises it first, each onError lowers it again but never
     * below 1, and every switch between city and province mode resets it to 1.
     */
    private int mPage;
    /**
     * Number of orders in the last list reply, counted before the user's own orders are filtered
     * out; fewer than 7 is treated as the last page.
     */
    private int mPageSize;
    private String order_id;
    /**
     * Current user's id, or -1 if none is stored; list orders whose creator has this id are
     * skipped.
     */
    private int id;
    /**
     * Message codes for mHandler: 202 only refreshes the adapter, 203 starts the province list and
     * 204 starts the city list with tab -1.
     */
    private final int success=202;
    private final int successNoe=203;
    private final int successYetOrder=204;
    /**
     * True while load-more should page through the province list instead of the city list.
     */
    private boolean ifProvince;
    /**
     * True until the first city reply after a load, refresh or restart is handled; only that reply
     * decides whether to fall back to the province list.
     */
    private boolean oneInto=false;
    private boolean ifProvinceData;
    /**
     * Set once the province list has run out; city load-more then sends tab -1 instead of 0.
     */
    private boolean isone=false;
    /**
     * Set here and cleared by the onStart that follows, so that first start does not repeat the
     * request initData has just sent.
     */
    private boolean viewJustCreated=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_electric, container, false);
        Log.e(TAG,"执行了-----------------------");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        workerSendOrdersList = new ArrayList<>();
        oneInto=true;
        ifProvince=false;
        isone=false;
        viewJustCreated=true;
        // alc and id are read only here, so a change in preferences shows only after the view is
        // created again.
        alc= (String) SPUtils.get(MyApplication.getAppContext(),"alc","");
        id= (int)SPUtils.get(MyApplication.getAppContext(),"id",-1);
        initData();
        return view;
    }

    private void initData() {
        mPage=1;
        mAdapter = new WorkerRecyclerViewAdapter(6, id, getActivity(), workerSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        // Arguments: token, page 1, page size 7, tab 0, city code, the fixed country code,
        // province code, in-province flag 1 and work type 6; every list request in this class uses
        // the same set, with only page and tab varying.
        requestOtherList(alc + "." + "1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 6);
        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG,"setLoadingListener-----onRefresh--------");
                //刷新
                mPage=1;
                oneInto=true;
                ifProvince=false;
                isone=false;
                // The list is cleared before the request so the reply fills an empty list; the
                // notify right after shows the empty list at once, before the reply arrives.
                workerSendOrdersList.clear();
                requestOtherList(alc + "." + "1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 6);
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onLoadMore() {
                LogUtils.e(TAG,"setLoadingListener-----onLoadMore--------");
                // The page number is advanced before the request is sent and is stepped back if
                // the request fails.
                mPage++;
                if(ifProvince){
                    LogUtils.i(TAG,"----获取全省的数据----onLoadMore------");
                    requestOtherProvinceList(alc + "." + "1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 6);
                }else {
                    LogUtils.i(TAG,"----获取本市的数据---onLoadMore------");
                    // In city mode the tab follows isone: 0 for open orders until the province
                    // list has run out, -1 after that.
                    requestOtherList(alc + "." + "1", mPage, 7, isone ? -1 : 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 6);
                }
                // Only redraws the current rows; the new page is shown by getData when its reply
                // arrives.
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onStop() {
        super.onStop();
        // The list is emptied each time the fragment stops; onStart refills it only when
        // Constant.isElectric is true, and otherwise it stays empty until the next refresh.
        workerSendOrdersList.clear();
    }
    @Override
    public void onStart() {
        super.onStart();
         // Reloads from page 1 with every mode flag reset, as a pull-to-refresh does, except on
         // the first start after onCreateView, which has already sent the request.
         // Constant.isElectric is set true below, so later starts reload unless other code clears
         // it.
         if(Constant.isElectric && !viewJustCreated){
            mPage=1;
            oneInto=true;
            ifProvince=false;
            isone=false;
            workerSendOrdersList.clear();
            requestOtherList(alc + "." + "1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 6);
        }
        mAdapter.notifyDataSetChanged();
        Constant.isElectric=true;
        viewJustCreated=false;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are tagged with this fragment, so cancelling the tag drops pending list and
        // accept calls; removing the handler messages keeps a queued follow-up request from
        // starting after the view is gone.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList=true;
        // Indexes the list at position - 1, so position 1 refers to the first order.
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "条目点击了---------order_id-----------" + order_id+"--------userId----"+ workerSendOrdersList.get(position - 1).getCreator().getId());
        // Opens the bill screen with the order id and the creator's id, both as strings.
        Intent intent = new Intent(getActivity(), OrderBillActivity.class);//未被接单条目
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId",String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }
    @Override
    public void onEvaluateItemClick(int position) {
        Constant.isList=true;
        LogUtils.i(TAG,"MudFragment-------onEvaluateItemClick-----position--"+position);
        // Accepting needs a login; without one the user gets a notice and is sent to the SMS login
        // screen instead.
        if(ActivityUtils.isLogin()){
            requestWorkerAcceptOrder(alc+"."+"1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        }else {
            Tostutils.showLong(getActivity(),"请先登录");
            Intent i=new Intent(getActivity(),SMSLoginActivity.class);
            startActivity(i);
        }

    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG,"条目长安了------------------------");
    }
    @Override
    public void onByYetOrderItemClick(int position) {
        // Same lookup as onItemClick, but for an order already taken, which opens
        // ByYetOrderActivity instead.
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色已经被接单条目点击了---------order_id-----------" + order_id+"--------userId----"+ workerSendOrdersList.get(position - 1).getCreator().getId());
        Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);//已被接单条目
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId",String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }
    /**
     * 请求-接单
     * @param alc
     * @param order_id
     */
    private void requestWorkerAcceptOrder(String alc, final String order_id) {
        LogUtils.e(TAG,"------alc------"+alc+"---order_id-------"+order_id);
        // The order id is part of the path, after "accept.". Code 0 opens the bill screen while
        // this screen is open, and 600 and 601 are rate-limit notices. Any other code is only
        // logged.
        OkGo.<String>post(HttpUtil.host + "/order/bang/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name",Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only the code field of the parsed reply is read.
                        AcceptOrderBean code = new Gson().fromJson(s, AcceptOrderBean.class);
                        if(code.getCode()==0){
                            Tostutils.showLong(MyApplication.getAppContext(),"接单成功");
                            if (getActivity() == null) {
                                return; // the screen was left while the request ran: no bill screen to open from it
                            }
                            Intent intent=new Intent(getActivity(),OrderBillActivity.class);
                            intent.putExtra("order_id",order_id);
                            startActivity(intent);
                        }else if(code.getCode()==600){
                            Tostutils.showLong(MyApplication.getAppContext(),"操作次数过多");
                        }else if(code.getCode()==601){
                            Tostutils.showLong(MyApplication.getAppContext(),"操作超频，但是开通VIP后会有改善");
                        }
                        LogUtils.e(TAG,"----requestWorkerAcceptOrder--onSuccess---s---"+s+"---response----"+response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Tostutils.showLong(MyApplication.getAppContext(),"网络异常，稍后再试");
                        LogUtils.e(TAG,"------onError-----response------"+response);
                    }
                });
    }
    /**
     * 请求接口——获取本市的数据
     * @param alc
     * @param page
     * @param pageSize
     * @param tab
     * @param city
     * @param country
     * @param province
     */
    public void requestOtherList(String alc, final int page, final int pageSize, int tab, String city, String country, String province, final int inProvince, final int wtype) {
        // Posts to the city list; unlike requestOtherProvinceList it sends no in_province value.
        OkGo.<String>post(HttpUtil.host + "/order/bang/list")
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
                .params("wtype", wtype)//工种
                .params("client_id",Constant.phoneID)
                .params("client_name",Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            // "code" must be present; "message" may be missing. A reply that is not
                            // valid JSON or has no code ends in the catch below, which stops the
                            // refresh indicator.
                            jsonObject.optString("message");
                            // Code 0 appends the page, while 409 and 401 send the user to SMS
                            // login; both end by stopping the refresh indicator.
                            if(jsonObject.getInt("code")==0) {

                                WorkerOrderListOrdersBean code = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                // Appends each order not created by the current user, in reply
                                // order. Example: a reply of 7 orders with 2 of the user's own
                                // adds 5 rows, yet mPageSize becomes 7, so paging still treats the
                                // page as full.
                                for (int i = 0; i < code.getData().getLst().size(); i++) {
                                    if(code.getData().getLst().get(i).getCreator().getId()!=id){
                                        workerSendOrdersList.add(code.getData().getLst().get(i));
                                    }
                                    LogUtils.e(TAG, "---getName----" + code.getData().getLst().get(i).getCreator().getNickname());
                                }
                                // Runs after the append, so its notify covers the new rows.
                                getData();
                                if (!TextUtils.isEmpty(String.valueOf(code.getData().getLst().size()))) {
                                    mPageSize = code.getData().getLst().size();
                                } else {
                                    //获取已接单的数据
                                    if (ifProvince) {
                                        mHandler.sendEmptyMessage(successYetOrder);
                                    }
                                }
                                // Example: the first reply after a load holds 4 orders, so
                                // mPageSize 4 is under 7; mPage goes back to 1, province mode
                                // starts and message 203 fetches province page 1. A first reply of
                                // 7 keeps city mode, and the next page comes only from onLoadMore.
                                // Clearing oneInto here makes later city replies skip this block.
                                if(oneInto){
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
                                    oneInto=false;
                                }
                                // Shows the success hint in the footer and stops the refresh
                                // indicator.
                                mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                mRecyclerview.refreshComplete();
                            }else if(jsonObject.getInt("code")==409){
                                Tostutils.showLong(getActivity(),"该账号已在其他手机登陆");
                                Intent intent=new Intent(getActivity(),SMSLoginActivity.class);
                                startActivity(intent);
                                mRecyclerview.refreshComplete();
                            }else if(jsonObject.getInt("code")==401){
                                Tostutils.showLong(getActivity(),"请先登录");
                                Intent intent=new Intent(getActivity(),SMSLoginActivity.class);
                                startActivity(intent);
                                mRecyclerview.refreshComplete();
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
                        // Undoes the page increment from onLoadMore so that a retry asks for the
                        // same page; a failed page 1 stays at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(),"网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }
    /**
     * 处理列表请求结果的消息
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each code comes from a list callback; handling it here lets that callback finish
            // before the next request is sent.
            switch (msg.what){
                case success:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case successNoe:
                    if(mAdapter!=null){
                        // Requests province page mPage, which the city callback has just reset to
                        // 1; nothing is sent when there is no adapter.
                        requestOtherProvinceList(alc+"."+"1", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 6);
                    }
                    break;
                case successYetOrder:
                    if (mAdapter != null) {
                        isone=true;
                    }
                    // Tab -1 asks the city list for already-taken orders from its first page;
                    // later load-mores page on through it. oneInto is normally false by now, so
                    // this response only appends and does not restart the fallback.
                    mPage=1;
                    requestOtherList(alc+"."+"1", mPage, 7, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 6);
                    break;
            }
        }
    };
    /**
     * 获取数据的方法
     */
    private void getData() {
        // Builds and attaches the adapter on first use; otherwise only notifies. It runs after
        // the new orders are appended, so the notify sent here covers them.
        if (mAdapter == null) {
            mAdapter = new WorkerRecyclerViewAdapter(6,id, getActivity(), workerSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 请求接口——开始获取全省的未接单的数据
     * @param alc
     * @param page
     * @param pageSize
     * @param tab
     * @param city
     * @param country
     * @param province
     */
    public void requestOtherProvinceList(String alc, final int page, final int pageSize, int tab, String city, String country, String province, final int inProvince, final int wtype) {
        // Same endpoint and parameters as requestOtherList, plus in_province, which every caller
        // here sets to 1.
        OkGo.<String>post(HttpUtil.host + "/order/bang/list")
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
                .params("wtype", wtype)//工种
                .params("client_id",Constant.phoneID)
                .params("client_name",Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        // The response code is not read; a reply without data (an error code
                        // such as not logged in) only stops the refresh indicator.
                        WorkerOrderListOrdersBean code = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        if (code == null || code.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Counted before filtering, as in the city callback, so the user's own
                        // orders still count toward a full page of 7.
                        mPageSize = code.getData().getLst().size();
                        // Appends only orders not created by the current user, after those already
                        // shown from the city list.
                        for (int i = 0; i < code.getData().getLst().size(); i++) {
                            if(code.getData().getLst().get(i).getCreator().getId()!=id){
                                workerSendOrdersList.add(code.getData().getLst().get(i));
                            }
                            LogUtils.e(TAG, "---getName----" + code.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();
                        // A page shorter than 7 means the province list is used up. Paging returns
                        // to city mode and the tab -1 orders are requested next. A full page only
                        // refreshes the adapter; the next province page comes from onLoadMore.
                        if (mPageSize < 7) {
                            LogUtils.e(TAG, "-----获取已接单的数据-------");
                            ifProvince=false;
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
                        // Undoes the page increment from onLoadMore so that a retry asks for the
                        // same province page; page 1 stays at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(),"网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }
}
