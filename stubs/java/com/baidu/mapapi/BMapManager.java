// Stand-in for the Baidu Map SDK (com.baidu.mapapi): gives the context SDKInitializer got.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    static Context context;

    public static Context getContext() {
        return context;
    }
}
