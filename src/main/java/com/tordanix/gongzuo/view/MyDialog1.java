/*
 * Builds the loading box in onCreate: a white, padded vertical layout with a spinner above the
 * text 加载中..., set as the dialog's content when the dialog is first created.
 */
package com.tordanix.gongzuo.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordanix.R;

/**
 * Loading dialog shown while a request runs.
 */
public class MyDialog1 extends Dialog {

    public MyDialog1(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // content is added here so callers can still requestWindowFeature after construction
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp converted to pixels, e.g. density 3 gives 60 px on every side.
        int padding = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xffffffff);
        layout.addView(new ProgressBar(getContext()));
        TextView textView = new TextView(getContext());
        textView.setText("加载中...");
        textView.setTextColor(0xff666666);
        layout.addView(textView);
        setContentView(layout);
        // Touches outside the box are ignored; the back key can still cancel it, since
        // setCancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }
}
