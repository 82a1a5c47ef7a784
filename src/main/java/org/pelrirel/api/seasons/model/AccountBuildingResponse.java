package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * JSON model of one building of an account; every field is nullable and stays null when the key is
 * absent from the response.
 */
public final class AccountBuildingResponse extends b_2 {

  /**
   * Nested object, parsed into its own model class.
   */
  @o
  private ResearchProgressResponse activeResearch;

  @o
  private String buildingId;

  @o
  private String buildingImage;

  @o
  private Boolean canPromote;

  @o
  private Boolean canRetire;

  @o
  private Boolean canUpgrade;

  /**
   * The field name is spelled this way, so the JSON key carries the same spelling; correcting it
   * would stop the value from being read.
   */
  @o
  private Boolean constructonInProgress;

  @o
  private Integer endTurnTotal;

  /**
   * Parsed element by element into EndTurnTotalResponse; null when the key is absent, so check
   * before iterating.
   */
  @o
  private List<EndTurnTotalResponse> endTurnTotalList;

  @o
  private Integer fillingDegree;

  @o
  private Boolean hasFillingDegree;

  @o
  private String image;

  @o
  private Integer imageType;

  @o
  private Boolean isBoosted;

  @o
  private Boolean isFirstBuildingInProgress;

  @o
  private Boolean isFlooded;

  @o
  private Boolean isStopped;

  @o
  private String keyString;

  @o
  private Integer legionRank;

  @o
  private Integer level;

  /**
   * Spelled like the JSON key; renaming the field breaks the mapping.
   */
  @o
  private Integer millitaryTradition;

  @o
  private String name;

  @o
  private Integer numberOfCows;

  @o
  private String slotId;

  @o
  private Integer state;

  @o
  private String type;

  @o
  private Integer workDone;

  @o
  private Integer workRequired;

  @o
  private Integer workTurns;

  /**
   * x and y are nullable Integers; unboxing a missing one throws a NullPointerException.
   */
  @o
  private Integer x;

  @o
  private Integer y;

  /**
   * These overrides narrow the base-type copy and set methods to this class.
   */
  @Override
  public b_2 b() {
    return this.copy();
  }

  @Override
  public b_2 b(String name, Object value) {
    return this.setParameter(name, value);
  }

  @Override
  public m c() {
    return this.copy();
  }

  @Override
  public m c(String name, Object value) {
    return this.setParameter(name, value);
  }

  @Override
  public Object clone() {
    return this.copy();
  }

  public ResearchProgressResponse getActiveResearch() {
    return activeResearch;
  }

  /**
   * Setters return this so several fields can be set in one chain.
   */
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

  /**
   * Sets a field by its JSON name, or an unknown key, and returns this.
   */
  public AccountBuildingResponse setParameter(String name, Object value) {
    return (AccountBuildingResponse) super.b (name, value);
  }

  /**
   * Copy through the superclass; the cast holds because the runtime class is kept.
   */
  public AccountBuildingResponse copy() {
    return (AccountBuildingResponse) super.b();
  }
}
