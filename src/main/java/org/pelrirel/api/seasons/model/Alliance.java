package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.d.h;
import com.google.a.a.f.k;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * JSON model of an alliance, with nested objects for data, researches, tax, vault and war info.
 */
public final class Alliance extends b_2 {

  @h
  @o
  private Long averageNetWorth;

  /**
   * Parsed into the library's date-time type, not a plain string.
   */
  @o
  private k creationTime;

  @o
  private AllianceData data;

  @o
  private String description;

  @o
  private Integer entryRestriction;

  @o
  private String keyString;

  @o
  private JsonMap lockedAlliancesForWar;

  @h
  @o
  private Long matchingMilStrength;

  @o
  private JsonMap messages;

  @h
  @o
  private Long militaryPoints;

  @h
  @o
  private Long militaryStrength;

  @h
  @o
  private Long minNetWorth;

  /**
   * The spelling matches the JSON key.
   */
  @o
  private String moto;

  @o
  private String name;

  @o
  private List<String> nationalities;

  @o
  private String nationality;

  @h
  @o
  private Long netWorth;

  @h
  @o
  private Long recommendationRank;

  @o
  private AllianceResearches researches;

  @o
  private AllianceTax tax;

  @o
  private Integer totalWarsLost;

  @o
  private Integer totalWarsWon;

  @o
  private AllianceVault vault;

  @o
  private AllianceWarInfo warInfo;

  /**
   * These overrides send the base-type calls to copy and setParameter.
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

  public String getDescription() {
    return description;
  }

  public Alliance setDescription(String description) {
    this.description = description;
    return this;
  }

  public Integer getEntryRestriction() {
    return entryRestriction;
  }

  public Alliance setEntryRestriction(Integer entryRestriction) {
    this.entryRestriction = entryRestriction;
    return this;
  }

  public String getKeyString() {
    return keyString;
  }

  public Long getMilitaryStrength() {
    return militaryStrength;
  }

  public Long getMinNetWorth() {
    return minNetWorth;
  }

  public Alliance setMinNetWorth(Long minNetWorth) {
    this.minNetWorth = minNetWorth;
    return this;
  }

  public String getMoto() {
    return moto;
  }

  public Alliance setMoto(String moto) {
    this.moto = moto;
    return this;
  }

  public String getName() {
    return name;
  }

  public Long getNetWorth() {
    return netWorth;
  }

  public AllianceTax getTax() {
    return tax;
  }

  /**
   * Replaces the nested tax object with the one given and returns this alliance.
   */
  public Alliance setTax(AllianceTax tax) {
    this.tax = tax;
    return this;
  }

  public AllianceVault getVault() {
    return vault;
  }

  public Alliance setVault(AllianceVault vault) {
    this.vault = vault;
    return this;
  }

  public AllianceWarInfo getWarInfo() {
    return warInfo;
  }

  public Alliance setParameter(String name, Object value) {
    return (Alliance) super.b (name, value);
  }

  /**
   * The cast holds because the superclass copy keeps the runtime class.
   */
  public Alliance copy() {
    return (Alliance) super.b();
  }
}
