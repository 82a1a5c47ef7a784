/*
 * Parses a JSON reply about a scouts building. It holds current and maximum scouts, several
 * restore prices, a hire-all flag, a stopped flag and upkeep. It also carries building data,
 * progress, the upgrade entry and shared village state. Getters expose the scout, price and
 * building values, while the shared state is read with get(name).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class ScoutsOutpostResponse extends GenericJson {
    /**
     * The three army restore prices are separate server values. None is derived from another here,
     * so each may be null independently when its key is absent.
     */
    @Key
    private Integer armyRestoreAllAndScoutsPrice;
    @Key
    private Integer armyRestoreAllPrice;
    @Key
    private Integer armyRestoreAllPriceWithWeapon;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Boolean canHireAll;
    @Key
    private Integer currScouts;
    @Key
    private BuildingData data;
    @Key
    private SystemMessage message;
    @Key
    private Integer maxScouts;
    @Key
    private Boolean isStopped;
    @Key
    private BuildingProgress progress;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private ResourcesResponse resources;
    @Key
    private Integer restorePrice;
    @Key
    private TutorialData tutorial;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private BuildingListItem upgrade;
    @Key
    private Integer upkeep;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    public Integer getArmyRestoreAllAndScoutsPrice() {
        return this.armyRestoreAllAndScoutsPrice;
    }

    public Integer getArmyRestoreAllPrice() {
        return this.armyRestoreAllPrice;
    }

    public Integer getArmyRestoreAllPriceWithWeapon() {
        return this.armyRestoreAllPriceWithWeapon;
    }

    public Boolean getCanHireAll() {
        return this.canHireAll;
    }

    public Integer getCurrScouts() {
        return this.currScouts;
    }

    public BuildingData getData() {
        return this.data;
    }

    /**
     * Returns a boxed Boolean, so a missing key gives null, which is neither true nor false. A
     * check such as if (getIsStopped()) then throws NullPointerException.
     */
    public Boolean getIsStopped() {
        return this.isStopped;
    }

    public Integer getMaxScouts() {
        return this.maxScouts;
    }

    public BuildingProgress getProgress() {
        return this.progress;
    }

    public Integer getRestorePrice() {
        return this.restorePrice;
    }

    public BuildingListItem getUpgrade() {
        return this.upgrade;
    }

    public Integer getUpkeep() {
        return this.upkeep;
    }

    static {
        // References the buildings list element type so the class is named in bytecode; the result
        // is unused.
        Data.nullOf(AccountBuildingResponse.class);
    }

    @Override
    public ScoutsOutpostResponse set(String fieldName, Object value) {
        return (ScoutsOutpostResponse) super.set(fieldName, value);
    }

    @Override
    public ScoutsOutpostResponse clone() {
        return (ScoutsOutpostResponse) super.clone();
    }
}
