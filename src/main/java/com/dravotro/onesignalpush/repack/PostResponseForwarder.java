/*
 * Maps OneSignal's post-notification response callback onto the component: the failure JSON goes
 * to NotificationSendFailed and the success JSON to NotificationSent, each converted with
 * toString.
 */
package com.dravotro.onesignalpush.repack;

import com.onesignal.OneSignal;
import com.dravotro.onesignalpush.OnesignalPush;

import org.json.JSONObject;

public final class PostResponseForwarder implements OneSignal.PostNotificationResponseHandler{

    private OnesignalPush push;

    public PostResponseForwarder(OnesignalPush push){
        this.push = push;
    }

    @Override
    public void onFailure(JSONObject response) {
        push.NotificationSendFailed(response.toString());
    }

    @Override
    public void onSuccess(JSONObject response) {
        push.NotificationSent(response.toString());
    }

}
