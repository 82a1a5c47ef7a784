/*
 * Carries the parsed result of a decimate action. It holds a success flag, status and reason
 * codes, cost and cooldown values, and population counts split into loyal, unloyal and hostile
 * groups with trend and transition figures. Shared account state such as resources and tutorial
 * data rides along. All fields are mapped by name through @Key; nine have getters, and the rest
 * are read through the inherited get(name) by their JSON key.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class DecimateResponse extends GenericJson {

	@Key
	private Integer actionCooldown;

	/**
	 * Each entry is a DevelopmentListItemRequirement, whose available and required amounts arrive
	 * as quoted strings.
	 */
	@Key
	private List<DevelopmentListItemRequirement> actionCost;

	@Key
	private List<AccountBuildingResponse> buildings;

	@Key
	private Integer cooldown;

	@Key
	private Integer currentPopulation;

	@Key
	private Integer duration;

	@Key
	private Integer hostilePopulation;

	@Key
	private Integer hostileToUnloyal;

	@Key
	private Integer hostileTrend;

	@Key
	private Boolean isSuccessful;

	@Key
	private Integer loyalPopulation;

	@Key
	private Integer loyalToUnloyal;

	@Key
	private Integer loyalTrend;

	@Key
	private Integer maxPopulation;

	@Key
	private SystemMessage message;

	@Key
	private Integer provinceMaxPopulation;

	@Key
	private PVETutorialData pveTutorial;

	/**
	 * Integer codes kept exactly as sent; an absent key leaves this null, because the class
	 * supplies no default list.
	 */
	@Key
	private List<Integer> reasons;

	@Key
	private ResourcesResponse resources;

	@Key
	private Integer status;

	@Key
	private Integer thisProvinceID;

	@Key
	private TutorialData tutorial;

	@Key
	private List<String> unlockedAchievements;

	@Key
	private Integer unloyalPopulation;

	@Key
	private Integer unloyalToHostile;

	@Key
	private Integer unloyalToLoyal;

	@Key
	private Integer unloyalTrend;

	@Key
	private VillageBoosterResponse villageBooster;

	@Key
	private Integer villageId;

	@Key
	private Integer villageInactiveCooldown;

	@Key
	private Integer villageInactiveDuration;

	@Key
	private Integer villageSize;
	@com.google.api.client.util.Key
	private VillageTutorialData villageTutorial;

	public Integer getActionCooldown() {
		return actionCooldown;
	}

	public Integer getHostileTrend() {
		return hostileTrend;
	}

	public Boolean getIsSuccessful() {
		return isSuccessful;
	}

	public Integer getLoyalTrend() {
		return loyalTrend;
	}

	public List<Integer> getReasons() {
		return reasons;
	}

	public Integer getThisProvinceID() {
		return thisProvinceID;
	}

	public Integer getUnloyalTrend() {
		return unloyalTrend;
	}

	public Integer getVillageId() {
		return villageId;
	}

	public Integer getVillageSize() {
		return villageSize;
	}

	/**
	 * Returns this type by cast. The cast fails if super.set(name, value) gives back another class.
	 */
	public DecimateResponse set(String name, Object value) {
		return (DecimateResponse) super.set(name, value);
	}

	public DecimateResponse copy() {
		return (DecimateResponse) super.clone();
	}
}
