package org.pelrirel.android.sdk.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.sdk.tracker.TrackerServiceFactory;
import org.pelrirel.android.sdk.util.IntentUtil;
import org.pelrirel.android.sdk.util.PackageUtil;
import org.pelrirel.android.sdk.util.PreferencesUtil;

/**
 * Base class that handles initialization and scheduling of the appropriate display service to handle giving rating.
 */
abstract class BaseRatingService implements RatingService, RatingDialog.RatingDialogCallback {
    /**
     * The application context.
     */
    private Context context;

    /**
     * True if {@link RatingService#onResume()} has been called
     */
    private boolean resumed;

    @Override
    public void displayRatingDialog(Object activity, RatingDialogData dialogData, boolean force) {
        // shouldShowRating runs before force is tested, so start counters still advance on a
        // forced call. The cast throws for an argument that is not an Activity.
        showIfEligible((Activity) activity, dialogData, force);
    }

    /**
     * Creates new core rating service instance.
     * @param context The context whose application context is kept.
     */
    BaseRatingService(final Context context) {
        // Only the application context is kept, so the activity is not leaked.
        this.context = context.getApplicationContext();
        resumed = false;
    }

    /**
     * Based on the result of the check of the counters of the user sessions displays, or not, the rating dialog.
     *
     * @param activity The current context.
     * @param dialogData The dialog data.
     * @param force A flag that indicates if all counters should be ignored.
     */
    public void showIfEligible(final Activity activity, final RatingDialogData dialogData, final boolean force) {
        if (resumed && !activity.isFinishing() && (shouldShowRating() || force)) {
            showRatingDialog(activity, dialogData);
        }
    }


    /**
     * Displays the rating dialog.
     * @param activity The activity in which the dialog should be displayed in.
     * @param dialogData The dialog data.
     */
    protected abstract void showRatingDialog(final Activity activity, final RatingDialogData dialogData);

    @Override
    public void onResume() {
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
    }

    /**
     * Checks if all rating conditions are satisfied
     * @return boolean value. True if the rating dialog should be shown or false otherwise.
     */
    private boolean shouldShowRating() {
        // With start key 3: start 1 gives delta 2 (no), start 3 gives delta 0 (show), and later
        // starts have a negative delta and use the interval counter.
        boolean result = false;
        if (!alreadyRatedCurrentVersion()) {
            int delta = incrementStartCount();
            if (delta == 0) {
                result = true;
            } else if (delta < 0) {
                // With no start key set the default is -1, so every start goes through the
                // interval check.
                result = checkRateInterval();
            }
        }
        return result;
    }

    /**
     * Iterates the interval counter and compares its value with the value of the rate interval key in the preferences.
     * @return boolean
     */
    private boolean checkRateInterval() {
        int current = PreferencesUtil.getInt(context, "currentInterval", 0);
        int newValue = current + 1;
        // The counter resets to 0 each time it reaches the interval, for example interval 4 shows
        // on every fourth start. With no interval set (0), the count never matches and nothing is
        // shown.
        boolean rate = newValue == PreferencesUtil.getInt(context, RATE_INTERVAL_KEY, 0);
        int valueToSave = rate ? 0 : newValue;
        PreferencesUtil.putInt(context, "currentInterval", valueToSave);
        return rate;
    }

    /**
     * Increments total start counter and compares its value with the value of the rate start key.
     * @return int calculated by subtracting total start counter from rate start key value
     */
    private int incrementStartCount() {
        int newValue = PreferencesUtil.getInt(context, "totalStarts", 0) + 1;
        PreferencesUtil.putInt(context, "totalStarts", newValue);
        int rateStart = PreferencesUtil.getInt(context, RATE_START_KEY, -1);
        return rateStart - newValue;
    }


    /**
     * Checks if the current app version has already been rated.
     * @return boolean
     */
    private boolean alreadyRatedCurrentVersion() {
        int version = PreferencesUtil.getInt(context, "ratedVersion", -1);
        int currentVersion = PackageUtil.getVersionCode(context);
        // Any saved version at or above the current one counts as rated, so the prompt comes back
        // only after the version code goes up.
        return currentVersion <= version;
    }

    /**
     * Callback for handling rating.
     * @param rating The rating score.
     */
    @Override
    public void onRatingDone(final int rating) {
        // Called for any rating, low ones included, so one answer stops prompts for this version.
        saveRatedVersion();
        trackRating(rating);
    }

    /**
     * Redirects the user to the Google market.
     */
    private void openGooglePlay() {
        // Started from the application context; starting an activity from a non-activity context
        // needs FLAG_ACTIVITY_NEW_TASK on the intent.
        Intent intent = IntentUtil.createGooglePlayIntent(context);
        context.startActivity(intent);
    }


    /**
     * Sends the given rating as a tracker event.
     *
     * @param rating The total rating the user has given.
     */
    private void trackRating(final int rating) {
        TrackerService tracker = TrackerServiceFactory.getTrackerService(context, "https://www.game-portal.example");
        Map<String, Object> eventData = new HashMap<String, Object>();
        eventData.put("rating", rating);
        tracker.trackEvent("rateApp", eventData);
    }

    /**
     * Saves the current version code in the preferences, so the user won't be asked again for rating this version.
     */
    private void saveRatedVersion() {
        int version = PackageUtil.getVersionCode(context);
        PreferencesUtil.putInt(context, "ratedVersion", version);
    }

    @Override
    public void onRedirectRequested() {
        openGooglePlay();
    }

}
