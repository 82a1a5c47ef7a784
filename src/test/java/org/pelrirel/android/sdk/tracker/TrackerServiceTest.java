package org.pelrirel.android.sdk.tracker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.sdk.SdkServerTest;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerServiceTest extends SdkServerTest {

  @Test
  public void eventReachesTheStatsServerInTheConfigSession() throws Exception {
    FragmentActivity activity = newActivity();
    loadConfig(activity);
    TrackerService tracker =
        TrackerServiceFactory.getTrackerService(activity, "http://www.tracker.example");

    tracker.trackEvent("feedback", Collections.<String, Object>singletonMap("message", "Nice"));

    until(() -> server.tracker.getEvents().size() == 2);
    List<JSONObject> events = server.tracker.getEvents();
    JSONObject start = events.get(0).getString("event").equals("sessionStart") ? events.get(0) : events.get(1);
    JSONObject feedback = start == events.get(0) ? events.get(1) : events.get(0);
    assertEquals("feedback", feedback.getString("event"));
    assertEquals("Nice", feedback.getJSONObject("data").getString("message"));
    assertEquals(start.getString("sessionId"), feedback.getString("sessionId"));
    assertEquals(activity.getPackageName(), feedback.getString("appId"));
  }
}
