/*
 * Stand-in for Android-PickerView 3.x's TimePickerView: year / month / day / hour / minute /
 * second wheels (those enabled by setType) within the given range; submit hands the chosen Date to
 * the OnTimeSelectListener. Like the library, the view is made from the Builder's settings at
 * build(). Written from the app's calls.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener timeSelectListener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final WheelView[] wheels = new WheelView[6];
    @SuppressWarnings("unchecked")
    private final List<Integer>[] values = new List[6];

    private TimePickerView(Builder builder) {
        super(builder.context);
        timeSelectListener = builder.timeSelectListener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        List<WheelView> custom = new ArrayList<>();
        if (builder.layoutRes != 0) {
            View view = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer, false);
            contentContainer.addView(view);
            collectWheels(view, custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(view);
            }
        } else {
            TextView submit = addTopBar(builder.titleText, builder.titleSize, null, null);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            boolean shown = builder.type[i];
            // Wheels found in a custom layout are taken in tree order for the shown fields,
            // whereas the library looks its wheels up by its own ids inside that layout.
            WheelView wheel = shown && !custom.isEmpty() ? custom.remove(0) : new WheelView(context);
            if (wheel.getParent() == null) {
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
            wheel.setCyclic(false);
            wheel.setLabel(LABELS[i]);
            wheel.isCenterLabel(builder.centerLabel);
            if (builder.dividerColor != null) {
                wheel.setDividerColor(builder.dividerColor);
            }
            wheels[i] = wheel;
        }
        if (row.getChildCount() > 0) {
            contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        wheels[0].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fill(1, selected(1));
                fill(2, selected(2));
            }
        });
        wheels[1].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fill(2, selected(2));
            }
        });
        setDate(Calendar.getInstance());
    }

    private static void collectWheels(View view, List<WheelView> into) {
        if (view instanceof WheelView) {
            into.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), into);
            }
        }
    }

    private int selected(int field) {
        List<Integer> list = values[field];
        int index = Math.max(0, Math.min(list.size() - 1, wheels[field].getCurrentItem()));
        return list.get(index);
    }

    /** Rebuilds one wheel's values for the wheels before it and selects the value nearest to want. */
    private void fill(int field, int want) {
        int min;
        int max;
        switch (field) {
            case 0:
                min = startDate.get(Calendar.YEAR);
                max = endDate.get(Calendar.YEAR);
                break;
            case 1: {
                int year = selected(0);
                min = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
                max = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
                break;
            }
            case 2: {
                int year = selected(0);
                int month = selected(1);
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year, month - 1, 1);
                min = 1;
                max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH) + 1) {
                    min = startDate.get(Calendar.DAY_OF_MONTH);
                }
                if (year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH) + 1) {
                    max = Math.min(max, endDate.get(Calendar.DAY_OF_MONTH));
                }
                break;
            }
            case 3:
                min = 0;
                max = 23;
                break;
            default:
                min = 0;
                max = 59;
                break;
        }
        List<Integer> list = new ArrayList<>();
        for (int v = min; v <= max; v++) {
            list.add(v);
        }
        if (list.isEmpty()) {
            list.add(min);
        }
        values[field] = list;
        wheels[field].setAdapter(new ArrayWheelAdapter<>(list));
        int value = Math.max(list.get(0), Math.min(list.get(list.size() - 1), want));
        wheels[field].setCurrentItem(list.indexOf(value));
    }

    public void setDate(Calendar date) {
        fill(0, date.get(Calendar.YEAR));
        fill(1, date.get(Calendar.MONTH) + 1);
        fill(2, date.get(Calendar.DAY_OF_MONTH));
        fill(3, date.get(Calendar.HOUR_OF_DAY));
        fill(4, date.get(Calendar.MINUTE));
        fill(5, date.get(Calendar.SECOND));
    }

    public void returnData() {
        if (timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(selected(0), selected(1) - 1, selected(2), selected(3), selected(4), selected(5));
            // The view argument is always null here, whereas the library passes the view that was
            // clicked.
            timeSelectListener.onTimeSelect(c.getTime(), null);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar startDate;
        private Calendar endDate;
        private boolean centerLabel = true;
        private int layoutRes;
        private CustomListener customListener;
        private Integer dividerColor;
        private String titleText;
        private int titleSize = 18;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            this.centerLabel = isCenterLabel;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public TimePickerView build() {
            if (startDate == null) {
                startDate = Calendar.getInstance();
                startDate.set(1900, Calendar.JANUARY, 1);
            }
            if (endDate == null) {
                endDate = Calendar.getInstance();
                endDate.set(2100, Calendar.DECEMBER, 31);
            }
            return new TimePickerView(this);
        }
    }
}
