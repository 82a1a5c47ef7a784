/*
 * Result of a bribe action parsed from JSON: status, province and village ids, cooldowns, a
 * success flag, and the population split into loyal, unloyal and hostile groups with the shift
 * counts between them. It also holds reason codes, action cost and duration, plus the shared
 * account state. Only a few fields have getters; the rest are read through GenericJson's
 * get(String).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class BribeResponse extends GenericJson {
	@Key
	private Integer status;
	@Key
	private Integer thisProvinceID;
	@Key
	private Integer villageId;
	@Key
	private Integer actionCooldown;
	@Key
	private Boolean isSuccessful;
	@Key
	private Integer unloyalPopulation;
	@Key
	private Integer hostilePopulation;
	@Key
	private Integer loyalPopulation;
	/**
	 * Each direction of change between population groups is a separate key, so unloyalToHostile
	 * and hostileToUnloyal are independent values.
	 */
	@Key
	private Integer unloyalToHostile;
	@Key
	private Integer unloyalToLoyal;
	@Key
	private Integer loyalToUnloyal;
	@Key
	private Integer hostileToUnloyal;
	@Key
	private Integer maxPopulation;
	/**
	 * Raw integer codes, handed out without interpretation by getReasons.
	 */
	@Key
	private List<Integer> reasons; 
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
	@Key
	private Integer villageSize;
	@Key
	private Integer provinceMaxPopulation;
	@Key
	private Integer currentPopulation;
	@Key
	private Integer cooldown;
	/**
	 * The cost entries reuse DevelopmentListItemRequirement as their element type.
	 */
	@Key
	private List<DevelopmentListItemRequirement> actionCost;
	@Key
	private Integer duration;

	public Integer getActionCooldown() {
		return actionCooldown;
	}
	
	public List<DevelopmentListItemRequirement> getActionCost() {
		return actionCost;
	}
	
	public Integer getDuration() {
		return duration;
	}
	
	public Boolean getIsSuccessful() {
		return isSuccessful;
	}
	
	public List<Integer> getReasons() {
		return reasons;
	}

	public Integer getThisProvinceID() {
		return thisProvinceID;
	}

	
	public Integer getVillageId() {
		return villageId;
	}

	@Override
	public BribeResponse set(String fieldName, Object value) {
		return (BribeResponse) super.set(fieldName, value);
	}

	@Override
	public BribeResponse clone() {
		return (BribeResponse) super.clone();
	}

}
