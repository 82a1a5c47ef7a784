/*
 * Holds one parsed JSON reply about research progress. The google-http-client JSON parser fills
 * each @Key field from the JSON key with the same name and keeps any other keys in the inherited
 * map. Typed accessors cover the work counters, the research building type and the finished flag.
 * Every other value, including the prices and time-reduce item lists, is read through the
 * inherited get(name).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class ResearchProgressResponse extends GenericJson {
    /**
     * Every field is boxed, so a key absent from the JSON leaves it null. For example,
     * {"workDone":3} gives getWorkDone() 3 and getWorkRequired() null, and unboxing that null
     * throws NullPointerException.
     */
    @Key
    private Integer availableDiamonds;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Integer instantFinishCost;
    @Key
    private Integer instantFinishesLeft;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private String researchBuildingType;
    @Key
    private ResourcesResponse resources;
    @Key
    private TutorialData tutorial;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private Integer workDone;
    @Key
    private Integer workRequired;
    @Key
    private Boolean isFreeBoost;
    @Key
    private List<ItemResponse> timeReduceItems;
    @Key
    private List<ItemResponse> timeReduceItemsFromShop;
    @Key
    private Integer ironPrice;
    @Key
    private Integer stonePrice;
    @Key
    private Integer woodPrice;
    @Key
    private Integer goldPrice;

    @Key
    private Boolean finished;

    /**
     * Returns this so setters can be chained. isFreeBoost has no getter here, so it is read back
     * with get("isFreeBoost").
     */
    public ResearchProgressResponse setIsFreeBoost(Boolean isFreeBoost) {
        this.isFreeBoost = isFreeBoost;
        return this;
    }

    public Boolean getFinished() {
        return finished;
    }

    public ResearchProgressResponse setFinished(Boolean finished) {
        this.finished = finished;
        return this;
    }

    public String getResearchBuildingType() {
        return this.researchBuildingType;
    }

    public ResearchProgressResponse setResearchBuildingType(String researchBuildingType) {
        this.researchBuildingType = researchBuildingType;
        return this;
    }

    public Integer getWorkDone() {
        return this.workDone;
    }

    public ResearchProgressResponse setWorkDone(Integer workDone) {
        this.workDone = workDone;
        return this;
    }

    public Integer getWorkRequired() {
        return this.workRequired;
    }

    public ResearchProgressResponse setWorkRequired(Integer workRequired) {
        this.workRequired = workRequired;
        return this;
    }

    static {
        // Each call names a list element type and discards the result, so the class is referenced
        // in bytecode. The library creates and caches a null sentinel instance for it.
        Data.nullOf(AccountBuildingResponse.class);
        Data.nullOf(ItemResponse.class);
        Data.nullOf(ItemResponse.class);
    }

    @Override
    public ResearchProgressResponse set(String fieldName, Object value) {
        // Narrows the inherited return type. A name matching a @Key field assigns that field, and
        // any other name is stored as an extra key.
        return (ResearchProgressResponse) super.set(fieldName, value);
    }

    @Override
    public ResearchProgressResponse clone() {
        return (ResearchProgressResponse) super.clone();
    }
}
