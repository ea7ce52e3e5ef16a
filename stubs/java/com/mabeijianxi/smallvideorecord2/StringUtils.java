/*
 * Stand-in for small-video-record2's StringUtils: joins strings with a separator.
 */
package com.mabeijianxi.smallvideorecord2;

import java.util.List;

public class StringUtils {
    public static String join(List<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
