package com.tordanix.utils;

import android.text.TextUtils;

public class AppUtils {

    private static final int MAX_LENGTH = 3;

    /**
     * Label of a work type on the filter button: names longer than three characters are cut to
     * three and end in "…" (the full name is shown beside it).
     */
    public static String getText(String name) {
        if (TextUtils.isEmpty(name) || name.length() <= MAX_LENGTH) {
            return name;
        }
        return name.substring(0, MAX_LENGTH) + "…";
    }
}
