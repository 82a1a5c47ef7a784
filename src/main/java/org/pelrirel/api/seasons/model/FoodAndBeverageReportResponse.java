package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Report model for food and drink. Per-type figures are in types.
 */
public final class FoodAndBeverageReportResponse extends b_2 {
    @o
    private Integer beerSupplied;
    @o
    private Integer consumedFoodTypes;
    @o
    private Integer foodSupplied;
    @o
    private List<FoodAndBeverageTypeResponse> types;

    /**
     * Every copy route ends in copy().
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
     * Two-argument overrides share set().
     */
    @Override
    public m c(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public Integer getBeerSupplied() {
        return this.beerSupplied;
    }

    /**
     * Boxed Integer: may be null, and unboxing it then throws.
     */
    public Integer getConsumedFoodTypes() {
        return this.consumedFoodTypes;
    }

    public Integer getFoodSupplied() {
        return this.foodSupplied;
    }

    /**
     * Returns the stored list itself, not a copy. It may be null.
     */
    public List<FoodAndBeverageTypeResponse> getTypes() {
        return this.types;
    }

    /**
     * Casts to this type so calls can be chained.
     */
    public FoodAndBeverageReportResponse set(String fieldName, Object value) {
        return (FoodAndBeverageReportResponse) super.b(fieldName, value);
    }

    public FoodAndBeverageReportResponse copy() {
        return (FoodAndBeverageReportResponse) super.b();
    }
}
