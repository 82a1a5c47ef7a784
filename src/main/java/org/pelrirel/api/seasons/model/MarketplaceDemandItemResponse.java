package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * A plain read-only holder: only getters, with no setters for the individual fields.
 */
public final class MarketplaceDemandItemResponse extends b_2 {
    @o
    private Integer demand;
    @o
    private String name;
    @o
    private Integer price;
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
     * The cast assumes super.b(String, Object) returns this instance.
     */
    public MarketplaceDemandItemResponse setFieldValue(String fieldName, Object value) {
        return (MarketplaceDemandItemResponse) super.b(fieldName, value);
    }

    /**
     * The cast assumes super.b() returns an instance of this class.
     */
    public MarketplaceDemandItemResponse copy() {
        return (MarketplaceDemandItemResponse) super.b();
    }
}
