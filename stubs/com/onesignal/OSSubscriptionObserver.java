// Stand-in for the OneSignal SDK 4.x: see OneSignal.
package com.onesignal;

public interface OSSubscriptionObserver {
  void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
