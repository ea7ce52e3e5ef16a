/*
 * Shows a paged list of offline orders fetched from the server, and drives the payment steps a
 * boss takes to confirm an order finished. Each page reply is appended to bossSendOrdersList, and
 * the redraw and empty placeholder go through mHandler; onStart reloads page 1 and onStop empties
 * the list. Confirming runs from an evaluate click through an identity check and a finish request;
 * a 901 or 902 reply opens a payment-method sheet, and choosing the wallet adds a password dialog
 * before the charge request. The steps pass data through fields: order_id, money, payPath, mCode,
 * balance and pasword are set by one callback and read by a later one.
 */
package com.tordanix.boss.dotwork.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import com.tordanix.boss.activity.my.ResetPayPasswordActivity;
import com.tordanix.boss.activity.my.SetPayPasswordActivity;
import com.tordanix.boss.bean.BalanceBean;
import com.tordanix.boss.bean.BossFinishWorkBean;
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.DotTwoFragmentAdapter;
import com.tordanix.boss.dotwork.bean.DotBossSendOrdersBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.PayUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's item and evaluate listener and as the click listener for the payment
 * sheet's views, so onClick only handles ids from that sheet.
 */
public class DotTwoFragment extends Fragment implements MyRecyclerViewOnclickInterface,View.OnClickListener {

    private XRecyclerView mRecyclerview;
    /**
     * Backing list shared with mAdapter by reference; every request appends into it, so it must be
     * cleared before any page-1 reload.
     */
    private List<DotBossSendOrdersBean.DataBean.LstBean> bossSendOrdersList;//装的线下工单数据
    private String TAG = getClass().toString();

    private RelativeLayout mrl_none;
    private DotTwoFragmentAdapter mAdapter;
    /**
     * Read once in onCreateView; the suffix ".4" is appended wherever it is passed on.
     */
    private String alc;//登录凭证

    /**
     * Page the last request asked for; load-more moves it forward first, and a failed or empty
     * later page steps it back.
     */
    private int mPage;//当前页
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it

    /**
     * The only message code mHandler handles; every redraw request sends it.
     */
    private final int success = 102;

    private Dialog dialog;//选择支付对话框

    private Dialog pwdDialog;//输入支付密码对话框

    //判断应该的支付方式  1微信 2支付宝 3钱包
    private int mCode;

    //钱包余额
    private String balance;

    //需要支付的金额
    private int money;

    /**
     * 是否被手续费
     */
    private int isPay_offline;


