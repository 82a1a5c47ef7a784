/*
 * Holds one tutorial task: an id, a completed flag and its text. setCompleted writes the field
 * directly and returns this, so calls can chain; id has no getter.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class TutorialTask extends GenericJson {
    @Key
    private Integer id;

    @Key
    private Boolean completed;

    @Key
    private String text;

    public Boolean getCompleted() {
        return completed;
    }

    public TutorialTask setCompleted(Boolean completed) {
        this.completed = completed;
        return this;
    }

    public String getText() {
        return text;
    }

    public TutorialTask set(String fieldName, Object value) {
        return (TutorialTask) super.set(fieldName, value);
    }

    public TutorialTask copy() {
        return (TutorialTask) super.clone();
    }
}
