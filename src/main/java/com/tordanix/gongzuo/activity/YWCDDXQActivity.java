/*
 * Shows a finished order's details: the extras from the launching Intent are written into the
 * layout's text views. Three of these extras are millisecond timestamps, and they are shown as
 * dates in the device's default locale. Tapping the back row closes the screen.
 */
package com.tordanix.gongzuo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.BaseActivity;
import com.tordanix.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 已完成订单详情
 */

public class YWCDDXQActivity extends BaseActivity {

    private LinearLayout l_back;
    private TextView tv_ddxq,tv_jiage,tv_ddbz,tv_dizhi,tv_ddbianhao,tv_ygtime,tv_money,tv_fbtime;
    private String gongzuo,peonum,days,chefei,beizhu,ddbianhao,fbtime,dizhi,bgtime,zj,jiage,payTime;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_ywcddxq);
        // The views must be bound before the extras are read, because intent() writes into them
        // straight away.
        inntView();
        intent();
    }

    private void intent() {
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
        // Example: gongzuo "X", peonum "3", days "2", jiage "100", chefei "20" gives
        // "X3人，工作2天，每天每人100元，车费20元。"; a missing extra is joined in as "null".
        String ddxq = gongzuo + peonum + "人，工作" + days + "天，每天每人" + jiage + "元，车费" + chefei + "元。";
        tv_ddxq.setText(ddxq);
        // zj "220" gives "总计：220¥"; the same zj also fills tv_money unchanged.
        tv_jiage.setText("总计："+zj+"¥");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        // payTime, fbtime and bgtime must hold decimal epoch milliseconds; a null or non-numeric
        // extra makes Long.valueOf throw NumberFormatException.
        Long time4 = Long.valueOf(payTime);
        String t3 = sdf1.format(new Date(time4));
        // The remark is followed by the payment day, e.g. beizhu "已" and a payTime in March 5
        // gives "已03月05日支付。".
        tv_ddbz.setText(beizhu + t3 + "支付。");
        //将时间戳转换为时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        //将时间戳转为字符串
        Long time = Long.valueOf(fbtime);
        // The publish time is shown as month-day hour:minute, with no year.
        String time1 = sdf.format(new Date(time));
        tv_fbtime.setText(time1);
        //将时间戳转为字符串
        Long time2 = Long.valueOf(bgtime);
        // bgtime reuses the same "MM-dd HH:mm" formatter and is shown in tv_ygtime.
        String time3 = sdf.format(new Date(time2));
        tv_ygtime.setText(time3);
        tv_ddbianhao.setText(ddbianhao);
        tv_dizhi.setText(dizhi);
        tv_money.setText(zj);
    }

    private void inntView() {
        tv_ddxq = (TextView) find(R.id.tv_ddxq);
        tv_jiage = (TextView) find(R.id.tv_jiage);
        tv_ddbz = (TextView) find(R.id.tv_ddbz);
        tv_dizhi = (TextView) find(R.id.tv_dizhi);
        tv_ddbianhao = (TextView) find(R.id.tv_ddbianhao);
        tv_ygtime = (TextView) find(R.id.tv_ygtime);
        tv_money = (TextView) find(R.id.tv_money);
        tv_fbtime = (TextView) find(R.id.tv_fbtime);
        l_back = (LinearLayout) find(R.id.l_back);
        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }


}
