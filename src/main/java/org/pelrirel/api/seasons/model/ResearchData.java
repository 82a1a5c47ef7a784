/*
 * Descriptive data for one research entry: a key string, a level, a name, short and long
 * descriptions and a type string. All are bound from JSON and exposed through getters, with no
 * typed setters.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ResearchData extends GenericJson {
    @Key
    private String keyString;
    @Key
    private Integer level;
    @Key
    private String longDescription;
    @Key
    private String name;
    @Key
    private String shortDescription;
    @Key
    private String type;

    /**
     * Returns the value of the JSON keyString field; it is not one of this map's own keys.
     */
    public final String getKeyString() {
        return keyString;
    }

    public final Integer getLevel() {
        return level;
    }

    public final String getLongDescription() {
        return longDescription;
    }

    public final String getName() {
        return name;
    }

    public final String getShortDescription() {
        return shortDescription;
    }

    public final String getType() {
        return type;
    }

    @Override
    public final ResearchData set(String fieldName, Object value) {
        return (ResearchData) super.set(fieldName, value);
    }

    @Override
    public final ResearchData clone() {
        return (ResearchData) super.clone();
    }

}
