package org.pelrirel.android.sdk.retention;

/**
 * The outside analytics services a retention service can report to.
 */
public enum ExternalRetentionService {
	/**
	 * Used as map keys in the configuration, so each service is configured at most once.
	 */
	FLURRY, GOOGLE_ANALYTICS, APPS_FLYER
}
