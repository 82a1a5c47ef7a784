package org.pelrirel.android.sdk.feedback;

import android.app.Activity;
import android.content.Context;

/**
 * Displays customizable dialog for gathering user feedback directly, without fragments.
 */
class ActivityFeedbackService extends BaseFeedbackService {

    /**
     * Creates feedback display service object.
     *
     * @param context The application context.
     */
    ActivityFeedbackService(final Context context) {
        super(context);
    }

    @Override
    protected void displayDialog(final Activity activity, final int layoutId, final int themeId) {
        // This service is the callback, so validation and tracking happen in BaseFeedbackService.
        FeedbackDialog dialog = new FeedbackDialog(activity, layoutId, themeId, this);
        dialog.show();
    }
}
