/*
 * Static helpers for a wheel list dialog, a time picker and a region dialog, where the time
 * picker's range ends at the current time and starts some years earlier. That look-back is two
 * years for selectTimePickerView and a caller-chosen Y for selectTimePickerViewWithRangeTime. Both
 * time paths store a nonzero precision constant in this class's own static timeType, which
 * getStringTime reads to choose its output pattern. Formatting therefore depends on the last
 * picker opened through this class, not through SelectHelperUtils. Each caller listener is wrapped
 * so that null is tolerated. The list dialog is returned and the region dialog is configured
 * without a show call, while both time pickers are built and shown here.
 */
package com.obritor.library.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.obritor.library.R;
import com.obritor.library.view.SelectCityDialog;
import com.obritor.library.view.SelectMoreTypeDialogNew;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Describe : 各种控件选择器助手类
 */
public final class SelectHelperUtilsBefore {
    /**
     * Created on the first getInstance call; it carries nothing, as all state and methods here are
     * static.
     */
    private static SelectHelperUtilsBefore instance;
    public static final int SHOW_Y_M_D = 1024;  //表示显示到日
    public static final int SHOW_Y_M_D_H = 1025;  //表示显示到小时
    public static final int SHOW_Y_M_D_H_M = 1026;  //表示显示到分钟
    public static final int SHOW_ALL = 1027;  //表示显示到秒
    /**
     * Holds the precision of the last time picker opened through this class with a nonzero type.
     * It starts at 0, is read only by getStringTime, and is separate from the field of the same
     * name in SelectHelperUtils.
     */
    private static int timeType;


    private static Context mContext;

    /**
     * Locking on the class keeps two threads from both seeing null and building separate
     * instances.
     */
    public synchronized static SelectHelperUtilsBefore getInstance() {
        if (instance == null) {
            instance = new SelectHelperUtilsBefore();
        }
        return instance;
    }

    /**
     * 选择多类型，最多几项可以由你控制
     *
     * @param context                  context
     * @param strings                  传入的放有数据的List
     * @param onWheelViewClickListener 监听事件
     * @return SelectMoreTypeDialogNew
     */
    public static SelectMoreTypeDialogNew selectMoreTypeDialog(Context context, List<String> strings, SelectMoreTypeDialogNew.OnWheelViewClickListener onWheelViewClickListener) {
        // Passes a null title, so the title step is skipped and the dialog keeps whatever title
        // its constructor gives it.
        return selectMoreTypeDialog(context, strings, null, onWheelViewClickListener);
    }

