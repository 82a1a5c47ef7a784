/*
 * Holds the JSON body describing an account's alliance standing: the parser fills each @Key field
 * by its name, unknown keys land in the inherited map, and the setters return this so calls can be
 * chained.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class AccountAllianceResponse extends GenericJson {

  @Key
  private String allianceKeyString;

  @Key
  private Boolean isAwaitingMember;

  @Key
  private Integer priceToCreateAlliance;

  public String getAllianceKeyString() {
    return allianceKeyString;
  }

  public AccountAllianceResponse setAllianceKeyString(
      String allianceKeyString) {
    this.allianceKeyString = allianceKeyString;
    return this;
  }

  /**
   * Null when the response leaves the flag out, so unboxing it in a condition throws
   * NullPointerException.
   */
  public Boolean getIsAwaitingMember() {
    return isAwaitingMember;
  }

  public Integer getPriceToCreateAlliance() {
    return priceToCreateAlliance;
  }

  public AccountAllianceResponse setParameter(String name, Object value) {
    return (AccountAllianceResponse) super.set(name, value);
  }

  public AccountAllianceResponse copy() {
    return (AccountAllianceResponse) super.clone();
  }
}
