/*
 * Shows a paged list of orders from the order list endpoint and lets the user pay for one of them.
 * List replies are appended to bossSendOrdersList, which the adapter shares by reference. mPage
 * tracks the page last asked for, mListGeneration drops replies from superseded page-1 loads, and
 * mHandler refreshes the adapter and the empty-state view. Tapping an item opens its bill. The
 * evaluate action first fetches the order info and computes money, then either confirms offline
 * payment or opens a bottom payment dialog. In that dialog mCode picks the route, a real-name
 * check must pass, and the wallet route also asks for a password before the two-step pay request
 * runs.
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
import com.tordanix.boss.dotwork.activity.TopOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.TopThreeFragmentAdapter;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
import com.tordanix.boss.dotwork.bean.ContractorListBean.DataBean.LstBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's item and evaluate listener and as the click listener for every view in the
 * payment dialog, so onClick tells those views apart only by their ids.
 */
public class TopThreeFragment extends Fragment implements MyRecyclerViewOnclickInterface, View.OnClickListener {
    private String TAG = this.getClass().toString();
    private TopThreeFragmentAdapter mAdapter;
    /**
     * Passed to the adapter by reference, so adding to it or clearing it here changes what the
     * adapter shows once the adapter is notified.
     */
    private List<LstBean> bossSendOrdersList;
    /**
     * Page last requested. Load-more raises it before sending, and a failure or an empty later
     * page steps it back.
     */
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private XRecyclerView mRecyclerview;
    private RelativeLayout mrl_none;
    /**
     * Id of the order last tapped or evaluated. The adapter got only the value this field held
     * when the adapter was built, which was null because no item had been clicked yet.
     */
    private String order_id;
    /**
     * Whole-yuan total set by requestBossBillMessage and read by payDialog and by the password
     * dialog.
     */
    private int money;
    private Button bt_money;
    /**
     * Bottom payment dialog. Each payDialog call replaces it, and the close icons and the payment
     * replies dismiss it.
     */
    private Dialog dialog;
    //布局
    private RelativeLayout rl_allmoney;
    private TextView tv_mo;
    private RelativeLayout rl_wallet;
    private RelativeLayout rl_wx;
    private RelativeLayout rl_zhifubao;
    private ImageView iv_finish;
    private ImageView iv_finisha;
    private TextView tv_allmoney;
    private TextView tv_walletmoney;
    private TextView tv_lacking;
    /**
     * Balance text from the balance request. It stays null until a code-0 reply arrives, and
     * payDialog checks for that before parsing it.
     */
    private String balance;
    private ImageView iv_walletsure;
    private ImageView iv_wxsure;
    private ImageView iv_zfbsure;

