/*
 * Shows a paged list of orders from the order list endpoint in an XRecyclerView, seven rows per
 * page, with pull-to-refresh, load-more and order cancelling. requestOtherList posts the page and
 * region filters, and its callback appends rows to bossSendOrdersList, a list the adapter shares,
 * then posts a message to mHandler to redraw and show or hide the empty view. mPage,
 * mListGeneration and the list are shared by the lifecycle hooks, the loading listener and the
 * cancel flow. Any page-1 request raises the generation, so late replies to older requests are
 * ignored. Cancelling goes through a confirm dialog, a real-name check and a cancel request; codes
 * 901 or 902 open a penalty dialog that posts to a server-given path and then reloads page 1.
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
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.DotOneFragmentAdapter;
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

/**
 * Registered on the adapter as the listener for row clicks and for the per-row button that starts
 * cancelling.
 */
public class DotOneFragment extends Fragment implements MyRecyclerViewOnclickInterface{
    private String TAG=getClass().toString();
    private XRecyclerView mRecyclerview; //重写后的RecyclerView
    private DotOneFragmentAdapter mAdapter;  //Adapter
    /**
     * The same list object is handed to the adapter, so it is cleared and appended in place, never
     * replaced; replacing it would leave the adapter drawing a stale list.
     */
    private List<DotBossSendOrdersBean.DataBean.LstBean> bossSendOrdersList; //每一项的内容
    private List<String> stringList;  //每一项的内容(暂时为String类型)
    /**
     * Id of the order last clicked or being cancelled. setDialog's confirm button reads it when it
     * posts the penalty request.
     */
    private String order_id; //标签
    private RelativeLayout mrl_none; //暂无
    private String alcToken;
    /**
     * Page number of the newest list request; load-more raises it before the request, and failures
     * or empty pages step it back.
     */
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    /**
     * The message "what" that mHandler acts on; other values are ignored.
     */
    private final int success=102;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dot_one, container, false);
        Log.e(TAG,"执行了-----------------------");
        bossSendOrdersList = new ArrayList<>();  //新建一个数组保存显示数据
        mrl_none= (RelativeLayout) rootView.findViewById(R.id.rl_none);
        // Read once per view creation, so a token saved later is not seen until the view is
        // rebuilt.
        alcToken = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");  //获取alcToken
        mRecyclerview= (XRecyclerView) rootView.findViewById(R.id.id_recyclerview);
        // Cleared before initData so the onStart that follows creation does not send a second
        // page-1 request on top of the one initData sends.
        Constant.isOneFragment = false;
        initData();
        return rootView;
    }

    private void initData() {
        mPage=1;
        mViewJustCreated = true;
        //准备数据源
        mAdapter = new DotOneFragmentAdapter(getActivity(),bossSendOrdersList,order_id);    //设置Adapter
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity())); //设置一行的模式
        mRecyclerview.setAdapter(mAdapter);  //绑定Adapter
        LogUtils.i(TAG,"OneFragment请求数据了-----alc-----"+alcToken+"--mPage---"+mPage+"53057100333333000011");
        // Initial load: page 1, seven rows, tab 0. Because page is 1, this raises mListGeneration.
        requestOtherList(alcToken+".4", mPage, 7, 0, Constant.mainPagerCityCode,"003333", Constant.mainPagerProvinceCode,1,1);

        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);

        mRecyclerview.setRefreshProgressStyle(3);//设置显式加载样式
        mRecyclerview.setLoadingMoreProgressStyle(3);//设置隐式加载样式
        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功"); //设置没有更多数据的文本显示

        //设置刷新和加载的事件相关
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            //刷新
            @Override
            public void onRefresh() {
                mPage = 1;
                LogUtils.e(TAG,"setLoadingListener-----onRefresh----mPage----"+mPage);
                // Emptied before the request so rows from the old pages are not kept when page 1
                // is appended again.
                bossSendOrdersList.clear();
                // Being a page-1 request, it raises the generation, so a load-more still in flight
                // is dropped when it returns.
                requestOtherList(alcToken+".4", mPage, 7, 0, Constant.mainPagerCityCode,"003333", Constant.mainPagerProvinceCode,1,1);
                mAdapter.notifyDataSetChanged();
            }
            //加载
            @Override
            public void onLoadMore() {
                LogUtils.e(TAG,"setLoadingListener-----onRefresh----mPage----"+mPage);
                // Raised before the request. Example: with pages 1 and 2 shown, mPage becomes 3
                // and page 3 is asked for. If it comes back empty or fails, mPage goes back to 2,
                // so the next load-more asks for page 3 again.
                mPage = mPage + 1;  //全局变量page++
                requestOtherList(alcToken+".4", mPage, 7, 0, Constant.mainPagerCityCode,"003333", Constant.mainPagerProvinceCode,1,1);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * fragment启动时，若Constant.isOneFragment为true则从第一页重新加载列表
     */
    @Override
    public void onStart() {
        super.onStart();
        // The first start after initData reloads page 1 only while the shared flag is set. Every
        // later start follows an onStop that emptied the list, so it reloads page 1 whatever other
        // code has done to the flag.
        if (Constant.isOneFragment || !mViewJustCreated){
            mPage = 1;
            LogUtils.e(TAG,"setLoadingListener-----onRefresh----mPage----"+mPage);
            bossSendOrdersList.clear();
            requestOtherList(alcToken+".4", mPage, 7, 0, Constant.mainPagerCityCode,"003333", Constant.mainPagerProvinceCode,1,1);
        }
        // The adapter is notified on every start, so the list just emptied is drawn as empty until
        // page 1 arrives.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isOneFragment=true;
    }


    @Override
    public void onStop() {
        super.onStop();

        // Emptied on stop; the onStart that follows sees mViewJustCreated false and refills from
        // page 1.
        bossSendOrdersList.clear();
    }
    /**
     * 条目监听事件
     * @param view 点击的view
     * @param position  点击的位置
     */
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList=true;
        Log.e(TAG,"条目点击了---------------position---------"+position);
        // Positions from the adapter are one higher than list indexes, so position 1 is
        // bossSendOrdersList[0]; a position of 0 would give index -1.
        order_id = String.valueOf(bossSendOrdersList.get(position-1).getId());  //获取ID
        Intent intent=new Intent(getActivity(), DotOrderBillActivity.class);  //详情界面
        intent.putExtra("order_id",String.valueOf(bossSendOrdersList.get(position-1).getId()));
        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int position, int status) {
        Constant.isList=true;
        LogUtils.i(TAG,"----onEvaluateItemClick---点击了-----"+position);
        order_id = String.valueOf(bossSendOrdersList.get(position-1).getId());
        // The type suffix is appended to alcToken only if the real-name check succeeds.
        setCancelorder(".4",order_id);
    }

    /**
     * 条目长按事件
     * @param view
     * @param position
     */
    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG,"条目长安了------------------------");
    }

    //获取网络数据接口
    public void requestOtherList(final String alcToken, int page, int pagesize, int tab, final String mainPagerCityCode,
                                 final String mainPagerCountryCode,final String mainPagerProvinceCode,
                                 int mainPagerEndTime, int mainPagerStartTime) {
        if (page == 1) {
            // Only page-1 requests start a new generation; a load-more shares the generation of
            // the list it extends, so it is dropped if a refresh is sent before it returns.
            mListGeneration++;
        }
        // Captured per request so each callback can compare it with the field when the reply
        // arrives.
        final int generation = mListGeneration;

        HashMap<String,String> hashMap=new HashMap<>();
        String Page=String.valueOf(page);
        String Pagesize=String.valueOf(pagesize);
        String Tab=String.valueOf(tab);
        hashMap.put("page",Page);
        hashMap.put("pagesize",Pagesize);
        hashMap.put("tab",Tab);
        // Six entries are sent: page, pagesize, tab, city, country and province.
        hashMap.put("city",mainPagerCityCode);hashMap.put("country",mainPagerCountryCode);hashMap.put("province",mainPagerProvinceCode);
        OkHttp.postUserStatus(getContext(), HttpUtil.host+"/order/dian/list", hashMap,".4",new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                // A reply to an older generation is discarded without touching the list, mPage or
                // the refresh animation.
                if (generation != mListGeneration) {
                    return;
                }
                // Only code 0 appends rows. Other codes and errors step the page back and end the
                // refresh animation.
                if (code==0){
                    Gson gson=new Gson();
                    DotBossSendOrdersBean bossMainBean= gson.fromJson(result,DotBossSendOrdersBean.class);
                    // Notifies the adapter, or builds and binds one if mAdapter is null, before
                    // the rows are appended; the handler message below notifies again afterwards.
                    getData();
                    //取出数据到list集合中
                    for (int i = 0; i < bossMainBean.getData().getLst().size(); i++){
                        bossSendOrdersList.add(bossMainBean.getData().getLst().get(i));
                        LogUtils.e(TAG,"---getName----"+bossMainBean.getData().getLst().get(i).getCreator().getNickname()); //名字
                    }
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功"); //设置没有更多数据的文本显示
                    mRecyclerview.refreshComplete();
                    // An empty page past the first means no more rows, so mPage steps back.
                    // Example: page 3 returns 0 rows, mPage becomes 2. Unlike onRequestFailed,
                    // this does not check mPage first.
                    if (page > 1 && bossMainBean.getData().getLst().isEmpty()) {
                        mPage = page - 1;
                    }
                } else {
                    onRequestFailed(page);
                }
            }

            @Override
            public void onServerError(String error_msg, int error_code) {
                onRequestFailed(page);
            }

            @Override
            public void onNetError(String msg) {
                onRequestFailed(page);
            }
        });
    }

    /**
     * Steps mPage back only when the failed request is still the newest load-more. Example: page 3
     * fails while mPage is 3, so mPage becomes 2. If mPage has moved on to 4, it is left alone.
     * Page-1 failures never change it.
     */
    private void onRequestFailed(int page) {
        if (page > 1 && mPage == page) {
            mPage--;
        }
        // Sent even on failure so the empty view still matches the list, for instance after a
        // refresh has cleared it.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * Bound to the thread that builds the fragment, so the redraw and the empty-view toggle run
     * there.
     */
    private Handler mHandler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==success){
                if (mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }
                // The empty view is shown only when no rows are held after a reply, whether the
                // reply worked or failed.
                if (bossSendOrdersList.size()>0){
                    mrl_none.setVisibility(View.GONE);
                }else {
                    mrl_none.setVisibility(View.VISIBLE);
                }

            }
        }
    };

    private void setCancelorder(final String type , final String orderID){
        new AlertDialog.Builder(getContext()).setMessage("是否取消订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //判断是否实名认证
                        ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                            @Override
                            public void RealIdSuccess() {
                                requestCancelOrder(alcToken+type,orderID);
                            }
                            @Override
                            public void ReadIdFailed() {

                            }
                            @Override
                            public void RealIdMessageLack() {

                            }
                            @Override
                            public void RealIdProcessing() {

                            }
                        });
                        // The dialog is closed right after the check starts, without waiting for
                        // its outcome.
                        dialog.dismiss();
                    }
                }).create().show();
    }

    public void requestCancelOrder(String alc, String id) {
        HashMap<String,String> hashMap=new HashMap<>();
        // The order id goes into the URL path after a dot; the body map is empty.
        OkHttp.postUserStatus(getContext(), HttpUtil.host+"/order/dian/cancel."+id, hashMap,".4",new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                if (code==0){
                    Tostutils.showShort(getContext(),"取消成功");
                    // Reloading page 1 raises the generation, so replies for the old list are
                    // dropped.
                    reloadFirstPage();
                }else if (code==901||code==902){
                    CancelOrderBean cancelOrderBean=new Gson().fromJson(result,CancelOrderBean.class);
                    order_id = id;
                    setDialog(cancelOrderBean.getData().getPath(),cancelOrderBean.getData().getMsum());
                }
            }

            @Override
            public void onServerError(String error_msg, int error_code) {

            }

            @Override
            public void onNetError(String msg) {
                Tostutils.showShort(getContext(),"取消失败");
            }
        });
    }
    /**
     * msum is shown as given, followed by the currency word; path is passed unchanged to
     * requestBreakMoney.
     */
    private void setDialog(final String path,String msum){
        new AlertDialog.Builder(getContext())
                .setTitle("取消订单")
                .setMessage("若您要取消订单，您将支付\n"+msum+"元违约金才能取消订单")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(getContext(),"未支付违约金",Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //点击确定后，进行网络请求
                        requestBreakMoney(alcToken+".4",order_id,path);
                        LogUtils.i(TAG,"------点击了确定的按钮--------");
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
    public void requestBreakMoney(String alc, String id, final String path) {
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("oid",id);
        // The URL is the host plus the path the cancel reply gave, with the order id sent as
        // "oid".
        OkHttp.postUserStatus(getContext(), HttpUtil.host+path, hashMap,".4",new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                // Only code 0 gives feedback; other codes and errors are silent.
                if (code==0){
                    Tostutils.showLong(getContext(), "取消成功");
                    reloadFirstPage();
                }
            }

            @Override
            public void onServerError(String error_msg, int error_code) {

            }

            @Override
            public void onNetError(String msg) {

            }
        });
    }
    /**
     * Clears and redraws before the request so cancelled rows vanish at once rather than when page
     * 1 returns.
     */
    private void reloadFirstPage() {
        mPage = 1;
        bossSendOrdersList.clear();
        mAdapter.notifyDataSetChanged();
        requestOtherList(alcToken+".4", mPage, 7, 0, Constant.mainPagerCityCode,"003333", Constant.mainPagerProvinceCode,1,1);
    }

    /**
     * Called from the success path. mAdapter is null only if initData has not run, and in that
     * case a new adapter is bound to the shared list.
     */
    private void getData() {
        if (mAdapter==null){
            mAdapter=new DotOneFragmentAdapter(getActivity(),bossSendOrdersList,order_id);
            mRecyclerview.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
