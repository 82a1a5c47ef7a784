/*
 * Holds one mercenary legion as parsed from a JSON response. Each @Key field is filled from the
 * JSON member with the same name, and members with no matching field stay in the inherited
 * GenericJson map. Apart from the narrowed clone and set overrides, the class only gives read
 * access, so values change only through parsing or the map-style set.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

public final class MercenaryLegionResponse extends GenericJson {
    /**
     * Every numeric and boolean field is a wrapper type that stays null when its key is missing
     * from the JSON, so unboxing it into an int or boolean throws NullPointerException.
     */
    @Key
    private Integer attackBonus;
    @Key
    private Integer defenceBonus;
    @Key
    private Integer diamondsCost;
    /**
     * The JSON carries this value as a quoted string, for example "90000", which the parser turns
     * into the Long 90000 and writes back as a string when serialized.
     */
    @Key @JsonString
    private Long expireTimeMillis;
    @Key
    private Boolean hasExpireTime;
    @Key
    private Integer initiative;
    @Key
    private String key;
    @Key
    private Integer maxUnitCount;
    @Key
    private Integer militaryTraditions;
    @Key
    private Integer rank;
    @Key
    private List<Skill> skills;
    @Key
    private Integer strength;
    @Key
    private Integer tier;
    @Key
    private Integer unitCount;
    @Key
    private String unitClass;
    @Key
    private String unitType;

    @Override
    public MercenaryLegionResponse clone() {
        return (MercenaryLegionResponse) super.clone();
    }

    @Override
    public MercenaryLegionResponse set(String fieldName, Object value) {
        return (MercenaryLegionResponse) super.set(fieldName, value);
    }

    public Integer getAttackBonus() {
        return this.attackBonus;
    }

    public Integer getDefenceBonus() {
        return this.defenceBonus;
    }

    public Integer getDiamondsCost() {
        return this.diamondsCost;
    }

    public Long getExpireTimeMillis() {
        return this.expireTimeMillis;
    }

    public Boolean getHasExpireTime() {
        return this.hasExpireTime;
    }

    public Integer getInitiative() {
        return this.initiative;
    }

    public String getKey() {
        return this.key;
    }

    public Integer getMaxUnitCount() {
        return this.maxUnitCount;
    }

    public Integer getMilitaryTraditions() {
        return this.militaryTraditions;
    }

    public Integer getRank() {
        return this.rank;
    }

    public List<Skill> getSkills() {
        return this.skills;
    }

    public Integer getStrength() {
        return this.strength;
    }

    public Integer getTier() {
        return this.tier;
    }

    public Integer getUnitCount() {
        return this.unitCount;
    }

    public String getUnitType() {
        return this.unitType;
    }
}
