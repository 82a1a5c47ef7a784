/*
 * Equalises the heights of the TextView children in this row. Each constructor registers a
 * one-shot global layout listener. Once the first layout pass has measured the children, the
 * listener finds the tallest TextView and sets every TextView child to that height. Children of
 * other view types are neither measured nor resized.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.util.DeviceUtils;

public class BoostDialogButtonsHolderLayout extends LinearLayout {

	public BoostDialogButtonsHolderLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		attachHeightSync(this);
	}

	public BoostDialogButtonsHolderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		attachHeightSync(this);
	}

	public BoostDialogButtonsHolderLayout(Context context) {
		super(context);
		attachHeightSync(this);
	}

	/**
	 * The listener removes itself after its first run, so heights are synced only once. Children
	 * added later, or whose text changes later, keep whatever height they were given.
	 */
	private void attachHeightSync(final ViewGroup holderLayout) {
		ViewTreeObserver vto = holderLayout.getViewTreeObserver();

		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				int childrenCount = holderLayout.getChildCount();
				int maxChildHeight = findMaxChildHeight(holderLayout,
						childrenCount);

				applyChildHeight(holderLayout, childrenCount, maxChildHeight);

				// removeOnGlobalLayoutListener exists from Jelly Bean on; older releases only have
				// the deprecated removeGlobalOnLayoutListener, which does the same.
				if (DeviceUtils.isJellyBeanOrLater()) {
					holderLayout.getViewTreeObserver()
							.removeOnGlobalLayoutListener(this);
				} else {
					holderLayout.getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
				}
			}
		});
	}

	/**
	 * Returns 0 when there are no TextView children; for example, TextViews of 40, 56 and 48 px
	 * give 56.
	 */
	private int findMaxChildHeight(ViewGroup holderLayout, int childrenCount) {
		int maxHeight = 0;

		for (int i = 0; i <= childrenCount - 1; i++) {
			View child = holderLayout.getChildAt(i);

			if (child instanceof TextView) {
				int height = ((TextView) child).getHeight();
				if (height > maxHeight) {
					maxHeight = height;
				}
			}
		}

		return maxHeight;
	}

	private void applyChildHeight(ViewGroup holderLayout, int childrenCount,
			int childHeight) {
		for (int i = 0; i <= childrenCount - 1; i++) {
			View child = holderLayout.getChildAt(i);

			if (child instanceof TextView) {
				((TextView) child).setHeight(childHeight);
			}
		}
	}
}
