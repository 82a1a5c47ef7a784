package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class CattleFarmResponse extends GenericJson {

    /**
     * Float rather than Integer, so a fractional JSON value such as 2.5 is kept as is.
     */
    @Key
    private Float animalBreeders;
    @Key
    private Integer animals;
    @Key
    private Integer animalsForSlaughter;
    @Key
    private Integer animalsProduction;
    @Key
    private Integer boostCost;
    @Key
    private Integer boostDuration;
    @Key
    private Boolean boosted;
    /**
     * There is no getter for this list, or for message, resources, upgrade, villageBooster and the
     * tutorial parts. Read them with get(name), using the exact field name.
     */
    @Key
    private java.util.List<AccountBuildingResponse> buildings;
    @Key
    private Boolean continueToSlaughter;
    @Key
    private Integer dairyEfficiency;
    @Key
    private Integer dairyProduction;
    @Key
    private BuildingData data;
    @Key
    private Integer foodCost;
    @Key
    private Integer leatherEfficiency;
    @Key
    private Integer leatherProduction;
    @Key
    private Integer meatEfficiency;
    @Key
    private Integer meatProduction;
    @Key
    private SystemMessage message;
    @Key
    private BuildingProgress progress;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private ResourcesResponse resources;
    @Key
    private Boolean stopped;
    @Key
    private Integer templeBonusDuration;
    @Key
    private TutorialData tutorial;
    @Key
    private java.util.List<String> unlockedAchievements;
    @Key
    private BuildingListItem upgrade;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    @Override
    public CattleFarmResponse clone() {
        return (CattleFarmResponse) super.clone();
    }

    public Float getAnimalBreeders() {
        return animalBreeders;
    }

    public Integer getAnimals() {
        return animals;
    }

    public Integer getAnimalsForSlaughter() {
        return animalsForSlaughter;
    }

    public Integer getAnimalsProduction() {
        return animalsProduction;
    }

    public Integer getBoostCost() {
        return boostCost;
    }

    public Integer getBoostDuration() {
        return boostDuration;
    }

    /**
     * Returns the boxed value, so null means the key was absent. Unboxing it directly in a
     * condition throws NullPointerException; Boolean.TRUE.equals avoids that.
     */
    public Boolean getBoosted() {
        return boosted;
    }

    public Boolean getContinueToSlaughter() {
        return continueToSlaughter;
    }

    public Integer getDairyEfficiency() {
        return dairyEfficiency;
    }

    public Integer getDairyProduction() {
        return dairyProduction;
    }

    public BuildingData getData() {
        return data;
    }

    public Integer getFoodCost() {
        return foodCost;
    }

    public Integer getLeatherEfficiency() {
        return leatherEfficiency;
    }

    public Integer getLeatherProduction() {
        return leatherProduction;
    }

    public Integer getMeatEfficiency() {
        return meatEfficiency;
    }

    public Integer getMeatProduction() {
        return meatProduction;
    }

    public BuildingProgress getProgress() {
        return progress;
    }

    /**
     * Null when the key is missing, so treat null separately from false.
     */
    public Boolean getStopped() {
        return stopped;
    }

    public Integer getTempleBonusDuration() {
        return templeBonusDuration;
    }

    /**
     * Delegates to the inherited set and narrows the result so chained calls stay typed as
     * CattleFarmResponse.
     */
    @Override
    public CattleFarmResponse set(String fieldName, Object value) {
        return (CattleFarmResponse) super.set(fieldName, value);
    }
}
