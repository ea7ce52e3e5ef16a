/*
 * Static helpers that set up three pickers: a wheel list dialog, a time picker whose range runs
 * from now to two years ahead, and a region dialog. Each helper wraps the caller's listener in one
 * that checks it for null. The time picker path picks which wheels to show from a precision
 * constant and stores that constant in the static timeType. getStringTime later reads timeType to
 * choose a matching pattern, so it should follow a selectTimePickerView call that passed the
 * wanted precision. Only the time picker is shown here; the list and region dialogs are
 * configured, but this code calls no show on them.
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
public final class SelectHelperUtils {
    /**
     * Created lazily by getInstance; it carries no state of its own, since every other member is
     * static.
     */
    private static SelectHelperUtils instance;
    public static final int SHOW_Y_M_D = 1024;  //表示显示到日
    public static final int SHOW_Y_M_D_H = 1025;  //表示显示到小时
    public static final int SHOW_Y_M_D_H_M = 1026;  //表示显示到分钟
    public static final int SHOW_ALL = 1027;  //表示显示到秒
    /**
     * Holds the last nonzero precision passed to selectTimePickerView and starts at 0, which
     * getStringTime treats like SHOW_Y_M_D. It is shared across the process, so a later picker
     * call changes how any caller's dates are formatted.
     */
    private static int timeType;


    private static Context mContext;

    /**
     * synchronized makes the null check and the assignment one step, so concurrent first calls
     * still create a single instance.
     */
    public synchronized static SelectHelperUtils getInstance() {
        if (instance == null) {
            instance = new SelectHelperUtils();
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
        // Uses the titled overload with a null title; TextUtils.isEmpty treats null as empty, so
        // no title is set.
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
        // The list and the 0 go straight to the dialog constructor; this method calls no show and
        // leaves display to the returned dialog and its caller.
        SelectMoreTypeDialogNew selectMoreTypeDialog = new SelectMoreTypeDialogNew(context, strings, 0);
        if (!TextUtils.isEmpty(title)) selectMoreTypeDialog.setTitle(title);
        // The wrapper forwards each click's view and position only when a listener was given, so
        // passing null is allowed and clicks are then dropped here.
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
     * 单选类型，最多几项可以由你控制,带有标题
     *
     * @param context                  context
     * @param strings                  传入的放有数据的List
     * @param title                    SelectMoreTypeDialogNew title
     * @param onWheelViewClickListener 监听事件
     * @return SelectMoreTypeDialogNew
     */
    public static SelectMoreTypeDialogNew selectMoreTypeDialogReturnSelectIndex(Context context, List<String> strings, String title, SelectMoreTypeDialogNew.OnWheelViewClickListener onWheelViewClickListener) {
        // Its body matches the titled selectMoreTypeDialog: same constructor arguments, same
        // optional title and the same null-checked forwarding of the clicked position.
        SelectMoreTypeDialogNew selectMoreTypeDialog = new SelectMoreTypeDialogNew(context, strings, 0);
        if (!TextUtils.isEmpty(title)) selectMoreTypeDialog.setTitle(title);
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
        // Delegates with SHOW_Y_M_D, so only the year, month and day wheels appear and timeType
        // becomes SHOW_Y_M_D.
        return selectTimePickerView(context, title, SHOW_Y_M_D, onTimeSelectListener);
    }

    /**
     * 选择一个时间，可以选择精确到哪一级，带有默认标题栏
     *
     * @param context
     * @param title                should be String type which be shown as hint
     * @param timeType             should be inputed as a value which SelectHelperUtils has define
     * @param onTimeSelectListener the events you want to do
     */
    public static TimePickerView selectTimePickerView(Context context, String title, int timeType, TimePickerView.OnTimeSelectListener onTimeSelectListener) {
        // The Builder's listener forwards the chosen date only if the caller gave one. The
        // selectable range runs from startCalendar (the current time) to endCalendar (two years
        // later), both in GMT+08:00.
        final TimePickerView.Builder builder = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (onTimeSelectListener != null) onTimeSelectListener.onTimeSelect(date, v);
            }
        }).setRangDate(startCalendar(), endCalendar())
                .isCenterLabel(false);
        // A timeType of zero leaves the stored value as it was, so getStringTime keeps the
        // previous format, while the switch below still falls to the day-only default. Any other
        // value is stored, even an undefined one.
        if ((timeType != 0)) {
            SelectHelperUtils.timeType = timeType;
        }
        // Six flags switch on the year, month, day, hour, minute and second wheels in that order.
        // Each constant adds one more wheel, and unknown values get day precision.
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
        // The title text and its size of 15 are applied only for a non-empty title; otherwise no
        // title is set here.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitleText(title);
            builder.setTitleSize(15);
        }
        // A one-element array lets the button handlers reach the picker, because they are created
        // inside customLayout before build has returned it. The slot is filled right after build
        // and before show.
        final TimePickerView[] pickerHolder = new TimePickerView[1];
        builder.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout must hold TextViews with the ids tv_finish and iv_cancel; a
                // missing id gives null, and the setOnClickListener call below then fails.
                TextView tvSure = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData reports the wheels' current date to the Builder's listener,
                        // which passes it on to the caller; dismiss then closes the picker.
                        pickerHolder[0].returnData();
                        pickerHolder[0].dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only dismisses, so the caller's listener is not called.
                        pickerHolder[0].dismiss();
                    }
                });
            }
        });
        // show comes after the holder is filled, so the button handlers find the picker when they
        // run.
        final TimePickerView timePickerView = builder.build();
        pickerHolder[0] = timePickerView;
        timePickerView.show();
        return timePickerView;
    }

    /**
     * 起始时间为当前系统时间（精确到分钟）
     *
     * @return Calendar
     */
    private static Calendar startCalendar() {
        // Reads the current time in GMT+08:00 and writes the same year, month, day, hour and
        // minute back, so the value stays the current instant. The five-field set leaves seconds
        // and milliseconds as they were.
        final Calendar startCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        startCalendar.set(startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH),
                startCalendar.get(Calendar.HOUR_OF_DAY),
                startCalendar.get(Calendar.MINUTE));
        return startCalendar;
    }

    /**
     * Returns the current GMT+08:00 time moved one hour forward. Calendar is lenient by default,
     * so hour 23 plus one rolls into the next day: 23:40 becomes 00:40 of the following day.
     */
    public static Calendar getLastOneHourCalender() {
        final Calendar startCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        startCalendar.set(startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH),
                startCalendar.get(Calendar.HOUR_OF_DAY) + 1,
                startCalendar.get(Calendar.MINUTE));
        return startCalendar;
    }

    /**
     * Returns two years after now in GMT+08:00; leniency turns a 29 February into 1 March of the
     * target year.
     */
    private static Calendar endCalendar() {
        final Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        endCalendar.set(endCalendar.get(Calendar.YEAR) + 2,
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
        // The pattern follows the static timeType from the last selectTimePickerView call, not the
        // picker that produced date. For example, with SHOW_Y_M_D_H_M a time of 16:30 prints as
        // the day followed by 16:30. SimpleDateFormat here uses the default time zone, not
        // GMT+08:00.
        SimpleDateFormat format;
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
       // Configures a region dialog and returns nothing; this method calls no show, so the dialog
       // is reached only through its listener.
       final SelectCityDialog selectCityDialog=new SelectCityDialog(context);
        if (!TextUtils.isEmpty(title)) selectCityDialog.setTitleMes(title);
       selectCityDialog.setOnSelectedAreaListener(new SelectCityDialog.OnSelectedAreaListener() {
           @Override
           public void onSelectedAreaSuccess(String[] codes, String provinceName, String cityName, String areaName) {
               if (onSelectedAreaListener!=null){
                   onSelectedAreaListener.onSelectedAreaSuccess(codes,provinceName,cityName,areaName);
               }
               // Dismiss runs after the forward whether or not a listener was given, so each
               // successful selection closes the dialog.
               selectCityDialog.dismiss();
           }
       });
    }
}
