/*
 * Carries one building of an account as parsed from JSON, including its research in progress and
 * its per-turn totals as nested model objects. Each @Key field is filled by the parser under its
 * own spelling, so names such as constructonInProgress and millitaryTradition must match the
 * server's keys letter for letter, and renaming a field changes the JSON key. Fields the response
 * leaves out stay null, and keys with no field are kept in the inherited map, reachable through
 * get or setParameter. Setters return this so updates can be chained.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class AccountBuildingResponse extends GenericJson {

  /**
   * Nested object parsed by the same rules; null when the response has no activeResearch key.
   */
  @Key
  private ResearchProgressResponse activeResearch;

  @Key
  private String buildingId;

  @Key
  private String buildingImage;

  @Key
  private Boolean canPromote;

  @Key
  private Boolean canRetire;

  @Key
  private Boolean canUpgrade;

  @Key
  private Boolean constructonInProgress;

  @Key
  private Integer endTurnTotal;

  /**
   * The parser reads the element type from the generic parameter by reflection and builds one
   * EndTurnTotalResponse per array entry.
   */
  @Key
  private List<EndTurnTotalResponse> endTurnTotalList;

  @Key
  private Integer fillingDegree;

  @Key
  private Boolean hasFillingDegree;

  @Key
  private String image;

  @Key
  private Integer imageType;

  @Key
  private Boolean isBoosted;

  @Key
  private Boolean isFirstBuildingInProgress;

  @Key
  private Boolean isFlooded;

  @Key
  private Boolean isStatusVisible;

  @Key
  private Boolean isStopped;

  @Key
  private String keyString;

  @Key
  private Integer legionRank;

  @Key
  private Integer level;

  @Key
  private Integer millitaryTradition;

  @Key
  private String name;

  @Key
  private Integer numberOfCows;

  @Key
  private String slotId;

  @Key
  private Integer state;

  @Key
  private String type;

  @Key
  private Integer workDone;

  @Key
  private Integer workRequired;

  @Key
  private Integer workTurns;

  /**
   * x and y are separate boxed Integers, so either one can be null if the server omits it.
   */
  @Key
  private Integer x;

  @Key
  private Integer y;

  public ResearchProgressResponse getActiveResearch() {
    return activeResearch;
  }

  public AccountBuildingResponse setActiveResearch(
      ResearchProgressResponse activeResearch) {
    this.activeResearch = activeResearch;
    return this;
  }

  public String getBuildingId() {
    return buildingId;
  }

  public String getBuildingImage() {
    return buildingImage;
  }

  /**
   * Boolean getters return the boxed value, which is null when absent; test with
   * Boolean.TRUE.equals rather than unboxing.
   */
  public Boolean getCanPromote() {
    return canPromote;
  }

  public Boolean getCanRetire() {
    return canRetire;
  }

  public Boolean getCanUpgrade() {
    return canUpgrade;
  }

  public AccountBuildingResponse setCanUpgrade(Boolean canUpgrade) {
    this.canUpgrade = canUpgrade;
    return this;
  }

  public Boolean getConstructonInProgress() {
    return constructonInProgress;
  }

  public AccountBuildingResponse setEndTurnTotal(Integer endTurnTotal) {
    this.endTurnTotal = endTurnTotal;
    return this;
  }

  /**
   * Returns the stored list itself, so changes made through it alter this object.
   */
  public List<EndTurnTotalResponse> getEndTurnTotalList() {
    return endTurnTotalList;
  }

  public Integer getFillingDegree() {
    return fillingDegree;
  }

  public AccountBuildingResponse setFillingDegree(Integer fillingDegree) {
    this.fillingDegree = fillingDegree;
    return this;
  }

  public String getImage() {
    return image;
  }

  public AccountBuildingResponse setImage(String image) {
    this.image = image;
    return this;
  }

  public Boolean getIsBoosted() {
    return isBoosted;
  }

  public AccountBuildingResponse setIsBoosted(Boolean isBoosted) {
    this.isBoosted = isBoosted;
    return this;
  }

  public Boolean getIsFirstBuildingInProgress() {
    return isFirstBuildingInProgress;
  }

  public AccountBuildingResponse setIsFirstBuildingInProgress(
      Boolean isFirstBuildingInProgress) {
    this.isFirstBuildingInProgress = isFirstBuildingInProgress;
    return this;
  }

  public Boolean getIsFlooded() {
    return isFlooded;
  }

  public Boolean getIsStatusVisible() {
    return isStatusVisible;
  }

  public Boolean getIsStopped() {
    return isStopped;
  }

  public AccountBuildingResponse setIsStopped(Boolean isStopped) {
    this.isStopped = isStopped;
    return this;
  }

  public String getKeyString() {
    return keyString;
  }

  public Integer getLegionRank() {
    return legionRank;
  }

  public Integer getLevel() {
    return level;
  }

  public AccountBuildingResponse setLevel(Integer level) {
    this.level = level;
    return this;
  }

  public Integer getMillitaryTradition() {
    return millitaryTradition;
  }

  public String getName() {
    return name;
  }

  public Integer getNumberOfCows() {
    return numberOfCows;
  }

  public String getSlotId() {
    return slotId;
  }

  public Integer getState() {
    return state;
  }

  /**
   * Stores the code as given; no range check happens here.
   */
  public AccountBuildingResponse setState(Integer state) {
    this.state = state;
    return this;
  }

  public String getType() {
    return type;
  }

  public AccountBuildingResponse setType(String type) {
    this.type = type;
    return this;
  }

  public Integer getWorkDone() {
    return workDone;
  }

  public Integer getWorkRequired() {
    return workRequired;
  }

  public Integer getWorkTurns() {
    return workTurns;
  }

  public AccountBuildingResponse setWorkTurns(Integer workTurns) {
    this.workTurns = workTurns;
    return this;
  }

  public Integer getX() {
    return x;
  }

  public AccountBuildingResponse setX(Integer x) {
    this.x = x;
    return this;
  }

  public Integer getY() {
    return y;
  }

  public AccountBuildingResponse setY(Integer y) {
    this.y = y;
    return this;
  }

  public AccountBuildingResponse setParameter(String name, Object value) {
    return (AccountBuildingResponse) super.set(name, value);
  }

  /**
   * The cast holds because clone keeps the runtime class, and this class is final.
   */
  public AccountBuildingResponse copy() {
    return (AccountBuildingResponse) super.clone();
  }
}
