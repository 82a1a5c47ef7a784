/*
 * Read-only view of one sales report entry in a marketplace category: a name, a numeric type, an
 * amount sold and an income. The JSON parser fills each field through @Key and leaves it null when
 * absent, and only setFieldValue can change them afterwards.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class MarketplaceReportItemResponse extends GenericJson {
    @Key
    private Integer income;
    @Key
    private String name;
    /**
     * sold and income are separate parsed values; nothing here derives one from the other, so
     * income is not computed as sold times a price.
     */
    @Key
    private Integer sold;
    @Key
    private Integer type;

    public Integer getIncome() {
        return income;
    }

    public String getName() {
        return name;
    }

    public Integer getSold() {
        return sold;
    }

    public Integer getType() {
        return type;
    }

    /**
     * The cast assumes super.set(String, Object) returns this instance.
     */
    public MarketplaceReportItemResponse setFieldValue(String fieldName, Object value) {
        return (MarketplaceReportItemResponse) super.set(fieldName, value);
    }

    /**
     * The cast assumes super.clone() returns an instance of this class.
     */
    public MarketplaceReportItemResponse copy() {
        return (MarketplaceReportItemResponse) super.clone();
    }
}
