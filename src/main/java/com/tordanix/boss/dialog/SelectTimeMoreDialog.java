/*
 * Shows a bottom sheet with three wheels for a day (today, tomorrow, the day after), an hour 0–23
 * and a minute 0–59, and reports the chosen wheel positions to a listener. The constructor builds
 * the window, wires the wheels through initViews and shows the dialog at once, so the title,
 * colour and listener setters act on a dialog that is already visible. The hour wheel starts one
 * past the hour passed in and rolls over to the next day after 23. Changing the day or hour then
 * resets the wheels below it. Finish hands back item indices and dismisses; cancel or a tap above
 * the wheels only dismisses.
 */
package com.tordanix.boss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.tordanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义时间选择器(弹框)
 */
public class SelectTimeMoreDialog extends Dialog {
    private String TAG = "SelectTimeMoreDialog";
    /**
     * Read only when finish is tapped, so it may be set any time before that; when null, finish
     * just dismisses.
     */
    public OnWheelViewClickListener onWheelViewClickListener;

    public interface OnWheelViewClickListener {
        /**
         * 返回各滚轮当前选中的条目
         */
        void onClick(View view, int item1, int item2, int item3);
    }

    private TextView tv_title, tv_finish, iv_cancel;
    private LinearLayout optionspicker;
    private WheelView options1, options2, options3;

    private ArrayList<String> options1List;
    private ArrayList<String> options2List;
    private ArrayList<String> options3List;

    private Context mContext;

    /**
     * modle needs at least four entries, since indices 1 to 3 are read; indices 1 and 2 hold the
     * hour and minute as plain unpadded numbers so they match the wheel strings.
     */
    public SelectTimeMoreDialog(Context context, List<String> modle) {
        super(context);
        mContext = context;

        Window dialogWindow = getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        View view = View.inflate(context, R.layout.layout_select_time_more_dialog, null);
        dialogWindow.setContentView(view);

        // Runs after setContentView so that the Dialog's own findViewById calls inside initViews
        // can find the wheels.
        initViews(view, modle);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.bottomInWindowAnim;
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);
        //设置Window背景透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // The dialog is shown as part of construction, so callers need not call show() themselves.
        show();
    }

    private int mDay;
    private String mHost;
    private String mMin;
    private String mMou;

    private void initViews(final View popupView, final List<String> mDatas) {
        iv_cancel = popupView.findViewById(R.id.iv_cancel);
        tv_title = popupView.findViewById(R.id.tv_title);
        tv_finish = popupView.findViewById(R.id.tv_finish);
        optionspicker = findViewById(R.id.optionspicker);
        options1 = findViewById(R.id.options1);
        options2 = findViewById(R.id.options2);
        options3 = findViewById(R.id.options3);

        options1List = new ArrayList<>();
        // mDay is the day wheel's starting index; it only moves to 1 when the hour rolls over.
        mDay = 0;
        mHost = mDatas.get(1);
        mMin = mDatas.get(2);
        mMou = mDatas.get(3);
        options1List.add("今天");
        options1List.add("明天");
        options1List.add("后天");


        // Example: hour "9" becomes "10" on today, while hour "23" becomes "0" with the day wheel
        // on tomorrow; parseInt throws on a non-numeric hour.
        if (TextUtils.equals(mHost, "23")) {
            mHost = "0";
            mDay += 1;
        } else {
            mHost = String.valueOf(Integer.parseInt(mHost) + 1);
        }


        //滚轮1设置
        options1.setAdapter(new ArrayWheelAdapter(options1List));
        options1.setCurrentItem(mDay);
        //滚轮2设置
        options2List = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            options2List.add(String.valueOf(i));
        }
        options2.setAdapter(new ArrayWheelAdapter(options2List));
        options2List.indexOf(mDatas.get(1));
        // The list holds "0" to "23", so an hour string's index equals its value and "10" selects
        // item 10.
        options2.setCurrentItem(options2List.indexOf(mHost));
        options2.setCyclic(false);


        //滚轮3设置
        options3List = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            options3List.add(String.valueOf(i));
        }
        options3.setCyclic(false);
        options3.setAdapter(new ArrayWheelAdapter(options3List));
        options3.setCurrentItem(options3List.indexOf(mMin));


        options1.setCyclic(false);
        options1.setTextSize(18);

        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 0) {
                    return;
                }
                // Choosing today preselects the current hour and minute; any other day puts the
                // hour and minute wheels at item 0.
                if (index == 0) {//当选择今天时 制定当前系统小时
                    //此处默认值指定判断
                    //获取到系统小时
                    options2.setCurrentItem(options2List.indexOf(mDatas.get(1)));
                    // Together with the line above, this returns to the raw hour and minute from
                    // modle rather than the incremented starting hour, e.g. hour "9" gives item 9
                    // here but item 10 at start.
                    options3.setCurrentItem(options3List.indexOf(mDatas.get(2)));
                } else {
                    //重置小时分钟指定
                    options2.setCurrentItem(0);
                    options3.setCurrentItem(0);
                }
            }
        });

        //滚轮2联动事件
        options2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Any new hour puts the minute back to 0, so a minute picked earlier is lost
                // whenever the hour changes.
                if (index < 0) {
                    return;
                }
                //重置分钟指定
                options3.setCurrentItem(0);
            }
        });


        //滚轮3选中item
        options3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //现在已不需要 有默认判断时间操作
            }
        });


        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWheelViewClickListener != null) {
                    // Indices double as values for hour and minute because both lists start at
                    // "0"; for the day, 0, 1 and 2 mean today, tomorrow and the day after.
                    onWheelViewClickListener.onClick(v, options1.getCurrentItem(),
                            options2.getCurrentItem(), options3.getCurrentItem());
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });


        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release whose y lies above the picker's top offset closes the dialog;
                // returning true consumes every touch that reaches the root view.
                int height = popupView.findViewById(R.id.optionspicker).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void setOnWheelViewClickListener(OnWheelViewClickListener onWheelViewClickListener) {
        this.onWheelViewClickListener = onWheelViewClickListener;
    }


    /**
     * 设置标题
     */
    public void setTitle(String str) {
        // A null or empty title leaves the layout's title unchanged.
        if (!TextUtils.isEmpty(str)) {
            tv_title.setText(str);
        }
    }

    /**
     * 设置标题色
     */
    public void setTitleTextColor(int color) {
        // 0 is taken as "no colour", so fully transparent black cannot be set this way.
        if (color == 0) return;
        tv_title.setTextColor(color);
    }

    /**
     * 设置取消或确定按钮颜色
     */
    public void setCancelOrConfirmTextColor(int color) {
        // As with the title colour, 0 leaves both buttons unchanged.
        if (color == 0) return;
        iv_cancel.setTextColor(color);
        tv_finish.setTextColor(color);
    }
}
