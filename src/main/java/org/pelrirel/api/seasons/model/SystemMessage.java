package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class SystemMessage extends GenericJson {
	/**
	 * Code (value: "code")
	 */
	@Key
	private Integer code;
	/**
	 * Message (value: "message")
	 */
	@Key
	private String message;

	/**
	 * Code (value: "code")
	 */
	public Integer getCode() {
		// Boxed so an absent "code" key reads as null rather than zero.
		return code;
	}

	/**
	 * Code (value: "code")
	 */
	public SystemMessage setCode(final Integer code) {
		// Returns this so setters can be chained.
		this.code = code;
		return this;
	}

	/**
	 * Message (value: "message")
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Message (value: "message")
	 */
	public SystemMessage setMessage(final String message) {
		this.message = message;
		return this;
	}

	/**
	 * Narrows the return type so chained calls keep the SystemMessage type.
	 */
	@Override
	public SystemMessage set(final String fieldName,
			final Object value) {
		return (SystemMessage) super.set(fieldName, value);
	}

	/**
	 * The cast holds because GenericJson clone keeps the runtime class.
	 */
	@Override
	public SystemMessage clone() {
		return (SystemMessage) super.clone();
	}
}
