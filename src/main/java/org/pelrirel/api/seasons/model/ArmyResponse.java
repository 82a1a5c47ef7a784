package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * The response model for a
 * army <i>API request</i>
 */
public final class ArmyResponse extends b_2 {

	/**
	 * Number of distinct legions in the player's field garrison
	 */
	@o
	private Integer fieldGarrisonCount;

	/**
	 * The garrison legions
	 */
	@o
	private List<BattleLegionResponse> legions;

	/**
	 * Number of distinct legions in the player's siege garrison
	 */
	@o
	private Integer siegeGarrisonCount;

	/**
	 * Player's siege garrison rank
	 */
	@o
	private Integer siegeGarrisonRank;

	/**
	 * success and the alliance and mercenary flags have no getters, so they are read only through
	 * generic field access.
	 */
	@o
	private Boolean success;

	@o
	private Boolean hasAllianceLegions;
	@o
	private Boolean hasMercLegions;

	@o
	private List<AccountBuildingResponse> buildings;

	@o
	private VillageBoosterResponse villageBooster;

	@o
	private SystemMessage message;

	@o
	private ResourcesResponse resources;

	@o
	private VillageTutorialData villageTutorial;

	@o
	private TutorialData tutorial;

	@o
	private PVETutorialData pveTutorial;

	@o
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

	@Override
	public b_2 b() {
		return copy();
	}

	@Override
	public b_2 b(String fieldName, Object value) {
		return putField(fieldName, value);
	}

	@Override
	public m c() {
		return copy();
	}

	@Override
	public m c(String fieldName, Object value) {
		return putField(fieldName, value);
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Typed wrapper over the inherited setter.
	 */
	public ArmyResponse putField(String fieldName, Object value) {
		return (ArmyResponse) super.b(fieldName, value);
	}

	/**
	 * The cast relies on the inherited copy keeping the runtime class.
	 */
	public ArmyResponse copy() {
		return (ArmyResponse) super.b();
	}
}
