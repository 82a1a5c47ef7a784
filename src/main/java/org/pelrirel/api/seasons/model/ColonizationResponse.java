package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ColonizationResponse extends GenericJson {

    @Key
    private Integer accountGold;
    @Key
    private Integer actionCooldown;
    /**
     * Uses DevelopmentListItemRequirement, the same element type BuildingListItem uses for
     * requirements, so both lists parse into one shape.
     */
    @Key
    private java.util.List<DevelopmentListItemRequirement> actionCost;
    @Key
    private Integer availableColonists;
    @Key
    private Integer availableForEmigration;
    @Key
    private Integer availableSpace;
    @Key
    private java.util.List<AccountBuildingResponse> buildings;
    @Key
    private Float costPerPerson;
    @Key
    private Integer goldColonistsLimit;
    @Key
    private Integer hostilePopulation;
    @Key
    private Integer hostileToUnloyal;
    /**
     * Boxed, so null when absent; test it with Boolean.TRUE.equals rather than unboxing.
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
    private Integer provinceMaxPopulation;
    @Key
    private Integer provincePopulation;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private java.util.List<Integer> reasons;
    @Key
    private ResourcesResponse resources;
    @Key
    private Integer seasonsVillageMaxPopulation;
    @Key
    private Integer seasonsVillagePopulation;
    /**
     * The JSON key is thisProvinceID with this exact capitalization, because the field name is the
     * key.
     */
    @Key
    private Integer thisProvinceID;
    @Key
    private Integer turnsLeftTillNextColonization;
    @Key
    private TutorialData tutorial;
    @Key
    private java.util.List<String> unlockedAchievements;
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

    @Override
    public ColonizationResponse clone() {
        return (ColonizationResponse) super.clone();
    }

    public Integer getAccountGold() {
        return accountGold;
    }

    public Integer getActionCooldown() {
        return actionCooldown;
    }

    public Integer getAvailableForEmigration() {
        return availableForEmigration;
    }

    public Float getCostPerPerson() {
        return costPerPerson;
    }

    public Integer getHostilePopulation() {
        return hostilePopulation;
    }

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public Integer getLoyalPopulation() {
        return loyalPopulation;
    }

    public Integer getProvinceMaxPopulation() {
        return provinceMaxPopulation;
    }

    public Integer getProvincePopulation() {
        return provincePopulation;
    }

    /**
     * Returns the field's own list instance, so changes the caller makes to it alter this object.
     */
    public java.util.List<Integer> getReasons() {
        return reasons;
    }

    public Integer getThisProvinceID() {
        return thisProvinceID;
    }

    public Integer getUnloyalPopulation() {
        return unloyalPopulation;
    }

    /**
     * Delegates to the inherited set; a fieldName that matches no field, for example a misspelled
     * one, is stored as an unknown key instead of failing.
     */
    @Override
    public ColonizationResponse set(String fieldName, Object value) {
        return (ColonizationResponse) super.set(fieldName, value);
    }
}
