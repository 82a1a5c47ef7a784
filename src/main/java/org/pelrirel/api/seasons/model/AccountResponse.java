/*
 * Parses an account's identity, military points and turn calendar from JSON; setTotalTurns is the
 * only setter for a single field.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

public final class AccountResponse extends GenericJson {

  @Key
  private String accountKeyString;

  @Key
  private Integer militaryPoints;

  @JsonString
  @Key
  private Long militaryPointsLong;

  @Key
  private Integer month;

  @Key
  private Integer totalTurns;

  /**
   * turnsLeft and totalTurns are independent keys; nothing here checks that turnsLeft is at most
   * totalTurns.
   */
  @Key
  private Integer turnsLeft;

  @Key
  private Integer year;

  @Key
  private Integer villageId;

  public String getAccountKeyString() {
    return accountKeyString;
  }

  public Integer getMonth() {
    return month;
  }

  public Integer getTotalTurns() {
    return totalTurns;
  }

  public AccountResponse setTotalTurns(Integer totalTurns) {
    this.totalTurns = totalTurns;
    return this;
  }

  public Integer getTurnsLeft() {
    return turnsLeft;
  }

  public Integer getYear() {
    return year;
  }

  public Integer getVillageId() {
    return villageId;
  }

  public AccountResponse setParameter(String name, Object value) {
    return (AccountResponse) super.set(name, value);
  }

  public AccountResponse copy() {
    return (AccountResponse) super.clone();
  }
}
