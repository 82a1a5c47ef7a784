/*
 * Shows WomanTutorialDialog with a task text, an empty hint and 3 on a bare FragmentActivity,
 * checks that the task text appears and the hint view is GONE, then dismisses it and checks that
 * it is no longer added.
 */
package org.pelrirel.android.seasons.tooltip.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.free.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tutorial's help dialog: opens with its texts, closes on dismiss. */
@RunWith(RobolectricTestRunner.class)
public class WomanTutorialDialogTest {

  @Test
  public void opensWithItsMessageAndHidesAnEmptyHint() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    WomanTutorialDialog dialog = WomanTutorialDialog.newInstance("Build a farm", "", 3);
    dialog.show(activity.getSupportFragmentManager(), "TutorialHelpDialog");
    // Runs the show transaction at once, so getView() below returns the dialog's view.
    activity.getSupportFragmentManager().executePendingTransactions();

    View view = dialog.getView();
    assertEquals("Build a farm", ((TextView) view.findViewById(R.id.toast_task_text)).getText().toString());
    assertEquals(View.GONE, view.findViewById(R.id.toast_help_text).getVisibility());
    assertTrue(dialog.isAdded());

    dialog.dismiss();
    // dismiss() commits its removal asynchronously; idling the main looper runs it before isAdded
    // is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isAdded());
  }
}
