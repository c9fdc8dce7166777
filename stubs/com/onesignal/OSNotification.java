// Stand-in for the OneSignal SDK 4.x: see OneSignal.
package com.onesignal;

import org.json.JSONObject;

public record OSNotification(int androidNotificationId, JSONObject additionalData) {
  public int getAndroidNotificationId() {
    return androidNotificationId;
  }

  public JSONObject getAdditionalData() {
    return additionalData;
  }
}
