/*
 * One row of the food and beverage report, holding consumed and produced amounts for a kind code
 * and a type string read from same-named JSON keys.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class FoodAndBeverageTypeResponse extends GenericJson {
    @Key
    private Integer consumed;
    @Key
    private Integer kind;
    @Key
    private Integer produced;
    /**
     * type has no getter, so read it with get("type") on the GenericJson map.
     */
    @Key
    private String type;

    public Integer getConsumed() {
        return this.consumed;
    }

    public Integer getKind() {
        return this.kind;
    }

    public Integer getProduced() {
        return this.produced;
    }

    public FoodAndBeverageTypeResponse set(String fieldName, Object value) {
        return (FoodAndBeverageTypeResponse) super.set(fieldName, value);
    }

    /**
     * The cast assumes super.clone() returns this class.
     */
    public FoodAndBeverageTypeResponse copy() {
        return (FoodAndBeverageTypeResponse) super.clone();
    }
}
