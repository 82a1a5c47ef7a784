package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * The static block runs once, when the class is initialised, and passes the two list element types
 * to i.a before any instance exists.
 */
public final class MartialLawResponse extends b_2 {
    static {
        i.a(DevelopmentListItemRequirement.class);
        i.a(AccountBuildingResponse.class);
    }

    /**
     * Many fields have no getter here and are reached only through setFieldValue or the base
     * class.
     */
    @o
    private List<DevelopmentListItemRequirement> actionCost;
    @o
    private List<AccountBuildingResponse> buildings;
    @o
    private Integer convertedLoyalInit;
    @o
    private Integer convertedLoyalPerm;
    @o
    private Integer convertedUnloyalInit;
    @o
    private Integer convertedUnloyalPerm;
    @o
    private Boolean hasArmy;
    @o
    private Integer hostilePopulation;
    @o
    private Integer killedHostile;
    @o
    private Integer loyalPopulation;
    @o
    private Boolean martialLawActive;
    @o
    private Integer provinceMaxPopulation;
    @o
    private Integer provinceStatus;
    @o
    private ResourcesResponse resources;
    /**
     * reasons is a list of Integer codes that is not interpreted here.
     */
    @o
    private List<Integer> reasons;
    @o
    private Integer thisProvinceID;
    @o
    private Integer unloyalPopulation;
    @o
    private Integer unloyalToLoyal;
    @o
    private Integer hostileToUnloyal;
    @o
    private Integer unloyalToHostile;
    @o
    private Integer loyalToUnloyal;
    @o
    private Integer cooldown;
    @o
    private Integer effectDuration;
    @o
    private Integer actionCooldown;
    @o
    private TutorialData tutorial;
    @o
    private VillageTutorialData villageTutorial;
    @o
    private PVETutorialData pveTutorial;
    @o
    private SystemMessage message;
    @o
    private List<String> unlockedAchievements;
    @o
    private Boolean infiltrationActive;
    @o
    private Boolean isSuccessful;
    @o
    private VillageBoosterResponse villageBooster;

    /**
     * b(), c() and clone() all end in copy(), so they share one behaviour.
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

    public List<DevelopmentListItemRequirement> getActionCost() {
        return actionCost;
    }

    public Integer getConvertedLoyalInit() {
        return convertedLoyalInit;
    }

    public Integer getConvertedLoyalPerm() {
        return convertedLoyalPerm;
    }

    public Integer getConvertedUnloyalInit() {
        return convertedUnloyalInit;
    }

    public Integer getConvertedUnloyalPerm() {
        return convertedUnloyalPerm;
    }

    public Integer getEffectDuration() {
        return effectDuration;
    }

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public Integer getKilledHostile() {
        return killedHostile;
    }

    public Boolean getMartialLawActive() {
        return martialLawActive;
    }

    public List<Integer> getReasons() {
        return reasons;
    }

    public Integer getThisProvinceID() {
        return thisProvinceID;
    }

    /**
     * The cast assumes super.b(String, Object) returns this instance.
     */
    public MartialLawResponse setFieldValue(String fieldName, Object value) {
        return (MartialLawResponse) super.b(fieldName, value);
    }

    /**
     * The cast assumes super.b() returns a MartialLawResponse; otherwise ClassCastException is
     * thrown.
     */
    public MartialLawResponse copy() {
        return (MartialLawResponse) super.b();
    }
}
