/*
 * Holds one treasury category row from JSON: a tax identifier and the happiness and income values
 * tied to it, each null when its key is absent; TreasuryCategoryResponse carries a list of these
 * rows.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class TreasuryCategoryParam extends GenericJson {

    @Key
    private Integer taxId;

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

    public TreasuryCategoryParam set(String fieldName, Object value) {
        return (TreasuryCategoryParam) super.set(fieldName, value);
    }

    public TreasuryCategoryParam copy() {
        return (TreasuryCategoryParam) super.clone();
    }
}
