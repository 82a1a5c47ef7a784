/*
 * Represents a battle report as JSON mapped by google-http-client. It holds participants and their
 * keys, per-resource bounties and bonuses, arena and point results, army losses as ReportLegion
 * entries, and nested tutorial, resource and booster objects. Absent keys leave fields null, and
 * unknown keys are kept in the inherited map. Most fields are exposed only through getters,
 * several only through the map, and battlesLocked is the single field with a typed setter.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class BattleReportResponse extends GenericJson {
  /**
   * The JSON keys use the spelling "Looser", as in arenaPointsLooser and pointsLooser. A payload
   * spelling it differently ends up as an extra map entry, not in these fields.
   */
  @Key
  private Integer arenaPointsLooser;

  @Key
  private Integer arenaPointsWinner;

  @Key
  private List<ReportLegion> armyLosses;

  @Key
  private String attacker;

  @Key
  private String attackerGoogleName;

  @Key
  private String attackerKey;

  @Key
  private String battleReplayKey;

  @Key
  private Boolean battlesLocked;

  /**
   * Has no typed getter; get("buildings") returns the list parsed from the JSON array.
   */
  @Key
  private List<AccountBuildingResponse> buildings;

  @Key
  private Boolean canRevenge;

  @Key
  private String defender;

  @Key
  private String defenderGoogleName;

  @Key
  private String defenderKey;

  @Key
  private Boolean hasSecondBattle;

  /**
   * goldBonus and resBonus are read from their own keys. None of the bonus fields here is derived
   * from another, including the destroyedLegions and defenderDestroyedLegions ones below.
   */
  @Key
  private Integer goldBonus;

  /**
   * There is one bounty per resource (gold, iron, stone and wood), and each is an independent
   * nullable Integer.
   */
  @Key
  private Integer goldBounty;

  @Key
  private Integer ironBounty;

  @Key
  private Boolean isAllianceWar;

  @Key
  private Boolean isArenaPvP;

  @Key
  private Boolean isAttackingPVM;

  @Key
  private Boolean isFieldBattle;

  @Key
  private Boolean isPlayerVictory;

  @Key
  private Boolean isRevenge;

  /**
   * message, pveTutorial, resources, tutorial, villageBooster and villageTutorial are nested JSON
   * objects parsed into their own types, and none has a typed getter here.
   */
  @Key
  private SystemMessage message;

  @Key
  private Integer month;

  @Key
  private Integer pointsBounty;

  @Key
  private Integer pointsLooser;

  @Key
  private Integer pointsWinner;

  /**
   * The pveObject costs and type, like pointsBounty above, have no typed getters; read them with
   * get, for example get("pveObjectType").
   */
  @Key
  private Integer pveObjectGoldCost;

  @Key
  private Integer pveObjectResourceCost;

  @Key
  private Integer pveObjectType;

  @Key
  private PVETutorialData pveTutorial;

  @Key
  private Integer resBonus;

  @Key
  private ResourcesResponse resources;

  @Key
  private Integer stoneBounty;

  @Key
  private Integer ticketsForArena;

  @Key
  private TutorialData tutorial;

  /**
   * A list of strings with no typed getter, read through get("unlockedAchievements").
   */
  @Key
  private List<String> unlockedAchievements;

  @Key
  private VillageBoosterResponse villageBooster;

  @Key
  private VillageTutorialData villageTutorial;

  @Key
  private Integer weatherType;

  @Key
  private Integer woodBounty;

  @Key
  private Integer defenderDestroyedLegionsResBonus;

  @Key
  private Integer defenderDestroyedLegionsGoldBonus;

  @Key
  private Integer destroyedLegionsResBonus;

  @Key
  private Integer destroyedLegionsGoldBonus;

  /**
   * Happiness is carried as one key per side and has nothing combining the two.
   */
  @Key
  private Integer happinessAttacker;

  @Key
  private Integer happinessDefender;

  /**
   * Getters return fields as parsed, so each may be null. Test Booleans null-safely, for example
   * Boolean.TRUE.equals(getIsPlayerVictory()).
   */
  public Integer getArenaPointsLooser() {
    return arenaPointsLooser;
  }

  public Integer getArenaPointsWinner() {
    return arenaPointsWinner;
  }

  public List<ReportLegion> getArmyLosses() {
    return armyLosses;
  }

  public String getAttacker() {
    return attacker;
  }

  public String getAttackerGoogleName() {
    return attackerGoogleName;
  }

  public String getAttackerKey() {
    return attackerKey;
  }

  public String getBattleReplayKey() {
    return battleReplayKey;
  }

  public Boolean getBattlesLocked() {
    return battlesLocked;
  }

  /**
   * This is the only typed setter, and it returns this so it can be chained with set calls.
   */
  public BattleReportResponse setBattlesLocked(Boolean battlesLocked) {
    this.battlesLocked = battlesLocked;
    return this;
  }

  public Boolean getCanRevenge() {
    return canRevenge;
  }

  public String getDefender() {
    return defender;
  }

  public String getDefenderGoogleName() {
    return defenderGoogleName;
  }

  public String getDefenderKey() {
    return defenderKey;
  }

  public Integer getDestroyedLegionsGoldBonus() {
    return destroyedLegionsGoldBonus;
  }

  public Integer getDestroyedLegionsResBonus() {
    return destroyedLegionsResBonus;
  }

  public Integer getGoldBonus() {
    return goldBonus;
  }

  public Integer getGoldBounty() {
    return goldBounty;
  }

  public Integer getHappinessAttacker() {
    return happinessAttacker;
  }

  public Integer getHappinessDefender() {
    return happinessDefender;
  }

  public Boolean getHasSecondBattle() {
    return hasSecondBattle;
  }

  public Integer getIronBounty() {
    return ironBounty;
  }

  public Boolean getIsAllianceWar() {
    return isAllianceWar;
  }

  public Boolean getIsArenaPvP() {
    return isArenaPvP;
  }

  public Boolean getIsAttackingPVM() {
    return isAttackingPVM;
  }

  public Boolean getIsFieldBattle() {
    return isFieldBattle;
  }

  public Boolean getIsPlayerVictory() {
    return isPlayerVictory;
  }

  public Boolean getIsRevenge() {
    return isRevenge;
  }

  public Integer getMonth() {
    return month;
  }

  public Integer getPointsLooser() {
    return pointsLooser;
  }

  public Integer getPointsWinner() {
    return pointsWinner;
  }

  public Integer getResBonus() {
    return resBonus;
  }

  public Integer getStoneBounty() {
    return stoneBounty;
  }

  public Integer getTicketsForArena() {
    return ticketsForArena;
  }

  public Integer getWeatherType() {
    return weatherType;
  }

  public Integer getWoodBounty() {
    return woodBounty;
  }

  @Override
  public BattleReportResponse set(String fieldName, Object value) {
    return (BattleReportResponse) super.set(fieldName, value);
  }

  /**
   * Narrows clone's return type so no cast is needed.
   */
  @Override
  public BattleReportResponse clone() {
    return (BattleReportResponse) super.clone();
  }

  static {
    // Keeps AccountBuildingResponse referenced for the list element type.
    Data.nullOf(AccountBuildingResponse.class);
  }
}
