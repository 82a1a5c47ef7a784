package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * JSON model of an account's population figures; absent keys leave fields null.
 */
public final class AccountPopulationResponse extends GenericJson {

  @Key
  private Boolean areAllFarmersSet;

  /**
   * Given as an Integer; nothing here checks that it lies between 0 and 100.
   */
  @Key
  private Integer farmsOccupiedPercent;

  @Key
  private Boolean immigrationStopped;

  @Key
  private Integer legions;

  @Key
  private Integer maxPopulation;

  @Key
  private Integer population;

  public Boolean getAreAllFarmersSet() {
    return areAllFarmersSet;
  }

  /**
   * Like the other setters here, it changes only the local object and returns it for chaining.
   */
  public AccountPopulationResponse setAreAllFarmersSet(
      Boolean areAllFarmersSet) {
    this.areAllFarmersSet = areAllFarmersSet;
    return this;
  }

  public Integer getFarmsOccupiedPercent() {
    return farmsOccupiedPercent;
  }

  public AccountPopulationResponse setFarmsOccupiedPercent(
      Integer farmsOccupiedPercent) {
    this.farmsOccupiedPercent = farmsOccupiedPercent;
    return this;
  }

  public Boolean getImmigrationStopped() {
    return immigrationStopped;
  }

  public AccountPopulationResponse setImmigrationStopped(
      Boolean immigrationStopped) {
    this.immigrationStopped = immigrationStopped;
    return this;
  }

  public Integer getLegions() {
    return legions;
  }

  public Integer getMaxPopulation() {
    return maxPopulation;
  }

  public Integer getPopulation() {
    return population;
  }

  /**
   * The cast holds because the superclass returns the receiver.
   */
  public AccountPopulationResponse setParameter(String name, Object value) {
    return (AccountPopulationResponse) super.set(name, value);
  }

  /**
   * The cast holds because the superclass copy keeps the runtime class.
   */
  public AccountPopulationResponse copy() {
    return (AccountPopulationResponse) super.clone();
  }
}
