package org.pelrirel.android.sdk.feedback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Displays customizable dialog for gathering user feedback inside a support DialogFragment.
 */
class SupportFeedbackService extends BaseFeedbackService {

    /**
     * Creates feedback display service object.
     *
     * @param context The application context.
     */
    SupportFeedbackService(final Context context) {
        super(context);
    }

    @Override
    protected void displayDialog(final Activity activity, final int layoutId, final int themeId) {
        // The support fragment manager exists only on FragmentActivity, so any other activity is
        // rejected before a fragment is built.
        if (!(activity instanceof FragmentActivity)){
            throw new IllegalArgumentException("The activity is not FragmentActivity");
        }
        FragmentActivity fragmentActivity = ((FragmentActivity) activity);
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FeedbackDialogFragment dialog = FeedbackDialogFragment.newInstance(layoutId, themeId, this);
        // The dialog_feedback tag lets the manager find this fragment; each call still adds a new
        // one.
        dialog.show(fragmentManager, "dialog_feedback");
    }
}
