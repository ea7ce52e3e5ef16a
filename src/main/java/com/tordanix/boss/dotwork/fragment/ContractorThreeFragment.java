/*
 * Shows one tab of contracted orders in a pull-to-refresh, load-more list and lets the user pay
 * for or confirm an order picked from it. Page requests go through requestOtherList, whose replies
 * append rows to bossSendOrdersList and post to mHandler, which refreshes the adapter and toggles
 * the empty view; a generation counter drops replies to superseded page-1 requests. Tapping an
 * order's action button fetches its fees, then mHandler either confirms an offline payment or
 * opens a bottom sheet to choose wallet, WeChat or Alipay. Paying takes two posts:
 * requestPayOrder, then, on code 901, requestPayOrderMoney at the path the server returns. Fields
 * such as order_id, mCode, money and balance carry state between these asynchronous steps, so each
 * step reads what the previous one stored.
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
import android.support.annotation.Nullable;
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
import com.tordanix.boss.dotwork.activity.ContractorOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.ContractorThreeFragmentAdapter;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener both for the adapter's rows and action buttons and for the views of the pay
 * sheet, whose ids are dispatched in onClick.
 */
public class ContractorThreeFragment extends Fragment implements MyRecyclerViewOnclickInterface, View.OnClickListener {
    private XRecyclerView mRecyclerview;
    private RelativeLayout mrl_none;
    /**
     * Backs the adapter, which receives this list at construction; it is emptied on refresh and
     * onStop, appended to by each page reply, and indexed with position minus one on clicks.
     */
    private List<ContractorListBean.DataBean.LstBean> bossSendOrdersList;
    private ContractorThreeFragmentAdapter mAdapter;
    private Dialog dialog;
    private String TAG = this.getClass().toString();
    /**
     * One-based number of the last page requested; load-more raises it first, and failures or
     * empty pages step it back.
     */
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    /**
     * Login value read from SPUtils once per view creation; requests send it with ".4" appended.
     */
    private String alc;
    /**
     * Id of the order last clicked, as text; the info, pay and confirm requests and the bill
     * screen all read it from here.
     */
    private String order_id;
    private Dialog pwdDialog;
    /**
     * Chosen pay method: 1 WeChat, 2 Alipay, 3 wallet, set by payDialog's balance check and by the
     * method rows in onClick.
     */
    private int mCode;
    /**
     * Whole-yuan sum computed in requestBossBillMessage; shown in both dialogs and compared with
     * balance.
     */
    private int money;//总金额
    /**
     * Stays null until a balance request succeeds; payDialog refuses to open while it is null.
     */
    private String balance;//余额
    /**
     * Password as returned by ActivityUtils.UTF8ToBase64 once all digits are typed; sent as wdcode
     * for wallet payments.
     */
    private String pasword;
    /**
     * True after the password view reports input complete, false again after any key event; the
     * confirm button does nothing while it is false.
     */
    private boolean ispawdSure;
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
     * Offline-payment flag of the clicked order: 1 takes the confirm path, 0 the pay sheet; other
     * values do neither.
     */
    private int isPay_offline;
    /**
     * Message codes for mHandler: success refreshes the list view, successMessage starts payment
     * for the fetched order.
     */
    private final int success = 102;
    private final int successMessage = 103;


