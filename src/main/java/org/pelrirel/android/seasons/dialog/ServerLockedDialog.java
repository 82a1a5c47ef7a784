/*
 * Shows a one-button dialog with a custom server-locked layout. setupContent moves the message
 * into that layout's own text view, and onActivityCreated hides the base close button so the
 * dialog has none.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class ServerLockedDialog extends CommonDialog {

    @Override
    protected void setupContent(ViewGroup vg, Bundle args) {
        TextView message = (TextView) vg.findViewById(R.id.dialog_message_no_connection);
        String text = args.getString("dialog_message");
        // Removing the key before BaseDialog.setMessage runs keeps the base message view hidden,
        // so the text is not shown twice.
        args.remove("dialog_message");
        message.setText(text);

    }

    public static ServerLockedDialog newInstance(String title, String message, String ok,
                                                 ButtonListener buttonListener) {
        ServerLockedDialog dialog = new ServerLockedDialog();
        Bundle args = new Bundle();
        dialog.putTitle(title, args);
        dialog.putMessage(message, args);
        dialog.putPositiveButton(ok, false, args);
        // R.dimen.dp100 is stored as the height resource of the custom layout's holder.
        dialog.putLayout(R.layout.dialog_server_locked, R.dimen.dp100, args);
        dialog.setButtonListener(buttonListener);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle args) {
        super.onActivityCreated(args);
        View close = getDialog().findViewById(R.id.close_button);
        if (close != null) {
            close.setVisibility(View.GONE);
        }
    }
}
