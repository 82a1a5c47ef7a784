/*
 * Holds a weapon's cost in four resources as boxed Float values bound to JSON keys of the same
 * names; WeaponResponse nests it under "price".
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class WeaponPrice extends GenericJson {
    @Key
    private Float gold;
    @Key
    private Float iron;
    @Key
    private Float leather;
    @Key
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
     * super.set returns this object, so the cast to WeaponPrice holds.
     */
    public WeaponPrice set(String fieldName, Object value) {
        return (WeaponPrice) super.set(fieldName, value);
    }

    public WeaponPrice copy() {
        return (WeaponPrice) super.clone();
    }

}
