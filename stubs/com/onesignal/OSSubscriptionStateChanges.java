// Stand-in for the OneSignal SDK 4.x: see OneSignal.
package com.onesignal;

public record OSSubscriptionStateChanges(OSSubscriptionState from, OSSubscriptionState to) {
  public OSSubscriptionState getFrom() {
    return from;
  }

  public OSSubscriptionState getTo() {
    return to;
  }
}
