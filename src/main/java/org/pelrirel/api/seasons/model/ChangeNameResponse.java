package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ChangeNameResponse extends GenericJson {

    @Key
    private java.util.List<AccountBuildingResponse> buildings;
    /**
     * Boxed, so null when the payload leaves the key out rather than 0.
     */
    @Key
    private Integer cost;
    @Key
    private SystemMessage message;
    @Key
    private String name;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private ResourcesResponse resources;
    @Key
    private TutorialData tutorial;
    @Key
    private java.util.List<String> unlockedAchievements;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    @Override
    public ChangeNameResponse clone() {
        return (ChangeNameResponse) super.clone();
    }

    public Integer getCost() {
        return cost;
    }

    public SystemMessage getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    @Override
    public ChangeNameResponse set(String fieldName, Object value) {
        return (ChangeNameResponse) super.set(fieldName, value);
    }
}
