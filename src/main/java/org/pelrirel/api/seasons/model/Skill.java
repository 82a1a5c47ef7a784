/*
 * Parses one skill object with a name, description, image string and numeric id.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

public final class Skill extends GenericJson {
    @Key
    private String description;
    @Key
    private String image;
    @JsonString
    @Key
    private Long id;
    @Key
    private String name;

    public String getDescription() {
        return this.description;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public Skill set(String fieldName, Object value) {
        return (Skill) super.set(fieldName, value);
    }

    @Override
    public Skill clone() {
        return (Skill) super.clone();
    }
}
