package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Player's alliance war info
 */
public final class AllianceWarInfo extends b_2 {

	/**
	 * Opponent alliance name
	 */
	@o
	private String opponent;

	/**
	 * Total wars lost by player's alliance
	 */
	@o
	private Integer totalWarsLost;

	/**
	 * Total wars won from player's alliance
	 */
	@o
	private Integer totalWarsWon;

	/**
	 * No getter exists for opponent, so that field is reachable only through the inherited generic
	 * field access.
	 */
	public Integer getTotalWarsLost() {
		return totalWarsLost;
	}

	public Integer getTotalWarsWon() {
		return totalWarsWon;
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
	 * Narrows the inherited setter result to this class.
	 */
	public AllianceWarInfo putField(String fieldName, Object value) {
		return (AllianceWarInfo) super.b(fieldName, value);
	}

	public AllianceWarInfo copy() {
		return (AllianceWarInfo) super.b();
	}
}
