/*
 * Runs a withdrawal screen. It loads the user's balance and saved bank cards on every resume, lets
 * the user pick a payout method and type an amount, and checks that amount against the balance and
 * a multiple-of-100 rule before sending anything. The WECHAt and ALIPAY rows submit at once
 * through inSertData, which builds a JSON apply request from the name and phone fields. BANKCARD
 * needs a loaded card and a stored pay-password flag, then opens a password dialog whose confirm
 * button calls getMoneyToCard. Mutable fields such as currentBalance, currentMoney, dataList,
 * currentItem and pasword pass state between network callbacks, text watchers, the card picker and
 * the dialogs, so each holds a real value only after the callback that writes it has run.
 */
package com.tordanix.boss.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.bean.AliBackBean;
import com.tordanix.boss.bean.BankListBean;
import com.tordanix.boss.bean.BindCardBean;
import com.tordanix.boss.bean.BindCardFirstStepBean;
import com.tordanix.boss.bean.DepositInfo;
import com.tordanix.boss.bean.MoneyToCardNewBean;
import com.tordanix.databinding.ActivityWithdrawalBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.model.BalanceBean;
import com.tordanix.model.request.SubmitWithdrawRequest;
import com.tordanix.model.response.BaseResponse;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.GsonHelper;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding all withdrawal state in instance fields; listeners are wired once in initView,
 * while balance and card data are reloaded in onResume.
 */
public class WithdrawalActivity extends AppCompatActivity {
    /**
     * Log tag used by every Log and LogUtils call in this class.
     */
    private static final String TAG = "WithdrawalActivity";
    private ActivityWithdrawalBinding withdrawalBinding;
    /**
     * Stays empty until the balance response arrives; the commit handler and the withdraw-all link
     * both treat empty as "not loaded yet". After loading it is either "0.00" or a four-decimal
     * string.
     */
    private String currentBalance = "";
    /**
     * Cards from the latest bank-list response, cleared and refilled on each load; its indices
     * match the picker values and currentItem.
     */
    private ArrayList<BankListBean.DataBean.LstBean> dataList = new ArrayList<>();
    /**
     * Set by the balance callback: true only when the server returned a non-empty amount.
     */
    private boolean hasMoneyData = false;
    /**
     * Set by the bank-list callback: true only when at least one card came back.
     */
    private boolean hasCardData = false;
    /**
     * Filled by the account text watcher in InputWechatAndAlipayPassword and sent as "count" by
     * withDrawalOther.
     */
    String currentAccount = "";
    /**
     * Overwritten only when the account-name field is non-empty, so a blank entry keeps the
     * previous name; sent as "ali_name".
     */
    String currentAccountName = "";
    /**
     * Starts as ALIPAY until one of the three method rows is tapped.
     */
    private WithdrawalMethod currentWithdrawalMethod = WithdrawalMethod.ALIPAY;
    /**
     * A new Dialog is built each time showInputPasswordDialog runs; the confirm and close handlers
     * dismiss this field.
     */
    private Dialog pwdDialog;
    /**
     * Reset to null each time the password dialog opens, and set only once PasswordInputEdt
     * reports that input is complete.
     */
    private String pasword;
    /**
     * Card picker popup, replaced with a new instance on each showPopuwindow call.
     */
    private PopupWindow myPopuwindow;
    /**
     * Index into dataList of the chosen card. It is reset to 0 after every list load so it stays
     * inside the list's range, and passed to the picker as its starting value.
     */
    private int currentItem = 0;
    /**
     * Bank name of the chosen card, later copied into DepositInfo after a card withdrawal
     * succeeds.
     */
    private String currentCardName;
    private String currentCardNumber;
    /**
     * Last non-empty text of etCount. Clearing the field does not reset it, but it does disable
     * the commit button, so a stale value cannot be submitted.
     */
    private String currentMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and keeps the generated binding, through which every view below is
        // reached.
        withdrawalBinding = DataBindingUtil.setContentView(this, R.layout.activity_withdrawal);
        // 设置透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // Both translucent flags are applied only on API 19 and above.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        withdrawalBinding.setVariable(1, this);

