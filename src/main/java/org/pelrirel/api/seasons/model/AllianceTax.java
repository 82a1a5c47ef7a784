package org.pelrirel.api.seasons.model;

/**
 * Model definition for AllianceTax.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceTax extends com.google.api.client.json.GenericJson {

  /**
   * Get method for variable goldTax.
   * @return the variable value
   */
  public Integer getGoldTax() {
    return goldTax;
  }

  /**
   * All four tax fields are boxed Integers. Each is null when its key is absent, so unboxing one
   * directly can throw.
   */
  @com.google.api.client.util.Key
  private Integer goldTax;

  /**
   * Get method for variable ironTax.
   * @return the variable value
   */
  public Integer getIronTax() {
    return ironTax;
  }

  @com.google.api.client.util.Key
  private Integer ironTax;

  /**
   * Get method for variable stoneTax.
   * @return the variable value
   */
  public Integer getStoneTax() {
    return stoneTax;
  }

  @com.google.api.client.util.Key
  private Integer stoneTax;

  /**
   * Get method for variable woodTax.
   * @return the variable value
   */
  public Integer getWoodTax() {
    return woodTax;
  }

  @com.google.api.client.util.Key
  private Integer woodTax;

  /**
   * The return type is narrowed so chained calls keep AllianceTax.
   */
  @Override
  public AllianceTax set(String key, Object value) {
    return (AllianceTax)super.set(key, value);
  }

  @Override
  public AllianceTax clone() {
    return (AllianceTax)super.clone();
  }

}
