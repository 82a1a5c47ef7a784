package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

public final class CommandCenterResponse extends GenericJson {

    @Key
    private Integer armyCondition;
    @Key
    private Integer armyQuarters;
    /**
     * The JSON key is the field name exactly as written. Renaming this field, or
     * fortificationStrenght or totalArmyStrenght, would stop it binding to the payload key.
     */
    @Key
    private Integer armyRestoreAllAndScountsPriceWithWeapon;
    @Key
    private Integer armyRestoreAllAndScoutsPrice;
    @Key
    private Integer armyRestoreAllPrice;
    @Key
    private Integer armyRestoreAllPriceWithWeapon;
    @Key
    private Integer armyStrength;
    @Key
    private java.util.List<AccountBuildingResponse> buildings;
    @Key
    private Boolean canHireAll;
    @Key
    private BuildingData data;
    @Key
    private Integer fortificationStrenght;
    @Key
    private java.util.List<LegionResponse> legions;
    @Key
    private SystemMessage message;
    @Key
    private BuildingProgress progress;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private Integer realArmyStrength;
    @Key
    private Integer realFortificationsStrength;
    @Key
    private ResourcesResponse resources;
    @Key
    private Integer totalArmyQuarters;
    @Key
    private Integer totalArmyStrenght;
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
        // Initializes the null marker for LegionResponse, the element type of legions, together
        // with this class.
        Data.nullOf(LegionResponse.class);
    }

    @Override
    public CommandCenterResponse clone() {
        return (CommandCenterResponse) super.clone();
    }

    public Integer getArmyQuarters() {
        return armyQuarters;
    }

    public Integer getArmyRestoreAllAndScountsPriceWithWeapon() {
        return armyRestoreAllAndScountsPriceWithWeapon;
    }

    public Integer getArmyRestoreAllAndScoutsPrice() {
        return armyRestoreAllAndScoutsPrice;
    }

    public Integer getArmyRestoreAllPrice() {
        return armyRestoreAllPrice;
    }

    public Integer getArmyRestoreAllPriceWithWeapon() {
        return armyRestoreAllPriceWithWeapon;
    }

    public Boolean getCanHireAll() {
        return canHireAll;
    }

    public BuildingData getData() {
        return data;
    }

    /**
     * Returns the parsed list as held, or null when the payload has no legions key.
     */
    public java.util.List<LegionResponse> getLegions() {
        return legions;
    }

    public BuildingProgress getProgress() {
        return progress;
    }

    public Integer getRealArmyStrength() {
        return realArmyStrength;
    }

    public Integer getRealFortificationsStrength() {
        return realFortificationsStrength;
    }

    public Integer getTotalArmyQuarters() {
        return totalArmyQuarters;
    }

    public BuildingListItem getUpgrade() {
        return upgrade;
    }

    /**
     * Delegates to the inherited set and narrows the result for chained calls.
     */
    @Override
    public CommandCenterResponse set(String fieldName, Object value) {
        return (CommandCenterResponse) super.set(fieldName, value);
    }
}
