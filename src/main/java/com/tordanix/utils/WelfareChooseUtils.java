/*
 * Shows a bottom popup with three linked NumberPicker columns for lodging: whether lodging is
 * provided, its type, and whether bedding comes with it. Changing column one or two rewrites the
 * arrays and values of the columns after it, blanking those that do not apply. Confirming turns
 * the three picker indexes into one summary string for the listener's onSure. Cancelling calls
 * onCancel. Both callbacks receive the popup window, and this method never dismisses it.
 */
package com.tordanix.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.Interface.OnPopupCloseListener;

public class WelfareChooseUtils {
    public static void showWelfareChoosePopupwindow(final Context context, View anchorView, final OnPopupCloseListener onPopupCloseListener) {
        // Every option array, emptyStr included, has length 2, so each column's range stays 0..1
        // and swapping arrays never changes its size.
        final String[] oneStr = {"提供住宿", "不提供住宿"};
        final String[] twoStr = {"工棚", "宾馆"};
        final String[] threeStr = {"提供被子", "不提供被子"};
        // Two blank entries let a column look empty while still keeping a valid 0..1 range.
        final String[] emptyStr = {" ", " "};
        RelativeLayout welfareChooseView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.popup_welfare_type, null, false);
        // The popup fills its parent both ways and is created focusable, so touches go to its
        // content.
        final PopupWindow welfarePopuwindow = new PopupWindow(welfareChooseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        final NumberPicker numberPickerOne = welfareChooseView.findViewById(R.id.np_one);//第一列
        final NumberPicker numberPickerTwo = welfareChooseView.findViewById(R.id.np_two);//第二列
        final NumberPicker numberPickerThree = welfareChooseView.findViewById(R.id.np_three);//第三列
        TextView tvCancel = welfareChooseView.findViewById(R.id.tv_cancel);//取消
        TextView tvSure= welfareChooseView.findViewById(R.id.tv_sure);//确定
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is read by picker index from the original arrays, not from the
                // displayed text. Column two is read only when column one is "提供住宿", and column
                // three only when column two is "工棚", so blanked columns are never looked up. For
                // example, indexes 0,0,1 give "工棚,不提供被子", and indexes 0,1,any give "宾馆".
                if (oneStr[numberPickerOne.getValue()].equals("不提供住宿")) {
                    onPopupCloseListener.onSure(welfarePopuwindow, "不提供住宿");
                } else if (oneStr[numberPickerOne.getValue()].equals("提供住宿")){
                    if (twoStr[numberPickerTwo.getValue()].equals("工棚")){
                        if (threeStr[numberPickerThree.getValue()].equals("提供被子")){
                            onPopupCloseListener.onSure(welfarePopuwindow, "工棚,提供被子");
                        }else  if (threeStr[numberPickerThree.getValue()].equals("不提供被子")){
                            onPopupCloseListener.onSure(welfarePopuwindow, "工棚,不提供被子");
                        }
                    }else if (twoStr[numberPickerTwo.getValue()].equals("宾馆")){
                        onPopupCloseListener.onSure(welfarePopuwindow, "宾馆");
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel passes the window and a fixed message; it does not reset the pickers.
                onPopupCloseListener.onCancel(welfarePopuwindow, "取消了选择");
            }
        });
        numberPickerOne.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Column one rebuilds both later columns: "不提供住宿" blanks them, and the other
                // choice restores the type and bedding arrays. Each column is reset to index 0 and
                // the two DateChooseUtils helpers are applied again after the swap.
                if (oneStr[numberPickerOne.getValue()].equals("不提供住宿")) {
                    numberPickerTwo.setMinValue(0);
                    numberPickerTwo.setMaxValue(emptyStr.length - 1); //为了显示字符串数组的最后一个
                    numberPickerTwo.setValue(0);
                    numberPickerTwo.setDisplayedValues(emptyStr);
                    DateChooseUtils.setNumberPickerDivider(numberPickerTwo);
                    DateChooseUtils.setDividerColor(numberPickerTwo);

                    numberPickerThree.setMinValue(0);
                    numberPickerThree.setMaxValue(emptyStr.length - 1); //为了显示字符串数组的最后一个
                    numberPickerThree.setValue(0);
                    numberPickerThree.setDisplayedValues(emptyStr);
                    DateChooseUtils.setNumberPickerDivider(numberPickerThree);
                    DateChooseUtils.setDividerColor(numberPickerThree);
                } else {
                    // Restored columns start at index 0, which is "工棚" with "提供被子", a combination
                    // the confirm handler maps to "工棚,提供被子".
                    numberPickerTwo.setMinValue(0);
                    numberPickerTwo.setMaxValue(twoStr.length - 1); //为了显示字符串数组的最后一个
                    numberPickerTwo.setValue(0);
                    numberPickerTwo.setDisplayedValues(twoStr);
                    DateChooseUtils.setNumberPickerDivider(numberPickerTwo);
                    DateChooseUtils.setDividerColor(numberPickerTwo);

                    numberPickerThree.setMinValue(0);
                    numberPickerThree.setMaxValue(threeStr.length - 1); //为了显示字符串数组的最后一个
                    numberPickerThree.setValue(0);
                    numberPickerThree.setDisplayedValues(threeStr);
                    DateChooseUtils.setNumberPickerDivider(numberPickerThree);
                    DateChooseUtils.setDividerColor(numberPickerThree);
                }
            }
        });

        numberPickerTwo.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Column two drives only column three, blanking it for "宾馆" and restoring the
                // bedding choices for "工棚" while lodging is provided.
                if (oneStr[numberPickerOne.getValue()].equals("不提供住宿")) {
                    return;
                }
                if (twoStr[numberPickerTwo.getValue()].equals("宾馆")) {
                    numberPickerThree.setMinValue(0);
                    numberPickerThree.setMaxValue(emptyStr.length - 1); //为了显示字符串数组的最后一个
                    numberPickerThree.setValue(0);
                    numberPickerThree.setDisplayedValues(emptyStr);
                    DateChooseUtils.setNumberPickerDivider(numberPickerThree);
                    DateChooseUtils.setDividerColor(numberPickerThree);
                } else if (twoStr[numberPickerTwo.getValue()].equals("工棚")){
                    numberPickerThree.setMinValue(0);
                    numberPickerThree.setMaxValue(threeStr.length - 1); //为了显示字符串数组的最后一个
                    numberPickerThree.setValue(0);
                    numberPickerThree.setDisplayedValues(threeStr);
                    DateChooseUtils.setNumberPickerDivider(numberPickerThree);
                    DateChooseUtils.setDividerColor(numberPickerThree);
                }
            }
        });

        //防止会弹出键盘
        numberPickerOne.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        numberPickerTwo.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        numberPickerThree.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

