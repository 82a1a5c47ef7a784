package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * End of turn report that gathers per-area sub-reports, each of which may be null. Fields like
 * isSuccess, message and buildings have no getter here.
 */
public final class EndTurnReportResponse extends b_2 {

	@o
	private List<AccountBuildingResponse> buildings;

	@o
	private EconomyReportResponse economy;

	@o
	private EventReportResponse events;

	@o
	private FoodAndBeverageReportResponse foodAndBeverage;

	@o
	private Boolean isSuccess;

	@o
	private SystemMessage message;

	@o
	private PopulationReportResponse population;

	@o
	private PVETutorialData pveTutorial;

	@o
	private VillageResourceBarResponse resourceBarResponse;

	@o
	private ResourcesResponse resources;

	@o
	private TutorialData tutorial;

	@o
	private List<String> unlockedAchievements;

	@o
	private VillageReportResponse village;

	@o
	private VillageBoosterResponse villageBooster;

	@o
	private VillageTutorialData villageTutorial;

	@o
	private WeaponsReportResponse weaponsReportResponse;

	static {
		// Runs once at class load and passes the element type of buildings to i.a, as the other
		// classes that declare buildings do.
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
	 * This is the only setter in the class, and it returns this for chaining. Passing null stores
	 * null.
	 */
	public EndTurnReportResponse setVillageTutorial(VillageTutorialData villageTutorial) {
		this.villageTutorial = villageTutorial;
		return this;
	}

	public WeaponsReportResponse getWeaponsReportResponse() {
		return weaponsReportResponse;
	}

	/**
	 * The cast relies on the superclass returning an EndTurnReportResponse. It throws
	 * ClassCastException otherwise.
	 */
	public EndTurnReportResponse set(String name, Object value) {
		return (EndTurnReportResponse) super.b(name, value);
	}

	public EndTurnReportResponse copy() {
		return (EndTurnReportResponse) super.b();
	}
}
