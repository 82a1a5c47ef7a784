package org.pelrirel.android.seasons.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleManager {

	private static boolean rightToLeft;
	/**
	 * Until setLanguage is called the language is "en" and right-to-left is false.
	 */
	private static String languageCode = getDefaultLanguage();
	
	public static String format(String templatePattern, Object... args) {
		// format always with US (dot instead of comma, etc.)
		return String.format(Locale.US, templatePattern, args);
	}
	
	/**
	 * @param lang
	 *            language code, ex: "en"
	 */
	public static void setLanguage(Context context, String lang) {
		// State is set before the locale is applied, so getLanguage reflects the new code even if
		// updateConfiguration fails.
		boolean rtl = isRtlLanguage(lang);
		rightToLeft = rtl;
		languageCode = lang;
		
		Locale locale = toLocale(lang);
		
		Configuration config = new Configuration();
		config.locale = locale;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		context.getResources().updateConfiguration(config, metrics);
	}

	/**
	 * @param lang
	 *            language code, ex: "en"
	 */
	private static boolean isRtlLanguage(String lang) {
		switch (lang) {
		case "ar":
		case "fa":
		case "he":
			return true;
		default:
			return false;
		}
	}

	/**
	 * Gets a two-character language code, ex: "en"
	 */
	public static String getLanguage() {
		return languageCode;
	}

	/**
	 * True if the current language reads from right to left:
	 * Arabic(ar), Persian(fa), Hebrew(he)
	 */
	public static boolean isRightToLeft() {
		return rightToLeft;
	}
	
	/**
	 * @param language Language code, ex: "de" or "DE"
	 * @return Lowercase two-character code ("br" for Brazilian Portuguese) or null if not supported
	 */
	public static String normalizeLanguage(String language) {
		// Lowercasing with an English locale avoids locale-specific rules such as the Turkish
		// dotless i.
		language = language.toLowerCase(new Locale("en"));
		
		switch (language) {
		case "en":
		case "fr":
		case "de":
		case "pl":
		case "ru":
		case "bg":
		case "es":
		case "hr":
		case "it":
		case "ro":
		case "sr":
		case "tr":
		case "ar":
		case "el":
		case "hu":
		case "sv":
		case "sl":
		case "sq":
		case "zh":
		case "he":
		case "cs":
		case "sk":
		case "fa":
		case "uk":
		case "hi":
		case "mk":
		case "ja":
			return language;
		case "pt":
			// Portuguese is split by device country: Brazil gives "br", all others "pt".
			String country = Locale.getDefault().getCountry();
			if (country.equalsIgnoreCase("br")) {
				return "br";
			} else {
				return "pt";
			}
		default:
			return null;
		}
	}
	
	/**
	 * @param code Language code, "br" for Brazilian Portuguese
	 * @return Locale for the code
	 */
	private static Locale toLocale(String code) {
		// "br" is this class's own code for Brazilian Portuguese, so it is mapped to language pt,
		// country BR.
		if(code.equals("br")) {
			return new Locale("pt", "BR");
		}
		
		return new Locale(code);
	}
	
	/**
	 * @param code Language code, example: br, cs, zh, sv, en 
	 * @return Country code, example: br, cz, cn, se, en
	 */
	public static String toCountryCode(String code) {
		
		switch (code) {
		case "cs": // czech
			return "cz";
		case "ja": // japan
			return "jp";
		case "sv": // swedish
			return "se";
		case "sl": // slovenian
			return "si";
		case "sq": // albanian
			return "al";
		case "zh": // china
			return "cn";
		case "br":
			return "br";
		default:
			// same code for the other languages
			return code;
		}
	}

	/**
	 * @return "en"
	 */
	public static String getDefaultLanguage() {
		return "en";
	}

}
