/*
 * Shows a pull-to-refresh, load-more list of open orders to the worker and lets the worker accept
 * an order or open its details. A load runs as a chain. The city list (tab 0) comes first. On a
 * first load, if that page holds fewer than 7 orders, a handler message starts the province list.
 * If that also holds fewer than 7, another message switches to the city's accepted orders (tab
 * -1). The flags oneInto, ifProvince and isone record where the chain stands, and load-more reads
 * them to choose which list the next page comes from. Every successful response appends to the one
 * shared list behind the adapter, skipping orders created by the stored user id, and refresh,
 * onStart and onStop clear that list so a reload starts empty.
 */
package com.tordanix.worker.activity.fragment;

import android.content.Context;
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
 * 功能：木工的页面
 */
public class WoodFragment extends Fragment implements WorkerViewOnclickInterface{
    private Context context;
    private XRecyclerView mRecyclerview;
    private WorkerRecyclerViewAdapter mAdapter;
    /**
     * 1-based page of whichever list is being paged; it is set back to 1 each time the chain moves
     * on to another list.
     */
    private int mPage;
    private String TAG=getClass().toString();
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;//已发送的订单
    private String alc;// 登录的帐号，手机号码
    /**
     * User id read from preferences, -1 if none is stored; orders whose creator has this id are
     * never added to the list.
     */
    private int id;
    /**
     * Only written by the grey-item click, from the order that was tapped.
     */
    private String order_id;
    /**
     * Raw size of the last page received, counted before the user's own orders are filtered out;
     * the chain compares it with the page size 7.
     */
    private int mPageSize;
    private boolean ifProvince;//判断是否获取的是全省的数据,,true-----全省的
    private boolean ifProvinceData;//请求全省的数据的里面的判断,,true---全省的
    /**
     * Message codes posted by the network callbacks: success only refreshes the list, successNoe
     * starts the province list and successYetOrder starts the accepted-order list.
     */
    private final int success=202;
    private final int successNoe=203;
    private final int successYetOrder=204;
    private boolean oneInto=false;//true---首次进来，，直接用列表的数据判断获取数据的类型
    /**
     * True once the chain has reached the accepted-order list (tab -1), so load-more keeps paging
     * that list.
     */
    private boolean isone=false;
    /**
     * True between onCreateView and the first onStart, so that onStart does not repeat the request
     * initData has already sent.
     */
    private boolean viewJustCreated=false;

