/*
 * Describes the armory building: total weapon vault capacity, weapon categories, building data,
 * upgrade progress and the next upgrade, alongside the shared response payload. GenericJson fills
 * each @Key field from the JSON key of the same name. Fields without getters, such as resources or
 * message, can still be read by key through the GenericData map view.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * The response model for an armory <i>API request</i>
 */
public final class ArmoryResponse extends GenericJson {

	/**
	 * total weapon vault capacity
	 */
	@Key
	private Integer capacity;

	/**
	 * Each entry gives a weapon type with its quantity in the vault and its production.
	 */
	@Key
	private List<ArmoryCategory> categories;

	@Key
	private BuildingData data;

	@Key
	private List<AccountBuildingResponse> buildings;

	@Key
	private VillageBoosterResponse villageBooster;

	@Key
	private SystemMessage message;

	@Key
	private ResourcesResponse resources;

	@Key
	private VillageTutorialData villageTutorial;

	@Key
	private TutorialData tutorial;

	@Key
	private PVETutorialData pveTutorial;

	@Key
	private BuildingProgress progress;

	@Key
	private List<String> unlockedAchievements;

	/**
	 * Data for the building to be upgraded
	 */
	@Key
	private BuildingListItem upgrade;

	public Integer getCapacity() {
		return capacity;
	}

	public List<ArmoryCategory> getCategories() {
		return categories;
	}

	public BuildingData getData() {
		return data;
	}


	public BuildingProgress getProgress() {
		return progress;
	}

	public BuildingListItem getUpgrade() {
		return upgrade;
	}

	public ArmoryResponse putField(String fieldName, Object value) {
		return (ArmoryResponse) super.set(fieldName, value);
	}

	public ArmoryResponse copy() {
		return (ArmoryResponse) super.clone();
	}

	static {
		// Both calls run only for their library-side effect; the returned placeholders for the two
		// list element types are discarded.
		Data.nullOf(AccountBuildingResponse.class);
		Data.nullOf(ArmoryCategory.class);
	}
}
