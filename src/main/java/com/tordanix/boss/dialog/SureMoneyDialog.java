/*
 * Shows a dialog with a digits-only entry field and a confirm button that is locked by a 60 second
 * countdown. The constructor inflates the layout and runs initView, initData and initEvent in that
 * order, and initView both sets the content and creates the timer. The countdown starts each time
 * the dialog starts and is cancelled when it stops, so a dialog shown again counts from 60 s.
 * While it runs the button cannot be clicked and the remaining seconds are shown. When it ends,
 * the button is relabelled and enabled, and a click only calls the listener without closing the
 * dialog.
 */
package com.tordanix.boss.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tordanix.R;

public class SureMoneyDialog extends BaseDialog {
    /**
     * Looked up on each click, so it may be set after construction; when null, clicks do nothing.
     */
    private onSureOnclickListener sureOnclickListener;
    private TextView mtv_sure;
    private TextView mtv_phone;
    private TextView mtv_time;
    private Context context;
    private final View layout;
    private EditText med_number;
    private MyCountDownTimer timer;
    private String TAG = getClass().toString();
    public SureMoneyDialog(Context context) {
        super(context);
        this.context=context;
        Log.e(TAG, "执行了------------");
        // 按空白处不能取消动画
        setCanceledOnTouchOutside(false);
        // Inflated before initView, which reads its child views from this layout.
        layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_suremoney, null);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        mtv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sureOnclickListener != null) {
                    sureOnclickListener.onYesClick();
                }
            }
        });

    }

    @Override
    protected void initView() {
        setContentView(layout);
        mtv_sure = layout.findViewById(R.id.tv_sure);
        mtv_phone = layout.findViewById(R.id.tv_phone);
        med_number = layout.findViewById(R.id.ed_number);
        mtv_time = layout.findViewById(R.id.tv_time);

        med_number.setInputType(InputType.TYPE_CLASS_NUMBER);//设置只能输入数字
        med_number.setKeyListener(DigitsKeyListener.getInstance("0123456789"));//设置只能输入数字
        // A 60 s countdown with 1 s ticks runs while the dialog is shown.
        timer = new MyCountDownTimer(60 * 1000, 1000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        timer.start();
    }

    @Override
    protected void onStop() {
        timer.cancel();
        super.onStop();
    }


    /**
     * str is ignored; only the listener is stored.
     */
    public void setSureOnclickListener(String str, onSureOnclickListener onYesOnclickListener) {
        this.sureOnclickListener = onYesOnclickListener;
    }



    public interface onSureOnclickListener {
        public void onYesClick();
    }

    public class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    倒计时时间，毫秒单位
         * @param countDownInterval 每次倒计时时间的间隔，毫秒单位
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 每隔 countDownInterval 长的时间调用一次
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e(TAG, Thread.currentThread().getName() + "millisUntilFinished" + millisUntilFinished+"mtv_time.getText()"+mtv_time.getText());
            mtv_sure.setClickable(false);
            // Integer division drops the remainder, e.g. 4,999 ms left shows "4s".
            mtv_time.setText(millisUntilFinished / 1000 + "s");

        }

        //倒计时结束后，调用
        @Override
        public void onFinish() {
            Log.e(TAG, Thread.currentThread().getName() + "onFinish");
            mtv_sure.setText("重新获取验证码");
            // 设置可点击
            mtv_sure.setClickable(true);
        }

    }
}
