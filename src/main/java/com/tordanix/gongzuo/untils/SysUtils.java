/*
 * Keeps a global context and login state in static fields and sends users who are not logged in to
 * the login screen. The state is only stored and reported once a context has been set; before
 * that, setLoginSata is ignored and getLoginSata returns QUIT.
 */
package com.tordanix.gongzuo.untils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tordanix.denglu.DengluActivity;
import com.tordanix.utils.Tostutils;

public class SysUtils {
    public static int LOGIN = 1;
    public static int QUIT = 0;
    private static int mState;
    private static Context mContext;

    public static void setContext(Context context){
        mContext = context;
    }

    /**
     * <ol>
     * <li>1 登录</li>
     * <li>0 退出</li>
     * </ol>
     * @param state
     */
    public static void setLoginSata(int state){
        if(mContext!=null){
            mState = state;
        }
    }
    public static int getLoginSata(){
        if(mContext!=null){
            return mState;
        }else {
            return QUIT;
        }
    }
    public static Context getContext(){
        return mContext;
    }
    /**
     * Finishing the caller after starting DengluActivity removes the protected screen from the
     * back stack.
     */
    public static void isLogined(Activity context) {
        if (SysUtils.getLoginSata() != SysUtils.LOGIN) {
            Tostutils.showShort(context,"未登录，请登录后操作！");
            Intent intent = new Intent(context, DengluActivity.class);
            context.startActivity(intent);
            context.finish();

        }
    }

}
