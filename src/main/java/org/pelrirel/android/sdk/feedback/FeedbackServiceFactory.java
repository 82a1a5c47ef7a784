package org.pelrirel.android.sdk.feedback;

import android.app.Activity;
import android.content.Context;

/**
 * Class that provides instance to FeedbackService.
 */
public final class FeedbackServiceFactory {

    /**
     * Prevent utility class instantiation.
     */
    private FeedbackServiceFactory(){
        super();
    }

    /**
     * Creates a feedback service that shows the dialog in a support DialogFragment.
     * The activity passed to it must be a FragmentActivity.
     * @param context The context in which the method is called.
     * @return FeedbackService
     */
    public static FeedbackService<Activity> getFeedbackService(final Context context) {
        return new SupportFeedbackService(context);
    }

    /**
     * Creates a feedback service that shows the dialog directly, without fragments.
     * @param context The context in which the method is called.
     * @return FeedbackService
     */
    public static FeedbackService<Activity> getFeedbackServiceNoFragments(final Context context) {
        return new ActivityFeedbackService(context);
    }

}
