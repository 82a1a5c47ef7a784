/*
 * Carries a two-number reply, promotion and quantity, filled from JSON keys of the same names.
 * Either getter returns null when its key is missing, so callers must check before unboxing.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class PromotionResponse extends GenericJson {

    @Key
    private Integer promotion;

    @Key
    private Integer quantity;

    /**
     * @return value or {@code null} for none
     */
    public Integer getPromotion() {
        return promotion;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getQuantity() {
        return quantity;
    }

    @Override
    public PromotionResponse set(String fieldName, Object value) {
        return (PromotionResponse) super.set(fieldName, value);
    }

    @Override
    public PromotionResponse clone() {
        return (PromotionResponse) super.clone();
    }

}
