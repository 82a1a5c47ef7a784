/*
 * Shows a full-size portrait at the bottom-left corner that slides in from the left and slides
 * back out when tapped. The image resource id travels in the arguments. createView inflates the
 * layout, loads the bitmap and configures the window, and on small or low-density screens it
 * shrinks the image. onViewCreated then starts the slide-in, and slideOut animates the view
 * off-screen before dismissing.
 */
package org.pelrirel.android.seasons.tooltip.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ImageUtil;

public class BigWomanTutorialDialog extends BaseTutorialDialog {
	private View rootView;
	private ImageView womanImage;

	public static BigWomanTutorialDialog newInstance(int imageId) {
		BigWomanTutorialDialog bigWomanTutorialDialog = new BigWomanTutorialDialog();
		Bundle bundle = new Bundle();
		// The key is named message, but the value stored here and read back in createView is the
		// image resource id.
		bundle.putInt("message", imageId);
		bigWomanTutorialDialog.setArguments(bundle);
		return bigWomanTutorialDialog;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.big_tutorial_woman_dialog, null);

		Bundle bundle = getArguments();
		int imageId = bundle.getInt("message");

		womanImage = (ImageView) rootView.findViewById(R.id.woman);
		Bitmap image = ImageUtil.loadRawBitmap(getResources(), imageId, false);
		womanImage.setImageBitmap(image);

		Window window = getDialog().getWindow();
		// The window is not focusable, so key input keeps going to the window behind; no touch
		// flag is set, so the root click listener still receives taps.
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

		android.view.WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM | Gravity.LEFT;
		params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.width = -2; // Wrap content
		params.height = -2;
		window.setAttributes(params);

		adjustLayout(womanImage);

		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slideOut();
			}
		});
		return rootView;
	}

	public void adjustLayout(ImageView womanImage) {
		boolean largeScreen = false;
		boolean highDPIScreen = false;
		DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
		if (metrics.densityDpi > DisplayMetrics.DENSITY_DEFAULT) {
			highDPIScreen = true;
		}
		if (metrics.heightPixels > 800) {
			largeScreen = true;
		}
		// The layout size is kept only when both conditions hold. A 240 dpi screen 1280 pixels
		// tall keeps it, while a screen exactly 800 pixels tall gets the fixed size with a
		// negative left margin.
		if (!highDPIScreen || !largeScreen) {
			int backgroundHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.dp170);
			int backgroundWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.dp130);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(backgroundWidth, backgroundHeight);
			int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_negative_20);
			params.setMargins(margin, 0, 0, 0);
			womanImage.setLayoutParams(params);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		slideIn();
	}

	public void slideOut() {
		// This moves the view left by its own width; the delayed dismiss uses the same 300 ms, so
		// the window closes as the slide ends.
		rootView.animate().translationX(-rootView.getWidth()).setDuration(300);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		}, 300);
	}

	private void slideIn() {
		int xPos = getResources().getDimensionPixelSize(R.dimen.dp200);
		// The view starts dp200 pixels off to the left and decelerates to rest over 600 ms.
		rootView.setTranslationX(-xPos);
		rootView.animate().translationX(0).setDuration(600).setInterpolator(new DecelerateInterpolator());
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
