package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

public final class WeaponsReportResponse extends b_2 {
    @o
    private Integer bowsProduced;
    @o
    private Integer heavyArmorsProduced;
    /**
     * The field names must match the payload keys exactly, so lightArmorsProduces and
     * shieldsProduces keep their spelling; renaming either one leaves it null.
     */
    @o
    private Integer lightArmorsProduces;
    @o
    private Integer pikesProduced;
    @o
    private Integer shieldsProduces;
    @o
    private Integer siegePartsProduced;
    @o
    private Integer swordsProduced;

    public Integer getBowsProduced() {
        return this.bowsProduced;
    }

    public Integer getHeavyArmorsProduced() {
        return this.heavyArmorsProduced;
    }

    public Integer getLightArmorsProduces() {
        return this.lightArmorsProduces;
    }

    public Integer getPikesProduced() {
        return this.pikesProduced;
    }

    public Integer getShieldsProduces() {
        return this.shieldsProduces;
    }

    public Integer getSiegePartsProduced() {
        return this.siegePartsProduced;
    }

    public Integer getSwordsProduced() {
        return this.swordsProduced;
    }

    /**
     * set and copy keep the concrete type; the inherited overloads below all delegate to them.
     */
    public WeaponsReportResponse set(String str, Object obj) {
        return (WeaponsReportResponse) super.b(str, obj);
    }

    public WeaponsReportResponse copy() {
        return (WeaponsReportResponse) super.b();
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
