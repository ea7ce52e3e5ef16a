/*
 * Shows a paid-in order for a worker, built entirely from intent extras. initView must run before
 * initData, because initData writes into the views that initView binds. initData loads the avatar,
 * masks the phone number, formats the hire and payment timestamps, and fills the address, amount,
 * order number and description. The back row closes the screen.
 */
package com.tordanix.newpack;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.gongzuo.view.yuanxing;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 已入账
 */
public class WorkerYetPayActivity extends AppCompatActivity {

    private yuanxing miv_tx;
    private TextView mtv_name, mtv_phone, tv_dizhi, tv_ddxq, tv_ddbz, tv_ygtime, mtv_paytime, tv_money, tv_ddbianhao;
    private LinearLayout mll_gopay, ml_back;
    private String image;
    private String name;
    private String phone;
    private String bgtime;
    private String dizhi;
    private String gongzuo;
    private String peonum;
    private String days;
    private String jiage;
    private String beizhu;
    private String jdtime;
    private String zftime;
    private String ddbh;
    private String chefei;
    private String zj;
    private String ddbianhao;
    private String fbtime;
    private String payTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_yet_pay);
        initView();
        initData();
    }

    private void initData() {
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        bgtime = getIntent().getStringExtra("bgtime");
        dizhi = getIntent().getStringExtra("dizhi");
        gongzuo = getIntent().getStringExtra("gongzuo");
        peonum = getIntent().getStringExtra("peonum");
        days = getIntent().getStringExtra("days");
        jiage = getIntent().getStringExtra("jiage");
        beizhu = getIntent().getStringExtra("beizhu");
        jdtime = getIntent().getStringExtra("jdtime");
        zftime = getIntent().getStringExtra("zftime");
        ddbh = getIntent().getStringExtra("ddbh");
        String mFare = getIntent().getStringExtra("fare");
        // "http:" is prefixed to image, so the extra is expected in scheme-relative form such as
        // //host/path. The picture is resized to 50×50, and tx_bghuise is shown if loading fails.
        Picasso.with(this).load("http:" + image).resize(50, 50).error(R.drawable.tx_bghuise).into(miv_tx);
        mtv_name.setText(name);
        // Keeps the first three digits and everything from index 7 onward, e.g. 13812345678
        // becomes 138****5678. A number shorter than 7 characters throws
        // StringIndexOutOfBoundsException.
        String s = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        mtv_phone.setText(s);
        // bgtime, zftime and jdtime are read as epoch milliseconds and formatted as year-month-day
        // hour:minute; any non-numeric value throws NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        long time = Long.valueOf(bgtime);
        String time1 = sdf.format(new Date(time));
        long times = Long.valueOf(zftime);
        String times1 = sdf.format(new Date(times));
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        long time6 = Long.valueOf(zftime);
        String t3 = sdf1.format(new Date(time6));
        // The remark is shown only when it is non-empty and is not the literal text "null";
        // otherwise the placeholder "无" appears.
        if (!TextUtils.isEmpty(beizhu)&&!TextUtils.equals(beizhu,"null")) {
            tv_ddbz.setText(beizhu);
        }else {
            tv_ddbz.setText("无");
        }
        long time2 = Long.valueOf(jdtime);
        String time3 = sdf.format(new Date(time2));
        long time4 = Long.valueOf(zftime);
        String time5 = sdf.format(new Date(time4));
        tv_dizhi.setText(dizhi);
        tv_money.setText(jiage);
        tv_ddbianhao.setText(ddbh);
        // The hire time comes from bgtime and the payment time from zftime.
        tv_ygtime.setText(time1);
        mtv_paytime.setText(times1);
        // The fare comes from the "fare" extra, not chefei, e.g. fare 20 ends the text with
        // "车费:20".
        String xq = gongzuo + peonum+"人，工作" + days+"天。"+"车费:"+mFare;
        tv_ddxq.setText(xq);
        tv_money.setText(jiage);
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
        mll_gopay = (LinearLayout) findViewById(R.id.ll_gopay);
        // Some view ids differ from their field names: tv_adress is the address, te_money the
        // amount and tv_ordernum the order number.
        ml_back = (LinearLayout) findViewById(R.id.l_back);
        mtv_phone = (TextView) findViewById(R.id.tv_phone);
        mtv_name = (TextView) findViewById(R.id.tv_name);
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
