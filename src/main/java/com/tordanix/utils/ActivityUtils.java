/*
 * Static helpers used across the app. Session state lives in SPUtils: isLogin reads the "islogin"
 * flag, loginOut clears everything and opens the SMS login screen, and requestAccountInfo posts
 * the stored "mtoken" to fetch the real-name status and VIP flag, caching both before isRealId or
 * getCurrentUserInfo see them. SMS codes go through requestSMSCode; the rest builds dialogs and
 * popups, map markers and upload URLs from HttpUtil's hosts, plus small conversions.
 */
package com.tordanix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.DialogSureClickListener;
import com.tordanix.boss.Interface.OnGetUserInfoListener;
import com.tordanix.boss.Interface.OnPopupCloseListener;
import com.tordanix.boss.Interface.RealIdFinish;
import com.tordanix.boss.Interface.SendSmsCodeResultInterface;
import com.tordanix.boss.activity.my.NewCertificationActivity;
import com.tordanix.boss.bean.NewAutoRegisterBean;
import com.tordanix.boss.rongchat.GlobalData;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.FriendsManagement;
import com.tordanix.login.SMSLoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * App-wide helpers: session, navigation, real-name checks, SMS codes, small dialogs and the
 * URLs of uploaded files.
 */
public class ActivityUtils {

    /**
     * Log tag for failed network calls in this class.
     */
    private static final String TAG = "ActivityUtils";

    /* ---------------- session ---------------- */

    public static boolean isLogin() {
        // Only the locally stored flag is read, with false when it was never stored; the server is
        // not asked.
        return (Boolean) SPUtils.get(MyApplication.getAppContext(), "islogin", false);
    }

    /**
     * Drops the session (preferences, chat state, friend cache) and opens the SMS login screen.
     */
    public static void loginOut(Context context) {
        // Clearing comes first, so the login screen opens with no token, uid or cached status left
        // in SPUtils.
        SPUtils.clear(MyApplication.getAppContext());
        GlobalData.getInstance().reset("");
        FriendsManagement.getInstance().cleanFriends();
        Constant.initNUm = 2;
        // Goes through setActivity, so a non-activity context also works here.
        setActivity(context, SMSLoginActivity.class);
    }

    /* ---------------- navigation ---------------- */

    public static void setActivity(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; an activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a page that needs an account; without a session the login screen opens instead.
     */
    public static void skipActivity(Context context, Class<?> activity) {
        // Login is judged by the local flag alone, so an expired server session still opens the
        // page.
        if (isLogin()) {
            setActivity(context, activity);
        } else {
            setActivity(context, SMSLoginActivity.class);
        }
    }

    public static Intent getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI with this app's package name selects its details page in the system
        // settings; the intent is only returned, so the caller starts it.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /* ---------------- real name and account state ---------------- */

    /**
     * Asks the server for the current real-name status; the callback matching it is called
     * (2 approved, 0/1 under review, 3 rejected, anything else not submitted) after the user has
     * been told what is missing.
     */
    public static void isRealId(final Context context, final RealIdFinish realIdFinish) {
        // The status comes from the server on each call, not from the cached "real_auth_status"
        // value.
        requestAccountInfo(new AccountInfoCallback() {
            @Override
            public void onInfo(int realAuthStatus, int isVip) {
                // e.g. status 3 shows the rejection toast and the certification dialog, then calls
                // ReadIdFailed; status 2 calls RealIdSuccess with no message.
                switch (realAuthStatus) {
                    case 2:
                        realIdFinish.RealIdSuccess();
                        break;
                    case 0:
                    case 1:
                        // The message is shown before the callback runs.
                        checkRealId(context, realAuthStatus);
                        realIdFinish.RealIdProcessing();
                        break;
                    case 3:
                        checkRealId(context, realAuthStatus);
                        realIdFinish.ReadIdFailed();
                        break;
                    default:
                        // -1 forces the default branch of checkRealId whatever the unknown status
                        // was, including -1 for a reply without data.
                        checkRealId(context, -1);
                        realIdFinish.RealIdMessageLack();
                        break;
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Tostutils.showShort(context, message);
                // 409 from the server ends the session; network and parse failures arrive as -1
                // and only show the message.
                if (code == 409) {
                    loginOut(context);
                }
            }
        });
    }

    /**
     * Tells the user what a real-name status means; for a missing or rejected one it offers the
     * certification page.
     */
    public static void checkRealId(Context context, int status) {
        switch (status) {
            case 0:
            case 1:
                Tostutils.showShort(context, "实名认证正在审核中，请耐心等待！");
                break;
            // Approved: nothing is shown.
            case 2:
                break;
            case 3:
                Tostutils.showShort(context, "实名认证审核失败，请重新上传个人信息！");
                // The dialog needs an Activity window; with any other context only the toast
                // appears.
                if (context instanceof Activity) {
                    showRealIdSureDialog((Activity) context);
                }
                break;
            default:
                Tostutils.showShort(context, "实名认证信息不完整，或尚未进行实名认证！");
                if (context instanceof Activity) {
                    showRealIdSureDialog((Activity) context);
                }
                break;
        }
    }

    public static void showRealIdSureDialog(final Activity activity) {
        // A finishing activity cannot host a new dialog, so nothing is shown then.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("实名认证")
                .setMessage("您还没有通过实名认证，是否现在去认证？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The certification page is started from the activity passed in, on top of
                        // it.
                        activity.startActivity(new Intent(activity, NewCertificationActivity.class));
                    }
                })
                .show();
    }

