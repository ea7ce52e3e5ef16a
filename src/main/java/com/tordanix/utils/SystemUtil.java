/*
 * Supplies the device model and a device identifier. The identifier is the telephony device id
 * when it can be read and the Android id otherwise, and it is never null.
 */
package com.tordanix.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class SystemUtil {

    /**
     * Device id for request headers; the Android id where the phone id can't be read.
     */
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            id = null;
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Returns an empty string rather than null when neither id is available.
        return id == null ? "" : id;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
