package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * JSON model of an account's population figures; absent keys leave fields null.
 */
public final class AccountPopulationResponse extends b_2 {

  @o
  private Boolean areAllFarmersSet;

  /**
   * Given as an Integer; nothing here checks that it lies between 0 and 100.
   */
  @o
  private Integer farmsOccupiedPercent;

  @o
  private Boolean immigrationStopped;

  @o
  private Integer legions;

  @o
  private Integer maxPopulation;

  @o
  private Integer population;

  /**
   * These overrides send the base-type methods to copy and setParameter so they return this class.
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
    return (AccountPopulationResponse) super.b (name, value);
  }

  /**
   * The cast holds because the superclass copy keeps the runtime class.
   */
  public AccountPopulationResponse copy() {
    return (AccountPopulationResponse) super.b();
  }
}
