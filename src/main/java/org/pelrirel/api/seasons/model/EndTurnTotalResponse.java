package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Quantity and type pair. Both are boxed and stay null when the key is absent.
 */
public final class EndTurnTotalResponse extends b_2 {
    @o
    private Integer quantity;
    @o
    private Integer type;

    /**
     * These overrides forward to copy and setField, so callers of the base signatures still get
     * this type.
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String str, Object obj) {
        return setField(str, obj);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String str, Object obj) {
        return setField(str, obj);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public Integer getType() {
        return this.type;
    }

    /**
     * Sets a field by its JSON key. The cast holds because the base returns this instance.
     */
    public EndTurnTotalResponse setField(String str, Object obj) {
        return (EndTurnTotalResponse) super.b(str, obj);
    }

    public EndTurnTotalResponse copy() {
        return (EndTurnTotalResponse) super.b();
    }
}
