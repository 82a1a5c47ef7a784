package org.pelrirel.android.sdk.rating;

import org.pelrirel.android.sdk.LifecycleAware;

/**
 * The class for service that displays customizable dialog asking the user to rate the application.
 */
public interface RatingService<C> extends LifecycleAware {

    /**
     * Key for storing in preferences information for minimum number of startups before showing rating dialog.
     */
    static final String RATE_START_KEY = "rateStart";

    /**
     * Key for storing in preferences information for the number of increments of startups that will overstep the minimum number of startups.
     */
    static final String RATE_INTERVAL_KEY = "rateInterval";

    /**
     * Display rating dialog if {@link LifecycleAware#onResume()} has been called and counters have been satisfied.
     * The method doesn't display any dialog if the user has rated for the current version, unless forced.
     * @param activity The context in which the method is called.
     * @param dialogData The dialog data.
     * @param force A flag that indicates if all counters should be ignored.
     */
    void displayRatingDialog(C activity, RatingDialogData dialogData, boolean force);

}
