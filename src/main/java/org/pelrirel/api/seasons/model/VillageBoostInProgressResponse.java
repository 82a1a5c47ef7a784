/*
 * Describes one boost or research in progress: key, name, a free-boost flag, work turns, research
 * type, building key and level. Fields and accessors are interleaved, which does not affect
 * parsing because the library finds @Key fields by reflection. The setters for name, isFreeBoost
 * and workTurns assign the field and return this for chaining; the other fields are read-only
 * here.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class VillageBoostInProgressResponse extends GenericJson {
    @Key
    private String key;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public VillageBoostInProgressResponse setName(String name) {
        this.name = name;
        return this;
    }

    @Key
    private String name;

    public Boolean getIsFreeBoost() {
        return isFreeBoost;
    }

    public VillageBoostInProgressResponse setIsFreeBoost(Boolean isFreeBoost) {
        this.isFreeBoost = isFreeBoost;
        return this;
    }

    @Key
    private Boolean isFreeBoost;
    @Key
    private Integer workTurns;

    public String getResearchType() {
        return researchType;
    }

    @Key
    private String researchType;

    public String getResearchBuildingKey() {
        return researchBuildingKey;
    }

    @Key
    private String researchBuildingKey;


    public Integer getWorkTurns() {
        return workTurns;
    }

    /**
     * Writes the field directly, so the new value is also what the inherited map view returns for
     * workTurns.
     */
    public VillageBoostInProgressResponse setWorkTurns(Integer workTurns) {
        this.workTurns = workTurns;
        return this;
    }

    public Integer getResearchLevel() {
        return researchLevel;
    }

    @Key
    private Integer researchLevel;


    public VillageBoostInProgressResponse set(String fieldName, Object value) {
        return (VillageBoostInProgressResponse) super.set(fieldName, value);
    }

    public VillageBoostInProgressResponse copy() {
        return (VillageBoostInProgressResponse) super.clone();
    }
}
