/*
 * Robolectric tests of config loading against the HTTP server from SdkServerTest. They cover the
 * values saved to preferences, the fallback to a backup server, and the dialogs for messages and
 * newer versions. Each test scripts server.config, starts a load on a fresh activity and polls
 * with until for the result or a dialog. shownDialog waits for a tagged dialog fragment to be
 * added and then shown.
 */
package org.pelrirel.android.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.sdk.SdkServerTest;
import org.pelrirel.android.sdk.util.PackageUtil;
import org.pelrirel.android.sdk.util.PreferencesUtil;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ConfigServiceTest extends SdkServerTest {

  @Test
  public void loadsConfigFromServerAndKeepsItsValues() throws Exception {
    server.config.setRating(3, 2);
    FragmentActivity activity = newActivity();

    Loaded loaded = loadConfig(activity);

    assertNotNull(loaded.config);
    // A single request shows that the first server answered without any fallback.
    assertEquals(1, server.config.getRequestCount());
    assertTrue(PreferencesUtil.getBoolean(activity, ConfigService.IS_CONFIG_LOADED_KEY, false));
    // The saved URLs begin with the test server's base URL, so they follow whatever address the
    // config reply gives.
    assertEquals(server.getBaseUrl() + "/stats/track", PreferencesUtil.getString(activity, "statsUrl"));
    assertEquals(server.getBaseUrl() + "/api/registrations/message",
        PreferencesUtil.getString(activity, "promotionUrl"));
    // The -1 defaults make a missing key fail the check instead of passing as 0.
    assertEquals(3, PreferencesUtil.getInt(activity, "rateStart", -1));
    assertEquals(2, PreferencesUtil.getInt(activity, "rateInterval", -1));
  }

  @Test
  public void takesTheBackupServerWhenTheFirstFails() throws Exception {
    // One failure is covered by the backup server: the config loads after two requests.
    server.config.failNext(1);
    Loaded loaded = loadConfig(newActivity());
    assertNotNull(loaded.config);
    assertEquals(2, server.config.getRequestCount());

    // Two failures use up both servers, giving a null config and a SERVER failure; the count
    // reaches 4 because requests add up over the whole test.
    server.config.failNext(2);
    loaded = loadConfig(newActivity());
    assertNull(loaded.config);
    assertEquals(ConfigServiceException.FailureType.SERVER, loaded.error.getFailureType());
    assertEquals(4, server.config.getRequestCount());
  }

  @Test
  public void showsTheDialogOfEachMessageType() throws Exception {
    // The app's own version code, so offering version + 1 below makes the server's version newer.
    int version = PackageUtil.getVersionCode(RuntimeEnvironment.getApplication());

    server.config.setMessage("Welcome back");
    FragmentActivity activity = newActivity();
    Loaded loaded = startLoadingConfig(activity);
    DialogFragment info = shownDialog(activity, "dialog_config_message");
    AlertDialog dialog = (AlertDialog) info.getDialog();
    assertEquals("Welcome back", shadowOf(dialog).getMessage().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The load finishes only after the message is acknowledged with the positive button.
    until(() -> loaded.done);

    // With only the first version newer, the update dialog can be cancelled, and its positive
    // button starts an ACTION_VIEW intent once the main looper is idled.
    server.config.setVersions(version + 1, 0);
    activity = newActivity();
    startLoadingConfig(activity);
    DialogFragment update = shownDialog(activity, "dialog_force_update");
    assertTrue(update.isCancelable());
    ((AlertDialog) update.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("android.intent.action.VIEW",
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

    // With both versions newer the dialog cannot be cancelled, and its negative button finishes
    // the activity.
    server.config.setVersions(version + 1, version + 1);
    activity = newActivity();
    startLoadingConfig(activity);
    DialogFragment required = shownDialog(activity, "dialog_force_update");
    assertFalse(required.isCancelable());
    ((AlertDialog) required.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void plainDialogReportsTheConfigOnceItsMessageIsDismissed() throws Exception {
    server.config.setMessage("Welcome back");
    FragmentActivity activity = newActivity();
    // The no-fragments service shows a plain AlertDialog rather than a DialogFragment, so the test
    // finds it through ShadowAlertDialog; the service is resumed before the load starts.
    ConfigService<Activity> service = ConfigServiceFactory.getConfigServiceNoFragments(activity);
    service.onResume();
    Loaded loaded = new Loaded() { };
    service.loadConfig(activity, loaded);
    until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    until(() -> loaded.done);

    assertNotNull(loaded.config);
  }

  private DialogFragment shownDialog(FragmentActivity activity, String tag) throws Exception {
    // The fragment can be added before its dialog exists, so the wait has two steps: first the
    // tag, then a created and showing dialog.
    until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
    DialogFragment fragment =
        (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    until(() -> fragment.getDialog() != null && fragment.getDialog().isShowing());
    return fragment;
  }
}
