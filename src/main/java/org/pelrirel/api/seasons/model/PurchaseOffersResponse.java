/*
 * Wraps a reply that carries a list of PurchaseOffer plus the state of the recent-purchase bonus.
 * It also carries the account state fields (buildings, resources, message, tutorials, booster,
 * achievements) that other responses in this package include as well. Only the offer and bonus
 * fields have typed getters. The account state fields are read by key name through the inherited
 * get(String).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class PurchaseOffersResponse extends GenericJson {
    @Key
    private Integer bonusOfferType;
    @Key
    private String bonusValues;
    @Key
    private Boolean hasRecentPurchaseBonus;
    @Key
    private List<PurchaseOffer> offers;
    /**
     * Parsed from and written as a quoted JSON string, such as "1500" to 1500L; null when the key
     * is absent.
     */
    @JsonString
    @Key
    private Long recentPurchaseBonusMillisLeft;
    /**
     * Boxed Float, so unboxing throws NullPointerException if the key was missing.
     */
    @Key
    private Float recentPurchaseBonusValue;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private ResourcesResponse resources;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private TutorialData tutorial;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private List<String> unlockedAchievements;

    static {
        // Caches the null marker for AccountBuildingResponse, so a JSON null inside buildings is
        // represented by that marker instance.
        Data.nullOf(AccountBuildingResponse.class);
    }

    public final Integer getBonusOfferType() {
        return bonusOfferType;
    }

    public final String getBonusValues() {
        return bonusValues;
    }

    public final Boolean getHasRecentPurchaseBonus() {
        return hasRecentPurchaseBonus;
    }

    public final List<PurchaseOffer> getOffers() {
        return offers;
    }

    public final Long getRecentPurchaseBonusMillisLeft() {
        return recentPurchaseBonusMillisLeft;
    }

    public final Float getRecentPurchaseBonusValue() {
        return recentPurchaseBonusValue;
    }

    @Override
    public final PurchaseOffersResponse set(String fieldName, Object value) {
        return (PurchaseOffersResponse) super.set(fieldName, value);
    }

    @Override
    public final PurchaseOffersResponse clone() {
        return (PurchaseOffersResponse) super.clone();
    }

}
