/*
 * One task entry of a quest, bound from JSON by GenericJson: a building key, a started flag and a
 * list of type strings.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class QuestTask extends GenericJson {

    @Key
    private String buildingKey;
    /**
     * Has no typed getter and is readable only by key through the inherited get("started").
     */
    @Key
    private Boolean started;
    @Key
    private List<String> types;

    public final String getBuildingKey() {
        return buildingKey;
    }

    public final List<String> getTypes() {
        return types;
    }

    @Override
    public final QuestTask set(String fieldName, Object value) {
        return (QuestTask) super.set(fieldName, value);
    }

    @Override
    public final QuestTask clone() {
        return (QuestTask) super.clone();
    }

}
