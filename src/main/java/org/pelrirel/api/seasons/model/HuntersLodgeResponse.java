/*
 * Carries a parsed JSON reply for one building view: production figures, worker counts, progress
 * and upgrade objects, plus the tutorial, resource and message objects the other replies here also
 * carry. Each @Key field is filled by the JSON parser from the key of the same name and stays null
 * when that key is missing.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class HuntersLodgeResponse extends GenericJson {

	@Key
	private TutorialData tutorial;

	@Key
	private VillageTutorialData villageTutorial;

	@Key
	private List<AccountBuildingResponse> buildings;

	/**
	 * The JSON key is taken from the field name, so it must be spelled meatEfficienty exactly;
	 * renaming the field would stop it being filled.
	 */
	@Key
	private Integer meatEfficienty;

	@Key
	private SystemMessage message;

	@Key
	private ResourcesResponse resources;

	@Key
	private Integer meatProduction;

	@Key
	private List<String> unlockedAchievements;

	@Key
	private Integer leatherProduction;

	@Key
	private PVETutorialData pveTutorial;

	@Key
	private BuildingProgress progress;

	@Key
	private VillageBoosterResponse villageBooster;

	@Key
	private BuildingListItem upgrade;

	@Key
	private BuildingData data;

	@Key
	private Integer currentLeather;

	@Key
	private Integer workers;

	@Key
	private Integer maxWorkers;

	@Key
	private Integer leatherCapacity;

	@Key
	private Integer leatherEfficiency;

	@Key
	private Integer eventsInfluenceType;

	public BuildingData getData() {
		return data;
	}

	public Integer getMaxWorkers() {
		return maxWorkers;
	}

	public Integer getMeatEfficienty() {
		return meatEfficienty;
	}

	public Integer getMeatProduction() {
		return meatProduction;
	}

	public BuildingProgress getProgress() {
		return progress;
	}

	public BuildingListItem getUpgrade() {
		return upgrade;
	}

	public Integer getWorkers() {
		return workers;
	}

	// Keeps the list element types referenced.
	static {
		// Only the buildings list's element class is named here; the returned value is unused.
		Data.nullOf(AccountBuildingResponse.class);
	}

	@Override
	public HuntersLodgeResponse set(String fieldName, Object value) {
		return (HuntersLodgeResponse) super.set(fieldName, value);
	}

	@Override
	public HuntersLodgeResponse clone() {
		return (HuntersLodgeResponse) super.clone();
	}
}
