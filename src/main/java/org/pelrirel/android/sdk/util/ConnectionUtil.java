/*
 * Reports whether the device has a connected active network, as ConnectivityManager sees it.
 */
package org.pelrirel.android.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectionUtil {

	private ConnectionUtil() {
	}

	/**
	 * True when the active network is connected.
	 */
	public static boolean hasInternetConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing manager and no active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
