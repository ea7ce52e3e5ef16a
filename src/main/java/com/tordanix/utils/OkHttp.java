/*
 * Sends form POSTs and GETs through OkHttpUtils and routes each parsed JSON reply through
 * switchCode by its integer "code". Three of the four request methods first call
 * checkGetPhoneInfoPermission, which refreshes Constant.phoneID and Constant.phoneName. They then
 * add an alc value built from the SPUtils "alc" entry, plus those two fields. The static message
 * holds the last "message" or "msg" text read, and switchCode shows it in several toasts. Results
 * reach the caller through HttpCallBack as onSuccess, onServerError or onNetError, or as no call
 * at all for an unlisted code.
 */
package com.tordanix.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.boss.bean.RealIdBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttp {

    private static final String TAG = "OkHttp";
    /**
     * Shared by every callback and never cleared. If a reply has neither "message" nor "msg", the
     * text from an earlier reply stays and is what switchCode receives.
     */
    private static String message = "";

    /**
     * The permission check runs first because it fills Constant.phoneID and Constant.phoneName,
     * which are read just below. If the permission is missing, those keep their previous values
     * and the request still goes out. params_p is added after the fixed fields, so a caller key
     * such as "alc" replaces the fixed value.
     */
    public static void post(final Context context, final String url, Map<String, String> params_p, final HttpCallBack httpCallBack) {
        checkGetPhoneInfoPermission(context);
        //校验码拼接
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // The stored value gets the fixed suffix ".4"; postUserStatus appends the caller's
        // errorStatusCode here instead.
        alc += ".4";
        //请求参数
        HashMap<String, String> params = new HashMap<>();//参数匹配
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        if (params_p != null) {
            params.putAll(params_p);
        }
        LogUtils.e(TAG,"post:请求参数列表 "+params);
        ((PostFormBuilder) OkHttpUtils.post().url(url)).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the exception message reaches the caller. No toast is shown on this path,
                // unlike getWithParams.
                httpCallBack.onNetError(e.getMessage());
                LogUtils.e(TAG, "onError: "+context.getClass().getSimpleName()+"===="+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                //判断状态码
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // "message" wins when both keys exist: {"code":0,"message":"a","msg":"b"}
                    // passes "a" to switchCode.
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    } else if (jsonObject.has("msg")) {
                        message = jsonObject.getString("msg");
                    }
                    // The raw response string, not the parsed JSONObject, is handed on, so a
                    // callback that needs fields must parse it again.
                    switchCode(context, code, url, message, response, httpCallBack);

                } catch (JSONException e) {
                    // An unparseable body, or one without an integer "code", ends here. The
                    // error is passed to onNetError.
                    e.printStackTrace();
                    Log.e(TAG, "onResponse:json解析异常 "+e.getMessage() );
                    httpCallBack.onNetError(e.getMessage());
                }

            }
        });
    }

    //处理用户状态状态
    public static void postUserStatus(final Context context, final String url, Map<String, String> params_p,String errorStatusCode, final HttpCallBack httpCallBack) {
        checkGetPhoneInfoPermission(context);
        //校验码拼接
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        alc += errorStatusCode;
        //请求参数
        HashMap<String, String> params = new HashMap<>();//参数匹配
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        if (params_p != null) {
            params.putAll(params_p);
        }
        Log.e(TAG, "post:请求参数列表== " + params);
        ((PostFormBuilder) OkHttpUtils.post().url(url)).params(params).build()
                .connTimeOut(30000L)
                .readTimeOut(30000L)
                .writeTimeOut(30000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        httpCallBack.onNetError(e.getMessage());
                        LogUtils.e(TAG, "onError: "+context.getClass().getSimpleName()+"===="+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //判断状态码
                        Log.e(TAG, "onResponse: " + response);
                        // A body without an integer "code" goes to the catch and then to
                        // onNetError, as in post.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            } else if (jsonObject.has("msg")) {
                                message = jsonObject.getString("msg");
                            }
                            switchCode(context, code, url, message, response, httpCallBack);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "onResponse:json解析异常 "+e.getMessage() );
                            httpCallBack.onNetError(e.getMessage());
                        }

                    }
                });
    }

    /**
     * Plain GET with no alc, client_id or client_name added. A network error is passed to
     * onNetError.
     */
    public static void get(final Context context, final String url, final HttpCallBack httpCallBack) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                httpCallBack.onNetError(e.getMessage());
                Log.e(TAG, "onError: " + e.getMessage());
                LogUtils.e(TAG, "onError: "+context.getClass().getSimpleName()+"===="+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                //判断状态码
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without an integer "code" goes to onNetError in the catch, with a
                    // stack trace but no Log line, unlike post.
                    int code = jsonObject.getInt("code");
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    } else if (jsonObject.has("msg")) {
                        message = jsonObject.getString("msg");
                    }
                    switchCode(context, code, url, message, response, httpCallBack);
                } catch (JSONException e) {
                    e.printStackTrace();
                    httpCallBack.onNetError(e.getMessage());
                }
            }
        });
    }

    /**
     * GET that puts the same fixed fields as post into the query string. A network error shows a
     * toast and is passed to onNetError.
     */
    public static void getWithParams(final Context context, String url, HashMap<String, String> params_p, HttpCallBack httpCallBack) {
       checkGetPhoneInfoPermission(context);
        //校验码拼接
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        alc += ".4";
        //请求参数
        HashMap<String, String> params = new HashMap<>();//参数匹配
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        if (params_p != null) {
            params.putAll(params_p);
        }
        final String url_final;
        // The query is built by hand with no URL encoding of keys or values. It follows HashMap
        // iteration order, which is not fixed.
        String finalRequestUrl = url+"?";
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String appendStr = entry.getKey()+"="+entry.getValue()+"&";
            finalRequestUrl +=appendStr;
        }
        // Drops the last character, which is always the trailing '&' because params holds at least
        // the three fixed entries. For example, with entries a=1 and b=2, the text "u?a=1&b=2&"
        // becomes "u?a=1&b=2".
        url_final = finalRequestUrl.substring(0,finalRequestUrl.length()-1);
        Log.e(TAG, "getWithParams:get请求中拼接后的url " + url_final);
        OkHttpUtils.get().url(url_final).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // This is the only request method that shows a toast on a network error, and it
                // shows it before the callback runs.
                Toast.makeText(context, "网络异常，请检查网络是否可用~", Toast.LENGTH_LONG).show();
                httpCallBack.onNetError(e.getMessage());
                Log.e(TAG, "onError: " + e.getMessage());
                LogUtils.e(TAG, "onError: "+context.getClass().getSimpleName()+"===="+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                //判断状态码
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    } else if (jsonObject.has("msg")) {
                        message = jsonObject.getString("msg");
                    }
                    // The base url without the query string is passed, so switchCode logs that
                    // rather than url_final.
                    switchCode(context, code, url, message, response, httpCallBack);
                } catch (JSONException e) {
                    e.printStackTrace();
                    httpCallBack.onNetError(e.getMessage());
                }
            }
        });
    }

    //处理状态码
    public static void switchCode(final Context context, int code, String url, String message, String response, HttpCallBack httpCallBack) {
        LogUtils.e(TAG,"当前请求调试的url："+"===" +url);
        switch (code) {
            case 0:
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName()+"===="+response);
                httpCallBack.onSuccess(response, code);
                break;
            case 120:
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName()+"===="+response);
                Toast.makeText(context, "服务器忙，请稍后重试~", Toast.LENGTH_LONG).show();
                httpCallBack.onServerError(response, code);
                break;
            //未登录
            case 401:
                // Cases 401, 403, 409 and the default show the server-supplied message; the other
                // toasts use fixed text.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName()+"===="+response );
                break;
            //检验码错误
            case 403:
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName()+"===="+response );
                break;
            //资源不存在
            case 404:
                Toast.makeText(context, "请求资源不存在~", Toast.LENGTH_LONG).show();
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName() +"====" + response);
                break;
            //没有注册
            case 405:
                Toast.makeText(context, "您还没有注册，请注册登录后使用该功能哦~", Toast.LENGTH_LONG).show();
                // Cases 405 and 409 call ActivityUtils.loginOut before onServerError, so the
                // caller's handler runs after it.
                ActivityUtils.loginOut(context);
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName() +"===="+ response);
                break;
            //服务器错误
            case 406:
                Toast.makeText(context, "服务器错误,请稍后重试~", Toast.LENGTH_LONG).show();
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName()+"===="+response);
                break;
            //VIP会员才能使用的功能
            case 407:
                // The toast uses the application context, while the VIP recharge screen is started
                // from the caller's context.
                Toast.makeText(MyApplication.getAppContext(), "该功能只有VIP会员才能使用哦~", Toast.LENGTH_LONG).show();
                context.startActivity(new Intent(context, VipRechargeActivity.class));
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName() +"===="+ response);
                break;
            //实名认证错误
            case 408:
                // Only this case parses the body, using Gson into RealIdBean. It passes the status
                // from its data to ActivityUtils.checkRealId and shows no toast of its own.
                RealIdBean realIdBean = new Gson().fromJson(response, RealIdBean.class);
                int status = realIdBean.getData().getStatus();
                ActivityUtils.checkRealId(context, status);
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName() +"===="+ response);
                break;
            //手机号已存在，但是该手机没有绑定微信，需要进行绑定（注册时候已经绑定了）
            case 409:
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                ActivityUtils.loginOut(context);
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName() +"===="+ response);
                break;
            //超过银行卡单天的绑定限制，请24小时候在尝试
            case 410:
                Toast.makeText(context, "当天银行卡绑定次数已达上限，请24小时候重试~", Toast.LENGTH_LONG).show();
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName() +"===="+ response);
                break;
            //用户超过点单限制--未完成订单过多
            case 411:
                // The only listed error case that writes no log line.
                Toast.makeText(context, "未完成订单过多", Toast.LENGTH_LONG).show();
                httpCallBack.onServerError(response, code);
                break;
            //服务器错误
            case 502:
                Toast.makeText(context, "服务器错误,请稍后重试~", Toast.LENGTH_LONG).show();
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName()+"===="+response );
                break;
            //服务器错误
            case 503:
                Toast.makeText(context, "服务器错误,请稍后重试~", Toast.LENGTH_LONG).show();
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName() +"===="+ response);
                break;
            //非VIP用户，每日免费次数用完
            case 601:
                Toast.makeText(context, "非VIP用户每天免费次数已用完,开通VIP后可继续使用哦~", Toast.LENGTH_LONG).show();
                VipUtils.vipDialog(context);
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName() +"===="+ response);
                break;
            //服务器错误--600
            case 600:
                Toast.makeText(context, "服务器错误,请稍后重试~", Toast.LENGTH_LONG).show();
                httpCallBack.onServerError(response, code);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName()+"===="+response);
                break;
            //这些状态码按成功处理
            case 901:
            case 902:
            case 904:
            case 905:
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName() +"===="+ response);
                httpCallBack.onSuccess(response, code);
                break;
            case 903:
                // Here the callback runs before the toast and the wallet screen. The screen is
                // started from the application context, and because that context is not an
                // Activity, Android requires FLAG_ACTIVITY_NEW_TASK on the intent.
                httpCallBack.onServerError(response, code);
                Toast.makeText(context, "账户余额不足，请充值~", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(MyApplication.getAppContext(), MyWalletActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(intent);
                LogUtils.e(TAG, "switchCode: "+context.getClass().getSimpleName() +"===="+ response);
                break;
            default:
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                LogUtils.e(TAG, "switchCode:状态码不匹配log: "+context.getClass().getSimpleName() +"===="+ response);
                break;
        }
    }


    /**
     * Sets Constant.phoneID to the IMEI and Constant.phoneName to the system model, but only when
     * READ_PHONE_STATE is granted. Otherwise it shows a toast, opens the app's settings page from
     * the given context and returns, leaving both constants unchanged. It does not wait for the
     * user, so the calling request continues at once.
     */
    public static void checkGetPhoneInfoPermission(Context context) {
        //读取手机识别码权限
        int readPhoneState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
            //引导用户至设置页手动授权
            ToastUtils.showLong(context, "请在设置中开启《获取手机信息》权限");
            Intent intent = ActivityUtils.getAppDetailSettingIntent(context);
            context.startActivity(intent);
            return;
        }
        Constant.phoneID = SystemUtil.getIMEI(MyApplication.getAppContext());
        Constant.phoneName = SystemUtil.getSystemModel();
    }

}
