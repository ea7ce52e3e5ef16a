/*
 * Forwards error messages to LogUtils.e, all under the single tag NettyLog.
 */
package com.tordanix.gongzuo.untils;

import com.tordanix.utils.LogUtils;

public class NettyLog {

    private static final String TAG = "NettyLog";

    public static void e(String msg) {
        LogUtils.e(TAG, msg);
    }
}
