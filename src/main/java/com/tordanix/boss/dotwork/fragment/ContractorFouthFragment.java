/*
 * Shows a paged list of orders from the /order/bao/list endpoint, with tab 7 and seven rows per
 * page, in a pull-to-refresh XRecyclerView. initData builds the adapter over bossSendOrdersList
 * and loads page 1. Refresh, load-more and each onStart after a stop then clear or extend that
 * same list through requestOtherList. Each reply appends rows and posts a message to mHandler,
 * which redraws the adapter and shows the empty-state layout when no rows remain. A generation
 * counter discards replies to superseded requests, mPage is stepped back when a later page fails
 * or comes back empty, and taps open an order or evaluation screen with the row's id.
 */
package com.tordanix.boss.dotwork.fragment;

import android.app.Activity;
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
import com.tordanix.boss.dotwork.activity.ContractorOrderBillActivity;
import com.tordanix.boss.dotwork.activity.DotLookEvaluateActivity;
import com.tordanix.boss.dotwork.adapter.ContractorFouthFragmentAdapter;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContractorFouthFragment extends Fragment implements MyRecyclerViewOnclickInterface {
    private String TAG = this.getClass().toString();
    private XRecyclerView mRecyclerview;
    private ContractorFouthFragmentAdapter mAdapter;
    private String accountCode;
    private List<ContractorListBean.DataBean.LstBean> bossSendOrdersList;//老板发布工单列表
    private RelativeLayout mrl_none;
    /**
     * Number of the last page requested: reset to 1 by a refresh or a start reload, raised by
     * load-more, and lowered again when that page fails or returns no rows.
     */
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    /**
     * Id of the last row tapped; each new adapter receives whatever value this holds when it is
     * built, which is null before any tap in a fresh fragment.
     */
    private String order_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contractorfouth, container, false);
        Log.e(TAG, "执行了-----------------------");
        // Created once per view; the code below clears and appends to this same instance and then
        // notifies the adapter that was built over it.
        bossSendOrdersList = new ArrayList<>();//老板发布订单的list集合

        //根据accountcode获取用户相应的数据
        accountCode = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        mrl_none = (RelativeLayout) view.findViewById(R.id.rl_none);

        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        mViewJustCreated = true;
        // Cleared here so the onStart that follows this view creation does not send a second
        // page-1 load, unless other code sets the flag first.
        Constant.isFouthFragment = false;

        mAdapter = new ContractorFouthFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        LogUtils.i(TAG, "FouthFragment请求数据了-----alc-----" + accountCode + "--mPage---" + mPage + "53057100333333000011");
        // Loads page 1; this raises the generation counter, so any reply still pending from an
        // earlier view is discarded.
        requestOtherList(accountCode + ".4", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        //接口回调监听每个条目的点击事件
        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);

        //刷新动画以及文字提示更改
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");

        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                mPage = 1;
                // The list is emptied before the request so page 1's rows are not appended to the
                // old ones; the notify below shows the empty list until the reply arrives.
                bossSendOrdersList.clear();
                requestOtherList(accountCode + ".4", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Advanced before the request; if that page fails or comes back empty, the reply
                // callbacks step it back so the next load-more asks for the same page.
                mPage += 1;
                requestOtherList(accountCode + ".4", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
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
        if(Constant.isFouthFragment || !mViewJustCreated) {
            mPage = 1;
            bossSendOrdersList.clear();
            requestOtherList(accountCode + ".4", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        // Runs whether or not a reload was sent, so the adapter is redrawn from the list as it now
        // stands, including a list just emptied by onStop.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isFouthFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Emptying the list here lets the next onStart, which sees mViewJustCreated false, reload
        // page 1 into a clean list; the adapter is not notified until then.
        bossSendOrdersList.clear();
    }

    //条目点击跳转到订单页面
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        // The tapped position is one past the list index: position 1 reads element 0.
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "条目点击了---------order_id----------" + order_id + "---dotComment_status-----" + Constant.dotComment_status);
        skipActivity(new ContractorOrderBillActivity(), order_id);
    }

    //条目中去评价点击跳转到各自的页面
    @Override
    public void onEvaluateItemClick(int position, int type) {
        Constant.isList = true;
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        Log.i(TAG, "去评价点击了---onEvaluateItemClick------order_id----------" + order_id + "---dotComment_status----" + Constant.dotComment_status);
        // Types 0 and 1 open the order bill screen and types 2 and 3 the evaluation screen; any
        // other type only records the id and sets Constant.isList.
        if (type == 0 || type == 1) {
            skipActivity(new ContractorOrderBillActivity(), order_id);
        }
        if (type == 2 || type == 3) {
            Intent intent = new Intent(getContext(), DotLookEvaluateActivity.class);
            intent.putExtra("order_id", order_id);
            intent.putExtra("worker", "bao");
            startActivity(intent);
        }
    }

    private void skipActivity(Activity activity, String order_id) {
        // Only the class of the passed instance is used to build the intent; the order id travels
        // as the order_id extra.
        Intent intent = new Intent(getActivity(), activity.getClass());
        intent.putExtra("order_id", order_id);
        getActivity().startActivity(intent);
    }

    //长按条目点击事件
    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    private final int success = 102;//从网络获取数据集成功
    /**
     * The reply callbacks post here, so the adapter redraw and the empty-state toggle run on the
     * looper of the thread that constructed the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The empty-state layout shows whenever the list has no rows after an update,
                    // including after a failed request.
                    if (bossSendOrdersList.size() > 0) {
                        mrl_none.setVisibility(View.GONE);
                    } else {
                        mrl_none.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    //请求订单列表
    public void requestOtherList(String alc, final int page, int pagesize, int tab, String city, String country, String province, int dtp_type, int sort) {
        // Only page-1 requests start a new generation; a load-more joins the current one, so its
        // reply is still dropped if a refresh began after it was sent. Example: generation 4 sends
        // page 2, a refresh makes it 5, and the page-2 reply is then ignored.
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pagesize));
        map.put("tab", String.valueOf(tab));
        map.put("city", city);
        map.put("country", country);
        map.put("province", province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bao/list", map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                if (generation != mListGeneration) {
                    return;
                }
                // Only code 0 appends rows. Any other code leaves the list as it is and ends the
                // indicator.
                if (code == 0) {
                    LogUtils.e(TAG, "sdfsdf-----response---" + response);
                    Gson gson = new Gson();
                    ContractorListBean bossSendOrdersBean = gson.fromJson(response, ContractorListBean.class);
                    // getData notifies the adapter before the rows are added; the handler message
                    // below notifies it again once they are in.
                    getData();
                    for (int i = 0; bossSendOrdersBean != null && bossSendOrdersBean.getData() != null && bossSendOrdersBean.getData().getLst() != null && i < bossSendOrdersBean.getData().getLst().size(); i++) {
                        // Rows that are null or have no creator are skipped, so the list can grow
                        // by fewer rows than the page returned.
                        if (bossSendOrdersBean.getData().getLst().get(i) != null && bossSendOrdersBean.getData().getLst().get(i).getCreator() != null) {
                            bossSendOrdersList.add(bossSendOrdersBean.getData().getLst().get(i));
                            LogUtils.e(TAG, "---getName----" + bossSendOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                        }
                    }
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.refreshComplete();
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + response + "---response----" + response);
                    // An empty later page steps mPage back. Example: load-more asks for page 3 and
                    // gets no rows, mPage returns to 2, and the next load-more asks for page 3
                    // again.
                    if (page > 1 && (bossSendOrdersBean == null || bossSendOrdersBean.getData() == null || bossSendOrdersBean.getData().getLst() == null || bossSendOrdersBean.getData().getLst().isEmpty())) {
                        mPage = page - 1;
                    }
                } else {
                    loadFailed(page);
                }
            }

            @Override
            public void onNetError(String error) {
                loadFailed(page);
            }

            @Override
            public void onServerError(String msg, int status) {
                loadFailed(page);
            }
        });

    }

    private void getData() {
        if (mAdapter == null) {
            mAdapter = new ContractorFouthFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void loadFailed(int page) {
        // Steps back only if no later load-more has moved mPage on. Example: page 2 and then page
        // 3 are requested, page 2 fails while mPage is 3, and mPage stays 3. Page 1 is not stepped
        // back.
        if (page > 1 && mPage == page) {
            mPage = page - 1;
        }
        // Posting the same message as a success redraws the list and the empty-state layout from
        // whatever rows remain.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
    }

}
