/*
 * Holds a village's resource counts parsed from JSON, one boxed Integer per key named exactly as
 * its field. A key missing from the payload leaves its field null, so callers that unbox must
 * check first.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class VillageResourceBarResponse extends GenericJson {
    @Key
    private Integer dairy;
    @Key
    private Integer diamonds;
    @Key
    private Integer food;
    @Key
    private Integer fruit;
    @Key
    private Integer gold;
    @Key
    private Integer grains;
    @Key
    private Integer happiness;
    @Key
    private Integer iron;
    @Key
    private Integer meat;
    @Key
    private Integer population;
    @Key
    private Integer stone;
    @Key
    private Integer turns;
    @Key
    private Integer vegetables;
    @Key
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

    public VillageResourceBarResponse set(String fieldName, Object value) {
        return (VillageResourceBarResponse) super.set(fieldName, value);
    }

    public VillageResourceBarResponse copy() {
        return (VillageResourceBarResponse) super.clone();
    }

}
