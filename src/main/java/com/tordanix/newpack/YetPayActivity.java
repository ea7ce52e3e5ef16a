/*
 * Shows a paid order from intent extras. initView binds the views and then initData fills them:
 * the order description, the remark with its payment date, the hire and payment times, the order
 * number, the address and the amount. The back row closes the screen.
 */
package com.tordanix.newpack;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.gongzuo.view.yuanxing;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 已付款
 */
public class YetPayActivity extends AppCompatActivity {

    private yuanxing miv_tx;
    private TextView mtv_adress, mtv_ddxq, mtv_ddbz, mtv_ygsj, mtv_paytime, mte_money, mtv_ordernum;
    private LinearLayout mll_gopay, ml_back;
    private String gongzuo;
    private String jiage;
    private String peonum;
    private String days;
    private String chefei;
    private String beizhu;
    private String ddbianhao;
    private String fbtime;
    private String dizhi;
    private String bgtime;
    private String zj;
    private String payTime;
    private TextView tv_dizhi;
    private TextView tv_ddxq;
    private TextView tv_ddbz;
    private TextView tv_ygtime;
    private TextView tv_money;
    private TextView tv_ddbianhao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yet_pay);
        initView();
        initData();
    }

    private void initData() {
        gongzuo = getIntent().getStringExtra("gongzuo");
        jiage = getIntent().getStringExtra("jiage");
        peonum = getIntent().getStringExtra("peonum");
        days = getIntent().getStringExtra("days");
        chefei = getIntent().getStringExtra("chefei");
        beizhu = getIntent().getStringExtra("beizhu");
        ddbianhao = getIntent().getStringExtra("ddbianhao");
        fbtime = getIntent().getStringExtra("fbtime");
        dizhi = getIntent().getStringExtra("dizhi");
        bgtime = getIntent().getStringExtra("bgtime");
        zj = getIntent().getStringExtra("zj");
        payTime = getIntent().getStringExtra("payTime");

        // Uses the same sentence template as the unpaid order screen; missing extras appear as
        // "null".
        String ddxq = gongzuo + peonum + "人，工作" + days + "天，每天每人" + jiage + "元，车费" + chefei + "元。";
        tv_ddxq.setText(ddxq);


        // payTime is formatted twice: here as a month-day date for the remark, and below as
        // month-day hour:minute for the payment time field.
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        long time4 = Long.valueOf(payTime);
        String t3 = sdf1.format(new Date(time4));


        // Adds the payment date to the remark as given, e.g. remark 加急 paid on 03-05 gives
        // "加急03月05日支付。"; a null remark shows as "null".
        tv_ddbz.setText(beizhu + t3 + "支付。");

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        long time = Long.valueOf(payTime);
        String time1 = sdf.format(new Date(time));
        // bgtime, read as epoch milliseconds, fills the hire time field; a non-numeric value
        // throws NumberFormatException.
        long time2 = Long.valueOf(bgtime);
        String time3 = sdf.format(new Date(time2));

        tv_ygtime.setText(time3);
        mtv_paytime.setText(time1);
        tv_ddbianhao.setText(ddbianhao);
        tv_dizhi.setText(dizhi);
        // The total is shown as income with a leading plus, e.g. zj 320 becomes "+320".
        tv_money.setText("+" + zj);

        ml_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mll_gopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initView() {
        // Some view ids differ from their field names: tv_adress is the address, te_money the
        // amount, tv_ygsj the hire time and tv_ordernum the order number.
        mll_gopay = (LinearLayout) findViewById(R.id.ll_gopay);
        ml_back = (LinearLayout) findViewById(R.id.l_back);
        miv_tx = (yuanxing) findViewById(R.id.iv_tx);
        tv_dizhi = (TextView) findViewById(R.id.tv_adress);
        tv_ddxq = (TextView) findViewById(R.id.tv_ddxq);
        tv_ddbz = (TextView) findViewById(R.id.tv_ddbz);
        tv_ygtime = (TextView) findViewById(R.id.tv_ygsj);
        mtv_paytime = (TextView) findViewById(R.id.tv_paytime);
        tv_money = (TextView) findViewById(R.id.te_money);
        tv_ddbianhao = (TextView) findViewById(R.id.tv_ordernum);
    }
}
