/*
 * True only for 11 digits made of a 1, then 3 to 9, then nine more digits; null or empty gives
 * false.
 */
package com.tordanix.utils;

import android.text.TextUtils;

public class PhoneUtil {

    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        return mobiles.matches("^1[3-9]\\d{9}$");
    }
}
