package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Many fields here have no getter, and only the listed getters expose values. Unlike the other
 * classes that declare buildings, this one has no static block calling i.a.
 */
public final class DecimateResponse extends b_2 {

	@o
	private Integer actionCooldown;

	@o
	private List<DevelopmentListItemRequirement> actionCost;

	@o
	private List<AccountBuildingResponse> buildings;

	@o
	private Integer cooldown;

	@o
	private Integer currentPopulation;

	@o
	private Integer duration;

	@o
	private Integer hostilePopulation;

	@o
	private Integer hostileToUnloyal;

	@o
	private Integer hostileTrend;

	@o
	private Boolean isSuccessful;

	@o
	private Integer loyalPopulation;

	@o
	private Integer loyalToUnloyal;

	@o
	private Integer loyalTrend;

	@o
	private Integer maxPopulation;

	@o
	private SystemMessage message;

	@o
	private Integer provinceMaxPopulation;

	@o
	private PVETutorialData pveTutorial;

	@o
	private List<Integer> reasons;

	@o
	private ResourcesResponse resources;

	@o
	private Integer status;

	@o
	private Integer thisProvinceID;

	@o
	private TutorialData tutorial;

	@o
	private List<String> unlockedAchievements;

	@o
	private Integer unloyalPopulation;

	@o
	private Integer unloyalToHostile;

	@o
	private Integer unloyalToLoyal;

	@o
	private Integer unloyalTrend;

	@o
	private VillageBoosterResponse villageBooster;

	@o
	private Integer villageId;

	@o
	private Integer villageInactiveCooldown;

	@o
	private Integer villageInactiveDuration;

	@o
	private Integer villageSize;
	@com.google.a.a.f.o
	private VillageTutorialData villageTutorial;

	@Override
	public b_2 b() {
		return copy();
	}

	@Override
	public b_2 b(String name, Object value) {
		return set(name, value);
	}

	@Override
	public m c() {
		return copy();
	}

	@Override
	public m c(String name, Object value) {
		return set(name, value);
	}

	@Override
	public Object clone() {
		return copy();
	}

	public Integer getActionCooldown() {
		return actionCooldown;
	}

	public Integer getHostileTrend() {
		return hostileTrend;
	}

	/**
	 * Boxed Boolean, so it can be null as well as true or false. Writing if (getIsSuccessful())
	 * with a null value throws NullPointerException.
	 */
	public Boolean getIsSuccessful() {
		return isSuccessful;
	}

	public Integer getLoyalTrend() {
		return loyalTrend;
	}

	/**
	 * Numeric codes are kept exactly as received. This class does not interpret them.
	 */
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
	 * Returns this type by cast. The cast fails if super.b(name, value) gives back another class.
	 */
	public DecimateResponse set(String name, Object value) {
		return (DecimateResponse) super.b(name, value);
	}

	public DecimateResponse copy() {
		return (DecimateResponse) super.b();
	}
}
