/*
 * Maps language codes to string resources that hold each language's display name, and keeps a
 * fixed list of 29 codes. getLanguageName resolves the resource id through getLanguageNameRes,
 * then reads the text from the given Context. Several languages accept two codes, such as he/il or
 * ja/jp, and any unrecognised code resolves to the English name.
 */
package org.pelrirel.android.seasons.util;

import android.content.Context;

import org.pelrirel.android.seasons.free.R;

public class LanguageNames {

	/**
	 * Each code here has its own case in getLanguageNameRes. A code added here without a matching
	 * case would show the English name.
	 */
	public static final String[] languageCodes = { "en", "bg", "pt", "br",
			"es", "it", "ro", "tr", "sk", "sr", "hr", "pl", "de", "fr", "ar",
			"fa", "ru", "mk", "el", "he", "zh", "hi", "ja", "sv", "sl", "sq",
			"cs", "uk", "hu" };

	public static String getLanguageName(Context context, String languageCode) {
		int resourceId = getLanguageNameRes(languageCode);
		String name = null;
		// The default case in getLanguageNameRes gives every code a resource id, so any input gets
		// a name.
		if (resourceId != 0) {
			name = context.getString(resourceId);
		}
		return name;
	}

	public static int getLanguageNameRes(String languageCode) {
		final int name;
		// A switch on a null String throws NullPointerException, so a code must be non-null.
		switch (languageCode) {
		case "bg":
			name = R.string.lang_bg;
			break;
		case "pt":
			name = R.string.lang_pt;
			break;
		case "br":
			name = R.string.lang_br;
			break;
		case "es":
			name = R.string.lang_es;
			break;
		case "it":
			name = R.string.lang_it;
			break;
		case "ro":
			name = R.string.lang_ro;
			break;
		case "tr":
			name = R.string.lang_tr;
			break;
		case "sk":
			name = R.string.lang_sk;
			break;
		case "sr":
			name = R.string.lang_sr;
			break;
		case "hr":
			name = R.string.lang_hr;
			break;
		case "pl":
			name = R.string.lang_pl;
			break;
		case "de":
			name = R.string.lang_de;
			break;
		case "fr":
			name = R.string.lang_fr;
			break;
		case "ar":
			name = R.string.lang_ar;
			break;
		case "fa":
			name = R.string.lang_fa;
			break;
		case "ru":
			name = R.string.lang_ru;
			break;
		case "mk":
			name = R.string.lang_mk;
			break;
		case "el":
			name = R.string.lang_el;
			break;
		// An alternate code falls through to the same name resource as the standard code.
		case "he":
		case "il":
			name = R.string.lang_he;
			break;
		case "zh":
		case "cn":
			name = R.string.lang_cn;
			break;
		case "hi":
			name = R.string.lang_hi;
			break;
		case "ja":
		case "jp":
			name = R.string.lang_jp;
			break;
		case "sv":
		case "se":
			name = R.string.lang_se;
			break;
		case "sl":
		case "si":
			name = R.string.lang_si;
			break;
		case "sq":
		case "al":
			name = R.string.lang_al;
			break;
		case "cs":
		case "cz":
			name = R.string.lang_cz;
			break;
		case "uk":
			name = R.string.lang_uk;
			break;
		case "hu":
			name = R.string.lang_hu;
			break;
		// "en" shares the default branch, so an unknown code such as "xx" also yields lang_en.
		case "en":
		default:
			name = R.string.lang_en;
		}
		return name;
	}
	

}
