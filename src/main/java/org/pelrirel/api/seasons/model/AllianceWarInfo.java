package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Player's alliance war info
 */
public final class AllianceWarInfo extends GenericJson {

	/**
	 * Opponent alliance name
	 */
	@Key
	private String opponent;

	/**
	 * Total wars lost by player's alliance
	 */
	@Key
	private Integer totalWarsLost;

	/**
	 * Total wars won from player's alliance
	 */
	@Key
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

	/**
	 * Narrows the inherited setter result to this class.
	 */
	public AllianceWarInfo putField(String fieldName, Object value) {
		return (AllianceWarInfo) super.set(fieldName, value);
	}

	public AllianceWarInfo copy() {
		return (AllianceWarInfo) super.clone();
	}
}
