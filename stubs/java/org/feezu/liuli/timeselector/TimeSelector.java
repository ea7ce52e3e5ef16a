/*
 * Stand-in for TimeSelector (org.feezu.liuli.timeselector): a bottom dialog with year / month /
 * day (and, in YMDHM mode, hour / minute) wheels between a start and end time given as
 * "yyyy-MM-dd HH:mm"; confirm hands the chosen time in that format to the ResultHandler.
 * Written from the app's calls.
 */
package org.feezu.liuli.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Builds a new bottom dialog on each show call, with a bar of cancel, title and confirm and a row
 * of five wheels; the hour and minute wheels are hidden in YMD mode. The wheels open on the
 * current time, pulled into the start to end span. After each change to year, month, day or hour,
 * the clamp runnable narrows the ranges of the wheels below it. Confirm formats the wheel values
 * with FORMAT and Locale.CHINA, dismisses the dialog, then calls the handler.
 */
public class TimeSelector {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private MODE mode = MODE.YMDHM;
    private boolean loop = true;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            start.setTime(format.parse(startDate));
            end.setTime(format.parse(endDate));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Times must be " + FORMAT, e);
        }
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barText("取消");
        TextView title = barText("选择时间");
        TextView confirm = barText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        final NumberPicker year = wheel(row, true);
        final NumberPicker month = wheel(row, true);
        final NumberPicker day = wheel(row, true);
        final NumberPicker hour = wheel(row, mode == MODE.YMDHM);
        final NumberPicker minute = wheel(row, mode == MODE.YMDHM);
        root.addView(row);

        Calendar now = Calendar.getInstance();
        if (now.before(start)) {
            now = (Calendar) start.clone();
        } else if (now.after(end)) {
            now = (Calendar) end.clone();
        }
        year.setMaxValue(end.get(Calendar.YEAR));
        year.setMinValue(start.get(Calendar.YEAR));
        year.setWrapSelectorWheel(loop);
        year.setValue(now.get(Calendar.YEAR));
        month.setValue(now.get(Calendar.MONTH) + 1);
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
        hour.setValue(now.get(Calendar.HOUR_OF_DAY));
        minute.setValue(now.get(Calendar.MINUTE));
        final Runnable clamp = new Runnable() {
            @Override
            public void run() {
                int y = year.getValue();
                setRange(month, y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1,
                        y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
                int m = month.getValue();
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(y, m - 1, 1);
                int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                boolean atStart = y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH) + 1;
                boolean atEnd = y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH) + 1;
                setRange(day, atStart ? start.get(Calendar.DAY_OF_MONTH) : 1,
                        atEnd ? Math.min(maxDay, end.get(Calendar.DAY_OF_MONTH)) : maxDay);
                boolean startDay = atStart && day.getValue() == start.get(Calendar.DAY_OF_MONTH);
                boolean endDay = atEnd && day.getValue() == end.get(Calendar.DAY_OF_MONTH);
                setRange(hour, startDay ? start.get(Calendar.HOUR_OF_DAY) : 0, endDay ? end.get(Calendar.HOUR_OF_DAY) : 23);
                boolean startHour = startDay && hour.getValue() == start.get(Calendar.HOUR_OF_DAY);
                boolean endHour = endDay && hour.getValue() == end.get(Calendar.HOUR_OF_DAY);
                setRange(minute, startHour ? start.get(Calendar.MINUTE) : 0, endHour ? end.get(Calendar.MINUTE) : 59);
            }
        };
        clamp.run();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                clamp.run();
            }
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        day.setOnValueChangedListener(onChange);
        hour.setOnValueChangedListener(onChange);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
                dialog.dismiss();
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(c.getTime()));
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void setRange(NumberPicker picker, int min, int max) {
        int value = picker.getValue();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(loop);
    }

    private NumberPicker wheel(LinearLayout row, boolean shown) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(59);
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private TextView barText(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMD, YMDHM
    }
}
