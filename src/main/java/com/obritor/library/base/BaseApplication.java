/*
 * Keeps a static reference to the running Application, set in onCreate before DBManager.copyDB
 * gets it, so other code can reach it through getInstance; instance stays null until onCreate
 * runs.
 */
package com.obritor.library.base;

import android.app.Application;

import com.obritor.library.db.DBManager;

public class BaseApplication extends Application {
    public static  BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DBManager.copyDB(this);
    }
    /**
     * 获取当前BaseApplication
     *
     * @return 当前BaseApplication
     */
    public static BaseApplication getInstance() {
        return instance;
    }
}
