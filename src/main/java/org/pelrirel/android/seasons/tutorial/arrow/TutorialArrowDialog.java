/*
 * Shows the tutorial arrow as an animated image in a frameless dialog window. The window does not
 * take focus or touches, so the screen under it stays usable. It is anchored top-start, and the
 * arrow is moved by changing the window's x and y. setArrowPosition can be called before the
 * dialog exists; the position is then stored and applied in onStart. show and dismiss use the
 * state-loss-tolerant fragment calls and do nothing when the fragment manager cannot act.
 */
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

public class TutorialArrowDialog extends DialogFragment {
	private ImageView arrowImage;
	private float arrowX;
	private float arrowY;
	private int arrowResId;

	/**
	 * The given coordinates go into the arguments and become the window's first position in
	 * createView.
	 */
	public static TutorialArrowDialog newInstance(float x, float y) {
		TutorialArrowDialog dialog = new TutorialArrowDialog();
		Bundle args = new Bundle();
		args.putFloat("arg_x", x);
		args.putFloat("arg_y", y);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(2, R.style.ImperiaTutorialArrowDialog);
	}

	@Override
	public void onStart() {
		// Applies a stored position only when both coordinates are non-zero; a stored x or y of
		// exactly 0 is not applied here.
		if (arrowX != 0 && arrowY != 0) {
			setArrowPosition(arrowX, arrowY, arrowResId);
		}
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = createView(inflater, container);
		view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return view;
	}

	private View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.dialog_tutorial_arrow, container, false);
		arrowImage = (ImageView) view.findViewById(R.id.tutorial_arrow);
		ViewGroup root = (ViewGroup) view;
		// Turning off clipping keeps the arrow's vertical bobbing animation from being cut off at
		// the view bounds.
		root.setClipChildren(false);
		root.setClipToPadding(false);
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.tutorial_arrow_vertical);
		arrowImage.setAnimation(anim);
		Bundle args = getArguments();
		float positionX = args.getFloat("arg_x");
		float positionY = args.getFloat("arg_y");
		Window window = getDialog().getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		// A window that is not touchable passes touches through to the screen below, so the user
		// can tap the target the arrow points at.
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.START | Gravity.TOP;
		// Clears the dimming so the rest of the screen keeps its normal look behind the arrow.
		params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.x = (int) positionX;
		params.y = (int) positionY;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		return view;
	}

	public void setArrowPosition(float x, float y, int imgRes) {
		// With no dialog yet, the position is stored for onStart() to apply at start.
		if (getDialog() == null) {
			arrowX = x;
			arrowY = y;
			arrowResId = imgRes;
		}
		if (arrowImage != null && getDialog() != null) {
			arrowImage.setImageResource(imgRes);
			Window window = getDialog().getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.x = (int) x;
			params.y = (int) y;
			window.setAttributes(params);
			// These are cleared after applying, so onStart() does not reapply a stale position.
			arrowX = 0;
			arrowY = 0;
		}
	}

	@Override
	public void show(FragmentManager fm, String tag) {
		// Once state is saved, the call does nothing, so the arrow silently does not appear.
		if (!fm.isStateSaved()) {
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.add(this, tag);
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void dismiss() {
		// Skips dismissal when the fragment is not attached, for example if show() never added it.
		if (getFragmentManager() != null) {
			super.dismissAllowingStateLoss();
		}
	}
}
