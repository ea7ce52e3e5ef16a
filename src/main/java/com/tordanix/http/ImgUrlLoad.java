/*
 * Turns a stored image path into a loadable URL, prefixing the file host unless already absolute.
 */
package com.tordanix.http;

import android.text.TextUtils;

public class ImgUrlLoad {
    public static String convertImgUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        if (url.startsWith("http")) {
            return url;
        } else {
            return HttpUtil.realImageShowUrl + url;
        }
    }
}
