package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * The network model class for the casket type data.
 */
public final class TempleCasketTypeResponse extends GenericJson {

    /**
     * The price of the casket
     */
    @Key
    private Integer price;

    /**
     * The list of rewards for the casket.
     */
    @Key
    private List<TempleRewardResponse> rewards;

    /**
     * Null when the price key is absent, so unboxing it needs a check.
     */
    public Integer getPrice() {
      return price;
    }

    /**
     * Null, not an empty list, when the key is absent.
     */
    public List<TempleRewardResponse> getRewards() {
      return rewards;
    }

    /**
     * Narrowed return type for chaining; super.set returns this.
     */
    @Override
    public TempleCasketTypeResponse set(String fieldName, Object value) {
      return (TempleCasketTypeResponse) super.set(fieldName, value);
    }

    /**
     * The cast holds because clone keeps the runtime class.
     */
    @Override
    public TempleCasketTypeResponse clone() {
      return (TempleCasketTypeResponse) super.clone();
    }
}
