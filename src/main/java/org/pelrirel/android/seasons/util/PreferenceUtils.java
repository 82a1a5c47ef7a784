/*
 * Reads and writes app settings in the default SharedPreferences, with one static helper per value
 * type plus wrappers that fix particular keys and defaults for locale, country and on/off toggles.
 * Most helpers test the context first and, when it is null, skip the write or return a fixed
 * fallback without touching storage. Writes go through an editor and apply(), so the in-memory
 * value changes at once while the disk write happens in the background. Every toggle reader routes
 * through isSettingEnabled, which decides what an unset key means.
 */
package org.pelrirel.android.seasons.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

public class PreferenceUtils {


	/**
	 * Reports whether the key exists at all, whatever type it was stored as; a null context yields
	 * false.
	 */
	public static boolean hasPreference(Context context, String key) {
		boolean hasPreference = false;
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			hasPreference = preferences.contains(key);
		}
		return hasPreference;
	}

	/**
	 * Sets string preference.
	 *
	 * @param context the context
	 * @param key     the key
	 * @param value   the value
	 */
	public static void setStringPreference(Context context, String key,
										   String value) {
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			editor.apply();
		}
	}

	/**
	 * Returns null both for an unset key and for a null context, so callers cannot tell the two
	 * apart.
	 */
	public static String getStringPreference(Context context, String key) {
		String preference = null;
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			preference = preferences.getString(key, null);
		}
		return preference;
	}

	public static void setBooleanPreference(Context context, String key,
											boolean value) {
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(key, value);
			editor.apply();
		}
	}

	public static void removePreference(Context context, String key) {
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove(key);
			editor.apply();
		}
	}

	/**
	 * Unset keys read as false; a value stored under the key with a non-boolean type makes
	 * getBoolean throw ClassCastException.
	 */
	public static boolean getBooleanPreference(Context context, String key) {
		boolean preference = false;
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			preference = preferences.getBoolean(key, false);
		}
		return preference;
	}

	public static boolean getBooleanPreferenceWithDefault(Context context,
														  String key, boolean defaultValue) {
		// With a null context the result is false, not defaultValue; defaultValue only applies
		// when storage is reachable but the key is unset.
		boolean preference = false;
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			preference = preferences.getBoolean(key, defaultValue);
		}
		return preference;
	}

	public static void setLongPreference(Context context, String key, long value) {
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong(key, value);
			editor.apply();
		}
	}

	public static long getLongPreference(Context context, String key) {
		// Delegates with a default of 0, so an unset key and a stored 0 read the same.
		return getLongPreferenceWithDefault(context, key, 0);
	}

	public static long getLongPreferenceWithDefault(Context context,
													String key, long defaultVal) {
		// Starts at 0, so a null context returns 0 rather than defaultVal.
		long preference = 0;
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			preference = preferences.getLong(key, defaultVal);
		}
		return preference;
	}

	public static void setIntPreference(Context context, String key, int value) {
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(key, value);
			editor.apply();
		}
	}

	public static int getIntPreference(Context context, String key) {
		int preference = 0;
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			// An unset key and a null context both give 0.
			preference = preferences.getInt(key, 0);
		}
		return preference;
	}

	/**
	 * Unset toggles read as enabled except "SEA_Footer_Text", which reads as disabled, so a fresh
	 * install returns true for "SEA_Sound" and false for "SEA_Footer_Text"; a null context gives
	 * false for every key, and prefId must be non-null because equals is called on it.
	 */
	public static boolean isSettingEnabled(Context context, String prefId) {
		boolean isEnabled = false;
		if (prefId.equals("SEA_Footer_Text")) {
			isEnabled = getBooleanPreferenceWithDefault(context, prefId, false);
		} else {
			isEnabled = getBooleanPreferenceWithDefault(context, prefId, true);
		}
		return isEnabled;
	}



	/**
	 * Stores the selected language and applies it.
	 *
	 * @param context the context
	 * @param lang    the lang
	 */
	public static void setLocale(Context context, String lang) {
		// Context must be non-null here, since it is used without the null check the generic
		// setters have.
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("SEA_Locale_New", lang);
		editor.apply();
		LocaleManager.setLanguage(context, lang);
	}

	/**
	 * Get language code.
	 *
	 * @param context the context
	 * @return the language code
	 */
	public static String getLocale(Context context) {
		// Resolution order is the saved choice, then the device language as normalized by
		// LocaleManager, then "en"; e.g. with nothing saved and normalizeLanguage returning null,
		// the result is "en".
		String locale = getStringPreference(context, "SEA_Locale_New");
		if (locale == null) {
			String lang = Locale.getDefault().getLanguage();
			locale = LocaleManager.normalizeLanguage(lang);

			/* use english if given language is not compatible */
			if (locale == null) {
				locale = "en";
			}
		}
		return locale;
	}

	public static boolean hasLocale(Context context) {
		// Needs a non-null context; true whenever a value is stored under the locale key, such as
		// after setLocale.
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return preferences.contains("SEA_Locale_New");
	}

	public static void setCountry(Context context, String country) {
		// A null country reaches putString, which SharedPreferences treats as removing the key, so
		// getCountry then returns "none" again.
		setStringPreference(context, "SEA_Country", country);
	}

	public static String getCountry(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns "none" when no country is stored; context must be non-null.
		return preferences.getString("SEA_Country", "none");
	}

	public static boolean isMusicEnabled(Context context) {
		boolean hasMusicEnabled = false;
		hasMusicEnabled = isSettingEnabled(context,
				"SEA_Music");
		return hasMusicEnabled;
	}

	/**
	 * Checks if is sound enabled.
	 * @param context the context
	 * @return true, if is sound enabled
	 */
	public static boolean isSoundEnabled(Context context) {
		boolean hasSoundEnabled = false;
		hasSoundEnabled = isSettingEnabled(context,
				"SEA_Sound");
		return hasSoundEnabled;
	}

	/**
	 * Checks if is animations enabled.
	 *
	 * @param context the context
	 * @return true, if is animations enabled
	 */
	public static boolean isAnimationsEnabled(Context context) {
		boolean hasAnimationsEnabled = false;
		hasAnimationsEnabled = isSettingEnabled(context,
				"SEA_Animations");
		return hasAnimationsEnabled;
	}

	/**
	 * Checks if is buildings text enabled.
	 *
	 * @param context the context
	 * @return true, if is buildings text enabled
	 */
	public static boolean isBuildingsTextEnabled(Context context) {
		boolean isBuildingsTextEnabled = false;
		isBuildingsTextEnabled = isSettingEnabled(context,
				"Buildings_Text");
		return isBuildingsTextEnabled;
	}

	/**
	 * Checks if is end turn shown.
	 *
	 * @param context the context
	 * @return true, if is end turn shown
	 */
	public static boolean isEndTurnShown(Context context) {
		boolean isEndTurnShown = false;
		isEndTurnShown = isSettingEnabled(context, "show_end_turn");
		return isEndTurnShown;
	}

	/**
	 * Checks if is chat shown.
	 *
	 * @param context the context
	 * @return true, if is chat shown
	 */
	public static boolean isChatShown(Context context) {
		boolean isChatShown = false;
		isChatShown = isSettingEnabled(context, "show_chat");
		return isChatShown;
	}

	public static boolean isBattleSpeedEnabled(Context context) {
		boolean isBattleSpeedEnabled = false;
		// Like the other toggles, an unset "battle_speed" key reads as true.
		isBattleSpeedEnabled = isSettingEnabled(context, "battle_speed");
		return isBattleSpeedEnabled;
	}
}
