/*
 * Holds the outcome of a server action: an integer result code and an optional message, both null
 * when absent.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ActionResult extends GenericJson {

  @Key
  private String message;

  @Key
  private Integer result;

  public String getMessage() {
    return message;
  }

  /**
   * Boxed, so a missing result reads as null.
   */
  public Integer getResult() {
    return result;
  }

  public ActionResult setParameter(String name, Object value) {
    return (ActionResult) super.set(name, value);
  }

  public ActionResult copy() {
    return (ActionResult) super.clone();
  }
}
