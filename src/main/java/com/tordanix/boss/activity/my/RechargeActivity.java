/*
 * Lets the user enter a top-up amount, pick Alipay or WeChat as the payment channel and start the
 * payment. initView wires the clickable views to onClick, and initData installs a watcher that
 * enables the next button only for a well-formed amount. The next button branches on
 * currentmethod, which changePayMethod sets from the picker. Channel 1 hands the amount to
 * PayUtils.alipay; channel 2 posts it to the server through getWechatId and passes the reply to
 * PayUtils. getAliPayId and alipayNow run an Alipay order through the SDK on a worker thread and
 * bring the result back to the UI thread through mHandler.
 */
package com.tordanix.boss.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.alipay.AuthResult;
import com.tordanix.alipay.PayResult;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.PayResultListener;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.bean.AliPayBean;
import com.tordanix.boss.dialog.NoDialog;
import com.tordanix.boss.dialog.SureMoneyDialog;
import com.tordanix.boss.dialog.TopUpDialog;
import com.tordanix.boss.dialog.YesDialog;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.PayUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PayResultListener so the activity itself can be handed to PayUtils as the callback
 * target; paySuccessed and payFailed at the bottom are that callback.
 */
public class RechargeActivity extends BaseActivity implements PayResultListener{
   private String TAG=getClass().toString();
    private RelativeLayout mrl_cut;
    private TextView mtv_names,mtv_xiane;
    private ImageView mim_return,mim_zgyh;
    private EditText med_monet;
    private Button mbt_next;
    private TopUpDialog topUpDialog;
    private YesDialog yesDialog;
    private SureMoneyDialog sureMoneyDialog;
    private NoDialog noDialog;
    private ImageView mim_delet;
    private TextView tv_clipnumber;
    /**
     * Only changePayMethod writes this, and only with 1 or 2, so the switch under the next button
     * always reaches one of its two cases.
     */
    private int currentmethod=1;//当前支付方式：1 支付宝，2 微信
    private RelativeLayout rlPay ;
    private TextView tvChangePayMethod ;

