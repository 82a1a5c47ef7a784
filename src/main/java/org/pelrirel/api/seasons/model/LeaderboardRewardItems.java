/*
 * Holds one reward entry of a leaderboard item, filled from JSON by key name; value is kept as a
 * string while the other fields are integers.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Represents a leader-board reward item.
 * 
 */

public final class LeaderboardRewardItems extends
		GenericJson {

	@Key
	private Integer turnsType;

	/**
	 * Has no getter; read it through the inherited get("value").
	 */
	@Key
	private String value;

	@Key
	private Integer quantity;

	@Key
	private Integer sortId;

	@Key
	private Integer type;

	public Integer getQuantity() {
		return quantity;
	}

	public Integer getTurnsType() {
		return turnsType;
	}

	public Integer getType() {
		return type;
	}

	@Override
	public LeaderboardRewardItems set(String fieldName,
			Object value) {
		return (LeaderboardRewardItems) super.set(fieldName, value);
	}

	@Override
	public LeaderboardRewardItems clone() {
		return (LeaderboardRewardItems) super.clone();
	}
}
