/*
 * Describes one weapon line parsed from JSON: its type code, its current production count and a
 * nested WeaponPrice that the parser fills from the "price" key.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class WeaponResponse extends GenericJson {
    @Key
    private Integer currentProduction;
    @Key
    private WeaponPrice price;
    @Key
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

    public WeaponResponse set(String fieldName, Object value) {
        return (WeaponResponse) super.set(fieldName, value);
    }

    /**
     * clone comes from GenericJson and keeps the runtime class, which the cast relies on.
     */
    public WeaponResponse copy() {
        return (WeaponResponse) super.clone();
    }

}
