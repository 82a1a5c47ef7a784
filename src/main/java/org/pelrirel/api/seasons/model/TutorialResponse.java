package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Tutorial step response: step text and total step count plus the shared account-state fields.
 */
public final class TutorialResponse extends GenericJson {
    /**
     * allSteps has no getter; read it through the generic get by key.
     */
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

    /**
     * Parsed separately from the tutorial field above, into its own type.
     */
    @Key
    private PVETutorialData pveTutorial;

    public String getStepText() {
        return stepText;
    }

    // Copy and set methods of the base classes, routed to the typed versions
    @Override
    public GenericJson b() {
        return self();
    }

    @Override
    public GenericJson b(String fieldName, Object value) {
        // Routes base-class set calls to the typed set so the returned object keeps this type.
        return set(fieldName, value);
    }

    @Override
    public GenericData c() {
        return self();
    }

    @Override
    public GenericData c(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public Object clone() {
        return self();
    }

    public TutorialResponse set(String fieldName, Object value) {
        return (TutorialResponse) super.b(fieldName, value);
    }

    public TutorialResponse self() {
        return (TutorialResponse) super.b();
    }
}
