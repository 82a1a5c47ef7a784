/*
 * Holds a treasury summary: current tax, army upkeep, province and market income, wages,
 * production costs, monthly taxes, market income loss, a total and a list of TreasuryCategoryParam
 * rows. The getters sit above the fields they return, which Java allows. monthlyTaxes,
 * marketIncomeLoss and total have no getter and are read through the inherited map by key name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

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

    /**
     * Returns the parsed list itself, so changes a caller makes to it show in this object.
     */
    public List<TreasuryCategoryParam> getCategories() {
        return categories;
    }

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
    @Key
    private List<TreasuryCategoryParam> categories;

    public TreasuryCategoryResponse set(String fieldName, Object value) {
        return (TreasuryCategoryResponse) super.set(fieldName, value);
    }

    public TreasuryCategoryResponse copy() {
        return (TreasuryCategoryResponse) super.clone();
    }
}
