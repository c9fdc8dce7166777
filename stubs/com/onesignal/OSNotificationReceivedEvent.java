// Stand-in for the OneSignal SDK 4.x: see OneSignal.
package com.onesignal;

public record OSNotificationReceivedEvent(OSNotification notification) {
  public OSNotification getNotification() {
    return notification;
  }
}
