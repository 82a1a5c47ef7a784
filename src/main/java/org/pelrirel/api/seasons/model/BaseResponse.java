package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Carries only the fields shared by many responses. Its buildings list element type is not
 * registered in a static block here.
 */
public final class BaseResponse extends b_2 {

    /**
     * The accounts available buildings
     */
    @o
    private List<AccountBuildingResponse> buildings;

    @o
    private VillageBoosterResponse villageBooster;

    @o
    private SystemMessage message;

    @o
    private ResourcesResponse resources;

    @o
    private VillageTutorialData villageTutorial;

    @o
    private TutorialData tutorial;

    @o
    private PVETutorialData pveTutorial;

    @o
    private List<String> unlockedAchievements;

    /**
     * Only the achievements list has a getter, and it may be null when none were unlocked.
     */
    public List<String> getUnlockedAchievements() {
        return unlockedAchievements;
    }

    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String fieldName, Object value) {
        return putField(fieldName, value);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String fieldName, Object value) {
        return putField(fieldName, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Typed wrapper over the inherited setter.
     */
    public BaseResponse putField(String fieldName, Object value) {
        return (BaseResponse) super.b(fieldName, value);
    }

    public BaseResponse copy() {
        return (BaseResponse) super.b();
    }
}
