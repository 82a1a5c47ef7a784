/*
 * Holds the parsed JSON result of establishing an outpost. It includes a success flag, a list of
 * integer reasons, cooldowns and the action cost. It also includes population counts split into
 * loyal, unloyal and hostile, with the transfer counts between them. Only actionCost has a getter;
 * the other fields are read through the generic get by key name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class EstablishOutpostResponse extends GenericJson {
    @Key
    private Integer actionCooldown;
    @Key
    private List<DevelopmentListItemRequirement> actionCost;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Integer cooldown;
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
    private SystemMessage message;
    @Key
    private Integer provinceMaxPopulation;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private List<Integer> reasons;
    @Key
    private ResourcesResponse resources;
    /**
     * thisProvinceID ends in an uppercase ID, and the JSON key must match that case for this field
     * to be filled.
     */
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
    private VillageTutorialData villageTutorial;

    public List<DevelopmentListItemRequirement> getActionCost() {
        return this.actionCost;
    }

    public EstablishOutpostResponse setField(String fieldName, Object value) {
        return (EstablishOutpostResponse) super.set(fieldName, value);
    }

    public EstablishOutpostResponse copy() {
        return (EstablishOutpostResponse) super.clone();
    }
}
