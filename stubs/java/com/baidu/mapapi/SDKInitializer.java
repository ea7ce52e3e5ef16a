// Stand-in for the Baidu Map SDK (com.baidu.mapapi): initialisation only keeps the context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
        BMapManager.context = context.getApplicationContext();
    }
}
