/*
 * Static helpers that show a short or a long Toast of a message in the given Context.
 */
package com.tordanix.utils;

import android.content.Context;
import android.widget.Toast;

public class Tostutils {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
