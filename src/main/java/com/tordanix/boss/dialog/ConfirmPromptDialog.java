/*
 * Shows a title and a message in dialog_confirm_prompt, which is set directly in the constructor
 * with the dialog_style theme. The confirm and close buttons both only dismiss the dialog, so it
 * reports no choice to the caller.
 */
package com.tordanix.boss.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tordanix.R;

public class ConfirmPromptDialog extends BaseDialog {
    public ConfirmPromptDialog(Context context, String title, String content) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_confirm_prompt);
        TextView tv_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_title.setText(title);
        TextView tv_content = (TextView) findViewById(R.id.tv_dialog_content);
        tv_content.setText(content);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        // Views are looked up on the dialog itself, which works because the content view was set
        // in the constructor.
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
