/*
 * Holds a parsed leaderboard reply: a LeaderboardItem list, top and bottom ranks, first and last
 * rank key strings and an account rank, alongside the state objects the other replies in this
 * package also carry.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Represents an account leader-board response.
 * 
 */

public final class LeaderboardItemsResponse extends
		GenericJson {

	@Key
	private Integer bottomRank;

	@Key
	private String lastRankKeyString;

	@Key
	private String userKey;

	@Key
	private ResourcesResponse resources;

	@Key
	private SystemMessage message;

	@Key
	private String firstRankKeyString;

	@Key
	private String property;

	@Key
	private TutorialData tutorial;

	@Key
	private List<String> unlockedAchievements;

	@Key
	private List<LeaderboardItem> leaderboardItems;

	@Key
	private Integer accountRank;

	@Key
	private List<AccountBuildingResponse> buildings;

	@Key
	private Integer topRank;

	@JsonString
	@Key
	private Long millisToUpdate;

	@Key
	private VillageTutorialData villageTutorial;

	@Key
	private PVETutorialData pveTutorial;

	@Key
	private Integer league;

	@Key
	private VillageBoosterResponse villageBooster;

	public Integer getAccountRank() {
		return accountRank;
	}

	public Integer getBottomRank() {
		return bottomRank;
	}

	public String getFirstRankKeyString() {
		return firstRankKeyString;
	}

	public String getLastRankKeyString() {
		return lastRankKeyString;
	}

	/**
	 * Returns the field's list itself rather than a copy, so changes made through it alter this
	 * object; null when the key was absent.
	 */
	public List<LeaderboardItem> getLeaderboardItems() {
		return leaderboardItems;
	}

	public Integer getLeague() {
		return league;
	}

	public Integer getTopRank() {
		return topRank;
	}

	public String getUserKey() {
		return userKey;
	}

	// Keeps the list element types referenced.
	static {
		// Names the leaderboardItems element class; the result is discarded.
		Data.nullOf(LeaderboardItem.class);
	}

	@Override
	public LeaderboardItemsResponse set(String fieldName,
			Object value) {
		// The cast narrows the return type for chaining.
		return (LeaderboardItemsResponse) super.set(fieldName, value);
	}

	@Override
	public LeaderboardItemsResponse clone() {
		return (LeaderboardItemsResponse) super.clone();
	}
}
