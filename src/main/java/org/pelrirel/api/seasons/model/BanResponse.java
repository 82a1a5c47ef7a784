package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Describes the ban reason that the user is banned for.
 */
public final class BanResponse extends GenericJson {

	/**
	 * Milliseconds remaining until the ban ends
	 */
	@JsonString
	@Key
	private Long banMillisRemaining;

	/**
	 * contains the reason of the ban, if applicable
	 */
	@Key
	private String reason;

	/**
	 * This is a remaining duration in milliseconds, not a timestamp. It is nullable, so check it
	 * before unboxing.
	 */
	public Long getBanMillisRemaining() {
		return banMillisRemaining;
	}

	public String getReason() {
		return reason;
	}

	/**
	 * Typed wrapper over the inherited setter.
	 */
	public BanResponse putField(String fieldName, Object value) {
		return (BanResponse) super.set(fieldName, value);
	}

	public BanResponse copy() {
		return (BanResponse) super.clone();
	}
}
