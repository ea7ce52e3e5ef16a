/*
 * Shows a paged, pull-to-refresh list of orders and runs the flow where the boss confirms that an
 * order is finished and pays if the server asks for it. List requests go through requestOtherList.
 * Each accepted reply appends rows to bossSendOrdersList and posts a message to mHandler, which
 * redraws the adapter and toggles the empty view. onStop empties the list and later starts reload
 * page 1. Confirming a status-4 order passes a real-id check and then calls requestBossFinishWork.
 * A 901/902 reply stores payPath and money and opens payDialog, which needs the balance that
 * getRBanlanceFromServer fills; the chosen method lives in mCode, and wallet payments pass through
 * customDialog for a password before requestOrderBreakMoney posts them.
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
import com.tordanix.boss.dotwork.activity.TopOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.TopTwoFragmentAdapter;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class TopTwoFragment extends Fragment implements MyRecyclerViewOnclickInterface, View.OnClickListener {
    private XRecyclerView mRecyclerview;
    private TopTwoFragmentAdapter mAdapter;
    private Dialog dialog, pwdDialog;
    private String TAG = this.getClass().toString();
    /**
     * alc is read from shared preferences under the key "alc", and requests append ".4" to it.
     * pasword holds the Base64 form of the last complete password entry.
     */
    private String alc, pasword;
    /**
     * mPage is the last page requested: load-more raises it before the request, and a failure or
     * an empty page lowers it again. isPay_offline is copied from the tapped row and picks the
     * amount label in the pay sheet.
     */
    private int mPage, isPay_offline;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    /**
     * Rows backing the adapter. They are emptied on pull-refresh, on every onStop and before each
     * onStart reload, and each accepted list reply appends to them.
     */
    private List<ContractorListBean.DataBean.LstBean> bossSendOrdersList;
    /**
     * Id of the order last acted on, as a string. It is null until a row is tapped, so the adapter
     * built in initData receives null.
     */
    private String order_id;
    /**
     * Selected pay method: 1 WeChat, 2 Alipay, 3 wallet. payDialog sets the default, the method
     * rows change it, and both the pay button and the payment reply read it.
     */
    private int mCode;
    /**
     * payPath is the path from a 901/902 finish reply and is appended to the host as the payment
     * endpoint. balance is the account balance as text and stays null until a balance request
     * succeeds.
     */
    private String payPath, balance;
    /**
     * Amount due from the finish reply, in whole units. It is shown in both dialogs and compared
     * against balance to choose the default method.
     */
    private int money;

    private ImageView iv_finish, iv_finisha, iv_walletsure, iv_wxsure, iv_zfbsure;
    private RelativeLayout mrl_none, rl_allmoney, rl_wallet, rl_wx, rl_zhifubao;
    private Button bt_money;
    private TextView tv_walletmoney, tv_lacking, tv_allmoney, tv_mo;
    /**
     * True only after the password box reports a complete entry with no key event since. The
     * confirm button acts only while it is set.
     */
    private boolean ispawdSure;
    /**
     * The only what value mHandler handles; list replies, failures and successful payments all
     * post it.
     */
    private final int success = 102;
    /**
     * Finds the list and empty views, then sets the shared Constant.isTwoFragment flag to false
     * before initData. The onStart that follows creation therefore does not repeat the page-1
     * request that initData already sent.
     */
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_top_two, container, false);
        Log.e(TAG, "TwoFragment-----执行了-----------------------");
        mrl_none = (RelativeLayout) view.findViewById(R.id.rl_none);
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        bossSendOrdersList = new ArrayList<>();
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        Constant.isTwoFragment = false;
        initData();
        return view;
    }

    /**
     * Starts the balance request, attaches the adapter, loads page 1 and wires the row callbacks
     * and pull listeners. mViewJustCreated is set here so the next onStart can tell the first
     * start from a return.
     */
    private void initData() {
        getRBanlanceFromServer();//查询账户余额
        mPage = 1;
        mViewJustCreated = true;
        mAdapter = new TopTwoFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        LogUtils.i(TAG, "TwoFragment请求数据了-----alc-----" + alc + "--mPage---" + mPage + "53057100333333000011");
        // First load: page 1 with 7 rows and tab 3, for the city and province codes currently held
        // in Constant.
        requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                mPage = 1;
                // The list is cleared before the request so the page-1 reply rebuilds it from
                // empty. The request also raises mListGeneration, so a slower earlier page-1 reply
                // is ignored.
                bossSendOrdersList.clear();
                requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // The next page is appended to the existing rows. A failed request steps mPage
                // back.
                mPage++;
                requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                // This notify runs before the reply arrives; the appended rows appear when the
                // reply posts success to mHandler.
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
        if (Constant.isTwoFragment || !mViewJustCreated) {
            mPage = 1;
            bossSendOrdersList.clear();
            requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        // Runs on every start so the adapter sees a list that onStop emptied, even when no reload
        // was sent.
        mAdapter.notifyDataSetChanged();
        // After the first start both values point to reload, so every later start fetches page 1
        // again.
        mViewJustCreated = false;
        Constant.isTwoFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter is not notified here; the next onStart does that.
        bossSendOrdersList.clear();
    }

    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        // Positions count one above the list index: position 1 reads bossSendOrdersList.get(0).
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        Intent intent;
        intent = new Intent(getActivity(), TopOrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(bossSendOrdersList.get(position - 1).getId()));
        startActivity(intent);

    }

    @Override
    public void onEvaluateItemClick(int position, int orderStatus) {
        Constant.isList = true;
        // The order id and its pay_offline flag are kept in fields because the finish request and
        // the pay dialogs read them later. Only status 4 acts, and only RealIdSuccess sends the
        // finish request; the other three outcomes do nothing here.
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        isPay_offline = bossSendOrdersList.get(position - 1).getPay_offline();
        if (orderStatus == 4) {
            ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                @Override
                public void RealIdSuccess() {
                    requestBossFinishWork(alc + ".4");
                }

                @Override
                public void RealIdProcessing() {

                }

                @Override
                public void RealIdMessageLack() {

                }

                @Override
                public void ReadIdFailed() {

                }
            });
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }


    /**
     * Posts a request for one list page. The reply appends rows rather than replacing them, so
     * callers clear bossSendOrdersList before asking for page 1. The mPage parameter shadows the
     * field: checks on the reply use the page requested, while TopTwoFragment.this.mPage is the
     * field.
     */
    public void requestOtherList(String alc, int mPage, int pagesize, int tab, String city, String country, String province, int isCity, int isChoose) {
        if (mPage == 1) {
            mListGeneration++;
        }
        // Load-more requests carry the generation of the latest page-1 request. A refresh sent
        // before they reply therefore drops them as well.
        final int generation = mListGeneration;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", String.valueOf(mPage));
        paramsMap.put("pagesize", String.valueOf(pagesize));
        paramsMap.put("tab", String.valueOf(tab));
        paramsMap.put("city", city);
        paramsMap.put("country", country);
        paramsMap.put("province", province);

        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/ding/list", paramsMap, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int loginCode) {
                if (generation != mListGeneration) {
                    return;
                }
                if (loginCode == 0) {
                    ContractorListBean beans = new Gson().fromJson(s, ContractorListBean.class);
                    // Here the adapter already exists, so getData only notifies it. The rows are
                    // added after this call and shown by the success message.
                    getData();
                    for (int i = 0; i < beans.getData().getLst().size(); i++) {
                        bossSendOrdersList.add(beans.getData().getLst().get(i));
                        LogUtils.e(TAG, "---getName----" + beans.getData().getLst().get(i).getCreator().getNickname());
                    }
                    mHandler.sendEmptyMessage(success);
                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                    LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                    mRecyclerview.refreshComplete();
                    // An empty page past the first steps the field back. For example, load-more to
                    // page 3 with no rows sets mPage to 2, so the next load-more asks for page 3
                    // again.
                    if (mPage > 1 && beans.getData().getLst().isEmpty()) {
                        TopTwoFragment.this.mPage = mPage - 1;
                    }
                } else {
                    // A non-zero login code is handled like a network failure.
                    onRequestFailed(mPage);
                }
            }

            @Override
            public void onNetError(String error) {
                onRequestFailed(mPage);
            }

            @Override
            public void onServerError(String error, int code) {
                onRequestFailed(mPage);
            }
        });
    }

    /**
     * Failure paths skip the generation check; they only adjust mPage and redraw. mPage steps back
     * only if it still equals the failed page: page 3 failing while mPage is 3 gives 2, but if a
     * refresh has since set mPage to 1, it stays 1. A page-1 failure only ends the refresh
     * animation and redraws the empty view.
     */
    private void onRequestFailed(int page) {
        if (page > 1 && mPage == page) {
            mPage--;
        }
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * Posts the finish request for order_id. Code 0 means nothing is due, so the list is redrawn
     * and the bill opens at once. Codes 901 and 902 carry a payment path and amount, which are
     * stored before payDialog opens. Other codes and server errors show nothing.
     */
    private void requestBossFinishWork(String alc) {
        Map<String, String> params = new HashMap<>();
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/ding/finish." + order_id, params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                if (code == 0) {
                    Tostutils.showLong(getContext(), "确认完工成功");
                    mHandler.sendEmptyMessage(success);
                    Intent intent = new Intent(getContext(), TopOrderBillActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                } else if (code == 901 || code == 902) {
                    BossFinishWorkBean bean = new Gson().fromJson(result, BossFinishWorkBean.class);
                    payPath = bean.getData().getPath();
                    // getMsum must be a whole-number string. A value such as "12.5" is refused
                    // with a message and the dialog does not open.
                    try {
                        money = Integer.parseInt(bean.getData().getMsum());
                    } catch (NumberFormatException e) {
                        Tostutils.showLong(getContext(), "支付金额有误");
                        return;
                    }
                    payDialog();
                }
            }

            @Override
            public void onNetError(String error) {
                Tostutils.showLong(getContext(), "确认完工失败");
            }

            @Override
            public void onServerError(String error, int code) {

            }
        });
    }

    /**
     * Shows a confirmation whose message carries payType as the fee amount. Both buttons only
     * close the dialog; cancel also shows a toast.
     */
    private void setOrderDialog(final String orderId, String payType) {
        new AlertDialog.Builder(getContext())
                .setMessage("线下支付需要" + payType + "元手续费")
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
                }).create().show();

    }

    /**
     * Posts a payment to host + payType; callers pass payPath from the finish reply. pay_method
     * carries the method code, and wdcode carries the Base64 password for wallet payments or an
     * empty string for WeChat and Alipay. Only code 0 replies act; a network error shows a failure
     * toast and server errors are ignored.
     */
    public void requestOrderBreakMoney(String alc, String order_id, String payType, final int code, String pawd) {

        Map<String, String> params = new HashMap<>();
        params.put("oid", order_id);
        params.put("pay_method", String.valueOf(code));
        params.put("wdcode", pawd);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + payType, params, ".4", new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code1) {
                if (code1 == 0) {
                    // Branches on the mCode field, not on the code parameter, so the result
                    // follows the row selected when the response arrives. 1 hands the raw response
                    // to the WeChat pay call, 2 to the Alipay one, and 3 closes both dialogs and
                    // opens the bill.
                    if (mCode == 1) {
                        LogUtils.e(TAG, "qwe----线下支付手续费接口");
                        // The raw reply is handed to the pay call unparsed and the sheet closes;
                        // the order's state is not checked again here.
                        PayUtils.getInstance(getActivity()).getWeiChatPay(s);
                        dialog.dismiss();
                    } else if (mCode != 2) {
                        if (mCode == 3) {
                            ToastUtils.showLong(getActivity(), "支付成功");
                            pwdDialog.dismiss();
                            dialog.dismiss();
                            Intent intent = new Intent(getContext(), TopOrderBillActivity.class);
                            intent.putExtra("order_id", TopTwoFragment.this.order_id);
                            startActivity(intent);
                        }

                    } else {
                        PayUtils.getInstance(getActivity()).getAliPay(s);
                        dialog.dismiss();
                    }
                    // Posted for every accepted method so the list redraws.
                    mHandler.sendEmptyMessage(success);
                }

            }


            @Override
            public void onNetError(String error) {
                ToastUtils.showLong(getActivity(), "支付失败");
            }

            @Override
            public void onServerError(String error, int code) {

            }
        });
    }

    /**
     * Builds the bottom sheet for choosing a pay method. balance must already be loaded. If it is
     * null the sheet does not open, a new balance request starts, and the user has to confirm
     * again.
     */
    private void payDialog() {
        if (balance == null) {
            ToastUtils.showLong(getActivity(), "获取账户余额出错了~");
            getRBanlanceFromServer();
            return;
        }
        View view = View.inflate(getContext(), R.layout.dialog_paydialog, null);
        dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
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

        // Any other isPay_offline value keeps the label from the layout.
        if (isPay_offline == 1) {
            tv_mo.setText("手续费");
        } else if (isPay_offline == 0) {
            tv_mo.setText("总价");
        }

        tv_walletmoney.setText(balance);
        tv_allmoney.setText(String.valueOf(money));
        // The default method follows the balance. Balance "80.00" against money 100 gives 80 <
        // 100, so the shortage text shows and WeChat (mCode 1) is checked; balance "150" selects
        // the wallet (mCode 3).
        if (Double.parseDouble(balance) < Double.parseDouble(money + "")) {
            tv_lacking.setVisibility(View.VISIBLE);
            mCode = 1;
            setChoose(View.GONE, View.VISIBLE, View.GONE);
        } else {
            tv_lacking.setVisibility(View.GONE);
            mCode = 3;
            setChoose(View.VISIBLE, View.GONE, View.GONE);
        }
        LogUtils.e(TAG, "qwe------" + ((double) money) + "---balance---" + Double.parseDouble(balance));
        iv_finish.setOnClickListener(this);
        iv_finisha.setOnClickListener(this);
        bt_money.setOnClickListener(this);
        // rl_allmoney has no case in onClick, so a tap on it does nothing.
        rl_allmoney.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);


        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The window width is set to the display width after show, which stretches the sheet
        // across the screen.
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);


    }

    /**
     * Shows the check mark for wallet, WeChat and Alipay in that order. Callers pass VISIBLE for
     * one and GONE for the others and set mCode to match.
     */
    private void setChoose(int wallet, int wx, int zfb) {
        iv_walletsure.setVisibility(wallet);
        iv_wxsure.setVisibility(wx);
        iv_zfbsure.setVisibility(zfb);
    }

    /**
     * Opens the password dialog for a wallet payment. The box and the confirm button are linked
     * through ispawdSure and pasword: a finished entry enables the button, and any key event
     * disables it again.
     */
    private void customDialog() {
        pwdDialog = new Dialog(getActivity(), R.style.CenterDialogStyle);
        View layout = View.inflate(getActivity(), R.layout.dialog_pay_order, null);

        final PasswordInputEdt passwordView = (PasswordInputEdt) layout.findViewById(R.id.psa);

        ImageView finish = (ImageView) layout.findViewById(R.id.im_finsh);
        ImageView finisha = (ImageView) layout.findViewById(R.id.im_finsha);
        final TextView enclosure = (Button) layout.findViewById(R.id.bt_qure);
        TextView gaiPassEnclosure = (TextView) layout.findViewById(R.id.tv_psw);
        TextView tv_mony = (TextView) layout.findViewById(R.id.tv_mony);
        tv_mony.setText(money + "元");
        //设置初始颜色
        enclosure.setTextColor(getResources().getColor(R.color.graytexttime));
        enclosure.setBackgroundResource(R.drawable.button_gray);
        //设置输入框颜色
        passwordView.setTextColor(getResources().getColor(R.color.yellowbt));
        passwordView.setRectNormalColor(getResources().getColor(R.color.graywire));
        passwordView.setRectChooseColor(getResources().getColor(R.color.yellowbt));
        // Returning false leaves the key to the box, so deleting a digit both edits the entry and
        // greys the button.
        passwordView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtils.e(TAG, "删除密码回掉----------------");
                ispawdSure = false;
                enclosure.setTextColor(getResources().getColor(R.color.graytexttime));
                enclosure.setBackgroundResource(R.drawable.button_gray);
                return false;
            }
        });
        passwordView.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String password) {
                // Only the Base64 form is kept; it is sent as wdcode.
                pasword = ActivityUtils.UTF8ToBase64(password);
                ispawdSure = true;
                LogUtils.e(TAG, "输入密码完成回掉-----pasword---------");
                enclosure.setBackgroundResource(R.drawable.button);
                enclosure.setTextColor(getResources().getColor(R.color.menu_item_normal_bg));
            }

        });
        //跳转忘记密码
        gaiPassEnclosure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "忘记密码点击了------------------");
                ActivityUtils.skipActivity(getActivity(), ResetPayPasswordActivity.class);
            }
        });
        pwdDialog.setContentView(layout);
        // The flag is set again to false before show, and that later value applies, so outside
        // taps do not close the dialog.
        pwdDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = pwdDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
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
        //确定
        enclosure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // withdraw_passwd is 1 once a pay password has been set; a missing key reads as -1
                // and leads to the set-password screen. With a password set but no complete entry,
                // the tap does nothing.
                int isSet = (int) SPUtils.get(getActivity(), "withdraw_passwd", -1);
                if (isSet == 1) {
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
        // Once the dialog shows, the box takes focus and the keyboard opens, so digits go straight
        // into it.
        pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                passwordView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passwordView, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        pwdDialog.setCanceledOnTouchOutside(false);
        pwdDialog.show();
    }

    /**
     * Handles taps on the pay sheet. The three method rows only change mCode and the check marks.
     * The pay button sends WeChat and Alipay at once with an empty password, while the wallet
     * opens the password dialog first.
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
            case R.id.bt_money:
                LogUtils.e(TAG, "bt_money----------点击了----------");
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
     * Requests the balance from HttpUtil.getBalance and stores it in the balance field when the
     * reply arrives; the returned 0 is not the balance. Code 409 shows the server message and logs
     * out, other non-zero codes show an error toast, and malformed JSON is only printed.
     */
    private float getBanlanceFromServer() {
        Map<String, String> params = new HashMap<>();
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        params.put("alc", alc + ".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .url(HttpUtil.getBalance)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            String message = obj.getString("message");
                            switch (code) {
                                case 0:
                                    BalanceBean beann = new Gson().fromJson(response, BalanceBean.class);
                                    balance = beann.getData().getBalance();
                                    LogUtils.e(TAG, "可用余额-----" + balance);
                                    break;
                                case 409://过期验证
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
     * Same flow against HttpUtil.getRealBalance. initData and payDialog call this one, and
     * payDialog depends on it having filled balance.
     */
    private float getRBanlanceFromServer() {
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
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            String message = obj.getString("message");
                            switch (code) {
                                case 0:
                                    BalanceBean beann = new Gson().fromJson(response, BalanceBean.class);
                                    balance = beann.getData().getBalance();
                                    LogUtils.e(TAG, "可用余额-----" + balance);
                                    break;
                                case 409://过期验证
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
     * Handles the success message by redrawing the list and showing rl_none only when
     * bossSendOrdersList is empty. Because callers post rather than redraw inline, the redraw runs
     * as a later message on the handler's looper.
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

    /**
     * Creates and attaches the adapter only if none exists; otherwise it only notifies it. After
     * initData the adapter always exists, so calls from list replies only notify.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new TopTwoFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


}
