/*
 * Holds the current PVE tutorial step as parsed from JSON: a step id and text, a province id, and
 * a list of TutorialTask entries built from the array with the same key.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class PVETutorialData extends GenericJson {

    @Key
    private Integer stepId;

    /**
     * stepText has no getter, but the parser still fills it, and GenericJson's get("stepText")
     * reads it.
     */
    @Key
    private String stepText;

    @Key
    private Integer provinceId;

    @Key
    private List<TutorialTask> tutorialTasks;

    @Override
    public PVETutorialData clone() {
        return (PVETutorialData) super.clone();
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public Integer getStepId() {
        return stepId;
    }

    public List<TutorialTask> getTutorialTasks() {
        return tutorialTasks;
    }

    @Override
    public PVETutorialData set(String fieldName, Object value) {
        return (PVETutorialData) super.set(fieldName, value);
    }
}
