/*
 * Lists reward amounts per resource, plus turns and population, parsed from the reward object
 * inside TutorialData. No getters exist, so values are read by field name through the inherited
 * map, and a missing key leaves its value null.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class TutorialReward extends GenericJson {
    @Key
    private Integer stone;
    @Key
    private Integer gold;
    @Key
    private Integer turns;
    @Key
    private Integer diamonds;
    @Key
    private Integer iron;
    @Key
    private Integer wood;
    @Key
    private Integer fruits;
    @Key
    private Integer vedgetables;
    @Key
    private Integer grain;
    @Key
    private Integer population;

    public TutorialReward set(String fieldName, Object value) {
        return (TutorialReward) super.set(fieldName, value);
    }

    public TutorialReward copy() {
        return (TutorialReward) super.clone();
    }
}
