package com.tordanix.boss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Template dialog: initView, initData and initEvent run when the dialog is first created, i.e.
 * on its first show.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();
}
