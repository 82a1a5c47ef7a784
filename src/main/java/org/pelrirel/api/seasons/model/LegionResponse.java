/*
 * Holds a legion summary decoded from JSON by the Google HTTP client. It carries scalar stats, the
 * current and next-tier skill lists, strength and weakness labels, and the current and original
 * owner names. Each field is bound by @Key to the key spelled like it and stays null when absent.
 * Only level, unit count and owner have setters, each returning this.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class LegionResponse extends GenericJson {
    @Key
    private Integer attackRate;
    @Key
    private Integer damageReduction;
    @Key
    private Integer initiative;
    /**
     * The getters return the list the parser stored in this field, not a new one, so changing the
     * returned list changes this object's state.
     */
    @Key
    private List<Skill> legionSkills;
    @Key
    private Integer level;
    @Key
    private Integer maxTraditionForCurrentTier;
    @Key
    private Integer maxUnitCount;
    @Key
    private Integer militaryTradition;
    @Key
    private List<Skill> nextTierSkills;
    /**
     * An absent key gives a null list rather than an empty one, so check for null before iterating
     * strengths or weaknesses.
     */
    @Key
    private List<String> strengths;
    @Key
    private Integer tier;
    @Key
    private Integer unitCount;
    @Key
    private String unitType;
    @Key
    private List<String> weaknesses;
    /**
     * owner can be replaced through setOwner while originalOwner has only a getter, so it keeps
     * whatever value the JSON supplied.
     */
    @Key
    private String owner;
    @Key
    private String originalOwner;

    public Integer getAttackRate() {
        return attackRate;
    }

    public Integer getDamageReduction() {
        return damageReduction;
    }

    public Integer getInitiative() {
        return initiative;
    }

    public List<Skill> getLegionSkills() {
        return legionSkills;
    }

    public Integer getLevel() {
        return level;
    }

    public LegionResponse setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public Integer getMaxTraditionForCurrentTier() {
        return maxTraditionForCurrentTier;
    }

    public Integer getMaxUnitCount() {
        return maxUnitCount;
    }

    public Integer getMilitaryTradition() {
        return militaryTradition;
    }

    public List<Skill> getNextTierSkills() {
        return nextTierSkills;
    }

    public Integer getTier() {
        return tier;
    }

    public Integer getUnitCount() {
        return unitCount;
    }

    public LegionResponse setUnitCount(Integer unitCount) {
        this.unitCount = unitCount;
        return this;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getOwner() {
        return owner;
    }

    public LegionResponse setOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public String getOriginalOwner() {
        return originalOwner;
    }

    /**
     * The cast assumes super.set(String, Object) returns this instance.
     */
    public LegionResponse setFieldValue(String fieldName, Object value) {
        return (LegionResponse) super.set(fieldName, value);
    }

    /**
     * The cast assumes super.clone() yields a LegionResponse; anything else fails with
     * ClassCastException.
     */
    public LegionResponse copy() {
        return (LegionResponse) super.clone();
    }
}
