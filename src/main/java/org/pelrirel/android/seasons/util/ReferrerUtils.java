/*
 * Keeps a referrer string in preferences under one key and, when none is stored, falls back to the
 * AppsFlyer device identifier. Saving and clearing do nothing for a null context.
 */
package org.pelrirel.android.seasons.util;

import android.content.Context;

/**
 * Util for referrer.
 */
public class ReferrerUtils {
	public static void clearReferrerData(Context context) {
		if (context != null) {
			PreferenceUtils
					.removePreference(context,
							"referrer_data_uri");
		}
	}

	public static void saveReferrerData(Context context, String referrerData) {
		// A null referrerData is ignored rather than erasing the stored value.
		if (context != null && referrerData != null) {
			PreferenceUtils.setStringPreference(context,
					"referrer_data_uri", referrerData);
		}
	}

	public static String getReferrerData(Context context) {
		String referrerData = PreferenceUtils.getStringPreference(context,
				"referrer_data_uri");
		if (referrerData == null || referrerData.isEmpty()) {

			com.appsflyer.AppsFlyerLib appsFlyerLibrary = com.appsflyer.AppsFlyerLib.getInstance();
			if (appsFlyerLibrary != null) {
				referrerData = appsFlyerLibrary.getAppsFlyerUID(context);
			}

			// The result is never null: an empty string is returned when neither a stored value
			// nor an AppsFlyer ID is available.
			if (referrerData == null || referrerData.isEmpty()) {
				referrerData = "";
			}
		}
		return referrerData;
	}
}
