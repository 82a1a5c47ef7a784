package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

public final class WeaponResponse extends b_2 {
    @o
    private Integer currentProduction;
    /**
     * The nested price is mapped as its own object and stays null when the payload omits it.
     */
    @o
    private WeaponPrice price;
    @o
    private Integer weaponType;

    public Integer getCurrentProduction() {
        return this.currentProduction;
    }

    public WeaponPrice getPrice() {
        return this.price;
    }

    public Integer getWeaponType() {
        return this.weaponType;
    }

    public WeaponResponse set(String str, Object obj) {
        return (WeaponResponse) super.b(str, obj);
    }

    /**
     * Every copy path, including clone, ends here and returns a WeaponResponse.
     */
    public WeaponResponse copy() {
        return (WeaponResponse) super.b();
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
