/*
 * Shows a paged list of orders from the /order/dian/list endpoint in an XRecyclerView and lets the
 * user pay for a chosen order. List replies are appended to bossSendOrdersList, which the adapter
 * shares, and mHandler then refreshes the adapter and the empty view; a generation counter throws
 * away replies to superseded page-1 requests. Payment starts in onEvaluateItemClick, which stores
 * the order, fetches its details to compute money, then either confirms an offline payment or
 * opens a bottom dialog for choosing the method, with a password dialog added for the wallet.
 * Paying takes two requests: /order/dian/pay answers code 901 with a path, and
 * requestPayOrderMoney posts to that path. The steps hand their state to each other through fields
 * (order_id, isPay_offline, money, mCode, pasword, balance), so they must run in this order.
 */
package com.tordanix.boss.dotwork.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.ResetPayPasswordActivity;
import com.tordanix.boss.activity.my.SetPayPasswordActivity;
import com.tordanix.boss.bean.BalanceBean;
import com.tordanix.boss.bean.OrderMessagBean;
import com.tordanix.boss.bean.PayOrderOneBean;
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.DotThreeFragmentAdapter;
import com.tordanix.boss.dotwork.bean.DotBossSendOrdersBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.PayUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DotThreeFragment extends Fragment implements MyRecyclerViewOnclickInterface, View.OnClickListener {
    private String TAG = this.getClass().toString();
    /**
     * Handler message codes: success only redraws the list and the empty view, while
     * successMessage continues a payment once requestBossBillMessage has set money.
     */
    private final int success = 102;
    private final int successMessage = 103;
    private XRecyclerView mRecyclerview;
    /**
     * Created once in onCreateView and handed to the adapter, then only changed in place with
     * clear and add, so the adapter keeps seeing the same instance; onStop and a pull-to-refresh
     * empty it.
     */
    private List<DotBossSendOrdersBean.DataBean.LstBean> bossSendOrdersList;
    /**
     * Last page asked for; onLoadMore raises it ahead of the reply, and a failed or empty later
     * page sets it back.
     */
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private DotThreeFragmentAdapter mAdapter;
    private RelativeLayout mrl_none;
    /**
     * Set from the code-0 reply of either balance request; it stays null until one succeeds.
     */
    private String balance;
    private String accountCode;
    /**
     * Id of the order last clicked, as a string; requestBossBillMessage, the pay requests and the
     * bill screen all read it from this field, so it must be set before they run.
     */
    private String order_id;
    /**
     * Base64 form of the password from the password dialog, set when input completes; it is sent
     * as wdcode.
     */
    private String pasword;
    /**
     * Method-choice dialog, built anew by each payDialog call; requestPayOrderMoney dismisses it
     * after a code-0 reply.
     */
    private Dialog dialog;
    private Dialog pwdDialog;
    /**
     * Copied from the clicked order: 1 leads to setPayOffline, 0 to payDialog, and any other value
     * does nothing in handleMessage.
     */
    private int isPay_offline;
    /**
     * Chosen pay method, sent as pay_method: payDialog sets 3 or 1 from the balance check, and the
     * rows rl_wallet, rl_wx and rl_zhifubao set 3, 1 and 2.
     */
    private int mCode;
    /**
     * Whole-number total of the clicked order, worked out in requestBossBillMessage and shown in
     * both dialogs.
     */
    private int money;

    private RelativeLayout rl_allmoney;
    private TextView tv_mo;
    private RelativeLayout rl_wallet;
    private RelativeLayout rl_wx;
    private RelativeLayout rl_zhifubao;
    private TextView tv_walletmoney;
    private TextView tv_lacking;
    private TextView tv_allmoney;
    private ImageView iv_walletsure;
    private ImageView iv_wxsure;
    private ImageView iv_zfbsure;

    private ImageView iv_finish;
    private Button bt_money;
    private ImageView iv_finisha;
    /**
     * True once the password box reports a complete entry, false again after any key event from
     * it; the confirm button only pays while it is true.
     */
    private boolean ispawdSure;

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that creates the
     * fragment; network callbacks post here so that the view updates run on that thread.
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
                    // The empty-state layout follows the list size, so it is shown after a failed
                    // or empty page-1 reply as well.
                    if (bossSendOrdersList.size() > 0) {
                        mrl_none.setVisibility(View.GONE);
                    } else {
                        mrl_none.setVisibility(View.VISIBLE);
                    }
                    break;
                case  successMessage:
                    // At this point isPay_offline and order_id belong to the order clicked in
                    // onEvaluateItemClick.
                    if (isPay_offline==1){
                        setPayOffline(accountCode+".4",order_id);
                    }else if (isPay_offline==0){

                        payDialog();
                    }
                    break;

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is created before initData, because the adapter built there takes this
        // instance.
        View view = inflater.inflate(R.layout.fragment_dotthree, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        mrl_none = (RelativeLayout) view.findViewById(R.id.rl_none);
        bossSendOrdersList = new ArrayList<>();
        // Every request adds the suffix .4 to this value; when nothing is stored under alc it is
        // the empty string.
        accountCode = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        initData();
        return view;
    }

    /**
     * Starts the balance request, whose reply lands in balance at some later time, then resets
     * paging, builds the adapter on the shared list, sends the first page-1 request and attaches
     * the listeners.
     */
    private void initData() {
        /**
         * 获取余额
         */
        getRBanlanceFromServer();
        mPage = 1;
        mViewJustCreated = true;
        // Along with mViewJustCreated set just above, this makes the onStart that follows skip a
        // second page-1 request, since one is sent below.
        Constant.isThreeFragment = false;
        // order_id is still null here on first creation; the adapter gets whatever value the field
        // holds at this moment.
        mAdapter = new DotThreeFragmentAdapter(getActivity(), bossSendOrdersList,order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        LogUtils.i(TAG, "ThreeFragment请求数据了-----alc-----" + accountCode + "--mPage---" + mPage+"53057100333333000011");
        // Every list request in this file uses the same fixed arguments, and only the page number
        // changes.
        requestOtherList(accountCode + ".4", mPage, 7, 6, Constant.mainPagerCityCode,
                "003333", Constant.mainPagerProvinceCode, 1, 1);
        // This fragment serves as both the item click listener and the evaluate click listener,
        // handled in onItemClick and onEvaluateItemClick.
        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // Clearing before the request, together with the generation raised inside
                // requestOtherList for page 1, drops any reply still pending from an earlier
                // request, so it cannot mix into the new list.
                mPage = 1;
                bossSendOrdersList.clear();
                requestOtherList(accountCode + ".4", mPage, 7, 6, Constant.mainPagerCityCode,
                        "003333", Constant.mainPagerProvinceCode, 1, 1);
                // Redraws the now empty list at once; the rows come back when the reply's success
                // message arrives.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Raised before the reply comes; requestOtherList sets mPage back if this page
                // fails or comes back empty.
                mPage++;
                requestOtherList(accountCode + ".4", mPage, 7, 6, Constant.mainPagerCityCode,
                        "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * onCreateView之后和onResume之前执行
     */
    @Override
    public void onStart() {
        super.onStart();
        // The first start after initData reloads page 1 only while the shared flag is set. Every
        // later start follows an onStop that emptied the list, so it reloads page 1 whatever other
        // code has done to the flag.
        if (Constant.isThreeFragment || !mViewJustCreated) {
            // Any earlier rows were emptied by onStop, so loading starts again from page 1 with a
            // new generation.
            mPage = 1;
            bossSendOrdersList.clear();
            requestOtherList(accountCode + ".4", mPage, 7, 6, Constant.mainPagerCityCode,
                    "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        // Runs in both branches so the adapter catches up with the clear done in onStop.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isThreeFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter is not told here; the next onStart notifies it and loads page 1 again.
        bossSendOrdersList.clear();
    }

    @Override
    public void onItemClick(View view, int postion) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        // Click positions are one higher than list indexes, so position 1 maps to
        // bossSendOrdersList index 0.
        order_id = String.valueOf(bossSendOrdersList.get(postion - 1).getId() );
        Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int position,int status) {
        //评价
        order_id = String.valueOf(bossSendOrdersList.get(position-1).getId() );
        isPay_offline = bossSendOrdersList.get(position-1).getPay_offline();
        Constant.isList = true;
        requestBossBillMessage(accountCode+".4");
        Constant.isList = true;
        LogUtils.i(TAG, "onEvaluateItemClick------点击了--------" + position);
    }
    @Override
    public void onItemLongClick(View view, int postion) {
        Log.e(TAG, "条目长安了------------------------");
    }

    /**
     * Only page, pagesize, tab, city, country and province go into the form; OkHttp.postUserStatus
     * gets the suffix .4 on its own. The reply is checked against the generation captured here,
     * parsed on code 0 and appended, and on any failure it goes to onRequestFailed.
     */
    public void requestOtherList(String mAlc, int page, int pagesize, int tab, String city, String country, String province, int type, int mode) {
        if (page == 1) {
            // Load-more requests reuse the current generation, so a refresh also drops their
            // replies. For example, refresh gives generation 3, load more stays at 3, and a second
            // refresh gives 4, so the page-2 reply tagged 3 is ignored.
            mListGeneration++;
        }
        final int generation = mListGeneration;
        HashMap<String, String> myMap = new HashMap<>();
        myMap.put("page", String.valueOf(page));
        myMap.put("pagesize", String.valueOf(pagesize));
        myMap.put("tab", String.valueOf(tab));
        myMap.put("city", city);
        myMap.put("country", country);
        myMap.put("province", province);
        OkHttp.postUserStatus(getContext(),HttpUtil.host + "/order/dian/list", myMap, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // A page-1 request has been sent since this one, so its rows would belong to a
                // list that no longer exists.
                if (generation != mListGeneration) {
                    return;
                }
                if (code == 0) {
                    Gson gson = new Gson();
                    DotBossSendOrdersBean bossSendOrdersBean = gson.fromJson(s, DotBossSendOrdersBean.class);
                    // Builds the adapter if there is none yet, otherwise just notifies it.
                    getData();
                    for (int j = 0; j < bossSendOrdersBean.getData().getLst().size(); j++) {
                        bossSendOrdersList.add(bossSendOrdersBean.getData().getLst().get(j));
                        LogUtils.e(TAG, "---getName----" + bossSendOrdersBean.getData().getLst().get(j).getCreator().getNickname());
                    }
                    // The adapter and the empty view are updated through mHandler instead of
                    // directly in this callback.
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    mRecyclerview.refreshComplete();
                    // An empty later page means the end of the data, so mPage goes back by one and
                    // the next load-more asks for the same page again. For example, if page 3
                    // comes back empty, mPage becomes 2 and the next scroll requests 3 once more.
                    if (page > 1 && bossSendOrdersBean.getData().getLst().isEmpty()) {
                        mPage = page - 1;
                    }
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                } else {
                    // A reply with a nonzero code counts as a failed request, the same as a server
                    // or network error.
                    onRequestFailed(page);
                }
            }

            @Override
            public void onServerError(String error, int code) {
                onRequestFailed(page);
            }

            @Override
            public void onNetError(String error) {
                onRequestFailed(page);
            }
        });
    }

    /**
     * Failure callbacks do not check the generation; instead the mPage == page test limits the
     * rollback to a load-more that is still the latest. For example, if page 4 fails while mPage
     * is 4, mPage becomes 3, but if a refresh has already reset mPage to 1, it stays 1. A failed
     * page 1 never changes mPage.
     */
    private void onRequestFailed(int page) {
        if (page > 1 && mPage == page) {
            mPage--;
        }
        // Still sends success so the empty view matches the list, and ends the loading spinner.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * Shows a yes/no confirm dialog; confirming runs ActivityUtils.isRealId with callbacks that do
     * nothing and then closes the dialog.
     */
    private void setpayment() {
        AlertDialog alertDialogStop = new AlertDialog.Builder(getContext())
                .setMessage("是否确定支付？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                            @Override
                            public void RealIdSuccess() {
                            }

                            @Override
                            public void RealIdProcessing() {

                            }

                            @Override
                            public void ReadIdFailed() {

                            }

                            @Override
                            public void RealIdMessageLack() {

                            }
                        });
                        dialog.dismiss();

                    }
                }).create();

        alertDialogStop.show();
    }

    /**
     * 支付订单
     * @param mAlc
     * @param order_id
     * @param pay_method
     */
    public void requestPayOrder(String mAlc, String order_id, int pay_method, String password) {
        // Methods 1 and 2 send an empty password, and method 3 sends the Base64 value from the
        // password dialog.
        HashMap<String, String> myMap = new HashMap<>();
        myMap.put("pay_method", String.valueOf(pay_method));
        myMap.put("wdcode", password);
        OkHttp.postUserStatus(getContext(),HttpUtil.host + "/order/dian/pay." + order_id, myMap, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // Only nonzero codes are handled: 903 offers a top-up, 901 carries the path for
                // the second request, and code 0 or any other code does nothing here.
                if (code != 0) {
                    switch (code) {
                        case 903:
                            setMoneyDeficiency();
                            break;

                        case 901:
                            PayOrderOneBean payOrderOneBean = new Gson().fromJson(s, PayOrderOneBean.class);
                            // The second request gets the field mCode and not pay_method; every
                            // caller in this file passes mCode anyway, so the two are equal.
                            requestPayOrderMoney(mAlc, payOrderOneBean.getData().getPath(), order_id, mCode ,password);
                            break;
                    }
                }
            }

            @Override
            public void onServerError(String error, int code) {

            }

            @Override
            public void onNetError(String error) {
                ToastUtils.showLong(getActivity(), "支付失败");
            }
        });
    }

    /**
     * Asks whether to top up; confirming opens MyWalletActivity, and either button closes the
     * dialog.
     */
    private void setMoneyDeficiency() {
        //钱不够，跳转
        //构造对话框
        android.support.v7.app.AlertDialog alertDialogStop = new android.support.v7.app.AlertDialog.Builder(getContext())
                .setMessage("余额不足，是否前往充值？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtils.skipActivity(getContext(), MyWalletActivity.class);
                        dialog.dismiss();
                    }
                }).create();
        alertDialogStop.show();
    }


    /**
     * 根据服务器返回的路径发送支付请求
     *
     * @param mAlc      账户编号
     * @param payorder  支付接口路径
     * @param order_id  订单编号
     * @param pay_Code  支付方式 1微信支付 2支付宝支付 3钱包支付
     * @param password  钱包密码
     */
    public void requestPayOrderMoney(String mAlc, String payorder, String order_id, int pay_Code,String password) {
        // Posts to the path given in the 901 reply. On code 0 it acts on the field mCode: 1 hands
        // the raw reply to PayUtils.getWeiChatPay, 2 to PayUtils.getAliPay, and 3 reports success,
        // closes both dialogs and opens the bill screen. It needs dialog to exist, and pwdDialog
        // as well for method 3.
        HashMap<String, String> myMap = new HashMap<>();
        myMap.put("oid", order_id);
        myMap.put("pay_method", String.valueOf(pay_Code));
        myMap.put("wdcode", password);
        OkHttp.postUserStatus(getContext(),HttpUtil.host + payorder, myMap, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                if (code == 0) {
                    if (mCode == 1) {
                        LogUtils.e(TAG, "qwe---response-1--" + s);
                        PayUtils.getInstance(getActivity()).getWeiChatPay(s);
                        dialog.dismiss();
                    } else if (mCode == 2) {
                        LogUtils.e(TAG, "qwe---response--2-" + s);
                        PayUtils.getInstance(getActivity()).getAliPay(s);
                        dialog.dismiss();

                    } else if (mCode == 3) {
                        LogUtils.e(TAG, "qwe---response--3-" + s);
                        ToastUtils.showLong(getActivity(), "支付成功");
                        pwdDialog.dismiss();
                        dialog.dismiss();
                        Intent intent=new Intent(getContext(), DotOrderBillActivity.class);
                        intent.putExtra("order_id",order_id);
                        startActivity(intent);
                    }
                    // Only redraws the current rows; it does not fetch the list again.
                    mHandler.sendEmptyMessage(success);
                }
            }

            @Override
            public void onServerError(String error, int code) {

            }

            @Override
            public void onNetError(String error) {
                ToastUtils.showLong(getActivity(), "支付失败");
            }
        });
    }


    /**
     * 确认支付线下
     * @param mAlc
     * @param oid
     */
    private void setPayOffline(String mAlc,String oid) {
        // mAlc is only logged; the request sends an empty form, with the order id carried in the
        // URL.
        LogUtils.e(TAG,"--alc---"+mAlc+"---oid----"+oid);
        HashMap<String, String> myMap = new HashMap<>();
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/dian/ensure_pay." + oid, myMap, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // Only code 0 does anything: it refreshes the list view, shows a toast and opens
                // the bill screen for oid.
                switch (code){
                    case 0:
                        mHandler.sendEmptyMessage(success);
                        Tostutils.showLong(getContext(),"确认成功");
                        Intent intent = new Intent(getContext(), DotOrderBillActivity.class);
                        intent.putExtra("order_id",oid);
                        startActivity(intent);
                        break;

                }

            }

            @Override
            public void onServerError(String error, int code) {

            }

            @Override
            public void onNetError(String error) {

            }
        });
    }

    /**
     * 选择支付方式的对话框
     */
    private void payDialog() {

        // Builds a new dialog, rebinds every view field to it, and picks a default method from the
        // wallet balance before showing it.
        View view = View.inflate(getActivity(), R.layout.dialog_paydialog, null);
        dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.setContentView(view);
        Window window=dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        rl_allmoney = (RelativeLayout) view.findViewById(R.id.rl_allmoney);
        tv_mo = (TextView) view.findViewById(R.id.tv_mo);
        rl_wallet = (RelativeLayout) view.findViewById(R.id.rl_wallet);
        rl_wx = (RelativeLayout) view.findViewById(R.id.rl_wx);
        rl_zhifubao = (RelativeLayout) view.findViewById(R.id.rl_zhifubao);
        iv_finish = (ImageView) view.findViewById(R.id.iv_finish);
        iv_finisha = (ImageView) view.findViewById(R.id.iv_finisha);
        tv_walletmoney = (TextView) view.findViewById(R.id.tv_walletmoney);
        tv_lacking = (TextView) view.findViewById(R.id.tv_lacking);
        tv_allmoney = (TextView) view.findViewById(R.id.tv_allmoney);

        iv_walletsure = (ImageView) view.findViewById(R.id.iv_walletsure);
        iv_wxsure = (ImageView) view.findViewById(R.id.iv_wxsure);
        iv_zfbsure = (ImageView) view.findViewById(R.id.iv_zfbsure);


        bt_money = (Button) view.findViewById(R.id.bt_money);
        // The handler only calls this method when isPay_offline is 0, so that is the label shown
        // in that case.
        if (isPay_offline==1){
            tv_mo.setText("手续费");
        }else if (isPay_offline==0){
            tv_mo.setText("总价");
        }
        // balance holds the string from the balance request started in initData, or null while
        // that request has not succeeded, in which case it counts as zero below.
        tv_walletmoney.setText(balance);
        tv_allmoney.setText(String.valueOf(money));
        double walletBalance = balance == null ? 0 : Double.parseDouble(balance);


        //将double和string去比较大小
        if (walletBalance < Double.parseDouble("" + money)) {
            tv_lacking.setVisibility(View.VISIBLE);
            mCode = 1;
            setChoose(View.GONE, View.VISIBLE, View.GONE);
        } else {
            tv_lacking.setVisibility(View.GONE);
            mCode = 3;
            setChoose(View.VISIBLE, View.GONE, View.GONE);
        }
        LogUtils.e(TAG, "qwe------" + (double) money + "---balance---" + walletBalance);


        // rl_allmoney also gets this listener, but onClick has no case for it, so tapping it does
        // nothing.
        iv_finish.setOnClickListener(this);
        iv_finisha.setOnClickListener(this);
        bt_money.setOnClickListener(this);
        rl_allmoney.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        // Taps outside the dialog do not close it; only iv_finish, iv_finisha or a successful
        // payment do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The width is set after show so that the window already exists; it is made as wide as the
        // screen.
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth()); //宽度设置为屏幕
        dialog.getWindow().setAttributes(p);


    }



    //获取余额
    private float getBanlanceFromServer() {

        HashMap<String, String> myMap = new HashMap<>();
        myMap.put("alc", (String) SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4");
        myMap.put("client_id", Constant.phoneID);
        myMap.put("client_name", Constant.phoneName);

        PostFormBuilder builder = OkHttpUtils.post();
        String url = HttpUtil.getBalance;

        PostFormBuilder builder1 = (PostFormBuilder) builder.url(url);
        PostFormBuilder builder2 = (PostFormBuilder) builder1.params(myMap);
        RequestCall build = builder2.build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {

                        case 0:
                            Gson gson = new Gson();
                            BalanceBean balanceBean = gson.fromJson(response, BalanceBean.class);
                            balance=balanceBean.getData().getBalance();
                            LogUtils.e(TAG,"可用余额-----"+balance);
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(getActivity());
                            break;
                        default:
                            Toast.makeText(MyApplication.getAppContext(), "获取账户余额出错了~", Toast.LENGTH_SHORT).show();
                            break;


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        return 0;
    }



    //获取余额
    private float getRBanlanceFromServer() {

        HashMap<String, String> myMap = new HashMap<>();
        myMap.put("alc", (String) SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4");
        myMap.put("client_id", Constant.phoneID);
        myMap.put("client_name", Constant.phoneName);

        PostFormBuilder builder = OkHttpUtils.post();
        String url = HttpUtil.getRealBalance;

        PostFormBuilder builder1 = (PostFormBuilder) builder.url(url);
        PostFormBuilder builder2 = (PostFormBuilder) builder1.params(myMap);
        RequestCall build = builder2.build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {

                        case 0:
                            Gson gson = new Gson();
                            BalanceBean balanceBean = gson.fromJson(response, BalanceBean.class);
                            balance=balanceBean.getData().getBalance();
                            LogUtils.e(TAG,"可用余额-----"+balance);
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(getActivity());
                            break;
                        default:
                            Toast.makeText(MyApplication.getAppContext(), "获取账户余额出错了~", Toast.LENGTH_SHORT).show();
                            break;


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        return 0;
    }

    /**
     * Loads the details of order_id through OkGo, sending mAlc as alc. On code 0 it sets money and
     * sends successMessage, so the payment flow goes on in handleMessage. Codes 401 and 409 open
     * SMSLoginActivity, and other codes, or a reply that cannot be parsed as JSON, stop the flow
     * without notice.
     */
    public void requestBossBillMessage(String mAlc) {
        OkGo.post(HttpUtil.host+"/order/dian/info."+order_id)
                .tag(this)
                .cacheKey("beginWorkrKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", mAlc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)

                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {

                                case 0:

                                    OrderMessagBean orderMessagBean = gson.fromJson(body, OrderMessagBean.class);
                                    int redenvelope = orderMessagBean.getData().getRedenvelope();//红包
                                    LogUtils.e(TAG,"-qwe----message-----"+message);
                                    // A fraction of the work fee counts as one more yuan, so the
                                    // sum shown and checked against the wallet is never short. For
                                    // example, a work fee of 120.8, a traffic fee of 10 and a red
                                    // envelope of 5 give money = 121 + 10 + 5 = 136.
                                    money = (int) Math.ceil(orderMessagBean.getData().getWork_fee()) + orderMessagBean.getData().getTraffic_fee() + redenvelope;
                                    mHandler.sendEmptyMessage(successMessage);
                                    break;
                                case 401:
                                    Tostutils.showLong(getActivity(),"请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(),"该账号已在其他手机登陆");
                                    Intent intent2 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent2);
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG,"----requestBossBillMessage------onError---response---"+ response);
                    }
                });
    }
    /**
     * Lets a reply that arrives before the adapter exists still attach one to the shared list.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new DotThreeFragmentAdapter(getActivity(), bossSendOrdersList,order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the views of the method-choice dialog, so it only works after payDialog has
        // bound those fields.
        switch (v.getId()) {
            case R.id.bt_money:
                LogUtils.e(TAG, "bt_money----------点击了----------");
                ActivityUtils.isRealId(getActivity(), new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        // Methods 1 and 2 pay at once with no password, while method 3 first asks
                        // for the wallet password through customDialog.
                        if (mCode == 1 || mCode == 2) {
                            LogUtils.e(TAG, "qwe------支付订单---code--" + mCode);
                            requestPayOrder(accountCode + ".4", order_id, mCode,"");
                        } else if (mCode == 3) {
                            customDialog();
                            LogUtils.e(TAG, "qwe-----isCancelOrder--2--");
                        }
                    }

                    @Override
                    public void RealIdProcessing() {

                    }

                    @Override
                    public void ReadIdFailed() {

                    }

                    @Override
                    public void RealIdMessageLack() {

                    }
                });
                break;
            case R.id.iv_finish:
                dialog.dismiss();
                LogUtils.e(TAG, "iv_finish----------点击了----------");
                break;
            case R.id.iv_finisha:
                dialog.dismiss();
                LogUtils.e(TAG, "iv_finish----------点击了----------");
                break;
            case R.id.rl_wallet:
                // Each row stores its method in mCode and moves the check mark, so the value of
                // mCode at tap time is what bt_money pays with.
                mCode = 3;
                LogUtils.e(TAG, "rl_wallet----------点击了----------");
                setChoose(View.VISIBLE, View.GONE, View.GONE);
                break;
            case R.id.rl_wx:
                mCode = 1;
                LogUtils.e(TAG, "rl_wx----------点击了----------");
                setChoose(View.GONE, View.VISIBLE, View.GONE);
                break;
            case R.id.rl_zhifubao:
                mCode = 2;
                LogUtils.e(TAG, "rl_wallet----------点击了----------");
                setChoose(View.GONE, View.GONE, View.VISIBLE);
                break;
        }
    }

    /**
     * 根据选择支付方式，打上对勾
     *
     * @param wallet
     * @param wx
     * @param zfb
     */
    private void setChoose(int wallet, int wx, int zfb) {
        iv_walletsure.setVisibility(wallet);
        iv_wxsure.setVisibility(wx);
        iv_zfbsure.setVisibility(zfb);
    }

    /**
     * 自定义dialog
     */
    private void customDialog() {
        pwdDialog = new Dialog(getActivity(), R.style.CenterDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_pay_order, null);
        //密码 输入框
        PasswordInputEdt password_input_edit = (PasswordInputEdt) view.findViewById(R.id.psa);
        ImageView finish = (ImageView) view.findViewById(R.id.im_finsh);
        ImageView finisha = (ImageView) view.findViewById(R.id.im_finsha);
        Button bt_qure = (Button) view.findViewById(R.id.bt_qure);
        TextView tv_psw = (TextView) view.findViewById(R.id.tv_psw);
        TextView tv_mony = (TextView) view.findViewById(R.id.tv_mony);

        tv_mony.setText(money + "元");
        bt_qure.setTextColor(getResources().getColor(R.color.graytexttime));
        bt_qure.setBackgroundResource(R.drawable.button_gray);
        password_input_edit.setTextColor(getResources().getColor(R.color.yellowbt));
        password_input_edit.setRectNormalColor(getResources().getColor(R.color.graywire));
        password_input_edit.setRectChooseColor(getResources().getColor(R.color.yellowbt));
        // Returns false, so the key still reaches the input; any key event clears the ready state
        // and grays the button.
        password_input_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtils.e(TAG,"删除密码回掉----------------");
                ispawdSure=false;
                bt_qure.setTextColor(getResources().getColor(R.color.graytexttime));
                bt_qure.setBackgroundResource(R.drawable.button_gray);
                return false;
            }
        });
        password_input_edit.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String inputPassword) {
                // The password is stored only in the Base64 form that requestPayOrder sends as
                // wdcode.
                pasword = ActivityUtils.UTF8ToBase64(inputPassword);
                ispawdSure = true;
                LogUtils.e(TAG,"输入密码完成回掉-----pasword---------");
                bt_qure.setBackgroundResource(R.drawable.button);
                bt_qure.setTextColor(getResources().getColor(R.color.menu_item_normal_bg));
            }
        });
        tv_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG,"忘记密码点击了------------------");
                ActivityUtils.skipActivity(getActivity(), ResetPayPasswordActivity.class);
            }
        });
        pwdDialog.setContentView(view);
        pwdDialog.setCanceledOnTouchOutside(true);
        Window window = pwdDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);


        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdDialog.dismiss();
            }
        });
        finisha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdDialog.dismiss();
            }
        });

        bt_qure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag defaults to -1 when absent, so only a stored 1 lets payment go
                // ahead; an incomplete password makes the tap do nothing.
                if (((int) SPUtils.get(getActivity(), "withdraw_passwd", -1) == 1)) {
                    if (ispawdSure) {
                        requestPayOrder(accountCode + ".4", order_id, mCode, pasword);
                        pwdDialog.dismiss();
                    }
                } else {
                    ToastUtils.showLong(getActivity(),"为保证您的账户安全，请先设置支付密码！");
                    Intent intent = new Intent(getActivity(), SetPayPasswordActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Once the dialog is visible, it puts focus on the password box and asks for the soft
        // keyboard.
        pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface di) {
                password_input_edit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(password_input_edit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // This later call replaces the true set above, so taps outside do not close the password
        // dialog.
        pwdDialog.setCanceledOnTouchOutside(false);
        pwdDialog.show();
    }
}
