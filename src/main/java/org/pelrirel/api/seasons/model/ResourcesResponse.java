/*
 * Parses the resource totals of an account: building materials, gold, food kinds, two kinds of
 * diamonds, turns, happiness, population and space limits. The other responses nest it under their
 * resources key, and the parser builds it from that JSON object. Each field has a plain getter and
 * no setter, so outside parsing its values change through the inherited set(name, value).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ResourcesResponse extends GenericJson {
    /**
     * All counts are boxed. A reply that omits meat, for example, makes getMeat() return null, and
     * assigning that to an int throws NullPointerException.
     */
    @Key
    private Integer wood;
    @Key
    private Integer gold;
    @Key
    private Integer turns;
    @Key
    private Integer iron;
    @Key
    private Integer stone;
    @Key
    private Integer grains;
    @Key
    private Integer virtualDiamonds;
    @Key
    private Integer realDiamonds;
    @Key
    private Integer vegetables;
    @Key
    private Integer meat;
    @Key
    private Integer dairy;
    @Key
    private Integer fruit;
    @Key
    private Integer happiness;
    @Key
    private Integer population;
    @Key
    private Integer populationBonus;
    @Key
    private Integer maxDockSpace;
    @Key
    private Integer maxStorageSpace;

    public Integer getDairy() {
        return this.dairy;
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

    public Integer getPopulationBonus() {
        return this.populationBonus;
    }

    public Integer getMaxDockSpace() {
        return this.maxDockSpace;
    }

    public Integer getMaxStorageSpace() {
        return this.maxStorageSpace;
    }

    public Integer getRealDiamonds() {
        return this.realDiamonds;
    }

    public Integer getStone() {
        return this.stone;
    }

    public Integer getTurns() {
        return this.turns;
    }

    public Integer getVegetables() {
        return this.vegetables;
    }

    public Integer getVirtualDiamonds() {
        return this.virtualDiamonds;
    }

    public Integer getWood() {
        return this.wood;
    }

    @Override
    public ResourcesResponse set(String fieldName, Object value) {
        return (ResourcesResponse) super.set(fieldName, value);
    }

    /**
     * Returns this type so callers get a ResourcesResponse without casting. The copying itself is
     * done by the inherited GenericJson clone.
     */
    @Override
    public ResourcesResponse clone() {
        return (ResourcesResponse) super.clone();
    }
}
