/*
 * Shows a paged list of orders from /order/bao/list, with tab 0 and seven rows per page, and lets
 * the user cancel an order from its row. Page-1 requests come from the initial load, a refresh,
 * each onStart after a stop and the reload after a cancel; they clear the list and start a new
 * generation. Load-more appends rows, and replies from an older generation are dropped. Cancelling
 * goes through a confirmation dialog, a real-name check and the cancel request, where codes 901
 * and 902 return a penalty path and amount for a second dialog. A successful cancel or penalty
 * payment reloads page 1.
 */
package com.tordanix.boss.dotwork.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.bean.CancelOrderBean;
import com.tordanix.boss.dotwork.activity.ContractorOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.ContractorOnefragmentAdapter;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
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

public class ContractorOneFragment extends Fragment implements MyRecyclerViewOnclickInterface {
    private String TAG = this.getClass().toString();
    private XRecyclerView mRecyclerview;//展示数据的条目
    private ContractorOnefragmentAdapter mAdapter;
    private String accountCode;
    private List<ContractorListBean.DataBean.LstBean> bossSendOrdersList;//老板发布工单列表
    private RelativeLayout mrl_none;
    private int mPage;//请求页数
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private List<String> stringList;
    /**
     * Set by row taps and by a 901 or 902 cancel reply; the penalty dialog's confirm button reads
     * this field, and each new adapter receives its value when it is built.
     */
    private String order_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contractor_one, container, false);
        Log.e(TAG, "执行了-----------------------");
        // Created once per view; all later code clears and appends to this instance and then
        // notifies the adapter built over it.
        bossSendOrdersList = new ArrayList<>();//老板发布订单的list集合
        mrl_none = (RelativeLayout) view.findViewById(R.id.rl_none);
        //根据accountcode获取用户相应的数据
        accountCode = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        initData();
        // Cleared after initData's page-1 request so the onStart that follows this view creation
        // does not send a second one, unless other code sets the flag first.
        Constant.isOneFragment = false;
        return view;
    }

    private void initData() {
        mPage = 1;
        mViewJustCreated = true;
        mAdapter = new ContractorOnefragmentAdapter(getActivity(), bossSendOrdersList,  order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        LogUtils.i(TAG, "OneFragment请求数据了-----alc-----" + accountCode + "--mPage---" + mPage + "53057100333333000011");
        // Loads page 1 with tab 0; raising the generation here discards replies still pending from
        // an earlier view.
        requestOtherList(accountCode + ".4", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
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
                mPage =1;
                LogUtils.e(TAG, "setLoadingListener-----onRefresh----mPage----" + mPage);
                // Emptied before the request so page 1's rows are not appended to stale ones.
                bossSendOrdersList.clear();
                requestOtherList(accountCode+".4", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh----mPage----" + mPage);
                // Advanced before the request; a failed or empty page steps it back through the
                // reply callbacks.
                mPage +=1;
                requestOtherList(accountCode+".4", mPage, 7,0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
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
        if(Constant.isOneFragment || !mViewJustCreated) {
            mPage = 1;
            LogUtils.e(TAG, "setLoadingListener-----onRefresh----mPage----" + mPage);
            bossSendOrdersList.clear();
            requestOtherList(accountCode+".4", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        // Notified in both branches, so rows cleared by onStop stay off screen until the reload
        // answers.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isOneFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The next onStart sees mViewJustCreated false and reloads page 1 into this emptied list.
        bossSendOrdersList.clear();
    }

    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了---------------position---------" + position);
        // Position 1 maps to list index 0; the same id is read again for the intent extra.
        order_id =  String.valueOf(bossSendOrdersList.get(position - 1).getId());
        Intent intent = new Intent(getActivity(), ContractorOrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(bossSendOrdersList.get(position - 1).getId()));
            startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int position, int type) {
        Constant.isList = true;
        LogUtils.i(TAG,"----onEvaluateItemClick---点击了-----"+position);
        order_id =  String.valueOf(bossSendOrdersList.get(position - 1).getId());
        // On this tab the evaluate button starts the cancel flow instead of opening an evaluation,
        // and type is not consulted.
        setCancelorder(".4",order_id);
    }

    @Override
    public void onItemLongClick(View view, int position)  {
        Log.e(TAG, "条目长安了------------------------");
    }

    private  final int success = 102;//从网络获取数据集成功
    /**
     * Reply callbacks post message 102 here; it redraws the adapter and shows the empty-state
     * layout when no rows remain, including after failures.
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
        // Only page-1 requests start a generation, and a load-more joins the current one. Example:
        // generation 2 sends page 3, a cancel reload raises it to 3, and the page-3 reply is
        // ignored, so it cannot add rows to the reloaded list.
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
                if(code==0) {
                    Gson gson = new Gson();
                    ContractorListBean bossSendOrdersBean = gson.fromJson(response, ContractorListBean.class);
                    // Notifies before the rows are appended; the handler message below notifies
                    // again afterwards.
                    getData();
                    // Every returned row is appended and its creator's nickname is read for
                    // logging, so this loop relies on data, lst and each creator being present in
                    // the reply.
                    for (int i = 0; i < bossSendOrdersBean.getData().getLst().size(); i++) {
                        bossSendOrdersList.add(bossSendOrdersBean.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + bossSendOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    mRecyclerview.refreshComplete();
                    // An empty later page steps mPage back. Example: page 4 returns no rows, mPage
                    // becomes 3, and the next load-more asks for page 4 again.
                    if (page > 1 && bossSendOrdersBean.getData().getLst().isEmpty()) {
                        mPage = page - 1;
                    }
                } else {
                    listRequestFailed(page);
                }
            }

            @Override
            public void onNetError(String error) {
                listRequestFailed(page);
            }

            @Override
            public void onServerError(String msg, int status) {
                listRequestFailed(page);
            }
        });

    }

    private void listRequestFailed(int page) {
        // Steps back only while mPage still names the failed page, so a load-more sent after it
        // keeps its higher number; page 1 is not stepped back and the rows already shown stay.
        if (page > 1 && mPage == page) {
            mPage = page - 1;
        }
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * Clears and redraws the list before requesting page 1, so the old rows vanish at once; the
     * request's new generation drops any load-more reply still in flight.
     */
    private void reloadFirstPage() {
        mPage = 1;
        bossSendOrdersList.clear();
        mAdapter.notifyDataSetChanged();
        requestOtherList(accountCode+".4", mPage, 7, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
    }

    private void getData() {
        if (mAdapter == null) {
            mAdapter = new ContractorOnefragmentAdapter(getActivity(), bossSendOrdersList,  order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setCancelorder(final String userStatus, final String orderid) {
        // Cancel only closes the dialog; confirm starts the real-name check and then dismisses the
        // dialog right away.
        new AlertDialog.Builder(getContext()).setMessage("是否取消订单？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        // Only a passed check sends the cancel request; the failed, processing and
                        // missing-information outcomes do nothing here.
                        requestCancelOrder(accountCode+userStatus, orderid);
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
                dialog.dismiss();
            }
        }).create().show();
    }

    //取消订单
    public void requestCancelOrder(String alc, final String order_id) {
        HashMap<String, String> map = new HashMap<>();
        // The order id is appended to the path after a dot, and the request body map is empty.
        OkHttp.postUserStatus(getContext(),  HttpUtil.host + "/order/bao/cancel."+order_id, map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                if(code!=0) {
                    // For codes 901 and 902 the reply is parsed for a penalty path and amount. The
                    // id is stored in the field because the penalty dialog reads it from there.
                    // Any other non-zero code ends with no message.
                    if (code == 901 || code == 902) {
                        Gson gson = new Gson();
                        CancelOrderBean bean = gson.fromJson(response, CancelOrderBean.class);
                        ContractorOneFragment.this.order_id = order_id;
                        setDialog(bean.getData().getPath(),bean.getData().getMsum());
                    }

                }else{
                    Tostutils.showShort(getContext(), "取消成功");
                    // The list is reloaded from page 1, so the cancelled order leaves it.
                    reloadFirstPage();
                }
            }

            @Override
            public void onNetError(String error) {
                // Network and server errors only show a toast; the list is not reloaded.
                Tostutils.showShort(getContext(), "取消失败");
            }

            @Override
            public void onServerError(String msg, int status) {
                Tostutils.showShort(getContext(), "取消失败");
            }
        });

    }

    //是否支付违约金
    private void setDialog(final String path,final String money) {
        // The amount is shown as the reply gave it; declining shows a toast and sends nothing.
        new AlertDialog.Builder(getContext()).setTitle("取消订单").setMessage("若您要取消订单，您将支付\n" + money + "元违约金才能取消订单")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getContext(), "未支付违约金", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This uses the order_id field set when the penalty response arrived, not a
                // dialog parameter.
                requestBreakMoney(accountCode+".4", order_id,path);
                LogUtils.i(TAG,"------点击了确定的按钮--------");
                dialog.dismiss();
            }
        }).create().show();
    }

    //支付违约金
    public void requestBreakMoney(String alc, String order_id,String path) {
        // The order id goes in the oid field, and the path from the penalty reply is appended to
        // the host.
        HashMap<String, String> map = new HashMap<>();
        map.put("oid",order_id);
        OkHttp.postUserStatus(getContext(),  HttpUtil.host + path, map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                // Only code 0 reloads the list; other codes and both error callbacks leave the
                // screen unchanged and show no message.
                if(code==0) {
                    Tostutils.showLong(getContext(),"取消成功");
                    reloadFirstPage();
                }
            }

            @Override
            public void onNetError(String error) {
            }

            @Override
            public void onServerError(String msg, int status) {
            }
        });

    }

}
