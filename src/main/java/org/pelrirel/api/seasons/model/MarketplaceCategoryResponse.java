package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * lastMonth is held but has no getter here. Population values are boxed and may be null, so a
 * caller comparing current and past must handle null.
 */
public final class MarketplaceCategoryResponse extends b_2 {
    @o
    private Integer currentPopulation;
    @o
    private List<MarketplaceDemandItemResponse> demand;
    @o
    private Integer lastMonth;
    @o
    private Integer month;
    @o
    private Integer pastPopulation;
    @o
    private List<MarketplaceReportItemResponse> report;
    @o
    private Integer year;

    /**
     * Copy and set calls all delegate to copy() and setFieldValue.
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String fieldName, Object value) {
        return setFieldValue(fieldName, value);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String fieldName, Object value) {
        return setFieldValue(fieldName, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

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

    /**
     * Returns the list reference as stored; it may be null.
     */
    public List<MarketplaceReportItemResponse> getReport() {
        return report;
    }

    public Integer getYear() {
        return year;
    }

    public MarketplaceCategoryResponse setFieldValue(String fieldName, Object value) {
        return (MarketplaceCategoryResponse) super.b(fieldName, value);
    }

    /**
     * The cast assumes super.b() returns a MarketplaceCategoryResponse.
     */
    public MarketplaceCategoryResponse copy() {
        return (MarketplaceCategoryResponse) super.b();
    }
}
