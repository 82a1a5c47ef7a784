package org.pelrirel.api.seasons.model;

import java.util.List;

/**
 * Model definition for AllianceResearchesResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceResearchesResponse extends com.google.api.client.json.GenericJson {

  /**
   * Only researchInProgress and researches have getters. Every other field needs get(String).
   */
  @com.google.api.client.util.Key
  private ActionResult actionResult;

  @com.google.api.client.util.Key
  private List<AccountBuildingResponse> buildings;

  @com.google.api.client.util.Key
  private Boolean hasWarReward;

  @com.google.api.client.util.Key
  private SystemMessage message;


  @com.google.api.client.util.Key
  private PVETutorialData pveTutorial;


  /**
   * Get method for variable researchInProgress.
   * @return the variable value
   */
  public AllianceResearchResponse getResearchInProgress() {
    return researchInProgress;
  }

  /**
   * This nested object is parsed as a full AllianceResearchResponse.
   */
  @com.google.api.client.util.Key
  private AllianceResearchResponse researchInProgress;

  /**
   * Get method for variable researches.
   * @return the variable value
   */
  public List<ResearchListItem> getResearches() {
    return researches;
  }

  /**
   * Elements are parsed as ResearchListItem.
   */
  @com.google.api.client.util.Key
  private List<ResearchListItem> researches;

  @com.google.api.client.util.Key
  private ResourcesResponse resources;

  @com.google.api.client.util.Key
  private TutorialData tutorial;

  @com.google.api.client.util.Key
  private List<String> unlockedAchievements;

  @com.google.api.client.util.Key
  private VillageBoosterResponse villageBooster;

  @com.google.api.client.util.Key
  private VillageTutorialData villageTutorial;

  @Override
  public AllianceResearchesResponse set(String key, Object value) {
    return (AllianceResearchesResponse)super.set(key, value);
  }

  @Override
  public AllianceResearchesResponse clone() {
    return (AllianceResearchesResponse)super.clone();
  }

}
