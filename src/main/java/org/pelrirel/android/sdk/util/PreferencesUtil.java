/*
 * Typed read and write helpers over a single private SharedPreferences file, "IOSdkPrefs", reached
 * through the application context on every call. Each put writes through commit(), which persists
 * synchronously before returning, so the next get sees the value. getString yields null for a
 * missing key, while the int, long and boolean getters return the caller's default.
 */
package org.pelrirel.android.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesUtil {
	private PreferencesUtil() {
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences preferences = context.getApplicationContext()
				.getSharedPreferences("IOSdkPrefs",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit() blocks the calling thread until the write reaches disk, unlike apply().
		editor.commit();
	}

	public static String getString(Context context, String key) {
		SharedPreferences preferences = context.getApplicationContext()
				.getSharedPreferences("IOSdkPrefs",
						Context.MODE_PRIVATE);
		// A missing key gives null rather than an empty string.
		return preferences.getString(key, null);
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferences preferences = context.getApplicationContext()
				.getSharedPreferences("IOSdkPrefs",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getInt(Context context, String key, int defaultValue) {
		SharedPreferences preferences = context.getApplicationContext()
				.getSharedPreferences("IOSdkPrefs",
						Context.MODE_PRIVATE);
		// SharedPreferences throws ClassCastException if the key was stored under another type,
		// for example by putLong or putString.
		return preferences.getInt(key, defaultValue);
	}
	
	public static void putLong(Context context, String key, long value) {
		SharedPreferences preferences = context.getApplicationContext()
				.getSharedPreferences("IOSdkPrefs",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static long getLong(Context context, String key, long defaultValue) {
		SharedPreferences preferences = context.getApplicationContext()
				.getSharedPreferences("IOSdkPrefs",
						Context.MODE_PRIVATE);
		// A value stored with putLong must be read back here; getInt on the same key throws
		// ClassCastException.
		return preferences.getLong(key, defaultValue);
	}
	
	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences preferences = context.getApplicationContext()
				.getSharedPreferences("IOSdkPrefs",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		SharedPreferences preferences = context.getApplicationContext()
				.getSharedPreferences("IOSdkPrefs",
						Context.MODE_PRIVATE);
		return preferences.getBoolean(key, defaultValue);
	}
}
