package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

public final class VillageResourceBarResponse extends b_2 {
    /**
     * Every field is a boxed Integer, so a resource absent from the payload stays null; unboxing a
     * getter's result without a check throws.
     */
    @o
    private Integer dairy;
    @o
    private Integer diamonds;
    @o
    private Integer food;
    @o
    private Integer fruit;
    @o
    private Integer gold;
    @o
    private Integer grains;
    @o
    private Integer happiness;
    @o
    private Integer iron;
    @o
    private Integer meat;
    @o
    private Integer population;
    @o
    private Integer stone;
    @o
    private Integer turns;
    @o
    private Integer vegetables;
    @o
    private Integer wood;

    public Integer getDairy() {
        return this.dairy;
    }

    public Integer getDiamonds() {
        return this.diamonds;
    }

    public Integer getFruit() {
        return this.fruit;
    }

    public Integer getGold() {
        return this.gold;
    }

    public Integer getGrains() {
        return this.grains;
    }

    public Integer getHappiness() {
        return this.happiness;
    }

    public Integer getIron() {
        return this.iron;
    }

    public Integer getMeat() {
        return this.meat;
    }

    public Integer getPopulation() {
        return this.population;
    }

    public Integer getStone() {
        return this.stone;
    }

    public Integer getVegetables() {
        return this.vegetables;
    }

    public Integer getWood() {
        return this.wood;
    }

    /**
     * The typed set and copy keep the concrete class, and every inherited overload below routes to
     * them, so all copy paths give the same result.
     */
    public VillageResourceBarResponse set(String str, Object obj) {
        return (VillageResourceBarResponse) super.b(str, obj);
    }

    public VillageResourceBarResponse copy() {
        return (VillageResourceBarResponse) super.b();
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

    /**
     * The override returns copy(), so clone always yields a VillageResourceBarResponse.
     */
    @Override
    public Object clone() {
        return copy();
    }
}
