/*
 * Counts down a verification-code resend delay on a TextView: each tick shows the remaining
 * seconds in gray and blocks clicks, and finishing restores the resend prompt in yellow and makes
 * it clickable again.
 */
package com.tordanix.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.app.MyApplication;

public class  MyCountDownTimer extends  CountDownTimer  {
    TextView tvCode;
    //断定毫秒数/间隔毫秒数（管理）
    public MyCountDownTimer(long millisInFuture, long countDownInterval,TextView tvCode) {
        super(millisInFuture, countDownInterval);
        this.tvCode=tvCode;

    }
    @Override
    public void onTick(long millisUntilFinished) {
        //按钮不可点击
        int  timedownall = (int) (Math.round((double) millisUntilFinished/1000) - 1);
        // The shown seconds are rounded and then reduced by one, e.g. 59,600 ms left gives
        // round(59.6) − 1 = 59.
        tvCode.setClickable(false);
        tvCode.setText(timedownall + " 秒后可重新发送");
        tvCode.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.gray_color));
    }
    @Override
    public void onFinish() {
        tvCode.setText("重新获取验证码");
        tvCode.setClickable(true);
        tvCode.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.yellowtext));
    }
}
