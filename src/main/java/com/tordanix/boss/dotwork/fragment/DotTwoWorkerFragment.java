/*
 * Shows a paged list of orders from the server's order list endpoint for tab 6, seven rows per
 * page, in a pull-to-refresh recycler view, and opens an order detail screen when a row is tapped.
 * Page 1 is requested when the view is created, on pull-to-refresh and on later starts; load-more
 * asks for the next page and appends it to the same list. A generation counter, raised by every
 * page-1 request, lets replies to superseded requests be dropped. Failed or empty later pages move
 * the page counter back. List changes reach the screen through a Handler message that also toggles
 * the empty-state layout.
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
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.DotTwoWorkerFragmentAdapter;
import com.tordanix.boss.dotwork.bean.DotBossSendOrdersBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DotTwoWorkerFragment extends Fragment implements MyRecyclerViewOnclickInterface {

    private XRecyclerView mRecyclerview;
    private String TAG = this.getClass().toString();
    private DotTwoWorkerFragmentAdapter mAdapter;
    /**
     * Last page asked for; load-more raises it before sending, and failed or empty replies lower
     * it again so the same page is asked for next time.
     */
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    /**
     * Rows shown by the list, in server order; each page is appended here and the adapter is then
     * notified. onStop empties it and onStart or a refresh fills it again from page 1.
     */
    private List<DotBossSendOrdersBean.DataBean.LstBean> workSendOrdersList;
    private RelativeLayout mrl_none;
    private String alc;
    private String order_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dotworker_two, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        mrl_none = (RelativeLayout) view.findViewById(R.id.rl_none) ;
        workSendOrdersList = new ArrayList<>();
        alc = (String) SPUtils.get(MyApplication.getAppContext(),"alc","");
        // Clearing the shared flag keeps the onStart that follows from sending a second page-1
        // request, since initData below already sends one.
        Constant.isTwoFragment = false;
        initData();
        return view;
    }


    private void initData() {
        mPage = 1;
        mViewJustCreated = true;

        // The adapter is given the same list object that request replies append to.
        mAdapter = new DotTwoWorkerFragmentAdapter(getActivity(), workSendOrdersList);
        //layoutManager的设置
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置adapter
        mRecyclerview.setAdapter(mAdapter);

        // First load: page 1, seven rows, tab 6, with the city code sent as "city", the fixed code
        // as "country" and the province code as "province".
        requestOtherList(alc+".1", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,1);

        //添加点击事件监听
        mAdapter.setOnItemClickLitener(this);

        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                mPage = 1;
                // Emptying the list before the page-1 request makes its reply replace the rows
                // rather than add to them.
                workSendOrdersList.clear();
                requestOtherList(alc+".1", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // The page number advances before the request and steps back if that request
                // fails; the new items are appended after the current ones.
                mPage = mPage + 1;
                requestOtherList(alc + ".1", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,1);
                //刷新adapter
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
        if(Constant.isTwoFragment || !mViewJustCreated){
            mPage = 1;
            workSendOrdersList.clear();
            requestOtherList(alc+".1", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,1);
        }
        // Notified even when nothing is requested, so rows emptied by onStop also disappear from
        // the view.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isTwoFragment = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        // The list is emptied without a notify; the adapter learns of it in the next onStart.
        workSendOrdersList.clear();
    }

    /**
     * item的点击事件
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        // The position is read as one ahead of the list index, so position 1 opens the first
        // order.
        order_id = String.valueOf(workSendOrdersList.get(position-1).getId());
        Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
        intent.putExtra("order_id",String.valueOf(workSendOrdersList.get(position-1).getId()));
        startActivity(intent);

    }

    @Override
    public void onEvaluateItemClick(int position, int status) {
        Constant.isList = true;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    public void requestOtherList(String alc, int page, int pagesize ,  int order_status, String area_district_id ,
                                 String area_city_id , String area_province_id,
                                 int latitude, int longitude) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        params.put("tab", String.valueOf(order_status));
        params.put("city",area_district_id);
        params.put("country", area_city_id);
        params.put("province", area_province_id);
        // Only page-1 requests start a new generation; load-more requests share the current one,
        // so a refresh sent while a page is loading makes that page's reply stale. For example, a
        // refresh sets the generation to 3 and load-more for page 2 captures 3; a second refresh
        // raises it to 4, and the page-2 reply is then ignored.
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;

        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/dian/list", params, ".1", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int status) {
                // A stale reply returns here without touching the list, the page counter or the
                // refresh indicator.
                if (generation != mListGeneration) {
                    return;
                }
                // Only status 0 changes the list; other statuses, server errors and network
                // errors step the page back and end the refresh indicator.
                if (status == 0) {
                    // Gson fills the bean from the whole reply body; its data list is appended in
                    // the order received.
                    DotBossSendOrdersBean  mDotBossSendOrdersBean = new Gson().fromJson(s, DotBossSendOrdersBean.class);
                    DotTwoWorkerFragment.this.getData();

                    for (int i = 0; i < mDotBossSendOrdersBean.getData().getLst().size(); i++) {

                        workSendOrdersList.add(mDotBossSendOrdersBean.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + mDotBossSendOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(success);

                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                    mRecyclerview.refreshComplete();//刷新完成
                    // An empty later page means the end was passed; for example, an empty page 4
                    // sets mPage back to 3, so the next load-more asks for page 4 again.
                    if (page > 1 && mDotBossSendOrdersBean.getData().getLst().isEmpty()) {
                        mPage = page - 1;
                    }
                } else {
                    onRequestFailed(page);
                }

            }

            @Override
            public void onServerError(String s, int i) {
                // Error callbacks skip the generation check and go straight to the rollback, which
                // has its own guard.
                onRequestFailed(page);
            }

            @Override
            public void onNetError(String s) {
                onRequestFailed(page);
            }
        });

    }

    private void onRequestFailed(int page) {
        // The counter steps back only while it still equals the failed page; if a refresh has
        // since set it to 1, or another load-more moved it on, it is left alone. For example, page
        // 3 failing while mPage is 3 leaves mPage at 2.
        if (page > 1 && mPage == page) {
            mPage--;
        }
        // The same message as a success is sent, so the adapter and the empty-state view are
        // refreshed even though the list did not change.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * The adapter from initData normally exists, so this only notifies it; the create branch
     * covers a missing adapter.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new DotTwoWorkerFragmentAdapter(getActivity(), workSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Message code the Handler reacts to; any other what value is ignored.
     */
    private final int success = 102;
    //Handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == success) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // The empty-state layout is shown exactly when the list has no rows after the
                // latest change.
                if(workSendOrdersList.size()>0){
                    mrl_none.setVisibility(View.GONE);
                }else{
                    mrl_none.setVisibility(View.VISIBLE);
                }

            }
        }
    };
}
