/*
 * Models a granary reply. The parser fills each annotated field, and nested objects and lists
 * become instances of their own model classes. Callers read capacity, per-food categories,
 * building state and upgrade data through the getters. Fields without a getter, such as resources
 * or the tutorial data, are reached through the inherited key lookup. The static block runs once,
 * when the class loads.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class GranaryResponse extends GenericJson {

    /**
     * Each element is parsed as the element type declared in the generic field signature.
     */
    @Key private List<AccountBuildingResponse> buildings;
    @Key private Integer capacity;
    @Key private List<GranaryFoodCategory> categories;
    @Key private BuildingData data;
    @Key private Integer fieldCount;
    @Key private Integer month;
    @Key private BuildingProgress progress;
    @Key private ResourcesResponse resources;
    @Key private TutorialData tutorial;
    @Key private List<String> unlockedAchievements;
    @Key private BuildingListItem upgrade;
    @Key private SystemMessage message;
    @Key private VillageTutorialData villageTutorial;
    @Key private VillageBoosterResponse villageBooster;

    @Key private PVETutorialData pveTutorial;

    public Integer getCapacity() {
        return this.capacity;
    }

    public List<GranaryFoodCategory> getCategories() {
        return this.categories;
    }

    public BuildingData getData() {
        return this.data;
    }

    public Integer getFieldCount() {
        return this.fieldCount;
    }

    public Integer getMonth() {
        return this.month;
    }

    public BuildingProgress getProgress() {
        return this.progress;
    }

    public BuildingListItem getUpgrade() {
        return this.upgrade;
    }

    @Override
    public GranaryResponse set(String fieldName, Object value) {
        return (GranaryResponse) super.set(fieldName, value);
    }

    /**
     * Casts back so callers keep the GranaryResponse type.
     */
    @Override
    public GranaryResponse clone() {
        return (GranaryResponse) super.clone();
    }

    static {
        // keeps the list element type referenced for JSON parsing
        Data.nullOf(AccountBuildingResponse.class);
    }
}
