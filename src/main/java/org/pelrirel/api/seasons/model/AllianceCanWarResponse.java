package org.pelrirel.api.seasons.model;

/**
 * Model definition for AllianceCanWarResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceCanWarResponse extends com.google.api.client.json.GenericJson {

  /**
   * This field has no getter, so Java code can only reach it through the generic map access of
   * GenericJson.
   */
  @com.google.api.client.util.Key
  private Integer entryRestriction;

  /**
   * Get method for variable keyString.
   * @return the variable value
   */
  public String getKeyString() {
    return keyString;
  }

  @com.google.api.client.util.Key
  private String keyString;

  /**
   * Get method for variable maxMembers.
   * @return the variable value
   */
  public Integer getMaxMembers() {
    return maxMembers;
  }

  @com.google.api.client.util.Key
  private Integer maxMembers;

  /**
   * Get method for variable membersCount.
   * @return the variable value
   */
  public Integer getMembersCount() {
    return membersCount;
  }

  @com.google.api.client.util.Key
  private Integer membersCount;

  /**
   * JsonString makes the long travel as a quoted JSON string, which keeps values beyond the 53-bit
   * exactness of JavaScript numbers intact. It has no getter here, unlike the matching field in
   * AllianceSearchItemResponse.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long minNetWorth;

  /**
   * Get method for variable name.
   * @return the variable value
   */
  public String getName() {
    return name;
  }

  @com.google.api.client.util.Key
  private String name;

  /**
   * Narrows the return type so that chained calls keep this class.
   */
  @Override
  public AllianceCanWarResponse set(String key, Object value) {
    return (AllianceCanWarResponse)super.set(key, value);
  }

  @Override
  public AllianceCanWarResponse clone() {
    return (AllianceCanWarResponse)super.clone();
  }

}
