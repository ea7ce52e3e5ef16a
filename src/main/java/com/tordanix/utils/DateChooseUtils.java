/*
 * Shows a bottom popup with three wheels for a day, an hour and a minute mark, and reports the
 * chosen moment through an OnPopupCloseListener. The day wheel uses the 60 labels from
 * DateListUtils.getTitles, with the first three relabelled. A parallel list from getStandardTime
 * supplies the date written into the result, matched by the same wheel index. For the first day
 * the hour and minute wheels start at the current time plus ten minutes, and two value-change
 * listeners rebuild them whenever the day or the hour changes. Two reflection helpers thin the
 * wheel dividers and recolour them.
 */
package com.tordanix.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.OnPopupCloseListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DateChooseUtils {
    private static final String TAG = "DateChooseUtils";

    /**
     * Each call inflates a fresh popup and reads the clock again. The view only anchors the popup,
     * and the listener is called from both buttons, so it must be non-null.
     */
    public static void showDatePickerPopupwindow(View view, Context context,final OnPopupCloseListener onPopupCloseListener) {
        List<String> titles = DateListUtils.getTitles();
        final List<String> standardTime = DateListUtils.getStandardTime();
        DateListUtils.getYear();
        // date holds the labels shown on the day wheel. allDates is a second array built from the
        // same list and keeps the original month-day labels for the comparison in the confirm
        // handler.
        final String[] date = titles.toArray(new String[titles.size()]);
        final String[] allDates = titles.toArray(new String[titles.size()]);
        Log.e(TAG, "showDatePickerPopupwindow:获取当前时间 " + DateListUtils.getDateAfterHour() + "=====" + DateListUtils.getDateAfterMinute());
        // Only the first three entries are renamed; the rest keep their month-day labels from
        // getTitles.
        date[0] = "今天";
        date[1] = "明天";
        date[2] = "后天";
        final String[] hour = {"0时", "1时", "2时", "3时", "4时", "5时", "6时", "7时", "8时", "9时", "10时", "11时", "12时", "13时", "14时", "15时", "16时", "17时", "18时", "19时", "20时", "21时", "22时", "23时",};
        final String[] minuter = {"00分", "10分", "20分", "30分", "40分", "50分",};
        //获取当前时间
        final String[] currentHourArray = getHourArray();
        // From minute 50 of hour 23 (now plus ten minutes) that list rolls over to the next day's
        // hours, so the first day's entry then carries the next day's date.
        if (DateListUtils.getDateAfterHour() == 23 && DateListUtils.getDateAfterMinute() >= 50) {
            standardTime.set(0, standardTime.get(1));
        }
        /**
         * 获取当前时间所在的分钟隔天数
         * 默认获取当前距离下一个10分钟时间的间隔分钟
         */
        final String[] currentMinuterArray = getMinuterArray();
        // Inflated with no parent, so the popup's MATCH_PARENT width and height decide its size.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.popup_date_picker, null, false);
        // The last constructor argument makes the popup focusable, so it takes focus while shown.
        final PopupWindow datePopuwindow = new PopupWindow(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        final NumberPicker np_mouth = (NumberPicker) relativeLayout.findViewById(R.id.np_mouth);
        final NumberPicker np_hour = (NumberPicker) relativeLayout.findViewById(R.id.np_hour);
        final NumberPicker np_minuter = (NumberPicker) relativeLayout.findViewById(R.id.np_minuter);
        TextView tv_cancel = (TextView) relativeLayout.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) relativeLayout.findViewById(R.id.tv_sure);
        LinearLayout ll_bk = (LinearLayout) relativeLayout.findViewById(R.id.ll_bk);
        LinearLayout ll_content = (LinearLayout) relativeLayout.findViewById(R.id.ll_content);
        // One listener serves all four clickable views and branches on the view id. The background
        // view dismisses the popup without any callback, and the content view takes its clicks
        // with no action.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        datePopuwindow.dismiss();
                        // Cancel dismisses the popup first and then reports a fixed message
                        // instead of a time.
                        onPopupCloseListener.onCancel(datePopuwindow,"没有选择时间");
                        break;
                    case R.id.tv_sure:
                        String dateStr = null;
                        String hourStr;
                        String minuterStr = null;
                        // getTitles yields 60 consecutive, distinct days, so this equality holds
                        // only for index 0, the first day.
                        if (allDates[np_mouth.getValue()].equals(allDates[0])) {
                            // Today's hour wheel starts at the current hour-plus-ten-minutes, so
                            // its index goes through the values the hour wheel currently
                            // displays.
                            hourStr = np_hour.getDisplayedValues()[np_hour.getValue()];
                            if (hourStr.equals(DateListUtils.getDateAfterHour() + "时")) {
                                minuterStr = np_minuter.getDisplayedValues()[np_minuter.getValue()];
                            } else {
                                minuterStr = np_minuter.getDisplayedValues()[np_minuter.getValue()];
                            }
                        } else {
                            // For other days the wheels show the full hour and minute arrays, so
                            // the wheel index maps straight into them.
                            hourStr = hour[np_hour.getValue()];
                            minuterStr = minuter[np_minuter.getValue()];
                        }
                        // The hour number is the text before the hour suffix, padded to two
                        // digits: "7时" gives 7, then "07".
                        Integer integer = Integer.valueOf(hourStr.split("时")[0]);
                        // The minute marks already have two digits, so "30分" gives "30" as it
                        // stands.
                        String s = minuterStr.split("分")[0];
                        Log.e(TAG, "onClick: 整形小时数" + integer);
                        String hourStr_item;
                        if (integer / 10 == 0) {
                            hourStr_item = "0" + integer;
                        } else
                            hourStr_item = String.valueOf(integer);
                        // standardTime is read at the same wheel index as the day labels, so the
                        // result is a yyyy-MM-dd date, a space and HH:mm, for example a day entry
                        // followed by " 07:30".
                        dateStr = standardTime.get(np_mouth.getValue()) + " " + hourStr_item + ":" + s;
                        //回调选择时间点的接口
                        datePopuwindow.dismiss();
                        onPopupCloseListener.onSure(datePopuwindow,dateStr);
                        break;
                    case R.id.ll_bk:
                        datePopuwindow.dismiss();
                        break;
                    case R.id.ll_content:
                        break;
                }
            }
        };
        tv_cancel.setOnClickListener(onClickListener);
        tv_sure.setOnClickListener(onClickListener);
        ll_bk.setOnClickListener(onClickListener);
        ll_content.setOnClickListener(onClickListener);
        // This fires only when the day wheel's value changes. Switching to the first day therefore
        // always comes from another day, whose wheels show the full arrays.
        NumberPicker.OnValueChangeListener onValueChangeListenerInScrolling = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.e(TAG, "onValueChange: 数值改变后的值" + date[newVal]);
                if (date[newVal].equals("今天")) {
                    /**
                     * 如果设置为今天的选项
                     * 则获取当前时间 然后设置数值
                     */
                    Log.e(TAG, "getHourArray: 获取剩余分钟" + getMinuterArray());
                    Log.e(TAG, "getHourArray: 获取剩余小时" + getHourArray());
                    // The shorter arrays for today are applied after the maximum is lowered, which
                    // keeps the wheel's range within the labels it is given.
                    np_hour.setMaxValue((getHourArray().length - 1));
                    np_hour.setValue(0);
                    np_hour.setDisplayedValues(getHourArray());
                    np_hour.setWrapSelectorWheel(false);
                    np_minuter.setMaxValue((getMinuterArray().length - 1));
                    np_minuter.setValue(0);
                    np_minuter.setWrapSelectorWheel(false);
                    np_minuter.setDisplayedValues(getMinuterArray());
                } else {
                    // The order of setDisplayedValues and setMaxValue depends on growth. A longer
                    // array is installed before the maximum is raised, and a shorter or equal one
                    // after it is lowered, so the range never exceeds the array length.
                    if ((hour.length - 1) > np_hour.getMaxValue()) {
                        np_hour.setDisplayedValues(hour);
                        np_hour.setMaxValue(hour.length - 1);
                        np_hour.setValue(0);
                        np_hour.setWrapSelectorWheel(false);
                    } else {
                        np_hour.setMaxValue(hour.length - 1);
                        np_hour.setValue(0);
                        np_hour.setDisplayedValues(hour);
                        np_hour.setWrapSelectorWheel(false);
                    }
                    if ((minuter.length - 1) > np_minuter.getMaxValue()) {
                        np_minuter.setDisplayedValues(minuter);
                        np_minuter.setMaxValue(minuter.length - 1);
                        np_minuter.setValue(0);
                        np_minuter.setWrapSelectorWheel(false);
                    } else {
                        np_minuter.setMaxValue(minuter.length - 1);
                        np_minuter.setValue(0);
                        np_minuter.setDisplayedValues(minuter);
                        np_minuter.setWrapSelectorWheel(false);
                    }
                }
            }
        };
        np_mouth.setOnValueChangedListener(onValueChangeListenerInScrolling);

        // Acts only while the first day is selected; for other days the minute wheel keeps the
        // full list set by the day listener.
        NumberPicker.OnValueChangeListener onValueChangeListenerHour = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (date[np_mouth.getValue()].equals("今天")) {
                    Log.e(TAG, "onValueChange: 今天");
                    // Compares the shown label rather than the index, because today's hour wheel
                    // starts at an offset. Any hour after the first reachable one gets all six
                    // minute marks.
                    if (!picker.getDisplayedValues()[picker.getValue()].equals(DateListUtils.getDateAfterHour() + "时")) {
                        Log.e(TAG, "onValueChange: 不是当前小时");
                        if ((minuter.length - 1) > np_minuter.getMaxValue()) {
                            np_minuter.setDisplayedValues(minuter);
                            np_minuter.setMaxValue(minuter.length - 1);
                            np_minuter.setValue(0);
                            np_minuter.setWrapSelectorWheel(false);
                        } else {
                            np_minuter.setMaxValue(minuter.length - 1);
                            np_minuter.setValue(0);
                            np_minuter.setDisplayedValues(minuter);
                            np_minuter.setWrapSelectorWheel(false);
                        }
                    } else {
                        Log.e(TAG, "onValueChange: 是当前时间");
                        // For the current hour, the minute wheel is cut back to the marks still
                        // ahead of now plus ten minutes.
                        String[] nowMinuterArray = getMinuterArray();
                        if ((nowMinuterArray.length - 1) > np_minuter.getMaxValue()) {
                            np_minuter.setDisplayedValues(nowMinuterArray);
                            np_minuter.setMaxValue(nowMinuterArray.length - 1);
                            np_minuter.setValue(0);
                            np_minuter.setWrapSelectorWheel(false);
                        } else {
                            np_minuter.setMaxValue(nowMinuterArray.length - 1);
                            np_minuter.setValue(0);
                            np_minuter.setDisplayedValues(nowMinuterArray);
                            np_minuter.setWrapSelectorWheel(false);
                        }
                    }
                }
            }
        };
        np_hour.setOnValueChangedListener(onValueChangeListenerHour);

        //设置显示模式不可编辑
        np_mouth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置显示模式不可编辑
        np_hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置显示模式不可编辑
        np_minuter.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置显示模式不可编辑

        //设置选择器控件显示的数据
        np_mouth.setDisplayedValues(date);
        // The hour and minute wheels start with today's reduced arrays, which matches the day
        // wheel's initial value of 0.
        np_hour.setDisplayedValues(currentHourArray);
        np_minuter.setDisplayedValues(currentMinuterArray);

        //设置选择器月的值
        np_mouth.setMinValue(0);//设置选择器最小值
        np_mouth.setMaxValue(date.length - 1);//设置选择器最大值
        np_mouth.setValue(0); //设置默认值
        np_mouth.setWrapSelectorWheel(false);//设置是否循环滚动

        // Both reflection helpers run on each picker after its range is set.
        setNumberPickerDivider(np_mouth);
        setDividerColor(np_mouth);//设置分割线颜色

        //设置选择器小时的值
        np_hour.setMinValue(0);//设置选择器最小值
        np_hour.setMaxValue(currentHourArray.length - 1);//设置选择器最大值
        np_hour.setValue(0); //设置默认值
        np_hour.setWrapSelectorWheel(false);//设置是否循环滚动

        setNumberPickerDivider(np_hour);
        setDividerColor(np_hour);//设置分割线颜色

        //设置选择器分钟的值
        np_minuter.setMinValue(0);//设置选择器最小值
        np_minuter.setMaxValue((currentMinuterArray.length - 1));//设置选择器最大值
        np_minuter.setValue(0); //设置默认值
        np_minuter.setWrapSelectorWheel(false);//设置是否循环滚动

        setNumberPickerDivider(np_minuter);
        setDividerColor(np_minuter);//设置分割线颜色

        //动画效果放在show方法前面
        datePopuwindow.setAnimationStyle(R.style.PopupAnimation);
        datePopuwindow.setFocusable(true);
        datePopuwindow.setOutsideTouchable(true);// 点击空白处时，隐藏掉pop窗口
        // With clipping disabled, the full-screen popup may extend beyond the screen bounds.
        datePopuwindow.setClippingEnabled(false);
        datePopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom of the window that holds view, with no offset.
        datePopuwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);// 设置popuwindow显示位置
    }

    /**
     * 获取当前时间+10分钟之后的哪个时间点
     */
    private static String[] getHourArray() {
        // The list runs from the hour at now plus ten minutes (the next hour when that time is at
        // minute 50 or later) through 23. At 22:55 it is {"23时"}.
        // At 23:55 the hour becomes 0 and all 24 hours are listed.
        int minuter = DateListUtils.getDateAfterHour();
        if (DateListUtils.getDateAfterMinute() >= 50) {
            minuter = (minuter + 1) % 24;
        }
        ArrayList<String> list = new ArrayList<>();
        // The start hour is 0 to 23, so the loop runs at least once and the array is never empty.
        for (int i = minuter; i <= 23; i++) {
            list.add(i + "时");
        }
        return list.toArray(new String[list.size()]);
    }

    private static String[] getMinuterArray() {
        int minuter = DateListUtils.getDateAfterMinute();
        // Buckets the minute of now plus ten minutes by tens and returns the marks after the
        // bucket start. For example, 23 gives 2, which gives {30, 40, 50}. Minutes 40 to 49 give
        // {"50分"}; minutes 50 to 59 give the full list for the next hour.
        int m = minuter / 10;
        // MINUTE is 0 to 59, so m takes the values 0 to 5.
        switch (m) {
            case 0:
                return new String[]
                        {"10分", "20分", "30分", "40分", "50分",};
            case 1:
                return new String[]
                        {"20分", "30分", "40分", "50分",};
            case 2:
                return new String[]
                        {"30分", "40分", "50分",};
            case 3:
                return new String[]
                        {"40分", "50分",};
            case 4:
                return new String[]
                        {"50分",};
            // At minute 50 or later the hour list already starts at the next hour, so that hour
            // offers every mark from 00.
            case 5:
                return new String[]
                        {"00分", "10分", "20分", "30分", "40分", "50分",};
            default:
                return new String[]
                        {"10分", "20分", "30分", "40分", "50分",};
        }
    }

    /**
     * 在NumberPicker滑动显示的时候,会有分割线,很不美观,通过反射修改它的值
     */
    public static void setNumberPickerDivider(NumberPicker numberPicker) {
        // Looks for the field by name among NumberPicker's declared fields; if none matches, the
        // loop ends and nothing changes.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                // setAccessible lifts the access check so the write works whatever the field's
                // modifiers. The value 1 is written to this picker only.
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, 1);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 反射 设置分割线颜色
     */
    public static void setDividerColor(NumberPicker numberPicker) {
        Field f = null;
        try {
            // A missing field throws NoSuchFieldException, which leaves f null, so the write below
            // is skipped.
            f = NumberPicker.class.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (f != null) {
            f.setAccessible(true);
            try {
                // The colour comes from the application context's resources rather than the
                // picker's, and a new drawable is made for each picker.
                f.set(numberPicker, new ColorDrawable(MyApplication.getAppContext().getResources().getColor(R.color.tintwhite)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }
}
