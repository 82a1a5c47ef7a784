package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

/**
 * One tax option in the treasury: its id with the happiness and income it yields.
 */
public final class TreasuryCategoryParam extends GenericJson {

    @Key
    private Integer taxId;

    /**
     * Happiness and income are whole numbers and may be null when the key is absent.
     */
    @Key
    private Integer happiness;

    @Key
    private Integer income;

    public Integer getHappiness() {
        return happiness;
    }

    public Integer getIncome() {
        return income;
    }

    public Integer getTaxId() {
        return taxId;
    }

    // Copy and set methods of the base classes, routed to the typed versions
    @Override
    public GenericJson b() {
        return self();
    }

    @Override
    public GenericJson b(String fieldName, Object value) {
        // Routes base-class set calls through the typed set so chained calls keep this type.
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

    public TreasuryCategoryParam set(String fieldName, Object value) {
        return (TreasuryCategoryParam) super.b(fieldName, value);
    }

    public TreasuryCategoryParam self() {
        return (TreasuryCategoryParam) super.b();
    }
}
