package org.pelrirel.android.seasons.view.market;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.model.PromotionResponse;

/**
 * Holds one named section of market items and the promotions shown with it. The item list starts
 * empty and callers fill it through getItems; promotions stay null until setPromotions is called.
 */
public class MarketGroup {
    private List<PromotionResponse> promotions;
    private String name;
    private List<ItemResponse> items;

    public MarketGroup(final String name) {
        this.name = name;
        items = new ArrayList<ItemResponse>();
    }

    public String getName() {
        return name;
    }

    public List<ItemResponse> getItems() {
        return items;
    }

    public List<PromotionResponse> getPromotions() {
        return promotions;
    }

    public void setPromotions(final List<PromotionResponse> promotions) {
        this.promotions = promotions;
    }
}