//       给numPicker设置显示的数组
        numberPickerOne.setDisplayedValues(oneStr);
        // Displayed values are set before the ranges. This works because the pickers still have
        // their default range and every array holds two entries.
        numberPickerTwo.setDisplayedValues(twoStr);
        numberPickerThree.setDisplayedValues(threeStr);


        // Each column starts at index 0, which is "提供住宿", "工棚" and "提供被子", so the first confirm
        // without scrolling yields "工棚,提供被子".
        numberPickerOne.setMinValue(0);
        numberPickerOne.setMaxValue(oneStr.length - 1); //为了显示字符串数组的最后一个
        numberPickerOne.setValue(0);
        DateChooseUtils.setNumberPickerDivider(numberPickerOne);
        DateChooseUtils.setDividerColor(numberPickerOne);

        numberPickerTwo.setMinValue(0);
        numberPickerTwo.setMaxValue(twoStr.length - 1); //为了显示字符串数组的最后一个
        numberPickerTwo.setValue(0);
        DateChooseUtils.setNumberPickerDivider(numberPickerTwo);
        DateChooseUtils.setDividerColor(numberPickerTwo);

        numberPickerThree.setMinValue(0);
        numberPickerThree.setMaxValue(threeStr.length - 1); //为了显示字符串数组的最后一个
        numberPickerThree.setValue(0);
        DateChooseUtils.setNumberPickerDivider(numberPickerThree);
        DateChooseUtils.setDividerColor(numberPickerThree);


        // The popup is focusable, and touches outside it are allowed through setOutsideTouchable.
        welfarePopuwindow.setAnimationStyle(R.style.PopupAnimation);
        welfarePopuwindow.setFocusable(true);
        welfarePopuwindow.setOutsideTouchable(true);
        // With clipping disabled, the window may extend past the screen edges.
        welfarePopuwindow.setClippingEnabled(false);
        // Input-method settings are applied to the popup, while the FOCUS_BLOCK_DESCENDANTS calls
        // above stop the pickers' text fields from taking focus.
        welfarePopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        welfarePopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is placed at the bottom of the window that holds anchorView, with no offset.
        welfarePopuwindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

    }
}
