/*
 * Describes one opponent as parsed from a JSON response: identity fields, army and fortification
 * lists, strength and bounty figures, status flags, separate OpponentBattleInfo objects for field
 * and siege battles, and shared account data. Each @Key field is bound to the JSON member of the
 * same name, and unmatched members remain in the inherited GenericJson map. The class is read-only
 * apart from the generic set, and several fields, including the Legion lists, have no getter here.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class OpponentResponse extends GenericJson {
    @Key
    private String accountKeyString;
    @Key
    private Integer armyUpkeep;
    @Key
    private Integer availableGold;
    @Key
    private Integer brawPoints;
    @Key
    private Integer brawStrength;
    @Key
    private Integer brawWinningPoints;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Integer defendingLegionsCount;
    /**
     * fieldArmy, fortifications and siegeArmy are lists of Legion while garrison is a single
     * Legion; all four lack getters and are reached through the map-style get by their JSON names.
     */
    @Key
    private List<Legion> fieldArmy;
    @Key
    private Integer fieldArmyStrength;
    /**
     * fieldBattleInfo and siegeBattleInfo share one type, so the same bounty getters apply to both
     * battle modes.
     */
    @Key
    private OpponentBattleInfo fieldBattleInfo;
    @Key
    private Integer fortificationLevels;
    @Key
    private List<Legion> fortifications;
    @Key
    private Legion garrison;
    @Key
    private Integer goldBonus;
    @Key
    private String googleAccName;
    @Key
    private Boolean hasExpireTime;
    @Key
    private Boolean hasGottenExpFromBattle;
    @Key
    private Boolean isActive;
    @Key
    private Boolean isAllianceWar;
    @Key
    private Boolean isFirstAttack;
    @Key
    private Boolean isFromBraw;
    @Key
    private Boolean isRevenge;
    @Key
    private Boolean isUnderProtection;
    /**
     * The two points fields use different encodings: militaryPoints reads a JSON number into an
     * Integer, while militaryPointsLong reads a JSON string into a Long, so "5000000000" fits the
     * Long though it is beyond int range; only the Long form has a getter.
     */
    @Key
    private Integer militaryPoints;
    @Key @JsonString
    private Long militaryPointsLong;
    @Key
    private Integer militaryStrength;
    @Key
    private String name;
    @Key
    private Integer objectId;
    @Key
    private String objectImage;
    @Key
    private Integer objectType;
    @Key
    private Boolean onlyField;
    @Key
    private Boolean onlySiege;
    @Key
    private Boolean provinceBattlesLocked;
    @Key
    private Boolean provinceHasNoArmy;
    @Key
    private Integer provinceId;
    @Key
    private Integer resBonus;
    @Key
    private List<Legion> siegeArmy;
    @Key
    private Integer siegeArmyStrength;
    @Key
    private OpponentBattleInfo siegeBattleInfo;
    @Key
    private String title;
    /**
     * A quoted number in the JSON, for example "120000" becomes 120000L; nothing here records when
     * it was received, so it counts from the response.
     */
    @Key @JsonString
    private Long validForMillis;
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

    static {
        // Preloads the list element type for the JSON parser.
        Data.nullOf(AccountBuildingResponse.class);
    }

    /**
     * Narrows the inherited clone to OpponentResponse so callers need no cast.
     */
    @Override
    public OpponentResponse clone() {
        return (OpponentResponse) super.clone();
    }

    @Override
    public OpponentResponse set(String fieldName, Object value) {
        return (OpponentResponse) super.set(fieldName, value);
    }

    public String getAccountKeyString() {
        return this.accountKeyString;
    }

    public Integer getArmyUpkeep() {
        return this.armyUpkeep;
    }

    public Integer getAvailableGold() {
        return this.availableGold;
    }

    public Integer getBrawPoints() {
        return this.brawPoints;
    }

    public Integer getBrawStrength() {
        return this.brawStrength;
    }

    public Integer getBrawWinningPoints() {
        return this.brawWinningPoints;
    }

    public OpponentBattleInfo getFieldBattleInfo() {
        return this.fieldBattleInfo;
    }

    public String getGoogleAccName() {
        return this.googleAccName;
    }

    public Boolean getHasExpireTime() {
        return this.hasExpireTime;
    }

    public Boolean getIsActive() {
        return this.isActive;
    }

    public Boolean getIsFirstAttack() {
        return this.isFirstAttack;
    }

    public Long getMilitaryPointsLong() {
        return this.militaryPointsLong;
    }

    public String getName() {
        return this.name;
    }

    public String getObjectImage() {
        return this.objectImage;
    }

    public Integer getObjectType() {
        return this.objectType;
    }

    public Boolean getProvinceBattlesLocked() {
        return this.provinceBattlesLocked;
    }

    public Boolean getProvinceHasNoArmy() {
        return this.provinceHasNoArmy;
    }

    public Integer getProvinceId() {
        return this.provinceId;
    }

    public OpponentBattleInfo getSiegeBattleInfo() {
        return this.siegeBattleInfo;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getValidForMillis() {
        return this.validForMillis;
    }
}
