package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Response model for a food-aid action. Only some fields have getters, and any getter can return
 * null.
 */
public final class FoodAidResponse extends b_2 {
    @o
    private Integer actionCooldown;
    @o
    private List<DevelopmentListItemRequirement> actionCost;
    @o
    private List<AccountBuildingResponse> buildings;
    @o
    private Integer convertedPopulation;
    @o
    private Integer cooldown;
    @o
    private Integer currentPopulation;
    @o
    private Integer duration;
    /**
     * The population fields are boxed Integers. Arithmetic on one that is null throws
     * NullPointerException.
     */
    @o
    private Integer hostilePopulation;
    @o
    private Integer hostileToUnloyal;
    @o
    private Boolean isSuccessful;
    @o
    private Integer loyalPopulation;
    @o
    private Integer loyalToUnloyal;
    @o
    private Integer maxPopulation;
    @o
    private SystemMessage message;
    @o
    private Integer provinceMaxPopulation;
    @o
    private PVETutorialData pveTutorial;
    @o
    private List<Integer> reasons;
    @o
    private ResourcesResponse resources;
    @o
    private Integer status;
    @o
    private Integer thisProvinceID;
    @o
    private TutorialData tutorial;
    @o
    private List<String> unlockedAchievements;
    @o
    private Integer unloyalPopulation;
    @o
    private Integer unloyalToHostile;
    @o
    private Integer unloyalToLoyal;
    @o
    private VillageBoosterResponse villageBooster;
    @o
    private Integer villageId;
    @o
    private Integer villageSize;
    @o
    private VillageTutorialData villageTutorial;

    /**
     * All copy paths, clone() included, delegate to copy().
     */
    @Override
    public b_2 b() {
        return copy();
    }

    /**
     * Both two-argument overrides delegate to set().
     */
    @Override
    public b_2 b(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<DevelopmentListItemRequirement> getActionCost() {
        return this.actionCost;
    }

    /**
     * Boxed Boolean: null is not the same as false.
     */
    public Boolean getIsSuccessful() {
        return this.isSuccessful;
    }

    public PVETutorialData getPveTutorial() {
        return this.pveTutorial;
    }

    /**
     * Returns the stored list itself, or null when it was never set.
     */
    public List<Integer> getReasons() {
        return this.reasons;
    }

    public Integer getThisProvinceID() {
        return this.thisProvinceID;
    }

    public Integer getUnloyalToLoyal() {
        return this.unloyalToLoyal;
    }

    public Integer getVillageId() {
        return this.villageId;
    }

    /**
     * Narrows super.b's result so chained calls keep this type.
     */
    public FoodAidResponse set(String fieldName, Object value) {
        return (FoodAidResponse) super.b(fieldName, value);
    }

    public FoodAidResponse copy() {
        return (FoodAidResponse) super.b();
    }
}
