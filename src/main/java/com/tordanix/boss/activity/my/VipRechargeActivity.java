/*
 * Runs the membership recharge screen: it shows the user's nickname and membership status, fetches
 * the plan price list, and turns a plan choice and a payment choice into a wallet, WeChat or
 * Alipay payment call. onCreate binds the views, reads cached values from SPUtils and starts two
 * asynchronous requests whose callbacks write into those views. Tapping a plan tile sets
 * currentMoney and mVipCurrentName, and the commit button opens a popup that sets
 * currentPayMethod. The popup's confirm either opens the wallet password dialog or calls
 * commitVipReques directly. ifGetData links the two halves: confirming does nothing but show a
 * toast until a price response has been handled.
 */
package com.tordanix.boss.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.PayResultListener;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.bean.BalanceBean;
import com.tordanix.boss.bean.UserInforBean;
import com.tordanix.boss.bean.VipPricesDataBean;
import com.tordanix.boss.bean.VipPricesDataXinBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.PayUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.VipUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;

import org.json.JSONObject;

public class VipRechargeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "VipRechargeActivity";
    private ImageView ivHead;
    private ImageView ivVip;
    private TextView tvName;
    private PopupWindow myPopupwindow;
    private TextView tvAutoState;
    private ImageView ivBack;
    private TextView tvVipMessage;
    private TextView tvYear;
    private TextView tvMonth;
    private TextView tvDay;
    private FrameLayout month_vip;
    private FrameLayout half_year_vip;
    private FrameLayout one_year_vip;
    /**
     * Payment choice read by commitVipReques: 1 wallet, 2 WeChat, 3 Alipay. becomeVipNow resets it
     * to 1 each time it opens the popup, and the popup rows change it.
     */
    private int currentPayMethod;
    /**
     * Amount shown in the popup and the password dialog and passed to the payment calls. It shows
     * "----" until the price list response replaces it with item 0's price, and each plan tap then
     * replaces it again.
     */
    private String currentMoney = "----";
    /**
     * Auto-renew flag cached under "auto_vip", read with -1 as the default; only the value 1
     * pre-checks the popup's auto-buy checkbox.
     */
    private int isAutoBuy;
    private Button btCommit;
    private TextView tv_half_year_vip_vp;
    private TextView tv_month_vip_vp;
    private TextView tv_year_vip_vp;
    private Button btDay;
    private Dialog pwdDialog;
    /**
     * Receives the full entry from the password widget when its onInputOver callback fires.
     */
    private String pasword;
    private TextView tvVipAggrement;
    private TextView tvAutoPayAggrement;
    /**
     * Stays false until a price response is parsed (getPriceList on code "200", or
     * getVipPricesXinJiang on success). While it is false the popup's confirm only shows a network
     * toast and keeps the popup open.
     */
    private boolean ifGetData = false;
    private Button btVipDian;
    private Button btVipBang;
    private TextView tvDian;
    private TextView tvBang;
    private FrameLayout flVipDian;
    private FrameLayout flVipBang;
    /**
     * Starts false. When true, onClick takes the alternate price fields and both confirm paths
     * skip commitVipReques.
     */
    private boolean isXinJiang = false;
    /**
     * These four strings are filled only by refreshUiXinJiangData, each through String.valueOf of
     * the matching getter.
     */
    private String bossPrices;
    private String baoPrices;
    private String dianPrices;
    private String bangPrices;
    private int vipType = 3;//0 点工vip 1 帮工vip 2包vip 3老板vip-默认老板包
    /**
     * Plan titles taken from the payname of price-list items 0, 1 and 2; whichever is in
     * mVipCurrentName is sent as the order name to PayUtils.
     */
    private String monthName;
    private String halfyearName;
    private String mVipCurrentName;
    private String yearName;
    /**
     * Prices by list position: dayPrices is item 0 and shown on the month_vip tile, monthPrices is
     * item 1 on the half_year_vip tile, yearPrices is item 2 on the one_year_vip tile.
     */
    private String monthPrices;
    private String yearPrices;
    private String dayPrices;
    /**
     * Date part of create_time as cut out by notifyDataHasGet.
     */
    private String endTime;

    /**
     * Binds the views first, because initData and getPriceList start requests whose callbacks
     * write into fields that initView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_recharge);
        // The translucent bar flags exist from API 19 (KITKAT), so older devices skip them and
        // keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //通知导航栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //通知状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        initView();
        initData();
        getPriceList();
    }

    /**
     * Finds every view this screen uses and routes clicks to onClick.
     */
    @Override
    protected void initView() {
        btDay = ((Button) findViewById(R.id.bt_vip_day));
        btVipDian = ((Button) findViewById(R.id.bt_vip_dian));
        btVipBang = ((Button) findViewById(R.id.bt_vip_bang));
        btCommit = ((Button) findViewById(R.id.bt_commit));
        ivHead = ((ImageView) findViewById(R.id.iv_head));
        ivVip = ((ImageView) findViewById(R.id.iv_vip));
        tvName = ((TextView) findViewById(R.id.tv_name));
        tvAutoState = ((TextView) findViewById(R.id.tv_auto_state));
        ivBack = ((ImageView) findViewById(R.id.iv_back));
        tvVipMessage = ((TextView) findViewById(R.id.tv_vip_message));
        tvYear = ((TextView) findViewById(R.id.tv_year_vip));
        // The id names and field names do not line up: tvMonth shows the half-year tile's price
        // and tvDay shows the month tile's price.
        tvMonth = ((TextView) findViewById(R.id.tv_half_year_vip));
        tv_half_year_vip_vp = ((TextView) findViewById(R.id.tv_half_year_vip_vp));
        tv_month_vip_vp = ((TextView) findViewById(R.id.tv_month_vip_vp));
        tv_year_vip_vp = ((TextView) findViewById(R.id.tv_year_vip_vp));
        tvDay = ((TextView) findViewById(R.id.tv_month_vip));
        tvDian = ((TextView) findViewById(R.id.tv_vip_dian));
        tvBang = ((TextView) findViewById(R.id.tv_vip_bang));
        flVipDian = ((FrameLayout) findViewById(R.id.fl_vip_dian));
        month_vip = ((FrameLayout) findViewById(R.id.month_vip));
        half_year_vip = ((FrameLayout) findViewById(R.id.half_year_vip));
        one_year_vip = ((FrameLayout) findViewById(R.id.one_year_vip));
        flVipBang = ((FrameLayout) findViewById(R.id.fl_vip_bang));
        tvVipAggrement = ((TextView) findViewById(R.id.tv_vip_aggrement));
        tvAutoPayAggrement = ((TextView) findViewById(R.id.tv_auto_pay_aggrement));

        // Only these eight views are registered here; bt_vip_dian, bt_vip_bang and user_right are
        // handled in onClick but are not given this listener in initView.
        month_vip.setOnClickListener(this);
        half_year_vip.setOnClickListener(this);
        one_year_vip.setOnClickListener(this);
        btCommit.setOnClickListener(this);
        tvAutoState.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvVipAggrement.setOnClickListener(this);
        tvAutoPayAggrement.setOnClickListener(this);

    }

    /**
     * Starts the user-info request and fills the name from cached preferences. The membership
     * state appears only when the response reaches notifyDataHasGet.
     */
    @Override
    protected void initData() {

        getUserInfo();

        btDay.setSelected(false);
        String nickname = (String) SPUtils.get(this, "nickname", "");
        String headImg = (String) SPUtils.get(this, "head_img", "");

        // Cached before the popup exists; becomeVipNow reads it again so the checkbox matches the
        // latest stored value.
        isAutoBuy = (int) SPUtils.get(this, "auto_vip", -1);


        tvName.setText(nickname);

    }

    /**
     * Each plan tile gets the yellow background while the other two get the white one, and exactly
     * one tile is marked selected. That selected state is what checkVipState reads later. For
     * example, tapping half_year_vip sets currentMoney to monthPrices (item 1's price) and
     * mVipCurrentName to halfyearName.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_commit:
                becomeVipNow();
                break;
            case R.id.iv_back:
                finish();
                break;
            // Both agreement entries open AggrementActivity with from=2; the auto-pay link below
            // passes from=1.
            case R.id.tv_vip_aggrement:
            case R.id.user_right:
                Intent intent = new Intent(this, AggrementActivity.class);
                intent.putExtra("from",2);
                startActivity(intent);
                break;
            case R.id.tv_auto_pay_aggrement:
                Intent intentAuto = new Intent(this, AggrementActivity.class);
                intentAuto.putExtra("from",1);
                startActivity(intentAuto);
                break;
            // These two buttons change the label, amount and vipType only when isXinJiang is true;
            // outside that flag they just update button selection.
            case R.id.bt_vip_dian:
                btDay.setSelected(false);
                btVipDian.setSelected(true);
                btVipBang.setSelected(false);
                // Set to yearName whether or not isXinJiang is true; the bt_vip_bang case leaves
                // mVipCurrentName unchanged.
                mVipCurrentName = yearName;
                if (isXinJiang){
                    btCommit.setText("充值点工一年会员");
                    currentMoney = dianPrices;
                    vipType = 0;
                }
                break;
            case R.id.bt_vip_bang:
                btDay.setSelected(false);
                btVipDian.setSelected(false);
                btVipBang.setSelected(true);
                if (isXinJiang){
                    btCommit.setText("充值帮工一年会员");
                    currentMoney = bangPrices;
                    vipType = 1;
                }
                break;
            // With isXinJiang the month tile charges baoPrices and sets vipType 2; otherwise it
            // charges dayPrices, which is price-list item 0.
            case R.id.month_vip:
                {
                    one_year_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shap_whiteblack));
                    month_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shap_yellowblack));
                    half_year_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shap_whiteblack));
                    month_vip.setSelected(true);
                    half_year_vip.setSelected(false);
                    one_year_vip.setSelected(false);
                    if (isXinJiang){
                        btCommit.setText("充值共享包工一年会员");
                        currentMoney = baoPrices;
                        vipType = 2;
                    }else {
                        btCommit.setText("充值一个月会员");
                    currentMoney = dayPrices;
                    }
                    mVipCurrentName = monthName;
                }
                break;
            // The half-year tile has no isXinJiang branch and always charges monthPrices, which is
            // item 1.
            case R.id.half_year_vip:
                one_year_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shap_whiteblack));
                month_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shap_whiteblack));
                half_year_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shap_yellowblack));
                month_vip.setSelected(false);
                half_year_vip.setSelected(true);
                one_year_vip.setSelected(false);
                btCommit.setText("充值半年卡会员");
                currentMoney = monthPrices;
                mVipCurrentName = halfyearName;
                break;
            // With isXinJiang the year tile charges bossPrices and sets vipType 3, matching the
            // default that refreshUiXinJiangData puts in currentMoney; otherwise it charges
            // yearPrices, which is item 2.
            case R.id.one_year_vip:
                one_year_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shap_yellowblack));
                month_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shap_whiteblack));
                half_year_vip.setBackground(mContext.getResources().getDrawable(R.drawable.shap_whiteblack));
                month_vip.setSelected(false);
                half_year_vip.setSelected(false);
                one_year_vip.setSelected(true);
                if (isXinJiang){
                    btCommit.setText("充值共享老板一年会员");
                    currentMoney = bossPrices;
                    vipType = 3;
                }else {
                    btCommit.setText("充值一年会员");
                currentMoney = yearPrices;
                }
                mVipCurrentName = yearName;
                break;
        }
    }

    /**
     * Opens the payment popup for the plan currently held in currentMoney and mVipCurrentName. The
     * balance request starts first; its callback reads myPopupwindow, which is assigned further
     * down in this method.
     */
    public void becomeVipNow() {

        //刷新余额
        getBanlanceFromServers();

        // Each opening starts on the wallet method, whatever was chosen the last time.
        currentPayMethod = 1;

        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_recharge_vip, null, false);
        ImageView iv_cancel = (ImageView) relativeLayout.findViewById(R.id.iv_cancel);
        ImageView ivWalletPay = (ImageView) relativeLayout.findViewById(R.id.iv_wallet_pay);
        ImageView ivWechatPay = (ImageView) relativeLayout.findViewById(R.id.iv_wechat_pay);
        ImageView ivAliPay = (ImageView) relativeLayout.findViewById(R.id.iv_ali_pay);
        LinearLayout llWalletPay = (LinearLayout) relativeLayout.findViewById(R.id.ll_wallet_pay);
        LinearLayout llWechatPay = (LinearLayout) relativeLayout.findViewById(R.id.ll_wechat_pay);
        LinearLayout llAliPay = (LinearLayout) relativeLayout.findViewById(R.id.ll_ali_pay);
        CheckBox cbAutoBuy = (CheckBox) relativeLayout.findViewById(R.id.cb_auto_buy);
        Button btCommitPay = (Button) relativeLayout.findViewById(R.id.bt_commit_pay);
        TextView tvMoney = (TextView) relativeLayout.findViewById(R.id.tv_money);
        TextView tvMoneyMessage = (TextView) relativeLayout.findViewById(R.id.tv_money_message);


        // Shows "----" when no price response has arrived yet.
        tvMoney.setText(currentMoney);
        isAutoBuy = (int) SPUtils.get(this, "auto_vip", -1);

        if (isAutoBuy == 1) {
            Log.e(TAG, "becomeVipNow:isAutoBuy " + isAutoBuy);
            cbAutoBuy.setChecked(true);
        } else {
            Log.e(TAG, "becomeVipNow:isAutoBuy " + isAutoBuy);
            cbAutoBuy.setChecked(false);
        }

        // A new PopupWindow is built on every press, and myPopupwindow always points to the latest
        // one.
        myPopupwindow = new PopupWindow(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        myPopupwindow.setAnimationStyle(R.style.PopupAnimation);
        myPopupwindow.setFocusable(true);
        myPopupwindow.setOutsideTouchable(true);
        myPopupwindow.setClippingEnabled(false); //支持全屏
        myPopupwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopupwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // One listener serves every row. The row tapped makes its own check image visible, hides
        // the other two, and records the method number.
        View.OnClickListener cl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.bt_commit_pay:
                        // Payment cannot go ahead until prices have loaded. The popup closes only
                        // on this branch and on the cancel icon.
                        if (ifGetData){

                            // The wallet path needs "withdraw_passwd" stored as 1. Any other
                            // value, including the -1 default, shows a toast and opens
                            // SetPayPasswordActivity instead of the password dialog.
                            if (currentPayMethod == 1){
                                int payFlag = (int) SPUtils.get(VipRechargeActivity.this, "withdraw_passwd", -1);

                                if (payFlag == 1){
                                    showInputPasswordDialog();
                                }else {
                                    ToastUtils.showLong(VipRechargeActivity.this,"为保证您的账户安全，请先设置支付密码！");
                                    Intent intent = new Intent(VipRechargeActivity.this, SetPayPasswordActivity.class);
                                    startActivity(intent);
                                }

                            }else {
                                // WeChat and Alipay skip the password dialog and call
                                // commitVipReques directly.
                                if (!isXinJiang){
                                    commitVipReques(currentPayMethod);
                                }
                            }
                            myPopupwindow.dismiss();
                        }else {
                            ToastUtils.showLong(VipRechargeActivity.this,"无法连接到服务器，请检查网络是否可用");
                        }
                        break;
                    case R.id.iv_cancel:
                        myPopupwindow.dismiss();
                        break;
                    case R.id.ll_wallet_pay:
                        ivWalletPay.setVisibility(View.VISIBLE);
                        ivWechatPay.setVisibility(View.INVISIBLE);
                        ivAliPay.setVisibility(View.INVISIBLE);
                        currentPayMethod = 1;
                        break;
                    case R.id.ll_wechat_pay:
                        ivWalletPay.setVisibility(View.INVISIBLE);
                        ivWechatPay.setVisibility(View.VISIBLE);
                        ivAliPay.setVisibility(View.INVISIBLE);
                        currentPayMethod = 2;
                        break;
                    case R.id.ll_ali_pay:
                        ivWalletPay.setVisibility(View.INVISIBLE);
                        ivWechatPay.setVisibility(View.INVISIBLE);
                        ivAliPay.setVisibility(View.VISIBLE);
                        currentPayMethod = 3;
                        break;
                }
            }
        };

        iv_cancel.setOnClickListener(cl);
        llWalletPay.setOnClickListener(cl);
        llWechatPay.setOnClickListener(cl);
        llAliPay.setOnClickListener(cl);
        btCommitPay.setOnClickListener(cl);

        // The checkbox listener only logs the new state.
        cbAutoBuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e(TAG, "onCheckedChanged: "+isChecked );
            }
        });

    }

    /**
     * Turns the tile selection into the code string that VipUtils.getVipPath receives. It checks
     * the tiles in order: month gives 12, half-year gives 1, year gives -1, and no selection gives
     * 0. For example, after a tap on one_year_vip the other two are unselected, so it returns -1.
     */
    private int checkVipState(View day, View half, View one) {

        if (day.isSelected()){
            return 12;
        }

        if (half.isSelected()){
            return 1;
        }
        if (one.isSelected()){
            return -1;
        }
        return 0;
    }

    /**
     * Dispatches on the payment method. Values other than 1, 2 or 3 do nothing.
     */
    private void commitVipReques(int currentPayMethod) {
        Log.e(TAG, "commitVipReques: 当前支付方式"+currentPayMethod);

        switch (currentPayMethod) {
            // The wallet path hands the selection code from checkVipState and this activity to
            // VipUtils.getVipPath.
            case 1:
                VipUtils.getVipPath(String.valueOf(checkVipState(month_vip, half_year_vip, one_year_vip)), this);
                break;
            // On success both third-party paths show a toast, store is_vip=true in preferences and
            // close the screen. A failed payment leaves the screen as it is, with no message.
            case 2:
                PayUtils.wechatpay("vip", null, null, mVipCurrentName, currentMoney + "", VipRechargeActivity.this, new PayResultListener() {
                    @Override
                    public void paySuccessed() {
                        Toast.makeText(VipRechargeActivity.this, "您已经成功开通VIP啦~~~", Toast.LENGTH_SHORT).show();
                        SPUtils.put(VipRechargeActivity.this,"is_vip",true);
                        finish();
                    }

                    @Override
                    public void payFailed() {

                    }
                });
                break;
            case 3:
                PayUtils.alipay("vip", null, null, mVipCurrentName, currentMoney + "", VipRechargeActivity.this, null, new PayResultListener() {
                    @Override
                    public void paySuccessed() {
                        Toast.makeText(VipRechargeActivity.this, "您已经成功开通VIP啦~~~", Toast.LENGTH_SHORT).show();
                        SPUtils.put(VipRechargeActivity.this,"is_vip",true);
                        finish();
                    }

                    @Override
                    public void payFailed() {

                    }
                });
                break;
        }
    }

    /**
     * Posts the cached "alc" value with ".4" appended to the balance endpoint and passes the
     * Gson-parsed BalanceBean to notifyDataChange. A network error is only logged.
     */
    private void getBanlanceFromServers() {

        OkHttpUtils
                .post()
                .addParams("alc", SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4")
                .url(HttpUtil.getRealBalance)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: 获取失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        BalanceBean balanceBean = gson.fromJson(response, BalanceBean.class);

                        notifyDataChange(balanceBean);
                    }
                });

    }

    /**
     * Writes the balance into the popup's tv_balance view only while the popup is showing. A
     * response that arrives after the popup is dismissed is only logged.
     */
    private void notifyDataChange(BalanceBean balanceBean) {
        String balance = balanceBean.getData().getBalance();
        Log.e(TAG, "notifyDataChange: "+balance );

        if (myPopupwindow.isShowing()){
            TextView viewById = (TextView) myPopupwindow.getContentView().findViewById(R.id.tv_balance);
            viewById.setText(balance);
        }

    }

    /**
     * Builds and shows a centred dialog for entering the wallet password. The confirm button
     * starts grey and switches to the active style once PasswordInputEdt reports a complete entry
     * through onInputOver, which also stores the entry in pasword. Confirm calls commitVipReques
     * with the current method unless isXinJiang is true, and then dismisses the dialog.
     */
    private void showInputPasswordDialog() {
        // 显示对话框
        pwdDialog = new Dialog(this, R.style.CenterDialogStyle);
        View pwdView = View.inflate(this, R.layout.dialog_pay_order, null);
        PasswordInputEdt pwdEdt = (PasswordInputEdt) pwdView.findViewById(R.id.psa);
        ImageView home_wallet_imbutton = (ImageView) pwdView.findViewById(R.id.im_finsh);
        final TextView confirm = (Button) pwdView.findViewById(R.id.bt_qure);
        TextView tv_psw = (TextView) pwdView.findViewById(R.id.tv_psw);
        TextView tv_mony = (TextView) pwdView.findViewById(R.id.tv_mony);

        // Shows the same amount the popup showed, with the currency suffix appended.
        tv_mony.setText(currentMoney+"元");
        confirm.setTextColor(getResources().getColor(R.color.graytexttime));
        confirm.setBackgroundResource(R.drawable.button_gray);

        pwdEdt.setTextColor(getResources().getColor(R.color.yellowbt));
        pwdEdt.setRectNormalColor(getResources().getColor(R.color.graywire));
        pwdEdt.setRectChooseColor(getResources().getColor(R.color.yellowbt));
        pwdEdt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String value) {
                pasword = value;
                Log.e(TAG, "onInputOver");
                confirm.setBackgroundResource(R.drawable.button);
                confirm.setTextColor(getResources().getColor(R.color.menu_item_normal_bg));
            }
        });

        pwdDialog.setContentView(pwdView);
        pwdDialog.setCanceledOnTouchOutside(true);// 按空白处对话框消失
        Window dialogWindow = pwdDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // The reset link opens ResetPayPasswordActivity and leaves this dialog open behind it.
        tv_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipRechargeActivity.this, ResetPayPasswordActivity.class);
                startActivity(intent);
            }
        });
        home_wallet_imbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isXinJiang){
                    commitVipReques(currentPayMethod);
                }

                pwdDialog.dismiss();
            }
        });
        // The keyboard is requested in onShow, once the dialog window is attached, so the password
        // field can take focus and receive input at once.
        pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 设置为自动弹出软键盘
                pwdEdt.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(pwdEdt, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // This later call replaces the earlier setCanceledOnTouchOutside(true), so touches outside
        // no longer dismiss the dialog; the close icon and confirm still do.
        pwdDialog.setCanceledOnTouchOutside(false);
        pwdDialog.show();
    }

    /**
     * Posts the cached "mtoken" to the user-info endpoint and hands the parsed UserInforBean to
     * notifyDataHasGet. On error it only logs, and the membership views keep their layout
     * defaults.
     */
    private void getUserInfo() {

        //获取用户信息
        OkHttpUtils
                .post()
                .addParams("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""))
                .url(HttpUtil.getUserInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: 登录失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        UserInforBean userInforBean = gson.fromJson(response, UserInforBean.class);

                        notifyDataHasGet(userInforBean);
                    }
                });
    }

    /**
     * Fetches the plan price list with a GET request carrying the token, priceid "vipprice",
     * pageNum "0" and pageSize "13". Only code "200" changes any state; "500" does nothing and any
     * other code is logged.
     */
    public void getPriceList(){
        Map<String,String> params = new HashMap<>();
        String mtoken = (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", "");
        params.put("token",mtoken);
        params.put("priceid","vipprice");
        params.put("pageNum","0");
        params.put("pageSize","13");

        OkHttpUtils
                .get()
                .params(params)
                .url(HttpUtil.getVipPrices)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: 登录失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: "+response );
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String state = jsonObject.getString("code");
                            String message = jsonObject.getString("message");

                            switch (state) {
                                case "500":

                                    break;
                                case "200":
                                    Gson gson = new Gson();
                                    VipPricesDataBean vipPricesDataBean = gson.fromJson(response, VipPricesDataBean.class);
                                    List<VipPricesDataBean.DataBean> data = vipPricesDataBean.getData();
                                    // Only positions 0, 1 and 2 are used, and later items are
                                    // ignored. With fewer than three items, the fields for the
                                    // missing tiles stay null.
                                    for (int i = 0; i < data.size(); i++) {

                                        if (i == 0){
                                            monthName = data.get(i).getPayname();
                                            dayPrices = data.get(i).getPrice();
                                            tvDay.setText("¥"+dayPrices);
                                            // These defaults make a payment confirmed before any
                                            // tile tap use item 0's amount and name.
                                            currentMoney = dayPrices;
                                            mVipCurrentName = monthName;
                                            // The per-month text comes straight from the server's
                                            // price_add field, not from the division computed
                                            // below.
                                            tv_month_vip_vp.setText("折合 "+data.get(i).getPrice_add()+"元/月");
                                        }else if (i == 1){
                                            halfyearName = data.get(i).getPayname();
                                            monthPrices = data.get(i).getPrice();
                                            tvMonth.setText("¥"+monthPrices);
                                            // Float.parseFloat throws on a non-numeric price; the
                                            // catch below then stops the loop, so later tiles stay
                                            // unfilled and ifGetData stays false.
                                            if (monthPrices != null){
                                                Float total = Float.parseFloat(monthPrices);
                                                Float perMonth = total / 6;
                                                double v = new BigDecimal(perMonth).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                                tv_half_year_vip_vp.setText("折合 "+data.get(i).getPrice_add()+"元/月");
                                            }
                                        }else if (i == 2){
                                            yearName = data.get(i).getPayname();
                                            yearPrices = data.get(i).getPrice();
                                            tvYear.setText("¥"+yearPrices);
                                            if (yearPrices != null){
                                                Float total = Float.parseFloat(yearPrices);
                                                Float perMonth = total / 12;
                                                double v = new BigDecimal(perMonth).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                                tv_year_vip_vp.setText("折合 "+data.get(i).getPrice_add()+"元/月");
                                            }
                                        }
                                    }

                                    // Reached only after the whole loop ran without an exception.
                                    ifGetData = true;

                                    break;
                                default:
                                    Log.e(TAG, "onError: 登录失败");
                                    break;
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onError: 登录失败" + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Fills the membership header from the user-info response. Both isVipPermenent and getAuto_vip
     * come from getAuto_vip(): a value of 1 takes the second branch, and any other value takes the
     * first.
     */
    private void notifyDataHasGet(UserInforBean userInforBean) {

        String create_time = ""+userInforBean.getData().getCreate_time();

        int isVip = userInforBean.getData().getAuto_vip();
        boolean isVipPermenent = true;
        isVipPermenent = isVip == 1 ? false : true;

        int getAuto_vip = userInforBean.getData().getAuto_vip();

        if (isVipPermenent){
            ivVip.setImageResource(R.mipmap.icon_vip);

            // The string is split on spaces and only the first piece is kept, so a value such as
            // "day time" shows just "day".
            if (!create_time.isEmpty()){
                String[] split = create_time.split(" ");
                endTime = split[0];
                tvVipMessage.setText("会员到期时间: "+endTime);
            }

            if (getAuto_vip == 1){
                tvAutoState.setText("自动续费已开启");
                tvAutoState.setTextColor(getResources().getColor(R.color.auto_vip));
                tvAutoState.setBackground(getResources().getDrawable(R.drawable.shape_has_stroke));
            }else {
                tvAutoState.setText("自动续费已取消");
                tvAutoState.setTextColor(getResources().getColor(R.color.tv_9));
                tvAutoState.setBackground(getResources().getDrawable(R.drawable.shape_has_unstroke));
            }
        }else {

            // This branch also hides the auto-renew label completely.
            ivVip.setImageResource(R.mipmap.icon_unvip);
            tvVipMessage.setText("4大会员专享权益等您使用");
            tvAutoState.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a province parameter to the price endpoint with "vip" appended, using the project's
     * OkHttp helper. Network and server errors are ignored. On success it marks ifGetData and
     * passes the Gson-parsed data object to refreshUiXinJiangData.
     */
    private void getVipPricesXinJiang() {

        HashMap<String,String> map = new HashMap<>();

        map.put("province","650000");
        OkHttp.post(this, HttpUtil.getVipPrices+"vip", map, new HttpCallBack() {
            @Override
            public void onNetError(String error) {

            }

            @Override
            public void onServerError(String error, int state) {

            }

            @Override
            public void onSuccess(String json, int state) {
                Gson gson = new Gson();
                VipPricesDataXinBean xinBean = gson.fromJson(json, VipPricesDataXinBean.class);
                ifGetData = true;
                VipPricesDataXinBean.DataBean data = xinBean.getData();
                refreshUiXinJiangData(data);

            }
        });
    }

    /**
     * Copies the LD, LM and LY prices into dayPrices, monthPrices and yearPrices, makes the year
     * price the current amount, and checks that DESC holds exactly four ";"-separated parts.
     */
    private void refreshUiData(VipPricesDataBean.DataBean data) {
        //获取数据 数据解析
        dayPrices = data.getLD();
        monthPrices = data.getLM();
        yearPrices = data.getLY();

        currentMoney = yearPrices;

        String desc = data.getDESC();
        String [] splitVipMsss = desc.split(";");

        // String.split drops trailing empty pieces, so "a;b;c;d" passes while "a;b;c;" yields
        // three pieces and shows the server-error toast.
        if (splitVipMsss.length != 4){
            ToastUtils.showLong(this,"服务器错误！");
        }
    }

    /**
     * Stores the four alternate prices as strings, shows them on the tiles with a currency suffix,
     * and defaults the amount to bossPrices.
     */
    private void refreshUiXinJiangData(VipPricesDataXinBean.DataBean data) {
        //获取数据 数据解析
        bossPrices = String.valueOf(data.getSHAREBOSS());
        baoPrices = String.valueOf(data.getBAOVIP());
        dianPrices = String.valueOf(data.getDIANVIP());
        bangPrices = String.valueOf(data.getBANGVIP());
        currentMoney = String.valueOf(bossPrices);


        //刷新布局数据
        tvYear.setText(bossPrices+"元");
        // tvMonth is bound to the half-year tile's text, so baoPrices appears there, while onClick
        // charges baoPrices on the month tile.
        tvMonth.setText(baoPrices+"元");
        tvDian.setText(dianPrices+"元");
        tvBang.setText(bangPrices+"元");

        //描述文件的处理

        String desc = data.getDESC();
        String [] splitVipMsss = desc.split(";");

        // Same four-part DESC check as refreshUiData; a DESC with more or fewer parts shows the
        // server-error toast.
        if (splitVipMsss.length != 4){
            ToastUtils.showLong(this,"服务器错误！");
        }
    }

    private void changeAutoVipBuyState() {

    }

    private void getVipPrices() {

    }
}
