/*
 * Maps a JSON reply about a storage building: a capacity, current stock per resource, a gold
 * capacity, the building's data, progress and upgrade entry, and the shared village state. The
 * parser fills fields by matching key names. Getters expose the stock and building parts, and the
 * rest is reachable through the inherited get(name).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class ResourceDepotResponse extends GenericJson {
    /**
     * Boxed counts stay null when their key is missing. For example, a reply without currentGold
     * makes getCurrentGold() return null rather than 0, so callers must check before doing
     * arithmetic.
     */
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

    public Integer getCapacity() {
        return this.capacity;
    }

    public Integer getCurrentGold() {
        return this.currentGold;
    }

    public Integer getCurrentIron() {
        return this.currentIron;
    }

    public Integer getCurrentStone() {
        return this.currentStone;
    }

    public Integer getCurrentWood() {
        return this.currentWood;
    }

    public BuildingData getData() {
        return this.data;
    }

    public Integer getGoldCapacity() {
        return this.goldCapacity;
    }

    public BuildingProgress getProgress() {
        return this.progress;
    }

    public BuildingListItem getUpgrade() {
        return this.upgrade;
    }

    static {
        // References the element type of the buildings list and discards the result; the library
        // caches a null sentinel for that class.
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
