/*
 * Checks that asking for a cross-promotion code after the config has loaded sends the server a
 * registration. The registration carries the device id, the stored push registration id, the given
 * api key and the platform "android".
 */
package org.pelrirel.android.sdk.crossPromotion;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.sdk.SdkServerTest;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.sdk.util.GcmUtil;
import org.pelrirel.android.sdk.util.PreferencesUtil;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrossPromotionServiceTest extends SdkServerTest {

  @Test
  public void registersWithThePromotionUrlOfTheConfig() throws Exception {
    FragmentActivity activity = newActivity();
    loadConfig(activity);
    // Stored under GcmUtil's key before the request, so the test can find "push-7" copied into the
    // registration.
    PreferencesUtil.putString(activity, GcmUtil.REGISTRATION_ID_KEY, "push-7");

    CrossPromotionServiceFactory.getCrossPromotionService(activity)
        .getCrossPromotionCode(activity, "promo-key");

    // The registration arrives asynchronously, so the test waits for the list to be non-empty and
    // then reads its first entry.
    until(() -> !server.promotion.getRegistrations().isEmpty());
    JSONObject registration = server.promotion.getRegistrations().get(0);
    assertEquals(DeviceIdUtil.getDeviceId(activity), registration.getString("deviceId"));
    assertEquals("push-7", registration.getString("registrationId"));
    assertEquals("promo-key", registration.getString("apiKey"));
    assertEquals("android", registration.getString("platform"));
  }
}
