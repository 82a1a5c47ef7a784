/*
 * Describes the builders guild building parsed from JSON: its data, progress and upgrade, current
 * and maximum builders, work per turn, efficiency, and two lists of tracked buildings whose
 * entries are BuildersGuildProgressResponse. It also holds the shared account state. The static
 * block runs when the class is initialized and prepares null sentinels for the list element types.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class BuildersGuildResponse extends GenericJson {
	
	static {
        // Each nullOf call creates or fetches the cached null sentinel for a class, so calling it
        // again for the same class changes nothing further.
        Data.nullOf(AccountBuildingResponse.class);
        Data.nullOf(BuildersGuildProgressResponse.class);
        Data.nullOf(BuildersGuildProgressResponse.class);
    }

	@Key
	private BuildingData data;
	@Key
	private BuildingProgress progress;
	@Key
	private BuildingListItem upgrade;
	@Key
	private Integer currentBuilders;
	@Key
	private Integer maxBuilders;
	@Key
	private Integer workPerTurn;
	@Key
	private List<BuildersGuildProgressResponse> changingBuildings;
	/**
	 * The field name must match the JSON property exactly; renaming it would leave this list null
	 * after parsing.
	 */
	@Key
	private List<BuildersGuildProgressResponse> buldingsInProgressResponse;
	@Key
	private Integer efficiency;	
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

	public List<BuildersGuildProgressResponse> getBuldingsInProgressResponse() {
		return buldingsInProgressResponse;
	}
	
	public List<BuildersGuildProgressResponse> getChangingBuildings() {
		return changingBuildings;
	}
	
	public Integer getCurrentBuilders() {
		return currentBuilders;
	}
	
	public BuildingData getData() {
		return data;
	}
	
	public Integer getEfficiency() {
		return efficiency;
	}
	
	public Integer getMaxBuilders() {
		return maxBuilders;
	}
	
	public BuildingProgress getProgress() {
		return progress;
	}

	public BuildingListItem getUpgrade() {
		return upgrade;
	}
	
	public Integer getWorkPerTurn() {
		return workPerTurn;
	}

	@Override
	public BuildersGuildResponse set(String fieldName, Object value) {
		return (BuildersGuildResponse) super.set(fieldName, value);
	}

	@Override
	public BuildersGuildResponse clone() {
		return (BuildersGuildResponse) super.clone();
	}

}
