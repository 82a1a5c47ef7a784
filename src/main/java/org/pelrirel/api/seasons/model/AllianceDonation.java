package org.pelrirel.api.seasons.model;

import java.util.List;

/**
 * Model definition for AllianceDonation.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceDonation extends com.google.api.client.json.GenericJson {

  /**
   * Get method for variable items.
   * @return the variable value
   */
  public List<AllianceDonationItem> getItems() {
    return items;
  }

  /**
   * Set method for variable items.
   * @param items
   * @return this object
   */
  public AllianceDonation setItems(List<AllianceDonationItem> items) {
    // The list is stored by reference, so later changes to the caller's list show up in this
    // object.
    this.items = items;
    return this;
  }

  /**
   * Every element is parsed into an AllianceDonationItem.
   */
  @com.google.api.client.util.Key
 private List<AllianceDonationItem> items;

  static {
    // Preloads class info for the list element type.
    com.google.api.client.util.ClassInfo.of(AllianceDonationItem.class);
  }

  /**
   * Set method for variable usedCarts.
   * @param usedCarts
   * @return this object
   */
  public AllianceDonation setUsedCarts(Integer usedCarts) {
    // A null value leaves the key out when serialized, because GenericJson skips null fields.
    this.usedCarts = usedCarts;
    return this;
  }

  /**
   * This field has no getter. After parsing it can only be read through get("usedCarts").
   */
  @com.google.api.client.util.Key
  private Integer usedCarts;

  @Override
  public AllianceDonation set(String key, Object value) {
    return (AllianceDonation)super.set(key, value);
  }

  @Override
  public AllianceDonation clone() {
    return (AllianceDonation)super.clone();
  }

}
