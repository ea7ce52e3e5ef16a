/*
 * Shows long text cut to a short preview that ends in a clickable "...显示更多" link, and a click on
 * the link opens a centered dialog with the full text. setContet stores the full string, and
 * limitTextViewString measures it through getLastCharIndexForLimitTextView with a StaticLayout to
 * pick the cut point. The link sets Constant.edetailscCode to 2 and calls customDialog, and each
 * way of closing that dialog sets the flag back to 1.
 */
package com.tordanix.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.utils.Constant;
import com.tordanix.utils.ScreenSizeUtils;

/**
 * Description: 文字点击效果 自定义dialog弹出
 */

public class MySpannableTextView extends AppCompatTextView {
    /**
     * Full untruncated text, kept so the dialog can show all of it.
     */
    private String content="";

    public MySpannableTextView(Context context) {
        super(context, null);
    }

    public MySpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setContet(String contet) {
        this.content = contet;
        limitTextViewString(contet, 56, this, new OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("qwe", "onClick: dianjile-------------");
            }
        });
    }


    private int getLastCharIndexForLimitTextView(TextView tv, String str, int tvWidth, int tvLines) {
        TextPaint paint = tv.getPaint();
        // Uses the view's own paint, so the line breaks match what the view would draw at that
        // width.
        StaticLayout layout = new StaticLayout(str,paint, tvWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0.0f,false);
        int linecount = layout.getLineCount();
        if(linecount > tvLines) {
            int endPos = layout.getLineStart(tvLines);
            return endPos - 1;
        }
        return -1;
    }

    /**
     *
     * @param s 要控制的文字
     * @param maxLen 长度
     * @param tv 视图
     * @param clickListener 点击事件
     */

    private void limitTextViewString(String s, final int maxLen, final TextView tv, OnClickListener clickListener ) {
        long t1 = System.currentTimeMillis();
        if(tv == null) {
            return;
        }
        int width = tv.getWidth();
        // Before the first layout the width is 0, so a 1000 px width is assumed for measuring.
        if(width == 0) {
            width = 1000;
        }
        int endpos = getLastCharIndexForLimitTextView(tv, s, width, 10);
        // Text that fits in ten lines and has at most 56 characters is shown whole, with no link.
        if(endpos < 0 && s.length() <= maxLen) {
            tv.setText(s);
            return;
        }

        // LinkMovementMethod routes touches to the ClickableSpan; without it the link would not
        // respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        //先截取一个短的字符串
        int tmpLen = endpos > maxLen || endpos < 0? maxLen: endpos;
        // tmpLen is endpos when it lies in 0..56, otherwise 56, and 12 more characters are dropped
        // unless the cut falls on a newline; e.g. 80 short characters give tmpLen 56 and a
        // 44-character preview.
        String temp = null ;
        if(s.charAt(tmpLen) == '\n') {
            temp = s.substring(0, tmpLen);
        } else if(tmpLen > 12) {
            temp = s.substring(0, tmpLen - 12);
        }
        // The span starts at the end of the preview, so it covers only the appended "...显示更多".
        final int starindex = temp.length();//记下开始的下标，然后截取文字

        String temp2 = temp + "..."+"显示更多";
        final SpannableString   mSpan = new SpannableString(temp2);
        String temp3 =s + "..."+"收起";
        new SpannableString(temp2);

        mSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                Log.e("qwe", "onClick: dianjile------3-------");
                super.updateDrawState(ds);
                    /*
                     * 设置超链接样式
                     */
                ds.setColor(tv.getResources().getColor(R.color.yellowbt));
                ds.setAntiAlias(true);    //抗锯齿
                ds.setUnderlineText(false); //去掉下划线

            }
            @Override
            public void onClick(View arg0) {

                // edetailscCode stays 2 while the dialog is open.
                tv.setText(mSpan);
                Constant.edetailscCode=2;
                Log.e("qwe", "onClick: dianjile-------4444444444444444444444------");
                customDialog();


            }
        }, starindex, temp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//等于等于下标代表不包含
        tv.setText(mSpan);
        long t2 = System.currentTimeMillis();
        Log.i("info", "字符串处理耗时" + (t2-t1) + " ms");
    }


    /**
     * 自定义dialog
     */
    private void customDialog() {

        // The dialog is 75% of the screen width, wraps its content in height with a minimum of 23%
        // of the screen height, and is centered.
        final Dialog dialog = new Dialog(getContext(), R.style.NormalDialogStyle);
        View contentView = View.inflate(getContext(), R.layout.dialog_detailed, null);
        ImageView im_finsh = (ImageView) contentView.findViewById(R.id.im_finsh);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        tv_content.setText(content);

        dialog.setContentView(contentView);
        // Outside taps do not close it, so only a cancel (back) or the close icon dismisses it,
        // and both reset edetailscCode to 1.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(d -> Constant.edetailscCode=1);

        contentView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(getContext()).getScreenHeight() * 0.23f));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(getContext()).getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.CENTER;
        im_finsh.setOnClickListener(
                (view) ->
                {
                    Constant.edetailscCode=1;
                  dialog.dismiss();
                });
        dialogWindow.setAttributes(lp);
        dialog.show();
    }



}
