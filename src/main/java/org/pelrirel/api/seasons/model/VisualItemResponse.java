/*
 * Describes one displayed item as parsed from JSON: text fields, tier, type and quantity codes,
 * with fluent setters for effect, quantity and tier. Numeric fields are boxed, so each is null
 * when its key is absent.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class VisualItemResponse extends GenericJson {
    @Key
    private String description;
    @Key
    private String effect;
    /**
     * intEffect has no accessor here; it is read through the map view that GenericJson provides,
     * for example get("intEffect").
     */
    @Key
    private Integer intEffect;
    @Key
    private Integer quantity;
    @Key
    private Integer tier;
    @Key
    private Integer timeReductionType;
    @Key
    private Integer type;

    public String getDescription() {
        return this.description;
    }

    public String getEffect() {
        return this.effect;
    }

    public VisualItemResponse setEffect(String effect) {
        this.effect = effect;
        return this;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public VisualItemResponse setQuantity(Integer quantity) {
        this.quantity = quantity;
        return this;
    }

    public Integer getTier() {
        return this.tier;
    }

    public VisualItemResponse setTier(Integer tier) {
        this.tier = tier;
        return this;
    }

    public Integer getTimeReductionType() {
        return this.timeReductionType;
    }

    public Integer getType() {
        return this.type;
    }

    /**
     * super.set returns this same object, so the cast always succeeds.
     */
    public VisualItemResponse set(String fieldName, Object value) {
        return (VisualItemResponse) super.set(fieldName, value);
    }

    public VisualItemResponse copy() {
        return (VisualItemResponse) super.clone();
    }

}
