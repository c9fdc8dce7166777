/*
 * Holds a notification-open event captured before the form finished initializing and replays it
 * from onInitialize. It keeps the original result together with the id and data already extracted
 * by NotificationOpenedForwarder. It reaches the component through that forwarder's push field and
 * chooses between ActionButtonClicked and NotificationOpened with the same test as the immediate
 * path.
 */
package com.dravotro.onesignalpush.repack;

import com.google.appinventor.components.runtime.util.OnInitializeListener;
import com.onesignal.OSNotificationOpenedResult;
import com.dravotro.onesignalpush.OnesignalPush;

final class PendingNotificationOpen implements OnInitializeListener{
    private NotificationOpenedForwarder handler;
    private OSNotificationOpenedResult result;
    private int notificationId;
    private String additionalData;
    PendingNotificationOpen(NotificationOpenedForwarder handler, OSNotificationOpenedResult result, int notificationId, String additionalData){
        this.handler = handler;
        this.result = result;
        this.notificationId = notificationId;
        this.additionalData = additionalData;
    }
    @Override
    public void onInitialize() {
        if(OnesignalPush.isActionClick(result)){
            handler.push.ActionButtonClicked(
              notificationId,
              result.getAction().getActionId(),
              additionalData);
        }else{
            handler.push.NotificationOpened(
                  notificationId,
                  additionalData);
        }
    }

}
