/*
 * Shows a paged list of orders in an XRecyclerView, filled from the "/order/bao/list" endpoint,
 * and opens an order's bill screen when a row is tapped. onCreateView builds the list and fetches
 * page 1. Pull-to-refresh, load-more and each restart after onStop fetch again through
 * requestOtherList, which appends parsed rows to the one workSendOrdersList the adapter reads.
 * Every reply, good or bad, posts the success message to mHandler, which redraws the list and
 * shows or hides the empty-state view. mPage, mListGeneration and mViewJustCreated together keep
 * page numbers and stale replies consistent across refreshes.
 */
package com.tordanix.boss.dotwork.fragment;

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
import com.tordanix.boss.dotwork.adapter.ContractorTwoWorkerFragmentAdapter;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContractorTwoWorkerFragment extends Fragment implements MyRecyclerViewOnclickInterface {
    private String alc;
    private XRecyclerView mRecyclerview;
    private ContractorTwoWorkerFragmentAdapter mAdapter;
    private List<ContractorListBean.DataBean.LstBean> workSendOrdersList;
    /**
     * Page number of the latest request. Load-more raises it before asking, and a failure or an
     * empty later page lowers it again, so the next load-more asks for the same page.
     */
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    /**
     * True only between onCreateView and the first onStart that follows, so that first onStart
     * does not repeat the fetch initData already started.
     */
    private boolean mViewJustCreated;
    /**
     * Empty-state view, shown whenever the list holds no rows after a reply has been handled.
     */
    private RelativeLayout mrl_none;
    private String order_id;
    private String TAG = this.getClass().toString();

    private Handler mHandler;
    /**
     * Only message code that mHandler handles. It is sent after every reply, successful or not, to
     * redraw the list and toggle the empty view.
     */
    private final int success = 102;

    public ContractorTwoWorkerFragment() {
        // Handler() with no argument binds to the Looper of the thread that constructs the
        // fragment, so handleMessage runs there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case success:
                        if (mAdapter!=null){
                            mAdapter.notifyDataSetChanged();
                        }
                        // Reads the list when the message is handled, so the rows appended by the
                        // reply that sent it are counted.
                        if (workSendOrdersList.size() > 0) {
                            mrl_none.setVisibility(View.GONE);
                        } else {
                            mrl_none.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_contractorworker_two, container, false);
        Log.e(TAG,"执行了-----------------------");
        //初始化控件
        mRecyclerview = (XRecyclerView) v.findViewById(R.id.id_recyclerview);
        mrl_none = (RelativeLayout) v.findViewById(R.id.rl_none);

        // The adapter is given this same list instance. The other methods only clear it and append
        // to it, so the adapter always sees the current rows.
        workSendOrdersList = new ArrayList<>();
        // Account code read from preferences once per view creation. The request calls pass it
        // with ".1" appended.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");

        initData();

        return v;
    }

    private void initData() {
        // Resets paging for the fresh view and marks it as just created so that the next onStart
        // skips its own fetch.
        mPage = 1;
        mViewJustCreated = true;
        mAdapter = new ContractorTwoWorkerFragmentAdapter(getActivity(), workSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);

        //请求全部数据
        requestOtherList(alc + ".1", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

        mAdapter.setOnItemClickLitener(this);

        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG,"setLoadingListener-----onRefresh--------");
                // Refresh clears the rows before asking for page 1. Because a page-1 request
                // raises mListGeneration, any load-more reply still pending is dropped rather than
                // appended to the new list.
                mPage = 1;
                workSendOrdersList.clear();
                requestOtherList(alc + ".1", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG,"setLoadingListener-----onLoadMore--------");
                // The page is raised before the request. Example: at page 2, load-more asks for
                // page 3; if no rows come back, mPage returns to 2.
                mPage++;
                requestOtherList(alc + ".1", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop empties the list, so a restarted fragment has to refetch page 1 or it stays
        // blank, whatever other code has done to Constant.isTwoFragment. The fetch is skipped
        // only when the view was just created, since onCreateView already fetched.
        if (!mViewJustCreated) {
            mPage = 1;
            workSendOrdersList.clear();
            requestOtherList(alc + ".1", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isTwoFragment = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the rows whenever the fragment stops; onStart refills them with a page-1 fetch.
        workSendOrdersList.clear();
    }

    @Override
    public void onItemClick(View view, int postion) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");

        // The click position is treated as one past the list index, so position 1 opens the first
        // row. The row's id is passed as the string extra "order_id".
        order_id = String.valueOf(workSendOrdersList.get(postion -1).getId());
        Intent intent = new Intent(getActivity(), ContractorOrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(workSendOrdersList.get(postion -1).getId()));
        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int postion, int status) {
        Constant.isList = true;
    }

    @Override
    public void onItemLongClick(View view, int postion) {
        Log.e(TAG, "条目长安了------------------------");
    }

    /**
     * 请求全部列表
     */
    public void requestOtherList(String alc, int page, int pagesize, int tab, String city, final String country, String province, int extra1, int extra2) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        params.put("tab", String.valueOf(tab));
        params.put("city", city);
        params.put("country", country);
        params.put("province", province);
        // Each page-1 request starts a new generation, while load-more reuses the current one. The
        // callback keeps its own copy of the generation to compare when the reply arrives.
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;

        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bao/list", params, ".1", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // Drops a reply whose request belongs to an older generation. Example: page 2 is
                // asked under generation 2, a refresh then moves the generation to 3, and the
                // page-2 reply is ignored.
                if (generation != mListGeneration) {
                    return;
                }
                // Only code 0 adds rows; other codes end the indicators and roll the page back.
                if (code == 0) {
                    Gson gson = new Gson();
                    ContractorListBean dotListBean = gson.fromJson(s, ContractorListBean.class);
                    getData();
                    // Rows are appended in server order after any existing rows. A page-1 reply
                    // relies on its caller having cleared the list first.
                    for (int i = 0; i < dotListBean.getData().getLst().size(); i++) {
                        ContractorListBean.DataBean.LstBean onBean = dotListBean.getData().getLst().get(i);
                        workSendOrdersList.add(onBean);
                        LogUtils.e(TAG, "---getName----" + dotListBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                    mRecyclerview.refreshComplete();
                    // An empty later page sets mPage to one below the requested page, so a
                    // repeated load-more retries that page instead of skipping ahead.
                    if (page > 1 && dotListBean.getData().getLst().isEmpty()) {
                        mPage = page - 1;
                    }
                } else {
                    onRequestFailed();
                }

            }

            @Override
            public void onServerError(String msg, int errCode) {
                LogUtils.e(TAG, "---requestOtherList---onServerError---" + errCode + "---" + msg);
                onRequestFailed();
            }

            @Override
            public void onNetError(String msg) {
                LogUtils.e(TAG, "---requestOtherList---onNetError---" + msg);
                onRequestFailed();
            }
        });
    }


    /**
     * Shared path for non-zero codes, server errors and network errors. It lowers mPage unless it
     * is already on page 1, redraws through mHandler, and stops both the refresh and the load-more
     * indicators.
     */
    private void onRequestFailed() {
        if (mPage > 1) {
            mPage--;
        }
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
    }

    /**
     * Creates and attaches an adapter if none exists, otherwise notifies the existing one. It runs
     * before the new rows are appended, so the redraw that shows them comes from the later handler
     * message.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new ContractorTwoWorkerFragmentAdapter(getActivity(), workSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
