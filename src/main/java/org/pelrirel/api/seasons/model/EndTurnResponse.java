/*
 * Holds the JSON result of ending a turn, which the Google HTTP client's JSON parser fills by
 * matching each key to the @Key field of the same name. Nested objects and lists map to other
 * model types in this package, such as the tracker snapshot, resources and buildings. Getters
 * expose only some fields, and the few setters return this so calls can chain. setField and copy
 * wrap the generic GenericJson operations and return this type.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class EndTurnResponse extends GenericJson {
    @Key
    private ItemResponse accountProtection;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Boolean canBeAttacked;
    @Key
    private Integer currentMonth;
    /**
     * Parsed from the key endTurnTrackerResponse into the tracker snapshot type. It has no getter,
     * so it is read through the generic get by that key name.
     */
    @Key
    private EndTurnTrackerResponse endTurnTrackerResponse;
    @Key
    private Boolean enoughFarmersEmployed;
    @Key
    private Integer financesLevel;
    @Key
    private Integer foodReserves;
    /**
     * grandFestivalLastMonth and isGrandFestivalLastMonth are separate JSON keys, and each is
     * filled only from its own key. getIsGrandFestivalLastMonth reads the prefixed field, so a
     * payload that sends only the unprefixed key yields null there. The small festival pair
     * behaves the same way.
     */
    @Key
    private Boolean grandFestivalLastMonth;
    @Key
    private Boolean housingLimitReached;
    @Key
    private Boolean isGrandFestivalLastMonth;
    @Key
    private Boolean isSmallFestivalLastMonth;
    @Key
    private Integer maxRechargableTurns;
    @Key
    private SystemMessage message;
    /**
     * militaryPoints is an Integer read from a JSON number, while militaryPointsLong below is a
     * Long read from a JSON string.
     */
    @Key
    private Integer militaryPoints;
    @Key
    @JsonString
    private Long militaryPointsLong;
    @Key
    @JsonString
    private Long netWorth;
    @Key
    @JsonString
    private Long nextTurnGenerationTime;
    @Key
    private Integer percentEmployed;
    @Key
    private Integer playerDiamonds;
    @Key
    private Integer population;
    @Key
    private String protectionInfo;
    @Key
    private ProtectionPackageResponse protectionPackage;
    @Key
    @JsonString
    private Long protectionTimeLeft;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private List<PromotionResponse> quantityPercentPairs;
    @Key
    private Integer rechargableTurns;
    @Key
    private ResourcesResponse resources;
    @Key
    private Boolean smallFestivalLastMonth;
    @Key
    private List<PromotionResponse> turnPromotion;
    @Key
    private ItemResponse turns;
    @Key
    private String turnsInfo;
    @Key
    private Integer turnsLeft;
    @Key
    private TutorialData tutorial;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private Integer year;

    static {
        // Runs Data.nullOf for the building element type when the class initializes, which creates
        // and caches the placeholder the library uses for a JSON null of that type.
        Data.nullOf(AccountBuildingResponse.class);
    }

    public ItemResponse getAccountProtection() {
        return this.accountProtection;
    }

    public EndTurnResponse setAccountProtection(ItemResponse accountProtection) {
        this.accountProtection = accountProtection;
        return this;
    }

    public Boolean getCanBeAttacked() {
        return this.canBeAttacked;
    }

    public Integer getCurrentMonth() {
        return this.currentMonth;
    }

    public Boolean getEnoughFarmersEmployed() {
        return this.enoughFarmersEmployed;
    }

    public Integer getFinancesLevel() {
        return this.financesLevel;
    }

    public Integer getFoodReserves() {
        return this.foodReserves;
    }

    public Boolean getHousingLimitReached() {
        return this.housingLimitReached;
    }

    public Boolean getIsGrandFestivalLastMonth() {
        return this.isGrandFestivalLastMonth;
    }

    public Boolean getIsSmallFestivalLastMonth() {
        return this.isSmallFestivalLastMonth;
    }

    public Integer getMaxRechargableTurns() {
        return this.maxRechargableTurns;
    }

    /**
     * Null when the key was absent, so unboxing it to long without a check throws
     * NullPointerException.
     */
    public Long getNextTurnGenerationTime() {
        return this.nextTurnGenerationTime;
    }

    public EndTurnResponse setNextTurnGenerationTime(Long nextTurnGenerationTime) {
        this.nextTurnGenerationTime = nextTurnGenerationTime;
        return this;
    }

    public Integer getPercentEmployed() {
        return this.percentEmployed;
    }

    public String getProtectionInfo() {
        return this.protectionInfo;
    }

    public ProtectionPackageResponse getProtectionPackage() {
        return this.protectionPackage;
    }

    public Long getProtectionTimeLeft() {
        return this.protectionTimeLeft;
    }

    public EndTurnResponse setProtectionTimeLeft(Long protectionTimeLeft) {
        this.protectionTimeLeft = protectionTimeLeft;
        return this;
    }

    public ItemResponse getTurns() {
        return this.turns;
    }

    public EndTurnResponse setTurns(ItemResponse turns) {
        this.turns = turns;
        return this;
    }

    public String getTurnsInfo() {
        return this.turnsInfo;
    }

    public Integer getTurnsLeft() {
        return this.turnsLeft;
    }

    public EndTurnResponse setTurnsLeft(Integer turnsLeft) {
        this.turnsLeft = turnsLeft;
        return this;
    }

    public Integer getYear() {
        return this.year;
    }

    public EndTurnResponse setField(String fieldName, Object value) {
        return (EndTurnResponse) super.set(fieldName, value);
    }

    /**
     * Delegates to GenericJson.clone and casts the result, which holds because the clone has this
     * object's runtime class.
     */
    public EndTurnResponse copy() {
        return (EndTurnResponse) super.clone();
    }
}
