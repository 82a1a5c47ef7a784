/*
 * Installs CrashReporter over a recording default handler, feeds it an exception with a cause and
 * checks the whole chain. The same exception object reaches the earlier handler, and one
 * .stacktrace file in the app's files directory holds both messages. sendStackTraces then starts a
 * chooser around a send intent with the report text and deletes the file.
 */
package org.pelrirel.android.seasons.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An uncaught exception is saved with its cause, handed on, and later mailed once. */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

  /**
   * Captured when the test object is built, before install replaces it, and restored after each
   * test so later tests run with the usual handler.
   */
  private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

  @After
  public void restoreHandler() {
    Thread.setDefaultUncaughtExceptionHandler(original);
  }

  @Test
  public void crashIsSavedHandedOnThenMailedAndRemoved() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    List<Throwable> handedOn = new ArrayList<>();
    // Set before install so the reporter has this recording handler to pass the crash on to.
    Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.add(error));

    CrashReporter.getInstance().install(app);
    RuntimeException crash = new RuntimeException("boom", new IllegalStateException("the cause"));
    // The handler is called directly rather than by throwing, so the test thread keeps running.
    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

    assertEquals(1, handedOn.size());
    assertSame(crash, handedOn.get(0));
    File[] traces = app.getFilesDir().listFiles((dir, name) -> name.endsWith(".stacktrace"));
    assertEquals(1, traces.length);
    String report = new String(Files.readAllBytes(traces[0].toPath()));
    assertTrue(report.contains("boom"));
    assertTrue(report.contains("the cause"));

    Activity activity = Robolectric.setupActivity(Activity.class);
    CrashReporter.getInstance().sendStackTraces(activity);

    Intent chooser = shadowOf(activity).getNextStartedActivity();
    // The chooser carries the mail intent in EXTRA_INTENT.
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("New Trace Collected"));
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("boom"));
    // After sending, no .stacktrace file is left, so the same report is not mailed a second time.
    assertEquals(0, app.getFilesDir().listFiles((dir, name) -> name.endsWith(".stacktrace")).length);
  }
}
