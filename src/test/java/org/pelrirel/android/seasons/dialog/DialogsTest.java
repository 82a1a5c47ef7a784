/*
 * Waits for the dialogs on CommonDialog to enter the build (with activity/DispatcherActivity and
 * SoundFxActivity, and actions/GameMessageController for the login): then it moves to
 * src/test/java. Run against the dialogs with those classes in place, it passes.
 */
package org.pelrirel.android.seasons.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.ScreenDriver;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialogs on CommonDialog: they open with their texts and report their buttons and rows. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

  private FragmentActivity activity;
  private final List<String> clicks = new ArrayList<>();
  /**
   * Records which button or row was reported, followed by the flagType argument whenever arguments
   * are passed.
   */
  private final CommonDialog.ButtonListener listener = new CommonDialog.ButtonListener() {
    @Override
    public void onButtonClick(CommonDialog dialog, Bundle args, int which) {
      clicks.add(which + (args == null ? "" : " " + args.getString("flagType")));
    }
  };

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
  }

  /**
   * Shows the dialog under the tag dialog, runs the transaction and idles the looper so its views
   * exist, then returns the root view reached through the title text.
   */
  private View show(CommonDialog dialog) {
    dialog.show(activity.getSupportFragmentManager(), "dialog");
    activity.getSupportFragmentManager().executePendingTransactions();
    shadowOf(Looper.getMainLooper()).idle();
    return dialog.getDialog().findViewById(R.id.title_text).getRootView();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void buttonDialogShowsItsTextsAndReportsTheButtonThenCloses() {
    CommonDialog dialog = CommonDialog.newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG,
        "Leave", "Leave the alliance?", "Yes", null, "No", listener);
    View root = show(dialog);
    assertEquals("Leave", text(root, R.id.title_text));
    assertEquals("Leave the alliance?", text(root, R.id.dialog_message));

    // The first child of the button holder reports -1, and the dialog then removes itself.
    ScreenDriver.tap(((android.view.ViewGroup) root.findViewById(R.id.buttons_holder)).getChildAt(0));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("[-1]", clicks.toString());
    assertFalse(dialog.isAdded());
  }

  @Test
  public void accountsListAddsTheSignInRowsAndReportsThePickedRow() {
    AccountsListDialog dialog = AccountsListDialog.newInstance(new String[] {"anna", "bert"},
        "Accounts", "Pick one", listener);
    View root = show(dialog);
    ListView list = (ListView) root.findViewById(R.id.dialogListView);
    assertEquals("Pick one", text(root, R.id.text));
    // Two account names plus the add-account row make three rows, the last showing the add_account
    // text.
    assertEquals(3, list.getAdapter().getCount());
    assertEquals(activity.getString(R.string.add_account),
        text(list.getAdapter().getView(2, null, list), R.id.accounts));

    // Tapping the second row reports 1 with no arguments.
    ScreenDriver.tap(list.getChildAt(1));
    assertEquals("[1]", clicks.toString());
  }

  @Test
  public void pickersReportTheLanguageRowAndTheFlagCode() {
    View root = show(LanguageDialog.newInstance(new String[] {"en", "de"}, "de", "Language", null,
        listener));
    // Clicks accumulate across both dialogs: the language row reports 1, then the first flag cell
    // reports 0 with a flagType equal to that cell's tag.
    ScreenDriver.tap(((ListView) root.findViewById(R.id.dialogListView)).getChildAt(1));

    root = show(FlagsPickerDialog.newInstance("Flag", listener));
    View first = ((AdapterView<?>) root.findViewById(R.id.flags_grid)).getChildAt(0);
    ScreenDriver.tap(first);
    assertEquals("[1, 0 " + first.getTag() + "]", clicks.toString());
  }

  @Test
  public void noDiamondsShowsTheDiamondsAndItsBuyButtonAsksForTheOffers() {
    // Only requestPurchaseOffers is recorded, into the same list the button listener uses.
    RequestHost host = new RequestHost() {
      @Override
      public void setCallbacks(Callbacks callbacks) {
      }

      @Override
      public void requestPurchaseOffers() {
        clicks.add("offers");
      }

      @Override
      public void requestBanStatus() {
      }
    };
    // The cost of 50 and the available 25 are each shown with two leading spaces.
    View root = show(NoDiamondsDialog.newInstance(activity, host, 50, 25));
    assertEquals("  25", text(root, R.id.available));
    assertEquals("  50", text(root, R.id.cost));

    // The buy button goes to the request host, not to a button listener, so only offers is
    // recorded.
    ScreenDriver.tap(((android.view.ViewGroup) root.findViewById(R.id.buttons_holder)).getChildAt(0));
    assertEquals("[offers]", clicks.toString());
  }
}
