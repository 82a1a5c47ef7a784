package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * A class that contains the response for the Town Hall
 * page.
 */
public final class TownHallResponse extends GenericJson {

	/**
	 * Treasury category data
	 */
	@Key
	private TreasuryCategoryResponse treasuryCategory;

	/**
	 * Market category data
	 */
	@Key
	private MarketplaceCategoryResponse marketplaceCategory;

	/**
	 * Town hall category data
	 */
	@Key
	private TownHallCategoryResponse townHallCategory;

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
	 * The key string of the response
	 */
	@Key
	private String keyString;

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
   * The field name matches the JSON key, so renaming it changes the key that is read.
   */
  @Key
	private EndTurnReportResponse endTurnReportResponse;

  /**
   * Has no getter; read it through the map interface of GenericJson.
   */
  @Key
	private VillageBoosterResponse villageBooster;

	/**
	 * Any of these parts may be null when the server omits it.
	 */
	public BuildingData getData() {
		return data;
	}

	public EndTurnReportResponse getEndTurnReportResponse() {
		return endTurnReportResponse;
	}

	/**
	 * Passed through as received; it is not interpreted here.
	 */
	public String getKeyString() {
		return keyString;
	}

	public MarketplaceCategoryResponse getMarketplaceCategory() {
		return marketplaceCategory;
	}

	public BuildingProgress getProgress() {
		return progress;
	}

	/**
	 * The happiness and population figures are nested in this object.
	 */
	public TownHallCategoryResponse getTownHallCategory() {
		return townHallCategory;
	}

	public TreasuryCategoryResponse getTreasuryCategory() {
		return treasuryCategory;
	}

	public BuildingListItem getUpgrade() {
		return upgrade;
	}

	/**
	 * Narrowed return type for chaining; super.set returns this.
	 */
	@Override
	public TownHallResponse set(final String fieldName,
			final Object value) {
		return (TownHallResponse) super.set(fieldName, value);
	}

	/**
	 * The cast holds because clone keeps the runtime class.
	 */
	@Override
	public TownHallResponse clone() {
		return (TownHallResponse) super.clone();
	}
}
