/*
 * Gathers an end-turn report from JSON. It holds economy, events, food and beverage, population,
 * village, weapons and resource-bar sections, each parsed into its own type. Account state such as
 * buildings, resources and tutorial data rides along. Six sections have getters, and
 * villageTutorial is the only field with a setter, so it can be replaced after parsing.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class EndTurnReportResponse extends GenericJson {

	@Key
	private List<AccountBuildingResponse> buildings;

	/**
	 * An EconomyReportResponse holding the per-resource income breakdown; getEconomy hands back
	 * this same instance.
	 */
	@Key
	private EconomyReportResponse economy;

	@Key
	private EventReportResponse events;

	@Key
	private FoodAndBeverageReportResponse foodAndBeverage;

	@Key
	private Boolean isSuccess;

	@Key
	private SystemMessage message;

	@Key
	private PopulationReportResponse population;

	@Key
	private PVETutorialData pveTutorial;

	@Key
	private VillageResourceBarResponse resourceBarResponse;

	@Key
	private ResourcesResponse resources;

	@Key
	private TutorialData tutorial;

	@Key
	private List<String> unlockedAchievements;

	@Key
	private VillageReportResponse village;

	@Key
	private VillageBoosterResponse villageBooster;

	@Key
	private VillageTutorialData villageTutorial;

	@Key
	private WeaponsReportResponse weaponsReportResponse;

	static {
		// Class-load step: Data.nullOf creates and caches the library's null marker for
		// AccountBuildingResponse.
		Data.nullOf(AccountBuildingResponse.class);
	}

	public EconomyReportResponse getEconomy() {
		return economy;
	}

	public FoodAndBeverageReportResponse getFoodAndBeverage() {
		return foodAndBeverage;
	}

	public PopulationReportResponse getPopulation() {
		return population;
	}

	public VillageResourceBarResponse getResourceBarResponse() {
		return resourceBarResponse;
	}

	public VillageReportResponse getVillage() {
		return village;
	}

	/**
	 * Returns this, so report.setVillageTutorial(t).copy() yields a copy that carries t's data.
	 */
	public EndTurnReportResponse setVillageTutorial(VillageTutorialData villageTutorial) {
		this.villageTutorial = villageTutorial;
		return this;
	}

	public WeaponsReportResponse getWeaponsReportResponse() {
		return weaponsReportResponse;
	}

	public EndTurnReportResponse set(String name, Object value) {
		return (EndTurnReportResponse) super.set(name, value);
	}

	public EndTurnReportResponse copy() {
		return (EndTurnReportResponse) super.clone();
	}
}
