/*
 * Describes a Braw event parsed from JSON: arena id, time until its end, leaderboards, reward
 * items, ticket and battle costs, first place reward and participant count. responseTime is the
 * only field with a setter, so it can be set on an instance after parsing. The three Long values
 * travel as quoted JSON strings.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class BrawResponse extends GenericJson {
	@JsonString
	@Key
	private Long arenaId;
	@JsonString
	@Key
	private Long millisToBrawEnd;
	@Key
	private LeaderboardItemsResponse leaderboards;
	@Key
	private List<LeaderboardItem> rewards;
	@Key
	private Integer startingTickets;
	@Key
	private Integer battleCost;
	@Key
	private Integer fee;
	@Key
	private Integer firstPlaceReward;
	@Key
	private Integer participantsCount;
	@Key
	private Integer unlockedRewards;
	@JsonString
	@Key
	private Long responseTime;
	
	static {
	    // Creates the cached null sentinel for LeaderboardItem, the element type of rewards.
	    Data.nullOf(LeaderboardItem.class);
	  }

	public Integer getBattleCost() {
		return battleCost;
	}

	public Integer getFee() {
		return fee;
	}

	public LeaderboardItemsResponse getLeaderboards() {
		return leaderboards;
	}

	public Long getMillisToBrawEnd() {
		return millisToBrawEnd;
	}

	public Integer getParticipantsCount() {
		return participantsCount;
	}

	public Long getResponseTime() {
		return responseTime;
	}

	/**
	 * Returns this, so the call can be chained with others on the same instance.
	 */
	public BrawResponse setResponseTime(Long responseTime) {
		this.responseTime = responseTime;
		return this;
	}

	public List<LeaderboardItem> getRewards() {
		return rewards;
	}

	public Integer getStartingTickets() {
		return startingTickets;
	}

	public Integer getUnlockedRewards() {
		return unlockedRewards;
	}

	@Override
	public BrawResponse set(String fieldName, Object value) {
		return (BrawResponse) super.set(fieldName, value);
	}

	@Override
	public BrawResponse clone() {
		return (BrawResponse) super.clone();
	}

}
