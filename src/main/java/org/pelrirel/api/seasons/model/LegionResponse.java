package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * This class follows the same copy and setter pattern as Legion. Its list fields may be null, and
 * the getters return them as stored.
 */
public final class LegionResponse extends b_2 {
    @o
    private Integer attackRate;
    @o
    private Integer damageReduction;
    @o
    private Integer initiative;
    @o
    private List<Skill> legionSkills;
    @o
    private Integer level;
    @o
    private Integer maxTraditionForCurrentTier;
    @o
    private Integer maxUnitCount;
    @o
    private Integer militaryTradition;
    @o
    private List<Skill> nextTierSkills;
    @o
    private List<String> strengths;
    @o
    private Integer tier;
    @o
    private Integer unitCount;
    @o
    private String unitType;
    @o
    private List<String> weaknesses;

    /**
     * Both b() and c() resolve to copy(), so overriding copy() changes every copy route.
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String fieldName, Object value) {
        return setFieldValue(fieldName, value);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String fieldName, Object value) {
        return setFieldValue(fieldName, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public Integer getAttackRate() {
        return attackRate;
    }

    public Integer getDamageReduction() {
        return damageReduction;
    }

    public Integer getInitiative() {
        return initiative;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show in this object.
     */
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

    /**
     * The cast assumes super.b(String, Object) returns this instance.
     */
    public LegionResponse setFieldValue(String fieldName, Object value) {
        return (LegionResponse) super.b(fieldName, value);
    }

    /**
     * The cast assumes super.b() yields a LegionResponse; anything else fails with
     * ClassCastException.
     */
    public LegionResponse copy() {
        return (LegionResponse) super.b();
    }
}
