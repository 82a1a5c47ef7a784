package org.pelrirel.android.sdk.util;

import android.content.Context;

public final class GcmUtil {

	/**
	 * Preferences key under which the app keeps its GCM registration id.
	 */
	public static final String REGISTRATION_ID_KEY = "registration_id";

	private GcmUtil() {
	}

	/**
	 * @return the stored GCM registration id, or an empty string when the app has none yet.
	 */
	public static String getRegistrationId(Context context) {
		String registrationId = PreferencesUtil.getString(context, REGISTRATION_ID_KEY);
		// Never null, so callers can test with isEmpty.
		return registrationId == null ? "" : registrationId;
	}
}
