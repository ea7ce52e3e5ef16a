/*
 * Shows a caller-supplied view as a bottom sheet that spans the screen width and takes 35% of its
 * height, sliding in with the AnimBottom style.
 */
package com.tordanix.boss.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tordanix.R;

public class NavigationDialog extends Dialog {
    Activity context;
    View view;

    public NavigationDialog(Activity context, View view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.write);
        setContentView(view);
        WindowManager m = context.getWindowManager();
        getWindow().setGravity(Gravity.BOTTOM);  //可以设置显示的位置
        getWindow().setWindowAnimations(R.style.AnimBottom);
        Display d = m.getDefaultDisplay();  // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        // Example: a 1920-pixel-tall display gives a 672-pixel dialog; the cast truncates any
        // fraction.
        p.height = (int) (d.getHeight() * 0.35);
        p.width = (int) (d.getWidth() * 1);
        getWindow().setAttributes(p);  // 设置生效
    }
}
