/*
 * Parses a JSON reply that carries research data, a progress object and the shared village state
 * such as buildings, resources and tutorials. Only data and progress have accessors, and other
 * keys are read with the inherited get(name).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class ResearchResponse extends GenericJson {
    @Key
    private ResearchData data;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private ResearchProgress progress;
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
    @Key
    private Integer priceGold;

    public ResearchData getData() {
        return this.data;
    }

    public ResearchProgress getProgress() {
        return this.progress;
    }

    /**
     * Stores the given object by reference and returns this for chaining. Passing null clears the
     * progress.
     */
    public ResearchResponse setProgress(ResearchProgress progress) {
        this.progress = progress;
        return this;
    }

    @Override
    public ResearchResponse set(String fieldName, Object value) {
        return (ResearchResponse) super.set(fieldName, value);
    }

    @Override
    public ResearchResponse clone() {
        return (ResearchResponse) super.clone();
    }
}
