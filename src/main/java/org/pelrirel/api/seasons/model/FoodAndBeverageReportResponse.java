/*
 * Summarises supplied beer and food from JSON, with a per-type breakdown in types whose entries
 * the parser builds as FoodAndBeverageTypeResponse objects; every field has a getter and none has
 * a setter.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class FoodAndBeverageReportResponse extends GenericJson {
    @Key
    private Integer beerSupplied;
    @Key
    private Integer consumedFoodTypes;
    @Key
    private Integer foodSupplied;
    /**
     * Null when the key is absent; an empty JSON array yields an empty list.
     */
    @Key
    private List<FoodAndBeverageTypeResponse> types;

    public Integer getBeerSupplied() {
        return this.beerSupplied;
    }

    public Integer getConsumedFoodTypes() {
        return this.consumedFoodTypes;
    }

    public Integer getFoodSupplied() {
        return this.foodSupplied;
    }

    public List<FoodAndBeverageTypeResponse> getTypes() {
        return this.types;
    }

    public FoodAndBeverageReportResponse set(String fieldName, Object value) {
        return (FoodAndBeverageReportResponse) super.set(fieldName, value);
    }

    public FoodAndBeverageReportResponse copy() {
        return (FoodAndBeverageReportResponse) super.clone();
    }
}
