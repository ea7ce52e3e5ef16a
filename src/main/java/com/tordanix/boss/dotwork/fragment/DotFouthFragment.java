/*
 * Shows a paged order list in an XRecyclerView with pull-to-refresh and load-more. Each request
 * posts the page number and fixed filters to /order/dian/list, and the returned entries are
 * appended to bossSendOrdersList, which the adapter shares. mHandler then redraws the list and
 * toggles the empty-state layout. A generation counter drops replies from superseded page-1
 * requests, and mPage steps back when a later page fails or comes back empty. onStop empties the
 * list and the next onStart reloads page 1. Item taps open DotOrderBillActivity or
 * DotLookEvaluateActivity with the tapped order's id.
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
import com.tordanix.boss.dotwork.activity.DotLookEvaluateActivity;
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.DotFouthFragmentAdapter;
import com.tordanix.boss.dotwork.bean.DotBossSendOrdersBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 工头端的--发布订单--右滑
 * 支持下拉刷新，上拉加载
 */

public class DotFouthFragment extends Fragment implements MyRecyclerViewOnclickInterface {

   private String TAG = getClass().toString();
    private XRecyclerView mRecyclerview;
    /**
     * Shared by reference with mAdapter, so every add or clear here changes what is drawn once the
     * adapter is notified.
     */
    private List<DotBossSendOrdersBean.DataBean.LstBean> bossSendOrdersList;//订单列表
    /**
     * The page number of the last request sent; the load-more handler raises it before its
     * request.
     */
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private DotFouthFragmentAdapter mAdapter;
    /**
     * Read once per view creation; every request appends ".4" to it.
     */
    private String orderCodePrefix;
    /**
     * Null until the first item tap, so the adapter built in initData gets null unless the view is
     * recreated after a tap.
     */
    private String order_id;

