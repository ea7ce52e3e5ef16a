/*
 * Bottom-sheet style dialog: it shows whatever view the caller passes, stretched to the full
 * screen width and as tall as that view needs, and it closes on a tap outside.
 */
package com.tordanix.gongzuo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tordanix.R;

/**
 * Full-width dialog at the bottom of the screen showing the given view (pickers, choices).
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View view) {
        super(context, R.style.MyDialogStyle);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // getWindow can return null, so the sizing is skipped then rather than failing.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
