package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Outpost result. Most fields have no getter and are reachable only through the base map API.
 */
public final class EstablishOutpostResponse extends b_2 {
    @o
    private Integer actionCooldown;
    @o
    private List<DevelopmentListItemRequirement> actionCost;
    @o
    private List<AccountBuildingResponse> buildings;
    @o
    private Integer cooldown;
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
    private Integer provinceMaxPopulation;
    @o
    private PVETutorialData pveTutorial;
    /**
     * Holds integer codes; their meaning is not defined in this class.
     */
    @o
    private List<Integer> reasons;
    @o
    private ResourcesResponse resources;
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
    private VillageTutorialData villageTutorial;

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

    /**
     * Sets a field by its JSON key. The cast holds because the base returns this instance.
     */
    public EstablishOutpostResponse setField(String str, Object obj) {
        return (EstablishOutpostResponse) super.b(str, obj);
    }

    public EstablishOutpostResponse copy() {
        return (EstablishOutpostResponse) super.b();
    }
}
