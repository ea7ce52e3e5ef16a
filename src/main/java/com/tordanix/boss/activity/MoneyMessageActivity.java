/*
 * Breaks an order's cost into worker pay and car fees from strings passed as intent extras.
 * orderMoney is shown as it is, worker pay is daily rate times head count times days, and the
 * number of cars follows from the head count. All figures are computed once in onCreate and shown
 * with a yen sign. The return button, which closes the screen, is the only interaction.
 */
package com.tordanix.boss.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

public class MoneyMessageActivity extends AppCompatActivity implements View.OnClickListener{
    private  String TAG =getClass().toString();
    private ImageView im_return;
    private TextView mtv_money;
    private  String orderMoney;
    private String money;
    private String wnum;
    private String workerDay;
    private String carMoney;
    private TextView mtv_workerMessage;
    private TextView mtv_workmoney;
    private TextView mtv_carmessage;
    private TextView mtv_carMoney;
    private int workerMoney = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_message);
        // money, wnum, workerDay and carMoney must hold decimal integer strings, because initData
        // parses them with Integer.parseInt, which throws NumberFormatException on null or any
        // other text.
        orderMoney = getIntent().getStringExtra("orderMoney");
        money = getIntent().getStringExtra("money");
        wnum = getIntent().getStringExtra("wnum");
        workerDay = getIntent().getStringExtra("workerDay");
        carMoney = getIntent().getStringExtra("carMoney");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();
        initData();
    }

    private void initView() {
        im_return = findViewById(R.id.im_return);
        mtv_money = findViewById(R.id.tv_money);
        mtv_workerMessage = findViewById(R.id.tv_workerMessage);
        mtv_workmoney = findViewById(R.id.tv_workmoney);
        mtv_carmessage = findViewById(R.id.tv_carmessage);
        mtv_carMoney = findViewById(R.id.tv_carMoney);
        im_return.setOnClickListener(this);
    }
    private void initData(){
        // Example: money 150, wnum 3 and workerDay 2 give 150 * 3 * 2 = 900.
        workerMoney = (Integer.parseInt(money) * Integer.parseInt(wnum)) * Integer.parseInt(workerDay);
        mtv_money.setText("￥" + orderMoney);
        mtv_workerMessage.setText("工人费用：" + money + " " + wnum + "人 " + workerDay + "天");
        mtv_workmoney.setText("￥" + String.valueOf(workerMoney));
        // Car count by head count: under 4 needs none, 4 to 7 needs one, and from 8 on there is
        // one car per 7 workers, rounded up. Each car is charged carMoney per day.
        if (Integer.parseInt(wnum)<4){
            mtv_carmessage.setText("车费：4人以上需车辆 共需"+0+"辆");
           // 车费
            mtv_carMoney.setText("￥" + 0);
        }else if(Integer.parseInt(wnum)<8){
            mtv_carmessage.setText("车费：4人以上需车辆 共需"+1+"辆");
            mtv_carMoney.setText("￥" + Integer.parseInt(carMoney)*Integer.parseInt(workerDay));
        }else if(Integer.parseInt(wnum)%7>0){
            mtv_carmessage.setText("车费：4人以上需车辆 共需"+(Integer.parseInt(wnum)/7+1)+"辆");
            // 车费
            mtv_carMoney.setText("￥" + ((Integer.parseInt(wnum)/7+1)*Integer.parseInt(carMoney)*Integer.parseInt(workerDay)));
        }else{
            mtv_carmessage.setText("车费：4人以上需车辆 共需"+(Integer.parseInt(wnum)/7)+"辆");
            // 车费
            mtv_carMoney.setText("￥" + (Integer.parseInt(wnum)/7*Integer.parseInt(carMoney)*Integer.parseInt(workerDay)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_return:
                finish();
                break;
        }

    }
}
