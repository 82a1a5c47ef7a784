/*
 * Maps one building's parsed JSON reply onto typed fields: nested data, progress and upgrade
 * objects, rates and boost figures. Three counters carry @JsonString, so they travel as quoted
 * numbers while the other numeric fields are plain JSON numbers.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

public final class IndustryBuildingResponse extends
		GenericJson {

	@Key
	private ResourcesResponse resources;

	@Key
	private SystemMessage message;

	@Key
	private TutorialData tutorial;

	@Key
	private BuildingData data;

	@Key
	private Integer rate;

	@Key
	private Integer diamonds;

	@Key
	private VillageTutorialData villageTutorial;

	@Key
	private java.util.List<String> unlockedAchievements;

	@Key
	private List<AccountBuildingResponse> buildings;

	@Key
	private PVETutorialData pveTutorial;

	@Key
	private Integer eventsInfluenceType;

	@Key
	private Boolean isBoosted;

	@Key
	private VillageBoosterResponse villageBooster;

	@Key
	private BuildingProgress progress;

	@Key
	private BuildingListItem upgrade;

	@JsonString
	@Key
	private Long production;

	@Key
	private Integer boostDuration;

	@Key
	private Integer boostCost;

	@JsonString
	@Key
	private Long capacity;

	@JsonString
	@Key
	private Long workers;

	public Integer getBoostCost() {
		return boostCost;
	}

	public Integer getBoostDuration() {
		return boostDuration;
	}

	/**
	 * Returns the Long parsed from the quoted capacity value, or null when the key was absent.
	 */
	public Long getCapacity() {
		return capacity;
	}

	public BuildingData getData() {
		return data;
	}

	public Integer getEventsInfluenceType() {
		return eventsInfluenceType;
	}

	public Boolean getIsBoosted() {
		return isBoosted;
	}

	public Long getProduction() {
		return production;
	}

	public BuildingProgress getProgress() {
		return progress;
	}

	public Integer getRate() {
		return rate;
	}

	public BuildingListItem getUpgrade() {
		return upgrade;
	}

	public Long getWorkers() {
		return workers;
	}

	@Override
	public IndustryBuildingResponse set(String fieldName,
			Object value) {
		// Narrows the inherited set's return type for chaining.
		return (IndustryBuildingResponse) super.set(fieldName, value);
	}

	@Override
	public IndustryBuildingResponse clone() {
		return (IndustryBuildingResponse) super.clone();
	}
}
