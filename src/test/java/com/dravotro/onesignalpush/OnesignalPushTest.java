/*
 * Tests OnesignalPush through Screen1, which records each event as its name followed by its
 * arguments. subscribe makes the device a fresh player, received posts a notification to that
 * player and waits for delivery, and answer reads an event's first argument. The cases cover
 * subscription, tags, external ids, posting, taps before and after initialization, and sends over
 * REST.
 */
package com.dravotro.onesignalpush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appinventor.ai_example.PushDemo.Screen1;

import com.onesignal.OneSignal;
import com.onesignal.StandInServer;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The OneSignal stand-in's state and isInitialized last across tests: each test subscribes anew.
@RunWith(RobolectricTestRunner.class)
public class OnesignalPushTest {
  /**
   * Gives each subscribe an app id not used before in this JVM: app-1, app-2 and so on.
   */
  private static int apps;
  private final Screen1 screen = Robolectric.setupActivity(Screen1.class);

  private String subscribe() {
    screen.push.AppId("");
    screen.push.AppId("app-" + ++apps);
    // Index 2 is the player id, because index 0 holds the event name and index 1 holds
    // isSubscribed.
    return (String) screen.last("OnSubscribed").get(2);
  }

  private int received(String data) throws Exception {
    screen.push.PostNotification("{'contents':{'en':'Hi'},'include_player_ids':['" + subscribe() + "']" + data + "}");
    // await idles the main looper, where the received callback is posted; index 1 is the
    // notification id.
    return (Integer) screen.await("NotificationReceived").get(1);
  }

  private String answer(String event) {
    return (String) screen.last(event).get(1);
  }

  @Test
  public void subscribingGivesOnSubscribed() {
    String player = subscribe();
    assertEquals(Arrays.asList("OnSubscribed", true, player), screen.last("OnSubscribed").subList(0, 3));
  }

  @Test
  public void tagsComeBack() throws Exception {
    OneSignal.sendTag("colour", "red");
    screen.push.GetAllTags();
    // This is a contains check because the static tag map may hold tags that other tests set.
    assertTrue(answer("GotAllTags").contains("\"colour\":\"red\""));
  }

  @Test
  public void externalIdNeedsSubscription() {
    // An empty app id unsubscribes the device, so setting the external id fails.
    screen.push.AppId("");
    screen.push.SetExternalUserId("user-1");
    assertEquals("The device is not subscribed", answer("ExternalIdFailed"));
    subscribe();
    screen.push.SetExternalUserId("user-1");
    assertTrue(answer("ExternalIdSuccess").contains("success"));
  }

  @Test
  public void postedNotificationIsSentAndReceived() throws Exception {
    received(",'data':{'n':1}");
    assertTrue(answer("NotificationSent").contains("\"recipients\":1"));
    assertEquals("{\"n\":1}", screen.last("NotificationReceived").get(2));
    screen.push.PostNotification("{'contents':{'en':'Hi'}}");
    assertTrue(answer("NotificationSendFailed").contains("no recipients"));
  }

  @Test
  public void tapsOpenOrClickAButton() throws Exception {
    int id = received(",'data':{'n':1}");
    OneSignal.tap(id, null);
    assertEquals(Arrays.asList("NotificationOpened", id, "{\"n\":1}"), screen.last("NotificationOpened"));
    OneSignal.tap(id, "reply");
    assertEquals(Arrays.asList("ActionButtonClicked", id, "reply", "{\"n\":1}"), screen.last("ActionButtonClicked"));
    // A notification without data gives an empty string as additionalData.
    OneSignal.tap(id = received(""), null);
    assertEquals(Arrays.asList("NotificationOpened", id, ""), screen.last("NotificationOpened"));
  }

  @Test
  public void tapBeforeInitializationIsHeld() throws Exception {
    int id = received(",'data':{'n':1}");
    // The new screen is only created, so its OnInitialize listeners are still queued. Its
    // component's opened handler has replaced the old one, and the tap is held until idle runs
    // those listeners.
    OnesignalPush.isInitialized = false;
    Screen1 starting = Robolectric.buildActivity(Screen1.class).create().get();
    OneSignal.tap(id, null);
    assertNull(starting.last("NotificationOpened"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(id, starting.last("NotificationOpened").get(1));
  }

  @Test
  public void sendsOverTheRestApi() throws Exception {
    HttpServer server = StandInServer.start();
    System.setProperty("onesignal.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/notifications");
    screen.push.RestApiKey("key");
    screen.push.SendNotification("{'contents':{'en':'Hi'},'include_player_ids':['" + subscribe() + "']}");
    assertTrue(((String) screen.await("NotificationSent").get(1)).contains("\"recipients\":1"));
    screen.push.RestApiKey("");
    screen.push.SendNotification("{}");
    assertTrue(((String) screen.await("NotificationSendFailed").get(1)).contains("REST API key"));
    server.stop(0);
    // The event list is cleared so that await waits for the new failure rather than the one from
    // the empty key; the server is stopped, so the connection is refused.
    screen.events.clear();
    screen.push.SendNotification("{}");
    assertTrue(((String) screen.await("NotificationSendFailed").get(1)).contains("refused"));
  }
}
