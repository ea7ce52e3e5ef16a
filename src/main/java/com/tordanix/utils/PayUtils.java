/*
 * Turns a server-made payment order into a WeChat or Alipay SDK call and reports the outcome. The
 * static wechatpay and alipay methods post order parameters from orderParams, or wallet top-up
 * parameters, to the server. For Alipay, handleAlipayOrder checks the reply and extracts the order
 * string. payAlipay then runs the SDK on a worker thread and posts the result back to the main
 * thread. For WeChat, sendWechatReq builds a PayReq from the reply; only a failure to send is
 * reported, and a successful send calls no listener method. getWeiChatPay and getAliPay take an
 * order reply the caller already holds and show failure only as a toast.
 */
package com.tordanix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tordanix.alipay.PayResult;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.PayResultListener;
import com.tordanix.http.HttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Payments through the Alipay and WeChat apps. The server makes the order; the SDK pays it.
 * Only Alipay's "9000" counts as paid; a WeChat payment that can't be started is unpaid.
 */
public class PayUtils {

    private static final String TAG = "PayUtils";
    /**
     * One shared instance. getInstance overwrites activity on every call, so the instance methods
     * use the last caller's activity.
     */
    private static PayUtils instance;
    private Activity activity;

    public PayUtils() {
    }

    public static PayUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new PayUtils();
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Starts a WeChat payment from a server reply that carries the prepay fields.
     */
    public void getWeiChatPay(String response) {
        if (!sendWechatReq(response)) {
            // Falls back to the application context when no activity has been set, as when the
            // object is built with the public constructor.
            Toast.makeText(activity != null ? activity : MyApplication.getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts an Alipay payment from a server reply that carries the order in "data.pay_params".
     */
    public void getAliPay(String response) {
        String orderInfo = null;
        try {
            // A missing or non-object "data" leaves orderInfo null. Malformed JSON is logged and
            // ends in the same toast below.
            JSONObject data = new JSONObject(response).optJSONObject("data");
            orderInfo = data != null ? data.optString("pay_params", null) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(orderInfo)) {
            Toast.makeText(activity != null ? activity : MyApplication.getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Passes no dialog and no listener, so the outcome shows only as payAlipay's toasts.
        payAlipay(orderInfo, activity, null, null);
    }

    /**
     * Reports failure only. When sendWechatReq returns true, nothing is called on the listener.
     */
    public static void wechatpayNow(String response, PayResultListener payResultListener) {
        if (!sendWechatReq(response)) {
            payResultListener.payFailed();
        }
    }

    /**
     * Orders a payment of msum for paytype ("vip", "demand", "group", ...) and pays it with
     * WeChat.
     */
    public static void wechatpay(String paytype, String groupid, String demandid, String payname, String msum,
                                 final Activity activity, final PayResultListener payResultListener) {
        OkHttpUtils.post()
                .params(orderParams(paytype, groupid, demandid, payname, msum))
                .url(HttpUtil.paymentKgWxPay)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "wechatpay onError: " + e.getMessage());
                        payResultListener.payFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // A missing or non-numeric "code" throws and ends in payFailed through
                            // the catch below.
                            if (object.getInt("code") == 200) {
                                // The whole reply is passed on, and sendWechatReq reads the prepay
                                // fields from its "data".
                                wechatpayNow(response, payResultListener);
                            } else {
                                // The server's "message" is shown as-is; optString gives an empty
                                // text when it is absent.
                                Toast.makeText(activity, object.optString("message"), Toast.LENGTH_SHORT).show();
                                payResultListener.payFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            payResultListener.payFailed();
                        }
                    }
                });
    }

    /**
     * Orders a payment of msum for paytype and pays it with Alipay; dialog (may be null) is
     * closed when the payment has ended.
     */
    public static void alipay(String paytype, String groupid, String demandid, String payname, String msum,
                              final Activity activity, final Dialog dialog, final PayResultListener payResultListener) {
        OkHttpUtils.post()
                .params(orderParams(paytype, groupid, demandid, payname, msum))
                .url(HttpUtil.paymentKgAlipay)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "alipay onError: " + e.getMessage());
                        // Every Alipay failure path dismisses the dialog before calling payFailed.
                        finish(dialog);
                        payResultListener.payFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Reply parsing, the 409 logout case and the SDK call are shared with the
                        // wallet top-up through handleAlipayOrder.
                        handleAlipayOrder(response, activity, dialog, payResultListener);
                    }
                });
    }

    /**
     * Tops up the wallet by msum through Alipay.
     */
    public static void alipay(String msum, final Activity activity, final PayResultListener payResultListener) {
        // The stored "alc" value is sent with ".4" appended. The client id and name come from
        // Constant here, not from stored preferences as in orderParams.
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        Map<String, String> params = new HashMap<>();
        params.put("alc", alc + ".4");
        params.put("msum", msum);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.alipay)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        payResultListener.payFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Passes a null dialog because the top-up has none to close.
                        handleAlipayOrder(response, activity, null, payResultListener);
                    }
                });
    }

    /**
     * The optional ids and payname are sent only when non-empty, so the server sees them absent
     * rather than blank. For example, paytype "vip" with all three optional values empty sends
     * token, uid, msum, paytype, client_id and client_name.
     */
    private static Map<String, String> orderParams(String paytype, String groupid, String demandid, String payname, String msum) {
        Map<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        params.put("uid", String.valueOf(SPUtils.get(MyApplication.getAppContext(), "uid", 0)));
        params.put("msum", msum);
        params.put("paytype", paytype);
        if (!TextUtils.isEmpty(groupid)) {
            params.put("groupid", groupid);
        }
        if (!TextUtils.isEmpty(demandid)) {
            params.put("demandid", demandid);
        }
        if (!TextUtils.isEmpty(payname)) {
            params.put("payname", payname);
        }
        params.put("client_id", (String) SPUtils.get(MyApplication.getAppContext(), "mobile", ""));
        params.put("client_name", (String) SPUtils.get(MyApplication.getAppContext(), "call_mobile", ""));
        return params;
    }

    private static void handleAlipayOrder(String response, final Activity activity, final Dialog dialog,
                                          final PayResultListener payResultListener) {
        String orderInfo = null;
        // Used as the toast text on every failure below; it is replaced by the reply's "message"
        // once the JSON parses.
        String message = "支付失败";
        try {
            JSONObject object = new JSONObject(response);
            message = object.optString("message", message);
            // Any code other than 200 or 409 falls through with orderInfo null and ends in the
            // message toast below.
            if ("200".equals(object.getString("code"))) {
                JSONObject data = object.optJSONObject("data");
                // Takes the order string from "data.pay_params" when "data" is an object, and
                // otherwise from "data" itself as a string.
                orderInfo = data != null ? data.optString("pay_params", null) : object.optString("data", null);
            } else if ("409".equals(object.getString("code"))) {
                // A 409 reply ends the flow with a logout instead of a payment. Unlike the other
                // failures, its toast uses the application context.
                Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                ActivityUtils.loginOut(activity);
                finish(dialog);
                payResultListener.payFailed();
                return;
            }
        } catch (JSONException e) {
            // A parse error keeps the default message and falls into the empty-order path below.
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(orderInfo)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            finish(dialog);
            payResultListener.payFailed();
            return;
        }
        payAlipay(orderInfo, activity, dialog, payResultListener);
    }

    /**
     * Hands an Alipay order string to Alipay; the dialog and the listener may be null.
     */
    private static void payAlipay(final String payInfo, final Activity activity, final Dialog dialog,
                                  final PayResultListener payResultListener) {
        // Bound to the main looper so the toasts, the dialog dismissal and the listener calls all
        // happen on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // payV2 blocks until the Alipay flow has ended, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = null;
                try {
                    // The second argument asks the SDK to show its loading UI. Any throwable is
                    // logged and leaves result null, which counts as unpaid.
                    result = new PayTask(activity).payV2(payInfo, true);
                } catch (Throwable t) {
                    Log.e(TAG, "alipay: " + t);
                }
                final Map<String, String> payResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog closes before either outcome is reported.
                        finish(dialog);
                        // A null map, from a caught throwable, counts as unpaid without being
                        // parsed.
                        if (payResult != null && TextUtils.equals(new PayResult(payResult).getResultStatus(), "9000")) {
                            Toast.makeText(MyApplication.getAppContext(), "支付成功", Toast.LENGTH_SHORT).show();
                            if (payResultListener != null) {
                                payResultListener.paySuccessed();
                            }
                        } else {
                            Toast.makeText(MyApplication.getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
                            if (payResultListener != null) {
                                payResultListener.payFailed();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Does nothing for a null or already dismissed dialog.
     */
    private static void finish(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Hands the prepay fields of a reply ("data", or "data.pay_params") to the WeChat app.
     * False when WeChat is missing or the fields are not there.
     */
    private static boolean sendWechatReq(String response) {
        // The WeChat check comes first, so a missing app fails before the reply is parsed.
        if (MyApplication.mWxApi == null || !MyApplication.mWxApi.isWXAppInstalled()) {
            Toast.makeText(MyApplication.getAppContext(), "您还未安装微信客户端!", Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            // pay_params may arrive as a JSON object or as a string holding JSON; either way it
            // becomes the object read below. Without pay_params, the fields are read from "data"
            // directly.
            if (data.has("pay_params")) {
                Object params = data.get("pay_params");
                data = params instanceof JSONObject ? (JSONObject) params : new JSONObject(params.toString());
            }
            PayReq req = new PayReq();
            req.appId = data.getString("appid");
            req.partnerId = data.getString("partnerid");
            req.prepayId = data.getString("prepayid");
            req.nonceStr = data.getString("noncestr");
            req.timeStamp = data.getString("timestamp");
            // Only "package" has a default. Any other missing field throws, and the method returns
            // false.
            req.packageValue = data.optString("package", "Sign=WXPay");
            req.sign = data.getString("sign");
            // The result says whether the request was handed to WeChat, not whether the payment
            // succeeded.
            return MyApplication.mWxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
