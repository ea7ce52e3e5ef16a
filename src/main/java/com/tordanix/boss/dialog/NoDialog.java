/*
 * Shows dialog_no with a single confirm button that reports taps to a listener set by the caller.
 * The constructor inflates the layout into a detached tree and runs initView, initData, then
 * initEvent on it. onCreate installs the same tree, so the button wired in initEvent is the one on
 * screen. The dialog never dismisses itself; the listener decides.
 */
package com.tordanix.boss.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tordanix.R;

public class NoDialog extends BaseDialog {
    private String TAG = this.getClass().toString();
    private Context context;
    /**
     * Null until setSureOnclickListener is called; taps before that are ignored.
     */
    private onSureOnclickListener sureOnclickListener;

    private final View layout;
    private TextView mtv_sure;


    public NoDialog(Context context) {
        super(context);
        this.context = context;
        Log.e(TAG, "执行了------------");
        setCanceledOnTouchOutside(false);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_no, null);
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
                if (null != sureOnclickListener) {
                    sureOnclickListener.onYesClick();
                }
            }
        });

    }

    @Override
    protected void initView() {
        // Looked up in the tree held in layout, which is set as the content view.
        mtv_sure = layout.findViewById(R.id.tv_sure);
    }


    /**
     * A later call replaces the earlier listener.
     */
    public void setSureOnclickListener(String content, onSureOnclickListener sureOnclickListener) {
        this.sureOnclickListener = sureOnclickListener;
    }

    /**
     * MoneyMessageDialog also uses this interface for its confirm callback.
     */
    public interface onSureOnclickListener {
        void onYesClick();
    }

    @Override
    protected void initData() {
    }
}
