/*
 * Parses a JSON reply about a school building. It carries a capacity, educated and uneducated
 * population, an educated percentage, happiness with a status code and a research discount. It
 * also holds the usual building data, progress and upgrade entry along with shared village state.
 * uneducatedPopulation, happinessStatus and the shared parts have no getters and are read with
 * get(name).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class SchoolResponse extends GenericJson {
    @Key
    private Integer capacity;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private BuildingData data;
    @Key
    private Integer educatedPopulation;
    /**
     * The percentage is taken as sent by the server; nothing here computes it from the two
     * population counts, so it may disagree with them.
     */
    @Key
    private Integer educatedPopulationPercent;
    @Key
    private Integer happiness;
    @Key
    private Integer happinessStatus;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private BuildingProgress progress;
    @Key
    private Integer researchDiscount;
    @Key
    private ResourcesResponse resources;
    @Key
    private TutorialData tutorial;
    @Key
    private Integer uneducatedPopulation;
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

    public BuildingData getData() {
        return this.data;
    }

    public Integer getEducatedPopulation() {
        return this.educatedPopulation;
    }

    public Integer getEducatedPopulationPercent() {
        return this.educatedPopulationPercent;
    }

    public Integer getHappiness() {
        return this.happiness;
    }

    public BuildingProgress getProgress() {
        return this.progress;
    }

    public Integer getResearchDiscount() {
        return this.researchDiscount;
    }

    public BuildingListItem getUpgrade() {
        return this.upgrade;
    }

    static {
        // References the buildings list element type and discards the returned null sentinel.
        Data.nullOf(AccountBuildingResponse.class);
    }

    @Override
    public SchoolResponse set(String fieldName, Object value) {
        // A matching field name assigns that field; an unknown name is kept as an extra key in the
        // inherited map.
        return (SchoolResponse) super.set(fieldName, value);
    }

    @Override
    public SchoolResponse clone() {
        return (SchoolResponse) super.clone();
    }
}
