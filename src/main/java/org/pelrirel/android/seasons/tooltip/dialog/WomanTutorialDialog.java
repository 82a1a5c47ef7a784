/*
 * Shows a portrait with a message and an optional hint at the bottom start of the screen, in a
 * window that takes neither focus nor touches. createView binds the portrait, message and hint
 * from the arguments and configures the window. onViewCreated runs animateIn, which slides the
 * portrait in and then fades in the text container. animateOut reverses this and dismisses after a
 * fixed delay, and onDestroyView releases the portrait drawable.
 */
package org.pelrirel.android.seasons.tooltip.dialog;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.animation.AnimationEndListener;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.android.seasons.util.TutorialPortraits;

public class WomanTutorialDialog extends BaseTutorialDialog {
	private ImageView womanImage;
	private View container;
	private TextView messageText;
	private TextView hintText;

	public static WomanTutorialDialog newInstance(String message, String hint, int month) {
		WomanTutorialDialog dialog = new WomanTutorialDialog();

		Bundle args = new Bundle();
		args.putString("message", message);
		args.putString("hint", hint);
		args.putInt("current month", month);
		dialog.setArguments(args);

		return dialog;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View result = inflater.inflate(R.layout.tutorial_help_dialog, container, false);
		// This view is used by animateIn and animateOut; it stays null until createView runs,
		// which animateOut checks.
		this.container = result.findViewById(R.id.toast_task_container);

		Bundle bundle = getArguments();
		bindWoman(result, bundle);
		bindMessage(result, bundle);
		bindHint(result, bundle);
		configureWindow();

		return result;
	}

	private void configureWindow() {
		Window window = getDialog().getWindow();
		assert window != null;

		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		// Touches pass through to the window behind, so the tutorial does not block interaction.
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		WindowManager.LayoutParams params = window.getAttributes();

		params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.gravity = Gravity.BOTTOM | Gravity.START;
		params.width = -2; // Wrap content
		params.height = -2;
		window.setAttributes(params);
	}

	private void bindMessage(View view, Bundle bundle) {
		messageText = (TextView) view.findViewById(R.id.toast_task_text);
		messageText.setText(bundle.getString("message", ""));
	}

	private void bindHint(View view, Bundle bundle) {
		String hint = bundle.getString("hint", null);
		hintText = (TextView) view.findViewById(R.id.toast_help_text);
		// A null or empty hint removes the view from layout with GONE rather than leaving a blank
		// gap.
		if (hint == null || hint.isEmpty()) {
			hintText.setVisibility(View.GONE);
		} else {
			hintText.setText(hint);
			hintText.setVisibility(View.VISIBLE);
		}
	}

	private void bindWoman(View view, Bundle bundle) {
		womanImage = (ImageView) view.findViewById(R.id.woman);
		// A missing month defaults to 1, and subclasses may override monthToImageRes to pick
		// another portrait set.
		int imageId = monthToImageRes(bundle.getInt("current month", 1));
		Bitmap image = ImageUtil.loadRawBitmap(getResources(), imageId, false);
		womanImage.setImageBitmap(image);
	}

	protected int monthToImageRes(int month) {
		return TutorialPortraits.getTutorialWomanImage(month);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		animateIn();
	}

	/**
	 * Slides the woman in from the left, then fades in the container and the texts.
	 */
	protected void animateIn() {
		// All three views start transparent so that nothing shows before the portrait has slid in.
		container.setAlpha(0);
		messageText.setAlpha(0);
		hintText.setAlpha(0);

		int xPos = getResources().getDimensionPixelSize(R.dimen.dp200);
		womanImage.setTranslationX(-xPos);
		womanImage.animate()
				.translationX(0)
				.setDuration(300)
				.setInterpolator(new DecelerateInterpolator())
				.setListener(new AnimationEndListener() {
					@Override
					public void onAnimationEnd(Animator animator) {
						container.animate().alpha(1).setDuration(400);
						// The texts wait 300 ms after the container starts fading, so they appear
						// after 300 of its 400 ms.
						messageText.animate().setStartDelay(300).alpha(1).setDuration(400);
						hintText.animate().setStartDelay(300).alpha(1).setDuration(400);
					}
				});
	}

	/**
	 * The container fades out over 400 ms, then the portrait slides left by its own width over 500
	 * ms; the dismiss at 1300 ms comes after both have finished (400 + 500 = 900 ms).
	 */
	public void animateOut() {
		if (container == null) {
			dismissAllowingStateLoss(); // No view to animate.
			return;
		}

		container.animate().alpha(0).setDuration(400).setListener(new AnimationEndListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				container.setVisibility(View.INVISIBLE);

				int xPos = -womanImage.getWidth();
				womanImage.animate().translationX(xPos).setDuration(500).setInterpolator(new AnticipateInterpolator());
			}
		});

		// The delay counts from this call, not from the end of the fade. dismiss goes through the
		// base class, which does nothing when there is no fragment manager.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		}, 1300);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This detaches the drawable from the destroyed image view so it no longer refers back to
		// it.
		Drawable drawable = womanImage.getDrawable();
		if (drawable != null) {
			drawable.setCallback(null);
		}
	}
}
