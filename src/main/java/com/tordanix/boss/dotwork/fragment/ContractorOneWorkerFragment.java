/*
 * Lists orders for tab 3 in pages of seven and lets the user start or finish work on one.
 * onCreateView calls initData, which binds the adapter to workSendOrdersList and requests page 1.
 * Refresh, load-more and onStart send further requests through requestOtherList. Accepted replies
 * append rows to that shared list and post to mHandler, which redraws the list and toggles
 * mrl_none. mPage and mListGeneration are shared by all requests, and onStop empties the list so
 * the next onStart reloads page 1.
 */
package com.tordanix.boss.dotwork.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.tordanix.boss.dotwork.activity.ContractorOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.ContractorOneWorkerFragmentAdapter;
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

public class ContractorOneWorkerFragment extends Fragment implements MyRecyclerViewOnclickInterface {

    private RelativeLayout mrl_none;
    private String TAG = getClass().toString();
    private int mPage;                          //当前页码
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    /**
     * Id of the order last tapped, set by onItemClick and onEvaluateItemClick; requestBeginWork
     * and requestFinishWork read it for the request URL and again when their reply opens the bill
     * screen.
     */
    private String order_id;
    private String alc;

    private ContractorOneWorkerFragmentAdapter mAdapter;
    private List<ContractorListBean.DataBean.LstBean> workSendOrdersList;
    private XRecyclerView mRecyclerview;

