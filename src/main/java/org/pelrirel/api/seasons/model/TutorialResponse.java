/*
 * Holds a tutorial step reply: the total step count, the current TutorialData, the step text and
 * the shared account state also found in the other replies here. Only stepText has a getter; the
 * rest is read through the inherited map view by field name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class TutorialResponse extends GenericJson {
    @Key
    private Integer allSteps;
    @Key
    private TutorialData tutorial;
    @Key
    private String stepText;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private ResourcesResponse resources;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private SystemMessage message;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    @Key
    private PVETutorialData pveTutorial;

    public String getStepText() {
        return stepText;
    }

    public TutorialResponse set(String fieldName, Object value) {
        return (TutorialResponse) super.set(fieldName, value);
    }

    public TutorialResponse copy() {
        return (TutorialResponse) super.clone();
    }
}
