/*
 * Shows the boss's published orders in a paged pull-to-refresh list and runs the payment for one
 * of them. requestOtherList loads pages from /order/bang/list into bossSendOrdersList and posts
 * message 102 to mHandler, which refreshes the adapter and the empty view; onStop empties the list
 * and onStart reloads page 1. Tapping a row's pay control stores order_id and isPay_offline, then
 * requestBossBillMessage fetches the amount into money and posts 103, which either confirms
 * offline payment or opens the method picker. WeChat and Alipay go straight to requestPayOrder,
 * while the wallet first asks for a password in customDialog; requestPayOrder then hands the
 * server-returned path to requestPayOrderMoney. These steps pass order_id, money, mCode, balance
 * and both dialogs through fields, so each step relies on the one before it having set them.
 */
package com.tordanix.boss.fragment;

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
import com.tordanix.boss.Interface.AlterBillInterface;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.ResetPayPasswordActivity;
import com.tordanix.boss.activity.my.SetPayPasswordActivity;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.adapter.ThreeFragmentAdapter;
import com.tordanix.boss.bean.BalanceBean;
import com.tordanix.boss.bean.BossSendOrdersBean;
import com.tordanix.boss.bean.OrderMessagBean;
import com.tordanix.boss.bean.PayOrderOneBean;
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
import com.lzy.okgo.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:老板发单类
 */

