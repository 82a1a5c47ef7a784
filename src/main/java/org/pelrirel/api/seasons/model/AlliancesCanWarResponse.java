package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * List of alliances that can enter in war
 */
public final class AlliancesCanWarResponse extends b_2 {

	/**
	 * Alliances that can enter in war
	 */
	@o
	private List<AllianceCanWarResponse> alliancesCanWar;

	/**
	 * Unlike the other list holders, this class has no static block registering the element type.
	 */
	public List<AllianceCanWarResponse> getAlliancesCanWar() {
		return alliancesCanWar;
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
	public AlliancesCanWarResponse putField(String fieldName, Object value) {
		return (AlliancesCanWarResponse) super.b(fieldName, value);
	}

	public AlliancesCanWarResponse copy() {
		return (AlliancesCanWarResponse) super.b();
	}
}
