/*
 * Decodes the JSON result of a martial-law action in a province. It carries the action cost, the
 * affected buildings, population counts split into loyal, unloyal and hostile, the conversion
 * figures between those groups, cooldowns, and side data such as resources, tutorials, a system
 * message and unlocked achievements. Fields are bound by @Key to keys spelled like them and stay
 * null when absent. There are no typed setters, so getters and the generic get and setFieldValue
 * are the only access. The static block runs once when the class is initialised, before any
 * instance exists.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class MartialLawResponse extends GenericJson {
    static {
        Data.nullOf(DevelopmentListItemRequirement.class);
        Data.nullOf(AccountBuildingResponse.class);
    }

    @Key
    private List<DevelopmentListItemRequirement> actionCost;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Integer convertedLoyalInit;
    @Key
    private Integer convertedLoyalPerm;
    @Key
    private Integer convertedUnloyalInit;
    @Key
    private Integer convertedUnloyalPerm;
    @Key
    private Boolean hasArmy;
    @Key
    private Integer hostilePopulation;
    @Key
    private Integer killedHostile;
    @Key
    private Integer loyalPopulation;
    @Key
    private Boolean martialLawActive;
    @Key
    private Integer provinceMaxPopulation;
    @Key
    private Integer provinceStatus;
    @Key
    private ResourcesResponse resources;
    /**
     * Integer codes with no mapping in this class; an absent key gives null, not an empty list.
     */
    @Key
    private List<Integer> reasons;
    @Key
    private Integer thisProvinceID;
    @Key
    private Integer unloyalPopulation;
    /**
     * Each conversion count is a separate parsed value; nothing in this class checks them against
     * the loyal, unloyal or hostile population fields.
     */
    @Key
    private Integer unloyalToLoyal;
    @Key
    private Integer hostileToUnloyal;
    @Key
    private Integer unloyalToHostile;
    @Key
    private Integer loyalToUnloyal;
    @Key
    private Integer cooldown;
    @Key
    private Integer effectDuration;
    @Key
    private Integer actionCooldown;
    /**
     * These tutorial objects have no getter; they are still parsed and can be reached through the
     * base class get with the field name.
     */
    @Key
    private TutorialData tutorial;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private SystemMessage message;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private Boolean infiltrationActive;
    @Key
    private Boolean isSuccessful;
    @Key
    private VillageBoosterResponse villageBooster;

    public List<DevelopmentListItemRequirement> getActionCost() {
        return actionCost;
    }

    public Integer getConvertedLoyalInit() {
        return convertedLoyalInit;
    }

    public Integer getConvertedLoyalPerm() {
        return convertedLoyalPerm;
    }

    public Integer getConvertedUnloyalInit() {
        return convertedUnloyalInit;
    }

    public Integer getConvertedUnloyalPerm() {
        return convertedUnloyalPerm;
    }

    public Integer getEffectDuration() {
        return effectDuration;
    }

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public Integer getKilledHostile() {
        return killedHostile;
    }

    public Boolean getMartialLawActive() {
        return martialLawActive;
    }

    public List<Integer> getReasons() {
        return reasons;
    }

    public Integer getThisProvinceID() {
        return thisProvinceID;
    }

    /**
     * The cast assumes super.set(String, Object) returns this instance.
     */
    public MartialLawResponse setFieldValue(String fieldName, Object value) {
        return (MartialLawResponse) super.set(fieldName, value);
    }

    /**
     * The cast assumes super.clone() returns a MartialLawResponse; otherwise ClassCastException is
     * thrown.
     */
    public MartialLawResponse copy() {
        return (MartialLawResponse) super.clone();
    }
}
