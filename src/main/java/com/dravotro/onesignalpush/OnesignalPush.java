/*
 * App Inventor non-visible component wrapping the OneSignal push SDK. The constructor gives
 * OneSignal the screen's activity, registers handler objects built around this component, and
 * queues an initialization listener and a verification check. Blocks set the app id and REST key,
 * request tags or an external id, and send notifications either through the SDK (PostNotification)
 * or on a new thread with the stored REST key (SendNotification). Results come back as the events
 * at the end, each handed to the form by EventDispatcher. The public static helpers give the
 * repack classes this component's form and activity.
 */
package com.dravotro.onesignalpush;

import android.app.Activity;

import com.dravotro.onesignalpush.repack.*;
import com.google.appinventor.components.annotations.*;
import com.google.appinventor.components.runtime.*;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

@DesignerComponent(version = 1, nonVisible = true)
@SimpleObject(external = true)
public class OnesignalPush extends AndroidNonvisibleComponent {

    public interface Callback {
        void onSuccess(String response);
    }

    /**
     * Static, so every instance shares it; OnesignalPushTest sets it to false to imitate a screen
     * that is still starting.
     */
    public static boolean isInitialized;

    private final Activity activity;
    private String restApiKey = "";

    public OnesignalPush(ComponentContainer container) {
        super(container.$form());
        activity = container.$context();
        OneSignal.initWithContext(activity);
        OneSignal.setNotificationOpenedHandler(new NotificationOpenedForwarder(this));
        OneSignal.setRemoteNotificationReceivedHandler(new NotificationReceivedForwarder(this));
        OneSignal.addSubscriptionObserver(new SubscriptionChangeForwarder(this));
        form.registerForOnInitialize(new InitializationListener());
        VerificationManager.verifyUser(activity, "onesignalpush");
    }

    public static Form formOf(OnesignalPush push) {
        return push.form;
    }

    public static Activity activityOf(OnesignalPush push) {
        return push.activity;
    }

    public static boolean isActionClick(OSNotificationOpenedResult result) {
        // ActionTaken means one of the notification's buttons was tapped; Opened means the
        // notification body was tapped.
        return result.getAction().getType() == OSNotificationAction.ActionType.ActionTaken;
    }

    // The answer's body, or its error body when the status is not 2xx
    public static String readStream(HttpURLConnection conn) throws IOException {
        int status = conn.getResponseCode();
        // Any non-2xx status reads the error stream; for example, a 403 gives the error body.
        InputStream in = status >= 200 && status < 300 ? conn.getInputStream() : conn.getErrorStream();
        // getErrorStream gives null when there is no error body, so the caller may get null.
        if (in == null) {
            return null;
        }
        // The \\A delimiter matches only at the start of input, so next() returns the whole
        // stream, and an empty body gives an empty string.
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    public static void postSendFailure(OnesignalPush push, String message) {
        // runOnUiThread runs the notifier at once when called on the UI thread and otherwise
        // queues it there, so a failure can be reported from a background thread.
        push.activity.runOnUiThread(new FailureNotifier(push, message));
    }

    @DesignerProperty(editorType = "string")
    @SimpleProperty
    public void AppId(String appId) {
        OneSignal.setAppId(appId);
    }

    @DesignerProperty(editorType = "string")
    @SimpleProperty
    public void RestApiKey(String restApiKey) {
        // The key is read when SendNotification is called, so it must be set first.
        this.restApiKey = restApiKey;
    }

    @SimpleFunction
    public void SetExternalUserId(String externalUserId) {
        OneSignal.setExternalUserId(externalUserId, new ExternalIdForwarder(this));
    }

    @SimpleFunction
    public void GetAllTags() {
        OneSignal.getTags(new TagsForwarder(this));
    }

    @SimpleFunction
    public void PostNotification(String json) {
        try {
            OneSignal.postNotification(new JSONObject(json), new PostResponseForwarder(this));
        } catch (JSONException e) {
            // Bad JSON is reported at once, on the caller's thread and with the parser's message,
            // and nothing is posted.
            NotificationSendFailed(e.getMessage());
        }
    }

    @SimpleFunction
    public void SendNotification(String json) {
        try {
            // The JSON is parsed before the thread starts, so malformed input fails synchronously;
            // each call starts its own thread with the key as it is at that moment.
            new Thread(new NotificationSender(this, new JSONObject(json), restApiKey,
                    new NotificationSentForwarder(this))).start();
        } catch (JSONException e) {
            NotificationSendFailed(e.getMessage());
        }
    }

    @SimpleEvent
    public void NotificationOpened(int notificationId, String additionalData) {
        // Each event passes its own method name as the string, and the form gets these arguments
        // in this order.
        EventDispatcher.dispatchEvent(this, "NotificationOpened", notificationId, additionalData);
    }

    @SimpleEvent
    public void ActionButtonClicked(int notificationId, String actionId, String additionalData) {
        EventDispatcher.dispatchEvent(this, "ActionButtonClicked", notificationId, actionId, additionalData);
    }

    @SimpleEvent
    public void NotificationReceived(int notificationId, String additionalData) {
        EventDispatcher.dispatchEvent(this, "NotificationReceived", notificationId, additionalData);
    }

    @SimpleEvent
    public void OnSubscribed(boolean isSubscribed, String userId, String pushToken) {
        EventDispatcher.dispatchEvent(this, "OnSubscribed", isSubscribed, userId, pushToken);
    }

    @SimpleEvent
    public void GotAllTags(String tags) {
        EventDispatcher.dispatchEvent(this, "GotAllTags", tags);
    }

    @SimpleEvent
    public void ExternalIdSuccess(String results) {
        EventDispatcher.dispatchEvent(this, "ExternalIdSuccess", results);
    }

    @SimpleEvent
    public void ExternalIdFailed(String message) {
        EventDispatcher.dispatchEvent(this, "ExternalIdFailed", message);
    }

    @SimpleEvent
    public void NotificationSent(String response) {
        EventDispatcher.dispatchEvent(this, "NotificationSent", response);
    }

    @SimpleEvent
    public void NotificationSendFailed(String response) {
        EventDispatcher.dispatchEvent(this, "NotificationSendFailed", response);
    }
}
