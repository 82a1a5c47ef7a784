/*
 * Checked exception passed to onConfigLoadingFailed. It carries the Volley error as its cause and
 * a FailureType, which is null for unmapped errors.
 */
package org.pelrirel.android.sdk.config;

public class ConfigServiceException extends Exception {

	public static enum FailureType {
		NETWORK, TIMEOUT, PARSE, SERVER
	}

	private FailureType failureType;

	public FailureType getFailureType() {
		return failureType;
	}

	public ConfigServiceException(FailureType failureType, String message,
			Throwable cause) {
		super(message, cause);
		this.failureType = failureType;
	}
}
