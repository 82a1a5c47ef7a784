/*
 * Builds a confirmation dialog for cancelling a build that shows a plain text message, with the
 * fixed cancel-build title and default positive and negative buttons. The caller's listener
 * receives the button clicks.
 */
package org.pelrirel.android.seasons.view.building;

import android.content.Context;
import android.os.Bundle;

import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;

public class CancelMessageDialog extends CommonDialog {
    public static CancelMessageDialog createForMessage(Context context, int type, String message, CommonDialog.ButtonListener buttonListener) {
        CancelMessageDialog dialog = new CancelMessageDialog();
        Bundle arguments = new Bundle();
        dialog.putTitle(context.getString(R.string.cancel_build_dialog_title), arguments);
        dialog.putMessage(message, arguments);
        dialog.putPositiveButton(null, true, arguments);
        dialog.putNegativeButton(null, true, arguments);
        dialog.setButtonListener(buttonListener);
        dialog.setArguments(arguments);

        return dialog;
    }

    /**
     * Overrides the base hook with an empty body, so nothing runs when CommonDialog invokes it.
     */
    @Override
    protected void returnToDispatcher() {
    }
}
