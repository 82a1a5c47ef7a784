package org.pelrirel.api.seasons.model;

import java.util.List;

/**
 * Model definition for AllianceMemberResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceMemberResponse extends com.google.api.client.json.GenericJson {

  /**
   * Get method for variable allianceName.
   * @return the variable value
   */
  public String getAllianceName() {
    return allianceName;
  }

  @com.google.api.client.util.Key
  private String allianceName;

  /**
   * Get method for variable avatarImageName.
   * @return the variable value
   */
  public String getAvatarImageName() {
    return avatarImageName;
  }

  /**
   * Set method for variable avatarImageName.
   * @param avatarImageName
   * @return this object
   */
  public AllianceMemberResponse setAvatarImageName(String avatarImageName) {
    // Setters return this, so calls can be chained.
    this.avatarImageName = avatarImageName;
    return this;
  }

  @com.google.api.client.util.Key
  private String avatarImageName;

  /**
   * Get method for variable battlesWonWhenAttacking.
   * @return the variable value
   */
  public Integer getBattlesWonWhenAttacking() {
    return battlesWonWhenAttacking;
  }

  @com.google.api.client.util.Key
  private Integer battlesWonWhenAttacking;

  /**
   * Get method for variable battlesWonWhenBeingAttacked.
   * @return the variable value
   */
  public Integer getBattlesWonWhenBeingAttacked() {
    return battlesWonWhenBeingAttacked;
  }

  @com.google.api.client.util.Key
  private Integer battlesWonWhenBeingAttacked;

  /**
   * Get method for variable canSendAllianceInvitations.
   * @return the variable value
   */
  public Boolean getCanSendAllianceInvitations() {
    return canSendAllianceInvitations;
  }

  @com.google.api.client.util.Key
  private Boolean canSendAllianceInvitations;

  /**
   * Get method for variable descirption.
   * @return the variable value
   */
  public String getDescirption() {
    return descirption;
  }

  /**
   * Set method for variable descirption.
   * @param descirption
   * @return this object
   */
  public AllianceMemberResponse setDescirption(String descirption) {
    this.descirption = descirption;
    return this;
  }

  /**
   * The JSON key is spelled exactly as the field name, "descirption". Renaming the field changes
   * the wire key and breaks parsing.
   */
  @com.google.api.client.util.Key
  private String descirption;

  /**
   * Get method for variable electionVotesCount.
   * @return the variable value
   */
  public Integer getElectionVotesCount() {
    return electionVotesCount;
  }

  @com.google.api.client.util.Key
  private Integer electionVotesCount;

  /**
   * Get method for variable frameImageName.
   * @return the variable value
   */
  public String getFrameImageName() {
    return frameImageName;
  }

  /**
   * Set method for variable frameImageName.
   * @param frameImageName
   * @return this object
   */
  public AllianceMemberResponse setFrameImageName(String frameImageName) {
    this.frameImageName = frameImageName;
    return this;
  }

  @com.google.api.client.util.Key
  private String frameImageName;

  /**
   * Get method for variable keyString.
   * @return the variable value
   */
  public String getKeyString() {
    return keyString;
  }

  @com.google.api.client.util.Key
  private String keyString;

  /**
   * Get method for variable lastActivity.
   * @return the variable value
   */
  public Long getLastActivity() {
    return lastActivity;
  }

  /**
   * The long is exchanged as a quoted string. Dropping JsonString would make parsing fail on
   * quoted input.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long lastActivity;

  /**
   * Get method for variable medals.
   * @return the variable value
   */
  public List<Medal> getMedals() {
    return medals;
  }

  /**
   * There is no static ClassInfo preload for Medal, unlike the lists in the other classes.
   */
  @com.google.api.client.util.Key
  private List<Medal> medals;

  /**
   * Get method for variable memberFlagType.
   * @return the variable value
   */
  public String getMemberFlagType() {
    return memberFlagType;
  }

  /**
   * Set method for variable memberFlagType.
   * @param memberFlagType
   * @return this object
   */
  public AllianceMemberResponse setMemberFlagType(String memberFlagType) {
    this.memberFlagType = memberFlagType;
    return this;
  }

  @com.google.api.client.util.Key
  private String memberFlagType;

  /**
   * This field has no getter. militaryPointsLong below carries the same name with a Long string
   * form.
   */
  @com.google.api.client.util.Key
  private Integer militaryPoints;

  /**
   * Get method for variable militaryPointsLong.
   * @return the variable value
   */
  public Long getMilitaryPointsLong() {
    return militaryPointsLong;
  }

  /**
   * The value is encoded as a quoted string, so it keeps 64-bit precision in JSON.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long militaryPointsLong;

  /**
   * Get method for variable militaryStrength.
   * @return the variable value
   */
  public Integer getMilitaryStrength() {
    return militaryStrength;
  }

  @com.google.api.client.util.Key
  private Integer militaryStrength;

  /**
   * Get method for variable name.
   * @return the variable value
   */
  public String getName() {
    return name;
  }

  @com.google.api.client.util.Key
  private String name;

  /**
   * Get method for variable netWorth.
   * @return the variable value
   */
  public Long getNetWorth() {
    return netWorth;
  }

  /**
   * Quoted-string encoding keeps large values exact across JSON.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long netWorth;

  /**
   * Get method for variable population.
   * @return the variable value
   */
  public Integer getPopulation() {
    return population;
  }

  @com.google.api.client.util.Key
  private Integer population;

  /**
   * Get method for variable position.
   * @return the variable value
   */
  public Integer getPosition() {
    return position;
  }

  @com.google.api.client.util.Key
  private Integer position;

  /**
   * rankMilitary and rankPopulation have no getters, while rankNetWorth does.
   */
  @com.google.api.client.util.Key
  private Integer rankMilitary;

  /**
   * Get method for variable rankNetWorth.
   * @return the variable value
   */
  public Integer getRankNetWorth() {
    return rankNetWorth;
  }

  @com.google.api.client.util.Key
  private Integer rankNetWorth;

  @com.google.api.client.util.Key
  private Integer rankPopulation;

  /**
   * Get method for variable sex.
   * @return the variable value
   */
  public Integer getSex() {
    return sex;
  }

  /**
   * Set method for variable sex.
   * @param sex
   * @return this object
   */
  public AllianceMemberResponse setSex(Integer sex) {
    this.sex = sex;
    return this;
  }

  @com.google.api.client.util.Key
  private Integer sex;

  /**
   * canSendMessages and canViewAlliance have no accessors and can only be read through
   * get(String).
   */
  @com.google.api.client.util.Key
  private Boolean canSendMessages;

  @com.google.api.client.util.Key
  private Boolean canViewAlliance;

  /**
   * Get method for variable title.
   * @return the variable value
   */
  public String getTitle() {
    return title;
  }

  @com.google.api.client.util.Key
  private String title;

  /**
   * Get method for variable viewerAllianceFull.
   * @return the variable value
   */
  public Boolean getViewerAllianceFull() {
    return viewerAllianceFull;
  }

  @com.google.api.client.util.Key
  private Boolean viewerAllianceFull;

  /**
   * Get method for variable viewerIsAllianceMember.
   * @return the variable value
   */
  public Boolean getViewerIsAllianceMember() {
    return viewerIsAllianceMember;
  }

  @com.google.api.client.util.Key
  private Boolean viewerIsAllianceMember;

  /**
   * The cast holds because GenericJson.set returns this.
   */
  @Override
  public AllianceMemberResponse set(String key, Object value) {
    return (AllianceMemberResponse)super.set(key, value);
  }

  /**
   * clone copies this object into a new instance of the same class, so the cast to this class
   * holds.
   */
  @Override
  public AllianceMemberResponse clone() {
    return (AllianceMemberResponse)super.clone();
  }

}
