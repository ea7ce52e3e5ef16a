/*
 * Shows a paged list of orders fetched from the server, and lets the user open an order's bill
 * screen or confirm starting or finishing work on it. onCreateView sets up the views and shared
 * fields, then initData builds the adapter and requests page 1. Every list response is appended to
 * workSendOrdersList, which the adapter reads directly. Updates then go through mHandler, which
 * refreshes the adapter and toggles the empty-state view. Pull-to-refresh, load-more, onStart and
 * onStop all steer the same list and the mPage counter, so a reload is always clear-then-request.
 */
package com.tordanix.worker.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.bean.BossSendOrdersBean;
import com.tordanix.boss.bean.FinishWorkkBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.worker.activity.adapter.OneWorkerFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OneWorkerFragment extends Fragment implements MyRecyclerViewOnclickInterface {
    private Context context;
    /**
     * Owned here but read by the adapter through the same reference, so adding to or clearing it
     * changes what is shown once the adapter is notified.
     */
    private List<BossSendOrdersBean.DataBean.LstBean> workSendOrdersList;
    private String TAG = this.getClass().toString();
    /**
     * The only message code mHandler reacts to; every request path sends it to redraw the list and
     * the empty view.
     */
    private final int success=102;
    private XRecyclerView mRecyclerview;

    private RelativeLayout mrl_none;
    private OneWorkerFragmentAdapter mAdapter;
    /**
     * One-based page of the last list request; load-more raises it before asking, and
     * onRequestFailed lowers it again when that page fails.
     */
    private int mPage;
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private String accountCode;
    /**
     * Set by each click and read later by the start and finish requests when they build their URL
     * and when their responses open the bill screen, so a newer click replaces it.
     */
    private String order_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_worker_one, container, false);
        Log.e(TAG, "\u6267\u884c\u4e86-----------------------"  );
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        mrl_none = (RelativeLayout) view.findViewById(R.id.rl_none);
        workSendOrdersList = new ArrayList<>();
        accountCode = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // Cleared so the onStart right after this view creation skips a reload, since initData
        // below has already asked for page 1.
        Constant.isOneFragment = false;
        initData();
        return view;
    }

    /**
     * The adapter and layout manager must be set before the first request, because its response
     * appends to the list and notifies mAdapter.
     */
    private void initData() {
        mPage = 1;
        mViewJustCreated = true;
        mAdapter = new OneWorkerFragmentAdapter(getActivity(), workSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        requestOtherList(accountCode + ".1", mPage, 7, 3, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        mAdapter.setOnItemClickLitener(this);

        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                mPage = 1;
                // Emptied before the request so page 1 replaces the old rows rather than being
                // added after them.
                workSendOrdersList.clear();
                requestOtherList(accountCode + ".1", mPage, 7, 3, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Raised before the request; the response appends after the rows already held, and
                // a failure rolls the value back.
                mPage += 1;
                requestOtherList(accountCode + ".1", mPage, 7, 3, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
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
            mPage=1;
            workSendOrdersList.clear();
            requestOtherList(accountCode + ".1", mPage, 7, 3, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        // Runs even when no reload was made, so the rows emptied by onStop stop being drawn.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        // Set so a later view creation's first start still reloads unless onCreateView clears it
        // again.
        Constant.isOneFragment=true;
    }



    @Override
    public void onStop() {
        super.onStop();
        // Emptying here is what lets the next onStart treat its page 1 request as a full
        // replacement.
        workSendOrdersList.clear();
    }

    @Override
    public void onItemClick(View view, int position) {
        Constant.isList=true;
        Log.e(TAG, "\u6761\u76ee\u70b9\u51fb\u4e86------------------------"  );
        // The click position is one ahead of the list index, so position 1 maps to the first
        // order.
        order_id=String.valueOf(workSendOrdersList.get(position - 1).getId());
        Intent intent = new Intent(getActivity(), OrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(workSendOrdersList.get(position - 1).getId()));
        startActivity(intent);
    }
    @Override
    public void onEvaluateItemClick(int position, int from) {
        Constant.isList=true;
        order_id=String.valueOf(workSendOrdersList.get(position - 1).getId());
        // A value of 1 starts work only after the real-name check reports success, and 3 finishes
        // work directly; other values only log.
        if (from == 1) {
            //确认上工
            ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                @Override
                public void RealIdMessageLack() {

                }

                @Override
                public void RealIdProcessing() {

                }

                @Override
                public void RealIdSuccess() {
                    requestBeginWork(accountCode+".1");
                }

                @Override
                public void ReadIdFailed() {

                }
            });

        } else if (from == 3) {
            requestFinishWork(accountCode + ".1");
        }
        LogUtils.i(TAG, "\u6309\u94ae\u70b9\u51fb\u4e86---------------------");
    }

    /**
     * Posts to the finish endpoint with order_id appended. Only a parsed body with code 0 shows
     * the success toast, redraws the list and opens the bill screen for that order.
     */
    public void requestFinishWork(String auth) {

        HashMap<String, String> map = new HashMap<>();
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bang/finish." + order_id, map, ".1", new HttpCallBack() {
            @Override
            public void onServerError(String response, int errorcode) {


            }

            @Override
            public void onSuccess(String response, int requestCode) {

                // Any other request code is ignored, and so are server and network errors.
                if (requestCode == 0) {

                    FinishWorkkBean bossSendOrdersBean = new Gson().fromJson(response, FinishWorkkBean.class);
                    if (bossSendOrdersBean.getCode() == 0) {
                        Tostutils.showLong(MyApplication.getAppContext(), "\u786e\u8ba4\u5b8c\u5de5\u6210\u529f");
                        mHandler.sendEmptyMessage(success);
                        // The toast and the redraw above still run, since they do not need this
                        // fragment's context.
                        if (getContext() == null) {
                            return; // the screen was left while the request ran: no bill screen to open
                        }
                        Intent intent = new Intent(getContext(), OrderBillActivity.class);
                        intent.putExtra("order_id",order_id);
                        startActivity(intent);
                    }

                    LogUtils.e(TAG, "----requestFinishWork--onSuccess---s---" + response + "---response----" + response);
                }


            }


            @Override
            public void onNetError(String e) {

            }

        });

    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "\u6761\u76ee\u957f\u5b89\u4e86------------------------"  );
    }
    /**
     * Asks for one page of orders with the given paging, tab and region values. Each response
     * appends its rows to the shared list and ends the refresh spinner, and any failure goes
     * through onRequestFailed with the page that was asked for.
     */
    public void requestOtherList(String account_code, int page, int pagesize, int order_tab, String city, String country, String province, int order_status, int isCheck) {
        HashMap<String, String> map = new HashMap<>();

        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pagesize));
        map.put("tab", String.valueOf(order_tab));
        map.put("city", city);
        map.put("country", country);
        map.put("province", province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bang/list", map, ".1", new HttpCallBack() {

            @Override
            public void onServerError(String response, int errorcode) {
                onRequestFailed(page);
            }

            @Override
            public void onSuccess(String response, int requestCode) {

                if (requestCode == 0) {
                    LogUtils.e(TAG, "\u83b7\u53d6\u6d3e\u5355\u5217\u8868\u4fe1\u606f------response-------" + response);

                    BossSendOrdersBean bossSendOrdersBean = new Gson().fromJson(response, BossSendOrdersBean.class);

                    // The toast does not stop processing; the body's list is still read and
                    // appended below.
                    if (bossSendOrdersBean.getCode() == 409) {
                        Tostutils.showShort(getActivity(), "\u8be5\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");

                    }
                    // mAdapter already exists after initData, so this only notifies it.
                    getData();//初始化适配器数据
                    // Rows are appended, never replaced; callers that want a fresh list clear it
                    // before the request.
                    for (int i = 0; i < bossSendOrdersBean.getData().getLst().size(); i++) {
                        workSendOrdersList.add(bossSendOrdersBean.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + bossSendOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(success);
                    // The footer hint is changed after each successful load, whether it was a
                    // refresh or a load-more.
                    mRecyclerview.getDefaultFootView().setNoMoreHint("\u5237\u65b0\u6210\u529f");
                    mRecyclerview.refreshComplete();
                } else {
                    onRequestFailed(page);
                }


            }

            @Override
            public void onNetError(String e) {
                Tostutils.showLong(MyApplication.getAppContext(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u7a0d\u540e\u518d\u8bd5");
                onRequestFailed(page);
            }


        });

    }

    /**
     * Rolls back a failed load-more. For example, if loading page 3 fails while mPage is still 3,
     * mPage goes back to 2 and the next load-more asks for 3 again. If a refresh has reset mPage
     * to 1 in the meantime, the values differ and nothing changes. A failure of page 1 never
     * lowers it.
     */
    private void onRequestFailed(int page) {
        if (page > 1 && mPage == page) {
            mPage--;
        }
        // The spinner and the empty view are still updated, so a failed load does not leave the
        // list stuck in its loading state.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }


    /**
     * Posts to the start endpoint with order_id appended, after a successful real-name check in
     * onEvaluateItemClick.
     */
    public void requestBeginWork(String auth) {
        HashMap<String, String> map = new HashMap<>();
            OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bang/start." + order_id, map, ".1", new HttpCallBack() {
                @Override
                public void onServerError(String response, int errorcode) {

                }

                @Override
                public void onSuccess(String response, int requestCode) {
                    if (requestCode == 0) {

                        // Unlike finishing, this path does not parse the body, so any response
                        // with requestCode 0 opens the bill screen while the list is still there.
                        Tostutils.showLong(MyApplication.getAppContext(), "\u786e\u8ba4\u4e0a\u5de5\u6210\u529f");

                        mHandler.sendEmptyMessage(success);
                        if (getContext() == null) {
                            return; // the screen was left while the request ran: no bill screen to open
                        }
                        Intent intent = new Intent(getContext(), OrderBillActivity.class);
                        intent.putExtra("order_id",order_id);
                        startActivity(intent);
                    }


                }

                @Override
                public void onNetError(String e) {

                }
            });

    }
    //更新数据集合
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();


                    }
                    // The empty-state layout is shown only when no rows are held after the latest
                    // update.
                    if (workSendOrdersList.size() > 0) {
                        mrl_none.setVisibility(View.GONE);

                    } else {
                        mrl_none.setVisibility(View.VISIBLE);
                    }
                    break;


            }
        }
    };

    private void getData() {//初始化适配器

        // The adapter is rebuilt only if it was never made; both branches leave it notified of the
        // current list.
        if (mAdapter == null) {
            mAdapter = new OneWorkerFragmentAdapter(getActivity(), workSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


}
