package org.pelrirel.android.sdk.feedback;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.sdk.tracker.TrackerServiceFactory;

/**
 * Base class for Feedback service handling.
 */
abstract class BaseFeedbackService implements FeedbackService, FeedbackDialog.FeedbackDialogCallback {

    /**
     * Application context
     */
    private Context context;

    /**
     * Toast message.
     */
    private Toast toast;

    /**
     * Resumed flag.
     */
    private boolean resumed;

    /**
     * The raw interface type is implemented, so the argument is cast; a non-Activity throws
     * ClassCastException.
     */
    @Override
    public void showDialog(Object activity, int layoutId, int themeId) {
        showIfResumed((Activity) activity, layoutId, themeId);
    }

    /**
     * Creates feedback display service object.
     *
     * @param context The application context.
     */
    BaseFeedbackService(final Context context) {
        this.context = context;
    }

    /**
     * The host must forward its lifecycle calls here, or showIfResumed never shows anything.
     */
    @Override
    public void onResume() {
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
    }

    /**
     * Shows feedback dialog if {@link FeedbackService#onResume()} was called and the activity is not finishing.
     *
     * @param activity The activity in which the dialog is called.
     * @param layoutId The resource of the dialog layout.
     * @param themeId The theme which will be used by the dialog.
     */
    public void showIfResumed(final Activity activity, final int layoutId, final int themeId) {
        // Showing a dialog on a paused or finishing activity can fail with a window error, so such
        // calls are silently ignored.
        if (resumed && !activity.isFinishing()) {
            displayDialog(activity, layoutId, themeId);
        }
    }

    /**
     * Sends the feedback as a tracker event.
     *
     * @param email The email of the user sending feedback.
     * @param message The user's message.
     */
    private void trackFeedback(final String email, final String message) {
        TrackerService tracker = TrackerServiceFactory.getTrackerService(context, "https://www.game-portal.example");
        Map<String, Object> eventData = new HashMap<String, Object>();
        eventData.put("email", email);
        eventData.put("message", message);
        tracker.trackEvent("feedback", eventData);
    }

    /**
     * Provides a validation of the input data.
     *
     * @param  email The user's email address as it is added in the dialog.
     * @return boolean value (true if the email address is valid and false if it's invalid)
     */
    private final boolean isValidEmail(final String email) {
        // An empty string fails here before the pattern is applied.
        return !email.isEmpty() && (Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    /**
     * Creates a basic Toast and displays it as feedback.
     *
     * @param text   The text to be displayed.
     */
    private void showToast(final String text) {
        // The previous toast is cancelled so that fast repeated taps show only the latest message.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public boolean sendFeedback(final String email, final String message) {
        boolean dismiss = false;
        if (!isValidEmail(email)) {
            showToast("Invalid email!");
        } else if (email.isEmpty() || message.isEmpty()) {
            showToast("Both fields must be filled.");
        } else {
            // The dialog closes only after a send, since only this branch sets dismiss to true.
            trackFeedback(email, message);
            showToast("Thank you for your feedback.");
            dismiss = true;
        }
        return dismiss;
    }

    /**
     * Displays the feedback dialog.
     * @param activity The activity in which the dialog is called.
     * @param layoutId The resource of the dialog layout.
     * @param themeId The theme which will be used by the dialog.
     */
    protected abstract void displayDialog(Activity activity, final int layoutId, final int themeId);
}
