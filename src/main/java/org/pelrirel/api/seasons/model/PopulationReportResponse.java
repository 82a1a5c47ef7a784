/*
 * Carries two Integer changes, one for population and one for happiness, parsed from the JSON keys
 * of the same names. Either one is null when its key is missing, so callers must check before
 * doing arithmetic with them.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class PopulationReportResponse extends GenericJson {

    @Key
    private Integer populationChange;
    @Key
    private Integer happinessChange;

    @Override
    public PopulationReportResponse clone() {
        return (PopulationReportResponse) super.clone();
    }

    public Integer getHappinessChange() {
        return happinessChange;
    }

    public Integer getPopulationChange() {
        return populationChange;
    }

    @Override
    public PopulationReportResponse set(String fieldName, Object value) {
        return (PopulationReportResponse) super.set(fieldName, value);
    }
}
