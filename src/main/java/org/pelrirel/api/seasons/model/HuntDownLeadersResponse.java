/*
 * Holds a parsed JSON reply with population counters, flags and nested objects as typed fields,
 * each filled by key name; a field whose key is absent from the reply stays null. Only seven
 * fields have getters, and the rest are read through the inherited get by key name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class HuntDownLeadersResponse extends
		GenericJson {

	@Key
	private Integer loyalPopulation;

	@Key
	private Integer unloyalPopulation;

	@Key
	private Integer hostilePopulation;

	@Key
	private Integer killedHostile;

	@Key
	private Integer hostileToUnloyal;

	@Key
	private Integer unloyalToHostile;

	@Key
	private Integer unloyalToLoyal;

	@Key
	private Integer loyalToUnloyal;

	@Key
	private Integer provinceMaxPopulation;

	@Key
	private Integer villageSize;

	@Key
	private List<String> unlockedAchievements;

	@Key
	private SystemMessage message;

	@Key
	private Integer maxPopulation;

	@Key
	private Integer currentPopulation;

	/**
	 * This getter is declared ahead of its field, which Java allows; it returns null when the
	 * reply had no villageId key.
	 */
	public Integer getVillageId() {
		return villageId;
	}

	@Key
	private Integer villageId;

	@Key
	private TutorialData tutorial;

	@Key
	private List<AccountBuildingResponse> buildings;

	@Key
	private Integer duration;

	@Key
	private Integer actionCooldown;

	@Key
	private ResourcesResponse resources;

	@Key
	private Integer cooldown;

	@Key
	private Integer thisProvinceID;

	@Key
	private Integer status;

	@Key
	private VillageTutorialData villageTutorial;

	@Key
	private Boolean isSuccessful;

	@Key
	private PVETutorialData pveTutorial;

	@Key
	private VillageBoosterResponse villageBooster;

	@Key
	private Boolean infiltrationActive;

	@Key
	private java.util.List<DevelopmentListItemRequirement> actionCost;

	@Key
	private List<Integer> reasons;

	public List<Integer> getReasons() {
		return reasons;
	}

	public Integer getActionCooldown() {
		return actionCooldown;
	}

	public Integer getDuration() {
		return duration;
	}

	/**
	 * Boxed Boolean: null means the key was absent, which differs from false, so test with
	 * Boolean.TRUE.equals before branching.
	 */
	public Boolean getIsSuccessful() {
		return isSuccessful;
	}

	public Integer getKilledHostile() {
		return killedHostile;
	}

	public Integer getLoyalToUnloyal() {
		return loyalToUnloyal;
	}

	public Integer getThisProvinceID() {
		return thisProvinceID;
	}

	// Keeps the list element types referenced.
	static {
		// The returned null markers are discarded; these calls run once, when the class is first
		// initialized.
		Data.nullOf(DevelopmentListItemRequirement.class);
		Data.nullOf(AccountBuildingResponse.class);
	}

	@Override
	public HuntDownLeadersResponse set(String fieldName, Object value) {
		// Narrows super.set's return type so updates can be chained; a name with no matching @Key
		// field is stored in the map instead.
		return (HuntDownLeadersResponse) super.set(fieldName,
				value);
	}

	@Override
	public HuntDownLeadersResponse clone() {
		return (HuntDownLeadersResponse) super.clone();
	}
}
