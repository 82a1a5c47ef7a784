package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * The network model class for the TempleResponse
 */
public final class TempleRewardStep extends GenericJson {

    /**
     * Date when the step was opened
     */
    @Key
    private DateTime dateOpened;

    /**
     * Casket in the current step
     */
    @Key
    private Integer casket;

    /**
     * Step in the current casket
     */
    @Key
    private Integer step;

    /**
     * dateOpened has no getter and is reachable only through the map interface.
     */
    public Integer getCasket() {
      return casket;
    }

    /**
     * Boxed, so null when the key is absent.
     */
    public Integer getStep() {
      return step;
    }

    /**
     * Narrowed return type for chaining; super.set returns this.
     */
    @Override
    public TempleRewardStep set(String fieldName, Object value) {
      return (TempleRewardStep) super.set(fieldName, value);
    }

    /**
     * The cast holds because clone keeps the runtime class.
     */
    @Override
    public TempleRewardStep clone() {
      return (TempleRewardStep) super.clone();
    }
}
