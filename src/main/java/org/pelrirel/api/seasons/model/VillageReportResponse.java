/*
 * Holds a village report parsed from JSON as two lists of development entries under the keys
 * "buildings" and "researches"; set and copy return this type, so callers need no cast.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class VillageReportResponse extends GenericJson {
    static {
        // The results are discarded; these calls only reference the element type that both lists
        // share when the class initializes.
        Data.nullOf(DevelopmentReportResponse.class);
        Data.nullOf(DevelopmentReportResponse.class);
    }

    @Key
    private List<DevelopmentReportResponse> buildings;
    @Key
    private List<DevelopmentReportResponse> researches;

    public List<DevelopmentReportResponse> getBuildings() {
        return this.buildings;
    }

    public List<DevelopmentReportResponse> getResearches() {
        return this.researches;
    }

    public VillageReportResponse set(String fieldName, Object value) {
        return (VillageReportResponse) super.set(fieldName, value);
    }

    public VillageReportResponse copy() {
        return (VillageReportResponse) super.clone();
    }

}
