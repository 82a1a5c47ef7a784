/*
 * Describes a brewery building parsed from JSON: its building data, upgrade option and progress,
 * gold and grain costs, production figures and efficiency, plus the account state fields shared
 * with the other replies. The class has getters but no setters of its own, only the generic set.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class BreweryResponse extends GenericJson {
	@Key
	private BuildingData data;
	/**
	 * Costs are Float, so fractional values in the JSON are kept.
	 */
	@Key
	private Float costGold;
	@Key
	private Float costGrain;
	@Key
	private Integer maxProduction;
	@Key
	private Integer monthlyProduction;
	@Key
	private Integer monthlyEfficency;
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
	private BuildingListItem upgrade;
	@Key
	private BuildingProgress progress;
	@Key
	private VillageBoosterResponse villageBooster;
	
	static {
	    // Caches the library's null sentinel for AccountBuildingResponse, the element type of
	    // buildings.
	    Data.nullOf(AccountBuildingResponse.class);
    }

	public Float getCostGold() {
		return costGold;
	}

	public Float getCostGrain() {
		return costGrain;
	}

	public BuildingData getData() {
		return data;
	}

	public Integer getMaxProduction() {
		return maxProduction;
	}

	public Integer getMonthlyEfficency() {
		return monthlyEfficency;
	}

	public Integer getMonthlyProduction() {
		return monthlyProduction;
	}

	public BuildingProgress getProgress() {
		return progress;
	}

	public BuildingListItem getUpgrade() {
		return upgrade;
	}

	/**
	 * Keeps chaining on BreweryResponse; super.set returns this instance.
	 */
	@Override
	public BreweryResponse set(String fieldName, Object value) {
		return (BreweryResponse) super.set(fieldName, value);
	}

	@Override
	public BreweryResponse clone() {
		return (BreweryResponse) super.clone();
	}

}
