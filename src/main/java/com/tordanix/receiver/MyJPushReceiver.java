/*
 * Handles JPush broadcasts. A registration broadcast stores the registration id in preferences,
 * and a received-notification broadcast is passed to processCustomMessage. That method updates
 * static state in Constant, tells JPushObservable the message type, and then opens a
 * DialogActivity or plays an asset sound and may refresh a foreground ShareActivity. The message
 * codes mtype, otype, stype and p are first copied into instance fields, and the later branches
 * read those fields rather than the JSON. Unless an otype "4" or mtype "14" message returns early,
 * processing ends by posting a system notification with the alert text under a fixed id.
 */
package com.tordanix.receiver;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.service.PushService;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.ShareBossInterface;
import com.tordanix.sharemodel.ShareActivity;
import com.tordanix.utils.CommonUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.gongzuo.untils.SysUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A BroadcastReceiver whose fields carry the codes parsed in one onReceive call into
 * processCustomMessage during that same call. onReceive resets all of them except stype before any
 * parsing.
 */
public class MyJPushReceiver extends BroadcastReceiver {


    /**
     * Log tag taken from the runtime class, so a subclass would log under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private ShareBossInterface mshareBossInterface;
/**
 * Holds the JSON key mtype, not a key named type. It is reset to "-3" in onReceive and overwritten
 * when the key is present, and it is what the dialog and sound branches test.
 */
private String type;
/**
 * Holds the key otype, reset to "-3" for each broadcast. It picks which dialog group runs, is
 * copied into every dialog intent and is copied to Constant.oTye.
 */
private String otype;
/**
 * Holds the key stype. Unlike the other codes it is not reset in onReceive, so when a message
 * lacks stype, the value from an earlier message handled by this instance, or null, is compared
 * with ShareActivity.mft.
 */
private String stype;
/**
 * Holds the key p as a string that must parse as an integer, for example "4". The "-3" default
 * parses to -3, which matches neither case and leaves Constant.status unchanged.
 */
private String p;
    /**
     * Dispatches on the intent action. REGISTRATION saves the id, NOTIFICATION_RECEIVED goes to
     * processCustomMessage, and the other JPush actions listed do nothing beyond the service start
     * and the field reset.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Starts the JPush PushService on every broadcast, whatever the action, before the extras
        // are read.
        context.startService(new Intent(context, PushService.class));

        Bundle bundle = intent.getExtras();
        // Resetting otype, type and p to "-3" makes a message that lacks one of those keys use
        // "-3" instead of the previous broadcast's value. For example, with no otype the dialog
        // block is skipped, and with no p, parseInt("-3") matches neither 4 nor 1.
        otype="-3";
        type="-3";
        p="-3";
        // equals is called on the literal action strings, so a null action falls through every
        // branch without throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
           String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                // Saved under the key "regId" through SPUtils with the application context, not
                // the broadcast context.
                SPUtils.put(MyApplication.getAppContext(), "regId", regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {//极光自定义消息

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {//接受通知
            // This is the only branch that calls processCustomMessage. Opened notifications and
            // the rich-push and connection actions never reach it.
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        }
    }

    /**
     * Stores the listener in mshareBossInterface and replaces any earlier one; passing null clears
     * it.
     */
    public void setFinshLitener(ShareBossInterface shareBossInterface) {
        this.mshareBossInterface = shareBossInterface;
    }

