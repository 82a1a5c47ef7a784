package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.d.h;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * JSON model of account-wide figures; fields stay null when their keys are absent.
 */
public final class AccountResponse extends b_2 {

  @o
  private String accountKeyString;

  /**
   * The plain Integer field and the Long field below are read from two separate JSON keys.
   */
  @o
  private Integer militaryPoints;

  @h
  @o
  private Long militaryPointsLong;

  @o
  private Integer month;

  @o
  private Integer totalTurns;

  @o
  private Integer turnsLeft;

  @o
  private Integer year;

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

  public String getAccountKeyString() {
    return accountKeyString;
  }

  public Integer getMonth() {
    return month;
  }

  public Integer getTotalTurns() {
    return totalTurns;
  }

  public AccountResponse setTotalTurns(Integer totalTurns) {
    this.totalTurns = totalTurns;
    return this;
  }

  public Integer getTurnsLeft() {
    return turnsLeft;
  }

  public Integer getYear() {
    return year;
  }

  /**
   * The cast holds because the superclass returns the receiver.
   */
  public AccountResponse setParameter(String name, Object value) {
    return (AccountResponse) super.b (name, value);
  }

  public AccountResponse copy() {
    return (AccountResponse) super.b();
  }
}
