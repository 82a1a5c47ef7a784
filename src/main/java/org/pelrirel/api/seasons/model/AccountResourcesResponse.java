/*
 * Holds an account's resource counts, storage capacities and end-turn balance figures parsed from
 * one JSON object. Every value is a boxed Integer filled by name by the parser, so a resource the
 * server leaves out reads as null rather than 0. Setters exist only for some resources and return
 * this so they can be chained; each one only assigns the local field.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class AccountResourcesResponse extends GenericJson {

  /**
   * Counts are 32-bit Integers, unlike the military figures in AccountResponse and Alliance, which
   * use Long.
   */
  @Key
  private Integer beer;

  @Key
  private Integer bows;

  @Key
  private Integer dairy;

  @Key
  private Integer diamonds;

  @Key
  private Integer fruit;

  @Key
  private Integer gold;

  @Key
  private Integer populationBonus;

  @Key
  private Integer totalPopulation;

  /**
   * Capacities are separate keys from the stocks, so checking a stock against its capacity needs
   * both to be non-null; gold 120 with goldCapacity null cannot be compared.
   */
  @Key
  private Integer goldCapacity;

  @Key
  private Integer grains;

  @Key
  private Integer granaryCapacity;

  @Key
  private Integer happiness;

  @Key
  private Integer heavyArmors;

  @Key
  private Integer iron;

  @Key
  private Integer leather;

  @Key
  private Integer leatherCapacity;

  @Key
  private Integer lightArmors;

  @Key
  private Integer meat;

  @Key
  private Integer pikes;

  @Key
  private Integer resourceDepotCapacity;

  @Key
  private Integer shields;

  @Key
  private Integer stone;

  @Key
  private Integer swords;

  @Key
  private Integer vegetables;

  /**
   * virtualDiamonds is separate from diamonds and has no setter; only the parser or setParameter
   * with the name virtualDiamonds fills it.
   */
  @Key
  private Integer virtualDiamonds;

  @Key
  private Integer wood;

  /**
   * The end turn check's gold upkeep, workers against workplaces and food against free food;
   * null when the server leaves them out.
   */
  @Key
  private Integer goldUpkeep;

  @Key
  private Integer workers;

  @Key
  private Integer workplaces;

  @Key
  private Integer food;

  @Key
  private Integer freeFood;

  public Integer getBeer() {
    return beer;
  }

  public Integer getBows() {
    return bows;
  }

  public AccountResourcesResponse setBows(Integer bows) {
    this.bows = bows;
    return this;
  }

  public Integer getDairy() {
    return dairy;
  }

  public AccountResourcesResponse setDairy(Integer dairy) {
    this.dairy = dairy;
    return this;
  }

  public Integer getDiamonds() {
    return diamonds;
  }

  public AccountResourcesResponse setDiamonds(
      Integer diamonds) {
    this.diamonds = diamonds;
    return this;
  }

  public Integer getFruit() {
    return fruit;
  }

  public AccountResourcesResponse setFruit(Integer fruit) {
    this.fruit = fruit;
    return this;
  }

  /**
   * populationBonus and totalPopulation have only getters, so they change only through parsing or
   * setParameter.
   */
  public Integer getPopulationBonus() {
    return populationBonus;
  }

  public Integer getTotalPopulation() {
    return totalPopulation;
  }

  public Integer getGold() {
    return gold;
  }

  /**
   * Assigns the field with no check against goldCapacity, so a negative or oversized value is kept
   * as given.
   */
  public AccountResourcesResponse setGold(Integer gold) {
    this.gold = gold;
    return this;
  }

  public Integer getGoldCapacity() {
    return goldCapacity;
  }

  public Integer getGrains() {
    return grains;
  }

  public AccountResourcesResponse setGrains(Integer grains) {
    this.grains = grains;
    return this;
  }

  public Integer getGranaryCapacity() {
    return granaryCapacity;
  }

  public Integer getHappiness() {
    return happiness;
  }

  public Integer getHeavyArmors() {
    return heavyArmors;
  }

  public AccountResourcesResponse setHeavyArmors(Integer heavyArmors) {
    this.heavyArmors = heavyArmors;
    return this;
  }

  public Integer getIron() {
    return iron;
  }

  public AccountResourcesResponse setIron(Integer iron) {
    this.iron = iron;
    return this;
  }

  public Integer getLeather() {
    return leather;
  }

  public AccountResourcesResponse setLeather(Integer leather) {
    this.leather = leather;
    return this;
  }

  public Integer getLeatherCapacity() {
    return leatherCapacity;
  }

  public Integer getLightArmors() {
    return lightArmors;
  }

  public AccountResourcesResponse setLightArmors(Integer lightArmors) {
    this.lightArmors = lightArmors;
    return this;
  }

  public Integer getMeat() {
    return meat;
  }

  public AccountResourcesResponse setMeat(Integer meat) {
    this.meat = meat;
    return this;
  }

  public Integer getPikes() {
    return pikes;
  }

  public AccountResourcesResponse setPikes(Integer pikes) {
    this.pikes = pikes;
    return this;
  }

  public Integer getResourceDepotCapacity() {
    return resourceDepotCapacity;
  }

  public Integer getShields() {
    return shields;
  }

  public AccountResourcesResponse setShields(Integer shields) {
    this.shields = shields;
    return this;
  }

  public Integer getStone() {
    return stone;
  }

  public AccountResourcesResponse setStone(Integer stone) {
    this.stone = stone;
    return this;
  }

  public Integer getSwords() {
    return swords;
  }

  public AccountResourcesResponse setSwords(Integer swords) {
    this.swords = swords;
    return this;
  }

  public Integer getVegetables() {
    return vegetables;
  }

  public AccountResourcesResponse setVegetables(Integer vegetables) {
    this.vegetables = vegetables;
    return this;
  }

  public Integer getVirtualDiamonds() {
    return virtualDiamonds;
  }

  public Integer getWood() {
    return wood;
  }

  public AccountResourcesResponse setWood(Integer wood) {
    this.wood = wood;
    return this;
  }

  /**
   * A caller subtracting goldUpkeep from gold must check both for null; gold 50 with goldUpkeep 20
   * leaves 30.
   */
  public Integer getGoldUpkeep() {
    return goldUpkeep;
  }

  /**
   * Compare with getWorkplaces: 12 workers against 10 workplaces is 2 more workers than places,
   * and either value may be null.
   */
  public Integer getWorkers() {
    return workers;
  }

  public Integer getWorkplaces() {
    return workplaces;
  }

  public Integer getFood() {
    return food;
  }

  /**
   * Pairs with getFood: food 40 and freeFood 25 differ by 15, and either value can be null.
   */
  public Integer getFreeFood() {
    return freeFood;
  }

  public AccountResourcesResponse setParameter(String name, Object value) {
    return (AccountResourcesResponse) super.set(name, value);
  }

  /**
   * Returns a clone of this object, cast back to this final type.
   */
  public AccountResourcesResponse copy() {
    return (AccountResourcesResponse) super.clone();
  }
}
