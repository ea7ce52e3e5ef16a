/*
 * Builds a payment prompt for adding a group. The constructor inflates dialog_add_group_pay into a
 * detached view tree, then runs initView, initData and initEvent against that tree before the
 * dialog has a window. Later, onCreate installs the same tree as the content view. initView looks
 * up the controls and turns a span of the prompt text into a red clickable link that shows a
 * toast. The dialog itself is the click listener for every wired view: picking one of the two
 * payment rows swaps the check icons between them, and the cancel icon dismisses.
 */
package com.tordanix.boss.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.utils.ToastUtils;

public class AddGroupPayDialog extends BaseDialog implements View.OnClickListener {
    private String TAG = this.getClass().toString();
    private Context context;
    private onSureOnclickListener sureOnclickListener;

    /**
     * Inflated once in the constructor with no parent. Views are looked up in this tree rather
     * than through the dialog, because setContentView has not been called yet when initView runs.
     */
    private final View layout;
    private RelativeLayout rl_add_pay_wechat;
    private RelativeLayout rl_add_pay_ali;
    private ImageView iv_pay_wechat;
    private ImageView iv_pay_ali;
    private ImageView iv_add_group_cancel;
    private TextView tv_open_vip;
    private TextView tv_pay_day_one;
    private TextView tv_pay_day_three;
    private TextView tv_pay_day_seven;
    private TextView tv_pay_add_group;

    public AddGroupPayDialog(Context context) {
        super(context);
        this.context = context;
        Log.e(TAG, "执行了------------");
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_add_group_pay, null);
        // Order matters: initView fills the view fields that initEvent then registers listeners
        // on, so running initEvent first would dereference null fields.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the tree inflated in the constructor, so the views found earlier are the ones
        // shown.
        setContentView(layout);
    }

    @Override
    protected void initEvent() {
        rl_add_pay_wechat.setOnClickListener(this);
        rl_add_pay_ali.setOnClickListener(this);
        iv_add_group_cancel.setOnClickListener(this);
        tv_open_vip.setOnClickListener(this);
        tv_pay_day_one.setOnClickListener(this);
        tv_pay_day_three.setOnClickListener(this);
        tv_pay_day_seven.setOnClickListener(this);
        tv_pay_add_group.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        rl_add_pay_wechat = (RelativeLayout) layout.findViewById(R.id.rl_add_pay_wechat);
        rl_add_pay_ali = (RelativeLayout) layout.findViewById(R.id.rl_add_pay_ali);
        iv_pay_wechat = (ImageView) layout.findViewById(R.id.iv_pay_wechat);
        iv_pay_ali = (ImageView) layout.findViewById(R.id.iv_pay_ali);
        iv_add_group_cancel = (ImageView) layout.findViewById(R.id.iv_add_group_cancel);
        tv_open_vip = (TextView) layout.findViewById(R.id.tv_open_vip);
        tv_pay_day_one = (TextView) layout.findViewById(R.id.tv_pay_day_one);
        tv_pay_day_three = (TextView) layout.findViewById(R.id.tv_pay_day_three);
        tv_pay_day_seven = (TextView) layout.findViewById(R.id.tv_pay_day_seven);
        tv_pay_add_group = (TextView) layout.findViewById(R.id.tv_pay_add_group);

        // setSpan offsets are UTF-16 char indexes into this literal, with the end excluded, so
        // 20..25 covers five characters. Rewording the text moves which characters turn red and
        // clickable.
        SpannableString ss = new SpannableString("您本次将花费1元/天添加一个群聊，也可以开通VIP，拥有长期特权");
        ss.setSpan(new ForegroundColorSpan(Color.RED), 20, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ToastUtils.showLong(context, "开通VIP");
            }
        };
        ss.setSpan(clickableSpan, 20, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_open_vip.setText(ss);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would never receive
        // taps.
        tv_open_vip.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * A later call replaces any listener set earlier.
     */
    public void setSureOnclickListener(String content, onSureOnclickListener sureOnclickListener) {
        this.sureOnclickListener = sureOnclickListener;
    }

    public interface onSureOnclickListener {
        void onYesClick();
    }

    @Override
    public void onClick(View v) {
        // The two payment rows act as a radio pair. Selecting one sets its icon to the checked
        // image and resets the other to the unchecked one, so exactly one shows as checked after
        // any row click.
        switch (v.getId()) {
            case R.id.rl_add_pay_wechat:
                iv_pay_wechat.setBackgroundResource(R.mipmap.icon_vip_auto_true);
                iv_pay_ali.setBackgroundResource(R.mipmap.icon_sex_uncheck);
                break;
            case R.id.rl_add_pay_ali:
                iv_pay_ali.setBackgroundResource(R.mipmap.icon_vip_auto_true);
                iv_pay_wechat.setBackgroundResource(R.mipmap.icon_sex_uncheck);
                break;
            case R.id.iv_add_group_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void initData() {

    }


}
