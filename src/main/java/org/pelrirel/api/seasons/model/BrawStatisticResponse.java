/*
 * Snapshot of a player's Braw standing and army parsed from JSON: tickets, points, rank, costs,
 * leaderboard, own legions, opponents, the strength and legion count of each side, siege garrison
 * figures, weather and the time remaining. Almost every field has a getter. Setters exist for the
 * attack and defence figures, the two recruiting costs, the opponent list and responseTime, so an
 * instance can be adjusted after parsing, and each setter returns this for chaining.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

public final class BrawStatisticResponse extends GenericJson {
@Key
  private Integer ownedTickets;
  @Key
  private Integer fortificationStrength;
  @Key
  private Integer pointsWon;
  /**
   * The field name is matched literally against the JSON property, so renaming the field changes
   * which property is read.
   */
  @Key
  private Integer perticipentCount;
  @Key
  private Integer refreshOpponentsCost;
  @Key
  private Integer rank;
  @Key
  private Integer recruitingLegionCost;
  @Key
  private Integer recruitingMercLegionCost;
  /**
   * Sent as a quoted number and parsed into a Long.
   */
  @JsonString
  @Key
  private Long millisToBrawEnd;
  /**
   * Singular key here, unlike leaderboards in BrawResponse; the parser fills only the field whose
   * name matches the JSON property.
   */
  @Key
  private LeaderboardItemsResponse leaderboard;
  @Key
  private List<BattleLegionResponse> legions;
  @Key
  private Integer battleCost;
  /**
   * Entries reuse BrawOpponentResponse, the same type listed by BrawOpponentResponseCollection.
   */
  @Key
  private List<BrawOpponentResponse> opponents;
  @Key
  private Integer attackArmyStrength;
  @Key
  private Integer attackingLegionsCount;
  @Key
  private Integer defendingLegionsCount;
  @Key
  private Integer defensiveArmyStrength;
  @Key
  private Integer siegeGarrisonRank;
  @Key
  private Integer siegeGarrisonCount;
  @Key
  private WeatherBattleResponse weather;
  /**
   * Uses the same quoted-number encoding as millisToBrawEnd.
   */
  @JsonString
  @Key
  private Long responseTime;

  public Integer getAttackArmyStrength() {
    return attackArmyStrength;
  }

  /**
   * Replaces the parsed value and returns this, so calls chain, e.g.
   * setAttackArmyStrength(a).setDefensiveArmyStrength(d).
   */
  public BrawStatisticResponse setAttackArmyStrength(Integer attackArmyStrength) {
    this.attackArmyStrength = attackArmyStrength;
    return this;
  }

  public Integer getAttackingLegionsCount() {
    return attackingLegionsCount;
  }

  public BrawStatisticResponse setAttackingLegionsCount(Integer attackingLegionsCount) {
    this.attackingLegionsCount = attackingLegionsCount;
    return this;
  }

  public Integer getBattleCost() {
    return battleCost;
  }

  public Integer getDefendingLegionsCount() {
    return defendingLegionsCount;
  }

  public BrawStatisticResponse setDefendingLegionsCount(Integer defendingLegionsCount) {
    this.defendingLegionsCount = defendingLegionsCount;
    return this;
  }

  public Integer getDefensiveArmyStrength() {
    return defensiveArmyStrength;
  }

  public BrawStatisticResponse setDefensiveArmyStrength(Integer defensiveArmyStrength) {
    this.defensiveArmyStrength = defensiveArmyStrength;
    return this;
  }

  public Integer getFortificationStrength() {
    return fortificationStrength;
  }

  public LeaderboardItemsResponse getLeaderboard() {
    return leaderboard;
  }

  public List<BattleLegionResponse> getLegions() {
    return legions;
  }

  public Long getMillisToBrawEnd() {
    return millisToBrawEnd;
  }

  public List<BrawOpponentResponse> getOpponents() {
    return opponents;
  }

  /**
   * Stores the given list reference as is, so later changes to that list show through this object.
   */
  public BrawStatisticResponse setOpponents(List<BrawOpponentResponse> opponents) {
    this.opponents = opponents;
    return this;
  }

  public Integer getOwnedTickets() {
    return ownedTickets;
  }

  public Integer getPerticipentCount() {
    return perticipentCount;
  }

  public Integer getPointsWon() {
    return pointsWon;
  }

  public Integer getRank() {
    return rank;
  }

  public Integer getRecruitingLegionCost() {
    return recruitingLegionCost;
  }

  public BrawStatisticResponse setRecruitingLegionCost(Integer recruitingLegionCost) {
    this.recruitingLegionCost = recruitingLegionCost;
    return this;
  }

  public Integer getRecruitingMercLegionCost() {
    return recruitingMercLegionCost;
  }

  public BrawStatisticResponse setRecruitingMercLegionCost(Integer recruitingMercLegionCost) {
    this.recruitingMercLegionCost = recruitingMercLegionCost;
    return this;
  }

  public Integer getRefreshOpponentsCost() {
    return refreshOpponentsCost;
  }

  public Long getResponseTime() {
    return responseTime;
  }

  /**
   * Replaces the parsed time; when serialized, the value is still written as a quoted string.
   */
  public BrawStatisticResponse setResponseTime(Long responseTime) {
    this.responseTime = responseTime;
    return this;
  }

  public Integer getSiegeGarrisonCount() {
    return siegeGarrisonCount;
  }

  public Integer getSiegeGarrisonRank() {
    return siegeGarrisonRank;
  }

  public WeatherBattleResponse getWeather() {
    return weather;
  }

  @Override
  public BrawStatisticResponse set(String fieldName, Object value) {
    return (BrawStatisticResponse) super.set(fieldName, value);
  }

  /**
   * GenericJson.clone copies the known fields and unknown keys into a new instance of this class;
   * the cast only narrows the return type.
   */
  @Override
  public BrawStatisticResponse clone() {
    return (BrawStatisticResponse) super.clone();
  }
}
