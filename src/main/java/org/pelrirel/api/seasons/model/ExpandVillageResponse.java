package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Village expansion result. reasons holds integer codes that are set alongside isSuccessful.
 */
public final class ExpandVillageResponse extends b_2 {
    @o
    private Integer actionCooldown;
    @o
    private List<DevelopmentListItemRequirement> actionCost;
    @o
    private List<AccountBuildingResponse> buildings;
    @o
    private Integer cooldown;
    /**
     * currentMaxPopulation, provinceMaxPopulation and ultimateMaxPopulation are separate limits;
     * none is derived from another here.
     */
    @o
    private Integer currentMaxPopulation;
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
    private SystemMessage message;
    @o
    private Integer populationChange;
    @o
    private Integer provinceMaxPopulation;
    @o
    private PVETutorialData pveTutorial;
    @o
    private List<Integer> reasons;
    @o
    private ResourcesResponse resources;
    @o
    private Integer thisProvinceID;
    @o
    private TutorialData tutorial;
    @o
    private Integer ultimateMaxPopulation;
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
    private VillageTutorialData villageTutorial;

    static {
        // Registers the element types of actionCost and buildings so parsed entries are typed.
        i.a(DevelopmentListItemRequirement.class);
        i.a(AccountBuildingResponse.class);
    }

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

    public List<DevelopmentListItemRequirement> getActionCost() {
        return this.actionCost;
    }

    public Integer getCurrentMaxPopulation() {
        return this.currentMaxPopulation;
    }

    /**
     * Boxed Boolean, so an absent key yields null. Unboxing it directly would throw.
     */
    public Boolean getIsSuccessful() {
        return this.isSuccessful;
    }

    public Integer getPopulationChange() {
        return this.populationChange;
    }

    public List<Integer> getReasons() {
        return this.reasons;
    }

    public Integer getThisProvinceID() {
        return this.thisProvinceID;
    }

    /**
     * Sets a field by its JSON key. The cast holds because the base returns this instance.
     */
    public ExpandVillageResponse setField(String str, Object obj) {
        return (ExpandVillageResponse) super.b(str, obj);
    }

    public ExpandVillageResponse copy() {
        return (ExpandVillageResponse) super.b();
    }
}
