/*
 * Shows a list of strings in one wheel inside a full-width dialog pinned to the bottom of the
 * screen, and reports the chosen index to a listener when the finish button is tapped. The
 * constructor sets up the window, inflates the layout, calls initViews to wire the wheel and
 * buttons, then applies the starting index and shows the dialog at once. The title given to
 * setTitle is kept in currentTitle so the wheel's selection callback can redraw it with the
 * selected item appended.
 */
package com.obritor.library.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.obritor.library.R;

import java.util.List;

public class SelectMoreTypeDialogNew  extends Dialog {
    private static final String TAG = "SelectMoreTypeDialog";
    private TextView iv_cancel,tv_title,tv_finish;



    private WheelView options1;
    private WheelView options2;
    private WheelView options3;
    public static boolean isThank=false;
    public static int code=0;
    //点击事件接口
    public OnWheelViewClickListener onWheelViewClickListener;
    public String currentTitle;

    private Context mContext;
    private LinearLayout optionspicker;
    public SelectMoreTypeDialogNew(Context context, List<String> mDatas, int currentIndex) {
        super(context);
        this.mContext=context;
        Window window = getWindow();
        // Must run before content is set below, or Android throws; it removes the default dialog
        // title area.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0); // 设置边框


        View view= View.inflate(mContext,R.layout.layout_bottom_wheel_option,null);
        window.setContentView(view);
        initViews(view,mDatas);
        // Must follow initViews, which resets the wheel to item 0; this call then moves it to the
        // caller's index.
        options1.setCurrentItem(currentIndex);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.bottomInWindowAnim;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Shown at the end of the constructor, so the dialog is visible once built and later
        // setter calls change views already on screen.
        show();
    }

    private void initViews(View view,final List<String> mDatas) {
        iv_cancel=(TextView)view.findViewById(R.id.iv_cancel);
        tv_title=(TextView)view.findViewById(R.id.tv_title);
        tv_finish=(TextView)view.findViewById(R.id.tv_finish);

        // Dialog.findViewById searches the window content, which already holds the view inflated
        // in the constructor, so these lookups reach the same tree as view.findViewById.
        optionspicker = (LinearLayout) findViewById(R.id.optionspicker);
        options1 = (WheelView) findViewById(R.id.options1);
        options2 = (WheelView) findViewById(R.id.options2);
        options3 = (WheelView) findViewById(R.id.options3);

        //选项1
        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index maps straight to mDatas because the adapter below wraps the same
                // list; with title "Type" and item "B" the title becomes "Type(B)".
                Object meNe = mDatas.get(index);
                Log.e(TAG,"onItemSelected:三方库中选择的index 和选择的数据" + index+"===="+meNe);
                tv_title.setText(currentTitle+"("+meNe+")");
            }
        });
        options1.setAdapter(new ArrayWheelAdapter(mDatas));

        options1.setCurrentItem(0);
        options1.setCyclic(false);
        options1.setTextSize(18F);//修改wheelview显示的文字大小

        iv_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is a position in mDatas; without a listener the tap only closes the
                // dialog.
                if (onWheelViewClickListener != null) {
                    onWheelViewClickListener.onClick(v, options1.getCurrentItem());
                }
                dismiss();
            }
        });
        //解决上面区域点击不消失
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses when a finger lifts above the picker's top edge; with that top at 400
                // px, a release at y=150 closes the dialog and one at y=500 does not. Returning
                // true consumes every touch on the root view.
                int height = view.findViewById(R.id.optionspicker).getTop();
                int y=(int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });
    }




    /**
     * 设置监听事件
     */
    public void setOnWheelViewClickListener(OnWheelViewClickListener listener) {
        this.onWheelViewClickListener = listener;
    }
    /**
     * 设置标题内容
     */
    public void setTitle(String title){
        // A null or empty title is ignored, leaving the shown text and currentTitle unchanged.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            currentTitle=title;
        }
    }

    public void setTitleTextColor(int colorId){
        // 0 keeps the current color; any other value goes to setTextColor as a color value.
        if(colorId==0){
            return;
        }
        tv_title.setTextColor(colorId);
    }
    public void setCancelOrConfirmTextColor(int colorId){
        if(colorId==0){
            return;
        }
        iv_cancel.setTextColor(colorId);
        tv_finish.setTextColor(colorId);
    }
    /**
     * 完成按钮点击回调，返回当前选中的位置
     */
    public interface OnWheelViewClickListener {

        void onClick(View view, int id);

    }
}
