/*
 * Groups in-progress village work: a list of building boosts and a single civil and a single
 * military research, each a VillageBoostInProgressResponse, plus an updateBooster integer with no
 * getter. Other replies in this package embed this object under villageBooster.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class VillageBoosterResponse extends GenericJson {
    @Key
    private List<VillageBoostInProgressResponse> buildingInProgress;

    public List<VillageBoostInProgressResponse> getBuildingInProgress() {
        return buildingInProgress;
    }

    /**
     * Stores the given list as is and returns this; passing null clears the field.
     */
    public VillageBoosterResponse setBuildingInProgress(List<VillageBoostInProgressResponse> buildingInProgress) {
        this.buildingInProgress = buildingInProgress;
        return this;
    }

    public VillageBoostInProgressResponse getCivilResearchesInProgress() {
        return civilResearchesInProgress;
    }

    @Key
    private VillageBoostInProgressResponse civilResearchesInProgress;

    @Key
    private Integer updateBooster;

    public VillageBoostInProgressResponse getMilitaryResearcheInProgress() {
        return militaryResearcheInProgress;
    }

    @Key
    private VillageBoostInProgressResponse militaryResearcheInProgress;

    public VillageBoosterResponse set(String fieldName, Object value) {
        return (VillageBoosterResponse) super.set(fieldName, value);
    }

    public VillageBoosterResponse copy() {
        return (VillageBoosterResponse) super.clone();
    }
}
