/*
 * Parses the JSON reply to a mercy action on a village. It holds a success flag, reason codes, a
 * cost list, a cooldown and duration, and population counts by loyalty group. It also carries the
 * numbers moved between loyal, unloyal and hostile groups. Getters cover success, reasons, the
 * province and village ids and two of the transfer counts; the rest is read with get(name).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class ShowMercyResponse extends GenericJson {
    @Key
    private Integer actionCooldown;
    /**
     * The parser builds one DevelopmentListItemRequirement for each element of the JSON array.
     */
    @Key
    private List<DevelopmentListItemRequirement> actionCost;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Integer cooldown;
    @Key
    private Integer currentPopulation;
    @Key
    private Integer duration;
    @Key
    private Integer hostilePopulation;
    @Key
    private Integer hostileToUnloyal;
    @Key
    private Boolean isSuccessful;
    @Key
    private Integer loyalPopulation;
    @Key
    private Integer loyalToUnloyal;
    @Key
    private Integer maxPopulation;
    @Key
    private SystemMessage message;
    @Key
    private Integer provinceMaxPopulation;
    @Key
    private PVETutorialData pveTutorial;
    /**
     * getReasons returns this list as parsed, so an absent key gives null, not an empty list.
     */
    @Key
    private List<Integer> reasons;
    @Key
    private ResourcesResponse resources;
    @Key
    private Integer status;
    @Key
    private Integer thisProvinceID;
    @Key
    private TutorialData tutorial;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private Integer unloyalPopulation;
    @Key
    private Integer unloyalToHostile;
    @Key
    private Integer unloyalToLoyal;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private Integer villageId;
    @Key
    private Integer villageSize;
    @Key
    private VillageTutorialData villageTutorial;

    public Integer getHostileToUnloyal() {
        return this.hostileToUnloyal;
    }

    public Boolean getIsSuccessful() {
        return this.isSuccessful;
    }

    public List<Integer> getReasons() {
        return this.reasons;
    }

    public Integer getThisProvinceID() {
        return this.thisProvinceID;
    }

    public Integer getUnloyalToLoyal() {
        return this.unloyalToLoyal;
    }

    public Integer getVillageId() {
        return this.villageId;
    }

    static {
        // Names the two model-typed list element types of this class and discards the returned
        // sentinels; the Integer and String lists are not listed.
        Data.nullOf(DevelopmentListItemRequirement.class);
        Data.nullOf(AccountBuildingResponse.class);
    }

    @Override
    public ShowMercyResponse set(String fieldName, Object value) {
        return (ShowMercyResponse) super.set(fieldName, value);
    }

    @Override
    public ShowMercyResponse clone() {
        return (ShowMercyResponse) super.clone();
    }
}
