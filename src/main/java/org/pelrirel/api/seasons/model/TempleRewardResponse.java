package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * The network model class for the TempleResponse
 */
public final class TempleRewardResponse extends GenericJson {

    /**
     * If reward is emptyable
     */
    @Key
    private Boolean emptyable;

    /**
     * The maximum value of the first possible reward.
     */
    @Key
    private Integer maxValue;

    /**
     * The maximum value of the second possible reward.
     */
    @Key
    private Integer maxValue2;

    /**
     * The type of the reward.
     */
    @Key
    private Integer type;

    /**
     * Boxed Boolean, so a missing key gives null rather than false.
     */
    public Boolean getEmptyable() {
      return emptyable;
    }

    /**
     * Upper bound for the first value; null when absent.
     */
    public Integer getMaxValue() {
      return maxValue;
    }

    /**
     * Upper bound for the second value; null when absent.
     */
    public Integer getMaxValue2() {
      return maxValue2;
    }

    public Integer getType() {
      return type;
    }

    /**
     * Narrowed return type for chaining; super.set returns this.
     */
    @Override
    public TempleRewardResponse set(String fieldName, Object value) {
      return (TempleRewardResponse) super.set(fieldName, value);
    }

    /**
     * The cast holds because clone keeps the runtime class.
     */
    @Override
    public TempleRewardResponse clone() {
      return (TempleRewardResponse) super.clone();
    }
}
