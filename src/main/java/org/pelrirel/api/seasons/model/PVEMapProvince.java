/*
 * Describes one province of a PVE map as parsed from JSON, with border drawing values, population
 * counts and a status, each bound by field name through @Key. Only some fields have getters. The
 * others are still filled by the parser and can be read through GenericJson's get with the key
 * name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Represents an territory on the PVE map.
 */
public final class PVEMapProvince extends GenericJson {

    /**
     * Compare boxed Integer ids with equals, because == on Integer compares references outside the
     * small cached range.
     */
    @Key
    private Integer id;
    @Key
    private String borderColour;
    @Key
    private Integer borderX;
    @Key
    private Integer borderY;
    @Key
    private String borderImage;
    @Key
    private String eventType;
    @Key
    private Integer hostilePopulation;
    @Key
    private Integer loyalPopulation;
    @Key
    private Integer maxPopulation;
    @Key
    private Integer unloyalPopulation;
    @Key
    private Integer status;
    @Key
    private Integer maxAbsPopulation;

    @Override
    public PVEMapProvince clone() {
        return (PVEMapProvince)super.clone();
    }

    public String getBorderColour() {
        return borderColour;
    }

    public String getBorderImage() {
        return borderImage;
    }

    public Integer getBorderX() {
        return borderX;
    }

    public Integer getBorderY() {
        return borderY;
    }

    public String getEventType() {
        return eventType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * When fieldName matches a declared key, set updates that field; otherwise it stores the value
     * as an unknown key. In both cases it returns this instance typed as PVEMapProvince, so calls
     * can be chained.
     */
    @Override
    public PVEMapProvince set(String fieldName, Object value) {
        return (PVEMapProvince) super.set(fieldName, value);
    }
}
