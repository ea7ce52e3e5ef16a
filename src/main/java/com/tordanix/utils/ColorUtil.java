/*
 * Formats an RGB triple as a hex color string.
 */
package com.tordanix.utils;

public class ColorUtil {

    /**
     * {r, g, b} to "#RRGGBB".
     */
    public static String rgb2Hex(int[] rgb) {
        StringBuilder sb = new StringBuilder("#");
        for (int i = 0; i < 3; i++) {
            // Clamps each value to 0..255 and fills missing entries with 0, so {300, -5} gives
            // "#FF0000".
            int c = i < rgb.length ? Math.max(0, Math.min(255, rgb[i])) : 0;
            sb.append(String.format("%02X", c));
        }
        return sb.toString();
    }
}
