/*
 * One building tracked by the builders guild, parsed from JSON: key, name, type, level, assigned
 * builders and their caps, work required against work done, and per-turn and monthly work figures.
 * The class has getters only.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class BuildersGuildProgressResponse extends GenericJson {

  @Key
  private String key;
  @Key
  private String name;
  @Key
  private String type;
  @Key
  private Integer level;
  @Key
  private Integer builders;
  @Key
  private Integer workRequired;
  /**
   * workRequired and workDone are kept as separate raw values and no remainder is computed here;
   * e.g. 120 and 30 leave the caller to derive 90.
   */
  @Key
  private Integer workDone;
  @Key
  private Integer state;
  @Key
  private Integer workPerTurn;
  @Key
  private Integer workMonths;
  @Key
  private Integer maxBuildersWork;
  /**
   * maxBuilders and workPerTurn are parsed but have no getters; read them with get("maxBuilders")
   * or get("workPerTurn").
   */
  @Key
  private Integer maxBuilders;
  public Integer getBuilders() {
    return builders;
  }

  public String getKey() {
    return key;
  }

  public Integer getLevel() {
    return level;
  }

  public Integer getMaxBuildersWork() {
    return maxBuildersWork;
  }

  public String getName() {
    return name;
  }

  public Integer getState() {
    return state;
  }

  public String getType() {
    return type;
  }

  public Integer getWorkDone() {
    return workDone;
  }

  public Integer getWorkMonths() {
    return workMonths;
  }

  public Integer getWorkRequired() {
    return workRequired;
  }

  @Override
  public BuildersGuildProgressResponse set(String fieldName, Object value) {
    return (BuildersGuildProgressResponse) super.set(fieldName, value);
  }
  @Override
  public BuildersGuildProgressResponse clone() {
    return (BuildersGuildProgressResponse) super.clone();
  }
}
