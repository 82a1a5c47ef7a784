package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

/**
 * Reward amounts granted after the tutorial. All are boxed, so an omitted resource is null rather
 * than 0.
 */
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
    /**
     * The key is spelled vedgetables in the response; renaming the field would leave it null.
     */
    @Key
    private Integer vedgetables;
    @Key
    private Integer grain;
    @Key
    private Integer population;

    // Copy and set methods of the base classes, routed to the typed versions
    @Override
    public GenericJson b() {
        return self();
    }

    @Override
    public GenericJson b(String fieldName, Object value) {
        // Routes base-class set calls to the typed set so chains keep this type.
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

    public TutorialReward set(String fieldName, Object value) {
        return (TutorialReward) super.b(fieldName, value);
    }

    public TutorialReward self() {
        return (TutorialReward) super.b();
    }
}