    private RelativeLayout mrl_none;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dotfouth, container, false);
        Log.e(TAG, "执行了-----------------------");
        bossSendOrdersList = new ArrayList<>();
        orderCodePrefix = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");

        mRecyclerview = view.findViewById(R.id.id_recyclerview);
        mrl_none = view.findViewById(R.id.rl_none);
        // Starting false means the onStart right after initData skips its reload, because
        // initData's own page-1 request is already in flight.
        Constant.isFouthFragment = false;
        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        mViewJustCreated = true;
        //创建适配器
        mAdapter = new DotFouthFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);

        LogUtils.i(TAG, "FouthFragment请求数据了-----alc-----" + orderCodePrefix + "--mPage---" + mPage + "53057100333333000011");
        // First page-1 request. It raises mListGeneration, so any reply from an earlier view's
        // request is ignored.
        requestOtherList(orderCodePrefix + ".4", mPage,
                7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);


        // This fragment handles both row taps and evaluate-button taps.
        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);

        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);

        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");//到底时候显示的文字
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // Resetting the page and clearing the list, combined with the generation raised by
                // this page-1 request, means a load-more reply still in flight is dropped instead
                // of being appended to the fresh list.
                mPage = 1;
                bossSendOrdersList.clear();//清除适配器中的数据，获取第一页数据
                requestOtherList(orderCodePrefix + ".4", mPage,
                        7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                // Redraws right away, so the cleared list shows as empty until the reply arrives.
                mAdapter.notifyDataSetChanged();//更新适配器中的数据
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Does not raise the generation, so this reply is kept unless a page-1 request
                // starts before it lands.
                mPage++;
                requestOtherList(orderCodePrefix + ".4", mPage,
                        7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();//更新适配器中的数据

            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // The first start after initData reloads page 1 only while the shared flag is set. Every
        // later start follows an onStop that emptied the list, so it reloads page 1 whatever other
        // code has done to the flag.
        if (Constant.isFouthFragment || !mViewJustCreated) {
            mPage = 1;
            bossSendOrdersList.clear();
            requestOtherList(orderCodePrefix + ".4", mPage,
                    7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

        }
        // This runs on every start, so the list just emptied is redrawn as empty straight away.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isFouthFragment = true;
    }
    @Override
    public void onStop() {
        super.onStop();
        // The adapter is not notified here; the next onStart's notifyDataSetChanged redraws the
        // emptied list.
        bossSendOrdersList.clear();
    }
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        // The reported position is one ahead of the list index, so reported position 1 reads the
        // first order.
        order_id = bossSendOrdersList.get(position - 1).getId() + "";
        Log.e(TAG, "条目点击了---------order_id----------"+order_id+"---dotComment_status-----"+Constant.dotComment_status);
        skipActivity(new DotOrderBillActivity(), order_id);
    }

    @Override
    public void onEvaluateItemClick(int position, int status) {
        Constant.isList = true;
        order_id = bossSendOrdersList.get(position - 1).getId() + "";
        Log.i(TAG, "去评价点击了---onEvaluateItemClick------order_id----------"+order_id+"---dotComment_status----"+Constant.dotComment_status);
        // Status 0 or 1 opens the bill screen and 2 or 3 opens the evaluation viewer. The two
        // ranges don't overlap, so at most one screen opens, and any other status opens nothing.
        if (status ==0 || status ==1){
            skipActivity(new DotOrderBillActivity(), order_id);
        }if (status ==2 || status ==3){
            Intent intent = new Intent(getContext(), DotLookEvaluateActivity.class);
            intent.putExtra("order_id",order_id);
            startActivity(intent);
        }
    }

    /**
     * @param activity :Activity
     * @param order_id :order_id
     */
    private void skipActivity(Activity activity, String order_id) {
        // Only the class of the passed instance is used to build the explicit Intent.
        Intent intent = new Intent(getActivity(), activity.getClass());
        intent.putExtra("order_id", order_id);
        getActivity().startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }


    /**
     * Sends page, pagesize, tab, city, country and province, with ".4" passed to
     * OkHttp.postUserStatus separately. The reply is routed to the append path or to
     * onRequestFailed.
     */
    public void requestOtherList(String car_id, final int mPage, final int pageSize, final int tab, String city, String country, String province, final int status, final int order_status) {
        if (mPage == 1) {
            // Example: a refresh raises the generation to 2 and a second refresh raises it to 3.
            // When the reply for 2 arrives, its captured value no longer matches, so it is
            // discarded.
            mListGeneration++;
        }
        final int generation = mListGeneration;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mPage));//当前页数
        params.put("pagesize", String.valueOf(pageSize));
        params.put("tab", String.valueOf(tab));
        params.put("city", city);
        params.put("country", country);
        params.put("province", province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/dian/list", params, ".4", new HttpCallBack() {

            @Override
            public void onSuccess(String s, int status) {
                if (generation != mListGeneration) {
                    return;
                }
                if (status == 0) {

                    DotBossSendOrdersBean sendOrdersBean = new Gson().fromJson(s, DotBossSendOrdersBean.class);

                    // Runs before the new entries are appended, so the redraw that shows them
                    // comes from the handler message sent after the loop.
                    getData();

                    for (int j = 0; j < sendOrdersBean.getData().getLst().size(); j++) {
                        bossSendOrdersList.add(sendOrdersBean.getData().getLst().get(j));
                        LogUtils.e(TAG, "---getName----" + sendOrdersBean.getData().getLst().get(j).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.refreshComplete();//完成刷新

                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                    // The parameter mPage shadows the field, which is why the field is named
                    // explicitly here. Example: load-more raised the field to 3 and page 3 came
                    // back empty, so the field returns to 2 and the next load-more asks for 3
                    // again.
                    if (mPage > 1 && sendOrdersBean.getData().getLst().isEmpty()) {
                        DotFouthFragment.this.mPage = mPage - 1;
                    }
                } else {
                    // Any non-zero status takes the same path as a network or server error.
                    onRequestFailed(mPage);
                }

            }

            @Override
            public void onNetError(String error) {
                onRequestFailed(mPage);
            }

            @Override
            public void onServerError(String s, int code) {
                onRequestFailed(mPage);
            }
        });

    }

    /**
     * Steps back only for pages above 1 and only if no newer load-more has moved mPage on.
     * Example: page 3 fails while mPage is 3, so mPage becomes 2; if mPage had already reached 4,
     * it is left alone. A page-1 failure never changes mPage.
     */
    private void onRequestFailed(int page) {
        if (page > 1 && mPage == page) {
            mPage--;
        }
        // Failures still redraw, toggle the empty-state layout and stop the refresh or load-more
        // indicator.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * Builds and attaches an adapter only if none exists; otherwise it just notifies the existing
     * one.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new DotFouthFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == success) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // The empty-state layout is shown exactly when the list has no entries after a
                // reply.
                if (bossSendOrdersList.size() > 0) {
                    mrl_none.setVisibility(View.GONE);
                }else {
                    mrl_none.setVisibility(View.VISIBLE);

                }

            }
        }
    };

    /**
     * The message code shared by the senders and handleMessage; both the success and failure paths
     * send it.
     */
    private final int success = 102;
}
