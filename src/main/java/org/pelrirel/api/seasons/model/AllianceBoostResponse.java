package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * JSON model of one alliance boost with its effect and price.
 */
public final class AllianceBoostResponse extends b_2 {

  @o
  private Integer effect;

  @o
  private Integer price;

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

  public Integer getEffect() {
    return effect;
  }

  public Integer getPrice() {
    return price;
  }

  public AllianceBoostResponse setParameter(String name, Object value) {
    return (AllianceBoostResponse) super.b (name, value);
  }

  /**
   * The cast holds because the superclass copy keeps the runtime class.
   */
  public AllianceBoostResponse copy() {
    return (AllianceBoostResponse) super.b();
  }
}
