/*
 * Read-only view of one demand entry in a marketplace category: a name, a numeric type, a price
 * and a demand figure. The JSON parser fills each field through @Key and leaves it null when
 * absent, and only setFieldValue can change them afterwards.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class MarketplaceDemandItemResponse extends GenericJson {
    @Key
    private Integer demand;
    @Key
    private String name;
    @Key
    private Integer price;
    /**
     * Compare type codes with equals or after unboxing, since == on two Integer objects holding a
     * value above 127 compares references, not values.
     */
    @Key
    private Integer type;

    public Integer getDemand() {
        return demand;
    }

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getType() {
        return type;
    }

    /**
     * The cast assumes super.set(String, Object) returns this instance.
     */
    public MarketplaceDemandItemResponse setFieldValue(String fieldName, Object value) {
        return (MarketplaceDemandItemResponse) super.set(fieldName, value);
    }

    /**
     * The cast assumes super.clone() returns an instance of this class.
     */
    public MarketplaceDemandItemResponse copy() {
        return (MarketplaceDemandItemResponse) super.clone();
    }
}