    /**
     * Message code for mHandler, posted by list replies and by successful start or finish
     * requests.
     */
    private final int success = 102;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contractorworker_one, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = view.findViewById(R.id.id_recyclerview);
        mrl_none = view.findViewById(R.id.rl_none);
        // A new list per view; initData hands it to the adapter, and every later add and clear
        // goes through this same field, so changes show after notifyDataSetChanged.
        workSendOrdersList = new ArrayList<>();
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // initData sends the first page request and clears Constant.isOneFragment, so the onStart
        // that follows this view's creation does not request page 1 a second time.
        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        // Marks the view as new so the onStart that follows can tell its first run apart from a
        // return to the screen.
        mViewJustCreated = true;
        Constant.isOneFragment = false;
        mAdapter = new ContractorOneWorkerFragmentAdapter(getActivity(), workSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is bound before the first request goes out, so a reply only has to append
        // rows and notify.
        mRecyclerview.setAdapter(mAdapter);
        //网络请求
        requestOtherList(alc + ".1", mPage, 7, 3,
                Constant.mainPagerCityCode, "003333",
                Constant.mainPagerProvinceCode, 1, 1);
        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {           //下拉刷新
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // Refresh starts over: the list is emptied before the request, and the page-1
                // request raises mListGeneration, so replies to any earlier request no longer
                // count.
                mPage = 1;
                workSendOrdersList.clear();
                requestOtherList(alc + ".1", mPage, 7, 3,
                        Constant.mainPagerCityCode, "003333",
                        Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {          //加载更多
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // The page is advanced before the reply arrives; if that page fails or comes back
                // empty, requestOtherList steps mPage back so the next load-more asks for it
                // again.
                mPage++;
                requestOtherList(alc + ".1", mPage, 7, 3,
                        Constant.mainPagerCityCode, "003333",
                        Constant.mainPagerProvinceCode, 1, 1);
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
        if (Constant.isOneFragment || !mViewJustCreated) {
            // This page-1 request raises mListGeneration, so if initData's request is still
            // unanswered its reply is dropped: initData sent generation 1, this sends 2, only 2
            // fills the list.
            mPage = 1;
            workSendOrdersList.clear();
            //网络请求
            requestOtherList(alc + ".1", mPage, 7, 3,
                    Constant.mainPagerCityCode, "003333",
                    Constant.mainPagerProvinceCode, 1, 1);
        }
        mAdapter.notifyDataSetChanged();
        // After this every onStart reloads page 1; this class clears the shared flag only in
        // initData.
        mViewJustCreated = false;
        Constant.isOneFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The next onStart relies on this empty list to reload page 1 without doubling rows.
        workSendOrdersList.clear();
    }

    @Override
    public void onItemClick(View view, int position) {      //条目点击事件

        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        // The reported position is treated as one past the list index, so position 1 maps to
        // workSendOrdersList.get(0).
        order_id = String.valueOf(workSendOrdersList.get(position - 1).getId());
        Intent intent = new Intent(getActivity(), ContractorOrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(workSendOrdersList.get(position - 1).getId()));
        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int position, int tag) {      //按钮开工/结束

        // Stored before either request runs, because requestBeginWork and requestFinishWork build
        // their URL from this field.
        order_id = String.valueOf(workSendOrdersList.get(position - 1).getId());
        Constant.isList = true;
        // Tag 1 sends the start request only after ActivityUtils.isRealId reports success; its
        // other three outcomes do nothing. Tag 3 sends the finish request directly, and any other
        // tag only records order_id.
        if (tag == 1) {                                     //状态1,确认上工
            ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                @Override
                public void RealIdSuccess() {
                    requestBeginWork(alc + ".1");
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

        } else if (tag == 3) {
            requestFinishWork(alc + ".1");
        }
        LogUtils.i(TAG, "按钮点击了---------------------");
    }

    @Override
    public void onItemLongClick(View view, int position) {  //条目长按事件
        Log.e(TAG, "条目长安了------------------------");
    }

    /*
     *包工头订单列表数据
     */
    public void requestOtherList(String alc, int page, int page_size, int tab, String city,
                                 String country, String province, int ordertype, int workertype) {
        // Only page 1 starts a new generation; load-more keeps the current one, so a refresh sent
        // while a load-more is pending makes that load-more's reply stale too.
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pagesize", page_size + "");
        params.put("tab", tab + "");
        params.put("city", city);
        params.put("country", country);
        params.put("province", province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bao/list", params, ".1", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int what) {
                // A newer page-1 request has been sent since this one, so this reply must not
                // touch the list or mPage.
                if (generation != mListGeneration) {
                    return;
                }
                // Only result code 0 adds rows. Other codes and errors end the refresh indicator
                // and step the page number back.
                if (what == 0) {
                    ContractorListBean contractorListBean = new Gson().fromJson(s, ContractorListBean.class);
                    // getData builds an adapter only when mAdapter is null and otherwise just
                    // notifies; the rows added below become visible when mHandler handles the
                    // success message.
                    getData();
                    for (int i = 0; i < contractorListBean.getData().getLst().size(); i++) {
                        workSendOrdersList.add(contractorListBean.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + contractorListBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                    mRecyclerview.refreshComplete();
                    // An empty later page means the list has run out; stepping back keeps the next
                    // load-more on this page. Example: page 4 returns no rows, mPage becomes 3.
                    if (page > 1 && contractorListBean.getData().getLst().isEmpty()) {
                        mPage = page - 1;
                    }
                } else {
                    listFailed(page);
                }
            }

            @Override
            public void onServerError(String error, int code) {
                listFailed(page);
            }

            @Override
            public void onNetError(String error) {
                listFailed(page);
            }
        });
    }

    private void listFailed(int page) {
        // Steps back only while mPage still equals the failed page; if a refresh has since reset
        // it to 1, it is left alone. Example: load-more of page 3 fails, mPage goes from 3 to 2.
        if (page > 1 && mPage == page) {
            mPage = page - 1;
        }
        // Posting after a failure keeps mrl_none in step with whatever the list holds.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /*
     * 包工    结束工作
     * */
    public void requestFinishWork(String alc) {

        HashMap<String, String> params = new HashMap<>();
        // The order id is appended to the path and no form fields are sent.
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bao/finish." + order_id, params, ".1", new HttpCallBack() {
            @Override
            public void onSuccess(String data, int what) {
                if (what == 0) {
                    Tostutils.showLong(MyApplication.getAppContext(), "确认完工成功");
                    // Redraws the current rows and the empty view; the list itself is not reloaded
                    // here.
                    mHandler.sendEmptyMessage(success);
                    if (getContext() == null) {
                        return; // the screen was left while the request ran: no bill screen to open from it
                    }
                    Intent intent = new Intent(getContext(), ContractorOrderBillActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }

            }

            @Override
            public void onNetError(String error) {

            }

            @Override
            public void onServerError(String error, int code) {

            }
        });

    }

    /*
     * 包工    开始工作
     * */
    public void requestBeginWork(String alc) {

        HashMap<String, String> params = new HashMap<>();
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bao/start." + order_id, params, ".1", new HttpCallBack() {
            @Override
            public void onSuccess(String data, int what) {
                if (what == 0) {
                    Tostutils.showLong(MyApplication.getAppContext(), "确认上工成功");
                    mHandler.sendEmptyMessage(success);
                    if (getContext() == null) {
                        return; // the screen was left while the request ran: no bill screen to open from it
                    }
                    Intent intent = new Intent(getContext(), ContractorOrderBillActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }

            }

            @Override
            public void onNetError(String error) {

            }

            @Override
            public void onServerError(String error, int code) {

            }
        });

    }

    //更新list数据
    private Handler mHandler = new Handler() {
        // Built with the no-argument Handler constructor, so messages are handled on the looper of
        // the thread that constructed the fragment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The one place that shows or hides mrl_none: shown for an empty list, hidden once any
            // row is present.
            if (msg.what == success) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (workSendOrdersList.size() > 0) {
                    mrl_none.setVisibility(View.GONE);
                } else {
                    mrl_none.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private void getData() {
        // initData sets mAdapter before any request is sent, so within this class the notify
        // branch runs; the other branch builds an adapter over the same list.
        if (mAdapter == null) {
            mAdapter = new ContractorOneWorkerFragmentAdapter(getActivity(), workSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        } else
            mAdapter.notifyDataSetChanged();
    }
}
