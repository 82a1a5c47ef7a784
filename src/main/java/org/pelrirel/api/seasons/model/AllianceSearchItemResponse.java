package org.pelrirel.api.seasons.model;

/**
 * Model definition for AllianceSearchItemResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceSearchItemResponse extends com.google.api.client.json.GenericJson {

  /**
   * This field has no getter and is read through get("entryRestriction").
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
   * Get method for variable minNetWorth.
   * @return the variable value
   */
  public Long getMinNetWorth() {
    return minNetWorth;
  }

  /**
   * Unlike the matching field in AllianceCanWarResponse, this one has a getter. Both use the
   * quoted-string form.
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
   * The cast holds because super.set returns the same instance.
   */
  @Override
  public AllianceSearchItemResponse set(String key, Object value) {
    return (AllianceSearchItemResponse)super.set(key, value);
  }

  @Override
  public AllianceSearchItemResponse clone() {
    return (AllianceSearchItemResponse)super.clone();
  }

}
