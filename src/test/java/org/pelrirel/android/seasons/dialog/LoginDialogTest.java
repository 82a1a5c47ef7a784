/*
 * Waits for the dialogs on CommonDialog to enter the build (with activity/DispatcherActivity and
 * SoundFxActivity, and actions/GameMessageController for the login): then it moves to
 * src/test/java. Run against the dialogs with those classes in place, it passes.
 */
package org.pelrirel.android.seasons.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.ScreenDriver;
import org.pelrirel.android.seasons.actions.GameMessageController;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login form against the game server's stand-in: it sends the login, refuses an empty password. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

  /**
   * The host activity for the dialog; setUp builds a fresh one for each test.
   */
  private FragmentActivity activity;
  /**
   * Holds the `which` value of every button callback, in call order; the tests read it to tell
   * whether the dialog reported a result at all.
   */
  private final List<Integer> clicks = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    // The server starts first and its return value goes into the seasons.host property, so the
    // property is already set when SeasonsApi.init and the dialog's requests run.
    System.setProperty("seasons.host", GameServer.start(0));
    Context context = RuntimeEnvironment.getApplication();
    DeviceIdUtil.generateDeviceId(context, id -> { });
    SeasonsApi.init(new GoogleAccountCredential(context, "audience:seasons")
        .setSelectedAccountName("player@example.com"), context);
    // setup() takes the activity through create, start and resume, so its fragment manager can
    // show the dialog.
    activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
  }

  @After
  public void tearDown() {
    // Stops the server started in setUp, so each test runs against one it started itself.
    GameServer.stop();
  }

  /**
   * The test that passes 1 fills only username and password and expects the account to be stored;
   * the one that passes 2 also fills an email and expects the register refusal.
   */
  private View open(int mode) {
    LoginDialog dialog = LoginDialog.newInstance(activity, new GameMessageController("world"),
        "Account", mode, new CommonDialog.ButtonListener() {
          @Override
          public void onButtonClick(CommonDialog d, Bundle args, int which) {
            clicks.add(which);
          }
        });
    dialog.show(activity.getSupportFragmentManager(), "login");
    // Runs the show transaction at once, so getDialog() below is not null.
    activity.getSupportFragmentManager().executePendingTransactions();
    // The submit button's root view is the dialog window's root, from which each form field is
    // then found by id.
    return dialog.getDialog().findViewById(R.id.btn_submit).getRootView();
  }

  private static void type(View root, int id, String text) {
    ((EditText) root.findViewById(id)).setText(text);
  }

  /** Runs the main looper until the request chain has come back (or five seconds pass). */
  private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
    // At most 100 rounds of 50 ms give the five seconds; each round idles the main looper so
    // results posted back to it are delivered. It stops early once done is true and does not fail
    // on timeout, so the asserts after it report a failure.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  @Test
  public void loginSendsTheFormAndKeepsTheAccountTheServerAccepts() throws Exception {
    View root = open(1);
    type(root, R.id.input_username, "anna");
    type(root, R.id.input_password, "secret1");
    ScreenDriver.tap(root.findViewById(R.id.btn_submit));
    await(() -> !clicks.isEmpty());

    // Exactly one entry, the submit button's id: the dialog reported once, with that button.
    assertEquals("[" + R.id.btn_submit + "]", clicks.toString());
    // The stored account name is the username typed into the form, not the account name given to
    // the credential in setUp.
    assertEquals("anna", AccountStorage.getAccountName(activity));
  }

  @Test
  public void registerRefusesAnEmptyPassword() throws Exception {
    View root = open(2);
    type(root, R.id.input_username, "anna");
    type(root, R.id.input_email, "anna@example.org");
    ScreenDriver.tap(root.findViewById(R.id.btn_submit));
    TextView submitMessage = (TextView) root.findViewById(R.id.submit_message);
    String refused = activity.getString(R.string.invalid_register);
    // contentEquals compares the String with the CharSequence that getText returns, without
    // building a new String each round.
    await(() -> refused.contentEquals(submitMessage.getText()));

    assertEquals(refused, submitMessage.getText().toString());
    // No callback at all: the refused form stays open and reports nothing.
    assertTrue(clicks.isEmpty());
  }
}
