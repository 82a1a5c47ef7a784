/*
 * Makes an image button ignore touches on transparent pixels of its image. The resource id comes
 * from android:src in XML or from setImageResource. On each touch event, onTouchEvent looks up the
 * bitmap pixel under the finger and passes the event to the button only where that pixel is
 * non-zero.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

public class NonRectangularButton extends ImageButton {

	private int backgroundResId;

	public NonRectangularButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	public NonRectangularButton(Context context) {
		super(context);
	}

	public NonRectangularButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		int[] attrsArray = { android.R.attr.src };
		TypedArray ta = getContext().getTheme().obtainStyledAttributes(
				attrs, attrsArray, 0, 0);

		// Stays -1 when no src is given; the drawable lookup then throws NotFoundException, which
		// isTransparentAt catches, so every point counts as opaque.
		backgroundResId = ta.getResourceId(0, -1);
		ta.recycle();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Returning false for transparent points leaves the event unconsumed, so views behind can
		// receive the touch.
		if (!isTransparentAt(x, y)) {
			result = super.onTouchEvent(event);
		}
		return result;
	}

	/**
	 * @return true if the pixel at the position (x,y) is 0 (transparent)
	 */
	private boolean isTransparentAt(int x, int y) {
		// View coordinates are used directly as bitmap pixel coordinates. For a state list, the
		// first child's bitmap is used for every state; other drawable types count as opaque
		// everywhere. Points outside the bitmap count as transparent, and any transparent hit also
		// clears the pressed state.
		try {
			Drawable drawable = ContextCompat.getDrawable(getContext(), backgroundResId);
			Bitmap bMap;
			if (drawable instanceof BitmapDrawable) {
				bMap = ((BitmapDrawable) drawable).getBitmap();
			} else if (drawable instanceof StateListDrawable) {
				bMap =
						((BitmapDrawable) (
								(DrawableContainer.DrawableContainerState)
										((StateListDrawable) drawable).getConstantState()).getChildren()[0])
								.getBitmap();
			} else {
				return false;
			}
			int pixel;

			try {
				pixel = bMap.getPixel(x, y);
			} catch (IllegalArgumentException e) {
				setPressed(false);
				pixel = 0;
			}

			if (pixel == 0) {
				setPressed(false);
				return true;
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// Kept in step so the touch test uses the image actually shown.
		backgroundResId = resId;
	}
}
