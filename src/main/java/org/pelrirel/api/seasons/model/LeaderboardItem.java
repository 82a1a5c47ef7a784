/*
 * Holds one ranked entry of a leaderboard reply: a rank, a value, a name and a list of reward
 * items, filled from JSON by key name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Represents a leader-board item.
 * 
 */

public final class LeaderboardItem extends GenericJson {

	@Key
	private List<LeaderboardRewardItems> rewards;

	@Key
	private Integer rank;

	@JsonString
	@Key
	private Long value;

	@Key
	private String keyString;
	
	@Key
	private String name;

	@Key
	private Boolean canDeclareWarTo;

	/**
	 * Boxed Integer, null when the key was absent.
	 */
	@Key
	private Integer change;

	public Boolean getCanDeclareWarTo() {
		return canDeclareWarTo;
	}

	public Integer getChange() {
		return change;
	}

	public String getKeyString() {
		return keyString;
	}

	public String getName() {
		return name;
	}

	public Integer getRank() {
		return rank;
	}

	/**
	 * Replaces the parsed rank and returns this so the call can be chained.
	 */
	public LeaderboardItem setRank(Integer rank) {
		this.rank = rank;
		return this;
	}

	public List<LeaderboardRewardItems> getRewards() {
		return rewards;
	}

	public Long getValue() {
		return value;
	}

	@Override
	public LeaderboardItem set(String fieldName, Object value) {
		return (LeaderboardItem) super.set(fieldName, value);
	}

	@Override
	public LeaderboardItem clone() {
		return (LeaderboardItem) super.clone();
	}
}
