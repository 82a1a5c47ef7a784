/*
 * Holds a string key and a list of BattleResponse objects, bound to the JSON keys key and
 * battleResponses. The list keeps the order of the JSON array.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class BattleReplay extends GenericJson {
  @Key
  private List<BattleResponse> battleResponses;

  @Key
  private String key;

  public List<BattleResponse> getBattleResponses() {
    return battleResponses;
  }

  public BattleReplay setBattleResponses(List<BattleResponse> battleResponses) {
    this.battleResponses = battleResponses;
    return this;
  }

  public String getKey() {
    return key;
  }

  public BattleReplay setKey(String key) {
    this.key = key;
    return this;
  }

  /**
   * Returns BattleReplay, so set calls chain with the typed setters.
   */
  @Override
  public BattleReplay set(String fieldName, Object value) {
    return (BattleReplay) super.set(fieldName, value);
  }

  @Override
  public BattleReplay clone() {
    return (BattleReplay) super.clone();
  }
}
