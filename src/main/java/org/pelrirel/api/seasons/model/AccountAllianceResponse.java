package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * JSON model for the account's alliance state; each annotated field maps to the JSON key of the
 * same name.
 */
public final class AccountAllianceResponse extends b_2 {

  @o
  private String allianceKeyString;

  @o
  private Boolean isAwaitingMember;

  @o
  private Integer priceToCreateAlliance;

  /**
   * The b and c overrides and clone all lead to copy or setParameter so each returns this class.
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

  public String getAllianceKeyString() {
    return allianceKeyString;
  }

  /**
   * Returns this for chaining.
   */
  public AccountAllianceResponse setAllianceKeyString(
      String allianceKeyString) {
    this.allianceKeyString = allianceKeyString;
    return this;
  }

  public Boolean getIsAwaitingMember() {
    return isAwaitingMember;
  }

  public Integer getPriceToCreateAlliance() {
    return priceToCreateAlliance;
  }

  public AccountAllianceResponse setParameter(String name, Object value) {
    return (AccountAllianceResponse) super.b (name, value);
  }

  /**
   * The cast holds because the superclass copy keeps the runtime class.
   */
  public AccountAllianceResponse copy() {
    return (AccountAllianceResponse) super.b();
  }
}
