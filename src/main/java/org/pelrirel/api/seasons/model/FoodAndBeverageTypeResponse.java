package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * One entry in FoodAndBeverageReportResponse.types.
 */
public final class FoodAndBeverageTypeResponse extends b_2 {
    @o
    private Integer consumed;
    @o
    private Integer kind;
    @o
    private Integer produced;
    /**
     * This field has no getter in this class.
     */
    @o
    private String type;

    /**
     * clone() and both no-arg overrides return copy().
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public m c() {
        return copy();
    }

    /**
     * Two-argument overrides delegate to set().
     */
    @Override
    public m c(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Boxed Integers: check consumed and produced for null before subtracting one from the other.
     */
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
        return (FoodAndBeverageTypeResponse) super.b(fieldName, value);
    }

    /**
     * The cast assumes super.b() returns this class.
     */
    public FoodAndBeverageTypeResponse copy() {
        return (FoodAndBeverageTypeResponse) super.b();
    }
}
