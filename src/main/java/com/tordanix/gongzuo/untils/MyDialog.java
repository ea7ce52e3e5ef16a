/*
 * Builds and shows a centered dialog with a message, a close icon and one action button, using the
 * context stored in SysUtils. Callers create a subclass and call getDialogShow. The close icon
 * dismisses the dialog. The button only forwards the click to the listener given through
 * setOnDialogClickListener and leaves the dialog open.
 */
package com.tordanix.gongzuo.untils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

public abstract class MyDialog {
    private Context mContext;
    private Dialog mDialog;
    private ImageView mDelete;
    private TextView mContent;
    private Button mClick;
    private OnDialogClickListener mListener = null;

    public MyDialog(){
        // Depends on SysUtils.setContext having run first; otherwise the context is null when
        // getDialogShow inflates the layout.
        mContext = SysUtils.getContext();
    }

    public void getDialogShow(String content ,String clickContent){
        View dialog_view = View.inflate(mContext,R.layout.mydialog_layout,null);
        mDialog = new Dialog(mContext,R.style.CenterDialogStyle);
        final Dialog dialog = mDialog;
        mDelete = (ImageView) dialog_view.findViewById(R.id.iv_mydialog_delete);
        mContent = (TextView) dialog_view.findViewById(R.id.tv_mydialog_content);
        mContent.setText(content);
        mClick = (Button) dialog_view.findViewById(R.id.bt_mydialog_click);
        mClick.setText(clickContent);
        mDialog.setContentView(dialog_view);
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    mListener.onClick(view);
                }
            }
        });
        mDialog.show();
    }

    /**
     * Can be set before or after showing, because the button reads this field at click time.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener){
        mListener = listener;
    }


    interface OnDialogClickListener{
        void onClick(View view);
    }
}
