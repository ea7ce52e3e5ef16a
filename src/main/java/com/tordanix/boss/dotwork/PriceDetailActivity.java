/*
 * Shows the price breakdown of an order passed in the intent: unit price, quantity, days, travel
 * or overtime cost and total. The "commitDianBean" extra holds either a CommitDianBean or a
 * CommitDingBanBean, and onCreate stores it in the matching field. initData then chooses labels
 * and getters by the "from" extra and by which field is set. The back icon only finishes the
 * screen.
 */
package com.tordanix.boss.dotwork;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.bean.CommitBangBean;
import com.tordanix.boss.bean.CommitDianBean;
import com.tordanix.boss.bean.CommitDingBanBean;

import java.io.Serializable;

/**
 * 价格详情界面
 */
public class PriceDetailActivity extends AppCompatActivity  implements View.OnClickListener{


    private ImageView ivBack;
    private TextView tvPersonPinces;//单价
    private TextView tvWorkDays;
    private TextView tvPersonNumber;
    private TextView tvCarSumPrices;
    private TextView tvSumPrices;
    private TextView tvPerson;
    private String from;
    /**
     * onCreate sets at most one of these bean fields, according to the runtime type of the extra.
     */
    private CommitDianBean commitDianBean;
    private CommitBangBean commitBangBean;
    private CommitDingBanBean commitDingBanBean;
    private TextView tvType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_detail_new);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Bundle extras = getIntent().getExtras();
        //传入的可能是点工订单，也可能是定班订单
        Serializable commitBean = extras.getSerializable("commitDianBean");
        // Anything that is not a CommitDianBean is cast to CommitDingBanBean, so the extra must be
        // one of the two types.
        if (commitBean instanceof CommitDianBean) {
            commitDianBean = (CommitDianBean) commitBean;
        } else {
            commitDingBanBean = (CommitDingBanBean) commitBean;
        }

        // This extra must be present, because initData calls equals on it.
        from = extras.getString("from");
        initView();
        initData();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvPersonPinces = findViewById(R.id.tv_person_prices);
        tvPersonNumber = findViewById(R.id.tv_person_number);
        tvWorkDays = findViewById(R.id.tv_work_days);
        tvCarSumPrices = findViewById(R.id.tv_car_sum_prices);
        tvSumPrices = findViewById(R.id.tv_sum_prices);
        tvPerson = findViewById(R.id.tv_person);
        tvType = findViewById(R.id.tv_type);
        ivBack.setOnClickListener(this);
    }

    private void initData() {
        // The value "3" marks an area-priced order: the person rows are relabelled as area, and
        // the values come from commitDianBean, which must be set in this case.
        if (from.equals("3")) {
            tvPerson.setText("工程面积");
            tvPersonPinces.setText(commitDianBean.getUnitAreaPrices() + "元/平方米");
            tvPersonNumber.setText(commitDianBean.getWorkAreaBaogong() + "平方米");
            tvWorkDays.setText(commitDianBean.getWorkDays() + "天");
            tvCarSumPrices.setText(commitDianBean.getBaoSumTravelPrices() + "元");
            tvSumPrices.setText("" + commitDianBean.getSumPrices());
        } else {
            // Otherwise the breakdown is per person per day, read from whichever bean onCreate
            // filled.
            if (commitDianBean != null) {
                tvPersonPinces.setText(commitDianBean.getDayMoney() + "元/人");
                tvPersonNumber.setText(commitDianBean.getWorkNumber() + "人");
                tvWorkDays.setText(commitDianBean.getWorkDays() + "天");
                tvCarSumPrices.setText(commitDianBean.getSumTravelPrices() + "元");
                tvSumPrices.setText("" + commitDianBean.getSumPrices());
            } else if (commitDingBanBean != null) {
                tvPersonPinces.setText(commitDingBanBean.getDayMoney() + "元/人");
                tvPersonNumber.setText(commitDingBanBean.getWorkNumber() + "人");
                tvWorkDays.setText(commitDingBanBean.getWorkDays() + "天");
                // For a fixed-shift order the travel row is relabelled as overtime pay and shown
                // as a rate per hour.
                tvType.setText("加班费");
                tvCarSumPrices.setText(commitDingBanBean.getSumTravelPrices() + "元/小时");
                tvSumPrices.setText("" + commitDingBanBean.getSumPrices());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
