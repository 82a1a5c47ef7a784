/*
 * Parses a JSON reply about a weapon-producing building. It holds current and maximum production,
 * an efficiency value, the list of weapons, and building data, progress and upgrade, along with
 * shared village state. currentProduction and efficiency have no getters and are read with
 * get(name).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class SmithResponse extends GenericJson {
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Integer currentProduction;
    @Key
    private BuildingData data;
    /**
     * Stored as a boxed Float, so a fractional JSON number keeps its fraction and a missing key
     * leaves null.
     */
    @Key
    private Float efficiency;
    @Key
    private Integer maxProduction;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private BuildingProgress progress;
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
     * getWeapons returns this list as parsed, so a reply without a weapons key gives null rather
     * than an empty list.
     */
    @Key
    private List<WeaponResponse> weapons;

    public BuildingData getData() {
        return this.data;
    }

    public Integer getMaxProduction() {
        return this.maxProduction;
    }

    public BuildingProgress getProgress() {
        return this.progress;
    }

    public BuildingListItem getUpgrade() {
        return this.upgrade;
    }

    public List<WeaponResponse> getWeapons() {
        return this.weapons;
    }

    static {
        Data.nullOf(AccountBuildingResponse.class);
    }

    @Override
    public SmithResponse set(String fieldName, Object value) {
        return (SmithResponse) super.set(fieldName, value);
    }

    @Override
    public SmithResponse clone() {
        return (SmithResponse) super.clone();
    }
}
