package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Both fields are boxed and may be null.
 */
public final class Medal extends b_2 {
    @o
    private Integer count;
    @o
    private Integer rank;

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

    public Integer getCount() {
        return count;
    }

    public Integer getRank() {
        return rank;
    }

    /**
     * The cast assumes super.b(String, Object) returns this instance.
     */
    public Medal setFieldValue(String fieldName, Object value) {
        return (Medal) super.b(fieldName, value);
    }

    /**
     * The cast assumes super.b() returns a Medal.
     */
    public Medal copy() {
        return (Medal) super.b();
    }
}
