package org.pelrirel.android.seasons.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.util.ReferrerUtils;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's install referrer broadcast reaches the manifest's receiver and is kept. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

  @Test
  public void referrerIsKeptUntilCleared() {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals("", ReferrerUtils.getReferrerData(app));

    app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
        .putExtra("referrer", "utm_source=friend"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("utm_source=friend", ReferrerUtils.getReferrerData(app));

    ReferrerUtils.clearReferrerData(app);
    assertEquals("", ReferrerUtils.getReferrerData(app));
  }
}
