/*
 * Robolectric tests that DownloadService fetches a file from the test HTTP server into the app's
 * files directory, and that it does so again after a pause and resume.
 * serveTilesAndBindTheExecutor sets up the file's handler and fakes free space. It also answers
 * bindService with a real DownloadExecutionService in the same process. Each test then resumes the
 * service, idles the main looper, starts the download and waits until the callback writes into a
 * one-slot array.
 */
package org.pelrirel.android.sdk.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.sdk.SdkServerTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest extends SdkServerTest {

  @Test
  public void downloadsAFileIntoTheAppFiles() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    DownloadService download = serveTilesAndBindTheExecutor(app);
    download.onResume();
    // Idling runs the main-thread work queued from onResume before any download is asked for.
    shadowOf(Looper.getMainLooper()).idle();
    String[] path = new String[1];

    download.download(server.getBaseUrl() + "/files/tiles.bin", "tiles.bin", recordingInto(path));

    until(() -> path[0] != null);
    // The file must land at getFileStreamPath of the given name, inside the app's own files.
    assertEquals(app.getFileStreamPath("tiles.bin").getPath(), path[0]);
    assertEquals("season tiles", new String(Files.readAllBytes(new File(path[0]).toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void downloadsAgainAfterTheScreenPausedAndResumed() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    DownloadService download = serveTilesAndBindTheExecutor(app);
    String[] path = new String[1];
    DownloadService.Callback callback = recordingInto(path);
    download.onResume();
    shadowOf(Looper.getMainLooper()).idle();
    download.download(server.getBaseUrl() + "/files/tiles.bin", "tiles.bin", callback);
    until(() -> path[0] != null);

    // A pause followed by a resume must leave the service able to finish a second download.
    download.onPause();
    download.onResume();
    shadowOf(Looper.getMainLooper()).idle();
    // Cleared after the idle, so the wait below ends only on the second download's result.
    path[0] = null;
    download.download(server.getBaseUrl() + "/files/tiles.bin", "tiles.bin", callback);

    until(() -> path[0] != null);
    assertEquals(app.getFileStreamPath("tiles.bin").getPath(), path[0]);
  }

  private DownloadService serveTilesAndBindTheExecutor(Application app) {
    byte[] body = "season tiles".getBytes(StandardCharsets.UTF_8);
    server.getHttpServer().createContext("/files/tiles.bin", exchange -> {
      // The body is "season tiles", 12 bytes, and that exact length is sent as the response size.
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    // Registers free blocks on the data directory so it reports space for the file.
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 100, 100);
    DownloadExecutionService executor = Robolectric.setupService(DownloadExecutionService.class);
    // Any bindService for an intent to DownloadExecutionService is answered with this executor's
    // binder.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(app, DownloadExecutionService.class),
        new ComponentName(app, DownloadExecutionService.class), executor.onBind(null));
    return DownloadServiceFactory.getDownloadService(app);
  }

  // The downloaded file's path, or the failure's name, lands in path[0].
  private static DownloadService.Callback recordingInto(String[] path) {
    return new DownloadService.Callback() {
      @Override
      public void onDownloadComplete(String filePath) {
        path[0] = filePath;
      }

      @Override
      public void onDownloadFailed(DownloadServiceException e) {
        // A failure also ends the wait, and the path check then shows the failure's type name
        // instead of waiting until the timeout.
        path[0] = e.getFailureType().name();
      }

      @Override
      public void onDownloadProgress(int progressPercentage) {
      }
    };
  }
}
