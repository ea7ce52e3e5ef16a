/*
 * Shows a centred dialog built from myorderdialog_layout, with a message, a labelled button and a
 * close icon. Each getDialogShow call inflates and shows a new Dialog and replaces the mDialog
 * reference. The close icon dismisses its own dialog. The button only forwards to the listener,
 * which is read at click time, so it can be set before or after the dialog is shown.
 */
package com.tordanix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

public class MyDialog {
    private Dialog mDialog;
    private Context mContext;
    private ImageView mDelete;
    private TextView mContent;
    private Button mClick;
    private OnDialogClickListener mListener = null;

    public MyDialog(Activity activity) {
        this.mContext = activity;
    }


    public void getDialogShow(String content, String clickContent) {
        View dialogview = View.inflate(mContext, R.layout.myorderdialog_layout, null);
        mDialog = new Dialog(mContext,R.style.CenterDialogStyle);
        mDelete = (ImageView) dialogview.findViewById(R.id.iv_mydialog_delete);
        mContent = (TextView) dialogview.findViewById(R.id.tv_mydialog_content);
        mContent.setText(content);
        mClick = (Button) dialogview.findViewById(R.id.bt_mydialog_click);
        mClick.setText(clickContent);
        mDialog.setContentView(dialogview);
        // The final local copy ties each close icon to the dialog it belongs to, even after a
        // later call replaces mDialog.
        final Dialog dialog = mDialog;
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button never dismisses the dialog itself; with no listener set, tapping it
                // does nothing.
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        mDialog.show();
    }



    /**
     * 点击确定按钮接口
     */
    public interface OnDialogClickListener {
        void onClick(View view);
    }

    /**
     * 设置点击确定按钮监听器
     *
     * @param listener
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }


}
