/*
 * Converts dp to whole pixels as xdpi / 160 * dp, rounded; with an xdpi of 320, 10 dp becomes 20
 * px.
 */
package org.pelrirel.android.seasons.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

	public static int dpToPx(Context context, int dP) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float fpixels = metrics.xdpi / 160 * dP;
		return Math.round(fpixels);
	}

}
