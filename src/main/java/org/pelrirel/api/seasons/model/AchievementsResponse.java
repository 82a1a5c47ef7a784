/*
 * Bundles achievement lists with a snapshot of the player's buildings, resources, tutorials and
 * booster, each nested JSON object parsed into its own model type. Only some scalar and list
 * fields have getters; the parser fills the nested objects, and they are reachable by key through
 * the inherited map.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class AchievementsResponse extends GenericJson {

  @Key
  private List<String> achievementWihtRewardCollected;

  @Key
  private List<AccountBuildingResponse> buildings;

  @Key
  private List<String> completedAchievements;

  @Key
  private Integer happiness;

  @Key
  private SystemMessage message;

  @Key
  private Integer multiplayerBattlesWon;

  @JsonString
  @Key
  private List<Long> ownProvinces;

  @Key
  private Integer population;

  @Key
  private PVETutorialData pveTutorial;

  @Key
  private ResourcesResponse resources;

  @Key
  private Integer totalResearches;

  @Key
  private TutorialData tutorial;

  @Key
  private List<String> unlockedAchievements;

  @Key
  private VillageBoosterResponse villageBooster;

  @Key
  private VillageTutorialData villageTutorial;

  static {
    // reference AccountBuildingResponse, the element type of buildings
    Data.nullOf(AccountBuildingResponse.class);
  }

  public List<String> getAchievementWihtRewardCollected() {
    return achievementWihtRewardCollected;
  }

  public List<String> getCompletedAchievements() {
    return completedAchievements;
  }

  public Integer getHappiness() {
    return happiness;
  }

  public Integer getMultiplayerBattlesWon() {
    return multiplayerBattlesWon;
  }

  /**
   * Returns the stored list as is; null when the response has no ownProvinces key.
   */
  public List<Long> getOwnProvinces() {
    return ownProvinces;
  }

  public Integer getPopulation() {
    return population;
  }

  public Integer getTotalResearches() {
    return totalResearches;
  }

  public AchievementsResponse setParameter(String name, Object value) {
    return (AchievementsResponse) super.set(name, value);
  }

  public AchievementsResponse copy() {
    return (AchievementsResponse) super.clone();
  }
}
