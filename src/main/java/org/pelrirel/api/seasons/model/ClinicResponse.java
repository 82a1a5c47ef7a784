package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ClinicResponse extends GenericJson {

    /**
     * Float, unlike the Integer counts beside it, so fractional values survive parsing.
     */
    @Key
    private Float access;
    @Key
    private Integer armyRecovery;
    @Key
    private java.util.List<AccountBuildingResponse> buildings;
    @Key
    private Integer capacity;
    @Key
    private BuildingData data;
    @Key
    private Integer expectedBirths;
    @Key
    private Integer expectedDeaths;
    @Key
    private SystemMessage message;
    @Key
    private BuildingProgress progress;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private ResourcesResponse resources;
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
    public ClinicResponse clone() {
        return (ClinicResponse) super.clone();
    }

    public Float getAccess() {
        return access;
    }

    public Integer getArmyRecovery() {
        return armyRecovery;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public BuildingData getData() {
        return data;
    }

    public Integer getExpectedBirths() {
        return expectedBirths;
    }

    public Integer getExpectedDeaths() {
        return expectedDeaths;
    }

    public BuildingProgress getProgress() {
        return progress;
    }

    /**
     * Returns the nested BuildingListItem, whose own flags and lists follow the same rules and may
     * each be null.
     */
    public BuildingListItem getUpgrade() {
        return upgrade;
    }

    @Override
    public ClinicResponse set(String fieldName, Object value) {
        return (ClinicResponse) super.set(fieldName, value);
    }
}
