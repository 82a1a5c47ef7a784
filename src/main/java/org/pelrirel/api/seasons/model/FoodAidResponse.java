/*
 * Carries the JSON reply to a food aid action: population figures under keys such as
 * loyalToUnloyal, costs, cooldowns, and refreshed buildings, resources and tutorial state, all
 * filled by the parser from same-named keys. Only a handful of fields have getters; the others are
 * still populated and stay readable by key name through the GenericJson map.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class FoodAidResponse extends GenericJson {
    @Key
    private Integer actionCooldown;
    @Key
    private List<DevelopmentListItemRequirement> actionCost;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Integer convertedPopulation;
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
    /**
     * isSuccessful is boxed, so a missing key gives null, and if (getIsSuccessful()) would throw
     * on unboxing.
     */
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
     * The Integer element type tells the parser to turn each JSON array entry into an Integer; an
     * absent key leaves the list null, not empty.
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

    public List<DevelopmentListItemRequirement> getActionCost() {
        return this.actionCost;
    }

    public Boolean getIsSuccessful() {
        return this.isSuccessful;
    }

    public PVETutorialData getPveTutorial() {
        return this.pveTutorial;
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

    /**
     * Narrows GenericJson.set so both field writes and unknown-key writes chain on this type.
     */
    public FoodAidResponse set(String fieldName, Object value) {
        return (FoodAidResponse) super.set(fieldName, value);
    }

    public FoodAidResponse copy() {
        return (FoodAidResponse) super.clone();
    }
}
