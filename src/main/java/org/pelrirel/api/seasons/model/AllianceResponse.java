package org.pelrirel.api.seasons.model;

import java.util.List;

/**
 * Model definition for AllianceResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceResponse extends com.google.api.client.json.GenericJson {

  /**
   * Get method for variable actionResult.
   * @return the variable value
   */
  public ActionResult getActionResult() {
    return actionResult;
  }

  /**
   * Set method for variable actionResult.
   * @param actionResult
   * @return this object
   */
  public AllianceResponse setActionResult(ActionResult actionResult) {
    this.actionResult = actionResult;
    return this;
  }

  /**
   * The setter stores the reference and does not copy it.
   */
  @com.google.api.client.util.Key
  private ActionResult actionResult;

  /**
   * activeResearch, buildings, createAllianceCost and the tutorial or resource fields have no
   * getters.
   */
  @com.google.api.client.util.Key
  private String activeResearch;

  /**
   * Get method for variable alliance.
   * @return the variable value
   */
  public Alliance getAlliance() {
    return alliance;
  }

  @com.google.api.client.util.Key
  private Alliance alliance;

  /**
   * Get method for variable awaitingMembers.
   * @return the variable value
   */
  public List<AllianceMemberResponse> getAwaitingMembers() {
    return awaitingMembers;
  }

  /**
   * awaitingMembers, generals and members share the element type AllianceMemberResponse.
   */
  @com.google.api.client.util.Key
  private List<AllianceMemberResponse> awaitingMembers;

  @com.google.api.client.util.Key
  private List<AccountBuildingResponse> buildings;

  /**
   * Get method for variable canInitiateElection.
   * @return the variable value
   */
  public Boolean getCanInitiateElection() {
    return canInitiateElection;
  }

  @com.google.api.client.util.Key
  private Boolean canInitiateElection;

  /**
   * Get method for variable carts.
   * @return the variable value
   */
  public Integer getCarts() {
    return carts;
  }

  @com.google.api.client.util.Key
  private Integer carts;

  /**
   * Get method for variable cartsCapacity.
   * @return the variable value
   */
  public Integer getCartsCapacity() {
    return cartsCapacity;
  }

  @com.google.api.client.util.Key
  private Integer cartsCapacity;

  @com.google.api.client.util.Key
  private Integer createAllianceCost;

  /**
   * Get method for variable election.
   * @return the variable value
   */
  public AllianceElectionResponse getElection() {
    return election;
  }

  /**
   * Set method for variable election.
   * @param election
   * @return this object
   */
  public AllianceResponse setElection(AllianceElectionResponse election) {
    this.election = election;
    return this;
  }

  /**
   * The election is nested as a whole AllianceElectionResponse, with its own tutorial and resource
   * fields.
   */
  @com.google.api.client.util.Key
  private AllianceElectionResponse election;

  /**
   * Get method for variable generals.
   * @return the variable value
   */
  public List<AllianceMemberResponse> getGenerals() {
    return generals;
  }

  @com.google.api.client.util.Key
  private List<AllianceMemberResponse> generals;

  /**
   * Get method for variable hasActiveElection.
   * @return the variable value
   */
  public Boolean getHasActiveElection() {
    return hasActiveElection;
  }

  /**
   * Set method for variable hasActiveElection.
   * @param hasActiveElection
   * @return this object
   */
  public AllianceResponse setHasActiveElection(Boolean hasActiveElection) {
    // Null removes the key from the output, so it does not write false.
    this.hasActiveElection = hasActiveElection;
    return this;
  }

  @com.google.api.client.util.Key
  private Boolean hasActiveElection;

  /**
   * Get method for variable hasDeclareWarBtn.
   * @return the variable value
   */
  public Boolean getHasDeclareWarBtn() {
    return hasDeclareWarBtn;
  }

  @com.google.api.client.util.Key
  private Boolean hasDeclareWarBtn;

  /**
   * Get method for variable hasWarReward.
   * @return the variable value
   */
  public Boolean getHasWarReward() {
    return hasWarReward;
  }

  @com.google.api.client.util.Key
  private Boolean hasWarReward;

  /**
   * Get method for variable isAtWarWithThisAlliance.
   * @return the variable value
   */
  public Boolean getIsAtWarWithThisAlliance() {
    return isAtWarWithThisAlliance;
  }

  @com.google.api.client.util.Key
  private Boolean isAtWarWithThisAlliance;

  /**
   * Get method for variable isFull.
   * @return the variable value
   */
  public Boolean getIsFull() {
    return isFull;
  }

  @com.google.api.client.util.Key
  private Boolean isFull;

  /**
   * Get method for variable leader.
   * @return the variable value
   */
  public AllianceMemberResponse getLeader() {
    return leader;
  }

  @com.google.api.client.util.Key
  private AllianceMemberResponse leader;

  /**
   * Get method for variable maxMembersCount.
   * @return the variable value
   */
  public Integer getMaxMembersCount() {
    return maxMembersCount;
  }

  @com.google.api.client.util.Key
  private Integer maxMembersCount;

  /**
   * Get method for variable members.
   * @return the variable value
   */
  public List<AllianceMemberResponse> getMembers() {
    return members;
  }

  @com.google.api.client.util.Key
  private List<AllianceMemberResponse> members;

  /**
   * Get method for variable membersCount.
   * @return the variable value
   */
  public Integer getMembersCount() {
    return membersCount;
  }

  @com.google.api.client.util.Key
  private Integer membersCount;

  @com.google.api.client.util.Key
  private SystemMessage message;


  @com.google.api.client.util.Key
  private PVETutorialData pveTutorial;


  /**
   * Get method for variable rank.
   * @return the variable value
   */
  public Integer getRank() {
    return rank;
  }

  @com.google.api.client.util.Key
  private Integer rank;

  @com.google.api.client.util.Key
  private ResourcesResponse resources;

  /**
   * Get method for variable responseTime.
   * @return the variable value
   */
  public Long getResponseTime() {
    return responseTime;
  }

  /**
   * Set method for variable responseTime.
   * @param responseTime
   * @return this object
   */
  public AllianceResponse setResponseTime(Long responseTime) {
    this.responseTime = responseTime;
    return this;
  }

  /**
   * The value is quoted in JSON. The setter accepts null.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long responseTime;

  @com.google.api.client.util.Key
  private TutorialData tutorial;

  @com.google.api.client.util.Key
  private List<String> unlockedAchievements;

  /**
   * Get method for variable viewerPositionInOwnAlliance.
   * @return the variable value
   */
  public Integer getViewerPositionInOwnAlliance() {
    return viewerPositionInOwnAlliance;
  }

  @com.google.api.client.util.Key
  private Integer viewerPositionInOwnAlliance;

  @com.google.api.client.util.Key
  private VillageBoosterResponse villageBooster;

  @com.google.api.client.util.Key
  private VillageTutorialData villageTutorial;

  /**
   * Keeps the concrete type for chained set calls.
   */
  @Override
  public AllianceResponse set(String key, Object value) {
    return (AllianceResponse)super.set(key, value);
  }

  @Override
  public AllianceResponse clone() {
    return (AllianceResponse)super.clone();
  }

}
