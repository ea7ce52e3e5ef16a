/*
 * Provides an abstract bottom payment sheet. Subclasses supply the label and the amount through
 * setPayName and setPayPrice, which the constructor calls before init. init inflates the layout,
 * shows the dialog at the bottom with the screen's full width, and wires two method rows and a pay
 * button. A row tap goes through selectPay, which records the method, swaps the icons and enables
 * the button. The pay button passes the recorded type to OnPayClickListener only after a method
 * has been chosen.
 */
package com.tordanix.gongzuo;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.tordanix.R;

public abstract class PayDialog {
    //选择的支付方式  -1：默认  0：支付宝。。。
    public static final int defaultPay = -1;
    public static final int aliPay = 0;
    public static final int weixinPay = 1;
    public BaiduMap baiduMap = null;
    public Button bt_zhifu;
    private Activity mActivity;
    private Dialog dialog;
    private TextView tv_money, tv_payname;
    private ImageView iv_zfb, iv_zfbc, iv_wx, iv_wxc;
    private LinearLayout l_zfb, l_wx;
    private String mPayName;
    private String mPayPrice;
    /**
     * Starts at defaultPay, so the pay button does nothing until a row is tapped.
     */
    private int type = defaultPay;
    private OnPayClickListener mListener;

    public PayDialog(Activity context) {
        this.mActivity = context;
        // These abstract calls run during the superclass constructor, before any subclass
        // constructor body. Overrides must not depend on subclass fields assigned there, because
        // those are still at their defaults.
        this.mPayName = setPayName();
        this.mPayPrice = setPayPrice();
        init();
    }

    public Dialog getDialog() {
        return dialog;
    }

    private void init() {
        final View view = View.inflate(mActivity, R.layout.paydialog_utils, null);
        dialog = new Dialog(mActivity, R.style.MyDialogStyle);
        dialog.setContentView(view);
        //设置要覆盖的底部
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The dialog is shown before its width is set, so the full-width attributes below are
        // applied to a window that is already visible.
        dialog.show();

        //获取当前Activity所在的窗体
        WindowManager m = mActivity.getWindowManager();
        //获取屏幕宽、高用
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        //宽度充满整个屏幕
        p.width = d.getWidth();
        //将属性设置给窗体
        dialog.getWindow().setAttributes(p);


        tv_money = (TextView) view.findViewById(R.id.paydialog_tv_money);
        tv_payname = (TextView) view.findViewById(R.id.paydialog_tv_payname);

        l_zfb = (LinearLayout) view.findViewById(R.id.paydialog_l_zfb);
        iv_zfb = (ImageView) view.findViewById(R.id.paydialog_iv_zfb);
        iv_zfbc = (ImageView) view.findViewById(R.id.paydialog_iv_zfbc);
        l_wx = (LinearLayout) view.findViewById(R.id.paydialog_l_wx);
        iv_wx = (ImageView) view.findViewById(R.id.paydialog_iv_wx);
        iv_wxc = (ImageView) view.findViewById(R.id.paydialog_iv_wxc);

        bt_zhifu = (Button) view.findViewById(R.id.paydialog_bt_zhifu);

        tv_money.setText(mPayPrice);
        // The label is the subclass name followed by "¥"; the amount goes into tv_money.
        tv_payname.setText(mPayName + "¥");
        //支付宝支付
        l_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPay(aliPay);
            }
        });
        //微信支付
        l_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPay(weixinPay);
            }
        });

        //调取支付接口
        bt_zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is defaultPay. Pressing pay with no method disables the button until
                // selectPay enables it again.
                if (type != -1) {
                    if (null != mListener) {
                        // The dialog stays open; closing it after payment is left to the listener
                        // or the caller through getDialog.
                        mListener.ClickListener(type);
                    }
                } else {
                    bt_zhifu.setEnabled(false);
                }
            }
        });
    }

    /**
     * Only aliPay and weixinPay have cases. Any other value is still stored in type and enables
     * the button, but no icons change.
     */
    private void selectPay(int typePay) {
        type = typePay;
        switch (typePay) {
            case aliPay:
                iv_zfb.setBackgroundResource(R.drawable.zfb_green);
                iv_zfbc.setBackgroundResource(R.drawable.choose_green);
                iv_wx.setBackgroundResource(R.drawable.wx_huise);
                iv_wxc.setBackgroundResource(R.drawable.choose_hui);
                break;
            case weixinPay:
                iv_wx.setBackgroundResource(R.drawable.wx_green);
                iv_wxc.setBackgroundResource(R.drawable.choose_green);
                iv_zfb.setBackgroundResource(R.drawable.zfb_huise);
                iv_zfbc.setBackgroundResource(R.drawable.choose_hui);
                break;
        }
        // The button style is set the same way for both methods, marking it active once a choice
        // exists.
        bt_zhifu.setTextColor(mActivity.getResources().getColor(R.color.write));
        bt_zhifu.setBackgroundResource(R.color.green);
        bt_zhifu.setEnabled(true);
    }

    public void setOnPayClickListener(OnPayClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 在子类中返回支付的类型，如：保证金
     */
    abstract protected String setPayName();

    /**
     * 在子类中返回支付的金额
     */
    abstract protected String setPayPrice();

    public interface OnPayClickListener {
        void ClickListener(int type);
    }

}
