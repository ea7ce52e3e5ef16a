/*
 * Shows the boss's order list in a pull-to-refresh XRecyclerView and runs the finish-and-pay flow
 * for a tapped order. onCreateView calls initData, which builds the adapter over the shared
 * bossSendOrdersList, asks for the wallet balance and requests page 1. The refresh and load-more
 * listeners and onStart request pages again, and each reply is appended to that list before
 * mHandler redraws it. The finish action on a row passes a real-ID check and then calls
 * requestBossFinishWork; a 901 or 902 reply opens payDialog. There the chosen method, held in
 * mCode, is either posted at once or, for the wallet, only after customDialog collects a password.
 */
package com.tordanix.boss.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.tordanix.boss.Interface.AlterBillInterface;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.activity.my.ResetPayPasswordActivity;
import com.tordanix.boss.activity.my.SetPayPasswordActivity;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.adapter.TwoFragmentAdapter;
import com.tordanix.boss.bean.BalanceBean;
import com.tordanix.boss.bean.BossFinishWorkBean;
import com.tordanix.boss.bean.BossSendOrdersBean;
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
 * The fragment is its own listener for the adapter's row callbacks and for the views of the pay
 * dialog, so onClick tells them apart by view id.
 */
public class TwoFragment extends Fragment implements MyRecyclerViewOnclickInterface, View.OnClickListener {

    private String TAG = getClass().toString();
    private XRecyclerView mRecyclerview;
    private TwoFragmentAdapter mAdapter;
    /**
     * Page counter for list requests: set to 1 by initData, refresh and onStart, raised by
     * load-more, and rolled back when a later page fails or comes back empty.
     */
    private int mPage;
    private int mListGeneration;//raised by every page-1 request; replies to older requests are dropped
    private boolean mViewJustCreated;//true from initData until the onStart that follows it
    /**
     * The adapter holds this same list instance, so adding, clearing and then notifying the
     * adapter is what changes the screen; refresh, the onStart reload and onStop all clear it.
     */
    private List<BossSendOrdersBean.DataBean.LstBean> bossSendOrdersList;
    /**
     * Set from the tapped row; requestBossFinishWork builds its URL from it and the pay paths pass
     * it as oid.
     */
    private String order_id;
    private String alc;
    private RelativeLayout mrl_none;
    /**
     * Path from the 901/902 finish reply, appended to HttpUtil.host by requestOrderBreakMoney.
     */
    private String payPath;
    private Dialog pwdDialog;
    private ImageView iv_finish, iv_finisha;
    /**
     * ispawdSure turns true when the password view reports input over and false on any key event;
     * pasword keeps the ActivityUtils.UTF8ToBase64 result that is sent as wdcode.
     */
    private boolean ispawdSure;
    private String pasword;
    private Dialog dialog;
    private RelativeLayout rl_allmoney, rl_wallet, rl_wx, rl_zhifubao;
    private Button bt_money;
    private ImageView iv_wxsure, iv_zfbsure, iv_walletsure;
    private TextView tv_mo, tv_walletmoney, tv_lacking, tv_allmoney;
    /**
     * Chosen pay method: 1 for the rl_wx row, 2 for rl_zhifubao, 3 for the wallet; read by the
     * bt_money click and by the requestOrderBreakMoney reply handler.
     */
    private int mCode;
    /**
     * Whole-number sum parsed from the finish reply; shown in both dialogs and compared with
     * balance.
     */
    private int money;
    /**
     * Balance string written by the balance callbacks; null until one of them gets code 0.
     */
    private String balance;
    /**
     * Taken from the tapped row; 1 and 0 pick the payDialog label, and any other value leaves the
     * layout's text.
     */
    private int isPay_offline;

