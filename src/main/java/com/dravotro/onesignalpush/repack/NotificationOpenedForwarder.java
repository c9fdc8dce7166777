/*
 * Turns a OneSignal notification open into a component event. The notification id and additional
 * data are extracted up front. If the component is not yet initialized, the event is queued on the
 * form as a PendingNotificationOpen; otherwise it is dispatched at once as either an action-button
 * click or a plain open.
 */
package com.dravotro.onesignalpush.repack;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.dravotro.onesignalpush.OnesignalPush;

import java.util.Objects;

public final class NotificationOpenedForwarder implements OneSignal.OSNotificationOpenedHandler {

    final OnesignalPush push;

    public NotificationOpenedForwarder(OnesignalPush push){
        this.push = push;
    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
            final int notificationId = result.getNotification().getAndroidNotificationId();
            // Null additional data becomes an empty string, so event handlers always receive a
            // string.
            final String additionalData = Objects.toString(result.getNotification().getAdditionalData(), "");
            // Deferring keeps events from firing before the form is ready; the queued listener
            // repeats the same action-click test when it runs.
            if(!OnesignalPush.isInitialized){
                OnesignalPush.formOf(push).registerForOnInitialize(new PendingNotificationOpen(this, result, notificationId,additionalData));
            }
            else if(OnesignalPush.isActionClick(result)){
                push.ActionButtonClicked(
                  notificationId,
                  result.getAction().getActionId(),
                  additionalData);
            }else{
                push.NotificationOpened(
                      notificationId,
                      additionalData);
            }
        
    }
    
}
