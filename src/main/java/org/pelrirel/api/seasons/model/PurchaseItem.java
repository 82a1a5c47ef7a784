/*
 * Maps one purchasable item of an offer onto typed fields through the google-http-client
 * GenericJson binding. When JSON is parsed, each @Key field is filled from the key of the same
 * name. Keys with no matching field are kept in the inherited map. Callers read values through the
 * getters. bonusValue is the only field with a typed setter; other fields can be written through
 * set.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class PurchaseItem extends GenericJson {

    /**
     * Numeric fields are boxed, so a key missing from the JSON leaves them null, and unboxing a
     * getter result then throws NullPointerException.
     */
    @Key
    private Integer bonusPercentage;
    @Key
    private String bonusValue;
    @Key
    private Integer defaultQuantity;
    @Key
    private String itemImage;
    @Key
    private String description;
    @Key
    private Integer itemMultiplier;
    @Key
    private String oldValue;
    @Key
    private Integer effect;
    @Key
    private Integer tier;
    @Key
    private Integer timeReductionType;
    @Key
    private Integer type;
    @Key
    private String value;

    public final Integer getBonusPercentage() {
        return bonusPercentage;
    }

    public final String getBonusValue() {
        return bonusValue;
    }

    public final PurchaseItem setBonusValue(String bonusValue) {
        this.bonusValue = bonusValue;
        return this;
    }

    public final Integer getDefaultQuantity() {
        return defaultQuantity;
    }

    public final String getDescription() {
        return description;
    }

    public final Integer getItemMultiplier() {
        return itemMultiplier;
    }

    public final String getOldValue() {
        return oldValue;
    }

    public final Integer getTier() {
        return tier;
    }

    public final Integer getTimeReductionType() {
        return timeReductionType;
    }

    public final Integer getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final PurchaseItem set(String fieldName, Object value) {
        return (PurchaseItem) super.set(fieldName, value);
    }

    @Override
    public final PurchaseItem clone() {
        return (PurchaseItem) super.clone();
    }
}
