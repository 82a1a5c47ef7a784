/*
 * Wraps one reply about a battle: a Battle record, its BattleProgressResponse, the turn as a
 * BattleTurnResponse and an Integer result, along with nested tutorial, resource and message
 * objects. Fields bind to same-named JSON keys, and absent ones stay null. BattleReplay and
 * BattleReplayResponse hold lists of these objects.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class BattleResponse extends GenericJson {
  @Key
  private Battle battle;

  @Key
  private BattleProgressResponse battleProgress;

  @Key
  private List<AccountBuildingResponse> buildings;

  @Key
  private Boolean hasExpireTime;

  @Key
  private Boolean isAllianceWar;

  @Key
  private Boolean isAuto;

  @Key
  private Boolean isRevenge;

  @Key
  private SystemMessage message;

  @Key
  private Integer month;

  @Key
  private PVETutorialData pveTutorial;

  @Key
  private ResourcesResponse resources;

  @Key
  private Integer result;

  @Key
  private BattleTurnResponse turn;

  @Key
  private TutorialData tutorial;

  @Key
  private List<String> unlockedAchievements;

  @JsonString
  @Key
  private Long validForMillis;

  @Key
  private VillageBoosterResponse villageBooster;

  @Key
  private VillageTutorialData villageTutorial;

  public Battle getBattle() {
    return battle;
  }

  public BattleProgressResponse getBattleProgress() {
    return battleProgress;
  }

  /**
   * Setters return this, so battleProgress and turn can be replaced in one chain.
   */
  public BattleResponse setBattleProgress(BattleProgressResponse battleProgress) {
    this.battleProgress = battleProgress;
    return this;
  }

  public Boolean getHasExpireTime() {
    return hasExpireTime;
  }

  public Boolean getIsAuto() {
    return isAuto;
  }

  public Integer getMonth() {
    return month;
  }

  public Integer getResult() {
    return result;
  }

  public BattleTurnResponse getTurn() {
    return turn;
  }

  public BattleResponse setTurn(BattleTurnResponse turn) {
    this.turn = turn;
    return this;
  }

  public Long getValidForMillis() {
    return validForMillis;
  }

  /**
   * Writes a matching field or a map entry and returns this as BattleResponse; clone below is
   * narrowed the same way.
   */
  @Override
  public BattleResponse set(String fieldName, Object value) {
    return (BattleResponse) super.set(fieldName, value);
  }

  @Override
  public BattleResponse clone() {
    return (BattleResponse) super.clone();
  }

  static {
    // Keeps AccountBuildingResponse referenced for the list element type.
    Data.nullOf(AccountBuildingResponse.class);
  }
}