    //订单支付需要的数据
    private String order_id;//订单id
    /**
     * Endpoint path returned by a 901 or 902 finish reply; requestOrderBreakMoney appends it to
     * HttpUtil.host.
     */
    private String payPath;
    /**
     * Set only when the password view reports a complete entry, holding ActivityUtils.UTF8ToBase64
     * applied to the typed text.
     */
    private String pasword;//支付密码
    /**
     * True between a completed password entry and the next key event on the password view; the
     * confirm button only sends the charge while it is true.
     */
    private boolean ispawdSure;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public DotTwoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dottwo, container, false);
        Log.e(TAG,"TwoFragment-----执行了-----------------------");
        mrl_none = (RelativeLayout) view.findViewById(R.id.rl_none);
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);

        // The list is created before initData so the adapter built there wraps this same instance.
        bossSendOrdersList = new ArrayList<>();
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // Clearing the shared flag stops the first onStart from sending a second page-1 request on
        // top of the one initData sends.
        Constant.isTwoFragment = false;
        initData();
        return view;
    }

    private void initData() {
        // Fetches the wallet balance asynchronously into the balance field; payDialog reads that
        // field, so a sheet opened before the reply treats the balance as 0.
        getRBanlanceFromServer();
        mPage = 1;
        mViewJustCreated = true;

        mAdapter = new DotTwoFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        LogUtils.i(TAG,"TwoFragment请求数据了--mPage---" + mPage + "53057100333333000011");
        requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,1);
        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // A pull-to-refresh restarts from page 1: page and list are reset before the
                // request so its rows are not appended after stale ones, and the notify shows the
                // emptied list at once.
                mPage = 1;
                bossSendOrdersList.clear();
                requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // The page moves forward before the request; if the reply is empty or fails,
                // requestOtherList steps it back so the next load-more asks for the same page
                // again.
                mPage++;
                requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,1);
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
        if (Constant.isTwoFragment==true || !mViewJustCreated){
            mPage = 1;
            bossSendOrdersList.clear();
            requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode,1,1);
        }
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isTwoFragment=true;
    }


    @Override
    public void onStop() {
        super.onStop();
        // The list is emptied on every stop; the reload in the next onStart refills it from page
        // 1, so no rows survive a stop.
        bossSendOrdersList.clear();
    }

    /**
     * 点击条目进入
     */
    @Override
    public void onItemClick(View view, int position) {
        Constant.isList=true;
        Log.e(TAG, "条目点击了------------------------");
        // Adapter positions run one higher than list indexes, so position 1 maps to
        // bossSendOrdersList.get(0); order_id is kept in the field as well as sent as an extra.
        order_id = String.valueOf(bossSendOrdersList.get(position-1).getId());
        Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);//跳转到订单账单页面
        intent.putExtra("order_id", String.valueOf(bossSendOrdersList.get(position - 1).getId()));
        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int position, int type) {
        Constant.isList=true;
        // The order id and its pay_offline value are stored before the type check, because
        // requestBossFinishWork and payDialog read them from fields rather than arguments.
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        isPay_offline = bossSendOrdersList.get(position - 1).getPay_offline();
        // Only type 4 starts the finish flow, and only the RealIdSuccess outcome continues it; the
        // other three outcomes do nothing here.
        if (type == 4) {
            ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                @Override
                public void RealIdSuccess() {
                    requestBossFinishWork(alc + ".4");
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

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }


    public void requestOtherList(String alc, int mPage, int size, int tab, String city, String country, String proaince,int sub,int asc) {
        // Each page-1 request opens a new generation, while load-more requests reuse the current
        // one. Example: a refresh sends page 1 as generation 5, then another refresh makes it 6;
        // when the generation-5 reply arrives, 5 differs from 6 and its rows are dropped.
        if (mPage == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        // The request carries page, pagesize, tab, city, country and province.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mPage));
        params.put("pagesize", String.valueOf(size));
        params.put("tab", String.valueOf(tab));
        params.put("city", city);
        params.put("country", country);
        params.put("province", proaince);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/dian/list", params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int status) {
                // A success reply from before the latest page-1 request is ignored entirely,
                // including its page adjustment and refreshComplete.
                if (generation != mListGeneration) {
                    return;
                }
                // Only status 0 adds items; other outcomes step the page back and end the refresh.
                // Items are appended, never replaced, so callers must clear the list first when
                // starting again from page 1.
                if (status == 0) {
                    DotBossSendOrdersBean dotBossSendOrdersBean = new Gson().fromJson(s, DotBossSendOrdersBean.class);
                    // Notifies, or creates, the adapter before the new rows are appended; the
                    // handler message below redraws after they are in.
                    getData();
                    for (int i = 0; i < dotBossSendOrdersBean.getData().getLst().size(); i++) {
                        bossSendOrdersList.add(dotBossSendOrdersBean.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + dotBossSendOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    // The redraw and the empty-placeholder toggle go through mHandler.
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                    mRecyclerview.refreshComplete();
                    // Inside this callback mPage is the request's page parameter, which hides the
                    // field; the field is written through DotTwoFragment.this. Example: pages 1
                    // and 2 are shown, load-more asks for page 3 and gets an empty lst, so the
                    // field drops back to 2 and the next load-more asks for page 3 again.
                    if (mPage > 1 && dotBossSendOrdersBean.getData().getLst().isEmpty()) {
                        DotTwoFragment.this.mPage = mPage - 1;
                    }
                } else {
                    // Passes the page this request asked for, not the field's current value.
                    onRequestFailed(mPage);
                }
            }

            @Override
            public void onNetError(String s) {
                onRequestFailed(mPage);
            }

            @Override
            public void onServerError(String s, int i) {
                onRequestFailed(mPage);
            }
        });
    }

    /**
     * Steps the field back only if no later load-more has already moved it. Example: a load-more
     * for page 3 fails while mPage is 3, so mPage becomes 2; if another load-more had set it to 4,
     * it stays 4. Page 1 failures never change it. It then redraws and ends the refresh animation
     * so the list leaves its loading state.
     */
    private void onRequestFailed(int page) {
        if (page > 1 && mPage == page) {
            mPage--;
        }
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, and
     * handleMessage runs on that thread.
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
                    // The placeholder shows whenever the list has no rows, including after a
                    // failed first page.
                    if (bossSendOrdersList.size() > 0) {
                        mrl_none.setVisibility(View.GONE);
                    } else {
                        mrl_none.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };


    //老板点击确认完成工单
    private void requestBossFinishWork(String alc) {
        // The request carries no parameters; the order id is appended to the path after "finish.".
        HashMap<String, String> params = new HashMap<>();
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/dian/finish." + order_id, params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int status) {
                // Status 0 means the order is finished and the boss goes straight to the bill; 901
                // and 902 mean a payment is owed first; any other status shows nothing.
                if (status == 0) {
                    Tostutils.showLong(getContext(), "确认完工成功");
                    mHandler.sendEmptyMessage(success);
                    Intent intent = new Intent(getContext(), DotOrderBillActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);//4点击完成 确认完工跳转
                } else if (status == 901 || status == 902) {
                    BossFinishWorkBean bean = new Gson().fromJson(s, BossFinishWorkBean.class);
                    // Stored for requestOrderBreakMoney, which posts to HttpUtil.host plus this
                    // path.
                    payPath = bean.getData().getPath();
                    // The amount is parsed as a whole number. A Msum such as "15.5" is refused
                    // with a message and the dialog does not open.
                    try {
                        money = Integer.parseInt(bean.getData().getMsum());
                    } catch (NumberFormatException e) {
                        Tostutils.showLong(getContext(), "支付金额有误");
                        return;
                    }
                    // payDialog reads money, payPath, balance and isPay_offline from fields set by
                    // this reply, the balance request and the evaluate click.
                    payDialog();
                }
            }

            @Override
            public void onNetError(String s) {
                Tostutils.showLong(getContext(), "确认完工失败");
            }

            @Override
            public void onServerError(String message, int code) {

            }
        });
    }


    /**
     * 确认完工提示订单信息
     *
     * @param orderCode
     * @param totalPrice
     */
    private void setOrderDialog(String orderCode, String totalPrice) {
        // Builds a one-off alert showing totalPrice as the offline fee; orderCode does not appear
        // in it, and neither button sends a request.
        new AlertDialog.Builder(getContext()).setMessage("线下支付需要" + totalPrice + "元手续费")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(getContext(), "未支付违约金", Toast.LENGTH_SHORT).show();
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LogUtils.i(TAG, "------点击了确定的按钮--------");
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }


    /**
     * 请求扣除违约金接口
     *
     * @param alcKey     密钥
     * @param orderId    单号
     * @param method     违约金扣费  PayMoney
     * @param pay_method 支付类型（1微信 2支付宝 3余额）
     */
    public void requestOrderBreakMoney(String alcKey, String orderId, String method, int pay_method, String psw) {
        // Posts the charge: oid, the chosen method number and wdcode, which is empty for WeChat
        // and Alipay and the encoded password for the wallet.
        HashMap<String, String> params = new HashMap<>();
        params.put("oid", orderId);
        params.put("pay_method", String.valueOf(pay_method));
        params.put("wdcode", psw);
        // method is a path appended to HttpUtil.host; callers pass payPath from the finish reply.
        OkHttp.postUserStatus(getContext(), HttpUtil.host + method, params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int status) {
                if (status == 0) {
                    // The branch uses mCode as it stands when the response arrives. For WeChat
                    // (1), the response body is handed to PayUtils to start the app payment.
                    // Alipay (2) is handed the same way. For the wallet (3), the charge is already
                    // done, so both dialogs close and the bill opens.
                    if (mCode == 1) {
                        LogUtils.e(TAG, "qwe----线下支付手续费接口");
                        PayUtils.getInstance(getActivity()).getWeiChatPay(s);
                        dialog.dismiss();
                    } else if (mCode == 2) {
                        PayUtils.getInstance(getActivity()).getAliPay(s);
                        dialog.dismiss();

                    } else if (mCode == 3) {
                        ToastUtils.showLong(getActivity(), "支付成功");
                        pwdDialog.dismiss();
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), DotOrderBillActivity.class);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                    }
                    // Any status-0 reply also asks mHandler to redraw the list; a non-zero status
                    // does nothing here, and onServerError shows nothing.
                    mHandler.sendEmptyMessage(success);
                }
            }

            @Override
            public void onNetError(String s) {
                ToastUtils.showLong(getActivity(), "支付失败");
            }

            @Override
            public void onServerError(String s, int i) {

            }
        });
    }


    //设置支付选择对话框
    private ImageView iv_finish, iv_finisha, iv_wxsure, iv_zfbsure, iv_walletsure;
    /**
     * Views of the payment sheet, reassigned each time payDialog builds a new sheet; onClick works
     * through these fields, so it acts on the most recent sheet.
     */
    private RelativeLayout rl_allmoney, rl_wallet, rl_wx, rl_zhifubao;
    private TextView tv_mo, tv_walletmoney, tv_lacking, tv_allmoney;
    private Button bt_money;

    /**
     * Builds a new bottom sheet on every call and stores it in dialog, replacing any earlier one
     * in the field.
     */
    private void payDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_paydialog, null);
        dialog = new Dialog(getContext(), R.style.MyDialogStyle);//创建对话框
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//设置窗口显示位置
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
        // Labels the amount as a fee when pay_offline is 1 and as the total when it is 0; any
        // other value keeps the layout's own label.
        if (isPay_offline == 1) {
            tv_mo.setText("手续费");
        } else if (isPay_offline == 0) {
            tv_mo.setText("总价");
        }

        tv_walletmoney.setText(balance);
        tv_allmoney.setText(String.valueOf(money));
        // A balance still null because the balance reply has not arrived counts as 0.
        double walletBalance = balance == null ? 0 : Double.parseDouble(balance);
        //设置支付方式刚打开的时候的样子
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


        iv_finish.setOnClickListener(this);
        iv_finisha.setOnClickListener(this);
        bt_money.setOnClickListener(this);
        rl_allmoney.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);

        // Tapping outside does not close the sheet; the two close icons and a finished charge
        // reply do.
        dialog.setCanceledOnTouchOutside(false);//设置点击dialog外，dialog不消失
        //调整dialog界面，使之适应屏幕宽度
        dialog.show();
        // The width is set after show() and made equal to the display width, so the sheet spans
        // the screen.
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Shows the tick for the chosen method; callers pass VISIBLE for one and GONE for the other
     * two.
     */
    private void setChoose(int wallet, int wx, int zfb) {
        iv_walletsure.setVisibility(wallet);
        iv_wxsure.setVisibility(wx);
        iv_zfbsure.setVisibility(zfb);
    }

    @Override
    public void onClick(View view) {
        // Each method row sets mCode and moves the tick; the pay button acts on whatever mCode is
        // set when it is tapped, including the preselection from payDialog.
        switch (view.getId()) {
            case R.id.iv_finisha:
            case R.id.iv_finish:
                dialog.dismiss();
                LogUtils.e(TAG, "iv_finish----------点击了----------");
                break;
            case R.id.rl_wallet:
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
            case R.id.bt_money:
                LogUtils.e(TAG, "bt_money----------点击了----------");
                // WeChat and Alipay go straight to the charge request with an empty password; the
                // wallet first asks for the payment password in customDialog.
                if (mCode == 1 || mCode == 2) {
                    LogUtils.e(TAG, "qwe------老板确认完工---code--" + mCode);
                    requestOrderBreakMoney(alc + ".4", order_id, payPath, mCode, "");

                } else if (mCode == 3) {
                    customDialog();
                    LogUtils.e(TAG, "qwe-----isSureOrder--3--");
                }
                break;
        }
    }

    /**
     * 自定义密码输入框对话框
     */
    private void customDialog() {
        // A new password dialog is built on each call and kept in pwdDialog so the wallet charge
        // reply can close it.
        pwdDialog = new Dialog(getActivity(), R.style.CenterDialogStyle);//创建对话框
        View view = View.inflate(getActivity(), R.layout.dialog_pay_order, null);
        final PasswordInputEdt passwordView = (PasswordInputEdt) view.findViewById(R.id.psa);

        ImageView imFinish = (ImageView) view.findViewById(R.id.im_finsh);
        ImageView imFinsha = (ImageView) view.findViewById(R.id.im_finsha);
        final TextView confirm = (Button) view.findViewById(R.id.bt_qure);
        TextView forgetPwd = (TextView) view.findViewById(R.id.tv_psw);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_mony);

        tvMoney.setText(String.valueOf(money) + "元");
        // The confirm button starts greyed and turns active only after onInputOver.
        confirm.setTextColor(getResources().getColor(R.color.graytexttime));
        confirm.setBackgroundResource(R.drawable.button_gray);
        //设置数字为黄色
        passwordView.setTextColor(getResources().getColor(R.color.yellowbt));
        //设置边框的颜色
        passwordView.setRectNormalColor(getResources().getColor(R.color.graywire));
        //设置光标颜色
        passwordView.setRectChooseColor(getResources().getColor(R.color.yellowbt));

        //监听按键
        passwordView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtils.e(TAG, "删除密码回掉----------------");
                ispawdSure = false;
                confirm.setTextColor(getResources().getColor(R.color.graytexttime));
                confirm.setBackgroundResource(R.drawable.button_gray);

                return false;
            }
        });

        passwordView.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String str) {
                pasword = ActivityUtils.UTF8ToBase64(str);
                ispawdSure = true;
                LogUtils.e(TAG, "输入密码完成回掉-----------------");
                confirm.setBackgroundResource(R.drawable.button);
                confirm.setTextColor(getResources().getColor(R.color.menu_item_normal_bg));
            }
        });
        //忘记密码点击事件
        forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(TAG, "忘记密码点击了------------------");
                ActivityUtils.skipActivity(getActivity(), ResetPayPasswordActivity.class);
            }
        });
        // 设置dialogview
        pwdDialog.setContentView(view);
        pwdDialog.setCanceledOnTouchOutside(true);
        Window window = pwdDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);


        // 取消点击事件
        imFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdDialog.dismiss();
            }
        });
        imFinsha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdDialog.dismiss();
            }
        });
        // 确定点击事件
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored "withdraw_passwd" flag must be 1; otherwise, including when the key
                // is missing and -1 comes back, the user is told to set a payment password and
                // sent to SetPayPasswordActivity.
                if (((Integer) SPUtils.get(getActivity(), "withdraw_passwd", -1)) == 1) {
                    // An incomplete entry makes the tap do nothing. After sending, the password
                    // dialog closes at once while the payment sheet stays open until the reply.
                    if (ispawdSure) {
                        requestOrderBreakMoney(alc + ".4", order_id, payPath, mCode, pasword);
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
                // Focus and the soft keyboard are requested in onShow, once the dialog is on
                // screen.
                passwordView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passwordView, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // This later call overrides the earlier true, so outside taps do not close the password
        // dialog.
        pwdDialog.setCanceledOnTouchOutside(false);
        pwdDialog.show();
    }


    /**
     * 从服务器获取账户余额
     *
     * @return
     */
    private float getBanlanceFromServer() {

        // Posts the stored alc with ".4" and the device id and name; the reply arrives
        // asynchronously and only changes the balance field.
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", (String) SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);

        OkHttpUtils.post()
                .url(HttpUtil.getBalance)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // Code 0 stores the balance string, 409 shows the server message and
                            // logs the user out, any other code shows a generic error toast; a
                            // body that is not JSON is only printed.
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            switch (code) {
                                case 0:
                                    BalanceBean balanceBean = new Gson().fromJson(s, BalanceBean.class);
                                    balance = balanceBean.getData().getBalance();
                                    LogUtils.e(TAG, "可用余额-----" + balance);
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

        // Returns 0 whatever the reply; the balance reaches callers through the field once the
        // callback runs.
        return 0;
    }

    private float getRBanlanceFromServer() {

        // Same parameters and reply handling as getBanlanceFromServer, but posted to
        // HttpUtil.getRealBalance; this is the request initData sends.
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", (String) SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);

        OkHttpUtils.post()
                .url(HttpUtil.getRealBalance)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            switch (code) {
                                case 0:
                                    BalanceBean balanceBean = new Gson().fromJson(s, BalanceBean.class);
                                    balance = balanceBean.getData().getBalance();
                                    LogUtils.e(TAG, "可用余额-----" + balance);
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

        // As above, the result always comes back as 0 and the balance only lands in the field.
        return 0;
    }


    /**
     * Creates and attaches the adapter if there is none, otherwise just notifies the existing one.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new DotTwoFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
