/*
 * Shows a portrait and a message in a wrap-content window at the bottom left, with no animation.
 * The month picks a portrait from the alternative set, which is set directly by resource id rather
 * than loaded as a raw bitmap. Only focus is disabled on the window, unlike the variants that also
 * set the not-touchable flag.
 */
package org.pelrirel.android.seasons.tooltip.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.TutorialPortraits;

/**
 * A tutorial toast with the woman's portrait and a message, shown at the bottom left of the screen.
 */
public class ToastTutorialDialog extends BaseTutorialDialog {
    public static ToastTutorialDialog newInstance(String message, int month) {
        ToastTutorialDialog dialog = new ToastTutorialDialog();

        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("current month", month);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without a parent, so the root's own layout params are not applied;
        // the window attributes below set the size.
        View dialogView = inflater.inflate(R.layout.tutorial_toast_layout, null);

        ImageView woman = (ImageView) dialogView.findViewById(R.id.woman);
        // getInt without a default yields 0 when the month argument is missing.
        woman.setImageResource(TutorialPortraits.getBadTutorialWomanImage(getArguments().getInt("current month")));
        TextView toast = (TextView) dialogView.findViewById(R.id.toast_text);
        toast.setText(getArguments().getString("message"));

        Window window = getDialog().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // Dimming is cleared so the screen behind stays fully visible.
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = -2; // Wrap content
        params.height = -2;
        window.setAttributes(params);

        return dialogView;
    }
}
