/*
 * Checks that a tracked event reaches the stats server next to a sessionStart event. Both events
 * must share one session id, and the event must keep its data map and carry the app's package as
 * appId.
 */
package org.pelrirel.android.sdk.tracker;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.sdk.SdkServerTest;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackerServiceTest extends SdkServerTest {

  @Test
  public void eventReachesTheStatsServerInTheConfigSession() throws Exception {
    FragmentActivity activity = newActivity();
    loadConfig(activity);
    TrackerService tracker =
        TrackerServiceFactory.getTrackerService(activity, "http://www.tracker.example");

    tracker.trackEvent("feedback", Collections.<String, Object>singletonMap("message", "Nice"));

    // Two events are expected, sessionStart and feedback; event() then finds each one by name.
    until(() -> server.tracker.getEvents().size() == 2);
    JSONObject start = event("sessionStart");
    JSONObject feedback = event("feedback");
    assertEquals("Nice", feedback.getJSONObject("data").getString("message"));
    assertEquals(start.getString("sessionId"), feedback.getString("sessionId"));
    assertEquals(activity.getPackageName(), feedback.getString("appId"));
  }

  /**
   * Returns the first recorded event with that name; get() throws when there is none, which fails
   * the test.
   */
  private JSONObject event(String name) {
    return server.tracker.getEvents().stream()
        .filter(e -> e.optString("event").equals(name)).findFirst().get();
  }
}
