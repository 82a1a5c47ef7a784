package org.pelrirel.api.seasons.model;

import java.util.List;

/**
 * Model definition for AllianceElectionResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceElectionResponse extends com.google.api.client.json.GenericJson {

  /**
   * The static block below loads the field metadata for the element type once, when the class is
   * loaded.
   */
  @com.google.api.client.util.Key
  private List<AccountBuildingResponse> buildings;
  static {
    // Preloads class info for the list element type.
    com.google.api.client.util.ClassInfo.of(AccountBuildingResponse.class);
  }
  /**
   * Get method for variable contender.
   * @return the variable value
   */
  public ElectionCandidate getContender() {
    return contender;
  }
  @com.google.api.client.util.Key
  private ElectionCandidate contender;

  /**
   * Get method for variable currentLeader.
   * @return the variable value
   */
  public ElectionCandidate getCurrentLeader() {
    return currentLeader;
  }

  @com.google.api.client.util.Key
  private ElectionCandidate currentLeader;

  /**
   * Get method for variable hasViewerRightToVote.
   * @return the variable value
   */
  public Boolean getHasViewerRightToVote() {
    return hasViewerRightToVote;
  }

  @com.google.api.client.util.Key
  private Boolean hasViewerRightToVote;

  /**
   * Get method for variable hasViewerVoted.
   * @return the variable value
   */
  public Boolean getHasViewerVoted() {
    return hasViewerVoted;
  }

  @com.google.api.client.util.Key
  private Boolean hasViewerVoted;

  @com.google.api.client.util.Key
  private SystemMessage message;


  /**
   * Get method for variable millisToVoteEnd.
   * @return the variable value
   */
  public Long getMillisToVoteEnd() {
    return millisToVoteEnd;
  }

  /**
   * The value is carried as a quoted string in JSON. Null means the key was absent.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long millisToVoteEnd;

  @com.google.api.client.util.Key
  private PVETutorialData pveTutorial;


  /**
   * None of the fields from here to viewerVotesCount has an accessor. Reading them needs the
   * generic get(String).
   */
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
  @com.google.api.client.util.Key
  private Integer viewerVotesCount;
  /**
   * Get method for variable winner.
   * @return the variable value
   */
  public ElectionCandidate getWinner() {
    return winner;
  }
  @com.google.api.client.util.Key
  private ElectionCandidate winner;

  /**
   * set() writes either to a declared field or to the unknown-key map, depending on whether the
   * key matches a Key name.
   */
  @Override
  public AllianceElectionResponse set(String key, Object value) {
    return (AllianceElectionResponse)super.set(key, value);
  }

  @Override
  public AllianceElectionResponse clone() {
    return (AllianceElectionResponse)super.clone();
  }

}
