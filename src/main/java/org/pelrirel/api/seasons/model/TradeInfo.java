package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * The network model class for the Response.
 */
public final class TradeInfo extends GenericJson {

	/**
	 * The carts used.
	 */
	@Key
	private Integer carts;

	/**
	 * The price.
	 */
	@Key
	private Float price;

	/**
	 * The product type of the trades.
	 */
	@Key
	private Integer productType;

	/**
	 * The quantity.
	 */
	@Key
	private Integer quantity;

	/**
	 * The turns.
	 */
	@Key
	private Integer turns;
	
	/**
   * Purchase price.
   */
	@Key
  private Float purchasePrice;

	/**
	 * Selling price.
	 */
	@Key
	private Float sellingPrice;
	
	/**
   * Purchase prices list.
   */
  @Key
  private List<Float> purchasePricesList;
  
  /**
   * Selling prices list.
   */
  @Key
  private List<Float> sellingPricesList;

	/**
	 * The price fields and price lists have no getters and are reached through the map interface.
	 */
	public Integer getCarts() {
		return carts;
	}

	/**
	 * A Float, so values carry float rounding; it is null when absent.
	 */
	public Float getPrice() {
		return price;
	}

	public Integer getProductType() {
		return productType;
	}

	/**
	 * Boxed, so null when absent.
	 */
	public Integer getQuantity() {
		return quantity;
	}

	public Integer getTurns() {
		return turns;
	}

	/**
	 * Narrowed return type for chaining; super.set returns this.
	 */
	@Override
	public TradeInfo set(final String fieldName, final Object value) {
		return (TradeInfo) super.set(fieldName, value);
	}

	/**
	 * The cast holds because clone keeps the runtime class.
	 */
	@Override
	public TradeInfo clone() {
		return (TradeInfo) super.clone();
	}
}
