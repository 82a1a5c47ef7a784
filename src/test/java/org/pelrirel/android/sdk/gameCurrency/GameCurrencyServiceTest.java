/*
 * Checks the diamond balance that the currency service reports. When the server has credited 42 to
 * this device and package, the callback gets 42. When the server is stopped, the callback gets 0.
 */
package org.pelrirel.android.sdk.gameCurrency;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.sdk.SdkServerTest;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCurrencyServiceTest extends SdkServerTest {

  @Test
  public void repliesWithTheDeviceBalance() throws Exception {
    FragmentActivity activity = newActivity();
    DeviceIdUtil.generateDeviceId(activity,
        deviceId -> server.currency.credit(deviceId, activity.getPackageName(), 42));
    // -1 means "no reply yet", a value neither test expects, so until waits for the callback
    // itself and not for some particular balance.
    AtomicInteger diamonds = new AtomicInteger(-1);

    GameCurrencyServiceFactory.getGameCurrencyService()
        .getGameCurrency(activity, value -> diamonds.set(value));

    until(() -> diamonds.get() != -1);
    assertEquals(42, diamonds.get());
  }

  @Test
  public void reportsZeroWhenTheServerCantBeReached() throws Exception {
    FragmentActivity activity = newActivity();
    DeviceIdUtil.generateDeviceId(activity, deviceId -> { });
    // Stopping the server before the call makes the request fail, and the service then reports 0.
    server.stop();
    AtomicInteger diamonds = new AtomicInteger(-1);

    GameCurrencyServiceFactory.getGameCurrencyService()
        .getGameCurrency(activity, value -> diamonds.set(value));

    until(() -> diamonds.get() != -1);
    assertEquals(0, diamonds.get());
  }
}
