/*
 * Shows a no-connection dialog with a title, a message and one positive button in the
 * dialog_no_connection layout, plus an image that rotates without stopping. The factory stores
 * everything in the arguments Bundle. setupContent fills in the message and starts the rotation,
 * and onActivityCreated hides the close button once the dialog exists.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class NoConnectionDialog extends CommonDialog {

    public static NoConnectionDialog newInstance(String title, String message,
            String positiveButtonTitle, ButtonListener buttonListener) {
        final NoConnectionDialog dialog = new NoConnectionDialog();
        final Bundle args = new Bundle();
        dialog.putTitle(title, args);
        dialog.putMessage(message, args);
        dialog.putPositiveButton(positiveButtonTitle, false, args);
        dialog.putLayout(R.layout.dialog_no_connection, R.dimen.dp50, args);
        dialog.setButtonListener(buttonListener);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void setupContent(final ViewGroup view, final Bundle args) {
        TextView message = (TextView) view.findViewById(R.id.dialog_message_no_connection);
        // The message is moved out of the Bundle: it is read under dialog_message, removed, then
        // set on this layout's own text view, so the Bundle no longer holds it afterwards.
        String msgStr = args.getString("dialog_message");
        args.remove("dialog_message");
        message.setText(msgStr);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotation_animation);
        // Replaces whatever interpolator the animation resource sets, so the rotation runs at
        // constant speed.
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_animation);

        imageView.startAnimation(animation);
    }

    @Override
    public void onActivityCreated(Bundle args) {
        super.onActivityCreated(args);
        // Looked up on the dialog window; skipped when the layout has no close_button.
        View closeView = getDialog().findViewById(R.id.close_button);
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }
    }

}
