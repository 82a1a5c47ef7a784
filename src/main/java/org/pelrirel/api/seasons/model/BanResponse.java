package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.d.h;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Describes the ban reason that the user is banned for.
 */
public final class BanResponse extends b_2 {

	/**
	 * Milliseconds remaining until the ban ends
	 */
	@h
	@o
	private Long banMillisRemaining;

	/**
	 * contains the reason of the ban, if applicable
	 */
	@o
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

	@Override
	public b_2 b() {
		return copy();
	}

	@Override
	public b_2 b(String fieldName, Object value) {
		return putField(fieldName, value);
	}

	@Override
	public m c() {
		return copy();
	}

	@Override
	public m c(String fieldName, Object value) {
		return putField(fieldName, value);
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Typed wrapper over the inherited setter.
	 */
	public BanResponse putField(String fieldName, Object value) {
		return (BanResponse) super.b(fieldName, value);
	}

	public BanResponse copy() {
		return (BanResponse) super.b();
	}
}
