package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * A read-only holder whose fields are reached only through the getters and setFieldValue.
 */
public final class MarketplaceReportItemResponse extends b_2 {
    @o
    private Integer income;
    @o
    private String name;
    @o
    private Integer sold;
    @o
    private Integer type;

    /**
     * All copy paths go through copy().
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
     * The cast assumes super.b(String, Object) returns this instance.
     */
    public MarketplaceReportItemResponse setFieldValue(String fieldName, Object value) {
        return (MarketplaceReportItemResponse) super.b(fieldName, value);
    }

    /**
     * The cast assumes super.b() returns an instance of this class.
     */
    public MarketplaceReportItemResponse copy() {
        return (MarketplaceReportItemResponse) super.b();
    }
}