    /**
     * Inflates the layout, binds the list and empty view, reads alc and hands off to initData, so
     * every new view resets paging and starts a fresh page-1 load.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contractorthree, container, false);
        Log.e(TAG, "执行了-----------------------");
        //获取控件
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        mrl_none = (RelativeLayout) view.findViewById(R.id.rl_none);
        bossSendOrdersList = new ArrayList<>();
        // Read once here; a changed login value is picked up only when the view is created again.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        initData();
        return view;
    }


    /**
     * Starts the balance fetch, resets paging, attaches a new adapter, requests page 1 and wires
     * the item and refresh listeners. The balance reply lands later in the balance field, which
     * payDialog checks before opening.
     */
    private void initData() {
        getRBanlanceFromServer();
        mPage = 1;
        mViewJustCreated = true;
        // Clearing the shared flag keeps the onStart that follows from sending a second page-1
        // request, since this method already sends one.
        Constant.isThreeFragment = false;
        mAdapter = new ContractorThreeFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        LogUtils.i(TAG, "ThreeFragment请求数据了-----alc-----" + alc + "--mPage---" + mPage + "53057100333333000011");
        // Page size 7 and tab 6 go to the server as pagesize and tab; every list request in this
        // class uses the same arguments.
        requestOtherList(alc + ".4", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        // The fragment handles both row taps and action-button taps, which arrive in onItemClick
        // and onEvaluateItemClick.
        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);

        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // Refresh clears the rows before asking for page 1; because a page-1 request
                // raises the generation, a load-more reply still in flight is dropped instead of
                // being appended to the new list.
                mPage = 1;
                bossSendOrdersList.clear();
                requestOtherList(alc + ".4", mPage, 7, 6, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // The page is raised before the request; an empty reply or a failure lowers it
                // again, so a repeated load-more asks for the same page.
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
        // Notified on every start, since onStop may have emptied the list the adapter shows.
        mAdapter.notifyDataSetChanged();
        // Clearing this means only the first start after initData may skip the reload; the shared
        // flag is set true after each start.
        mViewJustCreated = false;
        Constant.isThreeFragment = true;
    }

    @Override
    public void onStop() {
        // The next onStart clears the list again and reloads page 1, so the rows shown after
        // returning come from a fresh request.
        super.onStop();
        bossSendOrdersList.clear();
    }

    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        Intent intent = new Intent(getActivity(), ContractorOrderBillActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int position, int status) {
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        isPay_offline = bossSendOrdersList.get(position - 1).getPay_offline();
        Constant.isList = true;
        requestBossBillMessage(alc + ".4");
        Constant.isList = true;
        LogUtils.i(TAG, "onEvaluateItemClick------点击了--------" + position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");

    }

    /**
     * Posts page, pagesize, tab, city, country and province to /order/bao/list and appends the
     * returned rows to bossSendOrdersList. Each page-1 call starts a new generation; the callback
     * captures the generation it was sent under and ignores its reply once a newer page-1 call
     * exists.
     */
    public void requestOtherList(String alc, int page, int pageSize, int tab, String city, String country, String province, int statusFlag, int orderType) {
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("tab", String.valueOf(tab));
        map.put("city", city);
        map.put("country", country);
        map.put("province", province);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bao/list", map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // Example: a load-more is sent under generation 3, then a pull to refresh raises
                // it to 4; the load-more reply finds 3 != 4 and returns without touching the list.
                if (generation != mListGeneration) {
                    return;
                }
                if (code == 0) {
                    LogUtils.e(TAG, "sdfsdf-----response---" + s);
                    // The reply is parsed with Gson into ContractorListBean, and the rows come
                    // from data.lst in server order.
                    ContractorListBean contractorListBean = new Gson().fromJson(s, ContractorListBean.class);
                    getData();
                    for (int i = 0; i < contractorListBean.getData().getLst().size(); i++) {
                        bossSendOrdersList.add(contractorListBean.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + contractorListBean.getData().getLst().get(i).getCreator().getNickname());
                    }
                    // The handler refreshes the adapter and switches the empty view after the new
                    // rows are in the list.
                    mHandler.sendEmptyMessage(success);
                    // The footer hint text is set on each successful reply before the refresh
                    // indicator stops.
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    mRecyclerview.refreshComplete();
                    // An empty later page means the end was passed: with page 4 empty, mPage goes
                    // back to 3, so the next load-more asks for page 4 again.
                    if (page > 1 && contractorListBean.getData().getLst().isEmpty()) {
                        mPage = page - 1;
                    }
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                } else {
                    // Any nonzero code takes the same path as a server or network error.
                    onListRequestFailed();
                }
            }

            @Override
            public void onServerError(String errMsg, int code) {
                onListRequestFailed();
            }

            @Override
            public void onNetError(String errMsg) {
                onListRequestFailed();
            }

        });
    }

    /**
     * Shared failure path: steps mPage back unless it is already 1 (a failed load-more of page 3
     * leaves mPage at 2), posts success so the empty view matches the list as it stands, and stops
     * both the refresh and the load-more indicators.
     */
    private void onListRequestFailed() {
        if (mPage > 1) {
            mPage--;
        }
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
    }

    //是否确定支付
    private void setpayment() {
        // Builds a yes/no confirm dialog; the positive button runs the real-name check through
        // ActivityUtils.isRealId and then closes the dialog.
        AlertDialog builder = new AlertDialog.Builder(getContext())
                .setMessage("是否确定支付？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        return;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtils.isRealId(getContext(), new RealIdFinish() {

                            @Override
                            public void ReadIdFailed() {
                            }

                            @Override
                            public void RealIdSuccess() {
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
                })
                .create();

        builder.show();
    }

    /**
     * 1 支付订单
     */
    public void requestPayOrder(String alc, final String order_id, final int payMethod, final String password) {

        // First payment step: posts pay_method and wdcode to /order/bao/pay.<order_id>. wdcode is
        // empty for WeChat and Alipay and holds the encoded password for the wallet.
        HashMap<String, String> map = new HashMap();
        map.put("pay_method", String.valueOf(payMethod));
        map.put("wdcode", password);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bao/pay." + order_id, map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // Code 901 carries a path for the second step, which is posted with mCode as the
                // method and the same password; code 903 means the wallet is short and offers a
                // top-up; code 0 and other codes take no action here.
                switch (code) {
                    case 0:

                        break;
                    case 901://正常
                        PayOrderOneBean payOrderBean = new Gson().fromJson(s, PayOrderOneBean.class);
                        requestPayOrderMoney(alc, payOrderBean.getData().getPath(), order_id, mCode, password);
                        break;
                    case 903://余额不足
                        setMoneyDeficiency();
                        break;
                    default:
                }
            }

            @Override
            public void onServerError(String errMsg, int code) {
                // Server and network errors only show a failure toast; any open sheet stays open.
                ToastUtils.showLong(getActivity(), "支付失败");
            }

            @Override
            public void onNetError(String errMsg) {
                ToastUtils.showLong(getActivity(), "支付失败");
            }
        });
    }

    private void setMoneyDeficiency() {
        // Asks whether to top up; confirming opens MyWalletActivity through
        // ActivityUtils.skipActivity, and either button closes the dialog.
        android.support.v7.app.AlertDialog builder = new android.support.v7.app.AlertDialog.Builder(getContext())
                .setMessage("余额不足，是否前往充值？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        return;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ActivityUtils.skipActivity(getContext(), MyWalletActivity.class);
                        dialog.dismiss();
                        return;
                    }
                })
                .create();
        builder.show();
    }

    /**
     * 2 支付订单方式web
     */

    public void requestPayOrderMoney(String alc, String path, String order_id, final int payMethod, final String password) {

        // Second payment step: posts oid, pay_method and wdcode to the server-given path appended
        // to HttpUtil.host.
        HashMap<String, String> map = new HashMap();
        map.put("oid", order_id);
        map.put("pay_method", String.valueOf(payMethod));
        map.put("wdcode", password);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + path, map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                if (code == 0) {
                    // The branch follows the mCode field rather than the payMethod argument; where
                    // this method is called here, mCode is what gets passed, so both agree.
                    if (mCode == 1) {//微信
                        LogUtils.e(TAG, "qwe---response-1--" + s);
                        // For WeChat and Alipay the response body is handed to the PayUtils method
                        // for that service and the pay sheet closes.
                        PayUtils.getInstance(getActivity()).getWeiChatPay(s);
                        dialog.dismiss();
                    } else if (mCode == 2) {//支付宝
                        LogUtils.e(TAG, "qwe---response--2-" + s);
                        PayUtils.getInstance(getActivity()).getAliPay(s);
                        dialog.dismiss();
                    } else if (mCode == 3) {//钱包
                        // The wallet charge is done once code 0 arrives, so both the password
                        // dialog and the pay sheet close and the order's bill screen opens.
                        LogUtils.e(TAG, "qwe---response--3-" + s);
                        ToastUtils.showLong(getActivity(), "支付成功");
                        pwdDialog.dismiss();
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), ContractorOrderBillActivity.class);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                    }
                    // Every code-0 reply refreshes the list view through the handler, whichever
                    // method was used.
                    mHandler.sendEmptyMessage(success);

                }

            }

            @Override
            public void onServerError(String errMsg, int code) {

            }

            @Override
            public void onNetError(String errMsg) {

            }
        });
    }

    /**
     * 3 确认线下
     */
    private void setPayOffline(String alc, final String order_id) {
        LogUtils.e(TAG, "--alc---" + alc + "---oid----" + order_id);
        // Offline orders need no method choice: an empty form is posted to
        // /order/bao/ensure_pay.<order_id>, and on code 0 the list view refreshes, a success toast
        // shows and the bill screen opens.
        HashMap<String, String> map = new HashMap();
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bao/ensure_pay." + order_id, map, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                if (code == 0) {
                    mHandler.sendEmptyMessage(success);
                    Tostutils.showLong(getContext(), "确认成功");
                    Intent intent = new Intent(getContext(), ContractorOrderBillActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }

            }

            @Override
            public void onServerError(String errMsg, int code) {

            }

            @Override
            public void onNetError(String errMsg) {

            }
        });

    }

    /**
     * Builds the bottom pay sheet from dialog_paydialog, fills in the amount and balance,
     * preselects a method and routes its clicks to onClick. If balance is still null it shows an
     * error, starts another fetch and returns, so the user has to tap again after the reply.
     */
    private void payDialog() {
        if (balance == null) {
            ToastUtils.showLong(getActivity(), "获取账户余额出错了~");
            getRBanlanceFromServer();
            return;
        }
        View view = View.inflate(getActivity(), R.layout.dialog_paydialog, null);
        dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Anchors the sheet to the bottom of the screen.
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

        // The amount label reads fee for offline orders and total price for online ones.
        if (isPay_offline == 1) {
            tv_mo.setText("手续费");
        } else if (isPay_offline == 0) {
            tv_mo.setText("总价");
        }
        tv_walletmoney.setText(balance);
        tv_allmoney.setText(String.valueOf(money));
        // Preselects the method: balance "120.5" with money 176 shows the shortfall note and picks
        // WeChat (mCode 1); balance "200" hides it and picks the wallet (mCode 3).
        if (Double.parseDouble(balance) < Double.parseDouble(money + "")) {
            tv_lacking.setVisibility(View.VISIBLE);
            mCode = 1;
            setChoose(View.GONE, View.VISIBLE, View.GONE);
        } else {
            tv_lacking.setVisibility(View.GONE);
            mCode = 3;
            setChoose(View.VISIBLE, View.GONE, View.GONE);
        }
        LogUtils.e(TAG, "qwe------" + Double.valueOf(money) + "---balance---" + Double.parseDouble(balance));

        // The close icons, the pay button and the method rows all go to this fragment's onClick.
        iv_finish.setOnClickListener(this);
        iv_finisha.setOnClickListener(this);
        bt_money.setOnClickListener(this);
        rl_allmoney.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);

        // Touching outside does not close the sheet; the close icons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The width is set after show so the sheet spans the full display width.
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth()); //宽度设置为屏幕的1
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Posts alc with ".4", client_id and client_name to HttpUtil.getBalance and stores the
     * reported balance in the balance field when the code is 0. The float returned is always 0 and
     * comes back before the reply; the result reaches other code only through balance.
     */
    private float getBanlanceFromServer() {
        HashMap<String, String> paramsMaps = new HashMap<>();
        String alc1 = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        paramsMaps.put("alc", alc1 + ".4");
        paramsMaps.put("client_id", Constant.phoneID);
        paramsMaps.put("client_name", Constant.phoneName);

        PostFormBuilder post = OkHttpUtils.post();
        post.url(HttpUtil.getBalance).params(paramsMaps)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 0:
                            BalanceBean bean5 = new Gson().fromJson(s, BalanceBean.class);
                            balance = bean5.getData().getBalance();
                            LogUtils.e(TAG, "可用余额-----" + balance);
                            break;
                        // Code 409 shows the server message and logs the user out through
                        // ActivityUtils.loginOut.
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
     * Same request and handling as getBanlanceFromServer, sent to HttpUtil.getRealBalance; this is
     * the one initData and payDialog call, so it fills balance for the pay sheet.
     */
    private float getRBanlanceFromServer() {
        HashMap<String, String> paramsMaps = new HashMap<>();
        String alc1 = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        paramsMaps.put("alc", alc1 + ".4");
        paramsMaps.put("client_id", Constant.phoneID);
        paramsMaps.put("client_name", Constant.phoneName);

        PostFormBuilder post = OkHttpUtils.post();
        post.url(HttpUtil.getRealBalance).params(paramsMaps)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 0:
                            BalanceBean bean5 = new Gson().fromJson(s, BalanceBean.class);
                            balance = bean5.getData().getBalance();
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

        return 0;
    }

    /**
     * Fetches the order's details from /order/bao/info.<order_id>, reading the id from the field
     * set by onEvaluateItemClick; the alc argument goes in the form. OkGo caches the reply under a
     * fixed key in default cache mode, and the request is tagged with this fragment.
     */
    public void requestBossBillMessage(final String alc) {
        OkGo.post(HttpUtil.host + "/order/bao/info." + order_id)//
                .tag(this)//
                .cacheKey("beginWorkrKey")//
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new com.lzy.okgo.callback.StringCallback() {

                    @Override
                    public void onSuccess(final String message, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(message);
                            int code = jsonObject.getInt("code");
                            String message1 = jsonObject.getString("message");
                            // Code 0 sets money and posts successMessage; 409 and 401 show a toast
                            // and open SMSLoginActivity; other codes do nothing.
                            switch (code) {
                                case 0:
                                    OrderMessagBean orderMessagBean = gson.fromJson(message, OrderMessagBean.class);
                                    orderMessagBean.getData().getRedenvelope();
                                    LogUtils.e(TAG, "-qwe----message-----" + message1);
                                    // A fraction of the work fee counts as one more yuan, so the
                                    // sum shown and checked against the wallet is never short. For
                                    // example, work fee 150.8, traffic 20 and red envelope 5 give
                                    // money = 176.
                                    money = (int) Math.ceil(orderMessagBean.getData().getWork_fee()) + orderMessagBean.getData().getTraffic_fee() + orderMessagBean.getData().getRedenvelope();
                                    // Payment continues on mHandler after money is set, so
                                    // payDialog and customDialog both show the new sum.
                                    mHandler.sendEmptyMessage(successMessage);
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    break;
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent1 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent1);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, java.lang.Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "----requestBossBillMessage------onError---response---" + response);
                    }
                });
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the fragment; network callbacks post here to update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The null check guards the adapter; the empty view appears exactly when the list
                // has no rows.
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
                // Offline orders (flag 1) go straight to confirmation, online ones (flag 0) get
                // the pay sheet, and any other flag does nothing.
                case successMessage:
                    //判断手续费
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
     * Builds and attaches an adapter if none exists, otherwise notifies the current one; it is
     * called before the new rows are appended, and the handler notifies again after.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new ContractorThreeFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the pay sheet's views: the close icons dismiss it, the method rows set mCode and
     * move the check mark, and the pay button starts the real-name check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
            case R.id.iv_finisha:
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
            // Only RealIdSuccess proceeds: WeChat and Alipay go straight to requestPayOrder with
            // an empty password, while the wallet first asks for the pay password in customDialog.
            // The other three outcomes take no action.
            case R.id.bt_money:
                LogUtils.e(TAG, "bt_money----------点击了----------");
                ActivityUtils.isRealId(getActivity(), new RealIdFinish() {
                    //validate-success
                    @Override
                    public void RealIdSuccess() {
                        if (mCode == 1 || mCode == 2) {
                            LogUtils.e(TAG, "qwe------支付订单---code--" + mCode);
                            requestPayOrder(alc + ".4", order_id, mCode, "");
                        } else if (mCode == 3) {
                            customDialog();//支付密码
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
        }
    }

    /**
     * Takes visibilities for the wallet, WeChat and Alipay check marks in that order; callers pass
     * VISIBLE for one and GONE for the other two.
     */
    private void setChoose(int wallet, int wx, int zfb) {
        iv_walletsure.setVisibility(wallet);
        iv_wxsure.setVisibility(wx);
        iv_zfbsure.setVisibility(zfb);
    }

    //自定义dialog  输入支付密码
    private void customDialog() {
        // A new password dialog is built on each call and replaces pwdDialog, which
        // requestPayOrderMoney closes after a wallet payment.
        pwdDialog = new Dialog(getActivity(), R.style.CenterDialogStyle);
        final View view = View.inflate(getActivity(), R.layout.dialog_pay_order, null);
        final PasswordInputEdt passwordView = (PasswordInputEdt) view.findViewById(R.id.psa);
        ImageView im_finsh = (ImageView) view.findViewById(R.id.im_finsh);
        ImageView im_finsha = (ImageView) view.findViewById(R.id.im_finsha);
        final Button bt_qure = (Button) view.findViewById(R.id.bt_qure);
        TextView tv_psw = (TextView) view.findViewById(R.id.tv_psw);
        TextView tv_mony = (TextView) view.findViewById(R.id.tv_mony);
        // Shows the same whole-yuan money as the pay sheet, with a yuan suffix.
        tv_mony.setText(money + "元");
        // The confirm button starts greyed out and turns active only when input is complete.
        bt_qure.setTextColor(getResources().getColor(R.color.graytexttime));
        bt_qure.setBackgroundResource(R.drawable.button_gray);
        passwordView.setTextColor(getResources().getColor(R.color.yellowbt));
        passwordView.setRectNormalColor(getResources().getColor(R.color.graywire));
        passwordView.setRectChooseColor(getResources().getColor(R.color.yellowbt));
        // Fires for every key event that reaches the view, not only deletes; it marks the password
        // incomplete and greys the button. Returning false lets the view still handle the key.
        passwordView.setOnKeyListener(new View.OnKeyListener() {//监听删除按键
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtils.e(TAG, "删除密码回掉----------------");
                ispawdSure = false;
                bt_qure.setTextColor(getResources().getColor(R.color.graytexttime));
                bt_qure.setBackgroundResource(R.drawable.button_gray);
                return false;
            }
        });
        passwordView.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {//监听输入完成
            @Override
            public void onInputOver(String pwd) {
                // The typed digits are not kept; only the encoded form is stored for the request.
                pasword = ActivityUtils.UTF8ToBase64(pwd);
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

        pwdDialog.setContentView(view);
        // A later call turns this off again before show, so touching outside does not close this
        // dialog.
        pwdDialog.setCanceledOnTouchOutside(true);//点击屏幕时dismiss对话框
        Window window = pwdDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);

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
                // A withdraw_passwd value of 1 in SPUtils means a pay password is set, and -1 is
                // the default when the key is absent. With it set, the tap pays only once the
                // password is complete; without it, the user is sent to SetPayPasswordActivity.
                if ((Integer) SPUtils.get(getActivity(), "withdraw_passwd", -1) == 1) {
                    if (ispawdSure) {
                        //有支付密码
                        requestPayOrder(alc + ".4", order_id, mCode, pasword);
                        // The dialog closes right after the request is sent, before its reply
                        // arrives.
                        pwdDialog.dismiss();
                    }
                } else {
                    //没有支付密码
                    ToastUtils.showLong(getActivity(), "为保证您的账户安全，请先设置支付密码！");
                    Intent intent = new Intent(getActivity(), SetPayPasswordActivity.class);
                    startActivity(intent);
                }
            }
        });

        //输入框自动弹起
        pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Once the dialog is on screen, the password view takes focus and the soft
                // keyboard is asked to open.
                passwordView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passwordView, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        pwdDialog.setCanceledOnTouchOutside(false);
        pwdDialog.show();
    }
}
