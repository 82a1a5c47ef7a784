package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Treasury summary: current tax, income and cost lines, and the tax options listed in categories.
 */
public final class TreasuryCategoryResponse extends GenericJson {
    @Key
    private Integer currentTax;

    public Integer getCurrentTax() {
        return currentTax;
    }

    public Integer getArmyUpkeepPrice() {
        return armyUpkeepPrice;
    }

    public Integer getProvincesIncome() {
        return provincesIncome;
    }

    public Integer getMonthlyWages() {
        return monthlyWages;
    }

    public Integer getProductionCosts() {
        return productionCosts;
    }

    public Integer getMarketIncome() {
        return marketIncome;
    }

    public List<TreasuryCategoryParam> getCategories() {
        return categories;
    }

    /**
     * monthlyTaxes, marketIncomeLoss and total have no getter; read them through the generic get
     * by key.
     */
    @Key
    private Integer armyUpkeepPrice;
    @Key
    private Integer provincesIncome;
    @Key
    private Integer monthlyWages;
    @Key
    private Integer productionCosts;
    @Key
    private Integer monthlyTaxes;
    @Key
    private Integer marketIncome;
    @Key
    private Integer marketIncomeLoss;
    @Key
    private Integer total;
    /**
     * Tax options in the order the response lists them; null if the key is missing.
     */
    @Key
    private List<TreasuryCategoryParam> categories;

    // Copy and set methods of the base classes, routed to the typed versions
    @Override
    public GenericJson b() {
        return self();
    }

    @Override
    public GenericJson b(String fieldName, Object value) {
        // Routes base-class set calls to the typed set so chains keep the concrete type.
        return set(fieldName, value);
    }

    @Override
    public GenericData c() {
        return self();
    }

    @Override
    public GenericData c(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public Object clone() {
        return self();
    }

    public TreasuryCategoryResponse set(String fieldName, Object value) {
        return (TreasuryCategoryResponse) super.b(fieldName, value);
    }

    public TreasuryCategoryResponse self() {
        return (TreasuryCategoryResponse) super.b();
    }
}
