/*
 * Shows a short message near the bottom of the screen in a dialog window that takes no focus or
 * touches, then dismisses itself. newInstance turns Toast length constants into milliseconds and
 * stores the message and duration in the arguments. createView inflates the layout and configures
 * the window. onViewCreated then runs a 700 ms fade-in, holds the toast for the stored duration,
 * fades it out over 700 ms and dismisses. With LENGTH_SHORT, that is 700 + 2000 + 700 = 3400 ms on
 * screen.
 */
package org.pelrirel.android.seasons.view.toast;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.tooltip.dialog.BaseTutorialDialog;

/**
 * This fragment represents a view that appears for a short period. It's visible
 * only for the time that is set and then is automatically dismissed.
 */
public class ToastFragment extends BaseTutorialDialog {

	private View toastView;

	/**
	 * A positive value overrides the default bottom offset in getYOffset.
	 */
	private int yOffset;

	public static ToastFragment newInstance(String message, int duration) {
		ToastFragment fragment = new ToastFragment();
		duration = getDurationMillis(duration);
		Bundle bundle = new Bundle();
		bundle.putString("message", message);
		bundle.putInt("duration", duration);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Only the two Toast constants are mapped; any other value is taken as milliseconds already,
	 * so 5000 stays 5000.
	 */
	private static int getDurationMillis(int duration) {
		if (duration == Toast.LENGTH_SHORT) {
			duration = 2000;
		} else if (duration == Toast.LENGTH_LONG) {
			duration = 3500;
		}
		return duration;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup parent) {
		toastView = inflater.inflate(R.layout.toast_layout, parent, false);
		((TextView) toastView.findViewById(R.id.toast_text)).setText(getArguments()
				.getString("message"));
		Window window = getDialog().getWindow();
		assert window != null;
		// Both flags let taps and key focus pass through to the window underneath while the toast
		// is shown.
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Clears the dimming a dialog window applies behind itself.
		params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.y = getYOffset();
		window.setAttributes(params);
		return toastView;
	}

	private int getDimensionPixels(int id) {
		return getResources().getDimensionPixelSize(id);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		startFadeAnimation();
	}

	private void startFadeAnimation() {
		final int duration = getArguments().getInt("duration");

		final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(700);

		final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(700);

		toastView.startAnimation(fadeIn);
		fadeIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// One listener serves both animations and tells them apart by identity; the
				// fade-out's start offset keeps the toast fully visible for the stored duration.
				if (animation.equals(fadeIn)) {
					toastView.clearAnimation();
					fadeOut.setStartOffset(duration);
					toastView.startAnimation(fadeOut);
					fadeOut.setAnimationListener(this);
				} else {
					if (!isAdded() && isVisible())
						return;
					dismiss();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	/**
	 * Falls back to the dp65 dimension, in pixels, when no positive offset is set.
	 */
	private int getYOffset() {
		return yOffset > 0 ? yOffset : getDimensionPixels(R.dimen.dp65);
	}
}
