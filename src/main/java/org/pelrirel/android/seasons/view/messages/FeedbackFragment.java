/*
 * Shows a feedback form with a message field and an email field prefilled from the stored account
 * name. Pressing the footer's center button sends both as a "feedback" tracker event. The
 * "from_feedback" argument is read when the view is created and decides two things: whether an up
 * button shows, and how the screen closes. It closes either through the host DispatcherActivity's
 * goBack or through the base dismissView. Both sending and pressing back pass through dismissView,
 * so they close the screen the same way.
 */
package org.pelrirel.android.seasons.view.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.view.BaseViewFragment;

public class FeedbackFragment extends BaseViewFragment {

    private EditText      feedbackText;
    private EditText      feedbackEmail;

    private boolean fromFeedback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Read before the base view is built, so fromFeedback already holds its argument value by
        // the time the base setup runs.
        readArguments(getArguments());
        return super.onCreateView(inflater, viewGroup, savedInstanceState);
    }

    private void readArguments(Bundle bundle){
        // Without the "from_feedback" key the flag stays false, so the screen closes through the
        // base dismissView and shows no up button.
        if (bundle != null && bundle.containsKey("from_feedback")){
            fromFeedback = bundle.getBoolean("from_feedback");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feedback_view;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void setupViews(View view) {
        feedbackText = (EditText) view.findViewById(R.id.feedback_text);
        feedbackEmail = (EditText) view.findViewById(R.id.feedback_email);
        feedbackText.setHintTextColor(getResources().getColor(R.color.TextColorLight));
        feedbackEmail.setHintTextColor(getResources().getColor(R.color.TextColorLight));

        // Only a starting value: the user can edit or clear it, and whatever the field holds at
        // send time is what gets sent.
        String email = AccountStorage.getAccountName(getActivity());
        feedbackEmail.setText(email);

        setupCenterButton(view, getString(R.string.messages_send), R.drawable.selector_next_turn_ok);

        attachKeyboardHiderRecursive(view);
    }

    @Override
    public ScreenRouter createController() {
        return new ScreenRouter();
    }

    @Override
    protected void onCenterFooterClick(View view) {
        super.onCenterFooterClick(view);
        // Only the message must be non-empty; the email is sent as it stands, even when it is
        // empty.
        String message = String.valueOf(feedbackText.getText());
        String email = String.valueOf(feedbackEmail.getText());
        if (message.equals("")) {
            showToastText(getString(R.string.please_enter_feedback));
            // Input is re-enabled so the user can type a message and press send again.
            enableInput();
        } else {
            // The host activity must be a DispatcherActivity, or this cast throws a
            // ClassCastException.
            TrackerService trackerService = ((DispatcherActivity) getActivity()).getTrackerService();
            Map<String, Object> attributes = new HashMap<String, Object>();
            attributes.put("message", message);
            attributes.put("email", email);
            trackerService.trackEvent("feedback", attributes);
            // The success toast and the dismissal follow trackEvent directly; no result from it is
            // checked.
            showToastDuration(R.string.feedback_send, Toast.LENGTH_SHORT);
            dismissView();
        }
    }

    @Override
    protected void refreshContent() {

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.feedback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Either field may hold the keyboard, so each one is asked to hide it on pause.
        hideKeyboard(feedbackEmail);
        hideKeyboard(feedbackText);
    }

    @Override
    protected boolean hasUpButton() {
        return fromFeedback;
    }

    @Override
    public void onBackPressed() {
        // Back takes the same route as a successful send, so the from_feedback choice applies to
        // both.
        dismissView();
    }

    @Override
    public void dismissView() {
        if (fromFeedback){
            ((DispatcherActivity) getActivity()).goBack();
        } else {
            super.dismissView();
        }
    }
}
