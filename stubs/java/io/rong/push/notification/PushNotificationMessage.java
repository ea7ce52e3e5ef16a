// Stand-in for RongCloud push 2.x (io.rong.push): a push notification's content.
package io.rong.push.notification;

public class PushNotificationMessage {
}
