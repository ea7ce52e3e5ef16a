/*
 * Shows a paged list of day-work orders fetched with tab 7, seven rows a page, and routes row taps
 * to the bill or evaluation screen. Replies append to workSendOrdersList, and the handler then
 * refreshes the adapter and the empty view. A generation counter drops success replies to replaced
 * page-1 requests, and mPage steps back on failed or empty pages. initData and onStart read the
 * shared isThreeFragment flag to decide which of them sends the first page-1 request.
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
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.boss.dotwork.activity.DotWorkerLookEvaluateActivity;
import com.tordanix.boss.dotwork.adapter.DotThreeWorkerFragmentAdapter;
import com.tordanix.boss.dotwork.bean.DotBossSendOrdersBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DotThreeWorkerFragment extends Fragment implements MyRecyclerViewOnclickInterface {
    /**
     * Message what-value that the handler reacts to.
     */
    private final int success = 102;
    private String TAG = this.getClass().toString();

    private List<DotBossSendOrdersBean.DataBean.LstBean> workSendOrdersList;
    private XRecyclerView mRecyclerview;
    private DotThreeWorkerFragmentAdapter mAdapter;
    private String sessionKey;
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private RelativeLayout mrl_none;
    /**
     * Id of the row last tapped, handed to whichever screen the tap opens.
     */
    private String order_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dotworker_three, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        mrl_none= (RelativeLayout) view.findViewById(R.id.rl_none);
        workSendOrdersList = new ArrayList<>();
        // Session value stored under "alc", with an empty string passed as the fallback.
        sessionKey = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // onCreateView leaves isThreeFragment as it was, so its value from earlier views decides
        // where the first page-1 request is sent.
        initData();
        return view;
    }

    private void initData() {
        mPage = 1;
        mViewJustCreated = true;
        mAdapter = new DotThreeWorkerFragmentAdapter(getActivity(), workSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        // Tab 7 is the only argument that separates this list from the tab 3 one. Page size, area
        // codes and paging match. When the flag is set, onStart requests page 1 instead.
        if (!Constant.isThreeFragment) {
            // With the flag clear, this sends page 1 and the first onStart skips, because the flag
            // is still clear and mViewJustCreated is true. With it set, this skips and onStart
            // sends. Either way one page-1 request goes out, unless other code changes the flag in
            // between.
            requestOtherList(sessionKey + ".1", mPage, 7, 7, Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode, 1, 1);
        }

        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                mPage = 1;
                // Cleared before the request; replies to earlier requests fail the generation
                // check, so they cannot add rows.
                workSendOrdersList.clear();
                //获取点工列表数据
                requestOtherList(sessionKey + ".1", mPage, 7, 7, Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode, 1, 1);

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Raised before the reply arrives; onRequestFailed or an empty page lowers it
                // again.
                mPage = mPage + 1;
                //获取点工列表数据
                requestOtherList(sessionKey + ".1", mPage, 7, 7, Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode, 1, 1);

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
            //获取点工列表数据
            mPage = 1;
            workSendOrdersList.clear();
            requestOtherList(sessionKey + ".1", mPage, 7, 7, Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode, 1, 1);


        }
        // Notifies on every start, so a list cleared above shows empty until the reply arrives.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        // Stays set, so for any later view of this class, onStart sends the first page-1 request.
        Constant.isThreeFragment=true;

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
        // Positions are one above list indexes: position 1 reads index 0.
        order_id = String.valueOf(workSendOrdersList.get(position - 1).getId());
        skipActivity(new DotOrderBillActivity(),order_id);
        Log.e(TAG, "条目点击了------------order_id------------" + String.valueOf(workSendOrdersList.get(position - 1).getId()));
    }


    @Override
    public void onEvaluateItemClick(int position, int action) {
        Constant.isList = true;
        order_id = String.valueOf(workSendOrdersList.get(position - 1).getId());
        LogUtils.e(TAG, "------dotComment_status------" + Constant.dotComment_status);
        // Actions 0 and 2 open the bill screen, and 1 and 3 the evaluation screen; other values
        // only set order_id and isList.
        if (action==0||action==2) {
            //查看账单
            skipActivity(new DotOrderBillActivity(),order_id);
        } else if (action==1||action==3) {
            //查看评价
            Intent intent=new Intent(getContext(),DotWorkerLookEvaluateActivity.class);
            intent.putExtra("order_id",order_id);
            startActivity(intent);
        }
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
     * Only the class of the passed instance is used; the Intent targets that class and carries
     * order_id.
     */
    private void skipActivity(Activity activity, String order_id) {
        Intent intent = new Intent(getActivity(), activity.getClass());
        intent.putExtra("order_id", order_id);
        getActivity().startActivity(intent);
    }

    /**
     * 获取点工列表数据
     */
    public void requestOtherList(String p_sid, int p_page_index, int p_page_size, int p_tab, String province, String city, String country,  int isDot, int isOrder) {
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
        // Captured per request: with generation 4, a page-2 request carries 4; a refresh raises it
        // to 5, so the page-2 reply returns without adding rows.
        final int generation = mListGeneration;
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/dian/list", dataMap, ".1", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int status) {
                // Only this success path checks the generation; error callbacks reach
                // onRequestFailed whichever request they belong to.
                if (generation != mListGeneration) {
                    return;
                }
                // Only status 0 appends rows. Every other outcome steps the page back and ends the
                // refresh.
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
                    // With page 3 empty, mPage returns to 2, so the next load-more asks for page 3
                    // again; an empty page 1 leaves mPage at 1 and shows the empty view.
                    if (p_page_index > 1 && bossSendOrdersBean.getData().getLst().isEmpty()) {
                        mPage = p_page_index - 1;
                    }

                } else {
                    onRequestFailed();
                }
            }

            @Override
            public void onServerError(String message, int code) {
                onRequestFailed();
            }

            @Override
            public void onNetError(String message) {
                onRequestFailed();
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
                // Zero rows shows the empty view, and any row hides it.
                if(workSendOrdersList.size()>0){
                    mrl_none.setVisibility(View.GONE);
                }else {
                    mrl_none.setVisibility(View.VISIBLE);

                }
            }
        }
    };

    /**
     * Steps back a page that did not load and ends the refresh.
     */
    private void onRequestFailed() {
        // Reads the current mPage rather than the page that failed: mPage 3 becomes 2, and at 1 it
        // stays 1.
        if (mPage > 1) {
            mPage = mPage - 1;
        }
        // Same message as on success, so the empty view is updated even when nothing loaded.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * Creates and attaches an adapter only when none exists; otherwise it notifies the current
     * one.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new DotThreeWorkerFragmentAdapter(getActivity(), workSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);

        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
