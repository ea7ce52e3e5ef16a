/*
 * Shows one paged list of orders by POSTing page, pagesize, tab 7 and city, country and province
 * fields to the host's /order/ding/list endpoint. initData wires the adapter and the refresh and
 * load-more listeners, then asks for page 1. onRefresh and onStart restart at page 1, and
 * onLoadMore asks for the next page. Each reply is checked against mListGeneration, parsed with
 * Gson and appended to workSendOrdersList, then a Handler message redraws the list and shows or
 * hides the empty view. Taps open an order or evaluation screen by the tapped order's id.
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
import com.tordanix.boss.dotwork.activity.TopOrderBillActivity;
import com.tordanix.boss.dotwork.activity.TopWorkerLookEvaluateActivity;
import com.tordanix.boss.dotwork.adapter.TopThreeWorkerFragmentAdapter;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopThreeWorkerFragment extends Fragment implements MyRecyclerViewOnclickInterface {
   private String TAG = getClass().toString();
   private XRecyclerView mRecyclerview;
   private TopThreeWorkerFragmentAdapter mAdapter;
   /**
    * The 1-based page last asked for. onLoadMore raises it before the request, and a failed or
    * empty later page lowers it again.
    */
   private int mPage;
   private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
   private boolean mViewJustCreated;//true from initData until the onStart that follows it
   /**
    * Handed to the adapter when it is built. Replies append to it; refresh, onStart and onStop
    * empty it.
    */
   private List<ContractorListBean.DataBean.LstBean> workSendOrdersList;
   private String accountCode;
   private String order_id;
   private RelativeLayout mrl_none;


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_topworker_three, container, false);
      Log.e(TAG, "执行了-----------------------");
      mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
      mrl_none = (RelativeLayout) view.findViewById(R.id.rl_none);

      workSendOrdersList = new ArrayList<ContractorListBean.DataBean.LstBean>();
      accountCode = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
      // Cleared so the onStart that directly follows this view's creation does not send a second
      // page-1 request on top of initData's.
      Constant.isThreeFragment = false;
      initData();
      return view;
   }


   private void initData() {
      mPage = 1;
      mViewJustCreated = true;
      mAdapter = new TopThreeWorkerFragmentAdapter(getActivity(), workSendOrdersList);
      mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
      mRecyclerview.setAdapter(mAdapter);

      // The first page-1 request raises mListGeneration, so a reply still pending from before this
      // view was built is dropped.
      requestOtherList(accountCode + ".1", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
      mAdapter.setOnItemClickLitener(this);


      //设置样式
      mRecyclerview.setRefreshProgressStyle(3);
      mRecyclerview.setLoadingMoreProgressStyle(3);
      //下拉刷新
      mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
         @Override
         public void onRefresh() {
            LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
            mPage = 1;
            // Emptied before the request so the reply starts a fresh list. The notify below shows
            // the empty list at once.
            workSendOrdersList.clear();
            requestOtherList(accountCode + ".1", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
            mAdapter.notifyDataSetChanged();

         }

         @Override
         public void onLoadMore() {
            LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
            // Raised before the request. If that page fails or comes back empty, the reply
            // handling steps it back.
            mPage++;
            requestOtherList(accountCode + ".1", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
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
         requestOtherList(accountCode + ".1", mPage, 7, 7, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
      }
      // Runs even when no request is sent, so the adapter matches the list as it now stands.
      mAdapter.notifyDataSetChanged();
      mViewJustCreated = false;
      // Set so that later starts reload. onCreateView sets it back to false for each new view.
      Constant.isThreeFragment = true;
   }

   @Override
   public void onStop() {
      super.onStop();
      workSendOrdersList.clear();
   }

   // positions are offset by one for the list header
   @Override
   public void onItemClick(View view, int position) {
      Constant.isList = true;
      // Position 1 is the first row, so a tap at position 3 reads the order at index 2.
      order_id = String.valueOf(workSendOrdersList.get(position - 1).getId());
      // The instance is used only for its class, which skipActivity puts into the Intent.
      TopOrderBillActivity activity = new TopOrderBillActivity();
      skipActivity(activity, order_id);

      Log.e(TAG, "条目点击了------------order_id------------" + workSendOrdersList.get(position - 1).getId());

   }


   /**
    * Puts the order id in extra "order_id" and starts the activity's class. The fragment must be
    * attached, because getActivity() supplies both the context and the starter.
    */
   private void skipActivity(Activity activity, String order_id) {
      Intent intent = new Intent(getActivity(), activity.getClass());
      intent.putExtra("order_id", order_id);
      getActivity().startActivity(intent);
   }

   @Override
   public void onEvaluateItemClick(int position, int btn_status) {
      Constant.isList = true;
      order_id = String.valueOf(workSendOrdersList.get(position - 1).getId());
      LogUtils.e(TAG, "------dotComment_status------" + Constant.dotComment_status);
      // Status 0 or 2 opens the order bill. Status 1 or 3 opens the evaluation screen with worker
      // "ding". Any other status does nothing.
      switch (btn_status) {
         case 0:
         case 2:
            skipActivity(new TopOrderBillActivity(), order_id);

            break;
         case 1:
         case 3:
            Intent intent = new Intent(getContext(), TopWorkerLookEvaluateActivity.class);
            intent.putExtra("order_id", order_id);
            intent.putExtra("worker", "ding");
            startActivity(intent);
            break;
      }

   }


   @Override
   public void onItemLongClick(View view, int position) {

      Log.e(TAG, "条目长安了------------------------");
   }


   /**
    * @param page        分页, 起始页
    * @param pagesize    分页，每页元素个数
    * @param tab         任务的状态
    * @param city        sent as "city"
    * @param country     sent as "country"
    * @param province    sent as "province"
    */
   public void requestOtherList(String accountcode, int page, int pagesize, int tab, String city, String country, String province, int race, int surname) {
      if (page == 1) {
         // Only page-1 requests start a new generation, so a load-more reply still applies unless
         // a later page-1 request was sent. For example, a refresh raises 4 to 5, and a page-2
         // reply tagged 4 is then dropped.
         mListGeneration++;
      }
      final int generation = mListGeneration;
      final Map<String, String> paramsMaps = new HashMap<>();
      paramsMaps.put("page", String.valueOf(page));
      paramsMaps.put("pagesize", String.valueOf(pagesize));
      paramsMaps.put("tab", String.valueOf(tab));
      paramsMaps.put("city", city);
      paramsMaps.put("country", country);
      paramsMaps.put("province", province);
      OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/ding/list", paramsMaps, ".1", new HttpCallBack() {
         @Override
         public void onSuccess(String s, int type) {
            // Applying an older reply would append stale rows to a list already cleared for the
            // newer load.
            if (generation != mListGeneration) {
               return;
            }
            // Only type 0 is parsed. Other outcomes step the page back and end the refresh
            // indicator.
            if (type == 0) {
               Gson gson = new Gson();
               ContractorListBean contractorListBean = gson.fromJson(s, ContractorListBean.class);
               // initData normally sets mAdapter already, so this call usually just notifies it.
               getData();
               for (int i = 0; i < contractorListBean.getData().getLst().size(); i++) {
                  workSendOrdersList.add(contractorListBean.getData().getLst().get(i));
                  LogUtils.e(TAG, "---getName----" + contractorListBean.getData().getLst().get(i).getCreator().getNickname());
               }
               // The redraw and the empty-view toggle go through the Handler. Its no-argument
               // constructor binds it to the looper of the thread that built this fragment.
               mHandler.sendEmptyMessage(success);
               mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
               LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
               mRecyclerview.refreshComplete();
               // An empty later page means the end of the list was passed. For example, page 4
               // returns nothing, mPage becomes 3, and the next load-more asks for page 4 again.
               if (page > 1 && contractorListBean.getData().getLst().isEmpty()) {
                  mPage = page - 1;
               }
            } else {
               onRequestFailed(page);
            }
         }

         @Override
         public void onServerError(String s, int type) {
            onRequestFailed(page);
         }

         @Override
         public void onNetError(String s) {
            onRequestFailed(page);
         }
      });
   }

   /**
    * The mPage == page test keeps a late failure from undoing a newer change. If page 3 fails
    * while mPage is 3, it drops to 2. If a refresh has already reset mPage to 1, it stays 1.
    */
   private void onRequestFailed(int page) {
      if (page > 1 && mPage == page) {
         mPage--;
      }
      // Sent on failure too, so the adapter is redrawn and the empty view matches the list.
      mHandler.sendEmptyMessage(success);
      mRecyclerview.refreshComplete();
   }

   /**
    * The message code handleMessage acts on. Any other code is ignored.
    */
   private final int success = 102;
   private Handler mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         if (msg.what == success) {
            if (mAdapter != null) {
               mAdapter.notifyDataSetChanged();
            }

            // An empty list, for example after a failed or empty page-1 load, shows the rl_none
            // view in place of the list.
            if (workSendOrdersList.size() > 0) {
               mrl_none.setVisibility(View.GONE);
            } else {
               mrl_none.setVisibility(View.VISIBLE);

            }


         }
      }
   };


   /**
    * Called before each batch is appended. It creates and attaches an adapter only when none
    * exists yet.
    */
   private void getData() {
      if (mAdapter == null) {
         mAdapter = new TopThreeWorkerFragmentAdapter(getActivity(), workSendOrdersList);
         mRecyclerview.setAdapter(mAdapter);
      } else {
         mAdapter.notifyDataSetChanged();
      }
   }
}
