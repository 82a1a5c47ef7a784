/*
 * Shows the tasks tutorial with the alternative portrait set. The whole content fades in, stays
 * for a while, fades out and then the dialog dismisses itself. The speed passed to newInstance
 * becomes a hold duration in the arguments, and animateIn chains the two alpha animations through
 * one listener.
 */
package org.pelrirel.android.seasons.tooltip.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import org.pelrirel.android.seasons.util.TutorialPortraits;

/**
 * A {@link TasksTutorialDialog} which fades in, stays for the given duration, fades out and then dismisses itself.
 */
public class DelayedTasksTutorialDialog extends TasksTutorialDialog {
	public final static String TAG = DelayedTasksTutorialDialog.class.getSimpleName();
	private View content;

	public static DelayedTasksTutorialDialog newInstance(String message, int month, int speed) {
		DelayedTasksTutorialDialog dialog = new DelayedTasksTutorialDialog();

		int duration = adjustDuration(speed);
		Bundle args = new Bundle();
		args.putString("message", message);
		args.putInt("current month", month);
		args.putInt("duration", duration);
		dialog.setArguments(args);

		return dialog;
	}

	/**
	 * Speed 0 maps to 2000 ms and speed 1 to 3500 ms; any other value is returned unchanged and
	 * used as milliseconds.
	 */
	private static int adjustDuration(int speed) {
		if (speed == 0) {
			speed = 2000;
		} else if (speed == 1) {
			speed = 3500;
		}
		return speed;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		// The view is kept so that animateIn can animate the whole inflated content.
		content = super.createView(inflater, container);
		return content;
	}

	@Override
	protected int monthToImageRes(int month) {
		return TutorialPortraits.getBadTutorialWomanImage(month);
	}

	@Override
	protected void animateIn() {
		final int duration = getArguments().getInt("duration");
		final AlphaAnimation enterAnimation = new AlphaAnimation(0, 1);
		enterAnimation.setDuration(700);

		final AlphaAnimation exitAnimation = new AlphaAnimation(1, 0);
		exitAnimation.setDuration(700);

		content.startAnimation(enterAnimation);
		enterAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (animation.equals(enterAnimation)) {
					content.clearAnimation();
					// The hold is the exit animation's start offset. With speed 0, the content is
					// on screen for 700 + 2000 + 700 = 3400 ms in total.
					exitAnimation.setStartOffset(duration);
					content.startAnimation(exitAnimation);
					// Reusing this listener sends the exit animation's end to the else branch,
					// which dismisses the dialog.
					exitAnimation.setAnimationListener(this);
				} else {
					if (isAdded() || !isResumed()) {
						dismiss();
					}
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}
}
