/*
 * State of a research building. It holds the building data, the research in progress, the list of
 * researches, an upgrade entry, a progress entry and the shared account state fields. Typed
 * getters cover data, researchInProgress and researches only. upgrade, progress and the shared
 * fields are read by key through get(String).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class ResearchBuildingResponse extends GenericJson {
    @Key
    private BuildingData data;
    @Key
    private ResearchResponse researchInProgress;
    @Key
    private List<ResearchListItem> researches;
    @Key
    private BuildingListItem upgrade;
    @Key
    private BuildingProgress progress;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private ResourcesResponse resources;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private TutorialData tutorial;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private List<String> unlockedAchievements;

    static {
        // Caches the null marker for AccountBuildingResponse for JSON null entries in buildings.
        Data.nullOf(AccountBuildingResponse.class);
    }

    public final BuildingData getData() {
        return data;
    }

    public final ResearchResponse getResearchInProgress() {
        return researchInProgress;
    }

    public final List<ResearchListItem> getResearches() {
        return researches;
    }

    @Override
    public final ResearchBuildingResponse set(String fieldName, Object value) {
        return (ResearchBuildingResponse) super.set(fieldName, value);
    }

    @Override
    public final ResearchBuildingResponse clone() {
        return (ResearchBuildingResponse) super.clone();
    }

}
