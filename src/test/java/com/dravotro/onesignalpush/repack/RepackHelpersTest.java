/*
 * Tests the repack helpers under Robolectric: VerificationRequest with a local server and with
 * none, VerificationManager checking a project id only once, ServiceInfo credential specs,
 * TracingComponentRegistrar wrapping only named specs in a trace section, TraceSupport's executor
 * threads, and BackgroundSyncTask waiting for a connected network.
 */
package com.dravotro.onesignalpush.repack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.onesignal.StandInServer;
import com.sun.net.httpserver.HttpServer;

import java.util.*;
import java.util.concurrent.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class RepackHelpersTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private static List<String> pair(Object credential) {
    return Arrays.asList(((Credential) credential).getKey(), ((Credential) credential).getValue());
  }

  /**
   * Runs the request on the test thread and returns which listener method fired, or null if none
   * did; the property is cleared so that later tests don't reuse the URL.
   */
  private static String verification(String url) {
    String[] answer = {null};
    System.setProperty("verification.url", url);
    new VerificationRequest(new JSONObject(), new VerificationListener() {
      public void onVerified() { answer[0] = "verified"; }
      public void onError(Exception e) { answer[0] = "error"; }
      public void onRejected() { answer[0] = "rejected"; }
      public void onServerError() { answer[0] = "server error"; }
    }).run();
    System.clearProperty("verification.url");
    return answer[0];
  }

  @Test
  public void licenceServerRefusesAndNoServerIsAnError() throws Exception {
    HttpServer server = StandInServer.start();
    String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/verify";
    // A result of rejected requires the server to answer 403; once the server is stopped, the
    // refused connection throws and gives error.
    assertEquals("rejected", verification(url));
    server.stop(0);
    assertEquals("error", verification(url));
  }

  @Test
  public void aProjectIsCheckedOnce() {
    Activity activity = Robolectric.setupActivity(Activity.class);
    VerificationManager.verifyUser(activity, "once");
    VerificationManager.verifyUser(activity, "once");
    // Two calls with the same id leave one entry in verifiedIds.
    assertEquals(1, Collections.frequency(VerificationManager.verifiedIds, "once"));
  }

  @Test
  public void serviceInfoSpecsGiveCredentials() {
    // The lookup gives the application for Context.class and null for any other class, so the
    // credential's value is the package name.
    assertEquals(Arrays.asList("name", app.getPackageName()), pair(ServiceInfo.createWithContext("name",
        context -> ((Context) context).getPackageName()).factory.create(type -> type == Context.class ? app : null)));
    assertEquals(Arrays.asList("key", "value"), pair(ServiceInfo.createSimple("key", "value").factory.create(null)));
  }

  @Test
  public void registrarTracesNamedSpecsOnly() {
    // This factory returns traced only while a section called named is open, so the assertions
    // below prove that the registrar wraps a named spec's factory in a trace section.
    ComponentSpec named = new ComponentSpec("named", null, null, 0, 0,
        container -> ShadowTrace.getCurrentSections().contains("named") ? "traced" : null, null);
    ComponentSpec unnamed = ServiceInfo.createSimple("key", "value");
    List<ComponentSpec> specs = new TracingComponentRegistrar().process(() -> Arrays.asList(named, unnamed));
    // The unnamed spec comes back as the same object, and the empty section list afterwards shows
    // that the opened section was closed.
    assertSame(unnamed, specs.get(1));
    assertEquals("traced", specs.get(0).factory.create(null));
    assertTrue(ShadowTrace.getCurrentSections().isEmpty());
  }

  @Test
  public void executorRunsOnTheFactorysThreads() throws Exception {
    ThreadGroup group = new ThreadGroup("given");
    ExecutorService executor = new TraceSupport().createExecutor(task -> new Thread(group, task));
    // The task reports its own thread's group, which matches only if the executor used the given
    // factory.
    assertSame(group, executor.submit(() -> Thread.currentThread().getThreadGroup()).get(5, TimeUnit.SECONDS));
  }

  @Test
  public void syncWaitsForTheNetwork() throws Exception {
    ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
    CountDownLatch synced = new CountDownLatch(1);
    // With no active network, run registers a receiver, and a broadcast while still offline
    // neither runs the sync nor removes the receiver.
    shadowOf(manager).setActiveNetworkInfo(null);
    new BackgroundSyncTask(app, synced::countDown).run();
    app.sendBroadcast(change);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shadowOf(app).hasReceiverForIntent(change));
    assertEquals(1, synced.getCount());
    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    // Once a connected Wi-Fi network is set, the next broadcast runs the sync and the receiver is
    // unregistered.
    app.sendBroadcast(change);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(synced.await(5, TimeUnit.SECONDS));
    assertFalse(shadowOf(app).hasReceiverForIntent(change));
  }
}
