/*
 * Models one premium level parsed from JSON: a maxPoints value and a list of bonuses, with each
 * element of the bonuses array built as a PremiumBonus.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class PremiumLevel extends GenericJson {

    @Key
    private Integer maxPoints;

    @Key
    private List<PremiumBonus> bonuses;

    @Override
    public PremiumLevel clone() {
        return (PremiumLevel)super.clone();
    }

    /**
     * Returns the parsed list reference. It is null, not an empty list, when the bonuses key is
     * absent.
     */
    public List<PremiumBonus> getBonuses() {
        return bonuses;
    }

    public Integer getMaxPoints() {
        return maxPoints;
    }

    @Override
    public PremiumLevel set(String fieldName, Object value) {
        return (PremiumLevel) super.set(fieldName, value);
    }
}
