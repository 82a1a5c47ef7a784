package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * One active event in a province; provinceId is parsed but has no getter.
 */
public final class ProvinceEventItem extends GenericJson {

    @Key
    private Integer effect;
    
    /**
     * Parsed but not exposed; readable only through GenericJson get.
     */
    @Key
    private Integer effectType;

    @Key
    private String eventTypeId;

    @Key
    private Integer months;

    /**
     * Kept so the key maps to a field; the suppression only silences the unused warning.
     */
    @SuppressWarnings("unused")
    @Key
    private Integer provinceId;

    /**
     * @return value or {@code null} for none
     */
    public Integer getEffect() {
        return effect;
    }

    /**
     * @return value or {@code null} for none
     */
    public String getEventTypeId() {
        return eventTypeId;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getMonths() {
        return months;
    }

    @Override
    public ProvinceEventItem set(String fieldName, Object value) {
        return (ProvinceEventItem) super.set(fieldName, value);
    }

    @Override
    public ProvinceEventItem clone() {
        return (ProvinceEventItem) super.clone();
    }

}
