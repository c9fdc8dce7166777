/*
 * Receives the tags fetched from OneSignal and raises GotAllTags with the tag object serialized to
 * a JSON string.
 */
package com.dravotro.onesignalpush.repack;

import com.onesignal.OneSignal;
import com.dravotro.onesignalpush.OnesignalPush;

import org.json.JSONObject;

public final class TagsForwarder implements OneSignal.OSGetTagsHandler{

    private OnesignalPush push;

    public TagsForwarder(OnesignalPush push){
        this.push = push;
    }

    @Override
    public void tagsAvailable(JSONObject tags) {
        push.GotAllTags(tags.toString());
    }

}
