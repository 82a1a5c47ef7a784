/*
 * Groups several ItemResponse lists and promotion lists from a parsed JSON reply with the state
 * objects the other replies also carry. Each list is null when its key is absent, and an empty
 * JSON array gives an empty list.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class ItemsResponse extends GenericJson {

	@Key
	private List<PromotionResponse> turnPromotion;

	@Key
	private List<AccountBuildingResponse> buildings;

	@Key
	private TutorialData tutorial;

	/**
	 * Same element type as items and hotOfferItems, so entries from all three lists share one
	 * shape.
	 */
	@Key
	private List<ItemResponse> activatedItems;

	@Key
	private SystemMessage message;

	@Key
	private Boolean hasItemExpired;

	@Key
	private ResourcesResponse resources;

	@Key
	private List<ItemResponse> items;

	@Key
	private VillageTutorialData villageTutorial;

	@Key
	private List<PromotionResponse> quantityPercentPairs;

	@Key
	private Boolean isMarket;

	@Key
	private java.util.List<String> unlockedAchievements;

	@Key
	private PVETutorialData pveTutorial;

	@Key
	private VillageBoosterResponse villageBooster;

	@Key
	private List<ItemResponse> hotOfferItems;

	public List<ItemResponse> getActivatedItems() {
		return activatedItems;
	}

	public Boolean getHasItemExpired() {
		return hasItemExpired;
	}

	/**
	 * Overwrites the parsed flag and returns this so calls can be chained.
	 */
	public ItemsResponse setHasItemExpired(Boolean hasItemExpired) {
		this.hasItemExpired = hasItemExpired;
		return this;
	}

	public List<ItemResponse> getHotOfferItems() {
		return hotOfferItems;
	}

	public List<ItemResponse> getItems() {
		return items;
	}

	public List<PromotionResponse> getQuantityPercentPairs() {
		return quantityPercentPairs;
	}

	public List<PromotionResponse> getTurnPromotion() {
		return turnPromotion;
	}

	@Override
	public ItemsResponse set(String fieldName, Object value) {
		// Narrows the inherited set's return type; a name with no @Key field is stored in the map.
		return (ItemsResponse) super.set(fieldName, value);
	}

	@Override
	public ItemsResponse clone() {
		return (ItemsResponse) super.clone();
	}
}
