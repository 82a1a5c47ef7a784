package org.pelrirel.android.sdk.util;

import android.content.Context;
import android.content.Intent;

import org.pelrirel.android.seasons.util.StoreIntents;

public final class IntentUtil {

	private IntentUtil() {
	}

	/**
	 * The app's store page, startable from any context; the app's StoreIntents builds it.
	 */
	public static Intent createGooglePlayIntent(Context context) {
		// The SDK's store intent is the app's rate intent, so both open the same page.
		return StoreIntents.createRateIntent(context);
	}
}
