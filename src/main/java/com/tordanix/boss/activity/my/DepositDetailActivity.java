/*
 * Shows one withdrawal record that arrives as the Serializable "depositInfo" in the intent extras.
 * Type "0" records show the bank, the submitted amount and a payout computed from the rake. Any
 * other type shows an Alipay account with a fixed "￥0" payout. A status of 10000 also recolors the
 * progress step and shows a toast. Back and the complete button both just close the screen.
 */
package com.tordanix.boss.activity.my;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.bean.DepositInfo;
import com.tordanix.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DepositDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "DepositDetailActivity";

    /**
     * Set once in initData from the intent extras and only read there.
     */
    private DepositInfo depositInfo;
    private ImageView ivBack;
    private TextView tvCommitCount, tvPayCount, tvBankInfo;
    private Button btComplete;
    private ImageView ivLineBottom, ivCircle;
    private TextView tvProgress, tvSuccess, tvMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_detail);
        // Runs after setContentView and before the views are looked up.
        deleteTitle();
        initView();
        initData();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvCommitCount = findViewById(R.id.tv_commit_count);
        tvPayCount = findViewById(R.id.tv_pay_count);
        tvBankInfo = findViewById(R.id.tv_bank_info);
        btComplete = findViewById(R.id.bt_complete);
        ivLineBottom = findViewById(R.id.iv_line_bottom);
        ivCircle = findViewById(R.id.iv_circle);
        tvProgress = findViewById(R.id.tv_progress);
        tvSuccess = findViewById(R.id.tv_success);
        tvMethod = findViewById(R.id.tv_withdrawal_method);
        ivBack.setOnClickListener(this);
        btComplete.setOnClickListener(this);

    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        depositInfo = (DepositInfo) bundle.getSerializable("depositInfo");
        if(depositInfo != null) {
            // Type "0" takes the bank path; every other type value takes the Alipay path.
            if(depositInfo.getType().equals("0")) {
                // The amount string is parsed to a Double, and BigDecimal.valueOf goes through
                // Double.toString, so an input such as "100.00" becomes 100.0 before the payout is
                // computed.
                Double commitMoneyCount = Double.valueOf(depositInfo.getCommitMoneyCount());
                int rake = depositInfo.getRake();
                // The bank path adds a currency sign to the raw amount string, while the Alipay
                // path at 278 shows the string without one.
                tvCommitCount.setText("￥" + depositInfo.getCommitMoneyCount());
                tvBankInfo.setText(depositInfo.getBankName() + " " + depositInfo.getBankNumber());
                // Payout is amount × rake / 1000, so rake is in thousandths. For example, 100.00
                // with rake 994 shows "￥99.40", rounded to two decimals.
                tvPayCount.setText("￥" + BigDecimal.valueOf(commitMoneyCount)
                        .multiply(BigDecimal.valueOf(rake))
                        .divide(BigDecimal.valueOf(1000), 2, RoundingMode.HALF_UP)
                        .toPlainString());
            } else {
                String aliAccount = depositInfo.getAliAccount();
                String status = depositInfo.getStatus();
                String commitMoneyCount = depositInfo.getCommitMoneyCount();
                Log.e(TAG, "initData:状态码 " + status);
                // A non-numeric status string makes Integer.valueOf throw NumberFormatException.
                int receStatus = Integer.valueOf(status);
                tvMethod.setText("支付宝账户");
                tvBankInfo.setText(aliAccount);
                tvPayCount.setText("￥0");
                tvCommitCount.setText(commitMoneyCount);
                // Only status 10000 changes the progress images and colors. Any other status keeps
                // the layout's defaults.
                if(receStatus == 10000) {
                    ToastUtils.showLong(this,"支付宝提现成功到账");
                    ivLineBottom.setImageResource(R.drawable.shape_xu_line_yellow);
                    ivCircle.setImageResource(R.drawable.shape_circle_green);
                    tvProgress.setTextColor(getResources().getColor(R.color.tv_8));
                    tvSuccess.setTextColor(getResources().getColor(R.color.tv_3));
                }
            }
        }
    }

    /**
     * Makes the status and navigation bars translucent on API 19 and above, the same flags
     * ContactActivity sets inline.
     */
    public void deleteTitle() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon falls through to the complete button, so both simply finish.
            case R.id.iv_back:
            case R.id.bt_complete:
                finish();
                break;
        }
    }
}