    public TwoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_two, container, false);
        Log.e(TAG,"TwoFragment-----执行了-----------------------");
        mRecyclerview = (XRecyclerView) rootView.findViewById(R.id.id_recyclerview);
        mrl_none= (RelativeLayout) rootView.findViewById(R.id.rl_none);
        // A fresh list on each view creation, so a recreated view starts empty; initData hands
        // this instance to the new adapter.
        bossSendOrdersList = new ArrayList<>();
        // Read once per view creation; every request from this fragment appends ".4" to it.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // The listener registered with WorkFragment only logs when called.
        WorkFragment.setOnAlterListener(new AlterBillInterface() {
            @Override
            public void onAlterBillListener() {
                Log.e(TAG, "onAlterBillListener------------TwoFragment----2--执行了-----------------");
            }
        });
        // Clearing the shared flag stops the first onStart from sending a second page-1 request
        // straight after the one initData sends; onStart sets it back to true.
        Constant.isTwoFragment = false;
        // initData needs mRecyclerview and bossSendOrdersList, so it must run after both are
        // assigned above.
        initData();
        return rootView;
    }

    private void initData() {
        //余额
        getRBanlanceFromServer();


        // mViewJustCreated must be set before onStart runs so that onStart can tell its first
        // start from later ones.
        mPage = 1;
        mViewJustCreated = true;
        // order_id is passed as it is now, which is null the first time the view is created.
        mAdapter = new TwoFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        LogUtils.i(TAG, "TwoFragment请求数据了-----alc-----" + alc
                + "--mPage---" +mPage+"53057100333333000011"
         );
        // Only page, pagesize and tab (7 and 3 here) plus the three region values reach the
        // request body; the other arguments are not sent.
        requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode,
                "003333", Constant.mainPagerProvinceCode, 1, 1);
        mAdapter.setOnItemClickLitener(this);
        mAdapter.setEvaluateClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG,"setLoadingListener-----onRefresh--------");
                // Page 1 raises mListGeneration, so a load-more reply still in flight from before
                // the refresh is dropped instead of being appended to the refilled list.
                mPage=1;
                bossSendOrdersList.clear();
                requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode,
                        "003333", Constant.mainPagerProvinceCode, 1, 1);
                // Notifying right after the clear keeps the adapter from holding rows that no
                // longer exist; the reply notifies again through mHandler.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG,"setLoadingListener-----onLoadMore--------");
                // The page is raised before the request; requestOtherList and onRequestFailed
                // lower it again when that page returns nothing or fails.
                mPage++;
                requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode,
                        "003333", Constant.mainPagerProvinceCode, 1, 1);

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
            mPage=1;
            bossSendOrdersList.clear();
            requestOtherList(alc + ".4", mPage, 7, 3, Constant.mainPagerCityCode,
                    "003333", Constant.mainPagerProvinceCode, 1, 1);
        }
        // Runs on every start, including the first one without a reload, so the adapter matches
        // the list that onStop may have emptied.
        mAdapter.notifyDataSetChanged();
        mViewJustCreated = false;
        Constant.isTwoFragment = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The list is emptied without notifying the adapter; the next onStart notifies and reloads
        // page 1.
        bossSendOrdersList.clear();
    }

    @Override
    public void onItemClick(View view, int position) {
        Constant.isList = true;
        Log.e(TAG, "条目点击了------------------------");
        // Positions from the adapter are one past the list index, so position 1 reads
        // bossSendOrdersList.get(0); position 0 would be out of range.
        order_id = String.valueOf(bossSendOrdersList.get(position - 1).getId());
        Intent intent = new Intent(getActivity(), OrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(bossSendOrdersList.get(position - 1).getId()));
        startActivity(intent);
    }

    @Override
    public void onEvaluateItemClick(int id, int positionType) {
        Constant.isList = true;
        order_id = String.valueOf(bossSendOrdersList.get(id - 1).getId());
        isPay_offline = bossSendOrdersList.get(id - 1).getPay_offline();
        switch (positionType) {
            case 1:

                break;
            case 2:

                break;
            case 3:

                break;
            case 4:

                // Only RealIdSuccess goes on; it reads the order_id field when the check
                // completes, so a later tap on another row in the meantime would change which
                // order is finished.
                ActivityUtils.isRealId(getContext(), new RealIdFinish() {
                    @Override
                    public void RealIdProcessing() {
                       
                    }

                    @Override
                    public void ReadIdFailed() {

                    }

                    @Override
                    public void RealIdSuccess() {
                        requestBossFinishWork(alc + ".4", order_id);

                    }

                    @Override
                    public void RealIdMessageLack() {

                    }
                });


                break;

            default:
                break;

        }

    }


    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    /**
     * The only message code mHandler acts on; every list and pay reply posts it.
     */
    private final int success = 102;
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, so redraws
     * and the empty-view toggle posted from the network callbacks run there.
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
                    // The empty view follows the list size after each reply, failures included, so
                    // a failed first page shows it.
                    if (bossSendOrdersList.size() > 0) {
                        mrl_none.setVisibility(View.GONE);
                    } else {
                        mrl_none.setVisibility(View.VISIBLE);

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each page-1 request starts a new generation and later pages share the current one. Example:
     * refresh sends page 1 as generation 5, a second refresh sends generation 6, and the first
     * reply then sees 5 != 6 and is dropped, so the list is not filled twice.
     */
    public void requestOtherList(String alc, int page, int pagesize, int tab, String city,
                                 String country, String province, int sort, int sorttype) {
        if (page == 1) {
            mListGeneration++;
        }
        // The callbacks compare this captured copy with the field at reply time.
        final int generation = mListGeneration;
        Map<String, String> maps = new HashMap<>();

        maps.put("page", String.valueOf(page));
        maps.put("pagesize", String.valueOf(pagesize));
        maps.put("tab", String.valueOf(tab));
        maps.put("city", city);
        maps.put("country", country);
        maps.put("province", province);

        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bang/list", maps, ".4",
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String s, int mCode) {
                        // Only a successful reply is checked against the generation; the error
                        // callbacks always go to onRequestFailed.
                        if (generation != mListGeneration) {
                            return;
                        }
                        // Any non-zero reply code is handled like a failed request.
                        if (mCode == 0) {
                            BossSendOrdersBean bossSendOrdersBean = new Gson().fromJson(s,
                                    BossSendOrdersBean.class);
                            // getData notifies the adapter before the new rows are added; the
                            // handler message below notifies again after they are in.
                            getData();
                            // Rows are appended after whatever is already in the list, which the
                            // caller has emptied before a page-1 request.
                            for (int i = 0; i < bossSendOrdersBean.getData().getLst().size(); i++) {
                                bossSendOrdersList.add(bossSendOrdersBean.getData().getLst().get(i));
                                LogUtils.e(TAG, "---getName----" + bossSendOrdersBean.getData().getLst().get(i).
                                        getCreator().getNickname());
                            }
                            // The handler redraws the adapter and toggles the empty-state view.
                            mHandler.sendEmptyMessage(success);
                            mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                            LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + s);
                            mRecyclerview.refreshComplete();
                            // An empty later page lowers the counter so the next load-more asks
                            // for the same page again. Example: load-more moves mPage to 3, page 3
                            // is empty, mPage becomes 2, and the next load-more requests 3 once
                            // more.
                            if (page > 1 && bossSendOrdersBean.getData().getLst().isEmpty()) {
                                mPage = page - 1;
                            }
                        } else {
                            onRequestFailed(page);
                        }
                    }

                    @Override
                    public void onNetError(String s) {
                        onRequestFailed(page);
                    }

                    @Override
                    public void onServerError(String s, int i) {
                        onRequestFailed(page);
                    }
                });
    }

    private void onRequestFailed(int page) {
        // Lowers the counter only if it still names the failed page. Example: page 3 fails while
        // mPage is 3, so it becomes 2; if a refresh has already reset mPage to 1, 1 != 3 leaves it
        // alone. Page-1 failures never change it.
        if (page > 1 && mPage == page) {
            mPage--;
        }
        // Posting success after a failure still refreshes the adapter and shows the empty view
        // when nothing loaded.
        mHandler.sendEmptyMessage(success);
        mRecyclerview.refreshComplete();
    }

    /**
     * The URL is built from the order_id field, oid is only put into the bill intent, and the
     * request body is empty.
     */
    private void requestBossFinishWork(String alc, final String oid) {
        Map<String, String> maps = new HashMap<>();
        OkHttp.postUserStatus(getContext(), HttpUtil.host + "/order/bang/finish." + order_id,
                maps, ".4", new HttpCallBack() {
                    @Override
                    public void onSuccess(String s, int mCode) {
                        // Code 0 means the order finished with nothing to pay, so the bill screen
                        // opens directly; codes other than 0, 901 and 902 show nothing.
                        if (mCode == 0) {
                            Tostutils.showLong(getContext(), "确认完工成功");
                            Intent intent = new Intent(getContext(), OrderBillActivity.class);
                            intent.putExtra("order_id", oid);
                            startActivity(intent);
                            mHandler.sendEmptyMessage(success);

                        } else if (mCode == 901 || mCode == 902) {
                            BossFinishWorkBean bossFinishWorkBean = new Gson().fromJson
                                    (s, BossFinishWorkBean.class);
                            payPath = bossFinishWorkBean.getData().getPath();
                            // The 901 and 902 replies carry the pay path and the sum to pay.
                            // Integer.parseInt accepts only a whole-number string, so a sum such
                            // as "12.50", an empty string or null is refused with a message and
                            // the dialog does not open.
                            try {
                                money = Integer.parseInt(bossFinishWorkBean.getData().getMsum());
                            } catch (NumberFormatException e) {
                                Tostutils.showLong(getContext(), "支付金额有误");
                                return;
                            }
                            payDialog();

                        }
                    }

                    @Override
                    public void onNetError(String s) {
                        Tostutils.showLong(getContext(), "确认完工失败");
                    }

                    @Override
                    public void onServerError(String s, int i) {

                    }
                });
    }

    /**
     * Shows the fee from fee in a message; both buttons only dismiss the dialog, and the negative
     * one also shows a toast.
     */
    private void setOrderDialog(final String order, final String fee) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage("线下支付需要" + fee + "元手续费")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getContext(), "未支付违约金", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LogUtils.i(TAG, "------点击了确定的按钮--------");
                        dialogInterface.dismiss();
                    }
                })
                .create();

        alertDialog.show();
    }

    /**
     * Posts oid, pay_method (the myCode value 1, 2 or 3) and wdcode to host plus path. The reply
     * branches on the field TwoFragment.this.mCode, because the callback's own mCode parameter
     * hides the field.
     */
    public void requestOrderBreakMoney(String alc, final String order_id, String path,
                                       final int myCode, String password) {
        Map<String, String> maps = new HashMap<>();
        maps.put("oid", order_id);
        maps.put("pay_method", String.valueOf(myCode));
        maps.put("wdcode", password);
        OkHttp.postUserStatus(getContext(), HttpUtil.host + path,
                maps, ".4", new HttpCallBack() {
                    @Override
                    public void onSuccess(String s, int mCode) {
                        if (mCode == 0) {
                            // For methods 1 and 2 the whole reply body goes to PayUtils to start
                            // the external payment, and the pay dialog closes.
                            if (TwoFragment.this.mCode == 1) {
                                LogUtils.e(TAG, "qwe----线下支付手续费接口");
                                PayUtils.getInstance(getActivity()).getWeiChatPay(s);
                                dialog.dismiss();
                            } else if (TwoFragment.this.mCode == 2) {
                                PayUtils.getInstance(getActivity()).getAliPay(s);
                                dialog.dismiss();
                            } else if (TwoFragment.this.mCode == 3) {
                                ToastUtils.showLong(getActivity(), "支付成功");
                                pwdDialog.dismiss();
                                dialog.dismiss();
                                Intent intent = new Intent(getContext(), OrderBillActivity.class);
                                intent.putExtra("order_id", order_id);
                                startActivity(intent);

                            }
                            mHandler.sendEmptyMessage(success);
                        }


                        // Posted for every reply code, so the list redraws whether or not the
                        // payment succeeded.
                        mHandler.sendEmptyMessage(success);
                    }

                    @Override
                    public void onNetError(String s) {

                    }

                    @Override
                    public void onServerError(String s, int i) {

                    }
                });
    }

    /**
     * Needs money and payPath from the finish reply and isPay_offline from the tapped row, so it
     * is opened only from the 901/902 branch of requestBossFinishWork.
     */
    private void payDialog() {
        View viewBooster = View.inflate(getContext(), R.layout.dialog_paydialog, null);
        dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.setContentView(viewBooster);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        rl_allmoney = (RelativeLayout) viewBooster.findViewById(R.id.rl_allmoney);
        tv_mo = (TextView) viewBooster.findViewById(R.id.tv_mo);
        rl_wallet = (RelativeLayout) viewBooster.findViewById(R.id.rl_wallet);
        rl_wx = (RelativeLayout) viewBooster.findViewById(R.id.rl_wx);
        rl_zhifubao = (RelativeLayout) viewBooster.findViewById(R.id.rl_zhifubao);
        iv_finish = (ImageView) viewBooster.findViewById(R.id.iv_finish);
        iv_finisha = (ImageView) viewBooster.findViewById(R.id.iv_finisha);
        tv_walletmoney = (TextView) viewBooster.findViewById(R.id.tv_walletmoney);
        tv_lacking = (TextView) viewBooster.findViewById(R.id.tv_lacking);
        tv_allmoney = (TextView) viewBooster.findViewById(R.id.tv_allmoney);
        iv_walletsure = (ImageView) viewBooster.findViewById(R.id.iv_walletsure);
        iv_wxsure = (ImageView) viewBooster.findViewById(R.id.iv_wxsure);
        iv_zfbsure = (ImageView) viewBooster.findViewById(R.id.iv_zfbsure);
        bt_money = (Button) viewBooster.findViewById(R.id.bt_money);
        if (isPay_offline == 1) {
            tv_mo.setText("手续费");
        } else if (isPay_offline == 0) {
            tv_mo.setText("总价");
        }
        // While balance is still null this sets empty text, though the comparison below counts it
        // as zero.
        tv_walletmoney.setText(balance);
        tv_allmoney.setText(String.valueOf(money));
        // balance holds the number string from getRBanlanceFromServer, or null while that request
        // has not succeeded, in which case it counts as zero. For example, balance "50.00" and
        // money 80 gives 50.0 < 80.0, so the shortfall note shows and the wx row is preselected
        // with mCode 1. Otherwise the wallet row is preselected with mCode 3.
        double walletBalance = balance == null ? 0 : Double.parseDouble(balance);
        // money + "" parsed back as a double is just money widened; a balance string that is not a
        // number throws NumberFormatException here.
        if (walletBalance < Double.parseDouble(money + "")) {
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
        // Outside touches do not close it; only iv_finish or iv_finisha dismiss it through
        // onClick.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The width is set after show() to the full display width so the bottom-anchored dialog
        // spans the screen.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Arguments are View visibility constants for the wallet, wx and zhifubao ticks; every call
     * here makes exactly one of them visible.
     */
    private void setChoose(int wallet, int wx, int zfb) {
        iv_walletsure.setVisibility(wallet);
        iv_wxsure.setVisibility(wx);
        iv_zfbsure.setVisibility(zfb);
    }

    /**
     * Password dialog for wallet payment: confirm starts grey and only sends the payment once
     * input is complete and a pay password is flagged as set.
     */
    private void customDialog() {
        pwdDialog = new Dialog(getActivity(), R.style.CenterDialogStyle);

        View view = View.inflate(getActivity(), R.layout.dialog_pay_order, null);
        final PasswordInputEdt passwordView = (PasswordInputEdt) view.findViewById(R.id.psa);

        ImageView iv_finish = (ImageView) view.findViewById(R.id.im_finsh);
        ImageView iv_finisha = (ImageView) view.findViewById(R.id.im_finsha);
        final TextView confirm = (Button) view.findViewById(R.id.bt_qure);
        TextView tv_psw = (TextView) view.findViewById(R.id.tv_psw);
        TextView tv_mony = (TextView) view.findViewById(R.id.tv_mony);

        tv_mony.setText(String.valueOf(money) + "元");
        confirm.setTextColor(getResources().getColor(R.color.graytexttime));
        confirm.setBackgroundResource(R.drawable.button_gray);
        passwordView.setTextColor(getResources().getColor(R.color.yellowbt));
        passwordView.setRectNormalColor(getResources().getColor(R.color.graywire));
        passwordView.setRectChooseColor(getResources().getColor(R.color.yellowbt));
        // Any key event, deletion included, marks the password incomplete and greys confirm;
        // returning false lets the view still handle the key.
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
            public void onInputOver(String password) {
                pasword = ActivityUtils.UTF8ToBase64(password);
                ispawdSure = true;
                LogUtils.e(TAG, "输入密码完成回掉-----pasword---------");
                confirm.setBackgroundResource(R.drawable.button);
                confirm.setTextColor(getResources().getColor(R.color.menu_item_normal_bg));

            }
        });
        tv_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(TAG, "忘记密码点击了------------------");
                ActivityUtils.skipActivity(getActivity(), ResetPayPasswordActivity.class);
            }
        });
        pwdDialog.setContentView(view);
        pwdDialog.setCanceledOnTouchOutside(true);

        Window window = pwdDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdDialog.dismiss();
            }
        });
        iv_finisha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A stored flag of 1 allows payment; any other value, including the default -1
                // when nothing is stored, sends the user to SetPayPasswordActivity.
                int withdraw_passwd = (int) SPUtils.get(getActivity(), "withdraw_passwd", -1);
                if (withdraw_passwd == 1) {
                    // With the password incomplete a tap does nothing and the dialog stays open.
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

        // Registered before show() so focus and the soft keyboard arrive as soon as the dialog
        // appears.
        pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                passwordView.requestFocus();
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(passwordView, InputMethodManager.SHOW_IMPLICIT);

            }
        });


        // This later call overrides the earlier true, so only the two close icons, a sent payment
        // or the back key close the dialog.
        pwdDialog.setCanceledOnTouchOutside(false);
        pwdDialog.show();
    }

    /**
     * Posts the stored alc plus ".4" with the client id and name to getBalance. Code 0 stores the
     * balance string, 409 shows the server message and logs out, and other codes show an error
     * toast. The float returned is fixed because the reply comes later.
     */
    private float getBanlanceFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("alc", (String) SPUtils.get(MyApplication.getAppContext(),
                "alc", "") + ".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .url(HttpUtil.getBalance)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply must carry both code and message even on success; without either a
                // JSONException is thrown and only printed, leaving balance unchanged.
                try {
                    JSONObject object = new JSONObject(response);

                    int code = object.getInt("code");
                    String message = object.getString("message");
                    switch (code) {
                        //返回成功
                        case 0:
                            BalanceBean balanceBean = new Gson().fromJson(response, BalanceBean.class);
                            balance = balanceBean.getData().getBalance();
                            LogUtils.e(TAG, "可用余额-----" + balance);

                            break;

                        case 409:
                            Toast.makeText(MyApplication.getAppContext(),
                                    message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(getActivity());
                            break;

                        default:
                            Toast.makeText(MyApplication.getAppContext(),
                                    "获取账户余额出错了~", Toast.LENGTH_SHORT).show();
                            break;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        return 0.0f;
    }

    /**
     * Same flow as getBanlanceFromServer against getRealBalance, writing the same balance field;
     * this is the one initData calls.
     */
    private float getRBanlanceFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("alc", (String) SPUtils.get(MyApplication.getAppContext(),
                "alc", "") + ".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .url(HttpUtil.getRealBalance)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The JSON is read first just for code and message; Gson maps the full body
                    // only for code 0.
                    JSONObject object = new JSONObject(response);

                    int code = object.getInt("code");
                    String message = object.getString("message");
                    switch (code) {
                        //返回成功
                        case 0:
                            BalanceBean balanceBean = new Gson().fromJson(response, BalanceBean.class);
                            balance = balanceBean.getData().getBalance();
                            LogUtils.e(TAG, "可用余额-----" + balance);

                            break;

                        case 409:
                            Toast.makeText(MyApplication.getAppContext(),
                                    message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(getActivity());
                            break;

                        default:
                            Toast.makeText(MyApplication.getAppContext(),
                                    "获取账户余额出错了~", Toast.LENGTH_SHORT).show();
                            break;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        return 0.0f;
    }

    /**
     * initData always assigns mAdapter before the first list request, so on the shown path this
     * only notifies the adapter.
     */
    private void  getData(){
        if (mAdapter == null) {
            mAdapter = new TwoFragmentAdapter(getActivity(), bossSendOrdersList, order_id);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the pay dialog's views; the row taps keep mCode and the ticks in step, and bt_money
     * acts on the current mCode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //点击finish ,关闭dialog
            case R.id.iv_finish:
            case R.id.iv_finisha:
                dialog.dismiss();
                LogUtils.e(TAG, "iv_finish----------点击了----------");
                break;
            //点击剩余金额，选择选择的支付方式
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
                // Methods 1 and 2 post at once with an empty password; the wallet method 3 opens
                // customDialog first.
                if (mCode == 1 || mCode == 2) {
                        LogUtils.e(TAG, "qwe------老板确认完工---code--" + mCode);
                    requestOrderBreakMoney(alc + ".4", order_id,payPath,mCode,"");
                } else if (mCode == 3) {
                    customDialog();
                    LogUtils.e(TAG, "qwe-----isSureOrder--" + 3 + "--");
                }
                break;
            default:
                break;

        }
    }

}
