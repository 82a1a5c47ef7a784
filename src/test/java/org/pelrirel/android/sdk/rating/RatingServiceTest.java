/*
 * Checks when the rating service shows its dialog under a config set with setRating(2, 2). Over
 * four starts the dialog shows only on the second and fourth. After a rating is given and the
 * server has logged a rateApp event, four more starts show no dialog.
 */
package org.pelrirel.android.sdk.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.sdk.SdkServerTest;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingServiceTest extends SdkServerTest {

  @Test
  public void countersDecideWhenToAskUntilTheVersionIsRated() throws Exception {
    server.config.setRating(2, 2);
    FragmentActivity activity = newActivity();
    loadConfig(activity);
    RatingService<Activity> rating = RatingServiceFactory.getRatingService(activity);
    rating.onResume();

    List<Boolean> asked = new ArrayList<>();
    for (int start = 1; start <= 4; start++) {
      asked.add(startAsks(rating, activity));
    }
    assertEquals(List.of(false, true, false, true), asked);

    Dialog dialog = ShadowDialog.getLatestDialog();
    // Setting 3 stars on the dialog's RatingBar gives the rating. Waiting for the rateApp event
    // makes sure the tracker has it before the later starts are counted.
    find(dialog.getWindow().getDecorView(), RatingBar.class).setRating(3);
    until(() -> server.tracker.getEvents().stream()
        .anyMatch(e -> e.optString("event").equals("rateApp")));
    for (int start = 5; start <= 8; start++) {
      assertEquals(false, startAsks(rating, activity));
    }
  }

  private static boolean startAsks(RatingService<Activity> rating, Activity activity) {
    // A start counts as asking when the number of shown dialogs grows across the call. The looper
    // is idled first so that a dialog posted to it is shown before the count.
    int shown = ShadowDialog.getShownDialogs().size();
    rating.displayRatingDialog(activity, new RatingDialogData(), false);
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowDialog.getShownDialogs().size() > shown;
  }

  /**
   * Depth-first search of the view tree, the view itself included. Returns the first view of the
   * type, or null when there is none.
   */
  private static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
