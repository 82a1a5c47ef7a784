package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Farm building state. Each Integer or Boolean is boxed and is null when the server omits it, so
 * check before unboxing.
 */
public final class FarmResponse extends b_2 {
    @o
    private Integer bales;
    @o
    private Integer boostCost;
    @o
    private Integer boostDuration;
    @o
    private Boolean boosted;
    @o
    private List<AccountBuildingResponse> buildings;
    @o
    private Integer currentMonth;
    /**
     * A Float rather than an Integer, so worker counts can be fractional; compare with maxWorkers
     * accordingly.
     */
    @o
    private Float currentWorkers;
    @o
    private BuildingData data;
    @o
    private Integer diamonds;
    @o
    private Integer eventsInfluenceType;
    @o
    private Boolean isFlooded;
    @o
    private Boolean isSeedingPeriod;
    @o
    private Integer maxWorkers;
    @o
    private SystemMessage message;
    @o
    private Boolean paused;
    @o
    private Integer production;
    @o
    private BuildingProgress progress;
    @o
    private PVETutorialData pveTutorial;
    @o
    private Integer ratePercent;
    @o
    private ResourcesResponse resources;
    @o
    private Integer templeBonusDuration;
    @o
    private TutorialData tutorial;
    @o
    private List<String> unlockedAchievements;
    @o
    private BuildingListItem upgrade;
    @o
    private VillageBoosterResponse villageBooster;
    @o
    private VillageTutorialData villageTutorial;
    @o
    private Integer yield;

    /**
     * Base-type overrides forward to copy and setField.
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String str, Object obj) {
        return setField(str, obj);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String str, Object obj) {
        return setField(str, obj);
    }

    @Override
    public Object clone() {
        return copy();
    }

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

    public Integer getYield() {
        return this.yield;
    }

    /**
     * Sets a field by its JSON key. The cast holds because the base returns this instance.
     */
    public FarmResponse setField(String str, Object obj) {
        return (FarmResponse) super.b(str, obj);
    }

    /**
     * Copies through the base class, which keeps the runtime type.
     */
    public FarmResponse copy() {
        return (FarmResponse) super.b();
    }
}
