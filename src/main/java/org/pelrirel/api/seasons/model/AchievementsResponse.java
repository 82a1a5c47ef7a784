package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.d.h;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * JSON model of the data used to check achievements; lists and nested objects are null when their
 * keys are absent.
 */
public final class AchievementsResponse extends b_2 {

  /**
   * The misspelled name matches the JSON key; renaming it breaks parsing.
   */
  @o
  private List<String> achievementWihtRewardCollected;

  @o
  private List<AccountBuildingResponse> buildings;

  @o
  private List<String> completedAchievements;

  @o
  private Integer happiness;

  @o
  private SystemMessage message;

  @o
  private Integer multiplayerBattlesWon;

  @h
  @o
  private List<Long> ownProvinces;

  @o
  private Integer population;

  @o
  private PVETutorialData pveTutorial;

  @o
  private ResourcesResponse resources;

  @o
  private Integer totalResearches;

  @o
  private TutorialData tutorial;

  @o
  private List<String> unlockedAchievements;

  @o
  private VillageBoosterResponse villageBooster;

  @o
  private VillageTutorialData villageTutorial;

  static {
    // reference AccountBuildingResponse, the element type of buildings
    i.a(AccountBuildingResponse.class);
  }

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

  public List<String> getAchievementWihtRewardCollected() {
    return achievementWihtRewardCollected;
  }

  public List<String> getCompletedAchievements() {
    return completedAchievements;
  }

  public Integer getHappiness() {
    return happiness;
  }

  public Integer getMultiplayerBattlesWon() {
    return multiplayerBattlesWon;
  }

  public List<Long> getOwnProvinces() {
    return ownProvinces;
  }

  public Integer getPopulation() {
    return population;
  }

  public Integer getTotalResearches() {
    return totalResearches;
  }

  /**
   * The cast holds because the superclass returns the receiver.
   */
  public AchievementsResponse setParameter(String name, Object value) {
    return (AchievementsResponse) super.b (name, value);
  }

  public AchievementsResponse copy() {
    return (AchievementsResponse) super.b();
  }
}
