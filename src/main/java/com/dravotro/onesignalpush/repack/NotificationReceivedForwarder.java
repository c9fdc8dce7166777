/*
 * Reports each remote notification received through OneSignal as a NotificationReceived event. The
 * event carries the Android notification id and the additional data as a string, or an empty
 * string when there is none.
 */
package com.dravotro.onesignalpush.repack;

import android.content.Context;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.dravotro.onesignalpush.OnesignalPush;

import java.util.Objects;

public final class NotificationReceivedForwarder implements OneSignal.OSRemoteNotificationReceivedHandler{

    private OnesignalPush push;

    public NotificationReceivedForwarder(OnesignalPush push){
        this.push = push;
    }

    @Override
    public void remoteNotificationReceived(Context context,
            OSNotificationReceivedEvent event) {
        push.NotificationReceived(event.getNotification().getAndroidNotificationId(), Objects.toString(event.getNotification().getAdditionalData(), ""));
        
    }

}
