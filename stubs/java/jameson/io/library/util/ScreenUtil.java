/*
 * Stand-in for jameson's ScreenUtil: dp to px and the screen width.
 */
package jameson.io.library.util;

import android.content.Context;

public class ScreenUtil {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
