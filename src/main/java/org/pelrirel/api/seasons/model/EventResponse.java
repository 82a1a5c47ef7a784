package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Event list response. activeEvents may be null when the key is missing, and is not empty by
 * default.
 */
public final class EventResponse extends b_2 {
    @o
    private List<EventItemResponse> activeEvents;
    @o
    private List<AccountBuildingResponse> buildings;
    @o
    private SystemMessage message;
    @o
    private PVETutorialData pveTutorial;
    @o
    private ResourcesResponse resources;
    @o
    private TutorialData tutorial;
    @o
    private List<String> unlockedAchievements;
    @o
    private VillageBoosterResponse villageBooster;
    @o
    private VillageTutorialData villageTutorial;

    static {
        // Registers both list element types before parsing so list entries become typed models.
        i.a(EventItemResponse.class);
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

    public List<EventItemResponse> getActiveEvents() {
        return this.activeEvents;
    }

    /**
     * Sets a field by its JSON key. The cast holds because the base returns this instance.
     */
    public EventResponse setField(String str, Object obj) {
        return (EventResponse) super.b(str, obj);
    }

    public EventResponse copy() {
        return (EventResponse) super.b();
    }
}
