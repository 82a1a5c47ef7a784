package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * The base api response
 */
public final class ApiResponseBoolean extends b_2 {

	/**
	 * The accounts available buildings
	 */
	@o
	private List<AccountBuildingResponse> buildings;
	/**
	 * If the performed <i>API request</i> was successful or not
	 */
	@o
	private Boolean success;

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
	 * Only success has a getter. The shared fields such as buildings and resources are reachable
	 * only through generic field access.
	 */
	public Boolean getSuccess() {
		return success;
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
	public ApiResponseBoolean putField(String fieldName, Object value) {
		return (ApiResponseBoolean) super.b(fieldName, value);
	}

	public ApiResponseBoolean copy() {
		return (ApiResponseBoolean) super.b();
	}

	static {
		// Registers the element type of the buildings list.
		i.a(AccountBuildingResponse.class);
	}

}
