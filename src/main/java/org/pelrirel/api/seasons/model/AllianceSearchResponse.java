package org.pelrirel.api.seasons.model;

import java.util.List;

/**
 * Model definition for AllianceSearchResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceSearchResponse extends com.google.api.client.json.GenericJson {

  /**
   * Get method for variable alliances.
   * @return the variable value
   */
  public List<AllianceSearchItemResponse> getAlliances() {
    return alliances;
  }

  /**
   * Each element is parsed as an AllianceSearchItemResponse. An absent key leaves the list null,
   * not empty.
   */
  @com.google.api.client.util.Key
  private List<AllianceSearchItemResponse> alliances;

  /**
   * Narrows the return type for chaining.
   */
  @Override
  public AllianceSearchResponse set(String key, Object value) {
    return (AllianceSearchResponse)super.set(key, value);
  }

  @Override
  public AllianceSearchResponse clone() {
    return (AllianceSearchResponse)super.clone();
  }

}
