package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

/**
 * One segment of a legion route: start and end map points plus the colour for drawing it.
 */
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

    // Copy and set methods of the base classes, routed to the typed versions
    @Override
    public GenericJson b() {
        return self();
    }

    @Override
    public GenericJson b(String fieldName, Object value) {
        // Base-class setters are routed to the typed set so the returned object keeps this type.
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

    public TranzitLegionParamsByTurn set(String fieldName, Object value) {
        return (TranzitLegionParamsByTurn) super.b(fieldName, value);
    }

    public TranzitLegionParamsByTurn self() {
        return (TranzitLegionParamsByTurn) super.b();
    }
}
