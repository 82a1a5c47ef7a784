/*
 * Wraps RatingDialog in a support DialogFragment. newInstance copies the dialog texts and the
 * maximum rating into the argument Bundle and keeps the callback in a field. When the fragment
 * creates its dialog, onCreateDialog rebuilds a RatingDialogData from that Bundle and builds the
 * dialog with the activity as context.
 */
package org.pelrirel.android.sdk.rating;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A dialog fragment that contains the rating dialog.
 */
public class RatingDialogFragment extends DialogFragment {

    /**
     * Kept only in this field and not in the arguments, so a fragment the system recreates has a
     * null callback, and RatingDialog then skips its notifications.
     */
    private RatingDialog.RatingDialogCallback callback;

    /**
     * Creates new instance of {@link RatingDialogFragment}.
     *
     * @return RatingDialogFragment
     */
    static RatingDialogFragment newInstance(final RatingDialogData dialogData, final int maxRating, RatingDialog.RatingDialogCallback callback) {
        if (dialogData == null) {
            throw new NullPointerException("Missing required dialog data.");
        }
        RatingDialogFragment fragment = new RatingDialogFragment();

        // These getters replace null or empty texts with the defaults, so every string put in the
        // Bundle is non-empty.
        String title = dialogData.getTitle();
        String question = dialogData.getQuestion();
        String positiveButton = dialogData.getPositiveButtonText();
        String negativeButton = dialogData.getNevativeButtonText();

        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putString("arg_question", question);
        args.putString("arg_positive_button", positiveButton);
        args.putString("arg_negative_button", negativeButton);
        args.putInt("arg_max_rating", maxRating);
        fragment.setArguments(args);

        fragment.callback = callback;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("Required parameters missing");
        }

        String title = args.getString("arg_title");
        String question = args.getString("arg_question");
        String positiveButton = args.getString("arg_positive_button");
        String negativeButton = args.getString("arg_negative_button");
        int maxRating = args.getInt("arg_max_rating");
        // Because the stored texts are non-empty, the getters of this rebuilt data return them
        // unchanged.
        RatingDialogData data = new RatingDialogData(title, question, positiveButton, negativeButton);

        return new RatingDialog(getActivity(), data, maxRating, callback);
    }

}
