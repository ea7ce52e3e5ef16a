/*
 * Loading dialog held in one static field. showprogress builds and shows a fresh dialog from the
 * loading layout on each call, and dismissprogress closes the one stored last.
 */
package com.tordanix.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tordanix.R;

public class LoadingCustom extends Dialog {
    private static LoadingCustom mLoadingProgress;
    public LoadingCustom(Context context) {
        super(context);
    }
    public LoadingCustom(Context context, int theme) {
        super(context,theme);
    }

    /**数据加载中的进度条
     * @param context  上下文对象
     * @param msg 显示的文字
     * @param cancelable 是否可以取消
     */
    public static void showprogress(Context context, CharSequence msg,boolean cancelable){
        mLoadingProgress = new LoadingCustom(context, R.style.loading_dialog);
        // When cancelable is false, the later setCancelable call also blocks this outside-touch
        // cancel, because Dialog checks both flags.
        mLoadingProgress.setCanceledOnTouchOutside(true);//设置是否点击取消;区别，当为ture的时候点击可以取消，false的时候无法取消
        mLoadingProgress.setTitle("");
        mLoadingProgress.setContentView(R.layout.loading_layout);
        // A transparent window background leaves only the layout's own drawing visible.
        mLoadingProgress.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // A null or empty msg hides loading_tv completely instead of showing an empty label.
        if(msg == null || TextUtils.isEmpty(msg)){
            mLoadingProgress.findViewById(R.id.loading_tv).setVisibility(View.GONE);
        }else{
            TextView view = (TextView) mLoadingProgress.findViewById(R.id.loading_tv);
            view.setText(msg);
        }
        mLoadingProgress.setCancelable(cancelable);
        mLoadingProgress.show();

    }

    /**
     * 关闭进度条
     */
    public static void dismissprogress(){
        // The null check covers a dismiss before any show; the field is not cleared afterwards.
        if(mLoadingProgress != null){
            mLoadingProgress.dismiss();
        }
    }
}
