/*
 * Returns URLs that start with "http" (including https) unchanged, prefixes anything else with the
 * file host, and turns null or empty into "".
 */
package com.tordanix.utils;

import android.text.TextUtils;

public class HttpPrefixProxyUtil {
    public static String prefixProxy(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http")) {
            return url;
        }
        return "http://files.example/" + url;

    }
}
