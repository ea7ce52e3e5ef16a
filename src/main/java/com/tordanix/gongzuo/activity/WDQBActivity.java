/*
 * Runs the wallet screen, using the token saved in the "dlcg" preferences to fetch two things:
 * whether a bank card is bound (GET, id 100) and the balances (POST, id 200). Both requests are
 * sent again on every onResume. Their results fill fields that the withdraw button reads. With no
 * card it opens the add-card screen. With card status "1" it shows a pending-withdrawal notice.
 * Otherwise it opens TXActivity with the card details, the withdrawable amount and the token.
 */
package com.tordanix.gongzuo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//我的钱包界面
public class WDQBActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout l_back;
    private TextView tv_money;
    private Button bt_tx;
    private String bankname,banknum,bankphone,status,isHas;
    /**
     * Static, so the balances last parsed by any instance are held at class level rather than per
     * screen.
     */
    public static String acount;
    public static String drawAcount;
    private Button button_wdzd;
    //请求网络所用的token
    private SharedPreferences preferences;
    private String token;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_wdqb);
        //获取token值
        preferences = getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        // An empty string is used as the token when none has been saved.
        token = preferences.getString("token","");

        inntView();
        huoqubank();
        huoquzijin();

    }

    //从网络获取资金量
    private void huoquzijin() {
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/bank/totalCount")
                .addHeader("x-token", token)
                .addParams("page", "1")
                .id(200)
                .build()
                .execute(new WDQBActivity.MyStringCallBack());

    }
    //查询银行账号是否存在
    private void huoqubank(){
        OkHttpUtils
                .get()
                .url(MyApplication.net+"/api/bank/hasBankCard")
                .addHeader("x-token",token)
                .id(100)
                .build()
                .execute(new MyStringCallBack());
    }
    //网络回调：100为银行卡信息，200为资金数量
    public class MyStringCallBack extends StringCallback {
        /**
         * Failures are ignored, so the card and balance fields keep their previous values, or stay
         * unset before the first success.
         */
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            if(id==100) {
                bank(response);
            }else if(id==200){
                zijin(response);

            }
        }
    }

    //添加点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l_back:
                finish();
                break;
            case R.id.bt_tx:
                // isHas must be exactly "Y" to count as a bound card. Status "1" leads to the
                // notice that a withdrawal is already in progress.
                if(isHas.equals("Y")){
                    if(status.equals("1")){
                        tsdialog();
                    }else {
                        // These extra names are the ones TXActivity reads back in its innt.
                        Intent intent1 = new Intent(this, TXActivity.class);
                        intent1.putExtra("bankname", bankname);
                        intent1.putExtra("banknum", banknum);
                        intent1.putExtra("bankphone", bankphone);
                        intent1.putExtra("drawAcount",drawAcount);
                        intent1.putExtra("token", token);
                        startActivity(intent1);
                    }
                }else {
                    Intent intent = new Intent(this, TJYHK1Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.button_wdzd:
                Intent intent2 = new Intent(this, WDZDActivity.class);
                startActivity(intent2);
                break;
        }
    }

    //初始化控件
    private void inntView() {
        l_back = (LinearLayout) find(R.id.l_back);
        tv_money = (TextView) find(R.id.tv_money);
        bt_tx = (Button) find(R.id.bt_tx);
        button_wdzd = (Button) find(R.id.button_wdzd);

        l_back.setOnClickListener(this);
        bt_tx.setOnClickListener(this);
        button_wdzd.setOnClickListener(this);

    }

    //获得资金数量 的网络返回
    private void zijin(String response){
        // data and then acceptContent are JSON strings nested inside the reply, and each is parsed
        // again in turn. Only acount is displayed; drawAcount is kept for the withdraw button.
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The value is discarded, but a reply without "message" throws here and skips the
            // whole update.
            jsonObject.getString("message");
            String data = jsonObject.getString("data");
            JSONObject jsonObject1 = new JSONObject(data);
            String acceptContent = jsonObject1.getString("acceptContent");
            JSONObject json1 = new JSONObject(acceptContent);
            acount = json1.getString("acount");
            drawAcount = json1.getString("drawAcount");
            tv_money.setText(acount);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获得银行卡信息 的网络返回
    private void bank(String response) {
        // isHas is assigned before bankAccountDO is parsed. If the card object fails to parse,
        // isHas is still updated while the card fields keep their old values.
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject.getString("message");

            String data = jsonObject.getString("data");

            JSONObject json = new JSONObject(data);
            isHas = json.getString("isHas");
            String bankAccountDO = json.getString("bankAccountDO");

            JSONObject jso = new JSONObject(bankAccountDO);

            bankname = jso.getString("branchBankName");
            bankphone = jso.getString("bankPhone");
            status = jso.getString("status");
            banknum = jso.getString("bankCardNo");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    //弹出提示框
    private void tsdialog(){
        View view = View.inflate(this,R.layout.tsdialog,null);
        final Dialog dia = new Dialog(this,R.style.CenterDialogStyle);
        TextView tv_iknow = (TextView)view.findViewById(R.id.tv_iknow);
        TextView tv_ts = (TextView)view.findViewById(R.id.tv_ts);
        tv_ts.setText("您有一笔现金正在提现！");
        dia.setContentView(view);
        dia.getWindow().setGravity(Gravity.CENTER);
        dia.setCancelable(false);
        dia.show();
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });

    }

    /**
     * Refreshing here means that returning from the withdrawal, add-card or unbinding flows shows
     * the current card state and balance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        huoqubank();
        huoquzijin();
    }
}
