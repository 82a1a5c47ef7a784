/*
 * Holds a parsed trading-post reply: gold, cart counts and limits, price flags, the product list
 * and the purchase and sale lists. It also carries the building data, progress and upgrade info,
 * plus the shared account state that other replies in this package carry too. The JSON parser of
 * the google-http-client library fills each @Key field under its Java field name. Getters expose
 * the trading and building fields, while tutorial, message, buildings, resources and the other
 * shared fields have none and are read through the map view inherited from GenericJson. set and
 * copy return this type so chained calls need no cast.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.util.Data;
import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class TradingPostResponse extends GenericJson {

    static {
        // Each call asks the library for its null placeholder of that class, which stands for an
        // explicit JSON null; the results are discarded, so the block only runs these calls once
        // when the class loads.
        Data.nullOf(AccountBuildingResponse.class);
        Data.nullOf(TradeProductResponse.class);
        Data.nullOf(TradeInfo.class);
        Data.nullOf(TradeInfo.class);
    }

    /**
     * Boxed types throughout let a key missing from the JSON stay null rather than turn into zero
     * or false.
     */
    @Key
    private Integer availableGold;

    @Key
    private Integer capacity;

    @Key
    private Integer carts;

    @Key
    private BuildingData data;

    @Key
    private Boolean hasPriceChanged;

    @Key
    private Boolean hasTradePenalty;

    @Key
    private Float instantTradePricePerCart;

    @Key
    private Integer maxCarts;

    @Key
    private List<TradeProductResponse> products;

    @Key
    private BuildingProgress progress;

    @Key
    private List<TradeInfo> purchases;

    @Key
    private List<TradeInfo> sales;

    @Key
    private BuildingListItem upgrade;

    @Key
    private TutorialData tutorial;

    @Key
    private SystemMessage message;

    @Key
    private List<AccountBuildingResponse> buildings;

    @Key
    private ResourcesResponse resources;

    @Key
    private List<String> unlockedAchievements;

    @Key
    private VillageBoosterResponse villageBooster;

    @Key
    private PVETutorialData pveTutorial;

    @Key
    private VillageTutorialData villageTutorial;


    public Integer getAvailableGold() {
        return availableGold;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public Integer getCarts() {
        return carts;
    }

    public BuildingData getData() {
        return data;
    }

    public Boolean getHasPriceChanged() {
        return hasPriceChanged;
    }

    public Boolean getHasTradePenalty() {
        return hasTradePenalty;
    }

    public Float getInstantTradePricePerCart() {
        return instantTradePricePerCart;
    }

    public Integer getMaxCarts() {
        return maxCarts;
    }

    public List<TradeProductResponse> getProducts() {
        return products;
    }

    public BuildingProgress getProgress() {
        return progress;
    }

    public List<TradeInfo> getPurchases() {
        return purchases;
    }

    public List<TradeInfo> getSales() {
        return sales;
    }

    public BuildingListItem getUpgrade() {
        return upgrade;
    }

    public TradingPostResponse set(String fieldName, Object value) {
        // The cast holds only while super.set(String, Object) returns this same instance type.
        return (TradingPostResponse) super.set(fieldName, value);
    }

    /**
     * Returns the inherited clone cast to this type; the cast holds because clone keeps the
     * runtime class of the object.
     */
    public TradingPostResponse copy() {
        return (TradingPostResponse) super.clone();
    }

}
