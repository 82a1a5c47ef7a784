/*
 * Builds ACTION_VIEW intents that open an app's Play Store page. A market: URI is used when an
 * installed activity can handle it, otherwise the https store web page.
 */
package org.pelrirel.android.seasons.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public final class StoreIntents {
	
	/**
	 * Creates an intent that will open the application store.
	 * 
	 * @return Intent that will open the Google Play Store
	 */
	public static Intent createRateIntent(Context context) {
		return createStoreIntent(context, context.getPackageName());
	}

	public static Intent createStoreIntent(Context context, String packageName) {
		
		Uri marketUri = marketUri(packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
		
		// resolveActivity returns null when no installed activity handles the market URI, so the
		// intent is rebuilt with the web URL.
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			
			Uri storeUri = webStoreUri(packageName);
			intent = new Intent(Intent.ACTION_VIEW, storeUri);
		}
		
		// FLAG_ACTIVITY_NEW_TASK allows the intent to be started from a Context that is not an
		// Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	private static Uri webStoreUri(String packageName) {
		return buildUri("https://play.google.com/store/apps/details?id=%s",
				packageName);
	}


	private static Uri marketUri(String packageName) {
		return buildUri("market://details?id=%s", packageName);
	}

	private static Uri buildUri(String format, String packageName) {
		
		return Uri.parse(String.format(Locale.getDefault(), format,
				packageName));
	}
}
