/*
 * Describes an alliance as parsed from JSON, with nested types for its data, research, tax, vault
 * and war state. Large totals such as net worth and military strength are Longs marked
 * @JsonString, so they travel as quoted strings. The two JsonMap fields hold keyed maps. Setters
 * cover description, entry restriction, minimum net worth, motto, tax and vault, and each returns
 * this for chaining.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

import java.util.List;

public final class Alliance extends GenericJson {

  /**
   * Read and written as a quoted string, so "1500000" becomes 1500000L.
   */
  @JsonString
  @Key
  private Long averageNetWorth;

  /**
   * Parsed by the library's DateTime from an RFC 3339 timestamp string.
   */
  @Key
  private DateTime creationTime;

  @Key
  private AllianceData data;

  @Key
  private String description;

  @Key
  private Integer entryRestriction;

  @Key
  private String keyString;

  @Key
  private JsonMap lockedAlliancesForWar;

  @JsonString
  @Key
  private Long matchingMilStrength;

  @Key
  private JsonMap messages;

  @JsonString
  @Key
  private Long militaryPoints;

  @JsonString
  @Key
  private Long militaryStrength;

  @JsonString
  @Key
  private Long minNetWorth;

  @Key
  private String moto;

  @Key
  private String name;

  /**
   * nationalities and nationality are separate keys, so the list may be null while the single
   * value is set.
   */
  @Key
  private List<String> nationalities;

  @Key
  private String nationality;

  @JsonString
  @Key
  private Long netWorth;

  @JsonString
  @Key
  private Long recommendationRank;

  @Key
  private AllianceResearches researches;

  @Key
  private AllianceTax tax;

  @Key
  private Integer totalWarsLost;

  @Key
  private Integer totalWarsWon;

  @Key
  private AllianceVault vault;

  @Key
  private AllianceWarInfo warInfo;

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
   * Stores the given reference, so later changes to that AllianceTax show through this object.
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
    return (Alliance) super.set(name, value);
  }

  public Alliance copy() {
    return (Alliance) super.clone();
  }
}