    /**
     * Copied from the evaluated item. A value of 1 sends the order to offline confirmation, 0
     * sends it to the payment dialog, and any other value does nothing once the order info
     * arrives.
     */
    private int isPay_offline;
    /**
     * Account key read once when the view is created. Every call site appends ".4" to it before
     * passing it on.
     */
    private String alc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_three, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = ((XRecyclerView) view.findViewById(R.id.id_recyclerview));
        mrl_none = ((RelativeLayout) view.findViewById(R.id.rl_none));
        bossSendOrdersList = new ArrayList<>();
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // Cleared here so the onStart that follows creation does not repeat the page-1 request
        // that initData already sends.
        Constant.isThreeFragment = false;
        initData();
        return view;
    }

    private void initData() {
        // Started here so the balance can arrive before payDialog needs it. The reply is
        // asynchronous, and payDialog requests it again if it is still null.
        getRBanlanceFromServer();

        mPage = 1;
        // Lets the next onStart skip its reload, because the request below already loads page 1.
        mViewJustCreated = true;
        mAdapter = new TopThreeFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        LogUtils.i(TAG, "ThreeFragment请求数据了-----alc-----" + alc + "--mPage---" + mPage+"53057100333333000011");
        // First load of page 1, passing 7 as pagesize and 6 as tab. Because it is page 1, it
        // starts a new list generation.
        requestOtherList(alc + ".4", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // Clearing before the request removes the old rows at once. The new page-1 request
                // raises the generation, so a slow reply from an earlier page-1 load can no longer
                // append into the fresh list.
                mPage = 1;
                bossSendOrdersList.clear();
                requestOtherList(alc + ".4", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Raised before the request. If that page fails or comes back empty, the callback
                // steps mPage back so the next load-more asks for the same page again.
                mPage++;
                requestOtherList(alc + ".4", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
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
            bossSendOrdersList.clear();
            requestOtherList(alc + ".4", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        // Runs in both branches so the adapter learns of the clear made by onStop or above, even
        // when no reload is started.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isThreeFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter is not notified here. The onStart that follows notifies it after clearing
        // and reloading.
        bossSendOrdersList.clear();
    }

    //条目点击事件
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        // Expects position to be one past the list index, so position 1 maps to the first item and
        // position 0 would throw IndexOutOfBoundsException.
        LstBean lstBean = bossSendOrdersList.get(position - 1);
        // Kept in the field as well as passed in the intent, so later payment calls made from this
        // fragment refer to this order.
        order_id = String.valueOf(lstBean.getId());
        Intent intent = new Intent(getActivity(), TopOrderBillActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
    }

    //评价项目点击事件
    @Override
    public void onEvaluateItemClick(int position, int status) {
        // Uses the same one-based position rule as onItemClick. The order id and its offline flag
        // are stored first because the order-info reply reads both fields when it decides what to
        // do next.
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        isPay_offline = bossSendOrdersList.get(position - 1).getPay_offline();
        Constant.isList = true;
        // The reply computes money and posts successMessage. The handler then picks offline
        // confirmation or payDialog from isPay_offline.
        requestBossBillMessage(alc + ".4");
        Constant.isList = true;
        LogUtils.i(TAG, "onEvaluateItemClick------点击了--------" + position);

    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    /**
     * 请求订单(接口)
     *
     * @param accountKey（账号短识别码）
     * @param goPage      起始页
     * @param pageSize    页尺寸
     * @param tab         指定标签
     */
    public void requestOtherList(String accountKey, int goPage, int pageSize, int tab, String city, String country, String province, int flagA, int number) {
        // Only page-1 requests start a new generation, so load-more replies stay valid until the
        // next refresh. For example, two quick refreshes take generations 2 and 3, and the reply
        // tagged 2 is ignored.
        if (goPage == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(goPage));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("tab", String.valueOf(tab));
        params.put("city", city);
        params.put("country", country);
        params.put("province", province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/ding/list", params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int stateCode) {
                // A reply from an older generation returns here without touching mPage, the list
                // or the refresh state.
                if (generation != mListGeneration) {
                    return;
                }
                // Only state 0 adds items; other outcomes step the page back and end the refresh.
                // Each item is appended in server order to the list shared with the adapter.
                if (stateCode == 0) {
                    Gson gson = new Gson();
                    LogUtils.e(TAG, "sdfsdf-----response---" + s);
                    ContractorListBean contractorListBean = gson.fromJson(s, ContractorListBean.class);
                    // Builds the adapter if none exists, otherwise notifies it before the new
                    // items are added. The handler message below notifies it again after they are
                    // added.
                    getData();
                    for (int i = 0; i < contractorListBean.getData().getLst().size(); i++) {
                        bossSendOrdersList.add(contractorListBean.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + contractorListBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    // Posted through the handler so the adapter refresh and the empty-view check
                    // run on the handler's looper after every item of this page has been appended.
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    mRecyclerview.refreshComplete();
                    // An empty later page means there is nothing more to load. With goPage 4
                    // empty, mPage becomes 3, so the next load-more asks for page 4 again.
                    if (goPage > 1 && contractorListBean.getData().getLst().isEmpty()) {
                        mPage = goPage - 1;
                    }
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                } else {
                    onRequestFailed(goPage);
                }
            }

            @Override
            public void onServerError(String error, int state) {
                onRequestFailed(goPage);
            }

            @Override
            public void onNetError(String error) {
                onRequestFailed(goPage);
            }
        });
    }

    /**
     * Shared by every failure path. The page is stepped back only while it is still the one this
     * request advanced to. For example, a page-3 load-more that fails while mPage is 3 leaves
     * mPage at 2, but if a refresh has already reset mPage to 1, it stays 1. Page 1 is never
     * stepped back.
     */
    private void onRequestFailed(int page) {
        if (page > 1 && mPage == page) {
            mPage--;
        }
        // Still posted on failure so the empty view matches the current list and the refresh or
        // load-more spinner is ended.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     *  显示确认支付对话框
     */
    private void setpayment() {
        // Asks for confirmation. The positive button runs the real-name check with callbacks that
        // do nothing and then closes the dialog.
        new AlertDialog.Builder(getContext())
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

    /**
     * 调出并获取支付订单路径
     *
     * @param accountKey（账号短识别码）
     * @param oid         订单id号
     * @param paMethod    支付方式
     * @param passwd      提现密码
     */
    public void requestPayOrder(final String accountKey, final String oid, final int paMethod, final String passwd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pay_method", String.valueOf(paMethod));
        params.put("wdcode", passwd);

        // The order id travels only in the URL path. The body carries the pay method and the
        // password, which is empty for routes 1 and 2.
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/ding/pay." + oid, params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int stateCode) {
                if (stateCode == 0) {
                } else if (stateCode == 901) {
                    // Code 901 means this first step returned a path for the second request. That
                    // request is sent with the current mCode as the pay method and the same
                    // password.
                    PayOrderOneBean payOrderOneBean = new Gson().fromJson(s, PayOrderOneBean.class);
                    String path = payOrderOneBean.getData().getPath();
                    requestPayOrderMoney(accountKey, path, oid, mCode, passwd);
                } else if (stateCode == 903) {
                    // Code 903 offers to open the wallet screen. Code 0 and other codes take no
                    // further step here.
                    setMoneyDeficiency();
                }
            }

            @Override
            public void onServerError(String error, int state) {
            }

            @Override
            public void onNetError(String error) {
                // Only a network failure is shown to the user. Server errors produce nothing
                // visible.
                ToastUtils.showLong(getActivity(), "支付失败");
            }
        });
    }

    private void setMoneyDeficiency() {
        // Uses the support-library dialog builder. The positive button opens MyWalletActivity
        // before dismissing the dialog.
        new android.support.v7.app.AlertDialog.Builder(getContext())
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
                }).create().show();
    }

    /**
     * 支付订单(接口)
     *
     * @param accountKey 账号短识别码
     * @param url        请求路径
     * @param oid        订单id
     * @param paMethod   支付方式
     * @param passwd     提现密码
     */
    public void requestPayOrderMoney(String accountKey, String url, String oid, int paMethod, String passwd) {
        HashMap<String, String> params = new HashMap<>();
        // Sends the order id again along with the method and password, to the path returned by
        // requestPayOrder rather than to a fixed endpoint.
        params.put("oid", oid);
        params.put("pay_method", String.valueOf(paMethod));
        params.put("wdcode", passwd);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + url, params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int stateCode) {
                if (stateCode == 0) {
                    // Code 1 hands the whole response to PayUtils.getWeiChatPay, code 2 to
                    // getAliPay. Code 3 is the wallet: it closes both dialogs and opens the order
                    // bill.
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
                        Intent intent = new Intent(getContext(), TopOrderBillActivity.class);
                        intent.putExtra("order_id", oid);
                        startActivity(intent);
                    }
                    // Posted for any code-0 reply whatever mCode is, so the list and the empty
                    // view refresh after a payment.
                    mHandler.sendEmptyMessage(success);
                }
            }

            @Override
            public void onServerError(String error, int state) {
            }

            @Override
            public void onNetError(String error) {
                ToastUtils.showLong(getActivity(), "支付失败");
            }
        });
    }

    /**
     * 设置线下支付（接口）
     *
     * @param oid   订单id
     */
    private void setPayOffline(final String accountKey, final String oid) {
        LogUtils.e(TAG, "--alc---" + accountKey + "---oid----" + oid);
        HashMap<String, String> params = new HashMap<>();

        // The params are empty because the order id travels only in the path.
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/ding/ensure_pay." + oid, params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int stateCode) {
                if (stateCode == 0) {
                    // Code 0 refreshes the list view, confirms with a toast and opens the order
                    // bill. Other codes and failures show nothing.
                    mHandler.sendEmptyMessage(success);
                    Tostutils.showLong(getContext(), "确认成功");
                    Intent intent = new Intent(getContext(), TopOrderBillActivity.class);
                    intent.putExtra("order_id", oid);
                    startActivity(intent);
                }
            }

            @Override
            public void onServerError(String error, int state) {
            }

            @Override
            public void onNetError(String error) {
            }
        });
    }

    /**
     * 弹出对话框
     */
    private void payDialog() {
        if (balance == null) {
            ToastUtils.showLong(getActivity(), "获取账户余额出错了~");
            // A fresh balance request is started so a later tap can open the dialog once its reply
            // has arrived.
            getRBanlanceFromServer();
            return;
        }
        View view = View.inflate(getActivity(), R.layout.dialog_paydialog, null);
        // A new dialog and new view references are made on each call, replacing the fields set by
        // the previous call.
        dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //控件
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
        if (isPay_offline == 1) {
            tv_mo.setText("手续费");
        } else if (isPay_offline == 0) {
            tv_mo.setText("总价");
        }
        tv_walletmoney.setText(balance);
        tv_allmoney.setText(String.valueOf(money));
        // This needs balance to be set by the balance request started in initData; while it is
        // still null the dialog is not opened (see above). When the balance is short, wx (mCode 1)
        // is preselected; otherwise the wallet (mCode 3) is.
        if (Double.parseDouble(balance) < Double.parseDouble("" + money)) {
            tv_lacking.setVisibility(View.VISIBLE);//余额不足时显示提示
            mCode = 1;
            setChoose(View.GONE, View.VISIBLE, View.GONE);

        } else {
            tv_lacking.setVisibility(View.GONE);
            mCode = 3;
            setChoose(View.VISIBLE, View.GONE, View.GONE);
        }
        LogUtils.e(TAG, "qwe------" + money*1d + "---balance---" + Double.parseDouble(balance));
        //监听
        iv_finish.setOnClickListener(this);
        iv_finisha.setOnClickListener(this);
        bt_money.setOnClickListener(this);
        rl_allmoney.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        // Touches outside do not close it. The close icons and the payment replies do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        //获取屏幕宽度
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        // The width is set after show to the full display width, so the bottom-aligned dialog
        // spans the screen.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);


    }

    /**
     * Base64 of the UTF-8 password from the last completed entry. It is sent as wdcode in wallet
     * payments.
     */
    private String pasword;
    /**
     * True only between a completed password entry and the next key event on the input.
     */
    private boolean ispawdSure;
    /**
     * Posts the account key with ".4", the client id and the client name to the balance URL, and
     * stores a code-0 reply in balance. It returns 0 because the reply arrives later, so callers
     * must read the balance field instead.
     */
    private float getBanlanceFromServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", (String) SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);

        OkHttpUtils
                .post()
                .url(HttpUtil.getBalance)
                .params(params)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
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
                            // Code 409 shows the server message and logs out. Any other non-zero
                            // code shows a generic error, and malformed JSON is only printed.
                            switch (code) {
                                case 0:
                                    BalanceBean balanceBean = new Gson().fromJson(response, BalanceBean.class);
                                    balance = balanceBean.getData().getBalance();
                                    LogUtils.e(TAG, "可用余额-----"+balance);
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
     * Sends the same request with the same handling as getBanlanceFromServer, but to
     * getRealBalance. This is the method initData and payDialog use to fill balance.
     */
    private float getRBanlanceFromServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", (String) SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);

        OkHttpUtils
                .post()
                .url(HttpUtil.getRealBalance)
                .params(params)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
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
                                    BalanceBean balanceBean = new Gson().fromJson(response, BalanceBean.class);
                                    balance = balanceBean.getData().getBalance();
                                    LogUtils.e(TAG, "可用余额-----"+balance);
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
     * 获得账单订单信息
     * @param alc 账号短识别码
     */
    public void requestBossBillMessage(final String alc) {
        // order_id is read when the call is built, so it must be set first, as onEvaluateItemClick
        // does. The request is tagged with this fragment and uses a fixed cache key with OkGo's
        // DEFAULT cache mode.
        OkGo.post(HttpUtil.host + "/order/ding/info." + order_id)
                .tag(this)
                .cacheKey("beginWorkrKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(s);
                            final int code = jsonObject.getInt("code");
                            final String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    OrderMessagBean orderMessagBean = gson.fromJson(s, OrderMessagBean.class);
                                    int red = orderMessagBean.getData().getRedenvelope();
                                    LogUtils.e(TAG, "-qwe----message-----" + message);
                                    // A fraction of the work fee counts as one more yuan, so the
                                    // sum shown and checked against the wallet is never short. For
                                    // example, a work fee of 120.8, a traffic fee of 30 and a
                                    // redenvelope of 5 give money = 156.
                                    money = (int) Math.ceil(orderMessagBean.getData().getWork_fee()) + orderMessagBean.getData().getTraffic_fee() + orderMessagBean.getData().getRedenvelope();
                                    // Continues on the handler, which picks offline confirmation
                                    // or the payment dialog.
                                    mHandler.sendEmptyMessage(successMessage);
                                    break;
                                // Codes 401 and 409 both send the user to SMS login with different
                                // toasts. Other codes and errors show nothing.
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intent1 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent1);
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "----requestBossBillMessage------onError---response---" + response);

                    }
                });
    }

    /**
     * Message codes for mHandler. success refreshes the list view, and successMessage continues
     * payment after the order info arrives.
     */
    private final int success = 102;
    private final int successMessage = 103;
    /**
     * Created without a Looper argument, so its messages run on the Looper of the thread that
     * constructs the fragment.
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
                    // Shows the empty-state layout only when the list has no items.
                    if (bossSendOrdersList.size() > 0) {
                        mrl_none.setVisibility(View.GONE);
                    } else {
                        mrl_none.setVisibility(View.VISIBLE);
                    }
                    break;
                case successMessage:
                    if (isPay_offline == 1) {
                        setPayOffline(alc + ".4", order_id);
                    } else if (isPay_offline == 0) {
                        payDialog();
                    }

                    break;
            }
        }
    };
    /**
     * Chosen payment route. Routes 1 and 2 go straight to requestPayOrder, while 3 opens the
     * password dialog first. It is set by payDialog and by the three choice rows.
     */
    private int mCode;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_money:
                LogUtils.e(TAG, "bt_money----------点击了----------");
                // Payment starts only from RealIdSuccess. The other outcomes do nothing here.
                ActivityUtils.isRealId(getActivity(), new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        if (mCode == 1 || mCode == 2) {
                            LogUtils.e(TAG, "qwe------支付订单---code--" + mCode);
                            // No password is sent for routes 1 and 2.
                            requestPayOrder(alc + ".4", order_id, mCode, "");
                        } else if (mCode == 3) {
                            customDialog();
                            LogUtils.e(TAG, "qwe-----isCancelOrder--2--");
                        }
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


                break;
            case R.id.iv_finish:
            case R.id.iv_finisha:
                // Both close icons dismiss only the payment dialog.
                dialog.dismiss();
                LogUtils.e(TAG, "iv_finish----------点击了----------");
                break;
            case R.id.rl_wallet:
                // Each row sets mCode and moves the check mark onto itself.
                mCode = 3;
                setChoose(View.VISIBLE, View.GONE, View.GONE);
                break;
            case R.id.rl_wx:
                mCode = 1;
                setChoose(View.GONE, View.VISIBLE, View.GONE);
                break;
            case R.id.rl_zhifubao:
                mCode = 2;
                setChoose(View.GONE, View.GONE, View.VISIBLE);
                break;
        }
    }

    /**
     * Sets the three check-mark visibilities in wallet, wx, zhifubao order. Every caller passes
     * exactly one VISIBLE, so the marks match mCode.
     */
    private void setChoose(int walletSure, int wxSure, int zhifubaoSure) {
        iv_walletsure.setVisibility(walletSure);
        iv_wxsure.setVisibility(wxSure);
        iv_zfbsure.setVisibility(zhifubaoSure);
    }

    private Dialog pwdDialog;

    private void customDialog() {//支付密码弹框
        // A new password dialog is made on each call. This field is what the wallet payment reply
        // dismisses.
        pwdDialog = new Dialog(getActivity(), R.style.CenterDialogStyle);

        View viewAlert = View.inflate(getActivity(), R.layout.dialog_pay_order, null);
        PasswordInputEdt psa = (PasswordInputEdt) viewAlert.findViewById(R.id.psa);
        ImageView im_finsh = (ImageView) viewAlert.findViewById(R.id.im_finsh);
        ImageView im_finsha = (ImageView) viewAlert.findViewById(R.id.im_finsha);
        Button bt_qure = (Button) viewAlert.findViewById(R.id.bt_qure);
        TextView tv_psw = (TextView) viewAlert.findViewById(R.id.tv_psw);
        TextView tv_mony = (TextView) viewAlert.findViewById(R.id.tv_mony);
        tv_mony.setText(String.valueOf(money) + "元");

        // The confirm button starts grey until the input reports a full entry.
        bt_qure.setTextColor(getResources().getColor(R.color.graytexttime));
        bt_qure.setBackgroundResource(R.drawable.button_gray);

        psa.setTextColor(getResources().getColor(R.color.yellowbt));      //设置输入框内容的颜色
        psa.setRectNormalColor(getResources().getColor(R.color.graywire));//未选中框的颜色
        psa.setRectChooseColor(getResources().getColor(R.color.yellowbt));


        psa.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key event clears the completed flag and greys the button, so an edited
                // password must be finished again before paying.
                ispawdSure = false;
                bt_qure.setTextColor(getResources().getColor(R.color.graytexttime));
                bt_qure.setBackgroundResource(R.drawable.button_gray);
                return false;
            }
        });

        psa.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String number) {
                // The full entry is Base64-encoded from UTF-8 before it is stored and sent.
                pasword = ActivityUtils.UTF8ToBase64(number);
                ispawdSure = true;
                bt_qure.setBackgroundResource(R.drawable.button);
                bt_qure.setTextColor(getResources().getColor(R.color.menu_item_normal_bg));
            }
        });

        tv_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到重置支付密码界面
                ActivityUtils.skipActivity(getActivity(), ResetPayPasswordActivity.class);
            }
        });
        pwdDialog.setContentView(viewAlert);
        pwdDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = pwdDialog.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(wl);
        im_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdDialog.dismiss();
            }
        });
        im_finsha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdDialog.dismiss();
            }
        });
        bt_qure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored setting, with -1 when absent. Only 1 lets payment go on; any other value
                // sends the user to set a password first.
                int withdraw_passwd = (int) SPUtils.get(getActivity(), "withdraw_passwd", -1);
                if (withdraw_passwd == 1) {
                    // Without a completed entry, the tap does nothing.
                    if (ispawdSure == true) {
                        // Runs the same two-step pay request, now with the password. The dialog
                        // closes before the reply arrives.
                        requestPayOrder(alc + ".4", order_id, mCode, pasword);
                        pwdDialog.dismiss();//关对话框
                    }
                } else {
                    ToastUtils.showLong(getActivity(), "为保证您的账户安全，请先设置支付密码！");
                    Intent intent = new Intent(getActivity(), SetPayPasswordActivity.class);
                    startActivity(intent);
                }
            }
        });
        pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                 // Runs once the dialog is showing, so the input can take focus and the soft
                 // keyboard opens for it without a tap.
                 psa.requestFocus();
                 InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                 imm.showSoftInput(psa, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // This false overrides the true set earlier, so touches outside do not close the password
        // dialog.
        pwdDialog.setCanceledOnTouchOutside(false);
        pwdDialog.show();
    }


    /**
     * 得到数据
     */
    private void getData() {
        // Builds the adapter only if it is missing, otherwise notifies it. The list passed is the
        // same one the list callbacks append to.
        if (mAdapter == null) {
            mAdapter = new TopThreeFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
