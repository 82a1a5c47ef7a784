/*
 * Carries a success flag together with the shared response payload: buildings, village booster,
 * system message, resources, tutorial states and unlocked achievements. GenericJson fills these
 * fields from JSON. Only success has a getter, so the other fields are read by key through the
 * GenericData map view.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * The base api response
 */
public final class ApiResponseBoolean extends GenericJson {

	/**
	 * The accounts available buildings
	 */
	@Key
	private List<AccountBuildingResponse> buildings;
	/**
	 * If the performed <i>API request</i> was successful or not
	 */
	@Key
	private Boolean success;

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
	 * Null rather than false when the response lacked the key.
	 */
	public Boolean getSuccess() {
		return success;
	}

	public ApiResponseBoolean putField(String fieldName, Object value) {
		return (ApiResponseBoolean) super.set(fieldName, value);
	}

	public ApiResponseBoolean copy() {
		return (ApiResponseBoolean) super.clone();
	}

	static {
		// Called only for its effect inside the library; the returned placeholder for the building
		// list's element type is discarded.
		Data.nullOf(AccountBuildingResponse.class);
	}

}
