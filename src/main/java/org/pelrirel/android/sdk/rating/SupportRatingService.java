/*
 * Shows the rating dialog inside a support DialogFragment on a FragmentActivity, with this service
 * as the callback for ratings and redirect requests.
 */
package org.pelrirel.android.sdk.rating;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Displays customizable rating dialog inside a support DialogFragment.
 */
class SupportRatingService extends BaseRatingService {

    SupportRatingService(final Context context) {
        super(context);
    }

    @Override
    protected void showRatingDialog(final Activity activity, final RatingDialogData dialogData){
        // Only FragmentActivity offers the support FragmentManager, so any other Activity is
        // rejected.
        if (!(activity instanceof FragmentActivity)){
            throw new IllegalArgumentException("The activity is not a FragmentActivity");
        }
        FragmentActivity fragmentActivity = ((FragmentActivity) activity);
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        int maxRating = 5;
        RatingDialogFragment dialog = RatingDialogFragment.newInstance(dialogData, maxRating, this);
        // show only commits the fragment; the dialog itself is built later in
        // RatingDialogFragment.onCreateDialog.
        dialog.show(fragmentManager, "dialog_rate");
    }
}
