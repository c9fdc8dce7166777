package appinventor.ai_example.PushDemo;

import com.onesignal.OneSignal;
import com.onesignal.StandInServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start, not a test: under Robolectric (the Android host here) the example app's screen places
// OnesignalPush, calls each of its blocks once and prints each event it receives.
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() throws Exception {
    HttpServer server = StandInServer.start();
    System.setProperty("onesignal.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/notifications");
    Screen1 screen = Robolectric.setupActivity(Screen1.class);
    String to = "'include_player_ids':['" + screen.last("OnSubscribed").get(2) + "']";
    screen.push.RestApiKey("example-rest-api-key");
    screen.push.SendNotification("{'contents':{'en':'Over REST'}," + to + "}");
    screen.await("NotificationSent");
    screen.push.PostNotification("{'contents':{'en':'Through the SDK'}," + to + ",'data':{'via':'sdk'}}");
    int received = (Integer) screen.await("NotificationReceived").get(1);
    OneSignal.tap(received, null);
    OneSignal.tap(received, "reply");
    OneSignal.sendTag("level", "3");
    screen.push.GetAllTags();
    screen.push.SetExternalUserId("example-user");
    server.stop(0);
    screen.events.forEach(System.out::println);
  }
}
