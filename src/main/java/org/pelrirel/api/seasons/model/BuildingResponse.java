package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

public final class BuildingResponse extends GenericJson {

    @Key
    private java.util.List<AccountBuildingResponse> buildings;
    @Key
    private BuildingData data;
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

    static {
        // Initializes the null marker for the element type of buildings along with this class.
        Data.nullOf(AccountBuildingResponse.class);
    }

    @Override
    public BuildingResponse clone() {
        return (BuildingResponse) super.clone();
    }

    public BuildingData getData() {
        return data;
    }

    public BuildingProgress getProgress() {
        return progress;
    }

    @Override
    public BuildingResponse set(String fieldName, Object value) {
        return (BuildingResponse) super.set(fieldName, value);
    }
}
