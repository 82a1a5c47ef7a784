/*
 * Describes one legion as it appears in battle progress data, mapped from JSON by
 * google-http-client. Every @Key field reads and writes the JSON key named like the field, and
 * unknown keys survive in the inherited map. It carries two coordinate pairs, attacking and
 * defensive, plus Boolean state flags and unit figures. Values stay null when their key is absent,
 * so callers should null-check before unboxing. BattleProgressResponse holds these objects in its
 * army, fortification and garrison fields.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class BattleLegionResponse extends GenericJson {
  /**
   * Each coordinate is its own nullable Integer, so one may be set while its partner stays null.
   */
  @Key
  private Integer attackingX;

  @Key
  private Integer attackingY;

  /**
   * Has a setter but no typed getter; read it with get("canRetaliate").
   */
  @Key
  private Boolean canRetaliate;

  @Key
  private Boolean canWait;

  @Key
  private Integer defensiveX;

  @Key
  private Integer defensiveY;

  /**
   * The "is" flags keep that prefix in their JSON keys. isActive has no typed accessor at all and
   * is reached through get and set.
   */
  @Key
  private Boolean isActive;

  @Key
  private Boolean isDefeated;

  @Key
  private Boolean isDefending;

  @Key
  private Boolean isRetaliating;

  @Key
  private Boolean isRouted;

  @Key
  private Boolean isRouting;

  /**
   * Only a getter exists; write it through set("isTiredPVE", value).
   */
  @Key
  private Boolean isTiredPVE;

  @Key
  private Boolean isWaiting;

  @Key
  private String keyString;

  @Key
  private Integer legionType;

  @Key
  private Integer level;

  /**
   * maxUnitCount and unitCount are independent keys; nothing in this class checks unitCount
   * against maxUnitCount.
   */
  @Key
  private Integer maxUnitCount;

  /**
   * The JSON key is exactly "millitaryTraditions", spelling included. A payload using any other
   * spelling lands in the unknown-key map, not in this field.
   */
  @Key
  private Integer millitaryTraditions;

  @Key
  private Integer tier;

  @Key
  private Integer turns;

  @Key
  private String unitClass;

  @Key
  private Integer unitCount;

  @Key
  private String unitType;

  /**
   * Getters return the field directly, so null comes back whenever the key was absent from the
   * parsed JSON.
   */
  public Integer getAttackingX() {
    return attackingX;
  }

  /**
   * Setters return this, so several fields can be set in one chained expression.
   */
  public BattleLegionResponse setAttackingX(Integer attackingX) {
    this.attackingX = attackingX;
    return this;
  }

  public Integer getAttackingY() {
    return attackingY;
  }

  public BattleLegionResponse setAttackingY(Integer attackingY) {
    this.attackingY = attackingY;
    return this;
  }

  public BattleLegionResponse setCanRetaliate(Boolean canRetaliate) {
    this.canRetaliate = canRetaliate;
    return this;
  }

  public Boolean getCanWait() {
    return canWait;
  }

  public BattleLegionResponse setCanWait(Boolean canWait) {
    this.canWait = canWait;
    return this;
  }

  public Integer getDefensiveX() {
    return defensiveX;
  }

  public BattleLegionResponse setDefensiveX(Integer defensiveX) {
    this.defensiveX = defensiveX;
    return this;
  }

  public Integer getDefensiveY() {
    return defensiveY;
  }

  public BattleLegionResponse setDefensiveY(Integer defensiveY) {
    this.defensiveY = defensiveY;
    return this;
  }

  public Boolean getIsDefeated() {
    return isDefeated;
  }

  public BattleLegionResponse setIsDefeated(Boolean isDefeated) {
    this.isDefeated = isDefeated;
    return this;
  }

  public Boolean getIsDefending() {
    return isDefending;
  }

  public BattleLegionResponse setIsDefending(Boolean isDefending) {
    this.isDefending = isDefending;
    return this;
  }

  public Boolean getIsRetaliating() {
    return isRetaliating;
  }

  public BattleLegionResponse setIsRetaliating(Boolean isRetaliating) {
    this.isRetaliating = isRetaliating;
    return this;
  }

  public Boolean getIsRouted() {
    return isRouted;
  }

  public BattleLegionResponse setIsRouted(Boolean isRouted) {
    this.isRouted = isRouted;
    return this;
  }

  public Boolean getIsRouting() {
    return isRouting;
  }

  public BattleLegionResponse setIsRouting(Boolean isRouting) {
    this.isRouting = isRouting;
    return this;
  }

  public Boolean getIsTiredPVE() {
    return isTiredPVE;
  }

  public Boolean getIsWaiting() {
    return isWaiting;
  }

  public BattleLegionResponse setIsWaiting(Boolean isWaiting) {
    this.isWaiting = isWaiting;
    return this;
  }

  public String getKeyString() {
    return keyString;
  }

  public BattleLegionResponse setKeyString(String keyString) {
    this.keyString = keyString;
    return this;
  }

  public Integer getLegionType() {
    return legionType;
  }

  public Integer getLevel() {
    return level;
  }

  public BattleLegionResponse setLevel(Integer level) {
    this.level = level;
    return this;
  }

  public Integer getMaxUnitCount() {
    return maxUnitCount;
  }

  public Integer getMillitaryTraditions() {
    return millitaryTraditions;
  }

  public BattleLegionResponse setMillitaryTraditions(Integer millitaryTraditions) {
    this.millitaryTraditions = millitaryTraditions;
    return this;
  }

  public Integer getTier() {
    return tier;
  }

  public BattleLegionResponse setTier(Integer tier) {
    this.tier = tier;
    return this;
  }

  public Integer getTurns() {
    return turns;
  }

  public String getUnitClass() {
    return unitClass;
  }

  public BattleLegionResponse setUnitClass(String unitClass) {
    this.unitClass = unitClass;
    return this;
  }

  public Integer getUnitCount() {
    return unitCount;
  }

  public BattleLegionResponse setUnitCount(Integer unitCount) {
    this.unitCount = unitCount;
    return this;
  }

  public String getUnitType() {
    return unitType;
  }

  public BattleLegionResponse setUnitType(String unitType) {
    this.unitType = unitType;
    return this;
  }

  @Override
  public BattleLegionResponse set(String fieldName, Object value) {
    return (BattleLegionResponse) super.set(fieldName, value);
  }

  /**
   * Narrows clone's return type so callers receive a BattleLegionResponse without a cast.
   */
  @Override
  public BattleLegionResponse clone() {
    return (BattleLegionResponse) super.clone();
  }
}
