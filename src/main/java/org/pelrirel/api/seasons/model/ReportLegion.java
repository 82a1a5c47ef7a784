/*
 * One legion's entry in a battle report, bound from JSON by GenericJson. It holds unit type and
 * class, unit counts and losses, a level and a preBattleLevel, military tradition and tier.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ReportLegion extends GenericJson {
    /**
     * unitClass, maxUnitCount and unitCount have no typed getters and are read by key through the
     * inherited get(String).
     */
    @Key
    private String unitClass;
    @Key
    private Boolean defeated;
    @Key
    private Integer level;
    @Key
    private Integer maxUnitCount;
    @Key
    private Integer unitCount;
    @Key
    private String unitType;
    /**
     * Boxed, so unitsLost may be null even when unitCount is present; check both before doing
     * arithmetic.
     */
    @Key
    private Integer unitsLost;
    @Key
    private Integer preBattleLevel;
    @Key
    private Integer militaryTradition;
    @Key
    private Integer tier;

    public final Boolean getDefeated() {
        return defeated;
    }

    public final Integer getLevel() {
        return level;
    }

    public final Integer getMilitaryTradition() {
        return militaryTradition;
    }

    public final Integer getPreBattleLevel() {
        return preBattleLevel;
    }

    public final Integer getTier() {
        return tier;
    }

    public final String getUnitType() {
        return unitType;
    }

    public final Integer getUnitsLost() {
        return unitsLost;
    }

    @Override
    public final ReportLegion set(String fieldName, Object value) {
        return (ReportLegion) super.set(fieldName, value);
    }

    @Override
    public final ReportLegion clone() {
        return (ReportLegion) super.clone();
    }

}
