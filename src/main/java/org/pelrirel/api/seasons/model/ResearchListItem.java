/*
 * One research in a research list. It holds an availability flag, an unavailableReason code, its
 * ResearchData, and lists of properties, requirements and unlocked developments.
 * unlockedDevelopments has no typed getter and is read by key through get(String).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class ResearchListItem extends GenericJson {

    @Key
    private Boolean available;
    @Key
    private ResearchData data;
    @Key
    private List<DevelopmentProperty> properties;
    @Key
    private List<DevelopmentListItemRequirement> requirements;
    /**
     * Boxed code. Both it and available can be null when absent, and nothing here requires a
     * reason to be present only when available is false.
     */
    @Key
    private Integer unavailableReason;
    @Key
    private List<DevelopmentReportResponse> unlockedDevelopments;

    static {
        // Caches null markers for the three list element types, so JSON null entries in
        // properties, requirements or unlockedDevelopments are represented by them.
        Data.nullOf(DevelopmentProperty.class);
        Data.nullOf(DevelopmentListItemRequirement.class);
        Data.nullOf(DevelopmentReportResponse.class);
    }

    public final Boolean getAvailable() {
        return available;
    }

    public final ResearchData getData() {
        return data;
    }

    public final List<DevelopmentProperty> getProperties() {
        return properties;
    }

    public final List<DevelopmentListItemRequirement> getRequirements() {
        return requirements;
    }

    public final Integer getUnavailableReason() {
        return unavailableReason;
    }

    @Override
    public final ResearchListItem set(String fieldName, Object value) {
        return (ResearchListItem) super.set(fieldName, value);
    }

    @Override
    public final ResearchListItem clone() {
        return (ResearchListItem) super.clone();
    }
}
