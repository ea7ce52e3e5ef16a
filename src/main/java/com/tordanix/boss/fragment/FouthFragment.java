/*
 * Shows a paged order list from HttpUtil.host + "/order/bang/list" in an XRecyclerView with
 * pull-to-refresh and load-more, asking for 7 rows per page with tab 7. All requests go through
 * requestOtherList. Each page-1 request raises a generation counter so that replies to older
 * requests are ignored. Accepted rows are appended to bossSendOrdersList, which the adapter
 * shares, and a message to mHandler redraws the list and toggles the rl_none empty view. mPage is
 * the last requested page and is rolled back when a later page fails or comes back empty. onStop
 * empties the list and onStart reloads page 1. Row taps open OrderBillActivity or
 * LookEvaluateActivity with the tapped order's id.
 */
package com.tordanix.boss.fragment;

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
import com.tordanix.boss.Interface.AlterBillInterface;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.activity.worker.LookEvaluateActivity;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.adapter.FouthFragmentAdapter;
import com.tordanix.boss.bean.BossSendOrdersBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工单列表页面（tab 7）
 */
public class FouthFragment extends Fragment implements MyRecyclerViewOnclickInterface {


    private String TAG = this.getClass().toString();
    private XRecyclerView mRecyclerview;

    private List<BossSendOrdersBean.DataBean.LstBean> bossSendOrdersList;
    private FouthFragmentAdapter mAdapter;
    /**
     * Read once per view creation from SPUtils under "alc", defaulting to "". ".4" is appended to
     * it for each request.
     */
    private String alc;
    /**
     * Last page requested. It is reset to 1 by initData, refresh and reloading onStart calls.
     */
    private int mPage;
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    /**
     * Set from the tapped row before launching an activity. It also goes to the adapter at
     * construction, when it holds the last tapped id or null.
     */
    private String order_id;
    private RelativeLayout mrl_none;

    /**
     * One message code is used after both successful and failed requests; it only redraws the list
     * and the empty view.
     */
    private final int success = 102;
    /**
     * Created without a Looper argument, so messages run on the looper of the thread that built
     * the fragment. Request callbacks post here instead of notifying the adapter directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == success) {
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }

                // After a failure the list may still be empty, so the empty view also appears when
                // a reload fails.
                if (bossSendOrdersList.size() > 0) {
                    mrl_none.setVisibility(View.GONE);
                } else {
                    mrl_none.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fouth, container, false);

        Log.e(TAG, "执行了-----------------------");

        // Each new view gets a fresh list, which initData hands to a fresh adapter.
        bossSendOrdersList = new ArrayList<>();

        mrl_none = (RelativeLayout) view.findViewById(R.id.rl_none);
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);

        //注册接单的回调，目前只打日志
        WorkFragment.setOnAlterListener(new AlterBillInterface() {
            @Override
            public void onAlterBillListener() {

                Log.e(TAG, "onAlterBillListener------------FouthFragment---4---执行了-----------------");

            }

        });

        // Clearing the shared flag before initData makes the onStart that follows keep this page-1
        // request instead of sending a second one, unless other code sets the flag in between.
        Constant.isFouthFragment = false;
        initData();
        return view;
    }

    /**
     * 请求数据
     */
    private void initData() {
        mPage = 1;
        mViewJustCreated = true;

        mAdapter = new FouthFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);


        LogUtils.i(TAG, "FouthFragment请求数据了-----alc-----" + alc + "--mPage---" + mPage + "53057100333333000011");

        // Page 1 with page size 7 and tab 7, the main pager's city and province codes, and the
        // fixed country value "003333".
        requestOtherList(alc + ".4", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);


