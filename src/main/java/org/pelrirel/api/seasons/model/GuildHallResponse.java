/*
 * Holds one parsed JSON reply as typed fields: the JSON parser fills each @Key field from the key
 * of the same name and keeps unmatched keys in the inherited map. Fields without a getter can
 * still be read through the inherited get by key name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Represents a Guild Hall response.
 * 
 */

public final class GuildHallResponse extends GenericJson {

	@Key
	private List<AccountBuildingResponse> buildings;

	@Key
	private TutorialData tutorial;

	@Key
	private SystemMessage message;

	@Key
	private VillageBoosterResponse villageBooster;

	@Key
	private ResourcesResponse resources;

	@Key
	private java.util.List<String> unlockedAchievements;

	@Key
	private VillageTutorialData villageTutorial;

	@Key
	private PVETutorialData pveTutorial;

	@Key
	private List<GuildHallCategoryResponse> categories;

	@Key
	private Boolean autofillWorkers;

	@Key
	private Integer totalWorkers;

	@Key
	private Float wagePerUnit;

	@Key
	private Integer unemployed;

	// Keeps the list element types referenced.
	static {
		Data.nullOf(AccountBuildingResponse.class);
		Data.nullOf(GuildHallCategoryResponse.class);
	}

	/**
	 * Yields null rather than false when the reply lacked this key, so check for null before
	 * unboxing.
	 */
	public Boolean getAutofillWorkers() {
		return autofillWorkers;
	}

	public List<GuildHallCategoryResponse> getCategories() {
		return categories;
	}

	public Integer getTotalWorkers() {
		return totalWorkers;
	}

	public Float getWagePerUnit() {
		return wagePerUnit;
	}

	@Override
	public GuildHallResponse set(String fieldName, Object value) {
		// The cast only narrows the return type so calls can be chained.
		return (GuildHallResponse) super.set(fieldName, value);
	}

	@Override
	public GuildHallResponse clone() {
		return (GuildHallResponse) super.clone();
	}
}
