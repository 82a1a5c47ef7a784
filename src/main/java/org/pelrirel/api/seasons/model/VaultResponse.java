/*
 * Holds a vault building reply: whether all resources are safe, total and gold capacity, current
 * gold, iron, stone and wood, and building data, progress and upgrade info. It also carries the
 * shared account state that the other replies here have. The JSON parser fills each @Key field by
 * its name. Getters cover the vault and building fields, while the shared fields are read through
 * the inherited map view.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.util.Data;
import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class VaultResponse extends GenericJson {

    static {
        // Asks the library once at class load for its null placeholder of the buildings list
        // element type; the returned value is discarded.
        Data.nullOf(AccountBuildingResponse.class);
    }

    @Key
    private Boolean allResourcesSafe;

    @Key
    private Integer capacity;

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
    private BuildingProgress progress;

    @Key
    private BuildingListItem upgrade;

    @Key
    private TutorialData tutorial;

    @Key
    private SystemMessage message;

    @Key
    private List<AccountBuildingResponse> buildings;

    @Key
    private ResourcesResponse resources;

    @Key
    private List<String> unlockedAchievements;

    @Key
    private VillageBoosterResponse villageBooster;

    @Key
    private PVETutorialData pveTutorial;

    @Key
    private VillageTutorialData villageTutorial;


    public Boolean getAllResourcesSafe() {
        return allResourcesSafe;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public Integer getCurrentGold() {
        return currentGold;
    }

    public Integer getCurrentIron() {
        return currentIron;
    }

    public Integer getCurrentStone() {
        return currentStone;
    }

    public Integer getCurrentWood() {
        return currentWood;
    }

    public BuildingData getData() {
        return data;
    }

    public Integer getGoldCapacity() {
        return goldCapacity;
    }

    public BuildingProgress getProgress() {
        return progress;
    }

    public BuildingListItem getUpgrade() {
        return upgrade;
    }

    public VaultResponse set(String fieldName, Object value) {
        return (VaultResponse) super.set(fieldName, value);
    }

    /**
     * Casts the inherited clone result to this type so callers keep the typed getters.
     */
    public VaultResponse copy() {
        return (VaultResponse) super.clone();
    }
}
