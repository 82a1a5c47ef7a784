package org.pelrirel.api.seasons.model;

/**
 * Model definition for AllianceDonationItem.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceDonationItem extends com.google.api.client.json.GenericJson {

  /**
   * Get method for variable quantity.
   * @return the variable value
   */
  public Integer getQuantity() {
    return quantity;
  }

  /**
   * Set method for variable quantity.
   * @param quantity
   * @return this object
   */
  public AllianceDonationItem setQuantity(Integer quantity) {
    // Null leaves the key out of the JSON written.
    this.quantity = quantity;
    return this;
  }

  @com.google.api.client.util.Key
 private Integer quantity;

  /**
   * Set method for variable type.
   * @param type
   * @return this object
   */
  public AllianceDonationItem setType(Integer type) {
    this.type = type;
    return this;
  }

  /**
   * This field has only a setter. A parsed value is reached through get("type").
   */
  @com.google.api.client.util.Key
  private Integer type;

  @Override
  public AllianceDonationItem set(String key, Object value) {
    return (AllianceDonationItem)super.set(key, value);
  }

  @Override
  public AllianceDonationItem clone() {
    return (AllianceDonationItem)super.clone();
  }

}
