package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

public final class VisualItemResponse extends b_2 {
    @o
    private String description;
    @o
    private String effect;
    /**
     * intEffect has no accessor here and can be reached only through the generic set and copy
     * path.
     */
    @o
    private Integer intEffect;
    @o
    private Integer quantity;
    @o
    private Integer tier;
    @o
    private Integer timeReductionType;
    @o
    private Integer type;

    public String getDescription() {
        return this.description;
    }

    public String getEffect() {
        return this.effect;
    }

    /**
     * Setters return this so several fields can be chained in one expression.
     */
    public VisualItemResponse setEffect(String str) {
        this.effect = str;
        return this;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public VisualItemResponse setQuantity(Integer num) {
        this.quantity = num;
        return this;
    }

    public Integer getTier() {
        return this.tier;
    }

    public VisualItemResponse setTier(Integer num) {
        this.tier = num;
        return this;
    }

    public Integer getTimeReductionType() {
        return this.timeReductionType;
    }

    public Integer getType() {
        return this.type;
    }

    /**
     * The cast holds because the inherited method works on this same object; the typed result lets
     * callers chain without casting.
     */
    public VisualItemResponse set(String str, Object obj) {
        return (VisualItemResponse) super.b(str, obj);
    }

    public VisualItemResponse copy() {
        return (VisualItemResponse) super.b();
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String str, Object obj) {
        return set(str, obj);
    }

    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String str, Object obj) {
        return set(str, obj);
    }

    @Override
    public Object clone() {
        return copy();
    }
}
