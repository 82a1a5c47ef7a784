/*
 * Carries a village's tutorial state as JSON: a step number and a string field, with setStepId for
 * filling one by hand.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class VillageTutorialData extends GenericJson {
    @Key
    private Integer stepId;
    @Key
    private String translatedStrings;

    public Integer getStepId() {
        return this.stepId;
    }

    /**
     * Returns this, so further setters can chain on the same object.
     */
    public VillageTutorialData setStepId(Integer stepId) {
        this.stepId = stepId;
        return this;
    }

    public String getTranslatedStrings() {
        return this.translatedStrings;
    }

    public VillageTutorialData set(String fieldName, Object value) {
        return (VillageTutorialData) super.set(fieldName, value);
    }

    public VillageTutorialData copy() {
        return (VillageTutorialData) super.clone();
    }

}
