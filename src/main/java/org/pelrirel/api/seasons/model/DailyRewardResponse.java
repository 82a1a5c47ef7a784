package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.d.h;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * The rewards field is a list of lists. Getters hand back the stored references without copying,
 * so changes made through them show up in this object.
 */
public final class DailyRewardResponse extends b_2 {

	@o
	private List<AccountBuildingResponse> buildings;

	@o
	private Integer day;

	@o
	private Boolean hasActivePremium;

	@o
	private Boolean isTaken;

	@o
	private SystemMessage message;

	@o
	private PVETutorialData pveTutorial;

	@o
	private ResourcesResponse resources;

	@o
	private List<List<DailyRewardItem>> rewards;

	@h
	@o
	private Long timeToNextReward;

	@o
	private TutorialData tutorial;

	@o
	private List<String> unlockedAchievements;

	@o
	private VillageBoosterResponse villageBooster;
	@com.google.a.a.f.o
	private VillageTutorialData villageTutorial;

	static {
		// Runs at class load and passes AccountBuildingResponse.class to i.a. That is the element
		// type of the buildings field.
		i.a(AccountBuildingResponse.class);
	}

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

	public Integer getDay() {
		return day;
	}

	public Boolean getHasActivePremium() {
		return hasActivePremium;
	}

	public Boolean getIsTaken() {
		return isTaken;
	}

	/**
	 * Either the outer list or an inner list may be null or empty when that data is absent.
	 * Callers must check both levels.
	 */
	public List<List<DailyRewardItem>> getRewards() {
		return rewards;
	}

	/**
	 * Boxed Long, so it is null when the value was never set. Unboxing it without a check throws
	 * NullPointerException.
	 */
	public Long getTimeToNextReward() {
		return timeToNextReward;
	}

	/**
	 * The cast assumes super.b(name, value) returns this type.
	 */
	public DailyRewardResponse set(String name, Object value) {
		return (DailyRewardResponse) super.b(name, value);
	}

	public DailyRewardResponse copy() {
		return (DailyRewardResponse) super.b();
	}
}
