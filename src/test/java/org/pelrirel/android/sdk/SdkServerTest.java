/*
 * Base for the SDK tests. Before each test it starts a fresh server and puts its base URL in the
 * seasons.host property, and after the test it clears the property and stops the server. Its
 * helpers pump the main looper until an asynchronous callback has recorded a result. Subclasses
 * build an activity with newActivity, load the config with loadConfig (or begin loading with
 * startLoadingConfig and wait later), and then wait on their own conditions with until.
 */
package org.pelrirel.android.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.pelrirel.android.sdk.config.Config;
import org.pelrirel.android.sdk.config.ConfigService;
import org.pelrirel.android.sdk.config.ConfigServiceException;
import org.pelrirel.android.sdk.config.ConfigServiceFactory;
import org.pelrirel.android.sdk.server.SdkServer;
import org.robolectric.Robolectric;

/** Runs the SDK's server replacement and points the SDK at it through seasons.host. */
public abstract class SdkServerTest {

  protected SdkServer server;

  @Before
  public void startServer() throws Exception {
    server = SdkServer.start(0);
    System.setProperty("seasons.host", server.getBaseUrl());
  }

  @After
  public void stopServer() {
    System.clearProperty("seasons.host");
    server.stop();
  }

  /** Runs the main looper until the condition holds (Volley answers on it). */
  protected static void until(BooleanSupplier condition) throws InterruptedException {
    // Allows ten seconds of real time. Each round idles the main looper and sleeps 10 ms, so a
    // condition that never holds ends in "timed out" instead of a hung test.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  protected static FragmentActivity newActivity() {
    return Robolectric.setupActivity(FragmentActivity.class);
  }

  /** Loads the config into the activity as the splash screen does, and waits for the result. */
  protected static Loaded loadConfig(Activity activity) throws InterruptedException {
    Loaded loaded = startLoadingConfig(activity);
    until(() -> loaded.done);
    return loaded;
  }

  protected static Loaded startLoadingConfig(Activity activity) {
    ConfigService<Activity> service = ConfigServiceFactory.getConfigService(activity);
    // The service is resumed before loadConfig is called, in that order.
    service.onResume();
    Loaded loaded = new Loaded();
    service.loadConfig(activity, loaded);
    return loaded;
  }

  /**
   * Records whichever callback arrives. done turns true on success and on failure alike, so
   * until(() -> loaded.done) ends either way and the caller then checks config or error.
   */
  protected static class Loaded implements ConfigService.Callback {
    public boolean done;
    public Config config;
    public ConfigServiceException error;

    @Override
    public void onConfigLoaded(Config config) {
      this.config = config;
      done = true;
    }

    @Override
    public void onConfigLoadingFailed(ConfigServiceException e) {
      error = e;
      done = true;
    }
  }
}
