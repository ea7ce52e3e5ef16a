/*
 * Shows a paged list of orders fetched from "/order/ding/list" in an XRecyclerView, where
 * pull-to-refresh reloads page 1 and pulling up asks for the next page. Each reply's rows are
 * appended to bossSendOrdersList, which the adapter holds, and message 102 then refreshes the
 * adapter and shows or hides the empty-state layout. Page-1 requests raise a generation counter so
 * that replies to requests they replace are dropped. onStop empties the list and onStart reloads
 * page 1, depending on the shared Constant.isFouthFragment flag. Tapping a row opens the order or
 * its evaluation page with the order id.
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
import com.tordanix.boss.dotwork.activity.TopLookEvaluateActivity;
import com.tordanix.boss.dotwork.activity.TopOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.TopFouthFragmentAdapter;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class TopFouthFragment extends Fragment implements MyRecyclerViewOnclickInterface {

    private XRecyclerView mRecyclerview;

    private TopFouthFragmentAdapter mAdapter;
    private RelativeLayout mrl_none;

    /**
     * The page most recently requested; failed and empty replies step it back so the next
     * load-more asks for the same page again.
     */
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private String TAG = getClass().toString();
    /**
     * The adapter holds this same list object, so clearing or appending here changes what it shows
     * once it is notified.
     */
    private List<ContractorListBean.DataBean.LstBean> bossSendOrdersList;
    private String order_id;
    private String alc;

    public TopFouthFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_fouth, container, false);
        Log.e(TAG, "执行了-----------------------");
        bossSendOrdersList = new ArrayList<>();
        // Read once for each view creation, so a later change to the stored "alc" is only picked
        // up when the view is rebuilt.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");

        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        mrl_none = (RelativeLayout) view.findViewById(R.id.rl_none);

        // Cleared so that the onStart that follows right away does not repeat the page-1 request
        // initData is about to send.
        Constant.isFouthFragment = false;
        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        mViewJustCreated = true;
        // order_id is whatever the field holds at this moment, which is null on the first
        // creation.
        mAdapter = new TopFouthFragmentAdapter(getActivity(), bossSendOrdersList, order_id);//传递order_id
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);

        LogUtils.i(TAG, "FouthFragment请求数据了-----alc-----" + alc + "--mPage---" + mPage + "53057100333333000011");

        requestOtherList(alc + ".4", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);


        mAdapter.setOnItemClickLitener(this);//条目的点击事件
        mAdapter.setEvaluateClickLitener(this);//去评价的点击事件

        //下拉刷新样式的设置
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                mPage = 1;
                // The list is emptied before the request so that the reply's rows are appended
                // onto nothing; the page-1 request also raises the generation, so late replies
                // from earlier requests are dropped.
                bossSendOrdersList.clear();

                requestOtherList(alc + ".4", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);


                // Notified right away so the rows disappear while the reload is in flight.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onLoadMore() {//上拉加载更多
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Raised before the reply arrives; onRequestFailed or an empty reply lowers it
                // again.
                mPage++;

                requestOtherList(alc + ".4", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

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
        if (Constant.isFouthFragment == true || !mViewJustCreated) {

            mPage = 1;
            bossSendOrdersList.clear();


            requestOtherList(alc + ".4", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

        }
        // Runs whether or not a reload started, so the adapter always reflects the list onStop
        // emptied.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        // Set to true after every start, so the shared flag reads true while this fragment is
        // started.
        Constant.isFouthFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter is not notified here; the next onStart does that.
        bossSendOrdersList.clear();
    }

    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        // One is subtracted from the adapter position, treating position 0 as the list's refresh
        // header.
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());

        Log.e(TAG, "条目点击了---------order_id----------" + order_id + "---dotComment_status-----" + Constant.dotComment_status);
        skipActivity(new TopOrderBillActivity(), order_id);
    }

    //去评价条目的点击事件
    @Override
    public void onEvaluateItemClick(int position, int type) {
        Constant.isList = true;
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        Log.i(TAG, "去评价点击了---onEvaluateItemClick------order_id----------" + order_id + "---dotComment_status----" + Constant.dotComment_status);

        // Types 0 and 1 open the order page, 2 and 3 open the evaluation view; any other type only
        // updates order_id.
        if (type == 0 || type == 1) {//去评价
            skipActivity(new TopOrderBillActivity(), order_id);
        }

        if (type == 2 || type == 3) {//查看评价
            Intent intent = new Intent(getContext(), TopLookEvaluateActivity.class);
            intent.putExtra("order_id", order_id);
            intent.putExtra("worker", "ding");
            startActivity(intent);
        }

    }

    //跳页
    private void skipActivity(Activity activity, String order_id) {

        // Only the class of the passed activity instance is used, to build the intent.
        Intent intent = new Intent(getActivity(), activity.getClass());
        intent.putExtra("order_id", order_id);
        getActivity().startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }


    /**
     * 获取订单列表
     */
    public void requestOtherList(String alc, int page, int pagesize, int tab, String city, String country, String province, int type, int type2) {
        if (page == 1) {
            mListGeneration++;
        }
        // Worked example: a refresh sends page 1 as generation 3, and a second refresh sends
        // generation 4 before the first replies; the generation 3 reply then fails the check in
        // onSuccess and is dropped. A load-more keeps the current generation, so its reply is
        // dropped too if a refresh starts after it.
        final int generation = mListGeneration;
        // The body carries page, pagesize, tab and the three region codes; the ".4" account suffix
        // goes to OkHttp.postUserStatus as a separate argument.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        params.put("tab", String.valueOf(tab));
        params.put("city", city);
        params.put("country", country);
        params.put("province", province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/ding/list", params, ".4", new HttpCallBack() {
            @Override
            public void onServerError(String s, int i) {
                onRequestFailed(page);
            }

            @Override
            public void onSuccess(String s, int code) {
                if (generation != mListGeneration) {
                    return;
                }
                // A non-zero code, a server error or a network error steps the page back and ends
                // the refresh indicator.
                if (code == 0) {
                    LogUtils.e(TAG, "sdfsdf-----response---" + s);
                    ContractorListBean mWorkersListBean = new Gson().fromJson(s, ContractorListBean.class);
                    // The adapter normally exists already, so this only notifies, before the new
                    // rows are added; message 102 notifies again once they are in.
                    getData();
                    for (int i = 0; i < mWorkersListBean.getData().getLst().size(); i++) {
                        bossSendOrdersList.add(mWorkersListBean.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + mWorkersListBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(102);
                    mRecyclerview.refreshComplete();
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    // An empty later page means every row is loaded, so the page number steps back
                    // to the last page that had rows.
                    if (page > 1 && mWorkersListBean.getData().getLst().isEmpty()) {
                        // Worked example: page 4 comes back empty, mPage becomes 3, and the next
                        // load-more asks for page 4 again.
                        mPage = page - 1;
                    }
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                } else {
                    onRequestFailed(page);
                }
            }

            @Override
            public void onNetError(String s) {
                onRequestFailed(page);
            }
        });
    }

    private void onRequestFailed(int page) {
        // Steps back only while mPage still equals the failed page. If load-more for page 3 fails,
        // mPage goes from 3 to 2. A stale page-3 failure after a refresh has reset mPage to 1
        // leaves it unchanged.
        if (page > 1 && mPage == page) {
            mPage--;
        }
        // Sent on failure too, so the empty-state view is updated even when no rows arrived.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * Same value as the literal 102 sent from onSuccess, so both paths reach the same case.
     */
    private final int success = 102;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case success:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    //判断有无数据
                    if (bossSendOrdersList.size() > 0) {
                        mrl_none.setVisibility(View.GONE);
                    } else {
                        mrl_none.setVisibility(View.VISIBLE);
                    }


                    break;
            }
        }
    };


    //获得recyclerview的数据
    private void getData() {
        // Builds and attaches the adapter if none exists yet; otherwise it only notifies the
        // existing one.
        if (mAdapter == null) {
            mAdapter = new TopFouthFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }
}
