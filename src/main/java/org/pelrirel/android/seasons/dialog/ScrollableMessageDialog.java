/*
 * Shows a title and a message in the scrollable view_for_scrollable_dialog layout at
 * base_dialog_height, with no button setup or listener.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class ScrollableMessageDialog extends CommonDialog {

    public static ScrollableMessageDialog newInstance(String title, String message) {
        final ScrollableMessageDialog dialog = new ScrollableMessageDialog();
        final Bundle args = new Bundle();
        dialog.putTitle(title, args);
        dialog.putHolderType(false, args);
        dialog.putMessage(message, args);
        dialog.putLayout(R.layout.view_for_scrollable_dialog, R.dimen.base_dialog_height, args);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void setupContent(ViewGroup view, Bundle args) {
        TextView message = (TextView) view.findViewById(R.id.message_holder);
        // Moves the message out of the Bundle into message_holder and removes the key, so the
        // Bundle no longer holds it after setup.
        String msgStr = args.getString("dialog_message");
        args.remove("dialog_message");
        message.setText(msgStr);
    }

}
