/*
 * Holds one list entry decoded from JSON through the Google HTTP client's GenericJson support.
 * Each @Key field binds to the JSON key spelled exactly like the field, and keys with no matching
 * field are kept in the inherited unknown-key map. The class offers getters but no typed setters,
 * so values come from parsing or from the inherited set(name, value). Every field is boxed or a
 * reference, so a key missing from the payload reads back as null.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

public final class BuildingListItem extends GenericJson {

    @Key
    private Boolean available;
    @Key
    private BuildingData data;
    @Key
    private java.util.List<DevelopmentProperty> properties;

    /**
     * Requirements for this development.
     */
    @Key
    private java.util.List<DevelopmentListItemRequirement> requirements;
    @Key
    private Integer unavailableReason;
    /**
     * A list of all developments that this development unlocks.
     */
    @Key
    private java.util.List<DevelopmentReportResponse> unlockedDevelopments;

    static {
        // Data.nullOf builds and caches the null-marker instance for each list element type when
        // this class initializes. It creates that instance reflectively, so each of these three
        // types must keep a usable no-argument constructor, or class initialization fails.
        Data.nullOf(DevelopmentProperty.class);
        Data.nullOf(DevelopmentListItemRequirement.class);
        Data.nullOf(DevelopmentReportResponse.class);
    }

    @Override
    public BuildingListItem clone() {
        return (BuildingListItem) super.clone();
    }

    public Boolean getAvailable() {
        return available;
    }

    public BuildingData getData() {
        return data;
    }

    public java.util.List<DevelopmentProperty> getProperties() {
        return properties;
    }

    /**
     * Requirements for this development.
     */
    public java.util.List<DevelopmentListItemRequirement> getRequirements() {
        return requirements;
    }

    public Integer getUnavailableReason() {
        return unavailableReason;
    }

    /**
     * A list of all developments that this development unlocks.
     */
    public java.util.List<DevelopmentReportResponse> getUnlockedDevelopments() {
        return unlockedDevelopments;
    }

    @Override
    public BuildingListItem set(String fieldName, Object value) {
        return (BuildingListItem) super.set(fieldName, value);
    }
}
