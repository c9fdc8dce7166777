// Stand-in for the OneSignal SDK 4.x: see OneSignal.
package com.onesignal;

public record OSSubscriptionState(String userId, String pushToken) {
  public boolean isSubscribed() {
    return userId != null;
  }

  public String getUserId() {
    return userId;
  }

  public String getPushToken() {
    return pushToken;
  }
}
