package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Groups the boosts in progress: a list of buildings and one civil and one military research slot.
 */
public final class VillageBoosterResponse extends GenericJson {
    @Key
    private List<VillageBoostInProgressResponse> buildingInProgress;

    public List<VillageBoostInProgressResponse> getBuildingInProgress() {
        return buildingInProgress;
    }

    public VillageBoosterResponse setBuildingInProgress(List<VillageBoostInProgressResponse> buildingInProgress) {
        this.buildingInProgress = buildingInProgress;
        return this;
    }

    /**
     * A single object, not a list; null when no research of that kind is reported.
     */
    public VillageBoostInProgressResponse getCivilResearchesInProgress() {
        return civilResearchesInProgress;
    }

    @Key
    private VillageBoostInProgressResponse civilResearchesInProgress;

    /**
     * updateBooster has no getter; read it through the generic get by key.
     */
    @Key
    private Integer updateBooster;

    public VillageBoostInProgressResponse getMilitaryResearcheInProgress() {
        return militaryResearcheInProgress;
    }

    /**
     * The key is spelled militaryResearcheInProgress; it must match the response exactly.
     */
    @Key
    private VillageBoostInProgressResponse militaryResearcheInProgress;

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

    public VillageBoosterResponse set(String fieldName, Object value) {
        return (VillageBoosterResponse) super.b(fieldName, value);
    }

    public VillageBoosterResponse self() {
        return (VillageBoosterResponse) super.b();
    }
}
