/*
 * Stand-in for TimeSelector's Utils.TextUtil: the string check the app uses everywhere.
 */
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
