/*
 * Read-only view of one food entry in a granary JSON reply, filled by the parser through the
 * annotated fields. The foodType and max fields have no getter here and can be read only through
 * the inherited get by key name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class GranaryFoodCategory extends GenericJson {

    @Key private Integer currentQuantity;
    @Key private Integer farmsCount;
    @Key private Integer foodType;
    @Key private Boolean max;
    @Key private Integer maxQuantity;
    @Key private Integer production;

    public Integer getCurrentQuantity() {
        return this.currentQuantity;
    }

    public Integer getFarmsCount() {
        return this.farmsCount;
    }

    public Integer getMaxQuantity() {
        return this.maxQuantity;
    }

    public Integer getProduction() {
        return this.production;
    }

    /**
     * Returns the subtype so that chained calls still type-check.
     */
    @Override
    public GranaryFoodCategory set(String fieldName, Object value) {
        return (GranaryFoodCategory) super.set(fieldName, value);
    }

    @Override
    public GranaryFoodCategory clone() {
        return (GranaryFoodCategory) super.clone();
    }
}
