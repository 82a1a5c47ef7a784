/*
 * Starts the host activity against a local HTTP server that answers every request with the same
 * JSON and records each path and query. Before that it stores the account, device id, credential
 * and account id the activity reads once signed in. Setup binds the sound service through
 * Robolectric, runs the activity to resumed and drains the main looper. The tests then drive it
 * through onSuccess, onError, back presses, lifecycle calls and a connectivity broadcast, and read
 * the outcome back as fragments found by tag, or, for the heartbeat, as recorded requests.
 */
package org.pelrirel.android.seasons.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.custom.AudienceCredential;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.view.o.QuestionsAnswersView;
import org.pelrirel.android.seasons.view.o.QuestionsListView;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The game's one host activity, started with the extras the splash screen hands it. */
@RunWith(RobolectricTestRunner.class)
public class DispatcherActivityTest {

  private Application app;
  private ActivityController<DispatcherActivity> controller;
  private DispatcherActivity dispatcher;
  private SoundService soundService;
  private HttpServer server;
  /**
   * The server's handler threads append to this list while the test thread reads it during the
   * heartbeat polling, hence a copy-on-write list.
   */
  private final List<String> requests = new CopyOnWriteArrayList<>();

  @Before
  public void startAfterLogin() throws IOException {
    // Port 0 lets the system pick a free port, which is read back to build the seasons.host
    // address the client uses.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // Stored as path?query; a request without a query is stored with the text null after the
      // question mark.
      requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
      byte[] reply = "{\"value\":true}".getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
      exchange.sendResponseHeaders(200, reply.length);
      exchange.getResponseBody().write(reply);
      exchange.close();
    });
    server.start();
    System.setProperty("seasons.host", "http://127.0.0.1:" + server.getAddress().getPort());
    app = RuntimeEnvironment.getApplication();
    // Recreates what a completed login leaves behind: the stored account and session, a device id,
    // a credential for the selected account, the initialised API, and the account id that the
    // heartbeat later sends as accountKey.
    AccountStorage.saveAccount(app, "player@example.com", "session-1");
    DeviceIdUtil.generateDeviceId(app, id -> { });
    AudienceCredential credential = AudienceCredential.create(app, "server:client_id:test");
    credential.setSelectedAccountName("player@example.com");
    SeasonsApi.init(credential, app);
    AccountSession.setAccountId("account1");
    // The music player needs a readable file descriptor, which the JVM here does not open up.
    PreferenceUtils.setBooleanPreference(app, "SEA_Music", false);

    // The model extra wraps an empty GameStateResponse; with view_class and view_arguments it
    // picks the first screen, here QuestionsAnswersView with is_login set.
    JsonHolder<GameStateResponse> model = new JsonHolder<>();
    model.toJson(new GameStateResponse());
    Bundle args = new Bundle();
    args.putBoolean("is_login", true);
    Intent intent = new Intent(app, DispatcherActivity.class)
        .putExtra("view_class", QuestionsAnswersView.class.getName())
        .putExtra("model", model)
        .putExtra("view_arguments", args);
    // Robolectric answers a bindService for this intent with the binder of the service created
    // here, which is why getSoundBinder is non-null in the first test.
    Intent sound = new Intent(app, SoundService.class);
    soundService = Robolectric.buildService(SoundService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(sound,
        new ComponentName(app, SoundService.class), soundService.onBind(sound));
    // setup runs create, start and resume; idling the main looper afterwards runs the work those
    // callbacks posted, so the first fragment is in place before any test.
    controller = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
    dispatcher = controller.get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @After
  public void stopServer() {
    controller.pause();
    server.stop(0);
  }

  private Fragment tagged(String tag) {
    // Queued fragment transactions are run first because findFragmentByTag only sees fragments
    // whose transaction has been executed.
    dispatcher.getSupportFragmentManager().executePendingTransactions();
    return dispatcher.getSupportFragmentManager().findFragmentByTag(tag);
  }

  @Test
  public void hostsScreensGoesBackAndExitsOnASecondBack() {
    assertTrue(tagged(QuestionsAnswersView.class.getName()) instanceof QuestionsAnswersView);
    assertNotNull(dispatcher.getSoundBinder());
    Bundle questions = new Bundle();
    questions.putString("questions_title", "Village");
    // A RequestResult naming QuestionsListView replaces the screen and pushes exactly one
    // back-stack entry.
    dispatcher.onSuccess(new RequestResult<>(QuestionsListView.class.getCanonicalName(), null, questions));
    assertTrue(tagged(QuestionsListView.class.getName()) instanceof QuestionsListView);
    assertEquals(1, dispatcher.getSupportFragmentManager().getBackStackEntryCount());

    // The first back pops that entry: the first screen is added again, and the list screen, still
    // found by its tag, is no longer added.
    dispatcher.onBackPressed();
    assertEquals(0, dispatcher.getSupportFragmentManager().getBackStackEntryCount());
    assertTrue(tagged(QuestionsAnswersView.class.getName()).isAdded());
    assertTrue(!tagged(QuestionsListView.class.getName()).isAdded());

    // With an empty back stack one back press only shows the fragment tagged toast; a second press
    // finishes the activity.
    dispatcher.onBackPressed();
    assertTrue(tagged("toast") != null);
    assertTrue(!dispatcher.isFinishing());
    dispatcher.onBackPressed();
    assertTrue(dispatcher.isFinishing());
  }

  @Test
  public void serverErrorsAreRoutedByTheirMessage() {
    // Each error message has its own reaction: the ban message adds no toast, the lock message
    // adds the server locked dialog, the different-client message adds the accounts dialog, and
    // the unauthenticated message starts SplashActivity and finishes this activity.
    dispatcher.onError(new IOException("Sorry you have been banned"));
    assertNull(tagged("toast"));

    dispatcher.onError(new IOException("Server Locked!"));
    assertNotNull(tagged("server locked dialog"));

    dispatcher.onError(new IOException("Logged in from a different client"));
    assertNotNull(tagged("accounts_dialog"));

    dispatcher.onError(new IOException("User is not authenticated"));
    Intent next = shadowOf(dispatcher).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(dispatcher.isFinishing());
  }

  @Test
  public void noInternetDialogComesWithALostNetworkAndGoesWhenItReturns() {
    ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
    // Pausing first means the resume that follows sees no active network, and that resume is where
    // the lost-network dialog appears.
    controller.pause();
    shadowOf(manager).setActiveNetworkInfo(null);
    controller.resume();
    assertNotNull(tagged("on_network_lost"));

    // A connected Wi-Fi network plus the connectivity broadcast, delivered when the looper idles,
    // removes the dialog again.
    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
        NetworkInfo.State.CONNECTED));
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(tagged("on_network_lost"));
  }

  @Test
  public void heartbeatReportsTheAccountActiveThirtySecondsAfterResume() throws Exception {
    // No heartbeat may arrive in the first 25 seconds; the loop then polls every 100 ms for at
    // most 150 rounds, so the first must come within roughly 40 seconds of setup, and only one may
    // have come by then.
    Thread.sleep(25_000);
    assertEquals(0, heartbeats());
    for (int i = 0; i < 150 && heartbeats() == 0; i++) {
      Thread.sleep(100);
    }
    assertEquals(1, heartbeats());
    assertTrue(requests.contains("/_ah/api/seasons/v1.0.1/account/trackActivity?accountKey=account1"));
  }

  private long heartbeats() {
    return requests.stream().filter(r -> r.contains("account/trackActivity")).count();
  }
}
