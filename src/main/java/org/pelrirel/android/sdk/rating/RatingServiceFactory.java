package org.pelrirel.android.sdk.rating;

import android.app.Activity;
import android.content.Context;

/**
 * Class that provides instance to RatingService.
 */
public final class RatingServiceFactory {

    /**
     * Prevent utility class instantiation.
     */
    private RatingServiceFactory(){
        super();
    }

    /**
     * Creates a rating service that shows the dialog in a support DialogFragment.
     * The activity passed to it must be a FragmentActivity.
     * @param context The context in which the method is called.
     * @return RatingService
     */
    public static RatingService<Activity> getRatingService(final Context context) {
        return new SupportRatingService(context);
    }


    /**
     * Creates a rating service that shows the dialog directly, without fragments.
     * @param context The context in which the method is called.
     * @return RatingService
     */
    public static RatingService<Activity> getRatingServiceNoFragments(final Context context) {
        return new ActivityRatingService(context);
    }

}
