/*
 * Builds an 8-character id from a random UUID by mapping each 4-hex-digit chunk onto a table of 62
 * letters and digits.
 */
package com.tordanix.utils;

import java.util.UUID;

public class UuidUtils {

    private static final char[] CHARS = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * 8 characters from the 32 hex digits of a random UUID, 4 digits each.
     */
    public static String getShortUUID() {
        StringBuilder sb = new StringBuilder();
        String uuid = UUID.randomUUID().toString().replace("-", "");
        for (int i = 0; i < 8; i++) {
            int x = Integer.parseInt(uuid.substring(i * 4, i * 4 + 4), 16);
            // Each chunk value, 0 to 65535, is taken modulo 62; for example "ffff" = 65535 gives
            // 1, which is 'b'.
            sb.append(CHARS[x % CHARS.length]);
        }
        return sb.toString();
    }
}
