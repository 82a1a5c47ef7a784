/*
 * Shared response payload of buildings, village booster, system message, resources, tutorial
 * states and newly unlocked achievements, parsed from JSON by GenericJson. Only
 * unlockedAchievements has a getter, and the rest are read by key through GenericData.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class BaseResponse extends GenericJson {

    /**
     * The accounts available buildings
     */
    @Key
    private List<AccountBuildingResponse> buildings;

    @Key
    private VillageBoosterResponse villageBooster;

    @Key
    private SystemMessage message;

    @Key
    private ResourcesResponse resources;

    @Key
    private VillageTutorialData villageTutorial;

    @Key
    private TutorialData tutorial;

    @Key
    private PVETutorialData pveTutorial;

    @Key
    private List<String> unlockedAchievements;

    /**
     * Null when the response omitted the key.
     */
    public List<String> getUnlockedAchievements() {
        return unlockedAchievements;
    }

    public BaseResponse putField(String fieldName, Object value) {
        return (BaseResponse) super.set(fieldName, value);
    }

    /**
     * The cast holds because GenericJson.clone returns an instance of the same runtime class.
     */
    public BaseResponse copy() {
        return (BaseResponse) super.clone();
    }
}
