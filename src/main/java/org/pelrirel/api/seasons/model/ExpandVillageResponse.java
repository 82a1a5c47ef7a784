/*
 * Holds the parsed JSON result of expanding a village. It includes a success flag with integer
 * reason codes, cooldowns and the action cost. It also includes province population figures: the
 * current and ultimate maximum and the change caused by the action. Loyal, unloyal and hostile
 * counts and the transfers between them are parsed too but have no getter. The field set matches
 * the outpost response, with the maximum and change fields added.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class ExpandVillageResponse extends GenericJson {
    @Key
    private Integer actionCooldown;
    @Key
    private List<DevelopmentListItemRequirement> actionCost;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Integer cooldown;
    @Key
    private Integer currentMaxPopulation;
    @Key
    private Integer hostilePopulation;
    @Key
    private Integer hostileToUnloyal;
    /**
     * A Boolean, so getIsSuccessful returns null when the key is absent; Boolean.TRUE.equals
     * avoids a NullPointerException from unboxing.
     */
    @Key
    private Boolean isSuccessful;
    @Key
    private Integer loyalPopulation;
    @Key
    private Integer loyalToUnloyal;
    @Key
    private SystemMessage message;
    @Key
    private Integer populationChange;
    @Key
    private Integer provinceMaxPopulation;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private List<Integer> reasons;
    @Key
    private ResourcesResponse resources;
    @Key
    private Integer thisProvinceID;
    @Key
    private TutorialData tutorial;
    @Key
    private Integer ultimateMaxPopulation;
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
    private VillageTutorialData villageTutorial;

    static {
        // Runs Data.nullOf for the requirement and building element types when the class
        // initializes, creating and caching the library's JSON-null placeholder for each.
        Data.nullOf(DevelopmentListItemRequirement.class);
        Data.nullOf(AccountBuildingResponse.class);
    }

    public List<DevelopmentListItemRequirement> getActionCost() {
        return this.actionCost;
    }

    public Integer getCurrentMaxPopulation() {
        return this.currentMaxPopulation;
    }

    public Boolean getIsSuccessful() {
        return this.isSuccessful;
    }

    public Integer getPopulationChange() {
        return this.populationChange;
    }

    /**
     * Returns the field's own list of integer codes, so edits made through it change this
     * response.
     */
    public List<Integer> getReasons() {
        return this.reasons;
    }

    public Integer getThisProvinceID() {
        return this.thisProvinceID;
    }

    public ExpandVillageResponse setField(String fieldName, Object value) {
        return (ExpandVillageResponse) super.set(fieldName, value);
    }

    public ExpandVillageResponse copy() {
        return (ExpandVillageResponse) super.clone();
    }
}
