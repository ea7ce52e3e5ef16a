/*
 * Date and time helpers that build day labels, dates and clock readings. Several methods set a
 * Calendar to GMT+8 before reading its fields. getHour, getMinuter, getYear, getMonth and the
 * calendar returned by getDateAfterTenMinuter read in the device's default zone. getTitles and
 * getStandardTime each yield 60 consecutive days, one as month-day labels and one as yyyy-MM-dd
 * strings, which callers index in parallel. The static month, day and year fields are shared and
 * overwritten by getDateString, StringData and getSevendate.
 */
package com.tordanix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DateListUtils {
    private static final String TAG = "DateListUtils";
    private static String mMonth;
    private static String mDay;
    private static String mWay;
    private static String mYear;


    // 获取当前日期
    public static String getDateString() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar months count from 0, so one is added.
        mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);// 获取当前月份
        mDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        // Clamps the day to the month's length from MaxDayFromDay_OF_MONTH. The result has no
        // padding, for example 3月7日.
        if (Integer.parseInt(mDay) > MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth))) {
            mDay = String.valueOf(MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth)));
        }
        return mMonth + "月" + mDay + "日";
    }

    public static String StringData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = String.valueOf(calendar.get(Calendar.YEAR));
        mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);// 获取当前月份
        mDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        if (Integer.parseInt(mDay) > MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth))) {
            mDay = String.valueOf(MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth)));
        }
        // Month and day are padded to two digits, so the string matches the yyyy-MM-dd form that
        // get7date produces and get7week compares against.
        return mYear + "-" + (mMonth.length() == 1 ? ("0" + mMonth) : mMonth) + "-" + (mDay.length() == 1 ? ("0" + mDay) : mDay);
    }

    /**
     * 根据日期获取星期
     */
    public static String getWeek(String datetime) {
        // The formatter uses the default zone and expects yyyy-MM-dd. If parsing fails, c keeps
        // the current time, so today's weekday is returned.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String week = "";
        Calendar c = Calendar.getInstance();
        Date date;
        try {
            date = formatter.parse(datetime);
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar numbers DAY_OF_WEEK from 1 for Sunday to 7 for Saturday, so exactly one branch
        // matches.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {

            week += "周天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {

            week += "周一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "周二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "周三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "周四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "周五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "周六";
        }
        return week;
    }


    public static List<String> getSevendate() {


        List<String> list = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = String.valueOf(calendar.get(Calendar.YEAR));
        mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);// 获取当前月份
        mDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        // Each pass reads the date before advancing one day, so the first of the 7 labels is
        // today. Month ends roll over, for example 1月31日 is followed by 2月1日.
        for (int i = 0; i < 7; i++) {
            mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            mDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            calendar.add(Calendar.DATE, 1);


            list.add(mMonth + "月" + mDay + "日");
        }

        return list;
    }

    public static List<String> getTitles() {

        List<String> myTitles = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int day = calendar.get(Calendar.DATE);
        int Month = calendar.get(Calendar.MONTH);
        int Year = calendar.get(Calendar.YEAR);
        // Rebuilds the start date on each pass and adds i days, so entry 0 is today in GMT+8 and
        // entry 59 is 59 days later. add handles month and year rollover.
        for (int i = 0; i < 60; i++) {
            // clear resets every field but keeps the zone, so the time of day drops to midnight
            // before the date is set.
            calendar.clear();
            calendar.set(Calendar.MONTH, Month);
            calendar.set(Calendar.DATE, day);
            calendar.set(Calendar.YEAR, Year);
            calendar.add(Calendar.DATE, i);
            String Month2 = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String Day2 = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            String Year2 = String.valueOf(calendar.get(Calendar.YEAR));
            myTitles.add(Month2 + "月" + Day2 + "日");
        }

        return myTitles;
    }

    public static List<String> getStandardTime() {
        List<String> myTitles = new ArrayList<>();
        // Starts from now plus ten minutes in the default zone, so when that reading passes
        // midnight the first entry is already the next day.
        Calendar calendar = getDateAfterTenMinuter();
        int day = calendar.get(Calendar.DATE);
        int Month = calendar.get(Calendar.MONTH);
        int Year = calendar.get(Calendar.YEAR);
        for (int i = 0; i < 60; i++) {
            calendar.clear();
            calendar.set(Calendar.MONTH, Month);
            calendar.set(Calendar.DATE, day);
            calendar.set(Calendar.YEAR, Year);
            calendar.add(Calendar.DATE, i);
            String Month2 = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String Day2 = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            String Year2 = String.valueOf(calendar.get(Calendar.YEAR));
            Integer m = Integer.valueOf(Month2);
            Integer d = Integer.valueOf(Day2);
            String delta = null;
            String delta2 = null;
            // m / 10 == 0 means a single digit, so month 3 and day 7 become 03 and 07.
            if (m / 10 == 0) {
                delta = "0" + Month2;
            } else
                delta = Month2;
            if (d / 10 == 0) {
                delta2 = "0" + Day2;
            } else
                delta2 = Day2;
            myTitles.add(Year2 + "-" + delta + "-" + delta2);
        }

        return myTitles;
    }

    public static List<String> get7week() {

        List<String> list = new ArrayList<>();
        // Each of the seven dates is compared with StringData's today in GMT+8. The match is
        // labelled as today and the others by weekday name.
        List<String> list2 = get7date();
        for (int i = 0; i < list2.size(); i++) {

            if (list2.get(i).equals(StringData())) {
                list.add("今天");
            } else
                list.add(getWeek(list2.get(i)));

        }
        return list;
    }

    public static List<String> get7date() {
        List<String> terslist = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(calendar.getTimeZone());



        // The formatter is given the calendar's zone, so the dates are formatted in GMT+8.
        terslist.add(simpleDateFormat.format(calendar.getTime()));
        // Six more days are added one at a time, giving seven strings that start with today.
        for (int i = 0; i < 6; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            terslist.add(simpleDateFormat.format(calendar.getTime()));
        }

        return terslist;
    }


    /**
     * 获取某月多少天
     */
    public static int MaxDayFromDay_OF_MONTH(int year,
                                             int month) {
        Calendar time = Calendar.getInstance();
        // clear leaves the day at 1, so setting the month cannot roll into the next one. February
        // gives 29 in a leap year and 28 otherwise.
        time.clear();
        time.set(Calendar.YEAR, year);
        // 年
        time.set(Calendar.MONTH, month - 1);// 月份是从0开始的
        return time.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        Calendar calendar = Calendar.getInstance();
        // Reads the current time in the device's default zone, not GMT+8, and without the
        // ten-minute offset.
        int donateHour = calendar.get(Calendar.HOUR_OF_DAY);// 24小时制
        return donateHour;
    }

    public static int getMinuter() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // The month is zero-based, so January is 0.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * 获取当前实际时间+10分钟之后 的时间
     */
    public static Calendar getDateAfterTenMinuter() {
        //先获取当前时间毫秒值
        Calendar calendar = Calendar.getInstance();
        // The zone set here does not change the epoch millis. The returned calendar uses the
        // default zone, so its hour and minute are the device's local time.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        long timeInMillis = calendar.getTimeInMillis();
        //毫秒值+指定的毫秒值
        Date date = new Date(timeInMillis + 1000 * 60 * 10);
        Calendar worldCalendar = Calendar.getInstance();
        worldCalendar.setTime(date);
        String year = worldCalendar.get(Calendar.YEAR) + "===" +
                worldCalendar.get(Calendar.MONTH) + "===" +
                worldCalendar.get(Calendar.DAY_OF_MONTH) + "===" +
                worldCalendar.get(Calendar.HOUR_OF_DAY) + "===" +
                worldCalendar.get(Calendar.MINUTE);
        return worldCalendar;
    }

    /**
     * Each call reads the clock again, so an hour and a minute taken from two separate calls can
     * come from different instants.
     */
    public static int getDateAfterHour() {
        Calendar worldCalendar = getDateAfterTenMinuter();
        return worldCalendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getDateAfterMinute() {
        Calendar worldCalendar = getDateAfterTenMinuter();
        return worldCalendar.get(Calendar.MINUTE);
    }

}
