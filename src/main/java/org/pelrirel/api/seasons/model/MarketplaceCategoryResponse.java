/*
 * Carries one marketplace category as decoded from JSON: current and past population, the year and
 * month, and two lists of demand entries and report entries, each element parsed into its own
 * response type. Fields are bound by @Key to same-named keys and are null when absent, and there
 * are no typed setters.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class MarketplaceCategoryResponse extends GenericJson {
    @Key
    private Integer currentPopulation;
    @Key
    private List<MarketplaceDemandItemResponse> demand;
    /**
     * lastMonth has no getter, but it is still parsed and can be read with the base class
     * get("lastMonth").
     */
    @Key
    private Integer lastMonth;
    @Key
    private Integer month;
    @Key
    private Integer pastPopulation;
    @Key
    private List<MarketplaceReportItemResponse> report;
    @Key
    private Integer year;

    public Integer getCurrentPopulation() {
        return currentPopulation;
    }

    public List<MarketplaceDemandItemResponse> getDemand() {
        return demand;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getPastPopulation() {
        return pastPopulation;
    }

    public List<MarketplaceReportItemResponse> getReport() {
        return report;
    }

    public Integer getYear() {
        return year;
    }

    public MarketplaceCategoryResponse setFieldValue(String fieldName, Object value) {
        return (MarketplaceCategoryResponse) super.set(fieldName, value);
    }

    /**
     * The cast assumes super.clone() returns a MarketplaceCategoryResponse.
     */
    public MarketplaceCategoryResponse copy() {
        return (MarketplaceCategoryResponse) super.clone();
    }
}
