/*
 * Stand-in for jameson's ToastUtils: a short toast.
 */
package jameson.io.library.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
