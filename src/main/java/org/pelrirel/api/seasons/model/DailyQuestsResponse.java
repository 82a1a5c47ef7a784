package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.d.h;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

public final class DailyQuestsResponse extends b_2 {

    @o
    private List<DailyQuestResponse> allianceQuests;

    @o
    private List<AccountBuildingResponse> buildings;

    @o
    private Boolean hasAlliance;

    @o
    private Boolean hasVip;

    @o
    private List<DailyQuestResponse> individualQuests;

    @o
    private SystemMessage message;

    @h
    @o
    private Long millisForNextQuestGeneration;

    @o
    private List<DailyQuestResponse> premiumQuests;

    @o
    private PVETutorialData pveTutorial;

    @o
    private ResourcesResponse resources;

    @h
    @o
    private Long responseTime;

    @o
    private TutorialData tutorial;

    @o
    private List<String> unlockedAchievements;

    @o
    private VillageBoosterResponse villageBooster;
    @com.google.a.a.f.o
    private VillageTutorialData villageTutorial;

    static {
        // Runs once when the class loads, before any instance exists. It passes
        // AccountBuildingResponse.class to i.a, the element type of the buildings list.
        i.a(AccountBuildingResponse.class);
    }

    /**
     * The overrides of b, c and clone all delegate to copy() or set(). Callers going through
     * either base type therefore get a DailyQuestsResponse back.
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String name, Object value) {
        return set(name, value);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String name, Object value) {
        return set(name, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public List<DailyQuestResponse> getAllianceQuests() {
        return allianceQuests;
    }

    public Boolean getHasAlliance() {
        return hasAlliance;
    }

    public Boolean getHasVip() {
        return hasVip;
    }

    public List<DailyQuestResponse> getIndividualQuests() {
        return individualQuests;
    }

    public Long getMillisForNextQuestGeneration() {
        return millisForNextQuestGeneration;
    }

    /**
     * Returns this so calls can be chained. A null argument is stored as is, because the field is
     * a boxed Long.
     */
    public DailyQuestsResponse setMillisForNextQuestGeneration(Long millisForNextQuestGeneration) {
        this.millisForNextQuestGeneration = millisForNextQuestGeneration;
        return this;
    }

    public List<DailyQuestResponse> getPremiumQuests() {
        return premiumQuests;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    /**
     * Chainable like the other setter. Null is stored unchanged.
     */
    public DailyQuestsResponse setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
        return this;
    }

    /**
     * The cast depends on super.b(name, value) returning this same object type. If it returned
     * anything else, a ClassCastException would be thrown here.
     */
    public DailyQuestsResponse set(String name, Object value) {
        return (DailyQuestsResponse) super.b(name, value);
    }

    /**
     * The cast only holds if super.b() yields a DailyQuestsResponse. All copy paths above go
     * through this method.
     */
    public DailyQuestsResponse copy() {
        return (DailyQuestsResponse) super.b();
    }
}
