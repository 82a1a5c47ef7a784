package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * A class that contains the response for the Town Square page.
 */
public final class TownSquareResponse extends GenericJson {

	/**
	 * The current count of how many diamonds the account has
	 */
	@Key
	private Integer availableDiamonds;

	/**
	 * The current count of how many gold the account has
	 */
	@Key
	private Integer availableGold;

	/**
	 * The resources field
	 */
	@Key
	private ResourcesResponse resources;

	/**
	 * The tutorial data from the response.
	 */
	@Key
	private TutorialData tutorial;

	/**
	 * The pve tutorial data from the response.
	 */
	@Key
	private PVETutorialData pveTutorial;

  /**
   * The village tutorial data from the response.
   */
  @Key
  private VillageTutorialData villageTutorial;

	/**
	 * The small festival data for the town square
	 */
	@Key
	private TownSquareFestivalResponse smallFestival;

	/**
	 * The grand festival data for the town square
	 */
	@Key
	private TownSquareFestivalResponse grandFestival;

	/**
	 * The list of all buildings for the current account.
	 */
	@Key
	private List<AccountBuildingResponse> buildings;

	static {
		// make sure the list element type is registered for JSON parsing
		Data.nullOf(AccountBuildingResponse.class);
	}

	/**
	 * The data of the building
	 */
	@Key
	private BuildingData data;

	/**
	 * The data for the upgrades of the building
	 */
	@Key
	private BuildingListItem upgrade;

	/**
	 * The progress of the building
	 */
	@Key
	private BuildingProgress progress;

	/**
	 * The system message
	 */
	@Key
	private SystemMessage message;

  /**
   * Has no getter; read it through the map interface of GenericJson.
   */
  @Key
  private List<String> unlockedAchievements;

  /**
   * Has no getter; read it through the map interface of GenericJson.
   */
  @Key
  private VillageBoosterResponse villageBooster;

	/**
	 * Boxed, so null when absent; it is separate from the resources object.
	 */
	public Integer getAvailableDiamonds() {
		return availableDiamonds;
	}

	public Integer getAvailableGold() {
		return availableGold;
	}

	public BuildingData getData() {
		return data;
	}

	/**
	 * The small and grand festivals share one model class, but each may be null on its own.
	 */
	public TownSquareFestivalResponse getGrandFestival() {
		return grandFestival;
	}

	public BuildingProgress getProgress() {
		return progress;
	}

	public TownSquareFestivalResponse getSmallFestival() {
		return smallFestival;
	}

	/**
	 * Null when the response has no upgrade data.
	 */
	public BuildingListItem getUpgrade() {
		return upgrade;
	}

	/**
	 * Narrowed return type for chaining; super.set returns this.
	 */
	@Override
	public TownSquareResponse set(final String fieldName,
			final Object value) {
		return (TownSquareResponse) super.set(fieldName, value);
	}

	/**
	 * The cast holds because clone keeps the runtime class.
	 */
	@Override
	public TownSquareResponse clone() {
		return (TownSquareResponse) super.clone();
	}
}
