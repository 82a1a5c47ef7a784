package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * JSON model of an alert; only body has a getter here, while the other fields are still parsed.
 */
public final class AlertNotificationResponse extends b_2 {

  @o
  private String body;

  @o
  private Boolean isButtonActive;

  @o
  private String packageName;

  @o
  private String title;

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

  public String getBody() {
    return body;
  }

  /**
   * Sets a value by its JSON key name and returns this object.
   */
  public AlertNotificationResponse setParameter(String name, Object value) {
    return (AlertNotificationResponse) super.b (name, value);
  }

  public AlertNotificationResponse copy() {
    return (AlertNotificationResponse) super.b();
  }
}
