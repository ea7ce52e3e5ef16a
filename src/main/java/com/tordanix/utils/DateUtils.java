/*
 * Turns a millisecond timestamp string into a short Chinese relative-time label.
 */
package com.tordanix.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Time since a moment given in milliseconds: "刚刚", "N分钟前", "N小时前", "N天前", older than
     * 30 days as a date.
     */
    public static String testDiffDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long then;
        try {
            then = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            // Non-numeric input is returned unchanged, so already formatted text passes through.
            return time;
        }
        // Buckets use integer division, so a diff of 150 minutes is 2 hours and gives "2小时前". A
        // future timestamp makes diff negative and falls into "刚刚".
        long diff = System.currentTimeMillis() - then;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(then));
    }
}
