/*
 * Observes OneSignal subscription changes and raises OnSubscribed with the new state's subscribed
 * flag, user id and push token.
 */
package com.dravotro.onesignalpush.repack;

import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;
import com.dravotro.onesignalpush.OnesignalPush;

public final class SubscriptionChangeForwarder implements OSSubscriptionObserver {

    private OnesignalPush push;

    public SubscriptionChangeForwarder(OnesignalPush push){
        this.push = push;
    }

    @Override
    public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
      // Fires only when the previous state was unsubscribed; a change between two subscribed
      // states raises nothing.
      if(!stateChanges.getFrom().isSubscribed()){
        push.OnSubscribed(
          stateChanges.getTo().isSubscribed(),
          stateChanges.getTo().getUserId(),
          stateChanges.getTo().getPushToken()
        );
      }
    }
    
}
