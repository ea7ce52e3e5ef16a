/*
 * Shows a paged list of orders fetched from /order/bang/list and lets the user cancel an order,
 * paying a penalty when the server asks for one. Page requests append rows to bossSendOrdersList
 * and post a message to mHandler, which redraws the adapter and toggles the empty view. mPage
 * holds the last page asked for and is stepped back when a load-more fails or comes back empty.
 * Page 1 is reloaded on pull-to-refresh, on onStart, and after a successful cancel or penalty
 * payment, with the list cleared first each time. Cancelling runs through a confirm dialog, an
 * identity check and the cancel request, then for codes 901 or 902 a penalty dialog and a payment
 * request.
 */
package com.tordanix.boss.fragment;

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
import com.tordanix.boss.Interface.AlterBillInterface;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.adapter.OneFragmentAdapter;
import com.tordanix.boss.bean.BossSendOrdersBean;
import com.tordanix.boss.bean.CancelOrderBean;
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

public class OneFragment extends Fragment implements MyRecyclerViewOnclickInterface {

    private String TAG = this.getClass().toString();
    private String accountCode;
    private RelativeLayout mrl_none;
    private XRecyclerView mRecyclerview;
    private List<BossSendOrdersBean.DataBean.LstBean> bossSendOrdersList;
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it

    private OneFragmentAdapter mAdapter;
    private String order_id;
    /**
     * This is the only message type mHandler handles; it is sent after every page reply that
     * passes the generation check, and after every failure.
     */
    private final int success = 102;
    private List<String> stringList;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the redraw and the empty-view toggle run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    if (mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                    if (bossSendOrdersList.size() > 0) {
                        mrl_none.setVisibility(View.GONE);
                    } else {
                        mrl_none.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    public OneFragment() {
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        Log.e(TAG,"执行了-----------------------");
        // A fresh list is made each time the view is created, and the adapter built in initData
        // wraps this new list.
        bossSendOrdersList = new ArrayList<>();
        accountCode = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        mrl_none = (RelativeLayout) view.findViewById(R.id.rl_none);
        // The listener registered on WorkFragment only logs.
        WorkFragment.setOnAlterListener(new AlterBillInterface() {
            @Override
            public void onAlterBillListener() {
                Log.e(TAG,"onAlterBillListener------------OneFragment---1---"+"执行了-----------------");
            }
        });
        // Clearing the shared flag here lets the onStart that follows keep the request initData
        // has just sent, instead of sending a second page-1 request.
        Constant.isOneFragment = false;
        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        mViewJustCreated = true;
        mAdapter = new OneFragmentAdapter(getActivity(), bossSendOrdersList,order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        LogUtils.i(TAG,"OneFragment请求数据了"+"-----alc-----"+accountCode+"--mPage---"+mPage+"53057100333333000011");
        LogUtils.e(TAG,"---mainPagerCityCode---"+Constant.mainPagerCityCode+"--mainPagerProvinceCode---"+Constant.mainPagerProvinceCode);
        // The same fixed arguments (page size 7, tab 0, country "003333") are repeated at all five
        // call sites, so a change to one must be made at each.
        requestOtherList(accountCode + ".4", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG,"setLoadingListener-----onRefresh----mPage----"+mPage);
                // The page is reset and the rows dropped before the request, so the reply is
                // appended to an empty list; the notify after it shows the empty list until that
                // reply arrives.
                mPage = 1;
                bossSendOrdersList.clear();
                requestOtherList(accountCode + ".4", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. For example, mPage 3 becomes 4; if page
                // 4 fails or comes back empty, mPage returns to 3, so the next load-more asks for
                // page 4 again.
                mPage += 1;
                LogUtils.e(TAG,"setLoadingListener-----onRefresh----mPage----"+mPage);
                requestOtherList(accountCode + ".4", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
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
        if (Constant.isOneFragment || !mViewJustCreated){
            mPage = 1;
            bossSendOrdersList.clear();
            requestOtherList(accountCode + ".4", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        // The adapter is notified on every start, whether or not the branch above cleared the
        // list.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isOneFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Rows are dropped here without notifying the adapter; the next onStart notifies it and
        // reloads page 1, because mViewJustCreated is false by then.
        bossSendOrdersList.clear();
    }

    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了---------------position---------" + position);
        // The reported position is one more than the list index, so position 1 opens row 0;
        // order_id also keeps this id.
        order_id = String.valueOf(bossSendOrdersList.get(position-1).getId());
        Intent intent = new Intent(getActivity(), OrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(bossSendOrdersList.get(position - 1).getId()));
        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int view, int position) {
        Constant.isList = true;
        // The first int argument, not position, is treated as the one-based row and mapped to a
        // list index the same way as in onItemClick.
        order_id = String.valueOf(bossSendOrdersList.get(view-1).getId());
        LogUtils.i(TAG,"----onEvaluateItemClick---点击了-----"+view);
        setCancelorder(".4",order_id);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");

    }


    /**
     * 获取订单列表
     *
     * @param status
     * @param page
     * @param pagesize
     * @param tab
     */
    public void requestOtherList(final String status, int page, int pagesize, int tab, String city, String country, String province, int latitude, int longitude) {
        // Only page-1 requests start a new generation; later pages share the current one. For
        // example, page 2 is sent in generation 3, then a refresh raises it to 4, so the page-2
        // reply is dropped.
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        HashMap map = new HashMap();
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pagesize));
        map.put("tab", String.valueOf(tab));
        map.put("city", city);
        map.put("country", country);
        map.put("province", province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bang/list", map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // A reply to a request older than the last page-1 request is dropped. Only code 0
                // is parsed. The rows are appended to whatever the list already holds.
                if (generation != mListGeneration) {
                    return;
                }
                if (code == 0){
                    BossSendOrdersBean bossSendOrdersBean = new Gson().fromJson(s, BossSendOrdersBean.class);
                    // This runs before the rows are added; the handler message sent below notifies
                    // the adapter again once they are in.
                    getData();
                    for (int i = 0; i < bossSendOrdersBean.getData().getLst().size(); i++) {
                        bossSendOrdersList.add(bossSendOrdersBean.getData().getLst().get(i));
                        LogUtils.e(TAG,"---getName----"+bossSendOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG, "---requestOtherList---" + "onSuccess---s---" + s + "---response----" + s);
                    mRecyclerview.refreshComplete();
                    // Only a load-more that returns no rows steps mPage back; page 1 is never
                    // stepped back here.
                    if (page > 1 && bossSendOrdersBean.getData().getLst().isEmpty()) {
                        mPage = page - 1;
                    }
                } else {
                    // A non-zero code is handled the same way as a network failure.
                    onRequestFailed(page);
                }
            }
            @Override
            public void onNetError(String msg) {
                onRequestFailed(page);
            }
            @Override
            public void onServerError(String msg, int code) {
                onRequestFailed(page);
            }
        });
    }

    private void onRequestFailed(int page) {
        // mPage is stepped back only while it still equals the failed page, so a value already
        // moved by a refresh or a newer load-more is kept. For example, if page 2 fails after a
        // refresh set mPage to 1, mPage stays 1. The message is still posted and the spinner
        // ended, so the list and the empty view are redrawn.
        if (page > 1 && mPage == page) {
            mPage--;
        }
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * 判断是否为空，不为空就刷新，否则就穿件了adapter
     */
    private void getData() {
        // In the shown call order initData creates mAdapter before the first request, so this
        // normally just notifies.
        if (mAdapter == null) {
            mAdapter = new OneFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 是否取消订单
     */
    private void setCancelorder(final String status, final String oid) {
        AlertDialog.Builder setCancelorder = new AlertDialog.Builder(getContext());
        setCancelorder.setMessage("是否取消订单？");
        setCancelorder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        setCancelorder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cancel request is sent only from RealIdSuccess, with the account code
                // prefixed to status; the other three outcomes do nothing. The dialog is dismissed
                // at once, without waiting for the check.
                ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {


                        requestCancelOrder(accountCode + status, oid);
                    }

                    @Override
                    public void ReadIdFailed() {

                    }

                    @Override
                    public void RealIdProcessing() {

                    }

                    @Override
                    public void RealIdMessageLack() {


                    }
                });
                dialog.dismiss();
            }
        });

        AlertDialog dialog = setCancelorder.create();
        dialog.show();
    }


    public void requestCancelOrder(String status, final String oid) {
        HashMap map = new HashMap();
        // The order id is appended to the path after a dot, and the body is empty. Code 0 means
        // cancelled. Codes 901 and 902 mean a penalty is due, and the reply carries the payment
        // path and amount. Any other code is ignored, as is a server error.
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bang/cancel." + oid, map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                if (code != 0) {
                    if (code == 901 || code == 902) {
                        CancelOrderBean cancelOrderBean = new Gson().fromJson(s, CancelOrderBean.class);
                        order_id = oid;
                        setDialog(cancelOrderBean.getData().getPath(), cancelOrderBean.getData().getMsum());
                    }
                } else {


                    Tostutils.showShort(getContext(), "取消订单成功");
                    // Success reloads page 1, so the cancelled order leaves the list.
                    reloadFirstPage();
                }
            }
            @Override
            public void onNetError(String msg) {
                Tostutils.showShort(getContext(), "取消失败");
            }

