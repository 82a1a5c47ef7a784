package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * JSON model of the outcome of an action: a numeric result code plus an optional message.
 */
public final class ActionResult extends b_2 {

  @o
  private String message;

  @o
  private Integer result;

  /**
   * These overrides send the base-type calls to copy and setParameter.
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

  public String getMessage() {
    return message;
  }

  public Integer getResult() {
    return result;
  }

  public ActionResult setParameter(String name, Object value) {
    return (ActionResult) super.b (name, value);
  }

  /**
   * The cast holds because the superclass copy keeps the runtime class.
   */
  public ActionResult copy() {
    return (ActionResult) super.b();
  }
}
