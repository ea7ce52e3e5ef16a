/*
 * Shows a full-width dialog pinned to the bottom of the screen, built from the custom time layout,
 * with title, cancel and finish views and three wheels looked up in initViews. The constructor
 * configures the window and calls show() last, so the dialog appears as soon as it is created and
 * setTitle then updates the visible title.
 */
package com.obritor.library.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.obritor.library.R;

import java.util.Date;

public class SelectTimeDialog extends Dialog {
    private OnTimeSelectListener onTimeSelectListener;
    private TextView iv_cancel,tv_title,tv_finish;
    private LinearLayout timepicker;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private Context mContext;
    public SelectTimeDialog(Context context) {
        super(context);
        this.mContext=context;
        Window window = getWindow();
        // Must come before content is set below, or Android throws; it drops the default title
        // area.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0); // 设置边框


        View view= View.inflate(mContext,R.layout.pickerview_custom_time,null);
        window.setContentView(view);
        initViews(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.bottomInWindowAnim;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Transparent so only the layout's own background is drawn, without the default dialog
        // frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        show();
    }

    private void initViews(View view) {
        iv_cancel=(TextView)view.findViewById(R.id.iv_cancel);
        tv_title=(TextView)view.findViewById(R.id.tv_title);
        tv_finish=(TextView)view.findViewById(R.id.tv_finish);

        timepicker = (LinearLayout) view.findViewById(R.id.timepicker);
        year = (WheelView) view.findViewById(R.id.year);
        month = (WheelView) view.findViewById(R.id.month);
        day = (WheelView) view.findViewById(R.id.day);



        // Cancel closes the dialog without any callback.
        iv_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    public void setTitle(String title){
        // A null or empty title leaves the existing text in place.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
