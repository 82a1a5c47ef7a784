/*
 * Holds a building's population state parsed from JSON: current and maximum population,
 * immigration and feeding flags, building data, progress and upgrade info, plus the shared account
 * fields. Fields map to JSON keys by name through @Key, and only these building values have
 * getters.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class NeighbourhoodResponse extends GenericJson {
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private BuildingData data;
    @Key
    private Boolean immigrationStopped;
    @Key
    private Boolean isFeedingTheUnemployed;
    /**
     * population and maxPopulation arrive as separate values with no relation checked here, and
     * either is null if its key is absent, so a ratio such as population / maxPopulation must
     * guard both.
     */
    @Key
    private Integer maxPopulation;
    @Key
    private Integer population;
    @Key
    private BuildingProgress progress;
    @Key
    private BuildingListItem upgrade;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private TutorialData tutorial;
    @Key
    private ResourcesResponse resources;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    @Key
    private List<String> unlockedAchievements;

    @Override
    public NeighbourhoodResponse clone() {
        return (NeighbourhoodResponse) super.clone();
    }

    @Override
    public NeighbourhoodResponse set(String fieldName, Object value) {
        return (NeighbourhoodResponse) super.set(fieldName, value);
    }

    public BuildingData getData() {
        return this.data;
    }

    public Boolean getImmigrationStopped() {
        return this.immigrationStopped;
    }

    public Boolean getIsFeedingTheUnemployed() {
        return this.isFeedingTheUnemployed;
    }

    public Integer getMaxPopulation() {
        return this.maxPopulation;
    }

    public Integer getPopulation() {
        return this.population;
    }

    public BuildingProgress getProgress() {
        return this.progress;
    }

    public BuildingListItem getUpgrade() {
        return this.upgrade;
    }
}
