/*
 * Wraps a list of BattleResponse objects under the JSON key battleResponses. It has no typed
 * setter, so writes go through set("battleResponses", list).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class BattleReplayResponse extends GenericJson {
  @Key
  private List<BattleResponse> battleResponses;

  /**
   * Returns null when the key was absent from the parsed JSON.
   */
  public List<BattleResponse> getBattleResponses() {
    return battleResponses;
  }

  @Override
  public BattleReplayResponse set(String fieldName, Object value) {
    return (BattleReplayResponse) super.set(fieldName, value);
  }

  @Override
  public BattleReplayResponse clone() {
    return (BattleReplayResponse) super.clone();
  }
}
