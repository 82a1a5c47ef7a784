/*
 * Parses one resource entry made of a type code, a current amount, a temporary current amount and
 * a change. Only change and type have getters, so current and tempCurrent are read through
 * get(name), and any absent key leaves its field null.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ResourceHolder extends GenericJson {
    @Key
    private Integer change;
    @Key
    private Integer current;
    @Key
    private Integer tempCurrent;
    @Key
    private Integer type;

    public Integer getChange() {
        return this.change;
    }

    public Integer getType() {
        return this.type;
    }

    @Override
    public ResourceHolder set(String fieldName, Object value) {
        return (ResourceHolder) super.set(fieldName, value);
    }

    @Override
    public ResourceHolder clone() {
        return (ResourceHolder) super.clone();
    }
}
