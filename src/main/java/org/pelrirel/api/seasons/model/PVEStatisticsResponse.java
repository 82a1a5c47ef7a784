/*
 * Carries PVE summary numbers parsed from JSON: counts of provinces by loyalty and military
 * presence, and a tax amount for each of wood, stone, iron and gold. The object is flat, with no
 * nested types. Each getter returns the Integer bound to the key of the same name, or null when
 * that key was missing, so callers must check before doing arithmetic.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class PVEStatisticsResponse extends GenericJson {

    @Key
    private Integer unloyalProvinces;
    @Key
    private Integer loyalProvinces;
    @Key
    private Integer militaryPresenceProvinces;
    @Key
    private Integer woodTaxes;
    @Key
    private Integer stoneTaxes;
    @Key
    private Integer ironTaxes;
    @Key
    private Integer goldTaxes;

    /**
     * The cast narrows GenericJson's clone result to this type, so callers need no cast of their
     * own.
     */
    @Override
    public PVEStatisticsResponse clone() {
        return (PVEStatisticsResponse) super.clone();
    }

    public Integer getGoldTaxes() {
        return goldTaxes;
    }

    public Integer getIronTaxes() {
        return ironTaxes;
    }

    public Integer getLoyalProvinces() {
        return loyalProvinces;
    }

    public Integer getMilitaryPresenceProvinces() {
        return militaryPresenceProvinces;
    }

    public Integer getStoneTaxes() {
        return stoneTaxes;
    }

    public Integer getUnloyalProvinces() {
        return unloyalProvinces;
    }

    public Integer getWoodTaxes() {
        return woodTaxes;
    }

    @Override
    public PVEStatisticsResponse set(String fieldName, Object value) {
        return (PVEStatisticsResponse) super.set(fieldName, value);    
    }

}
