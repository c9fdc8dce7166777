/*
 * Adapts OneSignal's external-user-id completion callback to the push component: a failure passes
 * on the error message and a success passes on the results JSON as a string.
 */
package com.dravotro.onesignalpush.repack;

import com.onesignal.OneSignal;
import com.dravotro.onesignalpush.OnesignalPush;

import org.json.JSONObject;

public final class ExternalIdForwarder implements OneSignal.OSExternalUserIdUpdateCompletionHandler{

    private OnesignalPush push;

    public ExternalIdForwarder(OnesignalPush push){
        this.push = push;
    }

    @Override
    public void onFailure(OneSignal.ExternalIdError error) {
        push.ExternalIdFailed(error.getMessage());
    }

    @Override
    public void onSuccess(JSONObject results) {
        push.ExternalIdSuccess(results.toString());
    }
    
}
