package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

public final class BuildingProgress extends GenericJson {

    @Key
    private Integer availableDiamonds;
    @Key
    private Integer builders;
    @Key
    private java.util.List<AccountBuildingResponse> buildings;
    @Key
    private Boolean constructionInProgress;
    @Key
    private Integer efficiency;
    @Key
    private Integer goldPrice;
    @Key
    private Integer instantFinishCost;
    @Key
    private Integer instantFinishesLeft;
    @Key
    private Integer ironPrice;
    @Key
    private Boolean isFreeBoost;
    @Key
    private Integer maxWorkers;
    @Key
    private Integer maxWorkersTurns;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private ResourcesResponse resources;
    @Key
    private Integer state;
    @Key
    private Integer stonePrice;
    @Key
    private java.util.List<ItemResponse> timeReduceItems;
    @Key
    private java.util.List<ItemResponse> timeReduceItemsFromShop;
    @Key
    private TutorialData tutorial;
    @Key
    private java.util.List<String> unlockedAchievements;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private Integer woodPrice;
    @Key
    private Integer workDone;
    @Key
    private Integer workPerTurn;
    @Key
    private Integer workRequired;
    @Key
    private Integer workTurns;

    static {
        // Registers the null marker for AccountBuildingResponse, the element type of buildings,
        // when this class initializes, as in BuildingListItem.
        Data.nullOf(AccountBuildingResponse.class);
    }

    /**
     * Narrows the inherited clone's return type so callers get a BuildingProgress without a cast.
     */
    @Override
    public BuildingProgress clone() {
        return (BuildingProgress) super.clone();
    }

    public Integer getAvailableDiamonds() {
        return availableDiamonds;
    }

    public Integer getBuilders() {
        return builders;
    }

    public Boolean getConstructionInProgress() {
        return constructionInProgress;
    }

    public Integer getGoldPrice() {
        return goldPrice;
    }

    public Integer getInstantFinishCost() {
        return instantFinishCost;
    }

    public Integer getInstantFinishesLeft() {
        return instantFinishesLeft;
    }

    public Integer getIronPrice() {
        return ironPrice;
    }

    public Boolean getIsFreeBoost() {
        return isFreeBoost;
    }

    public Integer getMaxWorkers() {
        return maxWorkers;
    }

    public Integer getMaxWorkersTurns() {
        return maxWorkersTurns;
    }

    public Integer getState() {
        return state;
    }

    public Integer getStonePrice() {
        return stonePrice;
    }

    public java.util.List<ItemResponse> getTimeReduceItems() {
        return timeReduceItems;
    }

    public BuildingProgress setTimeReduceItems(java.util.List<ItemResponse> timeReduceItems) {
        // Stores the given list reference without wrapping it, so later changes to that list show
        // through getTimeReduceItems.
        this.timeReduceItems = timeReduceItems;
        return this;
    }

    public java.util.List<ItemResponse> getTimeReduceItemsFromShop() {
        return timeReduceItemsFromShop;
    }

    public Integer getWoodPrice() {
        return woodPrice;
    }

    public Integer getWorkDone() {
        return workDone;
    }

    public Integer getWorkPerTurn() {
        return workPerTurn;
    }

    public Integer getWorkRequired() {
        return workRequired;
    }

    public Integer getWorkTurns() {
        return workTurns;
    }

    /**
     * Delegates to the inherited set, which writes a declared field when fieldName matches its
     * name and otherwise records the pair as an unknown key. The cast keeps chained calls typed as
     * BuildingProgress.
     */
    @Override
    public BuildingProgress set(String fieldName, Object value) {
        return (BuildingProgress) super.set(fieldName, value);
    }
}
