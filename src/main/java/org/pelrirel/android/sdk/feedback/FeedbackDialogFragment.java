package org.pelrirel.android.sdk.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A dialog fragment that contains feedback dialog.
 */
public class FeedbackDialogFragment extends DialogFragment {

    /**
     * Activity callback
     */
    private FeedbackDialog.FeedbackDialogCallback callback;

    /**
     * Creates new instance of {@link FeedbackDialogFragment}.
     *
     * @param layoutId The resource of the dialog layout.
     * @param themeId The theme which will be used by the dialog, or 0 to use
     *              the default theme for this context.
     * @return FeedbackDialogFragment
     */
    static FeedbackDialogFragment newInstance(final int layoutId, final int themeId, FeedbackDialog.FeedbackDialogCallback callback) {
        FeedbackDialogFragment f = new FeedbackDialogFragment();
        f.callback = callback;
        // Retained so the callback survives configuration changes.
        f.setRetainInstance(true);
        Bundle args = new Bundle();
        args.putInt("dialog_layout_xml", layoutId);
        args.putInt("dialog_theme", themeId);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments are only present when the fragment was built through newInstance.
        if (args == null || args.isEmpty()) {
            throw new IllegalArgumentException("Requiered data is missing!");
        }
        int dialogId = args.getInt("dialog_layout_xml");
        // A layout id of 0 is never a valid resource, so it is rejected here rather than failing
        // later in inflate.
        if (dialogId == 0) {
            throw new IllegalArgumentException("Missing dialog layout id.");
        }
        // A theme of 0 makes Dialog use the context's default theme.
        int themeId = args.getInt("dialog_theme");
        return new FeedbackDialog(getActivity(), dialogId, themeId, callback);
    }

    @Override
    public void onDestroyView() {
        // Keeps the retained dialog from being dismissed on configuration changes.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

}
