package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

/**
 * One tutorial task with id, completion flag and text.
 */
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

    /**
     * Changes only the local object and returns it for chaining; nothing here sends it back.
     */
    public TutorialTask setCompleted(Boolean completed) {
        this.completed = completed;
        return this;
    }

    public String getText() {
        return text;
    }

    // Copy and set methods of the base classes, routed to the typed versions
    @Override
    public GenericJson b() {
        return self();
    }

    @Override
    public GenericJson b(String fieldName, Object value) {
        // Routes base-class set calls to the typed set so the returned object keeps this type.
        return set(fieldName, value);
    }

    @Override
    public GenericData c() {
        return self();
    }

    @Override
    public GenericData c(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public Object clone() {
        return self();
    }

    public TutorialTask set(String fieldName, Object value) {
        return (TutorialTask) super.b(fieldName, value);
    }

    public TutorialTask self() {
        return (TutorialTask) super.b();
    }
}
