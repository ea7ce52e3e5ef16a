/*
 * Reports the device's last known position to the server every 30 seconds while the service runs,
 * as long as both coordinates are set. onCreate reads the alc value from shared preferences and
 * sends once if Constant.longitude and Constant.latitude are both non-null. setLongConnect then
 * reads alc again, sends once more under the same condition and starts a CountDownTimer whose
 * ticks repeat the send. Each send is a POST to /active.refresh on HttpUtil.activeHost carrying
 * alc, the coordinates and the chosen city. onDestroy cancels the timer, which ends the repeats.
 */
package com.tordanix.sharemodel;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.tordanix.app.MyApplication;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LongConncetService extends Service {

    private CountDownTimer cdt;
    private String TAG = this.getClass().toString();
    private String alc;
    private boolean isline = true;

    @Override
    public void onCreate() {
        super.onCreate();
        isline = true;
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        LogUtils.e(TAG, "LongConncetService-------开启了-------Constant.phoneID--" + Constant.phoneID + "phoneName-----" + Constant.phoneName + "----alc----" + alc);
        // The immediate send is skipped while either coordinate is null. The timer's ticks check
        // them as well and skip the send in the same case.
        if (Constant.longitude != null && Constant.latitude != null) {
            LogUtils.e(TAG, "发送位置了-----------222-----------longitude-----" + Constant.longitude + "latitude----" + Constant.latitude);
            requestOtherList(alc);          //进行发送
        } else {
            LogUtils.e(TAG, "longitude-----" + Constant.longitude + "latitude----" + Constant.latitude);
        }
        setLongConnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG, "LongConncetService-----------销毁了");
        // cdt is created in setLongConnect, which onCreate always calls, so it is set by the time
        // the service is destroyed.
        cdt.cancel();
    }

    public void setLongConnect() {

        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc","");
        if (Constant.longitude != null && Constant.latitude != null) {
            LogUtils.e(TAG, "发送位置了---------------111-------longitude-----" + Constant.longitude + "latitude----" + Constant.latitude);
            requestOtherList(alc);          //进行发送

        } else {
            LogUtils.e(TAG, "longitude-----" + Constant.longitude + "latitude----" + Constant.latitude);
        }
        // A total length of Integer.MAX_VALUE ms is about 24.8 days (2147483647 / 86400000), so
        // the timer in effect keeps ticking at the getTime() interval until onDestroy cancels it.
        cdt = new CountDownTimer(Integer.MAX_VALUE, getTime()) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (Constant.longitude != null && Constant.latitude != null) {
                    // Reads the alc field at tick time, which holds the value loaded by the last
                    // setLongConnect call.
                    requestOtherList(alc);
                }
            }

            @Override
            public void onFinish() {
                LogUtils.e(TAG, "onfinish执行了----------");
            }
        };
        cdt.start();
    }

    //30秒发送一次定位
    private int getTime() {
        return 30000;
    }

    public void requestOtherList(String malc) {
        LogUtils.e(TAG, "malc================" + malc + "-----alc==========" + alc);
        OkGo.post(HttpUtil.activeHost + "/active.refresh")
                .tag(this)
                .params("alc", malc)
                .params("loc", Constant.longitude + "," + Constant.latitude)
                .params("city", Constant.mainPagerChooseCity)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "------onSuccess---s===="+s+"---response====" + response);
                                                 // A body that is not valid JSON, or that lacks code
                                                 // or data, throws here, and the catch ends the
                                                 // callback with no further effect.
                                                 try {
                                                           JSONObject json = new JSONObject(s);
                                                    int code = json.getInt("code");
                                                   String data = json.getString("data");

                                               } catch (Exception e) {
                                             }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
