/*
 * Holds the JSON reply for a fortification building: combat figures such as armor, strength and
 * bonuses, its progress and next upgrade, plus refreshed buildings, resources and tutorial state.
 * Nested objects and list elements are built by the parser from the declared field types, so
 * changing a type changes how the JSON is read.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class FortificationResponse extends GenericJson {
    @Key
    private Integer armor;
    @Key
    private Integer attackBonus;
    /**
     * buildings, like message, resources, pveTutorial and the other fields without getters, is
     * still filled by the parser and is read by key through the GenericJson map.
     */
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private BuildingData data;
    @Key
    private Integer defenceBonus;
    @Key
    private Integer garrison;
    @Key
    private List<Skill> legionSkills;
    @Key
    private SystemMessage message;
    @Key
    private BuildingProgress progress;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private Integer rank;
    @Key
    private ResourcesResponse resources;
    @Key
    private Integer speed;
    @Key
    private Integer strength;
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

    public Integer getArmor() {
        return this.armor;
    }

    public Integer getAttackBonus() {
        return this.attackBonus;
    }

    public BuildingData getData() {
        return this.data;
    }

    public Integer getDefenceBonus() {
        return this.defenceBonus;
    }

    public Integer getGarrison() {
        return this.garrison;
    }

    public List<Skill> getLegionSkills() {
        return this.legionSkills;
    }

    public BuildingProgress getProgress() {
        return this.progress;
    }

    public Integer getRank() {
        return this.rank;
    }

    public Integer getSpeed() {
        return this.speed;
    }

    public Integer getStrength() {
        return this.strength;
    }

    public BuildingListItem getUpgrade() {
        return this.upgrade;
    }

    public FortificationResponse set(String fieldName, Object value) {
        return (FortificationResponse) super.set(fieldName, value);
    }

    public FortificationResponse copy() {
        return (FortificationResponse) super.clone();
    }

    static {
        // Runs once at class initialisation, obtaining the library's null marker for
        // AccountBuildingResponse and thereby referencing that class; the result is discarded.
        Data.nullOf(AccountBuildingResponse.class);
    }
}
