/*
 * Carries an alert's title, body, package name and button flag as parsed from JSON; only body has
 * a getter, and the other fields are read by key, e.g. get("title").
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class AlertNotificationResponse extends GenericJson {

  @Key
  private String body;

  @Key
  private Boolean isButtonActive;

  @Key
  private String packageName;

  @Key
  private String title;

  public String getBody() {
    return body;
  }

  public AlertNotificationResponse setParameter(String name, Object value) {
    return (AlertNotificationResponse) super.set(name, value);
  }

  public AlertNotificationResponse copy() {
    return (AlertNotificationResponse) super.clone();
  }
}
