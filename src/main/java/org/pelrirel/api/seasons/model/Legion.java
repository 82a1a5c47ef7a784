package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.k;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Fields are boxed types, so any of them can be null; callers must check before unboxing. Only
 * some fields have getters or setters.
 */
public final class Legion extends b_2 {
    @o
    private Float attackModifier;
    @o
    private Integer attackUpgrade;
    @o
    private Integer attackingFieldX;
    @o
    private Integer attackingFieldY;
    @o
    private Integer attackingSiegeX;
    @o
    private Integer attackingSiegeY;
    @o
    private Integer attackingX;
    @o
    private Integer attackingY;
    @o
    private Integer baseStrength;
    @o
    private Integer blockedUnits;
    @o
    private Integer brawAttackingX;
    @o
    private Integer brawAttackingY;
    @o
    private Integer brawDefensiveX;
    @o
    private Integer brawDefensiveY;
    @o
    private Boolean canRetaliate;
    @o
    private Boolean canWait;
    @o
    private Integer damageAgainstBallista;
    @o
    private Integer damageAgainstBatteringRams;
    @o
    private Integer damageAgainstBowmen;
    @o
    private Integer damageAgainstCatapults;
    @o
    private Integer damageAgainstCrossbowmen;
    @o
    private Integer damageAgainstGarrison;
    @o
    private Integer damageAgainstGates;
    @o
    private Integer damageAgainstHeavyCavalry;
    @o
    private Integer damageAgainstLightCavalry;
    @o
    private Integer damageAgainstPikemen;
    @o
    private Integer damageAgainstSwordsmen;
    @o
    private Integer damageAgainstTowerArchers;
    @o
    private Integer damageAgainstTowers;
    @o
    private Integer damageAgainstVillagers;
    @o
    private Integer damageAgainstWalls;
    @o
    private Float damageModifier;
    @o
    private Integer defence;
    @o
    private Integer defenceBonus;
    @o
    private Float defenceModifier;
    @o
    private Integer defenceUpgrade;
    @o
    private Integer defensiveX;
    @o
    private Integer defensiveY;
    @o
    private String description;
    @o
    private Integer experience;
    @o
    private Integer healedAftherBattle;
    @o
    private Integer initiative;
    @o
    private Float initiativeModifier;
    @o
    private Integer initiativeRandomModifier;
    @o
    private Boolean isActive;
    @o
    private Boolean isDefeated;
    @o
    private Boolean isDefending;
    @o
    private Boolean isRetaliating;
    @o
    private Boolean isRouted;
    @o
    private Boolean isRouting;
    @o
    private Boolean isTired;
    @o
    private Boolean isTiredPVE;
    @o
    private Boolean isWaiting;
    @o
    private String keyString;
    @o
    private k legionKilledDate;
    @o
    private Integer legionType;
    @o
    private Integer level;
    @o
    private Integer locationX;
    @o
    private Integer locationY;
    @o
    private Integer maxUnitCount;
    @o
    private Integer militaryTraditions;
    @o
    private Integer moatUpgrade;
    @o
    private String name;
    @o
    private Integer originID;
    @o
    private Float overtimeDamageModifier;
    @o
    private Integer preBattleLevel;
    @o
    private Integer provinceID;
    @o
    private Integer realInitiative;
    @o
    private Integer retaliateCount;
    @o
    private Float strengthMod;
    @o
    private Integer tier;
    @o
    private Integer turns;
    @o
    private String unitClass;
    @o
    private Integer unitCount;
    @o
    private String unitType;
    @o
    private Float unitsCountModifier;
    @o
    private Integer unitsLost;

    /**
     * Both b() overrides and c() delegate to copy(), so every copy path ends in the same super.b()
     * call.
     */
    @Override
    public b_2 b() {
        return copy();
    }

    /**
     * Both b(String, Object) and c(String, Object) delegate to setFieldValue, so the two routes
     * cannot behave differently here.
     */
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

    /**
     * clone() also goes through copy(), so it returns a Legion made by super.b(), not a plain
     * Object.clone() copy.
     */
    @Override
    public Object clone() {
        return copy();
    }

    public Float getAttackModifier() {
        return attackModifier;
    }

    public Integer getAttackingX() {
        return attackingX;
    }

    public Integer getAttackingY() {
        return attackingY;
    }

    public Boolean getCanRetaliate() {
        return canRetaliate;
    }

    /**
     * Setters return this so calls can be chained, for example
     * legion.setIsRouted(true).setIsRouting(false).
     */
    public Legion setCanRetaliate(Boolean canRetaliate) {
        this.canRetaliate = canRetaliate;
        return this;
    }

