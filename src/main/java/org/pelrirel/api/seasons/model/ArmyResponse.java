package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * The response model for a
 * army <i>API request</i>
 */
public final class ArmyResponse extends GenericJson {

	/**
	 * Number of distinct legions in the player's field garrison
	 */
	@Key
	private Integer fieldGarrisonCount;

	/**
	 * The garrison legions
	 */
	@Key
	private List<BattleLegionResponse> legions;

	/**
	 * Number of distinct legions in the player's siege garrison
	 */
	@Key
	private Integer siegeGarrisonCount;

	/**
	 * Player's siege garrison rank
	 */
	@Key
	private Integer siegeGarrisonRank;

	/**
	 * success and the alliance and mercenary flags have no getters, so they are read only through
	 * generic field access.
	 */
	@Key
	private Boolean success;

	@Key
	private Boolean hasAllianceLegions;
	@Key
	private Boolean hasMercLegions;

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
	private List<String> unlockedAchievements;

	/**
	 * These counts may be null when the response omitted them.
	 */
	public Integer getFieldGarrisonCount() {
		return fieldGarrisonCount;
	}

	public List<BattleLegionResponse> getLegions() {
		return legions;
	}

	public Integer getSiegeGarrisonCount() {
		return siegeGarrisonCount;
	}

	public Integer getSiegeGarrisonRank() {
		return siegeGarrisonRank;
	}

	/**
	 * Typed wrapper over the inherited setter.
	 */
	public ArmyResponse putField(String fieldName, Object value) {
		return (ArmyResponse) super.set(fieldName, value);
	}

	/**
	 * The cast relies on the inherited copy keeping the runtime class.
	 */
	public ArmyResponse copy() {
		return (ArmyResponse) super.clone();
	}
}
