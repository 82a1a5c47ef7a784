package org.pelrirel.api.seasons.model;

import java.util.List;

/**
 * Model definition for AllianceData.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceData extends com.google.api.client.json.GenericJson {

  /**
   * Each element is written and read as a quoted string because of JsonString, not as a bare JSON
   * number.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private List<Long> dailyActivityList;

  @com.google.api.client.util.Key
  private Integer dailyLeftMembers;

  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private List<Long> dailyLeftMembersList;

  /**
   * DateTime is parsed from and written as an RFC 3339 string.
   */
  @com.google.api.client.util.Key
  private com.google.api.client.util.DateTime lastUpdateTime;

  @Override
  public AllianceData set(String key, Object value) {
    return (AllianceData)super.set(key, value);
  }

  @Override
  public AllianceData clone() {
    return (AllianceData)super.clone();
  }

}
