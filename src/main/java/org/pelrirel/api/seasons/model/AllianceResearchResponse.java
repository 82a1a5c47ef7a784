package org.pelrirel.api.seasons.model;

import java.util.List;

/**
 * Model definition for AllianceResearchResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceResearchResponse extends com.google.api.client.json.GenericJson {

  /**
   * Get method for variable boosts.
   * @return the variable value
   */
  public List<AllianceBoostResponse> getBoosts() {
    return boosts;
  }

  @com.google.api.client.util.Key
  private List<AllianceBoostResponse> boosts;

  /**
   * Get method for variable data.
   * @return the variable value
   */
  public ResearchData getData() {
    return data;
  }

  @com.google.api.client.util.Key
  private ResearchData data;

  /**
   * Get method for variable millisLeftForUpgrade.
   * @return the variable value
   */
  public Long getMillisLeftForUpgrade() {
    return millisLeftForUpgrade;
  }

  /**
   * Quoted-string encoding applies to all four Long fields here.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long millisLeftForUpgrade;

  /**
   * Get method for variable responseTime.
   * @return the variable value
   */
  public Long getResponseTime() {
    return responseTime;
  }

  /**
   * Set method for variable responseTime.
   * @param responseTime
   * @return this object
   */
  public AllianceResearchResponse setResponseTime(Long responseTime) {
    // Storing null makes the key disappear from the JSON output.
    this.responseTime = responseTime;
    return this;
  }

  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long responseTime;

  /**
   * This field has no getter. It is read with get("upgradeCompletionTime").
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long upgradeCompletionTime;

  @Override
  public AllianceResearchResponse set(String key, Object value) {
    return (AllianceResearchResponse)super.set(key, value);
  }

  @Override
  public AllianceResearchResponse clone() {
    return (AllianceResearchResponse)super.clone();
  }

}
