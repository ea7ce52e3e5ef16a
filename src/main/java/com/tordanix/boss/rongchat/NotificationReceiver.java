/*
 * Receives push notification events; both the arrival and click callbacks do nothing and return
 * false, leaving the push library's default handling of each notification in place.
 */
package com.tordanix.boss.rongchat;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class NotificationReceiver extends PushMessageReceiver {


    @Override
    public boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
