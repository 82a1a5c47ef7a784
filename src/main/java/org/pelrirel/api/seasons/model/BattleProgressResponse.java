/*
 * Holds the state of a battle in progress as parsed JSON. Armies, fortifications and garrison are
 * BattleLegionResponse objects, the queue and targets are lists of strings, and flags and counters
 * track turns. It repeats a subset of Battle's keys but types the legions as BattleLegionResponse
 * rather than Legion. Absent keys leave fields null, and unknown ones stay in the inherited map.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class BattleProgressResponse extends GenericJson {
  /**
   * attackType and battleType have setters but no typed getters; read them with get("attackType")
   * or get("battleType").
   */
  @Key
  private Integer attackType;

  @Key
  private List<BattleLegionResponse> attackingArmy;

  @Key
  private String battleKey;

  @Key
  private Integer battleType;

  @Key
  private List<BattleLegionResponse> defendingArmy;

  @Key
  private List<BattleLegionResponse> fortifications;

  @Key
  private BattleLegionResponse garrison;

  @Key
  private List<String> legionQueue;

  /**
   * nextLegion is an Integer kept separately from the string entries of legionQueue; no code here
   * ties one to the other.
   */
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
  private List<String> targets;

  public BattleProgressResponse setAttackType(Integer attackType) {
    this.attackType = attackType;
    return this;
  }

  /**
   * Returns the stored list itself, so edits to it show up in this object and in any later
   * serialization.
   */
  public List<BattleLegionResponse> getAttackingArmy() {
    return attackingArmy;
  }

  /**
   * Setters store the given reference as is and return this for chaining.
   */
  public BattleProgressResponse setAttackingArmy(List<BattleLegionResponse> attackingArmy) {
    this.attackingArmy = attackingArmy;
    return this;
  }

  public String getBattleKey() {
    return battleKey;
  }

  public BattleProgressResponse setBattleKey(String battleKey) {
    this.battleKey = battleKey;
    return this;
  }

  public BattleProgressResponse setBattleType(Integer battleType) {
    this.battleType = battleType;
    return this;
  }

  public List<BattleLegionResponse> getDefendingArmy() {
    return defendingArmy;
  }

  public BattleProgressResponse setDefendingArmy(List<BattleLegionResponse> defendingArmy) {
    this.defendingArmy = defendingArmy;
    return this;
  }

  public List<BattleLegionResponse> getFortifications() {
    return fortifications;
  }

  public BattleProgressResponse setFortifications(List<BattleLegionResponse> fortifications) {
    this.fortifications = fortifications;
    return this;
  }

  public BattleLegionResponse getGarrison() {
    return garrison;
  }

  public BattleProgressResponse setGarrison(BattleLegionResponse garrison) {
    this.garrison = garrison;
    return this;
  }

  public List<String> getLegionQueue() {
    return legionQueue;
  }

  public BattleProgressResponse setLegionQueue(List<String> legionQueue) {
    this.legionQueue = legionQueue;
    return this;
  }

  public Integer getNextLegion() {
    return nextLegion;
  }

  public BattleProgressResponse setNextLegion(Integer nextLegion) {
    this.nextLegion = nextLegion;
    return this;
  }

  public Boolean getOver() {
    return over;
  }

  public BattleProgressResponse setOver(Boolean over) {
    this.over = over;
    return this;
  }

  public Boolean getPlayerTurn() {
    return playerTurn;
  }

  public BattleProgressResponse setPlayerTurn(Boolean playerTurn) {
    this.playerTurn = playerTurn;
    return this;
  }

  public Boolean getPlayerVictory() {
    return playerVictory;
  }

  public BattleProgressResponse setPlayerVictory(Boolean playerVictory) {
    this.playerVictory = playerVictory;
    return this;
  }

  public Integer getRoundsLeft() {
    return roundsLeft;
  }

  public BattleProgressResponse setRoundsLeft(Integer roundsLeft) {
    this.roundsLeft = roundsLeft;
    return this;
  }

  public List<String> getTargets() {
    return targets;
  }

  public BattleProgressResponse setTargets(List<String> targets) {
    this.targets = targets;
    return this;
  }

  @Override
  public BattleProgressResponse set(String fieldName, Object value) {
    return (BattleProgressResponse) super.set(fieldName, value);
  }

  /**
   * Returns the inherited clone cast to BattleProgressResponse.
   */
  @Override
  public BattleProgressResponse clone() {
    return (BattleProgressResponse) super.clone();
  }
}
