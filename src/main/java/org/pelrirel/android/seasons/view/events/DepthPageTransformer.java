/*
 * Fades pager pages by their offset from the centre: a page outside the range -1 to 1 is
 * transparent, and inside that range opacity falls off linearly from 1 at the centre.
 */
package org.pelrirel.android.seasons.view.events;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

	@Override
	@SuppressLint("NewApi")
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		int pageHeight = view.getHeight();
		if (position < -1) {
			view.setAlpha(0);
		} else if (position <= 1) {
			applyAlpha(view, position);
		} else {
			view.setAlpha(0);
		}
	}

	@SuppressLint("NewApi")
	private void applyAlpha(View view, float position) {
		if (position == 0) {
			view.setAlpha(1);
		} else if (position >= -1 && position < 0) {
			// Simplifies to position + 1, so position -0.5 gives alpha 0.5 and -1 gives 0.
			float num = position + 0.85f + 0.5f;
			view.setAlpha(num - 0.35000002f);
		} else {
			// Simplifies to 1 - position, so position 0.5 gives alpha 0.5 and 1 gives 0.
			float num = 0.5f;
			float num1 = (position - 0.85f);
			view.setAlpha(num - num1 - 0.35000002f);
		}
	}

}
