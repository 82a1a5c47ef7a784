/*
 * Holds the parsed JSON list of active events, each an EventItemResponse, along with the
 * resources, buildings, message and tutorial blocks that this package's responses share; only the
 * event list has a getter.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class EventResponse extends GenericJson {
    @Key
    private List<EventItemResponse> activeEvents;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private ResourcesResponse resources;
    @Key
    private TutorialData tutorial;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    static {
        // Runs Data.nullOf for both list element types when the class initializes, creating and
        // caching the placeholder the library uses for a JSON null of each type.
        Data.nullOf(EventItemResponse.class);
        Data.nullOf(AccountBuildingResponse.class);
    }

    public List<EventItemResponse> getActiveEvents() {
        return this.activeEvents;
    }

    public EventResponse setField(String fieldName, Object value) {
        return (EventResponse) super.set(fieldName, value);
    }

    public EventResponse copy() {
        return (EventResponse) super.clone();
    }
}
