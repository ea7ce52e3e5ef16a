/*
 * Lists orders for tab 7 in pages of seven and, from each row's button, opens either the order
 * bill or the evaluation screen. onCreateView calls initData, which binds the adapter to
 * workSendOrdersList and requests page 1; refresh, load-more and onStart reuse requestOtherList.
 * Accepted replies go into that shared list, a page-1 reply replacing its rows, and mHandler then
 * redraws it and toggles mrl_none. mListGeneration drops replies to superseded page-1 requests,
 * and onStop empties the list so the next onStart reloads page 1.
 */
package com.tordanix.boss.dotwork.fragment;

import android.app.Activity;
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
import com.tordanix.boss.dotwork.activity.ContractorOrderBillActivity;
import com.tordanix.boss.dotwork.activity.DotWorkerLookEvaluateActivity;
import com.tordanix.boss.dotwork.adapter.ContractorThreeWorkerFragmentAdapter;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContractorThreeWorkerFragment extends Fragment implements MyRecyclerViewOnclickInterface {

    private RelativeLayout mrl_none;
    private String TAG = getClass().toString();
    private int mPage;                          //当前页码
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    /**
     * Id of the order last tapped, recorded before each screen switch and passed as the "order_id"
     * extra.
     */
    private String order_id;
    private String alc;
    private ContractorThreeWorkerFragmentAdapter mAdapter;
    private List<ContractorListBean.DataBean.LstBean> workSendOrdersList;
    private XRecyclerView mRecyclerview;

    private final int success = 102;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contractorworker_three, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = view.findViewById(R.id.id_recyclerview);
        mrl_none = view.findViewById(R.id.rl_none);
        // A new list per view; the adapter, the request callbacks and mHandler all work on this
        // one field.
        workSendOrdersList = new ArrayList<>();
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        // Constant.isThreeFragment is not cleared here, so if it is true when this view is
        // created, the onStart that follows sends a second page-1 request. That raises
        // mListGeneration and drops the reply to the request below: this one is generation 1,
        // onStart's is 2, only 2 fills the list.
        mViewJustCreated = true;
        mAdapter = new ContractorThreeWorkerFragmentAdapter(getActivity(), workSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        //网络请求
        requestOtherList(alc + ".1", mPage, 7, 7,
                Constant.mainPagerCityCode, "003333",
                Constant.mainPagerProvinceCode, 1, 1);
        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {           //下拉刷新
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // Refresh empties the list and sends page 1, which raises mListGeneration so
                // replies to earlier requests are ignored.
                mPage = 1;
                workSendOrdersList.clear();
                requestOtherList(alc + ".1", mPage, 7, 7,
                        Constant.mainPagerCityCode, "003333",
                        Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {          //加载更多
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Advanced before the reply; a failed or empty page makes requestOtherList step
                // mPage back so the next load-more asks for the same page.
                mPage++;
                requestOtherList(alc + ".1", mPage, 7, 7,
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
        if (Constant.isThreeFragment || !mViewJustCreated) {
            mPage = 1;
            workSendOrdersList.clear();
            //网络请求
            requestOtherList(alc + ".1", mPage, 7, 7,
                    Constant.mainPagerCityCode, "003333",
                    Constant.mainPagerProvinceCode, 1, 1);
        }
        mAdapter.notifyDataSetChanged();
        // After this every onStart reloads page 1, since onStop will have emptied the list.
        mViewJustCreated = false;
        Constant.isThreeFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        workSendOrdersList.clear();
    }

    @Override
    public void onItemClick(View view, int position) {      //条目点击事件
        Constant.isList = true;
        // Position is one past the list index, so position 1 is workSendOrdersList.get(0).
        order_id = String.valueOf(workSendOrdersList.get(position - 1).getId());
        skipActivity(new ContractorOrderBillActivity(), order_id);
        Log.e(TAG, "条目点击了------------order_id------------" + String.valueOf(workSendOrdersList.get(position - 1).getId()));
    }

    /**
     * 跳转界面
     *
     * @param activity 目标界面
     */
    private void skipActivity(Activity activity, String id) {

        // Only the class of the passed instance is used, as the intent target. getActivity() must
        // be non-null here, since the intent is started from the host activity.
        Intent intent = new Intent(getActivity(), activity.getClass());
        intent.putExtra("order_id", id);
        getActivity().startActivity(intent);

    }

    @Override
    public void onEvaluateItemClick(int position, int tag) {      //查看评价

        Constant.isList = true;
        order_id = String.valueOf(workSendOrdersList.get(position - 1).getId());
        LogUtils.e(TAG,"------dotComment_status------"+Constant.dotComment_status);
        // Tags 0 and 2 open the order bill; tags 1 and 3 open DotWorkerLookEvaluateActivity with
        // worker set to "bao". Any other tag only records order_id.
        if (tag == 0||tag ==2){
//            查看订单详情
            skipActivity(new ContractorOrderBillActivity(), order_id);
        }
        else if (tag == 1 || tag == 3) {                          // 评价
            Intent intent = new Intent(getContext(), DotWorkerLookEvaluateActivity.class);
            intent.putExtra("order_id", order_id);
            intent.putExtra("worker", "bao");
            startActivity(intent);
        }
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
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pagesize", page_size + "");
        params.put("tab", tab + "");
        params.put("city", city);
        params.put("country", country);
        params.put("province", province);
        // A final copy of the requested page, so the callback checks the page this request asked
        // for rather than the current mPage.
        final int requestPage = page;
        // Only page 1 starts a new generation; a refresh sent while a load-more is pending makes
        // the load-more reply stale as well.
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bao/list", params, ".1", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int what) {
                // A newer page-1 request has been sent, so this reply must not touch the list or
                // mPage.
                if (generation != mListGeneration) {
                    return;
                }
                // Only result code 0 adds rows; a first-page result replaces them. Other codes and
                // errors end the refresh indicator and step the page number back.
                if (what == 0) {
                    ContractorListBean contractorListBean = new Gson().fromJson(s, ContractorListBean.class);
                    if (requestPage == 1) {
                        // Clearing again on arrival makes page 1 replace any rows already present
                        // rather than follow them.
                        workSendOrdersList.clear();
                    }
                    // Notifies only; the rows appear when mHandler handles the message posted
                    // below.
                    getData();
                    for (int i = 0; i < contractorListBean.getData().getLst().size(); i++) {
                        workSendOrdersList.add(contractorListBean.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + contractorListBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                    mRecyclerview.refreshComplete();
                    if (requestPage > 1 && contractorListBean.getData().getLst().isEmpty()) {
                        // An empty later page means the list has run out. Example: page 3 returns
                        // no rows, mPage becomes 2, and the next load-more asks for page 3 again.
                        mPage = requestPage - 1;
                    }
                } else {
                    restoreAfterFailure(requestPage);
                }
            }

            @Override
            public void onServerError(String error, int code) {
                restoreAfterFailure(requestPage);
            }

            @Override
            public void onNetError(String error) {
                restoreAfterFailure(requestPage);
            }
        });
    }

    private void restoreAfterFailure(int page) {
        // Steps back only while mPage still equals the failed page; if a refresh has reset it to 1
        // meanwhile, it is left alone. Example: page 2 fails with mPage 2, mPage becomes 1.
        if (page > 1 && mPage == page) {
            mPage = page - 1;
        }
        // Posted on failure too, so mrl_none matches whatever the list holds.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    //更新list数据
    private Handler mHandler = new Handler() {
        // Built with the no-argument Handler constructor, so it handles messages on the looper of
        // the thread that constructed the fragment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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
        // initData sets mAdapter before any request, so within this class the notify branch runs;
        // the other branch builds an adapter over the same list.
        if (mAdapter == null) {
            mAdapter = new ContractorThreeWorkerFragmentAdapter(getActivity(), workSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        } else
            mAdapter.notifyDataSetChanged();
    }
}