    /**
     * Runs the next step of the fallback chain; the response callbacks only post a code, and the
     * next request is started from here.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case success:
                    if(mAdapter!=null){
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                // The sender has already set mPage to 1 and ifProvince to true, so this asks for
                // province page 1.
                case successNoe:
                    if(mAdapter!=null){
                        //获取全省未接单的数据
                        requestOtherProvinceList(alc+".1",mPage,7,0,
                              Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,5);
                    }
                    break;
                case successYetOrder:
                    if(mAdapter!=null){
                        // isone is set only when the adapter exists, but the page reset and the
                        // tab -1 request below run either way.
                        isone=true;
                    }
                    //如果没有本市未接单和全省未接单的   获取本市已接单的数据（tab:-1）
                    // from its first page; load-more pages on through it.
                    mPage=1;
                    requestOtherList(alc+".1",mPage,7,-1,Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode ,1,5);
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wood, container, false);
        Log.e(TAG, "执行了-----------------------");

        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        workerSendOrdersList=new ArrayList<>();
        // A new view starts the chain from the city list, with the first-load check armed and no
        // fallback yet taken.
        oneInto=true;
        ifProvince=false;
        isone=false;
        viewJustCreated=true;
        // alc defaults to an empty string when nothing is stored; every request appends ".1" to
        // it.
        alc = (String) SPUtils.get(MyApplication.getAppContext(),"alc","");
        id= (int) SPUtils.get(MyApplication.getAppContext(),"id",-1);
        initData();
        return view;
    }

    private void initData() {
        mPage=1;
        // The adapter holds the shared list itself, so responses only add to workerSendOrdersList
        // and then notify; the other arguments are passed through as they are.
        mAdapter=new WorkerRecyclerViewAdapter(6,id,getActivity(), workerSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        // First city page, tab 0, page size 7; the area codes and trailing arguments are the same
        // in every list request here.
        requestOtherList(alc+".1",mPage,7,0,Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode ,1,5);

        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG,"setLoadingListener-----onRefresh--------");
                mPage=1;
                oneInto=true;
                ifProvince=false;
                isone=false;
                // The list is emptied before page 1 is requested, so the new pages replace the old
                // rows instead of being appended below them.
                workerSendOrdersList.clear();
                requestOtherList(alc+".1",mPage,7,0,Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,5);
                // Notifying at once shows the emptied list while the request is still running.
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onLoadMore() {
                LogUtils.e(TAG,"setLoadingListener-----onLoadMore--------");
                // mPage is advanced before the request and stepped back if it fails. ifProvince
                // picks whether the next page comes from the province list or the city list.
                mPage++;
                if(ifProvince){
                    LogUtils.i(TAG,"----获取全省的数据----onLoadMore------");
                    requestOtherProvinceList(alc+".1",mPage,7,0,Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,5);
                }else if(isone){
                    // Example: the province page came back with 3 orders, so ifProvince is false
                    // and isone is true, and load-more now asks for pages 2, 3 and so on of tab
                    // -1.
                    requestOtherList(alc+".1",mPage,7,-1,Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,5);
                }else{
                    LogUtils.i(TAG,"----获取本市的数据---onLoadMore------");
                    requestOtherList(alc+".1",mPage,7,0,Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,5);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests tagged with this fragment and drops queued chain messages, so
        // no callback or chain step touches the destroyed view.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The list is emptied whenever the screen stops; onStart refills it through a fresh page-1
        // load.
        workerSendOrdersList.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Constant.isWood is static and is set true below after each start, so every later start
        // reloads from page 1. The exception is the start right after onCreateView, where initData
        // already sent the request.
        if(Constant.isWood && !viewJustCreated){
            mPage=1;
            oneInto=true;
            ifProvince=false;
            isone=false;
            workerSendOrdersList.clear();
            requestOtherList(alc+".1",mPage,7,0,Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,5);
        }
        // Requires mAdapter, which initData creates in onCreateView before the first onStart.
        mAdapter.notifyDataSetChanged();
        Constant.isWood=true;
        viewJustCreated=false;
    }

    @Override
    public void onItemClick(View view, int position) {
        Constant.isList=true;
        // 进入账单详情查看页面
        Log.e(TAG, "条目点击了------------------------");
        Intent intent=new Intent(getActivity(), OrderBillActivity.class);
        // The click position is one ahead of the list index: position 1 is workerSendOrdersList
        // index 0.
        intent.putExtra("order_id",String.valueOf(workerSendOrdersList.get(position-1).getId()));
        intent.putExtra("userId",String.valueOf(workerSendOrdersList.get(position-1).getCreator().getId()));
        startActivity(intent);

    }

    //蓝色的（去抢单），点击事件
    @Override
    public void onEvaluateItemClick(int position) {
        Constant.isList=true;
        LogUtils.i(TAG,"WoodFragment-------onEvaluateItemClick-----position--"+position);
        // Without a login, no accept request is sent; the user is sent to the SMS login screen.
        if(ActivityUtils.isLogin()){
            //接单操作
            // 帐号--alc：帐号.1
            requestWorkerAcceptOrder(alc+".1",String.valueOf(workerSendOrdersList.get(position-1).getId()));
        }else{
            Tostutils.showLong(getActivity(),"请先登录");
            Intent intent=new Intent(getActivity(),SMSLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    //灰色的（已经被接单），点击事件
    @Override
    public void onByYetOrderItemClick(int position) {
        order_id=String.valueOf(workerSendOrdersList.get(position-1).getId());
        Log.e(TAG, "灰色已经被接单条目点击了---------order_id-----------"+order_id+"--------userId----"+workerSendOrdersList.get(position-1).getCreator().getId());
        Intent intent=new Intent(getActivity(), ByYetOrderActivity.class);
        intent.putExtra("order_id",String.valueOf(workerSendOrdersList.get(position-1).getId()));
        intent.putExtra("userId",String.valueOf(workerSendOrdersList.get(position-1).getCreator().getId()));
        startActivity(intent);
    }

    /**
     * 发送接口，进行接单
     * @param alc---login
     * @param order_id---order_Id(订单的ID)
     */
    private void requestWorkerAcceptOrder(final String alc, final String order_id) {
        LogUtils.e(TAG,"------alc------"+alc+"---order_id-------"+order_id);
        // The order id goes into the URL path, and the account and device fields go as form
        // parameters.
        OkGo.<String>post(HttpUtil.host+"/order/bang/accept."+order_id)//orderId
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc",alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AcceptOrderBean orderBean=new Gson().fromJson(s,AcceptOrderBean.class);
                        // Code 0 means the order was accepted and its bill screen opens. Codes 600
                        // and 601 only show a toast, and any other code is only logged.
                        if(orderBean.getCode()==0){
                            Tostutils.showLong(MyApplication.getAppContext(),"接单成功");
                            if (getActivity() == null) {
                                return; // the screen was left while the request ran: no bill screen to open from it
                            }
                            Intent intent=new Intent(getActivity(),OrderBillActivity.class);
                            intent.putExtra("order_id",order_id);
                            startActivity(intent);
                        }else if (orderBean.getCode()==600){
                            Tostutils.showLong(MyApplication.getAppContext(), "操作次数过多");
                        }else if(orderBean.getCode()==601){
                            Tostutils.showLong(MyApplication.getAppContext(),"操作超频，但是开通VIP后会有改善");
                        }
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);

                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常，稍后再试");
                        LogUtils.e(TAG,"------onError-----response------"+response);
                    }
                });
    }

    /**
     * Requests one page of the order list for the given tab and area. On code 0 it appends the
     * page, minus the user's own orders, and on a first load it decides whether the province
     * fallback starts. Codes 401 and 409 send the user to login.
     */
    public void requestOtherList(final String alc, final int page, final int pagesize , final int tab, String city, String country, String province
            , final int inProvince, final int wtype) {
        // 进行网络请求
        //请求接口
        OkGo.<String>post(HttpUtil.host+ "/order/bang/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc",alc )
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province",province)
                .params("wtype", wtype)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson=new Gson();
                        JSONObject jsonObject;
                        try {
                            jsonObject=new JSONObject(s);
                            // getInt throws when the reply has no code, and the catch below then
                            // only stops the refresh indicator.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.optString("message");
                            switch (code){
                                case 0:
                                    WorkerOrderListOrdersBean ordersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for(int index=0;index<ordersBean.getData().getLst().size();index++){
                                        // Filtering happens here, but mPageSize below takes the
                                        // unfiltered size: a page of 7 with 2 own orders adds 5
                                        // rows and still counts as 7.
                                        if(ordersBean.getData().getLst().get(index).getCreator().getId()!=id){
                                            workerSendOrdersList.add(ordersBean.getData().getLst().get(index));
                                        }
                                        LogUtils.e(TAG,"---getName----"+ordersBean.getData().getLst().get(index).getCreator().getNickname());
                                    }

                                    getData();
                                    if(!TextUtils.isEmpty(String.valueOf(ordersBean.getData().getLst().size()))){
                                        mPageSize=ordersBean.getData().getLst().size();
                                    }else{
                                        if(ifProvince){
                                            mHandler.sendEmptyMessage(successYetOrder);
                                        }
                                    }
                                    //首次进来，本市的数据不满七条的话，再去找全省的数据
                                    if(oneInto){
                                        //同城没得，得找全省的数据
                                        if(mPageSize==0){
                                            LogUtils.e(TAG,"---oneInto---true---mPageSize--");
                                            mPage=1;
                                            ifProvince=true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        }
                                        else if(mPageSize<7){
                                            // Example: the city returns 4 orders. Since 4 < 7,
                                            // mPage goes back to 1, ifProvince becomes true and
                                            // successNoe requests province page 1. A full page of
                                            // 7 leaves load-more on the city list.
                                            mPage=1;
                                            ifProvince=true;
                                            mHandler.sendEmptyMessage(successNoe);
                                        }else if(mPageSize<6){
                                            mHandler.sendEmptyMessage(success);
                                        }
                                        // Cleared after the first page so that later pages,
                                        // including the tab -1 pages, never restart the chain.
                                        oneInto=false;
                                    }

                                    // The footer hint is set to the success text before the
                                    // refresh indicator is stopped.
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 401:
                                    // Code 401 means no valid session, and code 409 (below) means
                                    // the account is logged in on another phone; both open the SMS
                                    // login screen.
                                    Tostutils.showLong(getActivity(),"请先登录");
                                    Intent intent1=new Intent(getActivity(),SMSLoginActivity.class);
                                    startActivity(intent1);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(),"该账号已在其他手机登陆");
                                    Intent intent=new Intent(getActivity(),SMSLoginActivity.class);
                                    startActivity(intent);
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
                        LogUtils.e(TAG,"------onError------");
                        // A failed load-more steps the page back, so the next load-more asks for
                        // the same page again: a failure on page 3 leaves mPage at 2, and the
                        // retry asks for 3. Page 1 is never lowered.
                        if(mPage>1){
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        mRecyclerview.refreshComplete();
                        Tostutils.showLong(getActivity(),"网络异常，稍后再试");
                    }

                });

    }


    /**
     * Makes the adapter show the current contents of the shared list, creating and attaching a new
     * adapter if none exists.
     */
    private void getData() {
        if(mAdapter==null){
            mAdapter=new WorkerRecyclerViewAdapter(6,id,getActivity(),workerSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 获取全省未接单的数据
     * @param alc---登录的帐号
     * @param page---页数
     * @param pagesize---一页几条数据
     * @param tab
     */
    public void requestOtherProvinceList(final String alc, final int page
            , final int pagesize , final int tab, String city, String country, String province
            , final int inProvince, final int wtype) {
        // 进行网络请求
        //请求接口
        OkGo.<String>post(HttpUtil.host+ "/order/bang/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc",alc )
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province",province)
                .params("in_province", inProvince)
                .params("wtype", wtype)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Province counterpart of requestOtherList. The request is the same except
                        // that in_province is also sent, and the reply is read into the bean
                        // directly, without a code switch.
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        WorkerOrderListOrdersBean ordersBean = new Gson().fromJson(s, WorkerOrderListOrdersBean.class);
                        // A reply without data (an error code such as not logged in) only stops
                        // the refresh indicator.
                        if(ordersBean==null || ordersBean.getData()==null){
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // Raw page size before the own-order filter; it alone decides whether the
                        // chain moves on to accepted orders.
                        mPageSize=ordersBean.getData().getLst().size();
                        for(int index=0;index<ordersBean.getData().getLst().size();index++){
                            if(ordersBean.getData().getLst().get(index).getCreator().getId()!=id){
                                workerSendOrdersList.add(ordersBean.getData().getLst().get(index));
                            }
                            LogUtils.e(TAG,"---getName----"+ordersBean.getData().getLst().get(index).getCreator().getNickname());
                        }
                        getData();
                        //---获取的全省数据的判断，，如果不足七条，则去获取已经接单的数据
                        if(mPageSize<7){
                            // Example: the province returns 3 orders. Since 3 < 7, ifProvince is
                            // cleared and successYetOrder resets mPage to 1 and requests tab -1.
                            // With 7 orders, load-more stays on the province list.
                            LogUtils.e(TAG,"-----获取已接单的数据-------");
                            // Must be cleared so that load-more skips the province branch and
                            // reaches the isone branch.
                            ifProvince=false;
                            mHandler.sendEmptyMessage(successYetOrder);
                        }else{
                            // A full province page only refreshes the list; ifProvince stays true
                            // for the next load-more.
                            mHandler.sendEmptyMessage(success);
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                        mRecyclerview.refreshComplete();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG,"------onError------");
                        // Same page step-back as in the city request, so the failed province page
                        // is retried by the next load-more.
                        if(mPage>1){
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(),"网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }

                });

    }


}
