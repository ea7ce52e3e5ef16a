/*
 * Shows a paged list of day-work orders fetched from the order list endpoint with tab 3, and lets
 * the user start or finish work on an order. Pages of seven rows are appended to
 * workSendOrdersList, which the adapter displays. Pull-to-refresh and onStart reload from page 1,
 * and load-more asks for the next page. A generation counter drops success replies to page-1
 * requests that a newer page-1 request has replaced, and mPage steps back when a page fails or
 * comes back empty. Row taps store the row id in order_id, which the start and finish requests
 * read to build their URL, and a successful one opens the bill screen.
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
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.DotOneWorkerFragmentAdapter;
import com.tordanix.boss.dotwork.bean.DotBossSendOrdersBean;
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

public class DotOneWorkerFragment extends Fragment implements MyRecyclerViewOnclickInterface {
    private String TAG = this.getClass().toString();
    /**
     * Message what-value that the handler reacts to; every send in this class uses it.
     */
    private final int success = 102;
    private List<DotBossSendOrdersBean.DataBean.LstBean> workSendOrdersList;
    private XRecyclerView mRecyclerview;
    private DotOneWorkerFragmentAdapter mAdapter;
    private String sessionKey;
    /**
     * Page last requested; refresh and onStart reset it to 1, load-more raises it, and empty or
     * failed replies lower it again.
     */
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    /**
     * Id of the row last tapped, as text; the start and finish requests build their URL from it
     * and hand it to the bill screen when their reply arrives.
     */
    private String order_id;
    /**
     * Empty-state view, shown by the handler when the list holds no rows.
     */
    private RelativeLayout mrl_none;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dotworker_one, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        mrl_none= (RelativeLayout) view.findViewById(R.id.rl_none);
        workSendOrdersList = new ArrayList<>();
        // Session value stored under "alc", with an empty string passed as the fallback; list
        // requests append ".1" to it.
        sessionKey = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // Clearing the shared flag here, with mViewJustCreated set by initData, makes the
        // following onStart skip its reload, since initData already asks for page 1.
        Constant.isOneFragment = false;
        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        mViewJustCreated = true;
        mAdapter = new DotOneWorkerFragmentAdapter(getActivity(),workSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        //获取点工待上工的数据集合
        requestOtherList(sessionKey + ".1", mPage, 7, 3, Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1, 1);

        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        // Both callbacks send the request before notifying, so the notify shows the cleared or
        // unchanged list and the new rows appear when the reply's handler message arrives.
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                mPage = 1;
                // Cleared before the request; replies to earlier page-1 or load-more requests fail
                // the generation check, so they cannot add rows on top.
                workSendOrdersList.clear();
                requestOtherList(sessionKey + ".1", mPage, 7, 3, Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1, 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Raised before the reply; a failed or empty page lowers it again, so a failed
                // page 3 leaves mPage at 2 and the next load-more retries page 3.
                mPage = mPage + 1;
                requestOtherList(sessionKey + ".1", mPage, 7, 3, Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1, 1);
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
            //获取点工待上工数据集合
            mPage = 1;
            workSendOrdersList.clear();
            requestOtherList(sessionKey + ".1", mPage, 7, 3, Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1, 1);

        }
        // Notifies on every start, so when the list was cleared above, the adapter shows it empty
        // until the reply arrives.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        // Left set after each start; in this class only onCreateView clears it.
        Constant.isOneFragment=true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The next onStart reloads page 1, because mViewJustCreated is false by then.
        workSendOrdersList.clear();
    }

    /**
     * 条目点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
         // Positions are one above list indexes: position 1 reads index 0.
         order_id = String.valueOf(workSendOrdersList.get(position - 1).getId());
        Intent intent=new Intent(getActivity(),DotOrderBillActivity.class);
        intent.putExtra("order_id",String.valueOf(workSendOrdersList.get(position - 1).getId()));
        startActivity(intent);
    }

    /**
     * 条目按钮点击事件
     *
     * @param position
     */
    @Override
    public void onEvaluateItemClick(int position, int action) {
        // Set before the action is checked, so actions that send nothing still change order_id.
        order_id = String.valueOf(workSendOrdersList.get(position - 1).getId());
        Constant.isList = true;
        // Action 1 sends the start request only when the real-id check reports success; its other
        // three outcomes do nothing. Action 3 sends the finish request directly; any other action
        // sends nothing.
        if (action == 1) {
            //工开始上工
            ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                @Override
                public void RealIdSuccess() {
                    requestBeginWork(sessionKey + ".1");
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

        } else if (action == 3) {
            //工确认完工
            requestFinishWork(sessionKey + ".1");
        }
        LogUtils.i(TAG, "按钮点击了---------------------");
    }

    /**
     * 条目长按点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }




    /**
     * 获取点工待上工的数据集合
     */
    public void requestOtherList(String p_sid, int p_page_index, int p_page_size, int p_tab, String province,String city,String country, int isDot, int isOrder) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("page", String.valueOf(p_page_index));
        dataMap.put("pagesize", String.valueOf(p_page_size));
        dataMap.put("tab", String.valueOf(p_tab));
        // Callers pass the city code, then "003333", then the province code; these lines send them
        // as city, country and province, in that order.
        dataMap.put("city", province);
        dataMap.put("country", city);
        dataMap.put("province", country);
        if (p_page_index == 1) {
            mListGeneration++;
        }
        // Captured per request, so load-more replies are dropped too when a refresh starts
        // meanwhile: generation 4, page 2 sent with 4, refresh raises it to 5, and the page-2
        // reply sees 4 != 5 and returns.
        final int generation = mListGeneration;
        OkHttp.postUserStatus(getContext(),  HttpUtil.host + "/order/dian/list", dataMap, ".1", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int status) {
                // Only this success path checks the generation; error callbacks reach
                // onRequestFailed whichever request they belong to.
                if (generation != mListGeneration) {
                    return;
                }
                // Only status 0 adds rows. Other statuses, server errors and network errors step
                // the page back and end the refresh.
                if (status == 0) {
                    DotBossSendOrdersBean bossSendOrdersBean = new Gson().fromJson(s, DotBossSendOrdersBean.class);
                    // Notifies before the rows are appended; the handler message below notifies
                    // again after them.
                    getData();
                    for (int i = 0; i < bossSendOrdersBean.getData().getLst().size(); i++) {
                        workSendOrdersList.add(bossSendOrdersBean.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + bossSendOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG, "---" + "requestOtherList" + "---onSuccess---s---" + s + "---response----" + s);
                    mRecyclerview.refreshComplete();
                    // An empty later page means the list has ended: with page 3 empty, mPage
                    // returns to 2 and the next load-more asks for page 3 again. An empty page 1
                    // leaves mPage at 1, and the handler shows the empty view.
                    if (p_page_index > 1 && bossSendOrdersBean.getData().getLst().isEmpty()) {
                        mPage = p_page_index - 1;
                    }

                } else {
                    onRequestFailed(p_page_index);
                }
            }

            @Override
            public void onServerError(String message, int code) {
                onRequestFailed(p_page_index);
            }

            @Override
            public void onNetError(String message) {
                onRequestFailed(p_page_index);
            }
        });
    }

    /**
     * Steps back only when the failed page is above 1 and still current: page 2 failing with mPage
     * 2 gives 1, but if a refresh has reset mPage to 1 or another load-more moved it on, mPage is
     * left alone.
     */
    private void onRequestFailed(int page) {
        if (page > 1 && mPage == page) {
            mPage--;
        }
        // Same message as on success, so the empty view is updated even when nothing loaded.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }


    /**
     * 确认完工
     */
    public void requestFinishWork( String sessionKey) {

        HashMap<String, String> dataMap = new HashMap<>();
        // The URL ends with order_id as read when the request is sent; the body map is empty.
        OkHttp.postUserStatus(getContext(),  HttpUtil.host + "/order/dian/finish." + order_id, dataMap, ".1", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int status) {
                // Any other status and both error callbacks do nothing, not even a handler
                // message.
                if (status == 0) {
                    Tostutils.showLong(MyApplication.getAppContext(),"确认完工成功");
                    mHandler.sendEmptyMessage(success);
                    if (getContext() == null) {
                        return; // the screen was left while the request ran: no bill screen to open from it
                    }
                    // Reads order_id when the reply arrives, so it carries the id of the row
                    // tapped last.
                    Intent intent=new Intent(getContext(),DotOrderBillActivity.class);
                    intent.putExtra("order_id",order_id);
                    startActivity(intent);
                }
            }

            @Override
            public void onServerError(String message, int code) {

            }

            @Override
            public void onNetError(String message) {

            }
        });
    }


    /**
     * 开始上工
     */
    public void requestBeginWork( String sessionKey) {
        HashMap<String, String> dataMap = new HashMap<>();
        // Sent only from the real-id success callback for action 1; it follows the finish request
        // except for the start path and toast text.
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/dian/start." + order_id, dataMap, ".1", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int status) {
                if (status == 0) {
                  Tostutils.showLong(MyApplication.getAppContext(),"确认上工成功");
                    mHandler.sendEmptyMessage(success);
                    if (getContext() == null) {
                        return; // the screen was left while the request ran: no bill screen to open from it
                    }
                    Intent intent=new Intent(getContext(),DotOrderBillActivity.class);
                    intent.putExtra("order_id",order_id);
                    startActivity(intent);
                }
            }

            @Override
            public void onServerError(String message, int code) {

            }

            @Override
            public void onNetError(String message) {

            }
        });


    }

    /**
     * A no-argument Handler uses the looper of the thread that constructs the fragment, so
     * messages are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == success) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Zero rows shows the empty view, and any row hides it, after every load or
                // failure.
                if(workSendOrdersList.size()>0){
                    mrl_none.setVisibility(View.GONE);
                }else {
                    mrl_none.setVisibility(View.VISIBLE);

                }
            }
        }
    };

    /**
     * Creates and attaches an adapter only when none exists; otherwise it notifies the current
     * one.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new DotOneWorkerFragmentAdapter(getActivity(),workSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
