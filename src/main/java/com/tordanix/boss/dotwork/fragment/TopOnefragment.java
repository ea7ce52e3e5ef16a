/*
 * Shows a paged list of orders from /order/ding/list, requested with tab 0 and the ".4" key, and
 * lets the user cancel an order from its row. initData requests page 1; refresh resets mPage and
 * load-more raises it, and replies append to bossSendOrdersList and post to mHandler for a redraw.
 * mListGeneration drops replies to loads that a newer page-1 request has replaced. Cancelling goes
 * through a confirm dialog, a real-ID check and a cancel request. A 901 or 902 reply opens a
 * penalty dialog whose pay button posts to a path the server supplied, and a successful cancel or
 * payment rebuilds the list through reloadFirstPage.
 */
package com.tordanix.boss.dotwork.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.bean.CancelOrderBean;
import com.tordanix.boss.dotwork.activity.TopOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.TopOnefragmentAdapter;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the adapter's row and button callbacks; every handler subtracts one from the position,
 * so positions arrive one above the list index.
 */
public class TopOnefragment extends Fragment implements MyRecyclerViewOnclickInterface {

    private XRecyclerView mRecyclerview;
    private TopOnefragmentAdapter mAdapter;
    private List<String> stringList;
    private String TAG = getClass().toString();
    /**
     * Page of the latest load request. It is stepped back when a later page fails or comes back
     * empty, so the next load-more repeats that page.
     */
    private int mPage;//请求页数
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    /**
     * Handed to the adapter at construction. Loads append to it, while refresh, onStart, onStop
     * and reloadFirstPage clear it.
     */
    private List<ContractorListBean.DataBean.LstBean> bossSendOrdersList;
    private RelativeLayout mrl_none;
    private String accountCode;
    /**
     * Set by the row's cancel button, and set again from the cancel request's oid before the
     * penalty dialog opens; the pay button reads it when tapped.
     */
    private String order_id;
    private final int success = 102;

