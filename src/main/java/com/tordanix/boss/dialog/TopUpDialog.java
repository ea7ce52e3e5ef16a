/*
 * Shows a dialog with a list built from the strings "1" to "11" and yes and cancel buttons that
 * forward clicks to listeners. Views are bound in onCreate, in the order initView, initData,
 * initEvent. Button labels given through the listener setters therefore only appear if set before
 * the dialog is first created, while the listeners themselves are read at click time. Neither
 * button closes the dialog on its own.
 */
package com.tordanix.boss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.tordanix.R;
import com.tordanix.boss.adapter.NumberListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值Dialog
 */
public class TopUpDialog extends Dialog {
    private String titleStr, messageStr, yesStr, noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private Button mbt_yes, mbt_cancel;
    private ListView mlv_number;
    private List<String> numlist;
    private String TAG = getClass().toString();
    private Context context;

    /**
     * This constructor leaves the context field null; the list adapter takes getContext() instead,
     * which both constructors provide.
     */
    public TopUpDialog(Context context) {
        super(context);
    }

    public TopUpDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null label keeps any earlier one, or the layout's own text if none was given.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        // A null listener makes the yes button do nothing when clicked.
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before initView, whose findViewById calls look inside it.
        setContentView(R.layout.dialog_topup);
        Log.e(TAG, "执行了------------");
        // 按空白处不能取消动画
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }


    /**
     * 初始化界面控件的事件
     */
    private void initEvent() {
        mbt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        mbt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private void initData() {
        numlist = new ArrayList<>();
        numlist.add("1");
        numlist.add("2");
        numlist.add("3");
        numlist.add("4");
        numlist.add("5");
        numlist.add("6");
        numlist.add("7");
        numlist.add("8");
        numlist.add("9");
        numlist.add("10");
        numlist.add("11");


        // The adapter gets the eleven strings in the order added, together with the dialog's
        // context.
        NumberListAdapter numberListAdapter = new NumberListAdapter(numlist,getContext());
        mlv_number.setAdapter(numberListAdapter);



        //如果设置按钮的文字
        if (yesStr != null) {
            // Labels are applied only here, once during onCreate; setter calls made later still
            // change the listener but not the text.
            mbt_yes.setText(yesStr);
        }
        if (noStr != null) {
            mbt_cancel.setText(noStr);
        }
    }


    private void initView() {
        mbt_yes = findViewById(R.id.bt_yes);
        mbt_cancel = findViewById(R.id.bt_cancel);
        mlv_number = findViewById(R.id.lv_number);

    }


    public void setTitle(String s) {
        this.titleStr = s;
    }

    public void setMessage(String s) {
        this.messageStr = s;
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

}