public class ThreeFragment extends Fragment implements
        MyRecyclerViewOnclickInterface,View.OnClickListener {
    /**
     * Class.toString gives "class " followed by the fully qualified name, so every log line here
     * carries that prefix.
     */
    private String TAG = this.getClass().toString();
    private XRecyclerView mRecyclerview;
    private RelativeLayout mrl_none;
    /**
     * Page last requested. onLoadMore raises it before sending the request, and failed or empty
     * replies lower it again so that the same page is asked for next time.
     */
    private int mPage;// 页数
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private int mCode;// 标识，1是微信，2是支付宝，3是钱包余额
    /**
     * Copied from the tapped row before the amount request; mHandler reads it when message 103
     * arrives to pick offline confirmation or the payment dialog.
     */
    private int isPay_offline;// 是否是线下付款（0：线上，1：线下）
    /**
     * Whole-yuan amount of the order being paid, set by requestBossBillMessage. Both dialogs show
     * it, and payDialog compares it with balance.
     */
    private int money;// 钱

    /**
     * Rows behind the recycler. The click handlers index it one below the position they receive.
     */
    private List<BossSendOrdersBean.DataBean.LstBean> bossSendOrdersList;
    /**
     * Payment-method dialog. A new one is built on each payDialog call, and onClick and
     * requestPayOrderMoney dismiss whichever was built last.
     */
    private Dialog dialog;// 自定义对话框
    private ThreeFragmentAdapter mAdapter;
    /**
     * Id of the order last tapped. Several things read it from this field: the info, pay and
     * ensure_pay URLs, the detail-screen extras, and the pay requests.
     */
    private String order_id;
    private RelativeLayout rl_allmoney;
    private TextView tv_mo;
    private RelativeLayout rl_wallet;
    private RelativeLayout rl_wx;
    private RelativeLayout rl_zhifubao;
    private ImageView iv_finish;
    private ImageView iv_finisha;
    private TextView tv_walletmoney;
    private TextView tv_lacking;
    private TextView tv_allmoney;
    private Button bt_money;
    private ImageView iv_walletsure;
    private ImageView iv_wxsure;
    private ImageView iv_zfbsure;
    /**
     * Wallet balance as the string the server returned; stays null until a balance request
     * succeeds.
     */
    private String balance;
    private Dialog pwdDialog;
    /**
     * Base64 form of the password entered in customDialog, sent as wdcode for wallet payments.
     */
    private String pasword;
    /**
     * True once the password view reports a full entry; any key event on that view sets it back to
     * false.
     */
    private boolean ispawdSure;
    /**
     * Session value read once when the view is created, with "" as the default; every request
     * appends ".4" to it.
     */
    private String alc;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        Log.e(TAG, "执行了-----------------------");
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        mrl_none = (RelativeLayout)view. findViewById(R.id.rl_none);
        bossSendOrdersList = new ArrayList<>();
        // Read before initData, because the first page request and the balance request both use
        // it.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // The registered callback only writes a log line.
        WorkFragment.setOnAlterListener(new AlterBillInterface() {
            @Override
            public void onAlterBillListener() {
            Log.e(TAG, "onAlterBillListener------------ThreeFragment---3---执行了-----------------");
            }
        });
        // Cleared so that the onStart right after initData does not request page 1 a second time;
        // onStart sets it back to true.
        Constant.isThreeFragment = false;
        initData();
        return view;
    }

    /**
     * Bound to the Looper of the thread that constructs the fragment. Network callbacks post 102
     * (list loaded) and 103 (amount ready) here, and the views are updated in this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    // 刷新数据
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (bossSendOrdersList.size() > 0) {
                        mrl_none.setVisibility(View.GONE);
                    } else {
                        mrl_none.setVisibility(View.VISIBLE);
                    }
                    break;
                case successMessage:
                    // An offline order is confirmed directly. An online one opens the method
                    // picker, which needs money to have been set just before 103 was sent.
                    if (isPay_offline == 1) {
                        setPayOffline(alc+".4", order_id);
                    } else if (isPay_offline == 0) {
                        payDialog();
                    }
                    break;
            }
        }
    };
    /**
     * These are compile-time constants, so they can label the switch cases even though they are
     * declared after the handler.
     */
    private final int success = 102;
    private final int successMessage = 103;

    /**
     * 请求网络
     */
    private void initData() {
        // Fetched first, but it completes on its own schedule. payDialog counts balance as zero
        // until it is set.
        getRBanlanceFromServer();
        // Starts paging from the first page each time the view is built.
        mPage = 1;
        mViewJustCreated = true;
        mAdapter = new ThreeFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        LogUtils.i(TAG, "ThreeFragment请求数据了-----alc-----" +alc+ "--mPage---" + mPage + "53057100333333000011");
        // First page request: pagesize 7, tab 6, and the shared city and province codes. Because
        // page is 1, it also raises mListGeneration.
        requestOtherList(alc + ".4", mPage, 7, 6,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // 刷新
                mPage = 1;
                bossSendOrdersList.clear();
                requestOtherList(alc + ".4", mPage, 7, 6, Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // 加载更多
                mPage += 1;
                requestOtherList(alc + ".4", mPage, 7, 6,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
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
           // Reload from page 1. The list was emptied by onStop, or the shared flag asks for a
           // fresh copy.
           mPage = 1;
           bossSendOrdersList.clear();
            requestOtherList(alc+".4", mPage, 7,6,Constant.mainPagerCityCode,"003333",Constant.mainPagerProvinceCode,1,1);
        }
        // Runs whether or not a reload was started, so the view matches the list as it stands now.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isThreeFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on every stop; the next onStart repopulates it from page 1.
        bossSendOrdersList.clear();// 数据清空
    }

    /**
     * item条目点击事件
     */
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        // The recycler's positions are one ahead of the list, so position 1 reads element 0.
        // order_id is kept in the field as well as passed to the detail screen.
        order_id = String.valueOf(bossSendOrdersList.get(position-1).getId());// 订单id
        Intent intent = new Intent(getActivity(), OrderBillActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
    }

    /**
     * 点击支付事件
     */
    @Override
    public void onEvaluateItemClick(int position, int view) {
        // Both fields must be set before the amount request: its URL uses order_id, and the
        // handler branches on isPay_offline when 103 arrives. Position 3 reads element 2.
        isPay_offline = bossSendOrdersList.get(position-1).getPay_offline();
        order_id = String.valueOf(bossSendOrdersList.get(position-1).getId());// 订单id
        Constant.isList = true;
        requestBossBillMessage(alc+".4");
        LogUtils.i(TAG, "onEvaluateItemClick------点击了--------" + position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    /**
     * 请求发布订单列表
     */
    public void requestOtherList(final String alc, int page, int id_type, int tab, String city, String country, String province, int longitude, int latitude) {
        // Only page-1 requests start a new generation. Later pages carry the current one, so a
        // refresh made while a load-more is in flight also voids that load-more's reply. Example:
        // refresh sets 3, load-more captures 3, a second refresh sets 4, and the page-2 reply is
        // then ignored.
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // The id_type argument is what goes out as the page size.
        map.put("pagesize", String.valueOf(id_type));
        map.put("tab", String.valueOf(tab));
        map.put("city", city);
        map.put("country", country);
        map.put("province", province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bang/list", map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // A reply from a superseded generation changes nothing: no rows are added and the
                // list state is not touched.
                if (generation != mListGeneration) {
                    return;
                }
                if (code == 0) {
                    BossSendOrdersBean beginWorkBean = new Gson().fromJson(s, BossSendOrdersBean.class);
                    // With the adapter already built in initData, this only notifies it; the rows
                    // are appended afterwards, and the 102 message refreshes the view again.
                    getData();
                    for (int i = 0; i < beginWorkBean.getData().getLst().size(); i++) {
                        bossSendOrdersList.add(beginWorkBean.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + beginWorkBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    // The adapter and the empty view are updated through mHandler with message
                    // 102.
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    mRecyclerview.refreshComplete();
                    // An empty later page puts mPage back one step. Example: page 3 comes back
                    // empty, mPage becomes 2, and the next load-more requests page 3 again.
                    if (page > 1 && beginWorkBean.getData().getLst().isEmpty()) {
                        mPage = page - 1;
                    }
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                } else {
                    // A non-zero code is handled like a network or server error.
                    onRequestFailed(page);
                }
            }

            @Override
            public void onNetError(String s) {
                onRequestFailed(page);
            }

            @Override
            public void onServerError(String s, int code) {
                onRequestFailed(page);
            }
        });
    }

    private void onRequestFailed(int page) {
        // The page number is rolled back only if no newer load-more has moved mPage since.
        // Example: page 3 fails while mPage is 3, so it becomes 2; if mPage is already 4, it is
        // left alone.
        if (page > 1 && mPage == page) {
            mPage--;
        }
        // Still posts 102, so the empty view reflects the list, and the refresh indicator is
        // stopped.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * 线下支付
     */
    private void setPayOffline(final String alc, final String order_id) {
        LogUtils.e(TAG, "--alc---" + alc + "---oid----" + order_id);
        Map<String, String> map = new HashMap<>();
        // Posts an empty form to ensure_pay with the order id in the path. Only code 0 does
        // anything; network and server errors are ignored without a message.
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bang/ensure_pay." + order_id, map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                if (code == 0) {
                    // Refreshes the list view, then opens the order's detail screen with the same
                    // order_id.
                    mHandler.sendEmptyMessage(success);
                    Tostutils.showLong(getContext(), "确认成功");
                    Intent intent = new Intent(getContext(), OrderBillActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }
            }

            @Override
            public void onNetError(String s) {

            }

            @Override
            public void onServerError(String s, int code) {

            }
        });
    }

    /**
     * 提示支付弹框
     */
    private void setpayment() {
        new AlertDialog.Builder(getContext())
                .setMessage("是否确定支付？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The positive button only runs the real-name check, whose callbacks do
                        // nothing, and then closes the prompt.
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
                }).create().show();
    }

    /**
     * 第一次请求去支付订单
     */
    public void requestPayOrder(final String accountCode, final String order_id, int i, final String paswd) {
        // wdcode is "" for WeChat and Alipay, and the Base64 password for the wallet.
        Map<String, String> map = new HashMap<>();
        map.put("pay_method", String.valueOf(i));
        map.put("wdcode", paswd);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bang/pay." + order_id, map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // Only code 901 moves on. Its data holds the path the second request must be
                // posted to; any other code ends the flow silently.
                if (code == 901) {
                    LogUtils.e(TAG, "qwe--余额足---response----" + s);
                    PayOrderOneBean payOrderOneBean = new Gson().fromJson(s, PayOrderOneBean.class);
                    // The payment method passed on is the current mCode field, not the i argument
                    // of this call.
                    requestPayOrderMoney(accountCode, payOrderOneBean.getData().getPath(), order_id, mCode, paswd);
                }
            }

            @Override
            public void onNetError(String s) {
                Tostutils.showLong(getContext(), "支付失败");
            }

            @Override
            public void onServerError(String s, int code) {

            }
        });
    }

    /**
     * 余额不足
     */
    private void setMoneyDeficiency() {
        new android.support.v7.app.AlertDialog.Builder(getContext())
                .setMessage("余额不足，是否前往充值？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Opens the wallet screen so the user can top up.
                        ActivityUtils.skipActivity(getContext(), MyWalletActivity.class);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 余额不足请求去支付订单
     */
    public void requestPayOrderMoney(final String accountCode, final String path, final String order_id, final int i, final String paswd) {
        Map<String, String> mapPay = new HashMap<>();
        mapPay.put("oid", order_id);
        mapPay.put("pay_method", String.valueOf(i));
        mapPay.put("wdcode", paswd);
        // The URL is the host plus the path returned by requestPayOrder, and the order id travels
        // as oid.
        OkHttp.postUserStatus(getContext(), HttpUtil.host + path, mapPay, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                LogUtils.e(TAG, "qwe---response---" + s);
                if (code == 0) {
                    // Branches on the mCode field. For WeChat and Alipay, the whole response body
                    // goes to PayUtils, which starts the third-party payment.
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
                        // Wallet payment finishes here: success toast, the order detail screen,
                        // and both dialogs closed.
                        pwdDialog.dismiss();
                        // 跳转订单详情
                        Intent intent = new Intent(getContext(), OrderBillActivity.class);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                        pwdDialog.dismiss();
                        dialog.dismiss();
                    }
                    // Sent for any code-0 reply, whichever method was used, so the list view is
                    // refreshed.
                    mHandler.sendEmptyMessage(success);
                }
            }

            @Override
            public void onNetError(String s) {
                LogUtils.e(TAG, "qwe---errorMessage-----" + s);
                Tostutils.showLong(getContext(), "支付失败");
            }

            @Override
            public void onServerError(String s, int code) {

            }
        });
    }

    /**
     * 支付弹框
     */
    private void payDialog() {
        //1.创建一个默认样式的对话框 2.调用Dialog的setConrentView加载自定义的布局文件
        View view = View.inflate(getActivity(), R.layout.dialog_paydialog, null);
        //创建对话框
        dialog = new Dialog(getActivity(), R.style.MyDialogStyle);

        //设置内容区域
        dialog.setContentView(view);
        //设置对话框在底部
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        //控件的初始化
        rl_allmoney = (RelativeLayout) view.findViewById(R.id.rl_allmoney);
        // Each call inflates a new layout and rebinds these fields. onClick and setChoose
        // therefore always act on the dialog shown most recently.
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

        //赋值
        if (isPay_offline == 1) {
            tv_mo.setText("手续费");// 线下支付
        } else if (isPay_offline == 0) {
            tv_mo.setText("总价");// 总金额
        }

        tv_walletmoney.setText(balance);// 钱包
        tv_allmoney.setText(String.valueOf(money));
        // balance holds the numeric string from getRBanlanceFromServer, or null while that request
        // has not succeeded, in which case it counts as zero. Example: balance "50.00" and money 80
        // show the shortfall hint and preselect WeChat (mCode 1); balance "120.00" preselects the
        // wallet (mCode 3).
        double walletBalance = balance == null ? 0 : Double.parseDouble(balance);
        if (walletBalance < Double.parseDouble(""+money)) {
            tv_lacking.setVisibility(View.VISIBLE);// 缺少提示
            mCode = 1;
            setChoose(View.GONE, View.VISIBLE, View.GONE);// 默认选择微信
        } else {
            tv_lacking.setVisibility(View.GONE);// 缺少提示
            mCode = 3;
            setChoose(View.VISIBLE, View.GONE, View.GONE);// 默认选择钱包
        }
        LogUtils.e(TAG, "qwe------" + (double) money+"---balance---"+walletBalance);


        //给控件设置点击事件
        iv_finish.setOnClickListener(this);
        // Both close icons share one onClick case, which dismisses the dialog.
        iv_finisha.setOnClickListener(this);
        bt_money.setOnClickListener(this);
        rl_allmoney.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        //设置点击外部不能消失
        dialog.setCanceledOnTouchOutside(false);
        //弹出
        dialog.show();
        //获取屏幕的对象
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // The width is set after show, so the bottom dialog spans the full display width.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        //设置给对话框
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 选择对号
     */
    private void setChoose(int wallet, int wx, int zfb) {
        // Relies on payDialog having bound these three views first. Every call in this class shows
        // exactly one check mark and hides the other two.
        iv_walletsure.setVisibility(wallet);// 钱包
        iv_wxsure.setVisibility(wx);// 微信
        iv_zfbsure.setVisibility(zfb);// 支付宝
    }

    private void getData() {
        // Builds the adapter only if none exists yet; otherwise it just notifies the existing one.
        if (mAdapter == null) {
            mAdapter = new ThreeFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles clicks from the payment dialog's views. A click on the total row matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.iv_finish:
            case R.id.iv_finisha:
                dialog.dismiss();
                LogUtils.e(TAG, "iv_finish----------点击了----------");
                break;
            case R.id.bt_money:
                LogUtils.e(TAG, "bt_money----------点击了----------");
                // 进行支付
                // 判断支付什么方式
                ActivityUtils.isRealId(getActivity(), new RealIdFinish() {
                    @Override
                    public void RealIdSuccess() {
                        // Only a successful real-name check continues; the other three outcomes
                        // leave the dialog open and do nothing.
                        if (mCode == 1 || mCode == 2) {
                            LogUtils.e(TAG, "qwe------支付订单---code--" + mCode);
                            // WeChat and Alipay need no password, so an empty wdcode is sent.
                            requestPayOrder(alc+".4", order_id, mCode, "");
                        } else if (mCode == 3) {
                            // 钱包支付需先输入密码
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
            case R.id.rl_wallet:
                // Each row stores its method code and moves the check mark to itself.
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
     * 输入密码的dialog
     */
    private  void customDialog() {
        //1.创建类的对象对话框 Dialog与AlertDiaolg更加灵活，可以随意控制界面布局
        pwdDialog = new Dialog(getActivity(), R.style.CenterDialogStyle);
        //2.实例化布局填充器LayoutInflater 会将布局文件转化成view对象
        View view = View.inflate(getActivity(), R.layout.dialog_pay_order, null);
        // Builds a new password dialog on each wallet payment attempt, and the pwdDialog field
        // points to it.
        final PasswordInputEdt passwordView = (PasswordInputEdt) view.findViewById(R.id.psa);
        //3.找出布局中的控件
        ImageView im_finsh = (ImageView) view.findViewById(R.id.im_finsh);
        ImageView im_finsha = (ImageView) view.findViewById(R.id.im_finsha);
        // 组件的初始化
        final Button bt_qure = (Button) view.findViewById(R.id.bt_qure);// 确定
        TextView tv_psw = (TextView) view.findViewById(R.id.tv_psw);// 忘记密码

        TextView tv_mony = (TextView) view.findViewById(R.id.tv_mony);// 金钱
        tv_mony.setText(String.valueOf(money) + "元");

        // The confirm button starts grey and turns active only once the password is complete.
        bt_qure.setTextColor(getResources().getColor(R.color.graytexttime));
        bt_qure.setBackgroundResource(R.drawable.button_gray);
        passwordView.setTextColor(getResources().getColor(R.color.yellowbt));
        passwordView.setRectNormalColor(getResources().getColor(R.color.graywire));
        passwordView.setRectChooseColor(getResources().getColor(R.color.yellowbt));
        // Any key event on the password view, deletion included, marks the entry incomplete and
        // greys the button again.
        passwordView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtils.e(TAG, "删除密码回掉----------------");
                ispawdSure = false;
                bt_qure.setTextColor(getResources().getColor(R.color.graytexttime));
                bt_qure.setBackgroundResource(R.drawable.button_gray);
                // Returning false leaves the key for the password view to handle as usual.
                return false;
            }
        });
        passwordView.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String psd) {
                // Only the Base64 form is kept in the field, and it is sent as wdcode.
                pasword = ActivityUtils.UTF8ToBase64(psd);
                ispawdSure = true;
                LogUtils.e(TAG, "输入密码完成回掉-----pasword---------");
                bt_qure.setBackgroundResource(R.drawable.button);
                bt_qure.setTextColor(getResources().getColor(R.color.menu_item_normal_bg));
            }
        });
        tv_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "忘记密码点击了------------------");
                ActivityUtils.skipActivity(getActivity(), ResetPayPasswordActivity.class);
            }
        });
        //4.设置view对象
        pwdDialog.setContentView(view);
        //5.点击外部可取消
        pwdDialog.setCanceledOnTouchOutside(true);
        //6.获取对话框窗口 设置居中显示

        Window dialogWindow = pwdDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        im_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdDialog.dismiss();
            }
        });
        im_finsha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdDialog.dismiss();
            }
        });
        bt_qure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read with -1 as the default, so a missing value counts as "no payment password
                // set" and leads to the setup screen.
                int withdraw_passwd = (int) SPUtils.get(getActivity(), "withdraw_passwd", -1);
                if (withdraw_passwd == 1) {
                    // With a password set but not fully entered, the tap does nothing.
                    if (ispawdSure) {
                        requestPayOrder(alc+".4", order_id, mCode, pasword);
                        pwdDialog.dismiss();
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
                passwordView.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT; it brings up the keyboard once the
                // password view has focus.
                inputManager.showSoftInput(passwordView, 1);
            }
        });
        // This later call overrides the earlier true, so a touch outside does not close the
        // password dialog.
        pwdDialog.setCanceledOnTouchOutside(false); // 外部点击不取消

        //7.pwdDialog显示
        pwdDialog.show();
    }

    /**
     * 请求订单确认金额
     */
    public void requestBossBillMessage(final String alc) {
        // The order_id field must already be set, since the URL is built from it. The call is
        // tagged with this fragment and uses the "beginWorkrKey" cache key.
        OkGo.post(HttpUtil.host + "/order/bang/info." + order_id)//
                .tag(this)//
                .cacheKey("beginWorkrKey")//
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The code field decides the outcome. Codes other than 0, 401 and 409
                            // end the flow with no message.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    OrderMessagBean orderMessagBean = gson.fromJson(s, OrderMessagBean.class);
                                    orderMessagBean.getData().getRedenvelope();// 优惠券
                                    LogUtils.e(TAG, "-qwe----message-----" + message);
                                    // A fraction of the work fee counts as one more yuan; the
                                    // traffic fee and the red envelope are added after it. For
                                    // example 200.5 + 30 + 0 gives money = 231, which payDialog
                                    // shows as the total.
                                    money = (int) Math.ceil(orderMessagBean.getData().getWork_fee())
                                            + orderMessagBean.getData().getTraffic_fee()
									 + orderMessagBean.getData().getRedenvelope();
                                    LogUtils.e(TAG, "--qwe---订单总金额-----" + money);
                                    // Message 103 is sent only after money is set, because the
                                    // handler's payment dialog displays it.
                                    mHandler.sendEmptyMessage(successMessage);
                                    break;
                                // 401 and 409 both send the user to the SMS login screen, each
                                // with its own toast.
                                case 401:// 未登录
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intent1 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent1);
                                    break;
                            }
                        } catch (JSONException e) {
                            // A malformed body only prints the stack trace, so the payment flow
                            // stops without feedback.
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
     * The request runs asynchronously and the method returns 0 straight away. The balance reaches
     * the balance field only through the callback.
     */
    private float getBanlanceFromServer() {
        // 获取钱包余额
        Map<String, String> params = new HashMap<>();
        // Reads alc fresh from SPUtils instead of using the field.
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        params.put("alc", alc + ".4");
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
                            String msg = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    BalanceBean balanceBean = new Gson().fromJson(response, BalanceBean.class);
                                    // Overwrites the field that payDialog reads; a reply that
                                    // arrives later replaces an earlier value.
                                    balance = balanceBean.getData().getBalance();// 钱包余额
                                    LogUtils.e(TAG, "可用余额-----" + balance);
                                    break;
                                case 409:// 已经在其他设备上登录
                                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    // Code 409 shows the server's message and then logs the user
                                    // out.
                                    ActivityUtils.loginOut(getActivity());// 退出登录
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
     * Same flow as getBanlanceFromServer but against getRealBalance. initData starts this one, so
     * payDialog compares money with its result.
     */
    private float getRBanlanceFromServer() {
        // 获取钱包余额
        Map<String, String> params = new HashMap<>();
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        params.put("alc", alc + ".4");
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
                            String msg = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    BalanceBean balanceBean = new Gson().fromJson(response, BalanceBean.class);
                                    // Until this succeeds, payDialog treats the balance as zero
                                    // and preselects WeChat.
                                    balance = balanceBean.getData().getBalance();// 钱包余额
                                    LogUtils.e(TAG, "可用余额-----" + balance);
                                    break;
                                case 409:// 已经在其他设备上登录
                                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(getActivity());// 退出登录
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
        // The returned 0 is not the balance; callers must read the balance field once the request
        // has completed.
        return 0;
    }

}
