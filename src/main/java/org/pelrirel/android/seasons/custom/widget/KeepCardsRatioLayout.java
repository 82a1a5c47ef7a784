/*
 * Lays out only its first child, so a child must exist, at a fixed 7:8 width-to-height ratio, as
 * large as fits. The child is centred horizontally and placed at the bottom. Shadow and bottom
 * insets of 4 and 2 are scaled by the screen's horizontal density over 160.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

public class KeepCardsRatioLayout extends FrameLayout {

	public KeepCardsRatioLayout(Context context) {
		super(context);
	}

	public KeepCardsRatioLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeepCardsRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public KeepCardsRatioLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final float RATIO = 7f / 8f;
		int height = b - t;
		int expRatioW = (int)(height * RATIO);

		// When the ratio is too wide for the space, width is capped and height derived from it.
		// For example, 600 by 800 gives 700 wide at full height, which is capped to 600 wide and
		// 685 high.
		if (expRatioW > r-l) {
			expRatioW = r - l;
			height = (int) (expRatioW / RATIO);
		}

		Resources res = getContext().getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		float dpi = metrics.xdpi;

		int shadowPadding = Math.round(4 * (dpi / 160f));
		int bottomPadding = Math.round(2 * (dpi / 160f));
		int left = (r - l - expRatioW) / 2 - shadowPadding;
		getChildAt(0).layout(left, (b - t) - height - bottomPadding, expRatioW + left - shadowPadding, (b - t) - bottomPadding);
	}

}
