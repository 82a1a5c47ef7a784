package org.pelrirel.android.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtil {

	private PackageUtil() {
	}

	/**
	 * @return the app's version code, or -1 if the package can't be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			// Real version codes are positive, so -1 can't be mistaken for one.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}

	/**
	 * @return the app's label as the launcher shows it.
	 */
	public static String getApplicationName(Context context) {
		// loadLabel falls back to the package name when the app has no label.
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}
}
