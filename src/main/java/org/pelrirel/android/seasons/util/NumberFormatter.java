/*
 * Formats numbers for display with space grouping and comma decimals, either in full or
 * abbreviated with K or M. formatAbbreviated picks a suffix pattern from the absolute value's
 * size. scaleAndFormat divides by a thousand or a million and rounds to two places before applying
 * that pattern. All formats share one symbol set, installed by the static initialiser.
 */
package org.pelrirel.android.seasons.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatter {

	/**
	 * The pattern alone has no decimals; the static block forces exactly two fraction digits, so
	 * 1234.5 prints as "1 234,50".
	 */
	private static final DecimalFormat twoDecimalFormat = new DecimalFormat("#,###");

	private static final DecimalFormat groupingFormat = new DecimalFormat(
			"#,###");
	/**
	 * "#.#" keeps at most one fraction digit and drops a trailing zero, and " M" is printed as a
	 * literal suffix.
	 */
	private static final DecimalFormat millionsFormat = new DecimalFormat(
			"#.# M");
	private static final DecimalFormat thousandsFormat = new DecimalFormat(
			"#.# K");
	private static final DecimalFormat shortThousandsFormat = new DecimalFormat(
			"# K");
	private static final DecimalFormat shortMillionsFormat = new DecimalFormat(
			"# M");

	static {
		// The English symbols get a space as grouping separator and a comma as decimal separator,
		// so every format here prints the same digits whatever the device locale.
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
		symbols.setGroupingSeparator(' ');
		symbols.setDecimalSeparator(',');
		groupingFormat.setDecimalFormatSymbols(symbols);
		millionsFormat.setDecimalFormatSymbols(symbols);
		thousandsFormat.setDecimalFormatSymbols(symbols);
		shortThousandsFormat.setDecimalFormatSymbols(symbols);
		shortMillionsFormat.setDecimalFormatSymbols(symbols);
		twoDecimalFormat.setDecimalFormatSymbols(symbols);
		twoDecimalFormat.setMaximumFractionDigits(2);
		twoDecimalFormat.setMinimumFractionDigits(2);
	}

	public static String formatGrouped(Object value) {
		return formatWith(value, groupingFormat);
	}

	public static String formatFixed(Object value) {
		return formatWith(value, twoDecimalFormat);
	}

	public static String formatParsed(String value) {
		// Long.parseLong throws NumberFormatException for text that is not a whole number in long
		// range.
		return formatAbbreviated(Long.parseLong(value));
	}

	public static String formatAbbreviated(long value) {
		String result = null;
		// The ranges are tested on the absolute value, so a negative number gets the same suffix
		// as its positive counterpart while keeping its sign.
		long number = Math.abs(value);

		if (number >= 100000000) { // only 9 digits and more
			result = formatShortMillions(value);
		}

		// Example: 2 340 000 scales to 2.34, and the one-digit pattern prints "2,3 M".
		if (number >= 1000000 && number < 100000000) { // only 7 to 8 digits
			result = formatMillions(value);
		}

		// Example: 456 789 scales to 456.79, and the integer-only pattern rounds it to "457 K".
		if (number < 1000000 && number >= 100000) { // only 6 digits
			result = formatShortThousands(value);
		}

		// Example: 12 500 scales to 12.5 and prints "12,5 K".
		if (number < 100000 && number >= 10000) { // only 5 digits
			result = formatThousands(value);
		}

		// Below 10 000 no suffix pattern matched, so the value prints in full with grouping, for
		// example 9876 as "9 876".
		if (result == null) {
			result = groupingFormat.format(value);
		}
		return result;
	}

	private static String formatShortThousands(long value) {
		return scaleAndFormat(value, 1000, shortThousandsFormat);
	}

	private static String formatShortMillions(long value) {
		return scaleAndFormat(value, 1000000, shortMillionsFormat);
	}

	private static String formatThousands(long value) {
		return scaleAndFormat(value, 1000, thousandsFormat);
	}

	private static String formatMillions(long value) {
		return scaleAndFormat(value, 1000000, millionsFormat);
	}

	private static String scaleAndFormat(long value, double scaling,
			DecimalFormat format) {
		// new BigDecimal(double) keeps the exact binary value of the quotient, so this HALF_UP
		// step to two places runs before the format's own rounding to fewer digits.
		BigDecimal number = new BigDecimal(value / scaling);
		number = number.setScale(2, RoundingMode.HALF_UP);
		return formatWith(number.doubleValue(), format);
	}

	private static String formatWith(Object value, DecimalFormat format) {
		return format.format(value);
	}
}
