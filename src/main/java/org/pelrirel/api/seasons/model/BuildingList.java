/*
 * A list of BuildingListItem entries together with the account state block also found in the other
 * replies; only the items list has a getter.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class BuildingList extends GenericJson {
	@Key
	private List<BuildingListItem> items;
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

	/**
	 * Returns the parsed list itself, not a copy; it is null if the reply had no items key.
	 */
	public List<BuildingListItem> getItems() {
		return items;
	}

	@Override
	public BuildingList set(String fieldName, Object value) {
		return (BuildingList) super.set(fieldName, value);
	}

	@Override
	public BuildingList clone() {
		return (BuildingList) super.clone();
	}
}
