/*
 * Shows a short message in a non-dimming dialog window placed above a caller view, then fades it
 * in, holds it and fades it out before dismissing itself. newInstance packs the message, hold time
 * and caller geometry into the arguments. createView inflates the layout, sets up the window and
 * defers positioning until the content has been measured. onViewCreated then starts the animation
 * chain, which reads the hold time back from the arguments; contentView and window are filled in
 * createView, so it must run before positioning or animation.
 */
package org.pelrirel.android.seasons.view.specialoffer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.tooltip.dialog.BaseTutorialDialog;

public class MessagePopup extends BaseTutorialDialog {

    private View contentView;

    private Window window;

    /**
     * x and y are the caller's on-screen top-left corner and width is the caller's width;
     * positionWindow uses all three to center the popup on the caller. The type is turned into
     * milliseconds before it is stored.
     */
    public static MessagePopup newInstance(String message, int type, int x, int y, int width) {

        MessagePopup popup = new MessagePopup();
        type = resolveDuration(type);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("duration", type);
        bundle.putInt("x", x);
        bundle.putInt("y", y);
        bundle.putInt("caller_view_width", width);
        popup.setArguments(bundle);
        popup.setCancelable(true);
        return popup;
    }

    /**
     * Toast.LENGTH_SHORT maps to 2000 ms and Toast.LENGTH_LONG to 3500 ms; any other value passes
     * through unchanged and is used as a millisecond count, so 5000 stays 5000.
     */
    private static int resolveDuration(int type) {
        if (type == Toast.LENGTH_SHORT) {
            type = 2000;
        } else if (type == Toast.LENGTH_LONG) {
            type = 3500;
        }
        return type;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup container) {
        contentView = layoutInflater.inflate(R.layout.custom_reward_description, container, false);
        Bundle bundle = getArguments();
        String message = bundle.getString("message");
        TextView descrptionText = (TextView) contentView.findViewById(R.id.description_text);
        descrptionText.setText(message);
        getDialog().setCanceledOnTouchOutside(true);
        window = getDialog().getWindow();
        assert window != null;

        applyWindowFlags();

        WindowManager.LayoutParams params = window.getAttributes();

        setupLayoutParams(params);

        positionWindow(bundle, params);

        return contentView;
    }

    private void applyWindowFlags() {
        window.setFlags(8, 8);
        window.setFlags(16, 16);
    }

    private void setupLayoutParams(WindowManager.LayoutParams params) {
        // With START|TOP gravity, params.x and params.y are offsets from the screen's top-left
        // corner, which is what positionWindow computes; clearing the dim flag leaves the content
        // behind the popup undimmed.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.flags &= (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    // Centers the popup horizontally above the calling view once it has been measured
    private void positionWindow(Bundle bundle, final WindowManager.LayoutParams params) {
        final int offset = bundle.getInt("caller_view_width") / 2;
        final int x = bundle.getInt("x");
        final int y = bundle.getInt("y");
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            public boolean onPreDraw() {
                // The listener removes itself first so the placement runs once, at the first point
                // where measured sizes are valid. Example: a caller at x=100 with width 60 gives
                // offset 30, and an 80 px wide popup gets params.x = 100 + 30 - 40 = 90, centered
                // on the caller. params.y = y - height + dp5, so the popup's bottom edge reaches
                // dp5 pixels below the caller's top edge.
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = contentView.getMeasuredWidth();
                int height = contentView.getMeasuredHeight();
                params.x = x + offset - (width / 2);
                params.y = y - (height - getDimension(R.dimen.dp5));
                window.setAttributes(params);
                return true;
            }

        });
    }

    public View getContentView() {
        return contentView;
    }

    private int getDimension(int dimensionId) {
        return getResources().getDimensionPixelSize(dimensionId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startFadeAnimation();
    }

    private void startFadeAnimation() {
        // Fade-in waits 100 ms and runs for 700 ms. The fade-out is started from the fade-in's end
        // with the stored hold time as its start offset, so a short message lasts about 100 + 700
        // + 2000 + 700 = 3500 ms.
        final int duration = getArguments().getInt("duration");
        final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(700);
        fadeIn.setStartOffset(100);

        final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(700);
        contentView.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                contentView.clearAnimation();
                // The same listener is attached to both animations, so this test tells the two
                // ends apart; only the fade-out's end can reach dismiss.
                if (animation.equals(fadeIn)) {
                    fadeOut.setStartOffset(duration);
                    contentView.startAnimation(fadeOut);
                    fadeOut.setAnimationListener(this);

                } else if (isAdded() || !isVisible()) {
                    dismiss();
                }

            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

}
