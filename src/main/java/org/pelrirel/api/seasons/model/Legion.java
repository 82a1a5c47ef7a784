/*
 * Maps one JSON object describing a legion onto typed fields for the Google HTTP client JSON
 * parser. Each @Key field is filled from the key spelled exactly like the field name. Keys with no
 * matching field are kept in the GenericJson map of unknown keys. Every field is a boxed or object
 * type, so a key that is absent leaves the field null. Getters hand back the stored value as is.
 * Setters exist only for the turn-state flags and the unit, loss and retaliation counts, and each
 * returns this so calls can be chained.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

public final class Legion extends GenericJson {
    @Key
    private Float attackModifier;
    /**
     * Has no getter or setter, like several fields here, yet the parser still fills it; it can be
     * read through the base class get("attackUpgrade") and written with
     * setFieldValue("attackUpgrade", value).
     */
    @Key
    private Integer attackUpgrade;
    @Key
    private Integer attackingFieldX;
    @Key
    private Integer attackingFieldY;
    @Key
    private Integer attackingSiegeX;
    @Key
    private Integer attackingSiegeY;
    @Key
    private Integer attackingX;
    @Key
    private Integer attackingY;
    @Key
    private Integer baseStrength;
    @Key
    private Integer blockedUnits;
    @Key
    private Integer brawAttackingX;
    @Key
    private Integer brawAttackingY;
    @Key
    private Integer brawDefensiveX;
    @Key
    private Integer brawDefensiveY;
    @Key
    private Boolean canRetaliate;
    @Key
    private Boolean canWait;
    @Key
    private Integer damageAgainstBallista;
    @Key
    private Integer damageAgainstBatteringRams;
    @Key
    private Integer damageAgainstBowmen;
    @Key
    private Integer damageAgainstCatapults;
    @Key
    private Integer damageAgainstCrossbowmen;
    @Key
    private Integer damageAgainstGarrison;
    @Key
    private Integer damageAgainstGates;
    @Key
    private Integer damageAgainstHeavyCavalry;
    @Key
    private Integer damageAgainstLightCavalry;
    @Key
    private Integer damageAgainstPikemen;
    @Key
    private Integer damageAgainstSwordsmen;
    @Key
    private Integer damageAgainstTowerArchers;
    @Key
    private Integer damageAgainstTowers;
    @Key
    private Integer damageAgainstVillagers;
    @Key
    private Integer damageAgainstWalls;
    @Key
    private Float damageModifier;
    @Key
    private Integer defence;
    @Key
    private Integer defenceBonus;
    @Key
    private Float defenceModifier;
    @Key
    private Integer defenceUpgrade;
    @Key
    private Integer defensiveX;
    @Key
    private Integer defensiveY;
    @Key
    private String description;
    @Key
    private Integer experience;
    @Key
    private Integer healedAftherBattle;
    @Key
    private Integer initiative;
    @Key
    private Float initiativeModifier;
    @Key
    private Integer initiativeRandomModifier;
    @Key
    private Boolean isActive;
    @Key
    private Boolean isDefeated;
    @Key
    private Boolean isDefending;
    @Key
    private Boolean isRetaliating;
    @Key
    private Boolean isRouted;
    @Key
    private Boolean isRouting;
    @Key
    private Boolean isTired;
    @Key
    private Boolean isTiredPVE;
    @Key
    private Boolean isWaiting;
    @Key
    private String keyString;
    /**
     * The library's DateTime type parses this from an RFC 3339 date-time string; it stays null
     * when the key is missing.
     */
    @Key
    private DateTime legionKilledDate;
    @Key
    private Integer legionType;
    @Key
    private Integer level;
    @Key
    private Integer locationX;
    @Key
    private Integer locationY;
    @Key
    private Integer maxUnitCount;
    @Key
    private Integer militaryTraditions;
    @Key
    private Integer moatUpgrade;
    @Key
    private String name;
    @Key
    private Integer originID;
    @Key
    private Float overtimeDamageModifier;
    @Key
    private Integer preBattleLevel;
    @Key
    private Integer provinceID;
    @Key
    private Integer realInitiative;
    @Key
    private Integer retaliateCount;
    @Key
    private Float strengthMod;
    @Key
    private Integer tier;
    @Key
    private Integer turns;
    @Key
    private String unitClass;
    @Key
    private Integer unitCount;
    @Key
    private String unitType;
    @Key
    private Float unitsCountModifier;
    @Key
    private Integer unitsLost;

    /**
     * Returns null rather than a default when the key was absent, so unboxing such as float m =
     * getAttackModifier() throws NullPointerException in that case.
     */
    public Float getAttackModifier() {
        return attackModifier;
    }

    public Integer getAttackingX() {
        return attackingX;
    }

    public Integer getAttackingY() {
        return attackingY;
    }

    /**
     * A missing key gives null, so if (getCanRetaliate()) throws NullPointerException, while
     * Boolean.TRUE.equals(getCanRetaliate()) treats null as false.
     */
    public Boolean getCanRetaliate() {
        return canRetaliate;
    }

    /**
     * Returns this so updates chain, e.g. legion.setCanRetaliate(false).setRetaliateCount(0);
     * passing null makes the getter return null again.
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
     * No range check: the value is stored as given, including null or a negative number, and
     * nothing ties it to canRetaliate.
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
     * Stored as given; nothing here keeps it within maxUnitCount or adjusts unitsLost, so a caller
     * wanting those to agree must set each field itself.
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
     * The cast holds only while super.set(String, Object) returns this same object. A different
     * return type would throw ClassCastException here.
     */
    public Legion setFieldValue(String fieldName, Object value) {
        // When fieldName equals one of the @Key names the matching field is written; any other
        // name is stored among the unknown keys.
        return (Legion) super.set(fieldName, value);
    }

    /**
     * The cast relies on super.clone() returning an instance of this class; otherwise it throws
     * ClassCastException.
     */
    public Legion copy() {
        // The result is a separate Legion object, so a setter called on it returns and changes
        // that copy, leaving this object's own fields as they were.
        return (Legion) super.clone();
    }
}
