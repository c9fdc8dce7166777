// Stand-in for the OneSignal Android SDK 4.x and its push service, for this one device (the served
// SDK's dependencies do not resolve): it subscribes the device, keeps its tags and sends notifications.
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.*;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OneSignal {
  public interface OSNotificationOpenedHandler {
    void notificationOpened(OSNotificationOpenedResult result);
  }

  public interface OSRemoteNotificationReceivedHandler {
    void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
  }

  public interface OSGetTagsHandler {
    void tagsAvailable(JSONObject tags);
  }

  public interface PostNotificationResponseHandler {
    void onSuccess(JSONObject response);
    void onFailure(JSONObject response);
  }

  public interface OSExternalUserIdUpdateCompletionHandler {
    void onSuccess(JSONObject results);
    void onFailure(ExternalIdError error);
  }

  public static class ExternalIdError extends Exception {
    ExternalIdError(String message) {
      super(message);
    }
  }

  private static Context context;
  private static String appId = "";
  private static String registeredAppId = "";
  private static OSSubscriptionState state = new OSSubscriptionState(null, null);
  private static final List<OSSubscriptionObserver> observers = new ArrayList<>();
  private static OSNotificationOpenedHandler openedHandler;
  private static OSRemoteNotificationReceivedHandler receivedHandler;
  private static final JSONObject tags = new JSONObject();
  private static final Map<Integer, OSNotification> delivered = new HashMap<>();

  public static void initWithContext(Context context) {
    OneSignal.context = context.getApplicationContext();
    register();
  }

  public static void setAppId(String appId) {
    OneSignal.appId = appId;
    register();
  }

  // The device gets a new player for each app id; an empty one unsubscribes it.
  private static void register() {
    if (context == null || appId.equals(registeredAppId)) {
      return;
    }
    registeredAppId = appId;
    OSSubscriptionStateChanges changes = new OSSubscriptionStateChanges(state, new OSSubscriptionState(
        appId.isEmpty() ? null : UUID.randomUUID().toString(), UUID.randomUUID().toString()));
    state = changes.getTo();
    for (OSSubscriptionObserver observer : new ArrayList<>(observers)) {
      observer.onOSSubscriptionChanged(changes);
    }
  }

  public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
    observers.add(observer);
  }

  public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
    openedHandler = handler;
  }

  public static void setRemoteNotificationReceivedHandler(OSRemoteNotificationReceivedHandler handler) {
    receivedHandler = handler;
  }

  public static void sendTag(String key, String value) throws JSONException {
    tags.put(key, value);
  }

  public static void getTags(OSGetTagsHandler handler) {
    handler.tagsAvailable(tags);
  }

  public static void setExternalUserId(String id, OSExternalUserIdUpdateCompletionHandler handler) {
    if (!state.isSubscribed()) {
      handler.onFailure(new ExternalIdError("The device is not subscribed"));
      return;
    }
    handler.onSuccess(new JSONObject(Map.of("push", Map.of("success", true))));
  }

  /**
   * In this stub the notification is handled on this device alone and the handler is called before
   * postNotification returns, unlike the SDK, which sends the notification over the network to
   * OneSignal's API.
   */
  public static void postNotification(JSONObject notification, PostNotificationResponseHandler handler) {
    JSONObject answer = send(notification);
    if (answer.has("errors")) {
      handler.onFailure(answer);
    } else {
      handler.onSuccess(answer);
    }
  }

  // A notification needs contents and at least one player id; this device gets it when it is named.
  static JSONObject send(JSONObject notification) {
    JSONArray ids = notification.optJSONArray("include_player_ids");
    if (!notification.has("contents")) {
      return error("The notification has no contents");
    }
    if (ids == null || ids.length() == 0) {
      return error("The notification names no recipients");
    }
    if (state.isSubscribed() && ids.toString().contains('"' + state.getUserId() + '"')) {
      OSNotification delivery = new OSNotification(delivered.size() + 1, notification.optJSONObject("data"));
      delivered.put(delivery.getAndroidNotificationId(), delivery);
      new Handler(Looper.getMainLooper()).post(() ->
          receivedHandler.remoteNotificationReceived(context, new OSNotificationReceivedEvent(delivery)));
    }
    return new JSONObject(Map.of("id", UUID.randomUUID().toString(), "recipients", ids.length()));
  }

  static JSONObject error(String reason) {
    return new JSONObject(Map.of("errors", List.of(reason)));
  }

  // The user taps a delivered notification, or one of its buttons when actionId is not null.
  public static void tap(int androidNotificationId, String actionId) {
    openedHandler.notificationOpened(new OSNotificationOpenedResult(
        delivered.get(androidNotificationId), new OSNotificationAction(actionId)));
  }
}
