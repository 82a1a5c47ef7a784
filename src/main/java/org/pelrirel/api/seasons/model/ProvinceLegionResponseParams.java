/*
 * Payload naming a province and the legions involved, built by chaining setLegions and
 * setProvinceID, which return this. locationId, originID, originLocationId and turns have no
 * setters and are filled through set(name, value) or by parsing.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class ProvinceLegionResponseParams extends GenericJson {

    @Key
    private List<ProvinceLegionParams> legions;

    @Key
    private Integer locationId;

    @Key
    private Integer originID;

    @Key
    private Integer originLocationId;

    @Key
    private Integer provinceID;

    @Key
    private Integer turns;
    
    /**
     * Stores the list reference as given, so later changes to the caller's list show up here.
     */
    public ProvinceLegionResponseParams setLegions(List<ProvinceLegionParams> legions) {
        this.legions = legions;
        return this;
    }

    public ProvinceLegionResponseParams setProvinceID(Integer provinceID) {
        this.provinceID = provinceID;
        return this;
    }
    @Override
    public ProvinceLegionResponseParams set(String fieldName, Object value) {
        return (ProvinceLegionResponseParams) super.set(fieldName, value);
    }

    @Override
    public ProvinceLegionResponseParams clone() {
        return (ProvinceLegionResponseParams) super.clone();
    }

}
