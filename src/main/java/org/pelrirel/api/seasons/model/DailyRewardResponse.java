/*
 * Typed view of a daily-reward JSON reply: the current day, whether the reward was taken, whether
 * premium is active, the reward grid and the wait until the next reward. It also carries account
 * state found in other replies, such as resources and tutorial data. Fields are filled by matching
 * JSON keys to field names, and five of them have getters.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class DailyRewardResponse extends GenericJson {

	@Key
	private List<AccountBuildingResponse> buildings;

	@Key
	private Integer day;

	@Key
	private Boolean hasActivePremium;

	@Key
	private Boolean isTaken;

	@Key
	private SystemMessage message;

	@Key
	private PVETutorialData pveTutorial;

	@Key
	private ResourcesResponse resources;

	/**
	 * Nested list: the outer list holds groups, and each inner list holds the DailyRewardItem
	 * objects the parser builds for that group.
	 */
	@Key
	private List<List<DailyRewardItem>> rewards;

	/**
	 * Arrives as a quoted JSON string and is parsed into a Long.
	 */
	@JsonString
	@Key
	private Long timeToNextReward;

	@Key
	private TutorialData tutorial;

	@Key
	private List<String> unlockedAchievements;

	@Key
	private VillageBoosterResponse villageBooster;
	@com.google.api.client.util.Key
	private VillageTutorialData villageTutorial;

	static {
		Data.nullOf(AccountBuildingResponse.class);
	}

	public Integer getDay() {
		return day;
	}

	public Boolean getHasActivePremium() {
		return hasActivePremium;
	}

	public Boolean getIsTaken() {
		return isTaken;
	}

	public List<List<DailyRewardItem>> getRewards() {
		return rewards;
	}

	public Long getTimeToNextReward() {
		return timeToNextReward;
	}

	/**
	 * The cast assumes super.set(name, value) returns this type.
	 */
	public DailyRewardResponse set(String name, Object value) {
		return (DailyRewardResponse) super.set(name, value);
	}

	public DailyRewardResponse copy() {
		return (DailyRewardResponse) super.clone();
	}
}
