/*
 * Shows an unpaid order's details from intent extras and lets the user pay for it through a bottom
 * dialog offering Alipay or WeChat. innt loads the saved token, binds the page views and fills
 * them. The confirm button opens the dialog, where picking a channel sets who and enables the pay
 * button. zhifu then posts the order to the server's pay endpoint. MyStringCallBack routes the
 * reply by request id to getResult2 (WeChat) or getResult3 (Alipay). The Alipay result comes back
 * through mHandler, which closes the dialog and the page on success.
 */
package com.tordanix.newpack;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.alipay.PayResult;
import com.tordanix.app.MyApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未付款的订单详情
 */
public class UnpaidDetailsActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout l_back,l_zfb,l_wx;
    private TextView tv_ddxq,tv_jiage,tv_ddbz,tv_ddbianhao,tv_fbtime,tv_money;
    private Button bt_qrzf,bt_zhifu;
    /**
     * Order values copied from intent extras, plus the saved token and zhifu, the amount shown in
     * the dialog, which is copied from zj when confirm is tapped.
     */
    private String gongzuo,jiage,peonum,days,chefei,beizhu,ddbianhao,fbtime,zj,payTime,dizhi,bgtime,token,zhifu;
    /**
     * Sent as tradeType; it is set only when bt_qrzf is tapped, which always happens before the
     * pay button exists.
     */
    private String ordertyp;//ORDER
    /**
     * A new Dialog is built on every confirm tap; the reference is kept so mHandler can dismiss it
     * after a successful payment.
     */
    private Dialog dialog;
    /**
     * Resolved color value, not a resource id, so it can go straight into setTextColor on the pay
     * button.
     */
    private int write;
    /**
     * Selected payment channel: 0 none, 1 Alipay, 2 WeChat; zhifu sends nothing while it is 0.
     */
    private int who=0;//1->支付宝  2->微信

    /**
     * Dialog views stay null until dialog() binds them; clean and the channel clicks rely on that
     * having happened.
     */
    private ImageView iv_zfb,iv_zfbc,iv_wx,iv_wxc;
    private SharedPreferences preferences;


    @Override
    protected void innt() {
        setContentView(R.layout.activity_unpaid_details);
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        // Falls back to an empty string when no login token is saved; the value goes out as the
        // x-token header.
        token = preferences.getString("token", "");
        inntView();
        intent();
    }
    /**
     * Binds only the page's own views; the payment views live in the dialog and are bound in
     * dialog().
     */
    private void inntView() {
        write=ContextCompat.getColor(this, R.color.write);
        l_back= (LinearLayout) find(R.id.l_back);
        tv_ddxq= (TextView) find(R.id.tv_ddxq);
        tv_jiage= (TextView) find(R.id.tv_jiage);
        tv_ddbz= (TextView) find(R.id.tv_ddbz);
        tv_ddbianhao= (TextView) find(R.id.tv_ddbianhao);
        tv_fbtime= (TextView) find(R.id.tv_fbtime);
        bt_qrzf= (Button) find(R.id.bt_qrzf);

        l_back.setOnClickListener(this);
        bt_qrzf.setOnClickListener(this);
    }
    private void intent() {
        gongzuo=getIntent().getStringExtra("gongzuo");
        jiage=getIntent().getStringExtra("jiage");
        peonum=getIntent().getStringExtra("peonum");
        days = getIntent().getStringExtra("days");
        chefei = getIntent().getStringExtra("chefei");
        beizhu = getIntent().getStringExtra("beizhu");
        ddbianhao = getIntent().getStringExtra("ddbianhao");
        fbtime = getIntent().getStringExtra("fbtime");
        dizhi = getIntent().getStringExtra("dizhi");
        bgtime = getIntent().getStringExtra("bgtime");
        zj = getIntent().getStringExtra("zj");
        payTime = getIntent().getStringExtra("payTime");

        // Joins the extras as given: peonum 3, days 2, jiage 150 and chefei 20 give
        // "…3人，工作2天，每天每人150元，车费20元。"; a missing extra shows as "null".
        String ddxq=gongzuo+peonum+"人，工作"+days+"天，每天每人"+jiage+"元，车费"+chefei+"元。";
        tv_ddxq.setText(ddxq);
        // zj is shown unchanged, with no formatting or rounding.
        tv_jiage.setText("总计："+zj+"¥");

        // An empty remark is replaced by the placeholder "无".
        if (beizhu .equals("")){
            tv_ddbz.setText("无");
        }else {
            tv_ddbz.setText(beizhu);
        }

        // fbtime is treated as epoch milliseconds and shown as month-day hour:minute, e.g. "03-05
        // 14:30"; a non-numeric value makes Long.valueOf throw NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        long time = Long.valueOf(fbtime);
        String time1 = sdf.format(new Date(time));
        tv_fbtime.setText(time1);

        tv_ddbianhao.setText(ddbianhao);
    }
    @Override
    public void onClick(View view) {
        // One listener serves both the page views and the dialog views, so ids from both layouts
        // are handled here.
        switch (view.getId()){
            case R.id.l_back:
                finish();
                break;
            case R.id.bt_qrzf:
                // Both values must be set before dialog() runs, because dialog() writes zhifu into
                // tv_money.
                ordertyp="ORDER";
                zhifu=zj;
                dialog();
                break;
            case R.id.l_zfb:
                // clean greys out both channels first, so only the channel picked here stays
                // highlighted; it then enables the pay button.
                clean();
                who=1;
                iv_zfb.setBackgroundResource(R.drawable.zfb_green);
                iv_zfbc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;
            case R.id.l_wx:
                // Same as the Alipay case, but for WeChat.
                clean();
                who=2;
                iv_wx.setBackgroundResource(R.drawable.wx_green);
                iv_wxc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;
            case R.id.bt_zhifu:
                // The pay button is enabled only after a channel is chosen, so who is 1 or 2 when
                // this runs.
                zhifu();
                break;
        }
    }
    /**
     * 支付
     */
    private void zhifu(){
        // Both channels post to the same endpoint with the same fields and differ only in
        // payChannel and request id: 400 for Alipay, 300 for WeChat. onResponse uses that id to
        // choose the parser.
        if (who==1){
            OkHttpUtils.post().url(MyApplication.net+"/api/pay/pay").addHeader("x-token",token).addParams("orderNo",ddbianhao)
                    .addParams("tradeType",ordertyp).addParams("payChannel","ALIPAY")
                    .id(400).build().execute(new MyStringCallBack());
        }else if (who==2){
            // WeChat needs its client app, so when it is missing only a toast appears and no
            // request is sent.
            if (!MyApplication.mWxApi.isWXAppInstalled()){
                Toast.makeText(getApplicationContext(),"您还未安装微信客户端!",Toast.LENGTH_SHORT).show();
            }else {
                OkHttpUtils.post().url(MyApplication.net+"/api/pay/pay").addHeader("x-token",token).addParams("orderNo",ddbianhao)
                        .addParams("tradeType",ordertyp).addParams("payChannel","WEIXIN")
                        .id(300).build().execute(new MyStringCallBack());
            }
        }
    }
    public class MyStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // Any network failure shows one generic retry toast; the dialog stays open so the user
            // can try again.
            Toast.makeText(UnpaidDetailsActivity.this, "支付请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {

            // The ids match those set in zhifu; any other id is ignored.
            if (id == 300) {
                getResult2(response);
            } else if (id == 400) {
                getResult3(response);
            }
        }
    }
    private void getResult2(String response){
        // The reply must carry message, success and data, where data holds appid, partnerid,
        // prepayId, nonceStr, timestamp and sign. A missing key or bad JSON lands in the catch,
        // which only prints the trace and shows the user nothing.
        try {
            JSONObject jsonObject = new JSONObject(response);
            // message is read before success is checked, so a reply without message fails even
            // when it reports success.
            String message = jsonObject.getString("message");
            // getString returns the text form, so both a JSON boolean true and the string "true"
            // pass this check.
            if (jsonObject.getString("success").equals("true")) {
                // data is fetched as text and then parsed again, so this works whether the server
                // sends it as an object or as a JSON string.
                String data = jsonObject.getString("data");
                JSONObject json = new JSONObject(data);                 //获得参数
                PayReq req = new PayReq();                              //微信支付请求
                req.appId =json.getString("appid");             //设置应用id
                req.partnerId =json.getString("partnerid");     //设置商户id
                req.prepayId =json.getString("prepayId");       //预生成订单单号
                // Fixed package value that WeChat app payment requests use; it is not taken from
                // the server reply.
                req.packageValue = "Sign=WXPay";
                req.nonceStr =json.getString("nonceStr");       //随机串
                req.timeStamp =json.getString("timestamp");     //时间戳
                req.sign = json.getString("sign");
                // Hands the request to the shared WeChat API; the payment outcome is not handled
                // in this class.
                MyApplication.mWxApi.sendReq(req);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void getResult3(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            if (jsonObject.getString("success").equals("true")) {
                String data = jsonObject.getString("data");
                JSONObject json = new JSONObject(data);                 //获得参数
                // data.result is the signed order string passed straight to the Alipay SDK.
                final String payInfo = json.getString("result");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(UnpaidDetailsActivity.this);

                        // payV2 blocks until the user finishes in the Alipay UI, so it runs on the
                        // thread started below; true asks the SDK to show its loading indicator.
                        Map<String, String> result = alipay.payV2(payInfo, true);

                        // The result map goes back through mHandler with what 1, so the UI work
                        // happens on the handler's thread.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中调用支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {

                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity; only
     * message code 1 is handled.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        finish();
                        Toast.makeText(UnpaidDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 8000 gets the "result being confirmed" toast and every other status the
                        // failure toast; in both cases the dialog stays open.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(UnpaidDetailsActivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UnpaidDetailsActivity.this, "支付失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        }

    };
    private void dialog(){
        // Each call inflates fresh views and rebinds the dialog fields. Earlier dialog views are
        // replaced, and who keeps its old value, but the pay button starts disabled, so a channel
        // must be picked again.
        View view = View.inflate(this,
                R.layout.gongzizhifu_dialog, null);
        dialog = new Dialog(this,
                R.style.MyDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is applied after show() so that it overrides the style's default and makes the
        // dialog span the full screen width.
        lp.width = display.getWidth(); // 设置宽度
        dialog.getWindow().setAttributes(lp);
        tv_money=(TextView) view.findViewById(R.id.tv_money);
        l_zfb=(LinearLayout) view.findViewById(R.id.l_zfb);
        iv_zfb=(ImageView) view.findViewById(R.id.iv_zfb);
        iv_zfbc=(ImageView) view.findViewById(R.id.iv_zfbc);
        l_wx=(LinearLayout) view.findViewById(R.id.l_wx);
        iv_wx=(ImageView) view.findViewById(R.id.iv_wx);
        iv_wxc=(ImageView) view.findViewById(R.id.iv_wxc);
        bt_zhifu=(Button) view.findViewById(R.id.bt_zhifu);
        tv_money.setText(zhifu);
        l_zfb.setOnClickListener(this);
        l_wx.setOnClickListener(this);
        bt_zhifu.setOnClickListener(this);
        // Starts disabled so payment cannot begin until l_zfb or l_wx is tapped.
        bt_zhifu.setEnabled(false);
    }
    private void clean(){
        // Resets the selection and greys both channels; the caller highlights the chosen one and
        // enables the button again.
        who=0;
        iv_zfb.setBackgroundResource(R.drawable.zfb_huise);
        iv_zfbc.setBackgroundResource(R.drawable.choose_hui);
        iv_wx.setBackgroundResource(R.drawable.wx_huise);
        iv_wxc.setBackgroundResource(R.drawable.choose_hui);
        bt_zhifu.setEnabled(false);
    }
}
