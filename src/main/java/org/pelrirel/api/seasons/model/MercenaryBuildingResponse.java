package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.d.h;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * The static block runs once, at class initialisation, before any instance is built.
 */
public final class MercenaryBuildingResponse extends b_2 {
    static {
        i.a(MercenaryLegionResponse.class);
        i.a(MercenaryLegionResponse.class);
    }

    @o
    private Integer accountRealDiamonds;
    @o
    private Integer accountTotalDiamods;
    @o
    private Integer accountVirtualDiamonds;
    @o
    private List<AccountBuildingResponse> buildings;
    @o
    private BuildingData data;
    @o
    private List<MercenaryLegionResponse> generatedLegions;
    @o
    private Integer generationCost;
    /**
     * generationTimeMillisLeft and responseTimeMillis are Long rather than Integer; a millisecond
     * count held in an Integer would overflow after about 24.8 days.
     */
    @h
    @o
    private Long generationTimeMillisLeft;
    @o
    private Integer hiredCount;
    @o
    private List<MercenaryLegionResponse> hiredLegions;
    @o
    private Integer maxHiredCount;
    @o
    private SystemMessage message;
    @o
    private BuildingProgress progress;
    @o
    private PVETutorialData pveTutorial;
    @o
    private ResourcesResponse resources;
    @h
    @o
    private Long responseTimeMillis;
    @o
    private Integer totalMercStrength;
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

    /**
     * b(), c() and clone() all resolve to copy().
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String fieldName, Object value) {
        return setFieldValue(fieldName, value);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String fieldName, Object value) {
        return setFieldValue(fieldName, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public Integer getAccountTotalDiamods() {
        return accountTotalDiamods;
    }

    public BuildingData getData() {
        return data;
    }

    public List<MercenaryLegionResponse> getGeneratedLegions() {
        return generatedLegions;
    }

    public Integer getGenerationCost() {
        return generationCost;
    }

    public Long getGenerationTimeMillisLeft() {
        return generationTimeMillisLeft;
    }

    public Integer getHiredCount() {
        return hiredCount;
    }

    public List<MercenaryLegionResponse> getHiredLegions() {
        return hiredLegions;
    }

    public Integer getMaxHiredCount() {
        return maxHiredCount;
    }

    public BuildingProgress getProgress() {
        return progress;
    }

    public Long getResponseTimeMillis() {
        return responseTimeMillis;
    }

    /**
     * This is the only setter in the class, and it returns this for chaining.
     */
    public MercenaryBuildingResponse setResponseTimeMillis(Long responseTimeMillis) {
        this.responseTimeMillis = responseTimeMillis;
        return this;
    }

    public BuildingListItem getUpgrade() {
        return upgrade;
    }

    /**
     * The cast assumes super.b(String, Object) returns this instance.
     */
    public MercenaryBuildingResponse setFieldValue(String fieldName, Object value) {
        return (MercenaryBuildingResponse) super.b(fieldName, value);
    }

    /**
     * The cast assumes super.b() returns a MercenaryBuildingResponse.
     */
    public MercenaryBuildingResponse copy() {
        return (MercenaryBuildingResponse) super.b();
    }
}
