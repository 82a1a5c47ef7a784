package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class ResourceDepotResponse extends GenericJson {
    @Key
    private Integer capacity;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Integer currentGold;
    @Key
    private Integer currentIron;
    @Key
    private Integer currentStone;
    @Key
    private Integer currentWood;
    @Key
    private BuildingData data;
    @Key
    private Integer goldCapacity;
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
    private List<String> unlockedAchievements;
    @Key
    private BuildingListItem upgrade;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    /**
     * capacity and goldCapacity are separate fields and can differ. Gold should be compared with
     * goldCapacity, not with capacity.
     */
    public Integer getCapacity() {
        return (Integer) this.capacity;
    }

    public Integer getCurrentGold() {
        return (Integer) this.currentGold;
    }

    public Integer getCurrentIron() {
        return (Integer) this.currentIron;
    }

    public Integer getCurrentStone() {
        return (Integer) this.currentStone;
    }

    public Integer getCurrentWood() {
        return (Integer) this.currentWood;
    }

    public BuildingData getData() {
        return (BuildingData) this.data;
    }

    public Integer getGoldCapacity() {
        return (Integer) this.goldCapacity;
    }

    public BuildingProgress getProgress() {
        return (BuildingProgress) this.progress;
    }

    public BuildingListItem getUpgrade() {
        return (BuildingListItem) this.upgrade;
    }

    static {
        Data.nullOf(AccountBuildingResponse.class);
    }

    @Override
    public ResourceDepotResponse set(String fieldName, Object value) {
        return (ResourceDepotResponse) super.set(fieldName, value);
    }

    @Override
    public ResourceDepotResponse clone() {
        return (ResourceDepotResponse) super.clone();
    }
}
