/*
 * Shows the rating dialog as a plain dialog on the given activity, with this service as its
 * callback.
 */
package org.pelrirel.android.sdk.rating;

import android.app.Activity;
import android.content.Context;

/**
 * Displays customizable rating dialog directly, without fragments.
 */
class ActivityRatingService extends BaseRatingService {


    ActivityRatingService(final Context context) {
        super(context);
    }

    @Override
    protected void showRatingDialog(final Activity activity, final RatingDialogData dialogData){
        // With 5, only a full five-star rating reveals the Google Play question; any lower rating
        // closes the dialog at once.
        int maxRating = 5;
        RatingDialog dialog = new RatingDialog(activity, dialogData, maxRating, this);
        dialog.show();
    }
}
