package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

public final class WeaponPrice extends b_2 {
    /**
     * Prices are boxed Float values and are null when absent, so arithmetic on a getter's result
     * needs a null check first.
     */
    @o
    private Float gold;
    @o
    private Float iron;
    @o
    private Float leather;
    @o
    private Float wood;

    public Float getGold() {
        return this.gold;
    }

    public Float getIron() {
        return this.iron;
    }

    public Float getLeather() {
        return this.leather;
    }

    public Float getWood() {
        return this.wood;
    }

    /**
     * set and copy narrow the inherited return type; the overrides below delegate here so all
     * paths return a WeaponPrice.
     */
    public WeaponPrice set(String str, Object obj) {
        return (WeaponPrice) super.b(str, obj);
    }

    public WeaponPrice copy() {
        return (WeaponPrice) super.b();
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