    /**
     * Real-name status and VIP state of the signed-in user (is_vip 0 is a VIP, as on the "me"
     * page).
     */
    public static void getCurrentUserInfo(final OnGetUserInfoListener listener) {
        requestAccountInfo(new AccountInfoCallback() {
            @Override
            public void onInfo(int realAuthStatus, int isVip) {
                // A missing is_vip, read as -1, counts as not VIP.
                listener.realIdAndVipStatus(realAuthStatus, isVip == 0);
            }

            @Override
            public void onFailed(int code, String message) {
                // The code is dropped here, so unlike isRealId a 409 does not log the user out.
                listener.getFailed(message);
            }
        });
    }

    /**
     * Shared reply of requestAccountInfo: onInfo for code 200, onFailed with the server code, or
     * -1 for network and parse errors.
     */
    private interface AccountInfoCallback {
        void onInfo(int realAuthStatus, int isVip);

        void onFailed(int code, String message);
    }

    private static void requestAccountInfo(final AccountInfoCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Without a stored token an empty string is sent and the server's reply decides the
        // outcome.
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.getUserInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "getAccountInfo onError: " + e.getMessage());
                        // -1 marks a failure that did not come from the server.
                        callback.onFailed(-1, "网络异常，请检查网络是否可用~");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // getInt throws when "code" is missing or not a number, which lands in
                            // the JSONException branch.
                            int code = object.getInt("code");
                            // The text is taken from "message", else from "msg", else empty.
                            String message = object.optString("message", object.optString("msg", ""));
                            if (code == 200) {
                                JSONObject data = object.optJSONObject("data");
                                // A reply without a data object yields -1 for both values, which
                                // isRealId treats as not submitted.
                                int status = data == null ? -1 : data.optInt("real_auth_status", -1);
                                int isVip = data == null ? -1 : data.optInt("is_vip", -1);
                                Context app = MyApplication.getAppContext();
                                // Both values are stored before the callback, so code reading
                                // SPUtils inside it already sees them.
                                SPUtils.put(app, "real_auth_status", status);
                                SPUtils.put(app, "isvip", isVip);
                                callback.onInfo(status, isVip);
                            } else {
                                callback.onFailed(code, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailed(-1, "获取用户信息失败");
                        }
                    }
                });
    }

    /* ---------------- SMS codes ---------------- */

    /**
     * Asks the server to text a code of the given kind ("reset_password", "PAY_CODE", ...) to the
     * phone.
     */
    public static void sendSMSCode(String phone, SendSmsCodeResultInterface result, String type) {
        // false: any data in the reply is ignored.
        requestSMSCode(phone, result, type, false);
    }

    /**
     * As sendSMSCode; when the reply carries a token (an account made on the fly for a new
     * number) it is handed over through sendAutoRegister.
     */
    public static void sendSMSCodeData(String phone, SendSmsCodeResultInterface result, String type) {
        requestSMSCode(phone, result, type, true);
    }

    private static void requestSMSCode(String phone, final SendSmsCodeResultInterface result, String type, final boolean withData) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // The code kind is appended to sendCode as it is, e.g. sendCode + "PAY_CODE".
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.sendCode + type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "sendSMSCode onError: " + e.getMessage());
                        result.netError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            // Both 0 and 200 count as success.
                            if (code == 0 || code == 200) {
                                // data must be present, non-empty and not the text "null"; the
                                // whole reply, not only data, is then parsed into
                                // NewAutoRegisterBean.
                                if (withData && !TextUtils.isEmpty(object.optString("data", ""))
                                        && !"null".equals(object.optString("data"))) {
                                    // sendAutoRegister runs before sendSuccess, so the listener
                                    // has the new account when told the code went out.
                                    result.sendAutoRegister(new Gson().fromJson(response, NewAutoRegisterBean.class));
                                }
                                result.sendSuccess();
                            } else {
                                // Failure text falls back from "message" to "msg" to a fixed
                                // message.
                                result.sendFailure(object.optString("message", object.optString("msg", "验证码发送失败")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON or lacks "code" counts as a failed send.
                            result.sendFailure("验证码发送失败");
                        }
                    }
                });
    }

    /* ---------------- dialogs and popups ---------------- */

    /**
     * Centred popup with a message and two buttons; both buttons hand the popup and the message
     * to the listener, which dismisses it.
     */
    public static void showPopuwindow(View view, Context context, final String message, String cancelText, String sureText,
                                      final OnPopupCloseListener onPopupCloseListener) {
        // Inflated without a parent, so the layout's root parameters are not applied; the popup
        // itself fills the screen and takes focus.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_message_choose, null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_popup_message);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_popup_cancel);
        TextView tvSure = (TextView) contentView.findViewById(R.id.tv_popup_sure);
        tvMessage.setText(message);
        tvCancel.setText(cancelText);
        tvSure.setText(sureText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPopupCloseListener.onCancel(popupWindow, message);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPopupCloseListener.onSure(popupWindow, message);
            }
        });
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // view only supplies the window token and must already be attached.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public static void alertMessageDialog(Context context, String message, final DialogSureClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before onSure runs.
                        dialog.dismiss();
                        listener.onSure();
                    }
                })
                .show();
    }

    public static ProgressDialog showProgressDialog(String message, Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Back cannot dismiss it, so the caller must keep the returned dialog and dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Pressed look of a settings row: grey while the finger is down.
     */
    public static void setDownUp(RelativeLayout layout, MotionEvent event, String tag, Context context) {
        // MOVE leaves the grey in place; only UP or CANCEL restore the transparent background.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                layout.setBackgroundColor(Color.parseColor("#E5E5E5"));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                layout.setBackgroundColor(Color.TRANSPARENT);
                break;
            default:
                break;
        }
        // Every event is logged under the caller's tag, including moves.
        LogUtils.e(tag, "setDownUp: " + event.getAction());
    }

    /**
     * 1 shows the password as plain text, 0 hides it; the eye view is selected while shown.
     */
    public static void changePasswordStatus(int visible, EditText editText, View view) {
        if (visible == 1) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            view.setSelected(true);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            view.setSelected(false);
        }
        // Keeps the cursor at the end of the text after the switch.
        editText.setSelection(editText.getText().length());
    }

    public static void setNumberPickerDivider(NumberPicker numberPicker) {
        // Both picker helpers only forward to DateChooseUtils.
        DateChooseUtils.setNumberPickerDivider(numberPicker);
    }

    public static void setDividerColor(NumberPicker numberPicker) {
        DateChooseUtils.setDividerColor(numberPicker);
    }

    /* ---------------- map ---------------- */

    public static void addMarkToMap(BaiduMap baiduMap, double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
        // Earlier markers stay; each call adds one more overlay.
        baiduMap.addOverlay(option);
    }

    /* ---------------- file URLs ---------------- */

    public static String getImageUrl(int uid) {
        // e.g. uid 15 gives headImageHost + "15.png".
        return HttpUtil.headImageHost + uid + ".png";
    }

    /**
     * Uploaded circle files are named "<line|dev>-<post id>-<i|v>-<name>".
     */
    public static String getCircleImagePath(String postId, String type, String name) {
        // Values already starting with "http" are full URLs and come back unchanged; a null name
        // falls through to the concatenation.
        if (name != null && name.startsWith("http")) {
            return name;
        }
        // e.g. postId "42", type "i", name "a.png" gives circleImageHost + "-42-i-a.png".
        return HttpUtil.circleImageHost + "-" + postId + "-" + type + "-" + name;
    }

    public static String getVideoPath(String postId, String type, String name) {
        // Videos share the image naming; getVideoFirstPager passes "v" as the type.
        return getCircleImagePath(postId, type, name);
    }

    /**
     * First frame of an uploaded circle video (the storage's snapshot of it).
     */
    public static String getVideoFirstPager(String videoName, String postId) {
        // The first-frame URL is the video URL plus the storage's processing query, e.g. for video
        // "b.mp4" of post "42": circleImageHost + "-42-v-b.mp4" followed by that query.
        return getVideoPath(postId, "v", videoName) + "?x-oss-process=video/snapshot,t_0,f_jpg,m_fast";
    }

    public static String getCircleBackImagePath() {
        // Without a stored uid, -1 is used, giving circleImageHost + "-backimg--1.png".
        int uid = (Integer) SPUtils.get(MyApplication.getAppContext(), "uid", -1);
        return HttpUtil.circleImageHost + "-backimg-" + uid + ".png";
    }

    public static String getImgPaperUrl(String workTypeId, String uid, String index) {
        // e.g. release build, uid "7", workTypeId "3", index "0": projectImageHost +
        // "recruit-document_line_7_3_0.png".
        return HttpUtil.projectImageHost + "recruit-document_" + (HttpUtil.isDebug ? "dev" : "line")
                + "_" + uid + "_" + workTypeId + "_" + index + ".png";
    }

    /**
     * Extension of a file path without the dot ("png" when there is none).
     */
    public static String getImageTypeFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "png";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, and a trailing dot has no extension:
        // "/a.b/file" and "x." both give "png", as does a path with neither (both indexes -1).
        if (dot <= slash || dot == path.length() - 1) {
            return "png";
        }
        // Lower-cased, so "photo.JPG" gives "jpg".
        return path.substring(dot + 1).toLowerCase();
    }

    /* ---------------- misc ---------------- */

    public static String UTF8ToBase64(String text) {
        try {
            // NO_WRAP keeps the Base64 output free of line breaks.
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is a charset every Java platform supports, so this empty result is not reached
            // in practice.
            return "";
        }
    }

    public static String MD5Word(String text) {
        return MD5Utils.md5(text);
    }

    public static int dip2px(Context context, int dp) {
        // The result is truncated: 10 dp at density 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Whether a chosen start time still lies ahead.
     */
    public static boolean timeIsTure(Date date) {
        // Null counts as not ahead; a time equal to now also counts as past.
        return date != null && date.getTime() > System.currentTimeMillis();
    }

    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            // The asset is decoded as UTF-8 whatever the platform default.
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks, which JSON does not need between
                // tokens.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset is only logged; whatever was read so far, possibly
            // nothing, is returned.
            e.printStackTrace();
        } finally {
            // The reader is closed in every case; a failure while closing is ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }
}
