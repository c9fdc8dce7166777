/*
 * Success callback that raises NotificationSent on the given component with the response string
 * exactly as received.
 */
package com.dravotro.onesignalpush.repack;

import com.dravotro.onesignalpush.OnesignalPush;

public final class PushSentForwarder implements OnesignalPush.Callback{

    private OnesignalPush push;
    public PushSentForwarder(OnesignalPush push){
        this.push = push;
    }
    @Override
    public void onSuccess(String response) {
        push.NotificationSent(response);
    }
    
}
