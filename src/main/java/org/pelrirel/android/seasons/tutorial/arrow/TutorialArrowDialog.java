package org.pelrirel.android.seasons.tutorial.arrow;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import org.pelrirel.android.seasons.free.R;

public class TutorialArrowDialog extends m {
	private ImageView arrowImage;
	private float arrowX;
	private float arrowY;
	private int arrowResId;

	/**
	 * Coordinates travel in the arguments Bundle, so they survive recreation.
	 */
	public static TutorialArrowDialog newInstance(float x, float y) {
		TutorialArrowDialog dialog = new TutorialArrowDialog();
		Bundle args = new Bundle();
		args.putFloat("arg_x", x);
		args.putFloat("arg_y", y);
		dialog.g(args);
		return dialog;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		// Style 2 is DialogFragment.STYLE_NO_FRAME.
		a(2, R.style.ImperiaTutorialArrowDialog);
	}

	@Override
	public void f() {
		// Applies a position that arrived before the dialog existed. A value of 0 on either axis
		// counts as "none pending".
		if (arrowX != 0 && arrowY != 0) {
			setArrowPosition(arrowX, arrowY, arrowResId);
		}
		super.f();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = createView(inflater, container);
		// Passes layout constants where MeasureSpecs are expected.
		view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return view;
	}

	private View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.dialog_tutorial_arrow, container, false);
		arrowImage = (ImageView) view.findViewById(R.id.tutorial_arrow);
		ViewGroup root = (ViewGroup) view;
		root.setClipChildren(false);
		root.setClipToPadding(false);
		Animation anim = AnimationUtils.loadAnimation(m(), R.anim.tutorial_arrow_vertical);
		arrowImage.setAnimation(anim);
		Bundle args = k();
		float positionX = args.getFloat("arg_x");
		float positionY = args.getFloat("arg_y");
		Window window = c().getWindow();
		// The arrow window is not focusable and not touchable, so input passes through to the
		// screen beneath.
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.START | Gravity.TOP;
		params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.x = (int) positionX;
		params.y = (int) positionY;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		return view;
	}

	public void setArrowPosition(float x, float y, int imgRes) {
		// With no dialog yet, the position is stored for f() to apply at start.
		if (c() == null) {
			arrowX = x;
			arrowY = y;
			arrowResId = imgRes;
		}
		if (arrowImage != null && c() != null) {
			arrowImage.setImageResource(imgRes);
			Window window = c().getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.x = (int) x;
			params.y = (int) y;
			window.setAttributes(params);
			// These are cleared after applying, so f() does not reapply a stale position.
			arrowX = 0;
			arrowY = 0;
		}
	}

	@Override
	public void a(FragmentManager fm, String tag) {
		// Skips showing once the FragmentManager has saved its state, which avoids
		// IllegalStateException. The arrow is then silently not shown.
		if (!fm.e()) {
			t transaction = fm.a();
			transaction.a(this, tag);
			transaction.b();
		}
	}

	@Override
	public void a() {
		// Dismisses only when attached, so hiding an arrow that was never shown does nothing.
		if (o() != null) {
			super.b();
		}
	}
}
