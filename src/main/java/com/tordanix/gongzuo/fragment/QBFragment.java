/*
 * Shows the wallet screen, which has two states decided by the "dlcg" login flag in
 * SharedPreferences. On each onResume, when that flag is set, it sends two independent requests.
 * The bank-card request (id 100) fills isHas, status and the card fields, and the balance request
 * (id 200) fills acount and drawAcount and shows the balance. The withdraw button then branches on
 * that cached card state, and request errors are ignored so earlier values stay as they were.
 */
package com.tordanix.gongzuo.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.BaseFragment;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.activity.TJYHK1Activity;
import com.tordanix.gongzuo.activity.TXActivity;
import com.tordanix.gongzuo.activity.WDZDActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QBFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout l_dl;
    private SharedPreferences sp;
    private Button bt_tx;
    private TextView tv_money;
    private TextView tv_no;
    /**
     * Static and public, so the latest balance values written by zijin can be read through the
     * class from elsewhere.
     */
    public static String acount;
    public static String drawAcount;
    private String token;
    /**
     * The login flag is re-read in onResume so a login made elsewhere shows up when returning
     * here.
     */
    private Boolean dl;
    private Button button_wdzd;
    /**
     * Stays null until a bank reply has been parsed. Until then, onClick ignores taps on the
     * withdraw button.
     */
    private String isHas;
    private String bankname;
    private String banknum;
    private String bankphone;
    private String status;

    @Override
    public void init() {
        setFragmentView(R.layout.qbfragment_layout);
        sp = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        dl= sp.getBoolean("dlcg",false);
        inntView();

    }

    private void inntView() {
        tv_money = (TextView) find(R.id.tv_money);
        tv_no = (TextView)find(R.id.tv_no);
        l_dl = (LinearLayout) find(R.id.l_dl);
        bt_tx = (Button) find(R.id.bt_tx);
        button_wdzd = (Button) find(R.id.button_wdzd);
        bt_tx.setOnClickListener(this);
        button_wdzd.setOnClickListener(this);
    }
    /**
     * POSTs for page 1 of the account totals and tags the call with id 200 so the reply goes to
     * zijin.
     */
    private void huoquzijin(){
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/bank/totalCount")
                .addHeader("x-token", token)
                .addParams("page","1")
                .id(200)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * GETs whether the user has a bank card and tags the call with id 100 so the reply goes to
     * bank.
     */
    private void huoqubank() {
        OkHttpUtils
                .get()
                .url(MyApplication.net + "/api/bank/hasBankCard")
                .addHeader("x-token", token)
                .id(100)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * onError is empty, so a failed request leaves the screen and cached fields exactly as they
     * were.
     */
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            if (id == 100) {
                bank(response);
            } else if (id == 200){
                zijin(response);
            }
        }
    }

    /**
     * Reads the balances from data, then acceptContent. acount is shown on screen, and drawAcount
     * is later passed to TXActivity. WDZDSRFragment calls the same endpoint and reads the pageBean
     * of that acceptContent.
     */
    private void zijin(String response) {

            //判断json是否正确
            try {
                //获取最外层的json
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("message");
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

    /**
     * isHas is assigned before bankAccountDO is parsed. If the card object cannot be parsed, isHas
     * keeps the new value while the card fields keep their earlier ones, which are null at first.
     */
    private void bank(String response) {
        try {
            //获取最外层的json
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            String data = jsonObject.getString("data");
            JSONObject json = new JSONObject(data);
            isHas = json.getString("isHas");
            String bankAccountDO = json.getString("bankAccountDO");
            JSONObject jso = new JSONObject(bankAccountDO);
            bankname = jso.getString("branchBankName"); //开户银行
            bankphone = jso.getString("bankPhone");//电话
            status = jso.getString("status");
            banknum = jso.getString("bankCardNo");//卡号

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a centered dialog that cannot be cancelled with back or an outside tap. It closes
     * only through its tv_iknow button.
     */
    private void tsdialog() {
        final View view = View.inflate(getContext(), R.layout.tsdialog, null);
        final Dialog dia = new Dialog(getContext(), R.style.CenterDialogStyle);
        TextView tv_iknow = (TextView) view.findViewById(R.id.tv_iknow);
        TextView  tv_ts= (TextView)view.findViewById(R.id.tv_ts);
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

    @Override
    public void onResume() {
        super.onResume();
       // Both requests are sent on every resume while logged in. When logged out, only the
       // visibility changes and the cached fields are left alone.
       dl = sp.getBoolean("dlcg",false);
        if (dl) {
            tv_no.setVisibility(View.GONE);
            l_dl.setVisibility(View.VISIBLE);
            huoqubank();
            huoquzijin();
        } else {
            tv_no.setVisibility(View.VISIBLE);
            l_dl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_tx:
                // Before the bank reply arrives, a tap on the withdraw button does nothing.
                if (isHas == null) {
                    break;
                }
                // isHas "Y" means a card exists. Status "1" shows the dialog saying a withdrawal
                // is in progress, and any other status opens TXActivity. Without a card,
                // TJYHK1Activity is opened instead.
                if (isHas.equals("Y")){
                    if (status.equals("1")){
                        tsdialog();

                    }else {
                        Intent intent = new Intent(getActivity(), TXActivity.class);
                        intent.putExtra("bankname", bankname);
                        intent.putExtra("banknum", banknum);
                        intent.putExtra("bankphone", bankphone);
                        // drawAcount comes from the static field set by the most recent balance
                        // reply, and is null if no balance reply has arrived yet.
                        intent.putExtra("drawAcount", drawAcount);
                        intent.putExtra("token", token);
                        startActivity(intent);
                    }
                }else {
                Intent intent = new Intent(getActivity(),TJYHK1Activity.class);
                startActivity(intent);
                }
                break;
            case R.id.button_wdzd:
                Intent intent = new Intent(getActivity(), WDZDActivity.class);
                startActivity(intent);
                break;
            default:
                break;

        }
    }
}