        mRecyclerview.setRefreshProgressStyle(3);//设置下拉刷新loding样式
        mRecyclerview.setLoadingMoreProgressStyle(3);//设置上啦更多loding样式
        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");

        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // The list is emptied before the request so the reply appends to nothing. A page-1
                // request also raises the generation, so replies to earlier requests are dropped.
                mPage = 1;
                bossSendOrdersList.clear();
                requestOtherList(alc + ".4", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onLoadMore() {

                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // mPage advances before the reply arrives. If that page fails or comes back empty,
                // a callback moves it back; for example 3 becomes 4, then returns to 3.
                mPage++;
                requestOtherList(alc + ".4", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 需要时重新请求第一页数据
     */

    @Override
    public void onStart() {
        super.onStart();
        // The first start after initData reloads page 1 only while the shared flag is set. Every
        // later start follows an onStop that emptied the list, so it reloads page 1 whatever other
        // code has done to the flag.
        if (Constant.isFouthFragment || !mViewJustCreated) {
            mPage = 1;
            bossSendOrdersList.clear();
            requestOtherList(alc + ".4", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;

        Constant.isFouthFragment = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        // Emptying the list here means the reload in the next onStart starts from no rows instead
        // of appending to old ones.
        bossSendOrdersList.clear();

    }

    /**
     * recyerView 点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {

        Constant.isList = true;

        // Positions from the adapter are one above the list index: position 1 reads
        // bossSendOrdersList.get(0).
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "条目点击了---------order_id----------" + order_id + "---workComment_status----" + Constant.workComment_status);
        skipActivity(new OrderBillActivity(), order_id);


    }

    @Override
    public void onEvaluateItemClick(int position, int evaluateType) {

        //0、1：去评价；  2、3：查看评价
        Constant.isList = true;
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        Log.i(TAG, "去评价点击了---onEvaluateItemClick------order_id----------" + order_id + "---workComment_status----" + Constant.workComment_status);
        // Types 0 and 1 open the order page and types 2 and 3 open the evaluation view. Any other
        // value only records isList and order_id.
        switch (evaluateType) {
            case 0:
            case 1:

                LogUtils.e(TAG, "去评价------");
                skipActivity(new OrderBillActivity(), order_id);
                break;


            case 2:
            case 3:
                LogUtils.e(TAG, "查看评价------");
                Intent intent = new Intent(getContext(), LookEvaluateActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;


        }

    }

    /**
     * Only the class of the passed instance is used to build the Intent.
     */
    private void skipActivity(Activity activity, String order_id) {
        Intent intent = new Intent(getActivity(), activity.getClass());
        intent.putExtra("order_id", order_id);
        getActivity().startActivity(intent);
    }

    /**
     * 长按事件，只打日志
     *
     * @param view
     * @param position
     */

    @Override
    public void onItemLongClick(View view, int position) {

        Log.e(TAG, "条目长安了------------------------");


    }


    /**
     * 获取工人发单的接口
     *
     * @param userKey
     * @param page
     * @param pageSize
     * @param tab
     * @param city
     * @param country
     * @param province
     * @param orderType
     * @param orderStatus
     */
    public void requestOtherList(String userKey, int page, int pageSize, int tab, String city, String country, String province, int orderType, int orderStatus) {
        // Example: a refresh sends generation 3, then a second refresh sends 4, so the reply to 3
        // is ignored. Later pages reuse the current generation, so a page-2 request still pending
        // when a refresh starts is dropped as well.
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));//页数
        params.put("pagesize", String.valueOf(pageSize));//每页多少
        params.put("tab", String.valueOf(tab));
        params.put("city", city);
        params.put("country", country);
        params.put("province", province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bang/list", params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // A dropped reply neither ends the loading indicator nor changes mPage; the newer
                // request's reply does both.
                if (generation != mListGeneration) {
                    return;
                }
                // Only result code 0 updates the list; other codes leave it unchanged.
                if (code == 0) {
                    BossSendOrdersBean bossSendOrdersBean = new Gson().fromJson(s, BossSendOrdersBean.class);
                    // getData notifies before the new rows are added; the handler message posted
                    // after the loop redraws with them.
                    getData();
                    for (int j = 0; j < bossSendOrdersBean.getData().getLst().size(); j++) {
                        bossSendOrdersList.add(bossSendOrdersBean.getData().getLst().get(j));
                        LogUtils.e(TAG, "---getName----" + bossSendOrdersBean.getData().getLst().get(j).getCreator().getNickname());
                    }

                    mHandler.sendEmptyMessage(success);

                    // Ends the pull-to-refresh or load-more indicator.
                    mRecyclerview.refreshComplete();
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    // Example: page 4 returns no rows, so mPage becomes 3 and the next load-more
                    // asks for page 4 again.
                    if (page > 1 && bossSendOrdersBean.getData().getLst().isEmpty()) {
                        mPage = page - 1;
                    }
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                } else {
                    // Any result code other than 0 is handled like a failed request.
                    onRequestFailed(page);
                }

            }

            @Override
            public void onServerError(String s, int code) {
                onRequestFailed(page);
            }

            @Override
            public void onNetError(String s) {
                onRequestFailed(page);
            }
        });
    }

    /**
     * mPage is only decremented if it still equals the failed page. Example: load-more of page 3
     * fails and mPage goes from 3 to 2, but a refresh that already reset mPage to 1 is left alone.
     */
    private void onRequestFailed(int page) {
        if (page > 1 && mPage == page) {
            mPage--;
        }
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * Builds the adapter only if none exists; otherwise it just notifies the existing one.
     */
    private void getData() {
        if (null == mAdapter) {
            mAdapter = new FouthFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


}