        // Listeners are attached here once; data loading is left to onResume so it runs again
        // whenever the user returns.
        initView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the balance and card list on every resume, so a card bound or a pay password set
        // on another screen shows up when the user comes back.
        initData();
    }

    /**
     * Payout choices; the selected one drives both the commit switch and the withDrawType sent by
     * inSertData.
     */
    enum WithdrawalMethod {
        WECHAt,
        ALIPAY,
        BANKCARD
    }

    /**
     * Convenience launcher; no extras are needed because all data is fetched on resume.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, WithdrawalActivity.class));
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Read once at setup; the commit handler reads the same preference again at click time, so
        // a password set in the meantime is seen there.
        int withdraw_passwd = (int) SPUtils.get(this, "withdraw_passwd", -1);
        // Each of the three row handlers shows only its own check icon and hides the other two, so
        // exactly one indicator is visible, then records the method.
        withdrawalBinding.llWechat.setOnClickListener(view -> {
            withdrawalBinding.ivWechat.setVisibility(View.VISIBLE);
            withdrawalBinding.ivAlipay.setVisibility(View.GONE);
            withdrawalBinding.ivBank.setVisibility(View.GONE);
            currentWithdrawalMethod = WithdrawalMethod.WECHAt;
        });
        withdrawalBinding.llAlipay.setOnClickListener(view -> {
            withdrawalBinding.ivWechat.setVisibility(View.GONE);
            withdrawalBinding.ivAlipay.setVisibility(View.VISIBLE);
            withdrawalBinding.ivBank.setVisibility(View.GONE);
            currentWithdrawalMethod = WithdrawalMethod.ALIPAY;
        });
        withdrawalBinding.llBank.setOnClickListener(view -> {
            withdrawalBinding.ivWechat.setVisibility(View.GONE);
            withdrawalBinding.ivAlipay.setVisibility(View.GONE);
            withdrawalBinding.ivBank.setVisibility(View.VISIBLE);
            currentWithdrawalMethod = WithdrawalMethod.BANKCARD;
        });         //提交按钮点击事件
        // Commit flow: balance loaded, amount not above balance, amount a multiple of 100, then
        // dispatch by method.
        withdrawalBinding.tvCommit.setOnClickListener(view -> {
            // Blocks submission until the balance request has filled currentBalance.
            if (TextUtil.isEmpty(currentBalance)) {
                Toast.makeText(this, "账户余额获取中，请稍后再试", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both strings are parsed as Float. The button is enabled only after etCount receives
            // text, and that text is stored in currentMoney.
            Float givenCount = Float.valueOf(currentMoney);
            Float withdrawalCount = Float.valueOf(currentBalance);
            //提现金额判断
            if (givenCount > withdrawalCount) {
                Toast.makeText(this, "提现金额不可大于可用余额", Toast.LENGTH_SHORT).show();
                return;
            }
            // Float remainder: "300" gives 0 and passes; "250" gives 50 and "250.5" gives 50.5,
            // and both are rejected.
            if (givenCount % 100 != 0) {
                Toast.makeText(this, "提现金额不是100的整数倍，提现失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // WECHAt and ALIPAY make the same call: etName and etPhone fill the wx-named
            // parameters, and the ali parameters are null. inSertData tells the two methods apart
            // through currentWithdrawalMethod.
            switch (currentWithdrawalMethod) {
                case WECHAt:
                    inSertData(currentMoney, withdrawalBinding.etName.getText().toString(), withdrawalBinding.etPhone.getText().toString(), null, null);
                    break;
                case ALIPAY:
                    inSertData(currentMoney, withdrawalBinding.etName.getText().toString(), withdrawalBinding.etPhone.getText().toString(), null, null);
                    break;
                case BANKCARD:
                    // A bank withdrawal needs a loaded card and the withdraw_passwd preference
                    // equal to 1; without the flag the user is sent to SetPayPasswordActivity.
                    if (dataList.size() > 0) {
                        if ((int) SPUtils.get(this, "withdraw_passwd", -1) == 1) {
                            showInputPasswordDialog(WithdrawalMethod.BANKCARD);
                        } else {
                            ToastUtils.showLong(this, "为保证您的账户安全，请先设置支付密码！");
                            Intent intent = new Intent(this, SetPayPasswordActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.showLong(this, "您还没有添加银行卡哦");
                    }
                    break;
            }
        });
        //返回按钮点击
        withdrawalBinding.llBack.setOnClickListener(view -> finish());
        // With cards loaded, opens the picker at the current index; with none, starts the binding
        // check for type "bank".
        withdrawalBinding.llChooseCard.setOnClickListener(view -> {
            if (dataList.size() > 0) {
                showPopuwindow(withdrawalBinding.llChooseCard,currentItem);
            } else {
                ToastUtils.showLong(this, "您还没有添加银行卡哦");
                bindBankCardFirst("bank");
            }
        });
        // Copies the balance into the amount field, which fires the text watcher and so also sets
        // currentMoney. Example: "12.3000" then fails the multiple-of-100 check on commit.
        withdrawalBinding.tvAllWithdrawal.setOnClickListener(v -> {
            if (!TextUtil.isEmpty(currentBalance)) {
                withdrawalBinding.etCount.setText(currentBalance);
            }
        });
        withdrawalBinding.etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text updates currentMoney and enables the commit button with the
                // active background; empty text disables it.
                String newMoney = s.toString();
                if (!TextUtil.isEmpty(newMoney)) {
                    currentMoney = newMoney;
                    withdrawalBinding.tvCommit.setEnabled(true);
                    withdrawalBinding.tvCommit.setBackgroundResource(R.drawable.shape_button_able);
                } else {
                    LogUtils.e(TAG, "afterTextChanged: 当前选择的提现金额" + currentMoney);
                    withdrawalBinding.tvCommit.setEnabled(false);
                    withdrawalBinding.tvCommit.setBackgroundResource(R.drawable.shape_button_unable);
                }
            }
        });
    }

    /**
     * 中间部分数据展示
     */
    private void initData() {
        // The two requests run independently, and either response may arrive first.
        getBanlanceFromServer();
        getBanCardList();
    }

    /**
     * 输入提现账号，确认后再输入提现密码
     */
    private void InputWechatAndAlipayPassword() {
        // Builds an account-entry dialog. On confirm it stores the account name and opens the
        // password dialog for the ALIPAY method.
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // 得到加载view
        View v = inflater.inflate(R.layout.dialog_withdrawal, null);
        TextView confirm = (TextView) v.findViewById(R.id.tv_sure);
        TextView cancel = (TextView) v.findViewById(R.id.tv_cancel);
        EditText etAccount = (EditText) v.findViewById(R.id.et_account);
        EditText etAccountName = (EditText) v.findViewById(R.id.et_account_name);
        // 设置布局
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // 获取屏幕
        v.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this)
                .getScreenHeight() * 0.23f));
        // 获取对话框当前的参数值
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: a screen width of 1080 gives a dialog width of (int)(1080 * 0.75) = 810.
        lp.width = (int) (ScreenSizeUtils.getInstance(this)
                .getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        confirm.setOnClickListener(v1 -> {
            // Checks currentAccount, which the watcher below keeps in step with the field, rather
            // than reading etAccount directly.
            if (TextUtil.isEmpty(currentAccount)) {
                ToastUtils.showLong(this, "支付宝账号不能为空，请重新填写");
            } else {
                dialog.dismiss();
                // The account name is optional; an empty field leaves the earlier
                // currentAccountName untouched.
                if (!etAccountName.getText().toString().isEmpty()) {
                    currentAccountName = etAccountName.getText().toString();
                }
                showInputPasswordDialog(WithdrawalMethod.ALIPAY);
            }
        });
        cancel.setOnClickListener(v1 -> dialog.dismiss());
        // Mirrors every edit of the account field into currentAccount, so the confirm check sees
        // the latest text.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentAccount = s.toString();
            }
        });
        dialog.show();
    }

    /**
     * 获取银行卡信息列表
     */
    private void getBanCardList() {

        // Requests the saved card list, with "2" appended to the endpoint, through the project's
        // OkHttp helper; only onSuccess does any work.
        OkHttp.post(this, HttpUtil.getBankList + "2", null, new HttpCallBack() {
            @Override
            public void onSuccess(String data, int id) {
                Gson gson = new Gson();
                BankListBean bankListBean = gson.fromJson(data, BankListBean.class);
                List<BankListBean.DataBean.LstBean> lst = bankListBean.getData().getLst();
                // An empty list resets the card state and shows a placeholder, so the commit and
                // picker handlers see size 0.
                if (lst.size() == 0) {
                    withdrawalBinding.tvBankMessage.setText("目前没有添加银行卡");
                    dataList.clear();
                    hasCardData = false;
                    currentItem = 0;
                } else {
                    BankListBean.DataBean.LstBean firstBean = lst.get(0);
                    String bankName = firstBean.getBank_name();
                    String bankNum = firstBean.getNo();
                    // Label is the bank name followed by the last four digits: a number ending
                    // "5678" gives "BankName(5678)".
                    bankName = bankName + "(" + bankNum.substring(bankNum.length() - 4, bankNum.length()) + ")";
                    withdrawalBinding.tvBankMessage.setText(bankName);
                    dataList.clear();
                    dataList.addAll(lst);
                    hasCardData = true;
                    // The first card becomes the selection again after each reload, keeping
                    // currentItem and the card fields in agreement.
                    currentItem = 0;
                    currentCardName = dataList.get(0).getBank_name();
                    currentCardNumber = dataList.get(0).getNo();
                }
            }

            // Network and server errors are ignored, so the list and selection from the previous
            // load stay in place.
            @Override
            public void onNetError(String e) {

            }

            @Override
            public void onServerError(String error, int e) {

            }
        });
    }

    /**
     * 我的数据
     */
    private void getBanlanceFromServer() {
        // The token read from preferences goes both into the form and into the URL path, along
        // with the uid (-1 if none is stored).
        Map<String, String> params = new HashMap<>();
        String token = (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", "");
        params.put("token", token);
        int uid = (int) SPUtils.get(MyApplication.getAppContext(), "uid", -1);
        params.put("uid", uid+"");
        // Example: host "H" and token "T" give "H/wallet/user/T/balance".
        String url = String.format("%s/wallet/user/%s/balance", HttpUtil.host, token);
        PostFormBuilder post = OkHttpUtils.post();
        post.url(url)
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
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            // Only "200" updates the balance; "409" shows the server's message,
                            // and any other code shows a generic error toast.
                            switch (code) {
                                case "200":
                                    BaseResponse<BalanceBean> deserialize = GsonHelper.fromJson(response, new TypeToken<BaseResponse<BalanceBean>>() {
                                    }.getType());
                                    BalanceBean data = deserialize.getData();
                                    String amount = data.getAmount();
                                    Log.e(TAG, "onResponse: "+response);
                                    // A missing or empty amount is shown as "0.00", which also
                                    // unblocks the commit guard.
                                    if (TextUtils.isEmpty(amount)){
                                        currentBalance = "0.00";
                                        withdrawalBinding.tvBalance.setText(currentBalance + "元");
                                        hasMoneyData = false;
                                    }else{
                                        // Rounds to four decimals, half up: "1.23456" becomes
                                        // "1.2346" and "12.3" becomes "12.3000". This string is
                                        // the one compared against the amount on commit.
                                        String amount4 = new BigDecimal(amount).setScale(4, RoundingMode.HALF_UP).toString();
                                        currentBalance = amount4;
                                        withdrawalBinding.tvBalance.setText(amount4 + "元");
                                        hasMoneyData = true;
                                    }
                                    break;
                                case "409":
                                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(MyApplication.getAppContext(), "获取账户余额出错了~", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed body shows the JSON parser's message instead of failing
                            // silently.
                            Toast.makeText(MyApplication.getAppContext(), "error"+e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Submits a withdrawal application as a JSON body built from SubmitWithdrawRequest, posted to
     * the token-specific apply URL.
     */
    private void inSertData(String price, String wxName, String wxPhone, String aliName, String aliPhone) {
        Map<String, String> params = new HashMap<>();
        String token = (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", "");
        params.put("token", token);
        int uid = (int) SPUtils.get(MyApplication.getAppContext(), "uid", -1);
        params.put("uid", uid + "");
        params.put("price", price);
        params.put("wxname", wxName + "");
        params.put("wxphone", wxPhone + "");
        // Concatenating null with "" gives the text "null", which is what the WECHAt and ALIPAY
        // callers produce here.
        params.put("aliname", aliName + "");
        params.put("aliphone", aliPhone + "");
        SubmitWithdrawRequest submitWithdrawRequest = new SubmitWithdrawRequest();
        String url = String.format("%s/wallet/user/%s/withdraw/apply", HttpUtil.host, token);
        submitWithdrawRequest.setToken(token);
        // withDrawType is "2" for WECHAt and "1" for every other method.
        submitWithdrawRequest.setWithDrawType(currentWithdrawalMethod == WithdrawalMethod.WECHAt?"2":"1");
        // The name and phone passed as wxName and wxPhone become the request's name and account,
        // whichever method was chosen.
        submitWithdrawRequest.setName(wxName);
        submitWithdrawRequest.setAccount(wxPhone);
        submitWithdrawRequest.setAmount(price);
        OkHttpUtils.postJson()
                .url(url)
                .json(GsonHelper.toJson(submitWithdrawRequest))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        Toast.makeText(WithdrawalActivity.this, "提现申请提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            switch (code) {
                                // On code "200" the activity closes after the success toast.
                                case "200":
                                    Toast.makeText(MyApplication.getAppContext(), "提现申请成功，请你等待审批,提交成功！", Toast.LENGTH_SHORT).show();
                                    finish();
                                    break;
                                case "409":
                                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(MyApplication.getAppContext(), "获取账户余额出错了~", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "onError: " + e.getMessage());
                        }
                    }
                });
    }


    /**
     * 选择银行卡的PopupWindow
     */
    private void showPopuwindow(View parent ,int selectItem) {
        // Shows a full-screen bottom popup with a wheel of the saved cards; the selection is
        // applied only when the user confirms.
        LogUtils.e(TAG, "showPopuwindow:弹出popupwindow时选择的位置 " + selectItem);
        RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_bank_card_picker, null, false);
        // Focusable and MATCH_PARENT both ways, so the popup covers the screen and takes input.
        myPopuwindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView btnCancel = (TextView) popLayout.findViewById(R.id.tv_cancel);
        TextView btnSure = (TextView) popLayout.findViewById(R.id.tv_sure);
        final List<String> tempList = new ArrayList<>();
        // Labels use the same "name(last four digits)" format as tvBankMessage, so the chosen
        // entry can be copied straight into it.
        for (BankListBean.DataBean.LstBean bankBean :
                dataList) {
            String bankName = bankBean.getBank_name();
            String bankNum = bankBean.getNo();
            bankName = bankName + "(" + bankNum.substring(bankNum.length() - 4, bankNum.length()) + ")";
            tempList.add(bankName);
        }
        final String[] nameArray = tempList.toArray(new String[tempList.size()]);
        NumberPicker numberPicker = (NumberPicker) popLayout.findViewById(R.id.np_bank_card);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setDisplayedValues(nameArray);
        numberPicker.setMinValue(0);
        // The range 0..size-1 depends on dataList being non-empty, which the choose-card handler
        // checks before calling.
        numberPicker.setMaxValue(nameArray.length - 1);
        // selectItem comes from currentItem, which every list reload resets to 0, so it stays
        // inside the picker's range.
        numberPicker.setValue(selectItem);
        // Wrapping is turned off so the wheel stops at the first and last card.
        numberPicker.setWrapSelectorWheel(false);
        // Both divider tweaks reach private NumberPicker fields by reflection; if a field is not
        // found, the picker keeps its default look.
        setNumberPickerDivider(numberPicker);
        setDividerColor(numberPicker);
        // Only logs changes; the chosen index is read from the picker when the confirm button is
        // pressed.
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                LogUtils.e(TAG, "onValueChange: " + oldVal + "=======" + newVal + nameArray[newVal]);
            }
        });

        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        myPopuwindow.setFocusable(true);
        myPopuwindow.setOutsideTouchable(true);
        myPopuwindow.setClippingEnabled(false);
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the bottom of the choose-card row's window, with no offset.
        myPopuwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopuwindow.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then applies the picker value; the label and card fields change
                // only when the index differs from currentItem.
                myPopuwindow.dismiss();
                int value = numberPicker.getValue();
                LogUtils.e(TAG, "onClick:确定后选择的value " + value);
                if (currentItem != value) {
                    withdrawalBinding.tvBankMessage.setText(tempList.get(value));
                    currentItem = value;
                    currentCardName = dataList.get(value).getBank_name();
                    currentCardNumber = dataList.get(value).getNo();
                }
            }
        });
    }

    /**
     * 底部分割线的颜色
     *
     * @param picker
     */
    private void setDividerColor(NumberPicker picker) {
        //设置分隔线的颜色
        java.lang.reflect.Field selectionDivider = null;
        try {
            // Looks up the private field by name; on NoSuchFieldException the field stays null and
            // the guard below skips the change.
            selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (selectionDivider != null) {
            selectionDivider.setAccessible(true);
            try {
                // Replaces the divider drawable with a solid tintwhite ColorDrawable.
                selectionDivider.set(picker, new ColorDrawable(getResources().getColor(R.color.tintwhite)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 分割线的高度
     *
     * @param picker
     */
    private void setNumberPickerDivider(NumberPicker picker) {
        // Scans the declared fields for mSelectionDividerHeight and stops after the first match;
        // it sets that field to 1.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, 1);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 输入提现密码
     *
     * @param withdrawalMethod 支付方式
     */
    private void showInputPasswordDialog(WithdrawalMethod withdrawalMethod) {
        // Clearing the password makes each opening of the dialog require fresh input.
        pasword = null;
        pwdDialog = new Dialog(this, R.style.CenterDialogStyle);
        View v = View.inflate(this, R.layout.dialog_pay_order, null);
        PasswordInputEdt pe = (PasswordInputEdt) v.findViewById(R.id.psa); // 输入密码框

        ImageView funshdialog = (ImageView) v.findViewById(R.id.im_finsh); // 关闭dialog
        Button qure = (Button) v.findViewById(R.id.bt_qure); // 确定按钮
        TextView forget = (TextView) v.findViewById(R.id.tv_psw); // 忘记密码
        TextView mony = (TextView) v.findViewById(R.id.tv_mony); // 提现金额显示
        TextView tvRealMoney = (TextView) v.findViewById(R.id.tv_mo); // 提现金额显示

        tvRealMoney.setText("提现金额");
        // Shows the amount that will be submitted, taken from currentMoney.
        mony.setText(currentMoney + "元");
        // The confirm button starts grey and switches to its active colours only after the full
        // password is entered.
        qure.setTextColor(getResources().getColor(R.color.graytexttime));
        qure.setBackgroundResource(R.drawable.button_gray);
        pe.setTextColor(getResources().getColor(R.color.yellowbt));
        pe.setRectNormalColor(getResources().getColor(R.color.graywire));
        pe.setRectChooseColor(getResources().getColor(R.color.yellowbt));
        // Fires when PasswordInputEdt reports complete input; only then does pasword become
        // non-null.
        pe.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {// 监听输入密码

            @Override
            public void onInputOver(String text) {
                pasword = text;
                qure.setBackgroundResource(R.drawable.button);
                qure.setTextColor(getResources().getColor(R.color.menu_item_normal_bg));

            }
        });
        pwdDialog.setContentView(v);
        // The call further down sets this to false, and being the later call, that is the value
        // the dialog ends up with.
        pwdDialog.setCanceledOnTouchOutside(true);

        // 获取屏幕及对话框当前的参数值
        Window dialogWindow = pwdDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Same sizing as the account dialog: 75% of screen width, content height, centred.
        lp.width = (int) (ScreenSizeUtils.getInstance(this)
                .getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        forget.setOnClickListener(new View.OnClickListener() {// 忘记密码

            @Override
            public void onClick(View view) {
                Intent i = new Intent(WithdrawalActivity.this, ResetPayPasswordActivity.class);
                startActivity(i);

            }
        });
        funshdialog.setOnClickListener(new View.OnClickListener() {// 关闭dilog

            @Override
            public void onClick(View view) {
                pwdDialog.dismiss();
            }
        });
        qure.setOnClickListener(new View.OnClickListener() {// 插入数据

            @Override
            public void onClick(View v) {
                // Refuses to submit until the input-over callback has stored a password.
                if (TextUtils.isEmpty(pasword)) {
                    Toast.makeText(WithdrawalActivity.this, "请输入完整的支付密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The method passed in, not currentWithdrawalMethod, chooses the request: BANKCARD
                // goes to getMoneyToCard, ALIPAY to withDrawalOther, and WECHAt to the
                // authorization step.
                switch (withdrawalMethod) {
                    case BANKCARD:
                        LogUtils.e(TAG, "onClick: 银行卡提交参数" + currentMoney + "===" + currentCardNumber);
                        getMoneyToCard(currentMoney, currentCardNumber, pasword);
                        break;
                    case ALIPAY:
                        LogUtils.e(TAG, "onClick: 三方提交参数" + currentMoney + "===" + currentAccount);
                        withDrawalOther(currentMoney, currentAccount, pasword, "ali");
                        break;
                    case WECHAt:
                        wechatLogin(currentMoney, pasword);
                        break;
                }
                // The dialog closes as soon as the request is dispatched, before any response.
                pwdDialog.dismiss();
            }
        });
        // Focuses the password field and asks for the soft keyboard once the dialog is visible.
        pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                pe.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(pe, InputMethodManager.SHOW_IMPLICIT);

            }
        });
        pwdDialog.setCanceledOnTouchOutside(false);
        // A Dialog keeps one OnShowListener, so this call replaces the one above; both do the same
        // focus and keyboard work.
        pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                pe.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(pe, InputMethodManager.SHOW_IMPLICIT);

            }
        });
        pwdDialog.show();

    }

    /**
     * 银行卡提现
     *
     * @param msum     提现金额
     * @param card     银行卡号
     * @param password 提现密码
     */
    private void getMoneyToCard(String msum, String card, String password) {
        // Reads the stored alc value and appends ".4", the same step bindBankCardFirst performs.
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        alc = alc + ".4";

        Map<String, String> params = new HashMap<>();
        try {
            // The password is Base64-encoded from its UTF-8 bytes; with Base64.DEFAULT the output
            // ends in a line break.
            String pwdEncode = Base64.encodeToString(password.getBytes("UTF-8"), Base64.DEFAULT);
            params.put("wdcode", pwdEncode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("alc", alc);
        params.put("msum", msum);
        params.put("card", card);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        // Form fields are the encoded password, alc, amount, card number, device id and name from
        // Constant, and a fixed pay_method.
        params.put("pay_method", "3");

        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.moneyToCard)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(TAG, "onError: " + e.getMessage());
                        Toast.makeText(WithdrawalActivity.this, "提现失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "onResponse:提现成功返回数据 " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Here the code is read as an int: 0 means success, 409 shows the
                            // message and logs the user out, and any other code just shows the
                            // message.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    MoneyToCardNewBean moneyToCardNewBean = new Gson().fromJson(response, MoneyToCardNewBean.class);
                                    Toast.makeText(WithdrawalActivity.this, "提现信息提交成功请耐心等候~", Toast.LENGTH_SHORT).show();
                                    // Builds the detail record from the chosen card's name, the
                                    // last four digits of its number, the amount and the rake
                                    // returned by the server.
                                    DepositInfo depositInfo = new DepositInfo(currentCardName,
                                            currentCardNumber.substring(currentCardNumber.length() - 4, currentCardNumber.length()), msum + "", moneyToCardNewBean.getData().getRake(), null, null, "0");
                                    Intent intent = new Intent(WithdrawalActivity.this, DepositDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("depositInfo", depositInfo);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // The activity closes after starting DepositDetailActivity, so
                                    // going back skips the withdrawal form.
                                    finish();
                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(WithdrawalActivity.this);
                                    break;
                                case 903:
                                    Toast.makeText(WithdrawalActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(WithdrawalActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 三方提现
     *
     * @param type     ali:支付宝
     */
    private void withDrawalOther(String price, String count, String password, String type) {
        // Posts the encoded password, amount, account, type and account name through the OkHttp
        // helper; only a successful response leads anywhere.
        HashMap<String, String> params = new HashMap<>();
        try {
            String pwdEncode = Base64.encodeToString(password.getBytes("UTF-8"), Base64.DEFAULT);
            params.put("wdcode", pwdEncode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("msum", price);
        params.put("count", count);
        params.put("type", type);
        params.put("ali_name", currentAccountName);
        OkHttp.post(this, HttpUtil.withdrawalOther, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data, int id) {
                AliBackBean aliBackBean = new Gson().fromJson(data, AliBackBean.class);
                // The detail record carries the account and amount but no card fields; this path
                // starts DepositDetailActivity without closing this activity.
                DepositInfo depositInfo = new DepositInfo(null, null, currentMoney, aliBackBean.getData().getRake(), currentAccount, "0", "1");
                Intent intent = new Intent(WithdrawalActivity.this, DepositDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("depositInfo", depositInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onNetError(String e) {

            }

            @Override
            public void onServerError(String error, int e) {

            }
        });
    }

    /**
     * 绑定银行卡,第一步，判断是否实名认证
     */
    private void bindBankCardFirst(String idType) {
        // Asks the bind endpoint for idType with step "-1" to check real-name status before the
        // user can add a card.
        String alc = (String) SPUtils.get(this, "alc", "");
        alc = alc + ".4";

        Map<String, String> params = new HashMap<>();
        params.put("alc", alc);
        params.put("step", "-1");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        PostFormBuilder url = postFormBuilder.url(HttpUtil.bindBankCard + idType);
        url.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(WithdrawalActivity.this, "无法添加银行卡，请检查网络是否可用~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("code");
                            String msg = jsonObject.getString("message");
                            switch (status) {
                                // Code 0 opens BindingActivity with the real_name from the
                                // response.
                                case 0:
                                    BindCardFirstStepBean bindCardFirstStepBean = new Gson().fromJson(response, BindCardFirstStepBean.class);
                                    String realName = bindCardFirstStepBean.getData().getReal_name();
                                    Intent intentBind = new Intent(WithdrawalActivity.this, BindingActivity.class);
                                    intentBind.putExtra("realName", realName);
                                    startActivity(intentBind);
                                    break;
                                // Code 408 carries a status: -1 and 3 show a toast plus the
                                // real-ID dialog, 0 and 1 show an under-review toast, and any
                                // other status does nothing.
                                case 408:
                                    BindCardBean bindBankCard = new Gson().fromJson(response, BindCardBean.class);
                                    int realIDStatus = bindBankCard.getData().getStatus();
                                    switch (realIDStatus) {
                                        case -1:
                                            Toast.makeText(WithdrawalActivity.this, "实名认证信息不完整，或尚未进行实名认证！", Toast.LENGTH_SHORT).show();
                                            ActivityUtils.showRealIdSureDialog(WithdrawalActivity.this);
                                            break;
                                        case 0:
                                        case 1:
                                            Toast.makeText(WithdrawalActivity.this, "实名认证正在审核中，通过后才绑定银行卡哦！", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 3:
                                            Toast.makeText(WithdrawalActivity.this, "实名认证审核失败，请重新上传个人信息！", Toast.LENGTH_SHORT).show();
                                            ActivityUtils.showRealIdSureDialog(WithdrawalActivity.this);
                                            break;
                                    }
                                    break;
                                // Any other code shows the server's message.
                                default:
                                    Toast.makeText(WithdrawalActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 微信提现
     *
     * @param msum     提现金额
     * @param count    提现账号
     * @param password 提现密码
     */
    public void withdrawalWechat(String msum, final String count, final String password) {
        // Sends the amount, the account (the openid from wechatLogin) and the Base64-encoded
        // password; success closes the screen and shows a toast.
        HashMap<String, String> params = new HashMap<>();
        params.put("msum", msum);
        params.put("count", count);
        //对密码进行base64编码
        try {
            String pwdEncode = Base64.encodeToString(password.getBytes("UTF-8"), Base64.DEFAULT);
            params.put("wdcode", pwdEncode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttp.post(this, HttpUtil.wechatWithdrawal, params, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String data, int id) {
                finish();
                ToastUtils.showLong(WithdrawalActivity.this, "微信提现申请成功，请等待审核通过");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI, so it receives results from screens it
        // launched, such as the authorization started in wechatLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 微信提现需要调取微信App,授权登陆
     */
    private void wechatLogin(String price, String password) {
        // Requests user info for the WEIXIN platform; only onComplete continues, so a cancel or
        // error sends no withdrawal.
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Logs every returned key and value before the openid is extracted.
                Set<Map.Entry<String, String>> entries = data.entrySet();
                for (Map.Entry item : entries) {
                    String value = (String) item.getValue();
                    LogUtils.e(TAG, "onComplete: 获取信息：" + item.getKey() + "====" + value);
                }
                // The openid becomes the account for withdrawalWechat; if the map has no such key,
                // null is passed on.
                String openid = data.get("openid");
                withdrawalWechat(price, openid, password);

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }
        });
    }

}