    public Boolean getCanWait() {
        return canWait;
    }

    public Legion setCanWait(Boolean canWait) {
        this.canWait = canWait;
        return this;
    }

    public Integer getDamageAgainstBallista() {
        return damageAgainstBallista;
    }

    public Integer getDamageAgainstBowmen() {
        return damageAgainstBowmen;
    }

    public Integer getDamageAgainstCatapults() {
        return damageAgainstCatapults;
    }

    public Integer getDamageAgainstCrossbowmen() {
        return damageAgainstCrossbowmen;
    }

    public Integer getDamageAgainstGarrison() {
        return damageAgainstGarrison;
    }

    public Integer getDamageAgainstGates() {
        return damageAgainstGates;
    }

    public Integer getDamageAgainstHeavyCavalry() {
        return damageAgainstHeavyCavalry;
    }

    public Integer getDamageAgainstLightCavalry() {
        return damageAgainstLightCavalry;
    }

    public Integer getDamageAgainstPikemen() {
        return damageAgainstPikemen;
    }

    public Integer getDamageAgainstSwordsmen() {
        return damageAgainstSwordsmen;
    }

    public Integer getDamageAgainstTowerArchers() {
        return damageAgainstTowerArchers;
    }

    public Integer getDamageAgainstTowers() {
        return damageAgainstTowers;
    }

    public Integer getDamageAgainstVillagers() {
        return damageAgainstVillagers;
    }

    public Integer getDamageAgainstWalls() {
        return damageAgainstWalls;
    }

    public Float getDamageModifier() {
        return damageModifier;
    }

    public Integer getDefence() {
        return defence;
    }

    public Integer getDefenceBonus() {
        return defenceBonus;
    }

    public Float getDefenceModifier() {
        return defenceModifier;
    }

    public Integer getDefensiveX() {
        return defensiveX;
    }

    public Integer getDefensiveY() {
        return defensiveY;
    }

    public Boolean getIsDefeated() {
        return isDefeated;
    }

    public Legion setIsDefeated(Boolean isDefeated) {
        this.isDefeated = isDefeated;
        return this;
    }

    public Boolean getIsDefending() {
        return isDefending;
    }

    public Legion setIsDefending(Boolean isDefending) {
        this.isDefending = isDefending;
        return this;
    }

    public Boolean getIsRetaliating() {
        return isRetaliating;
    }

    public Legion setIsRetaliating(Boolean isRetaliating) {
        this.isRetaliating = isRetaliating;
        return this;
    }

    public Boolean getIsRouted() {
        return isRouted;
    }

    public Legion setIsRouted(Boolean isRouted) {
        this.isRouted = isRouted;
        return this;
    }

    public Boolean getIsRouting() {
        return isRouting;
    }

    public Legion setIsRouting(Boolean isRouting) {
        this.isRouting = isRouting;
        return this;
    }

    public Boolean getIsWaiting() {
        return isWaiting;
    }

    public Legion setIsWaiting(Boolean isWaiting) {
        this.isWaiting = isWaiting;
        return this;
    }

    public String getKeyString() {
        return keyString;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getMaxUnitCount() {
        return maxUnitCount;
    }

    public Integer getMilitaryTraditions() {
        return militaryTraditions;
    }

    public Float getOvertimeDamageModifier() {
        return overtimeDamageModifier;
    }

    public Integer getRetaliateCount() {
        return retaliateCount;
    }

    /**
     * The value is stored as given, with no range check and no check against canRetaliate.
     */
    public Legion setRetaliateCount(Integer retaliateCount) {
        this.retaliateCount = retaliateCount;
        return this;
    }

    public Integer getTier() {
        return tier;
    }

    public String getUnitClass() {
        return unitClass;
    }

    public Integer getUnitCount() {
        return unitCount;
    }

    /**
     * unitCount is not checked against maxUnitCount or unitsLost here; any Integer, including
     * null, is stored.
     */
    public Legion setUnitCount(Integer unitCount) {
        this.unitCount = unitCount;
        return this;
    }

    public String getUnitType() {
        return unitType;
    }

    public Integer getUnitsLost() {
        return unitsLost;
    }

    public Legion setUnitsLost(Integer unitsLost) {
        this.unitsLost = unitsLost;
        return this;
    }

    /**
     * The cast holds only while super.b(String, Object) returns this same object. A different
     * return type would throw ClassCastException here.
     */
    public Legion setFieldValue(String fieldName, Object value) {
        return (Legion) super.b(fieldName, value);
    }

    /**
     * The cast relies on super.b() returning an instance of this class; otherwise it throws
     * ClassCastException.
     */
    public Legion copy() {
        return (Legion) super.b();
    }
}