    /**
     * Reads the alert text and the EXTRA JSON from the bundle, copies the codes into fields,
     * updates Constant.status and Constant.oTye and notifies JPushObservable. It then branches:
     * otype 1, 2, 3 or 5 opens a dialog chosen by mtype, otype 4 plays a sound and returns, and
     * mtype 14 to 17 play sounds and may call finishJp. A JSONException inside the try is logged,
     * and execution continues to the notification.
     */
    private void processCustomMessage(Context context, Bundle bundle) {

        //通知的内容
        String text = bundle.getString("cn.jpush.android.ALERT");

        //通知附带的字段
        String message = bundle.getString("cn.jpush.android.EXTRA");
        // The raw EXTRA string is logged before parsing, so a malformed payload still appears in
        // the log.
        Log.e(TAG, "------ACTION_NOTIFICATION_RECEIVED 附帶：" + message);
        try {
            // The whole EXTRA payload is one JSON object. Some branches below parse the same
            // string again into jsonObject1, which gives an equal object.
            JSONObject jsonObject = new JSONObject(message);
            // The has() guard keeps the "-3" default from onReceive when mtype is absent, instead
            // of letting getString throw.
            if (jsonObject.has("mtype")) {
                type = jsonObject.getString("mtype");
            }
            LogUtils.e(TAG, "type=======" + type);

            // otype is read with the same guard. It selects the dialog group below and is also put
            // into each dialog intent.
            if (jsonObject.has("otype")) {
                otype = jsonObject.getString("otype");
            }
            LogUtils.e(TAG, "otype===========" + otype);
            // stype has the same guard but no reset in onReceive, so a payload without it keeps
            // the earlier value.
            if (jsonObject.has("stype")) {
                stype = jsonObject.getString("stype");
            }
            LogUtils.e(TAG, "stype===========" + stype);
            if (jsonObject.has("p")) {
                p = jsonObject.getString("p");
            }
            //根据p更新Constant.status
            if ((Integer.parseInt(p) == 4)) {
                // A p of 4 sets Constant.status to 0. For example, the payload {"p":"4"} gives p
                // "4", parseInt returns 4, and status becomes 0.
                Constant.status = 0;
            } else if ((Integer.parseInt(p) ==1)) {
                // A p of 1 sets status to 1. Any other number, such as 2 or the -3 default, leaves
                // the previous status in place.
                Constant.status = 1;
            }
            // Called for every message that parses this far, before any otype check, so
            // JPushObservable receives "-3" when mtype is missing.
            JPushObservable.getInstance().changeUI(type);

            LogUtils.e(TAG, "----type-------" + type + "----otype----" + otype);
            // Constant.oTye gets otype before the branching: the payload's value, or "-3" when the
            // key is missing.
            Constant.oTye = otype;
            // The dialog and otype 4 branches run only when otype is present. Without it, control
            // goes straight to the mtype 14 to 17 checks and then to the notification.
            if (jsonObject.has("otype")) {
                // Re-reads otype and gets the same string already stored after the earlier has()
                // check.
                otype = jsonObject.getString("otype");
                // The groups for otype 1, 2, 3 and 5 use the same mtype-to-message table. They
                // differ only in the otype extra put on the dialog intent.
                if (TextUtils.equals(otype, "1")) {
                    // mtype 1 only logs and opens no dialog. mtype values outside 1 to 11, such as
                    // "12", match no branch in this group.
                    if (TextUtils.equals(type, "1")) {
                        LogUtils.e(TAG, "--------TextUtils.equals-------");
                    } else if (TextUtils.equals(type, "2")) {

                        // The mtype 2 dialog says a worker has taken the order. The intent carries
                        // that text, the oid value as orderId, the button label, the three codes
                        // and the name OrderBillActivity.
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        // Android rejects starting an activity from a non-Activity context unless
                        // FLAG_ACTIVITY_NEW_TASK is set. This start comes from a broadcast
                        // callback.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，您的订单已被工人接单");
                        // get("oid") accepts a string or a number; for example 1024 becomes
                        // "1024". A missing oid throws JSONException, so no dialog starts, but the
                        // notification at the end is still posted.
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        // activityName is the plain short form OrderBillActivity, the same form
                        // getShortName produces from a full class name.
                        intent1.putExtra("activityName", "OrderBillActivity");

                        // The start goes through MyApplication.mpContext, not the context handed
                        // to this method.
                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "3")) {

                        // mtype 3 opens the same dialog with a message that the order was
                        // cancelled.
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，您的订单已被取消");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);

                    } else if (TextUtils.equals(type, "4")) {

                        // mtype 4 asks the recipient to confirm that the worker has started work.
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，工人已开始上工，请您确认对方已经上工");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);

                    } else if (TextUtils.equals(type, "6")) {
                        // mtype 6 reports that the worker has marked the job complete. It is
                        // tested before 5, but every test is an exact string match, so the order
                        // of the checks does not change which dialog opens.
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，工人已确认完工，请您确认对方已如期完工");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);

                    } else if (TextUtils.equals(type, "5")) {
                        // mtype 5 tells the worker that the boss has confirmed they started.
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，老板已确认您上工，您可以开始工作啦");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "7")) {
                        // mtype 7 tells the worker that completion was confirmed and payment is
                        // pending.
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，老板已确认您如期完工，请您耐心等待对方支付");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "8")) {
                        // mtype 8 reports that an income payment has arrived.
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，您有一笔收入已到账，请注意查收");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "9")) {
                        // mtype 9 reports that the other party has finished their review.
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，对方已经评价完成，可以前往查看喔");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "10")) {
                        // mtype 10 also reports arrived income, with a shorter text than mtype 8.
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "您有一笔收入已到账，请注意查收。");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    }else if (TextUtils.equals(type, "11")) {
                        // mtype 11 says the worker confirmed receiving payment and a review can
                        // now be left.
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "工人已确认到账，您可以评价了。");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    }
                } else if (TextUtils.equals(otype, "2")) {
                    // The otype 2 group repeats the same table with "2" as the otype extra. For
                    // example, otype "2" with mtype "3" opens the cancellation dialog.
                    if (TextUtils.equals(type, "1")) {
                        LogUtils.e(TAG, "--------TextUtils.equals-------");
                    } else if (TextUtils.equals(type, "2")) {

                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，您的订单已被工人接单");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "3")) {

                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，您的订单已被取消");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);

                    } else if (TextUtils.equals(type, "4")) {

                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，工人已开始上工，请您确认对方已经上工");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);

                    } else if (TextUtils.equals(type, "6")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，工人已确认完工，请您确认对方已如期完工");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);

                    } else if (TextUtils.equals(type, "5")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，老板已确认您上工，您可以开始工作啦");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "7")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，老板已确认您如期完工，请您耐心等待对方支付");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "8")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，您有一笔收入已到账，请注意查收");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "9")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，对方已经评价完成，可以前往查看喔");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "10")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "您有一笔收入已到账，请注意查收。");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    }else if (TextUtils.equals(type, "11")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "工人已确认到账，您可以评价了。");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    }
                }else if (TextUtils.equals(otype, "3")) {
                    // The otype 3 group repeats the same table with "3" as the otype extra.
                    if (TextUtils.equals(type, "1")) {
                        LogUtils.e(TAG, "--------TextUtils.equals-------");
                    } else if (TextUtils.equals(type, "2")) {

                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，您的订单已被工人接单");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "3")) {

                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，您的订单已被取消");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);

                    } else if (TextUtils.equals(type, "4")) {

                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，工人已开始上工，请您确认对方已经上工");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);

                    } else if (TextUtils.equals(type, "6")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，工人已确认完工，请您确认对方已如期完工");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);

                    } else if (TextUtils.equals(type, "5")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，老板已确认您上工，您可以开始工作啦");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "7")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，老板已确认您如期完工，请您耐心等待对方支付");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "8")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，您有一笔收入已到账，请注意查收");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "9")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，对方已经评价完成，可以前往查看喔");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "10")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "您有一笔收入已到账，请注意查收。");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    }else if (TextUtils.equals(type, "11")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "工人已确认到账，您可以评价了。");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    }
                }else if (TextUtils.equals(otype, "5")) {
                    // The otype 5 group repeats the table once more. otype "4" is tested after it
                    // and follows a separate path.
                    if (TextUtils.equals(type, "1")) {
                        LogUtils.e(TAG, "--------TextUtils.equals-------");
                    } else if (TextUtils.equals(type, "2")) {

                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，您的订单已被工人接单");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "3")) {

                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，您的订单已被取消");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);

                    } else if (TextUtils.equals(type, "4")) {

                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，工人已开始上工，请您确认对方已经上工");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);

                    } else if (TextUtils.equals(type, "6")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，工人已确认完工，请您确认对方已如期完工");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);

                    } else if (TextUtils.equals(type, "5")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，老板已确认您上工，您可以开始工作啦");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "7")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，老板已确认您如期完工，请您耐心等待对方支付");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "8")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，您有一笔收入已到账，请注意查收");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "9")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "快工邦提醒您，对方已经评价完成，可以前往查看喔");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "10")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "您有一笔收入已到账，请注意查收。");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    } else if (TextUtils.equals(type, "11")) {
                        Intent intent1 = new Intent(MyApplication.mpContext, DialogActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("content", "工人已确认到账，您可以评价了。");
                        intent1.putExtra("orderId", jsonObject.get("oid").toString());
                        intent1.putExtra("clickName", "确定");
                        intent1.putExtra("type", type);
                        intent1.putExtra("p", p);
                        intent1.putExtra("otype", otype);
                        intent1.putExtra("activityName", "OrderBillActivity");

                        MyApplication.mpContext.startActivity(intent1);
                    }
                }else if (TextUtils.equals(otype,"4")){
                    // otype 4 opens no dialog. It plays a sound chosen by mtype, may refresh
                    // ShareActivity, and then returns, skipping the mtype 14 to 17 checks and the
                    // system notification.
                    LogUtils.e(TAG, "共享订单---------------");
                    JSONObject jsonObject1 = new JSONObject(message);
                    // stype is required here. A missing key throws JSONException, which skips the
                    // sound, the refresh and the return, so the catch runs and the notification is
                    // posted.
                    stype=jsonObject1.getString("stype");
                    // mtype 4, 7, 8 and 9 each map to one asset, and setmuisc appends ".mp3"; for
                    // example, mtype 7 opens fb.mp3. Other mtype values play nothing but still
                    // reach the foreground check.
                    if (TextUtils.equals(type, "4")) {
                        LogUtils.e(TAG, "共享订单------1---------");
                       // The sound starts before the foreground check. A missing asset is logged
                       // inside setmuisc and does not stop this method.
                       setmuisc("d");
                    }else if (TextUtils.equals(type, "7")) {
                        LogUtils.e(TAG, "共享订单------2---------");
                        setmuisc("fb");
                    }else if (TextUtils.equals(type, "8")) {
                        LogUtils.e(TAG, "共享订单------3---------");
                        setmuisc("h");
                    }else if (TextUtils.equals(type, "9")){
                        LogUtils.e(TAG, "共享订单------4---------");
                        setmuisc("i");
                    }
                    // The refresh needs two conditions: CommonUtil.isForeground must report
                    // ShareActivity, and stype must equal ShareActivity.mft as text.
                    if (CommonUtil.isForeground(MyApplication.mpContext, ShareActivity.class.getName())) {
                        LogUtils.e(TAG, "111111111111111111111"+"-stype---"+stype+"----mft----"+ShareActivity.mft);
                        // ShareActivity.mft is converted with String.valueOf, so the comparison is
                        // textual. For example, mft 3 matches stype "3" but not "03".
                        if (TextUtils.equals(stype,String.valueOf(ShareActivity.mft))) {
                            LogUtils.e(TAG, "极光推送更新---");
                            // Constant.activity is cast to ShareActivity, so whenever it is
                            // non-null here it must hold a ShareActivity, or the cast throws
                            // ClassCastException.
                            if (Constant.activity != null) {
                                ((ShareActivity) Constant.activity).finishJp();
                            }
                        }
                    }
                    //共享订单不再发出通知
                    return;
                }
            }

            // Reached when otype is missing or is any value other than "4". mtype is read again,
            // and values 14 to 17 select a sound.
            if (jsonObject.has("mtype")) {
                type = jsonObject.getString("mtype");
                // mtype 14 picks one of four sounds by exact file name in the sound field and
                // plays the asset with the same base name plus .mp3. For example,
                // "laobanyaoyue.m4a" plays laobanyaoyue.mp3.
                if (TextUtils.equals(type, "14")) {
                    JSONObject jsonObject1 = new JSONObject(message);
                    // getString("sound") throws when the key is missing. That skips the return
                    // below, so the catch logs the error and the notification is still posted.
                    if ("banggongyaoyue.m4a".equals(jsonObject1.getString("sound"))) {
                        LogUtils.e(TAG, "共享订单---------5------");
                        setmuisc("banggongyaoyue");
                    } else if ("diangongyaoyue.m4a".equals(jsonObject1.getString("sound"))) {
                        LogUtils.e(TAG, "共享订单-----6----------");
                        setmuisc("diangongyaoyue");
                    } else if ("xiaobaogongyaoyue.m4a".equals(jsonObject1.getString("sound"))) {
                        LogUtils.e(TAG, "共享订单---------7------");
                        setmuisc("xiaobaogongyaoyue");
                    } else if ("laobanyaoyue.m4a".equals(jsonObject1.getString("sound"))) {
                        LogUtils.e(TAG, "共享订单-------8--------");
                        setmuisc("laobanyaoyue");
                    }
                    // This check uses the stype field, which comes from this payload or, when the
                    // payload lacks stype, from an earlier message.
                    if (CommonUtil.isForeground(MyApplication.mpContext, ShareActivity.class.getName())) {
                        LogUtils.e(TAG, "111111111111111111111");
                        if (TextUtils.equals(stype,String.valueOf(ShareActivity.mft))) {
                            LogUtils.e(TAG, "22222222222222222222222");
                            if (Constant.activity != null) {
                                ((ShareActivity) Constant.activity).finishJp();
                            }
                        }
                    }
                    // Ends processing for mtype 14, so no system notification is posted. mtype 15
                    // to 17 have no return and fall through to the notification.
                    return;
                } else if (TextUtils.equals(type, "15")) {
                    // mtype 15 plays a sound only when the sound field names its one expected
                    // file. Any other name plays nothing, but the refresh check still runs.
                    JSONObject jsonObject1 = new JSONObject(message);
                    if ("dayingyaoyuedaiqueren.m4a".equals(jsonObject1.getString("sound"))) {
                        setmuisc("dayingyaoyuedaiqueren");
                        LogUtils.e(TAG, "共享订单-----------9----");
                    }
                    if (CommonUtil.isForeground(MyApplication.mpContext, ShareActivity.class.getName())) {
                        LogUtils.e(TAG, "111111111111111111111");
                        if (TextUtils.equals(stype,String.valueOf(ShareActivity.mft))) {
                            LogUtils.e(TAG, "22222222222222222222222");
                            if (Constant.activity != null) {
                                ((ShareActivity) Constant.activity).finishJp();
                            }
                        }
                    }
                }  else if (TextUtils.equals(type, "16")){
                    // mtype 16 reads sound from jsonObject. Parsing message again, as the branches
                    // above do, would give the same value.
                    if ("xiejueyaoyue.m4a".equals(jsonObject.getString("sound"))) {
                        setmuisc("xiejueyaoyue");
                        LogUtils.e(TAG, "共享订单----10-----------");
                    }
                    if (CommonUtil.isForeground(MyApplication.mpContext, ShareActivity.class.getName())) {
                        LogUtils.e(TAG, "111111111111111111111");
                        if (TextUtils.equals(stype,String.valueOf(ShareActivity.mft))) {
                            LogUtils.e(TAG, "22222222222222222222222");
                            if (Constant.activity != null) {
                                ((ShareActivity) Constant.activity).finishJp();
                            }
                        }
                    }
                } else if (TextUtils.equals(type, "17")) {
                    // mtype 17 follows the same pattern with its own file, then the same refresh
                    // check.
                    if ("shuangfangquerenyaoyue.m4a".equals(jsonObject.getString("sound"))) {
                        setmuisc("shuangfangquerenyaoyue");
                        LogUtils.e(TAG, "共享订单----------11-----");
                    }
                    if (CommonUtil.isForeground(MyApplication.mpContext, ShareActivity.class.getName())) {
                        LogUtils.e(TAG, "111111111111111111111");
                        if (TextUtils.equals(stype,String.valueOf(ShareActivity.mft))) {
                            LogUtils.e(TAG, "22222222222222222222222");
                            if (Constant.activity != null) {
                                ((ShareActivity) Constant.activity).finishJp();
                            }
                        }
                    }
                }

            }
        } catch (JSONException e) {
            // Covers unparsable EXTRA text and missing required keys such as oid, stype in the
            // otype 4 branch, or sound. Execution continues to the notification.
            e.printStackTrace();
            LogUtils.e(TAG, "----e---" + e);
        }

            // 通知
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Built with the broadcast's context and the alert text read at the start of this method.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context);
        Log.e("bundle", bundle + "");
        // setAutoCancel dismisses the notification when the user taps it. The small icon is
        // required by the platform for a notification to be shown.
        notification.setAutoCancel(true)
                .setContentText(text)
                .setContentTitle("快工邦")
                .setSmallIcon(R.mipmap.kg_logo);
        // Because the id is fixed at 1, a new notification replaces the one already shown instead
        // of stacking beside it.
        manager.notify(1, notification.build());

    }

    /**
     * Returns true when the short class name of the top activity in the most recent task equals
     * topActivity. For example, a top activity ".order.OrderBillActivity" with topActivity
     * "OrderBillActivity" gives true.
     */
    private boolean isActivityOpen(String target, String topActivity) {
        ActivityManager am = (ActivityManager) SysUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the most recent task, and get(0) needs at least one
        // entry.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        // getShortClassName can be relative to the package, such as ".main.MainActivity", and
        // getShortName keeps "MainActivity". The second getShortName call below finds no dot and
        // returns the same string.
        String currentActivityName = getShortName(cn.getShortClassName());
        Log.e(TAG, "页面信息：" + currentActivityName);
        if (TextUtils.equals(getShortName(currentActivityName), topActivity)) {
            Log.e(TAG, "我转剖了");
            return true;
        } else {
            return false;
        }
    }

    //播放声音
    private void setmuisc(String file) {
        LogUtils.e(TAG,"播放声音方法走了----------------");
        AssetFileDescriptor assetFileDescriptor = null;
        MediaPlayer mPlayer = null;
        try {
            LogUtils.e(TAG,"isPlaying--------0---------");
            // openFd throws IOException when the asset is missing. In that case mPlayer is still
            // null and nothing needs releasing.
            assetFileDescriptor = MyApplication.getAppContext().getAssets().openFd(file+".mp3");
            mPlayer = new MediaPlayer();
            if (mPlayer.isPlaying()) {
                LogUtils.e(TAG,"isPlaying--------1---------");
                //如果当前正在播放音频，则停止播放
                mPlayer.stop();
            } else {
                LogUtils.e(TAG,"isPlaying--------2---------");
                // The start offset and length limit playback to this asset's range within the file
                // the descriptor points into.
                mPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                // The player is referenced only by a local variable, so this completion listener
                // is what releases it after playback ends.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                // prepare() loads the data synchronously on the calling thread and must finish
                // before start(); calling start() before preparing throws IllegalStateException.
                mPlayer.prepare();
                // Playback continues after start() returns, so this method ends while the sound is
                // still playing.
                mPlayer.start();
            }
        } catch (IOException e) {
            LogUtils.e(TAG,"eeee---------"+e.getMessage());
            e.printStackTrace();
            // On an IOException after the player was created, for example from setDataSource or
            // prepare, the player is released here, because it will never reach completion.
            if (mPlayer != null) {
                mPlayer.release();
            }
        } finally {
            // The asset descriptor is closed on every path. MediaPlayer allows the caller to close
            // it once setDataSource has returned, so playback is not cut off.
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the text after the last dot; for example, "com.tordanix.ui.HomeActivity" gives
     * "HomeActivity". A name without a dot is returned unchanged, and a trailing dot yields an
     * empty string.
     */
    private String getShortName(String name) {
        if (name.lastIndexOf(".") != -1) {
            return name.substring(name.lastIndexOf(".") + 1);
        }
        return name;
    }
}