    /**
     * Bound to the looper of the thread that creates the fragment. It acts only on what ==
     * success, redrawing and toggling the empty view.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == success){
                if (mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
                // The empty view is chosen from the list size after each reply, so a failed page-1
                // load on a cleared list shows it.
                if (bossSendOrdersList.size()>0){
                    mrl_none.setVisibility(View.GONE);
                }else {
                    mrl_none.setVisibility(View.VISIBLE);
                }
            }
        }

    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_one, container, false);
        Log.e(TAG,"执行了-----------------------");

        bossSendOrdersList = new ArrayList<>();
        mrl_none = (RelativeLayout)view.findViewById(R.id.rl_none);
        accountCode = (String) SPUtils.get(MyApplication.getAppContext(),"alc","");
        mRecyclerview = (XRecyclerView)view.findViewById(R.id.id_recyclerview);
        // Cleared so that the first onStart after this creation skips a second page-1 request,
        // because initData already sends one.
        Constant.isOneFragment = false;
        initData();

        return view;
    }

    /**
     * 初始化列表并请求数据
     */
    private void initData() {

        mPage = 1;
        mViewJustCreated = true;
        // The adapter also gets order_id as it stands now, before any row action has set it.
        mAdapter = new TopOnefragmentAdapter(getActivity(),bossSendOrdersList,order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        LogUtils.i(TAG,"OneFragment请求数据了-----alc-----"+accountCode+"--mPage---"+mPage+"53057100333333000011");
        // Page 1, 7 rows per page, tab 0. It raises mListGeneration, so replies to loads made for
        // an earlier view are dropped.
        requestOtherList(accountCode+".4",mPage,7,0,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);
        //设置刷新样式
        mRecyclerview.setRefreshProgressStyle(3);
        //设置加载更多样式
        mRecyclerview.setLoadingMoreProgressStyle(3);
        // The footer hint is set here and again after every successful load.
        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
        //设置下拉刷新，上拉加载
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so it opens a new generation and any load-more still in
                // flight becomes stale.
                mPage = 1;
                LogUtils.e(TAG,"setLoadingListener-----onRefresh----mPage----"+mPage);
                bossSendOrdersList.clear();
                requestOtherList(accountCode+".4",mPage,7,0,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG,"setLoadingListener-----onRefresh----mPage----"+mPage);
                // Raised before the request and stepped back by the callbacks. Example: 2 → 3,
                // then page 3 fails → 2.
                mPage++;
                requestOtherList(accountCode+".4",mPage,7,0,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // The first start after initData reloads page 1 only while the shared flag is set. Every
        // later start follows an onStop that emptied the list, so it reloads page 1 whatever other
        // code has done to the flag.
        if(Constant.isOneFragment || !mViewJustCreated){
            mPage=1;
            LogUtils.e(TAG,"setLoadingListener-----onRefresh----mPage----"+mPage);
            bossSendOrdersList.clear();
            requestOtherList(accountCode+".4",mPage,7,0,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
        }
       // Runs even when no reload starts, so rows cleared by onStop leave the screen at once.
       mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isOneFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Emptied on every stop, which is why every later onStart reloads page 1.
        bossSendOrdersList.clear();
    }

    @Override
    public void onItemClick(View view,int position) {
        Constant.isList = true;
        Log.e(TAG,"条目点击了"+"---------------position---------"+position);
        // Position 1 maps to index 0 of bossSendOrdersList.
        order_id =String.valueOf(bossSendOrdersList.get(position-1).getId());
        Intent intent = new Intent(getActivity(), TopOrderBillActivity.class);
        intent.putExtra("order_id",String.valueOf(bossSendOrdersList.get(position-1).getId()));
        startActivity(intent);

    }

    @Override
    public void onEvaluateItemClick( int position,int action) {
        Constant.isList = true;
        LogUtils.i(TAG,"----onEvaluateItemClick---点击了-----"+position);
        // The action code is not read: every button callback leads to the cancel dialog for this
        // row's order.
        order_id =String.valueOf(bossSendOrdersList.get(position-1).getId());
        setCancelorder(".4",order_id);

    }

    @Override
    public void onItemLongClick(View view,int position) {
        Log.e(TAG,"条目长安了------------------------");
    }

    //获取数据接口

    public void requestOtherList(String code, int page, int pageSize, int tab, String city, String country, String province, int category, int kind) {
        // Only page-1 requests open a new generation; a load-more keeps the current one.
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("tab", String.valueOf(tab));
        map.put("city",city);
        map.put("country",country);
        map.put("province",province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/ding/list", map, ".4", new HttpCallBack() {

            @Override
            public void onSuccess(String s, int StatusCode) {
                // A newer page-1 request exists, so these rows would land in the list it rebuilds.
                // Only success replies are filtered; failures still go to onRequestFailed.
                if (generation != mListGeneration) {
                    return;
                }
                /**
                 * status 0 表示成功
                 */
                if (StatusCode == 0) {
                    LogUtils.e(TAG,"ceshijiekou-------onSuccess: --response---"+s);
                    // Rows are parsed and appended only on status 0. Other statuses, network
                    // errors and server errors step the page back and end the refresh indicator.
                    ContractorListBean listBean = new Gson().fromJson(s,ContractorListBean.class);
                    // The adapter always exists by now, so this only redraws; the rows added below
                    // are drawn when the handler message runs.
                    getData();
                    for (int i = 0;i<listBean.getData().getLst().size();i++){
                        bossSendOrdersList.add(listBean.getData().getLst().get(i));
                        LogUtils.e(TAG,"---getName----"+listBean.getData().getLst().get(i).getCreator().getNickname());
                    }

                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");

                    mRecyclerview.refreshComplete();
                    // An empty later page returns mPage to page - 1. Example: page 3 with 0 rows →
                    // mPage 2, so the next load-more asks for 3 again.
                    if (page > 1 && listBean.getData().getLst().isEmpty()) {
                        mPage = page - 1;
                    }
                } else {
                    onRequestFailed(page);
                }
            }

            @Override
            public void onNetError(String ErrorMessage) {
                onRequestFailed(page);
            }

            @Override
            public void onServerError(String ErrorMessage, int ErrorCode) {
                onRequestFailed(page);
            }
        });
    }

    /**
     * Steps back only if the failed page is still the latest one requested. Example: page 4 fails
     * with mPage 4 → 3; after a refresh set mPage to 1 it stays 1. Every failure still redraws and
     * ends the refresh indicator.
     */
    private void onRequestFailed(int page) {
        if (page > 1 && mPage == page) {
            mPage--;
        }
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * Nothing is sent until the user confirms; the negative button only dismisses. statu is
     * appended to the account code to form the request code.
     */
    private void setCancelorder(final String statu, final String oid) {
        new AlertDialog.Builder(getContext()).setMessage("是否取消订单？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //确定  确认取消订单
                ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        // Only a successful real-ID check sends the cancel request; the other
                        // outcomes are empty, so nothing happens for them.
                        requestCancelOrder(accountCode+statu,oid);
                    }

                    @Override
                    public void ReadIdFailed() {

                    }

                    @Override
                    public void RealIdMessageLack() {

                    }

                    @Override
                    public void RealIdProcessing() {

                    }
                });
                // Dismisses as soon as the check is started, without waiting for its outcome.
                dialog.dismiss();
            }
        }).create().show();
    }

    //--------取消订单-----
    public void requestCancelOrder(String code,String oid){
        HashMap<String,String> map = new HashMap<>();
        // The order id travels in the path and the map is empty. Status 0 rebuilds the list, 901
        // or 902 asks for a penalty, other statuses and server errors do nothing, and network
        // errors toast a failure.
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/ding/cancel."+oid, map, ".4", new HttpCallBack() {

            @Override
            public void onSuccess(String s, int StatusCode) {
                if (StatusCode == 0){
                    Tostutils.showShort(getContext(),"取消成功");
                    reloadFirstPage();
                }else if (StatusCode==901||StatusCode==902){
                    //需支付违约金后才能取消
                    CancelOrderBean orderBean = new Gson().fromJson(s,CancelOrderBean.class);
                    // The pay button reads the field, not oid, so the field is pointed at the
                    // refused order before the dialog opens.
                    order_id = oid;
                    setDialog(orderBean.getData().getPath(),orderBean.getData().getMsum());

                }
            }

            @Override
            public void onNetError(String ErrorMessage) {
                Tostutils.showShort(getContext(),"取消失败");
            }

            @Override
            public void onServerError(String ErrorMessage, int ErrorCode) {

            }
        });
    }

    /*
         确认取消弹框
          */
    private void setDialog(final String pathMoney, String money) {
        // The amount is shown as the server sent it. Only the positive button sends anything,
        // using the path given in pathMoney.
        new AlertDialog.Builder(getContext())
                .setTitle("取消订单")
                .setMessage("若您要取消订单，您将支付\n"+money+"元违约金才能取消订单")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       // Declining only shows a toast and closes the dialog; the order stays as it
                       // was.
                       Toast.makeText(getContext(),"未支付违约金",Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*
                        支付违约金，请求路径由服务器返回
                         */
                        requestBreakMoney(accountCode+".4",order_id, pathMoney);
                        LogUtils.i(TAG,"------点击了确定的按钮--------");
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    //-------支付违约金----------------
    public void requestBreakMoney(String code,String orderid,String path){
        HashMap<String,String> map = new HashMap<>();
        map.put("oid",orderid);
        // The server-supplied path is appended to HttpUtil.host as received, so the reply chooses
        // the endpoint. The order id goes in the form field oid, and only status 0 has an effect.
        OkHttp.postUserStatus(getContext(), HttpUtil.host +path, map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int StatusCode) {
                // Status 0 means the penalty was paid and the order cancelled. The list is
                // reloaded from page 1, so the cancelled order leaves it.
                if (StatusCode == 0){
                    Tostutils.showLong(getContext(),"取消成功");

                        reloadFirstPage();

                }
            }

            @Override
            public void onNetError(String ErrorMessage) {

            }

            @Override
            public void onServerError(String ErrorMessage, int ErrorCode) {

            }
        });
    }

    /**
     * Clears and redraws before requesting, so the removed order disappears at once. The page-1
     * request raises mListGeneration, which drops replies to loads still in flight.
     */
    private void reloadFirstPage() {
        mPage = 1;
        bossSendOrdersList.clear();
        mAdapter.notifyDataSetChanged();
        requestOtherList(accountCode+".4",mPage,7,0,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
    }

    /**
     * Creates and attaches an adapter only when none exists; otherwise it redraws the current
     * rows.
     */
    private void getData() {
        if (mAdapter==null){

            mAdapter = new TopOnefragmentAdapter(getActivity(),bossSendOrdersList,order_id);
            mRecyclerview.setAdapter(mAdapter);
        }else {

            mAdapter.notifyDataSetChanged();
        }


    }
}
