package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Both fields are boxed and may be null.
 */
public final class Medal extends GenericJson {
    @Key
    private Integer count;
    @Key
    private Integer rank;

    public Integer getCount() {
        return count;
    }

    public Integer getRank() {
        return rank;
    }

    /**
     * The cast assumes super.set(String, Object) returns this instance.
     */
    public Medal setFieldValue(String fieldName, Object value) {
        return (Medal) super.set(fieldName, value);
    }

    /**
     * The cast assumes super.clone() returns a Medal.
     */
    public Medal copy() {
        return (Medal) super.clone();
    }
}
