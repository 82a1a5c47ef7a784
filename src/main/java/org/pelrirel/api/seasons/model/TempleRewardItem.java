package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * The network model class for the TempleResponse
 */
public final class TempleRewardItem extends GenericJson {

    /**
     * The type of the reward.
     */
    @Key
    private Integer type;

    /**
     * The value of the reward.
     */
    @Key
    private Integer value;

    /**
     * The second value of the reward.
     */
    @Key
    private Integer value2;

    /**
     * Boxed, so each getter returns null for a missing key.
     */
    public Integer getType() {
      return type;
    }

    public Integer getValue() {
      return value;
    }

    /**
     * value2 is separate from value; it is null when the item has no second value.
     */
    public Integer getValue2() {
      return value2;
    }

    /**
     * Narrowed return type for chaining; super.set returns this.
     */
    @Override
    public TempleRewardItem set(String fieldName, Object value) {
      return (TempleRewardItem) super.set(fieldName, value);
    }

    /**
     * The cast holds because clone keeps the runtime class.
     */
    @Override
    public TempleRewardItem clone() {
      return (TempleRewardItem) super.clone();
    }
}
