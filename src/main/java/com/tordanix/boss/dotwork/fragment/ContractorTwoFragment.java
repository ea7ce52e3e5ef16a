/*
 * Shows a paged list of contractor orders from the order list endpoint and runs the confirm-finish
 * and payment flow for a row picked from it. Page 1 is loaded from initData, pull-to-refresh and
 * onStart, and load-more asks for the next page. requestOtherList appends each accepted reply to
 * bossSendOrdersList, which the adapter reads directly, and mHandler then redraws the rows and the
 * empty view. A status-4 row action passes a real-name check, then posts the finish request; a 901
 * or 902 reply opens a bottom pay dialog. In that dialog, paying by wallet adds a password dialog
 * before requestOrderBreakMoney posts the payment.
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
import com.tordanix.boss.dotwork.activity.ContractorOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.ContractorTwoFragmentAdapter;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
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
import java.util.Map;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//贴工未支付的订单列表
public class ContractorTwoFragment extends Fragment implements MyRecyclerViewOnclickInterface, View.OnClickListener {

    private String TAG = getClass().toString();
    /**
     * Message code that mHandler answers by refreshing the adapter and toggling the empty view;
     * sent after list replies, list failures, a finished order and a payment.
     */
    private final int success = 102;
    /**
     * The same list instance is handed to the adapter, so every clear or add here changes what the
     * adapter shows; it is emptied by refresh, by an onStart reload and by onStop.
     */
    private List<ContractorListBean.DataBean.LstBean> bossSendOrdersList;
    private XRecyclerView mRecyclerview;
    /**
     * Read once in onCreateView with an empty-string default, and passed on with ".4" appended.
     */
    private String alc;
    private ContractorTwoFragmentAdapter mAdapter;
    /**
     * Copied from the row whose action was tapped; payDialog labels 1 as a fee and 0 as a total,
     * and leaves any other value with the layout's own text.
     */
    private int isPay_offline;
    private ImageView iv_finish;
    /**
     * The bottom pay dialog built by payDialog; the close icons and the WeChat, Alipay and wallet
     * success branches dismiss it.
     */
    private Dialog dialog;
    /**
     * Set from the tapped row's id and used in the finish URL, the payment's oid and the bill
     * screen extra; it is still unset when initData builds the adapter with it.
     */
    private String order_id;
    private ImageView iv_finisha;
    private ImageView iv_wxsure;
    private ImageView iv_zfbsure;
    private ImageView iv_walletsure;
    private RelativeLayout rl_wallet;
    private RelativeLayout rl_wx;
    private RelativeLayout rl_zhifubao;
    private RelativeLayout rl_allmoney;
    private TextView tv_mo;

    /**
     * Page of the list currently asked for; page 1 resets it, load-more raises it, and empty or
     * failed later pages step it back.
     */
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    private TextView tv_walletmoney;
    private TextView tv_lacking;
    private TextView tv_allmoney;
    private Button bt_money;
    /**
     * Balance text from the balance reply; it stays null until a reply with code 0 arrives, which
     * payDialog checks before it parses the value as a double.
     */
    private String balance;
    /**
     * Chosen payment method, 1 WeChat, 2 Alipay and 3 wallet as the branch comments mark them;
     * payDialog picks a default and the row taps in onClick change it.
     */
    private int mCode;
    private RelativeLayout mrl_none;
    /**
     * Password dialog built by customDialog for wallet payment; a new one is built each time the
     * pay button is pressed with the wallet chosen.
     */
    private Dialog pwdDialog;
    /**
     * Becomes true when the password view reports full input and drops back to false on any key
     * event, so the confirm button only pays after a complete entry.
     */
    private boolean ispawdSure;
    /**
     * The entered password as returned by ActivityUtils.UTF8ToBase64, sent as wdcode for wallet
     * payment.
     */
    private String pasword;
    /**
     * Path taken from a 901 or 902 finish reply and appended to HttpUtil.host when the payment is
     * posted.
     */
    private String payPath;
    /**
     * Whole-number amount parsed from the finish reply's msum; shown in both dialogs and compared
     * with balance.
     */
    private int money;


    /**
     * initView has to run before initData, which sets the adapter and listeners on mRecyclerview,
     * and the list has to exist before the adapter is built on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View inflate = inflater.inflate(R.layout.fragment_contractortwo, container, false);
        Log.e(TAG, "TwoFragment-----执行了-----------------------");
        initView(inflate);

        bossSendOrdersList = new ArrayList<>();

        // alc must be read before initData, whose first request uses it.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");

        initData();
        return inflate;
    }


    /**
     * Starts the balance fetch, builds the adapter on the shared list, sends the first page-1
     * request and installs the refresh and load-more listeners.
     */
    private void initData() {
        getRBanlanceFromServer();

        mPage = 1;
        // With mViewJustCreated true and the shared flag false, the onStart that follows skips its
        // own page-1 request, so this one is not sent twice.
        mViewJustCreated = true;
        Constant.isTwoFragment = false;
        mAdapter = new ContractorTwoFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        LogUtils.i(TAG, "TwoFragment请求数据了-----alc-----" + alc + "--mPage---" + mPage + "53057100333333000011");


        // This page-1 request raises mListGeneration, so later page-1 requests make its reply
        // stale.
        requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode,
                "003333", Constant.mainPagerProvinceCode, 1, 1);

        // The row tap and the row action both call back into this fragment, onItemClick and
        // onEvaluateItemClick.
        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // Resetting to page 1 and clearing first means the reply is appended to an empty
                // list; the notify right after shows the empty list until the reply lands.
                mPage = 1;
                bossSendOrdersList.clear();
                requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode,
                        "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Each page response is appended in arrival order. mPage advances before the
                // request and steps back if the request fails.
                mPage++;
                requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode,
                        "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();

            }
        });


    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case success:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The empty view tracks the list size at the moment the message is handled, so
                    // a cleared list with a pending request briefly shows it.
                    if (bossSendOrdersList.size() > 0) {
                        mrl_none.setVisibility(View.GONE);
                    } else {
                        mrl_none.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The first start after initData reloads page 1 only while the shared flag is set. Every
        // later start follows an onStop that emptied the list, so it reloads page 1 whatever other
        // code has done to the flag.
        if (Constant.isTwoFragment || !mViewJustCreated) {
            // Clearing before the request keeps the reloaded page 1 from being appended after old
            // rows.
            mPage = 1;
            bossSendOrdersList.clear();
            requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode,
                    "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        // Notifying even without a reload makes the adapter reflect a list that onStop has already
        // cleared.
        mAdapter.notifyDataSetChanged();
        // From here on every start counts as a later start, and the shared flag is set for other
        // code to read.
        mViewJustCreated = false;
        Constant.isTwoFragment = true;
    }

    @Override
    public void onStop() {
        // Because the rows are dropped here, the next onStart has to reload page 1.
        super.onStop();
        //清空数据集
        bossSendOrdersList.clear();
    }

    private void initView(View inflate) {
        // The empty-state view toggled by mHandler and the list view; both must be found before
        // initData touches mRecyclerview.
        mrl_none = (RelativeLayout) inflate.findViewById(R.id.rl_none);
        mRecyclerview = (XRecyclerView) inflate.findViewById(R.id.id_recyclerview);
    }

    //recyclerview点击事件
    @Override
    public void onItemClick(View view, int position) {

        // The reported position is one past the list index, so position 1 reads element 0; the
        // same index gives the id stored in order_id and sent to the bill screen.
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        Intent intent = new Intent(getActivity(), ContractorOrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(bossSendOrdersList.get(position - 1).getId()));
        startActivity(intent);

    }

    //条目相应的事件
    @Override
    public void onEvaluateItemClick(int position, int status) {
        // order_id and isPay_offline are taken from the row before the real-name check, so the
        // finish request and the pay dialog later use this row's values.
        Constant.isList = true;
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        isPay_offline = bossSendOrdersList.get(position - 1).getPay_offline();
        //确认完工
        if (status == 4) {
            // Only status 4 is handled. The finish request is sent only from RealIdSuccess; the
            // other real-name outcomes do nothing here.
            ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                @Override
                public void RealIdSuccess() {
                    // The finish request runs only after the real-name check reports success.
                    requestBossFinishWork(alc + ".4");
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
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }


    /**
     * 贴工列表外的其他列表及上拉加载，下拉刷新的请求
     *
     * @param alc
     * @param mPage
     * @param pagesize
     * @param tab
     * @param city
     * @param country
     * @param province
     */
    public void requestOtherList(String alc, int mPage, int pagesize, int tab, String city, String country, String province, int business_type, int position_type) {

        // Posts page, pagesize, tab, city, country and province to the order list endpoint and
        // appends the rows of a code-0 reply. The page is captured per request because the
        // parameter shadows the field. Example: load-more sends page 2 under generation 2, then a
        // refresh sends page 1 under generation 3; when the page-2 reply arrives, generation 2 no
        // longer matches and the reply is dropped.
        Map<String, String> params = new HashMap();
        params.put("page", String.valueOf(mPage));
        params.put("pagesize", String.valueOf(pagesize));
        params.put("tab", String.valueOf(tab));
        params.put("city", city);
        params.put("country", country);
        params.put("province", province);

        // Kept so the reply and failure paths know which page this request asked for, even after
        // mPage has moved on.
        final int requestedPage = mPage;
        if (mPage == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bao/list",params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // A stale reply returns before touching the list, the page or the indicator.
                if (generation != mListGeneration) {
                    return;
                }
                // Only code 0 appends rows. Other codes, network and server errors end the
                // indicator and step the page back.
                if (code == 0) {
                    ContractorListBean contractorListBean = new Gson().fromJson(s, ContractorListBean.class);

                    // The adapter already exists here, so this only notifies it before the rows
                    // are added; mHandler's later notify shows the new rows.
                    getData();


                    // Rows are appended in reply order, so a refresh relies on the earlier clear
                    // to avoid duplicates.
                    for (int i = 0; i < contractorListBean.getData().getLst().size(); i++) {

                        bossSendOrdersList.add(contractorListBean.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + contractorListBean.getData().getLst().get(i).getCreator().getNickname());
                    }

                    mHandler.sendEmptyMessage(success);
                    // Sets the footer hint text before the refresh indicator is ended.
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                    mRecyclerview.refreshComplete();
                    // An empty later page steps back so the next load-more asks for the same page
                    // again. Example: page 3 comes back empty, mPage becomes 2, and the next
                    // load-more asks for page 3 again. The field is named through
                    // ContractorTwoFragment.this because the parameter mPage hides it.
                    if (requestedPage > 1 && contractorListBean.getData().getLst().isEmpty()) {
                        ContractorTwoFragment.this.mPage = requestedPage - 1;
                    }
                } else {
                    onListRequestFailed(requestedPage);
                }
            }

            @Override
            public void onNetError(String s) {
                // Network and server errors take the same path as a non-zero code.
                onListRequestFailed(requestedPage);
            }

            @Override
            public void onServerError(String s, int i) {
                onListRequestFailed(requestedPage);
            }


        });


    }

    /**
     * 确认完工，后显示模态的框框里的数据
     *
     * @param alc
     */
    private void requestBossFinishWork(String alc) {

        // The body is empty; the order is named by order_id joined to the path after a dot.
        Map<String, String> params = new HashMap();

        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bao/finish." + order_id,params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // Code 0 means the order is finished with nothing to pay: a toast, a redraw, then
                // the bill screen for the same order.
                if (code == 0) {
                    Tostutils.showLong(getContext(), "确认完工成功");
                    mHandler.sendEmptyMessage(success);

                    Intent intent = new Intent(getContext(), ContractorOrderBillActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                } else if (code == 901 || code == 902) {
                    //需要支付时弹出支付框
                    BossFinishWorkBean bossFinishWorkBean = new Gson().fromJson(s, BossFinishWorkBean.class);
                    payPath = bossFinishWorkBean.getData().getPath();
                    // msum must be a whole-number string. A value such as "12.50" is refused with
                    // a message, and the pay dialog is then not shown.
                    try {
                        money = Integer.parseInt(bossFinishWorkBean.getData().getMsum());
                    } catch (NumberFormatException e) {
                        Tostutils.showLong(getContext(), "支付金额有误");
                        return;
                    }
                    // payDialog reads money, payPath's companion fields and balance, so both must
                    // be set before this call.
                    payDialog();
                }
            }

            @Override
            public void onNetError(String s) {
                Tostutils.showLong(getContext(), "确认完工失败");
            }

            // Server errors on the finish request show nothing.
            @Override
            public void onServerError(String s, int i) {

            }


        });


    }

    //==========================================================================================
    //==========================================================================================
    //付费的对话框
    //==========================================================================================
    //==========================================================================================


    private void setOrderDialog(String msg, String data) {

        // Shows a message with data as the amount and two buttons that both just dismiss;
        // cancelling also shows a short toast.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage("线下支付需要" + data + "元手续费")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getContext(), "未支付违约金", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                })

                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        LogUtils.i(TAG, "------点击了确定的按钮--------");
                        dialog.dismiss();

                    }
                }).create();
        alertDialog.show();
    }

    /**
     * 请求支付总价
     *
     * @param alc
     */
    public void requestOrderBreakMoney(String alc, String id, String path, int pay_method, String wdcode) {

        // Posts oid, pay_method and wdcode to host plus the given path. On code 0 the branch is
        // chosen from the mCode field as it is when the reply arrives, not from the pay_method
        // argument.
        Map<String, String> params = new HashMap();
        params.put("oid", id);
        params.put("pay_method", String.valueOf(pay_method));
        params.put("wdcode", wdcode);

        OkHttp.postUserStatus(getContext(), HttpUtil.host + path,params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                if (code == 0) {
                    // WeChat and Alipay hand the whole reply body to PayUtils; the payment result
                    // itself is not handled here.
                    if (mCode == 1) {//微信
                        LogUtils.e(TAG, "qwe----线下支付手续费接口");
                        //获取微信请求
                        PayUtils payUtils = PayUtils.getInstance(getActivity());
                        // The response body is handed to PayUtils to start the WeChat payment.
                        // This branch, the Alipay one and the wallet one close the pay dialog.
                        payUtils.getWeiChatPay(s);
                        dialog.dismiss();

                    } else if (mCode == 2) {//支付宝
                        PayUtils.getInstance(getActivity()).getAliPay(s);
                        dialog.dismiss();
                    } else if (mCode == 3) {//钱包

                        // Wallet payment is settled by this reply, so the bill screen for the
                        // order opens at once.
                        ToastUtils.showLong(getActivity(), "支付成功");
                        pwdDialog.dismiss();
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), ContractorOrderBillActivity.class);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);

                    }
                    // Any code-0 reply redraws the list; a non-zero code does nothing.
                    mHandler.sendEmptyMessage(success);
                }
            }

            @Override
            public void onNetError(String s) {
                // Both error kinds show the same failure toast and leave the pay dialog open.
                ToastUtils.showLong(getActivity(), "支付失败");
            }

            @Override
            public void onServerError(String s, int i) {
                ToastUtils.showLong(getActivity(), "支付失败");
            }


        });


    }


    //线上支付，线下支付的Dialog
    private void payDialog() {
        // Without a balance the dialog cannot compare amounts, so it asks for the balance again
        // and returns; the user must tap again once the reply has set it.
        if (balance == null) {
            ToastUtils.showLong(getActivity(), "获取账户余额出错了~");
            getRBanlanceFromServer();
            return;
        }
        View inflate = View.inflate(getContext(), R.layout.dialog_paydialog, null);//获取View
        // A new dialog and new view fields are made on each call, so the fields always point at
        // the dialog now showing.
        dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.setContentView(inflate);
        //获取对话框所在的窗口
        Window window = dialog.getWindow();
        //设置对话框在窗口底部
        window.setGravity(Gravity.BOTTOM);
        rl_allmoney = (RelativeLayout) inflate.findViewById(R.id.rl_allmoney);
        tv_mo = (TextView) inflate.findViewById(R.id.tv_mo);
        rl_wallet = (RelativeLayout) inflate.findViewById(R.id.rl_wallet);
        rl_wx = (RelativeLayout) inflate.findViewById(R.id.rl_wx);
        rl_zhifubao = (RelativeLayout) inflate.findViewById(R.id.rl_zhifubao);
        iv_finish = (ImageView) inflate.findViewById(R.id.iv_finish);
        iv_finisha = (ImageView) inflate.findViewById(R.id.iv_finisha);
        tv_walletmoney = (TextView) inflate.findViewById(R.id.tv_walletmoney);
        tv_lacking = (TextView) inflate.findViewById(R.id.tv_lacking);
        tv_allmoney = (TextView) inflate.findViewById(R.id.tv_allmoney);
        iv_walletsure = (ImageView) inflate.findViewById(R.id.iv_walletsure);
        iv_wxsure = (ImageView) inflate.findViewById(R.id.iv_wxsure);
        iv_zfbsure = (ImageView) inflate.findViewById(R.id.iv_zfbsure);
        bt_money = (Button) inflate.findViewById(R.id.bt_money);
        // The amount label depends on the row's offline-payment value.
        if (isPay_offline == 1) {
            tv_mo.setText("手续费");
        } else if (isPay_offline == 0) {
            tv_mo.setText("总价");
        }

        tv_walletmoney.setText(balance);
        tv_allmoney.setText(String.valueOf(money));
        // Picks the default method from the balance. Example: balance "30.5" and money 40 gives
        // 30.5 < 40, so the shortage text shows and WeChat is chosen; balance "50" selects the
        // wallet.
        if (Double.parseDouble(balance) < Double.parseDouble(money + "")) {
            tv_lacking.setVisibility(View.VISIBLE);
            mCode = 1;
            setChoose(View.GONE, View.VISIBLE, View.GONE);
        } else {
            tv_lacking.setVisibility(View.GONE);
            mCode = 3;
            setChoose(View.VISIBLE, View.GONE, View.GONE);
        }

        LogUtils.e(TAG, "qwe------" + money*1.0 + "---balance---" + Double.parseDouble(balance));
        // Every tap goes to this fragment's onClick, which switches on the view id.
        iv_finish.setOnClickListener(this);
        iv_finisha.setOnClickListener(this);
        bt_money.setOnClickListener(this);

        rl_allmoney.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);


        // Touching outside does not close it; only the close icons or a successful WeChat, Alipay
        // or wallet payment do.
        dialog.setCanceledOnTouchOutside(false); //点击外部不可dismiss
        dialog.show();
        //获取当前Activity所在的窗体
        WindowManager m = getActivity().getWindowManager();
        //获取屏幕的宽高
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // The width is set after show and stretched to the full display width.
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        //设置宽度
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p); //设置生效

    }


    /**
     * Takes visibility values for the wallet, WeChat and Alipay check marks, in that order, so
     * exactly the chosen method shows its mark.
     */
    private void setChoose(int iv_walletsure1, int iv_wxsure1, int iv_zfbsure1) {

        iv_walletsure.setVisibility(iv_walletsure1);
        iv_wxsure.setVisibility(iv_wxsure1);
        iv_zfbsure.setVisibility(iv_zfbsure1);

    }


    //==========================================================================================
    //==========================================================================================
    //输入密码的对话框
    //==========================================================================================
    //==========================================================================================
    private void customDialog() {
        // Builds the centered password dialog for wallet payment, showing money and wiring the
        // password view, the forgot-password link and the confirm button.
        pwdDialog = new Dialog(getActivity(), R.style.CenterDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_pay_order, null);
        final PasswordInputEdt passwordView = (PasswordInputEdt) view.findViewById(R.id.psa);
        ImageView im_finsh = (ImageView) view.findViewById(R.id.im_finsh);
        ImageView im_finsha = (ImageView) view.findViewById(R.id.im_finsha);
        final Button confirm = (Button) view.findViewById(R.id.bt_qure);
        TextView tv_psw = (TextView) view.findViewById(R.id.tv_psw);
        TextView tv_mony = (TextView) view.findViewById(R.id.tv_mony);
        tv_mony.setText(String.valueOf(money) + "元");

        // The confirm button starts grey and only takes the active style once the full password is
        // entered.
        confirm.setTextColor(getResources().getColor(R.color.graytexttime));
        confirm.setBackgroundResource(R.drawable.button_gray);

        passwordView.setTextColor(getResources().getColor(R.color.yellowbt));
        passwordView.setRectNormalColor(getResources().getColor(R.color.graywire));  //未输入密码时的小框颜色
        passwordView.setRectChooseColor(getResources().getColor(R.color.yellowbt)); //输入密码时的小框颜色

        //有按键时，就把确认键设成灰色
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
        //密码输入完成，就把确认键设成可点击的样式
        passwordView.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String str) {
                // The converted password is stored for the confirm button, which sends it as
                // wdcode.
                pasword = ActivityUtils.UTF8ToBase64(str);
                ispawdSure = true;

                LogUtils.e(TAG, "输入密码完成回掉--------------");

                confirm.setBackgroundResource(R.drawable.button);
                confirm.setTextColor(getResources().getColor(R.color.menu_item_normal_bg));
            }
        });
        tv_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "忘记密码点击了------------------");
                ActivityUtils.skipActivity(getActivity(), ResetPayPasswordActivity.class);
            }
        });

        pwdDialog.setContentView(view);
        // The later setCanceledOnTouchOutside(false) call overrides this one before the dialog is
        // shown.
        pwdDialog.setCanceledOnTouchOutside(true);

        Window win = pwdDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);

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

        // Reads the stored withdraw_passwd flag with a default of -1; only 1 counts as set.
        // Without it the user is sent to set a password; with it, payment is sent only if the
        // entry is complete, otherwise the tap does nothing.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查是否设置支付密码
                boolean set_pay_pwd = ((Integer) SPUtils.get(getActivity(), "withdraw_passwd", -1)) == 1 ? true : false;//是否设置过支付密码
                if (set_pay_pwd) {
                    if (ispawdSure) {
                        //确认密码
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
        // The keyboard is requested once the dialog is shown, so the password view can take focus.
        pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                passwordView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passwordView, InputMethodManager.SHOW_IMPLICIT);

            }
        });
        pwdDialog.setCanceledOnTouchOutside(false); //点击外部不可dismiss
        pwdDialog.show();

    }



    /**
     * Handles taps in the pay dialog: the close icons dismiss it, the method rows set mCode and
     * the check marks, and the pay button acts on the current mCode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
            case R.id.iv_finisha:
                dialog.dismiss();
                LogUtils.e(TAG, "iv_finish----------点击了----------");
                break;

            case R.id.bt_money:
                LogUtils.e(TAG, "bt_money----------点击了----------");

                // WeChat and Alipay pay at once with an empty wdcode; the wallet first asks for
                // the password.
                if (mCode == 1 || mCode == 2) {
                    LogUtils.e(TAG, "qwe------老板确认完工---code--" + mCode);
                    requestOrderBreakMoney(alc + ".4", order_id, payPath, mCode, "");
                } else if (mCode == 3) {
                    customDialog();
                    LogUtils.e(TAG, "qwe-----isSureOrder--3--");
                }
                break;

            case R.id.rl_wallet:
                // Each method row sets mCode and its matching check mark together so the two stay
                // in step.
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

    //获取余额
    private float getBanlanceFromServer() {

        // Posts alc with ".4", client_id and client_name to HttpUtil.getBalance. The call is
        // asynchronous, so it returns 0 at once and a code-0 reply later sets balance; code 409
        // shows the message and logs out, and other codes show an error toast.
        Map<String, String> params = new HashMap();
        params.put("alc", (String) SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post().url(HttpUtil.getBalance).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("code");

                    String msg = jsonObject.getString("message");
                    switch (status) {
                        case 0:
                            //解析
                            BalanceBean balanceBean = new Gson().fromJson(response, BalanceBean.class);
                            balance = balanceBean.getData().getBalance();
                            LogUtils.e(TAG, "可用余额-----" + balance);

                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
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
        // The return value is not a balance; callers wait for the balance field instead.
        return 0;
    }


    //获取实际可提现金额
    private float getRBanlanceFromServer() {

        // Same request and reply handling as getBanlanceFromServer but against
        // HttpUtil.getRealBalance; this is the one initData and payDialog use to fill balance.
        Map<String, String> params = new HashMap();
        params.put("alc", (String) SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post().url(HttpUtil.getRealBalance).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("code");

                    String msg = jsonObject.getString("message");
                    switch (status) {
                        case 0:
                            //解析
                            BalanceBean balanceBean = new Gson().fromJson(response, BalanceBean.class);
                            balance = balanceBean.getData().getBalance();
                            LogUtils.e(TAG, "可用余额-----" + balance);

                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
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
        // The real amount arrives later through balance; this value is always 0.
        return 0;
    }

    /**
     * Steps back only when mPage still equals the failed page and that page is above 1. Example:
     * load-more to page 3 fails with mPage at 3, so mPage becomes 2; if a refresh had already
     * reset mPage to 1, it is left alone. Either way the list is redrawn and the indicator ended.
     */
    private void onListRequestFailed(int page) {
        if (mPage == page && page > 1) {
            mPage--;
        }
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * Creates and attaches the adapter if there is none, otherwise only notifies it.
     */
    private void getData() {

        if (mAdapter == null) {//第一次进去适配器肯定是空
            mAdapter = new ContractorTwoFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            //通知适配器 更新
            mAdapter.notifyDataSetChanged();
        }
    }
}
