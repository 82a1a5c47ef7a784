/*
 * Holds a bonus reward reply parsed from JSON, plus the account state block (message, buildings,
 * resources, tutorials, achievements, booster) that the other replies here also carry. Only reward
 * items, remaining time and type have getters; the other fields are filled by the parser and read
 * through GenericJson's get(String).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

public final class BonusRewardResponse extends GenericJson {
	@Key
	private List<VisualItemResponse> rewardItems;
	@Key
	private List<DailyRewardItem> rewards;
	@JsonString
	@Key
	private Long timeMillisLeft;
	@Key
	private Integer type;
	@Key
	private Integer day;
	@Key
	private Integer minutes;
	@Key
	private SystemMessage message;
	@Key
	private List<AccountBuildingResponse> buildings;
	@Key
	private ResourcesResponse resources;
	@Key
	private PVETutorialData pveTutorial;
	@Key
	private VillageTutorialData villageTutorial;
	@Key
	private TutorialData tutorial;
	@Key
	private List<String> unlockedAchievements;
	@Key
	private VillageBoosterResponse villageBooster;
	
	public List<VisualItemResponse> getRewardItems() {
		return rewardItems;
	}
	
	public Long getTimeMillisLeft() {
		return timeMillisLeft;
	}

	public Integer getType() {
		return type;
	}


	@Override
	public BonusRewardResponse set(String fieldName, Object value) {
		return (BonusRewardResponse) super.set(fieldName, value);
	}

	@Override
	public BonusRewardResponse clone() {
		return (BonusRewardResponse) super.clone();
	}

	
}
