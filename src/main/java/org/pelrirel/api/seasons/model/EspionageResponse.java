/*
 * Holds the parsed JSON result of an espionage action. It carries strength figures for both sides,
 * garrison counts and the defending legions. It also carries the resources, buildings, message and
 * tutorial blocks that other responses in this package share. Getters cover only the
 * combat-related fields; the rest are filled by parsing and read through the generic get by key
 * name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class EspionageResponse extends GenericJson {
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Integer defaultLegionsCount;
    @Key
    private List<BattleLegionResponse> deployedDefendingArmy;
    @Key
    private Integer enemyArmyStrength;
    @Key
    private Integer espionageDegree;
    @Key
    private Integer fieldGarrisonCount;
    /**
     * The field is spelled foritificationsStrenght, and parsing fills it only from a JSON key with
     * that exact spelling. Renaming the field would stop it from being filled.
     */
    @Key
    private Integer foritificationsStrenght;
    @Key
    private SystemMessage message;
    @Key
    private Integer myArmyStrength;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private ResourcesResponse resources;
    @Key
    private Integer siegeGarrisonCount;
    @Key
    private Integer siegeGarrisonRank;
    @Key
    private Integer totalUnitsCount;
    @Key
    private TutorialData tutorial;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    /**
     * Returns the field's own list reference, so changes made through it alter this object. It is
     * null when the key was absent.
     */
    public List<BattleLegionResponse> getDeployedDefendingArmy() {
        return this.deployedDefendingArmy;
    }

    public Integer getEnemyArmyStrength() {
        return this.enemyArmyStrength;
    }

    public Integer getEspionageDegree() {
        return this.espionageDegree;
    }

    public Integer getFieldGarrisonCount() {
        return this.fieldGarrisonCount;
    }

    public Integer getForitificationsStrenght() {
        return this.foritificationsStrenght;
    }

    public Integer getMyArmyStrength() {
        return this.myArmyStrength;
    }

    public Integer getSiegeGarrisonCount() {
        return this.siegeGarrisonCount;
    }

    public Integer getSiegeGarrisonRank() {
        return this.siegeGarrisonRank;
    }

    public EspionageResponse setField(String fieldName, Object value) {
        return (EspionageResponse) super.set(fieldName, value);
    }

    public EspionageResponse copy() {
        return (EspionageResponse) super.clone();
    }
}
