/*
 * Passes messages to android.util.Log at the e, d and i levels, but only while the shared
 * Constant.ifLog flag is true.
 */
package com.tordanix.utils;

import android.util.Log;

/**
 * 日志工具类，可以控制日志的开关，日志信息
 */

public class LogUtils {
    public static void e(String tag, String msg) {
        if (Constant.ifLog) {
            Log.e(tag, msg);
        }
    }
    public static void d(String tag, String msg) {
        if (Constant.ifLog) {
            Log.d(tag, msg);
        }
    }
    public static void i(String tag, String msg) {
        if (Constant.ifLog) {
            Log.i(tag, msg);
        }
    }
}
