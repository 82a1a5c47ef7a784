package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * A class that contains the simplified response for the MarketProduct info.
 */
public final class TradeProductResponse extends GenericJson {

	/**
	 * The product type of the trades.
	 */
	@Key
	private Integer productType;
	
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
   * Quantity.
   */
  @Key
  private Integer quantity;

	/**
	 * The same product keys as TradeInfo, without carts, turns or a single price.
	 */
	public Integer getProductType() {
		return productType;
	}
	
	/**
	 * Float values carry float rounding; they are null when the key is absent.
	 */
	public Float getPurchasePrice() {
	  return purchasePrice;
	}
	
	/**
	 * Returns the parsed list itself, so callers that change it change this response.
	 */
	public List<Float> getPurchasePricesList() {
	  return purchasePricesList;
	}
	
	/**
	 * Boxed, so null when absent.
	 */
	public Integer getQuantity() {
	  return quantity;
	}
	
	public Float getSellingPrice() {
	  return sellingPrice;
	}
	
	public List<Float> getSellingPricesList() {
	  return sellingPricesList;
	}

	/**
	 * Narrowed return type for chaining; super.set returns this.
	 */
	@Override
	public TradeProductResponse set(final String fieldName, final Object value) {
		return (TradeProductResponse) super.set(fieldName, value);
	}

	/**
	 * The cast holds because clone keeps the runtime class.
	 */
	@Override
	public TradeProductResponse clone() {
		return (TradeProductResponse) super.clone();
	}
}
