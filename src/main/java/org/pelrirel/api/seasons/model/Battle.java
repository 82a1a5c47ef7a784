/*
 * Models one battle record as a JSON object for the google-http-client parser. Each @Key field
 * binds to the JSON key spelled exactly like the field, and keys with no matching field are kept
 * in the map that GenericJson inherits. Fields stay null until a parse or a setter fills them, so
 * callers must check before unboxing the Integer and Boolean values. Only some fields have typed
 * accessors; the rest are reached through the inherited map, for example get("goldBounty").
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

public final class Battle extends GenericJson {
  @Key
  private Integer attackType;

  /**
   * Parsed from a JSON array whose objects each become a Legion; an absent key leaves the list
   * null rather than empty, while garrison below expects a single JSON object.
   */
  @Key
  private List<Legion> attackingArmy;

  @Key
  private String battleKey;

  @Key
  private String battleReplayKey;

  @Key
  private Integer battleType;

  @Key
  private Integer destroyedLegionsGoldBonus;

  @Key
  private Integer destroyedLegionsResBonus;

  @Key
  private List<Legion> defendingArmy;

  @Key
  private List<Legion> fortifications;

  @Key
  private Legion garrison;

  /**
   * Because keys come from field names, the JSON key keeps its "is" prefix, and the typed getter
   * is getIsFirstBattle.
   */
  @Key
  private Boolean isFirstBattle;

  @Key
  private List<String> legionQueue;

  @Key
  private Integer legionsCount;

  @Key
  private Integer nextLegion;

  @Key
  private Boolean over;

  @Key
  private Boolean playerTurn;

  @Key
  private Boolean playerVictory;

  @Key
  private Integer roundsLeft;

  @Key
  private List<String> routedLegions;

  @Key
  private List<String> targets;

  @Key
  private Integer defenderDestroyedLegionsGoldBonus;

  @Key
  private Integer defenderDestroyedLegionsResBonus;

  @Key
  private Integer goldBounty;

  @Key
  private Integer woodBounty;

  @Key
  private Integer stoneBounty;

  @Key
  private Integer ironBounty;

  @Key
  private Integer resourcesBonus;

  @Key
  private Integer goldBonus;

  @Key
  private String attacker;

  @Key
  private String attackerKey;

  @Key
  private String defender;

  @Key
  private String defenderKey;

  @Key
  private String attackerGooglePlusAccName;

  @Key
  private String defenderGooglePlusAccName;

  @Key
  private Integer pointsAttacker;

  @Key
  private Integer pointsDefender;

  @Key
  private Integer pointsBounty;

  @JsonString
  @Key
  private Long pointsAttackerLong;

  @JsonString
  @Key
  private Long pointsDefenderLong;

  @Key
  private Integer ticketsForArena;

  @Key
  private Integer killedUnits;

  @Key
  private Integer month;

  @Key
  private Integer provinceId;

  @Key
  private Integer provinceObjectId;

  @Key
  private Integer provinceObjectType;

  @Key
  private Integer weatherType;

  @Key
  private Integer battleDifficulty;

  @Key
  private Boolean hasExpireTime;

  @Key
  private Boolean hasGottenExpFromBattle;

  @Key
  private Boolean isAgainstVillagers;

  @Key
  private Boolean isAllianceWar;

  @Key
  private Boolean isRevenge;

  /**
   * Getters return the stored reference itself, so changing a returned list changes this Battle.
   */
  public Integer getAttackType() {
    return attackType;
  }

  public List<Legion> getAttackingArmy() {
    return attackingArmy;
  }

  public String getBattleKey() {
    return battleKey;
  }

  /**
   * Setters return this, so updates chain, for example setOver(true).setPlayerVictory(false).
   */
  public Battle setBattleReplayKey(String battleReplayKey) {
    this.battleReplayKey = battleReplayKey;
    return this;
  }

  public Integer getBattleType() {
    return battleType;
  }

  public List<Legion> getDefendingArmy() {
    return defendingArmy;
  }

  public Battle setDefendingArmy(List<Legion> defendingArmy) {
    this.defendingArmy = defendingArmy;
    return this;
  }

  public List<Legion> getFortifications() {
    return fortifications;
  }

  public Battle setFortifications(List<Legion> fortifications) {
    this.fortifications = fortifications;
    return this;
  }

  public Legion getGarrison() {
    return garrison;
  }

  public Boolean getIsFirstBattle() {
    return isFirstBattle;
  }

  public List<String> getLegionQueue() {
    return legionQueue;
  }

  public Integer getLegionsCount() {
    return legionsCount;
  }

  public Battle setLegionsCount(Integer legionsCount) {
    this.legionsCount = legionsCount;
    return this;
  }

  public Integer getNextLegion() {
    return nextLegion;
  }

  public Battle setNextLegion(Integer nextLegion) {
    this.nextLegion = nextLegion;
    return this;
  }

  public Boolean getOver() {
    return over;
  }

  public Battle setOver(Boolean over) {
    this.over = over;
    return this;
  }

  public Boolean getPlayerTurn() {
    return playerTurn;
  }

  public Battle setPlayerTurn(Boolean playerTurn) {
    this.playerTurn = playerTurn;
    return this;
  }

  public Boolean getPlayerVictory() {
    return playerVictory;
  }

  public Battle setPlayerVictory(Boolean playerVictory) {
    this.playerVictory = playerVictory;
    return this;
  }

  public Integer getRoundsLeft() {
    return roundsLeft;
  }

  public Battle setRoundsLeft(Integer roundsLeft) {
    this.roundsLeft = roundsLeft;
    return this;
  }

  public List<String> getRoutedLegions() {
    return routedLegions;
  }

  public Battle setRoutedLegions(List<String> routedLegions) {
    this.routedLegions = routedLegions;
    return this;
  }

  public List<String> getTargets() {
    return targets;
  }

  public Battle setTargets(List<String> targets) {
    this.targets = targets;
    return this;
  }

  @Override
  public Battle set(String fieldName, Object value) {
    return (Battle) super.set(fieldName, value);
  }

  /**
   * Narrows the inherited clone's return type so callers get a Battle without a cast.
   */
  @Override
  public Battle clone() {
    return (Battle) super.clone();
  }
}
