/*
 * Models the outcome of a pillage request. It holds a success flag, integer reason codes, pillaged
 * resources, a duration and cooldowns, and an action cost. It also holds population counts and
 * transition values between the loyal, unloyal and hostile groups, plus the shared message,
 * resource, tutorial, building and achievement fields. Every field binds from JSON by name. Fields
 * without a getter can still be read through GenericJson's get with the key name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class PillageResponse extends GenericJson {

    @Key
    private Integer status;

    @Key
    private SystemMessage message;

    @Key
    private ResourcesResponse resources;

    @Key
    private VillageBoosterResponse villageBooster;

    @Key
    private TutorialData tutorial;

    @Key
    private VillageTutorialData villageTutorial;

    @Key
    private PVETutorialData pveTutorial;

    @Key
    private List<AccountBuildingResponse> buildings;

    @Key
    private List<String> unlockedAchievements;

    /**
     * Each pillagedRes element is parsed as a ResourceHolder, and each actionCost element as a
     * DevelopmentListItemRequirement, based on the declared generic types.
     */
    @Key
    private List<ResourceHolder> pillagedRes;

    @Key
    private Integer duration;

    @Key
    private Integer actionCooldown;

    @Key
    private Integer cooldown;

    /**
     * This field binds to the JSON key thisProvinceID and is read by getThisProvinceId, so the
     * field name must keep that exact casing.
     */
    @Key
    private Integer thisProvinceID;

    @Key
    private Integer currentPopulation;
    @Key
    private Integer loyalToUnloyal;
    @Key
    private Integer hostilePopulation;
    @Key
    private Integer unloyalToLoyal;
    @Key
    private Integer loyalPopulation;
    @Key
    private Integer unloyalPopulation;

    @Key
    private Integer maxPopulation;

    @Key
    private Integer villageId;

    @Key
    private Integer villageSize;

    @Key
    private Integer provinceMaxPopulation;

    @Key
    private Integer unloyalToHostile;

    @Key
    private List<DevelopmentListItemRequirement> actionCost;

    @Key
    private List<Integer> reasons;

    @Key
    private Integer hostileToUnloyal;

    /**
     * isSuccessful is a Boolean rather than a boolean, so a payload without this key yields null.
     * Test it with Boolean.TRUE.equals(...) to avoid unboxing null.
     */
    @Key
    private Boolean isSuccessful;

    @Override
    public PillageResponse clone() {
        return (PillageResponse) super.clone();
    }

    public Integer getActionCooldown() {
        return actionCooldown;
    }

    public Integer getDuration() {
        return duration;
    }

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public Integer getLoyalToUnloyal() {
        return loyalToUnloyal;
    }

    public List<ResourceHolder> getPillagedRes() {
        return pillagedRes;
    }

    public List<Integer> getReasons() {
        return reasons;
    }

    public Integer getThisProvinceId() {
        return thisProvinceID;
    }

    public Integer getUnloyalToHostile() {
        return unloyalToHostile;
    }

    public Integer getVillageId() {
        return villageId;
    }

    @Override
    public PillageResponse set(String fieldName, Object value) {
        return (PillageResponse) super.set(fieldName, value);
    }
}
