/*
 * Carries two lists of boost items parsed from JSON, one under boostMilitaryItems and one under
 * boostMilitaryItemsFromShop.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class MilitaryBoostResponse extends GenericJson {
    @Key
    private List<ItemResponse> boostMilitaryItems;
    @Key
    private List<ItemResponse> boostMilitaryItemsFromShop;

    @Override
    public MilitaryBoostResponse clone() {
        return (MilitaryBoostResponse) super.clone();
    }

    @Override
    public MilitaryBoostResponse set(String fieldName, Object value) {
        return (MilitaryBoostResponse) super.set(fieldName, value);
    }

    public List<ItemResponse> getBoostMilitaryItems() {
        return this.boostMilitaryItems;
    }

    /**
     * Stores the given list by reference rather than copying it, so later changes to that list
     * show through the getter; returns this for chaining.
     */
    public MilitaryBoostResponse setBoostMilitaryItems(List<ItemResponse> boostMilitaryItems){
        this.boostMilitaryItems = boostMilitaryItems;
        return this;
    }

    public List<ItemResponse> getBoostMilitaryItemsFromShop() {
        return this.boostMilitaryItemsFromShop;
    }
}
