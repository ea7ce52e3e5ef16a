/*
 * Displays an order's details from Intent extras and pays for it through Alipay or WeChat. innt
 * reads the token from the "dlcg" preferences, binds the views and fills them. The confirm button
 * opens a bottom dialog whose channel rows set who and enable its pay button, and that button
 * posts to /api/pay/pay with request id 400 for Alipay or 300 for WeChat. MyStringCallBack routes
 * the reply by that id: the WeChat branch hands a PayReq to the WeChat API, and the Alipay branch
 * runs PayTask on a worker thread and sends the outcome to mHandler on the main thread.
 */
package com.tordanix.gongzuo.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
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

public class WZFDDXQActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences preferences;
    /**
     * Sent as the x-token header on both pay requests; it is an empty string when the preference
     * is absent.
     */
    private String token;
    private LinearLayout l_back;
    /**
     * Colour int resolved once in inntView and applied to the pay button text when a channel is
     * selected.
     */
    private int write;
    private TextView tv_ddxq,tv_jiage,tv_ddbz,tv_ddbianhao,tv_fbtime;
    private Button bt_qrzf;
    /**
     * Order values copied from Intent extras by intent(); ddbianhao is also sent as orderNo, and
     * zj is both shown as the total and used as the dialog amount.
     */
    private String gongzuo,jiage,peonum,days,chefei,beizhu,ddbianhao,fbtime,dizhi,bgtime,zj,payTime;

    /**
     * These dialog fields are created by dialog() on each confirm tap and stay null until then, so
     * clean() and the l_zfb, l_wx and bt_zhifu branches of onClick can only run once the dialog
     * exists.
     */
    private Dialog dialog;
    private ImageView iv_zfb, iv_zfbc, iv_wx, iv_wxc;
    private LinearLayout l_zfb, l_wx;
    private Button bt_zhifu;
    private TextView tv_money;

    private String zhifu;//支付金额
    private int who = 0;//1支付宝，2微信
    /**
     * Sent as tradeType; the confirm button sets it to ORDER before the dialog opens.
     */
    private String ordertyp;

    /**
     * Order matters here: inntView must bind the TextViews before intent() writes into them, and
     * the token is read before any request can be made.
     */
    @Override
    protected void innt() {
        setContentView(R.layout.activity_wzfddxq);
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        token = preferences.getString("token", "");
        inntView();
        intent();
    }

    private void inntView() {
        write= ContextCompat.getColor(this,R.color.write);
        l_back=(LinearLayout)find(R.id.l_back);
        tv_ddxq=(TextView)find(R.id.tv_ddxq);
        tv_jiage=(TextView)find(R.id.tv_jiage);
        tv_ddbz=(TextView)find(R.id.tv_ddbz);
        tv_ddbianhao=(TextView)find(R.id.tv_ddbianhao);
        tv_fbtime=(TextView)find(R.id.tv_fbtime);
        bt_qrzf=(Button) find(R.id.bt_qrzf);
        l_back.setOnClickListener(this);
        bt_qrzf.setOnClickListener(this);
    }

    private void intent() {
        // Every extra is read as a String; fbtime must hold a decimal millisecond timestamp
        // because it is parsed with Long.valueOf further down.
        gongzuo=getIntent().getStringExtra("gongzuo");
        jiage=getIntent().getStringExtra("jiage");
        peonum=getIntent().getStringExtra("peonum");
        days=getIntent().getStringExtra("days");
        chefei=getIntent().getStringExtra("chefei");
        beizhu=getIntent().getStringExtra("beizhu");
        ddbianhao=getIntent().getStringExtra("ddbianhao");
        fbtime=getIntent().getStringExtra("fbtime");
        dizhi=getIntent().getStringExtra("dizhi");
        bgtime=getIntent().getStringExtra("bgtime");
        zj=getIntent().getStringExtra("zj");
        payTime=getIntent().getStringExtra("payTime");

        // Worked example: gongzuo 搬运, peonum 3, days 2, jiage 150, chefei 20 gives
        // 搬运3人，工作2天，每天每人150元，车费20元。
        String ddxq=gongzuo+peonum+"人，工作"+days+"天，每天每人"+jiage+"元，车费"+chefei+"元。";
        tv_ddxq.setText(ddxq);
        // zj is shown as received with the yuan sign appended, e.g. 920 becomes 总计：920¥; no
        // arithmetic is done on the parts here.
        tv_jiage.setText("总计："+zj+"¥");
        // An empty remark is shown as 无 instead of a blank line.
        if (beizhu.equals("")){
            tv_ddbz.setText("无");
        }else{
            tv_ddbz.setText(beizhu);
        }
        // Formats the timestamp as month-day hour:minute in the default locale and time zone; the
        // year is dropped.
        SimpleDateFormat sdf =new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        long time=Long.valueOf(fbtime);
        String time1=sdf.format(new Date(time));
        tv_fbtime.setText(time1);
        tv_ddbianhao.setText(ddbianhao);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.l_back:
                finish();
                break;
            case R.id.bt_qrzf:
                // The confirm tap fixes the trade type and amount before dialog() copies zhifu
                // into tv_money.
                ordertyp="ORDER";
                zhifu=zj;
                dialog();
                break;

            case R.id.l_zfb:
                // clean() greys both rows and resets who to 0 before this row is highlighted, so
                // only one channel is marked at a time.
                clean();
                who = 1;
                iv_zfb.setBackgroundResource(R.drawable.zfb_green);
                iv_zfbc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                // The pay button stays disabled from dialog() until a channel is picked, so
                // zhifu() is reached with who set to 1 or 2.
                bt_zhifu.setEnabled(true);
                break;

            case R.id.l_wx:
                clean();
                who = 2;
                iv_wx.setBackgroundResource(R.drawable.wx_green);
                iv_wxc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);
                break;

            case R.id.bt_zhifu:
                zhifu();
                break;
        }
    }

    //点击确认支付后的网络访问
    private void zhifu(){
        // With who at 0 neither branch runs and nothing is sent. The two requests differ only in
        // payChannel and the id, which MyStringCallBack uses to pick the parser.
        if (who == 1) {
            //支付宝网络访问
            OkHttpUtils.post()
                    .url(MyApplication.net + "/api/pay/pay")
                    .addHeader("x-token", token)
                    .addParams("orderNo", ddbianhao)
                    .addParams("tradeType", ordertyp)
                    .addParams("payChannel", "ALIPAY")
                    .id(400)
                    .build()
                    .execute(new MyStringCallBack());
        } else if(who == 2){
            //微信网络访问
            if (!MyApplication.mWxApi.isWXAppInstalled()) {
                Toast.makeText(getApplicationContext(), "您还未安装微信客户端!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only when the WeChat client is installed, so no request is sent without it.
            OkHttpUtils.post()
                    .url(MyApplication.net + "/api/pay/pay")
                    .addHeader("x-token", token)
                    .addParams("orderNo", ddbianhao)
                    .addParams("tradeType", ordertyp)
                    .addParams("payChannel", "WEIXIN")
                    .id(300)
                    .build()
                    .execute(new MyStringCallBack());
        }
    }
    //300 微信，400 支付宝
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            // A transport failure on either channel ends in the same toast; who and the dialog are
            // left as they are.
            Toast.makeText(WZFDDXQActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onResponse(String s, int i) {
            // The id is the one passed to .id() in zhifu(); any other id is ignored.
            if (i==300) {
                getResult2(s);
            }else if (i==400){
                getResult3(s);
            }

        }
    }


    //微信请求成功
    private void getResult2(String s){
        try {
            // Expected reply: top-level success and message fields, and on success a data field
            // holding an object with appid, partnerid, prepayId, nonceStr, timestamp and sign.
            JSONObject jsonObject=new JSONObject(s);
            String message=jsonObject.getString("message");
            String success=jsonObject.getString("success");




            // success is compared as text; org.json getString turns a boolean true into "true", so
            // both forms pass.
            if(success.equals("true")){
                String data=jsonObject.getString("data");
                JSONObject json=new JSONObject(data);

                PayReq req = new PayReq();
                req.appId =json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayId");
                req.packageValue = "Sign=WXPay";
                req.nonceStr = json.getString("nonceStr");
                req.timeStamp = json.getString("timestamp");
                req.sign = json.getString("sign");

                // sendReq only hands the request to the WeChat client; this method does not wait
                // for the payment outcome.
                MyApplication.mWxApi.sendReq(req);
            }else{
                Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // Any missing key, at the top level or inside data, or a malformed body ends here with
            // a parse-failure toast.
            e.printStackTrace();
            Toast.makeText(this,"数据解析失败",Toast.LENGTH_SHORT).show();
        }
    }
    //支付宝请求成功
    private void getResult3(String s){

        try {
            final JSONObject jsonObject=new JSONObject(s);
            String message=jsonObject.getString("message");
            String success=jsonObject.getString("success");

            if(success.equals("true")){
                String data=jsonObject.getString("data");
                JSONObject json=new JSONObject(data);
                // payInfo is the order string taken from data.result and passed unchanged to the
                // Alipay SDK.
                final String payInfo=json.getString("result");


                //在子线程中调起支付宝支付
                Runnable payRunnable = new Runnable() {
                    // payV2 blocks until the Alipay flow ends, so it runs off the main thread; the
                    // second argument true lets the SDK show its loading UI.
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(WZFDDXQActivity.this);
                        Map<String,String> result= alipay.payV2(payInfo, true);

                        // The result map goes back through mHandler with what = 1 because finish()
                        // and the toasts must run on the main thread.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();



            }else{
                Toast.makeText(this,message,Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this,"数据解析失败",Toast.LENGTH_SHORT).show();
        }
    }

    //处理支付宝支付结果
    private Handler mHandler = new Handler() {
        // The Handler is created during field initialisation on the main thread, so it is bound to
        // the main looper and handleMessage runs there.
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    //支付宝支付结果
                    String result = payResult.getResult();
                    // Only resultStatus picks the branch: 9000 closes the pay dialog before
                    // finish() so it is not left on a finishing activity, 8000 only reports that
                    // confirmation is pending and keeps the screen open, and any other code counts
                    // as failure.
                    String resultStatus = payResult.getResultStatus();
                    //判断支付宝支付状态
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        finish();
                        Toast.makeText(WZFDDXQActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {//支付结果确认中
                        Toast.makeText(WZFDDXQActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {//支付失败
                        Toast.makeText(WZFDDXQActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };



    //支付方式选择对话框
    private void dialog(){
        // Each confirm tap builds a new Dialog and view set, replacing the fields from any earlier
        // one.
        View view=View.inflate(this,R.layout.gongzizhifu_dialog,null);
         dialog=new Dialog(this, R.style.MyDialogStyle);//创建Dialog并设置样式主题
        dialog.setContentView(view);
        // Bottom gravity plus the display width copied below makes the dialog a full-width bottom
        // sheet; the attributes are applied after show().
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p); // 设置生效



        tv_money=(TextView) view.findViewById(R.id.tv_money);
        l_zfb = (LinearLayout) view.findViewById(R.id.l_zfb);
        iv_zfb = (ImageView) view.findViewById(R.id.iv_zfb);
        iv_zfbc = (ImageView) view.findViewById(R.id.iv_zfbc);
        l_wx = (LinearLayout) view.findViewById(R.id.l_wx);
        iv_wx = (ImageView) view.findViewById(R.id.iv_wx);
        iv_wxc = (ImageView) view.findViewById(R.id.iv_wxc);
        bt_zhifu=(Button)view.findViewById(R.id.bt_zhifu);


        tv_money.setText(zhifu);
        l_zfb.setOnClickListener(this);
        l_wx.setOnClickListener(this);
        bt_zhifu.setOnClickListener(this);
        bt_zhifu.setEnabled(false);

    }

    //清空支付方式
    private void clean() {
        // Clears the selection and greys both channel icons; it also disables the pay button,
        // which the calling branch re-enables.
        who = 0;
        iv_zfb.setBackgroundResource(R.drawable.zfb_huise);
        iv_zfbc.setBackgroundResource(R.drawable.choose_hui);

        iv_wx.setBackgroundResource(R.drawable.wx_huise);
        iv_wxc.setBackgroundResource(R.drawable.choose_hui);

        bt_zhifu.setEnabled(false);
    }






}
