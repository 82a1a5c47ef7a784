/*
 * Parses a boost offer's effect and price from JSON as boxed Integers that are null when absent,
 * with read-only getters and the same setParameter and copy as the other models.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class AllianceBoostResponse extends GenericJson {

  @Key
  private Integer effect;

  @Key
  private Integer price;

  public Integer getEffect() {
    return effect;
  }

  public Integer getPrice() {
    return price;
  }

  public AllianceBoostResponse setParameter(String name, Object value) {
    return (AllianceBoostResponse) super.set(name, value);
  }

  public AllianceBoostResponse copy() {
    return (AllianceBoostResponse) super.clone();
  }
}
