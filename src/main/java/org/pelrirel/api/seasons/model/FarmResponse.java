/*
 * Holds the parsed JSON state of a farm building. It covers production figures, worker counts,
 * boost cost and status, and the seeding and flood flags. It also covers nested building data,
 * progress and upgrade information, plus the shared resources, buildings and tutorial blocks.
 * Farm-specific fields have getters; the shared blocks do not and are read through the generic get
 * by key name. setField and copy keep the FarmResponse return type.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class FarmResponse extends GenericJson {
    @Key
    private Integer bales;
    @Key
    private Integer boostCost;
    @Key
    private Integer boostDuration;
    @Key
    private Boolean boosted;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Integer currentMonth;
    /**
     * currentWorkers is a Float while maxWorkers is an Integer, so the current count can hold a
     * fraction such as 2.5. Comparing it with a maximum of 3 needs a conversion of one side.
     */
    @Key
    private Float currentWorkers;
    @Key
    private BuildingData data;
    @Key
    private Integer diamonds;
    @Key
    private Integer eventsInfluenceType;
    @Key
    private Boolean isFlooded;
    @Key
    private Boolean isSeedingPeriod;
    @Key
    private Integer maxWorkers;
    @Key
    private SystemMessage message;
    @Key
    private Boolean paused;
    @Key
    private Integer production;
    @Key
    private BuildingProgress progress;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private Integer ratePercent;
    @Key
    private ResourcesResponse resources;
    @Key
    private Integer templeBonusDuration;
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
    @Key
    private Integer yield;

    public Integer getBales() {
        return this.bales;
    }

    public Integer getBoostCost() {
        return this.boostCost;
    }

    public Integer getBoostDuration() {
        return this.boostDuration;
    }

    public Boolean getBoosted() {
        return this.boosted;
    }

    public Integer getCurrentMonth() {
        return this.currentMonth;
    }

    public Float getCurrentWorkers() {
        return this.currentWorkers;
    }

    public BuildingData getData() {
        return this.data;
    }

    public Integer getEventsInfluenceType() {
        return this.eventsInfluenceType;
    }

    public Boolean getIsFlooded() {
        return this.isFlooded;
    }

    public Boolean getIsSeedingPeriod() {
        return this.isSeedingPeriod;
    }

    public Integer getMaxWorkers() {
        return this.maxWorkers;
    }

    public Boolean getPaused() {
        return this.paused;
    }

    public Integer getProduction() {
        return this.production;
    }

    public BuildingProgress getProgress() {
        return this.progress;
    }

    public Integer getRatePercent() {
        return this.ratePercent;
    }

    public Integer getTempleBonusDuration() {
        return this.templeBonusDuration;
    }

    /**
     * yield, production, bales and ratePercent are separate keys, and nothing here derives one
     * from another: each comes straight from the payload and is null if absent.
     */
    public Integer getYield() {
        return this.yield;
    }

    public FarmResponse setField(String fieldName, Object value) {
        return (FarmResponse) super.set(fieldName, value);
    }

    /**
     * Delegates to GenericJson.clone and casts the result, which holds because the clone keeps
     * FarmResponse as its runtime class.
     */
    public FarmResponse copy() {
        return (FarmResponse) super.clone();
    }
}
