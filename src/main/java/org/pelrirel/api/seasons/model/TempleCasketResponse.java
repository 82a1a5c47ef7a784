package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * The network model class for the casket data.
 */
public final class TempleCasketResponse extends GenericJson {

    /**
     * The number of the current casket
     */
    @Key
    private Integer casket;

    /**
     * The current step of the casket
     */
    @Key
    private Integer step;

    /**
     * The extra casket for the step
     */
    @Key
    private TempleCasketTypeResponse extraCasket;

    /**
     * The extra plus casket for the step
     */
    @Key
    private TempleCasketTypeResponse extraPlusCasket;

    /**
     * The normal casket for the step
     */
    @Key
    private TempleCasketTypeResponse normalCasket;

    /**
     * Null when the key is missing from the response.
     */
    public Integer getCasket() {
      return casket;
    }

    /**
     * Each casket variant may be null on its own when the server omits it.
     */
    public TempleCasketTypeResponse getExtraCasket() {
      return extraCasket;
    }

    public TempleCasketTypeResponse getExtraPlusCasket() {
      return extraPlusCasket;
    }

    public TempleCasketTypeResponse getNormalCasket() {
      return normalCasket;
    }

    /**
     * Step within the casket numbered by getCasket.
     */
    public Integer getStep() {
      return step;
    }

    /**
     * Narrowed return type for chaining; super.set returns this.
     */
    @Override
    public TempleCasketResponse set(String fieldName, Object value) {
      return (TempleCasketResponse) super.set(fieldName, value);
    }

    /**
     * The cast holds because clone keeps the runtime class.
     */
    @Override
    public TempleCasketResponse clone() {
      return (TempleCasketResponse) super.clone();
    }
}