            @Override
            public void onServerError(String msg, int code) {

            }
        });
    }

    /**
     * 取消订单dialog
     */
    private void setDialog(final String pathMoney, String money) {

        // pathMoney is a path from the server that is appended to HttpUtil.host when paying; money
        // is only shown in the message.
        android.support.v7.app.AlertDialog.Builder builder3 = new android.support.v7.app.AlertDialog.Builder(getContext());
        builder3.setTitle("取消订单");
        builder3.setMessage("若您要取消订单，您将支付\n" + money + "元违约金才能取消订单");
        builder3.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getContext(), "未支付违约金", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        builder3.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // This uses the field order_id, set to the cancelled order when the penalty reply came.
                requestBreakMoney(accountCode + ".4", order_id, pathMoney);
                LogUtils.i(TAG, "------点击了确定的按钮--------");
                dialog.dismiss();
            }
        });

        android.support.v7.app.AlertDialog dialog3 = builder3.create();
        dialog3.show();
    }

    /**
     * 支付违约金
     *
     * @param status
     * @param oid
     * @param path
     */
    public void requestBreakMoney(String status, String oid, String path) {
        // The order id goes in the body as oid, to the path taken from the penalty reply; only
        // code 0 gets a response, a toast and a page-1 reload.
        HashMap map = new HashMap();
        map.put("oid", oid);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + path, map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                if (code == 0){
                    Tostutils.showLong(getContext(),"取消成功");
                    reloadFirstPage();
                }
            }
            @Override
            public void onNetError(String msg) {
            }
            @Override
            public void onServerError(String msg, int code) {
            }
        });
    }

    private void reloadFirstPage() {
        // The list is cleared and the adapter notified before the request, so the removed order
        // disappears at once; the page-1 request raises mListGeneration, so any older page reply
        // still in flight is dropped.
        mPage = 1;
        bossSendOrdersList.clear();
        mAdapter.notifyDataSetChanged();
        requestOtherList(accountCode + ".4", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
    }
}
