/*
 * Holds one per-turn segment of a transit: a colour string and start and end grid coordinates,
 * filled from JSON by field name and read through getters.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class TranzitLegionParamsByTurn extends GenericJson {
    @Key
    private String colour;
    @Key
    private Integer startX;
    @Key
    private Integer startY;
    @Key
    private Integer endX;
    @Key
    private Integer endY;

    public String getColour() {
        return colour;
    }

    public Integer getStartX() {
        return startX;
    }

    public Integer getStartY() {
        return startY;
    }

    public Integer getEndX() {
        return endX;
    }

    public Integer getEndY() {
        return endY;
    }

    public TranzitLegionParamsByTurn set(String fieldName, Object value) {
        return (TranzitLegionParamsByTurn) super.set(fieldName, value);
    }

    public TranzitLegionParamsByTurn copy() {
        return (TranzitLegionParamsByTurn) super.clone();
    }
}
