/*
 * Describes one item entry of a parsed JSON reply, with price, quantity, tier and activation
 * fields that the parser fills by key name. It is the element type of the item lists in
 * ItemsResponse, and quantity is the only field with a typed setter.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

public final class ItemResponse extends GenericJson {

	@Key
	private Integer type;

	@Key
	private Boolean useInventory;

	@Key
	private Integer quantity;

	@Key
	private Integer price;

	@Key
	private Integer promotionPercent;

	@Key
	private Integer category;

	@Key
	private Integer sortId;

	@Key
	private Integer tier;

	@Key
	private Boolean isActivated;

	/**
	 * Kept as the raw JSON string; nothing here parses it into a date or number.
	 */
	@Key
	private String expires;

	@Key
	private Boolean canBeUsed;

	@Key
	private String description;

	@Key
	private Integer effect;

	@JsonString
	@Key
	private Long duration;

	@Key
	private Integer timeReductionType;

	@Key
	private Integer hotOfferQuantity;

	public Boolean getCanBeUsed() {
		return canBeUsed;
	}

	public Integer getCategory() {
		return category;
	}

	public String getDescription() {
		return description;
	}

	public Integer getEffect() {
		return effect;
	}

	public String getExpires() {
		return expires;
	}

	public Integer getHotOfferQuantity() {
		return hotOfferQuantity;
	}

	public Boolean getIsActivated() {
		return isActivated;
	}

	public Integer getPrice() {
		return price;
	}

	public Integer getPromotionPercent() {
		return promotionPercent;
	}

	public Integer getQuantity() {
		return quantity;
	}

	/**
	 * Writes the field directly and returns this so calls chain; serializing afterwards emits the
	 * new quantity under the same key.
	 */
	public ItemResponse setQuantity(Integer quantity) {
		this.quantity = quantity;
		return this;
	}

	public Integer getTier() {
		return tier;
	}

	public Integer getTimeReductionType() {
		return timeReductionType;
	}

	public Integer getType() {
		return type;
	}

	public Boolean getUseInventory() {
		return useInventory;
	}

	@Override
	public ItemResponse set(String fieldName, Object value) {
		return (ItemResponse) super.set(fieldName, value);
	}

	@Override
	public ItemResponse clone() {
		return (ItemResponse) super.clone();
	}
}
