// Stand-in for the OneSignal SDK 4.x: see OneSignal.
package com.onesignal;

public record OSNotificationOpenedResult(OSNotification notification, OSNotificationAction action) {
  public OSNotification getNotification() {
    return notification;
  }

  public OSNotificationAction getAction() {
    return action;
  }
}
