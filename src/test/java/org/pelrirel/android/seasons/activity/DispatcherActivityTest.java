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
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.custom.AudienceCredential;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.view.o.QuestionsAnswersView;
import org.pelrirel.android.seasons.view.o.QuestionsListView;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.server.GameServer;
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

  @Before
  public void startAfterLogin() throws IOException {
    System.setProperty("seasons.host", GameServer.start(0));
    app = RuntimeEnvironment.getApplication();
    AccountStorage.saveAccount(app, "player@example.com", "session-1");
    DeviceIdUtil.generateDeviceId(app, id -> { });
    AudienceCredential credential = AudienceCredential.create(app, "server:client_id:test");
    credential.setSelectedAccountName("player@example.com");
    SeasonsApi.init(credential, app);
    AccountSession.setAccountId("account1");
    // The music player needs a readable file descriptor, which the JVM here does not open up.
    PreferenceUtils.setBooleanPreference(app, "SEA_Music", false);

    JsonHolder<GameStateResponse> model = new JsonHolder<>();
    model.toJson(new GameStateResponse());
    Bundle args = new Bundle();
    args.putBoolean("is_login", true);
    Intent intent = new Intent(app, DispatcherActivity.class)
        .putExtra("view_class", QuestionsAnswersView.class.getName())
        .putExtra("model", model)
        .putExtra("view_arguments", args);
    Intent sound = new Intent(app, SoundService.class);
    soundService = Robolectric.buildService(SoundService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(sound,
        new ComponentName(app, SoundService.class), soundService.onBind(sound));
    controller = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
    dispatcher = controller.get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @After
  public void stopServer() {
    GameServer.stop();
  }

  private Fragment tagged(String tag) {
    dispatcher.getSupportFragmentManager().executePendingTransactions();
    return dispatcher.getSupportFragmentManager().findFragmentByTag(tag);
  }

  @Test
  public void hostsScreensGoesBackAndExitsOnASecondBack() {
    assertTrue(tagged(QuestionsAnswersView.class.getName()) instanceof QuestionsAnswersView);
    assertNotNull(dispatcher.getSoundBinder());
    Bundle questions = new Bundle();
    questions.putString("questions_title", "Village");
    dispatcher.onSuccess(new RequestResult<>(QuestionsListView.class.getCanonicalName(), null, questions));
    assertTrue(tagged(QuestionsListView.class.getName()) instanceof QuestionsListView);
    assertEquals(1, dispatcher.getSupportFragmentManager().getBackStackEntryCount());

    dispatcher.onBackPressed();
    assertEquals(0, dispatcher.getSupportFragmentManager().getBackStackEntryCount());
    assertTrue(tagged(QuestionsAnswersView.class.getName()).isAdded());
    assertTrue(!tagged(QuestionsListView.class.getName()).isAdded());

    dispatcher.onBackPressed();
    assertTrue(tagged("toast") != null);
    assertTrue(!dispatcher.isFinishing());
    dispatcher.onBackPressed();
    assertTrue(dispatcher.isFinishing());
  }

  @Test
  public void serverErrorsAreRoutedByTheirMessage() {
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
    controller.pause();
    shadowOf(manager).setActiveNetworkInfo(null);
    controller.resume();
    assertNotNull(tagged("on_network_lost"));

    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
        NetworkInfo.State.CONNECTED));
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(tagged("on_network_lost"));
  }
}