    /**
     * Values for Message.what; handleMessage uses them to decide whether obj holds a payment
     * result or an auth result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        Log.e(TAG,"执行了------------");
        // 初始化Title
        deleteTitle();
        // initView must run before initData, because ifNumber attaches its watcher to med_monet,
        // which initView assigns.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return= (ImageView) $(R.id.im_return);
        mim_zgyh= (ImageView) $(R.id.im_zgyh);
        mtv_names= (TextView) $(R.id.tv_names);
        mrl_cut= (RelativeLayout) $(R.id.rl_cut);
        tv_clipnumber= (TextView) $(R.id.tv_clipnumber);
        med_monet= (EditText) $(R.id.ed_monet);
        tvChangePayMethod = (TextView) findViewById(R.id.tv_cut);
        rlPay = (RelativeLayout) findViewById(R.id.rl_ka);
        // The number input type brings up a numeric keyboard, and the DigitsKeyListener limits the
        // accepted characters to digits and '.'. Text such as '1.2.3' can still be typed; the
        // watcher's pattern catches it.
        med_monet.setInputType(InputType.TYPE_CLASS_NUMBER);
        med_monet.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        mtv_xiane= (TextView) $(R.id.tv_xiane);
        mbt_next= (Button) $(R.id.bt_next);
        mim_delet= (ImageView) $(R.id.im_delet);
        mim_delet.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mim_zgyh.setOnClickListener(this);
        mtv_names.setOnClickListener(this);
        mrl_cut.setOnClickListener(this);
        tv_clipnumber.setOnClickListener(this);
        med_monet.setOnClickListener(this);
        mtv_xiane.setOnClickListener(this);
        mbt_next.setOnClickListener(this);
        tvChangePayMethod.setOnClickListener(this);
        rlPay.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        //监测开头是否是数字或者小数点金额
        ifNumber();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_return:
                finish();
                break;
            // The switch-method text and the whole payment row open the same channel picker.
            case R.id.tv_cut://切换支付方式
            case R.id.rl_ka:
                    choosePayMethod();
                break;
            // These views only log the click and take no other action.
            case R.id.tv_clipnumber:
                Log.e(TAG,"tv_clipnumber点击了-----------");
                break;
            case R.id.ed_monet:
                Log.e(TAG,"ed_monet点击了-----------");

                break;
            case R.id.tv_xiane:
                Log.e(TAG,"tv_xiane点击了-----------");

                break;
            case R.id.im_delet:
                med_monet.setText("");
                break;
            case R.id.tv_names:
                Log.e(TAG,"tv_names点击了-----------");

                break;
            case R.id.rl_cut:
                Log.e(TAG,"rl_cut点击了-----------");

                break;
            case R.id.bt_next://下一步
                Log.e(TAG,"bt_next点击了-----------");
                // The amount is sent as the raw text. Empty text is caught below. Malformed text
                // normally cannot get here, because the watcher disables the button whenever the
                // text fails its pattern.
                String operator = med_monet.getText().toString();
                switch (currentmethod) {
                    case 1:
                        if (!operator.isEmpty()) {
                            // The activity goes in as both arguments; because it implements
                            // PayResultListener, PayUtils can report back through paySuccessed and
                            // payFailed.
                            PayUtils.alipay(operator, this,this);
                        } else {
                            Toast.makeText(this, "输入金额不能为空", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        if (operator.isEmpty()) {
                            Toast.makeText(this, "输入金额不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // Unlike Alipay, WeChat first requests an order from the server, and
                            // the SDK step happens in the response callback.
                            getWechatId(operator);
                        }
                        break;
                }

                break;

        }
    }

    private void choosePayMethod() {
        // getDisplayLanguage names the language in the default locale's own terms, so a Chinese
        // locale yields a name containing '中文'. Every other locale gets the English labels.
        boolean isChinese = Locale.getDefault().getDisplayLanguage().contains("中文");
        String[] payMethods;
        if(isChinese) {
            // The order matters: index 0 is Alipay and index 1 is WeChat, which match
            // changePayMethod's codes once the listener adds 1.
            payMethods = new String[] {"支付宝", "微信" };
        } else {
            payMethods = new String[] {"ALiPay", "WeChat" };
        }
        SinglePicker<String> picker = new SinglePicker<>(this,payMethods);
        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        picker.setTitleText(isChinese?"请选择":"Please pick");
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(0xFFEE0000);
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setWheelModeEnable(true);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        picker.setSelectedIndex(7);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Maps the zero-based wheel index to the 1/2 codes; for example, picking 'WeChat'
                // at index 1 calls changePayMethod(2).
                changePayMethod(index+1);
                Log.e(TAG,"onItemPicked:支付方式： "+index);
            }
        });
        picker.show();
    }





    /**
     * Installs the watcher that keeps the delete icon and the next button in step with the amount
     * field. It runs once from initData; a second call would add a second watcher.
     */
    private void ifNumber() {
        // EditText添加输入内容监听
        med_monet.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the delete icon and disables the button without a toast. Any
                // non-empty text shows the icon and is then checked against the pattern.
                if (s.length() >0) {
                    mim_delet.setVisibility(View.VISIBLE);
                    String strName = med_monet.getText().toString();
                    // Accepts digits with an optional fractional part, or a fraction with a
                    // leading dot. '12', '12.', '12.50' and '.5' match; '.', '1.2.3' and '12..' do
                    // not. The pattern is compiled again on every edit.
                    Pattern patternID = Pattern.compile("[0-9]+(\\.[0-9]*)?|\\.[0-9]+");
                    Matcher match = patternID.matcher(strName);
                    if (match.matches()) {
                        mbt_next.setBackgroundResource(R.drawable.button);
                        mbt_next.setEnabled(true);

                    } else {
                        mbt_next.setBackgroundResource(R.drawable.beginbutton);

                        // Each rejected edit shows the long toast again, for example typing a
                        // second dot into '1.2'.
                        Tostutils.showLong(RechargeActivity.this, "请输入数字金额");
                        mbt_next.setEnabled(false);
                    }
                }else {
                    mim_delet.setVisibility(View.GONE);
                    mbt_next.setBackgroundResource(R.drawable.beginbutton);
                    mbt_next.setEnabled(false);
                }
            }
        });
    }



    /**
     * Builds a confirm dialog whose yes button opens the single-button dialog from showSureMoneyt
     * and then dismisses itself.
     */
    private void showBlockDialog() {
        topUpDialog = new TopUpDialog(this, R.style.MyDialog);
        topUpDialog.setTitle("提示");
        topUpDialog.setMessage("确定退出应用?");
        //设置确定按钮
        topUpDialog.setYesOnclickListener("确定", new TopUpDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                showSureMoneyt();
                Log.e(TAG,"确定点击了-----------");
                topUpDialog.dismiss();
            }
        });
        //设置取消按钮
        topUpDialog.setNoOnclickListener("取消", new TopUpDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                topUpDialog.dismiss();
            }
        });
        topUpDialog.show();
        // The window attributes are changed after show(): a MATCH_PARENT width with BOTTOM gravity
        // stretches the dialog across the bottom of the screen.
        Window window=topUpDialog.getWindow();
        //获取属性
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.BOTTOM;
        window.setAttributes(lp);

    }


    /**
     * Shows a dialog whose only button dismisses it.
     */
    private void showSureMoneyt() {
        sureMoneyDialog = new SureMoneyDialog(this);
        sureMoneyDialog.setSureOnclickListener("确定", new SureMoneyDialog.onSureOnclickListener() {
            @Override
            public void onYesClick() {
                sureMoneyDialog.dismiss();
            }
        });
        sureMoneyDialog.show();
    }

    /**
     * Same pattern as showSureMoneyt, using NoDialog: the single button just dismisses the dialog.
     */
    private void showsucceed() {
        noDialog = new NoDialog(this);
        noDialog.setSureOnclickListener("确定", new NoDialog.onSureOnclickListener() {
            @Override
            public void onYesClick() {
                noDialog.dismiss();

            }
        });
        noDialog.show();
    }

    /**
     * 切换支付方式
     * @param method 1 支付宝，2 微信
     */
    private void changePayMethod(int method) {
        // Updates the row's background, the icon, the label and currentmethod together, so the
        // screen and the next button stay in agreement. Any value other than 1 or 2 changes
        // nothing.
        switch (method)
        {
            case 1:
                rlPay.setBackground(getResources().getDrawable(R.drawable.shape_alipay));
                mim_zgyh.setImageResource(R.mipmap.icon_alipay);
                mtv_names.setText("支付宝");
                currentmethod = 1;
                break;
            case 2:
                rlPay.setBackground(getResources().getDrawable(R.drawable.shape_wechat));
                mim_zgyh.setImageResource(R.mipmap.icon_wechat);
                mtv_names.setText("微信");
                currentmethod = 2;
                break;
        }
    }


    /**
     * 获取支付宝支付的下订单id;
     * @param money 金额
     */
    private void getAliPayId(String money) {
        // The value stored under 'alc' (empty if absent) is sent with '.4' appended, along with
        // the device id and name from Constant. getWechatId and RecommendActivity build the same
        // fields.
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        Map<String, String> params = new HashMap();
        params.put("alc", alc + ".4");
        params.put("msum",money);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.alipay)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(RechargeActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "onError: 支付请求失败"+e.getMessage() );
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: 支付请求成功"+response );
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("code");
                            String message = object.getString("message");
                            // Here the server's code is read as a string and '200' means success;
                            // the WeChat request reads it as an int with 0 for success. Codes
                            // without a case are ignored without any message.
                            switch (code) {
                                case "200":

                                    // The whole response is parsed again into AliPayBean, whose
                                    // data.pay_params supplies the order string that alipayNow
                                    // hands to the SDK.
                                    AliPayBean aliPayBean = new Gson().fromJson(response, AliPayBean.class);
                                    alipayNow(aliPayBean);
                                    break;

                                case "409":
                                    //另一台设备登陆
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    // For 409, the server's message is shown and this activity is
                                    // passed to ActivityUtils.loginOut.
                                    ActivityUtils.loginOut(RechargeActivity.this);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * 获取微信支付的下订单id;
     * @param money   金额
     */
    private void getWechatId(String money) {
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        Map<String, String> params = new HashMap();
        params.put("alc", alc + ".4");
        params.put("msum",money);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.wechatpay)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(RechargeActivity.this,"支付失败",Toast.LENGTH_SHORT).show();

                        Log.e(TAG, "onError: 支付请求失败"+e.getMessage() );
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: 支付请求成功"+response );
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            switch (code) {
                                case 0:
                                    PayUtils payUtils = new PayUtils();
                                    // The full JSON text goes to a new PayUtils for the WeChat
                                    // step; no amount or order id is extracted here.
                                    payUtils.getWeiChatPay(response);
                                    break;

                                case 409:
                                    //另一台设备登陆
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(RechargeActivity.this);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the Alipay request, a reply that cannot be parsed here also
                            // tells the user the payment failed.
                            Toast.makeText(RechargeActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    /**
     * 调起支付宝
     */
    private void alipayNow(AliPayBean alipayBean) {
        // A null or empty order string stops here with a failure toast, before any thread is
        // started.
        final String app_id = alipayBean.getData().getPay_params();
        if (app_id==null||app_id.isEmpty()){
            Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
            return;
        }
        /**
         * 必须异步调用
         */
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                // payV2 blocks until the user leaves the payment UI, which is why it runs on its
                // own thread; true asks the SDK to show its loading indicator. The result map is
                // forwarded rather than touching views from this thread.
                Map<String, String> result = alipay.payV2(app_id, true);
                Log.i("msp", result.toString());

                // A new Message is built for each payment; SDK_PAY_FLAG tells handleMessage to
                // read obj as a payment result map.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialization on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage runs where toasts and views may be touched.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    // Only the exact string '9000' produces the success toast; any other status,
                    // such as a cancel, produces the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SDK_AUTH_FLAG:
                    // Both toasts include the auth code; if getAuthCode returns null, the text
                    // reads 'authCode:null'.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(RechargeActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(RechargeActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;

                default:
                    break;
            }
        };
    };

    //支付成功回调
    @Override
    public void paySuccessed() {
        // Closing the activity on success discards the entered amount; payFailed leaves the screen
        // and the amount as they are.
        finish();
    }

    @Override
    public void payFailed() {

    }
}
