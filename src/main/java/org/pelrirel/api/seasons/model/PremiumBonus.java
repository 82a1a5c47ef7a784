/*
 * Describes one premium bonus parsed from JSON: a numeric type, icon text and a description, each
 * bound to the key matching its field name. PremiumLevel's bonuses list is parsed into instances
 * of this class.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class PremiumBonus extends GenericJson {

    @Key
    private Integer type;

    @Key
    private String iconText;

    @Key
    private String description;

    @Override
    public PremiumBonus clone() {
        return (PremiumBonus) super.clone();
    }

    public String getDescription() {
        return description;
    }

    public String getIconText() {
        return iconText;
    }

    public Integer getType() {
        return type;
    }

    @Override
    public PremiumBonus set(String fieldName, Object value) {
        return (PremiumBonus) super.set(fieldName, value);
    }
}
