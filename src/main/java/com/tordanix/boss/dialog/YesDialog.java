/*
 * Shows a single confirm button whose clicks go to a listener. The layout is inflated and its
 * button wired in the constructor, but it becomes the dialog's content only in onCreate, so the
 * view bound early is the one later displayed. Clicking does not close the dialog.
 */
package com.tordanix.boss.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tordanix.R;

public class YesDialog extends BaseDialog {
    private onSureOnclickListener sureOnclickListener;
    private TextView mtv_sure;
    private Context context;
    private final View layout;
    private String TAG = getClass().toString();
    public YesDialog(Context context) {
        super(context);
        this.context=context;
        Log.e(TAG, "执行了------------");
        // 按空白处不能取消动画
        setCanceledOnTouchOutside(false);
        // Must be assigned before initView, which reads the button from it.
        layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_yes, null);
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
        mtv_sure = layout.findViewById(R.id.tv_sure);
    }


    /**
     * str is ignored; only the listener is kept, and it is read at click time.
     */
    public void setSureOnclickListener(String str, onSureOnclickListener onYesOnclickListener) {
        this.sureOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 显示已绑定点击事件的布局
        setContentView(layout);
    }


    public interface onSureOnclickListener {
        public void onYesClick();
    }


}
