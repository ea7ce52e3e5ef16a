/*
 * Shows a money summary with one confirm button. The constructor inflates dialog_moneymessage into
 * a detached tree and runs initView, initData and initEvent; onCreate then installs that tree as
 * the content view. A tap on the confirm button calls the listener stored through
 * setSureOnclickListener, if one was set, and the dialog does not dismiss itself.
 */
package com.tordanix.boss.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tordanix.R;

public class MoneyMessageDialog extends BaseDialog {
    private String TAG = this.getClass().toString();
    private Context context;
    /**
     * Typed as NoDialog's listener interface, so callers pass a NoDialog.onSureOnclickListener
     * here, not this class's own nested interface.
     */
    private NoDialog.onSureOnclickListener sureOnclickListener;

    private final View layout;
    private TextView mtv_sure;
    private TextView mtv_shiji_money;
    private TextView mtv_tixian_money;
    private TextView mtv_headmoney;


    public MoneyMessageDialog(Context context) {
        super(context);
        this.context = context;
        Log.e(TAG, "执行了------------");
        setCanceledOnTouchOutside(false);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_moneymessage, null);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
    }

    @Override
    protected void initEvent() {
        mtv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing, and that includes not closing the
                // dialog.
                if (null != sureOnclickListener) {
                    sureOnclickListener.onYesClick();
                }
            }
        });

    }

    @Override
    protected void initView() {
        // Found in the inflated tree, which exists before the dialog has a content view.
        mtv_sure = layout.findViewById(R.id.tv_sure);
        mtv_shiji_money = findViewById(R.id.tv_shiji_money);
        mtv_tixian_money = findViewById(R.id.tv_tixian_money);
        mtv_headmoney = findViewById(R.id.tv_headmoney);
    }


    public void setSureOnclickListener(String content, NoDialog.onSureOnclickListener sureOnclickListener) {
        this.sureOnclickListener = sureOnclickListener;
    }

    public interface onSureOnclickListener {
        void onYesClick();
    }

    @Override
    protected void initData() {
    }
}
