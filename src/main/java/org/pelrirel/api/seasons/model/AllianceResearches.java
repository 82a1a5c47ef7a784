package org.pelrirel.api.seasons.model;

/**
 * Model definition for AllianceResearches.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceResearches extends com.google.api.client.json.GenericJson {

  /**
   * The same key holds a plain string here, but a list in AllianceResearchesResponse. The two
   * types are not interchangeable.
   */
  @com.google.api.client.util.Key
  private String researches;

  /**
   * Returns this class for chaining.
   */
  @Override
  public AllianceResearches set(String key, Object value) {
    return (AllianceResearches)super.set(key, value);
  }

  @Override
  public AllianceResearches clone() {
    return (AllianceResearches)super.clone();
  }

}
