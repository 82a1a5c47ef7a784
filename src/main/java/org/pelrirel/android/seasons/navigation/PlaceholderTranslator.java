/*
 * Swaps quoted JSON string values of the form "seasons.<key>" for escaped translations from a map.
 * It edits a copy while matching the original text.
 */
package org.pelrirel.android.seasons.navigation;

import android.util.Log;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translate template placeholders in JSON with the specified translations.
 */
public class PlaceholderTranslator {
    private Map<String, String> translations;
    /**
     * One matcher is reused and reset on each call, so calls on the same instance must not
     * overlap.
     */
    private Matcher placeholderPattern;

    public PlaceholderTranslator(Map<String, String> translations) {
        this.translations = translations;
        // Group 1 is the text inside the quotes, so only that part is replaced and the quotes
        // stay.
        placeholderPattern = Pattern.compile("\"(seasons\\.[^\"]+)\"").matcher("");
    }

    public String translate(String data) {
        StringBuilder builder = new StringBuilder(data);
        // Matching runs on the original text; offset turns its positions into builder positions.
        placeholderPattern.reset(data);
        int offset = 0;

        while (placeholderPattern.find()) {
            String template = placeholderPattern.group(1);
            String value = translations.get(template);

            // Unknown keys stay as written and leave offset unchanged.
            if (value == null) {
                Log.d("Translator", "Missing translation: " + template);
                continue;
            }

            value = escapeJson(value);
            int start = placeholderPattern.start(1) + offset;
            int end = placeholderPattern.end(1) + offset;

            if (start >= 0 && end <= builder.length()) {
                builder.replace(start, end, value);
            }

            // Replacing seasons.title (13 chars) with Hi (2 chars) shifts later positions by -11.
            int lengthDifference = value.length() - template.length();
            offset += lengthDifference;
        }

        return builder.toString();
    }

    /**
     * Backslashes are escaped before quotes, so the backslashes added for quotes are not doubled.
     */
    private static String escapeJson(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
