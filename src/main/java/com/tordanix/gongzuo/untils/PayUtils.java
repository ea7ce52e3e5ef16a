/*
 * Starts a payment for an order with one POST to the backend carrying the order number, trade type
 * and channel, then hands the returned data to the Alipay or WeChat SDK. getAliPay and
 * getWeiChatPay both go through requestPay, which differs only in the channel string and in how
 * the data object is read. The single shared instance keeps the Activity from the last getInstance
 * call. Alipay's result is checked on a background thread and reported with a toast on the main
 * thread; WeChat's result is not read here.
 */
package com.tordanix.gongzuo.untils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tordanix.alipay.PayResult;
import com.tordanix.app.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;

/**
 * Pays an order of the old backend ("/api/pay/pay") through Alipay or WeChat. Only Alipay's
 * "9000" counts as paid.
 */
public class PayUtils {

    /**
     * Shared by all callers; created lazily on the first getInstance call and never cleared in
     * this class.
     */
    private static PayUtils instance;
    private Activity activity;

    private PayUtils() {
    }

    public static PayUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new PayUtils();
        }
        // Overwritten on every call, so the Activity passed last is the one the next requestPay
        // uses.
        instance.activity = activity;
        return instance;
    }

    public void getAliPay(String token, String orderNo, String tradeType) {
        requestPay(token, orderNo, tradeType, "ALIPAY");
    }

    public void getWeiChatPay(String token, String orderNo, String tradeType) {
        // Only the WeChat path checks for its client first. With no API object or no installed
        // app, the user gets a toast and no request is sent.
        if (MyApplication.mWxApi == null || !MyApplication.mWxApi.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信客户端!", Toast.LENGTH_SHORT).show();
            return;
        }
        requestPay(token, orderNo, tradeType, "WEIXIN");
    }

    private void requestPay(String token, String orderNo, String tradeType, final String payChannel) {
        // Captured now so the callbacks of this request toast on the Activity that started it,
        // even if getInstance is called again before the response arrives.
        final Activity current = activity;
        ((PostFormBuilder) OkHttpUtils.post().url(MyApplication.net + "/api/pay/pay")
                .addHeader("x-token", token)
                .addParams("orderNo", orderNo)
                .addParams("tradeType", tradeType)
                .addParams("payChannel", payChannel))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                NettyLog.e("PayUtils----/api/pay/pay---onError---" + e.getMessage());
                Toast.makeText(current, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                NettyLog.e("PayUtils----/api/pay/pay---response---" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.optString("message");
                    // optString turns a JSON boolean true into "true", so either a boolean or the
                    // string "true" passes. Anything else, or a missing field, shows the server
                    // message and stops.
                    if (!"true".equals(jsonObject.optString("success"))) {
                        Toast.makeText(current, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // getString returns the text of data, which is parsed again here. A missing
                    // data key throws JSONException and ends up in the catch below.
                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                    // Alipay needs only the signed order string under result. Every other channel
                    // is treated as WeChat and reads six keys below.
                    if ("ALIPAY".equals(payChannel)) {
                        aliPay(current, data.getString("result"));
                    } else {
                        PayReq req = new PayReq();
                        // Key names mix cases (partnerid, prepayId, nonceStr) and must match the
                        // server exactly; getString throws if any one is absent.
                        req.appId = data.getString("appid");
                        req.partnerId = data.getString("partnerid");
                        req.prepayId = data.getString("prepayId");
                        // A fixed value rather than a server field.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = data.getString("nonceStr");
                        req.timeStamp = data.getString("timestamp");
                        req.sign = data.getString("sign");
                        // sendReq only hands the request to WeChat; nothing in this class waits
                        // for or reads the outcome.
                        MyApplication.mWxApi.sendReq(req);
                    }
                } catch (JSONException e) {
                    // A malformed response or a missing key is only printed, so the user sees no
                    // toast in that case.
                    e.printStackTrace();
                }
            }
        });
    }

    private void aliPay(final Activity current, final String payInfo) {
        // Bound to the main looper so the result toast can be posted from the worker thread below.
        final Handler handler = new Handler(Looper.getMainLooper());
        // payV2 blocks until the Alipay flow has ended, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = null;
                try {
                    // Any Throwable from the SDK leaves result null, which is then reported as a
                    // failure.
                    result = new PayTask(current).payV2(payInfo, true);
                } catch (Throwable t) {
                    NettyLog.e("PayUtils----alipay---" + t);
                }
                // Only status "9000" counts as paid; every other status, including a cancelled
                // flow, shows 支付失败.
                final boolean paid = result != null && TextUtils.equals(new PayResult(result).getResultStatus(), "9000");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(current, paid ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