    /**
     * 选择多类型，最多几项可以由你控制,带有标题
     *
     * @param context                  context
     * @param strings                  传入的放有数据的List
     * @param title                    SelectMoreTypeDialogNew title
     * @param onWheelViewClickListener 监听事件
     * @return SelectMoreTypeDialogNew
     */
    public static SelectMoreTypeDialogNew selectMoreTypeDialog(Context context, List<String> strings, String title, SelectMoreTypeDialogNew.OnWheelViewClickListener onWheelViewClickListener) {
        // The constructor receives the list and a 0 unchanged; no show call follows in this
        // method.
        SelectMoreTypeDialogNew selectMoreTypeDialog = new SelectMoreTypeDialogNew(context, strings, 0);
        if (!TextUtils.isEmpty(title)) selectMoreTypeDialog.setTitle(title);
        // The forwarding wrapper checks for a null caller listener on every click rather than up
        // front, so with null the clicks are dropped without notice.
        selectMoreTypeDialog.setOnWheelViewClickListener(new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (onWheelViewClickListener != null)
                    onWheelViewClickListener.onClick(view, position);
            }
        });
        return selectMoreTypeDialog;
    }



    /**
     * 选择一个时间,现在精确到天,带有默认标题栏
     *
     * @param context
     * @param onTimeSelectListener 时间选择之后的事件
     */
    public static TimePickerView selectTimePickerView(Context context, String title, TimePickerView.OnTimeSelectListener onTimeSelectListener) {
        // Uses day precision together with the fixed two-year look-back of selectTimePickerView's
        // range.
        return selectTimePickerView(context, title, SHOW_Y_M_D, onTimeSelectListener);
    }

    /**
     * 选择一个时间，可以选择精确到哪一级，带有默认标题栏
     *
     * @param context
     * @param title                should be String type which be shown as hint
     * @param timeType             should be inputed as a value which SelectHelperUtilsBefore has define
     * @param onTimeSelectListener the events you want to do
     */
    public static TimePickerView selectTimePickerView(Context context, String title, int timeType, TimePickerView.OnTimeSelectListener onTimeSelectListener) {
        // The range runs from two years before now up to now, both in GMT+08:00, so future dates
        // cannot be picked. A chosen date reaches the caller only when a listener was passed.
        final TimePickerView.Builder builder = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (onTimeSelectListener != null) onTimeSelectListener.onTimeSelect(date, v);
            }
        }).setRangDate(startCalendar(2), endCalendar())
                .isCenterLabel(false);
        // A 0 type skips the store but still shows day-only wheels below, so a later getStringTime
        // uses whatever type was stored before.
        if ((timeType != 0)) {
            SelectHelperUtilsBefore.timeType = timeType;
        }
        // Each case switches on one more wheel out of year, month, day, hour, minute and second;
        // an unrecognised type gets the day-only set.
        switch (timeType) {
            case SHOW_Y_M_D:
                builder.setType(new boolean[]{true, true, true, false, false, false});
                break;
            case SHOW_Y_M_D_H:
                builder.setType(new boolean[]{true, true, true, true, false, false});
                break;
            case SHOW_Y_M_D_H_M:
                builder.setType(new boolean[]{true, true, true, true, true, false});
                break;
            case SHOW_ALL:
                builder.setType(new boolean[]{true, true, true, true, true, true});
                break;
            default:
                builder.setType(new boolean[]{true, true, true, false, false, false});
                break;
        }

        builder.setDividerColor(Color.parseColor("#000000"));
        // An empty or null title leaves the title untouched; otherwise it is set at size 15.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitleText(title);
            builder.setTitleSize(15);
        }
        // Holder for the picker, needed because the confirm and cancel handlers are created in
        // customLayout before build has returned the picker object.
        final TimePickerView[] pickerHolder = new TimePickerView[1];
        builder.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Both ids must resolve to TextViews in pickerview_custom_time; otherwise the cast
                // fails or the following call hits null.
                TextView tvSure = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm sends the selected date through the Builder's listener via
                        // returnData, then closes the picker.
                        pickerHolder[0].returnData();
                        pickerHolder[0].dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing without returnData means no date reaches the caller.
                        pickerHolder[0].dismiss();
                    }
                });
            }
        });
        // The holder is filled before show, so the button handlers never read an empty slot.
        final TimePickerView timePickerView = builder.build();
        pickerHolder[0] = timePickerView;
        timePickerView.show();
        return timePickerView;
    }

    /**
     * 选择一个时间，可以选择精确到哪一级，带有默认标题栏，带有时间范围，开始时间当前年份减去Y年
     * <p>
     * Y代表years,单位：年；当前系统时间如果是2020.2.12 16:30,Y=2,则startCalendar为2018.2.12 16:30
     *
     * @param context
     * @param title                should be String type which be shown as hint
     * @param Y                    起始时间往前推的年数
     * @param timeType             should be inputed as a value which SelectHelperUtilsBefore has define
     * @param onTimeSelectListener the events you want to do
     */
    public static TimePickerView selectTimePickerViewWithRangeTime(Context context, String title, int Y, int timeType, TimePickerView.OnTimeSelectListener onTimeSelectListener) {
        // Builds the picker the same way as selectTimePickerView, except that the start is Y years
        // back. Y = 2 reproduces that method, Y = 0 makes the start equal to now (the same as the
        // end), and a negative Y puts the start after the end.
        final TimePickerView.Builder builder = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (onTimeSelectListener != null) onTimeSelectListener.onTimeSelect(date, v);
            }
        }).setRangDate(startCalendar(Y), endCalendar())
                .isCenterLabel(false);
        // Stores the precision for getStringTime unless it is 0. The switch uses the argument
        // directly, so after a 0 the wheels shown and the stored format can differ.
        if ((timeType != 0)) {
            SelectHelperUtilsBefore.timeType = timeType;
        }
        // The wheel flags follow year, month, day, hour, minute, second, and the default matches
        // SHOW_Y_M_D.
        switch (timeType) {
            case SHOW_Y_M_D:
                builder.setType(new boolean[]{true, true, true, false, false, false});
                break;
            case SHOW_Y_M_D_H:
                builder.setType(new boolean[]{true, true, true, true, false, false});
                break;
            case SHOW_Y_M_D_H_M:
                builder.setType(new boolean[]{true, true, true, true, true, false});
                break;
            case SHOW_ALL:
                builder.setType(new boolean[]{true, true, true, true, true, true});
                break;
            default:
                builder.setType(new boolean[]{true, true, true, false, false, false});
                break;
        }

        builder.setDividerColor(Color.parseColor("#000000"));
        if (!TextUtils.isEmpty(title)) {
            builder.setTitleText(title);
            builder.setTitleSize(15);
        }
        // The picker reference goes into this slot after build, so the confirm and cancel handlers
        // can act on it.
        final TimePickerView[] pickerHolder = new TimePickerView[1];
        builder.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSure = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires the Builder's listener with the wheels' date before the
                        // picker closes.
                        pickerHolder[0].returnData();
                        pickerHolder[0].dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerHolder[0].dismiss();
                    }
                });
            }
        });
        // The picker is shown here and also returned, so callers can keep a handle to it, for
        // example to dismiss it.
        final TimePickerView timePickerView = builder.build();
        pickerHolder[0] = timePickerView;
        timePickerView.show();
        return timePickerView;
    }

    /**
     * 选择年月日，起始时间为当前系统时间减去Y年，终止时间为到当前系统时间；
     * <p>
     * Y代表years,单位：年；当前系统时间如果是2020.2.12,Y=18，则startCalendar为2002.2.12
     *
     * @param years 往前推的年数
     * @return Calendar
     */
    private static Calendar startCalendar(int years) {
        // Subtracts years from the GMT+08:00 year and keeps the month, day, hour and minute;
        // seconds and milliseconds stay from now. Leniency moves a 29 February start to 1 March
        // when the earlier year has no leap day, for example with years = 2.
        final Calendar startCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        startCalendar.set(startCalendar.get(Calendar.YEAR) - years,
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH),
                startCalendar.get(Calendar.HOUR_OF_DAY),
                startCalendar.get(Calendar.MINUTE));
        return startCalendar;
    }

    /**
     * Upper bound of both time pickers here: the current GMT+08:00 time, rebuilt field by field so
     * it equals now. It is public, so other code can use the same bound.
     */
    public static Calendar endCalendar() {
        final Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        endCalendar.set(endCalendar.get(Calendar.YEAR),
                endCalendar.get(Calendar.MONTH),
                endCalendar.get(Calendar.DAY_OF_MONTH),
                endCalendar.get(Calendar.HOUR_OF_DAY),
                endCalendar.get(Calendar.MINUTE));
        return endCalendar;
    }

    /**
     * 获取根据传入的时间类型格式的String
     *
     * @param date Date
     * @return String
     */
    public static String getStringTime(Date date) {
        SimpleDateFormat format;
        // The pattern comes from this class's static timeType, so it reflects the last picker
        // opened through this class. Before any such call timeType is 0 and the day-only pattern
        // applies. For example, after SHOW_ALL a time of 16:30:05 prints after the date as
        // 16:30:05. The default time zone is used, not GMT+08:00.
        switch (timeType) {
            case SHOW_Y_M_D:
                format = new SimpleDateFormat("yyyy-MM-dd");
                break;
            case SHOW_Y_M_D_H:
                format = new SimpleDateFormat("yyyy-MM-dd HH");
                break;
            case SHOW_Y_M_D_H_M:
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;
            case SHOW_ALL:
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
            default:
                format = new SimpleDateFormat("yyyy-MM-dd");
                break;
        }
        return format.format(date);
    }
    /**
     * 选择地区
     */
   public static void selectCityPickerView(Context context,String title, SelectCityDialog.OnSelectedAreaListener onSelectedAreaListener) {
       // The region dialog is configured and its listener wrapped, but nothing returns it and no
       // show is called in this method.
       final SelectCityDialog selectCityDialog=new SelectCityDialog(context);
        if (!TextUtils.isEmpty(title)) selectCityDialog.setTitleMes(title);
       selectCityDialog.setOnSelectedAreaListener(new SelectCityDialog.OnSelectedAreaListener() {
           @Override
           public void onSelectedAreaSuccess(String[] codes, String provinceName, String cityName, String areaName) {
               if (onSelectedAreaListener!=null){
                   onSelectedAreaListener.onSelectedAreaSuccess(codes,provinceName,cityName,areaName);
               }
               // Closing follows the forward in every success callback, whether or not a listener
               // was given.
               selectCityDialog.dismiss();
           }
       });
    }
}
