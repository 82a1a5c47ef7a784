package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Parameters of a single legion; many keys, such as coordinates and origin, have no getter.
 */
public final class ProvinceLegionParams extends GenericJson {

    @Key
    private Integer attackUpgrade;

    @Key
    private Integer backupTurns;

    @Key
    private Integer defenceUpgrade;

    @Key
    private Integer instantTravelCost;

    /**
     * Field is named isTiredPVE, so the JSON key is isTiredPVE, and the getter keeps the prefix.
     */
    @Key
    private Boolean isTiredPVE;

    /**
     * Taken as a string with no format check.
     */
    @Key
    private String legionKeyString;

    @Key
    private Integer level;

    @Key
    private Integer locationX;

    @Key
    private Integer locationY;

    @Key
    private Integer militaryTraditions;

    /**
     * Different capitalisation from provinceID is part of the JSON key names; both must stay
     * exact.
     */
    @Key
    private Integer originID;

    @Key
    private Integer provinceID;

    @Key
    private Integer tier;

    @Key
    private Integer turns;

    @Key
    private Integer unitCount;

    @Key
    private String unitType;

    /**
     * @return value or {@code null} for none
     */
    public Integer getBackupTurns() {
        return backupTurns;
    }
    /**
     * @return the instantTravelCost
     */
    public Integer getInstantTravelCost() {
        return instantTravelCost;
    }
    /**
     * @return the isTiredPVE
     */
    public Boolean getIsTiredPVE() {
        // May return null, so unboxing it to boolean can throw.
        return isTiredPVE;
    }
    
    /**
     * @return value or {@code null} for none
     */
    public Integer getLevel() {
        return level;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getMilitaryTraditions() {
        return militaryTraditions;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getTier() {
        return tier;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getTurns() {
        return turns;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getUnitCount() {
        return unitCount;
    }
    /**
     * @return the unitType
     */
    public String getUnitType() {
        return unitType;
    }

    @Override
    public ProvinceLegionParams set(String fieldName, Object value) {
        return (ProvinceLegionParams) super.set(fieldName, value);
    }

    @Override
    public ProvinceLegionParams clone() {
        return (ProvinceLegionParams) super.clone();
    }

}
