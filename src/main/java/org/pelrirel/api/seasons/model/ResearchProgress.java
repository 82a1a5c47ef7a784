/*
 * Progress and speed-up options for a running research. It covers work done against work required,
 * the instant finish count and cost, resource prices and whether a free boost applies. It also
 * holds the time-reduce items owned and those from the shop, plus the shared account state fields.
 * timeReduceItems has the only typed setter, so a holder can replace that list in place.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class ResearchProgress extends GenericJson {
    /**
     * availableDiamonds, instantFinishesLeft and the shared account fields have no typed getters
     * and are read by key through get(String).
     */
    @Key
    private Integer availableDiamonds;
    @Key
    private Integer instantFinishesLeft;
    @Key
    private Integer instantFinishCost;
    /**
     * Raw boxed counts, and integer division truncates. For example, 30 of 120 gives 30 / 120 = 0,
     * but 30.0 / 120 = 0.25. workRequired may also be null or zero.
     */
    @Key
    private Integer workDone;
    @Key
    private Integer workRequired;
    @Key
    private Boolean isFreeBoost;
    @Key
    private Integer woodPrice;
    @Key
    private Integer stonePrice;
    @Key
    private Integer ironPrice;
    @Key
    private Integer goldPrice;
    @Key
    private List<ItemResponse> timeReduceItems;
    @Key
    private List<ItemResponse> timeReduceItemsFromShop;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private ResourcesResponse resources;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private TutorialData tutorial;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private List<String> unlockedAchievements;

    public final Integer getGoldPrice() {
        return goldPrice;
    }

    public final Integer getInstantFinishCost() {
        return instantFinishCost;
    }

    public final Integer getIronPrice() {
        return ironPrice;
    }

    public final Boolean getIsFreeBoost() {
        return isFreeBoost;
    }

    public final Integer getStonePrice() {
        return stonePrice;
    }

    public final List<ItemResponse> getTimeReduceItems() {
        return timeReduceItems;
    }

    /**
     * Stores the given list reference as is, so later changes made through that list show in this
     * object.
     */
    public final ResearchProgress setTimeReduceItems(List<ItemResponse> timeReduceItems) {
        this.timeReduceItems = timeReduceItems;
        return this;
    }

    public final List<ItemResponse> getTimeReduceItemsFromShop() {
        return timeReduceItemsFromShop;
    }

    public final Integer getWoodPrice() {
        return woodPrice;
    }

    public final Integer getWorkDone() {
        return workDone;
    }

    public final Integer getWorkRequired() {
        return workRequired;
    }

    @Override
    public final ResearchProgress set(String fieldName, Object value) {
        return (ResearchProgress) super.set(fieldName, value);
    }

    @Override
    public final ResearchProgress clone() {
        return (ResearchProgress) super.clone();
    }

}
