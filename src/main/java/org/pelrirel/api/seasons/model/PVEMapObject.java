/*
 * Models one entry of a PVE map payload, with fields bound by name through @Key. Besides its own
 * position, image, type and status values, it can embed an OutpostMapInfo, which the mapper parses
 * as a nested object and leaves null when that key is absent. clone and set are overridden only to
 * return this concrete type, so callers need no cast.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Represents an object on the PVE map.
 */
public final class PVEMapObject extends GenericJson {

    @Key
    private List<Integer> activeActions;
    @Key
    private Integer type;
    @Key
    private Integer status;
    @Key
    private Integer group;
    @JsonString
    @Key
    private Long id;
    /**
     * The JSON keys are exactly xCoord and yCoord. Renaming these fields changes the keys they
     * bind to, even though the getters are named getXCoord and getYCoord.
     */
    @Key
    private Integer xCoord;
    @Key
    private Integer yCoord;
    @Key
    private String image;
    @Key
    private OutpostMapInfo outpostMapInfo;
    @Key
    private Integer villageSize;
    @Key
    private Integer provinceId;

    @Override
    public PVEMapObject clone() {
        return (PVEMapObject)super.clone();
    }

    public List<Integer> getActiveActions() {
        return activeActions;
    }

    public Integer getGroup() {
        return group;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public OutpostMapInfo getOutpostMapInfo() {
        return outpostMapInfo;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public Integer getVillageSize() {
        return villageSize;
    }

    public Integer getXCoord() {
        return xCoord;
    }

    public Integer getYCoord() {
        return yCoord;
    }

    @Override
    public PVEMapObject set(String fieldName, Object value) {
        return (PVEMapObject) super.set(fieldName, value);
    }
}
