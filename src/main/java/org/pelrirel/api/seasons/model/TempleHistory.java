/*
 * Maps a JSON object's items and steps arrays onto two lists, which the google-http-client parser
 * fills by key name through the @Key fields.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * The network model class for the TempleResponse
 */
public final class TempleHistory extends GenericJson {

    /**
     * Temple history items
     */
    @Key
    private List<TempleRewardItem> items;

    /**
     * Temple history steps
     */
    @Key
    private List<TempleRewardStep> steps;

    /**
     * Returns null rather than an empty list when the parsed JSON has no such key.
     */
    public List<TempleRewardItem> getItems() {
      return items;
    }

    public List<TempleRewardStep> getSteps() {
      return steps;
    }

    @Override
    public TempleHistory set(String fieldName, Object value) {
      return (TempleHistory) super.set(fieldName, value);
    }

    @Override
    public TempleHistory clone() {
      return (TempleHistory) super.clone();
    }
}
