/*
 * Formats epoch milliseconds as date-and-minute or date-only text, using a new formatter on each
 * call in the default time zone.
 */
package com.tordanix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String longToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    public static String longToStringYMD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
