/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters; a null or empty
 * input, or a runtime without MD5, gives an empty string.
 */
package com.tordanix.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 数据加密
 */
public class DataEncryptionUtil {

    /**
     * md5加密
     */
    public static   String md5(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] data = md5.digest(source.getBytes());
            StringBuilder builder = new StringBuilder();
            for (int i : data) {
                // The loop variable widens each signed byte to int, and the mask keeps the low
                // eight bits, so byte -1 becomes 255 and is written as "ff".
                int temp = i & 0x000000FF;
                String rel = Integer.toHexString(temp);
                if (rel.length() == 1) {
                    rel = "0" + rel;
                }
                builder.append(rel);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
